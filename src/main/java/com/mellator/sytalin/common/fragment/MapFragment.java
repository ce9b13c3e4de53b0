/*
 * Hosts a Google map view, plots caller-supplied cluster items as clustered markers with optional
 * alert circles and a route line, and positions the camera over them. The host calls setupMap
 * first; onViewCreated then starts the MapView and asks for the map, and onMapReady builds the
 * ClusterManager and its renderer before calling mapCallback.onMapReady so the host can call
 * updateMap. Each updateMap clears all overlays, re-adds the items while collecting their
 * positions in mapPoints, then either centers on a search circle or frames the collected points.
 * Camera-idle events track the camera target so the search button can hand that target back as
 * mapSearchLocation for the next updateMap.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.CustomMapAlertClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterRenderer;
import com.mellator.sytalin.common.utils.CustomMapView;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapFragment extends RootFragment implements OnMapReadyCallback, ClusterManager.OnClusterItemInfoWindowClickListener<CustomMapClusterItem>, ClusterManager.OnClusterItemClickListener<CustomMapClusterItem> {
    /**
     * Receives map-ready, error, search-button and info-window events; onMapReady, onViewCreated
     * and onClusterItemInfoWindowClick call it without a null check, so it must be set before the
     * view is created.
     */
    protected MapCallbackInterface mapCallback;
    protected CustomMapView mapView;
    private Button mapSearchButton;
    /**
     * Search circle radius in meters as passed to CircleOptions.radius; zero or less disables the
     * search circle in drawSearchCircle and updateMap.
     */
    private int mapSearchRadius;
    private GoogleMap googleMap;
    private boolean showCurrentLocation;
    /**
     * A value of -1 means no fixed zoom; any other value makes moveCameraToItems center on the
     * current location at max(minZoom, fixedZoom) and ignore the plotted points.
     */
    private float fixedZoom;
    private boolean drawRoutes;
    private ClusterManager clusterManager;
    /**
     * Positions gathered by addMapItems for camera framing; emptied by clearMap on every
     * updateMap.
     */
    private List mapPoints;
    /**
     * Camera target at the last idle event; null makes the next idle event behave as the first
     * one, hiding the search button instead of showing it.
     */
    private Location lastCameraLocation;
    /**
     * Non-null after the search button is pressed; while set, item and current-location positions
     * are left out of mapPoints and updateMap centers on the search circle instead.
     */
    private Location mapSearchLocation;
    /**
     * Once true, refreshMapSearchBtn stops resetting the search state; nothing in this class sets
     * it back to false.
     */
    private boolean mapSearchPressed;
    private final float minZoom;
    private float maxZoom;
    /**
     * A value of -1 selects alert mode: every item gets its own circle when added, and marker
     * clicks leave the circles alone. The value is also handed to the renderer.
     */
    private int clusterRadius;
    /**
     * Maps each alert cluster item to its drawn Circle so the circles can be removed later; the
     * same map is handed to the cluster renderer.
     */
    private HashMap alertCircles;

    /**
     * Defaults: zoom is kept between 2 and 9 and the cluster radius is 10 until setupMap overrides
     * maxZoom and clusterRadius.
     */
    public MapFragment() {
        mapPoints = new ArrayList();
        lastCameraLocation = null;
        mapSearchLocation = null;
        mapSearchPressed = false;
        minZoom = 2.0F;
        maxZoom = 9.0F;
        clusterRadius = 10;
        alertCircles = new HashMap();
    }

    public Location getMapSearchLocation() { return mapSearchLocation; }

    /**
     * Draws a translucent search circle around the provided search location
     */
    private Circle drawSearchCircle(Location searchLocation) {
        if (googleMap == null) {
            return null;
        }

        // Null is returned when there is no location or the radius is not positive; updateMap
        // treats null as "no circle" and frames the items instead.
        if (searchLocation != null && mapSearchRadius > 0) {
            LatLng searchLatLng = new LatLng(searchLocation.getLatitude(), searchLocation.getLongitude());
            CircleOptions options = new CircleOptions()
                    .center(searchLatLng)
                    .radius(mapSearchRadius)
                    .strokeColor(getResources().getColor(AppResources.color.selection_blue))
                    .strokeWidth(3)
                    .fillColor(getResources().getColor(AppResources.color.selection_blue_transparent_20));

            return googleMap.addCircle(options);
        }
        return null;
    }

    /**
     * Draws the circle for one item and records it in alertCircles keyed by that item; items that
     * are not alert items get no circle.
     */
    private void addAlertCircle(Context context, CustomMapClusterItem clusterItem) {
        if (googleMap == null) {
            return;
        }

        if (clusterItem instanceof CustomMapAlertClusterItem == false) {
            return;
        }

        // The circle center and radius come from the item, and the stroke and fill colors come
        // from the severity of the item's incident.
        CircleOptions options = new CircleOptions().center(clusterItem.getPosition()).radius(clusterItem.getRadius());
        options.strokeColor(context.getResources().getColor(Utils.getSeverityStrokeColor(((CustomMapAlertClusterItem) clusterItem).getIncident())))
                .strokeWidth(3)
                .fillColor(context.getResources().getColor(Utils.getSeverityCircleFillColor( ((CustomMapAlertClusterItem) clusterItem).getIncident() )));

        alertCircles.put(clusterItem, googleMap.addCircle(options));
    }

    /**
     * Fits the camera to the bounds with the given padding, then corrects the resulting zoom.
     * Bounds that need zoom 2 or less recenter on the current location at zoom 2 when one is
     * known. Bounds that give zoom 9 or more, such as two points a kilometer apart, are zoomed
     * back out to maxZoom with a 1 ms animation.
     */
    private void animateToBounds(Location currentLocation, LatLngBounds latLngBounds, int padding) {
        // A bounds update without an explicit size depends on the map view's measured size, which
        // is why callers go through moveCameraWhenLaidOut.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);

        if (cameraUpdate != null) {
            googleMap.moveCamera(cameraUpdate);
            // prevent zooming closer than '2' and center on current location if available
            if (googleMap.getCameraPosition().zoom <= minZoom && currentLocation != null) {
                CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), minZoom);
                if (cameraUpdate2 != null) {
                    googleMap.moveCamera(cameraUpdate2);
                }
            } else if (googleMap.getCameraPosition().zoom >= maxZoom) {
                // prevent zooming more than 'max zoom variable'
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(maxZoom), 1, null);
            }
        }
    }

    /**
     * Moves the camera once the map view has a height, waiting for layout if needed
     */
    private void moveCameraWhenLaidOut(Location currentLocation, LatLngBounds latLngBounds, int padding) {
        // A positive height means the view has been measured, so the camera can move at once;
        // otherwise the move waits for the next global layout.
        if (mapView.getHeight() > 0) {
            animateToBounds(currentLocation, latLngBounds, padding);
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    animateToBounds(currentLocation, latLngBounds, padding);
                    // The listener removes itself after the first layout so later layouts do not
                    // re-frame the camera over the user's own panning.
                    mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Extract latlong points from cluster items, also adds a marker for the current location if required
     */
    private void addMapItems(Location currentLocation, List items) {
        // Without a ready map there is also no ClusterManager, because onMapReady creates both
        // together.
        if (googleMap == null) {
            return;
        }

        if (items != null) {
            LatLng latLong;
            CustomMapClusterItem clusterItem;
            // One set of polyline options collects the positions in list order, so the route
            // connects the items in the order they were given.
            PolylineOptions mapPolyLineOptions = new PolylineOptions();

            for (Iterator mapItemsIterator = items.iterator(); mapItemsIterator.hasNext();) {
                clusterItem = (CustomMapClusterItem) mapItemsIterator.next();
                latLong = clusterItem.getPosition();
                // Items without a position are skipped completely: they are not clustered, get no
                // circle and add no route point.
                if (latLong != null) {
                    // don't include map points if the map is being repositioned on a new search location
                    if (mapSearchLocation == null) {
                        mapPoints.add(latLong);
                    }
                    // Items go to the ClusterManager rather than straight onto the map, so the
                    // renderer decides whether each one appears as a marker or inside a cluster.
                    clusterManager.addItem(clusterItem);
                    if (clusterRadius == -1) {
                        // add a circle for hazard alerts - allows us to monitor radius size client-side
                        addAlertCircle(getContext(), clusterItem);
                    }
                    if (drawRoutes) {
                        mapPolyLineOptions.add(latLong);
                        mapPolyLineOptions.width(7)
                                .color(Color.RED)
                                .geodesic(true);
                        googleMap.addPolyline(mapPolyLineOptions);
                    }
                }
            }
            // Clustering runs once after all items are added so the renderer draws the whole set
            // in one pass.
            clusterManager.cluster();
        }

        // The current location gets a plain azure map marker outside the ClusterManager, so it is
        // never merged into a cluster.
        if (currentLocation != null) {
            LatLng currentLongLat = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MarkerOptions currentLocationMarker = new MarkerOptions();
            currentLocationMarker.position(currentLongLat)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .title(getResources().getString(AppResources.string.map_current_location));

            // don't include the current location in the items being cluster-focused
            // if the map is being repositioned on a new search location
            if (mapSearchLocation == null) {
                // only include current location if permitted
                if (showCurrentLocation == true) {
                    mapPoints.add(currentLongLat);
                }
            }

            // The marker is drawn even when showCurrentLocation is false; that flag only decides
            // whether the location counts toward camera framing.
            googleMap.addMarker(currentLocationMarker);
        }
    }

    /**
     * Removes every tracked alert circle from the map and empties alertCircles as it goes.
     */
    private void clearAlertCircles() {
        if (googleMap == null) {
            return;
        }

        Circle circle;
        Iterator it = alertCircles.entrySet().iterator();
        while (it.hasNext()) {
            circle = (Circle) ((Map.Entry) it.next()).getValue();
            if (circle != null) {
                circle.remove();
            }
            // Removing through the iterator lets the entry go while iterating without a
            // ConcurrentModificationException.
            it.remove();
        }
    }

    /**
     * Replace alert circle for displayed item if a different one is clicked
     */
    private void replaceAlertCircle(Context context, CustomMapClusterItem clusterItem) {
        if (googleMap == null) {
            return;
        }

        // Clearing first leaves at most one alert circle on the map after a marker click.
        clearAlertCircles();
        addAlertCircle(context, clusterItem);
    }

    /**
     * Chooses the camera position by trying these cases in order: a fixed zoom, a single point,
     * then several points. With no points the camera is not moved.
     */
    private void moveCameraToItems(Location currentLocation) {
        if (googleMap == null) {
            return;
        }

        CameraUpdate cameraUpdate;
        LatLng m1;

        // A fixed zoom with a known location wins over the plotted points; for example, a
        // fixedZoom of 1 is raised to minZoom and centers at zoom 2.
        if (fixedZoom != -1 && currentLocation != null) {
            m1 = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

            cameraUpdate = CameraUpdateFactory.newLatLngZoom(m1, Math.max(minZoom, fixedZoom));
            if (cameraUpdate != null) {
                googleMap.moveCamera(cameraUpdate);
            }
            return;
        }

        // The current location is only used for focusing when the host allowed it to be shown.
        Location currentLocationToFocus = (showCurrentLocation == true) ? currentLocation : null;

        // One point with the current location shown centers on the current location at the widest
        // zoom of 2.
        if (mapPoints.size() == 1 && currentLocationToFocus != null) {
            m1 = new LatLng(currentLocationToFocus.getLatitude(), currentLocationToFocus.getLongitude());
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(m1, minZoom);
            if (cameraUpdate != null) {
                googleMap.moveCamera(cameraUpdate);
            }
        } else if (mapPoints.size() == 1 && currentLocationToFocus == null) {
            m1 = null;
            for (Iterator mapPointsIterator = mapPoints.iterator(); mapPointsIterator.hasNext();) {
                m1 = (LatLng) mapPointsIterator.next();
            }
            if (m1 != null) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(m1, maxZoom);
                if (cameraUpdate != null) {
                    googleMap.moveCamera(cameraUpdate);
                }
            }
        } else if (mapPoints.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            LatLng coord;
            for (Iterator mapPointsIterator = mapPoints.iterator(); mapPointsIterator.hasNext();) {
                coord = (LatLng) mapPointsIterator.next();
                builder.include(coord);
            }
            moveCameraWhenLaidOut(currentLocationToFocus, builder.build(), getResources().getInteger(AppResources.integer.map_padding));
        }
    }

    private void clearMap() {
        if (googleMap == null) {
            return;
        }

        // Alert circles are cleared before the map is wiped so the alertCircles map is emptied
        // along with them.
        clearAlertCircles();

        googleMap.clear();
        mapPoints.clear();
        // ClusterManager items are cleared separately, because wiping the map only removes drawn
        // markers and not the manager's items.
        clusterManager.clearItems();
    }

    /**
     * Get appropriate zoom level for the display on the supplied circle
     */
    private float zoomForCircle(Circle circle) {
        // The zoom comes from scale = 1.5 × radius / 500 and zoom = floor(16 − log2(scale)) −
        // 0.75, kept at or above minZoom. A 1000 m radius gives scale 3, floor(14.415) = 14, so
        // zoom 13.25. The only caller passes circles from drawSearchCircle, whose radius is always
        // positive.
        if (circle != null) {
            double scale = (circle.getRadius() + (circle.getRadius() / 2)) / 500;
            float zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
            return Math.max(minZoom, zoomLevel - 0.75f);
        }
        return minZoom;
    }

    private void centerOnCircle(Circle circle) {
        if (googleMap == null) {
            return;
        }

        if (circle != null) {
            // The camera is centered on the circle's center at the zoom computed from its radius.
            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(circle.getCenter(), zoomForCircle(circle));
            if (cameraUpdate != null) {
                googleMap.moveCamera(cameraUpdate);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The MapView needs the host's lifecycle events forwarded to it; this one and the low-memory,
     * pause and resume overrides pass them on when the view exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView == null) {
            return;
        }

        mapView.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView == null) {
            return;
        }

        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored before the null check, so drawing methods see null and do nothing
        // after a failure.
        this.googleMap = googleMap;
        if (googleMap == null) {
            mapCallback.onMapReadyError("Error: Map is null");
            return;
        }

        // The renderer gets the shared alertCircles map and clusterRadius so it can take part in
        // drawing alert circles.
        clusterManager = new ClusterManager<>(getContext(), googleMap);
        clusterManager.setRenderer(new CustomMapClusterRenderer(getActivity(), googleMap, clusterManager, alertCircles, clusterRadius));

        if (clusterManager == null) {
            mapCallback.onMapReadyError("Error: ClusterManager is null");
            return;
        }

        clusterManager.setOnClusterItemInfoWindowClickListener(this); // info dialog for custom marker
        clusterManager.setOnClusterItemClickListener(this); // custom marker listener

        // The ClusterManager handles info-window clicks, info-window layout and marker clicks for
        // the map, and passes item events back to this fragment's cluster listeners.
        googleMap.setOnInfoWindowClickListener(clusterManager); // all marker click listener (should hook into a ClusterManager to implement onClusterItemInfoWindowClick)
        googleMap.setInfoWindowAdapter(clusterManager.getMarkerManager()); // custom marker info window layout
        googleMap.setOnCameraIdleListener(clusterManager); // clustering capability
        googleMap.setOnMarkerClickListener(clusterManager); // clustering capability

        // This listener takes the camera-idle slot that the ClusterManager held a few lines above,
        // which is why it calls cluster() itself.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng newLatLong = googleMap.getCameraPosition().target;

                Location newLocation = new Location("map_scroll");
                newLocation.setLatitude(newLatLong.latitude);
                newLocation.setLongitude(newLatLong.longitude);

                // On the first idle after a reset the search button stays hidden, and a search
                // circle is drawn around the camera target if the map is zoomed in past minZoom.
                if (lastCameraLocation == null) { // first run of camera idle
                    if (mapSearchButton != null) {
                        mapSearchButton.setVisibility(View.GONE);
                    }
                    if (googleMap.getCameraPosition().zoom > minZoom) {
                        drawSearchCircle(newLocation);
                    }
                } else if (mapSearchButton != null) { // after first run of camera idle
                    // Any later idle means the user moved the map, so the button is offered for
                    // searching at the new position.
                    mapSearchButton.setVisibility(View.VISIBLE);
                }

                lastCameraLocation = newLocation;

                // ClusterManager keeps it's camera idle plotting separately
                // to this (GoogleMap.OnCameraIdleListener)..
                clusterManager.cluster();
            }
        });

        // Let activities ingest map point data and plot it (after camera positioning/clustering stuff)
        mapCallback.onMapReady();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView == null) {
            return;
        }

        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView == null) {
            return;
        }

        mapView.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without the map view in the layout, the map is never created and onMapReady never runs.
        mapView = view.findViewById(AppResources.id.location_map);
        if (mapView == null) {
            return;
        }

        // The button is only wired when setupMap ran before the view was created.
        if (mapSearchButton != null) {
            mapSearchButton.setVisibility(View.GONE);
            mapSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapSearchPressed = true;
                    // A click records the current camera target as the search location, so the
                    // next updateMap draws the search circle there and centers on it.
                    mapSearchLocation = lastCameraLocation;
                    mapCallback.onMapSearchButtonClick();
                }
            });
        }
        // MapView.onCreate must run before getMapAsync, which later delivers the map to
        // onMapReady.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    /**
     * Hide map search button refresh the followup state if the button hasn't been clicked
     */
    public void refreshMapSearchBtn() {
        // Reset only while no search is pending: the next camera idle then counts as the first one
        // and keeps the button hidden.
        if (mapSearchPressed == false) {
            lastCameraLocation = null;
            mapSearchLocation = null;
            if (mapSearchButton != null) {
                mapSearchButton.setVisibility(View.GONE);
            }
        }
    }

    public void setMapSearchRadius(int radius) {
        mapSearchRadius = radius;
    }

    /**
     * Should run before onViewCreated, so the search button gets wired, and before updateMap; a
     * null Boolean argument throws a NullPointerException when it is unboxed.
     */
    public void setupMap(Button mapSearchButton, int mapSearchRadius, float maxZoom, int clusterRadius, Boolean showCurrentLocation, float fixedZoom, Boolean drawRoutes) {
        this.mapSearchButton = mapSearchButton;
        setMapSearchRadius(mapSearchRadius);
        this.maxZoom = maxZoom;
        this.clusterRadius = clusterRadius;
        this.showCurrentLocation = showCurrentLocation;
        this.fixedZoom = fixedZoom;
        this.drawRoutes = drawRoutes;
    }

    public void updateMap(Location currentLocation, List<CustomMapClusterItem> items) {
        // Every call rebuilds the map from scratch, so the items passed in replace everything
        // drawn before.
        clearMap();
        addMapItems(currentLocation, items);

        // With a search radius the search circle is tried first; if there is no search location
        // yet, drawSearchCircle returns null and the camera frames the items instead.
        if (mapSearchRadius > 0) {
            Circle circle = drawSearchCircle(mapSearchLocation);
            if (circle != null) {
                // gives more realistic zoom on search result set
                centerOnCircle(circle);
            } else {
                // move map to focus on plotted data
                moveCameraToItems(currentLocation);
            }
        } else {
            // move map to focus on plotted data
            moveCameraToItems(currentLocation);
        }
    }

    /**
     * Allow classes using this fragment to respond to tapping a marker in the map
     */
    @Override
    public void onClusterItemInfoWindowClick(CustomMapClusterItem customMapClusterItem) {
        // Hands the tapped item to the host unchanged.
        mapCallback.onMapItemInfoWindowClick(customMapClusterItem);
    }

    /**
     * Show a non-clustered alert circle if the marker has a radius
     */
    @Override
    public boolean onClusterItemClick(CustomMapClusterItem clusterItem) {
        // In alert mode every item already has its own circle, so a click replaces nothing.
        // Returning false in both paths keeps the library's default marker behavior.
        if (clusterRadius == -1) {
            return false;
        }
        replaceAlertCircle(getContext(), clusterItem);
        return false;
    }
}
