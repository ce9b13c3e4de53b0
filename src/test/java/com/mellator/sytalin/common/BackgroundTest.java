/*
 * Drives the app's background entry points under Robolectric against a stub server: Firebase
 * pushes and tokens, the job Sytalin.onResume queues, SDK and telephony broadcasts, managed
 * restrictions, first-run setup, in-app updates, analytics sessions and offline screens. Most
 * tests start from AppFlows.signedIn and trigger the entry point directly. They then wait on the
 * server's recorded receiver, the shadowed NotificationManager or the activities started. The
 * helpers at the bottom act for the system: push builds the messaging service, runQueuedWork calls
 * the queued job's work method by reflection, tap follows a notification's intent, and count reads
 * the function names the server logged.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.result;
import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static com.mellator.sytalin.common.ServerRunner.settleBriefly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonObject;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.fragment.FeedFragment;
import com.mellator.sytalin.common.fragment.HomeFragment;
import com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment;
import com.mellator.sytalin.common.fragment.MoreChildMessagingFragment;
import com.mellator.sytalin.common.fragment.MoreChildTravelBookingsFragment;
import com.mellator.sytalin.common.fragment.PrivacyPopupFragment;
import com.mellator.sytalin.common.services.FirebaseMessage;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.BackgroundIntent;
import com.sytalin.sdk.Sytalin;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Jobs the system starts: pushes, token, background reporting, SDK broadcasts, managed configuration, first run, update, analytics, offline. */
@RunWith(ServerRunner.class)
public class BackgroundTest {

