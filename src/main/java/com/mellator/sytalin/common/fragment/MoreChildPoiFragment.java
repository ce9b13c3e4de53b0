/*
 * Builds a tabbed pager of point-of-interest providers, loading its content through a chain of
 * asynchronous steps. onCreateView wires the toolbar, the filter button and the tab strip, then
 * posts loadTask. From there startLoading, loadFeatures, fetchLocation, loadRegions and
 * loadProviders run in that order, and each step calls the next from both its success and its
 * failure callbacks. The show flags, location and providers fields are written by earlier steps
 * and read by later ones. setupPager ends every path by attaching the adapter and hiding the
 * progress bar.
 */
package com.mellator.sytalin.common.fragment;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildMedicalBinding;
import com.mellator.sytalin.common.providers.AxaProviders;
import com.mellator.sytalin.common.providers.Providers;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class MoreChildPoiFragment extends RootFragment {

    private FragmentMoreChildMedicalBinding binding;
    private PagerAdapter pagerAdapter;

    /**
     * Category switches filled in by loadFeatures; they stay false if the feature request fails,
     * and loadProviders reads them when it builds the providers.
     */
    private boolean showMedical = false;
    private boolean showAccommodation = false;
    private boolean showDiplomatic = false;

    /**
     * Null from onCreateView until loadProviders assigns it; the filter button and the page
     * listener call into it only once the adapter has pages.
     */
    private Providers providers;
    /**
     * filterFlag is passed to addProvidersToPager, and showBackButton decides in onCreateView
     * whether the back action is shown. Both come from newInstance, or from the arguments when the
     * fragment is recreated.
     */
    private Boolean filterFlag = false;
    private Boolean showBackButton = false;

    /**
     * Created in onCreateView so that onDetach can cancel a loadTask that is still pending.
     */
    private Handler handler = null;
    /**
     * Last known device location, which may be null; it is passed on to the providers.
     */
    private Location location = null;

    private void setFlags(Boolean filterFlag, boolean showBackButton) {
        this.filterFlag = filterFlag;
        this.showBackButton = showBackButton;
    }

    /**
     * Last loading step; regions is null when no regions were available or the request failed. The
     * tabs are hidden first, and setupPager shows them again only for two or more pages, so a
     * single page never shows a tab strip.
     */
    private void loadProviders(LinkedHashMap regions) {
        binding.scrollableTabs.setVisibility(View.GONE);

        // A matching package name selects a different providers class, which is always built with
        // medical turned off, whatever loadFeatures found.
        if (getActivity().getApplicationContext().getPackageName().toLowerCase().contains("axa")) {
            providers = new AxaProviders(false, showAccommodation, showDiplomatic);
        } else {
            providers = new Providers(showMedical, showAccommodation, showDiplomatic);
        }

        // On failure the pager is still set up with whatever pages were added, so the progress bar
        // is hidden on both outcomes; only success first tells the adapter that its data changed.
        providers.addProvidersToPager(getContext(), pagerAdapter, filterFlag, location, regions)
            .done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void aVoid) {
                    pagerAdapter.notifyDataSetChanged();
                    setupPager();
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    setupPager();
                }
            });
    }

    private void loadFeatures() {
        SytalinPro.getFeatures(getActivity())
            .done(new DoneCallback<SytalinPro.Feature[]>() {
                @Override
                public void onDone(SytalinPro.Feature[] features) {
                    // Medical is on if either feature source enables it: a POI feature with
                    // showMedical, or a MEDICAL feature with showPOIMedical. For example, features
                    // holding only MEDICAL/showPOIMedical give showMedical true, showAccommodation
                    // false and showDiplomatic false.
                    showMedical = Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showMedical") ||
                                  Utils.hasAppFeature(features, SytalinPro.FeatureType.MEDICAL, "showPOIMedical");

                    showAccommodation = Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showAccommodation");
                    showDiplomatic = Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showDiplomatic");

                    fetchLocation();
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    // Loading continues with all three flags left as they were, so the chain still
                    // reaches setupPager.
                    fetchLocation();

                    Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
                }
            });
    }

    private void fetchLocation() {
        // A missing location does not stop loading: the user gets an information dialog, regions
        // are still requested, and null is passed on to the providers.
        location = Utils.getLastKnownLocation(getActivity().getApplicationContext());

        if (location == null) {
            Log.e("MoreChildPoiFragment","Could not find current location.");
            setInfoDialog(getString(AppResources.string.title_providers), getString((AppResources.string.no_current_location_available)));
        }
        loadRegions();
    }

    private void loadRegions() {
        Sytalin.getAvailableRegions(
                getActivity(),
                "use_configuration_language").done(new DoneCallback<>() {
                @Override
                public void onDone(LinkedHashMap regions) {
                    // An empty map is treated the same as null, so the providers get either a
                    // non-empty region map or null.
                    if ((null != regions) && regions.size() > 0) {
                        loadProviders(regions);
                    } else {
                        loadProviders(null);
                    }
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    loadProviders(null);
                }
            });
    }

    private void setupPager() {
        // With one page or none, the tab strip stays hidden as loadProviders left it.
        if (pagerAdapter.getCount() > 1) {
            binding.scrollableTabs.setVisibility(View.VISIBLE);
        }

        binding.medicalContainer.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so swiping between nearby tabs
        // does not rebuild them.
        binding.medicalContainer.setOffscreenPageLimit(2);

        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

        binding.progressBar.setVisibility(View.GONE);
    }

    private void startLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        loadFeatures();
    }

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            startLoading();
        }
    };

    /***********************************************************************************************
     * Public Methods
     **********************************************************************************************/

    public MoreChildPoiFragment newInstance(boolean filterFlag, boolean showBackButton) {
        MoreChildPoiFragment frag = new MoreChildPoiFragment();
        frag.setFlags(filterFlag, showBackButton);
        // The flags also go into the arguments, so a recreated fragment keeps them.
        Bundle args = new Bundle();
        args.putBoolean("filterFlag", filterFlag);
        args.putBoolean("showBackButton", showBackButton);
        frag.setArguments(args);

        if (filterFlag) {
            frag.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        }
        return frag;
    }

    /***********************************************************************************************
     * Lifecycle Methods
     **********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildMedicalBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();

        if (savedInstanceState != null) {
            // The flags are read back from the arguments only on recreation; on first creation the
            // fields set by newInstance are used as they are.
            setFlags(getArguments().getBoolean("filterFlag"), getArguments().getBoolean("showBackButton"));
        }

        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // Reset so that the listeners below cannot reach providers left over from an earlier view;
        // the loading chain assigns it again.
        providers = null;

        binding.toolbarMoreChildMedical.toolbarTopTitle.setText(AppResources.string.title_providers);

        if (showBackButton) {
            binding.toolbarMoreChildMedical.actionBack.setVisibility(View.VISIBLE);
            binding.toolbarMoreChildMedical.actionBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        ((RootActivity) getActivity()).setSupportActionBar(binding.toolbarMoreChildMedical.toolbarFeed);
        setHasOptionsMenu(true);

        binding.toolbarMoreChildMedical.actionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty adapter means loading has not produced pages yet, so the click does
                // nothing; otherwise the filter settings open for the title of the page currently
                // shown.
                if (pagerAdapter.getCount() > 0) {
                    providers.openFilterSettings(
                        root.getContext(),
                        getActivity(),
                        pagerAdapter,
                        pagerAdapter.getPageTitle(
                            binding.medicalContainer.getCurrentItem()));
                }
            }
        });

        binding.medicalContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The filter button follows the selected page. It is shown, enabled and logged as
                // a poi.open event when the providers allow filters for that page title; otherwise
                // it is hidden and disabled.
                if (pagerAdapter.getCount() > 0) {
                    if (providers.showFilterSettings(root.getContext(), pagerAdapter.getPageTitle(position))) {
                        binding.toolbarMoreChildMedical.actionFilter.setEnabled(true);
                        binding.toolbarMoreChildMedical.actionFilter.setVisibility(View.VISIBLE);
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.open", new JSONObject());
                    } else {
                        binding.toolbarMoreChildMedical.actionFilter.setEnabled(false);
                        binding.toolbarMoreChildMedical.actionFilter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The tab titles come from the adapter's page titles once setupPager attaches it.
        binding.scrollableTabs.setupWithViewPager(binding.medicalContainer);

        // start loading on the next pass of the message loop, after the view has been created.
        handler = new Handler();
        handler.post(loadTask);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // Drops loadTask if it is still queued, so the loading chain does not start for a
            // detached fragment.
            handler.removeCallbacks(loadTask);
        }
    }
}
