/*
 * Loads the data the trips page needs and then shows that page as the only page of a view pager.
 * onCreateView posts a task that starts a chain of SDK calls: app features, then PNRs, airports,
 * airlines and railway stations only when manual booking is enabled, and finally the travel
 * booking. Each step passes its result, or null on failure, to the next, so a failed call is
 * logged and does not stop the chain. The last step builds
 * MoreChildTravelBookingsChildTripsFragment from the collected data and the pending key, and hides
 * the progress bar.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildTravelbookingsBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airline;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.RailwayStation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildTravelBookingsFragment extends RootFragment {
    private FragmentMoreChildTravelbookingsBinding binding;

    private PagerAdapter pagerAdapter = null;
    private Handler handler = null;
    /**
     * Static, so the key set through newInstance belongs to the class, not to one fragment;
     * addTripsFragment hands it to the trips page and then clears it.
     */
    private static String pendingKey = null;
    /**
     * Stays false if the features call fails. That skips the PNR and reference-data loads and
     * makes the trips page read-only.
     */
    private boolean manualBookingEnabled = false;

    private void setPendingKey(String key) {
        pendingKey = key;
    }

    /**
     * loadAirports, loadAirlines and loadRailwayStations each add one result to the arguments and
     * call the next step from both the done and fail callbacks. loadTravelBooking thus gets null
     * for any list whose fetch failed.
     */
    private void loadAirports(Pnr[] pnrs) {
        Sytalin.getAvailableAirports(getActivity())
                .done(new DoneCallback<Airport[]>() {
                    @Override
                    public void onDone(Airport[] result) {
                        loadAirlines(pnrs, result);
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        loadAirlines(pnrs, null);
                        Log.e("Sytalin", "getAirports: " + error.getMessage(getActivity()));
                    }});
    }

    private void loadAirlines(Pnr[] pnrs, Airport[] airports) {
        Sytalin.getAvailableAirlines(getActivity())
                .done(new DoneCallback<Airline[]>() {
                    @Override
                    public void onDone(Airline[] result) {
                        loadRailwayStations(pnrs, airports, result);
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        loadRailwayStations(pnrs, airports, null);
                        Log.e("Sytalin", "getAirlines: " + error.getMessage(getActivity()));
                    }});
    }

    private void loadRailwayStations(Pnr[] pnrs, Airport[] airports, Airline[] airlines) {
        Sytalin.getAvailableRailwayStations(getActivity())
                .done(new DoneCallback<RailwayStation[]>() {
                    @Override
                    public void onDone(RailwayStation[] result) {
                        loadTravelBooking(pnrs, airports, airlines, result);
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        loadTravelBooking(pnrs, airports, airlines, null);
                        Log.e("Sytalin", "getRailwayStations: " + error.getMessage(getActivity()));
                    }});
    }

    private void loadTravelBooking(Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations) {
        Sytalin.getTravelBooking(getActivity())
                .done(new DoneCallback<TravelBooking>(){
                    @Override
                    public void onDone(TravelBooking booking) {
                        addTripsFragment(pnrs, airports, airlines, railwayStations, booking);
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        addTripsFragment(pnrs, airports, airlines, railwayStations, null);
                        Log.e("Sytalin", "getTravelBooking: " + error.getMessage(getActivity()));
                    }});
    }

    /**
     * Adds the single trips page and attaches the adapter. It clears pendingKey so the key is
     * handed on only once, and hides the tab strip because there is just one page.
     */
    private void addTripsFragment(Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations, TravelBooking booking) {
        pagerAdapter.addFrag(new MoreChildTravelBookingsChildTripsFragment().newInstance(manualBookingEnabled, pnrs, airports, airlines, railwayStations, booking, pendingKey), getResources().getString(AppResources.string.travelbooking), "PendoId_TravelBooking");
        binding.travelbookingContainer.setAdapter(pagerAdapter);
        binding.travelbookingContainer.setOffscreenPageLimit(1);
        pendingKey = null;
        binding.scrollableTabs.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void loadFeatures() {
        SytalinPro.getFeatures(getActivity())
                .done(new DoneCallback<SytalinPro.Feature[]>() {
                    @Override
                    public void onDone(SytalinPro.Feature[] result) {
                        // This flag becomes the trips page's editable setting, which controls its
                        // add button and add hint.
                        manualBookingEnabled = Utils.hasAppFeature(result, SytalinPro.FeatureType.TRAVELBOOKING, "manualBooking");
                        loadPnrs();
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        loadPnrs();
                        Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
                    }});
    }

    private void loadPnrs() {
        // Without manual booking no PNRs or reference lists are needed, so the booking is loaded
        // directly with null for all four.
        if(manualBookingEnabled) {
            Sytalin.getPnrs(getActivity())
                    .done(new DoneCallback<Pnr[]>() {
                        @Override
                        public void onDone(Pnr[] result) {
                            loadAirports(result);
                        }})
                    .fail(new FailCallback<Sytalin.Error>(){
                        @Override
                        public void onFail(Sytalin.Error error) {
                            loadAirports(null);
                            Log.e("Sytalin", "getTravelBooking: " + error.getMessage(getActivity()));
                        }});
        } else {
            loadTravelBooking(null, null, null, null);
        }
    }

    private void startLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        loadFeatures();
    }

    /**
     * Posted in onCreateView so loading starts after view creation has returned and binding is
     * set; onDetach removes it if it has not yet run.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            startLoading();
        }
    };

    /**
     * Instance method that returns a new fragment. The key goes into the static field, so it
     * applies to whichever instance next builds its trips page.
     */
    public MoreChildTravelBookingsFragment newInstance(String key) {
        MoreChildTravelBookingsFragment fragment = new MoreChildTravelBookingsFragment();
        fragment.setPendingKey(key);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildTravelbookingsBinding.inflate(inflater, container,false);
        View view = binding.getRoot();

        ((RootActivity)getActivity()).setSupportActionBar(binding.toolbarMoreChildTravelbookings.toolbarGeneric);
        setHasOptionsMenu(true);

        // Uses the child fragment manager so the trips page is owned by this fragment.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        binding.toolbarMoreChildTravelbookings.toolbarTopTitle.setText(AppResources.string.travelbooking_header);
        // Tabs are linked to the pager here but hidden again in addTripsFragment.
        binding.scrollableTabs.setupWithViewPager(binding.travelbookingContainer);

        handler = new Handler();
        handler.post(progressTask);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(handler != null) handler.removeCallbacks(progressTask);
    }
}