    /**
     * JUnit builds a new instance for each test, so these fields, the stub server included, are
     * set up per test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final StubServer server = StubServer.start();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void pushShowsNotificationAndTapOpensItsScreen() throws Exception {
        AppFlows.signedIn();
        // A push without data posts nothing.
        push(new RemoteMessage.Builder("x@fcm.googleapis.com").build());
        assertEquals(0, shadowOf(notifications).size());

        // Each row holds the data key, its value and the fragment the signed-in screen must show
        // after the tap.
        Object[][] payloads = {
            {"incidentId", "1001", FeedFragment.class},
            {"twofa", "1", MoreChild2FacAuthFragment.class},
            {"travelSegmentKey", "SEG-1", MoreChildTravelBookingsFragment.class},
            {"chatAccessKey", "CHAT-1", MoreChildMessagingFragment.class},
            {"document", "https://g1.service.example/doc.pdf", HomeFragment.class},
        };
        for (Object[] payload : payloads) {
            push(new RemoteMessage.Builder("x@fcm.googleapis.com").addData("alert", "Body " + payload[0]).addData("title", "Title")
                    .addData((String) payload[0], (String) payload[1]).build());
            // push cancels earlier notifications first, so index 0 is the one this push posted.
            Notification posted = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Body " + payload[0], shadowOf(posted).getContentText().toString());
            assertEquals("Title", shadowOf(posted).getContentTitle().toString());
            Activity screen = tap(posted);
            assertEquals(SignedInActivity.class, screen.getClass());
            // Class identity, not instanceof: a subclass of the expected fragment would fail.
            waitFor(() -> content(screen).getClass() == payload[2]);
            if (payload[0].equals("incidentId")) {   // the Feed opens that alert
                waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("alert") != null);
                // The alert fragment's headline must match the pushed incident's text.
                View alert = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("alert").getView();
                assertEquals("Shooting in central Stockholm.", ((TextView) alert.findViewById(AppResources.id.alert_headline)).getText().toString());
            }
            if (payload[0].equals("document")) {
                // For a document the screen starts an intent whose data is the pushed URL.
                assertEquals(payload[1], shadowOf(screen).peekNextStartedActivity().getDataString());
            }
            // Each payload ends with the screens stopped and the list cleared, so the next tap
            // starts from nothing.
            AppFlows.leave();
        }
    }

    @Test
    public void pushTokenReachesServerOnceAndResumeWithoutPlayServicesSendsNone() {
        AppFlows.signedIn();
        Activity screen = AppFlows.launch();
        // Before any token, the receiver's registration id is empty.
        assertEquals("", receiver().get("registrationId").getAsString());

        // The messaging service is built directly, as the system would create it for a new token.
        FirebaseMessage service = Robolectric.buildService(FirebaseMessage.class).create().get();
        service.onNewToken("token-1");
        waitFor(() -> "token-1".equals(receiver().get("registrationId").getAsString()));
        // The call count after the first token is the baseline; the same token sent again must not
        // add a call.
        int calls = count("setAndroidRegistrationId");
        // The clock and pending requests are let run before and after the repeat, so a late
        // duplicate would be counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settleBriefly();
        service.onNewToken("token-1");
        settleBriefly();
        assertEquals(calls, count("setAndroidRegistrationId"));
        // The screen is still the signed-in one after the token handling.
        assertEquals(SignedInActivity.class, screen.getClass());
    }

    @Test
    public void resumeReportsStatusWithLocationAndFetchesChangedSettings() throws Exception {
        AppFlows.signedIn();
        // Location permissions are granted before launch; sendFixes later waits for a GPS listener
        // to appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        AppFlows.launch();
        // Changing the receiver's app features on the server after launch gives the settings fetch
        // something new to pick up; the job must then add at least one settings call.
        server.setAppFeatures(receiver().get("uuid").getAsString(), com.google.gson.JsonParser.parseString("[{\"profile\":\"\"}]").getAsJsonArray());
        int settings = count("apiSDKGetAllSettings");
        runQueuedWork();
        sendFixes(59.3326, 18.0649);
        // The status report carries the latitude of the fixes, within 0.0001 degrees, and the
        // wake-up reason for an active app.
        waitFor(() -> receiver().has("latitude"));
        assertEquals(59.3326, receiver().get("latitude").getAsDouble(), 0.0001);
        assertEquals("APP ACTIVE", receiver().getAsJsonObject("status").get("wakeupReason").getAsString());
        waitFor(() -> count("apiSDKGetAllSettings") > settings);
    }

    @Test
    public void backgroundWorkInEmergencyModeAsksTheEmergencyStatus() throws Exception {
        AppFlows.signedIn();
        // The emergency is raised through the custom entry of subtype security in the assistance
        // information.
        AssistanceInformation emergency = null;
        for (AssistanceInformation information : result(Sytalin.getAssistanceInformation(app))) {
            if (information.getType() == AssistanceInformation.Type.CUSTOM && information.getSubType() == AssistanceInformation.SubType.SECURITY) emergency = information;
        }
        result(emergency.setEmergency(app, true, null, 0, true));
        // The server resolves the first emergency it recorded, by its key, before the next resume.
        server.resolveEmergency(server.emergencies().get(0).getAsJsonObject().get("key").getAsInt());
        Sytalin.onResume(app);
        runQueuedWork();
        // With emergency mode on, the queued job asks the server for the emergency status.
        waitFor(() -> count("apiSDKGetEmergencyStatus") > 0);
    }

    @Test
    public void deletedReceiverIsWipedAndAskedToRegister() throws Exception {
        AppFlows.signedIn();
        // The receiver is removed on the server only; the device learns of it from the next
        // background job.
        server.deleteReceiver(receiver().get("uuid").getAsString());
        Sytalin.onResume(app);
        runQueuedWork();
        // The SDK drops its registration, and notification 1003 asks the user to register again.
        waitFor(() -> !Sytalin.isRegistered(app));
        waitFor(() -> shadowOf(notifications).getNotification(1003) != null);
        assertEquals(app.getString(AppResources.string.not_registered), shadowOf(shadowOf(notifications).getNotification(1003)).getContentText().toString());
    }

    @Test
    public void sdkBroadcastsShowNotificationsAndStoreValues() {
        AppFlows.signedIn();
        com.sytalin.sdk.Configuration configuration = result(Sytalin.getConfiguration(app));
        // Tracking by country is set first; the region broadcast below carries
        // trackingOnRegionChange.
        configuration.mTrackingMethod = com.sytalin.sdk.Configuration.TrackingMethod.COUNTRY;
        result(Sytalin.setConfiguration(app, configuration));
        // A region change is stored in the selected-region preference and posts notification 1004,
        // whose tap opens home with the privacy popup.
        broadcast(new Intent("com.sytalin.sdk.NEW_REGION").putExtra("region", "SE").putExtra("trackingOnRegionChange", true));
        assertEquals("SE", Utils.getStringFromPref(app, app.getString(AppResources.string.selectedregion_key)));
        waitFor(() -> shadowOf(notifications).getNotification(1004) != null);
        Activity screen = tap(shadowOf(notifications).getNotification(1004));
        assertEquals(HomeFragment.class, content(screen).getClass());
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PrivacyPopupFragment));

        // Each further SDK broadcast posts its own notification id with its own text; the
        // tracking-method change also stores a tracking method.
        broadcast(new Intent("com.sytalin.sdk.SET_PHONE_NUMBER"));
        assertText(1001, AppResources.string.push_set_phone_number);
        broadcast(new Intent("com.sytalin.sdk.TRACKING_METHOD_UNSUPPORTED"));
        assertText(1006, AppResources.string.tracking_method_changed_notification_not_supported);
        broadcast(new Intent("com.sytalin.sdk.TRACKING_METHOD_CHANGED"));
        waitFor(() -> shadowOf(notifications).getNotification(1005) != null);
        assertNotNull(Utils.getStringFromPref(app, app.getString(AppResources.string.tracking_method_key)));
    }

    @Test
    public void simChangeAndCellServiceAskForThePhoneNumber() {
        // The SIM is set before sign-in; a LOADED broadcast for that same SIM must then post
        // nothing.
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperatorName("Carrier A");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso("se");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperator("24001");
        AppFlows.signedIn();
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        // Eleven seconds of clock let any delayed handling of the broadcast run before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(notifications).getNotification(1001));

        // A different operator name, country and operator code make the next LOADED broadcast ask
        // for the phone number.
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperatorName("Other carrier");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimCountryIso("de");
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperator("26201");
        broadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertText(1001, AppResources.string.push_set_phone_number);

        // Cleared so the service-state checks start with no notification 1001.
        notifications.cancelAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // A service state with only the state extra posts nothing; one with dataRegState in
        // service posts the phone-number request.
        broadcast(new Intent("android.intent.action.SERVICE_STATE").putExtra("state", android.telephony.ServiceState.STATE_IN_SERVICE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(notifications).getNotification(1001));
        broadcast(new Intent("android.intent.action.SERVICE_STATE").putExtra("dataRegState", android.telephony.ServiceState.STATE_IN_SERVICE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertText(1001, AppResources.string.push_set_phone_number);
    }

    @Implements(android.content.RestrictionsManager.class)
    public static class ManagedDevice extends org.robolectric.shadows.ShadowRestrictionsManager {
        /** A device whose management set a restrictions provider. */
        @Implementation
        protected boolean hasRestrictionsProvider() {
            return true;
        }
    }

    @Test
    @Config(shadows = ManagedDevice.class)
    public void managedConfigurationPrefillsAndStartsSingleSignOn() {
        // The managed restrictions: automatic single sign-on plus a prefilled email and phone
        // number.
        android.os.Bundle restrictions = new android.os.Bundle();
        restrictions.putBoolean("automaticSSO", true);
        restrictions.putString("prefilledEmail", "jane@corp.example");
        restrictions.putString("prefilledPhonenumber", "+46701234567");
        shadowOf(app.getSystemService(android.content.RestrictionsManager.class)).setApplicationRestrictions(restrictions);
        // The email's domain is set up on the server for single sign-on, and the device is
        // registered but not subscribed, so launch ends on the login screen.
        server.addSingleSignOnDomain("corp.example", "SUB-SSO");
        result(Sytalin.registerWithKey(app, com.mellator.sytalin.travelsmart.BuildConfig.sdkKey));

        Activity login = AppFlows.launch();
        assertEquals(com.mellator.sytalin.common.activities.LoginActivity.class, login.getClass());
        android.widget.TextView email = login.findViewById(AppResources.id.email);
        assertEquals("jane@corp.example", email.getText().toString());
        // Automatic single sign-on shows up as a SingleSignOnURL call in the server's log.
        waitFor(() -> receiver().getAsJsonArray("calls").toString().contains("SingleSignOnURL"));

        // The phone step is opened directly with its RegistrationAction extra; after the manual
        // button the field must hold the prefilled digits, whatever prefix it shows.
        Intent phoneStep = new Intent(app, com.mellator.sytalin.common.activities.RegisterActivity.class).putExtra("RegistrationAction", 2);
        Activity register = AppFlows.open(phoneStep);
        register.findViewById(AppResources.id.reg_phone_manual_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView phone = register.findViewById(AppResources.id.et_phonenumber);
        assertTrue(phone.getText().toString(), phone.getText().toString().contains("701234567"));
    }

    @Test
    public void firstRunSetsDefaultsChannelsAndDisclosures() {
        AppFlows.signedIn();
        // Notifications are off before the first screen, so the notification disclosure is
        // expected.
        shadowOf(notifications).setNotificationsEnabled(false);
        org.robolectric.android.controller.ActivityController<SignedInActivity> controller = Robolectric.buildActivity(SignedInActivity.class).setup().visible();
        SignedInActivity screen = controller.get();
        waitFor(() -> content(screen) != null);
        // First run stores the service flag as true and the tracking method as PRECISE, and
        // creates both notification channels.
        assertTrue(Utils.getBooleanFromPref(app, app.getString(AppResources.string.service_key)));
        assertEquals("PRECISE", Utils.getStringFromPref(app, app.getString(AppResources.string.tracking_method_key)));
        assertNotNull(notifications.getNotificationChannel("push_notification_channel"));
        assertNotNull(notifications.getNotificationChannel("location_notification_channel"));
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("prominent_notification_disclosure"));
        String disclaimer = Utils.readDisclaimerText(app);
        int locationDisclosures = 0;
        // Six more resumes, numbered 2 to 7; the location disclosure must appear on exactly two of
        // them, each dismissed at once so it can appear again.
        for (int resume = 2; resume <= 7; resume++) {
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment disclosure = screen.getSupportFragmentManager().findFragmentByTag("prominent_location_disclosure");
            if (disclosure != null) {
                locationDisclosures++;
                ((androidx.fragment.app.DialogFragment) disclosure).dismissNow();
            }
        }
        assertEquals(2, locationDisclosures);
        // Across all dialogs shown, the disclaimer text appears in exactly one.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> {
            android.widget.TextView message = d.findViewById(android.R.id.message);
            return message != null && disclaimer.contentEquals(message.getText());
        }).count());
    }

    @Test
    public void inAppUpdateCheckWithoutPlayServicesEndsQuietly() {
        AppFlows.signedIn();
        org.robolectric.android.controller.ActivityController<SignedInActivity> controller = Robolectric.buildActivity(SignedInActivity.class).setup().visible();
        waitFor(() -> content(controller.get()) != null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No check is recorded: the last-check time stays 0 and the screen does not finish.
        assertEquals(0L, Utils.getLongFromPref(app, app.getString(AppResources.string.in_app_update_lastcheck_time_key)));
        assertFalse(controller.get().isFinishing());
    }

    /** Play's update service as Play Core's own test double gives it: a flexible update three days old. */
    @Implements(com.google.android.play.core.appupdate.AppUpdateManagerFactory.class)
    public static class PlayWithAnUpdate {
        /**
         * Static so every create call returns the same fake; the test resets it to null before
         * use, so a fake left from an earlier run is not reused.
         */
        static FakeAppUpdateManager play;

        @Implementation
        protected static com.google.android.play.core.appupdate.AppUpdateManager create(Context context) {
            if (play == null) {
                play = new FakeAppUpdateManager(context);
                play.setUpdateAvailable(2, com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE);
                play.setClientVersionStalenessDays(3);
            }
            return play;
        }
    }

    @Test
    @Config(shadows = PlayWithAnUpdate.class)
    public void inAppUpdateIsOfferedAtMostOnceInEightDays() {
        PlayWithAnUpdate.play = null;
        AppFlows.signedIn();
        org.robolectric.android.controller.ActivityController<SignedInActivity> controller = Robolectric.buildActivity(SignedInActivity.class).setup().visible();
        waitFor(() -> content(controller.get()) != null);
        String lastCheck = app.getString(AppResources.string.in_app_update_lastcheck_time_key);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayWithAnUpdate.play.isConfirmationDialogVisible());
        // The check time the first offer stored; later check times are set relative to it.
        long checked = Utils.getLongFromPref(app, lastCheck);
        PlayWithAnUpdate.play.userRejectsUpdate();

        // 8 × 24 − 1 = 191 hours before: one hour short of eight days, so no new offer.
        Utils.saveLongToPref(app, lastCheck, checked - java.util.concurrent.TimeUnit.HOURS.toMillis(8 * 24 - 1));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayWithAnUpdate.play.isConfirmationDialogVisible());
        // Exactly eight days before, and the offer is shown again.
        Utils.saveLongToPref(app, lastCheck, checked - java.util.concurrent.TimeUnit.DAYS.toMillis(8));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayWithAnUpdate.play.isConfirmationDialogVisible());
    }

    @Test
    public void foregroundAndBackgroundReachPendoAndTheNextStatus() throws Exception {
        AppFlows.signedIn();
        org.robolectric.android.controller.ActivityController<SignedInActivity> controller = Robolectric.buildActivity(SignedInActivity.class).setup().visible();
        // The analytics session starts once the screen is up; its log tag is how the test sees it.
        waitFor(() -> org.robolectric.shadows.ShadowLog.getLogsForTag("Pendo").stream().anyMatch(l -> l.msg.startsWith("startSession (stand-in) visitor=")));
        runQueuedWork();
        // The job sends an app_open analytics event.
        waitFor(() -> receiver().getAsJsonArray("analytics").toString().contains("app_open"));
        ServerRunner.awaitRequests(); // the status is answered: its time starts the SDK's 30 minutes without another

        // Stopping the screen ends the session; coming back and running the job reports
        // app_paused.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Pendo").stream().anyMatch(l -> l.msg.equals("endSession (stand-in)")));
        controller.start().resume();
        runQueuedWork();
        waitFor(() -> receiver().getAsJsonArray("analytics").toString().contains("app_paused"));
    }

    @Test
    public void offlineScreensShowTheConnectionDialog() {
        org.robolectric.shadows.ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager.class));
        // With no active network, even the launcher shows the connection dialog.
        connectivity.setActiveNetworkInfo(null);
        assertOfflineDialog(AppFlows.launch());
        // Wi-Fi is back while signedIn runs and is removed again before the signed-in screen
        // opens.
        connectivity.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        AppFlows.signedIn();
        connectivity.setActiveNetworkInfo(null);
        assertOfflineDialog(AppFlows.open(new Intent(app, SignedInActivity.class)));
    }

    private void assertOfflineDialog(Activity screen) {
        // Waits for the latest dialog whose message is the no-connection string.
        waitFor(() -> {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            android.widget.TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().equals(app.getString(AppResources.string.no_internet_connection));
        });
    }

    // ---------------------------------------------------------------------------------------

    private void push(RemoteMessage message) throws InterruptedException {
        // Earlier notifications are cleared, and each push gets a new service instance.
        notifications.cancelAll();
        // The notification's PendingIntent takes the current second as its request code; Robolectric merges the extras of one
        // made again in the same second (Android replaces them), so each push waits for the next second.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        Robolectric.buildService(FirebaseMessage.class).create().get().onMessageReceived(message);
        // Lets requests and posted work settle before the test asserts.
        settleBriefly();
    }

    /** The notification's tap: its PendingIntent's intent started, and the activities it leads to. */
    private static Activity tap(Notification notification) {
        // The saved intent opens the launcher; after two seconds of clock its routing starts the
        // screen, which is opened and returned once its content fragment exists.
        Activity launcher = AppFlows.open(shadowOf(notification.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Activity screen = AppFlows.open(shadowOf(launcher).getNextStartedActivity());
        waitFor(() -> content(screen) != null);
        return screen;
    }

    private void broadcast(Intent intent) {
        // Limited to this app's package, then the main looper is idled so the receivers have run
        // before returning.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertText(int id, int text) {
        // Waits for the notification id to appear, then compares its content text with the string
        // resource.
        waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        assertEquals(app.getString(text), shadowOf(shadowOf(notifications).getNotification(id)).getContentText().toString());
    }

    /** Runs the work Sytalin.onResume queued with the JobScheduler, as its job would (BackgroundIntent.onHandleWork). */
    private void runQueuedWork() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // The job is looked up by id 1000; the assertion message lists every pending job when it
        // is missing.
        JobInfo job = scheduler.getPendingJob(1000);
        assertNotNull(String.valueOf(scheduler.getAllPendingJobs()), job);
        assertEquals(BackgroundIntent.class.getName(), job.getService().getClassName());
        // Cancelled so the scheduler no longer holds it, then the work method is called by
        // reflection on a newly created service.
        scheduler.cancelAll();
        BackgroundIntent service = Robolectric.buildService(BackgroundIntent.class).create().get();
        Method work = BackgroundIntent.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, BackgroundIntent.class));
    }

    /** Three GPS fixes a second apart from Robolectric's location manager, once the poller listens. */
    private void sendFixes(double latitude, double longitude) throws InterruptedException {
        LocationManager locations = app.getSystemService(LocationManager.class);
        waitFor(() -> !shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        long now = System.currentTimeMillis();
        // Three fixes a second apart with accuracy 10, 9 and 8 m, each simulated with a 20 ms
        // pause.
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10 - i);
            fix.setTime(now + i * 1000L);
            shadowOf(locations).simulateLocation(fix);
            Thread.sleep(20);
        }
    }

    private JsonObject receiver() {
        return server.receiver(null);
    }

    private int count(String function) {
        int n = 0;
        // Counts exact matches of a function name among the calls the server recorded for the
        // receiver.
        for (com.google.gson.JsonElement call : receiver().getAsJsonArray("calls")) {
            if (call.getAsString().equals(function)) n++;
        }
        return n;
    }

    private static Fragment content(Activity activity) {
        // The fragment in the main content container, or null before one is added.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(AppResources.id.content_mainactivty);
    }
}
