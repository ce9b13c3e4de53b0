/*
 * Builds a settings screen whose single page is filled from data that the Sytalin SDK loads
 * asynchronously. Each step starts the next from its SDK done callback. The chain runs
 * refreshSettings, then optionally saveRegionsOfInterest or saveLanguage, then loadLanguages,
 * setDefaultLanguage, loadCurrentRegion, loadRegionCurrency, loadCurrencies, showSettingsTabs and
 * finally setSlidingTab. Failures in the loading steps put the SDK error text into the noContent
 * view, hide the progress bar and stop the chain. Region and currency lookups that fail still
 * continue with a null value. The fields set by setParams must be in place before onCreateView
 * posts the refresh.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildSettingsBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChildSettingsFragment extends RootFragment {
    /**
     * Gates both pending changes: when false, refreshSettings only reloads and applies neither the
     * pending regions nor the pending language.
     */
    private boolean useCustomSettings;
    private FragmentMoreChildSettingsBinding binding;
    private PagerAdapter pagerAdapter;
    private Handler handler = null;
    /**
     * Raw list of region codes; when non-null (and custom settings are on) it takes precedence
     * over pendingLanguage.
     */
    private ArrayList pendingRegions = null;
    private Language pendingLanguage = null;

    /**
     * Posted from onCreateView and removed again in onDetach, so the whole loading chain starts
     * from a single point that can be cancelled.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSettings();
        }
    };

    // -------------------------------------------------------------------------
    // Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored instances are dismissed instead of being rebuilt
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = FragmentMoreChildSettingsBinding.inflate(inflater, container, false);
        LinearLayout v = binding.getRoot();

        ((RootActivity) getActivity()).setSupportActionBar(binding.toolbarMoreChildSettings.toolbarGeneric);
        setHasOptionsMenu(true);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        binding.toolbarMoreChildSettings.toolbarTopTitle.setText(AppResources.string.settings_header);
        binding.scrollableTabs.setupWithViewPager(binding.settingsContainer);
        // The handler is created during onCreateView, so the posted refresh runs on that same
        // thread in a later loop pass, after the view has been returned.
        handler = new Handler();
        handler.post(refreshRunnable);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels a refresh that was posted but has not yet run, so the chain does not start for a
        // detached fragment.
        if (handler != null)
            handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Reuses onDetach to cancel a pending refresh when state is saved; onCreate then dismisses
        // the restored fragment.
        onDetach();
    }

    /**
     * Must be called before the view is created, because the posted refreshSettings reads these
     * three fields to decide whether to save anything first.
     */
    public void setParams(boolean useCustomSettings, ArrayList<String> pendingRegions, Language pendingLanguage) {
        this.useCustomSettings = useCustomSettings;
        this.pendingRegions = pendingRegions;
        this.pendingLanguage = pendingLanguage;
    }

    /**
     * Last step of the loading chain; receives the configuration plus the language and currency
     * lists, and the currency chosen by loadCurrencies (which may be null).
     */
    public void setSlidingTab(Configuration configuration, final Language[] languages, final Currency[] currencies, final Currency defaultCurrency) {
        // newInstance is an instance method, so a throwaway fragment is created only to build the
        // real one; "PendoId_Settings" is the analytics id handed to the adapter with the page
        // title.
        pagerAdapter.addFrag(new MoreChildSettingsChildFragment().newInstance(configuration, languages, currencies, defaultCurrency)
                , getResources().getString(AppResources.string.settings_header), "PendoId_Settings");

        binding.settingsContainer.setAdapter(pagerAdapter);
        binding.settingsContainer.setOffscreenPageLimit(1);
        // Runs after the adapter is attached, so the tab layout already has its tabs when the ids
        // are applied.
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);
        // Only one page is ever added here, so the tab strip is hidden; the progress bar shown by
        // refreshSettings is hidden now that content is ready.
        binding.scrollableTabs.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

    }

    // -------------------------------------------------------------------------
    // Private helpers

    /**
     * Stores the given regions of interest in the SDK configuration, adjusts the incident and
     * notification methods accordingly and saves the regions to preferences.
     * @param regionsOfInterest - list of region codes
     */
    private void saveRegionsOfInterest(final ArrayList regionsOfInterest) {
        // Builds the preference value as objects keyed "roi", e.g. ["DE","FR"] becomes
        // [{"roi":"DE"},{"roi":"FR"}]; it is written only after the SDK accepts the configuration.
        final JSONArray jsonArray = new JSONArray();

        try {
            for (String region : (ArrayList<String>) regionsOfInterest) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("roi", region);

                jsonArray.put(jsonObject);
            }
        }
        catch (JSONException e) {
            // A JSON error is only logged; the array may be partial, and the configuration update
            // below still runs with the full list.
            Log.e("setRegionsOfInterest", e.getMessage());
        }

        Sytalin.getConfiguration(getActivity()).done(new DoneCallback<Configuration>() {
            @Override
            public void onDone(Configuration configuration) {
                // Clearing first makes the stored list exactly the given regions rather than a
                // union with the old ones.
                configuration.mRegionsOfInterest.clear();
                for (String region : (ArrayList<String>)regionsOfInterest)
                    configuration.mRegionsOfInterest.add(region);

                // A non-empty list switches incidents to current country plus regions plus nearby,
                // and notifications to regions plus nearby; an empty list falls back to current
                // country plus nearby, and notifications to nearby only.
                if (regionsOfInterest.size() > 0) {
                   if (configuration.mIncidentMethod != Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY ||
                            configuration.mNotificationMethod != Configuration.NotificationMethod.REGIONS_AND_NEARBY) {

                       configuration.mIncidentMethod = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY;
                       configuration.mNotificationMethod = Configuration.NotificationMethod.REGIONS_AND_NEARBY;
                   }
                }
                else {
                    if (configuration.mIncidentMethod != Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY ||
                            configuration.mNotificationMethod != Configuration.NotificationMethod.NEARBY) {

                        configuration.mIncidentMethod = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY;
                        configuration.mNotificationMethod = Configuration.NotificationMethod.NEARBY;
                    }
                }

                configuration.toString();
                // On success the regions are saved to preferences and loading continues; on
                // failure an error dialog is shown, but loading still continues, so the screen
                // fills in either way.
                Sytalin.setConfiguration(getActivity(), configuration)
                        .done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                                Utils.saveStringToPref(getActivity(), getString(AppResources.string.regions_of_interest_key), jsonArray.toString());
                                loadLanguages();
                            }

                        })
                        .fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error sdkError) {
                                setErrorDialog(sdkError.getMessage(getActivity()));
                                binding.progressBar.setVisibility(View.GONE);
                                Log.e("MoreChildSettingsFrag", "Sytalin setConfiguration failed with error: " + sdkError.getMessage(getActivity()));
                                loadLanguages();
                            }
                        });
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error sdkError) {
                setErrorDialog(sdkError.getMessage(getActivity()));
                binding.progressBar.setVisibility(View.GONE);
                Log.e("MoreChildSettingsFrag", "Sytalin getConfiguration failed with error: " + sdkError.getMessage(getActivity()));
                loadLanguages();
            }
        });
    }

    /**
     * Stores the given language as preferred language and restarts the signed-in activity.
     * @param language - language to save preferences for
     */
    private void saveLanguage(final Language language)  {
        // Writes the language code into the SDK configuration, then stores the language in
        // preferences and relaunches SignedInActivity; unlike the failure paths, success does not
        // continue the loading chain.
        Sytalin.getConfiguration(getActivity()).done(new DoneCallback<Configuration>() {
            @Override
            public void onDone(Configuration configuration) {
                configuration.mPreferredLanguage = language.getCode();
                configuration.toString();
                Sytalin.setConfiguration(getActivity(), configuration).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        // Both the display name (native description) and the code are stored,
                        // under separate preference keys.
                        Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_language_key), language.getNativeDescription());
                        Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_language_code_key), language.getCode());

                        Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(getString(AppResources.string.signedin_action), 5);
                        // The current activity is finished and the signed-in activity is started
                        // with this fragment's host, so the screen is rebuilt from the new
                        // preferences.
                        getActivity().finish();
                        startActivity(intent);
                    }

                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error sdkError) {
                        // When saving fails the user sees the error, but the loading chain still
                        // runs with the unchanged configuration.
                        setErrorDialog(sdkError.getMessage(getActivity()));
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e("MoreChildSettingsFrag", "Sytalin setConfiguration failed with error: " + sdkError.getMessage(getActivity()));
                        loadLanguages();
                    }
                });
            }

        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error sdkError) {
                setErrorDialog(sdkError.getMessage(getActivity()));
                binding.progressBar.setVisibility(View.GONE);
                Log.e("MoreChildSettingsFrag", "Sytalin getConfiguration failed with error: " + sdkError.getMessage(getActivity()));
                loadLanguages();
            }

        });
    }
    /**
     * Stores a default language name only when none is saved yet, using the native description of
     * the entry whose code is "en"; without such an entry nothing is stored. The chain then
     * continues in every case.
     */
    private void setDefaultLanguage(Language[] languages) {
        String defaultLanguage= Utils.getStringFromPref(getActivity(), getString(AppResources.string.default_language_key));
        if (defaultLanguage == null || defaultLanguage.length() == 0) {
            // The loop does not break, so if several entries share the code "en", the last one
            // wins.
            for (Language language : languages) {
                if (language.getCode().equals("en"))
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_language_key), language.getNativeDescription());
            }
        }
       loadCurrentRegion(languages);
    }

    /**
     * Picks the currency to show in priority order: the stored currency id, then the country
     * currency (which is then saved), then "USD" (which is also saved). The result is null if none
     * of them is in the list.
     */
    private void loadCurrencies(final Language[] languages, final String countryCurrencyId) {
        // "use_configuration_language" is passed through as the SDK's language argument.
        Sytalin.getAvailableCurrencies(getActivity(), "use_configuration_language").done(new DoneCallback<Currency[]>()

        {
            public void onDone(Currency[] result) {
                Currency currentlySetCurrency = null;
                Currency countryCurrency = null;
                Currency currency = null;
                Currency defaultCurrency = null;
                for (Currency item : result) {
                    if (countryCurrencyId != null && item.getCurrencyId().equals(countryCurrencyId)) {
                        countryCurrency = item;
                    }

                    if (item.getCurrencyId().equals(Utils.getStringFromPref(getActivity(), getString(AppResources.string.default_currency_id_key))))
                        currentlySetCurrency = item;

                    if (item.getCurrencyId().equals("USD"))
                        defaultCurrency = item;

                    // Stops scanning early once all three candidates are found; otherwise the
                    // whole list is walked, re-reading the stored id from preferences on each
                    // item.
                    if (currentlySetCurrency != null && countryCurrency != null && defaultCurrency != null)
                        break;
                }

                // Example: the stored id is "EUR" but the list lacks it, and the country currency
                // is "CHF": currentlySetCurrency stays null, so "CHF" is saved and used, and the
                // USD fallback below is skipped.
                if (currentlySetCurrency == null && countryCurrency != null) {
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_currency_id_key), countryCurrency.getCurrencyId());
                    currency = countryCurrency;
                }
                else
                    currency = currentlySetCurrency;

                // Reached only when neither the stored nor the country currency matched; the USD
                // entry becomes the new stored default if the list has one.
                if (currency == null && defaultCurrency != null) {
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_currency_id_key), defaultCurrency.getCurrencyId());
                    currency = defaultCurrency;
                }
                showSettingsTabs(languages, result, currency);
            }
        })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error sytalinError) {
                        // A currency load failure ends the chain with the error text shown in
                        // place of the settings page.
                        binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), sytalinError));
                        binding.noContent.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "getCurrencies: " + sytalinError.getMessage(getActivity()));
                    }
                });
    }

    private void showSettingsTabs(final Language[] languages, final Currency[] currencies, final Currency defaultCurrency) {
        // The configuration is fetched again here because setSlidingTab hands it to the page, and
        // saveRegionsOfInterest or saveLanguage may have just changed it.
        Sytalin.getConfiguration(getActivity()).done(new DoneCallback<Configuration>() {
            public void onDone(Configuration configuration) {
                setSlidingTab(configuration, languages, currencies, defaultCurrency);
            }
        })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error sytalinError) {
                        binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), sytalinError));
                        binding.noContent.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "getConfiguration: " + sytalinError.getMessage(getActivity()));
                    }
                });

    }

    /**
     * Common entry to the loading chain: refreshSettings reaches it directly or through the save
     * helpers, on both success and failure.
     */
    private void loadLanguages() {
        Sytalin.getAvailableLanguages(getActivity()).done(new DoneCallback<Language[]>()

        {
            public void onDone(Language[] result) {
                setDefaultLanguage(result);
            }
        })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error sytalinError) {
                        binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), sytalinError));
                        binding.noContent.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "getLanguages: " + sytalinError.getMessage(getActivity()));
                    }
                });
    }

    private void loadCurrentRegion(final Language[] languages) {
        Sytalin.getCurrentRegion(getActivity()).done(new DoneCallback<String>()

        {
            // The region code is passed on unchanged; an unavailable region is handled by the
            // failure branch below.
            public void onDone(String currentRegion) {
                loadRegionCurrency(languages, currentRegion);
            }
        })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error sytalinError) {
                        // No current region, continue without a country currency
                        loadRegionCurrency(languages, null);
                    }
                });
    }

    /**
     * With a region it looks up that region's information and uses its first listed currency as
     * the country currency; with no region, or on a failed lookup, it continues with null.
     */
    private void loadRegionCurrency(final Language[] languages, String currentRegion) {
        List<String> regions = new ArrayList<String>();
        if (currentRegion != null) {
            regions.add(currentRegion);
            String[] arrayRegions = regions.toArray(new String[regions.size()]);
            // A single region is requested, so only the first entry of the result is read below.
            Sytalin.getRegionInformationForRegions(getActivity(), arrayRegions, 1)
                    .done(new DoneCallback<RegionInformation[]>() {
                        public void onDone(RegionInformation[] regionInformation) {
                            String[] currencies = regionInformation[0].getBasicInformation().getCurrencies();
                            String countryCurrency = null;
                            // A missing or empty currency list leaves the country currency null,
                            // so loadCurrencies falls back to the stored currency or USD.
                            if (currencies != null && currencies.length > 0) {
                                countryCurrency = currencies[0];
                            }

                            loadCurrencies(languages, countryCurrency);
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error sdkError) {
                            loadCurrencies(languages, null);
                        }
                    });
        }
        else
            loadCurrencies(languages, null);
    }

    /**
     * The progress bar stays visible until setSlidingTab or one of the failure handlers hides it.
     */
    private void refreshSettings() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Pending regions win over a pending language; only one of the two is saved per refresh,
        // and both need useCustomSettings.
        if (useCustomSettings && pendingRegions != null) {
            saveRegionsOfInterest(pendingRegions);
        }
        else if (useCustomSettings && pendingLanguage != null)
            saveLanguage(pendingLanguage);
        else
            loadLanguages();
    }
    /**
     * Factory that is invoked on an existing instance; it returns a new fragment with the params
     * set, which onCreateView needs before its posted refresh runs.
     */
    public MoreChildSettingsFragment newInstance(boolean useCustomSettings, ArrayList<String> pendingRegions, Language pendingLanguage) {
        MoreChildSettingsFragment fragment = new MoreChildSettingsFragment();
        fragment.setParams(useCustomSettings, pendingRegions, pendingLanguage);
        return fragment;
    }
}
