/*
 * Loads the terms HTML into a transparent WebView and starts a ConnectionHandler task when the
 * screen is created. The accept button and the progress bar take turns being visible through
 * updateButtonState. On failure the error is shown in a dialog and the button comes back, so the
 * user can try the registration again. On success, stored preferences are reset before login
 * opens.
 */
package com.vallenix.intrepid_android.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.helper.ConnectionHandler;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Shows the terms of service. On acceptance it registers with Sytalin, then hands off to login
 * and finishes.
 */
public class EulaActivity extends RootActivity {

    @BindView(R.id.eula_webview_text)
    WebView eula_webview_text;
    @BindView(R.id.reg_button)
    Button reg_button;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eula);
        ButterKnife.bind(this);
        new ConnectionHandler(this).execute();
        // This relies on ButterKnife.bind above, because the bound fields stay null until it has
        // run.
        eula_webview_text.setBackgroundColor(Color.TRANSPARENT);
        // The base URL lets relative references in the generated HTML load from the app's
        // resources. The last empty argument is the history URL.
        eula_webview_text.loadDataWithBaseURL("file:///android_res/", Utils.readTermsOfServiceHtml(this,true,true), "text/html", "UTF-8", "");
		reg_button.setOnClickListener(regButtonClickListener);
    }


    /**
     * true restores the idle state: the button is shown and the spinner hidden. false shows the
     * spinner and disables the button, so a second tap cannot start another registration while one
     * is pending.
     */
    private void updateButtonState(Boolean state) {
        if(state){
            progressBar.setEnabled(false);
            progressBar.setVisibility(View.INVISIBLE);
            reg_button.setEnabled(true);
            reg_button.setVisibility(View.VISIBLE);
        }
        else{
            progressBar.setEnabled(true);
            progressBar.setVisibility(View.VISIBLE);
            reg_button.setEnabled(false);
            reg_button.setVisibility(View.INVISIBLE);
        }

    }


    private View.OnClickListener regButtonClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            updateButtonState(false);
            registerMessagingToken();
        }
    };

    private void registerMessagingToken() {
        Sytalin.registerWithKey(getApplicationContext(), "YOUR_SYTALIN_API_KEY")
                .done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String msg) {
                        // The clear runs first so that the terms value written next is set after
                        // it and survives.
                        Utils.clearPrefs(getApplicationContext());
                        Utils.saveIntToPref(getApplicationContext(), getString(R.string.terms_key), 2);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        EulaActivity.this.startActivity(intent);
                        EulaActivity.this.finish();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error e) {
                        showInfoDialog(Utils.errorCodeToString(EulaActivity.this.getApplicationContext(), e));
                        updateButtonState(true);
                    }

                });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
