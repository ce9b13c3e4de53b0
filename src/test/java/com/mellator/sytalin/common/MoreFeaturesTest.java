/*
 * Drives the signed-in app under Robolectric through the More sheet's features and checks the
 * results both on screen and in the stub server's stored receiver record. Each test signs in
 * through AppFlows, opens a feature with tapMore, then works dialogs and lists through shared
 * helpers. These helpers idle the main looper so that fragment transactions, posted clicks and
 * callbacks finish before a view is read. Server effects such as stored bookings, the receiver's
 * uuid and its deleted flag are read back through StubServer.start().receiver, and waitFor is used
 * wherever a network round trip must finish first. Taps on the bottom bar and on list fields are
 * preceded by just over a second of idling, because those views drop taps that come too soon after
 * the previous one.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.fragment.MoreFragment;
import com.mellator.sytalin.common.fragment.TermsOfUseFragment;
import com.mellator.sytalin.common.fragment.MoreChildTravelBookingsChildSearchPlaces;
import com.mellator.sytalin.common.fragment.ThreatAssessmentMethodologyFragment;
import com.mellator.sytalin.common.utils.Utils;
import com.mellator.sytalin.travelsmart.BuildConfig;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelSegment;
import com.sytalin.sdk.pro.SytalinPro;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The More menu's support, travel bookings, methodology, eLearning, links/legal documents and log out. */
@RunWith(ServerRunner.class)
public class MoreFeaturesTest {

    /**
     * Credentials for the subscription account that signedInWithAccount creates, verifies and logs
     * in with; travel bookings need that account.
     */
    private static final String EMAIL = "ann@company.example";
    private static final String PASSWORD = "Travel2030!";

    /** The feedback form refuses an incomplete form, then opens the mail chooser to the support address with version and registration id. */
    @Test
    public void supportFeedbackOpensMailToSupportWithVersionAndRegistrationId() {
        // Plain sign-in is enough here, because feedback is sent by mail and no account is needed.
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_support);
        // The support form loads asynchronously after the tap, so its next button may not exist
        // yet.
        waitFor(() -> app.findViewById(AppResources.id.next_btn) != null);

        // Tapping next with every field empty must show the empty-message alert instead of sending
        // anything.
        app.findViewById(AppResources.id.next_btn).performClick();
        assertEquals(app.getString(AppResources.string.prompt_emptysupportmessage), dialogMessage());
        // No activity may have been started by the refused form.
        assertNull(shadowOf(app).getNextStartedActivity());

        type(app, AppResources.id.et_name, "Ann Traveller");
        type(app, AppResources.id.et_email, "ann@company.example");
        type(app, AppResources.id.et_phonenumber, "+46701234567");
        type(app, AppResources.id.et_description, "The map does not load.");
        ((Spinner) app.findViewById(AppResources.id.sp_subject)).setSelection(4);
        // The spinner selection on the line above picks the subject; the assertions below require
        // it to map to the tech support subject string.
        app.findViewById(AppResources.id.next_btn).performClick();

