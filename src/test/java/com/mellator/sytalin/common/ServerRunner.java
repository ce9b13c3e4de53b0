/*
 * Runs each test in its own Robolectric sandbox while one StubServer lives outside all sandboxes,
 * so every test talks to the same server, which is reset before each test. beforeTest resets the
 * server and, once Robolectric has set up the sandbox, starts the manifest's content providers;
 * afterTest ends the test through settle. Both calls go through the sandbox's class loader, using
 * the sandbox kept by beforeTest. The static helpers pump the main looper with short real sleeps,
 * so that answers from AsyncTask threads get handled. PATIENCE_MS bounds each wait in wall-clock
 * time.
 */
package com.mellator.sytalin.common;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Looper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.jdeferred.Promise;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import stubserver.StubServer;

/**
 * Robolectric with the SDK's server replacement (stubs/server) running in this JVM: the server's
 * classes stay out of the sandboxes, so every test talks to the same server, reset before each test.
 */
public class ServerRunner extends RobolectricTestRunner {

    public ServerRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Gson is kept out of the sandbox along with the server, so the JsonObject values the
        // server hands back are the same class the test code sees; otherwise the sandbox would
        // load its own copy and casts between the two would fail.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver").doNotAcquirePackage("com.google.gson").build();
    }

    /**
     * Kept from beforeTest because afterTest is not given the sandbox and needs its class loader
     * to run settle.
     */
    private Sandbox sandbox;

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        this.sandbox = sandbox;
        // The reset comes ahead of super.beforeTest, which sets up the test's application, so
        // whatever the application does during setup already meets a clean server.
        StubServer.start().reset();
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Called by name through the sandbox's class loader: the ServerRunner the runner itself
        // uses lies outside the sandbox, and its RuntimeEnvironment would not be the test's. It
        // must come after super.beforeTest, because the application has to exist first.
        sandbox.getRobolectricClassLoader().loadClass(ServerRunner.class.getName()).getMethod("startProviders").invoke(null);
    }

    /** Starts the content providers the manifest declares (Firebase's, androidx.startup's, ...), as Android does when a process starts. */
    public static void startProviders() throws ReflectiveOperationException {
        Context app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Passing the ProviderInfo to create gives each provider the authority and
                // settings the manifest declares.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This would only mean the package manager does not know the app's own package; the
            // test fails.
            throw new AssertionError(e);
        }
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Runs before super.afterTest, while the sandbox's application and looper are still in
            // place.
            sandbox.getRobolectricClassLoader().loadClass(ServerRunner.class.getName()).getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /** Lets requests in flight come back (a short wait with the main looper running). */
    public static void settleBriefly() {
        try {
            // The real sleep gives background threads time to post their results to the main
            // looper; without it, idle could run before anything was posted and the results would
            // be missed.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends a test as its process would end: the screens opened are left, requests still in flight (the SDK's AsyncTasks) are answered, and the SDK's
     * per-process caches (the SDK's preferences, cache folder, feedback, analytics; the app's restrictions;
     * JobIntentService's schedulers; androidx.startup's initialized components) start empty in the next test.
     */
    public static void settle() throws ReflectiveOperationException {
        AppFlows.leave();
        // one ProcessLifecycleOwner a process: it goes to the background, and counts the next test's activities from none
        LifecycleOwner process = ProcessLifecycleOwner.get();
        // Counters go to 0 and pauseSent and stopSent to true, which is the state of a stopped
        // process: the next test's first activity start then counts as the first and dispatches
        // ON_START again.
        for (String field : new String[] {"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            java.lang.reflect.Field f = ProcessLifecycleOwner.class.getDeclaredField(field);
            f.setAccessible(true);
            if (f.getType() == int.class) f.setInt(process, 0); else f.setBoolean(process, true);
        }
        // From RESUMED, the registry passes through ON_PAUSE on its way down to CREATED.
        if (process.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((LifecycleRegistry) process.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        // the process ends with its application: the next test's application is the one that observes it
        process.getLifecycle().removeObserver((androidx.lifecycle.LifecycleObserver) RuntimeEnvironment.getApplication());
        // Caches are cleared only after requests are answered, so a late answer cannot refill a
        // cache that was already emptied.
        awaitRequests();
        for (String field : new String[] {"com.sytalin.sdk.PreferenceStore.preferences", "com.sytalin.sdk.SytalinUtilities.cacheDirectory",
                "com.sytalin.sdk.IncidentFeedback.feedbackByKey", "com.sytalin.sdk.Analytics.analytics", "com.sytalin.sdk.BackgroundIntent.bestLocation",
                "com.sytalin.sdk.BackgroundIntent.previousLocation", "com.mellator.sytalin.common.AppRestrictions.cachedInstance",
                "androidx.startup.AppInitializer.sInstance"}) {
            // Each entry is a class name, then a dot, then a static field name; splitting at the
            // last dot separates them, e.g. "androidx.startup.AppInitializer" and "sInstance".
            int dot = field.lastIndexOf('.');
            java.lang.reflect.Field f = Class.forName(field.substring(0, dot)).getDeclaredField(field.substring(dot + 1));
            f.setAccessible(true);
            f.set(null, null);
        }
        // This map is cleared rather than set to null, so later enqueues find an empty map instead
        // of none.
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    /**
     * How long a wait may take before the test fails. The app's requests and its polling run on real threads and
     * timers, so a slow machine or a long suite only makes them later: a wait fails only when the job never gets there.
     */
    static final long PATIENCE_MS = 180000;

    /** Whether the SDK has requests in flight (its AsyncTasks). */
    public static boolean requestsInFlight() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both the active count and the queue are checked, because a task that is queued but not
        // yet picked up by a thread has an active count of 0.
        return requests.getActiveCount() > 0 || !requests.getQueue().isEmpty();
    }

    /** Runs the main looper until the SDK's requests in flight (AsyncTasks) are answered and handled. */
    public static void awaitRequests() {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        // Ends after five rounds in a row with nothing in flight, each round at least 10 ms, so an
        // answer that starts a further request resets the count. When PATIENCE_MS runs out it just
        // returns and does not fail.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            settleBriefly();
            quiet = requestsInFlight() ? 0 : quiet + 1;
        }
    }

    /**
     * Runs the main looper, its clock 100 ms a round, for the time given or until done holds, not counting the rounds
     * while the SDK's requests are in flight (slow on a slow machine).
     */
    public static void runClock(Duration time, BooleanSupplier done) {
        // The 100 ms counts only for rounds with no requests in flight. For example, runClock of
        // one second needs ten quiet rounds, however many busy rounds come between them. The
        // looper's clock still moves 100 ms in every round, busy or quiet.
        for (long ms = 0; ms < time.toMillis() && !done.getAsBoolean(); ms += requestsInFlight() ? 0 : 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settleBriefly();
        }
    }

    /** Runs the main looper, its clock 100 ms a round, until the condition holds (fails when it never does). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        while (!condition.getAsBoolean()) {
            // Unlike awaitRequests, this one fails on timeout. Each round moves the looper clock
            // 100 ms, so delayed messages and timers fall due.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settleBriefly();
        }
    }

    /** Runs the main looper until the promise is settled (the SDK's requests run on background threads). */
    public static <D, F> Promise<D, F, ?> await(Promise<D, F, ?> promise) {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        // Runs the looper without moving its clock. When time runs out, the promise is returned
        // still pending, and result and failure report that.
        while (promise.isPending() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return promise;
    }

    /** The value a settled promise resolved with (fails on a rejection). */
    public static <D> D result(Promise<D, ?, ?> promise) {
        Object[] out = new Object[2];
        // On a promise that is already settled, jdeferred runs done and fail callbacks at once;
        // the array holds the value because a lambda can only capture effectively final variables.
        await(promise).done(d -> out[0] = d).fail(f -> out[1] = f);
        // The message tells a promise still pending after PATIENCE_MS apart from a rejected one.
        if (!promise.isResolved()) throw new AssertionError("not resolved: " + (promise.isPending() ? "pending" : describe(out[1])));
        @SuppressWarnings("unchecked") D d = (D) out[0];
        return d;
    }

    private static String describe(Object failure) {
        try {
            // Adds getCode() when the failure has one, e.g. an SDK error prints as itself followed
            // by its code. Without getCode the failure is printed alone, and a null failure gives
            // "null" through the RuntimeException branch.
            return failure + " " + failure.getClass().getMethod("getCode").invoke(failure);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return String.valueOf(failure);
        }
    }

    /** The reason a settled promise was rejected with (fails when resolved). */
    public static <F> F failure(Promise<?, F, ?> promise) {
        Object[] out = new Object[1];
        await(promise).fail(f -> out[0] = f);
        if (!promise.isRejected()) throw new AssertionError("not rejected");
        @SuppressWarnings("unchecked") F f = (F) out[0];
        return f;
    }
}
