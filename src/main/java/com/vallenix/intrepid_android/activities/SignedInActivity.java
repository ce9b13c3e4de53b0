/*
 * Runs the signed-in screen: a bottom tab bar swaps fragments into the content_main container,
 * with a slide-in banner text and a progress bar alongside. onCreate binds the views and installs
 * a tab listener that limits most tab switches to one per second. It then reads an action code
 * from the launching intent to choose the first section. onResume sends unregistered users back to
 * the launch screen, runs location-permission prompts on a resume counter, and saves design
 * settings from the Sytalin SDK into preferences. currentTabId is static state read by the tab
 * listener, so selectMoreItem and selectCountryItem set it before selecting a tab.
 */
package com.vallenix.intrepid_android.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.fragments.AlertsFragment;
import com.vallenix.intrepid_android.fragments.AssistanceFragment;
import com.vallenix.intrepid_android.fragments.ChooseCountryFragment;
import com.vallenix.intrepid_android.fragments.CountryFragment;
import com.vallenix.intrepid_android.fragments.ElearningFragment;
import com.vallenix.intrepid_android.fragments.MoreChild2FacAuthFragment;
import com.vallenix.intrepid_android.fragments.MoreChildProfileFragment;
import com.vallenix.intrepid_android.fragments.MoreFragment;
import com.vallenix.intrepid_android.fragments.ProminentLocationDisclosureFragment;
import com.vallenix.intrepid_android.fragments.RootFragment;
import com.vallenix.intrepid_android.helper.BottomNavigationViewHelper;
import com.vallenix.intrepid_android.interfaces.BottomBannerListener;
import com.vallenix.intrepid_android.interfaces.OnPushFragmentListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.sytalin.sdk.ApiToken;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.net.URL;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class SignedInActivity extends RootActivity implements BottomBannerListener, OnPushFragmentListener {
    /**
     * The tab the listener treats as current; static, so it outlives one activity instance. Only
     * selectMoreItem sets it to action_more, and the listener then resets it to -1 so that the
     * programmatic selection does not open the More sheet.
     */
    static int currentTabId = R.id.action_country;
    /**
     * Elapsed-realtime of the last handled tab tap, used for the one-second debounce; it starts at
     * 0 and elapsedRealtime counts from boot, so the first tap normally passes.
     */
    private long lastNavigationTime = 0;
    /**
     * Last design list received in onResume; static, so all instances share it.
     */
    private static SytalinChubb.Design designs[];

    @BindView(R.id.content_main)
    FrameLayout layout;

    @BindView(R.id.poptext)
    TextView poptext;

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigationView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Counts resumes after the first start; static, so it survives activity recreation within the
     * process.
     */
    static int resumeCount = 0;

    /**
     * Builds a non-cancelable alert. Its OK button opens location-source settings when location is
     * true, otherwise this app's details screen when app is true, and otherwise only closes the
     * dialog.
     */
    private static void showSettingsDialog(final Context context, String title, String message, final Boolean app, final Boolean location) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.prompt_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Open settings
                if (location) {
                    Intent gpsOptionsIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(gpsOptionsIntent);
                } else if (app) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows the prominent-disclosure sheet only when the SDK's missing-permission list, after
     * Utils.getSMSAndPhoneStateFilteredPermissions, still has at least one entry and a
     * FragmentManager was given; with a null manager nothing is shown.
     */
    private static void showLocationDisclosureIfNeeded(FragmentManager fragm, final Context context) {
        String missingSMSPermissions[] = Utils.getSMSAndPhoneStateFilteredPermissions(Sytalin.getMissingPermissions(context));
        if (missingSMSPermissions.length > 0) {
            if (fragm != null) {
                final ProminentLocationDisclosureFragment prominentDisclosureFr = new ProminentLocationDisclosureFragment();
                prominentDisclosureFr.newInstance().show(fragm, "prominent_location_disclosure");
            }
        }
    }

    /**
     * Opens the section for an action code. 1 opens the profile under More, 3 the alerts list for
     * an incident from the extras, 4 the country view plus an optional two-factor screen, 5 the
     * profile with argument 3, and any other value the country view. setSelectedItemId also fires
     * the tab listener, so for 3 and 4 the listener pushes its own fragment first, and the replace
     * committed here comes later and is what remains.
     */
    private void selectSection(int action) {
        RootFragment moreContentFragment = null;
        if (action == 1) {
            hideBottomBanner(true, 1);
            selectMoreItem();
            moreContentFragment = new MoreChildProfileFragment();
        } else if (action == 3) {
            bottomNavigationView.setSelectedItemId(R.id.action_alerts);
            String incident_uuid = null;
            // A missing incident key leaves incident_uuid null, and it is passed to
            // AlertsFragment.newInstance as is.
            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    incident_uuid = extras.getString(getString(R.string.incident_key));
                }
            } catch (Exception ex) {
                Log.d("SignedInActivity", "Could not retreive incident key");
            }
            moreContentFragment = new AlertsFragment().newInstance(incident_uuid);
        } else if (action == 4) {
            bottomNavigationView.setSelectedItemId(R.id.action_country);
            String two_factor_code = null;

            try {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    two_factor_code = extras.getString(getString(R.string.two_factor_code));
                }
            } catch (Exception ex) {
                Log.d("SignedInActivity", "Could not retreive two factor code");
            }

            // An empty saved region means none has been chosen, so the country chooser dialog is
            // shown instead of the country fragment.
            String selected = Utils.getStringFromPref(getApplicationContext(), getString(R.string.selected_region_key));
            if (selected.length() == 0) {
                ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment().newInstance();
                FragmentManager fm = getSupportFragmentManager();
                chooseCountryFragment.show(fm, null);
            } else {
                onPushNoBackStack(new CountryFragment());
            }
            // With a two-factor code, the More tab is selected and the two-factor fragment
            // replaces the country content pushed above, without a back-stack entry.
            if (two_factor_code != null) {
                hideBottomBanner(true, 1);
                selectMoreItem();
                new MoreChild2FacAuthFragment();
                onPushNoBackStack(MoreChild2FacAuthFragment.newInstance());
            }
            // Returns early because the fragments were already pushed; falling through would pass
            // the still-null moreContentFragment to onPushNoBackStack.
            return;
        } else if (action == 5) {
            hideBottomBanner(true, 1);
            selectMoreItem();
            moreContentFragment = new MoreChildProfileFragment().newInstance(3);
        } else {
            // Default selection show country
            String selected = Utils.getStringFromPref(getApplicationContext(), getString(R.string.selected_region_key));
            if (selected.length() == 0) {
                ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment().newInstance();
                FragmentManager fm = getSupportFragmentManager();
                chooseCountryFragment.show(fm, null);
            } else {
                onPushNoBackStack(new CountryFragment());
            }
            return;
        }

        onPushNoBackStack(moreContentFragment);
    }

    /**
     * Returns true only if the service preference is on, device location services are on, location
     * permission is granted, and either always-allow is granted or checkin is true. Example:
     * checkin true with foreground-only permission gives true with no prompt, while checkin false
     * gives false and may show the disclosure. Each false result also shows a settings dialog or
     * tries the disclosure, using check-in wording when checkin is true.
     */
    public static boolean checkLocationAndServiceOnCheckin(FragmentManager fragm, Context context, Boolean checkin) {
        boolean ready = true;
        if (Utils.getBooleanFromPref(context, context.getString(R.string.service_key))) {
            if (Utils.checkLocationServicesSettings(context)) {
                if (Utils.selfLocationPermissionGranted(context)) {
                    if (!Utils.locationAlwaysPermissionGranted(context)) {
                        // NOT GRANTED ALWAYS , Show prominent Disclosure
                        if (!checkin) {
                            ready = false;
                            showLocationDisclosureIfNeeded(fragm, context);
                        }
                    }
                } else {
                    showLocationDisclosureIfNeeded(fragm, context);
                    ready = false;
                }
            } else {
                String title = context.getString(R.string.infodialog_title);
                String message = context.getString(R.string.location_service_disabled_confirm_text);

                if (checkin) {
                    title = context.getString(R.string.prompt_report_my_location_failed);
                    message = context.getString(R.string.location_service_disabled_confirm_text_checkin);
                }
                // The location flag is true here, so OK leads to the location-source settings
                // screen.
                showSettingsDialog(context, title, message, false, true);
                ready = false;
            }
        } else {
            String title = context.getString(R.string.infodialog_title);
            String message = context.getString(R.string.service_disabled_confirm_text);
            if (checkin) {
                title = context.getString(R.string.prompt_report_my_location_failed);
                message = context.getString(R.string.service_disabled_confirm_text_checkin);
            }
            // Both flags are false here, so this dialog's OK only closes it.
            showSettingsDialog(context, title, message, false, false);
            ready = false;
        }
        return ready;
    }

    // Fetches an API token and the e-learning portal URL, then shows the e-learning page
    private void registerMessagingToken() {

        // The progress bar stays up until one of three callbacks below hides it: either failure or
        // the final success.
        setProgressVisible(true);
        Sytalin.getApiToken(getApplicationContext())

                .done(new DoneCallback<ApiToken>() {
                    @Override
                    public void onDone(final ApiToken token) {

                        // The portal URL request is nested inside the token callback because the
                        // e-learning fragment needs the token and its expiration together with the
                        // URL.
                        Sytalin.getPortalUrl(getApplicationContext(), Sytalin.PortalUrlType.ELEARNING)
                                .done(new DoneCallback<URL>() {
                                    @Override
                                    public void onDone(URL url) {
                                        ElearningFragment Elearningfr =
                                                new ElearningFragment().newInstance(
                                                        url.toString(),
                                                        token.getExpirationTimestamp(),
                                                        token.getToken());

                                        FragmentManager manager = getSupportFragmentManager();
                                        FragmentTransaction transaction = manager.beginTransaction();
                                        transaction.replace(R.id.content_main, Elearningfr, "ElearningFragment");
                                        // Allows state loss because this runs from an asynchronous
                                        // callback that may land after the activity saved its
                                        // state, where a plain commit would throw.
                                        // onConfigurationChanged looks up the tag set here.
                                        transaction.commitAllowingStateLoss();
                                        setProgressVisible(false);
                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error error) {
                                        setProgressVisible(false);
                                        showInfoDialog(Utils.errorCodeToString(getApplicationContext(), error));
                                    }
                                });
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setProgressVisible(false);
                        showInfoDialog(Utils.errorCodeToString(getApplicationContext(), error));
                    }
                });
    }

    /**
     * Reads the action code from the intent extras and hands it to selectSection. An absent key
     * yields 0 from getInt; absent extras throw and fall back to 2. Both cases end in the default
     * country view.
     */
    private void showConsentDialog() {
        try {
            Bundle extras = getIntent().getExtras();
            selectSection(extras.getInt(getString(R.string.signedin_action)));
        } catch (Exception ex) {
            selectSection(2);
        }
    }

    /**
     * Sets every menu item of the given bar checkable or not.
     */
    public static void setCheckable(BottomNavigationView v, boolean checkable) {
        Menu menu = v.getMenu();

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(checkable);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {

        // Stores "en" as the preferred language when none is saved, before the base context is
        // attached.
        String lang_code = Utils.getStringFromPref(newBase, newBase.getString(R.string.prefered_lang_code_key));
        if (lang_code == null || lang_code.length() == 0) {
            Utils.saveStringToPref(newBase, newBase.getString(R.string.prefered_lang_code_key), "en");
        }

        super.attachBaseContext(newBase);
    }

    /**
     * Offers the disclosure sheet only when always-allow location is not granted; onResume calls
     * this on a resume counter.
     */
    public void countcheckLocationAlways(Context context) {
        if (!Utils.locationAlwaysPermissionGranted(context)) {
            final FragmentManager manager = getSupportFragmentManager();
            showLocationDisclosureIfNeeded(manager, context);
        }
    }

    @Override
    public void hideBottomBanner(boolean hide, int visibility) {

        // A visibility of 2 picks the map-contribution text; any other value picks the powered-by
        // text.
        if (visibility == 2) {
            this.poptext.setText(getResources().getString(R.string.openstreet_contribution));
        } else {
            this.poptext.setText(getResources().getString(R.string.powered_by_gws));
        }

        // Hiding slides the banner down by its own height over 100 ms and only then sets GONE.
        // Showing slides it back to 0 and sets VISIBLE when that animation ends.
        if (hide) {
            this.poptext.animate()
                    .translationY(this.poptext.getHeight())
                    .setDuration(100)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            SignedInActivity.this.poptext.setVisibility(View.GONE);
                        }
                    });
        } else {
            this.poptext.animate()
                    .translationY(0)
                    .setDuration(100)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            SignedInActivity.this.poptext.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, so a fragment that started a request
        // receives its result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 1337 also replaces the content with the profile fragment.
        if (requestCode == 1337) {
            onPushNoBackStack(new MoreChildProfileFragment());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Locks the screen to portrait unless the e-learning fragment, found by the tag set at its
        // commit, is currently visible.
        Fragment activeFragment = getSupportFragmentManager().findFragmentByTag("ElearningFragment");
        if(!(activeFragment != null && activeFragment.isVisible()) )
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signedin);
        ButterKnife.bind(this);

        bottomNavigationView.enableAnimation(false);
        bottomNavigationView.enableShiftingMode(false);
        bottomNavigationView.enableItemShiftingMode(false);
        bottomNavigationView.setTextVisibility(true);
        // This selection runs before the listener is installed, so it triggers no navigation.
        bottomNavigationView.setSelectedItemId(R.id.action_country);
        currentTabId = R.id.action_country;

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Tabs other than Assistance ignore taps within 1000 ms of the last handled one,
                // but lastNavigationTime is still updated after the break. Example: Country at
                // 5000 ms, then Alerts at 5600 ms is skipped yet sets the time to 5600, so Alerts
                // again at 6400 ms is skipped too. Returning true highlights the tab either way.
                int action = item.getItemId();
                long currentTime = SystemClock.elapsedRealtime();

                switch (action) {
                    case R.id.action_elearning:
                        if ((currentTime - lastNavigationTime) > 1000) {
                            registerMessagingToken();
                        }
                        break;
                    case R.id.action_more:
                        // Reached when selectMoreItem has just set currentTabId and fired this
                        // listener. The reset to -1 keeps that programmatic selection from opening
                        // the More sheet, so later taps open it again; it also returns before
                        // updating the time.
                        if (currentTabId == R.id.action_more) {
                            currentTabId = -1;
                            return true;
                        } else if ((currentTime - lastNavigationTime) > 1000) {
                            MoreFragment moreFragment = new MoreFragment();
                            moreFragment.show(getSupportFragmentManager(), moreFragment.getTag());
                        }
                        break;
                    case R.id.action_assistance:
                        // Assistance is not debounced, and it returns before lastNavigationTime is
                        // updated.
                        AssistanceFragment anotherFragment = new AssistanceFragment();
                        onPushNoBackStack(anotherFragment);
                        return true;
                    case R.id.action_country:
                        if ((currentTime - lastNavigationTime) > 1000) {
                            Fragment countryFragment = new CountryFragment();
                            onPushNoBackStack(countryFragment);
                        }
                        break;
                    case R.id.action_alerts:
                        if ((currentTime - lastNavigationTime) > 1000) {
                            Fragment alertsFragment = new AlertsFragment();
                            onPushNoBackStack(alertsFragment);
                        }
                        break;

                    // Unknown items are accepted as selected with no navigation and no time
                    // update.
                    default:
                        return true;
                }
                lastNavigationTime = currentTime;
                return true;
            }
        });


        // Runs after the listener exists, so tab selections made by the chosen section go through
        // it.
        showConsentDialog();
    }

    @Override
    public void onPush(String tag, final Fragment fr) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The back-stack entry named by tag lets a back press undo this replace; onPushNoBackStack
        // below does the same without one.
        transaction.addToBackStack(tag);
        transaction.replace(R.id.content_main, fr);
        transaction.commit();
    }

    @Override
    public void onPushNoBackStack(Fragment fr) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_main, fr);
        // commit is asynchronous, so several pushes in a row run in order and the last replace is
        // the one shown.
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the SDK reports no registration, the launcher intent is restarted in a fresh task
        // that clears this one, and this activity finishes.
        if (!Sytalin.isRegistered(getApplicationContext())) {
            Context c = getApplicationContext();

            Intent mStartActivity = c.getPackageManager().getLaunchIntentForPackage(
                    c.getApplicationInfo().packageName);
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(mStartActivity);
            finish();
        }

        // On a first start only the location-settings check runs; on later resumes the counter
        // runs and the startup-dialog check follows.
        if (Utils.checkFirstTimeStart(getApplicationContext(), getString(R.string.first_start_key))) {
            checkLocationSettings();
        } else {
            // Trace: successive resumes leave the counter at 1 and then 2. The third resume sees
            // 2, checks always-allow location, resets to 0 and increments to 1, so the check
            // recurs on every second resume after that.
            if (resumeCount == 2) {
                countcheckLocationAlways(SignedInActivity.this);
                resumeCount = 0;
            }
            resumeCount++;
            showStartupDialogIfNeeded();
        }

        // Design settings are fetched on every resume. Each CHUBB_MODE design with non-null data
        // is written to the app-design preference, so with several the last one wins; a failure is
        // only logged.
        SytalinChubb.getDesign(getApplicationContext())
                .done(new DoneCallback<SytalinChubb.Design[]>() {
                    @Override
                    public void onDone(SytalinChubb.Design[] result) {
                        designs = result;
                        for (SytalinChubb.Design design : result) {
                            Log.d("SignedInActivity", design.toString());
                            if (design.mDesignType == SytalinChubb.DesignType.CHUBB_MODE
                                    && design.getDataString() != null) {
                                Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(R.string.appdesign_mode_key), design.getDataString());
                            }
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("SignedInActivity", "Sytalin.Pro getDesign failed: " + error.getMessage(getApplicationContext()));
                    }
                });

        checkTermsAccepted();
    }

    public void selectCountryItem() {
        // currentTabId is set before the selection because setSelectedItemId fires the tab
        // listener, which reads it.
        currentTabId = R.id.action_country;
        bottomNavigationView.setSelectedItemId(R.id.action_country);
    }

    public void selectMoreItem() {
        // Setting action_more first makes the listener swallow this selection instead of opening
        // the More sheet.
        currentTabId = R.id.action_more;
        bottomNavigationView.setSelectedItemId(R.id.action_more);
    }
}
