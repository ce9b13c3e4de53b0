/*
 * Shows one list row per trip, where each trip is a list of travel segments and its first segment
 * supplies the type and destination shown. onBindViewHolder resets every view to a default state
 * and fills in the trip's date range. It then adds status overlays for changed details or a
 * finished trip, and picks a destination line by segment type. Taps on a row's action view go to
 * the listener set through setOnItemClickListener, behind a one-second double-tap guard that all
 * rows share through lastClickTime.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemTravelbookingsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.TravelSegment;

import java.util.List;

public class TravelTripsAdapter extends RecyclerView.Adapter<TravelTripsAdapter.CustomViewHolder> {
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * Time of the most recent tap on any row, from the elapsedRealtime clock; one field serves
     * every row, so a tap on one row also blocks a quick tap on another.
     */
    private long lastClickTime = 0;
    /**
     * Raw list whose elements are each a List<TravelSegment> for one trip; the casts in getItem
     * and onBindViewHolder rely on that, and every trip needs at least one segment because index 0
     * is read.
     */
    private List tripSegments;

    public TravelTripsAdapter(Context context, List<List<TravelSegment>> tripSegments) {
        this.context = context;
        this.tripSegments = tripSegments;
    }

    /**
     * Returns true as soon as any segment reports changed details; an empty trip gives false.
     */
    private boolean hasChangedDetails(List<TravelSegment> segments) {
        for (TravelSegment segment : segments) {
            if (Utils.hasSegmentDetailsChanged(segment)) return true;
        }

        return false;
    }

    /**
     * Returns true only when every segment is expired; an empty trip gives true, since no segment
     * can return false.
     */
    private boolean allSegmentsExpired(List<TravelSegment> segments) {
        for (TravelSegment segment : segments) {
            if (!segment.isExpired()) return false;
        }

        return true;
    }

    /*
    * Get the first segment of a trip
    * */
    public TravelSegment getItem(int position) {
        TravelSegment item = ((List<TravelSegment>) this.tripSegments.get(position)).get(0);

        return item;
    }

    @Override
    public int getItemCount() {
        return tripSegments.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        final List<TravelSegment> tripSegment = (List<TravelSegment>) tripSegments.get(position);
        TravelSegment segment = tripSegment.get(0);

        //reset or cancel some overrides
        holder.binding.travelbookingIcon.setVisibility(View.VISIBLE);
        // Recycled holders keep whatever overlays the previous trip left, so each view is put back
        // to its default here before the checks below may change it again.
        holder.binding.travelbookingIcon.setImageResource(AppResources.drawable.travel_trip);
        holder.binding.action.setVisibility(View.VISIBLE);
        holder.binding.dateLeft.setVisibility(View.VISIBLE);
        holder.binding.dateRight.setVisibility(View.GONE);
        holder.binding.status.setVisibility(View.GONE);
        holder.binding.travelbookingIconStatus.setVisibility(View.GONE);
        holder.binding.travelbookingIconSmaller.setVisibility(View.GONE);
        holder.binding.destination.setText("");

        // The date text is built from the whole trip's segments, not only the first one.
        String dates = Utils.getTravelSegmentsStartEndDates(tripSegment);
        holder.binding.dateLeft.setText(dates);

        if (hasChangedDetails(tripSegment)) {
            holder.binding.status.setVisibility(View.VISIBLE);
            holder.binding.status.setText(AppResources.string.travel_status_details_changed);
            holder.binding.status.setTextColor(ContextCompat.getColor(this.context, AppResources.color.severity_red));
            holder.binding.travelbookingIconStatus.setImageResource(AppResources.drawable.travel_detail_update);
            holder.binding.travelbookingIconStatus.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIconSmaller.setImageResource(AppResources.drawable.travel_trip);
            holder.binding.travelbookingIconSmaller.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIcon.setVisibility(View.GONE);
        }

        // Runs after the changed-details block, so when both hold, the trip-done text, green
        // colour and done icon replace the changed-details ones.
        if (allSegmentsExpired(tripSegment)) {
            holder.binding.status.setVisibility(View.VISIBLE);
            holder.binding.status.setText(AppResources.string.travel_status_trip_done);
            holder.binding.status.setTextColor(ContextCompat.getColor(this.context, AppResources.color.severity_green));
            holder.binding.travelbookingIconStatus.setImageResource(AppResources.drawable.travel_done);
            holder.binding.travelbookingIconStatus.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIconSmaller.setImageResource(AppResources.drawable.travel_trip);
            holder.binding.travelbookingIconSmaller.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIcon.setVisibility(View.GONE);
        }

        // Flights and trains always set the text from the first segment's destination. Other types
        // set it only when a destination exists, and a hotel without one falls back to its
        // departure value. In every remaining case the empty text from the reset stays.
        if (segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.FLIGHT) || segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.TRAIN)) {
            holder.binding.destination.setText(Utils.getDestination(segment));
        } else {
            String destination = Utils.getDestination(segment);
            if (destination != null) {
                holder.binding.destination.setText(destination);
            }

            //hotel case when we don't have a destination
            if (destination == null && segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.HOTEL)) {
                String departure = Utils.getDeparture(segment);
                if (departure != null) {
                    holder.binding.destination.setText(departure);
                }
            }
        }

        holder.binding.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //prevent double click
                long now = SystemClock.elapsedRealtime();
                // Example: taps at 5000 ms and 5600 ms differ by 600, which is not over 1000, so
                // the second is ignored. lastClickTime still becomes 5600, so a third tap at 6400
                // is ignored as well.
                if (now - lastClickTime > 1000 && itemClickListener != null) {
                    itemClickListener.setOnItemClick(v, position);
                }

                lastClickTime = now;
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemTravelbookingsBinding binding = ListItemTravelbookingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CustomViewHolder vh = new CustomViewHolder(binding);
        return (vh);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemTravelbookingsBinding binding;

        public CustomViewHolder(ListItemTravelbookingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
