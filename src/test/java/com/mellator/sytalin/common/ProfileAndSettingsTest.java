/*
 * Drives the app's More tab end to end under Robolectric against a stub server, covering the
 * profile editors and pickers, password change, account removal, language, settings, two-factor
 * code, currency converter, medical lists and chats. Each test signs in through AppFlows, launches
 * the app and reaches a More item through tapMoreIfShown. It then clicks views and fills dialogs
 * through the helpers, and checks both the screen and what the stub server stored for the account
 * or receiver. After every click, idle() must run so pending requests finish and the main looper
 * runs the posted work. openWithAccount also creates and verifies a server account before opening
 * the screen, which the profile tests depend on.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.mellator.sytalin.common.activities.EulaActivity;
import com.mellator.sytalin.common.fragment.MoreChildProfileChildAccountFragment;
import com.mellator.sytalin.common.fragment.MoreFragment;
import com.sytalin.sdk.StringResources;
import com.sytalin.sdk.pro.SytalinPro;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** The More tab's profile, language, settings, currency converter, medical, chats and two-factor screens. */
@RunWith(ServerRunner.class)
public class ProfileAndSettingsTest {

    /**
     * Shared credentials: openWithAccount creates the account with them, the profile page must
     * show EMAIL, and the password test logs in with PASSWORD to check it was replaced.
     */
    private static final String EMAIL = "ann@example.com", PASSWORD = "secret-pass-1";

    // ---- Profile ----

    @Test
    public void profileShowsTheAccountAndEachEditorSavesThroughTheSdk() {
        FragmentActivity activity = openWithAccount(AppResources.string.more_profile);
        // account() waits until no dialog fragment is open, so each read here sees the page after
        // the previous editor has closed.
        assertEquals(EMAIL, text(account(activity), AppResources.id.my_email_title));
        assertEquals(AppFlows.SUBSCRIPTION_ID, text(account(activity), AppResources.id.my_subid_title));

        // edit takes id/value pairs; the name row then shows first and last name joined by a
        // single space.
        edit(activity, AppResources.id.my_name_top, AppResources.id.firstname, "Ann", AppResources.id.lastname, "Berg");
        assertEquals("Ann Berg", text(account(activity), AppResources.id.my_name_title));
        edit(activity, AppResources.id.my_address_top, AppResources.id.address1, "Storgatan 1", AppResources.id.city, "Lund");
        // The address row joins the address line and the city with a newline rather than a space.
        assertEquals("Storgatan 1\nLund", text(account(activity), AppResources.id.my_address_title));
        edit(activity, AppResources.id.my_work_top, AppResources.id.jobtitle, "Engineer");
        assertEquals("Engineer", text(account(activity), AppResources.id.my_work_title));
        edit(activity, AppResources.id.my_passport_top, AppResources.id.passportnumber, "P1234567");
        assertEquals("P1234567", text(account(activity), AppResources.id.my_passport_title));
        // The custom field's heading is the same key under which the server stores its value, as
        // the JSON read below shows.
        assertEquals("Employee number", text(account(activity), AppResources.id.my_customfield_top));
        edit(activity, AppResources.id.customfield_section, AppResources.id.customfield, "E-42");
        assertEquals("E-42", text(account(activity), AppResources.id.my_customfield_text));

        // Reads the saved profile back from the stub server; joining six userDetails fields with
        // "|" lets one assert cover every editor.
        JsonObject details = StubServer.start().account(EMAIL).getAsJsonObject("userDetails");
        assertEquals("Ann|Berg|Storgatan 1|Lund|Engineer|P1234567", String.join("|", str(details, "FirstName"), str(details, "SurName"),
                str(details, "AddressLine1"), str(details, "City"), str(details, "JobTitle"), str(details, "PassportNumber")));
        // Custom fields are stored as an array; the first entry maps the field's label to an
        // object holding its value.
        assertEquals("E-42", StubServer.start().account(EMAIL).getAsJsonArray("customUserFields").get(0).getAsJsonObject()
                .getAsJsonObject("Employee number").get("value").getAsString());

        // An editor open during a rotation closes, as it no longer has the details it edits.
        account(activity).findViewById(AppResources.id.my_address).performClick();
        // Lets the address editor dialog open before it is checked and the activity is rotated.
        idle();
        assertNotNull(dialog(activity));
        // recreate returns the new activity; later lookups must use it, since the old one no
        // longer hosts the fragments.
        FragmentActivity rotated = (FragmentActivity) AppFlows.recreate(activity);
        idle();
        // No address-editor fragment survives in the recreated activity.
        assertNull(newest(rotated, com.mellator.sytalin.common.fragment.MoreChildProfileChildAccountUpdateAddressFragment.class));
    }

