/*
 * Handles a SIM receiver status reply. A verified reply stores the current SIM identifier as
 * validated and resolves the deferred with null. Otherwise it schedules a RetryRunnable after 5000
 * ms until the shared Sytalin.simCheckAttempts counter runs out, then rejects with TIMEOUT.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.os.Handler;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

class StatusCheckCallback implements DoneCallback<ServerApi.ReceiverStatus> {

    final Context context;

    final Deferred deferred;

    StatusCheckCallback(Context context, Deferred deferred) {

        this.context = context;
        this.deferred = deferred;
    }

    @Override
    public void onDone(ServerApi.ReceiverStatus apiResponse) {

        if (apiResponse.isVerified()) {

            PreferenceStore.setValidatedSim(context, SytalinUtilities.getSimIdentifier(context));

            deferred.resolve(null);

        } else if (--Sytalin.simCheckAttempts > 0) {

            // The counter is decremented before the test, so a start value of 3 allows two retries
            // and the third unverified reply rejects. new Handler() posts to the calling thread's
            // Looper.
            new Handler().postDelayed(new RetryRunnable(this), 5000);

        } else {

            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.TIMEOUT));
        }
    }
}
