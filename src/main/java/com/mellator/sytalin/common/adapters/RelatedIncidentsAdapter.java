/*
 * Binds a list of incidents into alert rows of a RecyclerView. Each row gets its date, an optional
 * source name, a read-state icon, a status badge, regions and title, distance and threat types.
 * The list comes from the constructor or setData. The current location and translated-region map
 * are read fresh on every bind, so changing them through their setters affects only rows bound
 * afterwards. Row taps go to the registered OnItemClickListener, and taps less than a second after
 * the previous one are dropped.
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
import com.sytalin.sdk.Incident;

import java.util.LinkedHashMap;
import java.util.List;

public class RelatedIncidentsAdapter extends RecyclerView.Adapter<RelatedIncidentsAdapter.CustomViewHolder>{

	public static int numToDisplay = 1;
	private Context context;
	/**
	 * Each instance keeps its own list. Constructing an adapter or calling setData on it replaces
	 * only that instance's list.
	 */
	private List incidents;
	private Location currentLocation = null;
	/**
	 * Kept per instance. It must be set before a row is tapped.
	 */
	private OnItemClickListener onItemClickListener;
	/**
	 * Passed to Utils.getTranslatedRegions together with the incident's countries. It stays null
	 * until setTranslatedRegions is called, and a null value is passed on as is.
	 */
	private LinkedHashMap translatedRegions = null;
	private ProgressBar progressBar;
	/**
	 * Time of the latest tap on any row of this adapter, in elapsedRealtime milliseconds. All rows
	 * share it, so one debounce window covers the whole list.
	 */
	private long lastClickTime = 0;

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		private ListItemAlertsBinding binding;

		public CustomViewHolder(ListItemAlertsBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	/**
	 * The list is stored by reference. Later changes to the caller's list reach the rows only once
	 * the adapter is notified.
	 */
	public RelatedIncidentsAdapter(Context context, ProgressBar progressBar, List<Incident> incidentList) {

		this.context = context;
		incidents = incidentList;
		numToDisplay = 1;
		this.progressBar = progressBar;
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToParent is false because RecyclerView attaches rows itself, while passing the
		// parent still gives the row its layout params.
		return new CustomViewHolder(ListItemAlertsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RelatedIncidentsAdapter.CustomViewHolder holder, final int position) {
		// The list is held untyped, so every element is cast here and anything other than an
		// Incident fails with ClassCastException.
		final Incident incident = (Incident) incidents.get(position);
		
		holder.binding.date.setText(Utils.parseDateAndtime(this.context, incident.getDate(), true));
		
		// Source text is written only when the hide_alert_sourcename integer resource is not 1;
		// with 1 the source view is not touched.
		if (this.context.getResources().getInteger(AppResources.integer.hide_alert_sourcename) != 1) {
			holder.binding.source.setText(getProducerName(incident));
		}
		
		holder.binding.icon.setImageResource(getAlertIcon(this.context, incident));
		holder.binding.status.setBackground(this.context.getResources().getDrawable(Utils.getAlertStatusBackground(incident)));
		holder.binding.status.setText(Utils.getAlertStatus(incident));
		holder.binding.status.setTextColor(Utils.getAlertStatusTextColor(incident));
		
		// Element 0 of the returned array holds the region text and element 1 the title.
		String[] headerStr = Utils.getIncidentRegionsAndTitle(incident.getHeading(), Utils.getTranslatedRegions(incident.getCountries(), this.translatedRegions));
		holder.binding.regions.setText(headerStr[0]);
		holder.binding.title.setText(headerStr[1]);
		
		// An empty result means no distance can be shown, so the icon and the text are hidden.
		// Both visibilities are set on every bind so a recycled row does not keep the previous
		// row's state.
		String parsedDistance = Utils.parseShortestDistance(this.context, this.currentLocation, incident.getLocations());
		if (parsedDistance.length() > 0) {
			holder.binding.locationIcon.setImageResource(AppResources.drawable.location_icon);
			holder.binding.distance.setText(parsedDistance);
			holder.binding.locationIcon.setVisibility(View.VISIBLE);
			holder.binding.distance.setVisibility(View.VISIBLE);
		} else {
			holder.binding.locationIcon.setVisibility(View.GONE);
			holder.binding.distance.setVisibility(View.GONE);
		}
		
		holder.binding.threattype.setText(getThreatTypesText(this.context, incident));
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = SystemClock.elapsedRealtime();

				// A tap counts only if more than 1000 ms have passed since the previous tap, and
				// lastClickTime is updated even for dropped taps. Taps at 5000, 5600 and 6400 ms
				// fire only the first, because each gap is measured from the tap just before it.
				if ((now - lastClickTime) > 1000) {
					onItemClickListener.setOnItemClick(v, position);
				}

				lastClickTime = now;
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// A null list and an empty list both yield zero rows.
		return (incidents == null || incidents.size() == 0) ? 0 : incidents.size();
	}

	/**
	 * Scans every permission of the content producer, and each one whose content type is ALERTS
	 * overwrites the name, so the last match wins. A brandable permission gives its branding name,
	 * otherwise the producer's own name. No producer or no ALERTS permission returns an empty
	 * string.
	 */
	private String getProducerName(Incident incident)
	{
		ContentProducer cp = incident.getContentProducer();
		
		String name = "";
		
		if (cp != null)
		{
			for (ContentProducer.ContentProducerPermission contentProducerPermission : cp.getContentProducerPermissions())
			{
				if (contentProducerPermission.getContentTypeID().equals("ALERTS"))
				{
					name = contentProducerPermission.getBrandable() ? contentProducerPermission.getBrandingName() : cp.getName();
				}
			}
		}
		
		return name;
	}

	/**
	 * Read incidents get the outline icon and unread ones the solid icon, judged by the feedback
	 * stored for this context.
	 */
	private int getAlertIcon(Context c, Incident incident) {
        if (incident.getFeedback(c).getIsRead()) {
        	return Utils.getAlertIconNotSolid(incident);
        } else {
        	return Utils.getAlertIconSolid(incident);
        }
	}
	
	private String getThreatTypesText(Context c, Incident incident) {
        String result = Utils.parseCustomThreatTypes(c, incident.getCustomThreatTypes());
		return result;
	}
	
	/**
	 * Replaces this adapter's list and rebinds every row.
	 */
	public void setData(List<Incident> items) {
	    incidents = items;
	    notifyDataSetChanged();
	}
	public Incident getItem(int index) {
		return (Incident) incidents.get(index);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
	
	public void setCurrentLocation(Location loc)
	{
		this.currentLocation = loc;
	}
	
	public void setTranslatedRegions(LinkedHashMap<String, String> m)
	{
		translatedRegions = m;
	}
}
