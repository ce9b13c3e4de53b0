/*
 * Tests of the signed-in screens: home, check-in, location sharing, the alert feed and alert
 * details. Each test signs the device in through AppFlows.signedIn, optionally sets the
 * subscription's design on the StubServer, and launches through AppFlows.launch. It then drives
 * fragments by tapping views and reading RecyclerView item counts. Waits go through
 * ServerRunner.waitFor and runClock. The local idle runs the clock for two seconds, so that the
 * app's timers and polling fire. Server effects are read back from the receiver record's fields
 * and its "calls" log.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.fragment.AlertFragment;
import com.mellator.sytalin.common.fragment.ChooseTrackingMethodFragment;
import com.mellator.sytalin.common.fragment.FeedChildGlobalAlertsFragment;
import com.mellator.sytalin.common.fragment.FeedChildLocalNewsAlertsFragment;
import com.mellator.sytalin.common.fragment.FeedChildMyAlertsFragment;
import com.mellator.sytalin.common.fragment.FeedFilterFragment;
import com.mellator.sytalin.common.fragment.FeedFragment;
import com.mellator.sytalin.common.fragment.HomeFragment;
import com.mellator.sytalin.common.fragment.PrivacyPopupChildFragment;
import com.mellator.sytalin.common.fragment.ProminentLocationDisclosureFragment;
import com.mellator.sytalin.common.fragment.SafetyCheckFragment;
import com.mellator.sytalin.common.fragment.TermsOfUseFragment;
import com.sytalin.sdk.BackgroundIntent;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.PnrFlightSegment;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.PnrTraveler;
import com.sytalin.sdk.Sytalin;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Home, check-in, location sharing, alert feed and alert detail, from the launcher against the server replacement. */
@RunWith(ServerRunner.class)
public class HomeAndAlertsTest {

    /**
     * JUnit makes a new instance per test, so StubServer.start() runs before each test body.
     */
    private final StubServer server = StubServer.start();

