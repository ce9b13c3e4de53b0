/*
 * Robolectric tests that drive the signed-in app against a StubServer through safety checks,
 * emergency mode, the country screen, the assistance dialog, the providers (points of interest)
 * pages and the More menu. Each test checks what the user sees, which activities get started, what
 * lands in shared preferences and what the server received. Most tests begin from signedInApp, or
 * from countryScreen or locatedApp built on it. Every tap then advances the runner's clock, so
 * posted work and network replies land before the next assertion. Views are looked up in the
 * activity window and in every dialog window of an added DialogFragment, last one first, and
 * fragments are found through nested child managers. When a lookup fails, dump prints the fragment
 * tree and the shown views to stdout.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellator.sytalin.common.fragment.AssistanceChildEmergencyModeFragment;
import com.mellator.sytalin.common.fragment.CountryFragment;
import com.mellator.sytalin.common.fragment.MoreChildCurrencyFragment;
import com.mellator.sytalin.common.fragment.SafetyCheckFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubserver.StubServer;

/** Safety checks, country information, assistance, emergency mode, points of interest, More menu. */
@RunWith(ServerRunner.class)
public class SafetyCountryAssistanceTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test starts its own stub
     * server; the tests read what the app sent it through receiver(null).
     */
    private final StubServer server = StubServer.start();

    @Test
    public void safetyCheckFromHomeIsOpenedAndAnswered() {
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        RecyclerView checks = view(app, AppResources.id.recycler_safetycheck_view);
        // The adapter is kept in a local and read again at the end, so the same list must drop
        // from one row to zero once the check is answered.
        assertEquals("only the ongoing, unanswered check is listed", 1, checks.getAdapter().getItemCount());

        // Tapping row 0's answer button opens SafetyCheckFragment, and opening it alone must
        // report "sc-1" in safetyChecksOpened before any answer is given.
        tapItem(checks, 0, AppResources.id.safetyCheckAnswerBtn);
        View reply = fragment(app, SafetyCheckFragment.class).getView();
        assertTrue(server.receiver(null).getAsJsonArray("safetyChecksOpened").contains(new JsonParser().parse("\"sc-1\"")));

        tap(reply.findViewById(AppResources.id.safetyCheckOkIcon));
        // Seven seconds of runner clock give the OK answer time to reach the server before its
        // recorded status is read.
        wait(Duration.ofSeconds(7));
        assertEquals("OK", server.receiver(null).getAsJsonObject("safetyCheckStatus").get("sc-1").getAsString());
        assertTrue(reply.findViewById(AppResources.id.safetyCheckReplyDoneSection).isShown());
        assertEquals("an answered check leaves the list", 0, checks.getAdapter().getItemCount());
    }

    @Test
    public void emergencyModeCountsDownSendsSetsTheAlarmShowsTheCallDialogAndEndsWhenResolved() {
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        // The middle bottom-navigation button opens the assistance screen, whose provider list
        // holds the emergency buttons.
        tap(app.findViewById(AppResources.id.bottomnav_middle));
        RecyclerView providers = view(app, AppResources.id.recycler_view_service_provider);
        View medical = row(providers, 1);   // the Medical button: SOS, and call-only beside it
        assertTrue(medical.findViewById(AppResources.id.service_provider_button_layout).isShown() && medical.findViewById(AppResources.id.call_only_button_layout).isShown());

        // The countdown's ripple animates without end; its frames wait for the test's clock instead of moving it on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Row 0's button starts the emergency countdown.
        tapItem(providers, 0, AppResources.id.button);
        // Cancel is tapped during the countdown; waiting six seconds, the same span after which
        // the second attempt below has sent, then proves the cancel stopped the send, because no
        // emergency reaches the server.
        tap(fragment(app, AssistanceChildEmergencyModeFragment.class).getView().findViewById(AppResources.id.cancel_button));
        wait(Duration.ofSeconds(6));
        assertEquals("cancelled in the countdown", 0, server.emergencies().size());

        // The second start is left to run, so after six seconds exactly one emergency reaches the
        // server, an alarm is scheduled and the call dialog shows the number to call.
        tapItem(providers, 0, AppResources.id.button);
        assertNotNull(fragment(app, AssistanceChildEmergencyModeFragment.class));
        wait(Duration.ofSeconds(6));
        assertEquals(1, server.emergencies().size());
        assertNotNull("alarm set", shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm());
        Dialog call = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("call dialog", call.isShowing());
        assertEquals("+46101234567", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button dials; the intent is read from the application's shadow,
        // where the started activity is recorded, and must carry the dialog's number as a tel:
        // URI.
        tap(((androidx.appcompat.app.AlertDialog) call).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:+46101234567", shadowOf(app.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(prefs(app).getBoolean(app.getString(AppResources.string.emergency_mode_activated), false));

        // The server marks the first recorded emergency resolved, using the integer "key" it
        // stored for it.
        server.resolveEmergency(server.emergencies().get(0).getAsJsonObject().get("key").getAsInt());
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // A pause and resume cycle makes the activity pick up the resolution; no other step in the
        // test follows the resolve.
        host.callActivityOnPause(app);
        host.callActivityOnResume(app);
        wait(Duration.ofSeconds(3));
        // The default here is true, so the assertion only passes if the flag was written as false,
        // not merely removed.
        assertFalse(prefs(app).getBoolean(app.getString(AppResources.string.emergency_mode_activated), true));
    }

    @Test
    public void moreMenuFollowsTheFeatures() {
        // Only the currency and poi features are enabled, so the More grid must offer currency and
        // must drop the profile item that the fixed set shows.
        server.setAppFeatures(null, (JsonArray) JsonParser.parseString("[{\"currency\":\"\"},{\"poi\":\"\"}]"));
        FragmentActivity again = signedInApp(AppFlows.launcherIntent());
        tap(again.findViewById(AppResources.id.action_more));
        List<String> items = menuItems(again);
        assertTrue(items.toString(), items.contains(again.getString(AppResources.string.more_currency)) && !items.contains(again.getString(AppResources.string.more_profile)));
        GridView grid = view(again, AppResources.id.grid_view);
        // The position in the collected labels is used as the grid position, which relies on the
        // shown feature_name views being visited in the same order as the grid's children.
        int currency = items.indexOf(again.getString(AppResources.string.more_currency));
        grid.performItemClick(grid.getChildAt(currency), currency, 0);
        settle();
        assertNotNull(fragment(again, MoreChildCurrencyFragment.class));
    }

    @Test
    public void moreMenuWithoutFeaturesShowsTheFixedSet() {
        // No features are set on the server, so the menu falls back to its fixed set, which
        // includes the profile item.
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        tap(app.findViewById(AppResources.id.action_more));
        List<String> items = menuItems(app);
        assertTrue(items.toString(), items.contains(app.getString(AppResources.string.more_profile)));
        GridView grid = view(app, AppResources.id.grid_view);
        int profile = items.indexOf(app.getString(AppResources.string.more_profile));
        grid.performItemClick(grid.getChildAt(profile), profile, 0);
        settle();
        assertNotNull(fragment(app, com.mellator.sytalin.common.fragment.MoreChildProfileFragment.class));
    }

    @Test
    public void safetyCheckPushOpensTheCheck() {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // The launch intent carries the push URI of safety check sc-1 under the app's pushUri
        // extra key; the app must open that check from it without any tap.
        FragmentActivity app = signedInApp(AppFlows.launcherIntent().putExtra(ctx.getString(AppResources.string.pushUri), "sytalin://safety-check/sc-1"));
        wait(Duration.ofSeconds(4));
        assertNotNull(fragment(app, SafetyCheckFragment.class));
        assertTrue(server.receiver(null).getAsJsonArray("safetyChecksOpened").contains(new JsonParser().parse("\"sc-1\"")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // as the start command draws
    public void countryShowsContentNewsRisksAndNumbersDialsAndTogglesTheRegionOfInterest() {
        // countryScreen searches for the region and opens the first result, so the region name
        // must match the wanted country first.
        FragmentActivity app = countryScreen("United Kingdom");
        assertEquals("United Kingdom", ((TextView) view(app, AppResources.id.toolbar_title)).getText().toString());
        com.google.android.material.tabs.TabLayout tabs = view(app, AppResources.id.scrollable_tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Overview", tabs.getTabAt(0).getText().toString());
        RecyclerView overview = view(app, AppResources.id.rw_country);
        // Two rows: a header with the favourite icon, used later to toggle the region of interest,
        // and the overview text.
        assertEquals("header and the overview text", 2, overview.getAdapter().getItemCount());
        assertEquals("Rail strike planned in London", ((TextView) view(app, AppResources.id.news_title)).getText().toString());
        assertEquals(4, ((RecyclerView) view(app, AppResources.id.recycler_view_riskleveldefinition_line)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) view(app, AppResources.id.recycler_view_threat_ass)).getAdapter().getItemCount());
        assertTrue(((TextView) view(app, AppResources.id.region_threatlevel)).getText().toString().startsWith("Medium"));

        // Row 0 of the country's emergency numbers dials 999 through ACTION_DIAL, so the user
        // still confirms the call in the dialler.
        tapItem(view(app, AppResources.id.recycler_view_emergency_number_countrycard), 0, AppResources.id.country_card_assistance_section);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:999", dial.getDataString());
        // The assistance dialog over the country screen lists its own numbers; once it is closed, the country's numbers still dial.
        tap(app.findViewById(AppResources.id.bottomnav_middle));
        // Dismissing the assistance dialog by its fragment brings back the country screen under
        // it, and the same row must still dial 999.
        fragment(app, com.mellator.sytalin.common.fragment.AssistanceFragment.class).dismiss();
        settle();
        tapItem(view(app, AppResources.id.recycler_view_emergency_number_countrycard), 0, AppResources.id.country_card_assistance_section);
        assertEquals("tel:999", shadowOf(app).getNextStartedActivity().getDataString());

        // The first tap on the favourite icon adds the country, so the server gets one country of
        // interest and the saved regions gain an "roi" entry; the second tap removes it again,
        // back to zero.
        tapItem(overview, 0, AppResources.id.iw_favorite_icon);
        wait(Duration.ofSeconds(3));
        assertEquals(1, server.receiver(null).getAsJsonObject("messageConfiguration").getAsJsonArray("countriesOfInterest").size());
        assertTrue(prefs(app).getString(app.getString(AppResources.string.regions_of_interest_key), "").contains("roi"));
        tapItem(overview, 0, AppResources.id.iw_favorite_icon);
        wait(Duration.ofSeconds(3));
        assertEquals(0, server.receiver(null).getAsJsonObject("messageConfiguration").getAsJsonArray("countriesOfInterest").size());
    }

    @Test
    public void countryAlertOfASafetyCheckIsAnsweredInItsReplySection() {
        FragmentActivity app = countryScreen("United Kingdom");
        // The alerts tab is a child fragment of the country screen; its list fills asynchronously,
        // so the test waits for a row before tapping.
        Fragment alerts = fragment(app, com.mellator.sytalin.common.fragment.CountryChildAlertsFragment.class);
        RecyclerView list = alerts.getView().findViewById(AppResources.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Tapping the alert opens its safety check, reported as "sc-1"; the OK icon below must
        // then be found in a shown window and answer that same check.
        tapItem(list, 0);
        assertTrue(server.receiver(null).getAsJsonArray("safetyChecksOpened").contains(new JsonParser().parse("\"sc-1\"")));
        tap(view(app, AppResources.id.safetyCheckOkIcon));
        wait(Duration.ofSeconds(7));
        assertEquals("OK", server.receiver(null).getAsJsonObject("safetyCheckStatus").get("sc-1").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = GeocoderWithAddress.class)
    public void assistanceDialsShowsMyLocationOpensResourcesAndPlaysTheFaq() throws Exception {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowTelephonyManager phone = shadowOf(ctx.getSystemService(android.telephony.TelephonyManager.class));
        // SIM and network both report the country "gb", so the numbers offered match the 999 that
        // the dial below expects.
        phone.setSimCountryIso("gb");
        phone.setNetworkCountryIso("gb");
        phone.setNetworkOperator("23415");
        android.location.Address address = new android.location.Address(java.util.Locale.UK);
        address.setAddressLine(0, "10 Downing Street, London");
        GeocoderWithAddress.found = java.util.Collections.singletonList(address);
        // The device is placed at these coordinates, and the app then shows 51.503… as the
        // latitude on the location page.
        FragmentActivity app = locatedApp(51.5034, -0.1276);
        tap(app.findViewById(AppResources.id.bottomnav_middle));

        // Row 0's assistance button in the contact list dials 999 through ACTION_DIAL.
        tapItem(view(app, AppResources.id.recycler_view_emergency_number_contact), 0, AppResources.id.assistance_button);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:999", dial.getDataString());

        // The assistance pager is driven directly; page 1 is the location page and page 2 the
        // resources page.
        androidx.viewpager.widget.ViewPager pages = view(app, AppResources.id.assistance_container);
        pages.setCurrentItem(1);
        settle();
        // Refresh reads the location and geocodes it; the one address line "10 Downing Street,
        // London" is shown with its comma and space turned into a line break.
        tap(view(app, AppResources.id.refresh_button));
        assertEquals("10 Downing Street\nLondon", ((TextView) view(app, AppResources.id.address)).getText().toString());
        assertTrue(((TextView) view(app, AppResources.id.coord_lat_value)).getText().toString().startsWith("51.503"));
        tap(view(app, AppResources.id.faq_button));
        android.widget.VideoView video = view(app, AppResources.id.video_view);
        // The FAQ video plays from the app's raw resource, whose URI ends in "/" and the resource
        // id.
        assertTrue(String.valueOf(shadowOf(video).getVideoURIString()).endsWith("/" + AppResources.raw.assistance_faq));
        tap(view(app, AppResources.id.action_close_section));

        pages.setCurrentItem(2);
        settle();
        RecyclerView resources = view(app, AppResources.id.recycler_view);
        // Row 0 is an HTML resource opened in WebViewActivity with its content passed in
        // LAUNCH_CONTENT; row 1 is a PDF.
        tapItem(resources, 0, AppResources.id.list_item_button);
        Intent html = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals(com.mellator.sytalin.common.activities.WebViewActivity.class.getName(), html.getComponent().getClassName());
        assertTrue(html.getStringExtra("LAUNCH_CONTENT").contains("Medical card"));
        // A PDF viewer is registered before the PDF row is tapped, so an ACTION_VIEW for a content
        // PDF has an activity to resolve to.
        pdfViewer(app);
        tapItem(resources, 1, AppResources.id.list_item_button);
        Intent pdf = shadowOf(app.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The PDF is passed as a content URI whose authority equals the app's package name.
        assertEquals("content", pdf.getData().getScheme());
        assertEquals("com.mellator.sytalin.common", pdf.getData().getAuthority());

        // A rotation keeps the dialog on its resources tab, which lists the resources again.
        FragmentActivity rotated = (FragmentActivity) AppFlows.recreate(app);
        settle();
        RecyclerView restored = fragment(rotated, com.mellator.sytalin.common.fragment.AssistanceChildResourcesFragment.class).getView().findViewById(AppResources.id.recycler_view);
        // The restored list is compared with the count from the list before the rotation, since
        // both show the same resources.
        assertEquals(resources.getAdapter().getItemCount(), restored.getAdapter().getItemCount());
    }

    @Test
    public void providersListMedicalAccommodationAndDiplomaticPlacesNearbyFilterAndShowADetail() throws Exception {
        // The poi feature's value is itself a JSON string, escaped inside the feature array,
        // turning on the medical, accommodation and diplomatic pages.
        server.setAppFeatures(null, (JsonArray) JsonParser.parseString("[{\"poi\":\"{\\\"showMedical\\\":true,\\\"showAccommodation\\\":true,\\\"showDiplomatic\\\":true}\"}]"));
        // The device is placed in Stockholm, where the stub server's places lie.
        FragmentActivity app = locatedApp(59.3320, 18.0650);
        tap(app.findViewById(AppResources.id.action_more));
        GridView grid = view(app, AppResources.id.grid_view);
        // The providers entry is found by its title in the More grid, the same way as the other
        // menu tests.
        int poi = menuItems(app).indexOf(app.getString(AppResources.string.title_providers));
        grid.performItemClick(grid.getChildAt(poi), poi, 0);
        wait(Duration.ofSeconds(4));
        androidx.viewpager.widget.ViewPager pages = fragment(app, com.mellator.sytalin.common.fragment.MoreChildPoiFragment.class).getView().findViewById(AppResources.id.medical_container);
        assertEquals(3, pages.getAdapter().getCount());
        List<String> found = new ArrayList<>();
        // Pages are visited 2, 1, 0 and each result is inserted at the front, so found is in page
        // order 0, 1, 2 while the pager ends on the medical page before the filter opens.
        for (int i = 2; i >= 0; i--) found.add(0, names(poiList(app, pages, i)).toString());
        assertEquals("[[Karolinska University Hospital, City Clinic Stockholm], [Grand Hotel Stockholm], [British Embassy Stockholm, Consulate of Thailand Stockholm, Trade Liaison Office Stockholm]]", found.toString());

        tap(view(app, AppResources.id.action_filter));
        ((android.widget.CompoundButton) view(app, AppResources.id.switch_preferred)).setChecked(true);
        tap(view(app, AppResources.id.apply_button));
        RecyclerView medical = poiList(app, pages, 0);
        assertEquals("[Karolinska University Hospital]", names(medical).toString());

        // Tapping the remaining row opens the place's detail, a PointOfInterestFragment, whose
        // buttons are tested next.
        tapItem(medical, 0);
        tap(view(app, AppResources.id.phone_button));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+46851770000", dial.getDataString());
        tap(view(app, AppResources.id.directions_button));
        Intent directions = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Directions aim at the place's own latitude 59.3499, not the device's 59.3320, through a
        // geo:0,0?q= query.
        assertTrue(directions.getDataString(), directions.getDataString().startsWith("geo:0,0?q=59.3499"));
        tap(view(app, AppResources.id.poi_disclamer));
        assertNotNull(fragment(app, com.mellator.sytalin.common.fragment.TermsOfUseFragment.class));

        // Shown as a dialog, as the assistance screen's providers button shows it, a page lists its places again after a rotation.
        fragment(app, com.mellator.sytalin.common.fragment.TermsOfUseFragment.class).dismiss();
        // Both the terms and the detail are dismissed, and home is tapped, so the providers
        // fragment is shown next only as the dialog below.
        fragment(app, com.mellator.sytalin.common.fragment.PointOfInterestFragment.class).dismiss();
        tap(app.findViewById(AppResources.id.action_home));
        new com.mellator.sytalin.common.fragment.MoreChildPoiFragment().newInstance(true, true).show(app.getSupportFragmentManager(), "more_child_poi");
        // The dialog is shown directly with both flags set; its first page must still list only
        // Karolinska after the activity is recreated, and its back action stays visible.
        wait(Duration.ofSeconds(4));
        FragmentActivity rotated = (FragmentActivity) AppFlows.recreate(app);
        wait(Duration.ofSeconds(4));
        RecyclerView restored = fragment(rotated, com.mellator.sytalin.common.fragment.MoreChildPoiChildPoisFragment.class).getView().findViewById(AppResources.id.recycler_view);
        assertEquals("[Karolinska University Hospital]", names(restored).toString());
        assertEquals(View.VISIBLE, fragment(rotated, com.mellator.sytalin.common.fragment.MoreChildPoiFragment.class).getView().findViewById(AppResources.id.action_back).getVisibility());
    }

    @Test
    public void medicalProviderFilterOffersEverySpecialtyUnderItsOwnName() {
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        com.mellator.sytalin.common.fragment.PoiAxaMedicalFilterFragment.newInstance().show(app.getSupportFragmentManager(), "filter");
        settle();
        android.widget.Spinner specialties = view(app, AppResources.id.sp_specialty_spinner);
        java.util.Set<Object> labels = new java.util.HashSet<>();
        // Spinner labels go into a set, so two specialties with the same label would count once;
        // with, say, 12 specialties and one shared label the set would hold 11 and the test would
        // fail.
        for (int i = 0; i < specialties.getCount(); i++) labels.add(specialties.getItemAtPosition(i));
        assertEquals(com.mellator.sytalin.common.api.axa.objects.Specialty.values().length, labels.size());
    }

    // ---- helpers --------------------------------------------------------------------------

    private static FragmentActivity signedInApp(Intent intent) {
        // Sign-in state is prepared before launch; AppFlows.follow returns the activity the launch
        // ends on, which must be a FragmentActivity.
        AppFlows.signedIn();
        FragmentActivity app = (FragmentActivity) AppFlows.follow(AppFlows.open(intent));
        settle();
        return app;
    }

    private static FragmentActivity countryScreen(String region) {
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        tap(app.findViewById(AppResources.id.action_country));
        // The country list's adapter is set asynchronously; the search text is entered only once
        // it exists, so the filter has a list to act on.
        waitFor(() -> ((RecyclerView) view(app, AppResources.id.recycler_view)).getAdapter() != null);
        ((TextView) view(app, AppResources.id.inputSearch)).setText(region);
        settle();
        tapItem(view(app, AppResources.id.recycler_view), 0);
        // The country screen is ready once its progress bar stops showing; a last settle lets the
        // tabs and lists draw.
        waitFor(() -> !fragment(app, CountryFragment.class).getView().findViewById(AppResources.id.progressBar).isShown());
        settle();
        return app;
    }

    /** Location on and allowed; signed in; the work Sytalin queued runs as its job would and the device reports fixes. */
    private static FragmentActivity locatedApp(double lat, double lon) throws Exception {
        android.content.Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        // Location permissions, including background, are granted before sign-in, so the app sees
        // them from its first screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        android.location.LocationManager locations = ctx.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        FragmentActivity app = signedInApp(AppFlows.launcherIntent());
        // The SDK's background work is run by hand: the service is created and its onHandleWork is
        // called by reflection, since it is not public, as its job would call it.
        com.sytalin.sdk.BackgroundIntent service = org.robolectric.Robolectric.buildService(com.sytalin.sdk.BackgroundIntent.class).create().get();
        java.lang.reflect.Method work = com.sytalin.sdk.BackgroundIntent.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent(app, com.sytalin.sdk.BackgroundIntent.class));
        // Fixes are only sent once the work has registered a GPS listener; earlier fixes would
        // reach no one.
        waitFor(() -> !shadowOf(locations).getLocationUpdateListeners(android.location.LocationManager.GPS_PROVIDER).isEmpty());
        for (int i = 0; i < 3; i++) {
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            // Three fixes at the same place with accuracy 10, 9 and 8 metres; the 50 ms real
            // sleeps between them give each a later timestamp.
            fix.setAccuracy(10 - i);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            Thread.sleep(50);
        }
        // Returns only once the app's own last known location is set, so callers can use
        // location-based screens at once.
        waitFor(() -> com.mellator.sytalin.common.utils.Utils.getLastKnownLocation(ctx) != null);
        return app;
    }

    /** The device's geocoder, which knows one address (Robolectric's answers per Geocoder instance, and the app makes a new one each time). */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class GeocoderWithAddress {
        /**
         * Static, since Robolectric builds a new shadow for each Geocoder; the test sets it before
         * the app geocodes, and it is never reset.
         */
        static List<android.location.Address> found = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    /** The list on a Providers page, filled once its map is ready, and the page's map with a marker for each (its name, at its place). */
    private static RecyclerView poiList(FragmentActivity app, androidx.viewpager.widget.ViewPager pages, int page) {
        // The page is made current and the clock run before its fragment's view is read.
        pages.setCurrentItem(page);
        settle();
        View view = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(page).getView();
        RecyclerView list = view.findViewById(AppResources.id.recycler_view);
        // The map view's shadow is the stub maps host, which records the markers the page adds.
        stubmaps.MapsHost map = org.robolectric.shadow.api.Shadow.extract(view.findViewById(AppResources.id.location_map));
        // Waits until the list has rows and every listed place has a marker with the same name and
        // exact coordinates.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && markers(map).containsAll(places(list)));
        return list;
    }

    /** Name and position of each marker on a map, and of each place in a list. */
    private static List<String> markers(stubmaps.MapsHost map) {
        List<String> out = new ArrayList<>();
        // Each entry reads "name lat,lon", built the same way as in places so the two lists
        // compare string by string.
        for (com.google.android.gms.maps.model.Marker m : map.markers()) out.add(m.getTitle() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
        return out;
    }

    private static List<String> places(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            com.sytalin.sdk.PointOfInterest poi = ((com.mellator.sytalin.common.adapters.PointsOfInterestAdapter) list.getAdapter()).getItem(i);
            // The place's coordinates come from its nested location object; double-to-string
            // conversion must match the marker's exactly.
            out.add(poi.getName() + " " + poi.getLocation().getLocation().getLatitude() + "," + poi.getLocation().getLocation().getLongitude());
        }
        return out;
    }

    /**
     * Only the names, in adapter order, which the tests compare as one printed list.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((com.mellator.sytalin.common.adapters.PointsOfInterestAdapter) list.getAdapter()).getItem(i).getName());
        }
        return out;
    }

    /** A PDF viewer installed on the device. */
    private static void pdfViewer(Activity app) {
        // A made-up viewer component that handles ACTION_VIEW of application/pdf content URIs in
        // the default category.
        android.content.ComponentName viewer = new android.content.ComponentName("pdf.viewer", "pdf.viewer.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        try {
            filter.addDataType("application/pdf");
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            // A malformed MIME type here would be a test bug, so it fails the test as an assertion
            // error.
            throw new AssertionError(e);
        }
        filter.addDataScheme("content");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    private static android.content.SharedPreferences prefs(Activity app) {
        // Mode 0 is MODE_PRIVATE; the file name is the app's own xml_key string, so these are the
        // same preferences the app writes.
        return app.getSharedPreferences(app.getString(AppResources.string.xml_key), 0);
    }

    private static void settle() {
        // Two seconds of runner clock, used after each tap and page change.
        wait(Duration.ofSeconds(2));
    }

    private static void wait(Duration time) {
        // The stop condition never holds, so nothing in it cuts the run short before the given
        // time.
        ServerRunner.runClock(time, () -> false);
    }

    private static void tap(View v) {
        assertNotNull(v);
        // performClick returns true only when a click listener ran, so a tap on a view with no
        // listener fails here instead of passing silently.
        assertTrue(v.performClick());
        settle();
    }

    private static void tapItem(RecyclerView list, int position) {
        tap(row(list, position));
    }

    private static void tapItem(RecyclerView list, int position, int button) {
        tap(row(list, position).findViewById(button));
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured 1080 px wide and up to 4000 px tall, then laid out, so view holders
        // exist; a row past that height has no holder, and reading its itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> menuItems(FragmentActivity app) {
        List<String> out = new ArrayList<>();
        // Labels come from every window, the activity first and then the dialogs, in depth-first
        // order.
        for (View root : roots(app)) collect(root, AppResources.id.feature_name, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Hidden labels are skipped, so items turned off by features do not count.
        if (v.getId() == id && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The first shown view with this id in the activity or in a dialog it shows. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V view(FragmentActivity app, int id) {
        List<View> roots = roots(app);
        // Windows are searched from last to first, so a view in the most recently added dialog
        // wins over one with the same id in the activity.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return (V) v;
        }
        // On failure the state is printed first, then the error names the id's resource entry.
        dump(app);
        throw new AssertionError("no shown view " + app.getResources().getResourceEntryName(id));
    }

    private static List<View> roots(FragmentActivity app) {
        List<View> roots = new ArrayList<>();
        roots.add(app.getWindow().getDecorView());
        addDialogs(app.getSupportFragmentManager().getFragments(), roots);
        return roots;
    }

    private static void addDialogs(List<Fragment> fragments, List<View> roots) {
        for (Fragment f : fragments) {
            // Only dialog fragments that have both a dialog and a window add a root.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d.getWindow() != null) roots.add(d.getWindow().getDecorView());
            }
            // Child managers are only walked for added fragments, so a detached fragment's
            // children are never searched.
            if (f.isAdded()) addDialogs(f.getChildFragmentManager().getFragments(), roots);
        }
    }

    private static <F extends Fragment> F fragment(FragmentActivity app, Class<F> type) {
        F found = find(app.getSupportFragmentManager().getFragments(), type);
        // The dump is printed before the assertion fails, so the output shows what was on screen.
        if (found == null) dump(app);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    private static <F extends Fragment> F find(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            // Depth-first: a parent is matched before its children, and only added fragments
            // count, so a removed instance cannot be returned.
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            F child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    static void dump(FragmentActivity a) {
        // Prints the fragment tree, then the shown views of each window.
        describe(a.getSupportFragmentManager().getFragments(), " ");
        for (View root : roots(a)) texts(root, "");
    }

    static void describe(List<Fragment> fs, String ind) {
        for (Fragment f : fs) {
            // Each fragment's class and added flag, with two more spaces of indent for each level
            // of children.
            System.out.println("FRAG" + ind + f.getClass().getSimpleName() + " added=" + f.isAdded());
            if (f.isAdded()) describe(f.getChildFragmentManager().getFragments(), ind + "  ");
        }
    }

    static void texts(View v, String ind) {
        if (!v.isShown()) return;
        String id = "";
        // An id that is not a resource has no entry name, and the lookup throws; such a view is
        // printed by its number after "#".
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        if (v instanceof TextView) System.out.println("V " + ind + id + " '" + ((TextView) v).getText() + "'");
        else if (!id.isEmpty()) System.out.println("V " + ind + id + " " + v.getClass().getSimpleName() + (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " n=" + ((RecyclerView) v).getAdapter().getItemCount() : ""));
        // Children are printed one space deeper, and hidden subtrees are skipped by the first
        // check.
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }
}
