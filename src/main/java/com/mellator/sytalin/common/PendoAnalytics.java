/*
 * Gates the Pendo analytics SDK behind several checks. Every call except the tab helper requires
 * Android 8 or later. Setup and sessions also require a non-empty app key from the build config.
 * Setup additionally needs the network-state or internet permission, and a session needs a
 * registered and subscribed user. SytalinCommon calls setup from onCreate, startSession when the
 * app comes to the foreground and endSession when it goes to the background. A separate helper
 * labels pager tabs with per-page ids by writing them into the tabs' content descriptions.
 */
package com.mellator.sytalin.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.google.android.material.tabs.TabLayout;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import sdk.pendo.io.Pendo;
import sdk.pendo.io.PendoPhasesCallbackInterface;

public class PendoAnalytics {


    /**
     * True if either permission is granted. checkSelfPermission on Context needs API 23, which
     * holds because the only caller, setup, returns early below Android 8.
     */
    private static boolean hasNetworkPermission(Context applicationContext) {
        boolean hasNetwork = (applicationContext.checkSelfPermission( Manifest.permission.ACCESS_NETWORK_STATE ) == PackageManager.PERMISSION_GRANTED);
        hasNetwork = hasNetwork || (applicationContext.checkSelfPermission( Manifest.permission.INTERNET   ) == PackageManager.PERMISSION_GRANTED);

        return hasNetwork;
    }

    /***
     * End pendo analytics session
     */
    public static void endSession() {

        // Not supported below android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Has no key or registration check, so it runs on every move to the background, even when
        // startSession returned early.
        Pendo.endSession();
    }

    /***
     * Initialize pendo analytics
     *
     */
    public static void setup(Context applicationContext) {

        // Not supported below android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String pendoAppKey = (String) BuildConfigHelper.getBuildConfigValue(applicationContext.getApplicationContext(), "pendoAppKey");

        // Null or empty API key, do not setup Pendo
        if(pendoAppKey == null || pendoAppKey.isEmpty()) {
            return;
        }

        // Without either permission, setup is skipped with no report; the key is read a second
        // time for the call, and both init callbacks ignore the outcome.
        if( hasNetworkPermission(applicationContext) ) {
            Pendo.setup(applicationContext,
                        (String) BuildConfigHelper.getBuildConfigValue(applicationContext.getApplicationContext(), "pendoAppKey"),
                        null,
                        new PendoPhasesCallbackInterface() {
                            public void onInitComplete() {
                            }

                            public void onInitFailed() {
                            }
                        });
        }
    }

    /***
     * Set pendo ids as tab content descriptions
     *
     */
    public static void setupPendoIds(PagerAdapter mSectionsPagerAdapter, TabLayout tabs) {
        // Runs on any API level and does not depend on setup. A tab that is null, or whose id from
        // the adapter is null, keeps its current content description. Otherwise that description,
        // which accessibility services announce, is replaced by the id.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // get tab's
            TabLayout.Tab tab = tabs.getTabAt(i);

            String pendoId = mSectionsPagerAdapter.getPendoId(i);
            if(tab != null && pendoId != null) {
                tab.setContentDescription(pendoId);
            }
        }
    }

    /***
     * Start pendo analytics session
     *
     */
    public static void startSession(Context applicationContext) {

        // Not supported below android 8.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String pendoAppKey = (String) BuildConfigHelper.getBuildConfigValue(applicationContext.getApplicationContext(), "pendoAppKey");

        // Null or empty API key, do not send tracking
        if(pendoAppKey == null || pendoAppKey.isEmpty()) {
            return;
        }

        // Do not send tracking if not subscribed and noregistered
        if(!Sytalin.isRegistered(applicationContext) || !Sytalin.isSubscribed(applicationContext)) {
            return;
        }

        // A user who is unregistered, or registered but not subscribed, gets no session. Otherwise
        // the session starts asynchronously once the user details arrive. On failure the error
        // message is fetched and discarded, so no session starts and nothing is reported.
        SytalinPro.getPendoUserDetails( applicationContext )
                .done(new DoneCallback<SytalinPro.PendoUser>() {
                    @Override
                    public void onDone(SytalinPro.PendoUser user) {
                        Pendo.startSession(user.mVisitorId, user.mAccountId, user.mVisitorDataMap, user.mAccountDataMap );
                    }
                })
                .fail (new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        error.getMessage(applicationContext);
                    }
                });
    }
}
