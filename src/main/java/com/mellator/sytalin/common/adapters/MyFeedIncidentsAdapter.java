/*
 * Shows Incident rows with a date, source, read-state icon, status badge, regions, title, distance
 * and threat types, revealed in pages of 50. The incident list, the progress bar and numToDisplay
 * are static. The latest constructor or setData call therefore decides what showNext and
 * getItemCount see for every instance. The constructor resets numToDisplay to 1, and each showNext
 * call that returns true adds one page. The caller must then refresh the adapter, because only
 * getItemCount shows the new count and toggles the progress bar. Taps go to a static listener with
 * a one-second window.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAlertsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ContentProducer;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The incidents list adapter.
 * The items contain details such as icon, regions and title.
 * The class is setting up recycler after populating the list items.
 */

public class MyFeedIncidentsAdapter extends RecyclerView.Adapter<MyFeedIncidentsAdapter.CustomViewHolder> {
    /**
     * Static, so setting it on any instance replaces it for all. It must be set before a tap.
     */
    private static OnItemClickListener itemClickListener;
    /**
     * Static and replaced by both the constructor and setData. Every instance reads whichever list
     * was set last.
     */
    private static List incidents;
    /**
     * Shown while rows are held back and hidden once all of them show. It may be null, since
     * getItemCount checks it before use.
     */
    private static ProgressBar progressBar;
    /**
     * Number of 50-row pages currently shown. It is public and static, so code outside can read or
     * reset it.
     */
    public static int numToDisplay = 1;
    private Context context;
    /**
     * Passed to Utils.parseShortestDistance when rows are bound. It stays null until
     * setCurrentLocation is called.
     */
    private Location currentLocation = null;
    /**
     * Passed to Utils.getTranslatedRegions with each incident's countries. It stays null until
     * setTranslatedRegions is called.
     */
    private LinkedHashMap translatedRegions = null;
    private long lastClickTime = 0;

    /**
     * Instantiates a new My feed incidents adapter.
     *
     * @param context  the context
     * @param progressBar the progress bar shown while more incidents can be displayed
     * @param incidents the list with incidents
     */
    public MyFeedIncidentsAdapter(Context context, ProgressBar progressBar, List<Incident> incidents) {
        this.context = context;
        this.incidents = incidents;
        this.numToDisplay = 1;
        this.progressBar = progressBar;
    }

    /**
     * Gets source name.
     *
     * @param incident the incident
     * @return the source name
     */
    private String getSourceName(Incident incident) {
        // Stays empty when there is no content producer or no permission with the ALERTS type.
        String result = "";
        ContentProducer contentProducer = incident.getContentProducer();
        if (contentProducer != null) {
            // The loop has no break, so when several permissions carry ALERTS, the last one
            // decides the name.
            for (ContentProducer.ContentProducerPermission p : contentProducer.getContentProducerPermissions()) {
                if (p.getContentTypeID().equals("ALERTS")) {

                    if (p.getBrandable()) {
                        result = p.getBrandingName();
                    } else {
                        result = contentProducer.getName();
                    }
                }
            }
        }
        return result;
    }

