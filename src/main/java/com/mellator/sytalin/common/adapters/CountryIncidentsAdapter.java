/*
 * Shows incidents as rows in pages of 50, each with date, optional source name, read-state icon,
 * status badge, regions and title, distance and threat types. The caller advances pages with
 * showNext and then notifies the adapter, and getItemCount turns the page count into a row count.
 * Location and translated regions come in through setters and are read only at bind time, so rows
 * already on screen keep old values until they are rebound. All rows share one click throttle.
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

public class CountryIncidentsAdapter extends RecyclerView.Adapter<CountryIncidentsAdapter.CustomViewHolder>
{
    private OnItemClickListener onItemClickListener;
    /**
     * Raw list of Incident objects; getItem and onBindViewHolder cast each element back to
     * Incident.
     */
    private List incidents;
    private ProgressBar progressBar;
    private Context context;
    private Location currentLocation = null;
    /**
     * Stays null until setTranslatedRegions is called; it is handed to Utils.getTranslatedRegions
     * together with the incident's countries.
     */
    private LinkedHashMap translatedRegions = null;
    /**
     * Elapsed-realtime milliseconds of the last tap on any row, so the throttle covers the whole
     * list rather than each row.
     */
    private long lastClickTime = 0;

    /**
     * This is the number of 50-item pages shown. It starts at 1.
     */
    public int numToDisplay = 1;

    public CountryIncidentsAdapter(Context context, ProgressBar progressBar, List<Incident> incidents)
    {
        this.context = context;
        this.incidents = incidents;
        this.progressBar = progressBar;
    }

    /**
     * Scans every permission of the producer, and the last one whose content type is "ALERTS"
     * wins. That permission gives its branding name when brandable, or else the producer's own
     * name. With no producer, or no "ALERTS" permission, the result is an empty string.
     */
    private String getSourceName(Incident incident)
    {
        String sourceName = "";

        ContentProducer contentProducer = incident.getContentProducer();

        if (contentProducer != null)
        {
            // Check what brandingName to use. If brandable = true: the permission's brandingName should be used.
            ContentProducer.ContentProducerPermission[] permissions = contentProducer.getContentProducerPermissions();

            for (ContentProducer.ContentProducerPermission permission : permissions)
            {
                String contentTypeID = permission.getContentTypeID();

                if (contentTypeID.equals("ALERTS"))
                {
                    if (permission.getBrandable()) sourceName = permission.getBrandingName();
                    else sourceName = contentProducer.getName();
                }
            }
        }

        return sourceName;
    }

    /**
     * Adds a page only while rows remain hidden, and reports whether it did. With 120 incidents, 1
     * becomes 2 (50 < 120) and 2 becomes 3 (100 < 120), then 150 < 120 fails and false is
     * returned. The caller must notify the adapter to show the new rows.
     */
    public boolean showNext()
    {
        if (numToDisplay * 50 < incidents.size())
        {
            numToDisplay++;

            return true;
        }

        return false;
    }

    public Incident getItem(int position)
    {
        return (Incident)incidents.get(position);
    }

    /**
     * Caps the row count at numToDisplay * 50 and toggles the progress bar as a side effect. With
     * 120 incidents and a page count of 2 it returns 100 and shows the bar. At 3, 150 >= 120, so
     * it returns 120 and hides the bar.
     */
    @Override
    public int getItemCount()
    {
        if (numToDisplay * 50 >= incidents.size())
        {
            progressBar.setVisibility(View.GONE);

            return incidents.size();
        }

        progressBar.setVisibility(View.VISIBLE);

        return numToDisplay * 50;
    }

    public void setCurrentLocation(Location currentLocation)
    {
        this.currentLocation = currentLocation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTranslatedRegions(LinkedHashMap<String, String> translatedRegions)
    {
        this.translatedRegions = translatedRegions;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position)
    {
        Incident incident = (Incident)incidents.get(position);

        holder.binding.date.setText(Utils.parseDateAndtime(context, incident.getDate(), true));

        // When the integer resource equals 1, this method never writes the source view.
        if ( context.getResources().getInteger(AppResources.integer.hide_alert_sourcename) != 1 )
        {
            holder.binding.source.setText(getSourceName(incident));
        }

        // Both branches set the icon, outline when read and solid when unread, so a recycled row
        // never keeps the previous incident's icon.
        if (incident.getFeedback(context).getIsRead())
        {
            holder.binding.icon.setImageResource(Utils.getAlertIconNotSolid(incident));
        }

        else
        {
            holder.binding.icon.setImageResource(Utils.getAlertIconSolid(incident));
        }

        holder.binding.status.setBackground(context.getResources().getDrawable(Utils.getAlertStatusBackground(incident)));
        holder.binding.status.setText(Utils.getAlertStatus(incident));
        holder.binding.status.setTextColor(Utils.getAlertStatusTextColor(incident));

        // Index 0 of the result holds the regions text and index 1 holds the title.
        String[] regionsAndTitle = Utils.getIncidentRegionsAndTitle(incident.getHeading(), Utils.getTranslatedRegions(incident.getCountries(), translatedRegions));

        holder.binding.regions.setText(regionsAndTitle[0]);
        holder.binding.title.setText(regionsAndTitle[1]);

        // An empty result means no distance can be shown, and the else branch then hides both the
        // icon and the text.
        String incidentDistanceText = Utils.parseShortestDistance(context, currentLocation, incident.getLocations());

        if (incidentDistanceText.length() > 0)
        {
            holder.binding.locationIcon.setImageResource(AppResources.drawable.location_icon);
            holder.binding.distance.setText(incidentDistanceText);
            // Recycled views may have been hidden by an earlier bind
            holder.binding.locationIcon.setVisibility(View.VISIBLE);
            holder.binding.distance.setVisibility(View.VISIBLE);
        }

        else
        {
            holder.binding.locationIcon.setVisibility(View.GONE);
            holder.binding.distance.setVisibility(View.GONE);
        }

        CustomThreatType[] customThreatTypes = incident.getCustomThreatTypes();

        holder.binding.threattype.setText(Utils.parseCustomThreatTypes(context, customThreatTypes));

        // The listener keeps the position from bind time, not the holder's position at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                long currentTime = SystemClock.elapsedRealtime();

                // lastClickTime moves even when a tap is dropped. With taps at T, T+600 and T+1200
                // ms only the first passes, since each gap is 600 ms.
                if ((currentTime - lastClickTime) > 1000)
                {
                    onItemClickListener.setOnItemClick(v, position);
                }

                lastClickTime = currentTime;
            }
        });
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new CustomViewHolder(ListItemAlertsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder
    {
        private ListItemAlertsBinding binding;

        public CustomViewHolder(@NonNull ListItemAlertsBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