    /** A new process: JobIntentService's per-process work enqueuers (they hold the previous test's JobScheduler) start empty. */
    @org.junit.Before
    public void newProcess() throws ReflectiveOperationException {
        // The field is a private static map, so it outlives the test instance and reflection is
        // the only way to reach it.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    // ---- home ---------------------------------------------------------------------

    @Test
    public void homeShowsBrandWelcomeAlertsChecksTripAndChatsAndEachTapOpensItsScreen() throws Exception {
        // A cobranding design, which sets the activity's theme checked below.
        design("[{\"cobranding\":\"rabobank\"}]");
        AppFlows.signedIn();
        // Departure is three days ahead (3 × 86400000 ms). Arrival is three hours later (3 ×
        // 3600000 ms), so the booking counts as upcoming.
        Date departure = new Date(System.currentTimeMillis() + 3 * 86400000L);
        ServerRunner.result(Sytalin.addPnr(RuntimeEnvironment.getApplication(), new Pnr("ABC123",
                new PnrTraveler[] {new PnrTraveler("Ann", "Lee", "ann@example.com", "+" + AppFlows.PHONE_NUMBER)},
                new PnrSegment[] {new PnrFlightSegment("SK", "Scandinavian Airlines", "", "ARN", departure, "LHR",
                        new Date(departure.getTime() + 3 * 3600000L))})));
        // start() follows the launcher's routing and asserts that it lands on the signed-in
        // screen.
        SignedInActivity activity = start();
        HomeFragment home = find(activity, HomeFragment.class);

        // The cobranding value selects its theme style on the activity.
        assertEquals(AppResources.style.FullscreenTheme_CoBrandingSupport_Rabobank, (int) shadowOf(activity).callGetThemeResId());
        // Each home section shows once its data arrives, so all four are awaited before any rows
        // are counted.
        waitFor(() -> shown(home, AppResources.id.recent_alerts) && shown(home, AppResources.id.travelbookings)
                && shown(home, AppResources.id.messages) && shown(home, AppResources.id.safetyChecks));
        // The welcome page is loaded into the WebView as data, and the shadow keeps the last
        // loaded data.
        assertTrue(shadowOf((WebView) home.getView().findViewById(AppResources.id.webview_welcomepage)).getLastLoadDataWithBaseURL().data.contains("Welcome"));
        assertEquals(2, count(home, AppResources.id.recycler_view));            // Sweden's alerts, from the phone number
        assertEquals(1, count(home, AppResources.id.recycler_safetycheck_view)); // the ongoing, unanswered check
        // One travel row, for the single booking added above.
        assertEquals(1, count(home, AppResources.id.recycler_travel_view));
        assertEquals(2, count(home, AppResources.id.recycler_chatsession_view));
        assertFalse(shown(home, AppResources.id.no_content));

        // Tapping an alert row shows the AlertFragment as a dialog tagged "alert".
        tapRow(home, AppResources.id.recycler_view, 0);
        AlertFragment alert = (AlertFragment) dialog(activity, "alert");
        alert.dismiss();
        tapRow(home, AppResources.id.recycler_travel_view, 0);
        ((DialogFragment) dialog(activity, "travel")).dismiss();
        // dialog() idles before the lookup, so the dismissal is committed and the tag no longer
        // resolves.
        assertTrue(dialog(activity, "travel") == null);
        View checkRow = row(home, AppResources.id.recycler_safetycheck_view, 0);
        // The answer button inside the check row opens the safety check fragment.
        tap(checkRow.findViewById(AppResources.id.safetyCheckAnswerBtn));
        assertNotNull(find(activity, SafetyCheckFragment.class));
        tapRow(home, AppResources.id.recycler_chatsession_view, 0);
        // A chat row starts WebViewActivity, with the chat URL in the LAUNCH_URL extra.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("https://g1.service.example/chat/ops", chat.getStringExtra("LAUNCH_URL"));
    }

    @Test
    public void medicalModeShowsItsLayoutAndTheEPolicyCardOpensAssistance() {
        // The "medicalpoi" mode swaps the signed-in layout for the medical one.
        SignedInActivity activity = launch("[{\"mode\":\"medicalpoi\"}]");
        HomeFragment home = find(activity, HomeFragment.class);

        assertNotNull(activity.findViewById(AppResources.id.activity_signedin_medical));
        // The medical layout has no visible check-in button.
        assertFalse(shown(home, AppResources.id.checkin_button));
        waitFor(() -> shown(home, AppResources.id.safetyChecks));
        assertTrue(shown(home, AppResources.id.e_policy_card_button));
        assertFalse(shown(home, AppResources.id.travelbookings));   // the chain stops after the safety checks
        tap(home.getView().findViewById(AppResources.id.e_policy_card_button));
        // The e-policy card opens the dialog tagged "assistance".
        assertNotNull(dialog(activity, "assistance"));
    }

    // ---- check-in ----------------------------------------------------------------

    @Test
    public void checkInReportsThePositionToTheServer() throws Exception {
        SignedInActivity activity = launch();
        // Reports a fix through the real check-in path, then reads back what the server stored.
        reportPosition(activity, 59.3326, 18.0649);

        JsonObject receiver = server.receiver(null);
        assertEquals(59.3326, receiver.get("latitude").getAsDouble(), 0.001);
        assertEquals(18.0649, receiver.get("longitude").getAsDouble(), 0.001);
        // The server stores the region it derived from the reported position.
        assertEquals("752", receiver.get("currentRegionId").getAsString());
    }

    @Test
    public void checkInOfflineOffersAnSms() {
        SignedInActivity activity = launch();
        allowLocation();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The call count before the tap lets the last assertion prove that the offline check-in
        // made no server call.
        int calls = server.receiver(null).getAsJsonArray("calls").size();

        tap(find(activity, HomeFragment.class).getView().findViewById(AppResources.id.checkin_button));
        androidx.appcompat.app.AlertDialog sms = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sms.isShowing());
        // The dialog's positive button starts an SMS to the subscriber's own number.
        sms.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The SMS goes to AppFlows.PHONE_NUMBER, the number that signedIn validated.
        assertEquals("smsto:46701234567", intent.getDataString());
        assertEquals(calls, server.receiver(null).getAsJsonArray("calls").size());
    }