    /**
     * Gender, residence and customer group are chosen from chooser dialogs rather than typed, and
     * each choice must reach the server.
     */
    @Test
    public void profilePickersSaveGenderResidenceAndCustomerGroup() {
        FragmentActivity activity = openWithAccount(AppResources.string.more_profile);
        account(activity).findViewById(AppResources.id.my_gender_top).performClick();
        // pick idles before tapping, which gives the chooser opened by the click time to appear.
        pick(activity, activity.getString(AppResources.string.profile_text_gender_female));
        assertEquals(activity.getString(AppResources.string.profile_text_gender_female), text(account(activity), AppResources.id.my_gender_title));
        account(activity).findViewById(AppResources.id.my_residence_top).performClick();
        idle();
        ((TextView) dialog(activity).getView().findViewById(AppResources.id.inputSearch)).setText("Swe");
        // The search text filters the country chooser first, then the matching row is tapped by
        // its label.
        pick(activity, "Sweden");
        assertEquals("Sweden", text(account(activity), AppResources.id.my_residence_title));
        account(activity).findViewById(AppResources.id.my_customergroup).performClick();
        pick(activity, "Contractors");
        // Picking "Contractors" makes the row show "2", the same value the receiver later holds as
        // groupId.
        assertEquals("2", text(account(activity), AppResources.id.my_customergroup_title));

        JsonObject details = StubServer.start().account(EMAIL).getAsJsonObject("userDetails");
        // The stored gender is compared with gender_female, a different resource from the
        // displayed profile_text_gender_female label.
        assertEquals(activity.getString(AppResources.string.gender_female), str(details, "Gender"));
        assertEquals("Sweden", str(details, "Country"));
        // groupId is kept on the stub server's receiver record, not in the account's userDetails.
        assertEquals("2", StubServer.start().receiver(null).get("groupId").getAsString());
    }

    /**
     * The password editor is submitted twice: first with a wrong old password, then with the real
     * one.
     */
    @Test
    public void passwordChangesOnTheServerAndAWrongOldPasswordShowsItsError() {
        FragmentActivity activity = openWithAccount(AppResources.string.more_profile);
        account(activity).findViewById(AppResources.id.my_password).performClick();
        idle();
        // New password and confirmation match, so only the old-password check can fail; its error
        // appears as an AlertDialog message.
        submit(activity, AppResources.id.oldpassword, "wrong-pass-1", AppResources.id.password, "Newer-pass-2", AppResources.id.password_confirm, "Newer-pass-2");
        assertEquals(activity.getString(StringResources.string.err_message_invalid_password), alertMessage());
        // Closes the error before the second attempt so alert() later points at a fresh dialog.
        alert().dismiss();

        submit(activity, AppResources.id.oldpassword, PASSWORD, AppResources.id.password, "Newer-pass-2", AppResources.id.password_confirm, "Newer-pass-2");
        // account() returns only once no editor dialog is open, so a non-null page shows the
        // successful submit closed the editor.
        assertNotNull(account(activity));
        // Logging in with the old password goes through ServerRunner.failure and with the new one
        // through ServerRunner.result, so the change is checked on the server, not just in the UI.
        ServerRunner.failure(SytalinPro.loginWithEmailAndPassword(SytalinPro.FunctionTypes.SYTALIN, activity, EMAIL, PASSWORD));
        ServerRunner.result(SytalinPro.loginWithEmailAndPassword(SytalinPro.FunctionTypes.SYTALIN, activity, EMAIL, "Newer-pass-2"));
    }

