/*
 * Handles a failed reverse-rate request the same way the fragment handles a failed forward
 * request: it shows an error dialog, disables both amount fields and logs the SDK message. It
 * reaches the fragment through the RateCallback that started the request.
 */
package com.mellator.sytalin.common.fragment;

import android.util.Log;

import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.FailCallback;

class RateErrorCallback implements FailCallback<Sytalin.Error> {
    final RateCallback rateCallback;

    RateErrorCallback(RateCallback rateCallback) {
        this.rateCallback = rateCallback;
    }

    @Override
    public void onFail(Sytalin.Error result) {
        onRateError(result);
    }

    public void onRateError(Sytalin.Error exception) {
        rateCallback.fragment.setErrorDialog(Utils.sdkErrorCodeToString(rateCallback.fragment.getActivity(), exception));
        // The fields stay disabled until a later successful reverse-rate reply re-enables them in
        // ReverseRateCallback.
        rateCallback.fragment.binding.myCurrencyValue.setEnabled(false);
        rateCallback.fragment.binding.desitinationCurrencyValue.setEnabled(false);
        Log.e("Sytalin", "convertCurrencyFrom: " + exception.getMessage(rateCallback.fragment.getActivity()));
    }

}
