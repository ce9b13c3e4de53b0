package com.mellator.sytalin.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonObject;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.fragment.MoreFragment;
import com.mellator.sytalin.common.fragment.TermsOfUseFragment;
import com.mellator.sytalin.common.fragment.ThreatAssessmentMethodologyFragment;
import com.mellator.sytalin.common.utils.Utils;
import com.mellator.sytalin.travelsmart.BuildConfig;
import com.sytalin.sdk.Sytalin;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

/** Jobs 27-32: the More menu's support, travel bookings, methodology, eLearning, links/legal documents and log out. */
@RunWith(ServerRunner.class)
public class MoreFeaturesTest {

    /** 27: the feedback form refuses an incomplete form, then opens the mail chooser to the support address with version and registration id. */
    @Test
    public void supportFeedbackOpensMailToSupportWithVersionAndRegistrationId() {
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_support);
        waitFor(() -> app.findViewById(AppResources.id.next_btn) != null);

        app.findViewById(AppResources.id.next_btn).performClick();
        assertEquals(app.getString(AppResources.string.prompt_emptysupportmessage), dialogMessage());
        assertNull(shadowOf(app).getNextStartedActivity());

        type(app, AppResources.id.et_name, "Ann Traveller");
        type(app, AppResources.id.et_email, "ann@company.example");
        type(app, AppResources.id.et_phonenumber, "+46701234567");
        type(app, AppResources.id.et_description, "The map does not load.");
        ((Spinner) app.findViewById(AppResources.id.sp_subject)).setSelection(4);
        app.findViewById(AppResources.id.next_btn).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"support@service.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(AppResources.string.support_subject_tech_support), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(StubServer.start().receiver(null).get("uuid").getAsString()));
        assertTrue(body, body.contains(BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE));
        assertTrue(body, body.contains("The map does not load."));
    }

    /** 29: the methodology screen shows the replacement's risk categories, and a category's definitions per level. */
    @Test
    public void methodologyShowsRiskCategoriesLevelsAndDefinitions() {
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_risk_definitions);
        assertTrue(content(app) instanceof ThreatAssessmentMethodologyFragment);
        waitFor(() -> app.findViewById(AppResources.id.risk_ass_top).getVisibility() == View.VISIBLE
                || app.findViewById(AppResources.id.empty_response).getVisibility() == View.VISIBLE);

        RecyclerView categories = app.findViewById(AppResources.id.recycler_view_riskcategorydefinition_select_line);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Crime", text(app, AppResources.id.selectedriskcategory_text));
        RecyclerView definitions = app.findViewById(AppResources.id.recycler_view_risk_level_assdefs);
        assertEquals(4, definitions.getAdapter().getItemCount());
        assertEquals(View.GONE, app.findViewById(AppResources.id.empty_response).getVisibility());
        assertEquals("Low", text(definitions, AppResources.id.risklevel));
        assertEquals("Low risk of crime.", text(definitions, AppResources.id.riskdefiniton_text));

        categories.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Health", text(app, AppResources.id.selectedriskcategory_text));
        assertEquals("Low risk of health.", text(definitions, AppResources.id.riskdefiniton_text));
    }

    /** 30: eLearning opens the replacement's portal in WebViewActivity with its token; an expired token gets a new one. */
    @Test
    public void elearningPostsTheTokenAndRelaunchesWhenItExpired() {
        SignedInActivity app = signedInApp();
        tapMore(app, AppResources.string.more_elearning);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String uuid = StubServer.start().receiver(null).get("uuid").getAsString();
        assertEquals("https://g1.service.example/portal/elearning?receiver=" + uuid, intent.getStringExtra("LAUNCH_URL"));
        String token = intent.getStringExtra("TOKEN");
        assertEquals(40, token.length());
        assertTrue(intent.getLongExtra("TOKEN_EXPIRATION", 0) > System.currentTimeMillis());

        Activity web = AppFlows.open(intent);
        assertEquals(app.getString(AppResources.string.more_elearning), text(web, AppResources.id.toolbar_overlay_title));
        assertEquals(View.GONE, web.findViewById(AppResources.id.no_content).getVisibility());

        // the same screen once its token has expired: on resume it fetches a new token and opens the portal again
        Intent expired = new Intent(intent).putExtra("TOKEN_EXPIRATION", System.currentTimeMillis() - 1000);
        Activity old = AppFlows.open(expired);
        waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
        Intent relaunch = shadowOf(old).getNextStartedActivity();
        assertTrue(old.isFinishing());
        assertEquals(intent.getStringExtra("LAUNCH_URL"), relaunch.getStringExtra("LAUNCH_URL"));
        assertFalse(token.equals(relaunch.getStringExtra("TOKEN")));
        assertTrue(relaunch.getLongExtra("TOKEN_EXPIRATION", 0) > System.currentTimeMillis());
    }

    /** 31: LINK1-5 open their URLs in the browser; Terms and Privacy show the asset documents in TermsOfUseFragment. */
    @Test
    public void linksOpenInTheBrowserAndLegalDocumentsShowTheAssets() {
        SignedInActivity app = signedInApp();
        String[][] links = {{"Travel policy", "policy"}, {"Company news", "news"}, {"Contact HR", "hr"}, {"Insurance", "insurance"}, {"Expenses", "expenses"}};
        for (String[] link : links) {
            tapMore(app, link[0]);
            Intent browser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://g1.service.example/" + link[1], browser.getDataString());
        }

        tapMore(app, app.getString(AppResources.string.terms_of_service));
        assertDocument(app, AppResources.string.terms_of_service, "<h3>Terms of service</h3>");
        tapMore(app, app.getString(AppResources.string.privacy_policy));
        assertDocument(app, AppResources.string.privacy_policy, "<h3>Privacy policy</h3>");
    }

    /** 32: log out asks first; "no" keeps everything, "yes" unsubscribes on the replacement, clears local data and goes back to login. */
    @Test
    public void logoutUnsubscribesClearsLocalDataAndReturnsToLogin() {
        SignedInActivity app = signedInApp();
        String uuid = StubServer.start().receiver(null).get("uuid").getAsString();
        tapMore(app, AppResources.string.more_logout);
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRunner.settleBriefly();
        assertFalse(StubServer.start().receiver(uuid).get("deleted").getAsBoolean());
        assertTrue(Sytalin.isSubscribed(app));

        tapMore(app, AppResources.string.more_logout);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertTrue(StubServer.start().receiver(uuid).get("deleted").getAsBoolean());
        assertTrue(app.isFinishing());
        assertFalse(Sytalin.isRegistered(app));
        assertFalse(Utils.getBooleanFromPref(app, app.getString(AppResources.string.account_info_key)));
        Activity next = AppFlows.follow(AppFlows.open(shadowOf(app).getNextStartedActivity()));
        assertEquals("EulaActivity", next.getClass().getSimpleName());
    }

    // ---- helpers ----

    private static SignedInActivity signedInApp() {
        AppFlows.signedIn();
        Activity activity = AppFlows.launch();
        assertTrue(activity.getClass().getName(), activity instanceof SignedInActivity);
        return (SignedInActivity) activity;
    }

    private static void tapMore(SignedInActivity app, int label) {
        tapMore(app, app.getString(label));
    }

    /** Opens the More sheet from the bottom bar and taps the item with this label, on whichever page it is. */
    private static void tapMore(SignedInActivity app, String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the bar ignores taps within a second of the last
        app.findViewById(AppResources.id.action_more).performClick();
        waitFor(() -> more(app) != null && more(app).getView() != null
                && more(app).getView().findViewById(AppResources.id.progressBar).getVisibility() != View.VISIBLE);
        ViewPager pager = more(app).getView().findViewById(AppResources.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            GridView grid = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(AppResources.id.grid_view);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                if (label.equals(((TextView) item.findViewById(AppResources.id.feature_name)).getText().toString())) {
                    grid.performItemClick(item, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    ServerRunner.settleBriefly();
                    return;
                }
            }
        }
        throw new AssertionError("no More item " + label);
    }

    private static MoreFragment more(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment && f.isAdded()) return (MoreFragment) f;
        }
        return null;
    }

    private static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(AppResources.id.content_mainactivty);
    }

    private static void assertDocument(FragmentActivity app, int title, String html) {
        TermsOfUseFragment terms = (TermsOfUseFragment) app.getSupportFragmentManager().findFragmentByTag("terms");
        View view = terms.getView();
        assertEquals(app.getString(title), ((TextView) view.findViewById(AppResources.id.toolbar_overlay_title)).getText().toString());
        String shown = shadowOf((WebView) view.findViewById(AppResources.id.eula_webview_text)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(html));
        view.findViewById(AppResources.id.action_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.getSupportFragmentManager().findFragmentByTag("terms"));
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ServerRunner.settleBriefly();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static String dialogMessage() {
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : v.getResources().getResourceEntryName(v.getId());
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
