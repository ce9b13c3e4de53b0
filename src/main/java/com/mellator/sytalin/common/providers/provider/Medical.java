/*
 * Fetches medical points of interest around a center with the distance and types stored by the
 * medical filter, forwarding the SDK's points or error through a new promise.
 */
package com.mellator.sytalin.common.providers.provider;

import android.content.Context;
import android.location.Location;

import com.mellator.sytalin.common.fragment.PoiMedicalFilterFragment;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class Medical {

    public static Promise<PointOfInterest[], Sytalin.Error, Void> getMedicalPointsOfInterest(Context context, Location center) {
        final Deferred<PointOfInterest[], Sytalin.Error, Void> deferred = new DeferredObject<>();
        // Both settings are read before the null check, so they are fetched even when the request
        // is skipped.
        int distance = PoiMedicalFilterFragment.getDistanceFilter(context);
        PointOfInterest.PointOfInterestType[] types = PoiMedicalFilterFragment.getPoiTypes();

        // A null center skips the request and returns the deferred already resolved with null, so
        // callers receive a null array.
        if(center == null) {
            return deferred.resolve(null);
        }

        Sytalin.getPointsOfInterest(context, types, center, distance)
                .done(new DoneCallback<PointOfInterest[]>() {
                    @Override
                    public void onDone(PointOfInterest[] pois) {
                        deferred.resolve(pois);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        deferred.reject(error);
                    }
                });

        return deferred.promise();
    }



}
