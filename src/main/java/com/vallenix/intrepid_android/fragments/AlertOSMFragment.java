/*
 * Shows one incident in a full-screen dialog: its severity, date, heading, HTML body and advice,
 * its threat types in a list, and an osmdroid map. The map has a shaded circle and a marker for
 * each incident location, plus a marker at the device's last known position. onCreate points the
 * tile cache at the app cache directory. onCreateView binds the views, fills the text and the
 * threatTypes and locations lists from the incident, reads the last known location, then calls
 * centerMap. centerMap first rebuilds the overlays through clearOverlays and addOverlays, which
 * also refill alertPoints, and only then picks a zoom and center from how many points there are.
 */
package com.vallenix.intrepid_android.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.ThreatTypesAdapter;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Location;
import com.sytalin.sdk.Sytalin;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.ScaleBarOverlay;

public class AlertOSMFragment extends DialogFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.alert_date)
    TextView alert_date;
    @BindView(R.id.alert_threatlevel)
    TextView alert_threatlevel;
    @BindView(R.id.alert_subtitle)
    TextView alert_subtitle;
    @BindView(R.id.alert_body)
    TextView alert_body;
    @BindView(R.id.iw_alert_icon)
    ImageView alert_icon;
    @BindView(R.id.advice_body)
    TextView advice_body;
    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;
    @BindView(R.id.action_close)
    ImageView close;
    @BindView(R.id.osm_mapview)
    MapView mapView;

    private ThreatTypesAdapter threatAdapter;
    /**
     * Stays null if the fragment is built without newInstance; onCreateView then leaves the text
     * views and both lists empty.
     */
    private Incident incident = null;

    /**
     * Incident locations, cleared and refilled in each onCreateView; addOverlays draws one circle
     * and one marker per entry.
     */
    private final List<Location> locations = new ArrayList<>();
    private final List<CustomThreatType> threatTypes = new ArrayList<>();
    /**
     * Last known device position, or null when no provider has one or no location permission is
     * granted; centerMap falls back to it only when there are no alert points.
     */
    private android.location.Location currentLocation = null;

    /**
     * Refilled on every centerMap call: alertItems and alertPoints gain one entry per location,
     * and currentPositionItems gains at most one.
     */
    ArrayList<OverlayItem> alertItems = new ArrayList<>();
    ArrayList<GeoPoint> alertPoints = new ArrayList<>();
    ArrayList<OverlayItem> currentPositionItems = new ArrayList<>();

    private Utils.UlTagHandler tagHandler = new Utils.UlTagHandler();

    /**
     * Picks the view from the number of alert points. For two points (10, 20) and (12, 24), the
     * box spans 2 degrees of latitude and 4 of longitude, so zoomToSpan gets 4 and 8 and the
     * center is (11, 22). A single point is shown at zoom 10 and the method returns early. With no
     * points it uses the user's position at zoom 2, or (0, 0) at zoom 2 if there is no position.
     */
    private void centerMap() {
        if (mapView == null) {
            return;
        }

        // Must run first, because it fills alertPoints, which every branch below reads.
        clearOverlays();

        final MapController mapController = (MapController) mapView.getController();

        GeoPoint centerMapPoint;

        if (alertPoints.size() == 0 && currentLocation != null) {
            centerMapPoint = new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
            mapController.setZoom(2);
        } else if (alertPoints.size() > 0) {
            if (alertPoints.size() > 1) {
                BoundingBox bb = computeBoundingBox(alertPoints);

                // zoomToBox may run later, on the first layout, while setZoom and zoomToSpan act
                // on the map right away.
                mapController.setZoom(10);
                zoomToBox(bb);
                mapController.zoomToSpan(bb.getLatitudeSpan() * 2.0, bb.getLongitudeSpan() * 2.0);
                centerMapPoint = bb.getCenter();
            } else {
                GeoPoint point = alertPoints.get(alertPoints.size() - 1);

                if (point != null) {
                    mapController.setZoom(10);
                    mapController.setCenter(point);
                }

                return;
            }
        } else {
            centerMapPoint = new GeoPoint(0, 0);
            mapController.setZoom(2);
        }

        mapController.setCenter(centerMapPoint);
    }

    /**
     * Asks the enabled providers, from last to first, for a cached fix and keeps the first
     * non-null one. The permission check repeats for every provider. With neither fine nor coarse
     * permission, no provider is queried and the result is null.
     */
    private void loadLastKnownLocation() {
        android.location.Location userLocation = null;

        LocationManager mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);

        for (int i = providers.size() - 1; i >= 0; i--) {
            if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                userLocation = mLocationManager.getLastKnownLocation(providers.get(i));
            }

            if (userLocation != null) {
                break;
            }
        }

        this.currentLocation = userLocation;
    }

    /**
     * Seeds all four bounds from the first point, then widens them with each later one. For (10,
     * 20) and (12, 24) it returns north 12, east 24, south 10 and west 20. Null entries are
     * skipped.
     */
    private BoundingBox computeBoundingBox(final ArrayList<GeoPoint> geoPoints) {
        double mostNorth = 0.0, mostEast = 0.0, mostSouth = 0.0, mostWest = 0.0;

        for (int i = 0; i < geoPoints.size(); i++) {

            if (geoPoints.get(i) != null) {
                double lat = geoPoints.get(i).getLatitude();
                double lon = geoPoints.get(i).getLongitude();

                if (i == 0 || lat > mostNorth) {
                    mostNorth = lat;
                }

                if (i == 0 || lat < mostSouth) {
                    mostSouth = lat;
                }

                if (i == 0 || lon < mostWest) {
                    mostWest = lon;
                }

                if (i == 0 || lon > mostEast) {
                    mostEast = lon;
                }
            }
        }

        // mostNorthLatitude,mostEastLongitude,mostSouthLatitude,mostWestLongitude
        return new BoundingBox(mostNorth, mostEast, mostSouth, mostWest);
    }

    private void setIncident(final Incident incident) {
        this.incident = incident;
    }

    /**
     * zoomToBoundingBox needs a measured view, so a map with height 0 waits for its next global
     * layout. It then zooms once and unregisters the listener, so later layouts do not zoom again;
     * the removal method has a different name before Jelly Bean.
     */
    private void zoomToBox(final BoundingBox bb) {
        if (mapView.getHeight() > 0) {
            mapView.zoomToBoundingBox(bb, false);
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mapView.zoomToBoundingBox(bb, false);

                    ViewTreeObserver obs = mapView.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Each incident location gets a shaded circle of its radius and a severity marker, and the
     * user's position gets its own marker. The two item lists then become icon overlays, and a
     * scale bar is added last. Locations are filled only when incident is set, so reading its
     * severity here never meets a null incident.
     */
    private void addOverlays() {
        if (mapView == null) {
            return;
        }

        if (locations != null) {
            for (final Location location : locations) {
                GeoPoint point = new GeoPoint(location.getLocation().getLatitude(), location.getLocation().getLongitude());
                OverlayItem obj = new OverlayItem("", "", point);
                Drawable marker = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The theme-aware getDrawable overload exists from Lollipop on; older versions
                    // use the one-argument form.
                    marker = getResources().getDrawable(Utils.setAlertMapIcon(incident.getSeverity()), getActivity().getApplicationContext().getTheme());
                } else {
                    marker = getResources().getDrawable(Utils.setAlertMapIcon(incident.getSeverity()));
                }

                Polygon circle = new Polygon();

                double rMeters = location.getRadius().floatValue();
                ArrayList<GeoPoint> cGeoPoints = new ArrayList<>();

                // Approximates the radius as a 360-vertex polygon, one vertex per whole degree of
                // bearing; a radius of 500 gives 360 points, each 500 metres from the center.
                for (float bearing = 0; bearing < 360; bearing = bearing + 1) {
                    cGeoPoints.add(new GeoPoint(location.getLocation().getLatitude(), location.getLocation().getLongitude()).destinationPoint(rMeters, bearing));
                }

                circle.setPoints(cGeoPoints);
                circle.setStrokeColor(getResources().getColor(Utils.getSeverityStrokeColor(incident)));
                circle.setFillColor(getResources().getColor(Utils.getSeverityCircleFillColor(incident)));

                mapView.getOverlays().add(circle);

                if (marker != null) {
                    obj.setMarker(marker);
                    // Puts the icon's center, not its default anchor, on the location.
                    obj.setMarkerHotspot(OverlayItem.HotspotPlace.CENTER);
                }

                alertItems.add(obj);
                alertPoints.add(point);
            }
        }

        if (currentLocation != null) {
            GeoPoint point = new GeoPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
            OverlayItem obj = new OverlayItem("", "", point);
            Drawable marker = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                marker = getResources().getDrawable(R.drawable.osm_current_pos, getActivity().getApplicationContext().getTheme());
            } else {
                marker = getResources().getDrawable(R.drawable.osm_current_pos);
            }

            if (marker != null) {
                obj.setMarker(marker);
            }

            currentPositionItems.add(obj);
        }

        // Each icon overlay is added only when it has items.
        if (alertItems.size() > 0) {
            ItemizedIconOverlay itemOverlay = new ItemizedIconOverlay<>(getActivity(), alertItems, null);
            mapView.getOverlays().add(itemOverlay);
        }

        if (currentPositionItems.size() > 0) {
            ItemizedIconOverlay itemOverlay = new ItemizedIconOverlay<>(getActivity(), currentPositionItems, null);
            mapView.getOverlays().add(itemOverlay);
        }

        ScaleBarOverlay scaleBarOverlay = new ScaleBarOverlay(mapView);
        mapView.getOverlays().add(scaleBarOverlay);
    }

    /**
     * Empties the three item lists and then rebuilds them through addOverlays, so alertPoints is
     * current when centerMap reads it. It does nothing before the views are bound.
     */
    private void clearOverlays() {
        if (mapView == null) {
            return;
        }

        alertItems.clear();
        alertPoints.clear();
        currentPositionItems.clear();
        addOverlays();
    }

    /**
     * Can be called on any instance; it returns a new fragment that holds the incident and uses
     * the app theme in normal style, and leaves the receiver unchanged.
     */
    public AlertOSMFragment newInstance(final Incident incident){
        AlertOSMFragment fragment = new AlertOSMFragment();
        fragment.setIncident(incident);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // osmdroid sends this user agent with tile requests, and tiles are cached under a tiles
        // folder in the app cache directory.
        OpenStreetMapTileProviderConstants.setUserAgentValue("com.vallenix.intrepid_android");

        String tileDirectory = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();

        Configuration.getInstance().setOsmdroidTileCache(new File(tileDirectory + "/tiles/"));

        // The incident is set only through newInstance and is not saved, so a dialog restored
        // from saved state closes itself instead of showing an empty alert.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_osm_alert, container, false);
        ButterKnife.bind(this, view);

        mapView.getTileProvider().setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        mapView.setBuiltInZoomControls(false);
        mapView.setUseDataConnection(true);
        mapView.setMultiTouchControls(true);

        toolbar_overlay_title.setText(getString(R.string.title_alert_details));
        threatAdapter = new ThreatTypesAdapter(threatTypes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(threatAdapter);

        close.setImageResource(R.drawable.ic_arrow_left);

        // Clearing both lists first keeps a recreated view from showing entries twice.
        if (threatTypes != null && threatTypes.size() > 0) {
            threatTypes.clear();
        }

        if (locations != null && locations.size() > 0) {
            locations.clear();
        }

        try {
            if (incident != null) {
                alert_icon.setImageResource(Utils.setAlertIcon(incident.getSeverity()));
                alert_threatlevel.setText(Utils.getSeverityTitle(incident.getSeverity()));
                alert_date.setText(Utils.parseDate(incident.getDate()));
                alert_subtitle.setText(incident.getHeading());
                Utils.setHtml(incident.getContent(), alert_body, tagHandler);
                alert_body.setMovementMethod(LinkMovementMethod.getInstance());
                // The advice HTML has its br tags removed and every "h1" replaced with "h3", which
                // turns both opening and closing h1 tags into h3.
                Utils.setHtml(incident.getAdvice().replace("<br>", "").replace("h1", "h3"), advice_body, tagHandler);
                advice_body.setMovementMethod(LinkMovementMethod.getInstance());

                // The list is filled after setAdapter, so the adapter is told to redraw.
                threatTypes.addAll(Arrays.asList(incident.getCustomThreatTypes()));
                threatAdapter.notifyDataSetChanged();

                locations.addAll(Arrays.asList(incident.getLocations()));
            }
        } catch (Exception e) {}

        // Must come before centerMap, which draws the user marker and picks its fallback center
        // from currentLocation.
        loadLastKnownLocation();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after locations and currentLocation are set, so the circles, the markers and the
        // map view are all set in one pass.
        centerMap();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the dialog, and the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            dismiss();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
