/*
 * Shows a searchable list of airlines in a RecyclerView, one row per airline with its name and
 * code. The constructor keeps the caller's list as the shown list and copies it into a full
 * snapshot. filter clears the shown list, refills it from the snapshot, then redraws. A tap on a
 * row goes to the listener from setOnItemClickListener with the row's current position, after a
 * one-second guard against repeated taps.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAirportsAirlinesStationsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airline;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirlinesAdapter extends RecyclerView.Adapter<AirlinesAdapter.ViewHolder> {
    /**
     * This is the caller's own list object, so filter also changes what the caller sees in it;
     * getItem, getItemCount and binding all read this list.
     */
    private final List airlines;
    /**
     * Copied once in the constructor and read by every filter, so airlines added to the caller's
     * list later are not searched.
     */
    private final ArrayList allAirlines;
    private final Context context;

    /**
     * Holds the time of the last tap on any row of this adapter, so a tap on another row within
     * one second is also ignored.
     */
    private long lastClickTime = 0L;
    /**
     * Per instance, so each AirlinesAdapter calls only the listener set on it.
     */
    private OnItemClickListener itemClickListener;

    public AirlinesAdapter(ArrayList<Airline> airlines, Context context) {
        this.airlines = airlines;
        this.context = context;
        this.allAirlines = new ArrayList();
        allAirlines.addAll(airlines);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemAirportsAirlinesStationsBinding binding;
        public ViewHolder(ListItemAirportsAirlinesStationsBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * A null searchString throws at toLowerCase before the clear, and the swallowed exception
     * leaves the shown list as it was.
     */
    public void filter(String searchString) {
        try {
            searchString = searchString.toLowerCase(Locale.getDefault()).trim();
            airlines.clear();
            // An empty or all-space search restores every airline.
            if (searchString.isEmpty()) {
                airlines.addAll(allAirlines);
                notifyDataSetChanged();
            } else {
                boolean add;
                // Every substring of the search must match the name or the code
                String[] array = Utils.getSubStrings(searchString);

                for (int index = 0; index < allAirlines.size(); index++) {
                    add = false;
                    String airlineName = ((Airline) allAirlines.get(index)).getName().toLowerCase(Locale.getDefault()).trim();
                    String airlineIata = ((Airline) allAirlines.get(index)).getCode().toLowerCase(Locale.getDefault()).trim();

                    // add starts false, so an empty substring array keeps the airline out.
                    // Otherwise the loop stops at the first piece found in neither field. With
                    // pieces "no" and "air", the name "north air" is kept and "south air" fails at
                    // "no".
                    for (String substring : array) {
                        add = airlineName.contains(substring) || airlineIata.contains(substring);
                        if (!add) {
                            break;
                        }
                    }

                    if (add) {
                        airlines.add((Airline) allAirlines.get(index));
                    }
                }

                notifyDataSetChanged();
            }
        } catch (Exception ignore) {}
    }

    public Airline getItem(int index) {
        return (Airline) airlines.get(index);
    }

    @Override
    public int getItemCount() {
        return airlines.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Airline airline = (Airline) airlines.get(holder.getAdapterPosition());

        try {
            holder.binding.listItemTitle.setText(airline.getName());
            // Set airline IATA value
            holder.binding.listItemIataOrCode.setText(airline.getCode());

            // The row layout is shared with airports, and airlines have no city or region, so that
            // line is hidden.
            holder.binding.listItemCityandregion.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within one second of the previous one
                    final long currentTime = SystemClock.elapsedRealtime();
                    // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first
                    // tap passes. Taps at 5000, 5600, 6400 and 7500 ms fire, skip, skip and fire,
                    // because the time is stored even for skipped taps.
                    if ((currentTime - lastClickTime) > 1000) {
                        // The position is read at tap time, so it reflects moves made after the
                        // row was bound.
                        itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                    }
                    lastClickTime = currentTime;
                }
            });
        } catch (Exception ignore) {}
    }

    // ViewHolder is the custom view
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ViewHolder(ListItemAirportsAirlinesStationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
