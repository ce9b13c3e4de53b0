/*
 * Ends the load when local news cannot be fetched. No tabs are built: the SDK error text is shown
 * in the fragment's noContent view, the progress bar is hidden and the error is logged.
 */
package com.mellator.sytalin.common.fragment;

import android.util.Log;
import android.view.View;

import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.FailCallback;

class LocalNewsFailCallback implements FailCallback<Sytalin.Error> {
    final RegionInformationCallback callback;

    LocalNewsFailCallback(RegionInformationCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onFail(Sytalin.Error error) {
        callback.fragment.binding.noContent.setText(Utils.sdkErrorCodeToString(callback.fragment.getActivity(), error));
        callback.fragment.binding.noContent.setVisibility(View.VISIBLE);
        callback.fragment.binding.progressBar.setVisibility(View.GONE);

        Log.e("Sytalin", "getLocalNews: " + error.getMessage(callback.fragment.getActivity()));
    }
}
