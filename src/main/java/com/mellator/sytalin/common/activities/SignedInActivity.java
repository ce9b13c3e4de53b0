/*
 * Hosts the signed-in screen. onCreate fetches features and then designs from the SDK, picks the
 * medical or standard layout, applies any cobranding theme, and only after that builds the two
 * bottom bars and the middle assistance button in setupNavigation. Fragments are swapped into one
 * content container, mostly without back stack, and the static selectedMenuItemId records the
 * current tab so repeat taps and programmatic selections do not push a fragment twice. Launch and
 * push intents carry an integer action that handleSignedInAction maps to a screen, and the extra
 * is overwritten with 2 once used. onResume then runs periodic prompts, an update check, a
 * registration check, design-change restarts, the emergency blink and any pending push action, in
 * that order.
 */
package com.mellator.sytalin.common.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.cobranding.Cobranding;
import com.mellator.sytalin.common.databinding.ActivitySignedinBinding;
import com.mellator.sytalin.common.databinding.ActivitySignedinMedicalBinding;
import com.mellator.sytalin.common.fragment.AssistanceFragment;
import com.mellator.sytalin.common.fragment.ChooseCountryFragment;
import com.mellator.sytalin.common.fragment.CountryFragment;
import com.mellator.sytalin.common.fragment.FeedFragment;
import com.mellator.sytalin.common.fragment.HomeFragment;
import com.mellator.sytalin.common.fragment.MoreChild2FacAuthFragment;
import com.mellator.sytalin.common.fragment.MoreChildMessagingFragment;
import com.mellator.sytalin.common.fragment.MoreChildPoiFragment;
import com.mellator.sytalin.common.fragment.MoreChildProfileFragment;
import com.mellator.sytalin.common.fragment.MoreChildSettingsFragment;
import com.mellator.sytalin.common.fragment.MoreChildTravelBookingsFragment;
import com.mellator.sytalin.common.fragment.MoreFragment;
import com.mellator.sytalin.common.fragment.ProminentLocationDisclosureFragment;
import com.mellator.sytalin.common.fragment.ProminentNotificationDisclosureFragment;
import com.mellator.sytalin.common.helpers.ConnectionHandler;
import com.mellator.sytalin.common.interfaces.PushFragmentListener;
import com.mellator.sytalin.common.services.LocalNotification;
import com.mellator.sytalin.common.services.PushData;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.EmergencyStatus;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Implements PushFragmentListener so fragments can ask the activity to swap the content container;
 * onPush and onPushNoBackStack both target the same container id.
 */
