/*
 * Shows the legal texts before the app is registered and registers the app with the SDK. onCreate
 * loads the privacy policy HTML into a transparent WebView, themes the status bar, and wires three
 * buttons: two swap the displayed document and one starts registration. Registration hides the
 * register button behind a progress bar, calls Sytalin.registerWithKey with the build's SDK key,
 * and on success resets preferences, records the accepted terms version and moves to
 * LoginActivity. On failure it shows the SDK error and brings the button back.
 */
package com.mellator.sytalin.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.ActivityEulaBinding;
import com.mellator.sytalin.common.helpers.ConnectionHandler;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class EulaActivity extends RootActivity {

  /**
   * Assigned in onCreate; every method below reads views through it, so none may run before
   * onCreate.
   */
  private ActivityEulaBinding binding;
  /**
   * Kept so onResume can reapply the status bar styling; it stays null until onCreate has run.
   */
  private Window window = null;

  /**
   * With true, the progress bar is hidden and the register button is usable; with false, the
   * button is hidden and disabled while the progress bar shows, so a second tap cannot start
   * another registration.
   */
  private void showProgress(Boolean show) {
    if (show) {
      binding.progressBar.setEnabled(false);
      binding.progressBar.setVisibility(View.INVISIBLE);
      binding.regButton.setEnabled(true);
      binding.regButton.setVisibility(View.VISIBLE);
    } else {
      binding.progressBar.setEnabled(true);
      binding.progressBar.setVisibility(View.VISIBLE);
      binding.regButton.setEnabled(false);
      binding.regButton.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The SDK key comes from the build config entry "sdkKey" and is cast to String.
   */
  private void registerWithSdk() {
    showProgress(false);
    Sytalin.registerWithKey(getApplicationContext(), (String) BuildConfigHelper.getBuildConfigValue(getApplicationContext(), "sdkKey"))
            .done(new DoneCallback<String>() {
              @Override
              public void onDone(String s) {
                // Read before clearPrefs so the location-settings notice flag survives the wipe;
                // it is written back three lines later.
                final Boolean showLocNotice = Utils.getBooleanFromPref(getApplicationContext(), getString(AppResources.string.open_app_settings_for_permissions));

                // Wipes all app preferences, so flags left by an earlier account do not steer
                // LauncherScreenActivity's routing for the new registration.
                Utils.clearPrefs(getApplicationContext());
                // Stores the current terms of service version from resources as the accepted one.
                Utils.saveIntToPref(getApplicationContext(), getString(AppResources.string.terms_key), getResources().getInteger(AppResources.integer.terms_of_service_version));
                Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.open_app_settings_for_permissions), showLocNotice);

                PendoAnalytics.startSession(getApplicationContext());

                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK is needed because the intent is built from the application context;
                // finish() then removes this screen so Back cannot return to it.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginIntent);
                finish();
              }
            }).fail(new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                // Shows the SDK error, then restores the button so the user can retry.
                setSdkErrorDialog(error);
                showProgress(true);
              }
            });
  }

  private View.OnClickListener registerClickListener = new View.OnClickListener() {
    public void onClick(View v) {
      registerWithSdk();
    }
  };

  private View.OnClickListener privacyPolicyClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Scrolls to the top first so the newly loaded document starts at its beginning rather than
      // at the old scroll offset.
      binding.eulaScrollView.scrollTo(0, 0);
      binding.termsTitle.setText(AppResources.string.privacy_policy);
      // The base URL lets the HTML refer to files under the app's res folder.
      binding.eulaWebviewText.loadDataWithBaseURL("file:///android_res/", Utils.readPrivacyPolicyHtml(v.getContext(), true), "text/html", "UTF-8", "");
    }
  };

  private View.OnClickListener termsClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      binding.eulaScrollView.scrollTo(0, 0);
      binding.termsTitle.setText(AppResources.string.terms_of_service);
      binding.eulaWebviewText.loadDataWithBaseURL("file:///android_res/", Utils.readTermsOfServiceHtml(v.getContext(), true), "text/html", "UTF-8", "");
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityEulaBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Started once per creation of this screen, before any content is loaded.
    final ConnectionHandler tester = new ConnectionHandler(EulaActivity.this);
    tester.execute();

    window = this.getWindow();
    // This colour is overwritten by either branch below.
    window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
    View decorView = window.getDecorView();
    // A resource value of 1 selects dark icons on the light status bar colour; any other value
    // clears the UI flags and keeps the registration colour.
    if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
      // Dark status bar icons
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
    } else {
      // Default, light status bar icons
      decorView.setSystemUiVisibility(0);
      window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
    }

    // A colour of 0 is fully transparent ARGB, so the layout behind the WebView shows through.
    binding.eulaWebviewText.setBackgroundColor(0);

    // The screen opens on the privacy policy; the title is not set here, only by the two document
    // buttons.
    String termsHtml = Utils.readPrivacyPolicyHtml(this, true);
    binding.eulaWebviewText.loadDataWithBaseURL("file:///android_res/", termsHtml, "text/html", "UTF-8", "");

    binding.regButton.setOnClickListener(registerClickListener);
    binding.privacypolicyButton.setOnClickListener(privacyPolicyClickListener);
    binding.termsofserviceButton.setOnClickListener(termsClickListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (window != null) {
      // Repeats the onCreate styling, so the bar is themed again whenever the screen returns to
      // the foreground.
      window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
      View decorView = window.getDecorView();
      if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
        // Dark status bar icons
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
      } else {
        // Default, light status bar icons
        decorView.setSystemUiVisibility(0);
        window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
      }
    }
  }
}
