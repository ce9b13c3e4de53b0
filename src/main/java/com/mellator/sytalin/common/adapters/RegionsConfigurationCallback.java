/*
 * Receives the current SDK Configuration after a favourite toggle and replaces its regions of
 * interest with the toggled list. It sets the incident and notification methods according to
 * whether any regions remain, then saves the result with Sytalin.setConfiguration. Its
 * package-private fields carry the adapter, the list, its JSON form, the views and the context.
 * RegionsSavedCallback reads them directly on success, and ConfigurationFailCallback does so on
 * failure.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Iterator;

import org.jdeferred.DoneCallback;
import org.json.JSONArray;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: RegionsConfigurationCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
class RegionsConfigurationCallback implements DoneCallback<Configuration> {

	/**
	 * Read by RegionsSavedCallback to get regionOfInterest when choosing the heart icon.
	 */
	ContentNodeAdapter adapter;
	/**
	 * The region list after the toggle; it is copied into the configuration and checked again
	 * after saving.
	 */
	ArrayList list;
	Context context;
	/**
	 * JSON form of the list, written to preferences only after a successful save.
	 */
	JSONArray array;
	/**
	 * Re-enabled and shown again by whichever callback runs, success or failure.
	 */
	ImageView favoriteIcon;
	ProgressBar progressBar;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	RegionsConfigurationCallback(ContentNodeAdapter adapter, ArrayList list, Context context, JSONArray array, ImageView favoriteIcon, ProgressBar progressBar) {
		this.adapter = adapter;
		this.list = list;
		this.context = context;
		this.array = array;
		this.favoriteIcon = favoriteIcon;
		this.progressBar = progressBar;
	}

	/**
	 * Called by the jdeferred promise from Sytalin.getConfiguration once the configuration has
	 * been fetched.
	 */
	@Override
	public void onDone(Configuration result) {
		applyRegionsConfiguration(result);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void applyRegionsConfiguration(Configuration result) {

		// Clearing first makes the configuration's regions match the list exactly, including
		// becoming empty when the last region was removed.
		result.mRegionsOfInterest.clear();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			String region = (String) iterator.next();
			result.mRegionsOfInterest.add(region);
		}

		// A non-empty list sets CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY with REGIONS_AND_NEARBY, and
		// an empty list sets CURRENTCOUNTRY_AND_NEARBY with NEARBY. Both fields are assigned
		// whenever either one differs, so a list ["A"] with the incident method already matching
		// but notification at NEARBY still ends with both set.
		if(list.size() > 0) {
			if (!(result.mIncidentMethod == Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY && result.mNotificationMethod == Configuration.NotificationMethod.REGIONS_AND_NEARBY)) {
				result.mIncidentMethod = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY;
				result.mNotificationMethod = Configuration.NotificationMethod.REGIONS_AND_NEARBY;
			}
		} else {
			if (!(result.mIncidentMethod == Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY && result.mNotificationMethod == Configuration.NotificationMethod.NEARBY)) {
				result.mIncidentMethod = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY;
				result.mNotificationMethod = Configuration.NotificationMethod.NEARBY;
            }
		}

		// The save result goes to RegionsSavedCallback or ConfigurationFailCallback, and both get
		// this object to reach the shared state.
		Sytalin.setConfiguration(context, result)
				.done(new RegionsSavedCallback(this))
				.fail(new ConfigurationFailCallback(this));
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END CLASS: RegionsConfigurationCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