public class SignedInActivity extends RootActivity implements
        PushFragmentListener {

    private static final String TAG = "SignedInActivity";

    // Keep track of the selected menu item so we don't run back-to-back fragments
    static int selectedMenuItemId = AppResources.id.action_home;

    // For accessing app designs
    private static SytalinPro.Design[] designs = null;

    // For accessing app features
    private static SytalinPro.Feature[] features = null;

    // Keep track of single clicks
    private long lastClickTime = 0;

    /**
     * Assigned in setupNavigation from whichever binding was inflated, and null until one of the
     * SDK callbacks in onCreate has run. selectFeedItem, selectHomeItem and selectMoreItem use the
     * nav views without a null check, so they need setup to have finished.
     */
    private BottomNavigationView leftNavView;
    private BottomNavigationView rightNavView;
    /**
     * The middle assistance button. Its image also serves as the emergency blink indicator, and
     * the emergency methods null-check it because onResume can reach them before setupNavigation
     * has assigned it.
     */
    private ImageView assistanceButton;

    /**
     * Set from the server design in onCreate. It decides which binding and which root view id are
     * used, and whether the second left tab opens the POI list instead of the feed.
     */
    private boolean medicalMode = false; // Default false
    /**
     * Phase counter for the blink in emergencyModeStart. It cycles 1, 2, 1, 2, so the icon
     * alternates on each tick.
     */
    private int emergencyTickCount = 1;
    /**
     * emergencyModeStart and clearEmergencyMode cancel this timer before replacing or dropping it,
     * so only the newest blink keeps running.
     */
    private CountDownTimer emergencyTimer = null;

    /**
     * Static resume counters, kept across activity recreation within the process. onResume runs
     * the location check when locationCheckCounter is 5 and the notification disclosure when
     * disclosureCheckCounter is 3.
     */
    static int locationCheckCounter = 0;
    static int disclosureCheckCounter = 0;

    /**
     * Only one of binding and medicalBinding is inflated, chosen by medicalMode; the other stays
     * null.
     */
    private ActivitySignedinBinding binding;
    private ActivitySignedinMedicalBinding medicalBinding;
    /**
     * Set by checkForAppUpdate, which runs only on resumes outside the first-start branch. It
     * stays null otherwise, hence the null checks in completeAppUpdate and onDestroy.
     */
    private AppUpdateManager appUpdateManager = null;

    /**
     * Receives progress for the flexible update started in handleUpdateInfo. It is registered just
     * before the flow starts and removed again on a send failure or in onDestroy.
     */
    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState installState) {
            // Only DOWNLOADING and DOWNLOADED are acted on. Other install states pass through
            // without any effect here.
            if (installState.installStatus() == InstallStatus.DOWNLOADING) {
                long bytesDownloaded = installState.bytesDownloaded();
                long totalBytesToDownload = installState.totalBytesToDownload();
                Log.i(TAG, "in-app update DOWNLOADING: " + bytesDownloaded + " bytes of total: " + totalBytesToDownload + " bytes");
            } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                Log.i(TAG, "in-app update DOWNLOAD COMPLETE");
                // Once the package is downloaded, the install waits for the user to press the
                // snackbar's restart action, which calls completeUpdate.
                showUpdateDownloadedSnackbar();
            }
        }

    };

    /**
     * Maps an intent action code to the screen to show: 1 profile, 3 feed, 4 two-factor auth, 5
     * settings, 6 travel bookings, 7 messaging, 8 check-in result, 9 open a URL, 10 a
     * parameter-driven fragment. Any other code shows Home, including 2 and the 0 that
     * Bundle.getInt gives for a missing key. Actions 4, 6, 7, 9 and 10 fall back to Home when
     * their string extra is null.
     */
    private void handleSignedInAction(int action) {
        if (action == 1) { // Profile
            // Home is committed first and then replaced by the profile screen in a second
            // transaction. The content ends on the profile child while the More tab shows as
            // selected.
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            // Select profile menu item
            selectMoreItem();
            // Launch more child
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment moreChildProfileFragment = new MoreChildProfileFragment().newInstance(false, null);
            ft.replace(AppResources.id.content_mainactivty, moreChildProfileFragment);
            // Committed without a back stack entry, like onPushNoBackStack, so Back does not
            // return to the Home committed just before.
            ft.commit();
        } else if (action == 5) { // Settings
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            selectMoreItem();
            // Launch more child
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Same two-step pattern as action 1: Home first, More marked, then the settings child
            // replaces Home.
            Fragment moreChildSettingsFragment = new MoreChildSettingsFragment().newInstance(false, null, null);
            ft.replace(AppResources.id.content_mainactivty, moreChildSettingsFragment);
            ft.commit();
        } else if (action == 7) { // Messaging
            // Launch messaging fragment
            String fragmentParameters = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 7);
            // A null extra means there is no conversation to open. Home is shown instead, and the
            // nav state stays as setupNavigation left it.
            if (fragmentParameters != null) {
                // Hide assistance button to set visible state like onPushNoBackStack does
                assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
                setCheckable(leftNavView, false);
                setCheckable(rightNavView, true);
                // Reflect more menu item selection
                selectedMenuItemId = AppResources.id.action_more;
                // setSelectedItemId behaves like a tap, so onRightNavItemSelected runs with an id
                // equal to selectedMenuItemId. That branch resets it to -1 and returns true, which
                // marks More without opening the More sheet.
                rightNavView.setSelectedItemId(selectedMenuItemId);
                // Launch fragment
                Fragment moreChildMessagingFragment = new MoreChildMessagingFragment().newInstance(fragmentParameters);
                onPushNoBackStack(moreChildMessagingFragment);
            } else {
                onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            }
        } else if (action == 8) { // Check in
            // The boolean extra becomes HomeFragment's check-in success flag.
            boolean isSuccessful = PushData.getSignedInIntentBooleanExtras(getApplicationContext(), getIntent(), 8);
            onPushNoBackStack(HomeFragment.newInstance(designs, features, isSuccessful, null));
        } else if (action == 9) { // URL
            String extraData = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 9);
            // Try open mobile browser
            if (extraData != null) {
                // Any failure to start a browser, such as no app handling the URI, is swallowed,
                // and Home is still shown below.
                try {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(extraData));
                    startActivity(browser);
                } catch (Exception e) {
                    // Do nothing
                }
            }
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
        } else if (action == 10) { // Parameters
            String extraData = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 10);
            if (extraData != null) {
                // Launch apropriate fragment with parameters
                Fragment fr = PushData.getPushUriFragment(designs, features, extraData);
                if (fr != null) {
                    onPushNoBackStack(fr);
                } else {
                    onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
                }
            } else {
                onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            }
        } else if (action == 3) { // Feed
            // Hide assistance button to set visible state
            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
            setCheckable(leftNavView, true);
            setCheckable(rightNavView, false);
            // Reflect feed menu item selection
            selectedMenuItemId = AppResources.id.action_feed;
            // The left listener sees the same id already recorded and returns without pushing, so
            // only the FeedFragment below is shown.
            leftNavView.setSelectedItemId(selectedMenuItemId);
            // Launch feed fragment
            String fragmentParameters = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 3);
            // Unlike actions 4, 6 and 7, the feed fragment is created even when the extra is null.
            Fragment alertFragment = new FeedFragment().newInstance(fragmentParameters);
            onPushNoBackStack(alertFragment);
        } else if (action == 6) { // Flight reminder
            // Launch Flight bookings fragment
            String fragmentParameters = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 6);
            if (fragmentParameters != null) {
                // Hide assistance button to set visible state
                assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
                setCheckable(leftNavView, false);
                setCheckable(rightNavView, true);
                // Reflect more item selection
                selectedMenuItemId = AppResources.id.action_more;
                // Same programmatic More selection as action 7, absorbed by the equal-id branch of
                // onRightNavItemSelected.
                rightNavView.setSelectedItemId(selectedMenuItemId);
                // Launch Travel bookings fragment
                Fragment flightRemindersFragment = new MoreChildTravelBookingsFragment().newInstance(fragmentParameters);
                onPushNoBackStack(flightRemindersFragment);
            } else {
                onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            }
        } else if (action == 4) { // SMS 2F auth
            String fragmentParameters = PushData.getSignedInIntentStringExtras(getApplicationContext(), getIntent(), 4);
            if (fragmentParameters != null) {
                // Hide assistance button to set visible state
                assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
                setCheckable(leftNavView, false);
                setCheckable(rightNavView, true);
                // Show 2F Auth dialog
                selectedMenuItemId = AppResources.id.action_more;
                rightNavView.setSelectedItemId(selectedMenuItemId);
                // The extra is only tested for null; the two-factor fragment itself receives no
                // parameters.
                Fragment more2ChildMessagingFragment = new MoreChild2FacAuthFragment().newInstance();
                onPushNoBackStack(more2ChildMessagingFragment);
            } else {
                onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            }
        } else { // Default starting point
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
        }
    }

    // Show dialog with single button (ok)
    private static void showSettingsDialog(final Context context, String infoTitle, String infoText, Boolean isWith3GLocationEvent, Boolean isWithLocation) {
        // The dialog is not cancelable, so the only way out is OK, which may then open a settings
        // screen.
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, AppResources.style.AppCompatAlertDialogStyle);
        builder.setTitle(infoTitle);
        builder.setMessage(infoText);
        builder.setCancelable(false);
        builder.setPositiveButton(AppResources.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // isWithLocation wins over isWith3GLocationEvent. Both calls in this file
                        // pass false for the latter, so OK opens the location settings or nothing.
                        if (isWithLocation) {
                            Intent mainIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(mainIntent);
                        } else if (isWith3GLocationEvent) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI with this app's package name selects the app's own
                            // details page in system settings.
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    }
                });
        // Shown at once on the passed context, so callers must pass a context that can host a
        // dialog, as the activity does in onResume.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Called from the snackbar restart action after a flexible update has downloaded.
     * completeUpdate installs the package and restarts the app.
     */
    private void completeAppUpdate(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * Shows the location disclosure only when missing permissions remain after Utils filters the
     * SDK's list. An empty result means nothing to ask, and a null manager skips the dialog.
     */
    private static void showLocationDisclosure(FragmentManager fragmentManager, Context context) {
        if (Utils.getSMSAndPhoneStateFilteredPermissions(Sytalin.getMissingPermissions(context)).length > 0) {
            if (fragmentManager != null) {
                ProminentLocationDisclosureFragment fragment = new ProminentLocationDisclosureFragment().newInstance();
                fragment.show(fragmentManager, "prominent_location_disclosure");
            }
        }
    }

    /**
     * Finds the first fragment whose class is exactly HomeFragment and asks it to refresh its
     * track lock. Subclasses do not match, and if Home is not attached nothing happens.
     */
    public void updateTrackLock() {
        // Check if we need to set tracklock on home fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // getFragments includes dialog fragments shown on this manager, so the loop also walks
        // past any open sheets.
        for (Fragment fragment : fragments) {
            if (fragment.getClass().equals(HomeFragment.class)) {
                final HomeFragment homeFragment = (HomeFragment) fragment;
                homeFragment.setTrackLock(getApplicationContext());
                break;
            }
        }
    }

    /**
     * Resize nav icons to be bigger and easier to select
     *
     * @param navView BottomNavigationView
     */
    private void resizeNavIcons(BottomNavigationView navView) {
        // Relies on the first child of the navigation view being its menu view, as the material
        // library lays it out.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // The icon view is looked up by the material library's own id inside each item view.
            final View iconView = menuView.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Converts 46 dp to pixels for the screen density, e.g. 46 × 2.0 = 92 px on a
            // density-2 screen. The int cast drops any fraction.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * A download already finished earlier takes priority and shows the restart snackbar regardless
     * of the weekly limit. Otherwise a flexible update starts only if the check is due, an update
     * is available, the flexible type is allowed and the staleness days are known.
     */
    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.i(TAG, "in-app already DOWNLOAD COMPLETE");
            showUpdateDownloadedSnackbar();
        } else if (isUpdateCheckDue() && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            Log.i(TAG, "in-app UPDATE_AVAILABLE");
            // clientVersionStalenessDays is nullable, so it is checked before unboxing, once in
            // the condition and again after reading it into a local.
            if (appUpdateInfo.clientVersionStalenessDays() != null &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Integer clientVersionStalenessDays = appUpdateInfo.clientVersionStalenessDays();
                // Any non-negative staleness passes, so in practice a known staleness value is
                // enough to start the flow.
                if (clientVersionStalenessDays != null && clientVersionStalenessDays >= 0) {
                    Log.i(TAG, "in-app START UPDATE");
                    // Save update check time
                    Utils.saveLongToPref(getApplicationContext(), getString(AppResources.string.in_app_update_lastcheck_time_key), new Date().getTime());
                    // Registered before the flow starts so no progress callback is missed; it is
                    // removed again if the flow cannot be sent.
                    appUpdateManager.registerListener(installStateListener);
                    AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
                    // Must match the 102 checked in onActivityResult.
                    int REQUEST_CODE = 102;
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this, options, REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        // On a send failure no flow runs, and the saved check time still holds off
                        // the next attempt for a week.
                        Log.e(TAG, "in-app REQUEST_CODE SendIntentException ERROR");
                        appUpdateManager.unregisterListener(installStateListener);
                    }
                }
            }
        }
    }

    // Handle left bottom navigation item selection
    private boolean onLeftNavItemSelected(MenuItem item) {
        // Every left tap first marks the left bar as the checked one and clears checks on the
        // right, even a repeat tap that pushes nothing.
        int id = item.getItemId();
        assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        setCheckable(leftNavView, true);
        setCheckable(rightNavView, false);
        if (id == AppResources.id.action_home) { // Home
            // A repeat tap on the current tab returns true with no new fragment or analytics
            // event. This also absorbs the callback from programmatic setSelectedItemId calls.
            if (selectedMenuItemId != id) {
                selectedMenuItemId = id;
                Sytalin.addAnalytics(getApplicationContext(), "home.open", new JSONObject());
                onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
            } else {
                return true;
            }
        } else if (id == AppResources.id.action_feed) { // Feed
            if (selectedMenuItemId != id) {
                selectedMenuItemId = id;
                // In medical mode, the second left tab opens the POI list instead of the feed.
                if (medicalMode) {
                    Sytalin.addAnalytics(getApplicationContext(), "poi.open", new JSONObject());
                    onPushNoBackStack(new MoreChildPoiFragment().newInstance(false, false));
                } else {
                    // Each branch logs its own analytics event name, so the event reflects which
                    // screen actually opened.
                    Sytalin.addAnalytics(getApplicationContext(), "alert.local.open", new JSONObject());
                    onPushNoBackStack(new FeedFragment());
                }
            } else {
                return true;
            }
        } else { // Home
            // An unknown id falls back to Home. setSelectedItemId re-enters this listener with the
            // recorded id and hits the repeat branch, so Home is pushed only once, below.
            selectedMenuItemId = AppResources.id.action_home; // Update selection to keep everything in sync
            leftNavView.setSelectedItemId(selectedMenuItemId);
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
        }
        return true;
    }

    /**
     * Shown only while LocalNotification reports the push channel as disabled. The channel id must
     * match the one created in initFirstTimeSetup.
     */
    private static void showNotificationDisclosure(FragmentManager fragmentManager, Context context) {
        if (!LocalNotification.isNotificationChannelEnabled(context, "push_notification_channel")) {
            ProminentNotificationDisclosureFragment fragment = new ProminentNotificationDisclosureFragment().newInstance();
            fragment.show(fragmentManager, "prominent_notification_disclosure");
        }
    }

    /**
     * Looks up a theme by the cobranding key taken from the designs. A null magicString, a key
     * missing from the scheme map or a null theme id leaves the current theme. onCreate calls it
     * before setContentView, because a theme set later does not restyle views already inflated.
     */
    private void applyCobrandingTheme(SytalinPro.Design[] designs) {
        String magicString = Utils.getDesignCobrandingMagicString(designs);
        if (magicString != null) {
            Map<String, Integer> colorSchemeMap = Cobranding.initCobrandingColorSchemeFactory();
            // The map comes from Cobranding's factory on each call, so the key set is whatever
            // that factory returns.
            if (colorSchemeMap.containsKey(magicString)) {
                Integer themeId = colorSchemeMap.get(magicString);
                if (themeId != null) {
                    setTheme(themeId);
                }
            }
        }
    }

    // Handle right bottom navigation item selection
    private boolean onRightNavItemSelected(MenuItem item) {
        // Country and More share the right bar. The More item opens a sheet rather than a
        // fragment, so its checked state is shown only when code sets it, through selectMoreItem
        // or a push action.
        int id = item.getItemId();
        if (id == AppResources.id.action_country) { // Country
            if (selectedMenuItemId != id) { // Don't run back to back fragments
                selectedMenuItemId = id;
                Sytalin.addAnalytics(getApplicationContext(), "country.open", new JSONObject());
                // With no saved region, the chooser dialog is shown instead of the country screen.
                // selectedMenuItemId already holds the country id, so a second tap returns early.
                String savedCountry = Utils.getStringFromPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.selectedregion_key));
                if (savedCountry == null || savedCountry.isEmpty()) {
                    // The chooser is a dialog, so the content container keeps whatever fragment it
                    // showed before.
                    final ChooseCountryFragment dialogFragment = new ChooseCountryFragment().newInstance(getApplicationContext(), ChooseCountryFragment.ListTypeFilter.REGION_OF_INTEREST, false, false);
                    dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
                } else {
                    onPushNoBackStack(new CountryFragment());
                }
            } else {
                return true;
            }
        } else if (id == AppResources.id.action_more) { // More
            // Prevent duplicate more menu clicks
            if (selectedMenuItemId != id) {
                // lastClickTime is shared with the assistance button and selectAssistanceItem.
                // Each tap moves it, even a suppressed one, so taps 800 ms apart open the sheet
                // only on the first tap.
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - lastClickTime > 1000) {
                    MoreFragment moreFragment = new MoreFragment();
                    // The More sheet is a dialog fragment, so the current tab's content stays
                    // underneath it.
                    moreFragment.show(getSupportFragmentManager(), moreFragment.getTag());
                }
                lastClickTime = currentTime;
                // Returning false keeps the nav from checking More and leaves selectedMenuItemId
                // unchanged, so the underlying tab's id still guards repeat taps.
                return false; // don't reflect selection on nav
            } else {
                // Reset last more selection
                selectedMenuItemId = -1;
                return true;
            }
        } else { // Home
            // The left listener runs from setSelectedItemId with the id already recorded and
            // returns without pushing, so Home is pushed only once, here.
            selectedMenuItemId = AppResources.id.action_home; // Update selection to Home to keep everything in sync
            setCheckable(leftNavView, true);
            setCheckable(rightNavView, false);
            leftNavView.setSelectedItemId(selectedMenuItemId);
            onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
        }
        // Reached by the Country branch and the fallback branch: the right bar is marked checked
        // and the left unchecked.
        assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        setCheckable(leftNavView, false);
        setCheckable(rightNavView, true);
        return true;
    }

    /**
     * Check location settings
     *
     * @param fragmentManager
     * @param context
     * @param isCheckIn
     * @return Boolean true on success and false otherwise
     */
    public static boolean checkLocationAndService(FragmentManager fragmentManager, Context context, Boolean isCheckIn) {
        // Returns true only when the service preference is on, device location is enabled and
        // location permission is granted. For check-in, foreground permission is enough; otherwise
        // the always permission is also needed. Each false result shows exactly one dialog, either
        // the settings dialog or the disclosure.
        boolean isServiceEnabled = Utils.getBooleanFromPref(context, context.getString(AppResources.string.service_key));
        if (isServiceEnabled) {
            // The device location switch is checked before the app's permissions, so a user with
            // both missing sees the settings dialog first.
            if (!Utils.locationServicesSettingGranted(context)) {
                String infoTitle = context.getString(AppResources.string.infodialog_title);
                String infoText = context.getString(AppResources.string.location_service_disabled_confirm_text);
                if (isCheckIn) {
                    infoTitle = context.getString(AppResources.string.home_checkin_button_failed);
                    infoText = context.getString(AppResources.string.location_service_disabled_confirm_text_checkin);
                }
                // The last argument true makes OK open the system location settings.
                showSettingsDialog(context, infoTitle, infoText, false, true);
                return false;
            } else if (!Utils.locationPermissionGranted(context)) {
                // Both the missing-foreground and the missing-always cases show the same
                // disclosure dialog.
                showLocationDisclosure(fragmentManager, context);
                return false;
            } else if (!Utils.locationAlwaysPermissionGranted(context)) {
                if (isCheckIn) {
                    return true; // Location permission without always access is enough for check in
                } else {
                    showLocationDisclosure(fragmentManager, context);
                    return false;
                }
            } else {
                return true;
            }
        } else { // Inform user about disabled service
            String infoTitle = context.getString(AppResources.string.infodialog_title);
            String infoText = context.getString(AppResources.string.service_disabled_confirm_text);
            if (isCheckIn) {
                infoTitle = context.getString(AppResources.string.home_checkin_button_failed);
                infoText = context.getString(AppResources.string.service_disabled_confirm_text_checkin);
            }
            // Both flags are false, so OK only closes the dialog.
            showSettingsDialog(context, infoTitle, infoText, false, false);
            return false;
        }
    }

    /**
     * Save default user preferences on first time app start
     */
    private void saveDefaultPreferences() {
        // Switches consent and service on, chooses precise tracking, and stores false under the
        // first-time key, the key onResume passes to checkFirstTimeStart.
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.consent_to_service_key), true);
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.service_key), true);
        // Exact positioning enabled by default
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.exact_positioning_key), true);
        Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.tracking_method_key), Configuration.TrackingMethod.PRECISE.name());
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.firsttimestart_key), false);
    }

    // Handle launch from push notification
    private void handleLaunchIntent() {
        // Called only from setupNavigation, after the nav views exist.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 for a missing key, which reaches the Home default just like 2.
            int action = extras.getInt(this.getString(AppResources.string.signedin_action));
            // Handled here once; a later onResume must not replay it.
            getIntent().putExtra(this.getString(AppResources.string.signedin_action), 2);
            handleSignedInAction(action);
        } else {
            // An intent without extras is a plain start on Home.
            handleSignedInAction(2);
        }
    }

    // Redirect intent for active app
    private void reRouteIntentExtras() {
        // Route intent with action and related extras to apropriate article
        try {
            Bundle extras = getIntent().getExtras();
            // Before setupNavigation there is no content view yet: handleLaunchIntent routes the intent then.
            if (extras == null || assistanceButton == null) {
                return;
            }
            // Only actions 3, 4 and 6 to 10 are replayed while the app is running. Codes 1 and 5,
            // and the consumed marker 2, are ignored, so the current screen stays.
            int action = extras.getInt(this.getString(AppResources.string.signedin_action));
            if (action == 3
                    || action == 4
                    || action == 6
                    || action == 7
                    || action == 8
                    || action == 9
                    || action == 10) {
                // Marked consumed before dispatch, so a later resume does not repeat it even if
                // dispatch throws into the catch below.
                getIntent().putExtra(this.getString(AppResources.string.signedin_action), 2);
                handleSignedInAction(action);
            }
        } catch (Exception ignored) {
        }
    }

    private void clearEmergencyMode() {
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.emergency_mode_activated), false);
        // Cancels the running blink; the field keeps the stopped timer until emergencyModeStart
        // replaces it.
        if (emergencyTimer != null) {
            emergencyTimer.cancel();
        }
        if (assistanceButton != null) {
            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        }
    }

    private void checkForAppUpdate() {
        // Creates a new manager on each call. The update info arrives asynchronously, and only the
        // success path is handled, so a failed lookup does nothing.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // handleUpdateInfo runs on the activity, so it can start the flow with this activity as
        // the host.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(appUpdateInfo));
    }

    /**
     * Check if update should be checked for
     *
     * @return boolean true if needed
     */
    private boolean isUpdateCheckDue() {
        // Check if time elapsed since last check is greater than 1 week
        long currentTime = new Date().getTime();
        // Read from the value saved in handleUpdateInfo when a flow was last started.
        long lastUpdateCheckTime = Utils.getLongFromPref(getApplicationContext(), getString(AppResources.string.in_app_update_lastcheck_time_key));
        // Get difference in milliseconds
        long differenceInMilliseconds = currentTime - lastUpdateCheckTime;
        // Turn the difference between the times into days
        long differenceInDays = TimeUnit.MILLISECONDS.toDays(differenceInMilliseconds);
        // toDays truncates, so the check is due only after at least 8 whole days: 7 days 23 hours
        // gives 7 and false, while 8 days gives true.
        return differenceInDays > 7;
    }

    /**
     * Public static helper used by both listeners. Toggling checkability for every item is how the
     * activity shows which of the two bars holds the selection.
     */
    public static void setCheckable(BottomNavigationView bottomNavigationView, boolean isCheckable) {
        Menu menu = bottomNavigationView.getMenu();
        // Applies to every item in the menu, so a bar is either wholly checkable or wholly not.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setCheckable(isCheckable);
        }
    }

    private void showUpdateDownloadedSnackbar() {
        // Anchored on whichever root view was inflated. LENGTH_INDEFINITE keeps it on screen until
        // the user acts or it is replaced.
        Snackbar snackbar = Snackbar.make(
                findViewById(medicalMode ? AppResources.id.activity_signedin_medical : AppResources.id.activity_signedin),
                getString(AppResources.string.app_update_downloaded),
                Snackbar.LENGTH_INDEFINITE);
        // The action label is the restart string, and pressing it hands off to completeAppUpdate.
        snackbar.setAction(AppResources.string.app_restart, (view) -> completeAppUpdate(view));
        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), AppResources.color.colorPrimaryDark));
        snackbar.show();
    }

    /**
     * Setup navigation elements
     */
    private void setupNavigation() {
        // Prepare navigation elements based on mode
        leftNavView = medicalMode ? medicalBinding.bottomnavLeft :
                binding.bottomnavLeft;
        // The assistance button comes from the same binding as both bars, so all three views
        // belong to the inflated layout.
        assistanceButton = medicalMode ? medicalBinding.bottomnavMiddle :
                binding.bottomnavMiddle;
        rightNavView = medicalMode ? medicalBinding.bottomnavRight :
                binding.bottomnavRight;

        // Resize nav icons
        resizeNavIcons(leftNavView);
        // Reflect home button selection
        leftNavView.setSelectedItemId(AppResources.id.action_home);
        // Set before the listener is attached, so the setSelectedItemId above does not go through
        // onLeftNavItemSelected.
        selectedMenuItemId = AppResources.id.action_home;

        // The listener's return value decides whether the tapped item is shown as selected.
        leftNavView.setOnItemSelectedListener(item -> onLeftNavItemSelected(item));

        // Opens the assistance sheet with medical mode false regardless of layout, using the same
        // lastClickTime debounce as More. selectAssistanceItem is the variant that passes a mode.
        assistanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - lastClickTime > 1000) {
                    Sytalin.addAnalytics(getApplicationContext(), "assistance.open", new JSONObject());
                    AssistanceFragment assistanceFragment = new AssistanceFragment().newInstance(true, designs, false);
                    assistanceFragment.show(getSupportFragmentManager(), "assistance");
                }
                lastClickTime = currentTime;
            }
        });

        // Resize nav icons
        resizeNavIcons(rightNavView);
        // The right bar starts unchecked, so only Home appears selected.
        setCheckable(rightNavView, false);

        // Attached after the initial checked state is set, so setup itself triggers no right-bar
        // callback.
        rightNavView.setOnItemSelectedListener(item -> onRightNavItemSelected(item));

        // Runs last, once both bars and the button exist, because handleSignedInAction uses all
        // three.
        handleLaunchIntent();
    }

    /**
     * Show disclaimer msg if needed
     *
     * @param context This context reference
     */
    @SuppressWarnings("deprecation")
    void showPoiDisclaimer(final Context context) {
        // The dialog is not cancelable, and its text comes from Utils.readDisclaimerText.
        // initFirstTimeSetup calls it once, when the integer resource is 1.
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, AppResources.style.AppCompatAlertDialogStyle);
        builder.setTitle(AppResources.string.poi_disclamer);
        builder.setMessage(Utils.readDisclaimerText(context));
        builder.setCancelable(false);
        builder.setPositiveButton(AppResources.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Save English as default language code if no language code is saved
        String savedLanguageCode = Utils.getStringFromPref(newBase, newBase.getString(AppResources.string.default_language_code_key));
        if (savedLanguageCode == null || savedLanguageCode.isEmpty()) {
            Utils.saveStringToPref(newBase, newBase.getString(AppResources.string.default_language_code_key), "en");
        }
        super.attachBaseContext(newBase);
    }

    // Check if emergency active
    public void checkEmergencyActive() {
        // Skips the network call unless the stored emergency flag is set and the device is online.
        // When the call is made, only the first returned status decides the outcome.
        if (Utils.getBooleanFromPref(getApplicationContext(), getString(AppResources.string.emergency_mode_activated)) && Utils.isOnline(getApplicationContext())) {
            // The result arrives asynchronously, possibly after reRouteIntentExtras and
            // handleResume have run.
            Sytalin.getEmergencyStatus(getApplicationContext())
                    .done(new DoneCallback<EmergencyStatus[]>() {
                        @Override
                        public void onDone(EmergencyStatus[] statuses) {
                            // Check if emergency is still active, report if it is, dismiss if not
                            if (statuses.length > 0) {
                                // Active and unresolved restarts the blink with the remaining
                                // minutes; anything else, or an empty list, clears the mode.
                                if (statuses[0].isActive(getApplicationContext()) && !statuses[0].getResolved()) {
                                    emergencyModeStart(statuses[0].getMinutesLeft(getApplicationContext()));
                                } else {
                                    clearEmergencyMode();
                                }
                            } else {// Emergency not active anymore
                                clearEmergencyMode();
                            }
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            // A failed lookup leaves the stored flag and the current timer as they
                            // are.
                            Log.e(TAG, "getEmergencyStatus failed: " + error.getMessage(getApplicationContext()));
                        }
                    });
        }
    }

    public void emergencyModeStart(int minutesLeft) {
        // Put emergency activation time to prefs
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.emergency_mode_activated), true);
        if (emergencyTimer != null) {
            emergencyTimer.cancel();
        }
        if (assistanceButton != null) {
            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        }

        // Reset so that each new timer starts on the unselected image.
        emergencyTickCount = 1;
        // Blink the assistance button while emergency is active
        emergencyTimer = new CountDownTimer(minutesLeft * 60 * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Trace from 1: a tick reads 1 and stores 2. The next tick reads 2 and stores 3,
                // and 3 % 3 is 0, so it goes back to 1. The image therefore alternates between
                // unselected and selected every second.
                int tickCount = emergencyTickCount++;
                if (assistanceButton != null) {
                    switch (tickCount) {
                        case 1:
                            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
                            break;
                        case 2:
                            assistanceButton.setImageResource(AppResources.drawable.assistance);
                            break;
                    }
                }
                emergencyTickCount %= 3;
                if (emergencyTickCount == 0) {
                    emergencyTickCount = 1;
                }
            }

            @Override
            public void onFinish() {
                // When the time runs out, the icon is left unselected.
                if (assistanceButton != null) {
                    assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
                }
            }
        }.start();
    }

    /**
     * Called only from the first-start branch of onResume.
     */
    void initFirstTimeSetup() {
        saveDefaultPreferences();
        // Show POI disclamer dialog
        if (getResources().getInteger(AppResources.integer.show_poi_disclaimer) == 1) {
            showPoiDisclaimer(this);
        }
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Create notifications channels
        LocalNotification.createNotificationChannel("push_notification_channel", "Push Notifications", mNotificationManager, false);
        LocalNotification.createNotificationChannel("location_notification_channel", "Location Notifications", mNotificationManager, true); // Mute location notifications
        // Show always location disclosure dialog and check location service state
        locationCheckCounter = 5;
        disclosureCheckCounter = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code handleUpdateInfo passes to startUpdateFlowForResult; only a
        // result other than OK is logged.
        if (requestCode == 102 && resultCode != Activity.RESULT_OK) {
            Log.e(TAG, "In-App Update flow failed or canceled! Result code: " + resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is chosen only after two chained SDK calls, features first and then designs.
        // Until one of the callbacks below runs, there is no content view and the nav fields are
        // null.
        super.onCreate(savedInstanceState);
        PendoAnalytics.startSession(getApplicationContext());
        // Started before the SDK calls and not tied to any field here.
        new ConnectionHandler(this).execute();

        final SignedInActivity activity = this;
        SytalinPro.getFeatures(getApplicationContext())
                .done(new DoneCallback<SytalinPro.Feature[]>() {
                    @Override
                    public void onDone(SytalinPro.Feature[] f) {
                        // Stored in static fields that every fragment factory call in this class
                        // reads.
                        features = f;
                        SytalinPro.getDesign(getApplicationContext())
                                .done(new DoneCallback<SytalinPro.Design[]>() {
                                    @Override
                                    public void onDone(SytalinPro.Design[] d) {
                                        designs = d;
                                        // Prepare correct main view based on design from server
                                        medicalMode = Utils.hasDesignFeature(designs, SytalinPro.DesignType.MODE, "medicalpoi");
                                        // The theme is set before inflating, so the chosen layout
                                        // is inflated with it.
                                        applyCobrandingTheme(designs);
                                        if (medicalMode) {
                                            // Inflated from the activity's layout inflater, then
                                            // set as the content view before setupNavigation reads
                                            // its children.
                                            medicalBinding = ActivitySignedinMedicalBinding.inflate(getLayoutInflater());
                                            RelativeLayout relativeLayout2 = medicalBinding.getRoot();
                                            activity.setContentView(relativeLayout2);
                                        } else {
                                            binding = ActivitySignedinBinding.inflate(getLayoutInflater());
                                            RelativeLayout relativeLayout1 = binding.getRoot();
                                            activity.setContentView(relativeLayout1);
                                        }
                                        activity.setupNavigation();
                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error error) {
                                        Log.e(TAG, "Sytalin.Pro getDesign failed: " + error.getMessage(getApplicationContext()));
                                        // Fallback to showing home fragment
                                        binding = ActivitySignedinBinding.inflate(getLayoutInflater());
                                        RelativeLayout relativeLayout1 = binding.getRoot();
                                        activity.setContentView(relativeLayout1);
                                        activity.setupNavigation();
                                    }
                                });
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e(TAG, "Sytalin.Pro getFeatures failed: " + error.getMessage(getApplicationContext()));
                        // If features fail, the design call is never made, and the standard layout
                        // is used with both static arrays left unchanged.
                        binding = ActivitySignedinBinding.inflate(getLayoutInflater());
                        RelativeLayout relativeLayout1 = binding.getRoot();
                        activity.setContentView(relativeLayout1);
                        activity.setupNavigation();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the blink so the timer stops updating the button once the activity is gone.
        super.onDestroy();
        if (emergencyTimer != null) {
            emergencyTimer.cancel();
        }
        if (assistanceButton != null) {
            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        }

        if (appUpdateManager != null) {
            // Removes the install listener that handleUpdateInfo may have registered on this
            // manager.
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent lets the next onResume's reRouteIntentExtras see a new
            // push action while the activity is already running.
            setIntent(intent);
        }
    }

    // Push fragment to fragment stack
    @Override
    public void onPush(String tag, Fragment fragment) {
        // The back stack entry is named by tag, so Back returns to the fragment replaced here.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.addToBackStack(tag);
        ft.replace(AppResources.id.content_mainactivty, fragment);
        ft.commit();
    }

    // Replace current fragment without adding to back stack
    @Override
    public void onPushNoBackStack(Fragment fragment) {
        // Used for tab switches and push targets, so Back does not step through earlier tabs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(AppResources.id.content_mainactivty, fragment);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On first start, only the notification disclosure and the default setup run; the
        // counters, location check and update check begin on later resumes.
        if (Utils.checkFirstTimeStart(getApplicationContext(), getString(AppResources.string.firsttimestart_key))) {
            // Show prominent disclosure if notifications are disabled
            showNotificationDisclosure(getSupportFragmentManager(), this);
            // Initialize default preferences and local notification channel settings on first time start
            initFirstTimeSetup();
        } else {
            // From the values initFirstTimeSetup leaves (5 and 0), the location check runs on the
            // next resume and then every fifth one, and the disclosure every third one once its
            // counter reaches 3. In a new process both counters start at 0, so they first fire on
            // the sixth and fourth resumes.
            if (locationCheckCounter == 5) {
                // Check location service and permissions
                checkLocationAndService(getSupportFragmentManager(), this, false);
                locationCheckCounter = 0;
            }
            if (disclosureCheckCounter == 3) {
                // Check if notification enabled
                showNotificationDisclosure(getSupportFragmentManager(), this);
                disclosureCheckCounter = 0;
            }
            locationCheckCounter++;
            disclosureCheckCounter++;
            // Check for in-app update
            checkForAppUpdate();
        }
        // Check if registered/activated
        if (!Sytalin.isRegistered(getApplicationContext())) {
            // Not registered/logged in, restart the app
            Context context = getApplicationContext();
            // Not registered: relaunch the launcher activity in a new, cleared task and close this
            // one. setFlags with NO_HISTORY replaces any flags already on the intent, and the
            // other flags are added after it.
            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getApplicationInfo().packageName);
            // Without a launch intent there is nothing to restart, so the activity just closes.
            if (i == null) {
                finish();
                return;
            }
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        // Designs are refetched on each resume. A changed mode or cobranding string is saved and
        // the app relaunched, so the layout and theme chosen in onCreate follow it; the first
        // value seen is only stored.
        SytalinPro.getDesign(getApplicationContext())
                .done(new DoneCallback<SytalinPro.Design[]>() {
                    @Override
                    public void onDone(SytalinPro.Design[] d) {
                        designs = d;
                        for (SytalinPro.Design design : d) {
                            design.toString();
                            // Restart app when mode design changes
                            if (design.mDesignType == SytalinPro.DesignType.MODE || design.mDesignType == SytalinPro.DesignType.CHUBB_MODE) {
                                if (design.getDataString() != null) {
                                    String savedDesign = Utils.getStringFromPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_mode_key));
                                    // With nothing stored yet, the value is saved without a
                                    // restart, since the current layout was built from the same
                                    // design fetch.
                                    if (savedDesign != null && !savedDesign.isEmpty()) {
                                        if (!savedDesign.equals(design.getDataString())) {
                                            // Save current mode design
                                            Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_mode_key), design.getDataString());
                                            // Restart
                                            Context context = getApplicationContext();
                                            Intent i = context.getPackageManager()
                                                    .getLaunchIntentForPackage(context.getApplicationInfo().packageName);
                                            // Same fallback as the registration check: without a
                                            // launch intent, the activity only finishes.
                                            if (i == null) {
                                                finish();
                                                return;
                                            }
                                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            finish();
                                        }
                                    } else {
                                        Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_mode_key), design.getDataString());
                                    }
                                }
                            }
                            // Cobranding uses its own key and the same compare, store and restart
                            // steps.
                            if (design.mDesignType == SytalinPro.DesignType.COBRANDING) {
                                if (design.getDataString() != null) {
                                    String savedDesign = Utils.getStringFromPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_cobranding_key));
                                    if (savedDesign != null && !savedDesign.isEmpty()) {
                                        if (!savedDesign.equals(design.getDataString())) {
                                            // Save current cobranding design
                                            Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_cobranding_key), design.getDataString());
                                            // Restart
                                            Context context = getApplicationContext();
                                            Intent i = context.getPackageManager()
                                                    .getLaunchIntentForPackage(context.getApplicationInfo().packageName);
                                            if (i == null) {
                                                finish();
                                                return;
                                            }
                                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            finish();
                                        }
                                    } else {
                                        // The first cobranding value seen is stored as the
                                        // baseline for later comparisons.
                                        Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(AppResources.string.appdesign_cobranding_key), design.getDataString());
                                    }
                                }
                            }
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e(TAG, "Sytalin.Pro getDesign failed: " + error.getMessage(getApplicationContext()));
                    }
                });

        // Placed after the design fetch; both asynchronous calls may complete after
        // reRouteIntentExtras and handleResume below.
        checkEmergencyActive();
        // Replays a push action delivered through onNewIntent. It returns early until
        // setupNavigation has run.
        reRouteIntentExtras();
        handleResume();
    }

    /**
     * Runs last on every resume, after any push action is replayed: asks for the terms again when
     * the version in resources is newer than the accepted one.
     */
    private void handleResume() {
        showTermsIfNeeded();
    }

    /**
     * Same debounce as the assistance button, but the caller's medicalMode is passed to the
     * fragment.
     */
    public void selectAssistanceItem(boolean medicalMode) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime > 1000) {
            Sytalin.addAnalytics(getApplicationContext(), "assistance.open", new JSONObject());
            // Shown with the same "assistance" tag as the button's sheet.
            AssistanceFragment assistanceFragment = new AssistanceFragment().newInstance(true, designs, medicalMode);
            assistanceFragment.show(getSupportFragmentManager(), "assistance");
        }
        lastClickTime = currentTime;
    }

    /**
     * selectedMenuItemId is set before setSelectedItemId, so the left listener returns on its
     * repeat branch and FeedFragment is pushed only here.
     */
    public void selectFeedItem() {
        selectedMenuItemId = AppResources.id.action_feed;
        assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        setCheckable(leftNavView, true);
        setCheckable(rightNavView, false);
        leftNavView.setSelectedItemId(AppResources.id.action_feed);
        onPushNoBackStack(new FeedFragment());
    }

    /**
     * Same ordering as selectFeedItem: the id is recorded first, so the listener's repeat branch
     * skips its own push.
     */
    public void selectHomeItem() {
        selectedMenuItemId = AppResources.id.action_home;
        assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        setCheckable(leftNavView, true);
        setCheckable(rightNavView, false);
        leftNavView.setSelectedItemId(AppResources.id.action_home);
        onPushNoBackStack(HomeFragment.newInstance(designs, features, false, null));
    }

    /**
     * Only marks More as selected and pushes nothing, so callers replace the content themselves.
     * With selectedMenuItemId set first, the right listener's equal-id branch resets it to -1
     * instead of opening the More sheet.
     */
    public void selectMoreItem() {
        selectedMenuItemId = AppResources.id.action_more;
        assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
        setCheckable(leftNavView, false);
        setCheckable(rightNavView, true);
        rightNavView.setSelectedItemId(AppResources.id.action_more);
    }

    /**
     * Medical mode shows POI in the second left tab slot. Otherwise POI opens with its first flag
     * true, and More is marked selected after the push.
     */
    public void selectPOIItem() {
        if (medicalMode) {
            selectedMenuItemId = AppResources.id.action_feed;
            assistanceButton.setImageResource(AppResources.drawable.assistance_unselect);
            setCheckable(leftNavView, true);
            setCheckable(rightNavView, false);
            leftNavView.setSelectedItemId(AppResources.id.action_feed);
            // The same fragment arguments as the left tab's medical branch, so both entry points
            // show the same POI screen.
            onPushNoBackStack(new MoreChildPoiFragment().newInstance(false, false));
        } else {
            onPushNoBackStack(new MoreChildPoiFragment().newInstance(true, false));
            selectMoreItem();
        }
    }
}
