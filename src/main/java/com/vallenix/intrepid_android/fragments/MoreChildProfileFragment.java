/*
 * Shows the user's profile as three tabbed pages once a chain of asynchronous service calls has
 * gathered the data they need. onCreateView starts the chain with the user details, which are
 * stored in SytalinGlobal. Next, the country name and flag are saved to preferences and the
 * configuration is fetched, then adjusted and saved if needed. Last, the available regions are
 * loaded and the pages are built. Each step runs from the previous step's done callback, so the
 * order is fixed and setupPages runs only after the earlier results are stored. Most failures stop
 * the chain, hide the progress bar and show the error text.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.PagerAdapter;
import com.vallenix.intrepid_android.modules.SytalinGlobal;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildProfileFragment extends RootFragment {
    /**
     * Set only through newInstance and read once, in setupPages.
     */
    private int pageIndex;

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    private PagerAdapter pagerAdapter;

    //bind elements
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.profile_container)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView tw_title;

    public MoreChildProfileFragment() {
        this.pageIndex = 0;
    }

    /**
     * This instance method builds and returns a separate fragment and ignores its receiver, so
     * callers write new MoreChildProfileFragment().newInstance(n).
     */
    public MoreChildProfileFragment newInstance(int pageIndex) {
        MoreChildProfileFragment fragment = new MoreChildProfileFragment();
        fragment.setPageIndex(pageIndex);
        return fragment;
    }

    @BindView(R.id.empty_response)
    TextView empty_response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        bannerListener.hideBottomBanner(true, 1);
        tw_title.setText(getString(R.string.title_profile));
        // Initialize the Adapter Component
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        // Assiging the Sliding Tab Layout View
        tabLayout.setupWithViewPager(viewPager);
        // The pager gets its adapter only in setupPages, at the end of the load chain started
        // here.
        loadUserDetails(getActivity());
        return view;
    }
    private void loadUserDetails(Context context) {
        progressBar.setVisibility(View.VISIBLE);
        SytalinChubb.getUserDetails(context).done(new DoneCallback<SytalinChubb.UserDetails>() {
            @Override
            public void onDone(SytalinChubb.UserDetails result) {
                SytalinGlobal.getInstance().setUserDetails(result);
                // The raw country value is stored first, so the key has a value even if the
                // nationality lookup later fails. saveCountryInfo overwrites it with the
                // translated name when a nationality matches.
                Utils.saveStringToPref(context, getString(R.string.country_key), result.mCountry);
                saveCountryInfo(context, result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                empty_response.setText(Utils.errorCodeToString(getActivity(), result));
                empty_response.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getUserDetails: " + result.getMessage(getActivity()));
            }
        });
    }

    private void applyConfiguration(Context context, Configuration configuration) {
        // If no preferred language has been saved yet, the language list is fetched to derive one
        // from the configuration. Otherwise the configuration's incident and notification methods
        // are checked instead.
        if (Utils.getStringFromPref(getActivity(), getString(R.string.prefered_lang_key)).length() == 0 && configuration != null) {
            Sytalin.getAvailableLanguages(getActivity()).done(new DoneCallback<Language[]>() {
                @Override
                public void onDone(Language[] result) {
                    // Native-language entries are skipped unless their code is en. Of the rest,
                    // the one whose code equals the configured preferred language has its native
                    // description saved; if none matches, nothing is saved.
                    for (Language language : result) {
                        if (language.getIsNative() && !language.getCode().equals("en")) {
                            continue;
                        }
                        if (language.getCode().equals(configuration.mPreferredLanguage)) {
                            Utils.saveStringToPref(getActivity(), getString(R.string.prefered_lang_key), language.getNativeDescription());
                        }
                    }
                    // Regions load after the loop whether or not a language matched.
                    loadRegions(context);
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error result) {
                    empty_response.setText(Utils.errorCodeToString(getActivity(), result));
                    empty_response.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Log.e("Sytalin", "getAvailableLanguages: " + result.getMessage(getActivity()));
                }
            });
        } else {
            // Regions load directly only when both methods are already set to the
            // region-and-nearby modes. Otherwise the configuration is changed in place and saved,
            // and saveConfiguration loads the regions once the save succeeds.
            if (configuration.mIncidentMethod == Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY
                    && configuration.mNotificationMethod == Configuration.NotificationMethod.REGIONS_AND_NEARBY) {
                // All good
                loadRegions(context);
            } else {
                // Configuration currently is not the way we want
                configuration.mIncidentMethod = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY;
                configuration.mNotificationMethod = Configuration.NotificationMethod.REGIONS_AND_NEARBY;
                saveConfiguration(context, configuration);
            }
        }
    }

    private void saveCountryInfo(Context context, SytalinChubb.UserDetails userDetails) {
        Sytalin.getAllNationalities(context, "use_configuration_language").done(new DoneCallback<Nationality[]>() {
            @Override
            public void onDone(Nationality[] result) {
                boolean found = false;
                for (Nationality nationality : result) {
                    // Compares the stored country value with each nationality's region description
                    // and stops at the first match.
                    if (nationality.getRegionDescription().equals(userDetails.mCountry)) {
                        Utils.saveStringToPref(context, getString(R.string.country_key), nationality.getTranslatedDescription());
                        Utils.convertAndSaveBitmapFlag(context, nationality.getFlag(), getString(R.string.country_flag_key));
                        found = true;
                        break;
                    }
                }
                // With no match, the flag key is overwritten with an empty string, so an earlier
                // flag is not kept.
                if (!found) {
                    Utils.saveStringToPref(context, getString(R.string.country_flag_key), "");
                }
                loadConfiguration(getActivity());
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                // The country step is optional: its failure still moves on to loading the
                // configuration.
                loadConfiguration(getActivity());
            }
        });
    }

    private void loadConfiguration(Context context) {
        Sytalin.getConfiguration(context).done(new DoneCallback<Configuration>() {
            @Override
            public void onDone(Configuration configuration) {
                // Stored globally before it is applied so that setupPages can read it later.
                // saveConfiguration stores it again after a successful save.
                SytalinGlobal.getInstance().setConfiguration(configuration);
                applyConfiguration(context, configuration);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                empty_response.setText(Utils.errorCodeToString(getActivity(), result));
                empty_response.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getConfiguration: " + result.getMessage(getActivity()));
            }
        });
    }

    private void saveConfiguration(Context context, Configuration configuration) {
        Sytalin.setConfiguration(context, configuration).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // Regions load only after the service has accepted the changed configuration.
                SytalinGlobal.getInstance().setConfiguration(configuration);
                loadRegions(context);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                empty_response.setText(Utils.errorCodeToString(getActivity(), result));
                empty_response.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "setConfiguration: " + result.getMessage(context));
            }
        });
    }

    private void loadRegions(Context context) {
        Sytalin.getAvailableRegions(context, "use_configuration_language").done(new DoneCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onDone(LinkedHashMap<String, String> regions) {
                // Only the regions map is passed on; setupPages takes the user details and
                // configuration from SytalinGlobal.
                setupPages(regions);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                empty_response.setText(Utils.errorCodeToString(getActivity(), result));
                empty_response.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getAvailableRegions: " + result.getMessage(context));
            }
        });
    }

    /**
     * Relies on SytalinGlobal already holding the user details and configuration set earlier in
     * the chain. Tab order is fixed as account, privacy, settings, and pageIndex indexes into it
     * (0 to 2).
     */
    private void setupPages(LinkedHashMap<String, String> regions) {
        SytalinChubb.UserDetails userDetails = SytalinGlobal.getInstance().getUserDetails();
        Configuration configuration = SytalinGlobal.getInstance().getConfiguration();

        // Add Fragments to Adapter one by one
        pagerAdapter.addFrag(new ProfileAccountFragment().newInstance(userDetails), getString(R.string.title_account));
        pagerAdapter.addFrag(new ProfilePrivacyFragment().newInstance(configuration), getString(R.string.title_privacy));
        pagerAdapter.addFrag(new ProfileSettingsFragment().newInstance(configuration, regions), getString(R.string.title_appsettings));
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 1, the page on each side of the current one stays
        // created. From the first tab, that means only the privacy page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(pageIndex);
        progressBar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set this preference flag to ask for a fresh profile. The flag is
        // cleared before the replacement is pushed, so the new instance does not reload again when
        // it resumes.
        boolean reload = Utils.getBooleanFromPref(getContext(), getContext().getString(R.string.reload_profile));
        if (reload) {
            Utils.saveBooleanToPref(getContext(), getContext().getString(R.string.reload_profile), false);
            // The replacement always opens on the first tab, whatever pageIndex this instance had.
            MoreChildProfileFragment profileFragment = new MoreChildProfileFragment().newInstance(0);
            pushListener.onPushNoBackStack(profileFragment);
        }
    }
}
