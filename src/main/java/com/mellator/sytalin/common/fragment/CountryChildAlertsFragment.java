/*
 * Shows the incidents of the region saved in preferences as a paged list and as map markers, and
 * opens an incident's alert when a row or a marker info window is tapped. Initial incidents come
 * through newInstance and are stored by applyData. Once the map reports ready, showIncidents
 * copies them into listedIncidents, the list the adapter was built on, redraws the list and hands
 * markers from buildMapItems to updateMap. A swipe or the map search button runs refresh, which
 * empties the list and fetches region information again through loadRegionInfo, whose success path
 * ends in the same showIncidents. Both tap paths meet in openIncident, which marks the incident
 * read before showing it.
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
import com.mellator.sytalin.common.adapters.CountryIncidentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentCommonChildAlertsBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.CustomMapAlertClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Alerts tab for the selected region. It lists recent incidents and plots each incident location
 * as a map marker. The list and the map both read listedIncidents.
 */
public class CountryChildAlertsFragment extends AlertsFragment {

    private FragmentCommonChildAlertsBinding binding;
    private CountryIncidentsAdapter adapter;
    /**
     * Region name translations handed to the adapter on every showIncidents call; set only through
     * applyData.
     */
    private LinkedHashMap translatedRegions = null;
    /**
     * Severity passed to showAlert for every opened incident; starts at the numeric value for
     * MEDIUM and is replaced by applyData.
     */
    private Integer defaultSeverity = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);
    /**
     * Same list object the adapter receives in onCreateView, so filling or clearing it here
     * changes what the list shows after notifyDataSetChanged; buildMapItems reads it too.
     */
    private List listedIncidents = new ArrayList<>();
    private Location lastLocation = null;

    /**
     * A null incident is ignored. The incident is marked read first and then shown with
     * defaultSeverity, so its list row is redrawn as read before the alert opens.
     */
    private void openIncident(Context context, Incident incident) {
        if (incident != null) {
            this.markIncidentRead(context, incident);
            this.showAlert(incident, this.defaultSeverity);
        }
    }

    /**
     * Fetches the region stored under the selected-region preference key as a one-element array,
     * and only results[0] is read back. On success with recent incidents, those incidents are
     * stored through setIncidents and displayed. A null incident array or a failed request shows
     * the empty view and stops the spinner that loadingSpinner may have started.
     */
    private void loadRegionInfo(Boolean loadingSpinner) {
        binding.swipeLayout.setRefreshing(loadingSpinner);
        Context context = getActivity().getApplicationContext();
        String[] selectedRegions = {Utils.getStringFromPref(getActivity(), getString(AppResources.string.selectedregion_key))};
        Sytalin.getRegionInformationForRegions(context, selectedRegions, 4)
                .done(new DoneCallback<RegionInformation[]>() {
                    @Override
                    public void onDone(RegionInformation[] results) {
                        if (results[0].getRecentIncidents() != null) {
                            setIncidents(results[0].getRecentIncidents());
                            showIncidents(results[0].getRecentIncidents());
                        } else {
                            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error error) {
                        binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Runs from newInstance before the fragment is attached, so the data goes into fields and the
     * inherited incident and safety-check setters rather than into the arguments Bundle.
     */
    private void applyData(Incident[] incidentsIn, LinkedHashMap<String, String> translatedRegionsIn, Integer severityIn, SafetyCheck[] safetyChecks) {
        this.setIncidents(incidentsIn);
        this.setSafetyChecks(safetyChecks);
        this.translatedRegions = translatedRegionsIn;
        this.defaultSeverity = severityIn;
    }

    /**
     * The read flag is set locally and the adapter redrawn before syncFeedback, so the row changes
     * at once and the sync carries the updated flag.
     */
    private void markIncidentRead(Context context, Incident incident) {
        incident.getFeedback(context).setIsRead(true);
        adapter.notifyDataSetChanged();
        incident.syncFeedback(context);
    }

    /**
     * Refreshes the last known location on the adapter, replaces listedIncidents with the given
     * array (null counts as empty), toggles the empty view, stops the refresh spinner and redraws
     * the map from the new list. Example: three incidents give three rows and, through
     * buildMapItems, one marker per incident location.
     */
    private void showIncidents(Incident[] result) {
        Context context = getActivity().getApplicationContext();
        this.lastLocation = Utils.getLastKnownLocation(context);
        adapter.setCurrentLocation(this.lastLocation);
        adapter.setTranslatedRegions(this.translatedRegions);

        // Cleared before copying so repeated calls never append to the previous result.
        if (listedIncidents.size() > 0)
            listedIncidents.clear();

        if (result != null) {
            for (int i = 0; i < result.length; ++i) {
                listedIncidents.add(result[i]);
            }
        }

        if (listedIncidents.size() < 1) {
            this.binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
        } else {
            this.binding.emptyResponseAlerts.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);
        // updateMap runs only after the list is filled, because buildMapItems reads
        // listedIncidents rather than result.
        this.updateMap(this.lastLocation, this.buildMapItems());
    }

    /**
     * Builds one cluster item per incident location, so an incident with three locations gives
     * three markers with the same icon. Each incident's icon is drawn into its own bitmap, sized
     * from the low-severity drawable.
     */
    private List buildMapItems() {
        List mapItems = new ArrayList();
        // The placeholder's intrinsic size also sets the size that custom threat icons are scaled
        // to.
        Drawable dummyIcon = this.getResources().getDrawable(AppResources.drawable.tt_dummy_map);
        LayerDrawable markerHigh = (LayerDrawable) this.getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.HIGH));
        LayerDrawable markerMed = (LayerDrawable) this.getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.MEDIUM));
        LayerDrawable markerLow = (LayerDrawable) this.getResources().getDrawable(Utils.getAlertMapIcon(Incident.Severity.LOW));

        Incident incident;
        for (Iterator iterator = listedIncidents.iterator(); iterator.hasNext(); ) {
            incident = (Incident) iterator.next();
            // A fresh bitmap per incident, because it holds that incident's rendered marker and is
            // shared by all of its location items.
            Bitmap bmp = Bitmap.createBitmap(markerLow.getIntrinsicWidth(), markerLow.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            LayerDrawable marker;
            if (incident.getSeverity() == Incident.Severity.HIGH) {
                marker = markerHigh;
            } else if (incident.getSeverity() == Incident.Severity.MEDIUM) {
                marker = markerMed;
            } else {
                marker = markerLow;
            }

            // The three LayerDrawables are reused across incidents, so the icon layer is reset to
            // the placeholder each time; otherwise a custom icon set for an earlier incident of
            // the same severity would carry over. Failures are logged and the marker is still
            // drawn.
            try {
                marker.mutate();
                marker.setDrawableByLayerId(AppResources.id.threattype_map_icon, dummyIcon);
            } catch (Exception ex) {
                Log.e("CountryChildAlerts", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            }

            CustomThreatType[] customThreatTypes = incident.getCustomThreatTypes();
            // A custom icon replaces the placeholder only when the threat types yield a bitmap; it
            // is scaled to the placeholder's intrinsic size so it fills the same slot.
            if (customThreatTypes != null && customThreatTypes.length > 0) {
                Bitmap iconBitmap = Utils.parseCustomThreatTypePrioIcon(customThreatTypes);
                if (iconBitmap != null) {
                    try {
                        Resources res = getResources();
                        Bitmap resized = Bitmap.createScaledBitmap(iconBitmap, dummyIcon.getIntrinsicWidth(), dummyIcon.getIntrinsicHeight(), true);
                        BitmapDrawable drawableIcon = new BitmapDrawable(res, resized);
                        marker.setDrawableByLayerId(AppResources.id.threattype_map_icon, drawableIcon);
                    } catch (Exception ex) {
                        Log.e("CountryChildAlerts", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    }
                }
            }

            // Bounds cover the whole bitmap, whatever the severity drawable's own size.
            marker.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            marker.draw(canvas);
            // Every location of the incident gets its own cluster item carrying the incident, the
            // location description as title and its radius, all with the same rendered bitmap; an
            // incident with zero locations adds no marker.
            com.sytalin.sdk.Location[] locations = incident.getLocations();
            int locationCount = locations.length;

            for (int i = 0; i < locationCount; ++i) {
                com.sytalin.sdk.Location location = locations[i];
                double lat = location.getLocation().getLatitude();
                double lng = location.getLocation().getLongitude();
                LatLng position = new LatLng(lat, lng);
                String title = location.getDescription();
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bmp);
                float radius = location.getRadius();
                mapItems.add(new CustomMapAlertClusterItem(position, incident, title, icon, radius));
            }
        }

        return mapItems;
    }

    /**
     * Data is applied directly to the new instance rather than through setArguments.
     */
    public static CountryChildAlertsFragment newInstance(Incident[] incidents, LinkedHashMap<String, String> translatedRegions, Integer defaultSeverity, SafetyCheck[] safetyChecks) {
        CountryChildAlertsFragment f = new CountryChildAlertsFragment();
        f.applyData(incidents, translatedRegions, defaultSeverity, safetyChecks);
        return f;
    }

    /**
     * Clears the list and redraws before fetching, so old rows disappear while the request runs;
     * the map search button is refreshed and its radius reset to 0 before the new request starts.
     */
    private void refresh(Boolean loadingSpinner) {
        listedIncidents.clear();
        adapter.notifyDataSetChanged();
        this.refreshMapSearchBtn();
        this.setMapSearchRadius(0);
        this.loadRegionInfo(loadingSpinner);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.onDetach();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonChildAlertsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // The list outlives the view, so it is emptied when the view is rebuilt and refilled only
        // through showIncidents.
        if (listedIncidents.size() > 0)
            listedIncidents.clear();

        // The adapter is built on listedIncidents, which showIncidents and refresh later fill and
        // clear.
        this.adapter = new CountryIncidentsAdapter(rootView.getContext(), binding.progressBar, this.listedIncidents);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        // When scrolled to the bottom, show the next page of incidents
        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // The last child is the scroll content, and diff is its bottom minus the
                // viewport's bottom edge. Example: content bottom 2400, viewport height 800 and
                // scrollY 1600 give diff 0, the very bottom, while scrollY 1500 gives 100 and
                // nothing happens.
                View view = binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1);
                int diff = view.getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView.getScrollY());
                if (diff == 0) {
                    // The list is redrawn only when the adapter adds a page.
                    if (adapter.showNext()) {
                        adapter.notifyDataSetChanged();
                    }

                    // Scrolls to the content bottom as measured before any newly added page is
                    // laid out.
                    binding.nestedScrollView.scrollTo(0, view.getBottom());
                }

            }
        });

        // Taps resolve the incident from the adapter position and then open it the same way a
        // marker info-window tap does.
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            public void setOnItemClick(View view, int position) {
                Incident incident = adapter.getItem(position);
                Context context = getActivity().getApplicationContext();
                openIncident(context, incident);
            }
        });

        TypedValue typedValue = new TypedValue();
        Context context = rootView.getContext();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs true, typedValue.data holds the final colorPrimaryDark color, used as
        // the spinner's single color.
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        int[] swipeColors = new int[]{typedValue.data};
        binding.swipeLayout.setColorSchemeColors(swipeColors);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // A swipe always shows the spinner while reloading.
                refresh(true);
            }
        });
        return rootView;
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The callback is assigned before setupMap and super.onViewCreated, so it is in place when
        // the base map setup starts.
        this.mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) {
                // Every item built by buildMapItems is a CustomMapAlertClusterItem, so the cast
                // holds for markers from this fragment.
                Incident incident = ((CustomMapAlertClusterItem) item).getIncident();
                Context context = getActivity().getApplicationContext();
                openIncident(context, incident);
            }

            @Override
            public void onMapReady() {
                // Once the map is ready, the stored incidents are shown, which also builds the
                // markers that updateMap needs.
                showIncidents(getIncidents());
            }

            @Override
            public void onMapReadyError(String error) {
                Log.e("CountryChildAlerts", "onMapReadyError: " + error);
            }

            @Override
            public void onMapSearchButtonClick() {
                refresh(true);
            }
        };
        this.setupMap(null, 0, 7F, 100, false, -1F, false);
        super.onViewCreated(view, savedInstanceState);
    }
}
