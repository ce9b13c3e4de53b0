/*
 * Shows the list of available currencies and picks which one starts out as the default.
 * onCreateView posts a runnable that asks the SDK for the current region, looks up that region's
 * first listed currency, and then fetches all currencies. The default is chosen in this order: the
 * saved preference, then the region currency, then USD. The result goes into a single-page pager
 * whose tabs are hidden. Failures while finding the region only pass null down the chain, so the
 * currency list still loads. A failure to load the currency list shows an error text instead.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildCurrencyBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Fragment showing the available currencies.
 */
public class MoreChildCurrencyFragment extends RootFragment {

    // member variables
    private FragmentMoreChildCurrencyBinding binding;
    /**
     * Created in onCreateView and filled in setSlidingTab, so setSlidingTab relies on onCreateView
     * having run first.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Stays null until onCreateView runs, which is why onDetach checks it before use.
     */
    private Handler handler = null;

    // *********************************************************************************************
    // *                             SDK calls                                                     *
    // *********************************************************************************************

    // loads the current region, posted from onCreateView
    private Runnable loadRegionRunnable = new Runnable() {
        @Override
        public void run() {
            // Starts the chain: region, then region information, then currencies, then the pager.
            loadCurrentRegion();
        }
    };

    // load the currencies and pick the default one: preferences, then region currency, then USD
    private void loadCurrencies(final String regionCurrency) {
        // regionCurrency is null when no region was found or its lookup failed; only the
        // preference and USD can then match.
        Sytalin.getAvailableCurrencies(getActivity(), "use_configuration_language").
        done(new DoneCallback<Currency[]>() {
            @Override
            public void onDone(Currency[] result) {
                // get the app default currency
                Currency configurationCurrency = null;
                Currency regionDefaultCurrency = null;
                Currency usdCurrency = null;
                // Makes one pass that fills up to three candidates and stops early once all are
                // found. For example, with [EUR, USD, GBP], region EUR and saved GBP, all three
                // are set by the third item.
                for (Currency currency : result) {
                    // trying to find the region currency
                    if (regionCurrency != null) {
                        if (currency.getCurrencyId().equals(regionCurrency)) {
                            regionDefaultCurrency = currency;
                        }
                    }
                    // trying to find preferences saved Sytalin user currency
                    if (currency.getCurrencyId().equals(Utils.getStringFromPref(getActivity(), getString(AppResources.string.default_currency_id_key)))) {
                        configurationCurrency = currency;
                    }
                    // trying to find USD currency
                    if (currency.getCurrencyId().equals("USD")) {
                        usdCurrency = currency;
                    }
                    // all done
                    if (configurationCurrency != null && regionDefaultCurrency != null && usdCurrency != null) {
                        break;
                    }
                }

                Currency currentDefaultCurrency = null;

                // preferences first
                if(configurationCurrency != null) {
                    // A saved preference wins and is not written back.
                    currentDefaultCurrency = configurationCurrency;
                } else if (regionDefaultCurrency != null) { // region configuration second
                    currentDefaultCurrency = regionDefaultCurrency;
                    // Saving the region currency means the next load takes the preference branch
                    // with this value.
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_currency_id_key),
                            currentDefaultCurrency.getCurrencyId());
                } else if (usdCurrency != null) { // usd last
                    currentDefaultCurrency =  usdCurrency;
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_currency_id_key),
                            currentDefaultCurrency.getCurrencyId());
                }
                // fall back to USD for the region currency
                if(regionDefaultCurrency == null && usdCurrency != null) {
                    // This fallback only changes the region currency handed to the child page, not
                    // the saved preference. If no candidate matched at all, currentDefaultCurrency
                    // stays null and is passed on as null.
                    regionDefaultCurrency = usdCurrency;
                }
                // The full, unfiltered result array is handed to the page.
                setSlidingTab(result, currentDefaultCurrency, regionDefaultCurrency);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                // On failure no pager is set up; the error text replaces it and the spinner is
                // hidden.
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(),result));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getCurrencies: " + result.getMessage(getActivity()));
            }
        });
    }

    /**
     * Both outcomes continue to loadRegionCurrencies, so the currency list is fetched even when
     * the region is unknown.
     */
    private void loadCurrentRegion() {
        Sytalin.getCurrentRegion(getActivity()).done(new DoneCallback<String>() {
            @Override
            public void onDone(String result) {
                loadRegionCurrencies(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                loadRegionCurrencies(null);
            }
        });
    }

    private void loadRegionCurrencies(final String regionCode) {
        // The spinner shown here is hidden either in setSlidingTab or in the failure callback of
        // loadCurrencies.
        binding.progressBar.setVisibility(View.VISIBLE);
        // load the region's currency
        List<String> regionCodes = new ArrayList<String>();
        if (regionCode != null) {
            regionCodes.add(regionCode);
            // Only a single region code is ever requested, so the list always holds one element.
            Sytalin.getRegionInformationForRegions(this.getActivity(), regionCodes.toArray(new String[regionCodes.size()]), 1).
                done(new DoneCallback<RegionInformation[]>() {
                    @Override
                    public void onDone(RegionInformation[] results) {
                        String currencyCode = null;
                        // Only the first returned entry is read.
                        RegionInformation result = results[0];
                        String[] currencies = result.getBasicInformation().getCurrencies();
                        if (currencies != null && currencies.length > 0) {
                            // The region's first listed currency is used. A null or empty list
                            // leaves currencyCode null.
                            currencyCode = currencies[0];
                        }
                        loadCurrencies(currencyCode);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        // If region information fails, the currencies load without a region
                        // preference.
                        loadCurrencies(null);
                    }
                });

        } else {
            loadCurrencies(null);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because the asynchronous callbacks update its views
        // later.
        binding = FragmentMoreChildCurrencyBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ((RootActivity) getActivity()).setSupportActionBar(binding.toolbarMoreChildCurrency.toolbarGeneric);
        // we have a nav menu
        setHasOptionsMenu(true);

        // adapter for tabbed pages
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        binding.toolbarMoreChildCurrency.toolbarTopTitle.setText(AppResources.string.currency_header);
        // tabbed pages configuration
        binding.scrollableTabs.setupWithViewPager(binding.travelbookingContainer);
        // load the region after the view is set up
        handler = new Handler();
        // Posting defers the SDK chain until after onCreateView has returned and the view is
        // attached.
        handler.post(loadRegionRunnable);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // This drops the load if it has not started yet. Callbacks already in flight are not
            // cancelled by it.
            handler.removeCallbacks(loadRegionRunnable);
        }
    }

    // *********************************************************************************************
    // *                             Custom sliding Tabs implementation                            *
    // *********************************************************************************************

    public void setSlidingTab(Currency[] currencies, Currency currentDefaultCurrency, Currency regionDefaultCurrency) {
        // Exactly one page is added, holding the full list and both chosen defaults.
        pagerAdapter.addFrag(new MoreChildCurrencyChildFragment().newInstance(currencies, currentDefaultCurrency, regionDefaultCurrency),
                getResources().getString(AppResources.string.currency_header), "PendoId_Currency");
        // tab pager
        binding.travelbookingContainer.setAdapter(pagerAdapter);
        // let the tabs load their content ahead of time
        binding.travelbookingContainer.setOffscreenPageLimit(1);
        // we'll use Pendo to track usage
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

        // don't show tabs since there is only one page to show
        binding.scrollableTabs.setVisibility(View.GONE);
        // Ends the loading state that loadRegionCurrencies started.
        binding.progressBar.setVisibility(View.GONE);
    }

}
