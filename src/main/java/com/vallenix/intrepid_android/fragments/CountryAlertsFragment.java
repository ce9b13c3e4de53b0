/*
 * Shows a refreshable list of incidents for the region selected in preferences and opens a detail
 * dialog when one is tapped. Incidents start from the array passed to newInstance. A pull to
 * refresh, or a recreated fragment without that array, fetches them again through the Sytalin SDK.
 * The incidentList field is shared with the IncidentsAdapter, so each change to it is followed by
 * notifyDataSetChanged. The scroll direction recorded in onScrolled decides, whenever the scroll
 * state changes, whether the bottom banner is hidden.
 */
package com.vallenix.intrepid_android.fragments;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CountryAlertsFragment extends RootFragment {

    /**
     * Same list object the adapter reads, which is why it is only cleared and refilled, never
     * replaced.
     */
    private final List<Incident> incidentList = new ArrayList<>();
    /**
     * Set by onScrolled and read in onScrollStateChanged; true only when the latest scroll step
     * moved down.
     */
    private boolean scrollingDown;
    private boolean atTop;
    private Location currentLocation = null;
    private IncidentsAdapter incidentsAdapter;
    /**
     * Incidents handed over by newInstance; not kept in any saved state.
     */
    private Incident[] recentIncidents;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_response_alerts)
    TextView empty_response_alerts;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public CountryAlertsFragment() {
    }

    /**
     * Requests information for the single region whose key is stored in preferences and appends
     * its recent incidents. The callback reads result[0], so it expects at least one element back.
     */
    private void loadRegionIncidents() {

        Sytalin.getRegionInformationForRegions(getActivity().getApplicationContext(), new String[]{Utils.getStringFromPref(getActivity(), getString(R.string.selected_region_key))}, 4)
                .done(new DoneCallback<RegionInformation[]>() {

                    @Override
                    public void onDone(RegionInformation[] result) {

                        if (result[0].getRecentIncidents() != null) {

                            // Appends without clearing; the refresh path clears the list before
                            // calling this.
                            CountryAlertsFragment.this.incidentList.addAll(Arrays.asList(result[0].getRecentIncidents()));

                        }

                        // An empty list, whether the region had no incidents or returned a null
                        // array, shows the empty message.
                        if (CountryAlertsFragment.this.incidentList.size() < 1) {

                            empty_response_alerts.setVisibility(View.VISIBLE);

                        }

                        else {

                            empty_response_alerts.setVisibility(View.GONE);

                        }

                        CountryAlertsFragment.this.incidentsAdapter.notifyDataSetChanged();
                        CountryAlertsFragment.this.swipeRefreshLayout.setRefreshing(false);

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {

                    @Override
                    public void onFail(Sytalin.Error result) {

                        // On failure the list keeps what it held, which after a refresh is
                        // nothing, and the empty message is shown.
                        empty_response_alerts.setVisibility(View.VISIBLE);
                        CountryAlertsFragment.this.swipeRefreshLayout.setRefreshing(false);

                    }
                });

    }

    private void setRecentIncidents(Incident [] incidents) {
        this.recentIncidents = incidents;
    }

    /**
     * Static factory that passes the incidents by setter; a null array leaves the list to be
     * loaded only by refresh or recreation.
     */
    public static CountryAlertsFragment newInstance(Incident [] incidents) {

        CountryAlertsFragment fragment = new CountryAlertsFragment();

        fragment.setRecentIncidents(incidents);

        return fragment;

    }

    /**
     * Fills the list from recentIncidents and hands the last known location to the adapter before
     * the rows are redrawn.
     */
    private void populateIncidents() {

        // The refresh indicator is switched on and off within this same synchronous call.
        swipeRefreshLayout.setRefreshing(true);
        currentLocation = Utils.getMyLastKnownLocation(getActivity().getApplicationContext());
        this.incidentsAdapter.setCurrentLocation(currentLocation);

        // With no incidents passed in, the list and the empty message are left untouched.
        if (this.recentIncidents != null) {

            if (this.recentIncidents != null) {

                this.incidentList.addAll(Arrays.asList(this.recentIncidents));

            }

            if (this.incidentList.size() < 1) {

                empty_response_alerts.setVisibility(View.VISIBLE);

            }

            else {

                empty_response_alerts.setVisibility(View.GONE);

            }

            this.incidentsAdapter.notifyDataSetChanged();

        }

        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View currentView = inflater.inflate(R.layout.fragment_country_alerts, container, false);

        ButterKnife.bind(this, currentView);

        // Starts with the banner not hidden; the scroll listener below makes the same call with
        // true or false.
        bannerListener.hideBottomBanner(false, 1);

        // The adapter receives incidentList itself, so later clears and additions show after
        // notifyDataSetChanged.
        incidentsAdapter = new IncidentsAdapter(currentView.getContext(), incidentList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(incidentsAdapter);

        incidentsAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void setOnItemClick(View view, int position) {

                final Incident incident = incidentsAdapter.getItem(position);

                // The current region is looked up on each tap to choose which detail dialog opens.
                Sytalin.getCurrentRegion(getActivity().getApplicationContext())
                        .done(new DoneCallback<String>() {
                            @Override
                            public void onDone(String isoCountry) {

                                // Only an exact match with the region_china string opens
                                // AlertOSMFragment; a null region or any other value falls through
                                // to AlertFragment.
                                if (isoCountry != null && isoCountry.equals(getString(R.string.region_china))) {

                                    AlertOSMFragment osmFragment = new AlertOSMFragment().newInstance(incident);
                                    osmFragment.show(getActivity().getSupportFragmentManager(), "OSMalert");

                                }

                                else {

                                    AlertFragment alertFragment = new AlertFragment().newInstance(incident, false);
                                    alertFragment.show(getActivity().getSupportFragmentManager(), "alert");

                                }

                            }
                        })
                        .fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error error) {

                                // If the region lookup fails, the standard AlertFragment opens, so
                                // a tap still shows a dialog.
                                AlertFragment alertFragment = new AlertFragment().newInstance(incident, false);
                                alertFragment.show(getActivity().getSupportFragmentManager(), "alert");

                            }
                        });

            }

        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // Clearing and notifying before the request removes the old rows while new ones
                // load.
                CountryAlertsFragment.this.incidentList.clear();
                CountryAlertsFragment.this.incidentsAdapter.notifyDataSetChanged();
                loadRegionIncidents();

            }
        });

        // Fields outlive the view, so when the view is recreated the list still holds earlier
        // incidents; clearing first keeps 3 incidents from becoming 6.
        if (incidentList.size() > 0) {

            incidentList.clear();

        }

        // Passed-in incidents take precedence; with neither them nor saved state, the list stays
        // empty until a pull to refresh.
        if (recentIncidents != null) {

            populateIncidents();

        }

        // A recreated fragment has lost the incidents it was created with, so it loads them as
        // the refresh does.
        else if (savedInstanceState != null) {

            loadRegionIncidents();

        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The banner follows the last recorded direction: hidden after a downward scroll,
                // shown after an upward one or a step with no vertical movement.
                if (scrollingDown) {

                    bannerListener.hideBottomBanner(true, 1);

                }

                else {

                    bannerListener.hideBottomBanner(false, 1);

                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is positive for downward movement; zero or negative counts as not scrolling
                // down.
                if (dy > 0) {

                    scrollingDown = true;
                    atTop = false;

                } else {

                    atTop = true;
                    scrollingDown = false;

                }

            }
        });

        return currentView;

    }
}
