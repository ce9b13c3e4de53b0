/*
 * Incidents load only when location services are on and the service preference is set. Otherwise
 * the empty message shows, pull-to-refresh is disabled and no adapter is created. When loading is
 * enabled, onCreateView wires the adapter, the tap handler and the scroll listener, then posts
 * loadRunnable so the first load runs after the view is returned; onDetach cancels that load if it
 * is still pending. loadIncidents appends the fetched feed to incidents, which callers clear
 * beforehand, then opens any incident matching the static selectedIncidentKey and clears the key.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.IncidentsAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Lists incidents from the Sytalin feed with pull-to-refresh. A tap or a preselected key opens
 * the incident in the map dialog for the china region, or in AlertFragment otherwise.
 */
public class AlertsFragment extends RootFragment {
    @BindView(R.id.empty_response_alerts)
    TextView empty_response_alerts;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created only in the enabled branch of onCreateView, and loadIncidents and the refresh
     * listener are reached only from that branch.
     */
    private IncidentsAdapter incidentsAdapter;
    private final List<Incident> incidents = new ArrayList<>();
    private Location lastLocation = null;
    private boolean scrolledUp;
    /**
     * Set by onScrolled from the sign of dy, and read when the scroll state changes to decide
     * which hideBottomBanner call is made.
     */
    private boolean scrolledDown;
    /**
     * Static, so a key set through any instance's newInstance is seen by the next load in
     * whichever instance runs it; it is cleared after one load.
     */
    private static String selectedIncidentKey = null;
    /**
     * Stays null when loading is disabled, which onDetach checks before cancelling.
     */
    private Handler handler = null;

    /**
     * Posted rather than called directly, so the first load runs on a later pass of the main
     * thread, after onCreateView returns.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadIncidents();
        }
    };

    /**
     * Shows the refresh spinner, passes the last known location to the adapter, then fetches the
     * feed asynchronously. It only appends, so callers clear incidents first. On failure the empty
     * message shows and the spinner stops.
     */
    private void loadIncidents() {
        swipeRefreshLayout.setRefreshing(true);

        lastLocation = Utils.getMyLastKnownLocation(getActivity().getApplicationContext());
        incidentsAdapter.setCurrentLocation(lastLocation);

        Sytalin.getIncidentFeed(getActivity()).
                done(new DoneCallback<Incident[]>() {
                    @Override
                    public void onDone(final Incident[] incidentd) {
                        // A null feed adds nothing, and the empty message then depends on whatever
                        // incidents already holds.
                        if(incidentd != null) {
                            incidents.addAll(Arrays.asList(incidentd));
                        }

                        if (incidents.size() < 1) {
                            empty_response_alerts.setVisibility(View.VISIBLE);
                        } else {
                            empty_response_alerts.setVisibility(View.GONE);
                        }

                        incidentsAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);

                        // There is no break, so each incident whose key matches opens its own
                        // dialog and fetches the region on its own. The dialog type is chosen only
                        // when the region answer arrives, and a failed region lookup falls back to
                        // AlertFragment.
                        if (selectedIncidentKey != null) {
                            for (final Incident incident : incidents) {
                                if (incident.getKey().equals(selectedIncidentKey)) {
                                    // Skipped when the fragment no longer has an activity, since
                                    // both the region lookup and showing the dialog need one.
                                    if(getActivity() != null) {
                                        Sytalin.getCurrentRegion(getActivity().getApplicationContext()).
                                                done(new DoneCallback<String>() {
                                                    @Override
                                                    public void onDone(String regionName) {
                                                        if (regionName != null && regionName.equals(getString(R.string.region_china))) {
                                                            new AlertOSMFragment().newInstance(incident).show(getActivity().getSupportFragmentManager(), "OSMalert");
                                                        } else {
                                                            new AlertFragment().newInstance(incident, true).show(getActivity().getSupportFragmentManager(), "alert");
                                                        }
                                                    }
                                                }).
                                                fail(new FailCallback<Sytalin.Error>() {
                                                    @Override
                                                    public void onFail(Sytalin.Error error) {
                                                        new AlertFragment().newInstance(incident, true).show(getActivity().getSupportFragmentManager(), "alert");
                                                    }
                                                });
                                    }
                                }
                            }

                            // Cleared whether or not a match was found, so a key missing from the
                            // feed is dropped rather than tried again on the next refresh.
                            selectedIncidentKey = setSelectedKey(null);
                        }
                    }
                }).
                fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        empty_response_alerts.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Returns the stored key so a caller can assign and clear in one statement, as loadIncidents
     * does with null.
     */
    static String setSelectedKey(String key) {
        selectedIncidentKey = key;

        return selectedIncidentKey;
    }

