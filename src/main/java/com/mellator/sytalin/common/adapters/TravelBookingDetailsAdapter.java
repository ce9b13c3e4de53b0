/*
 * Fills one detail card per travel segment in a RecyclerView, inflating the card through view
 * binding and rewriting its fields on every onBindViewHolder call. Binding runs in a fixed order:
 * supplier rows, the same-location check, labels chosen by segment type, scheduled and delayed
 * times, endpoint names chosen by segment type, terminals and gates, city and region, and last the
 * merged single-location block. That last block overrides the separate endpoints when both
 * locations are equal. Recycled holders keep the state of the segment they showed before, so most
 * steps first hide views or clear strike-through and then turn on only what the current segment
 * needs.
 */
package com.mellator.sytalin.common.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemTravelbookingDetailsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.TravelSegment;

import java.util.Date;
import java.util.List;

public class TravelBookingDetailsAdapter extends RecyclerView.Adapter<TravelBookingDetailsAdapter.CustomViewHolder> {
    /**
     * Used for string lookups and for time formatting through Utils.parseTime.
     */
    private Context context;
    private Activity activity;
    /**
     * The list passed to the constructor is kept as the same reference, so later changes to it
     * show up on the next bind. Because the list is raw, each read casts its item to
     * TravelSegment.
     */
    private List segments;
    /**
     * Static, so there is one listener for every instance of this adapter, and setting it through
     * any instance replaces it for all of them.
     */
    private static OnItemClickListener itemClickListener;

    public TravelBookingDetailsAdapter(Context context, List<TravelSegment> segments, Activity activity) {
        this.context = context;
        this.segments = segments;
        this.activity = activity;
    }

