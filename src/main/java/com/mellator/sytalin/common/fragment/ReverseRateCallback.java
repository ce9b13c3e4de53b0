/*
 * Ends the rate chain: it stores the reverse rate, re-enables both amount fields and, on first
 * setup, seeds a default amount. Because it runs only after RateCallback has stored the forward
 * rate, both rates are set before the user can type.
 */
package com.mellator.sytalin.common.fragment;

import org.jdeferred.DoneCallback;

class ReverseRateCallback implements DoneCallback<Double> {
    final RateCallback rateCallback;

    ReverseRateCallback(RateCallback rateCallback) {
        this.rateCallback = rateCallback;
    }


    @Override
    public void onDone(Double result) {
        onReverseRateReceived(result);
    }

    public void onReverseRateReceived(Double rate) {
        rateCallback.fragment.destinationToMyRate = rate;
        rateCallback.fragment.binding.myCurrencyValue.setEnabled(true);
        rateCallback.fragment.binding.desitinationCurrencyValue.setEnabled(true);

        if (rateCallback.fillDefault) {
            // Seeds 100 of my currency. The explicit task below fills the destination field, for
            // example "50" at a forward rate of 0.5, whether or not a text watcher is attached
            // yet.
            rateCallback.fragment.binding.myCurrencyValue.setText("100");
            // Written as fragment.new because ConvertCurrencyTask is an inner class and needs an
            // enclosing fragment instance.
            rateCallback.fragment.new ConvertCurrencyTask(rateCallback.fragment.binding.desitinationCurrencyValue, rateCallback.fragment.binding.myCurrencyValue.getText().toString(), rateCallback.fragment.myToDestinationRate).execute();
        }
    }

}
