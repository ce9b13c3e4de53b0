/*
 * Tests that drive the sign-in flows end to end against the StubServer. Each test seeds state
 * through the Sytalin SDK, the server or shared preferences. It then opens the launcher activity
 * through AppFlows, types into real views and clicks them. ServerRunner.waitFor pumps the app
 * until an activity start, a fragment or a server record appears. Assertions check the UI (the
 * fragment in a container, a dialog message, an input error) and what the server recorded for this
 * device's receiver or account. The helpers at the end build on one another (accountDetailsScreen
 * on registerForm on loginScreen), so each test begins at the step it needs.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.result;
import static com.mellator.sytalin.common.ServerRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.mellator.sytalin.common.activities.EulaActivity;
import com.mellator.sytalin.common.activities.LoginActivity;
import com.mellator.sytalin.common.activities.RegisterActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.fragment.ForgotPasswordDoneFragment;
import com.mellator.sytalin.common.fragment.LoginMultiOptionFragment;
import com.mellator.sytalin.common.fragment.LoginSSOFragment;
import com.mellator.sytalin.common.fragment.RegisterFormCreateAccountFragment;
import com.mellator.sytalin.common.fragment.RegisterPhoneFragment;
import com.mellator.sytalin.common.fragment.RegisterPhoneSMSFragment;
import com.mellator.sytalin.common.fragment.VerifyEmailFragment;
import com.mellator.sytalin.common.fragment.VerifyNumberFragment;
import com.mellator.sytalin.common.utils.Utils;
import com.mellator.sytalin.travelsmart.BuildConfig;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;
import com.google.gson.JsonObject;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowRestrictionsManager;
import stubserver.StubServer;

/** Getting in: from the launcher through the sign-in screens to the signed-in screen. */
@RunWith(ServerRunner.class)
public class GettingInTest {

    /**
     * Every account in these tests is created and signed in with this password. It is also the
     * confirm value, and with a suffix added it forces a mismatch.
     */
    private static final String PASSWORD = "Secret-Pass1";

