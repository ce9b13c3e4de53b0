/*
 * Shows the user's trips as a list in which segments sharing a booking locator are gathered into
 * one row. The host supplies a booking, PNRs and lists of airports, airlines and stations through
 * newInstance. onCreateView wires the list, swipe refresh and add button, then calls
 * updateBooking, which fills segmentGroups through groupSegments and toggles the empty-state
 * views. Pull-to-refresh clears the groups, fetches PNRs and then the booking, and feeds the
 * result back into updateBooking. A segment key given at creation opens the details dialog for
 * that segment after the first update that has segments.
 */
package com.mellator.sytalin.common.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.TravelTripsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildTravelbookingsChildTripsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airline;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.RailwayStation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.TravelSegment;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildTravelBookingsChildTripsFragment extends RootFragment {
    /**
     * Static, so one key is shared by every instance; setState writes it and updateBooking clears
     * it.
     */
    private static String pendingSegmentKey = null;
    private FragmentMoreChildTravelbookingsChildTripsBinding binding;

    /**
     * When true, the add button and the add hint in the empty state are shown; the host passes its
     * manual-booking feature flag here.
     */
    private boolean editable = false;
    private Pnr[] pnrs = null;
    private Airport[] airports = null;
    private Airline[] airlines = null;
    private RailwayStation[] railwayStations = null;
    private TravelBooking booking = null;

    private TravelSegment[] travelSegments = null;
    private TravelTripsAdapter adapter = null;
    /**
     * Raw list whose elements are List<TravelSegment>, one per locator. The adapter receives this
     * same object, so it is cleared and refilled in place, never reassigned, for
     * notifyDataSetChanged to show new rows.
     */
    private final List segmentGroups = new ArrayList<List<TravelSegment>>();

    public static MoreChildTravelBookingsChildTripsFragment newInstance(boolean editable, Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations, TravelBooking booking, String segmentKey) {
        MoreChildTravelBookingsChildTripsFragment fragment = new MoreChildTravelBookingsChildTripsFragment();
        fragment.setState(editable, pnrs, airports, airlines, railwayStations, booking, segmentKey);
        return fragment;
    }

    private void setState(boolean editable, Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations, TravelBooking booking, String segmentKey) {
        this.editable = editable;

        this.pnrs = pnrs;
        this.airports = airports;
        this.airlines = airlines;
        this.railwayStations = railwayStations;

        this.booking = booking;
        pendingSegmentKey = segmentKey;
    }

    /**
     * Appends groups without clearing segmentGroups first, so callers clear it beforehand, as
     * onCreateView and refresh do. A null booking or one without segments leaves the list empty
     * and shows the empty-state views.
     */
    private void updateBooking(TravelBooking booking) {
        this.booking = booking;

        travelSegments = booking == null ? null : booking.getTravelSegments();
        if(travelSegments != null) groupSegments(travelSegments);

        if(!segmentGroups.isEmpty()) {
            binding.emptyResponseTravel.setVisibility(View.GONE);
            binding.emptyResponseTravelGeneral.setVisibility(View.GONE);
            if(editable) binding.emptyResponseTravelAdd.setVisibility(View.GONE);
        } else {
            binding.emptyResponseTravel.setVisibility(View.VISIBLE);
            binding.emptyResponseTravelGeneral.setVisibility(View.VISIBLE);
            if(editable) binding.emptyResponseTravelAdd.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);

        // Every segment whose key matches opens a details dialog. The key is cleared only when
        // segments existed, so a null booking keeps it for the next update.
        if(pendingSegmentKey != null && travelSegments != null) {
            for(TravelSegment travelSegment : travelSegments) {
                if(travelSegment.getTravelSegmentKey().equals(pendingSegmentKey) && getActivity() != null) {
                    new TravelBookingDetailsFragment().newInstance(this.booking, travelSegment).show(getActivity().getSupportFragmentManager(), "travel");
                }
            }
            pendingSegmentKey = null;
        }
    }

    /**
     * Builds one group per distinct locator, in first-seen order, holding every supported-type
     * segment with that locator. Unsupported segments start no group because isSegmentGrouped
     * reports them as grouped. Example: segments A (locator X), B (Y), C (X) give groups [A, C]
     * and [B]. The nested scan grows with the square of the segment count.
     */
    private void groupSegments(TravelSegment[] travelSegments) {
        for (TravelSegment travelSegment : travelSegments) {
            if (!isSegmentGrouped(travelSegment)) {
                List<TravelSegment> segmentGroup = new ArrayList<>();
                for (TravelSegment travelSegment2 : travelSegments) {
                    if (travelSegment2.getLocator().equals(travelSegment.getLocator()) && Utils.getSupportedTravelType(travelSegment2.getTravelSegmentType()))
                        segmentGroup.add(travelSegment2);
                }
                if(!segmentGroup.isEmpty()) segmentGroups.add(segmentGroup);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildTravelbookingsChildTripsBinding.inflate(inflater, container,false);
        View view = binding.getRoot();

        binding.title.setText(AppResources.string.travel_my_trips);

        if(editable) binding.tripAddButton.setVisibility(View.VISIBLE);
        if(!segmentGroups.isEmpty()) segmentGroups.clear();

        adapter = new TravelTripsAdapter(view.getContext(), segmentGroups);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {

                // A segment that shares its locator with another segment, or whose locator matches
                // a loaded PNR, opens the segment list; any other segment opens its details dialog
                // directly.
                TravelSegment travelSegment = adapter.getItem(position);
                if(hasSharedLocator(travelSegment) || isEditableSegment(travelSegment.getLocator(), pnrs)) {
                    new MoreChildTravelBookingsChildSegmentsFragment().newInstance(editable, false, pnrs, airports, airlines, railwayStations, booking, travelSegment).show(getActivity().getSupportFragmentManager(), "travelsegments");
                } else {
                    new TravelBookingDetailsFragment().newInstance(booking, travelSegment).show(getActivity().getSupportFragmentManager(), "travel");
                }
            }
        });

        // Resolves the theme's colorPrimaryDark attribute to a color value, following references,
        // so the refresh spinner uses the theme colour.
        int[] colorPrimaryDarkResource = new int[1];
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        colorPrimaryDarkResource[0] = typedValue.data;

        binding.swipeLayout.setColorSchemeColors(colorPrimaryDarkResource);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        binding.tripAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment().newInstance(true, airports, airlines, railwayStations).show(getActivity().getSupportFragmentManager(), "addedittravelsegments");
            }
        });

        // The segment groups are rebuilt each time the view is created
        updateBooking(booking);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Empties the list and notifies the adapter first so old rows vanish while the fetch runs; on
     * sets whether the spinner shows during the load.
     */
    public void refresh(Boolean on) {
        segmentGroups.clear();
        adapter.notifyDataSetChanged();
        loadTravelBookings(on);
    }

    /**
     * PNRs are stored before the booking is fetched, so the click handler's isEditableSegment
     * check sees the new set even if the booking call then fails. Either failure shows the empty
     * message and stops the spinner, and segmentGroups stays empty.
     */
    private void loadTravelBookings(final Boolean on) {
        binding.swipeLayout.setRefreshing(on);

        Sytalin.getPnrs(getActivity())
                .done(new DoneCallback<Pnr[]>() {
                    @Override
                    public void onDone(Pnr[] result) {
                        pnrs = result;
                        Sytalin.getTravelBooking(getActivity())
                                .done(new DoneCallback<TravelBooking>(){
                                    @Override
                                    public void onDone(TravelBooking result) {
                                        updateBooking(result);
                                    }})
                                .fail(new FailCallback<Sytalin.Error>(){
                                    @Override
                                    public void onFail(Sytalin.Error error) {
                                        binding.emptyResponseTravel.setVisibility(View.VISIBLE);
                                        binding.swipeLayout.setRefreshing(false);
                                    }});
                    }})
                .fail(new FailCallback<Sytalin.Error>(){
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.emptyResponseTravel.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }});
    }

    /**
     * True when an existing group already holds a segment with the same locator, or when the
     * segment's type is unsupported. groupSegments therefore starts a group only for a supported
     * segment with a locator not seen before.
     */
    private boolean isSegmentGrouped(TravelSegment travelSegment) {
        boolean grouped = false;
        for(int i = 0; i < segmentGroups.size(); i++) {
            for(int j = 0; j < ((List<TravelSegment>)segmentGroups.get(i)).size(); j++) {
                if(((List<TravelSegment>)segmentGroups.get(i)).get(j).getLocator().equals(travelSegment.getLocator())) {
                    grouped = true;
                    break;
                }
            }
        }
        if(!Utils.getSupportedTravelType(travelSegment.getTravelSegmentType())) grouped = true;
        return grouped;
    }

    /**
     * Counts supported segments in travelSegments with the same locator, the segment itself
     * included, so the result is true only when another segment shares it. For example, locators
     * X, X, Y give true for either X and false for Y. Reads travelSegments, which updateBooking
     * sets.
     */
    private boolean hasSharedLocator(TravelSegment travelSegment) {
        boolean enable = false;
        int num = 0;
        for (TravelSegment travelsegment : travelSegments) {
            if(Utils.getSupportedTravelType(travelsegment.getTravelSegmentType())) {
                if (travelsegment.getLocator().equals(travelSegment.getLocator())) {
                    num++;
                }
            }
        }
        if (num > 1) enable = true;
        return enable;
    }

    /**
     * Static, so other classes can check a locator against a PNR array. Returns false for a null
     * locator or null array, and true at the first PNR whose locator equals the given one.
     */
    public static boolean isEditableSegment(String locator, Pnr[] activePnrs) {
        boolean enable = false;
        if(locator != null  && activePnrs != null) {
            for(Pnr pnr : activePnrs) {
                if(pnr.getLocator().equals(locator)) {
                    enable = true;
                    break;
                }
            }
        }
        return enable;
    }

}
