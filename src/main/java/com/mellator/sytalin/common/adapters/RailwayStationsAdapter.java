/*
 * Lists railway stations and narrows them with a free-text filter. The constructor keeps the
 * caller's list as the shown list and copies its contents into allStations, so filter can clear
 * and refill the shown list in place from the full set. Each row shows the station's name, its
 * city and region, and its code. Taps go to the listener through a shared 1000 ms debounce.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAirportsAirlinesStationsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.RailwayStation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RailwayStationsAdapter extends RecyclerView.Adapter<RailwayStationsAdapter.ViewHolder> {
    private final ArrayList allStations;
    /**
     * The same list object the caller passed in; filter clears and refills it, so the caller sees
     * the filtered contents too.
     */
    private final List stations;
    private final Context context;
    private static OnItemClickListener mItemClickListener;
    private long lastClickTime = 0;

    public RailwayStationsAdapter(ArrayList<RailwayStation> stations, Context context) {
        this.stations = stations;
        this.context = context;
        // Snapshot of the stations taken at construction; filter always searches this and never
        // the shown list.
        this.allStations = new ArrayList<RailwayStation>();
        this.allStations.addAll(stations);
    }

    /**
     * Lowercases and trims the query, and an empty query restores every station. Otherwise the
     * query is split by Utils.getSubStrings, and a station is kept only when every piece occurs in
     * its name, code, city or region, each lowercased and trimmed. For pieces "lyon" and "part", a
     * station named "Lyon Part-Dieu" is kept, while one matching only "lyon" is not. Any exception
     * ends the method silently without a notify.
     */
    public void filter(String keywords){
        try{
            String results = keywords.toLowerCase(Locale.getDefault()).trim();
            this.stations.clear();

            if(results.isEmpty()){
                this.stations.addAll(this.allStations);
                notifyDataSetChanged();
            }else{

                String[] keyword = Utils.getSubStrings(results);
                ArrayList<String> subkeywords = new ArrayList<String>();
                for(String str : keyword) {
                    subkeywords.add(str);
                }

                for(RailwayStation station : ((ArrayList<RailwayStation>)this.allStations)){
                    String station_name = station.getName().toLowerCase(Locale.getDefault()).trim();
                    String station_code = station.getCode().toLowerCase(Locale.getDefault()).trim();
                    String station_city = station.getCity().toLowerCase(Locale.getDefault()).trim();
                    String station_region = station.getRegion().toLowerCase(Locale.getDefault()).trim();

                    // Starts false, so an empty piece list keeps no station; the first piece that
                    // is missing resets it and stops the scan.
                    boolean bFound = false;
                    for(String subkey : subkeywords){
                        if(!station_name.contains(subkey) && !station_code.contains(subkey) && !station_city.contains(subkey) && !station_region.contains(subkey)){
                            bFound = false;
                            break;
                        }else{
                            bFound = true;
                        }
                    }

                    if(bFound){
                        this.stations.add(station);
                    }
                }

                notifyDataSetChanged();
            }
        }catch(Exception ex){}
    }

    public RailwayStation getItem(int position) {
        return (RailwayStation) stations.get(position);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemAirportsAirlinesStationsBinding binding;

        public ViewHolder(ListItemAirportsAirlinesStationsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        RailwayStation item = (RailwayStation) stations.get(holder.getAdapterPosition());
        try {
                    holder.binding.listItemTitle.setText(item.getName());
                    // The comma is added only when both city and region are non-empty: "Lyon" and
                    // "Rhône" give "Lyon, Rhône", while an empty region gives just "Lyon".
                    String cityRegion = item.getCity() + ((item.getCity().isEmpty()||item.getRegion().isEmpty())?"":", ") + item.getRegion();
                    // The city-and-region text goes into listItemIataOrCode, and the code goes
                    // into listItemCityandregion.
                    holder.binding.listItemIataOrCode.setText(cityRegion);
                    holder.binding.listItemCityandregion.setText(item.getCode());

                    holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);

                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            long clicktime = SystemClock.elapsedRealtime();
                            if(clicktime-lastClickTime>1000){
                                // The position is read at tap time, so it indexes the filtered
                                // list as it stands at that moment.
                                mItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
                            }
                            lastClickTime = clicktime;
                        }
                    });
        }catch(Exception ex){}
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemAirportsAirlinesStationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