    /**
     * JUnit builds a new instance for each test method, so these initialisers run again before
     * every test body.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final StubServer server = StubServer.start();

    // ---- launch and migration ----------------------------------------------------------

    @Test
    public void launchMigratesTheOldRegistryAndTheOldAppPreferences() throws Exception {
        // Registers, subscribes and validates the phone through the SDK first, so the credentials
        // copied into the legacy store are real ones the server accepts.
        result(Sytalin.registerWithKey(app, BuildConfig.sdkKey));
        server.addSubscription(AppFlows.SUBSCRIPTION_ID);
        result(Sytalin.subscribeWithKey(app, AppFlows.SUBSCRIPTION_ID));
        result(Sytalin.setPhoneNumber(app, "+" + AppFlows.PHONE_NUMBER));
        result(Sytalin.validatePhoneNumberWithCode(app, server.verificationCode(AppFlows.PHONE_NUMBER)));
        SharedPreferences old = app.getSharedPreferences("gws_preferences", Context.MODE_PRIVATE);
        // Copies the SDK's current credentials, read reflectively from its package-private store,
        // into the legacy "gws_preferences" file under the legacy key names.
        old.edit().putString("receiverKey", sdk("getReceiverKey")).putString("api_password", sdk("getApiPassword"))
                .putString("password", sdk("getPassword")).putString("passwordHash", sdk("getPasswordHashSeed"))
                .putString("sms_password", sdk("getSmsPassword")).commit();
        // Wipes the SDK store, so the legacy file holds the only copy and the launch has to
        // migrate it to reach the signed-in screen.
        sdk("clearPreferences");
        SharedPreferences oldApp = app.getSharedPreferences("TravelSmart", Context.MODE_PRIVATE);
        // The regions value holds one entry with a title and one without. The migrated value keeps
        // only the titled one, stored under "roi".
        oldApp.edit().putString("preferred_language_code", "sv").putString("preferred_language", "Svenska")
                .putString("default_distance_unit", "mi").putString("country_of_residence_currency_id", "SEK")
                .putString("regions_of_interest", "[{\"title\":\"France\",\"id\":7},{\"id\":8}]").commit();
        // The call count before launch lets the final assertion prove that the migrated
        // credentials were used to talk to the server.
        int callsBefore = server.receiver(null).get("calls").getAsJsonArray().size();

        // Opens the launcher without following its hops, so only the first activity it starts is
        // checked.
        Intent route = waitForStarted(AppFlows.open(AppFlows.launcherIntent()));

        assertEquals(SignedInActivity.class.getName(), route.getComponent().getClassName());
        assertTrue(Sytalin.isRegistered(app) && Sytalin.isSubscribed(app));
        // Both legacy stores must be emptied once their values have moved.
        assertTrue(old.getAll().isEmpty() && oldApp.getAll().isEmpty());
        assertEquals("sv", pref(AppResources.string.default_language_code_key));
        assertEquals("Svenska", pref(AppResources.string.default_language_key));
        assertEquals("mi", pref(AppResources.string.default_distance_key));
        assertEquals("SEK", pref(AppResources.string.default_currency_id_key));
        assertEquals("[{\"roi\":\"France\"}]", pref(AppResources.string.regions_of_interest_key));
        JsonObject receiver = server.receiver(null);
        // The migration must reuse the existing receiver: the server record must not be marked
        // deleted.
        assertFalse(receiver.get("deleted").getAsBoolean());
        assertTrue(receiver.get("calls").getAsJsonArray().size() > callsBefore);
    }

    // ---- terms and registration ------------------------------------------------------------

    @Test
    public void eulaShowsTermsAndPrivacyAndRegistersTheDevice() {
        // On a fresh device the launcher routes to the terms screen.
        Activity eula = AppFlows.launch();
        assertEquals(EulaActivity.class, eula.getClass());
        click(eula, AppResources.id.termsofservice_button);
        assertEquals(app.getString(AppResources.string.terms_of_service), text(eula, AppResources.id.terms_title));
        click(eula, AppResources.id.privacypolicy_button);
        assertEquals(app.getString(AppResources.string.privacy_policy), text(eula, AppResources.id.terms_title));
        // Reading the terms and the privacy text registers nothing: the server has no receiver
        // until the accept button is pressed.
        assertNull(server.receiver(null));

        // The accept button registers the device and starts the login screen.
        Activity login = next(eula, AppResources.id.reg_button);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(shown(login, AppResources.id.content_login) instanceof LoginMultiOptionFragment);
        JsonObject receiver = server.receiver(null);
        assertEquals(BuildConfig.sdkKey, receiver.get("sdkApiKey").getAsString());
        String calls = receiver.get("calls").toString();
        // The calls JSON is the failure message, so a missing settings, flags or nationalities
        // fetch shows what was actually called.
        assertTrue(calls, calls.contains("apiSDKGetAllSettings") && calls.contains("apiSDKGetAllFlags") && calls.contains("apiSDKGetAllNationalities"));
        assertTrue(Sytalin.isRegistered(app));
        // The device is registered but not yet subscribed: a subscription comes only from a
        // sign-in.
        assertFalse(Sytalin.isSubscribed(app));
    }

    // ---- single sign-on --------------------------------------------------------------------

    @Test
    public void singleSignOnRoundTripSubscribesAndOpensThePhoneStep() throws Exception {
        // The server maps the email domain to the subscription id that a single sign-on for that
        // domain subscribes to.
        server.addSingleSignOnDomain("sso.example", "SUB-SSO");
        // Without an installed browser the sign-on cannot start its browser intent.
        installBrowser();
        Activity login = loginScreen();
        type(login, AppResources.id.email, "ann@sso.example");
        click(login, AppResources.id.submit_btn);
        // The submit starts the AppAuth activity. Its "authIntent" extra carries the browser
        // intent that signInInBrowser opens.
        Intent appAuth = waitForStarted(login);

        Activity phone = signInInBrowser(login, appAuth);

        assertEquals(RegisterActivity.class, phone.getClass());
        assertTrue(shown(phone, AppResources.id.content_register) instanceof RegisterPhoneFragment);
        // The subscription comes from the domain mapping, not from the shared test subscription.
        assertEquals("SUB-SSO", server.receiver(null).get("subscriptionId").getAsString());
        assertTrue(Sytalin.isSubscribed(app));
    }

    /**
     * The ManagedDevice shadow reports an active restrictions provider, so the app reads the
     * restrictions set below.
     */
    @Test
    @Config(shadows = ManagedDevice.class)
    public void managedConfigurationSignsOnAutomaticallyWithThePrefilledEmail_andACancelledSignInShowsTheError() {
        server.addSingleSignOnDomain("sso.example", "SUB-SSO");
        installBrowser();
        Bundle restrictions = new Bundle();
        restrictions.putBoolean("automaticSSO", true);
        restrictions.putString("prefilledEmail", "bob@sso.example");
        // The restrictions are stored on Robolectric's shadow of the system service, where the
        // app's RestrictionsManager call reads them.
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);

