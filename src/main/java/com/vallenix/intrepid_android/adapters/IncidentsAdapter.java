package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Sytalin;

import java.util.List;

/*
 * This class is the RecyclerView adapter for the incidents
 */
public class IncidentsAdapter extends RecyclerView.Adapter<IncidentsAdapter.CustomViewHolder> {

    /**
     * The listener is static, so every IncidentsAdapter uses whichever listener was set last.
     */
    private static OnItemClickListener itemClickListener;
    private final List<Incident> incidents;
    /**
     * Stays null until setCurrentLocation is called. Setting it does not rebind visible rows.
     */
    private Location currentLocation = null;
    private Context context;

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title) TextView title;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.threattype) TextView threattype;
        @BindView(R.id.distance) TextView distance;
        @BindView(R.id.distance_icon) ImageView distance_icon;

        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Incident getItem(int position) {
        return incidents.get(position);
    }

    public IncidentsAdapter(Context context, List<Incident> incidents){
        this.context = context;
        this.incidents = incidents;
    }

    @Override
    public int getItemCount() {
        return incidents.size();
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        Incident incident = incidents.get(holder.getAdapterPosition());

        // Convert all the threat types in the Incident to a single string
        CustomThreatType threatTypes[] = incident.getCustomThreatTypes();
        String threatTypeList = "";
        for(CustomThreatType tT : threatTypes){
            threatTypeList += tT+"\n";
        }

        // Set date text and format the date as well
        holder.date.setText(Utils.parseDate(incident.getDate()));

        // Set title text (incidents heading)
        holder.title.setText(incident.getHeading());

        // Set threat icon
        holder.icon.setImageResource(Utils.setAlertIcon(incident));

        // Set the incident's threat types
        holder.threattype.setText(com.mellator.sytalin.common.utils.Utils.parseCustomThreatTypes(context, incident.getCustomThreatTypes()));

        // Check if there are any location pointed in the incident, if so display the distance
        // between the user and the nearest location
        String distanceAway = Utils.parseShortestDistance(context, currentLocation, incident.getLocations());
        // An empty string means no distance is shown. Both views are hidden in the else branch,
        // because a recycled holder could otherwise keep a previous incident's distance.
        if(distanceAway.length() > 0){
            // Make distance icon visible
            holder.distance_icon.setImageResource(R.drawable.ic_location_small);
            holder.distance.setText(distanceAway);
            holder.distance_icon.setVisibility(View.VISIBLE);
            holder.distance.setVisibility(View.VISIBLE);
        }else{
            holder.distance_icon.setVisibility(View.GONE);
            holder.distance.setVisibility(View.GONE);
        }

        // Set a listener to the whole item, in order to navigate to the selected Incident
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Use to prevent double tap on item
            private long lastClickTime = 0;
            // lastClickTime belongs to this listener, and a new listener is made on every bind.
            // The 1000 ms block therefore applies per row and starts fresh after a rebind.
            @Override
            public void onClick(View view) {
                // Prevent double clicking
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime > 1000) {
                    itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                }
                // This is updated even on ignored taps, so taps 800 ms apart keep being ignored
                // after the first.
                lastClickTime = now;
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies the root layout params and leaves
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_alerts, parent, false);

        return new CustomViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    // Setters
    public void setCurrentLocation(Location currentLocation) {
        // The new location only affects rows bound after this call.
        this.currentLocation = currentLocation;
    }
}
