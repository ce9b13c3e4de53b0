/*
 * Splash screen and router. On creation it shows the launcher layout, waits one second on the
 * first launch in the process, then decides which screen to open. If thirty days have passed and
 * the service flag is set, the user must first acknowledge a reminder dialog, which also restamps
 * the enabled-service date. Routing then checks Sytalin registration, subscription, the
 * email-verification flag and validation, in that order. It starts exactly one of EulaActivity,
 * LoginActivity, RegisterActivity or SignedInActivity and then finishes itself.
 */
package com.vallenix.intrepid_android.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

public class LaunchActivity extends RootActivity {

    private final int splashDelayMs = 1000;
    private final Handler splashHandler = new Handler();
    /**
     * This is static, so it lasts as long as the process. Only the first LaunchActivity after
     * process start waits splashDelayMs; later ones route at once.
     */
    private static boolean delayShown;

    private void showReminderDialog(String message, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt_information));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        showServiceDisabledDialog();
                        // Stores today's date under the enabled-service key, and the reminder text
                        // reads that key back into its message.
                        Utils.saveStringToPref(getApplicationContext(), getApplicationContext().getString(R.string.enabled_service_date_key), Utils.getCurrentDate());
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Despite the name, this only sets the launcher layout and schedules showConsentDialog. No
     * registration call is made here.
     */
    private void registerMessagingToken() {
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        if (!delayShown) {
            delayShown = true;
            splashHandler.postDelayed(new Runnable() {
                public void run() {
                    showConsentDialog();
                }
            }, splashDelayMs);
        } else {
            showConsentDialog();
        }
    }

    private void showConsentDialog() {
        if (Utils.thirtyDaysHasPassed(getApplicationContext()) && Utils.getBooleanFromPref(getApplicationContext(), getString(R.string.service_key))) {
            showReminderDialog(getString(R.string.reminder_text_part_1) + Utils.getStringFromPref(getApplicationContext(), getString(R.string.enabled_service_date_key)) + getString(R.string.reminder_text_part_2), getString(R.string.reminder_btn_text));
        } else {
            showServiceDisabledDialog();
        }
    }

    /**
     * Decision order: an unregistered user goes to EulaActivity, and a registered but unsubscribed
     * user goes to LoginActivity. A subscribed user without the email-verification flag goes to
     * RegisterActivity with action 1, a flagged but unvalidated one to action 2, and a validated
     * one to SignedInActivity. Example: a validated user opened from an intent carrying an
     * incident id gets signedin_action 3.
     */
    private void showServiceDisabledDialog() {
        Intent intent = null;

        if (!Sytalin.isRegistered(this)) {
            intent = new Intent(getApplicationContext(), EulaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (Sytalin.isSubscribed(this)) {
                if (Utils.getBooleanFromPref(getApplicationContext(), getString(R.string.email_verification_key))) {
                    if (!Sytalin.isValidated(this)) {
                        intent = new Intent(getApplicationContext(), RegisterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(getString(R.string.registration_action), 2);
                    } else {
                        intent = new Intent(getApplicationContext(), SignedInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // The launching intent's extras choose the signed-in action. An incident
                        // id gives 3; otherwise a two-factor code gives 4; no extras at all gives
                        // 2. If extras exist but hold neither value, no action extra is set.
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            String incidentId = bundle.getString(getString(R.string.incident_key));
                            String validationCode = bundle.getString(getString(R.string.two_factor_code));
                            if (incidentId != null) {
                                intent.putExtra(getString(R.string.incident_key), incidentId);
                                intent.putExtra(getString(R.string.signedin_action), 3);
                            } else if (validationCode != null) {
                                intent.putExtra(getString(R.string.two_factor_code), validationCode);
                                intent.putExtra(getString(R.string.signedin_action), 4);
                            }
                        } else {
                            intent.putExtra(getString(R.string.signedin_action), 2);
                        }

                    }
                } else {
                    intent = new Intent(getApplicationContext(), RegisterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(getString(R.string.registration_action), 1);
                }
            } else {
                intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessagingToken();


    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed routing, so it cannot start another activity after this one is
        // destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
