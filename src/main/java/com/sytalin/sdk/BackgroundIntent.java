/*
 * Background job that finds a device location, stores it with its ISO 3166 country and subdivision
 * codes, and reports phone status to the server. onHandleWork first applies a 30-minute throttle,
 * which emergency mode bypasses. It then may refresh weekly server data and broadcasts permission
 * or location-services requests to the host app. A location comes from intent extras when present;
 * otherwise it comes from the fused provider after a settings check, or, when Play services is not
 * available, from a HandlerThread poller that tries GPS and then network through LocationManager.
 * Locations from any route go to handleLocation, whose successful server update stamps the time
 * the throttle reads.
 */
package com.sytalin.sdk;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.multiple.MultipleResults;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundIntent extends JobIntentService {

  private static final String TAG = "BackgroundIntent";
  /**
   * Shared by every service instance and created lazily by getPollingWakeLock; startPoller only
   * starts a poller when this lock is not already held, so at most one poller holds it.
   */
  private static volatile PowerManager.WakeLock pollingWakeLock = null;
  /**
   * Guards handleLocation's store-and-geocode step; while it is held, a concurrent handleLocation
   * call returns without doing anything.
   */
  private static volatile PowerManager.WakeLock locationWakeLock = null;
  /**
   * Static, so these are shared with the poller's listener; startProviderUpdates resets both to
   * null at each provider attempt.
   */
  private static Location bestLocation;
  private static Location previousLocation;
  private FusedLocationProviderClient fusedLocationClient;
  private LocationCallback locationCallback = null;
  /**
   * Armed just before fused updates are requested and cleared after the first result, so only one
   * fix per request is handled.
   */
  private boolean awaitingLocation = false;
  /**
   * Last location passed through handleLocation by this instance, used to drop exact repeats.
   */
  private Location lastLocation = null;

  /**
   * Both flags are read from each job's extras in onHandleWork and read again later by the
   * asynchronous location callbacks.
   */
  private boolean forceSendAllInfo = false;
  private boolean skipReportToServer = false;

  private LocationManager locationManager = null;

  public static void enqueueWork(Context context, Intent work) {
    // JobIntentService requires the same job ID for all work enqueued for one class, so 1000 is
    // fixed here.
    enqueueWork(context, BackgroundIntent.class, 1000, work);
  }

  private void startPoller(BackgroundIntent service) {
    // Starts a poller only if none holds the polling lock; the acquired lock is handed to the
    // thread, which releases it in cleanup.
    if (!getPollingWakeLock().isHeld()) {
      getPollingWakeLock().acquire();
      PowerManager.WakeLock wakeLock = getPollingWakeLock();
      locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
      PollerThread pollerThread = new PollerThread(wakeLock, locationManager, service);
      pollerThread.start();
    }
  }

  /**
   * Legacy location poller: runs its own looper, asks each provider in turn for fixes, and stops
   * the service when it quits.
   */
  private class PollerThread extends HandlerThread {

    private PowerManager.WakeLock wakeLock = null;
    private Handler handler;
    private BackgroundIntent service;
    private int providerIndex = 0;
    private LocationManager locationManager;
    private ArrayList locations;
    /**
     * Parallel to timeoutsMs and indexed by providerIndex: GPS is tried first, then network, each
     * for up to 90 seconds.
     */
    String[] providers = new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
    int[] timeoutsMs = new int[] { 90000, 90000 };

    PollerThread(
      PowerManager.WakeLock wakeLock,
      LocationManager location,
      BackgroundIntent service
    ) {
      super("PollerThread");
      this.wakeLock = wakeLock;
      this.locationManager = location;
      this.service = service;
    }

    @Override
    protected void onLooperPrepared() {
      // onLooperPrepared runs on the new thread, so this Handler, the timeout runnable and the
      // listener callbacks all use this thread's looper.
      handler = new Handler();
      try {
        startPolling();
      } catch (RuntimeException e) {
        Log.e(TAG, "PollerThread Exception onLooperPrepared()");
        cleanup();
        // cleanup has already released the lock here; the rethrow still reaches run's finally,
        // which calls cleanup again.
        throw e;
      }
    }

    @Override
    public void run() {
      try {
        super.run();
      } finally {
        // Any way the looper ends, by quit or by an exception, passes through cleanup, which
        // removes updates, frees the wake lock and stops the service.
        cleanup();
      }
    }

    /**
     * If one provider fails or it times out, the next provider will be tried for
     * a location.
     */
    private void tryNextProvider() {
      // After the last provider the thread quits without sending a location; timeoutsMs.length
      // serves as the provider count.
      if (providerIndex == timeoutsMs.length - 1) {
        quit();
      } else {
        providerIndex++;
        startProviderUpdates();
      }
    }

    protected void cleanup() {
      try {
        locationManager.removeUpdates(locationListener);
      } catch (SecurityException e) {
        Log.e(TAG, "LocationManager removeUpdates - PERMISSION_NOT_GRANTED");
      }
      // The polling lock is reference counted, so the service is stopped only once this release
      // leaves it fully unheld.
      if (wakeLock.isHeld()) {
        wakeLock.release();
      }
      if (!wakeLock.isHeld()) {
        stopService();
      }
    }

    protected void startPolling() {
      startProviderUpdates();
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
          // Despite its name this is the fix timestamp; fixes stamped more than 5 minutes (300,000
          // ms) before now are ignored.
          final long age = location.getTime();
          if(age < System.currentTimeMillis() - 5 * 60 * 1000)  { // 5 minutes
            return;
          }

          // avg speed between points (for filtering mainly when no internet)
          long avg_speed = 0;
          if(previousLocation != null){
            // upper speed limit is 400 m/s
            long distanceInMeters = Math.round(location.distanceTo(previousLocation));
            // Integer math throughout; with a gap under one second the duration is 0 and the speed
            // stays 0, so the fix is accepted. Example: 900 m over 2 s gives 450 m/s and the fix
            // is dropped.
            long durationInSecs = Math.round((location.getTime() - previousLocation.getTime()) / 1000);
            if(durationInSecs > 0){
              avg_speed = Math.round(distanceInMeters / durationInSecs);
            }
          }

          if(avg_speed > 400){
            return;
          }

          // The first accepted fix is compared with itself next time; after that, each fix is
          // compared with the previous best.
          if (bestLocation == null) {
            previousLocation = location;
          }else{
            previousLocation = bestLocation;
          }
          bestLocation = location;

          // collect locations from the current provider
          locations.add(location);

          //No point in continuing without 3 locations to consider
          if (locations.size() < 3) {
            return;
          }

          // Don't let the timeout runnable do anything from here on.
          handler.removeCallbacks(timeoutRunnable);
          // Three fixes from one provider are enough; quit ends the looper, and run's finally does
          // the cleanup.
          sendBestLocation();
          quit();
        }

        @Override
        public void onProviderDisabled(String provider) {
          //Don't let the timeout runnable do anything from here on.
          handler.removeCallbacks(timeoutRunnable);
          // Moves straight on to the next provider, or quits if this was the last.
          tryNextProvider();
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      };


    /**
     * Starts from the accuracy of the most recent fix and scans the collected fixes for a strictly
     * smaller value, since a smaller accuracy radius is tighter. Example: accuracies 30, 12, 20
     * with the last fix at 20 pick index 1 (12 m).
     */
    private void sendBestLocation() {
      float bestAcc = 0;
      if(bestLocation != null) bestAcc = bestLocation.getAccuracy();

      int index = 0, count = 0;

      for (Object l : locations) {
        final Location loc = (Location)l;
        //We get the location with best accuracy
        if (loc.getAccuracy() < bestAcc){
          // count only records the chosen index for the log line.
          count = index;
          bestLocation = loc;
          bestAcc = loc.getAccuracy();
        }
        index++;
      }

      if(bestLocation != null){
        Log.i(TAG, "Legacy LocationListener onLocationChanged using index " + count + " - Location:" + bestLocation + " Provider: " + bestLocation.getProvider());
        handleLocation(bestLocation, true, forceSendAllInfo, skipReportToServer);
      };
    }

    private void startProviderUpdates() {
      // Each provider starts with an empty fix list and no speed reference, so the speed filter
      // never compares fixes from different providers.
      locations = new ArrayList();
      bestLocation = null;
      previousLocation = null;

      int timeout = timeoutsMs[providerIndex];
      // Runnable for aborting after a timeout expires.
      handler.postDelayed(timeoutRunnable, timeout);
      if (locationManager.isProviderEnabled(providers[providerIndex])) {
        try {
          // Zero minimum time and distance asks for every fix; with no Looper given, callbacks
          // arrive on this thread's looper.
          locationManager.requestLocationUpdates(providers[providerIndex], 0, 0, locationListener);
        } catch (SecurityException e) {
          Log.e(TAG, "LocationManager requestLocationUpdates - PERMISSION_NOT_GRANTED");
          handler.removeCallbacks(timeoutRunnable);
          tryNextProvider();
        }
      } else {
        Log.e(TAG, " -tryNextProvider provider not enabled");
        handler.removeCallbacks(timeoutRunnable);
        tryNextProvider();
      }
    }

    // If a location isn't received before this runnable is run, abort trying to get
    // a location. This doesn't need to be thread-safe because both this and the
    // locationListener callbacks always run on the same thread.
    private Runnable timeoutRunnable = new Runnable() {
      @Override
      public void run() {
        try {
          locationManager.removeUpdates(locationListener);
        } catch (SecurityException e) {
          Log.e(TAG, "LocationManager removeUpdates - PERMISSION_NOT_GRANTED");
        }
        tryNextProvider();
      }
    };

    protected void stopService() {
      // Stops the enclosing service, not just this thread.
      BackgroundIntent.this.stopSelf();
    }
  }

  /**
   * Records the Play services status code as JSON in PreferenceStore, adding a second key when an
   * update of Play services is required, then falls back to the LocationManager poller.
   */
  private void onConnectionFailed(int errorCode) {
    Log.e(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + errorCode);

    JSONObject phoneStatusError = new JSONObject();

    try {
      phoneStatusError.put("googleApiClient Connection Error", errorCode);

      if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
        phoneStatusError.put("Google Play Service Version Update Required", ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED);
      }
    } catch (JSONException e) {
    }

    PreferenceStore.setPhoneStatusError(BackgroundIntent.this, phoneStatusError.toString());

    // The legacy poller replaces fused updates for this job.
    startPoller(this);
  }

  /**
   * A null location skips the storing and geocoding and only reports status. The early returns for
   * a repeated location or a held location lock also skip the server report.
   */
  private void handleLocation(Location location, boolean hasLocation, boolean forceSendAllInfo, boolean skipReportToServer) {
    if(location != null) {

      // avoid sending unnecessary messages
      if (lastLocation != null &&
              lastLocation.getLatitude() == location.getLatitude() &&
              lastLocation.getLongitude() == location.getLongitude() &&
              lastLocation.getAccuracy() == location.getAccuracy() &&
              lastLocation.getAltitude() == location.getAltitude()) return;

      PowerManager.WakeLock wakeLock = getLocationWakeLock();
      // Another handleLocation is already storing and geocoding; this call is dropped entirely.
      if (wakeLock.isHeld()) return;
      wakeLock.acquire();

      lastLocation = location;
      PreferenceStore.saveLocation(BackgroundIntent.this, location);
      PreferenceStore.setLocationTimeStamp(BackgroundIntent.this, System.currentTimeMillis());
      ReverseGeoCoderWrapper.ISO3166 isoLocation = ReverseGeoCoderWrapper.getISO3166AtLocation(BackgroundIntent.this, location.getLatitude(), location.getLongitude());
      boolean iso3166_1_update_required = false;
      boolean iso3166_2_update_required = false;

      // The lock covers only the store and reverse-geocode step, not the comparisons and server
      // calls that follow.
      if(wakeLock.isHeld()) wakeLock.release();

      String code_1 = PreferenceStore.getIso3166Code1(BackgroundIntent.this);
      String code_2 = PreferenceStore.getIso3166Code2(BackgroundIntent.this);

      // An empty stored code counts as unset and is filled in without flagging a change; only a
      // differing non-empty code marks an update.
      if (code_1.equals("")) PreferenceStore.setIso3166Code1(BackgroundIntent.this, isoLocation.getIso3166_1());
      else if (!code_1.equals(isoLocation.getIso3166_1())) iso3166_1_update_required = true;

      if (code_2.equals("")) PreferenceStore.setIso3166Code2(BackgroundIntent.this, isoLocation.getIso3166_2());
      else if (!code_2.equals(isoLocation.getIso3166_2())) iso3166_2_update_required = true;

      if(iso3166_1_update_required || iso3166_2_update_required) {
        PreferenceStore.setIso3166Code1(BackgroundIntent.this, isoLocation.getIso3166_1());
        PreferenceStore.setIso3166Code2(BackgroundIntent.this, isoLocation.getIso3166_2());

        // A country change takes precedence in the reason even when the subdivision also changed.
        String reason = iso3166_1_update_required ? "NEW REGION" : "NEW SUBREGION";
        PreferenceStore.setWakeupReason(BackgroundIntent.this, reason);

        if (iso3166_1_update_required) {
          final Boolean trackingOnRegionChange = PreferenceStore.isTrackingOnRegionChange(this);
          // Only a country change asks for the current region and broadcasts NEW_REGION to this
          // app's own package.
          Sytalin.getCurrentRegion(BackgroundIntent.this).done(new DoneCallback<String>() {
            @Override
            public void onDone(String result) {
              if (result != null) {
                Intent intent = new Intent("com.sytalin.sdk.NEW_REGION");
                intent.putExtra("region", result);
                intent.putExtra("trackingOnRegionChange", trackingOnRegionChange);
                intent.setPackage(getApplicationContext().getPackageName());
                sendBroadcast(intent);
              }
            }
          });
        }
      }
    }

    // The status report runs even for a null location, with hasLocation telling the server whether
    // a fix was found.
    if(!skipReportToServer) {
      ServerApi
              .updatePhoneStatus(this, hasLocation, forceSendAllInfo)
              .done(new DoneCallback<ServerApi.ReceiverStatus>() {
                @Override
                public void onDone(ServerApi.ReceiverStatus result) {
                  if (result != null) {
                    // A deleted receiver makes the app re-register; otherwise changed settings are
                    // fetched again.
                    if (result.isDeleted()) {
                      Intent intent = new Intent("com.sytalin.sdk.REGISTER");
                      intent.setPackage(getApplicationContext().getPackageName());
                      sendBroadcast(intent);
                    } else if (result.isSettingsChanged()) {
                      ServerApi
                              .getAllSettings(BackgroundIntent.this)
                              .done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void aVoid) {
                                }
                              })
                              .fail(new FailCallback<ServerApi.ServerException>() {
                                @Override
                                public void onFail(ServerApi.ServerException e) {
                                  Log.e(TAG, "Failed to get all settings: " + e.getMessage());
                                }
                              });
                    }

                    // Stamped only on a non-null server result; onHandleWork measures its
                    // 30-minute throttle from this time, so failed reports do not delay the next
                    // run.
                    PreferenceStore.setBackgroundIntentTime(BackgroundIntent.this, (new Date()).getTime());
                  }
                }
              })
              .fail(new FailCallback<ServerApi.ServerException>() {
                @Override
                public void onFail(ServerApi.ServerException e) {
                  Log.e(TAG, "Failed to set status: " + e.getMessage());
                }
              });
    }
  };


  /**
   * Lazily creates the static location lock on first use.
   */
  private synchronized PowerManager.WakeLock getLocationWakeLock() {
    if (locationWakeLock == null) {
      PowerManager pManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
      locationWakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
    }
    return locationWakeLock;
  }

  private void scheduleRetryAlarm() {
    // Request code 0 and the same target intent give the same PendingIntent each time, so a new
    // alarm replaces any pending retry instead of adding one.
    PendingIntent retryIntent = PendingIntent.getBroadcast(
      this,
      0 /* request code */,
      new Intent(this, AlarmReceiver.class),
      PendingIntent.FLAG_IMMUTABLE
    );

    AlarmManager retryAlarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // Fires once, one minute after now on the elapsed-realtime clock, and may wake the device even
    // in idle mode.
    retryAlarm.setAndAllowWhileIdle(
      AlarmManager.ELAPSED_REALTIME_WAKEUP,
      SystemClock.elapsedRealtime() + (1 * 60 * 1000), // in 1 min
      retryIntent
    );
  }

  private void requestSettingsAndUpdates(final LocationRequest request) {
    SettingsClient client = LocationServices.getSettingsClient(this);

    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
    builder.addLocationRequest(request);
    LocationSettingsRequest lsr = builder.build();

    // Fused updates are requested only when the device's settings satisfy the request.
    client
    .checkLocationSettings(lsr)
    .addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
      @Override
      public void onSuccess(LocationSettingsResponse response) {
        try {
          // Removing any earlier request for the same callback keeps at most one active before a
          // new one is made.
          fusedLocationClient.removeLocationUpdates(locationCallback);
          awaitingLocation = true;
          // Task success listeners run on the main thread, so updates are delivered on the main
          // looper.
          fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
        } catch (SecurityException e) {
          Log.e(TAG, e.toString());
        }
      }
    })
    .addOnFailureListener(new OnFailureListener() {
      @Override
      public void onFailure(@NonNull Exception e) {
        // Unsatisfied location settings are not resolved from the background.
        ApiException exception = (ApiException) e;
        Status status = exception.getStatus();
      }
    });
  }

  /**
   * When location mode is off, asks the host app to prompt about location services and reports
   * false.
   */
  private boolean isLocationEnabled() {
    if (!SytalinUtilities.isLocationModeEnabled(BackgroundIntent.this)) {
      Intent intent = new Intent("com.sytalin.sdk.CHECK_LOCATION_SERVICES");
      intent.setPackage(getApplicationContext().getPackageName());
      sendBroadcast(intent);

      return false;
    }
    return true;
  }

  private void createLocationCallback() {
    locationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        Location location = locationResult.getLastLocation();

        // Only the first result after a request is handled; later results from the same request,
        // up to three, are ignored once the flag is cleared.
        if (awaitingLocation) {
          Log.i(TAG, "Fused onLocationResult - Location: " + location  + " Provider: " + location.getProvider());
          handleLocation(location, true, forceSendAllInfo, skipReportToServer);
        }
        awaitingLocation = false;
      }
    };
  }

  private void startFusedUpdates() {
    // High accuracy, with a 5 s interval and 1 s minimum. At most three updates arrive, and the
    // request expires after 25 s.
    LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).
            setWaitForAccurateLocation(true).
            setMinUpdateIntervalMillis(1000).
            setMaxUpdateDelayMillis(5000).
            setMaxUpdates(3).
            setDurationMillis(25000).
            build();


    // The request passes the settings check before updates begin.
    requestSettingsAndUpdates(request);
  }

  private synchronized PowerManager.WakeLock getPollingWakeLock() {
    if (pollingWakeLock == null) {
      PowerManager p = (PowerManager)getSystemService(Context.POWER_SERVICE);
      pollingWakeLock = p.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
      // Reference counted: each acquire needs its own release before isHeld turns false.
      pollingWakeLock.setReferenceCounted(true);
    }
    return pollingWakeLock;
  }


  //region Start Background Intent Function
  @Override
  protected void onHandleWork(Intent intent) {
    if (!Sytalin.isRegistered(BackgroundIntent.this)) return;

    //region privateExtras validations
    try{
      // getInt returns 0 when the key is missing, and null extras throw and give false. A value
      // other than 1 gives false.
      int value = intent.getExtras().getInt("forceSendAllInfo");
      forceSendAllInfo = value == 1;
    }catch(Exception e){
      forceSendAllInfo = false;
    }

    try{
      // Same parsing as forceSendAllInfo: only a value of 1 enables it.
      int value = intent.getExtras().getInt("skipReportToServer");
      skipReportToServer = value == 1;
    }catch(Exception e){
      skipReportToServer = false;
    }
    //endregion

    //region My WakeLock
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // A new lock for each job; each of the exits below releases it before returning.
    PowerManager.WakeLock backgroundWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
    backgroundWakeLock.acquire();
    //endregion

    //region Check for Emergency Mode and Reset if Resolved
      boolean mode = PreferenceStore.isEmergencyMode(BackgroundIntent.this);
      // Read once before the asynchronous call, so its callbacks write from this captured value.
      final int emergencyStatusCount = PreferenceStore.getEmergencyStatusCount(BackgroundIntent.this, 0);
      long elapsedTime = (new Date()).getTime() - PreferenceStore.getBackgroundIntentTime(BackgroundIntent.this);

      // Emergency mode skips the 30-minute throttle. When not resolved, the count is decremented
      // and a retry alarm is set while the old count is positive. Example: a count of 2 stores 1
      // and retries, 1 stores 0 and retries, and 0 stores -1 with no retry.
      if (mode) {
        Sytalin.getEmergencyStatus(BackgroundIntent.this).done(new DoneCallback<EmergencyStatus[]>() {
          @Override
          public void onDone(EmergencyStatus[] emergency) {
            boolean resolved = false;
            if(emergency != null && emergency.length > 0 && emergency[0].getResolved()) resolved = true;

            if (resolved) {
              PreferenceStore.setEmergencyMode(BackgroundIntent.this, false);
              PreferenceStore.setEmergencyStatusCount(BackgroundIntent.this, 0);
            }else {
              PreferenceStore.setEmergencyStatusCount(BackgroundIntent.this, emergencyStatusCount - 1);
              if(emergencyStatusCount > 0) scheduleRetryAlarm();
            }
          }
        }).fail(new FailCallback<Sytalin.Error>() {
          @Override
          public void onFail(Sytalin.Error e) {
            PreferenceStore.setEmergencyStatusCount(BackgroundIntent.this, emergencyStatusCount - 1);
            if(emergencyStatusCount > 0) scheduleRetryAlarm();
          }
        });
      }else if (elapsedTime < 30*60*1000) {  //30 mins
        backgroundWakeLock.release();
        return;
      }
    //endregion

    //region Location Status
    boolean locationEnabled = isLocationEnabled();
    //endregion

    //region Check if any weekly operations need to be performed
    long timeSinceLastWeeklyOperations = (new Date()).getTime() - PreferenceStore.getWeeklySettings(BackgroundIntent.this);
    // Whole days truncated, so days > 7 needs at least 8 full days; 7 days and 23 hours gives 7
    // and skips.
    long days = TimeUnit.MILLISECONDS.toDays(timeSinceLastWeeklyOperations);
    if(days > 7) {
      DeferredManager deferredManager = new DefaultDeferredManager();

      Promise[] promises = null;
      // Subscribed apps also refresh regions and languages; the array size must match the promises
      // filled below.
      if (Sytalin.isSubscribed(BackgroundIntent.this)) promises = new Promise[3];
      else promises = new Promise[1];

      promises[0] = ServerApi
              .getAllFlags(BackgroundIntent.this)
              .done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                }
              });

      if (Sytalin.isSubscribed(BackgroundIntent.this)) {
        promises[1] = ServerApi
                .getAvailableRegions(BackgroundIntent.this, "en")
                .done(new DoneCallback<JSONArray>() {
                  @Override
                  public void onDone(JSONArray result) {
                  }
                });

        promises[2] = ServerApi
                .getAvailableLanguages(BackgroundIntent.this)
                .done(new DoneCallback<JSONArray>() {
                  @Override
                  public void onDone(JSONArray result) {
                  }
                });
      }

      // The weekly stamp is set only when every promise succeeds, so a failure leaves the refresh
      // due for the next job.
      deferredManager.when(promises).then(new DoneCallback<MultipleResults>() {
        @Override
        public void onDone(MultipleResults results) {
          PreferenceStore.setWeeklySettings(BackgroundIntent.this, (new Date()).getTime());
        }
      });
    }
    //endregion

    //region Checking Permissions
    Boolean permissionRequested = false;
    String coarse[] = new String[] { ACCESS_COARSE_LOCATION };
    String fine[] = new String[] { ACCESS_FINE_LOCATION };
    String coarse_and_fine[] = new String[] { ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION };
    String background[] = new String[] { ACCESS_BACKGROUND_LOCATION };
    String all[] = new String[] { ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION };

    // True only when neither coarse nor fine location is granted; from Android 10 (Q) background
    // location is requested at the same time.
    if (!SytalinUtilities.allPermissionsGranted(BackgroundIntent.this, coarse) &&
            !SytalinUtilities.allPermissionsGranted(BackgroundIntent.this, fine)
    ) {
      Intent req = new Intent("com.sytalin.sdk.REQUEST_PERMISSIONS");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        req.putExtra("permissions", all);
      } else {
        req.putExtra("permissions", coarse_and_fine);
      }
      req.setPackage(getApplicationContext().getPackageName());
      sendBroadcast(req);
      permissionRequested = true;
    }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
      if (!SytalinUtilities.allPermissionsGranted(BackgroundIntent.this, background)) {
        Intent req = new Intent("com.sytalin.sdk.REQUEST_PERMISSIONS");
        req.putExtra("permissions", all);
        req.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(req);
      }
    }
    //endregion

    //region Get location from background intent

    if(locationEnabled && !permissionRequested) {
      try {
        // All four extras must be present to use the supplied location; the job then ends without
        // asking any provider.
        if (intent.hasExtra("lat") && intent.hasExtra("long") && intent.hasExtra("acc") && intent.hasExtra("alt")) {
          Location backgroundIntentLocation = new Location("");
          backgroundIntentLocation.setLatitude(intent.getExtras().getDouble("lat"));
          backgroundIntentLocation.setLongitude(intent.getExtras().getDouble("long"));
          backgroundIntentLocation.setAccuracy(intent.getExtras().getFloat("acc"));
          backgroundIntentLocation.setAltitude(intent.getExtras().getDouble("alt"));

          handleLocation(backgroundIntentLocation, true, forceSendAllInfo, skipReportToServer);
          backgroundWakeLock.release();
          return;
        }
      } catch (Exception e) {
        // Malformed extras fall through to a fresh location request.
      }
    }
    //endregion

    //region Getting Location Update
    if(!locationEnabled || permissionRequested) {
      Log.e(TAG, "Location Service is off or No location permission");
      // Reports status without a location so the server still hears from this device.
      handleLocation(null, false, forceSendAllInfo, skipReportToServer);
      backgroundWakeLock.release();
    }else{
      fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

      //definer if use play services.
      int statusGMS = SytalinUtilities.getPlayServicesStatus(BackgroundIntent.this);

      boolean usePlayServices = statusGMS == ConnectionResult.SUCCESS;

      // The fused result arrives later through locationCallback; the job's wake lock is released
      // as soon as the request is started.
      if(fusedLocationClient != null && usePlayServices){
        // The callback is created only the first time this instance handles work and is kept
        // afterwards. Fused updates start for every job.
        if (locationCallback == null) {
          createLocationCallback();
        }
        startFusedUpdates();
        backgroundWakeLock.release();
      }else{
        //handlers to view why play services is not working.
        backgroundWakeLock.release();
        // Records the Play services status and starts the LocationManager poller instead.
        onConnectionFailed(statusGMS);
      }
    }
    //endregion
  }
  //endregion Start Background Intent Function
}
