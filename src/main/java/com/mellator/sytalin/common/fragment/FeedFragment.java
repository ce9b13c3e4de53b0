/*
 * Loads the alert feed through a chain of asynchronous SDK calls and turns the results into
 * swipeable tab pages. onCreateView creates the pager adapter and posts refreshRunnable, which
 * runs loadFeatures. That chain then runs loadIncidentFeed, loadRegionFeed (skipped when local
 * news is hidden), loadWorldFeed, loadAvailableRegions, loadSafetyChecks and finally populateTabs,
 * and each step passes on everything gathered so far. A failure in the incident, region, local
 * news or world feed call ends the chain with an error text, while failed region lists, safety
 * checks or features continue with null or defaults. The hideLocalNews and imOkLevel values are
 * set by loadFeatures before later steps read them, and the static regionFilter is read and then
 * cleared once the tabs are built.
 */
package com.mellator.sytalin.common.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentFeedBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.LocalNews;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class FeedFragment extends RootFragment {

    /**
     * Set in onCreateView; every asynchronous callback below writes to these views, so the chain
     * must only start after inflation.
     */
    FragmentFeedBinding binding;
    /**
     * Created in onCreateView before refreshRunnable is posted; populateTabs adds the pages to it
     * and the filter dialog and page listener look pages up in it by title.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Stays null until onCreateView runs; onDetach uses it to drop a refresh that has not yet run.
     */
    private Handler handler = null;
    /**
     * Filled from the features list; when true, the region and local news requests are skipped and
     * no Local News tab is added.
     */
    private boolean hideLocalNews = false;
    /**
     * Starts as the numeric value for medium severity; loadFeatures may replace it, and it is
     * handed to both alert tabs.
     */
    private Integer imOkLevel = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);
    /**
     * Static, so the value is shared by every FeedFragment instance; populateTabs reads it once
     * for the My Alerts tab and then sets it back to null.
     */
    private static String regionFilter;

    private void setRegionFilter(String regionCode) {
        regionFilter = regionCode;
    }

    /**
     * Looks up the current region first. A non-null region leads to a local news request, and a
     * null region goes straight to loadWorldFeed with no news. A failure in either request shows
     * the error and ends the chain, so no tabs are built.
     */
    private void loadRegionFeed(Incident[] incidents) {
        Sytalin.getCurrentRegion(getActivity()).done(new DoneCallback() {
            @Override
            public void onDone(Object result) {
                String region = (String) result;
                if (region != null) {
                    Sytalin.getLocalNews(getActivity(), region)
                            .done(new DoneCallback() {
                                @Override
                                public void onDone(Object result) {
                                    LocalNews[] newsItems = (LocalNews[]) result;
                                    loadWorldFeed(incidents, newsItems);
                                }
                            })
                            .fail(new FailCallback() {
                                @Override
                                public void onFail(Object result) {
                                    Sytalin.Error error = (Sytalin.Error) result;
                                    // Error path: shows the SDK error text in place of the feed
                                    // and hides the spinner that loadFeatures turned on.
                                    binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                                    binding.noContent.setVisibility(View.VISIBLE);
                                    binding.progressBar.setVisibility(View.GONE);
                                    Log.e("Sytalin", "getLocalNews: " + error.getMessage(getActivity()));
                                }
                            });
                } else {
                    loadWorldFeed(incidents, null);
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Object result) {
                Sytalin.Error error = (Sytalin.Error) result;
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getCurrentRegion: " + error.getMessage(getActivity()));
            }
        });

    }

    /**
     * When the world feed is not allowed, null is passed on as the global incidents, which later
     * stops the Global tab from being added.
     */
    final void loadWorldFeed(final Incident[] incidents, final LocalNews[] newsItems) {
        if (Sytalin.isWorldIncidentFeedAllowed(getActivity())) {
            Sytalin.getIncidentWorldFeed(getActivity())
                    .done(new DoneCallback() {
                        @Override
                        public void onDone(Object result) {
                            Incident[] worldIncidents = (Incident[]) result;
                            loadAvailableRegions(incidents, newsItems, worldIncidents);
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Object result) {
                            Sytalin.Error error = (Sytalin.Error) result;
                            binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                            binding.noContent.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            Log.e("Sytalin", "getIncidentWorldFeed: " + error.getMessage(getActivity()));
                        }
                    });
        } else {
            loadAvailableRegions(incidents, newsItems, null);
        }
    }

    /**
     * The region list is optional. A null or empty map and a failed request are all turned into
     * null, so the chain always goes on to loadSafetyChecks.
     */
    private void loadAvailableRegions(final Incident[] incidents, final LocalNews[] newsItems, final Incident[] globalIncidents) {
        Sytalin.getAvailableRegions(getActivity(), "use_configuration_language")
                .done(new DoneCallback() {
                    @Override
                    public void onDone(Object result) {
                        LinkedHashMap availableRegions = (LinkedHashMap) result;
                        if (availableRegions != null && !availableRegions.isEmpty()) {
                            loadSafetyChecks(incidents, newsItems, globalIncidents, availableRegions);
                        } else {
                            loadSafetyChecks(incidents, newsItems, globalIncidents, null);
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Object result) {
                        loadSafetyChecks(incidents, newsItems, globalIncidents, null);
                    }
                });
    }

    /**
     * Safety checks are also optional; a failure passes null on to populateTabs instead of
     * stopping.
     */
    private void loadSafetyChecks(final Incident[] incidents, final LocalNews[] newsItems, final Incident[] globalIncidents, final LinkedHashMap availableRegions) {
        Sytalin.getSafetyChecks(getActivity())
                .done(new DoneCallback() {
                    @Override
                    public void onDone(Object result) {
                        SafetyCheck[] safetyChecks = (SafetyCheck[]) result;
                        populateTabs(incidents, newsItems, globalIncidents, availableRegions, safetyChecks);
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Object result) {
                        populateTabs(incidents, newsItems, globalIncidents, availableRegions, null);
                    }
                });
    }

    /**
     * Pages are added in a fixed order: My Alerts always, Global only when globalIncidents is
     * non-null, and Local News unless hideLocalNews is set. For example, if the world feed is not
     * allowed and local news is shown, Local News sits at index 1. The tab strip is made visible
     * only when a second page is added.
     */
    private void populateTabs(Incident[] incidents, LocalNews[] newsItems, Incident[] globalIncidents, LinkedHashMap regions, SafetyCheck[] safetyChecks) {
        // My Alerts Tab
        pagerAdapter.addFrag(FeedChildMyAlertsFragment.newInstance(incidents, regionFilter, regions, imOkLevel, safetyChecks), getResources().getString(AppResources.string.feed_my_alerts), "PendoId_My_Alerts");

        // Global Tab
        if (globalIncidents != null) {
            pagerAdapter.addFrag(FeedChildGlobalAlertsFragment.newInstance(globalIncidents, regions, imOkLevel, safetyChecks), getResources().getString(AppResources.string.feed_global), "PendoId_Global_Alerts");
            binding.scrollableTabs.setVisibility(View.VISIBLE);
        }

        // Local News Tab
        if (!hideLocalNews) {
            pagerAdapter.addFrag(FeedChildLocalNewsAlertsFragment.newInstance(newsItems), getResources().getString(AppResources.string.feed_localnews), "PendoId_Local_News");
            binding.scrollableTabs.setVisibility(View.VISIBLE);
        }

        // Bind adapter to pager
        binding.feedContainer.setAdapter(pagerAdapter);
        // At most three pages are ever added, so a limit of 3 keeps every page alive while the
        // user swipes between them.
        binding.feedContainer.setOffscreenPageLimit(3);

        // Setup Pendo
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

        // Cleared after use so that a later refresh does not apply the same filter again.
        regionFilter = null;

        // This is the successful end of the chain, so the spinner shown in loadFeatures is hidden
        // here.
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Posted once from onCreateView and removed in onDetach; it starts the whole loading chain.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadFeatures();
        }
    };

    // Get Features and Config data
    private void loadFeatures() {
        // Each end of the chain, the tab build or an error handler, hides this spinner again.
        binding.progressBar.setVisibility(View.VISIBLE);
        SytalinPro.getFeatures(getActivity())
                .done(new DoneCallback() {
                    @Override
                    public void onDone(Object result) {
                        SytalinPro.Feature[] features = (SytalinPro.Feature[]) result;
                        // Reads the hideLocalNews flag from the ALERTS feature group; it must be
                        // set before loadIncidentFeed chooses its branch.
                        hideLocalNews = Utils.hasAppFeature(features, SytalinPro.FeatureType.ALERTS, "hideLocalNews");
                        // The current imOkLevel is passed as the last argument, so the medium
                        // default is available when the feature has no value.
                        imOkLevel = Utils.getAppFeatureValue(features, SytalinPro.FeatureType.ALERTS, "showImOKLevel", imOkLevel);

                        loadIncidentFeed();
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Object result) {
                        Sytalin.Error error = (Sytalin.Error) result;
                        // A features failure does not block the feed; loading goes on with the
                        // field values as they are.
                        loadIncidentFeed();
                        Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
                    }
                });
    }

    /**
     * First feed request of the chain; its incidents become the My Alerts tab. When local news is
     * hidden, the region lookup is skipped entirely.
     */
    private void loadIncidentFeed() {
        Sytalin.getIncidentFeed(getActivity())
                .done(new DoneCallback() {
                    @Override
                    public void onDone(Object result) {
                        Incident[] incidents = (Incident[]) result;
                        if (!hideLocalNews) {
                            loadRegionFeed(incidents);
                        } else {
                            loadWorldFeed(incidents, null);
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Object result) {
                        Sytalin.Error error = (Sytalin.Error) result;
                        binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                        binding.noContent.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "getIncidentFeed: " + error.getMessage(getActivity()));
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The handler is null if onCreateView never ran.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Creates a new fragment, but the query goes into the static regionFilter through this
     * instance, so whichever FeedFragment next runs populateTabs sees it.
     */
    public FeedFragment newInstance(String query) {
        FeedFragment newFeedFragment = new FeedFragment();
        setRegionFilter(query);

        return newFeedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentFeedBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        ((RootActivity) getActivity()).setSupportActionBar(binding.toolbarFragmentFeed.toolbarFeed);
        setHasOptionsMenu(true);

        // Filter click
        binding.toolbarFragmentFeed.actionFilter.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        RootFragment feedFilterFragment = new FeedFilterFragment();
                        feedFilterFragment = FeedFilterFragment.newInstance();
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.filter.open", new JSONObject());
                        // When the filter dialog closes, the pages are matched by title against
                        // the string resources, and only the My Alerts and Global pages are
                        // refreshed; Local News is left as it is.
                        feedFilterFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                                    if (pagerAdapter.getPageTitle(i).equals(getResources().getString(AppResources.string.feed_my_alerts))) {
                                        // The cast relies on each title matching the fragment type
                                        // that populateTabs added under that title.
                                        FeedChildMyAlertsFragment myAlertsFragment = (FeedChildMyAlertsFragment) pagerAdapter.getItem(i);
                                        myAlertsFragment.refresh(false);
                                    } else if (pagerAdapter.getPageTitle(i).equals(getResources().getString(AppResources.string.feed_global))) {
                                        FeedChildGlobalAlertsFragment globalAlertsFragment = (FeedChildGlobalAlertsFragment) pagerAdapter.getItem(i);
                                        globalAlertsFragment.refresh(false);
                                    }
                                }
                            }
                        });
                        feedFilterFragment.show(getActivity().getSupportFragmentManager(), "filter");

                    }
                }
        );

        // Tab change Pendo analytics
        binding.feedContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The filter button is shown and enabled only on the My Alerts and Global pages,
                // and each known page logs its own analytics event when selected.
                if (pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.feed_my_alerts))) {
                    binding.toolbarFragmentFeed.actionFilter.setEnabled(true);
                    binding.toolbarFragmentFeed.actionFilter.setVisibility(View.VISIBLE);
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.local.open", new JSONObject());
                } else if (pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.feed_global))) {
                    binding.toolbarFragmentFeed.actionFilter.setEnabled(true);
                    binding.toolbarFragmentFeed.actionFilter.setVisibility(View.VISIBLE);
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.global.open", new JSONObject());
                } else if (pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.feed_localnews))) {
                    binding.toolbarFragmentFeed.actionFilter.setEnabled(false);
                    binding.toolbarFragmentFeed.actionFilter.setVisibility(View.GONE);
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.localnews.open", new JSONObject());
                } else {
                    binding.toolbarFragmentFeed.actionFilter.setEnabled(false);
                    binding.toolbarFragmentFeed.actionFilter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Uses the child fragment manager so the pages belong to this fragment. The adapter must
        // exist before refreshRunnable runs, because populateTabs adds to it.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // Links the tab strip to the pager so that tab titles come from the adapter's page titles.
        binding.scrollableTabs.setupWithViewPager(binding.feedContainer);

        handler = new Handler();
        // Posted rather than called directly, so loading starts on a later pass of the main loop
        // after onCreateView has returned the view.
        handler.post(refreshRunnable);

        return rootView;
    }

}
