/*
 * Shows a searchable list of airports in a RecyclerView, each row with name, IATA code and a
 * joined city and region line. The constructor keeps the caller's list as the shown list and
 * copies it into a full snapshot. filter clears the shown list, refills it from the snapshot by
 * matching the search against four fields, then redraws. A tap goes to the listener from
 * setOnItemClickListener with the row's current position, after a one-second guard shared by all
 * rows.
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
import com.sytalin.sdk.Airport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AirportsAdapter extends RecyclerView.Adapter<AirportsAdapter.ViewHolder> {
    /**
     * This is the caller's own list object, so filter also changes the caller's view of it.
     */
    private final List airports;
    /**
     * Copied once in the constructor; filter searches only this copy, never the caller's later
     * additions.
     */
    private final ArrayList allAirports;
    private final Context context;

    /**
     * One value for all rows, so a tap on any row within one second of the last tap is ignored.
     */
    private long lastClickTime = 0L;
    /**
     * Per instance, so each AirportsAdapter calls the listener set on it.
     */
    private OnItemClickListener itemClickListener;

    public AirportsAdapter(ArrayList<Airport> airports, Context context) {
        this.airports = airports;
        this.context = context;
        this.allAirports = new ArrayList();
        allAirports.addAll(airports);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemAirportsAirlinesStationsBinding binding;
        public ViewHolder(ListItemAirportsAirlinesStationsBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * A null searchString throws before airports is cleared, and the swallowed exception leaves
     * the list unchanged.
     */
    public void filter(String searchString) {
        try {
            searchString = searchString.toLowerCase(Locale.getDefault()).trim();
            airports.clear();
            // An empty or all-space search shows every airport again.
            if (searchString.isEmpty()) {
                airports.addAll(allAirports);
                notifyDataSetChanged();
            } else {
                boolean add;
                // Every substring of the search must match the name, IATA, city or region
                String[] array = Utils.getSubStrings(searchString);

                for (int index = 0; index < allAirports.size(); index++) {
                    add = false;
                    String airportName = ((Airport) allAirports.get(index)).getName().toLowerCase(Locale.getDefault()).trim();
                    String airportIata = ((Airport) allAirports.get(index)).getIATA().toLowerCase(Locale.getDefault()).trim();
                    String airportCity = ((Airport) allAirports.get(index)).getCity().toLowerCase(Locale.getDefault()).trim();
                    String airportRegion = ((Airport) allAirports.get(index)).getRegion().toLowerCase(Locale.getDefault()).trim();

                    for (String substring : array) {
                        // Each piece may match any of the four fields. With pieces "par" and
                        // "cdg", an airport with city "paris" and IATA "cdg" is kept. Since add
                        // starts false, an empty piece array keeps nothing.
                        add = airportName.contains(substring) || airportIata.contains(substring) || airportCity.contains(substring) || airportRegion.contains(substring);
                        if (!add) {
                            break;
                        }
                    }

                    if (add) {
                        airports.add((Airport) allAirports.get(index));
                    }
                }

                notifyDataSetChanged();
            }
        } catch (Exception ignore) {}
    }

    public Airport getItem(int index) {
        return (Airport) airports.get(index);
    }

    @Override
    public int getItemCount() {
        return airports.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Airport airport = (Airport) airports.get(holder.getAdapterPosition());

        try {
            // Set airport name value
            holder.binding.listItemTitle.setText(airport.getName());

            // Set airport IATA value
            holder.binding.listItemIataOrCode.setText(airport.getIATA());

            // Set airport city + region value
            holder.binding.listItemCityandregion.setText(airport.getCity() + (!airport.getCity().isEmpty() &&
                    !airport.getRegion().isEmpty() ? ", " : "") + airport.getRegion());

            // The border is set again on every bind, so recycled rows always show it.
            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within one second of the previous one
                    final long currentTime = SystemClock.elapsedRealtime();
                    // Taps at 5000, 5600, 6400 and 7500 ms fire, skip, skip and fire, because
                    // skipped taps still move lastClickTime.
                    if ((currentTime - lastClickTime) > 1000) {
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
        // attachToParent is false because RecyclerView attaches the row itself.
        return new ViewHolder(ListItemAirportsAirlinesStationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
