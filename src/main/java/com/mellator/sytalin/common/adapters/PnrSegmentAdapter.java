/*
 * Shows booking segments as rows, each with a travel-type icon, a departure date, a destination
 * label and an edit action button. The airports and railway stations given to the constructor are
 * passed to Utils together with each segment to resolve the destination text. Only the action
 * button is clickable, and a tap on it goes through a one-second debounce to the
 * OnItemClickListener with the row's position.
 */
package com.mellator.sytalin.common.adapters;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemTravelbookingsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.RailwayStation;

import java.util.Date;
import java.util.List;

public class PnrSegmentAdapter extends RecyclerView.Adapter<PnrSegmentAdapter.CustomViewHolder> {

    //region (Variables)
    private OnItemClickListener itemClickListener;
    private Airport[] airports;
    private RailwayStation[] railwayStations;
    /**
     * Holds the caller's list object itself, so getItemCount and onBindViewHolder see the caller's
     * edits, but the view refreshes only when the adapter is notified.
     */
    private List segments;
    private long lastClickTime = 0;
    //endregion

    //region (Constructor)
    public PnrSegmentAdapter(Airport[] airportList, RailwayStation[] railwayStationList, List<PnrSegment> segmentsList) {
        segments = segmentsList;
        airports = airportList;
        railwayStations = railwayStationList;
    }
    //endregion

    //region (Getter)
    public PnrSegment getItem(int i) {
        return (PnrSegment) segments.get(i);
    }

    @Override
    public int getItemCount() {
        return segments.size();
    }
    //endregion

    //region (Setters)
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    //endregion

    //region (CustomViewHolder)
    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        PnrSegment segment = (PnrSegment) segments.get(position);
        // Date
        Date date = Utils.getDepartDate(segment);
        // Icon
        customViewHolder.binding.travelbookingIcon.setVisibility(View.VISIBLE);
        // Resolves the segment's travel type and maps it to the drawable used for the leading
        // icon.
        var travelType = Utils.getTravelType(segment);
        int savedIcon = Utils.getTravelTypeIcon(travelType);
        customViewHolder.binding.travelbookingIcon.setImageResource(savedIcon);
        // Date
        customViewHolder.binding.dateRight.setVisibility(View.GONE);
        customViewHolder.binding.dateLeft.setVisibility(View.VISIBLE);
        if (date != null) {
            customViewHolder.binding.dateLeft.setText(Utils.parseDate(date));
        } else {
            customViewHolder.binding.dateLeft.setText("");
        }
        // Action
        customViewHolder.binding.action.setVisibility(View.VISIBLE);
        customViewHolder.binding.action.setText(AppResources.string.travel_edit_trip);
        // Status
        customViewHolder.binding.status.setVisibility(View.GONE);
        customViewHolder.binding.travelbookingIconStatus.setVisibility(View.GONE);
        customViewHolder.binding.travelbookingIconSmaller.setVisibility(View.GONE);
        // Region
        String region = Utils.getDestinationCityAndRegion(airports, railwayStations, segment);
        // A destination that cannot be resolved shows as empty text, so the row does not keep the
        // label of a previously bound row.
        if (region == null) {
            region = "";
        }
        customViewHolder.binding.destination.setText(region);
        // Click listener
        customViewHolder.binding.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Passes the position the row was bound at; the debounce timestamp is updated even
                // when a tap is ignored.
                if (elapsedRealtime - lastClickTime > 1000) {
                    itemClickListener.setOnItemClick(v, position);
                }
                lastClickTime = elapsedRealtime;
            }
        });
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CustomViewHolder(ListItemTravelbookingsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemTravelbookingsBinding binding;

        public CustomViewHolder(@NonNull final ListItemTravelbookingsBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
    //endregion
}