    // ---- location sharing --------------------------------------------------------

    @Test
    public void privacyPopupChoiceReachesTheServerAndTheDisclosureAsksForMissingPermissions() {
        SignedInActivity activity = launch();
        HomeFragment home = find(activity, HomeFragment.class);

        // The privacy button opens the popup; its child fragment's view is awaited before use.
        tap(home.getView().findViewById(AppResources.id.privacy_button));
        waitFor(() -> find(activity, PrivacyPopupChildFragment.class) != null && find(activity, PrivacyPopupChildFragment.class).getView() != null);
        View page = find(activity, PrivacyPopupChildFragment.class).getView();
        // Only calls made after this index are checked, so earlier setup calls don't count.
        int before = server.receiver(null).getAsJsonArray("calls").size();
        tap(page.findViewById(AppResources.id.location_accuracy_section));
        ChooseTrackingMethodFragment chooser = find(activity, ChooseTrackingMethodFragment.class);
        RecyclerView methods = chooser.getView().findViewById(AppResources.id.recycler_view);
        // Robolectric does not lay out views on its own, and the RecyclerView creates no view
        // holders until it has been measured and laid out.
        layout(methods);
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();   // PRECISE, CITY, ...: CITY
        waitFor(() -> "CITY".equals(com.mellator.sytalin.common.utils.Utils.getStringFromPref(activity,
                activity.getString(AppResources.string.tracking_method_key))));
        // Choosing a tracking method reactivates the receiver and updates its message
        // configuration on the server.
        List<String> calls = callsSince(before);
        assertTrue(calls.toString(), calls.contains("setReceiverActive") && calls.contains("setReceiverMessageConfiguration"));

        CompoundButton service = page.findViewById(AppResources.id.switch_service);
        // Turning the service switch off sends receiverActive "0"; turning it on again sends "1"
        // and shows the location disclosure.
        service.setChecked(false);
        waitFor(() -> "0".equals(server.receiver(null).get("receiverActive").getAsString()));
        service.setChecked(true);
        waitFor(() -> "1".equals(server.receiver(null).get("receiverActive").getAsString()));
        ProminentLocationDisclosureFragment disclosure = find(activity, ProminentLocationDisclosureFragment.class);
        // Accepting the disclosure requests the location permissions, which must include fine
        // location.
        tap(disclosure.getView().findViewById(AppResources.id.accept_button));
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    // ---- feed --------------------------------------------------------------------

    @Test
    public void feedListsMyGlobalAndLocalAlertsAndTheSeverityFilterIsRemembered() throws Exception {
        SignedInActivity activity = launch();
        // A reported position gives the local news tab a region to load.
        reportPosition(activity, 59.3326, 18.0649);
        FeedFragment feed = openFeed(activity);
        waitFor(() -> find(activity, FeedChildLocalNewsAlertsFragment.class) != null);
        FeedChildLocalNewsAlertsFragment news = find(activity, FeedChildLocalNewsAlertsFragment.class);
        waitFor(() -> news.getView() != null && firstList(news.getView()).getAdapter().getItemCount() > 0);   // Sweden's news

        FeedChildMyAlertsFragment mine = find(activity, FeedChildMyAlertsFragment.class);
        FeedChildGlobalAlertsFragment global = find(activity, FeedChildGlobalAlertsFragment.class);
        waitFor(() -> count(mine, AppResources.id.recycler_view) == 2);     // Sweden: one MEDIUM, one LOW
        // All eight world events show before any filter is applied.
        waitFor(() -> count(global, AppResources.id.recycler_view) == 8);

        FeedFilterFragment filter = openFilter(activity, feed);   // all severities shown
        ((CompoundButton) filter.getView().findViewById(AppResources.id.switch_low)).setChecked(false);
        // Applying the filter without LOW leaves one of the two own alerts and five of the eight
        // world events, so three world events are LOW.
        tap(filter.getView().findViewById(AppResources.id.apply_button));
        waitFor(() -> count(mine, AppResources.id.recycler_view) == 1);
        waitFor(() -> count(global, AppResources.id.recycler_view) == 5);
        // Reopening the filter reads the saved severities: MEDIUM stays on and LOW stays off.
        FeedFilterFragment again = openFilter(activity, feed);
        assertTrue(((CompoundButton) again.getView().findViewById(AppResources.id.switch_medium)).isChecked());
        assertFalse(((CompoundButton) again.getView().findViewById(AppResources.id.switch_low)).isChecked());
    }

    @Test
    public void feedWithoutWorldEventsHasNoGlobalTab() {
        // World events are turned off on the server for the receiver, so the feed builds no global
        // tab.
        server.setAllowWorldEvents(null, false);
        SignedInActivity activity = launch();
        openFeed(activity);
        waitFor(() -> find(activity, FeedChildMyAlertsFragment.class) != null);

        FeedChildMyAlertsFragment mine = find(activity, FeedChildMyAlertsFragment.class);
        waitFor(() -> count(mine, AppResources.id.recycler_view) == 2);
        // Once the own-alerts tab has loaded, the missing global fragment shows the tab was never
        // added.
        assertNull(find(activity, FeedChildGlobalAlertsFragment.class));
    }

    @Test
    public void globalFeedShowsTheNextPageAtTheBottom_andAFeedThatWasLeftTurnsNoMorePages() throws Exception {
        server.copyIncident("1003", 120);   // 128 world events: pages of 50
        SignedInActivity activity = launch();
        openFeed(activity);
        waitFor(() -> find(activity, FeedChildGlobalAlertsFragment.class) != null);
        FeedChildGlobalAlertsFragment first = find(activity, FeedChildGlobalAlertsFragment.class);
        // The first page holds 50 of the 128 events.
        waitFor(() -> count(first, AppResources.id.recycler_view) == 50);
        // Each scroll to the bottom loads one more page: 50 → 100 → 128. The last scroll finds
        // nothing left and the count stays at 128.
        scroll(first, true);
        assertEquals(100, count(first, AppResources.id.recycler_view));
        scroll(first, true);
        scroll(first, true);
        assertEquals(128, count(first, AppResources.id.recycler_view));

        ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(AppResources.id.bottomnav_left)).setSelectedItemId(AppResources.id.action_home);
        // Switching to home removes the feed; reopening it builds new fragment instances.
        idle();
        openFeed(activity);
        // Waits for a global fragment that is not the earlier instance.
        waitFor(() -> find(activity, FeedChildGlobalAlertsFragment.class) != first && find(activity, FeedChildGlobalAlertsFragment.class) != null);
        FeedChildGlobalAlertsFragment again = find(activity, FeedChildGlobalAlertsFragment.class);
        waitFor(() -> count(again, AppResources.id.recycler_view) == 50);
        // A 10-pixel scroll does not reach the bottom, so no page is added.
        scroll(again, false);
        assertEquals(50, count(again, AppResources.id.recycler_view));
        // The new fragment loads pages from its own start, so the bottom scroll brings it to 100.
        scroll(again, true);
        assertEquals(100, count(again, AppResources.id.recycler_view));
    }

