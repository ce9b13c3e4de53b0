/*
 * Shows one incident in a dismissible screen: severity icon and title, date, heading, body and
 * advice HTML, a threat-type list, the distance to the user, and a map of the incident's areas.
 * newInstance puts the incident and the marker flag on a fresh fragment. onCreateView binds the
 * views, fills the texts and the locations list, then asks for the map. onMapReady stores the map
 * and calls updateCamera, which rebuilds markers from locations and lastKnownLocation and then
 * frames the camera. The map view's lifecycle is passed on from onResume, onPause, onLowMemory and
 * onDestroy.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.ThreatTypesAdapter;
import com.vallenix.intrepid_android.utils.CustomMapView;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.IncidentFeedback;
import com.sytalin.sdk.Location;
import com.sytalin.sdk.Sytalin;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class AlertFragment extends RootFragment implements OnMapReadyCallback {
    /**
     * Holds every marker that addMarkers placed, both incident locations and the user's position.
     * The two kinds are told apart only by title: the user marker's title equals
     * R.string.location_title. resetMarkers empties this list whenever it clears the map.
     */
    ArrayList<Marker> markers = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.alert_date)
    TextView alert_date;
    @BindView(R.id.alert_threatlevel)
    TextView alert_threatlevel;
    @BindView(R.id.alert_subtitle)
    TextView alert_subtitle;
    @BindView(R.id.language_swap)
    RelativeLayout language_swap;
    @BindView(R.id.language_swap_text)
    TextView language_swap_text;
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
    @BindView(R.id.location_map)
    CustomMapView mapView;
    @BindView(R.id.i_am_ok_button)
    Button i_am_ok_button;
    @BindView(R.id.share_alert)
    Button share_alert;
    @BindView(R.id.distance_icon)
    ImageView distance_icon;
    @BindView(R.id.distance)
    TextView distance;
    /**
     * Zoom 2 is used to centre on the user when the incident has no locations. It is also the
     * threshold below which a bounds fit counts as too wide.
     */
    private final int farZoom = 2;
    /**
     * Zoom 9 is used to centre a single incident location, and it is the level that close bounds
     * fits are pulled back out to.
     */
    private final int nearZoom = 9;
    private Incident incident = null;
    /**
     * When false, updateCamera leaves the user-location marker out of the bounds it fits.
     */
    private Boolean showLocationMarker = false;
    /**
     * Filled in onCreateView from incident.getLocations() before the map is requested, so
     * addMarkers sees it once onMapReady runs.
     */
    private final List<Location> locations = new ArrayList<>();
    private final List<CustomThreatType> threatTypes = new ArrayList<>();
    private ThreatTypesAdapter threatTypesAdapter;
    private GoogleMap map;
    /**
     * Null when no last location could be read. This choice picks the camera path in updateCamera
     * and decides whether a user marker is added.
     */
    private android.location.Location lastKnownLocation = null;
    private boolean esbFlexMode = false;
    /**
     * True shows the incident's *Native heading, content and advice. The language swap button
     * toggles it.
     */
    private Boolean showTranslation = false;
    private Utils.UlTagHandler ulTagHandler = new Utils.UlTagHandler();

    /**
     * Uses map.clear() so the circles are removed along with the markers; otherwise each rebuild
     * would stack more overlays. Does nothing until onMapReady has set map.
     */
    private void resetMarkers() {
        if (map == null) return;

        map.clear();

        markers.clear();

        addMarkers();
    }

    /**
     * Chooses a framing from the marker count after the rebuild. One marker plus a known user
     * location means that marker is the user's own, because the incident had no locations, so the
     * camera centres on the user at zoom 2. One marker and no user location means a single
     * incident area, shown at zoom 9. Two or more markers get a bounds fit. No markers leaves the
     * camera unmoved.
     */
    private void updateCamera() {
        CameraUpdate cameraUpdate = null;

        if (map != null) {

            resetMarkers();

            if (markers.size() == 1 && lastKnownLocation != null) {

                cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()), farZoom);

                if (cameraUpdate == null) return;

                map.moveCamera(cameraUpdate);

            } else if (markers.size() == 1 && lastKnownLocation == null) {

                LatLng position = markers.get(markers.size() - 1).getPosition();

                if (position != null) cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, nearZoom);

                if (cameraUpdate == null) return;

                map.moveCamera(cameraUpdate);

            } else if (markers.size() > 1) {

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // Example: with showLocationMarker false and markers for the user plus two areas,
                // only the two areas go into the bounds.
                for (Marker marker : markers) {

                    if (!showLocationMarker) {

                        if (!marker.getTitle().equals(getResources().getString(R.string.location_title))) {
                            builder.include(marker.getPosition());
                        }

                    } else {

                        builder.include(marker.getPosition());

                    }
                }

                LatLngBounds bounds = builder.build();

                // Pixels kept clear between the bounds and the map edges in newLatLngBounds.
                int padding = 100;

                boolean animate = true;

                moveCameraToBounds(bounds, padding, animate);
            }
        }
    }

    /**
     * newLatLngBounds needs the map view to have a size. So when its height is still 0, the same
     * steps wait for the next global layout pass and then remove the listener so they run once.
     * After the move there are two follow-ups. If the fit ends at or below zoom 2, for example a
     * user far from the incident, it refits to incident markers only with animate false, which
     * stops further recursion. If the fit ends at zoom 9 or more, for example one small area, it
     * zooms back out to 9.
     */
    private void moveCameraToBounds(final LatLngBounds bounds, final int padding, final boolean animate) {

        if (mapView.getHeight() > 0) {

            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            if (update != null) {

                map.moveCamera(update);

                if (animate && map.getCameraPosition().zoom <= farZoom) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Marker marker: markers) {
                        if (!marker.getTitle().equals(getResources().getString(R.string.location_title))) builder.include(marker.getPosition());
                    }
                    LatLngBounds incidentBounds = builder.build();
                    moveCameraToBounds(incidentBounds, padding, false);
                } else if (map.getCameraPosition().zoom >= nearZoom) {
                    // A 1 ms duration makes the zoom-out take effect almost at once.
                    map.animateCamera(CameraUpdateFactory.zoomTo(nearZoom), 1, null);
                }
            }

        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                            if (update != null) {

                                map.moveCamera(update);

                                if (animate && map.getCameraPosition().zoom <= farZoom) {
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                    for (Marker marker: markers) {
                                        if (!marker.getTitle().equals(getResources().getString(R.string.location_title))) builder.include(marker.getPosition());
                                    }
                                    LatLngBounds incidentBounds = builder.build();
                                    moveCameraToBounds(incidentBounds, padding, false);
                                } else if (map.getCameraPosition().zoom >= nearZoom) {
                                    map.animateCamera(CameraUpdateFactory.zoomTo(nearZoom), 1, null);
                                }
                            }

                            // Remove OnGlobalLayoutListener
                            ViewTreeObserver obs = mapView.getViewTreeObserver();
                            // Before API 16 the removal method has the older, deprecated name.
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
     * Fragments recreated by the framework use this constructor. Such instances keep incident
     * null, so onCreateView skips the whole incident section.
     */
    public AlertFragment() {

    }

    private void setIncident(Incident incident) {
        this.incident = incident;
    }

    private void setShowLocationMarker(Boolean showLocationMarker) {
        this.showLocationMarker = showLocationMarker;
    }

    /**
     * Picks native or default fields on each call. In the advice, "<br>" is removed, and "h1" is
     * swapped for "h3" as plain text, so "<h1>Go</h1>" becomes "<h3>Go</h3>". Any exception, such
     * as a missing native field, is swallowed and leaves the earlier text in place.
     * LinkMovementMethod makes links in the HTML clickable.
     */
    private void updateAlertTexts(boolean showTranslation) {
        try {

            if (incident != null) {
                alert_subtitle.setText(showTranslation ? incident.getHeadingNative() : incident.getHeading());
                Utils.setHtml(showTranslation ? incident.getContentNative() : incident.getContent(), alert_body, ulTagHandler);
                alert_body.setMovementMethod(LinkMovementMethod.getInstance());
                Utils.setHtml((showTranslation ? incident.getAdviceNative().replace("<br>","") : incident.getAdvice().replace("<br>","")).replace("h1", "h3"), advice_body, ulTagHandler);
                advice_body.setMovementMethod(LinkMovementMethod.getInstance());
            }

        } catch (Exception ignored) {}
    }

    /**
     * For each location, adds a marker centred on its point, with the severity icon and the
     * incident heading as title. It also adds a circle of the location's radius in metres, drawn
     * in severity colours. Then, if a user location is known, it adds an azure marker titled
     * location_title. incident must be set whenever locations is non-empty.
     */
    private void addMarkers() {

        if (map == null) return;

        if (locations != null) {
            for (Location location: locations) {

                LatLng loc = new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude());

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(loc)
                        .icon(BitmapDescriptorFactory.fromResource(Utils.setAlertMapIcon(incident.getSeverity())))
                        .anchor(0.5f, 0.5f)
                        .title(incident.getHeading())
                        .snippet(location.getDescription());

                CircleOptions circleOptions = new CircleOptions()
                        .center(loc)
                        .radius(location.getRadius().floatValue())
                        .strokeColor(getResources().getColor(Utils.getSeverityStrokeColor(incident)))
                        .strokeWidth(3)
                        .fillColor(getResources().getColor(Utils.getSeverityCircleFillColor(incident)));

                Marker locationMarker = map.addMarker(markerOptions);

                markers.add(locationMarker);

                map.addCircle(circleOptions);
            }
        }

        if (lastKnownLocation != null) {
            MarkerOptions markerOptions = new MarkerOptions();

            markerOptions.position(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())).title(getResources().getString(R.string.location_title)).icon(BitmapDescriptorFactory
                    .defaultMarker(BitmapDescriptorFactory.HUE_AZURE));

            Marker locationMarker = map.addMarker(markerOptions);

            markers.add(locationMarker);

            map.addMarker(markerOptions);
        }
    }

    public void addListenerLanguageSwap() {
        language_swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled and dimmed for 500 ms so rapid taps don't flip the
                // language several times.
                language_swap.setEnabled(false);
                language_swap.setClickable(false);
                language_swap.setAlpha(0.2F);

                language_swap.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        language_swap.setEnabled(true);
                        language_swap.setClickable(true);
                        language_swap.setAlpha(1.0F);

                    }
                }, 500);

                showTranslation = !showTranslation;

                language_swap_text.setText(showTranslation ? getString(R.string.language_swap_text_translation) : getString(R.string.language_swap_text_original));

                updateAlertTexts(showTranslation);
            }
        });
    }

    /**
     * Disables and dims the button right away, sets IAmOK to 1 on the incident's feedback and
     * syncs it. onCreateView later reads getIAmOk() == 1 to show the button already used.
     */
    public void addListenerOnImOKButton() {
        i_am_ok_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                i_am_ok_button.setEnabled(false);
                i_am_ok_button.setAlpha(0.2F);

                Context c = getActivity().getApplicationContext();

                IncidentFeedback feedback = incident.getFeedback(c);

                feedback.setIAmOK(1);

                incident.syncFeedback(c);

            }
        });
    }

    /**
     * The button stays disabled while the permalink is generated. It is re-enabled on success, on
     * failure, and when there is no incident. On success it shares the heading and URL as plain
     * text through the system chooser.
     */
    public void addListenerShareButton() {
        share_alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                share_alert.setEnabled(false);

                if (incident != null) {

                    incident.generatePermalink(getContext())
                            .done(new DoneCallback<URL>() {
                                @Override
                                public void onDone(URL url) {

                                    Log.d("AlertFragment", "Sytalin generatePermalink success: " + url.toString());

                                    Intent sendIntent = new Intent();

                                    sendIntent.setAction(Intent.ACTION_SEND);

                                    sendIntent.setType("text/plain");

                                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_alert_subject) + " " + getResources().getString(R.string.app_name));

                                    sendIntent.putExtra(Intent.EXTRA_TEXT, incident.getHeading() + System.getProperty("line.separator") + url.toString());

                                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_alert_subject) + " " + getResources().getString(R.string.app_name)));

                                    share_alert.setEnabled(true);

                                }
                            }).fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {

                            Log.e("AlertFragment", "Sytalin generatePermalink failed: " + error.getMessage(getActivity()));

                            share_alert.setEnabled(true);

                            setErrorDialog(error.getMessage(getContext()));
                        }
                    });

                } else {

                    share_alert.setEnabled(true);

                    setErrorDialog(getResources().getString(R.string.no_link));

                }

            }
        });
    }

    /**
     * Builds and returns a separate fragment; the instance this is called on keeps its own
     * incident unchanged.
     */
    public AlertFragment newInstance(final Incident incident, Boolean showLocationMarker) {
        AlertFragment a = new AlertFragment();
        a.setIncident(incident);
        a.setShowLocationMarker(showLocationMarker);
        a.setStyle(STYLE_NORMAL, R.style.AppTheme);
        return a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_alert, container, false);

        // All @BindView fields are null until this call, so every view access below depends on it.
        ButterKnife.bind(this, view);

        toolbar_overlay_title.setText(getString(R.string.title_alert_details));

        threatTypesAdapter = new ThreatTypesAdapter(threatTypes);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(threatTypesAdapter);

        close.setImageResource(R.drawable.ic_arrow_left);

        language_swap_text.setText(showTranslation ? getString(R.string.language_swap_text_translation) : getString(R.string.language_swap_text_original));

        language_swap.setVisibility(View.GONE);

        String designMode = Utils.getStringFromPref(getContext(), getContext().getString(R.string.appdesign_mode_key));

        if (designMode != null && designMode.length() > 0 && designMode.equals("esbflex"))
            esbFlexMode = true;

        // Emptied first so that building the view again on the same instance doesn't duplicate
        // threat types or map locations.
        if (threatTypes != null && threatTypes.size() > 0) {
            threatTypes.clear();
        }

        if (locations != null && locations.size() > 0) {
            locations.clear();
        }

        // Any exception in this block is swallowed. Fields set before the failure stay set, and
        // everything after it is skipped.
        try {

            if (incident != null) {

                lastKnownLocation = Utils.getMyLastKnownLocation(view.getContext());

                String distanceText = Utils.parseShortestDistance(view.getContext(), lastKnownLocation, incident.getLocations());

                // An empty distance string, for example when no last location is known, hides both
                // the icon and the text.
                if (distanceText.length() > 0) {

                    distance_icon.setVisibility(View.VISIBLE);

                    distance.setVisibility(View.VISIBLE);

                    distance_icon.setImageResource(R.drawable.ic_location_small);

                    distance.setText(distanceText);

                } else {

                    distance_icon.setVisibility(View.GONE);

                    distance.setVisibility(View.GONE);

                }

                alert_icon.setImageResource(Utils.setAlertIcon(incident.getSeverity()));

                alert_threatlevel.setText(Utils.getSeverityTitle(incident.getSeverity()));

                alert_date.setText(Utils.parseDate(incident.getDate()));

                updateAlertTexts(showTranslation);

                threatTypes.addAll(Arrays.asList(incident.getCustomThreatTypes()));

                threatTypesAdapter.notifyDataSetChanged();

                locations.addAll(Arrays.asList(incident.getLocations()));

                IncidentFeedback feedback = incident.getFeedback(view.getContext());

                i_am_ok_button.setText(R.string.i_am_ok_button);

                // In esbflex mode the button is hidden and the share listener is never attached.
                if (esbFlexMode) {

                    i_am_ok_button.setEnabled(false);

                    i_am_ok_button.setVisibility(View.GONE);

                } else {

                    // LOW severity hides the button but still attaches the share listener.
                    if (incident.getSeverity() == Incident.Severity.LOW) {

                        i_am_ok_button.setEnabled(false);

                        i_am_ok_button.setVisibility(View.GONE);

                    } else {

                        if ((incident.getSeverity() == Incident.Severity.MEDIUM) || (incident.getSeverity() == Incident.Severity.HIGH))
                            i_am_ok_button.setVisibility(View.VISIBLE);

                        // Feedback already marked 1 shows the button disabled and dimmed, the same
                        // look the click handler gives it.
                        if (feedback.getIAmOk() == 1) {

                            i_am_ok_button.setEnabled(false);

                            i_am_ok_button.setAlpha(0.2F);

                        } else {

                            i_am_ok_button.setEnabled(true);

                        }

                        // Any severity other than LOW ends up with the button visible here.
                        i_am_ok_button.setVisibility(View.VISIBLE);

                        addListenerOnImOKButton();
                    }
                    addListenerShareButton();

                }

                String preferred_lang_code = Utils.getStringFromPref(getActivity(), getString(R.string.prefered_lang_code_key));

                // The swap is offered only when a stored preferred language exists and is not
                // "en"; otherwise it stays GONE as set above.
                if (preferred_lang_code != null && preferred_lang_code.length() > 0 && !preferred_lang_code.equals("en")) {

                    language_swap_text.setText(showTranslation ? getString(R.string.language_swap_text_translation) : getString(R.string.language_swap_text_original));

                    language_swap.setVisibility(View.VISIBLE);

                    addListenerLanguageSwap();

                }
            }

        } catch (Exception ignored) {
        }

        // Read again outside the try so the map still gets the user location when incident is null
        // or the block above threw.
        lastKnownLocation = Utils.getMyLastKnownLocation(view.getContext());

        // The map view has to receive onCreate before getMapAsync; onMapReady is then called with
        // the map.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(this);


        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Initialises the Maps classes so that BitmapDescriptorFactory and CameraUpdateFactory can
        // be used in updateCamera and addMarkers.
        MapsInitializer.initialize(getActivity());
        updateCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            dismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
