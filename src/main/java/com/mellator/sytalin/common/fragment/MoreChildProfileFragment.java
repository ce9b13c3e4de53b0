/*
 * Builds a tabbed profile screen at the end of a chain of asynchronous SDK requests, each of which
 * passes everything gathered so far to the next. A runnable posted from onCreateView starts
 * loadProfile. That method either saves a provided configuration or reads a hide-user-details flag
 * from preferences, then fetches the configuration, the user details when they are not hidden, the
 * validated phone number, customer groups, nationalities and single sign-on availability. A failed
 * configuration, user details, customer group or nationality request ends the chain and shows the
 * error text instead of tabs. A missing phone number or a failed sign-on check lets the chain go
 * on with "" or false.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.CustomerGroup;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChildProfileFragment extends RootFragment {

    private FragmentMoreChildProfileBinding binding;
    /**
     * Created in onCreateView and kept so onDetach can remove the pending load runnable.
     */
    private Handler handler = null;
    private boolean useProvidedConfiguration;
    /**
     * Only loadProfile sets this, and only ever to true. When true, no user details are requested
     * and null is passed down the chain.
     */
    private boolean hideUserDetails = false;
    /**
     * Used only when useProvidedConfiguration is also true.
     */
    private Configuration configuration = null;
    /**
     * Replaced on each onCreateView and filled with a tab only by setSlidingTab.
     */
    private PagerAdapter pagerAdapter;

    /**
     * Posting this runnable instead of calling loadProfile directly starts loading after
     * onCreateView has returned.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadProfile();
        }
    };

    private void loadUserDetails(final Configuration configuration) {
        SytalinPro.getUserDetails(getActivity()).done(new DoneCallback<SytalinPro.UserDetails>() {
            public void onDone(SytalinPro.UserDetails userDetails) {
                // The phone lookup runs even when user details arrive, so both values travel
                // together to the tabs.
                loadPhoneNumber(configuration, userDetails);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {
                // The chain stops here: no tabs are added, and the error text replaces the
                // progress bar.
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getUserDetails: " + error.getMessage(getActivity()));
            }
        });
    }

    private void loadPhoneNumber(final Configuration configuration, final SytalinPro.UserDetails userDetails) {
        Sytalin.getValidatedPhoneNumber(getActivity()).done(new DoneCallback<String>() {
            public void onDone(String phoneNumber) {
                loadCustomerGroups(configuration, userDetails, phoneNumber);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                // A failed lookup is not fatal. The empty string stands for "no validated number"
                // and the chain continues.
                loadCustomerGroups(configuration, userDetails, "");
            }
        });
    }

    private void loadCustomerGroups(final Configuration configuration, final SytalinPro.UserDetails userDetails, final String phoneNumber) {
        Sytalin.getAvailableCustomerGroups(getActivity()).done(new DoneCallback<CustomerGroup[]>() {
            public void onDone(CustomerGroup[] customerGroups) {
                loadNationalities(configuration, userDetails, phoneNumber, customerGroups);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getAvailableCustomerGroups: " + error.getMessage(getActivity()));
            }
        });
    }

    private void loadNationalities(final Configuration configuration, final SytalinPro.UserDetails userDetails, final String phoneNumber, final CustomerGroup[] customerGroups) {
        Sytalin.getAllNationalities(getActivity(), "use_configuration_language").done(new DoneCallback<Nationality[]>() {
            public void onDone(Nationality[] nationalities) {
                Nationality selectedNation = null;
                // There is no break, so the last nationality whose region description equals
                // mCountry wins. With null details or an empty country, selectedNation stays null.
                // For example, a country equal to one nation's region description selects that
                // nation.
                for (Nationality nation : nationalities) {
                    if (userDetails != null) {
                        if (userDetails.mCountry != null && userDetails.mCountry.length() > 0 && nation.getRegionDescription().equals(userDetails.mCountry)) {
                            selectedNation = nation;
                        }
                    }
                }
                loadSingleSignOnUrl(configuration, userDetails, nationalities, selectedNation, phoneNumber, customerGroups);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getNationalities: " + error.getMessage(getActivity()));
            }
        });
    }

    /**
     * The returned URL is not used. Only whether the request succeeded reaches setSlidingTab, as
     * isSsoAvailable.
     */
    private void loadSingleSignOnUrl(final Configuration configuration, final SytalinPro.UserDetails userDetails, final Nationality[] nationalities, final Nationality selectedNation, final String phoneNumber, final CustomerGroup[] customerGroups) {

        // Without user details there is no e-mail to ask single sign-on for
        if (userDetails == null) {
            // userDetails is null here only when hideUserDetails sent the chain through
            // loadPhoneNumber(configuration, null).
            setSlidingTab(configuration, userDetails, nationalities, selectedNation, phoneNumber, customerGroups, false);
            return;
        }

        SytalinPro.getSingleSignOnUrl(getContext(), userDetails.mEmail).done(new DoneCallback<String>() {
            @Override
            public void onDone(String result) {
                setSlidingTab(configuration, userDetails, nationalities, selectedNation, phoneNumber, customerGroups, true);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                setSlidingTab(configuration, userDetails, nationalities, selectedNation, phoneNumber, customerGroups, false);
            }
        });
    }

    private void loadConfiguration() {
        Sytalin.getConfiguration(getActivity()).done(new DoneCallback<Configuration>() {
            public void onDone(final Configuration configuration) {
                // Saving configuration values on SharedPrefs
                Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.service_key), configuration.mServiceEnabled);
                // Stores true only for PRECISE tracking, while the next line keeps the method's
                // enum name as text.
                Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.exact_positioning_key), configuration.mTrackingMethod.equals(Configuration.TrackingMethod.PRECISE));
                Utils.saveStringToPref(getActivity(), getString(AppResources.string.tracking_method_key), configuration.mTrackingMethod.name());

                // This branch decides whether UserDetails is fetched or null goes down the chain.
                if (!hideUserDetails) {
                    loadUserDetails(configuration);
                } else {
                    loadPhoneNumber(configuration, null);
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getConfiguration: " + error.getMessage(getActivity()));
            }
        });
    }

    /**
     * Both outcomes go on to loadConfiguration, so after a failed save the screen still loads
     * using whatever configuration the SDK returns.
     */
    private void saveConfiguration(final Configuration configuration) {
        Sytalin.setConfiguration(getActivity(), configuration).done(new DoneCallback<Void>() {
            public void onDone(Void result) {
                loadConfiguration();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {
                // The user sees the dialog, but loading still continues below.
                setErrorDialog(error.getMessage(getActivity()));

                binding.progressBar.setVisibility(View.GONE);
                Log.e(
                        "MoreChildProfileFrag",
                        "Sytalin setConfiguration failed with error: " +
                                error.getMessage(getActivity())
                );

                loadConfiguration();
            }
        });
    }

    /**
     * Shows the progress bar first. Every failure branch and setSlidingTab hide it again.
     */
    private void loadProfile() {

        binding.progressBar.setVisibility(View.VISIBLE);

        // Load the profile using the provided configuration
        if(useProvidedConfiguration && configuration != null) {
            saveConfiguration(configuration);
            return;
        }

        // Load the profile using the remote configuration
        String jsonStringOptions = Utils.getStringFromPref(getActivity(), getActivity().getString(AppResources.string.feature_profile_option_key));
        // Only a stored JSON object whose hideUserDetails is true turns hiding on. An absent key,
        // false or unparsable text leaves it as it was, and a parse error is only logged.
        if(jsonStringOptions != null && jsonStringOptions.length() > 0) {
            try {
                JSONObject jsonOptions = new JSONObject(jsonStringOptions);
                if (jsonOptions.has("hideUserDetails") && jsonOptions.getBoolean("hideUserDetails")) {
                    hideUserDetails = true;
                }
            } catch (JSONException ex) {
                Log.e("MoreChildProfileFrag", "hideUserDetails not found " + ex.getMessage());
            }
        }

        loadConfiguration();
    }

    /**
     * An instance method that returns a separate fragment whose parameters live only in fields,
     * not in the arguments bundle.
     */
    public MoreChildProfileFragment newInstance(boolean useProvidedConfiguration, Configuration configuration) {

        MoreChildProfileFragment fragment = new MoreChildProfileFragment();
        fragment.setParams(useProvidedConfiguration, configuration);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy recreated from saved state would have default field values instead of those from
        // setParams, so it closes itself.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMoreChildProfileBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        ((RootActivity) getActivity()).setSupportActionBar(binding.toolbarMoreChildProfile.toolbarGeneric);
        setHasOptionsMenu(true);

        binding.profileContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // pagerAdapter is assigned only after this listener is added, which works because
                // page changes happen only after setSlidingTab sets the adapter.
                if(pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.profile_account_header))) {
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.account.open", new JSONObject());
                } else if(pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.profile_privacy_header))) {
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.privacy.open", new JSONObject());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        binding.toolbarMoreChildProfile.toolbarTopTitle.setText(AppResources.string.profile_header);

        // Tabs
        binding.scrollableTabs.setupWithViewPager(binding.profileContainer);
        // Created on the thread running onCreateView, so the posted load runs there after the view
        // is returned.
        handler = new Handler();
        handler.post(loadRunnable);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only a load that has not started yet is cancelled. SDK requests already in flight still
        // call back.
        if (handler != null) {
            handler.removeCallbacks(loadRunnable);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state calls onDetach directly to drop the pending load, because a recreated copy
        // dismisses itself in onCreate.
        onDetach();
    }

    /**
     * Must be called before the view is created, since loadProfile reads both values when it runs.
     */
    public void setParams(boolean useProvidedConfiguration, Configuration configuration) {
        this.useProvidedConfiguration = useProvidedConfiguration;
        this.configuration = configuration;
    }

    /**
     * Each call adds another account tab, so the chain must reach this method only once per view.
     */
    public void setSlidingTab(final Configuration configuration, final SytalinPro.UserDetails userDetails, final Nationality[] nationalities, final Nationality selectedNation, final String phoneNumber, final CustomerGroup[] customerGroups, boolean isSsoAvailable) {

        pagerAdapter.addFrag(new MoreChildProfileChildAccountFragment().newInstance(configuration, userDetails, nationalities, selectedNation, phoneNumber, customerGroups, isSsoAvailable), getResources().getString(AppResources.string.profile_account_header), "PendoId_Account");
        // Page selection events report only changes between pages, so the opening of the first tab
        // is recorded here instead.
        Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.account.open", new JSONObject());

        binding.profileContainer.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive while swiping.
        binding.profileContainer.setOffscreenPageLimit(1);

        // Runs after the adapter is attached, when the tab layout has its tabs.
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

        binding.progressBar.setVisibility(View.GONE);
    }
}