        Activity login = loginScreen();

        // With automaticSSO set, the login screen opens on the SSO fragment with the email filled
        // in, and it starts the sign-in without any click.
        assertTrue(shown(login, AppResources.id.content_login) instanceof LoginSSOFragment);
        assertEquals("bob@sso.example", text(login, AppResources.id.email));
        Intent appAuth = waitForStarted(login);
        Intent browser = appAuth.getParcelableExtra("authIntent");
        // The email is URL-encoded in the query, so "@" appears as "%40".
        assertTrue(browser.getData().toString(), browser.getData().toString().startsWith("https://g1.service.example/sso?email=bob%40sso.example"));

        // Returns a cancelled result to the pending request, as if the user had closed the
        // browser.
        shadowOf(login).receiveResult(appAuth, Activity.RESULT_CANCELED, null);
        idle();
        // The error text comes from the SDK's string resources, not the app's.
        assertEquals(app.getString(com.sytalin.sdk.StringResources.string.err_message_invalid_credentials), dialogMessage());
        // After the error the login falls back to its multi-option fragment and stays
        // unsubscribed.
        assertTrue(shown(login, AppResources.id.content_login) instanceof LoginMultiOptionFragment);
        assertFalse(Sytalin.isSubscribed(app));
    }

    // ---- password login --------------------------------------------------------------------

    @Test
    @Config(qualifiers = "sv")
    public void passwordLoginSubscribesSetsTheLanguageAndOpensThePhoneStep_wrongPasswordIsRefused() {
        // The account exists on the server while this device's SDK store is wiped, so the login
        // has to find the account by email.
        String email = accountOnServer("carl@example.com");
        Activity login = loginScreen();
        type(login, AppResources.id.email, email);
        click(login, AppResources.id.submit_btn);
        // The password field appears only after the email step; text returns null while the view
        // is absent.
        waitFor(() -> text(login, AppResources.id.password) != null);

        // A wrong password is tried first. It must show the error dialog and leave the device
        // unsubscribed, before the right one is typed into the same field.
        type(login, AppResources.id.password, "Wrong-pass1");
        click(login, AppResources.id.submit_btn);
        assertEquals(app.getString(AppResources.string.invalid_credentials), dialogMessage());
        assertFalse(Sytalin.isSubscribed(app));

        type(login, AppResources.id.password, PASSWORD);
        // The correct password subscribes the device and starts the registration activity at its
        // phone step.
        Activity phone = next(login, AppResources.id.submit_btn);

        assertEquals(RegisterActivity.class, phone.getClass());
        assertTrue(shown(phone, AppResources.id.content_register) instanceof RegisterPhoneFragment);
        JsonObject receiver = server.receiver(null);
        assertEquals(AppFlows.SUBSCRIPTION_ID, receiver.get("subscriptionId").getAsString());
        assertEquals(email, receiver.get("accountEmail").getAsString());
        // A successful sign-in marks the account step done in the app's preferences.
        assertTrue(Utils.getBooleanFromPref(app, app.getString(AppResources.string.account_info_key)));
        // The "sv" qualifier runs the test in a Swedish locale, which the sign-in stores locally
        // and sends to the server as languageId.
        assertEquals("sv", pref(AppResources.string.default_language_code_key));
        assertEquals("sv", receiver.get("languageId").getAsString());
    }

    // ---- forgotten password ----------------------------------------------------------------

    @Test
    public void forgotPasswordSendsTheResetAndShowsDone_unknownEmailShowsItsError() {
        // A verified account on the server, reached through the email step so that the
        // forgotten-password link is present.
        String email = accountOnServer("dora@example.com");
        Activity login = loginScreen();
        type(login, AppResources.id.email, email);
        click(login, AppResources.id.submit_btn);
        waitFor(() -> text(login, AppResources.id.password) != null);
        // The forgot-password link opens its own activity.
        Activity forgot = next(login, AppResources.id.forgot_pw);

        // An email with no account on the server is refused with the invalid-email dialog, and the
        // form stays open for a retry.
        type(forgot, AppResources.id.et_email, "nobody@example.com");
        click(forgot, AppResources.id.submit_btn);
        assertEquals(app.getString(AppResources.string.invalid_email), dialogMessage());

        type(forgot, AppResources.id.et_email, email);
        click(forgot, AppResources.id.submit_btn);
        // A known email moves the forgot activity's container to the done fragment once the server
        // has answered.
        waitFor(() -> shown(forgot, AppResources.id.content_register) instanceof ForgotPasswordDoneFragment);
        // The server records the reset request on the account.
        assertTrue(server.account(email).get("resetRequested").getAsBoolean());
    }

    // ---- create an account -----------------------------------------------------------------

    @Test
    public void createAccountWithATypedSubscriptionIdSavesTheAccountAndItsDetails() {
        // The typed subscription id must exist on the server, or the form refuses it (see the next
        // test).
        server.addSubscription("SUB-NEW");

        Activity register = accountDetailsScreen("erik@example.com", "SUB-NEW");
        type(register, AppResources.id.et_firstname, "Erik");
        type(register, AppResources.id.et_lastname, "Berg");
        AdapterView<?> nationalities = register.findViewById(AppResources.id.sp_country_spinner);
        // Picks the last nationality, so that the Country sent to the server is non-empty. Idling
        // lets the spinner's selection listener run before the submit.
        nationalities.setSelection(nationalities.getCount() - 1);
        idle();
        click(register, AppResources.id.submit_btn);
        // The account is saved and the flow moves to email verification.
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof VerifyEmailFragment);

        JsonObject account = server.account("erik@example.com");
        assertEquals("SUB-NEW", account.get("subscriptionId").getAsString());
        JsonObject details = account.getAsJsonObject("userDetails");
        assertEquals("Erik", details.get("FirstName").getAsString());
        assertEquals("Berg", details.get("SurName").getAsString());
        // Only checks that a country was sent; the spinner's last entry depends on the server's
        // nationality list.
        assertFalse(details.get("Country").getAsString().isEmpty());
        assertEquals("SUB-NEW", server.receiver(null).get("subscriptionId").getAsString());
        assertTrue(Utils.getBooleanFromPref(app, app.getString(AppResources.string.account_info_key)));
    }

    @Test
    public void createAccountRefusesAnUnknownSubscriptionIdAndBadPasswords() {
        // An empty password is refused on the TextInputLayout's error, not in a dialog, and
        // nothing is sent.
        Activity register = registerForm();
        type(register, AppResources.id.email, "fay@example.com");
        type(register, AppResources.id.password, "");
        click(register, AppResources.id.submit_btn);
        assertEquals(app.getString(AppResources.string.invalid_password), error(register, AppResources.id.ti_password));
        type(register, AppResources.id.password, PASSWORD);
        // A confirm value that differs by one trailing character is refused on the confirm field's
        // own error.
        type(register, AppResources.id.password_confirm, PASSWORD + "x");
        click(register, AppResources.id.submit_btn);
        assertEquals(app.getString(AppResources.string.invalid_password_mismatch), error(register, AppResources.id.ti_password_confirm));

        type(register, AppResources.id.password_confirm, PASSWORD);
        click(register, AppResources.id.submit_btn);
        // The subscription field appears only once both password checks pass.
        waitFor(() -> register.findViewById(AppResources.id.et_subscription) != null);
        type(register, AppResources.id.et_subscription, "SUB-UNKNOWN");
        // An id the server does not know is refused with a dialog.
        click(register, AppResources.id.submit_btn);

        assertEquals(app.getString(AppResources.string.invalid_subscription), dialogMessage());
        // The refused id leaves no account on the server and no subscription on the device.
        assertNull(server.account("fay@example.com"));
        assertFalse(Sytalin.isSubscribed(app));
    }

    // ---- verify the email address ----------------------------------------------------------

    @Test
    public void verifyEmailResendsAndPollsUntilTheServerSaysVerified() {
        server.addSubscription("SUB-NEW");
        Activity register = accountDetailsScreen("gus@example.com", "SUB-NEW");
        type(register, AppResources.id.et_firstname, "Gus");
        type(register, AppResources.id.et_lastname, "Holm");
        click(register, AppResources.id.submit_btn);
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof VerifyEmailFragment);
        // Mails already sent for account creation are counted first, so that the resend can be
        // checked as exactly one more.
        int sent = server.account("gus@example.com").get("verificationMailsSent").getAsInt();

        // the screen polls while the address is unverified (20 checks, 5 s apart), then gives the Resend button back
        waitFor(() -> register.findViewById(AppResources.id.submit_btn).isEnabled());
        // a resend that fails (here for an address the server has no account for) shows its error and gives the button back
        Utils.saveStringToPref(app, app.getString(AppResources.string.useremail_key), "nobody@example.com");
        // The resend reads the address from the preference just overwritten, so this request fails
        // on the server.
        click(register, AppResources.id.submit_btn);
        // Only checks that some error message appears; its text depends on the server's answer.
        assertNotNull(dialogMessage());
        waitFor(() -> register.findViewById(AppResources.id.submit_btn).isEnabled());
        // Restores the real address, so the next resend succeeds.
        Utils.saveStringToPref(app, app.getString(AppResources.string.useremail_key), "gus@example.com");
        click(register, AppResources.id.submit_btn);
        // The successful resend adds exactly one mail and keeps the verify-email fragment shown.
        waitFor(() -> server.account("gus@example.com").get("verificationMailsSent").getAsInt() == sent + 1);
        assertTrue(shown(register, AppResources.id.content_register) instanceof VerifyEmailFragment);

        // Once the server marks the address verified, the screen's polling finds it and moves to
        // the phone step.
        server.verifyEmail("gus@example.com");
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof RegisterPhoneFragment);
        // Verification sets the flag that lets the launcher skip the email step later.
        assertTrue(Utils.getBooleanFromPref(app, app.getString(AppResources.string.skip_email_validation_key)));
    }

    // ---- phone number ----------------------------------------------------------------------

    @Test
    public void manualPhoneNumberIsVerifiedWithTheServersCode_wrongCodeShowsItsError() {
        // The manual path asks for the number and then for the code the server sent.
        Activity register = phoneStep();
        click(register, AppResources.id.reg_phone_manual_btn);
        type(register, AppResources.id.et_phonenumber, "+" + AppFlows.PHONE_NUMBER);
        click(register, AppResources.id.submit_btn);
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof VerifyNumberFragment);
        // The code the server issued for this number, read directly from the server.
        String code = server.verificationCode(AppFlows.PHONE_NUMBER);
        assertNotNull(code);

        // Types a six-digit code that surely differs from the real one: if the real code is 000000
        // it types 111111, otherwise 000000.
        type(register, AppResources.id.et_verificationcode, code.equals("000000") ? "111111" : "000000");
        click(register, AppResources.id.submit_btn);
        assertEquals(app.getString(AppResources.string.invalid_code), dialogMessage());
        // A wrong code leaves the number unvalidated on the server.
        assertFalse(server.receiver(null).get("validPhoneNumber").getAsBoolean());

        type(register, AppResources.id.et_verificationcode, code);
        click(register, AppResources.id.submit_btn);
        // The correct code ends registration and starts the signed-in screen.
        Intent signedIn = waitForStarted(register);
        assertEquals(SignedInActivity.class.getName(), signedIn.getComponent().getClassName());
        assertTrue(server.receiver(null).get("validPhoneNumber").getAsBoolean());
        assertTrue(Sytalin.isValidated(app));
    }

    @Test
    public void optionalPhoneStepCanBeSkipped() {
        Activity register = phoneStep();
        // Waits until the hero option shows the skip title before tapping it. A confirmation
        // dialog follows, and its positive button accepts the skip.
        waitFor(() -> app.getString(AppResources.string.title_skip).equals(text(register, AppResources.id.hero_text_option)));
        click(register, AppResources.id.hero_text_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent signedIn = waitForStarted(register);
        assertEquals(SignedInActivity.class.getName(), signedIn.getComponent().getClassName());
        // Skipping stores a flag, so the launcher does not route back to the phone step.
        assertTrue(Utils.getBooleanFromPref(app, app.getString(AppResources.string.skip_phone_number_key)));
    }

    @Test
    public void smsPathSendsTheStatusSmsAndPollsTheStatus() {
        Activity register = phoneStep();
        // The SMS path asks for confirmation first; its positive button is pressed next.
        click(register, AppResources.id.reg_phone_sms_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof RegisterPhoneSMSFragment);

        // The SMS fragment starts a send intent. Both SENDTO and VIEW are accepted, and the scheme
        // check covers both "sms" and "smsto".
        Intent sms = waitForStarted(register);
        assertTrue(String.valueOf(sms), Intent.ACTION_SENDTO.equals(sms.getAction()) || Intent.ACTION_VIEW.equals(sms.getAction()));
        assertTrue(String.valueOf(sms.getData()), sms.getData().getScheme().startsWith("sms"));
        // The fragment polls the receiver status while it waits for the SMS to be handled.
        waitFor(() -> server.receiver(null).get("calls").toString().contains("getReceiverStatus"));
        String calls = server.receiver(null).get("calls").toString();
        // invalidatePhoneNumber must come before the last status poll, so the number is
        // invalidated first and then polled.
        assertTrue(calls, calls.indexOf("invalidatePhoneNumber") < calls.lastIndexOf("getReceiverStatus"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A managed device: its restrictions provider (the device management app) is active. */
    @Implements(RestrictionsManager.class)
    public static class ManagedDevice extends ShadowRestrictionsManager {
        /**
         * Only the provider check is overridden; the restrictions themselves are still set through
         * the parent shadow, as the managed-configuration test does.
         */
        @Implementation
        protected boolean hasRestrictionsProvider() {
            return true;
        }
    }

    /** The login screen, reached from the launcher through the terms screen. */
    private Activity loginScreen() {
        // On a fresh device the launcher lands on the terms screen, and accepting there registers
        // the device.
        Activity eula = AppFlows.launch();
        return next(eula, AppResources.id.reg_button);
    }

    /** The registration form, reached from the login screen's sign-up button. */
    private Activity registerForm() {
        return next(loginScreen(), AppResources.id.register_btn);
    }

    /** The account-details step: the registration form and the typed subscription id done. */
    private Activity accountDetailsScreen(String email, String subscriptionId) {
        // Valid, matching passwords take the form to the subscription field; the typed id then
        // leads to the account-details fragment.
        Activity register = registerForm();
        type(register, AppResources.id.email, email);
        type(register, AppResources.id.password, PASSWORD);
        type(register, AppResources.id.password_confirm, PASSWORD);
        click(register, AppResources.id.submit_btn);
        waitFor(() -> register.findViewById(AppResources.id.et_subscription) != null);
        type(register, AppResources.id.et_subscription, subscriptionId);
        click(register, AppResources.id.submit_btn);
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof RegisterFormCreateAccountFragment);
        // More than one spinner entry means the nationalities have loaded from the server.
        waitFor(() -> ((AdapterView<?>) register.findViewById(AppResources.id.sp_country_spinner)).getCount() > 1);
        waitFor(() -> register.findViewById(AppResources.id.register_form_fields).isShown());   // the form shows once the user's details are in
        return register;
    }

    /** The phone step as the launcher routes to it: device registered and subscribed, account and email steps done. */
    private Activity phoneStep() {
        // The same state AppFlows.signedIn builds, except that the phone number is not validated,
        // so the launcher routes to the phone step.
        result(Sytalin.registerWithKey(app, BuildConfig.sdkKey));
        server.addSubscription(AppFlows.SUBSCRIPTION_ID);
        result(Sytalin.subscribeWithKey(app, AppFlows.SUBSCRIPTION_ID));
        Utils.saveBooleanToPref(app, app.getString(AppResources.string.account_info_key), true);
        Utils.saveBooleanToPref(app, app.getString(AppResources.string.skip_email_validation_key), true);
        // Opens the launcher, takes the one activity it starts and opens that, instead of
        // following, so the registration activity is what gets returned.
        Activity register = AppFlows.open(waitForStarted(AppFlows.open(AppFlows.launcherIntent())));
        assertEquals(RegisterActivity.class, register.getClass());
        waitFor(() -> shown(register, AppResources.id.content_register) instanceof RegisterPhoneFragment);
        return register;
    }

    /** A verified account on the server (made through the SDK on an earlier device), this device fresh. */
    private String accountOnServer(String email) {
        // The device registers first, because the account calls go through the SDK.
        result(Sytalin.registerWithKey(app, BuildConfig.sdkKey));
        // The email is invited to the shared test subscription before an account is created for
        // it.
        server.addEmailInvitation(email, AppFlows.SUBSCRIPTION_ID);
        result(SytalinPro.createSubscriptionAccount(SytalinPro.FunctionTypes.SYTALIN, app, email, PASSWORD, "", "en"));
        // verifyEmail returns whether the server found the account to verify.
        assertTrue(server.verifyEmail(email));
        // Wipes the SDK's preference store, so this device starts over while the server keeps the
        // account.
        sdk("clearPreferences");
        return email;
    }

    /** The browser's part of the sign-in: opens the sign-on page AppAuth asked for and hands its redirect back. */
    private Activity signInInBrowser(Activity login, Intent appAuth) throws Exception {
        // The browser intent that AppAuth built, with the sign-on page in its data.
        Intent browser = appAuth.getParcelableExtra("authIntent");
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData().toString()).openConnection();
        // Redirects are not followed, so that the 302's Location, the app's redirect URI, can be
        // read instead.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Uri redirect = Uri.parse(page.getHeaderField("Location"));
        // Returns the redirect as the browser's OK result for the pending request, which the app
        // then exchanges to subscribe.
        shadowOf(login).receiveResult(appAuth, Activity.RESULT_OK, new Intent().setData(redirect));
        // A successful exchange starts the next activity, which is opened and returned.
        return AppFlows.open(waitForStarted(login));
    }

    /** A browser on the device, as AppAuth looks for one. */
    private void installBrowser() {
        // The browser is added as an installed package, with one activity and a filter for
        // browsable http and https views.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        PackageInfo info = new PackageInfo();
        info.packageName = browser.getPackageName();
        info.versionName = "1";
        info.signatures = new Signature[] {new Signature("0102")};
        pm.installPackage(info);
        pm.addActivityIfNotPresent(browser);
        // VIEW with BROWSABLE and DEFAULT over http and https is the filter that browser queries
        // for web URLs match.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /** Clicks a view and opens the activity that the click starts. */
    private Activity next(Activity activity, int id) {
        // The click runs first, then the started activity is opened, so a click that starts
        // nothing fails in waitFor.
        click(activity, id);
        return AppFlows.open(waitForStarted(activity));
    }

    /**
     * Peeking waits without consuming the intent; the get then consumes it, so the next call sees
     * the following start.
     */
    private static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs only the main looper's tasks that are due now; it does not advance the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires text watchers at once, so no idle is needed here.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs the work the click posted, such as fragment transactions and
     * dialogs.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Null when the view is absent, which the waits use as a readiness check.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Null when the layout has no error set.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Idles first, so pending fragment transactions are committed before the container is read.
     */
    private static Fragment shown(Activity activity, int container) {
        idle();
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    /** The message of the alert shown last (waiting for it; the location disclosure dialog is no alert). */
    private static String dialogMessage() {
        // Waits for a dialog that has the standard message view. A dialog without one keeps the
        // wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads the app's string preference stored under the key resource's text.
     */
    private String pref(int key) {
        return Utils.getStringFromPref(app, app.getString(key));
    }

    /** A value of the SDK's own preference store (package-private there), or one of its actions. */
    private String sdk(String method) {
        // Looks up a static method taking a Context on the SDK's preference store and calls it
        // reflectively. For an action such as clearPreferences the result is unused.
        try {
            Method m = Class.forName("com.sytalin.sdk.PreferenceStore").getDeclaredMethod(method, Context.class);
            m.setAccessible(true);
            return (String) m.invoke(null, app);
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }
}
