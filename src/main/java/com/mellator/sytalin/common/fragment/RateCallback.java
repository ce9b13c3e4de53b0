/*
 * Handles the forward-rate reply by storing it in the fragment's myToDestinationRate. It then asks
 * for the reverse rate, destination to mine, for one unit. ReverseRateCallback handles that reply
 * and RateErrorCallback its failure; both reach the fragment and fillDefault through this object.
 */
package com.mellator.sytalin.common.fragment;

import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;

class RateCallback implements DoneCallback<Double> {
    final MoreChildCurrencyChildFragment fragment;
    final boolean fillDefault;

    RateCallback(MoreChildCurrencyChildFragment fragment, boolean fillDefault) {
        this.fragment = fragment;
        this.fillDefault = fillDefault;
    }

    @Override
    public void onDone(Double result) {
        onRateReceived(result);
    }

    /**
     * The reverse request runs only after the forward rate is stored, so both rates are set once
     * the inputs are enabled.
     */
    public void onRateReceived(Double rate) {
        fragment.myToDestinationRate = rate;

        // Fetch the reverse rate as well
        Sytalin.convertCurrencyFrom(fragment.getActivity(),
                fragment.destinationCurrency.getCurrencyId(),
                fragment.myCurrency.getCurrencyId(),
                1.0d)
                .done(new ReverseRateCallback(this))
                .fail(new RateErrorCallback(this));
    }

}
