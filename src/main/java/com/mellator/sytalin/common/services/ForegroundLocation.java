/*
 * Runs as a short-lived foreground location service that obtains a single high-accuracy fix and
 * then stops itself. Creation promotes the service to the foreground and checks background
 * location permission. It then builds the callback and asks the settings client whether the
 * request can be met before registering for updates. The service ends on the first result, on any
 * failed check, or when a main-thread timer matching the request duration fires; onDestroy removes
 * both the update registration and that timer. Setup happens in onCreate and onStartCommand is not
 * overridden, so further start requests while an instance runs do not begin a new request.
 */
package com.mellator.sytalin.common.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ServiceCompat;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class ForegroundLocation extends Service {

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Stays null until initLocationTracking creates it; onDestroy's null check skips unregistering
     * when setup stopped before that point.
     */
    private LocationCallback locationCallback = null;
    // Stops the service when the request expires without a fix, as no callback runs then.
    private final Handler expiryHandler = new Handler(Looper.getMainLooper());
    private final Runnable stopWithoutFix = () -> {
        ServiceCompat.stopForeground(ForegroundLocation.this, 1);
        stopSelf();
    };

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // Unregisters before stopping, so the provider holds no reference to this callback
                // once the service is gone; the pending expiry runnable is cleared later in
                // onDestroy.
                fusedLocationClient.removeLocationUpdates(locationCallback);

                ServiceCompat.stopForeground(ForegroundLocation.this, 1);
                stopSelf();
            }
        };
    }

    private void checkSettingsAndRequestUpdates(final LocationRequest locationRequest) {
        SettingsClient client = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task = client.checkLocationSettings(
            new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        );

        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                Log.i("ForegroundLocation", "All location settings are satisfied.");

                try {
                    // Clears any earlier registration of the same callback before registering it
                    // again, so only one registration remains.
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                    // The timer uses the request's 25 s duration, so when no fix arrives the
                    // service still ends at the moment the request expires.
                    expiryHandler.postDelayed(stopWithoutFix, locationRequest.getDurationMillis());
                } catch (SecurityException se) {
                    Log.e("ForegroundLocation", se.toString());

                    ServiceCompat.stopForeground(ForegroundLocation.this, 1);
                    stopSelf();
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A resolution cannot be shown from a service, so stop in every case.
                ((ApiException) e).getStatus();

                ServiceCompat.stopForeground(ForegroundLocation.this, 1);
                stopSelf();
            }
        });
    }

    private void startLocationUpdates() {
        // Requests high accuracy with a 5 s interval, waiting for an accurate fix. It takes at
        // most one update, and the request expires after 25 s, when the service stops.
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000)
                .setWaitForAccurateLocation(true)
                .setMinUpdateIntervalMillis(1000)
                .setMaxUpdateDelayMillis(5000)
                .setMaxUpdates(1)
                .setDurationMillis(25000)
                .build();

        checkSettingsAndRequestUpdates(locationRequest);
    }

    private void initLocationTracking() {
        try {
            Notification notification = LocalNotification.buildLocalNotificationLocationUpdate(
                this, getResources().getString(AppResources.string.assistance_location)
            );
            // Runs first because a service launched with startForegroundService must enter the
            // foreground promptly. If the system refuses, for instance when the location
            // foreground type is not permitted, the service stops at once.
            ServiceCompat.startForeground(this, 2000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } catch (Exception e) {
            ServiceCompat.stopForeground(this, 1);
            stopSelf();
            return;
        }

        // When this check fails, the service leaves the foreground and stops without touching the
        // location client, so fusedLocationClient stays null.
        if (!Utils.locationAlwaysPermissionGranted(this)) {
            Log.i("ForegroundLocation", "All location settings are NOT satisfied.");

            ServiceCompat.stopForeground(this, 1);
            stopSelf();

            return;
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // locationCallback is null on a fresh instance, so the callback and the request are set up
        // once per instance.
        if (locationCallback == null) {
            createLocationCallback();
            startLocationUpdates();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocationTracking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fusedLocationClient != null && locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
        // Cancels the expiry timer so it cannot call stopSelf after a fix or another stop path has
        // already ended the service.
        expiryHandler.removeCallbacks(stopWithoutFix);

        ServiceCompat.stopForeground(this, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