    // ---- alert detail ------------------------------------------------------------

    @Test
    public void alertDetailStoresReadRatingAndOkSharesThePermalinkAndOpensRelatedAndTerms() {
        SignedInActivity activity = launch();
        HomeFragment home = find(activity, HomeFragment.class);
        // The home list must hold both alerts before the first row is tapped.
        waitFor(() -> count(home, AppResources.id.recycler_view) == 2);

        tapRow(home, AppResources.id.recycler_view, 0);    // 1001, MEDIUM, related to 1002
        AlertFragment alert = (AlertFragment) dialog(activity, "alert");
        // Feedback is stored per alert id; opening the alert marks it read with "1".
        waitFor(() -> feedback("1001") != null && "1".equals(feedback("1001").get("isRead").getAsString()));

        ((RatingBar) alert.getView().findViewById(AppResources.id.rating)).setRating(4);
        // The rating reaches the server as the string "4".
        waitFor(() -> "4".equals(feedback("1001").get("rating").getAsString()));
        tap(alert.getView().findViewById(AppResources.id.i_am_ok_button));
        waitFor(() -> "1".equals(feedback("1001").get("iAmOK").getAsString()));

        // Share starts a chooser; its EXTRA_INTENT holds the share intent, whose text ends with
        // the permalink fetched from the server.
        tap(alert.getView().findViewById(AppResources.id.share_button));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://g1.service.example/alert/1001"));
        assertTrue(server.receiver(null).getAsJsonArray("calls").toString().contains("getReceiverMessagePermalink"));

        tap(alert.getView().findViewById(AppResources.id.terms));
        // The terms link opens TermsOfUseFragment under the tag "terms".
        assertNotNull(dialog(activity, "terms"));
        assertTrue(dialog(activity, "terms") instanceof TermsOfUseFragment);
        ((DialogFragment) dialog(activity, "terms")).dismiss();

        // The alert lists one related alert. Tapping it replaces the "alert" dialog with a new
        // AlertFragment for that alert.
        waitFor(() -> count(alert, AppResources.id.related_alerts_recycler_view) == 1);
        tapRow(alert, AppResources.id.related_alerts_recycler_view, 0);
        AlertFragment related = (AlertFragment) dialog(activity, "alert");
        assertTrue(related != alert);
        assertTrue(((android.widget.TextView) related.getView().findViewById(AppResources.id.alert_headline)).getText().toString().startsWith("Train delays"));
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Signed in, with the subscription's design, and started from the launcher. */
    private SignedInActivity launch(String design) {
        // The design must be on the server before sign-in and launch, so the app reads it at
        // start.
        design(design);
        return launch();
    }

    /** Signed in with the server's default design (plain: no mode), and started from the launcher. */
    private SignedInActivity launch() {
        // signedIn sets up both the device and the server, so the launcher routes straight to the
        // signed-in screen.
        AppFlows.signedIn();
        return start();
    }

    private void design(String design) {
        // The design JSON must parse as an array, or the parse throws before the server is
        // touched.
        server.setAppDesign(null, JsonParser.parseString(design).getAsJsonArray());
    }

    private static SignedInActivity start() {
        // The activity's toString is the failure message, so a wrong landing screen is named.
        Activity activity = AppFlows.launch();
        assertTrue(activity.toString(), activity instanceof SignedInActivity);
        idle();
        return (SignedInActivity) activity;
    }

    private static FeedFragment openFeed(SignedInActivity activity) {
        com.google.android.material.bottomnavigation.BottomNavigationView left = activity.findViewById(AppResources.id.bottomnav_left);
        // Selecting the feed item on the left bottom navigation swaps in the feed fragment; the
        // idle lets the transaction commit.
        left.setSelectedItemId(AppResources.id.action_feed);
        idle();
        FeedFragment feed = find(activity, FeedFragment.class);
        assertNotNull(feed);
        return feed;
    }

    private static FeedFilterFragment openFilter(SignedInActivity activity, FeedFragment feed) {
        // The filter button is tapped only after the feed's children exist.
        waitFor(() -> find(activity, FeedChildMyAlertsFragment.class) != null);
        tap(feed.getView().findViewById(AppResources.id.action_filter));
        return (FeedFilterFragment) dialog(activity, "filter");
    }

    /** Location on and allowed, then a check-in; the job it queues runs as the system would run it, and the device reports fixes. */
    private void reportPosition(SignedInActivity activity, double lat, double lon) throws Exception {
        // Permissions, battery and GPS are set first; the check-in tap then shows its done dialog
        // and queues a job.
        allowLocation();
        tap(find(activity, HomeFragment.class).getView().findViewById(AppResources.id.checkin_button));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(activity.getString(AppResources.string.home_checkin_done), ((android.widget.TextView) done.findViewById(android.R.id.message)).getText().toString());
        JobScheduler scheduler = (JobScheduler) activity.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The queued job with id 1000 must target BackgroundIntent; the test then runs that work
        // itself.
        assertEquals(BackgroundIntent.class.getName(), scheduler.getPendingJob(1000).getService().getClassName());

        // The service is created as the system would create it. onHandleWork is protected, so it
        // is called reflectively with a plain intent.
        BackgroundIntent service = Robolectric.buildService(BackgroundIntent.class).create().get();
        Method work = BackgroundIntent.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(activity, BackgroundIntent.class));
        LocationManager locations = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        // Fixes are simulated only after the service has registered its GPS listener; before that
        // they would reach nobody.
        waitFor(() -> !shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        for (int i = 0; i < 3; i++) {   // the poller takes the best of three fixes
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            // Accuracies of 10, 11 and 12 m with the same position, each stamped with the current
            // time.
            fix.setAccuracy(10 + i);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            // The short sleep gives the listener time to take each fix before the next one
            // arrives.
            Thread.sleep(50);
        }
        // The report is complete once the server has stored a latitude.
        waitFor(() -> server.receiver(null).get("latitude") != null);
    }

    private static void allowLocation() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine, coarse and background location to the application, so no permission prompt
        // blocks the check-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // the battery state Android keeps as a sticky broadcast (the status report reads it)
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", 2).putExtra("level", 80).putExtra("scale", 100));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location must be on both globally and for the GPS provider.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private JsonObject feedback(String key) {
        // Feedback is a JSON object keyed by alert id. Absent ids give null, which the waits treat
        // as not yet.
        JsonObject all = server.receiver(null).getAsJsonObject("feedback");
        return all.has(key) ? all.getAsJsonObject(key) : null;
    }