    private void storeSelectedKey(String key) {
        selectedIncidentKey = key;
    }

    /**
     * Returns a new fragment in normal style with the app theme. The key goes into the shared
     * static field, not into the new fragment's arguments.
     */
    public AlertsFragment newInstance(String incidentKey){
        AlertsFragment fragment = new AlertsFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        fragment.storeSelectedKey(incidentKey);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_alerts, container, false);
        ButterKnife.bind(this, rootView);

        // hideBottomBanner is called with false here and again with false whenever scrolling stops
        // after an upward or zero scroll.
        bannerListener.hideBottomBanner(false, 1);

        toolbar_title.setText(getString(R.string.title_alerts));

        Context context = getActivity().getApplicationContext();

        // If either check fails, the list has no adapter and pull-to-refresh is disabled, so no
        // load is ever scheduled.
        if (!Utils.checkLocationServicesSettings(context) || !Utils.getBooleanFromPref(context, context.getString(R.string.service_key))) {
            empty_response_alerts.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(false);
        } else {
            this.incidentsAdapter = new IncidentsAdapter(rootView.getContext(), this.incidents);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(incidentsAdapter);
            incidentsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {
                    // Same choice as for a preselected key: the region lookup decides between the
                    // map dialog and AlertFragment, with AlertFragment also used when the lookup
                    // fails.
                    final Incident item = incidentsAdapter.getItem(position);

                    Sytalin.getCurrentRegion(getActivity().getApplicationContext()).
                            done(new DoneCallback<String>() {
                                @Override
                                public void onDone(String regionName) {
                                    if (regionName != null && regionName.equals(getString(R.string.region_china))) {
                                        new AlertOSMFragment().newInstance(item).show(getActivity().getSupportFragmentManager(), "OSMalert");
                                    } else {
                                        new AlertFragment().newInstance(item, true).show(getActivity().getSupportFragmentManager(), "alert");
                                    }
                                }
                            }).
                            fail(new FailCallback<Sytalin.Error>() {
                                @Override
                                public void onFail(Sytalin.Error error) {
                                    new AlertFragment().newInstance(item, true).show(getActivity().getSupportFragmentManager(), "alert");
                                }
                            });
                }
            });
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (scrolledDown) {
                        (bannerListener).hideBottomBanner(true, 1);
                    } else {
                        (bannerListener).hideBottomBanner(false, 1);
                    }

                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // A positive dy means the list moved toward later items; zero counts as
                    // upward.
                    if (dy > 0) {
                        scrolledUp = false;
                        scrolledDown = true;
                    } else {
                        scrolledUp = true;
                        scrolledDown = false;
                    }
                }
            });

            // Empties incidents left over from an earlier view, since loadIncidents only appends.
            if (incidents.size() > 0) {
                incidents.clear();
            }

            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // Clears the list and redraws it before fetching, so a refresh
                            // replaces the feed instead of appending to it.
                            incidents.clear();
                            incidentsAdapter.notifyDataSetChanged();
                            loadIncidents();
                        }
                    }
            );

            handler = new Handler();
            handler.post(loadRunnable);
        }

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Removes a pending first load so it cannot run after the fragment leaves its activity,
        // when getActivity would return null.
        if (handler != null) {
            handler.removeCallbacks(loadRunnable);
        }
    }
}
