/*
 * Smoke-tests that every screen of the app can be opened: each activity from its intent, and each
 * fragment created inside a freshly opened host activity. Each step goes through settle(), which
 * waits on the stub server's requests and idles the main looper, so screens that load data have it
 * before they are checked. Failures are gathered in one list, not asserted one by one, so a single
 * run reports every broken screen. The fragment test also records every fragment that actually
 * showed a view or dialog. It then compares those with the classes in the app's fragment source
 * folder to report any screen that never came up.
 */
package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.result;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.mellator.sytalin.common.activities.EulaActivity;
import com.mellator.sytalin.common.activities.LoginActivity;
import com.mellator.sytalin.common.activities.RegisterActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.adapters.*;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.fragment.*;
import com.mellator.sytalin.common.interfaces.PushFragmentListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.PnrHotelSegment;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.PnrTraveler;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.pro.SytalinPro;
import java.io.File;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/** Every screen of the app opens: each activity of the manifest from its intent, each fragment in its host as the app shows it. */
@RunWith(ServerRunner.class)
public class ScreensTest {

    /** A fragment the app pushes into its host's container (push) or shows as a dialog (show). */
    private record Screen(Class<? extends Activity> host, boolean dialog, Function<FragmentActivity, Fragment> make) {
    }

    /**
     * Each entry is one line naming the screen and what went wrong; an empty list means every
     * screen passed.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * Keyed by simple class name and filled across all screens of the fragment test, so a fragment
     * seen under any host counts for missing().
     */
    private final Set<String> seen = new TreeSet<>();

    @Test
    public void everyActivityOpensFromItsIntent() {
        // Runs once before the loop, so every intent below opens after the same AppFlows setup.
        AppFlows.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        // RegisterActivity and WebViewActivity each appear twice with different extras
        // (RegistrationAction 1 and 2; a launch URL with toolbar options versus inline HTML
        // content) so both ways of starting them are exercised.
        List<Intent> intents = Arrays.asList(AppFlows.launcherIntent(), new Intent(app, EulaActivity.class), new Intent(app, LoginActivity.class),
                new Intent(app, RegisterActivity.class).putExtra("RegistrationAction", 1), new Intent(app, RegisterActivity.class).putExtra("RegistrationAction", 2),
                new Intent(app, SignedInActivity.class),
                new Intent(app, WebViewActivity.class).putExtra("LAUNCH_URL", "https://cdn.provider.example/terms.html").putExtra("TOOLBAR_TITLE", "Terms")
                        .putExtra("ENABLE_JAVASCRIPT", true).putExtra("CLEAR_COOKIES", 1).putExtra("SHOW_REFRESH", 1),
                new Intent(app, WebViewActivity.class).putExtra("LAUNCH_CONTENT", "<p>Content</p>"));
        for (Intent intent : intents) {
            // Any Throwable is caught per intent so one crashing activity does not hide the rest.
            try {
                Activity activity = AppFlows.open(intent);
                settle();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An empty android.R.id.content means the activity started but never set a layout.
                if (content.getChildCount() == 0) failures.add(intent.getComponent().getShortClassName() + ": no content view");
            } catch (Throwable e) {
                // The extras are included so the two RegisterActivity or WebViewActivity entries
                // can be told apart in the report.
                failures.add(intent.getComponent().getShortClassName() + " " + intent.getExtras() + ": " + describe(e));
            }
        }
        // Comparing against "" makes the assertion message list every failure, one per line.
        assertEquals("", String.join("\n", failures));
    }

