/*
 * Builds the country screen, a tabbed pager whose pages are filled from region data loaded in a
 * chain of asynchronous calls. onCreateView binds the views and starts loadRegions, whose success
 * handler sets the toolbar title and calls loadRegionInformation. That stores the results in the
 * SytalinGlobal singleton, caches the first region's images and calls loadCurrencies, which picks
 * the user and destination currencies and then calls setupPages to add the eight tabs. Each step
 * runs only after the previous one succeeds, and any failure shows the error text in no_content,
 * hides the spinner and ends the chain. The selected region and the currency choice are read from
 * and written to preferences.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.PagerAdapter;
import com.vallenix.intrepid_android.modules.Cache;
import com.vallenix.intrepid_android.modules.SytalinGlobal;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CountryFragment extends RootFragment {
    @BindView(R.id.country_container)
    ViewPager viewPager;

    @BindView(R.id.scrollable_tabs)
    TabLayout tabLayout;

    @BindView(R.id.no_content)
    TextView no_content;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_right_iw)
    ImageView iw_right;

    @BindView(R.id.toolbar_title)
    TextView tw_title;

    /**
     * Created in onCreateView before loading starts, because setupPages adds every page to it from
     * a callback.
     */
    private PagerAdapter pagerAdapter;

    private final View.OnClickListener rightIconListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener acts only for the toolbar's right icon, whatever view it is attached
            // to.
            if (v.getId() == R.id.toolbar_right_iw) {
                new ChooseCountryFragment().newInstance().show(getActivity().getSupportFragmentManager(), null);
            }
        }
    };

    private void setupPages(final Currency currency, final Currency currencyRegion,
                            final LinkedHashMap<String, String> regions) {
        // Reads the array stored by loadRegionInformation. Every page built from region data
        // except Safety uses only element 0, so the array needs at least one region. Safety
        // receives the whole array.
        final RegionInformation[] regionInformation = SytalinGlobal.getInstance().getRegionInformationList();
        // Overview
        pagerAdapter.addFrag(new CountryContentNodeFragment().newInstance(
                "chubbOverview", regionInformation[0].getContentNodes()),
                getString(R.string.title_overview));
        // Safety
        pagerAdapter.addFrag(new CountrySafetyFragment().newInstance(regionInformation),
                getString(R.string.title_safety));
        // Alerts
        pagerAdapter.addFrag(new CountryAlertsFragment().newInstance(
                regionInformation[0].getRecentIncidents()), getString(R.string.title_alerts));
        // Travel
        pagerAdapter.addFrag(new CountryContentNodeFragment().newInstance(
                "chubbTravel", regionInformation[0].getContentNodes()),
                getString(R.string.title_travel));
        // Culture
        pagerAdapter.addFrag(new CountryContentNodeFragment().newInstance(
                "chubbCulture", regionInformation[0].getContentNodes()),
                getString(R.string.title_culture));
        // Medical
        pagerAdapter.addFrag(new CountryContentNodeFragment().newInstance(
                "chubbMedical", regionInformation[0].getContentNodes()),
                getString(R.string.title_medical));

        // Currency
        pagerAdapter.addFrag(new CountryCurrencyFragment().newInstance(currency, currencyRegion),
                getString(R.string.title_currency));

        // Embassies
        pagerAdapter.addFrag(new CountryEmbassiesFragment().newInstance(
                regionInformation[0].getEmbassies(), regions), getString(R.string.title_embassies));

        // The adapter is set after all eight addFrag calls, so the pager and the linked tabs get
        // the full page list at once.
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page ready.
        viewPager.setOffscreenPageLimit(1);
        // The tabs stay hidden until this point, so a failure earlier in the chain leaves only the
        // spinner or the error text visible.
        tabLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /*
        Load information about the selected region
     */
    private void loadRegionInformation(final LinkedHashMap<String, String> regions) {
        progressBar.setVisibility(View.VISIBLE);
        // Holds at most one code, the stored selected region. When none is saved, an empty array
        // is requested.
        final List<String> regionCodes = new ArrayList<>();
        final String currentRegion = Utils.getStringFromPref(getActivity(), getActivity().getString(
                R.string.selected_region_key));
        if (currentRegion != null){ regionCodes.add(currentRegion); }

        Sytalin.getRegionInformationForRegions(getActivity(), regionCodes.toArray(new String[regionCodes.size()]),
                511).
                done(new DoneCallback<RegionInformation[]>() {
            @Override
            public void onDone(RegionInformation[] result) {
                // Stored before currencies load, because loadCurrencies reads the destination
                // currency from this list.
                SytalinGlobal.getInstance().setRegionInformationList(result);

                try{
                    // Images of the first region are cached under "country_image_0",
                    // "country_image_1" and so on. Any exception here, such as an empty result, is
                    // ignored, so loading still goes on to currencies.
                    for (int i = 0; i < result[0].getImages().length; i++) {
                        Cache.getInstance().getLru().put(
                                "country_image_" + i, result[0].getImages()[i]);
                    }
                }catch (Exception ignored){}

                loadCurrencies(regions);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                no_content.setText(Utils.errorCodeToString(getActivity(), error));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getRegionInformationForRegions: " + error.getMessage(getActivity()));
            }
        });
    }

    private void loadCurrencies(final LinkedHashMap<String, String> regions) {
        // Find the user's currency and the destination region's currency
        Sytalin.getAvailableCurrencies(getActivity(), "use_configuration_language").
                done(new DoneCallback<Currency[]>() {
                    @Override
                    public void onDone(Currency[] result) {
                        // myCurrency is the entry matching the stored currency id, desCurrency the
                        // entry matching the first currency of the first region, and
                        // defaultCurrency the USD entry used as a fallback.
                        Currency myCurrency = null, desCurrency = null, defaultCurrency = null;
                        // If no currency exists in preferences, use USD as the default currency
                        for (Currency option : result) {
                            if (SytalinGlobal.getInstance().getRegionInformationList() != null){
                                if (option.getCurrencyId().equals(SytalinGlobal.getInstance().getRegionInformationList()[0].getBasicInformation().getCurrencies()[0])){
                                    desCurrency = option;
                                }
                            }
                            if (option.getCurrencyId().equals(Utils.getStringFromPref(getActivity(),
                                    getString(R.string.country_currency_id_key)))) {
                                myCurrency = option;
                                Utils.saveStringToPref(getActivity(), getString(R.string.country_currency_name_key), option.getDescription());
                                Utils.convertAndSaveBitmapFlag(getActivity(), option.getSymbol(), getString(R.string.country_currency_symbol_key));
                            }
                            if (option.getCurrencyId().equals("USD")) {
                                defaultCurrency = option;
                            }
                            // Stopping once both are found can skip the USD entry. That does no
                            // harm, because defaultCurrency is only needed when myCurrency is
                            // null.
                            if (myCurrency != null && desCurrency != null){
                                break;
                            }
                        }
                        // When no id is stored, or no entry matches it, myCurrency stays null and
                        // USD is used instead. Its id, name and symbol are saved, so the next load
                        // matches it directly. If the list lacks USD too, myCurrency reaches
                        // setupPages as null.
                        if (myCurrency == null && defaultCurrency != null) {
                            myCurrency = defaultCurrency;
                            Utils.saveStringToPref(getActivity(), getString(R.string.country_currency_id_key), myCurrency.getCurrencyId());
                            Utils.saveStringToPref(getActivity(), getString(R.string.country_currency_name_key), myCurrency.getDescription());
                            Utils.convertAndSaveBitmapFlag(getActivity(), myCurrency.getSymbol(), getString(R.string.country_currency_symbol_key));
                        }
                        // desCurrency stays null when no available currency matches the region's
                        // first currency id.
                        setupPages(myCurrency, desCurrency, regions);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                // setupPages is not called, so the tabs stay hidden; the error text replaces the
                // spinner.
                no_content.setText(Utils.errorCodeToString(getActivity(), error));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getCurrencies: " + error.getMessage(getActivity()));
            }
        });
    }

    /*
            Load available regions
    */
    private void loadRegions() {
        Sytalin.getAvailableRegions(getActivity(), "use_configuration_language").
                done(new DoneCallback<LinkedHashMap<String, String>>() {
                    @Override
                    public void onDone(LinkedHashMap<String, String> result) {
                        final String currentRegion = Utils.getStringFromPref(getActivity(), getActivity().getString(
                                R.string.selected_region_key));
                        // The title is set only when a region is stored. An id missing from the
                        // returned map falls back to the string resource used as the preference
                        // key.
                        if (currentRegion != null) {
                            final String region = result.get(currentRegion);
                            final String currentRegionName = region != null
                                    ? region : getString(R.string.selected_region_key);
                            tw_title.setText(currentRegionName);
                        }
                        // The full id-to-name map is passed down the chain to the Embassies page.
                        loadRegionInformation(result);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                no_content.setText(Utils.errorCodeToString(getActivity(), error));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getAvailableRegions: " + error.getMessage(getActivity()));
            }
        });
    }

    public CountryFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_country, container, false);
        ButterKnife.bind(this, view);

        iw_right.setOnClickListener(rightIconListener);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // Linked before the adapter exists. The tabs are created from the pager's adapter once
        // setupPages sets it.
        tabLayout.setupWithViewPager(viewPager);

        // Starts the asynchronous chain. The view is returned right away and filled in later by
        // the callbacks.
        loadRegions();

        return view;
    }
}
