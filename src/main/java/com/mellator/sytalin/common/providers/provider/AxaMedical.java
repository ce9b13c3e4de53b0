/*
 * Fetches medical providers near a center from a separate API client, using the saved filter for
 * name, category, specialty and distance, and turns that client's success and error callbacks into
 * a promise.
 */
package com.mellator.sytalin.common.providers.provider;

import android.content.Context;
import android.location.Location;

import com.mellator.sytalin.common.api.axa.ApiClient;
import com.mellator.sytalin.common.api.axa.interfaces.ApiCallbackInterface;
import com.mellator.sytalin.common.api.axa.objects.Category;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.api.axa.objects.Specialty;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.sytalin.sdk.Sytalin;

import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class AxaMedical {

    public static Promise<List<MedicalProvider>, Sytalin.Error, Void> getAxaMedicalProviders(Context context, Location center) {
        final Deferred<List<MedicalProvider>, Sytalin.Error, Void> deferred = new DeferredObject<>();
        AxaUtils.AxaFilter filter = AxaUtils.getAxaFilter(context);

        final String name = filter.getName();
        final Category cat = filter.getCategory();
        // Category and specialty are passed as strings, or as null when the filter has none set.
        final String category = (cat == null ? null : cat.toString());
        final Specialty spec = filter.getSpecialty();
        final String specialty = (spec == null ? null : spec.toString());
        // Integer division drops any remainder: a distance of 2500 gives radius 2, and anything
        // under 1000 gives 0.
        final int radius = filter.getDistance() / 1000;

        // No request is made without a center; the result is an already resolved deferred holding
        // null providers.
        if(center == null) {
            return deferred.resolve(null);
        }

        ApiClient.getMedicalProviders(context, new ApiCallbackInterface() {
            @Override
            public void onSuccess(List providers) {
                deferred.resolve(providers);
            }

            @Override
            public void onError(String error) {
                // The error text is kept as the message of a generic UNKNOWN error.
                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.UNKNOWN, error));
            }
        }, name, category, specialty, center, radius);

        return deferred.promise();
    }
}