    /**
     * Returns the call names from the index to the end of the server's log, in order.
     */
    private List<String> callsSince(int index) {
        JsonArray calls = server.receiver(null).getAsJsonArray("calls");
        List<String> out = new ArrayList<>();
        for (int i = index; i < calls.size(); i++) out.add(calls.get(i).getAsString());
        return out;
    }

    private static void idle() {
        // The condition is never true, so the clock always runs the full two seconds.
        ServerRunner.runClock(Duration.ofSeconds(2), () -> false);
    }

    private static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // past the views' double-tap guards
        // performClick returns true only when a click listener handled the click, so a tap on an
        // inert view fails here.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Searches from the activity's top-level fragments down through child managers.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Depth first: each fragment is tested before its children. Only added fragments match, so one
     * that has been removed is skipped.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static Fragment dialog(FragmentActivity activity, String tag) {
        // Idles first, so pending shows and dismissals are committed before the tag lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Checks only the view's own visibility, not its parents'. A missing id counts as not shown.
     */
    private static boolean shown(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static int count(Fragment f, int id) {
        // -1 before the fragment has a view and 0 before the list has an adapter, so a wait for an
        // exact count cannot pass too early.
        if (f.getView() == null) return -1;
        RecyclerView list = f.getView().findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls a list a little or to its bottom; the frame drawn next tells the window's scroll listeners, as on a device. */
    private static void scroll(Fragment f, boolean toBottom) throws Exception {
        androidx.core.widget.NestedScrollView scroll = f.getView().findViewById(AppResources.id.nested_scroll_view);
        // Scrolling to the child's bottom reaches the end of the content; otherwise the list moves
        // only 10 pixels.
        scroll.scrollTo(0, toBottom ? scroll.getChildAt(0).getBottom() : 10);
        // dispatchOnScrollChanged is hidden, so it is called reflectively to notify the listeners.
        Method draw = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        draw.setAccessible(true);
        draw.invoke(scroll.getViewTreeObserver());
        idle();
    }

    private static void layout(View v) {
        // A fixed 1080 × 4000 pixel frame, tall enough for the lists' rows to get view holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static View row(Fragment f, int listId, int position) {
        RecyclerView list = f.getView().findViewById(listId);
        layout(list);
        // A holder exists only for a laid-out row, so a position beyond the 4000-pixel frame fails
        // the assertion.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void tapRow(Fragment f, int listId, int position) {
        tap(row(f, listId, position));
    }

    private static RecyclerView firstList(View v) {
        // Depth first: returns the view itself if it is a list, otherwise the first list found
        // among its children, or null when there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