        // A valid form starts a chooser whose EXTRA_INTENT wraps the actual SENDTO mail intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"support@service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(AppResources.string.support_subject_tech_support), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must name the registration: the uuid the stub server holds for the current
        // receiver.
        assertTrue(body, body.contains(StubServer.start().receiver(null).get("uuid").getAsString()));
        // The version appears as name and code joined by a dash, both taken from BuildConfig.
        assertTrue(body, body.contains(BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE));
        assertTrue(body, body.contains("The map does not load."));
    }

    /**
     * A new trip (a flight from the airport and airline lists) is registered, shown in detail, edited (a train from the
     * station list added, hotel and car segments from the place search, the flight's route changed) and deleted, each
     * through the replacement. After the delete the trip leaves the replacement and the bookings list (its empty view shows).
     */
    @Test
    public void travelBookingsAddEditDetailsAndDeleteThroughTheReplacement() {
        // Bookings are stored per account, so this test signs in with a created and verified
        // subscription account.
        SignedInActivity app = signedInWithAccount();
        tapMore(app, AppResources.string.more_travelbooking);
        waitFor(() -> shown(app, AppResources.id.trip_add_button));
        // Before anything is registered, the list shows its empty view.
        assertTrue(shown(app, AppResources.id.empty_response_travel));

        app.findViewById(AppResources.id.trip_add_button).performClick();
        // The add button opens the segment form as a fragment under the tag addedittravelsegments.
        View form = dialogView(app, "addedittravelsegments");
        pick(form, AppResources.id.depart_from, "ARN");
        pick(form, AppResources.id.arrive_to, "LHR");
        pick(form, AppResources.id.flightSuppliername, "Scandinavian");
        ((EditText) form.findViewById(AppResources.id.route)).setText("1525");
        // Departs on day 2 at 08:00 and arrives at 10:30 the same day, because the arrival hour 10
        // is not below the departure hour 8.
        dates(form, 2, 8, 10);
        form.findViewById(AppResources.id.segment_add_button).performClick();
        // Adding the segment returns to the trip screen, where the register button appears.
        waitFor(() -> shown(app, AppResources.id.trip_register_button));
        app.findViewById(AppResources.id.trip_register_button).performClick();
        // Both the stub server's stored bookings and the on-screen list must show exactly one
        // trip; rows returns -1 while the list is hidden, so a hidden list cannot pass.
        waitFor(() -> pnrs().size() == 1 && rows(app, AppResources.id.recycler_view) == 1);
        // The airline picked by name is stored by its supplier code, and the typed route is stored
        // unchanged.
        assertEquals("FLIGHT ARN LHR SK 1525", describe(segments().get(0).getAsJsonObject()));

        View trip = openTrip(app);
        // The first segment row opens its details dialog under the tag travel.
        clickRow(trip.findViewById(AppResources.id.recycler_view_travel_booking_segments), 0);
        View details = dialogView(app, "travel");
        assertEquals(app.getString(Utils.getTravelType(TravelSegment.TravelSegmentType.FLIGHT)), text(details, AppResources.id.travelBookingTypeText));
        assertTrue(text(details, AppResources.id.destination_region).startsWith("London"));
        assertFalse(details.findViewById(AppResources.id.bookingRef).isShown()); // booked by hand: no booking reference
        // The details dialog is closed before editing, so the next dialogView lookups find the
        // form and not the details.
        details.findViewById(AppResources.id.action_close_section).performClick();

        // Edit mode is entered before segments are added; each addSegment call taps the trip's add
        // button and then picks a segment type in the form.
        trip.findViewById(AppResources.id.trip_edit_button).performClick();
        // A train segment takes its stations from the same searchable lists as the flight's
        // airports.
        form = addSegment(app, trip, AppResources.id.addSegmentTrainBtn);
        pick(form, AppResources.id.depart_from, "CST");
        pick(form, AppResources.id.arrive_to, "KGX");
        ((EditText) form.findViewById(AppResources.id.trainSuppliername)).setText("Eurostar");
        dates(form, 3, 9, 15);
        form.findViewById(AppResources.id.segment_add_button).performClick();
        form = addSegment(app, trip, AppResources.id.addSegmentHotelBtn);
        // A hotel takes its place from the place search; day 3 from 16:00 to 11:30, and since 11
        // is below 16 the arrival moves to day 4.
        searchPlace(app, form, "London", "The Savoy");
        ((EditText) form.findViewById(AppResources.id.generalSuppliername)).setText("Savoy group");
        dates(form, 3, 16, 11);
        form.findViewById(AppResources.id.segment_add_button).performClick();
        form = addSegment(app, trip, AppResources.id.addSegmentCarBtn);
        // With no name to pick, the car uses the single place the search returns.
        searchPlace(app, form, "Heathrow", null);
        ((EditText) form.findViewById(AppResources.id.generalSuppliername)).setText("Hertz");
        dates(form, 4, 12, 18);
        form.findViewById(AppResources.id.segment_add_button).performClick();
        // Row 0 of the segment list is still the flight; tapping it reopens the form for editing.
        clickRow(trip.findViewById(AppResources.id.recycler_view_pnr_segments), 0);
        form = dialogView(app, "addedittravelsegments");
        ((EditText) form.findViewById(AppResources.id.route)).setText("1527");
        // Update, rather than add, replaces the flight in place, so the segment count rises only
        // by the three new types.
        form.findViewById(AppResources.id.segment_update_button).performClick();
        // The trip is sent only when the trip screen's update button is tapped; the segment
        // buttons only change the form's local list.
        trip.findViewById(AppResources.id.trip_update_button).performClick();
        // Four segments in the order added: flight, train, hotel, car, with the trip list still
        // showing one row.
        waitFor(() -> segments().size() == 4 && rows(app, AppResources.id.recycler_view) == 1);
        assertEquals("FLIGHT ARN LHR SK 1527", describe(segments().get(0).getAsJsonObject()));
        assertEquals("TRAIN Eurostar", segments().get(1).getAsJsonObject().get("ProductType").getAsString() + " " + segments().get(1).getAsJsonObject().get("SupplierName").getAsString());
        JsonObject hotel = segments().get(2).getAsJsonObject();
        // The hotel's Content.Name must hold the address of the picked place, not the name
        // searched for.
        assertEquals("HOTEL Strand, London WC2R 0EZ, United Kingdom", hotel.get("ProductType").getAsString() + " " + hotel.getAsJsonObject("Content").get("Name").getAsString());
        JsonObject car = segments().get(3).getAsJsonObject().getAsJsonObject("Content");
        // Only the departure field was searched for the car, so the drop-off must equal the
        // pick-up.
        assertEquals("the drop-off is the pick-up", car.get("pickupLocation"), car.get("dropOffLocation"));
        assertTrue(car.toString(), car.getAsJsonObject("pickupLocation").get("Name").getAsString().contains("TW6"));
        // The list reloads after the update; waiting for those requests and then idling two
        // seconds lets that reload settle before the trip is opened again.
        ServerRunner.awaitRequests(); // the list reloads the updated booking
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        trip = openTrip(app);
        trip.findViewById(AppResources.id.trip_edit_button).performClick();
        // Delete is tapped only after edit mode is entered.
        trip.findViewById(AppResources.id.trip_delete_button).performClick();
        // The positive button of the confirmation alert sends the delete.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The trip must leave the stub server first, and then the list must fall back to its empty
        // view.
        waitFor(() -> pnrs().size() == 0);
        waitFor(() -> shown(app, AppResources.id.empty_response_travel));

        // A place search closed before its places arrive stays closed when they do; one restored after a rotation closes.
        MoreChildTravelBookingsChildSearchPlaces search = MoreChildTravelBookingsChildSearchPlaces.newInstance("Departure", true, "", "", null);
        // The search is shown directly under the same tag the form uses, so that dialogView and
        // the final check can find it.
        search.show(app.getSupportFragmentManager(), "travelplaces");
        ((EditText) dialogView(app, "travelplaces").findViewById(AppResources.id.inputSearch)).setText("London");
        // A search is started and closed at once, before idling, so its results arrive only after
        // the dialog has gone.
        search.getView().findViewById(AppResources.id.inputSearchBtn).performClick();
        search.getView().findViewById(AppResources.id.action_close).performClick();
        // Idling delivers those late results; the dialog must not come back.
        shadowOf(Looper.getMainLooper()).idle();
        // A second search is shown and left open so that the rotation below must close it.
        MoreChildTravelBookingsChildSearchPlaces.newInstance("Departure", true, "", "", null).show(app.getSupportFragmentManager(), "travelplaces");
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment may remain under the tag, which covers both the closed and
        // the restored search.
        SignedInActivity rotated = (SignedInActivity) AppFlows.recreate(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("travelplaces"));
    }

    /** The methodology screen shows the replacement's risk categories, and a category's definitions per level. */
    @Test
    public void methodologyShowsRiskCategoriesLevelsAndDefinitions() {
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_risk_definitions);
        // The methodology screen replaces the main content, not a dialog, when opened from More.
        assertTrue(content(app) instanceof ThreatAssessmentMethodologyFragment);
        // Either the loaded content or the empty view ends the wait, so a failed load stops
        // waiting and then fails on the empty-view check below.
        waitFor(() -> app.findViewById(AppResources.id.risk_ass_top).getVisibility() == View.VISIBLE
                || app.findViewById(AppResources.id.empty_response).getVisibility() == View.VISIBLE);

        RecyclerView categories = app.findViewById(AppResources.id.recycler_view_riskcategorydefinition_select_line);
        // The stub server serves three categories, and the first, Crime, is selected by default
        // with four level definitions.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Crime", text(app, AppResources.id.selectedriskcategory_text));
        RecyclerView definitions = app.findViewById(AppResources.id.recycler_view_risk_level_assdefs);
        assertEquals(4, definitions.getAdapter().getItemCount());
        assertEquals(View.GONE, app.findViewById(AppResources.id.empty_response).getVisibility());
        // text on the list finds the first matching view, which is the first row, so this checks
        // the lowest level.
        assertEquals("Low", text(definitions, AppResources.id.risklevel));
        assertEquals("Low risk of crime.", text(definitions, AppResources.id.riskdefiniton_text));

        // The third row must be scrolled in and laid out before its view holder exists to be
        // clicked.
        categories.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Selecting a category replaces both the header and the definitions in the same list view.
        assertEquals("Health", text(app, AppResources.id.selectedriskcategory_text));
        assertEquals("Low risk of health.", text(definitions, AppResources.id.riskdefiniton_text));

        // Opened as a dialog on a category, as the country's safety tab opens it, it keeps its toolbar and category after a rotation.
        ThreatAssessmentMethodologyFragment.newInstance(true, ServerRunner.result(Sytalin.getAvailableRiskCategories(app))[2]).show(app.getSupportFragmentManager(), "methodology");
        SignedInActivity rotated = (SignedInActivity) AppFlows.recreate(app);
        // The recreated dialog reloads its data, so the check waits until its header shows the
        // category passed in.
        waitFor(() -> "Health".equals(text(dialogView(rotated, "methodology"), AppResources.id.selectedriskcategory_text)));
        assertEquals(View.VISIBLE, dialogView(rotated, "methodology").findViewById(AppResources.id.toolbarThreatAssMeth).getVisibility());
    }

    /** The eLearning portal opens the replacement's portal in WebViewActivity with its token; an expired token gets a new one. */
    @Test
    public void elearningPostsTheTokenAndRelaunchesWhenItExpired() {
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_elearning);
        // The portal opens only after a token request completes, hence the wait for a started
        // activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The launch URL carries the current receiver's uuid as its receiver query parameter.
        String uuid = StubServer.start().receiver(null).get("uuid").getAsString();
        assertEquals("https://g1.service.example/portal/elearning?receiver=" + uuid, intent.getStringExtra("LAUNCH_URL"));
        String token = intent.getStringExtra("TOKEN");
        // The token served by the stub server has 40 characters, and its expiry must lie in the
        // future.
        assertEquals(40, token.length());
        assertTrue(intent.getLongExtra("TOKEN_EXPIRATION", 0) > System.currentTimeMillis());

        // Opening the intent for real must show the eLearning title and keep the no-content view
        // hidden.
        Activity web = AppFlows.open(intent);
        assertEquals(app.getString(AppResources.string.more_elearning), text(web, AppResources.id.toolbar_overlay_title));
        assertEquals(View.GONE, web.findViewById(AppResources.id.no_content).getVisibility());

        // the same screen once its token has expired: on resume it fetches a new token and opens the portal again
        Intent expired = new Intent(intent).putExtra("TOKEN_EXPIRATION", System.currentTimeMillis() - 1000);
        Activity old = AppFlows.open(expired);
        waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
        Intent relaunch = shadowOf(old).getNextStartedActivity();
        // The expired screen finishes and starts a replacement with the same URL, a different
        // token and a future expiry.
        assertTrue(old.isFinishing());
        assertEquals(intent.getStringExtra("LAUNCH_URL"), relaunch.getStringExtra("LAUNCH_URL"));
        assertFalse(token.equals(relaunch.getStringExtra("TOKEN")));
        assertTrue(relaunch.getLongExtra("TOKEN_EXPIRATION", 0) > System.currentTimeMillis());
    }

    /** LINK1-5 open their URLs in the browser; Terms and Privacy show the asset documents in TermsOfUseFragment. */
    @Test
    public void linksOpenInTheBrowserAndLegalDocumentsShowTheAssets() {
        SignedInActivity app = signedInApp();
        // Each pair holds a More label and the path it must open under the stub server's base URL.
        String[][] links = {{"Travel policy", "policy"}, {"Company news", "news"}, {"Contact HR", "hr"}, {"Insurance", "insurance"}, {"Expenses", "expenses"}};
        for (String[] link : links) {
            tapMore(app, link[0]);
            // getNextStartedActivity consumes the intent, so each loop pass reads only the one
            // started by its own tap.
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://g1.service.example/" + link[1], browser.getDataString());
        }

        // Terms and Privacy open inside the app, so assertDocument checks the fragment under the
        // tag terms instead of a started intent.
        tapMore(app, app.getString(AppResources.string.terms_of_service));
        assertDocument(app, AppResources.string.terms_of_service, "<h3>Terms of service</h3>");
        tapMore(app, app.getString(AppResources.string.privacy_policy));
        assertDocument(app, AppResources.string.privacy_policy, "<h3>Privacy policy</h3>");
    }

    /** Log out asks first; "no" keeps everything, "yes" unsubscribes on the replacement, clears local data and goes back to login. */
    @Test
    public void logoutUnsubscribesClearsLocalDataAndReturnsToLogin() {
        SignedInActivity app = signedInApp();
        // The uuid is read before logging out so that the same receiver can still be checked after
        // the logout.
        String uuid = StubServer.start().receiver(null).get("uuid").getAsString();
        tapMore(app, AppResources.string.more_logout);
        // The negative button must leave the receiver undeleted and the SDK subscribed.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settling briefly gives any stray unsubscribe request time to arrive before the absence
        // of one is asserted.
        ServerRunner.settleBriefly();
        assertFalse(StubServer.start().receiver(uuid).get("deleted").getAsBoolean());
        assertTrue(Sytalin.isSubscribed(app));

        tapMore(app, AppResources.string.more_logout);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Masking with both flags yields the mask only when NEW_TASK and CLEAR_TASK are both set;
        // one flag alone gives a different value.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("the restart leaves no screen of the old session behind", newTask, shadowOf(app).peekNextStartedActivity().getFlags() & newTask);

        // A confirmed logout must delete the receiver, finish this screen, unregister the SDK and
        // clear the account-info flag.
        assertTrue(StubServer.start().receiver(uuid).get("deleted").getAsBoolean());
        assertTrue(app.isFinishing());
        assertFalse(Sytalin.isRegistered(app));
        assertFalse(Utils.getBooleanFromPref(app, app.getString(AppResources.string.account_info_key)));
        // Following the restart intent through its chain of screens must end on the EULA screen.
        Activity next = AppFlows.follow(AppFlows.open(shadowOf(app).getNextStartedActivity()));
        assertEquals("EulaActivity", next.getClass().getSimpleName());
    }

    // ---- helpers ----

    private static SignedInActivity signedInApp() {
        // Prepares signed-in state before launch; the launch must land on SignedInActivity, and
        // the failure message names the class reached instead.
        AppFlows.signedIn();
        Activity activity = AppFlows.launch();
        assertTrue(activity.getClass().getName(), activity instanceof SignedInActivity);
        return (SignedInActivity) activity;
    }

    /**
     * Same as signedInApp, plus a subscription account that is created, verified and logged in
     * before launch.
     */
    private static SignedInActivity signedInWithAccount() {
        AppFlows.signedIn();
        Context context = RuntimeEnvironment.getApplication();
        ServerRunner.result(SytalinPro.createSubscriptionAccount(SytalinPro.FunctionTypes.SYTALIN, context, EMAIL, PASSWORD, AppFlows.SUBSCRIPTION_ID, "en"));
        // The email is verified on the stub server between creation and login, so the login runs
        // against a verified account.
        StubServer.start().verifyEmail(EMAIL);
        ServerRunner.result(SytalinPro.loginWithEmailAndPassword(SytalinPro.FunctionTypes.SYTALIN, context, EMAIL, PASSWORD));
        Activity activity = AppFlows.launch();
        assertTrue(activity.getClass().getName(), activity instanceof SignedInActivity);
        return (SignedInActivity) activity;
    }

    /**
     * Segments of the first stored booking; this fails when no booking exists.
     */
    private static JsonArray segments() {
        return pnrs().get(0).getAsJsonObject().getAsJsonArray("segments");
    }

    /**
     * Joins five fields with spaces, for example FLIGHT, ARN, LHR, SK and 1525 give FLIGHT ARN LHR
     * SK 1525.
     */
    private static String describe(JsonObject flight) {
        return flight.get("ProductType").getAsString() + " " + flight.get("DepartureIATA").getAsString() + " " + flight.get("ArrivalIATA").getAsString()
                + " " + flight.get("SupplierCode").getAsString() + " " + flight.get("Route").getAsString();
    }

    /** Taps the first trip of the bookings list: its segments open. */
    private static View openTrip(SignedInActivity app) {
        clickRow(app.findViewById(AppResources.id.recycler_view), 0);
        View trip = dialogView(app, "travelsegments");
        // The segment dialog loads its trip asynchronously; its edit button showing marks it as
        // ready.
        waitFor(() -> trip.findViewById(AppResources.id.trip_edit_button).isShown());
        return trip;
    }

    /**
     * Opens the segment form from the trip screen and taps the segment-type button given as type,
     * which switches the form to that type.
     */
    private static View addSegment(SignedInActivity app, View trip, int type) {
        trip.findViewById(AppResources.id.segment_add_button).performClick();
        View form = dialogView(app, "addedittravelsegments");
        form.findViewById(type).performClick();
        return form;
    }

    /** Taps the form's place field, types the query, taps search and picks the place so named from the results (none: the one place found). */
    private static void searchPlace(SignedInActivity app, View form, String query, String pick) {
        // The departure field of a place-based form opens the search dialog under the tag
        // travelplaces.
        form.findViewById(AppResources.id.depart_from).performClick();
        View search = dialogView(app, "travelplaces");
        ((EditText) search.findViewById(AppResources.id.inputSearch)).setText(query);
        // The search button must be enabled once a query has been typed.
        assertTrue(search.findViewById(AppResources.id.inputSearchBtn).isEnabled());
        search.findViewById(AppResources.id.inputSearchBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = search.findViewById(AppResources.id.recycler_view_places);
        // With pick null the loop does not run, and every result whose display name matches is
        // clicked.
        for (int i = 0; pick != null && i < results.getAdapter().getItemCount(); i++) {
            if (pick.equals(((com.mellator.sytalin.common.adapters.PlaceAdapter) results.getAdapter()).getItem(i).getDisplayName())) clickRow(results, i);
        }
        // This button confirms the chosen place, or the single result when none was picked, and
        // closes the search.
        search.findViewById(AppResources.id.searchUseAddressButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets departure and arrival: day of May 2030 and the hours. */
    private static void dates(View form, int day, int departureHour, int arrivalHour) {
        // The month argument is 4, which the picker reads as zero-based; minutes are 0 for
        // departure and 30 for arrival.
        date(form, AppResources.id.departdate, 2030, 4, day, departureHour, 0);
        // When the arrival hour is below the departure hour the arrival moves to the next day, so
        // a segment never ends before it starts.
        date(form, AppResources.id.arrivaldate, 2030, 4, day + (arrivalHour < departureHour ? 1 : 0), arrivalHour, 30);
    }

    /**
     * Bookings stored on the stub server for the receiver that receiver(null) returns.
     */
    private static JsonArray pnrs() {
        return StubServer.start().receiver(null).getAsJsonArray("pnrs");
    }

    /**
     * True only when the view exists and it and all its ancestors are visible.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * Row count of a shown RecyclerView; -1 when the view is missing, of another type or hidden,
     * so it never equals a real count.
     */
    private static int rows(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView && view.isShown() ? ((RecyclerView) view).getAdapter().getItemCount() : -1;
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        // Idling first commits pending fragment transactions; the failed assertion's message is
        // the tag that was not found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment.getView();
    }

    /** Taps a list field of the segment form and picks the first entry the filter leaves. */
    private static void pick(View form, int field, String filter) {
        // The wait is 1100 ms because a tap within the previous second is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the lists ignore taps within a second of the last
        form.findViewById(field).performClick();
        // The field's list dialog is the latest one shown; the typed filter narrows it, and row 0
        // is the first entry left.
        Dialog list = ShadowDialog.getLatestDialog();
        ((EditText) list.findViewById(AppResources.id.searchable_spinner_edit_text)).setText(filter);
        clickRow(list.findViewById(AppResources.id.searchable_spinner_recycler_view), 0);
    }

    /** Taps a date field: the date dialog (on top) and then the time dialog are set and confirmed. */
    private static void date(View form, int field, int year, int month, int day, int hour, int minute) {
        form.findViewById(field).performClick();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The field shows the time dialog first and the date dialog on top, so the date is last
        // and the time second to last; confirming the date first follows that stacking.
        DatePickerDialog date = (DatePickerDialog) shown.get(shown.size() - 1);
        TimePickerDialog time = (TimePickerDialog) shown.get(shown.size() - 2);
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the row at position, using its child with id action when the row has one, so rows
     * whose click handler sits on an inner view also work.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling may leave no view holder when the list was never laid out; an explicit layout
        // creates the holders.
        if (list.findViewHolderForAdapterPosition(position) == null) layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View action = row.findViewById(AppResources.id.action);
        (action != null ? action : row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves the string resource and taps the item with that text.
     */
    private static void tapMore(SignedInActivity app, int label) {
        tapMore(app, app.getString(label));
    }

    /** Opens the More sheet from the bottom bar and taps the item with this label, on whichever page it is. */
    private static void tapMore(SignedInActivity app, String label) {
        // The bar ignores taps within a second of the last one, hence the 1100 ms idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the bar ignores taps within a second of the last
        app.findViewById(AppResources.id.action_more).performClick();
        // The sheet is ready once its fragment is attached with a view and the progress bar is no
        // longer visible.
        waitFor(() -> more(app) != null && more(app).getView() != null
                && more(app).getView().findViewById(AppResources.id.progressBar).getVisibility() != View.VISIBLE);
        ViewPager pager = more(app).getView().findViewById(AppResources.id.pager);
        // Items may sit on any page, so each page is selected without animation and its grid
        // searched in turn.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // instantiateItem returns the page's fragment; the preceding idle makes sure its view
            // exists.
            GridView grid = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(AppResources.id.grid_view);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // A fresh row view is built from the adapter for each position only to read its
                // label.
                View item = grid.getAdapter().getView(i, null, grid);
                if (label.equals(((TextView) item.findViewById(AppResources.id.feature_name)).getText().toString())) {
                    // The position is passed as the item id too; idling and settling afterwards
                    // let the tap's screen or request start.
                    grid.performItemClick(item, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    ServerRunner.settleBriefly();
                    return;
                }
            }
        }
        // Reaching this point means no page holds the label.
        throw new AssertionError("no More item " + label);
    }

    /**
     * Finds the sheet by type rather than tag; null until one is added.
     */
    private static MoreFragment more(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.isAdded()) return (MoreFragment) f;
        }
        return null;
    }

    /**
     * The fragment currently in the main content container.
     */
    private static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(AppResources.id.content_mainactivty);
    }

    /**
     * Checks the terms fragment's title and the HTML its web view last loaded, then closes it and
     * requires the tag to be free again.
     */
    private static void assertDocument(FragmentActivity app, int title, String html) {
        TermsOfUseFragment terms = (TermsOfUseFragment) app.getSupportFragmentManager().findFragmentByTag("terms");
        View view = terms.getView();
        assertEquals(app.getString(title), ((TextView) view.findViewById(AppResources.id.toolbar_overlay_title)).getText().toString());
        // The document is loaded with loadDataWithBaseURL, so the shadow returns the HTML data
        // that was passed in.
        String shown = shadowOf((WebView) view.findViewById(AppResources.id.eula_webview_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(html));
        view.findViewById(AppResources.id.action_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getSupportFragmentManager().findFragmentByTag("terms"));
    }

    /**
     * Lays the view out 1080 pixels wide and at most 1920 tall so its children get bounds and view
     * holders.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Searches the whole window, so views inside the content and the toolbar are both found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The latest dialog must be a showing AppCompat AlertDialog; the failure message prints what
     * was found instead.
     */
    private static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * Text of the message view of the latest alert.
     */
    private static String dialogMessage() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }
}