    /**
     * Sets the labels above the two date rows and the two location rows from the segment type.
     * Flights and trains get departure and arrival labels. Cars get pickup and drop-off labels;
     * when sameLocation is true they get one combined location label, and the second location row
     * is hidden. Hotels get check-in and check-out labels and a single location label. There is no
     * default case, so any other type value leaves the labels as the recycled holder had them.
     */
    private void bindTitles(TravelSegment.TravelSegmentType type, boolean sameLocation, CustomViewHolder holder) {
        switch (type) {
            case FLIGHT:
            case TRAIN:
                holder.binding.dateTimeDepartTitle.setText(AppResources.string.travel_departure_date);
                holder.binding.dateTimeArrivalTitle.setText(AppResources.string.travel_arrival_date);

                holder.binding.fromTitle.setText(AppResources.string.travel_departure_from);
                holder.binding.toTitle.setText(AppResources.string.travel_arrival_to);
                holder.binding.toTitleTop.setVisibility(View.VISIBLE);
                break;

            case CAR:
                // With toTitleTop hidden, toTitle keeps whatever text it had because it is not
                // visible, and only fromTitle carries the combined pickup and drop-off label.
                if (sameLocation) {
                holder.binding.dateTimeDepartTitle.setText(AppResources.string.travel_car_pickup_date);
                holder.binding.dateTimeArrivalTitle.setText(AppResources.string.travel_car_dropoff_date);
                holder.binding.fromTitle.setText(AppResources.string.travel_car_pickup_dropoff_location);
                holder.binding.toTitleTop.setVisibility(View.GONE);
                } else {
                    holder.binding.dateTimeDepartTitle.setText(AppResources.string.travel_car_pickup_date);
                    holder.binding.dateTimeArrivalTitle.setText(AppResources.string.travel_car_dropoff_date);
                    holder.binding.fromTitle.setText(AppResources.string.travel_car_pickup_location);
                    holder.binding.toTitle.setText(AppResources.string.travel_car_dropoff_location);
                    holder.binding.toTitleTop.setVisibility(View.VISIBLE);
                }
                break;

            // Hotels ignore sameLocation and always show a single location row.
            case HOTEL:
                holder.binding.dateTimeDepartTitle.setText(AppResources.string.travel_hotel_checkin_date);
                holder.binding.dateTimeArrivalTitle.setText(AppResources.string.travel_hotel_checkout_date);
                holder.binding.fromTitle.setText(AppResources.string.assistance_location);
                holder.binding.toTitleTop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Writes the scheduled times and dates parsed from the local date and time strings, and
     * strikes them through when a delay estimate replaces them. It also writes the trip duration.
     * If a parse returns null, the matching text views are not written and keep their earlier
     * text.
     */
    private void bindDepartureArrivalTimes(TravelSegment segment, CustomViewHolder holder) {
        Date departureTime = Utils.parseDateTime(segment.getDepartDateLocal(), segment.getDepartTimeLocal());
        Date arrivalTime = Utils.parseDateTime(segment.getArrivalDateLocal(), segment.getArrivalTimeLocal());

        if (departureTime != null) {
            holder.binding.travelDepartureTime.setText(Utils.parseTime(context, departureTime));
            holder.binding.travelDepartureDate.setText(Utils.parseDate(departureTime));
        }

        if (arrivalTime != null) {
            holder.binding.travelArrivalTime.setText(Utils.parseTime(context, arrivalTime));
            holder.binding.travelArrivalDate.setText(Utils.parseDate(arrivalTime));
        }

        // These resets must come before the delay checks below, because those checks only ever
        // turn views on or add strike-through. The AND with the inverted flag clears
        // strike-through and keeps every other paint flag.
        holder.binding.travelDepartureTime.setVisibility(View.VISIBLE);
        holder.binding.travelArrivalTime.setVisibility(View.VISIBLE);
        holder.binding.travelDepartureTime.setPaintFlags(holder.binding.travelDepartureTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.travelDepartureDate.setPaintFlags(holder.binding.travelDepartureDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.travelArrivalTime.setPaintFlags(holder.binding.travelArrivalTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.travelArrivalDate.setPaintFlags(holder.binding.travelArrivalDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.binding.travelTimeDelayedTop.setVisibility(View.GONE);
        holder.binding.travelDateDelayedTop.setVisibility(View.GONE);
        holder.binding.travelDepartureTimeDelayed.setVisibility(View.GONE);
        holder.binding.travelDepartureDateDelayed.setVisibility(View.GONE);
        holder.binding.travelArrivalTimeDelayed.setVisibility(View.GONE);
        holder.binding.travelArrivalDateDelayed.setVisibility(View.GONE);

        // Time and date are handled separately and each one depends on its own estimate string.
        // For example, a delay with a new time but an empty estimated date strikes only the time,
        // and the date row stays plain. The travelTimeDelayedTop and travelDateDelayedTop header
        // rows are shared by departure and arrival, so either side can make them visible.
        Date newDepartureTime = Utils.getDelayedDepartureDate(segment);
        if (newDepartureTime != null) {
            if (!segment.getDelayEstimatedDepartureTimeLocal().isEmpty()) {

                // The OR adds the strike-through flag on top of the existing paint flags.
                holder.binding.travelDepartureTime.setPaintFlags(holder.binding.travelDepartureTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.binding.travelTimeDelayedTop.setVisibility(View.VISIBLE);
                holder.binding.travelDepartureTimeDelayed.setVisibility(View.VISIBLE);
                holder.binding.travelDepartureTimeDelayed.setText(Utils.parseTime(context, newDepartureTime));
            }

            if (!segment.getDelayEstimatedDepartureDateLocal().isEmpty()) {
                holder.binding.travelDepartureDate.setPaintFlags(holder.binding.travelDepartureDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.binding.travelDateDelayedTop.setVisibility(View.VISIBLE);
                holder.binding.travelDepartureDateDelayed.setVisibility(View.VISIBLE);
                holder.binding.travelDepartureDateDelayed.setText(Utils.parseDate(newDepartureTime));
            }
        }

        // Same rules as the departure block, applied to the arrival estimate.
        Date newArrivalTime = Utils.getDelayedArrivalDate(segment);
        if (newArrivalTime != null) {
            if (!segment.getDelayEstimatedArrivalTimeLocal().isEmpty()) {
                holder.binding.travelArrivalTime.setPaintFlags(holder.binding.travelArrivalTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.binding.travelTimeDelayedTop.setVisibility(View.VISIBLE);
                holder.binding.travelArrivalTimeDelayed.setVisibility(View.VISIBLE);
                holder.binding.travelArrivalTimeDelayed.setText(Utils.parseTime(context, newArrivalTime));
            }

            if (!segment.getDelayEstimatedArrivalDateLocal().isEmpty()) {
                holder.binding.travelArrivalDate.setPaintFlags(holder.binding.travelArrivalDate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.binding.travelDateDelayedTop.setVisibility(View.VISIBLE);
                holder.binding.travelArrivalDateDelayed.setVisibility(View.VISIBLE);
                holder.binding.travelArrivalDateDelayed.setText(Utils.parseDate(newArrivalTime));
            }
        }

        // The duration comes from the segment's WithTimeZone date values, not from the local
        // values parsed above. The title and value are written only when both are non-null.
        Date departureDateTime = segment.getDepartDateTimeWithTimeZone();
        Date arrivalDateTime = segment.getArrivalDateTimeWithTimeZone();
        if (departureDateTime != null && arrivalDateTime != null) {
            holder.binding.travelTimeTitle.setText(Utils.getTravelTimeTitle(segment.getTravelSegmentType()));
            // The arrival date goes first and the departure date second; the third argument is
            // false here and true in the hotel branch below.
            holder.binding.travelTimeValue.setText(Utils.substractDates(arrivalDateTime, departureDateTime, false));
        }

        // For hotels the duration text is written again with the third argument true. The
        // scheduled times and the shared time-delay header are hidden, so only the dates remain.
        if (segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.HOTEL)) {
            holder.binding.travelTimeValue.setText(Utils.substractDates(arrivalDateTime, departureDateTime, true));

            holder.binding.travelDepartureTime.setVisibility(View.GONE);
            holder.binding.travelArrivalTime.setVisibility(View.GONE);
            holder.binding.travelTimeDelayedTop.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all six terminal and gate views, then shows each non-empty value with its shared
     * header row. Each value is prefixed with its resource label and one space; for example,
     * terminal value "2" becomes "<terminal label> 2". Every getter result is used with isEmpty
     * directly, so these values must not be null.
     */
    private void bindTerminalsAndGates(TravelSegment segment, CustomViewHolder holder) {
        String departureTerminal = segment.getDepartureTerminal();
        String departureGate = segment.getDepartureGate();
        String arrivalTerminal = segment.getArrivalTerminal();
        String arrivalGate = segment.getArrivalGate();

        holder.binding.travelTerminalTop.setVisibility(View.GONE);
        holder.binding.travelDepartureTerminal.setVisibility(View.GONE);
        holder.binding.travelArrivalTerminal.setVisibility(View.GONE);

        holder.binding.travelGateTop.setVisibility(View.GONE);
        holder.binding.travelDepartureGate.setVisibility(View.GONE);
        holder.binding.travelArrivalGate.setVisibility(View.GONE);

        if (!departureTerminal.isEmpty()) {
            holder.binding.travelTerminalTop.setVisibility(View.VISIBLE);
            holder.binding.travelDepartureTerminal.setVisibility(View.VISIBLE);

            String leadingDeparture = context.getString(AppResources.string.travelbooking_flight_terminal) + " " + departureTerminal;
            holder.binding.travelDepartureTerminal.setText(leadingDeparture);
        }

        if (!arrivalTerminal.isEmpty()) {
            holder.binding.travelTerminalTop.setVisibility(View.VISIBLE);
            holder.binding.travelArrivalTerminal.setVisibility(View.VISIBLE);

            String leadingArrival = context.getString(AppResources.string.travelbooking_flight_terminal) + " " + arrivalTerminal;
            holder.binding.travelArrivalTerminal.setText(leadingArrival);
        }

        if (!departureGate.isEmpty()) {
            holder.binding.travelGateTop.setVisibility(View.VISIBLE);
            holder.binding.travelDepartureGate.setVisibility(View.VISIBLE);

            String leadingDeparture = context.getString(AppResources.string.travelbooking_flight_gate) + " " + departureGate;
            holder.binding.travelDepartureGate.setText(leadingDeparture);
        }

        if (!arrivalGate.isEmpty()) {
            holder.binding.travelGateTop.setVisibility(View.VISIBLE);
            holder.binding.travelArrivalGate.setVisibility(View.VISIBLE);

            String leadingArrival = context.getString(AppResources.string.travelbooking_flight_gate) + " " + arrivalGate;
            holder.binding.travelArrivalGate.setText(leadingArrival);
        }
    }

    /**
     * The position must be in range for the list, or List.get throws IndexOutOfBoundsException.
     */
    public TravelSegment getItem(int position) {
        return (TravelSegment) segments.get(position);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    /**
     * This writes the static field, so it affects every instance of this adapter.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final TravelSegment segment = (TravelSegment) segments.get(position);

        // Both supplier rows start hidden and reappear only for non-empty values, so a recycled
        // card shows no supplier row left over from an earlier segment.
        holder.binding.supplierNameTop.setVisibility(View.GONE);
        holder.binding.supplierCodeRouteTop.setVisibility(View.GONE);

        String supplierName = segment.getSupplierName();
        if (!segment.getSupplierName().isEmpty()) {
            holder.binding.supplierNameTop.setVisibility(View.VISIBLE);
            // The row title text comes from Utils and depends on the segment type.
            holder.binding.supplierNameTitle.setText(Utils.getSupplierNameTitle(segment.getTravelSegmentType()));
            holder.binding.supplierName.setText(supplierName);
        }

        String supplierCode = segment.getSupplierCode();
        String route = segment.getRoute();
        // This row depends only on the route being non-empty; the supplier code alone never shows
        // it. The code is set first and the route is appended with no separator, so code "LH" and
        // route "123" show as "LH123".
        if (!segment.getRoute().isEmpty()) {
            holder.binding.supplierCodeRouteTop.setVisibility(View.VISIBLE);
            holder.binding.supplierCodeRouteTitle.setText(Utils.getSupplierCodeTitle(segment.getTravelSegmentType()));
            holder.binding.supplierCodeRoute.setText(supplierCode);
            holder.binding.supplierCodeRoute.append(route);
        }

        // sameLocation is true only when the departure location is non-null and equal to the
        // arrival location by equals. A null departure location always leaves it false.
        boolean sameLocation = false;
        Location departureLocation = segment.getDepartureLocation();
        Location arrivalLocation = segment.getArrivalLocation();

        if (departureLocation != null) {
            if (departureLocation.equals(arrivalLocation)) {
                sameLocation = true;
            }
        }
        // sameLocation must be known before this call, because car labels depend on it.
        bindTitles(segment.getTravelSegmentType(), sameLocation, holder);


        bindDepartureArrivalTimes(segment, holder);


        String departureIATA = segment.getDepartureIATA();
        String arrivalIATA = segment.getArrivalIATA();
        String departureLocationName = segment.getDepartureLocationName();
        String arrivalLocationName = segment.getArrivalLocationName();


        // All four endpoint views are hidden first, and the type switch below shows only the ones
        // it uses. There is no default case, so any other type leaves all four hidden.
        holder.binding.travelDepartureIata.setVisibility(View.GONE);
        holder.binding.travelDepartureLocationName.setVisibility(View.GONE);
        holder.binding.travelArrivalIata.setVisibility(View.GONE);
        holder.binding.travelArrivalLocationName.setVisibility(View.GONE);

        // Flights can show both IATA code and name on each side. Cars and hotels show the name and
        // fall back to the IATA code only when the name is empty. Trains show names only.
        switch (segment.getTravelSegmentType()) {
            case FLIGHT:
                if (!departureIATA.isEmpty()) {
                    holder.binding.travelDepartureIata.setVisibility(View.VISIBLE);
                    holder.binding.travelDepartureIata.setText(departureIATA);
                }

                if (!arrivalIATA.isEmpty()) {
                    holder.binding.travelArrivalIata.setText(arrivalIATA);
                    holder.binding.travelArrivalIata.setVisibility(View.VISIBLE);
                }

                if (!departureLocationName.isEmpty()) {
                    holder.binding.travelDepartureLocationName.setVisibility(View.VISIBLE);
                    holder.binding.travelDepartureLocationName.setText(departureLocationName);
                }

                if (!arrivalLocationName.isEmpty()) {
                    holder.binding.travelArrivalLocationName.setText(arrivalLocationName);
                    holder.binding.travelArrivalLocationName.setVisibility(View.VISIBLE);
                }
                break;

            case CAR:
            case HOTEL:
                if (!departureLocationName.isEmpty()) {
                    holder.binding.travelDepartureLocationName.setVisibility(View.VISIBLE);
                    holder.binding.travelDepartureLocationName.setText(departureLocationName);
                } else if (!departureIATA.isEmpty()) {
                    holder.binding.travelDepartureIata.setVisibility(View.VISIBLE);
                    holder.binding.travelDepartureIata.setText(departureIATA);
                }

                if (!arrivalLocationName.isEmpty()) {
                    holder.binding.travelArrivalLocationName.setText(arrivalLocationName);
                    holder.binding.travelArrivalLocationName.setVisibility(View.VISIBLE);
                } else if (!arrivalIATA.isEmpty()) {
                    holder.binding.travelArrivalIata.setText(arrivalIATA);
                    holder.binding.travelArrivalIata.setVisibility(View.VISIBLE);
                }
                break;

            case TRAIN:
                if (!departureLocationName.isEmpty()) {
                    holder.binding.travelDepartureLocationName.setVisibility(View.VISIBLE);
                    holder.binding.travelDepartureLocationName.setText(departureLocationName);
                }

                if (!arrivalLocationName.isEmpty()) {
                    holder.binding.travelArrivalLocationName.setText(arrivalLocationName);
                    holder.binding.travelArrivalLocationName.setVisibility(View.VISIBLE);
                }
                break;
        }


        bindTerminalsAndGates(segment, holder);


        // City and region text is always written, even when empty; each view is shown only when
        // its value is non-empty.
        String departureCity = segment.getDepartureCity();
        String departureRegion = segment.getDepartureRegion();
        holder.binding.travelDepartureCity.setText(departureCity);
        holder.binding.travelDepartureCountry.setText(departureRegion);
        holder.binding.travelDepartureCity.setVisibility(departureCity.isEmpty() ? View.GONE : View.VISIBLE);
        holder.binding.travelDepartureCountry.setVisibility(departureRegion.isEmpty() ? View.GONE : View.VISIBLE);


        String arrivalCity = segment.getArrivalCity();
        String arrivalRegion = segment.getArrivalRegion();
        holder.binding.travelArrivalCity.setText(arrivalCity);
        holder.binding.travelArrivalCountry.setText(arrivalRegion);
        holder.binding.travelArrivalCity.setVisibility(arrivalCity.isEmpty() ? View.GONE : View.VISIBLE);
        holder.binding.travelArrivalCountry.setVisibility(arrivalRegion.isEmpty() ? View.GONE : View.VISIBLE);


        // The merged single-location views start hidden and are shown only in the sameLocation
        // branch below.
        holder.binding.travelLocationName.setVisibility(View.GONE);
        holder.binding.travelCity.setVisibility(View.GONE);
        holder.binding.travelCountry.setVisibility(View.GONE);

        // Overrides everything shown above for the endpoints: all eight separate endpoint views
        // are hidden, and the three merged views are shown even when their chosen text is empty.
        // The name falls back from departure name to arrival name to departure IATA. For example,
        // departure name "", arrival name "Central" and IATA "XYZ" show "Central". City and region
        // take the departure value first, then the arrival value.
        if (sameLocation) {
            String shownLocationName = departureLocationName.isEmpty() ? arrivalLocationName : departureLocationName;
            shownLocationName = !shownLocationName.isEmpty() ? shownLocationName : departureIATA;

            String shownCity = departureCity.isEmpty() ? arrivalCity : departureCity;
            String shownRegion = departureRegion.isEmpty() ? arrivalRegion : departureRegion;

            holder.binding.travelDepartureIata.setVisibility(View.GONE);
            holder.binding.travelDepartureLocationName.setVisibility(View.GONE);
            holder.binding.travelDepartureCity.setVisibility(View.GONE);
            holder.binding.travelDepartureCountry.setVisibility(View.GONE);

            holder.binding.travelArrivalIata.setVisibility(View.GONE);
            holder.binding.travelArrivalLocationName.setVisibility(View.GONE);
            holder.binding.travelArrivalCity.setVisibility(View.GONE);
            holder.binding.travelArrivalCountry.setVisibility(View.GONE);

            holder.binding.travelLocationName.setVisibility(View.VISIBLE);
            holder.binding.travelCity.setVisibility(View.VISIBLE);
            holder.binding.travelCountry.setVisibility(View.VISIBLE);

            holder.binding.travelLocationName.setText(shownLocationName);
            holder.binding.travelCity.setText(shownCity);
            holder.binding.travelCountry.setText(shownRegion);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new CustomViewHolder(ListItemTravelbookingDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the generated binding so the bind code can reach the card's views directly.
         */
        private ListItemTravelbookingDetailsBinding binding;


        public CustomViewHolder(ListItemTravelbookingDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