    public static boolean showNext() {
        // With 120 incidents, the calls go as follows. First, 50 < 120 raises numToDisplay to 2.
        // Next, 100 < 120 raises it to 3. Then 150 is not below 120, so the call returns false.
        if ((MyFeedIncidentsAdapter.numToDisplay * 50) < incidents.size()) {
            MyFeedIncidentsAdapter.numToDisplay++;
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Gets the incident item which is having the position.
     *
     * @param position the position of the current row item
     * @return the item
     */
    public Incident getItem(int position) {
        return (Incident)incidents.get(position);
    }

    @Override
    public int getItemCount() {
        // Runs every time RecyclerView asks for the count, so it also sets the progress bar. With
        // numToDisplay 2 and 120 incidents, it returns 100 and shows the bar. At 3, it returns 120
        // and hides it.
        if (MyFeedIncidentsAdapter.numToDisplay * 50 >= incidents.size()) {
            if (MyFeedIncidentsAdapter.progressBar != null) {
                MyFeedIncidentsAdapter.progressBar.setVisibility(View.GONE);
            }
            return incidents.size();
        } else {
            if (MyFeedIncidentsAdapter.progressBar != null) {
                MyFeedIncidentsAdapter.progressBar.setVisibility(View.VISIBLE);
            }
            return MyFeedIncidentsAdapter.numToDisplay * 50;
        }
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setData(List<Incident> incidents) {
        // Replaces the shared list but leaves numToDisplay as it is, so pages already revealed
        // stay revealed.
        this.incidents = incidents;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTranslatedRegions(LinkedHashMap<String, String> translatedRegions) {
        this.translatedRegions = translatedRegions;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Uses the bind-time position, and the click handler below reports that same value.
        Incident incident = (Incident) incidents.get(position);

        holder.binding.date.setText(Utils.parseDateAndtime(context, incident.getDate(), true));

        // Only the value 1 skips setting the source. Since the resource is fixed, the view then
        // keeps the text its layout gives it.
        int hide_alert_sourcename = context.getResources().getInteger(AppResources.integer.hide_alert_sourcename);
        if (hide_alert_sourcename != 1) {
            holder.binding.source.setText(getSourceName(incident));
        }

        // A read incident gets the outlined icon and an unread one the solid icon, based on its
        // stored feedback.
        if (incident.getFeedback(context).getIsRead()) {
            holder.binding.icon.setImageResource(Utils.getAlertIconNotSolid(incident));
        } else {
            holder.binding.icon.setImageResource(Utils.getAlertIconSolid(incident));
        }

        // Background, text and text colour of the status badge all come from Utils, chosen by the
        // incident.
        holder.binding.status.setBackground(context.getResources().getDrawable(Utils.getAlertStatusBackground(incident)));
        holder.binding.status.setText(Utils.getAlertStatus(incident));
        holder.binding.status.setTextColor(Utils.getAlertStatusTextColor((incident)));

        // Index 0 of the result holds the regions and index 1 the title, built from the heading
        // and the translated country names.
        String[] regionsAndTitle = Utils.getIncidentRegionsAndTitle(incident.getHeading(), Utils.getTranslatedRegions(incident.getCountries(), translatedRegions));
        String regions = regionsAndTitle[0];
        String title = regionsAndTitle[1];
        holder.binding.regions.setText(regions);
        holder.binding.title.setText(title);

        String distanceFromCurrentLocation = Utils.parseShortestDistance(context, currentLocation, incident.getLocations());
        // An empty distance hides both the icon and the text. Setting both ways keeps a recycled
        // row from showing an old distance.
        if (distanceFromCurrentLocation.length() > 0) {
            holder.binding.locationIcon.setImageResource(AppResources.drawable.location_icon);
            holder.binding.locationIcon.setVisibility(View.VISIBLE);
            holder.binding.distance.setText(distanceFromCurrentLocation);
            holder.binding.distance.setVisibility(View.VISIBLE);
        } else {
            holder.binding.locationIcon.setVisibility(View.GONE);
            holder.binding.distance.setVisibility(View.GONE);
        }

        CustomThreatType[] customThreatTypes = incident.getCustomThreatTypes();
        holder.binding.threattype.setText(Utils.parseCustomThreatTypes(context, customThreatTypes));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = SystemClock.elapsedRealtime();
                // Taps must be more than 1000 ms after the last one to pass. lastClickTime moves
                // on every tap.
                if (currentClickTime - lastClickTime > 1000) {
                    itemClickListener.setOnItemClick(view, position);
                }
                lastClickTime = currentClickTime;
            }
        });
    }

    @NonNull
    @Override
    public MyFeedIncidentsAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row.
        return new CustomViewHolder(ListItemAlertsBinding.inflate(inflater, parent, false));
    }

    /**
     * The view holder of item layout.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemAlertsBinding binding;

        /**
         * Instantiates a new View holder.
         * @param itemBinding the item binding
         */
        public CustomViewHolder(ListItemAlertsBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
