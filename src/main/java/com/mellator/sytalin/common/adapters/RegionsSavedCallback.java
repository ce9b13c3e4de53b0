/*
 * Finishes a successful regions save. It writes the JSON region array to preferences under the
 * regions_of_interest_key string, where the next header bind in ContentNodeAdapter reads it. It
 * then sets the heart to checked or unchecked depending on whether the saved list holds the
 * adapter's regionOfInterest. Finally it re-enables and shows the icon and hides the progress bar.
 */
package com.mellator.sytalin.common.adapters;

import android.view.View;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;

import org.jdeferred.DoneCallback;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: RegionsSavedCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
class RegionsSavedCallback implements DoneCallback<Void> {

	/**
	 * Supplies the context, list, JSON array, adapter and views for the save that has just
	 * succeeded.
	 */
	RegionsConfigurationCallback regionsCallback;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	RegionsSavedCallback(RegionsConfigurationCallback regionsCallback) {
		this.regionsCallback = regionsCallback;
	}

	/**
	 * Called by the promise from Sytalin.setConfiguration once saving succeeds; the Void result
	 * carries nothing.
	 */
	@Override
	public void onDone(Void result) {
		onRegionsSaved(result);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void onRegionsSaved(Void result) {

		// Preferences are written only after the SDK save succeeds, so a failed save leaves the
		// stored list unchanged.
		Utils.saveStringToPref(regionsCallback.context, regionsCallback.context.getString(AppResources.string.regions_of_interest_key), regionsCallback.array.toString());
		// The icon follows the list as saved: if the toggle removed the region, the unchecked
		// heart is shown.
		if(regionsCallback.list.contains(regionsCallback.adapter.regionOfInterest)) {
			regionsCallback.favoriteIcon.setImageResource(AppResources.drawable.heart_check_icon);
		} else {
			regionsCallback.favoriteIcon.setImageResource(AppResources.drawable.heart_uncheck_icon);
		}
		// Reverses the disabling and hiding from the click handler, so the heart can be tapped
		// again.
		regionsCallback.favoriteIcon.setEnabled(true);
		regionsCallback.favoriteIcon.setVisibility(View.VISIBLE);
		regionsCallback.progressBar.setVisibility(View.GONE);
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END CLASS: RegionsSavedCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
