package com.mellator.sytalin.common;

import static com.mellator.sytalin.common.ServerRunner.result;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import com.mellator.sytalin.common.utils.Utils;
import com.mellator.sytalin.travelsmart.BuildConfig;
import com.sytalin.sdk.Sytalin;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/** How the tests drive the app: started from its launcher as Android starts it, and the states its flows produce. */
public final class AppFlows {

    public static final String SUBSCRIPTION_ID = "SUB-TEST-1";
    public static final String PHONE_NUMBER = "46701234567";

    private AppFlows() {
    }

    /** The MAIN/LAUNCHER intent of the manifest, with any extras given (e.g. a push's). */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        return launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
    }

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Starts the activity an intent names, created, started, resumed and visible. */
    public static Activity open(Intent intent) {
        try {
            screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return screens.get(screens.size() - 1).get();
    }

    /** An opened screen recreated as a rotation recreates it (its state saved, the activity destroyed, a new one restored from the state). */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) return screen.recreate().get();
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Leaves the app at a test's end: every screen opened is paused and stopped, so its timers and polling stop and the process goes to the background. */
    static void leave() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop();
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Follows the activities that start one another from the given one (e.g. the launcher's routing) and returns the last. */
    public static Activity follow(Activity activity) {
        for (int hop = 0; hop < 5; hop++) {
            Activity current = activity;
            ServerRunner.runClock(Duration.ofSeconds(30), () -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) break;
            activity = open(shadowOf(activity).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The app started from its launcher, routed to the screen its state calls for. */
    public static Activity launch() {
        return follow(open(launcherIntent()));
    }

    /**
     * A device (with a battery) registered, subscribed (to an id the test added to the server) and with a verified
     * phone number, with the terms accepted and the app's account, email and phone steps done: what the sign-in flows leave.
     */
    public static void signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        StubServer server = StubServer.start();
        result(Sytalin.registerWithKey(app, BuildConfig.sdkKey));
        server.addSubscription(SUBSCRIPTION_ID);
        result(Sytalin.subscribeWithKey(app, SUBSCRIPTION_ID));
        result(Sytalin.setPhoneNumber(app, "+" + PHONE_NUMBER));
        result(Sytalin.validatePhoneNumberWithCode(app, server.verificationCode(PHONE_NUMBER)));
        Utils.saveBooleanToPref(app, app.getString(AppResources.string.account_info_key), true);
        Utils.saveBooleanToPref(app, app.getString(AppResources.string.skip_email_validation_key), true);
        Utils.saveIntToPref(app, app.getString(AppResources.string.terms_key), app.getResources().getInteger(AppResources.integer.terms_of_service_version));
    }
}