    /**
     * Confirming removal deletes the server account, flags the receiver as deleted, and restarts
     * the app from its launcher.
     */
    @Test
    public void removeAccountWipesAndRestartsAtTheEula() {
        FragmentActivity activity = openWithAccount(AppResources.string.more_profile);
        account(activity).findViewById(AppResources.id.btn_accountremoval).performClick();
        idle();
        // The removal is only carried out after the positive button of the confirmation alert.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Both the account and the receiver's deleted flag are checked, since removal touches both
        // server records.
        assertNull(StubServer.start().account(EMAIL));
        assertTrue(StubServer.start().receiver(null).get("deleted").getAsBoolean());
        // The current activity finishes and the next started intent targets the launcher
        // component; opening and following it must end at EulaActivity.
        assertTrue(activity.isFinishing());
        android.content.Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppFlows.launcherIntent().getComponent(), restart.getComponent());
        assertTrue(AppFlows.follow(AppFlows.open(restart)) instanceof EulaActivity);
    }

    // ---- Language ----

    @Test
    public void choosingALanguageSendsItAndRestartsInItsLocaleAndTheToggleAllowsMachineTranslation() {
        // Covers the machine-translation toggle first, then a language change that is sent to the
        // server and restarts the app in the new locale.
        AppFlows.signedIn();
        FragmentActivity activity = open(AppResources.string.more_settings);
        View settings = settings(activity);
        settings.findViewById(AppResources.id.my_translation_method).performClick();
        // Checks are deferred until the toggle is enabled again; then the local preference and the
        // SDK configuration must both hold ALLOW_MACHINE.
        waitFor(() -> settings.findViewById(AppResources.id.my_translation_method).isEnabled());
        assertEquals("ALLOW_MACHINE", com.mellator.sytalin.common.utils.Utils.getStringFromPref(activity, activity.getString(AppResources.string.translation_method_key)));
        assertEquals(com.sytalin.sdk.Configuration.TranslationMethod.ALLOW_MACHINE,
                ServerRunner.result(com.sytalin.sdk.Sytalin.getConfiguration(activity)).mTranslationMethod);

        settings.findViewById(AppResources.id.my_language).performClick();
        idle();
        View list = dialog(activity).getView();
        com.mellator.sytalin.common.adapters.LanguageAdapter languages = (com.mellator.sytalin.common.adapters.LanguageAdapter)
                ((androidx.recyclerview.widget.RecyclerView) list.findViewById(AppResources.id.recycler_view)).getAdapter();
        StringBuilder codes = new StringBuilder();
        // Each code is followed by a space, so the expected string ends with one; the order is the
        // adapter's order.
        for (int i = 0; i < languages.getItemCount(); i++) codes.append(languages.getItem(i).getCode()).append(' ');
        assertEquals("en sv de fr ", codes.toString());
        ((TextView) list.findViewById(AppResources.id.inputSearch)).setText("Fr");
        // Lets the "Fr" filter apply before the row is searched for.
        idle();
        clickText(list, "Français");
        // The language choice needs a confirmation alert before it is sent.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The restart is asynchronous; the activity must be finishing before the started intent is
        // read.
        waitFor(() -> activity.isFinishing());
        assertEquals("fr", StubServer.start().receiver(null).get("languageId").getAsString());
        android.content.Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart carries signedin_action 5; the default 0 makes a missing extra fail the
        // assert.
        assertEquals(5, restart.getIntExtra(activity.getString(AppResources.string.signedin_action), 0));
        Activity restarted = AppFlows.open(restart);
        // The relaunched activity's first configured locale must be French.
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // ---- Settings ----

    @Test
    public void settingsSaveRegionsOfInterestOnTheServerAndKeepCurrencyAndDistanceUnitForTheScreens() {
        // Currency and distance unit are kept for later screens, while regions of interest are
        // saved on the server's receiver.
        AppFlows.signedIn();
        FragmentActivity activity = open(AppResources.string.more_settings);
        settings(activity).findViewById(AppResources.id.my_currency).performClick();
        idle();
        ((TextView) dialog(activity).getView().findViewById(AppResources.id.inputSearch)).setText("EUR");
        pick(activity, "Euro (EUR)");
        assertEquals("Euro (EUR)", text(settings(activity), AppResources.id.my_currency_title));
        settings(activity).findViewById(AppResources.id.my_distance_unit).performClick();
        pick(activity, activity.getString(AppResources.string.settings_text_distance_miles_unit));
        assertEquals(activity.getString(AppResources.string.settings_text_distance_miles_unit), text(settings(activity), AppResources.id.my_distance_unit_title));
        // Choosing miles must also change what Utils.getDistanceUnit reports, here "mi".
        assertEquals("mi", com.mellator.sytalin.common.utils.Utils.getDistanceUnit(activity));

        settings(activity).findViewById(AppResources.id.my_roi).performClick();
        idle();
        // The region list loads asynchronously; typing before its adapter exists would filter
        // nothing.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) dialog(activity).getView().findViewById(AppResources.id.recycler_view)).getAdapter() != null);
        ((TextView) dialog(activity).getView().findViewById(AppResources.id.inputSearch)).setText("Swe");
        pick(activity, "Sweden");
        // Closing the region picker is what sends the selection.
        dialog(activity).getView().findViewById(AppResources.id.action_close_section).performClick();
        idle();
        // The save is asynchronous; the wait needs both the settings page back and a non-empty
        // list on the server.
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildSettingsChildFragment.class) != null
                && StubServer.start().receiver(null).getAsJsonObject("messageConfiguration").getAsJsonArray("countriesOfInterest").size() > 0);
        // The one chosen region is stored as a single-element array of string codes.
        assertEquals("[\"752\"]", StubServer.start().receiver(null).getAsJsonObject("messageConfiguration").get("countriesOfInterest").toString());
        // The row title holds the chosen count, 1 here, with spaces on both sides.
        assertTrue(text(settings(activity), AppResources.id.my_roi_title).contains(" 1 "));

        // The converter's source currency follows the settings choice, so it opens on EUR.
        tapMore(activity, AppResources.string.more_currency);
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildCurrencyChildFragment.class) != null);
        assertEquals("EUR", text(newest(activity, com.mellator.sytalin.common.fragment.MoreChildCurrencyChildFragment.class).getView(), AppResources.id.my_currency_title));

        // A rotation while the region picker is open recreates the screen; the saved region stays.
        tapMore(activity, AppResources.string.more_settings);
        // Opens the region picker again so the rotation happens while it is showing.
        settings(activity).findViewById(AppResources.id.my_roi).performClick();
        idle();
        AppFlows.recreate(activity);
        idle();
        // After the rotation the server's list must still be the one saved above.
        assertEquals("[\"752\"]", StubServer.start().receiver(null).getAsJsonObject("messageConfiguration").get("countriesOfInterest").toString());
    }

    // ---- Two-factor code ----

    @Test
    public void twoFactorScreenShowsTheValidCodeForAdminsAndItsMessageWhenThereIsNone() throws Exception {
        // The two-factor item appears only once the receiver is an admin; the screen then shows
        // the current code or an empty message.
        AppFlows.signedIn();
        // Before the admin flag is set the item must be absent; tapMoreIfShown returns false
        // instead of failing.
        assertFalse(tapMoreIfShown((FragmentActivity) AppFlows.launch(), AppResources.string.more_2fac));
        // The admin flag is set on the stub server for this receiver's uuid, so the app only
        // learns it through the resume work.
        StubServer.start().setAdmin(StubServer.start().receiver(null).get("uuid").getAsString(), true);
        // runResumeWork runs the job Sytalin.onResume queued, which fetches the new status.
        runResumeWork();
        waitFor(() -> com.sytalin.sdk.Sytalin.isAdmin(RuntimeEnvironment.getApplication()));
        FragmentActivity activity = open(AppResources.string.more_2fac);
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment.class) != null);
        com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment screen =
                (com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment) newest(activity, com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment.class);
        // The code layout becomes visible only after the code request completes.
        waitFor(() -> screen.getView().findViewById(AppResources.id.two_fac_code_layout).getVisibility() == View.VISIBLE);
        String uuid = StubServer.start().receiver(null).get("uuid").getAsString();
        // The displayed code must equal the stub server's code for this receiver.
        assertEquals(StubServer.start().twoFactorCode(uuid), text(screen.getView(), AppResources.id.two_fac_code_value));
        // Each validity line starts with its header and a space, followed by the time.
        assertTrue(text(screen.getView(), AppResources.id.two_fac_code_valid_from).startsWith(activity.getString(AppResources.string.two_factor_code_valid_from_header) + " "));
        assertTrue(text(screen.getView(), AppResources.id.two_fac_code_valid_to).startsWith(activity.getString(AppResources.string.two_factor_code_valid_to_header) + " "));

        // Removes the codes on the server; refresh(true) reloads, and the empty message must
        // replace the code layout.
        StubServer.start().setTwoFactorCodes(uuid, false);
        screen.refresh(true);
        waitFor(() -> screen.getView().findViewById(AppResources.id.empty_response).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getView().findViewById(AppResources.id.two_fac_code_layout).getVisibility());
    }

    // ---- Currency converter ----

    @Test
    public void currencyConverterConvertsBothWaysAtTheServersRates() {
        // Rates come from the server; the asserts imply a rate of 0.92, since 46 / 0.92 = 50 and
        // the first shown 92 matches a source amount of 100.
        AppFlows.signedIn();
        FragmentActivity activity = open(AppResources.string.more_currency);
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildCurrencyChildFragment.class) != null);
        View converter = newest(activity, com.mellator.sytalin.common.fragment.MoreChildCurrencyChildFragment.class).getView();
        // The source field is enabled once rates have loaded; clicking earlier would convert with
        // no rate.
        waitFor(() -> converter.findViewById(AppResources.id.my_currency_value).isEnabled());
        converter.findViewById(AppResources.id.desitination_currency).performClick();
        idle();
        ((TextView) dialog(activity).getView().findViewById(AppResources.id.inputSearch)).setText("EUR");
        pick(activity, "Euro (EUR)");
        assertEquals("USD|EUR", text(converter, AppResources.id.my_currency_title) + "|" + text(converter, AppResources.id.desitination_currency_title));
        assertEquals("92", text(converter, AppResources.id.desitination_currency_value));
        // Focusing the destination field makes the edit count as typed there, so the converter
        // works back to the source amount.
        converter.findViewById(AppResources.id.desitination_currency_value).requestFocus();
        ((TextView) converter.findViewById(AppResources.id.desitination_currency_value)).setText("46");
        idle();
        assertEquals("50", text(converter, AppResources.id.my_currency_value));
        ((TextView) converter.findViewById(AppResources.id.desitination_currency_value)).setText("");
        idle();
        assertEquals("", text(converter, AppResources.id.my_currency_value));

        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);   // a comma locale: the converted amount must still read back when edited
        try {
            ((TextView) converter.findViewById(AppResources.id.desitination_currency_value)).setText("46.46");
            idle();
            converter.findViewById(AppResources.id.my_currency_value).requestFocus();
            ((TextView) converter.findViewById(AppResources.id.my_currency_value)).append("0");
            idle();
            // Re-converting from the edited source must give back exactly 46.46 even under a comma
            // default locale.
            assertEquals("46.46", text(converter, AppResources.id.desitination_currency_value));
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assert fails.
            java.util.Locale.setDefault(locale);
        }
    }

    // ---- Medical ----

    @Test
    public void medicalListsConditionsAndMedicationsFromTheGeneralContent() throws Exception {
        // Both medical tabs are built from the SDK's cached general content; emptying that cache
        // must show each tab's no-content message.
        AppFlows.signedIn();
        FragmentActivity activity = open(AppResources.string.more_medical);
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildConditionFragment.class) != null);
        View conditions = newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildConditionFragment.class).getView();
        // Medications sit on a second fragment alongside conditions; both are loaded when the
        // screen opens.
        assertNotNull(find(newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildMedicationFragment.class).getView(), "Paracetamol"));
        // Tapping a condition opens a dialog titled with its name that contains an "About"
        // section.
        clickText(conditions, "Asthma");
        View item = dialog(activity).getView();
        assertEquals("Asthma", text(item, AppResources.id.toolbar_overlay_title));
        assertNotNull(find(item, "About"));

        // General content without medical nodes (the hour's cache now holds such content): both tabs say so.
        dialog(activity).dismiss();
        // Looks up the SDK's JSON file writer by reflection; setAccessible allows the call
        // regardless of its access modifier.
        java.lang.reflect.Method cache = Class.forName("com.sytalin.sdk.SytalinUtilities").getDeclaredMethod("writeJsonObjectFile",
                android.content.Context.class, String.class, org.json.JSONObject.class);
        cache.setAccessible(true);
        // The null receiver means a static call; it overwrites generalcontent.json with a tree
        // that has no nodes.
        cache.invoke(null, activity, "generalcontent.json", new org.json.JSONObject("{\"generalcontentcard\": {\"tree\": []}}"));
        tapMore(activity, AppResources.string.more_medical);
        // The wait needs a new condition view, so the asserts read the reopened screen and not the
        // old one.
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildConditionFragment.class) != null
                && newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildConditionFragment.class).getView() != conditions);
        assertTrue(newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildConditionFragment.class).getView().findViewById(AppResources.id.tw_no_content).isShown());
        // Both tabs must show their no-content view once the cache has no medical nodes.
        assertTrue(newest(activity, com.mellator.sytalin.common.fragment.MoreChildMedicalChildMedicationFragment.class).getView().findViewById(AppResources.id.tw_no_content).isShown());
    }

    // ---- Chats ----

    @Test
    public void chatsListTheServersSessionsAndOpenOneInTheWebView() {
        // Chats are the server's sessions; tapping one starts WebViewActivity.
        AppFlows.signedIn();
        FragmentActivity activity = open(AppResources.string.latest_messages);
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildMessagingChildFragment.class) != null);
        View chats = newest(activity, com.mellator.sytalin.common.fragment.MoreChildMessagingChildFragment.class).getView();
        assertNotNull(find(chats, "Medical desk"));
        clickText(chats, "Operations centre");
        android.content.Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.mellator.sytalin.common.activities.WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The session's URL is passed as the LAUNCH_URL extra.
        assertEquals("https://g1.service.example/chat/ops", web.getStringExtra("LAUNCH_URL"));
    }

    // ---- helpers ----

    /** Signed in (AppFlows), with an account made as the app's create-account step makes it, and its e-mail verified; then the More item. */
    private static FragmentActivity openWithAccount(int moreItem) {
        AppFlows.signedIn();
        // The account is created with the shared credentials, the test subscription id and "en";
        // ServerRunner.result waits for the call.
        ServerRunner.result(SytalinPro.createSubscriptionAccount(SytalinPro.FunctionTypes.SYTALIN, RuntimeEnvironment.getApplication(),
                EMAIL, PASSWORD, AppFlows.SUBSCRIPTION_ID, "en"));
        // The e-mail is verified on the stub server before the app opens the profile.
        StubServer.start().verifyEmail(EMAIL);
        return open(moreItem);
    }

    /** The app from its launcher, then the More tab and the item with this label, as a user taps them. */
    private static FragmentActivity open(int moreItem) {
        // AppFlows.signedIn must have run first, or the launch would not reach the tab bar.
        FragmentActivity activity = (FragmentActivity) AppFlows.launch();
        tapMore(activity, moreItem);
        return activity;
    }

    /**
     * Fails the test with the label's text when no More item matches.
     */
    private static void tapMore(FragmentActivity activity, int label) {
        if (!tapMoreIfShown(activity, label)) fail("no More item " + activity.getString(label));
    }

    /**
     * Idles, opens the More tab, then steps the pager through every page. On each page it scans
     * the grids of all added child fragments, matches item names against the label and clicks the
     * first match. Returns false when no page holds it.
     */
    private static boolean tapMoreIfShown(FragmentActivity activity, int label) {
        // Gives launch-time work two seconds of looper time before the More button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(AppResources.id.action_more).performClick();
        idle();
        MoreFragment more = (MoreFragment) newest(activity, MoreFragment.class);
        ViewPager pager = more.getView().findViewById(AppResources.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Selecting a page and idling lets that page's grid fragment be created before the
            // scan.
            pager.setCurrentItem(page);
            idle();
            for (Fragment child : more.getChildFragmentManager().getFragments()) {
                GridView grid = child.getView().findViewById(AppResources.id.grid_view);
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    // getView with a null convertView builds a fresh item view, so names can be
                    // read even for items not laid out.
                    TextView name = grid.getAdapter().getView(i, null, grid).findViewById(AppResources.id.feature_name);
                    if (name.getText().toString().equals(activity.getString(label))) {
                        // performItemClick gets the fresh view, its position and an id of 0, which
                        // triggers the grid's item click listener.
                        grid.performItemClick(name, i, 0);
                        idle();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Pending server requests are awaited first; then the main looper runs posted work due within
     * 1.1 seconds.
     */
    private static void idle() {
        ServerRunner.awaitRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The newest fragment of a type in the activity, its dialogs and their children. */
    private static Fragment newest(FragmentActivity activity, Class<?> type) {
        // The last matching fragment in the walk is kept; the result is null when none matches.
        Fragment found = null;
        for (Fragment f : all(activity.getSupportFragmentManager().getFragments())) if (type.isInstance(f)) found = f;
        return found;
    }

    /**
     * Depth-first walk of added fragments and their children; fragments not added are skipped
     * along with their children.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : fragments) {
            if (!f.isAdded()) continue;
            out.add(f);
            out.addAll(all(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    /** Runs the work Sytalin.onResume queued with the JobScheduler (status, then settings when their md5 changed), as its job would. */
    private static void runResumeWork() throws Exception {
        // The job with id 1000 must be pending, proving onResume queued it; cancelAll stops the
        // scheduler from running it again.
        android.app.job.JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class);
        assertNotNull(scheduler.getPendingJob(1000));
        scheduler.cancelAll();
        // Builds the service under Robolectric and calls its onHandleWork by reflection, with a
        // plain intent for the service class.
        com.sytalin.sdk.BackgroundIntent service = org.robolectric.Robolectric.buildService(com.sytalin.sdk.BackgroundIntent.class).create().get();
        java.lang.reflect.Method work = com.sytalin.sdk.BackgroundIntent.class.getDeclaredMethod("onHandleWork", android.content.Intent.class);
        work.setAccessible(true);
        work.invoke(service, new android.content.Intent(RuntimeEnvironment.getApplication(), com.sytalin.sdk.BackgroundIntent.class));
    }

    /** The settings page, once loaded. */
    private static View settings(FragmentActivity activity) {
        // Waits for the settings fragment before returning its view, so callers never get a page
        // that has not loaded.
        waitFor(() -> newest(activity, com.mellator.sytalin.common.fragment.MoreChildSettingsChildFragment.class) != null);
        return newest(activity, com.mellator.sytalin.common.fragment.MoreChildSettingsChildFragment.class).getView();
    }

    /** The profile's account page, once loaded. */
    private static View account(FragmentActivity activity) {
        // Waits for no open dialog fragment as well, so a read after submit sees the page once the
        // editor has closed.
        waitFor(() -> dialog(activity) == null && newest(activity, MoreChildProfileChildAccountFragment.class) != null);
        return newest(activity, MoreChildProfileChildAccountFragment.class).getView();
    }

    /** Opens the editor behind a profile row, types the values and submits. */
    private static void edit(FragmentActivity activity, int row, Object... fieldsAndValues) {
        // Clicking the row opens its editor; idle lets the dialog appear before submit looks for
        // it.
        account(activity).findViewById(row).performClick();
        idle();
        submit(activity, fieldsAndValues);
    }

    /** Types into the fields of the open editor (the newest dialog) and taps its submit button. */
    private static void submit(FragmentActivity activity, Object... fieldsAndValues) {
        // Arguments come in pairs: an Integer view id, then its String text; an odd count or other
        // types throws.
        View editor = dialog(activity).getView();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            ((TextView) editor.findViewById((Integer) fieldsAndValues[i])).setText((String) fieldsAndValues[i + 1]);
        }
        // Every editor must have a submit_btn; idle then lets the save request finish.
        editor.findViewById(AppResources.id.submit_btn).performClick();
        idle();
    }

    /**
     * Only the activity's own fragment manager is searched; the last added DialogFragment that
     * shows as a dialog wins, and null means none is open.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        DialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getShowsDialog() && f.isAdded()) found = (DialogFragment) f;
        }
        return found;
    }

    /** Taps the entry with this text in the open chooser. */
    private static void pick(FragmentActivity activity, String label) {
        // Idles on both sides so the chooser is showing before the tap and closed after it.
        idle();
        clickText(dialog(activity).getView(), label);
        idle();
    }

    /** Taps the nearest clickable view around the text. */
    private static void clickText(View root, String label) {
        // When the text is missing, the view tree is printed before the assert fails.
        View view = find(root, label);
        if (view == null) dumpTexts(root);
        assertNotNull("no view with text " + label, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * Prints each TextView's text and whether it is shown, and each RecyclerView's item count and
     * height, recursing into groups.
     */
    static void dumpTexts(View v) {
        if (v instanceof TextView) System.out.println("TEXT " + ((TextView) v).getText() + " shown=" + v.isShown());
        if (v instanceof androidx.recyclerview.widget.RecyclerView) System.out.println("RV count=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() + " h=" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpTexts(((ViewGroup) v).getChildAt(i));
    }

    /**
     * Depth-first; the first TextView whose text content equals the label wins, compared through
     * contentEquals on its CharSequence.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The latest dialog Robolectric saw, cast to the appcompat AlertDialog; another dialog type
     * throws.
     */
    private static androidx.appcompat.app.AlertDialog alert() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The message is read by its platform id from the dialog window's decor view.
     */
    private static String alertMessage() {
        return text(alert().getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * The id must name a TextView under root; otherwise the call throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The key must be present, since a missing key makes get return null.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }
}
