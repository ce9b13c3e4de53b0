/*
 * Shows a full-screen dialog listing the available regions, used for one of three jobs set through
 * newInstance: picking the current region, toggling regions of interest, or toggling diplomatic
 * host regions. On view creation loadCurrentRegion asks the SDK for the current region and fills
 * the toolbar. Next it reads the saved list for the chosen filter from preferences, and only then
 * does loadRegions fetch all regions and their information to build the sorted list and the marked
 * subsets that the adapter shows. A tap either saves the region and replaces the main content, or
 * toggles the item in the in-memory list and rebuilds the subsets. On detach the toggled list is
 * handed back to the settings or diplomatic-filter screen.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.adapters.RegionSelectAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseCountryBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.modules.Cache;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.BasicInformation;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCountryFragment extends RootFragment {

    /**
     * Set in onCreateView; the asynchronous SDK callbacks below reach the views through it, so
     * they rely on the view having been created.
     */
    private FragmentChooseCountryBinding binding;

    /**
     * Created only after both region requests in loadRegions succeed, so it stays null while
     * loading or after a failure; the search watcher checks for that.
     */
    private RegionSelectAdapter regionAdapter;

    /**
     * Chooses which saved preference list loadSavedRegions reads; it must be non-null by then,
     * since a switch on a null enum throws.
     */
    private ListTypeFilter listTypeFilter;

    /**
     * Every row shown, in order: regions of interest first, then diplomatic host matches, then
     * each remaining region in key order.
     */
    private final ArrayList visibleRegions = new ArrayList();
    private final ArrayList roiMatches = new ArrayList();
    private final ArrayList diplomaticMatches = new ArrayList();
    /**
     * Holds at most one item: the first region, in key order, that was not already matched by a
     * saved list.
     */
    private final ArrayList defaultRegions = new ArrayList();

    /**
     * Region details keyed by the name the available-regions map gives for the item's description,
     * or by the description when the map has none. Filled from a TreeMap, so insertion order, and
     * thus iteration order, is ascending by key.
     */
    private final LinkedHashMap regionInfos = new LinkedHashMap();

    /**
     * True only in normal mode when no region had been saved and the current region was written as
     * the selection; the close button and onDetach then call selectHomeItem.
     */
    private boolean selectionChanged = false;
    private boolean roiMode = false;
    /**
     * Descriptions loaded from preferences and toggled by taps in ROI mode; onDetach passes this
     * list to MoreChildSettingsFragment.
     */
    private final ArrayList regionsOfInterest = new ArrayList();
    private boolean diplomaticMode = false;

    /**
     * Descriptions loaded from preferences and toggled by taps in diplomatic mode; onDetach saves
     * it through PoiDiplomaticFilterFragment.
     */
    private final ArrayList diplomaticHostRegions = new ArrayList();

    private Context context = null;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.findFirstVisibleItemPosition();
        }
    };

    /**
     * Selects which saved selection list is preloaded before the regions are fetched.
     */
    public enum ListTypeFilter {
        REGION_OF_INTEREST,
        POI_DIPLOMATIC_HOST,
    }

    private void setListTypeFilter(Context context, ListTypeFilter listTypeFilter) {
        this.context = context;
        this.listTypeFilter = listTypeFilter;
    }

    private void setDiplomaticMode(Context context, Boolean diplomaticMode) {
        this.context = context;
        this.diplomaticMode = diplomaticMode;
    }

    /**
     * Parses the preference value as a JSON array of objects and appends each "poi_diplo_host"
     * string. An empty value leaves the list as is. Entries are appended without clearing, and a
     * parse error stops the loop but keeps the entries already added.
     */
    private void loadDiplomaticHostRegions() {
        try {
            String savedDiplomaticHostRegions = Utils.getStringFromPref(getActivity(), getString(AppResources.string.diplomatic_host_regions_key));
            if (savedDiplomaticHostRegions.length() > 0) {
                JSONArray jSONArray = new JSONArray(savedDiplomaticHostRegions);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    diplomaticHostRegions.add(jSONObject.getString("poi_diplo_host"));
                }
            }
        } catch (JSONException e) {
            Log.e("getDiplomaticRegions", e.getMessage());
        }
    }

    private void setRegionOfInterestMode(Context context, Boolean roiMode) {
        this.context = context;
        this.roiMode = roiMode;
    }

    /**
     * The search bar and the progress bar are shown alternately, so search is hidden while a
     * request is running.
     */
    private void setLoading(boolean isLoading) {

        if (isLoading) {
            binding.searchBar.searchContainer.setVisibility(View.GONE);
            // Show the progress bar
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.searchBar.searchContainer.setVisibility(View.VISIBLE);
            // Hide the progress bar
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only the list that matches the filter is read; the other list stays empty, so only one of
     * the two matching passes in loadRegions can find anything.
     */
    private void loadSavedRegions() {
        switch (listTypeFilter) {
            case POI_DIPLOMATIC_HOST:
                this.loadDiplomaticHostRegions();
                break;
            case REGION_OF_INTEREST:
                this.loadRegionsOfInterest();
                break;
        }
    }

    /**
     * Chains two SDK requests: first the available regions, then region information for all their
     * keys. A failure at either step hides search and shows the empty-response view.
     */
    private void loadRegions(Context context, String selectedRegionIsoCode, ArrayList regionsOfInterest, ArrayList diplomaticHostRegions) {
        binding.searchBar.searchContainer.setVisibility(View.VISIBLE);
        binding.emptyResponseCountries.setVisibility(View.GONE);
        Sytalin.getAvailableRegions(context, "use_configuration_language").done(new DoneCallback<>() {
            @Override
            public void onDone(LinkedHashMap result) {
                final LinkedHashMap regions = result;
                // The keys of the available-regions map become the codes requested for region
                // information.
                String[] isoCodes = (String[]) regions.keySet().toArray(new String[regions.size()]);
                Sytalin.getRegionInformationForRegions(context, isoCodes, 1).done(new DoneCallback<RegionInformation[]>() {
                    @Override
                    public void onDone(RegionInformation[] results) {
                        RegionInformation[] regionInformations = results;

                        Map sortedMap;
                        LinkedHashMap regionListMap = new LinkedHashMap();
                        for (RegionInformation regionInfo : regionInformations) {
                            BasicInformation item = regionInfo.getBasicInformation();
                            // Results without basic information are skipped and never appear in
                            // the list.
                            if (item != null) {
                                if (regions.get(item.getDescription()) != null) {
                                    regionListMap.put(regions.get(item.getDescription()), item);
                                } else {
                                    regionListMap.put(item.getDescription(), item);
                                }
                            }
                        }

                        // Sorting goes through a TreeMap and is then copied into the
                        // LinkedHashMap, which keeps that order. For example, keys "Chile",
                        // "Austria", "Benin" end up iterated as Austria, Benin, Chile.
                        sortedMap = new TreeMap(regionListMap);
                        regionInfos.putAll(sortedMap);

                        // Matches follow key order, not the order of the saved list. An item is
                        // added once for each equal entry in regionsOfInterest.
                        for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                            final BasicInformation item = entry.getValue();
                            for (String roi : (ArrayList<String>) regionsOfInterest) {
                                if (item.getDescription().equals(roi)) {
                                    visibleRegions.add(item);
                                    roiMatches.add(item);
                                }
                            }
                        }

                        // Runs after the ROI pass, so diplomatic matches sit after any regions of
                        // interest in visibleRegions.
                        for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                            final BasicInformation item = entry.getValue();
                            for (String diplomatic : (ArrayList<String>) diplomaticHostRegions) {
                                if (item.getDescription().equals(diplomatic)) {
                                    visibleRegions.add(item);
                                    diplomaticMatches.add(item);
                                }
                            }
                        }

                        // Appends every region not yet visible; the first of these becomes the
                        // single default region. For example, with keys A, B, C and B saved as a
                        // region of interest, visibleRegions is B, A, C and defaultRegions holds
                        // A.
                        for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                            final BasicInformation item = entry.getValue();
                            if (!visibleRegions.contains(item)) {
                                if (defaultRegions.isEmpty()) {
                                    defaultRegions.add(item);
                                }

                                visibleRegions.add(item);
                            }
                        }

                        regionAdapter = new RegionSelectAdapter(getActivity().getApplicationContext(), regions, roiMode, diplomaticMode, regionInfos,
                                visibleRegions, roiMatches, diplomaticMatches, defaultRegions);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                        binding.recyclerView.setLayoutManager(linearLayoutManager);

                        binding.recyclerView.setAdapter(regionAdapter);

                        // What a tap does depends on the mode flags: normal mode saves and
                        // navigates, ROI mode and diplomatic mode toggle the tapped region in
                        // their list.
                        regionAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void setOnItemClick(View view, int position) {
                                BasicInformation item = regionAdapter.getItem(position);
                                if (!roiMode && !diplomaticMode) {
                                    // Reset so that the close and detach paths do not also call
                                    // selectHomeItem after this explicit navigation.
                                    selectionChanged = false;

                                    // Clear the cache
                                    Cache.getInstance().getLru().evictAll();

                                    // Save the selected country into the shared preferences
                                    Utils.saveStringToPref(getActivity().getApplicationContext(),
                                            getString(AppResources.string.selectedregion_key), item.getDescription());

                                    JSONObject analyticsParams = new JSONObject();
                                    try {
                                        // If building the parameters fails, the error is logged
                                        // and the event is still sent with whatever parameters
                                        // were set.
                                        analyticsParams.put("regionisocode2", item.getIsoCode());

                                    } catch (JSONException | IllegalArgumentException e) {
                                        Log.e("ChooseCountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                    }

                                    // Send analytics event
                                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "country.selected", analyticsParams);

                                    // Dismiss
                                    dismiss();

                                    // Runs after dismiss and after the new region has been saved
                                    // to preferences; the main content is swapped for a new
                                    // CountryFragment.
                                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(AppResources.id.content_mainactivty, new CountryFragment());
                                    fragmentTransaction.commit();

                                } else if (roiMode) {

                                    // Adding a region sends an analytics event; removing one does
                                    // not.
                                    if (!regionsOfInterest.contains(item.getDescription())) {
                                        regionsOfInterest.add(item.getDescription());
                                        JSONObject analyticsParams = new JSONObject();
                                        try {
                                            analyticsParams.put("regionisocode2", item.getIsoCode());
                                        } catch (JSONException | IllegalArgumentException e) {
                                            Log.e("ChooseCountryFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                        }
                                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.regionofinterest.added", analyticsParams);
                                    } else {
                                        regionsOfInterest.remove(item.getDescription());
                                    }

                                    // The lists are cleared in place and rebuilt in the same order
                                    // as the first load, minus the diplomatic pass;
                                    // diplomaticMatches is passed on unchanged.
                                    roiMatches.clear();
                                    visibleRegions.clear();
                                    defaultRegions.clear();
                                    for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                                        final BasicInformation entryItem = entry.getValue();
                                        for (String roi : (ArrayList<String>) regionsOfInterest) {
                                            if (entryItem.getDescription().equals(roi)) {
                                                visibleRegions.add(entryItem);
                                                roiMatches.add(entryItem);
                                            }
                                        }
                                    }

                                    for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                                        final BasicInformation entryItem = entry.getValue();
                                        if (!visibleRegions.contains(entryItem)) {
                                            if (defaultRegions.isEmpty()) {
                                                defaultRegions.add(entryItem);
                                            }

                                            visibleRegions.add(entryItem);
                                        }
                                    }

                                    regionAdapter.setParameters(roiMatches, diplomaticMatches, defaultRegions);
                                    regionAdapter.notifyDataSetChanged();
                                    // Setting the text fires afterTextChanged, which filters the
                                    // adapter with an empty string so the whole rebuilt list is
                                    // shown again.
                                    binding.searchBar.inputSearch.setText("");
                                } else if (diplomaticMode) {
                                    if (!diplomaticHostRegions.contains(item.getDescription())) {
                                        diplomaticHostRegions.add(item.getDescription());
                                    } else {
                                        diplomaticHostRegions.remove(item.getDescription());
                                    }

                                    // Same rebuild as in ROI mode, but only the diplomatic pass
                                    // runs before the remaining regions; roiMatches is passed on
                                    // unchanged.
                                    diplomaticMatches.clear();
                                    visibleRegions.clear();
                                    defaultRegions.clear();
                                    for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                                        final BasicInformation entryItem = entry.getValue();
                                        for (String diploRegion : (ArrayList<String>) diplomaticHostRegions) {
                                            if (entryItem.getDescription().equals(diploRegion)) {
                                                visibleRegions.add(entryItem);
                                                diplomaticMatches.add(entryItem);
                                            }
                                        }
                                    }

                                    for (Map.Entry<String, BasicInformation> entry : (Iterable<Map.Entry<String, BasicInformation>>) regionInfos.entrySet()) {
                                        final BasicInformation entryItem = entry.getValue();
                                        if (!visibleRegions.contains(entryItem)) {
                                            if (defaultRegions.isEmpty()) {
                                                defaultRegions.add(entryItem);
                                            }

                                            visibleRegions.add(entryItem);
                                        }
                                    }

                                    regionAdapter.setParameters(roiMatches, diplomaticMatches, defaultRegions);
                                    regionAdapter.notifyDataSetChanged();
                                    binding.searchBar.inputSearch.setText("");
                                }
                            }
                        });

                        regionAdapter.notifyDataSetChanged();
                        // Showing search only now means the user cannot filter before the adapter
                        // exists.
                        setLoading(false);
                    }

                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setLoading(false);
                        binding.searchBar.searchContainer.setVisibility(View.GONE);
                        binding.emptyResponseCountries.setVisibility(View.VISIBLE);
                    }
                });

            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                setLoading(false);
                binding.searchBar.searchContainer.setVisibility(View.GONE);
                binding.emptyResponseCountries.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The configuration is held in fields rather than in an arguments bundle, so a recreated
     * instance would not have it. onCreate therefore dismisses any instance restored from saved
     * state.
     */
    public ChooseCountryFragment newInstance(Context context, ListTypeFilter listTypeFilter, Boolean roiMode, Boolean diplomaticMode) {
        ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment();
        chooseCountryFragment.setListTypeFilter(context, listTypeFilter);
        chooseCountryFragment.setRegionOfInterestMode(context, roiMode);
        chooseCountryFragment.setDiplomaticMode(context, diplomaticMode);

        chooseCountryFragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return chooseCountryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance lost its mode and filter fields, so it closes itself instead of
        // showing an unconfigured list.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChooseCountryBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        // Hidden until loadCurrentRegion finds the service preference enabled.
        binding.toolbarChooseCountry.currentLocation.setVisibility(View.GONE);

        // Initialise the toolbar views
        binding.toolbarChooseCountry.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode, if the current region was auto-saved as the selection, closing
                // takes the activity back to its home item.
                if (!roiMode && !diplomaticMode && selectionChanged) {
                    ((SignedInActivity) getActivity()).selectHomeItem();
                }
                dismiss();
            }
        });

        EditText inputSearch = binding.searchBar.inputSearch;
        CountrySearchWatcher searchWatcher = new CountrySearchWatcher(inputSearch);
        inputSearch.addTextChangedListener(searchWatcher);

        // Load the country information
        loadCurrentRegion(getActivity().getApplicationContext());

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // No transaction can be committed once the activity has saved its state (e.g. a rotation
        // while the dialog is open), so nothing is replaced then.
        if (!roiMode && !diplomaticMode && selectionChanged && !getActivity().getSupportFragmentManager().isStateSaved()) {
            ((SignedInActivity) getActivity()).selectHomeItem();
        }

        // Hands the updated regions of interest to a new settings fragment; this is skipped once
        // the activity has saved its state.
        if (roiMode && !getActivity().getSupportFragmentManager().isStateSaved()) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(AppResources.id.content_mainactivty,
                    new MoreChildSettingsFragment().newInstance(true, regionsOfInterest, null));
            fragmentTransaction.commit();
        }

        // Saves the toggled list and asks the fragment tagged "filterDiplomatic" to refresh; this
        // requires that fragment to be in the activity's fragment manager.
        if (diplomaticMode) {
            PoiDiplomaticFilterFragment.saveSelectedDiplomaticHostRegions((SignedInActivity) getActivity(), diplomaticHostRegions);
            PoiDiplomaticFilterFragment filterFragment = (PoiDiplomaticFilterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("filterDiplomatic");
            filterFragment.getAndShowSelectedDiplomaticHostRegions();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows loading, then asks for the current region. The first key of the result is used as the
     * ISO code and its first value as the display name. Both the success and the failure path
     * continue with loadSavedRegions and loadRegions.
     */
    private void loadCurrentRegion(Context context) {
        setLoading(true);
        Sytalin.getCurrentRegion(context, "use_configuration_language").done(new DoneCallback<>() {
            @Override
            public void onDone(LinkedHashMap result) {
                String regionIsoCode = null;
                String regionName = "";
                LinkedHashMap regionResultMap = result;
                // A null or empty result leaves the code null and the name empty, so nothing is
                // saved and no flag is requested.
                if (regionResultMap != null && regionResultMap.size() > 0) {
                    regionIsoCode = (String)((String[])regionResultMap.keySet().toArray(new String[regionResultMap.size()] ))[0];
                    regionName = (String)regionResultMap.get(regionResultMap.keySet().toArray()[0]);
                }

                if (Utils.getBooleanFromPref(getActivity().getApplicationContext(), getString(AppResources.string.service_key))) {
                    binding.toolbarChooseCountry.currentLocation.setVisibility(View.VISIBLE);
                    binding.toolbarChooseCountry.alertRegionsTitle.setText(regionName);
                }

                // Only when no region has been selected yet: the current region becomes the
                // selection. In normal mode this marks selectionChanged, so closing will navigate
                // home.
                if (Utils.getStringFromPref(context, getString(AppResources.string.selectedregion_key)).equals("") && regionIsoCode != null) {

                    if (!roiMode && !diplomaticMode) {
                        selectionChanged = true;
                    }

                    Utils.saveStringToPref(context, getString(AppResources.string.selectedregion_key), regionIsoCode);
                }

                if (regionIsoCode != null) {
                    final String[] isoCodes = {regionIsoCode};

                    // The flag request runs alongside loadRegions and has no failure handler. The
                    // flag is set only when the returned description equals the requested code.
                    Sytalin.getRegionInformationForRegions(context, isoCodes, 1).done(new DoneCallback<RegionInformation[]>() {
                        @Override
                        public void onDone(RegionInformation[] results) {
                            if (results[0].getBasicInformation() != null && results[0].getBasicInformation().getDescription().equals(isoCodes[0])) {
                                // Show the region flag
                                binding.toolbarChooseCountry.regionFlag.setImageBitmap(results[0].getBasicInformation().getFlag());
                            }
                        }
                    });
                }

                // Must run before loadRegions, because the matching passes there read the lists
                // this fills.
                loadSavedRegions();

                loadRegions(context, regionIsoCode, regionsOfInterest, diplomaticHostRegions);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                // On failure the title is cleared, but the region list is still loaded, with no
                // current region.
                binding.toolbarChooseCountry.alertRegionsTitle.setText("");

                loadSavedRegions();

                loadRegions(context, null, regionsOfInterest, diplomaticHostRegions);
            }
        });
    }

    /**
     * Only afterTextChanged acts: it filters the adapter with the whole current text. Typing
     * before the adapter exists has no effect.
     */
    private class CountrySearchWatcher implements TextWatcher {

        private final EditText searchInput;
        private final int inputType = 1;

        public CountrySearchWatcher(EditText searchInput) {
            this.searchInput = searchInput;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (regionAdapter != null)
                regionAdapter.filter(s.toString());
        }
    }

    /**
     * Same format and behaviour as loadDiplomaticHostRegions, reading the "roi" field of each
     * object into regionsOfInterest.
     */
    private void loadRegionsOfInterest() {
        try {
            String savedRegionsOfInterest = Utils.getStringFromPref(getActivity(), getString(AppResources.string.regions_of_interest_key));
            if (savedRegionsOfInterest.length() > 0) {
                JSONArray jSONArray = new JSONArray(savedRegionsOfInterest);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    regionsOfInterest.add(jSONObject.getString("roi"));
                }
            }
        } catch (JSONException e) {
            Log.e("getRegionsOfInterest", e.getMessage());
        }
    }
}
