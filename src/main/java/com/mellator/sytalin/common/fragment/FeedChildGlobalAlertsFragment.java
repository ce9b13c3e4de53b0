/*
 * Shows a worldwide incident feed as both a scrollable list and map markers, using the map and
 * alert handling of AlertsFragment. Incidents come either from newInstance or from a world-feed
 * fetch, and both paths store them with setIncidents. populateIncidents filters the stored
 * incidents by the saved severity filter into listedIncidents, passes that list to the adapter,
 * builds one marker item per incident location and hands the items, with the last known location,
 * to updateMap. It runs when the map reports ready and after each fetch, so onCreateView must
 * already have created the binding and the adapter. Tapping a list row or a marker's info window
 * marks the incident read and opens its alert.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.widget.NestedScrollView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.GlobalFeedIncidentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentCommonChildAlertsBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.CustomMapAlertClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class FeedChildGlobalAlertsFragment extends AlertsFragment {

    private FragmentCommonChildAlertsBinding binding;
    private GlobalFeedIncidentsAdapter feedAdapter;
    /**
     * Region name map passed in through newInstance and given to the adapter on each populate;
     * null until set.
     */
    private LinkedHashMap translatedRegions = null;
    /**
     * Numeric severity threshold handed to showAlert when an incident is opened; it starts at
     * MEDIUM's value and newInstance replaces it.
     */
    private Integer minSeverity = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);
    /**
     * Incidents that passed the severity filter; the list rows and the map markers are both built
     * from it.
     */
    private List<Incident> listedIncidents = new ArrayList<>();
    /**
     * Location read on each populate and passed to both the adapter and updateMap.
     */
    private Location lastLocation = null;


    /**
     * A null incident is ignored; otherwise the incident is marked read before its alert is shown
     * with the current threshold.
     */
    private void openIncident(Context context, Incident incident) {
        if (incident != null) {
            markIncidentRead(context, incident);
            showAlert(incident, minSeverity);
        }
    }
    /**
     * On success the incidents are stored first, so a later onMapReady can list them again, and
     * then listed. On failure only the empty view and the spinner change, so listedIncidents keeps
     * what it held, which after refresh is nothing.
     */
    private void fetchWorldFeed(Boolean showRefreshProgress){

        binding.swipeLayout.setRefreshing(showRefreshProgress);

        Sytalin.getIncidentWorldFeed(getActivity())
                .done(new DoneCallback<Incident[]>() {
                    @Override
                    public void onDone(final Incident incidents[]) {
                        setIncidents(incidents);
                        populateIncidents(incidents);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Called by newInstance before the fragment is attached: the incidents and safety checks go to
     * the base class, and the region map and threshold go to this class's fields.
     */
    private void applyArguments(Incident[] incidents, LinkedHashMap translatedRegions, Integer minSeverity, SafetyCheck[] checks) {
        setIncidents(incidents);
        setSafetyChecks(checks);
        this.translatedRegions = translatedRegions;
        this.minSeverity = minSeverity;
    }

    /**
     * The read flag is set locally and the list is redrawn before syncFeedback is called, so the
     * row shows its new read state first.
     */
    private  void markIncidentRead(Context context, Incident incident) {
        incident.getFeedback(context).setIsRead(true);
        feedAdapter.notifyDataSetChanged();
        incident.syncFeedback(context);
    }


    /**
     * Refills listedIncidents, so a feed that arrives after the map is ready is not listed twice.
     */
    private void populateIncidents(Incident[] incidents){
        // Feed callbacks can arrive after the fragment has lost its activity; without one there is
        // no context for the location or the preferences, so nothing is updated.
        if (getActivity() == null) {
            return;
        }
        this.lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        feedAdapter.setCurrentLocation(lastLocation);
        feedAdapter.setTranslatedRegions(translatedRegions);

        // onCreateView can write this preference as a JSON array such as ["LOW","MEDIUM","HIGH"],
        // and matching is by substring: a MEDIUM incident is kept because the string contains
        // MEDIUM. A null preference keeps every incident.
        String filters = Utils.getStringFromPref(getActivity(), "alertfilter");
        listedIncidents.clear();
        if(incidents!=null) {
            for (int i = 0; i < incidents.length; i++) {
                if(filters!=null){
                    if (filters.contains(incidents[i].getSeverity().toString())) {
                        listedIncidents.add(incidents[i]);
                    }
                }
                else {
                    listedIncidents.add(incidents[i]);
                }
            }
        }
        // The empty view shows both when there are no incidents and when the filter removes all of
        // them.
        if (listedIncidents.size() < 1)
            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
        else
            binding.emptyResponseAlerts.setVisibility(View.GONE);
        feedAdapter.setData(listedIncidents);
        this.binding.swipeLayout.setRefreshing(false);
        // Markers are rebuilt from the filtered list, so the map shows the same incidents as the
        // list.
        updateMap(lastLocation, buildMapItems());
    }

    /**
     * Returns one cluster item for each location of each listed incident. The locations of one
     * incident share a single bitmap, which combines its severity marker with a threat-type icon
     * layer. The three severity drawables are loaded once and reused for every incident.
     */
    private List buildMapItems() {

        List<CustomMapClusterItem> mapItems = new ArrayList<>();
        if (listedIncidents != null) {
            Drawable tt_dummy_map = getResources().getDrawable(AppResources.drawable.tt_dummy_map);

            LayerDrawable tt_high_map = (LayerDrawable) getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.HIGH));
            LayerDrawable tt_medium_map = (LayerDrawable) getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.MEDIUM));
            LayerDrawable tt_low_map = (LayerDrawable) getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.LOW));

            for (Incident incident : listedIncidents) {
                // Each incident's icon gets its own bitmap, sized from the low-severity icon.
                Bitmap incidentBitmap = Bitmap.createBitmap(tt_low_map.getIntrinsicWidth(), tt_low_map.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(incidentBitmap);

                // A severity other than HIGH, MEDIUM or LOW falls back to the low marker.
                LayerDrawable severityDrawable = tt_low_map;

                if (incident.getSeverity() == Incident.Severity.HIGH)
                    severityDrawable = tt_high_map;
                else if (incident.getSeverity() == Incident.Severity.MEDIUM)
                    severityDrawable = tt_medium_map;
                else if (incident.getSeverity() == Incident.Severity.LOW)
                    severityDrawable = tt_low_map;

                // The same LayerDrawable is reused for every incident of that severity, so the
                // threat-type layer is first reset to the placeholder; without this, a custom icon
                // set for an earlier incident would be drawn again. A failure is logged and
                // drawing goes on with whatever layer is already set.
                try {
                    severityDrawable.mutate();
                    severityDrawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, tt_dummy_map);
                } catch (Exception err) {
                    Log.e("FeedChildGlobalAlerts", err.getMessage() + "\n" + Log.getStackTraceString(err));
                }

                CustomThreatType customThreatTypes[] = incident.getCustomThreatTypes();
                // When the incident has custom threat types, the priority icon is scaled to the
                // placeholder's size and replaces the threat-type layer. A null icon leaves the
                // placeholder in place.
                if (customThreatTypes != null && customThreatTypes.length > 0) {
                    Bitmap prioIcon = Utils.parseCustomThreatTypePrioIcon(customThreatTypes);
                    if (prioIcon != null) {
                        try {
                            Resources res = getResources();
                            prioIcon = Bitmap.createScaledBitmap(prioIcon, tt_dummy_map.getIntrinsicWidth(), tt_dummy_map.getIntrinsicHeight(), true);
                            Drawable threatTypeDrawable = new BitmapDrawable(res, prioIcon);
                            severityDrawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, threatTypeDrawable);
                        } catch (Exception ex) {
                            Log.e("FeedChildGlobalAlerts", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                        }
                    }
                }

                // Drawing copies the drawable's current layers into this incident's own bitmap, so
                // later layer changes for other incidents don't alter it.
                severityDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                severityDrawable.draw(canvas);
                // An incident with several locations yields several markers; each location's
                // description becomes the title and its radius goes to the cluster item.
                com.sytalin.sdk.Location[] locations = incident.getLocations();
                for (com.sytalin.sdk.Location location : locations) {
                    Map<String, Object> item = new HashMap<String, Object>();
                    item.put("incident", incident);
                    double latitude = location.getLocation().getLatitude();
                    double longitude = location.getLocation().getLongitude();
                    LatLng posLatLng = new LatLng(latitude, longitude);
                    MarkerOptions markerOptions = new MarkerOptions();
                    String title = location.getDescription();

                    mapItems.add(new CustomMapAlertClusterItem(posLatLng, (Incident) incident, title, BitmapDescriptorFactory.fromBitmap(incidentBitmap), location.getRadius()));
                }
            }
        }
        return mapItems;
    }

    /**
     * The data is set directly on the new instance through applyArguments rather than placed in a
     * Bundle.
     */
    public static FeedChildGlobalAlertsFragment newInstance(Incident[] incidents, LinkedHashMap<String, String> translatedRegions, Integer minSeverty, SafetyCheck[] safetyChecks){
        FeedChildGlobalAlertsFragment f = new FeedChildGlobalAlertsFragment();
        f.applyArguments(incidents, translatedRegions, minSeverty, safetyChecks);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onDetach();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonChildAlertsBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        // A re-created view starts with an empty list; populateIncidents refills it once the map
        // is ready.
        if(listedIncidents.size() > 0){
            listedIncidents.clear();
        }

        // The adapter receives the progress bar and the list that populateIncidents and refresh
        // fill.
        feedAdapter = new GlobalFeedIncidentsAdapter(view.getContext(), binding.progressBar, listedIncidents);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(feedAdapter);
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the distance from the bottom of the scroll view's last child to the
                // bottom of the visible area, so 0 means the end was reached; for example, child
                // bottom 2400, height 800 and scrollY 1600 give 0.
                View view = (View) binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1);

                int diff = (view.getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView.getScrollY()));

                if (diff == 0) {
                    // your pagination code
                    boolean hasMoreItems = GlobalFeedIncidentsAdapter.showNext();
                    // The list is redrawn only when the adapter's static showNext returns true.
                    if(hasMoreItems)
                        feedAdapter.notifyDataSetChanged();
                    binding.nestedScrollView.scrollTo(0, view.getBottom());
                }
            }
        });

        feedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                Incident incident = feedAdapter.getItem(position);
                Context context = getActivity().getApplicationContext();
                openIncident(context, incident);
            }
        });
        // Resolves the theme's colorPrimaryDark attribute to a color value for the refresh
        // spinner; setColorSchemeColors takes an array, so a one-element array holds it.
        int[] attr = new int[1];

        TypedValue value = new TypedValue();

        view.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, value, true);
        attr[0] = value.data;

        binding.swipeLayout.setColorSchemeColors(attr);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        String filters = Utils.getStringFromPref(getActivity(), "alertfilter");

        // An empty stored filter is replaced with all three severities as a JSON array, so later
        // filtering keeps everything. A null filter is left unchanged, and populateIncidents also
        // treats it as no filtering.
        if(filters!=null&&filters.equals("")){
            List<String> tempFilters = new ArrayList<>();
            tempFilters.add("LOW");
            tempFilters.add("MEDIUM");
            tempFilters.add("HIGH");
            String jstr = new Gson().toJson(tempFilters);
            Utils.saveStringToPref(getActivity(), "alertfilter", jstr);
        }

        return view;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The callback is assigned before setupMap and super.onViewCreated run. onMapReady lists
        // the stored incidents, which are either those from newInstance or the last fetched feed.
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                populateIncidents(getIncidents());
            }

            @Override
            public void onMapReadyError(String status) {
                Log.e("FeedChildGlobalAlerts","onMapReadyError: " + status);
            }

            @Override
            public void onMapSearchButtonClick() {
                refresh(true);
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem  alertItem) {
                // buildMapItems only creates CustomMapAlertClusterItem objects, and this cast
                // relies on that.
                CustomMapAlertClusterItem mapItem = (CustomMapAlertClusterItem) alertItem;
                Incident incident = mapItem.getIncident();
                Context context = getActivity().getApplicationContext();
                openIncident(context, incident);
            }
        };

        setupMap(null, 0, 7.0f, -1, true, 2.0f, false);
        super.onViewCreated(view, savedInstanceState);
    }


    public void refresh(Boolean showRefreshProgress) {
        // The list is emptied and pushed to the adapter before fetching, so old items disappear
        // during the load. populateIncidents refills it when the feed arrives.
        listedIncidents.clear();
        feedAdapter.setData(listedIncidents);
        refreshMapSearchBtn();
        fetchWorldFeed(showRefreshProgress);
    }
}
