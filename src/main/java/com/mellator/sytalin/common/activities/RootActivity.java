/*
 * A base activity holding shared behaviour for the app's screens: dialogs, language selection,
 * terms acceptance and push messaging setup. attachBaseContext wraps the context with a language
 * taken from a stored preference, or from the device locale if none is stored; this happens before
 * onCreate. Each onResume fetches the Firebase messaging token, passes it to
 * Sytalin.setMessagingToken and then calls Sytalin.onResume. The dialog helpers share one builder
 * field and store the dialog they show in alertDialog, which onDestroy cancels. Three
 * AssistanceInformation callbacks show long toasts.
 */
package com.mellator.sytalin.common.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.modules.ErrorCode;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;

import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RootActivity extends AppCompatActivity implements AssistanceInformation.AssistanceInformationInterface {
    /**
     * Cancelled in both onPause and onDestroy when set.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Holds the dialog most recently shown by any helper in this class. Each helper overwrites it.
     */
    private AlertDialog alertDialog = null;
    private MaterialAlertDialogBuilder dialogBuilder = null;

    /**
     * Compares the stored accepted version with the bundled terms version. For example, stored 2
     * and current 3 shows termsDialog. Accepting stores 3, so the next call shows nothing.
     */
    void showTermsIfNeeded() {
        Context ctx = getApplicationContext();

        int termsVersion = Utils.getIntFromPref(ctx, getString(AppResources.string.terms_key));
        int currentTermsVersion = getResources().getInteger(AppResources.integer.terms_of_service_version);

        if (termsVersion < currentTermsVersion)
           termsDialog(ctx);
    }

    @Override
    public void FallbackToSMSDialogCallback() {
        Context ctx = RootActivity.this;
        Toast toast = Toast.makeText(ctx,getResources().getString(AppResources.string.sms_emergency_dialog_title), Toast.LENGTH_LONG);
        toast.show();
    }
    @Override
    public void NetWorkFailedDialogCallback() {
        Context ctx = RootActivity.this;
        Toast toast = Toast.makeText(ctx,getResources().getString(AppResources.string.no_internet_connection), Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void OfflineSMSDialogCallback() {
        Context ctx = RootActivity.this;
        Toast toast = Toast.makeText(ctx,getResources().getString(AppResources.string.sms_emergency_dialog_title), Toast.LENGTH_LONG);
        toast.show();
    }

    private void registerMessagingToken() {
        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // A failed fetch is logged and nothing is sent. The next onResume tries
                        // again.
                        if (!task.isSuccessful()) {
                            Log.i("RootActivity", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // Success needs no action. Failures are only logged, with the SDK's
                        // message for this context.
                        Sytalin.setMessagingToken(getApplicationContext(), token).done( new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                            }
                        }).fail( new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(final Sytalin.Error error) {
                                Log.e("RootActivity", "Sytalin set messaging token failed: " + error.getMessage(getApplicationContext()));
                            }
                        });
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before finishing. Subclasses can replace this, as RegisterActivity
        // does.
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(getString(AppResources.string.exitdialog_title));
        dialogBuilder.setMessage(AppResources.string.prompt_exit);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_exit_confirm_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });

        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_exit_confirm_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void assistanceCallDialog(final AssistanceInformation information) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.calldialog_title));
        dialogBuilder.setMessage( information.getPhoneNumber());
        // The user must choose a button. Yes asks the AssistanceInformation to call using the
        // application context. Cancel closes this dialog and shows an info dialog, which replaces
        // alertDialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_call_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                information.call(getApplicationContext());
            }
        });
        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_call_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

                setInfoDialog(getString(AppResources.string.calldialog_title), getString(AppResources.string.calldialog_cancelled_call));
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels whatever dialogs are still referenced, so none outlive the activity.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the progress dialog is cancelled here; alert dialogs stay open across a pause.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Token registration runs before Sytalin.onResume on every return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerMessagingToken();
        Sytalin.onResume(getApplicationContext());
    }

    public void setErrorDialog(final ErrorCode errorCode) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(getString(AppResources.string.errordialog_title));
        // The message text comes from the ErrorCode's description.
        dialogBuilder.setMessage(errorCode.getDescription());
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void setInfoDialog(final String title, final String text) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(text);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void setInfoDialogAndStartIntent(final String text, final Intent intent) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(getString(AppResources.string.infodialog_title));
        dialogBuilder.setMessage(text);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The activity finishes on confirm whether or not an intent was given. A null
                // intent therefore just closes the screen.
                dialog.cancel();

                if (intent != null)
                    startActivity(intent);

                finish();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void setSdkErrorDialog(final Sytalin.Error error) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(getString(AppResources.string.errordialog_title));
        // The SDK error is converted to text by Utils.sdkErrorCodeToString.
        dialogBuilder.setMessage(Utils.sdkErrorCodeToString(this, error));
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void setErrorDialog(final String text) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);

        dialogBuilder.setTitle(getString(AppResources.string.errordialog_title));
        dialogBuilder.setMessage(text);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public void termsDialog(Context ctx) {
        WebView webView = new WebView(ctx);

        // Both overloads, with a request and with a plain URL, hand each link to an external
        // ACTION_VIEW intent and return true. This keeps the WebView from navigating away from the
        // terms.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final String weburl = request.getUrl().toString();

                Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
                startActivity(intent);

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);

                return true;
            }
        });

        webView.setBackgroundColor(Color.TRANSPARENT);
        // The base URL lets the HTML refer to app resources by relative paths. The terms text
        // comes from Utils.readTermsOfServiceHtml with false.
        webView.loadDataWithBaseURL("file:///android_res/", Utils.readTermsOfServiceHtml(ctx, false), "text/html", "UTF-8", "");

        dialogBuilder = new MaterialAlertDialogBuilder(this, AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setView(webView);
        dialogBuilder.setTitle(getString(AppResources.string.terms_of_service));

        // The user cannot dismiss the dialog without pressing accept, which is the only button.
        // Accepting is what records the version.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(AppResources.string.action_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Context ctx = RootActivity.this.getApplicationContext();
                // Stores the current bundled version, so showTermsIfNeeded stays silent until that
                // resource value is raised.
                int versionToStore = RootActivity.this.getResources().getInteger(AppResources.integer.terms_of_service_version);

                Utils.saveIntToPref(ctx, getString(AppResources.string.terms_key), versionToStore);

                dialog.cancel();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        //get preference
        String code = Utils.getStringFromPref(base, base.getString(AppResources.string.default_language_code_key));

        //if no language is stored, use the device language
        if(code == null || code.isEmpty()) {
            //API 23 use this
            Locale deviceLocale = Resources.getSystem()
                    .getConfiguration().getLocales().get(0);
            deviceLocale.getLanguage().toLowerCase(Locale.US);

            // The language code is lowercased with Locale.US, so the result does not depend on the
            // device's default locale.
            base = Utils.setLanguageForApp(base, deviceLocale.getLanguage()
                    .toLowerCase(Locale.US));
        }
        else {
            // A stored code such as "EN" becomes "en" before it is applied.
            base = Utils.setLanguageForApp(base, code.toLowerCase(Locale.US));
        }

        // The superclass receives the language-wrapped context, so this activity's resources use
        // the chosen language.
        super.attachBaseContext(base);
    }
}
