/*
 * Builds a tabbed country screen by chaining asynchronous SDK requests and turning the selected
 * region's data into ViewPager tabs. onCreateView posts refreshTask, which runs loadFeatures, then
 * loadRegions, loadRiskLevels, loadRiskCategories, loadSafetyChecks and loadRegionInformation in
 * turn, each handing its result to the next. The region map, risk levels, categories and safety
 * checks become null when their request fails and the chain goes on, while a region information
 * failure shows an error and stops. RegionInformationCallback and the local news callbacks then
 * call cacheImages and populateTabs, reaching back into the package-private binding to show
 * errors. tabIds, filled while tabs are added, maps each tab title to the id sent with
 * "country.tab.open" analytics, both for the first tab and on every page selection.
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

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentCountryBinding;
import com.mellator.sytalin.common.modules.Cache;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ContentNode;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.LocalNews;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.RiskCategory;
import com.sytalin.sdk.RiskLevel;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;
import com.sytalin.sdk.StructureNode;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryFragment extends RootFragment {
    /**
     * Package-private so LocalNewsFailCallback can write the error text into noContent and hide
     * the progress bar directly.
     */
    FragmentCountryBinding binding;
    /**
     * Created once in onCreateView; populateTabs adds one fragment per tab and only then attaches
     * the adapter to the pager.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Queues the first load instead of running it inside onCreateView, and gives onDetach a handle
     * to drop it if it is still waiting.
     */
    private Handler handler = null;
    /**
     * Maps a tab's displayed title to the id reported as "tabid"; a title without an entry is
     * reported as the title itself.
     */
    private JSONObject tabIds = new JSONObject();

    /**
     * Default threshold handed to the alerts tab; loadFeatures may replace it with the
     * "showImOKLevel" value of the ALERTS feature.
     */
    private Integer alertLevel = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);

    /**
     * Entry point of the load chain, posted once from onCreateView.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadFeatures();
        }
    };

    /**
     * Fetches the available risk levels and continues to loadRiskCategories both on success and on
     * failure, passing null levels in the failure case. A failure also resets the toolbar title to
     * the stored region id.
     */
    private void loadRiskLevels(final LinkedHashMap map) {
        Sytalin.getAvailableRiskLevels(getActivity())
                .done(new DoneCallback<RiskLevel[]>() {
                    @Override
                    public void onDone(final RiskLevel[] results) {
                        loadRiskCategories(map, results);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.toolbarCountry.toolbarTitle.setText(Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key)));
                        loadRiskCategories(map, null);
                    }
                });
    }

    /**
     * Continues to loadSafetyChecks with the fetched categories, or with null ones after a
     * failure, passing map and levels along unchanged.
     */
    private void loadRiskCategories(final LinkedHashMap map, final RiskLevel[] levels) {
        Sytalin.getAvailableRiskCategories(getActivity())
                .done(new DoneCallback<RiskCategory[]>() {
                    @Override
                    public void onDone(final RiskCategory[] categories) {
                        loadSafetyChecks(map, levels, categories);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.toolbarCountry.toolbarTitle.setText(Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key)));
                        loadSafetyChecks(map, levels, null);
                    }
                });
    }

    /**
     * Unlike the two steps before it, a failure here leaves the toolbar title alone; checks become
     * null and the chain still goes on to loadRegionInformation.
     */
    private void loadSafetyChecks(final LinkedHashMap map, final RiskLevel[] levels, final RiskCategory[] categories) {
        Sytalin.getSafetyChecks(getActivity())
                .done(new DoneCallback<SafetyCheck[]>() {
                    @Override
                    public void onDone(final SafetyCheck[] checks) {
                        loadRegionInformation(map, levels, categories, checks);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        loadRegionInformation(map, levels, categories, null);
                    }
                });
    }

    /**
     * Last request of the chain: a result goes to RegionInformationCallback, which carries every
     * earlier result forward. A failure ends the load by showing the SDK error text in noContent
     * and hiding the progress bar, so no tabs are built.
     */
    private void loadRegionInformation(final LinkedHashMap map, final RiskLevel[] levels, final RiskCategory[] categories, final SafetyCheck[] checks) {
        Sytalin.getRegionInformationForRegions(getActivity(), getSelectedRegion(), 511)
                .done(new RegionInformationCallback(this, map, levels, categories, checks))
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), error));
                        binding.noContent.setVisibility(View.VISIBLE);
                        binding.progressBar.setVisibility(View.GONE);

                        Log.e("Sytalin", "getRegionInformationForRegions: " + error.getMessage(getActivity()));
                    }
                });
    }

    /**
     * Stores each image of the first region entry in the shared LRU cache under an index-based
     * key, so three images become country_image_0, country_image_1 and country_image_2. The only
     * caller passes one-entry arrays, so index 0 exists.
     */
    final void cacheImages(RegionInformation[] informations) {
        for (int i=0; i < informations[0].getImages().length; i++) {
            Cache.getInstance().getLru().put("country_image_" + i, informations[0].getImages()[i]);
        }
    }

    /**
     * Final step of the chain: builds one pager tab per recognised structure node, in node order.
     * news, map, levels, categories and checks may be null after earlier failures and are handed
     * to the child fragments as they are.
     */
    final void populateTabs(RegionInformation[] region, LocalNews[] news,
                      LinkedHashMap map, RiskLevel[] levels, RiskCategory[] categories,
                      SafetyCheck[] checks) {

        final StructureNode[] searchForStructureNodes = region[0].getStructureNodes();
        final ContentNode[] searchForContentNodes = region[0].getContentNodes();

        if (searchForStructureNodes != null) {

            //check the structure nodes, and populate specific tabs according to payloadcontroller type
            for (StructureNode searchForStructureNode : searchForStructureNodes) {
                String key = searchForStructureNode.getKey();
                String nodeTitle = searchForStructureNode.getTitle();
                StructureNode.DesignFeature designFeature = searchForStructureNode.getDesignFeature();
                // A node becomes an overview tab only when it has a design feature with mOverview
                // set.
                Boolean treatAsOverviewTab = false;
                if (designFeature != null && designFeature.mOverview) {
                    treatAsOverviewTab = true;
                }
                String controllerType = searchForStructureNode.getPayloadControllerType();
                // Nodes with an empty controller type add no tab; types not listed below reach
                // default and add none either.
                if (!controllerType.isEmpty()) {
                    switch (controllerType) {
                        //general fragment of detail parts, according to content node
                        case "application/controller,sytalin/basic":
                            if (searchForContentNodes != null) {
                                for (ContentNode searchForContentNode : searchForContentNodes) {
                                    // A basic node gets a tab for every content node with the same
                                    // key that has non-empty content or at least one child node.
                                    // Content nodes with neither are left out, and two matching
                                    // content nodes would give two tabs.
                                    if (searchForContentNode.getKey().equals(key)
                                        && ( (searchForContentNode.getContent() != null && searchForContentNode.getContent().length() > 0)
                                           || ((searchForContentNode.getChildrenContentNodes() != null && searchForContentNode.getChildrenContentNodes().length > 0))
                                           )
                                    ) {
                                        pagerAdapter.addFrag(new CountryChildGeneralFragment().newInstance(key, region, treatAsOverviewTab, searchForStructureNode.getHeadingImage()), nodeTitle, key);
                                        try {
                                            tabIds.put(nodeTitle, key);
                                        }
                                        catch (JSONException | IllegalArgumentException e) {
                                            Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                        }
                                    }
                                }
                            }
                            break;
                        //sub fragment of local news, if there is any.
                        case "application/controller,sytalin/local-news":
                            // The local news tab uses a fixed localized title rather than the node
                            // title, and its analytics id is the constant "Local News".
                            pagerAdapter.addFrag(new CountryChildLocalNewsAlertsFragment().newInstance(news), getResources().getString(AppResources.string.feed_localnews), key);
                            try {
                                tabIds.put(getResources().getString(AppResources.string.feed_localnews), "Local News");
                            }
                            catch (JSONException | IllegalArgumentException e) {
                                Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                            }
                            break;
                        //sub fragment of alerts
                        case "application/controller,sytalin/events":
                            // The alerts tab receives the first region's recent incidents, the
                            // region-name map, the threshold from alertLevel and the safety
                            // checks; map and checks are null when their requests failed.
                            pagerAdapter.addFrag(CountryChildAlertsFragment.newInstance(region[0].getRecentIncidents(),
                                            map, alertLevel, checks),
                                    getResources().getString(AppResources.string.country_alerts), key);
                            try {
                                tabIds.put(getResources().getString(AppResources.string.country_alerts), "Alerts");
                            }
                            catch (JSONException | IllegalArgumentException e) {
                                Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                            }
                            break;
                        //sub fragment of risk and safety, if there is any.
                        case "application/controller,sytalin/risk-safety":
                            // The tab keeps the node title, while the analytics entry is keyed by
                            // the localized generic risk string with the id "Risk".
                            pagerAdapter.addFrag(new CountryChildSafetyFragment().newInstance(region[0], levels, categories), nodeTitle, key);
                            try {
                                tabIds.put(getResources().getString(AppResources.string.generic_risk), "Risk");
                            }
                            catch (JSONException | IllegalArgumentException e) {
                                Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                            }
                            break;

                        //For others.
                        default:
                            break;
                    }
                }
            }

            JSONObject jsonPayload = new JSONObject();
            // With at least one tab, the tab at position 0 is reported as opened using the same
            // tabid lookup as onPageSelected; an empty adapter instead reveals the noContent
            // message.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                try {
                    jsonPayload.put("tabid", tabIds.has(pagerAdapter.getPageTitle(0).toString()) ? tabIds.getString(pagerAdapter.getPageTitle(0).toString()) : pagerAdapter.getPageTitle(0).toString());
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(
                        getActivity().getApplicationContext(),
                        "country.tab.open",
                        jsonPayload
                );
            }
            else {
                binding.noContent.setVisibility(View.VISIBLE);
            }
        }
        else {
            // No structure nodes!? Nothing to show on the tabs!
            binding.noContent.setVisibility(View.VISIBLE);
        }

        // Avoiding view recycling
        binding.countryContainer.setAdapter(pagerAdapter);
        // Keeps up to six pages on each side of the current one attached, so switching tabs does
        // not rebuild their fragments.
        binding.countryContainer.setOffscreenPageLimit(6);
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);
        // The tab strip is shown and the spinner hidden on every path through this method,
        // including those that reveal noContent.
        binding.scrollableTabs.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    // load the feature settings, then the regions
    private void loadFeatures() {
        SytalinPro.getFeatures(getActivity())
            .done(new DoneCallback<SytalinPro.Feature[]>() {
                @Override
                public void onDone(SytalinPro.Feature[] results) {
                    // The current alertLevel is passed as the fallback argument. A failed request
                    // keeps the default and still proceeds to loadRegions.
                    CountryFragment.this.alertLevel = Utils.getAppFeatureValue(results, SytalinPro.FeatureType.ALERTS, "showImOKLevel", alertLevel);
                    loadRegions();
                }
            })
            .fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    loadRegions();
                    Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
                }
            });
    }

    private void loadRegions() {
        // Shown here and hidden only by populateTabs or by a failure callback that ends the chain.
        binding.progressBar.setVisibility(View.VISIBLE);
        Sytalin.getAvailableRegions(getActivity(), "use_configuration_language")
                .done(new DoneCallback<>() {
                    @Override
                    public void onDone(final LinkedHashMap map) {
                        // The region map is keyed by region id; the stored selected id is looked
                        // up for a display name, and when it has no entry the raw id is shown
                        // instead.
                        String displayName = (String) map.get(Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key)));
                        displayName = displayName == null? Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key)) : displayName;
                        binding.toolbarCountry.toolbarTitle.setText(displayName);
                        loadRiskLevels(map);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.toolbarCountry.toolbarTitle.setText(Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key)));
                        // Without a map the chain still continues; later steps and the alerts tab
                        // receive null.
                        loadRiskLevels(null);
                    }
                });
    }

    // inflate the layout and start loading the content
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCountryBinding.inflate(inflater, container, false);
        LinearLayout layoutContainer = binding.getRoot();
        // Each page selection reports a "country.tab.open" event whose tabid is the tabIds entry
        // for that page's title, or the title itself when there is none.
        binding.countryContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                JSONObject jsonPayload = new JSONObject();
                try {
                    jsonPayload.put("tabid", tabIds.has(pagerAdapter.getPageTitle(position).toString()) ? tabIds.getString(pagerAdapter.getPageTitle(position).toString()) : pagerAdapter.getPageTitle(position).toString());
                }
                catch (JSONException | IllegalArgumentException e) {
                    Log.e("CountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(
                        getActivity().getApplicationContext(),
                        "country.tab.open",
                        jsonPayload
                );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The child fragment manager makes the tab fragments children of this fragment.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // Links the tab strip to the pager so the tab labels follow the adapter's page titles once
        // populateTabs attaches it.
        binding.scrollableTabs.setupWithViewPager(binding.countryContainer);
        binding.toolbarCountry.countrySelect.setOnClickListener(countrySelectListener);

        handler = new Handler();
        handler.post(refreshTask);

        return layoutContainer;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes refreshTask if it is still queued, so the load chain does not start after the
        // fragment has left its activity.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private final View.OnClickListener countrySelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Open the region picker
            if (v.getId() == AppResources.id.country_select) {
                // Shows the picker as a dialog listing regions of interest; the id check means the
                // listener reacts only to the country_select view.
                ChooseCountryFragment fragment = new ChooseCountryFragment().newInstance(getContext(), ChooseCountryFragment.ListTypeFilter.REGION_OF_INTEREST, false, false);
                fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
            }
        }
    };
}
