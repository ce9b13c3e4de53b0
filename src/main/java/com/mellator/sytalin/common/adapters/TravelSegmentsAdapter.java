/*
 * Fills a compact row per travel segment with a type icon, the scheduled departure date, a status
 * line for changed or finished segments, and a destination text. The selectable flag chosen at
 * construction decides the layout and the click target. Selectable rows show the date on the right
 * and the whole row is clickable; other rows show the date on the left and only the action view is
 * clickable. Both paths pass clicks to the listener from setOnItemClickListener through a
 * one-second debounce held in lastClickTime, which all rows of one adapter share.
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

import java.util.Date;
import java.util.List;

public class TravelSegmentsAdapter extends RecyclerView.Adapter<TravelSegmentsAdapter.CustomViewHolder> {
    private Context context;
    /**
     * The same list reference passed to the constructor; because the list is raw, each read casts
     * its item to TravelSegment.
     */
    private List segments;

    /**
     * Per instance, so each adapter delivers clicks to its own listener.
     */
    private OnItemClickListener itemClickListener;
    private final boolean selectable;
    /**
     * Holds the SystemClock.elapsedRealtime value in milliseconds of the last tap on any row of
     * this adapter. Starting at 0 lets the first tap through once the device has been up for more
     * than a second.
     */
    private long lastClickTime = 0;

    public TravelSegmentsAdapter(Context context, List<TravelSegment> segments, boolean selectable) {
        this.context = context;
        this.segments = segments;
        this.selectable = selectable;
    }

    public TravelSegment getItem(int position) {
        return (TravelSegment) segments.get(position);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        TravelSegment segment = (TravelSegment) this.segments.get(position);

        // When parsing returns null, neither date view is written, and the view keeps its earlier
        // text.
        Date depDate = Utils.parseDateTime(segment.getDepartDateLocal(), segment.getDepartTimeLocal());

        // The main icon is shown again at every bind because the status branches below hide it on
        // recycled rows.
        holder.binding.travelbookingIcon.setVisibility(View.VISIBLE);
        holder.binding.travelbookingIcon.setImageResource(Utils.getTravelTypeIcon(segment.getTravelSegmentType()));
        if (this.selectable) {
            holder.binding.dateRight.setVisibility(View.VISIBLE);
            if (depDate != null) {
                holder.binding.dateRight.setText(Utils.parseDate(depDate));
            }

            holder.binding.dateLeft.setVisibility(View.GONE);
            holder.binding.action.setVisibility(View.GONE);

            // A new listener replaces the old one at every bind, and it captures the position this
            // row had at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = SystemClock.elapsedRealtime();
                    // A tap counts only when more than 1000 ms have passed since the last recorded
                    // tap and a listener is set. lastClickTime is updated even for ignored taps,
                    // so with a last tap at 5000 a tap at 5600 is dropped, and the next tap must
                    // come after 6600.
                    if (currentTime - lastClickTime > 1000 && itemClickListener != null) {
                        itemClickListener.setOnItemClick(v, position);
                    }
                    lastClickTime = currentTime;

                }
            });
        } else {
            holder.binding.dateRight.setVisibility(View.GONE);

            holder.binding.dateLeft.setVisibility(View.VISIBLE);
            if (depDate != null) {
                holder.binding.dateLeft.setText(Utils.parseDate(depDate));
            }

            holder.binding.action.setVisibility(View.VISIBLE);
            // Same debounce as the selectable branch, but attached to the action view instead of
            // the whole row.
            holder.binding.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - lastClickTime > 1000 && itemClickListener != null) {
                        itemClickListener.setOnItemClick(v, position);
                    }
                    lastClickTime = currentTime;
                }
            });
        }

        // All status views are hidden first so a recycled row shows no status unless a check below
        // turns it on.
        holder.binding.status.setVisibility(View.GONE);
        holder.binding.travelbookingIconStatus.setVisibility(View.GONE);
        holder.binding.travelbookingIconSmaller.setVisibility(View.GONE);

        // A changed segment shows red status text and an update badge, and the type icon moves to
        // the smaller slot.
        if (Utils.hasSegmentDetailsChanged(segment)) {
            holder.binding.status.setVisibility(View.VISIBLE);
            holder.binding.status.setText(AppResources.string.travel_status_details_changed);
            holder.binding.status.setTextColor(ContextCompat.getColor(context, AppResources.color.severity_red));

            holder.binding.travelbookingIconStatus.setImageResource(AppResources.drawable.travel_detail_update);
            holder.binding.travelbookingIconStatus.setVisibility(View.VISIBLE);

            holder.binding.travelbookingIconSmaller.setImageResource(Utils.getTravelTypeIcon(segment.getTravelSegmentType()));
            holder.binding.travelbookingIconSmaller.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIcon.setVisibility(View.GONE);
        }

        // This check runs after the changed-details check, so a segment that is both changed and
        // expired ends with the finished text, green color and done badge.
        if (segment.isExpired()) {
            holder.binding.status.setVisibility(View.VISIBLE);
            holder.binding.status.setText(AppResources.string.travel_status_segment_done);
            holder.binding.status.setTextColor(ContextCompat.getColor(context, AppResources.color.severity_green));

            holder.binding.travelbookingIconStatus.setImageResource(AppResources.drawable.travel_done);
            holder.binding.travelbookingIconStatus.setVisibility(View.VISIBLE);

            holder.binding.travelbookingIconSmaller.setImageResource(Utils.getTravelTypeIcon(segment.getTravelSegmentType()));
            holder.binding.travelbookingIconSmaller.setVisibility(View.VISIBLE);
            holder.binding.travelbookingIcon.setVisibility(View.GONE);
        }


        // Flights and trains always set the destination text, even when getDestination returns
        // null. Other types clear it first and then set it when a non-null value is found.
        if (segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.FLIGHT)
                || segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.TRAIN)) {

            holder.binding.destination.setText(Utils.getDestination(segment));
        } else {
            holder.binding.destination.setText("");
            String city = Utils.getDestination(segment);

            if (city != null) {
                holder.binding.destination.setText(city);
            }

            // A hotel without a destination falls back to its departure value. A car with neither
            // shows no destination.
            if (city == null && segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.HOTEL)) {
                city = Utils.getDeparture(segment);

                if (city != null) {
                    holder.binding.destination.setText(city);
                }
            }
        }
    }

    @Override
    public TravelSegmentsAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new TravelSegmentsAdapter.CustomViewHolder(ListItemTravelbookingsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the generated binding so the bind code can reach the row's views directly.
         */
        private ListItemTravelbookingsBinding binding;


        public CustomViewHolder(ListItemTravelbookingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
