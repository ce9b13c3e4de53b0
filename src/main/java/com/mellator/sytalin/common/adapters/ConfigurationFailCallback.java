/*
 * Handles a failed save of the regions configuration that RegionsConfigurationCallback started,
 * taking the favourite icon, progress bar and context from that callback's fields. It re-enables
 * and shows the icon so the user can try again, hides the progress bar, and shows the error
 * message as a long toast centred on screen. Preferences are not written on this path, so the
 * stored region list stays as it was.
 */
package com.mellator.sytalin.common.adapters;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sytalin.sdk.Sytalin;

import org.jdeferred.FailCallback;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: ConfigurationFailCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
class ConfigurationFailCallback implements FailCallback<Sytalin.Error> {

	/**
	 * Only its context, favoriteIcon and progressBar fields are read here.
	 */
	RegionsConfigurationCallback regionsCallback;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	ConfigurationFailCallback(RegionsConfigurationCallback regionsCallback) {
		this.regionsCallback = regionsCallback;
	}

	/**
	 * Called by the jdeferred promise returned from Sytalin.setConfiguration when the save fails.
	 */
	@Override
	public void onFail(Sytalin.Error result) {
		onSaveFailed(result);
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public void onSaveFailed(Sytalin.Error error) {
		// Reverses the disabling and hiding that the favourite click handler in ContentNodeAdapter
		// did before the request.
		regionsCallback.favoriteIcon.setEnabled(true);
		regionsCallback.favoriteIcon.setVisibility(View.VISIBLE);
		regionsCallback.progressBar.setVisibility(View.GONE);
		// The SDK error builds its message with the context, and the toast shows it for the long
		// duration.
		Toast toast = Toast.makeText(regionsCallback.context, error.getMessage(regionsCallback.context), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END CLASS: ConfigurationFailCallback
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
