/*
 * Retry step posted with a delay: re-runs the SIM change check using the context and deferred of
 * the given StatusCheckCallback.
 */
package com.sytalin.sdk;

class RetryRunnable implements Runnable {

    final StatusCheckCallback statusCheckCallback;

    RetryRunnable(StatusCheckCallback callback) {

        this.statusCheckCallback = callback;
    }

    @Override
    public void run() {

        Sytalin.runSimChangeCheck(this.statusCheckCallback.context, this.statusCheckCallback.deferred);
    }
}
