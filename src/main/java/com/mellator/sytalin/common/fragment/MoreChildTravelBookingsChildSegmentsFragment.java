/*
 * Shows the travel segments of one trip and lets the user edit, register, update or delete the
 * matching PNR through the Sytalin SDK. newInstance fills the fields through setState, and
 * onCreateView builds two lists: booking segments filtered by the reference segment's locator, and
 * PNR segments held in a static list. In manual mode the list is loaded from the first supplied
 * PNR; otherwise bindBooking filters the booking and converts the matches into a PNR. The static
 * updateView, addSegment and removeSegment act on whichever binding and adapter the latest
 * onCreateView installed. A successful submit writes the list back into the PNR and swaps the main
 * content to MoreChildTravelBookingsFragment.
 */
package com.mellator.sytalin.common.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PnrSegmentAdapter;
import com.mellator.sytalin.common.adapters.TravelSegmentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildTravelbookingsChildSegmentsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airline;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.RailwayStation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.TravelSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildTravelBookingsChildSegmentsFragment extends RootFragment {
    /**
     * Segments of the PNR being edited, shared by every instance because the field is static; the
     * PNR adapter, the add/edit dialog and the submit methods all read this one list.
     */
    private static final List pnrSegments = new ArrayList();
    /**
     * Static like railwayStations below, so setState on any instance overwrites the values the
     * static updateView uses to resolve the destination.
     */
    private static Airport[] airports;
    private static RailwayStation[] railwayStations;
    /**
     * Static so the static methods can reach the views; it holds the views inflated by the most
     * recent onCreateView.
     */
    private static FragmentMoreChildTravelbookingsChildSegmentsBinding binding;
    private static PnrSegmentAdapter pnrSegmentsAdapter;
    /**
     * Booking segments whose locator matches the reference segment; TravelSegmentsAdapter displays
     * this list.
     */
    private final List matchingSegments = new ArrayList();
    private TravelSegmentsAdapter adapter;
    /**
     * PNR being edited: null until loadPnr or buildPnrFromSegments sets it, and reset by refresh;
     * the register, update and delete actions do nothing while it is null.
     */
    private Pnr pnr = null;
    private TravelBooking booking;       //TravelBookings provided by travel api

    /**
     * Reference segment whose locator selects which booking segments are shown; setButtonsState
     * dereferences it in editable non-manual mode, so it must be non-null there.
     */
    private TravelSegment segment;
    /**
     * True when the screen edits a supplied PNR rather than a fetched booking; it picks the load
     * path, the submit button and the close behaviour.
     */
    private boolean manualBooking;
    private boolean editable;
    /**
     * True while the PNR list is visible; setButtonsState reads it to choose a button layout, and
     * the swipe listener reads it to skip reloading.
     */
    private boolean showPnrSegments = false;

    /**
     * Supplied PNRs, replaced on each loadBooking; manual mode uses only the first, and the edit
     * button check looks the locator up in this array.
     */
    private Pnr[] pnrs;
    private Airline[] airlines;
    private TravelSegment[] travelSegments;

    public MoreChildTravelBookingsChildSegmentsFragment() {
    }

    /**
     * Refreshes the toolbar and, when isBeforeUpdate is true, the submit buttons from the shared
     * segment list. The destination comes from the first segment and the dates span the whole
     * list; an empty list leaves both texts blank. For example, 0 segments give register and
     * update alpha 0.5 and disable them, while 2 segments give alpha 1.0 and enable them. This is
     * the only code here that enables those buttons, since setButtonsState always draws them
     * disabled.
     */
    public static void updateView(boolean isBeforeUpdate) {

        binding.toolbarMoreChildTravelbookingSegments.travelDates.setText("");
        binding.toolbarMoreChildTravelbookingSegments.destinationRegion.setText("");

        if (!pnrSegments.isEmpty()) {

            String destinationRegion = Utils.getDestinationCityAndRegion(airports, railwayStations, (PnrSegment) pnrSegments.get(0));

            // Utils may return null for the region, so an empty string keeps the TextView from
            // showing null.
            if (destinationRegion == null)
                destinationRegion = "";


            binding.toolbarMoreChildTravelbookingSegments.travelDates.setText(Utils.getPnrSegmentsStartEndDates(pnrSegments));
            binding.toolbarMoreChildTravelbookingSegments.destinationRegion.setText(destinationRegion);
        }

        pnrSegmentsAdapter.notifyDataSetChanged();

        if (isBeforeUpdate) {
            binding.tripRegisterButton.setAlpha(pnrSegments.isEmpty() ? 0.5F : 1.0F);
            binding.tripRegisterButton.setClickable(!pnrSegments.isEmpty() ? true : false);
            binding.tripRegisterButton.setEnabled(!pnrSegments.isEmpty() ? true : false);

            binding.tripUpdateButton.setAlpha(pnrSegments.isEmpty() ? 0.5F : 1.0F);
            binding.tripUpdateButton.setClickable(!pnrSegments.isEmpty() ? true : false);
            binding.tripUpdateButton.setEnabled(!pnrSegments.isEmpty() ? true : false);
        }

    }

    /**
     * Appends a segment and redraws the list; toolbar texts and button states stay as they are
     * until updateView runs.
     */
    public static void addSegment(PnrSegment pnrSegment) {
        pnrSegments.add(pnrSegment);
        pnrSegmentsAdapter.notifyDataSetChanged();
    }

    /**
     * Index must lie in 0..size-1 or List.remove throws IndexOutOfBoundsException; removing shifts
     * later segments down one position.
     */
    public static void removeSegment(int index) {
        pnrSegments.remove(index);
        pnrSegmentsAdapter.notifyDataSetChanged();
    }

    //Fragment with arguments
    public MoreChildTravelBookingsChildSegmentsFragment newInstance(boolean editable, boolean manualBooking, Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations, TravelBooking booking, TravelSegment segment) {

        MoreChildTravelBookingsChildSegmentsFragment fragment = new MoreChildTravelBookingsChildSegmentsFragment();
        // State is kept in fields rather than an arguments Bundle, so it is set on the new object
        // before it is shown.
        fragment.setState(editable, manualBooking, pnrs, airports, airlines, railwayStations, booking, segment);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);


        return fragment;

    }

    //Set state of Fragment
    private void setState(boolean editable, boolean manualBooking, Pnr[] pnrs, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations,
                          TravelBooking booking, TravelSegment segment) {

        this.editable = editable;
        this.manualBooking = manualBooking;

        this.pnrs = pnrs;
        // airports and railwayStations are static, so these assignments change them for every
        // instance.
        this.airports = airports;
        this.airlines = airlines;
        this.railwayStations = railwayStations;
        this.booking = booking;
        this.segment = segment;
    }

    //Callback for creaation of Dialog
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //Callback for creaation of the View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildTravelbookingsChildSegmentsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();


        binding.toolbarMoreChildTravelbookingSegments.actionClose.setImageResource(AppResources.drawable.icon_close);

        binding.toolbarMoreChildTravelbookingSegments.travelDates.setText("");
        binding.toolbarMoreChildTravelbookingSegments.destinationRegion.setText("");

        // Hides every action button and blocks clicks while the data is not yet loaded.
        setButtonsState(false, true);

        // Picking the mode here sets showPnrSegments and calls setButtonsState again; in travel
        // mode with editable set, that call needs segment and pnrs.
        if (manualBooking)
            showPnrSegments();
        else
            showTravelSegments();


        if (!matchingSegments.isEmpty())
            matchingSegments.clear();

        // The static list may still hold segments from a previous instance, so it is emptied
        // before the new adapter is attached.
        if (!pnrSegments.isEmpty())
            pnrSegments.clear();


        adapter = new TravelSegmentsAdapter(view.getContext(), matchingSegments, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity().getApplicationContext());
        binding.recyclerViewTravelBookingSegments.setLayoutManager(linearLayoutManager1);
        binding.recyclerViewTravelBookingSegments.setItemAnimator(null);
        binding.recyclerViewTravelBookingSegments.setAdapter(adapter);


        // Both adapters must exist before loadPnr or bindBooking runs at the end, because those
        // paths call notifyDataSetChanged on them.
        pnrSegmentsAdapter = new PnrSegmentAdapter(airports, railwayStations, pnrSegments);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity().getApplicationContext());
        binding.recyclerViewPnrSegments.setLayoutManager(linearLayoutManager2);
        binding.recyclerViewPnrSegments.setItemAnimator(null);
        binding.recyclerViewPnrSegments.setAdapter(pnrSegmentsAdapter);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View v, int position) {
                TravelSegment travelSegment = adapter.getItem(position);

                DialogFragment dialogFragment = new TravelBookingDetailsFragment().newInstance(booking, travelSegment);
                dialogFragment.show(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity().getSupportFragmentManager(), "travel");

            }
        });

        pnrSegmentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View v, int position) {
                // Passes the shared list and the tapped position so the dialog edits that entry in
                // place.
                DialogFragment dialogFragment = new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment().newInstance(pnrSegments, position, airports, airlines, railwayStations);
                dialogFragment.show(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity().getSupportFragmentManager(), "addedittravelsegments");
            }
        });


        //Refresh
        int[] colorTheme = new int[1];
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        // Resolves the theme's colorPrimaryDark, following references, into the single colour the
        // refresh spinner uses.
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        colorTheme[0] = typedValue.data;
        binding.swipeLayout.setColorSchemeColors(colorTheme);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once; loadBooking restarts it only when a reload
                // actually happens, and never while the PNR list is being edited.
                binding.swipeLayout.setRefreshing(false);
                if (!showPnrSegments)
                    refresh(true);

            }
        });


        //Actions
        binding.toolbarMoreChildTravelbookingSegments.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.segmentAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag and the missing list and position open the dialog for adding a
                // new segment rather than editing one.
                DialogFragment dialogFragment = new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment().newInstance(false, airports, airlines, railwayStations);
                dialogFragment.show(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity().getSupportFragmentManager(), "addedittravelsegments");
            }
        });

        binding.tripEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPnrSegments();
            }
        });

        binding.tripRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment registered under this tag is passed on so the success callback can
                // dismiss it; null is allowed and skips the dismiss.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("travelsegments");

                if (pnr != null)
                    addPnr(fragment != null ? (MoreChildTravelBookingsChildSegmentsFragment) fragment : null, pnr);
            }
        });

        binding.tripUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("travelsegments");

                if (pnr != null)
                    updatePnr(fragment != null ? (MoreChildTravelBookingsChildSegmentsFragment) fragment : null, pnr);
            }
        });

        binding.tripDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("travelsegments");

                if (pnr != null)
                    deletePnrDialog(fragment != null ? (MoreChildTravelBookingsChildSegmentsFragment) fragment : null, pnr);
            }
        });

        binding.tripCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual mode has no booking to return to, so cancel closes; otherwise the edited
                // list is thrown away by refresh, which clears the PNR segments and fetches the
                // booking again.
                if (manualBooking)
                    dismiss();
                else {
                    showTravelSegments();
                    refresh(true);
                }
            }
        });

        // Last step of setup, because both paths write into the adapters and buttons created
        // above.
        if (manualBooking)
            loadPnr(pnrs);
        else
            bindBooking(booking);

        return view;
    }

    //Callback for exit of Dialog
    @Override
    public void onDestroy() {
        super.onDestroy();

        // In manual mode closing this screen also replaces the main content with the bookings
        // list; commitAllowingStateLoss keeps the commit from throwing if the activity state has
        // already been saved.
        if (manualBooking) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(AppResources.id.content_mainactivty, new MoreChildTravelBookingsFragment().newInstance(null));
            transaction.commitAllowingStateLoss();

        }

    }

    //Callback for detach of Dialog
    @Override
    public void onDetach() {
        super.onDetach();

    }

    //Callback for pause of Dialog
    @Override
    public void onPause() {
        super.onPause();

    }

    //Callback for resume of Dialog
    @Override
    public void onResume() {
        super.onResume();

    }

    //Callback for lowmemory event of Dialog
    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Empties both lists and forgets the PNR before reloading, because bindBooking and
     * buildPnrFromSegments append to the lists rather than replacing them.
     */
    public void refresh(Boolean isRefresh) {
        matchingSegments.clear();
        adapter.notifyDataSetChanged();

        pnrSegments.clear();
        pnr = null;
        pnrSegmentsAdapter.notifyDataSetChanged();

        loadBooking(isRefresh);
    }

    private void loadPnr(Pnr[] pnrs) {
        // Only the first PNR is used, so pnrs must be non-null and non-empty in manual mode.
        this.pnr = pnrs[0];
        pnrSegments.addAll(Arrays.asList(pnr.getSegments()));
        pnrSegmentsAdapter.notifyDataSetChanged();

        binding.swipeLayout.setRefreshing(false);

        // With pnr now set, this shows the register button in its dimmed state; updateView(true)
        // then enables it if the PNR has segments.
        setButtonsState(true, false);


        updateView(true);
    }

    /**
     * Fetches PNRs first and the booking second, so pnrs is current before bindBooking runs
     * setButtonsState checks against it. A failure at either step shows the empty view and stops
     * the spinner without changing the lists.
     */
    private void loadBooking(Boolean isRefresh) {
        binding.swipeLayout.setRefreshing(isRefresh);

        //Pnrs
        Sytalin.getPnrs(this.getActivity())
                .done(new DoneCallback<Pnr[]>() {
                    @Override
                    public void onDone(Pnr[] pnrs) {
                        MoreChildTravelBookingsChildSegmentsFragment.this.pnrs = pnrs;

                        //TravelBookings
                        Sytalin.getTravelBooking(MoreChildTravelBookingsChildSegmentsFragment.this.getActivity())
                                .done(new DoneCallback<TravelBooking>() {
                                    @Override
                                    public void onDone(TravelBooking booking) {
                                        bindBooking(booking);
                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error error) {
                                        binding.emptyResponseTravel.setVisibility(View.VISIBLE);
                                        binding.swipeLayout.setRefreshing(false);
                                    }
                                });

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.emptyResponseTravel.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * A null booking or a null segment skips filtering, leaving matchingSegments empty so the
     * empty view appears. The caller must have cleared matchingSegments beforehand, since
     * filterSegments only adds to it.
     */
    private void bindBooking(TravelBooking booking) {
        this.booking = booking;

        if (this.booking == null)
            this.travelSegments = null;
        else
            this.travelSegments = this.booking.getTravelSegments();


        if (this.travelSegments != null && segment != null)
            filterSegments(this.travelSegments, segment);

        if (matchingSegments.isEmpty()) {
            binding.emptyResponseTravel.setVisibility(View.VISIBLE);

        } else {
            binding.toolbarMoreChildTravelbookingSegments.travelDates.setText(Utils.getTravelSegmentsStartEndDates(matchingSegments));
            // The destination is taken from the reference segment, not from the matches.
            binding.toolbarMoreChildTravelbookingSegments.destinationRegion.setText(Utils.getDestination(segment));

            binding.emptyResponseTravel.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

        // Converting the matches into a PNR here gives the edit mode a ready segment list without
        // another request.
        updatePnrFromMatches();

        binding.swipeLayout.setRefreshing(false);
    }

    /**
     * Keeps segments whose type Utils reports as supported and whose locator equals the reference
     * one. For example, locators A, B, A with reference A and supported types add two segments, in
     * their original order.
     */
    private void filterSegments(TravelSegment[] segments, TravelSegment segment) {

        //Filter only supported Segments
        for (TravelSegment seg : segments) {

            if (Utils.getSupportedTravelType(seg.getTravelSegmentType())) {
                if (seg.getLocator().equals(segment.getLocator()))
                    matchingSegments.add(seg);

            }

        }

    }

    /**
     * An empty list leaves pnr as it was, which is null after refresh. A non-null conversion
     * result has its segments appended to the shared list.
     */
    private void buildPnrFromSegments(List segms) {

        if (!segms.isEmpty()) {
            pnr = Pnr.travelSegmentToPnr(getContext(), (TravelSegment[]) segms.toArray(new TravelSegment[segms.size()]));

            if (pnr != null)
                pnrSegments.addAll(Arrays.asList(pnr.getSegments()));

        }

    }

    private void updatePnrFromMatches() {
        buildPnrFromSegments(matchingSegments);

        pnrSegmentsAdapter.notifyDataSetChanged();

        binding.swipeLayout.setRefreshing(false);
    }

    /**
     * Buttons stay visible but unclickable and a progress bar shows during the request. The
     * current list is copied into the PNR in list order. Success closes the tagged dialog and
     * returns to the bookings list; failure logs, shows the message and restores clickability.
     */
    private void addPnr(MoreChildTravelBookingsChildSegmentsFragment dialogFragment, Pnr pnr) {
        setButtonsState(true, true);
        binding.progressBar.setVisibility(View.VISIBLE);

        pnr.setSegments((PnrSegment[]) pnrSegments.toArray(new PnrSegment[pnrSegments.size()]));
        Sytalin.addPnr(getActivity(), pnr)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void v) {
                        if (dialogFragment != null)
                            dialogFragment.dismiss();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(AppResources.id.content_mainactivty, new MoreChildTravelBookingsFragment().newInstance(null));
                        transaction.commit();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("TBsChildSegmentsFrag", "add PNR: " + error.getMessage(getActivity()));
                        setErrorDialog(error.getMessage(getActivity()));
                        setButtonsState(true, false);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Mirrors addPnr, but sends the PNR as an update of an existing one.
     */
    private void updatePnr(MoreChildTravelBookingsChildSegmentsFragment dialogFragment, Pnr pnr) {
        setButtonsState(true, true);
        binding.progressBar.setVisibility(View.VISIBLE);

        pnr.setSegments((PnrSegment[]) pnrSegments.toArray(new PnrSegment[pnrSegments.size()]));
        Sytalin.updatePnr(getActivity(), pnr)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void v) {
                        if (dialogFragment != null)
                            dialogFragment.dismiss();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(AppResources.id.content_mainactivty, new MoreChildTravelBookingsFragment().newInstance(null));
                        transaction.commit();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("TBsChildSegmentsFrag", "update PNR: " + error.getMessage(getActivity()));
                        setErrorDialog(error.getMessage(getActivity()));
                        setButtonsState(true, false);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Switches to the filtered booking list and rebuilds the buttons for that mode.
     */
    private void showTravelSegments() {
        binding.recyclerViewPnrSegments.setVisibility(View.GONE);
        binding.recyclerViewTravelBookingSegments.setVisibility(View.VISIBLE);

        showPnrSegments = false;

        setButtonsState(true, false);
    }

    /**
     * Switches to the editable PNR list; the add and cancel buttons appear, plus the submit
     * buttons once pnr is set.
     */
    private void showPnrSegments() {
        binding.recyclerViewPnrSegments.setVisibility(View.VISIBLE);
        binding.recyclerViewTravelBookingSegments.setVisibility(View.GONE);

        showPnrSegments = true;

        setButtonsState(true, false);
    }

    /**
     * There are three layouts. When showActionButton is false, every button is hidden. In PNR
     * mode, add and cancel show, plus register (manual) or update and delete once pnr exists. In
     * travel mode, only edit can show, and only when editable, not manual, and the locator is
     * editable among pnrs. Register and update are always drawn disabled here, and
     * updateView(true) re-enables them.
     */
    private void setButtonsState(boolean showActionButton, boolean showProgress) {

        if (showActionButton) {

            if (showPnrSegments) {
                binding.segmentAddButton.setVisibility(View.VISIBLE);
                binding.tripEditButton.setVisibility(View.GONE);

                if (pnr != null) {
                    if (manualBooking) {
                        binding.tripRegisterButton.setVisibility(View.VISIBLE);
                        binding.tripRegisterButton.setAlpha(0.5F);
                        binding.tripRegisterButton.setClickable(false);
                        binding.tripRegisterButton.setEnabled(false);
                    } else {
                        binding.tripUpdateButton.setVisibility(View.VISIBLE);
                        binding.tripUpdateButton.setAlpha(0.5F);
                        binding.tripUpdateButton.setClickable(false);
                        binding.tripUpdateButton.setEnabled(false);
                        binding.tripDeleteButton.setVisibility(View.VISIBLE);
                    }
                }
                binding.tripCancelButton.setVisibility(View.VISIBLE);
            } else {
                binding.segmentAddButton.setVisibility(View.GONE);
                binding.tripEditButton.setVisibility(View.GONE);

                if (editable && !manualBooking) {
                    if (MoreChildTravelBookingsChildTripsFragment.isEditableSegment(segment.getLocator(), pnrs))
                        binding.tripEditButton.setVisibility(View.VISIBLE);
                }

                binding.tripRegisterButton.setVisibility(View.GONE);
                binding.tripUpdateButton.setVisibility(View.GONE);
                binding.tripDeleteButton.setVisibility(View.GONE);
                binding.tripCancelButton.setVisibility(View.GONE);
            }

        } else {
            binding.segmentAddButton.setVisibility(View.GONE);
            binding.tripEditButton.setVisibility(View.GONE);
            binding.tripRegisterButton.setVisibility(View.GONE);
            binding.tripUpdateButton.setVisibility(View.GONE);
            binding.tripDeleteButton.setVisibility(View.GONE);
            binding.tripCancelButton.setVisibility(View.GONE);
        }

        // Runs for every layout; showProgress true blocks clicks on all six buttons during a
        // request, while setEnabled(false) above still keeps a dimmed button inactive.
        binding.segmentAddButton.setClickable(!showProgress);
        binding.tripEditButton.setClickable(!showProgress);
        binding.tripRegisterButton.setClickable(!showProgress);
        binding.tripUpdateButton.setClickable(!showProgress);
        binding.tripDeleteButton.setClickable(!showProgress);
        binding.tripCancelButton.setClickable(!showProgress);
    }

}