    @Test
    public void everyFragmentOpensInItsHost() throws Exception {
        AppFlows.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        // Account creation, email verification on the stub server and login must happen in this
        // order, since login comes after the address is verified.
        result(SytalinPro.createSubscriptionAccount(SytalinPro.FunctionTypes.SYTALIN, app, "traveller@example.com", "Secret123!", AppFlows.SUBSCRIPTION_ID, "en"));
        StubServer.start().verifyEmail("traveller@example.com");
        result(SytalinPro.loginWithEmailAndPassword(SytalinPro.FunctionTypes.SYTALIN, app, "traveller@example.com", "Secret123!"));
        // 86400000 ms is one day, so the hotel stay below runs from tomorrow to the day after.
        Date day = new Date(System.currentTimeMillis() + 86400000L);
        // The added PNR gives the later screens a booking to read, for example the Sytalin.getPnrs
        // call passed to the segments fragment.
        result(Sytalin.addPnr(app, new Pnr("", new PnrTraveler[] {new PnrTraveler("Ann", "Lee", "traveller@example.com", "+" + AppFlows.PHONE_NUMBER)},
                new PnrSegment[] {new PnrHotelSegment("Grand Hotel", day, new Date(day.getTime() + 86400000L), "Stockholm", stockholm())})));
        // Each lambda runs inside open() after its host is up, so SDK calls use the host activity
        // as context. A lambda that throws is reported under the host name alone.
        List<Screen> screens = Arrays.asList(
                push(LoginActivity.class, a -> new LoginMultiOptionFragment()),
                push(LoginActivity.class, a -> LoginPasswordFragment.newInstance("traveller@example.com")),
                push(LoginActivity.class, a -> LoginSSOFragment.newInstance()),
                show(LoginActivity.class, a -> new ProminentLocationDisclosureFragment().newInstance()),
                push(RegisterActivity.class, a -> new VerifyEmailFragment()),
                push(RegisterActivity.class, a -> new RegisterPhoneFragment()),
                push(RegisterActivity.class, a -> new RegisterPhoneManualFragment()),
                push(RegisterActivity.class, a -> new RegisterPhoneSMSFragment()),
                push(RegisterActivity.class, a -> new VerifyNumberFragment()),
                push(RegisterActivity.class, a -> new RegisterFormFragment()),
                push(RegisterActivity.class, a -> RegisterFormCreateAccountFragment.newInstance("traveller@example.com", "Secret123!", "Ann", "Lee", "SE")),
                push(RegisterActivity.class, a -> RegisterFormSubIdFragment.newInstance("traveller@example.com", "Secret123!", "", "Ann", "Lee", "SE")),
                push(RegisterActivity.class, a -> new ForgotPasswordFragment()),
                push(RegisterActivity.class, a -> new ForgotPasswordDoneFragment()),
                push(SignedInActivity.class, a -> new FeedFragment()),
                show(SignedInActivity.class, a -> new AssistanceFragment().newInstance(true, null, false)),
                show(SignedInActivity.class, a -> new MoreFragment()),
                push(SignedInActivity.class, a -> new MoreChildProfileFragment().newInstance(false, null)),
                push(SignedInActivity.class, a -> new MoreChildSettingsFragment().newInstance(false, null, null)),
                push(SignedInActivity.class, a -> new MoreChildMessagingFragment()),
                push(SignedInActivity.class, a -> new MoreChildTravelBookingsFragment().newInstance(null)),
                push(SignedInActivity.class, a -> new MoreChildCurrencyFragment()),
                push(SignedInActivity.class, a -> new MoreChildMedicalFragment().newInstance()),
                push(SignedInActivity.class, a -> new MoreChildSupportFragment().newInstance()),
                push(SignedInActivity.class, a -> MoreChild2FacAuthFragment.newInstance()),
                push(SignedInActivity.class, a -> new MoreChildPoiFragment().newInstance(false, false)),
                show(SignedInActivity.class, a -> new PrivacyPopupFragment()),
                show(SignedInActivity.class, a -> new ProminentNotificationDisclosureFragment().newInstance()),
                show(SignedInActivity.class, a -> PoiMedicalFilterFragment.newInstance()),
                show(SignedInActivity.class, a -> PoiAccommodationFilterFragment.newInstance()),
                show(SignedInActivity.class, a -> PoiDiplomaticFilterFragment.newInstance()),
                show(SignedInActivity.class, a -> PoiAxaMedicalFilterFragment.newInstance()),
                show(SignedInActivity.class, a -> new ChooseCountryFragment().newInstance(a, ChooseCountryFragment.ListTypeFilter.REGION_OF_INTEREST, false, false)),
                show(SignedInActivity.class, a -> AssistanceFAQFragment.newInstance(true)),
                show(SignedInActivity.class, a -> new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE)),
                show(SignedInActivity.class, a -> new MoreChildProfileChildAccountUpdatePasswordFragment().newInstance()),
                show(SignedInActivity.class, a -> new MoreChildProfileChildAccountUpdateNameFragment().newInstance(result(SytalinPro.getUserDetails(a)))),
                show(SignedInActivity.class, a -> new MoreChildProfileChildAccountUpdateAddressFragment().newInstance(result(SytalinPro.getUserDetails(a)))),
                show(SignedInActivity.class, a -> new MoreChildProfileChildAccountUpdateWorkFragment().newInstance(result(SytalinPro.getUserDetails(a)))),
                show(SignedInActivity.class, a -> new MoreChildProfileChildAccountUpdatePassportNumberFragment().newInstance(result(SytalinPro.getUserDetails(a)))),
                show(SignedInActivity.class, a -> {
                    // The first custom user field (index 0) is passed along with the details it
                    // came from.
                    SytalinPro.UserDetails user = result(SytalinPro.getUserDetails(a));
                    return new MoreChildProfileChildAccountUpdateCustomFieldFragment().newInstance(user, user.mCustomUserFields.optJSONObject(0));
                }),
                show(SignedInActivity.class, a -> new ChooseLanguageFragment().newInstance(new LanguageAdapter(list(result(Sytalin.getAvailableLanguages(a))), a))),
                show(SignedInActivity.class, a -> new ChooseCurrencyFragment().newInstance(new CurrencyAdapter(list(result(Sytalin.getAvailableCurrencies(a))), a))),
                show(SignedInActivity.class, a -> new ChooseCustomerGroupFragment().newInstance(new CustomerGroupAdapter(list(result(Sytalin.getAvailableCustomerGroups(a))), a))),
                show(SignedInActivity.class, a -> new ChooseNationalityFragment().newInstance(new NationalityProfileAdapter(list(result(Sytalin.getAllNationalities(a, "use_configuration_language"))), a))),
                show(SignedInActivity.class, a -> new ChooseDistanceUnitFragment().newInstance(new DistanceUnitAdapter(list(new String[] {"km", "mi"}), a))),
                show(SignedInActivity.class, a -> new ChooseGenderFragment().newInstance(new GenderAdapter(list(new String[] {"Female", "Male"}), a))),
                show(SignedInActivity.class, a -> {
                    Configuration configuration = result(Sytalin.getConfiguration(a));
                    // The adapter receives both the configuration and a mutable copy of its
                    // allowed tracking methods.
                    return new ChooseTrackingMethodFragment().newInstance(new TrackingMethodAdapter(configuration, list(configuration.mAllowedTrackingMethods), a));
                }),
                show(SignedInActivity.class, a -> FeedFilterFragment.newInstance()),
                show(SignedInActivity.class, a -> new AlertFragment().newInstance(null, result(Sytalin.getIncidentWorldFeed(a))[0], new ArrayList<>(), null, null)),
                push(SignedInActivity.class, a -> new SafetyCheckFragment().newInstance(null, result(Sytalin.getSafetyChecks(a))[0])),
                push(SignedInActivity.class, a -> {
                    // The region preference is written before the fragment is created and
                    // attached, so it is already stored when CountryFragment is shown.
                    Utils.saveStringToPref(a, a.getString(AppResources.string.selectedregion_key), "Sweden");
                    return new CountryFragment();
                }),
                show(SignedInActivity.class, a -> ThreatAssessmentMethodologyFragment.newInstance(true, result(Sytalin.getAvailableRiskCategories(a))[0])),
                show(SignedInActivity.class, a -> AssistanceChildResourcesFragment.newInstance(true, result(Sytalin.getSubscriptionMetaData(a, true)))),
                show(SignedInActivity.class, a -> AssistanceChildEmergencyModeFragment.newInstance(true, result(Sytalin.getAssistanceInformation(a))[0], false)),
                show(SignedInActivity.class, a -> new MedicalConditionItemFragment().newInstance(result(Sytalin.getMedicalConditions(a))[0].getChildrenMedicalConditionNodes()[0])),
                show(SignedInActivity.class, a -> new MedicalMedicationItemFragment().newInstance(result(Sytalin.getMedications(a))[0].getChildrenMedicationNodes()[0])),
                show(SignedInActivity.class, a -> new PointOfInterestFragment().newInstance(result(Sytalin.getPointsOfInterest(a, PointOfInterest.PointOfInterestType.values(), stockholm(), 50000))[0], new LinkedHashMap<>())),
                show(SignedInActivity.class, a -> new PointOfInterestAxaFragment().newInstance(new MedicalProvider())),
                push(SignedInActivity.class, a -> new MoreChildPoiChildPoisAxaFragment().newInstance(false, new ArrayList<>())),
                show(SignedInActivity.class, a -> {
                    TravelBooking booking = result(Sytalin.getTravelBooking(a));
                    return new TravelBookingDetailsFragment().newInstance(booking, booking.getTravelSegments()[0]);
                }),
                show(SignedInActivity.class, a -> {
                    TravelBooking booking = result(Sytalin.getTravelBooking(a));
                    return new MoreChildTravelBookingsChildSegmentsFragment().newInstance(true, false, result(Sytalin.getPnrs(a)), result(Sytalin.getAvailableAirports(a)),
                            result(Sytalin.getAvailableAirlines(a)), result(Sytalin.getAvailableRailwayStations(a)), booking, booking.getTravelSegments()[0]);
                }),
                show(SignedInActivity.class, a -> new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment().newInstance(true, result(Sytalin.getAvailableAirports(a)),
                        result(Sytalin.getAvailableAirlines(a)), result(Sytalin.getAvailableRailwayStations(a)))),
                show(SignedInActivity.class, a -> MoreChildTravelBookingsChildSearchPlaces.newInstance("Departure", true, "", "", stockholm())));
        // Every screen gets a newly opened host, so screens do not share fragment stacks.
        for (Screen screen : screens) open(screen);
        // Must run after all screens, because seen is only complete once every host has been
        // collected.
        missing();
        assertEquals("", String.join("\n", failures));
    }

    private static <T> ArrayList<T> list(T[] items) {
        // Arrays.asList is fixed-size; copying into an ArrayList gives the adapters a list they
        // can add to or remove from.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static Location stockholm() {
        // Used both as the hotel location and as the centre of the 50000 search radius for points
        // of interest.
        Location location = new Location("test");
        location.setLatitude(59.33);
        location.setLongitude(18.06);
        return location;
    }

    private static Screen push(Class<? extends Activity> host, Function<FragmentActivity, Fragment> make) {
        // Pushed screens go into the host through PushFragmentListener.onPush.
        return new Screen(host, false, make);
    }

    private static Screen show(Class<? extends Activity> host, Function<FragmentActivity, Fragment> make) {
        // Shown screens are DialogFragments shown through the host's support fragment manager.
        return new Screen(host, true, make);
    }

    /** Opens the host, pushes or shows the fragment as the app does, and records what failed and every fragment that came up. */
    private void open(Screen screen) {
        // The name is extended only after the fragment is built, so a failure while opening the
        // host or running the lambda is reported with the host name alone.
        String name = screen.host().getSimpleName();
        try {
            // The cast fails with a ClassCastException, recorded below, if the host is not a
            // FragmentActivity.
            FragmentActivity host = (FragmentActivity) AppFlows.open(new Intent(RuntimeEnvironment.getApplication(), screen.host()));
            settle();
            Fragment fragment = screen.make().apply(host);
            name += " > " + fragment.getClass().getSimpleName();
            // Cast failures here (a dialog screen that is not a DialogFragment, a push host that
            // is not a PushFragmentListener) are caught and recorded like any other error.
            if (screen.dialog()) {
                ((DialogFragment) fragment).show(host.getSupportFragmentManager(), "screen");
            } else {
                ((PushFragmentListener) host).onPush(fragment.getClass().getSimpleName(), fragment);
            }
            // Settling again lets the fragment's own requests and delayed posts finish before its
            // state is checked.
            settle();
            View view = fragment.getView();
            // The && binds before ?:, so only a shown DialogFragment whose getShowsDialog() is
            // true is judged by its dialog being non-null and showing. Pushed fragments, and
            // dialog fragments that do not show as a dialog, must instead have a view that
            // isShown().
            if (!fragment.isAdded()) failures.add(name + ": not added");
            else if (screen.dialog() && ((DialogFragment) fragment).getShowsDialog() ? ((DialogFragment) fragment).getDialog() == null || !((DialogFragment) fragment).getDialog().isShowing() : view == null || !view.isShown()) {
                failures.add(name + ": view missing");
            }
            // Everything in the host's fragment manager is collected, not just the opened
            // fragment, so fragments it adds itself also count as seen.
            collect(host.getSupportFragmentManager().getFragments());
        } catch (Throwable e) {
            failures.add(name + ": " + describe(e));
        }
    }

    private void collect(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            // A fragment counts only if it has a view or is a DialogFragment with a dialog; one
            // with neither is skipped along with its children.
            if (fragment.getView() == null && !(fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null)) continue;
            seen.add(fragment.getClass().getSimpleName());
            // Recursing into child fragment managers picks up nested fragments at any depth.
            collect(fragment.getChildFragmentManager().getFragments());
        }
    }

    /** Fragments of the app's fragment package (other than the bases others extend) that never came up. */
    private void missing() throws ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        // The path is relative to the working directory, and each file name without ".java" is
        // loaded as a class in the fragment package.
        for (String file : new File("src/main/java/com/mellator/sytalin/common/fragment").list()) {
            Class<?> c = Class.forName("com.mellator.sytalin.common.fragment." + file.replace(".java", ""));
            // Non-fragment classes and abstract fragments are left out, since neither can be
            // opened as a screen.
            if (Fragment.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) classes.add(c);
        }
        for (Class<?> c : classes) {
            // A concrete fragment that another listed fragment extends directly is treated as a
            // base and exempt; only the direct superclass is checked.
            boolean base = classes.stream().anyMatch(o -> o.getSuperclass() == c);
            if (!base && !seen.contains(c.getSimpleName())) failures.add(c.getSimpleName() + ": never opened");
        }
    }

    /** Runs the main looper until the SDK's requests (AsyncTasks) and what they start have come back, and delayed posts have run. */
    private static void settle() {
        // Two rounds are made so that requests started by callbacks of the first round are also
        // awaited and their results delivered.
        for (int round = 0; round < 2; round++) {
            ServerRunner.awaitRequests();
            // Idling for two seconds of looper time also runs posts delayed by up to that long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    private static String describe(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) e = e.getCause();
        // The first stack frame in a com.mellator class points the report at app code rather than
        // framework internals; without one only the exception text is returned.
        StackTraceElement at = Arrays.stream(e.getStackTrace()).filter(s -> s.getClassName().startsWith("com.mellator")).findFirst().orElse(null);
        return e + (at == null ? "" : " at " + at);
    }
}
