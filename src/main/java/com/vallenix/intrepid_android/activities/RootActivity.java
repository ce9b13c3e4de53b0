/*
 * Base activity that sets its context's language, starts a connection check when created, and
 * provides modal dialogs for consent, terms, service status, location info, progress and battery
 * optimization. Each dialog method except showBatteryOptimizeDialog builds through the shared
 * dialogBuilder and stores its result in dialog, which onPause dismisses along with any progress
 * dialog. The dialogs are linked through preference flags written via Utils: consent answers set
 * the consent and first-start flags, the service-disabled dialog clears the hide flag that the
 * location-info checkbox sets, and accepting the terms stores the value 2 that checkTermsAccepted
 * tests. onResume passes the messaging token to the Sytalin SDK and notifies it of the resume.
 */
package com.vallenix.intrepid_android.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.helper.ConnectionHandler;
import com.vallenix.intrepid_android.helper.SytalinActions;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sytalin.sdk.BatteryOptimizeInfo;
import com.sytalin.sdk.Sytalin;

import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RootActivity extends AppCompatActivity {

    /**
     * Null until progress is first shown; setProgressVisible(false) and onPause cancel it.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only the most recently created stored dialog, so when dialogs are stacked onPause
     * dismisses just the last one.
     */
    private AlertDialog dialog;
    /**
     * Replaced with a fresh builder by each dialog method, so no title, message or button carries
     * over between dialogs.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * Called from onResume, so the current token is sent again on every return to the foreground;
     * both callbacks are empty, so neither success nor failure changes anything here.
     */
    private void registerMessagingToken() {
        Sytalin.setMessagingToken(getApplicationContext(), FirebaseInstanceId.getInstance().getToken())
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {

                    }
                });
    }

    /**
     * Both answers clear the first-start flag and then chain into the battery prompt; only the
     * positive answer stores consent and enables location configuration, while the negative one
     * disables it and first shows the service-disabled notice.
     */
    private void showConsentDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        // Non-cancelable on both the builder and the dialog, so back or an outside tap cannot
        // close it and the user must pick an answer.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle(getString(R.string.consent_dialog_title));
        dialogBuilder.setMessage(getString(R.string.consent_message));
        dialogBuilder.setPositiveButton(getString(R.string.consent_btn_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.consent_to_service_key), true);
                SytalinActions.enableLocationConfiguration(getApplicationContext(), true);
                Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.first_start_key), false);

                // prompt for battery optimize
                showBatteryOptimizeDialog();
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.consent_btn_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.consent_to_service_key), false);
                SytalinActions.disableLocationConfiguration(getApplicationContext());
                // This replaces the dialog field, so the service-disabled dialog and the battery
                // dialog end up stacked on screen, and only the service-disabled one is referenced
                // for onPause.
                showServiceDisabledDialog();
                Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.first_start_key), false);

                // prompt for battery optimize
                showBatteryOptimizeDialog();
            }
        });

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Its OK button clears the hide flag, so the location-info dialog can show again from
     * showStartupDialogIfNeeded.
     */
    private void showServiceDisabledDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.prompt_information));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(R.string.service_disabled_confirm_text);
        dialogBuilder.setPositiveButton(R.string.prompt_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // reset the hide flag
                        Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_key), false);
                        dialog.cancel();
                    }
                });
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showLocationInfoDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the AlertDialog provides the container through
        // setView.
        final View view = LayoutInflater.from(this).inflate(R.layout.options_dialog_layout, null);
        final TextView textView = view.findViewById(R.id.text);
        textView.setText(getString(R.string.location_on_info));
        final CheckBox checkBox = view.findViewById(R.id.checkBox);

        dialogBuilder.setView(view);
        dialogBuilder.setTitle(getString(R.string.prompt_information));
        dialogBuilder.setPositiveButton(getString(R.string.i_understand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both branches write the flag, so it always ends up equal to the checkbox state:
                // checked stores true and suppresses future startup info dialogs.
                if (checkBox.isChecked()) {
                    Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_key), true);
                } else {
                    Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_key), false);
                }
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    void showInfoDialog(String info) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.prompt_information));
        dialogBuilder.setMessage(info);
        dialogBuilder.setPositiveButton(getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * true creates a new non-cancelable progress dialog each time; false cancels the one currently
     * held and does nothing if none was ever shown.
     */
    void setProgressVisible(final boolean visible) {
        if (visible) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.prompt_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    }

    /**
     * Runs before onCreate, so it reads preferences through newBase; the returned wrapped context
     * is what the activity's resources then use.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // get lang_code from prefs
        String lang_code = Utils.getStringFromPref(newBase, newBase.getString(R.string.prefered_lang_code_key));

        // A stored code takes precedence; null or empty falls back to the system locale, for
        // example a device set to de-DE yields "de".
        if (lang_code == null || lang_code.length() == 0) {
            // detect lang_code
            Locale locale;
            // Locale lists exist from API 24; older devices only have the single deprecated locale
            // field, and Resources.getSystem() gives the device setting rather than any app
            // override.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                //noinspection deprecation
                locale = Resources.getSystem().getConfiguration().locale;
            }
            Log.d("Sytalin", "defaulting static content to resolved locale in System: " + locale.getLanguage().toLowerCase());

            lang_code = locale.getLanguage();
        }

        // apply language
        super.attachBaseContext(Utils.setLanguageForApp(newBase, lang_code.toLowerCase()));
    }

    /**
     * Shows nothing unless the SDK reports the app as battery-optimized; the SDK's info text is
     * used as a format string with the app name as its argument.
     */
    void showBatteryOptimizeDialog() {
        final BatteryOptimizeInfo batteryOptimizeInfo = new BatteryOptimizeInfo(getApplicationContext());

        if (batteryOptimizeInfo.isBatteryOptimized()) {
            // Not stored in dialog, so onPause does not dismiss it; the cancel button has no
            // listener and just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(batteryOptimizeInfo.getTitle())
                    .setMessage(String.format(batteryOptimizeInfo.getInfo(), getString(R.string.app_name)))
                    .setPositiveButton(batteryOptimizeInfo.getButton(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    batteryOptimizeInfo.startActivity();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Consent is asked for only when location services are on and permission is granted; otherwise
     * location configuration is disabled and the disabled notice is shown instead.
     */
    void checkLocationSettings() {
        // check if location on and permission granted
        if (!Utils.checkLocationServicesSettings(getApplicationContext())
                || !Utils.selfLocationPermissionGranted(getApplicationContext())) {
            // disable localization
            SytalinActions.disableLocationConfiguration(getApplicationContext());
            showServiceDisabledDialog();
        } else {
            showConsentDialog();
        }
    }

    /**
     * If the service flag is off, the disabled notice is shown. With the service on and the hide
     * flag off, a set webview-hide flag skips the dialog once and is cleared, so the next call
     * shows it.
     */
    void showStartupDialogIfNeeded() {
        // show dialog if service is enabled and user did not choose to hide it
        if (Utils.getBooleanFromPref(getApplicationContext(), getString(R.string.service_key))) {
            if (!Utils.getBooleanFromPref(getApplicationContext(), getApplicationContext().getString(R.string.hide_dialog_key))) {
                if (!Utils.getBooleanFromPref(getApplicationContext(), getApplicationContext().getString(R.string.hide_dialog_webview_key))) {
                    showLocationInfoDialog();
                } else {
                    Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.hide_dialog_webview_key), false);
                }
            }
        } else {
            showServiceDisabledDialog();
        }
    }

    /**
     * Any stored value below 2 counts as not accepted; accepting in termsDialog writes exactly 2.
     */
    void checkTermsAccepted() {
        // check if terms is accepted
        if (Utils.getIntFromPref(getApplicationContext(), getString(R.string.terms_key)) < 2) {
            // show terms dialog
            termsDialog(getApplicationContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a static, process-wide switch that lets vector drawables be loaded from
        // resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // disable localization if location permission is not granted
        if (!Utils.selfLocationPermissionGranted(getApplicationContext())) {
            SytalinActions.disableLocationConfiguration(getApplicationContext());
        }

        // check if connection is established
        ConnectionHandler connectionHandler = new ConnectionHandler(this);
        // A new handler is created and started on every onCreate, including recreation after a
        // configuration change.
        connectionHandler.execute();
    }

    @Override
    public void onPause() {
        // Dialogs are attached to this activity's window; dismissing them here means a dialog left
        // open does not reappear when the activity returns.
        super.onPause();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register messaging token for push notifications
        registerMessagingToken();

        // notify the sdk that the app is resumed
        Sytalin.onResume(getApplicationContext());
    }

    /**
     * simple message dialog
     *
     * @param msg        string to show in the dialog
     * @param nextIntent started when dialog is clicked; the activity is finished after that
     */
    public void simpleAlertDialogAndStartIntent(String msg, final Intent nextIntent) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.infodialog_title));
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(
                getString(R.string.prompt_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish runs whether or not an intent was given, so a null intent just
                        // closes this activity.
                        dialog.cancel();
                        // start the next activity only if one was given
                        if (nextIntent != null)
                            startActivity(nextIntent);
                        finish();
                    }
                });

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * show terms dialog and store acceptance when user accepts
     */
    public void termsDialog(final Context mContext) {
        // create WebView
        WebView view = new WebView(mContext);

        // set background transparent
        view.setBackgroundColor(0x00000000);

        // get terms html and insert in view
        String html = Utils.readTermsOfServiceHtml(mContext, false, false);
        // The android_res base URL lets relative references inside the terms HTML resolve to the
        // app's resources.
        view.loadDataWithBaseURL("file:///android_res/", html, "text/html", "UTF-8", "");

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        dialogBuilder.setTitle(getString(R.string.title_termsofuse));
        dialogBuilder.setCancelable(false);
        // The only button is accept and the dialog is non-cancelable, so it can be closed only by
        // accepting.
        dialogBuilder.setPositiveButton(R.string.prompt_accept,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storing 2 makes later checkTermsAccepted calls skip this dialog.
                        Utils.saveIntToPref(getApplicationContext(), getString(R.string.terms_key), 2);
                        dialog.cancel();
                    }
                });

        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

}
