/*
 * Shows the incident feed as a list and as map markers, keeping only incidents whose severity
 * appears in the string saved under the "alertfilter" preference. newInstance stores incidents,
 * safety checks, translated regions, minSeverity and a pending incident key through restoreState
 * before any view exists. onCreateView builds the adapter over the shared alerts list, and
 * onViewCreated installs a map callback whose onMapReady renders the stored incidents.
 * loadIncidents fetches the feed and hands it to showIncidents, which refills alerts, updates the
 * adapter and map, and opens the pending incident once. Selecting an incident from the list or the
 * map marks it read, syncs that feedback and shows it with minSeverity.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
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
import com.mellator.sytalin.common.adapters.MyFeedIncidentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentCommonChildAlertsBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.CustomMapAlertClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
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

public class FeedChildMyAlertsFragment extends AlertsFragment {
    private FragmentCommonChildAlertsBinding binding;
    private MyFeedIncidentsAdapter adapter;
    private String pendingIncidentKey = null;
    /**
     * Starts at the numeric value of MEDIUM until restoreState replaces it; it is only passed on
     * to showAlert.
     */
    private Integer minSeverity = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);
    private LinkedHashMap translatedRegions = null;
    /**
     * The same list instance is given to the adapter in onCreateView and refilled in place by
     * showIncidents, and buildMapItems reads it, so the list and the map show the same filtered
     * incidents.
     */
    private List alerts = new ArrayList();
    private Map regionCache = new HashMap();
    private Location currentLocation = null;

    /**
     * A null incident is ignored; otherwise the read flag is set before showAlert runs.
     */
    private void onIncidentSelected(final Context inst, final Incident incident) {
        if (incident != null) {
            markIncidentRead(inst, incident);
            showAlert(incident, minSeverity);
        }

    }

    /**
     * isRefresh only controls the spinner. On success the raw feed is stored with setIncidents
     * before filtering, so onMapReady can render it again later. On failure the empty message is
     * shown and the spinner stopped, leaving alerts as they were.
     */
    private void loadIncidents(Boolean isRefresh) {
        binding.swipeLayout.setRefreshing(isRefresh);
        Sytalin.getIncidentFeed(this.getActivity())
                .done(new DoneCallback<Incident[]>() {
                    @Override
                    public void onDone(Incident[] incidents) {
                        setIncidents(incidents);
                        showIncidents(incidents);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error rejection) {
                        binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Called from newInstance before the view exists, so it only stores values. pendingIncidentKey
     * waits for the first showIncidents call.
     */
    private void restoreState(Incident[] incidents, String incidentKey, LinkedHashMap localizedRegions, Integer minSeverity, SafetyCheck[] safetyChecks) {
        setIncidents(incidents);
        setSafetyChecks(safetyChecks);

        this.pendingIncidentKey = incidentKey;
        this.translatedRegions = localizedRegions;
        this.minSeverity = minSeverity;
    }

    /**
     * The flag is set locally and the adapter notified so the row redraws at once; syncFeedback
     * then sends the change on.
     */
    private void markIncidentRead(final Context inst, final Incident incident) {
        incident.getFeedback(inst).setIsRead(Boolean.TRUE);
        adapter.notifyDataSetChanged();

        incident.syncFeedback(inst);
    }

    private void showIncidents(Incident[] incidents) {
        // getActivity is null once the fragment is detached, for example when the feed answers
        // after the user has left, so rendering stops here.
        if (getActivity() == null) {
            return;
        }
        currentLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());

        adapter.setCurrentLocation(currentLocation);
        adapter.setTranslatedRegions(translatedRegions);

        String  alertString= Utils.getStringFromPref(getActivity(),"alertfilter");
        alerts.clear();
        if(incidents!=null) {
            // Refills the same alerts list, emptied just above, rather than replacing it.
            for (int i = 0; i < incidents.length; i++) {
                if(alertString!=null)
                {
                    // Substring match on the raw stored string: with ["LOW","HIGH"] saved, an
                    // incident whose severity prints as HIGH is kept and a MEDIUM one dropped.
                    // When no preference is stored at all, every incident is kept.
                    if (alertString.contains(incidents[i].getSeverity().toString()))
                    {
                        this.alerts.add(incidents[i]);
                    }
                }
                else
                {
                    this.alerts.add(incidents[i]);
                }
            }
        }
        if(alerts.size() < 1)
        {
            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
        }else
        {
            binding.emptyResponseAlerts.setVisibility(View.GONE);
        }
        adapter.setData(alerts);
        binding.swipeLayout.setRefreshing(false);
        // Markers are rebuilt from the filtered alerts, not from the full incidents array.
        updateMap(currentLocation,buildMapItems());

        // Searches the unfiltered incidents array, so a pending incident opens even when the
        // filter hides it from the list. The key is cleared afterwards so it opens only once.
        if (pendingIncidentKey != null ) {
            for (Incident incident: incidents) {
                if (incident.getKey().equals(pendingIncidentKey) && getActivity() != null) {
                    final Context inst=getActivity().getApplicationContext();
                    onIncidentSelected(inst, incident);

                }
            }
            pendingIncidentKey = null;
        }
    }

    /**
     * Builds one cluster item per location of each alert, so an incident with three locations
     * gives three markers. Each icon starts as the severity's layered drawable, has its
     * threat-type layer replaced by the dummy image and then, when a custom icon decodes, by that
     * icon scaled to the dummy's size. The result is drawn into a bitmap for the marker.
     */
    private List buildMapItems()
    {

        List items = new ArrayList();
        if(this.alerts != null) {
            for (Object _alert : this.alerts) {
                Incident alert = (Incident) _alert;
                for (com.sytalin.sdk.Location loc : alert.getLocations()) {
                    LatLng locaction = new LatLng(loc.getLocation().getLatitude(), loc.getLocation().getLongitude());
                    // Get icon for alert item
                    LayerDrawable customDrawable = (LayerDrawable) getResources().getDrawable(Utils.getAlertMapIcon(alert.getSeverity()));
                    Drawable dummyDrawable = getResources().getDrawable(AppResources.drawable.tt_dummy_map);
                    try
                    {
                        // set dummy image as threat type icon
                        customDrawable.mutate();
                        customDrawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, dummyDrawable);
                    }catch(Exception ex)
                    {
                        Log.e("FeedChildMyAlerts", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    }
                    CustomThreatType[] threatTypes = alert.getCustomThreatTypes();
                    if(threatTypes != null && threatTypes.length > 0)
                    {
                        // get threat type icon
                        Bitmap customThreatTypeIcon = Utils.parseCustomThreatTypePrioIcon(threatTypes);
                        if(customThreatTypeIcon != null) {
                            try {
                                // create images drawable
                                Bitmap scaledCustomThreatTypeIcon = Bitmap.createScaledBitmap(customThreatTypeIcon, dummyDrawable.getIntrinsicWidth(), dummyDrawable.getIntrinsicHeight(), true);
                                BitmapDrawable customThreatTypeIconDrawable = new BitmapDrawable(getResources(), scaledCustomThreatTypeIcon);
                                // set image as threat type icon
                                customDrawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, customThreatTypeIconDrawable);
                            }catch(Exception ex)
                            {
                                Log.e("FeedChildMyAlerts", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            }
                        }
                    }
                    // create BitmapDescriptor with threat type icon

                    Bitmap bmpIcon = Bitmap.createBitmap(customDrawable.getIntrinsicWidth(), customDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmpIcon);
                    customDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    customDrawable.draw(canvas);
                    BitmapDescriptor bdIcon = BitmapDescriptorFactory.fromBitmap(bmpIcon);

                    CustomMapAlertClusterItem mapItem = new CustomMapAlertClusterItem(
                            locaction,
                            alert,
                            loc.getDescription(),
                            bdIcon,
                            loc.getRadius().floatValue());
                    items.add(mapItem);
                }

            }
        }
        return items;
    }
    public static FeedChildMyAlertsFragment newInstance(Incident[] incidents, String incidentKey,LinkedHashMap<String, String> localizedRegions, Integer minSeverity, SafetyCheck[] safetyChecks) {
        final FeedChildMyAlertsFragment inst = new FeedChildMyAlertsFragment();
        inst.restoreState(incidents, incidentKey, localizedRegions, minSeverity, safetyChecks);
        return inst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            this.onDetach();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonChildAlertsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The fragment instance can outlive its view, so leftover alerts are cleared before a new
        // adapter is built on the list.
        if(!alerts.isEmpty())
        {
            alerts.clear();
        }

        adapter = new MyFeedIncidentsAdapter(view.getContext(),binding.progressBar, alerts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);

        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // diff is the bottom of the last child minus the bottom of the visible area; 0
                // means the user has scrolled to the very end. Only then is the next page
                // requested, with a redraw when showNext returns true, and the view is pinned to
                // the bottom.
                View view = binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1);
                int diff = (view.getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView.getScrollY()));
                if (diff == 0) {
                    boolean result = MyFeedIncidentsAdapter.showNext();
                    if(result) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.nestedScrollView.scrollTo(0, view.getBottom());
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View v, int pos) {
                Incident incident = (Incident) adapter.getItem(pos);
                final Context inst = getActivity().getApplicationContext();
                onIncidentSelected(inst, incident);
            }
        });
        // Resolves the theme's colorPrimaryDark attribute to a color int, which is then used as
        // the spinner color.
        int[] attrs = {AppResources.attr.colorPrimaryDark};
        TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attrs[0], typedValue, true);
        attrs = new int[] {typedValue.data};
        binding.swipeLayout.setColorSchemeColors(attrs);

        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(Boolean.TRUE);
            }
        });



        // An empty saved filter is replaced by a JSON list of LOW, MEDIUM and HIGH, so all
        // severities pass. A missing preference is left unset.
        String alertString = Utils.getStringFromPref(getActivity(),"alertfilter");
        if(alertString != null && alertString.equals("")) {
            ArrayList<String> selectedSeverities = new ArrayList<String>();
            selectedSeverities.add("LOW");
            selectedSeverities.add("MEDIUM");
            selectedSeverities.add("HIGH");
            Gson gson = new Gson();
            String str = gson.toJson(selectedSeverities);
            Utils.saveStringToPref(getActivity(), "alertfilter", str);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onMapReady renders getIncidents, the array stored by restoreState or loadIncidents, so
        // an instance made by newInstance shows its data without fetching. Tapping a marker's info
        // window selects that incident, and the map search button triggers a refresh.
        this.mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem mapItem) {
                Incident incident = ((CustomMapAlertClusterItem)mapItem).getIncident();
                onIncidentSelected(getActivity().getApplicationContext(), incident);
            }

            @Override
            public void onMapReady() {
                showIncidents(getIncidents());
            }

            @Override
            public void onMapReadyError(String msg) {
                Log.e("FeedChildMyAlerts", "onMapReadyError: " + msg);
            }

            @Override
            public void onMapSearchButtonClick() {
                refresh(Boolean.TRUE);
            }
        };
        setupMap(null, 0, 7.0F, -1, Boolean.TRUE,-1.0F,Boolean.FALSE);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empties the list and adapter first so old rows disappear while the new feed loads.
     */
    public void refresh(Boolean isRefresh)
    {
        alerts.clear();
        adapter.setData(alerts);
        refreshMapSearchBtn();
        loadIncidents(isRefresh);
    }
}
