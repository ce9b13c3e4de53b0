/*
 * Chooses and hosts the login fragments, and finishes sign-in when a subscription key comes back
 * through onActivityResult. onCreate picks an action from the "LoginAction" extra, or, when there
 * are no extras, from the automatic SSO app restriction; showLoginOption then places the
 * multi-option or SSO fragment in content_login. A result with request code RC_AUTH carries a URI
 * whose subscription key is passed to Sytalin.subscribeWithKey. Success sets the account-info and
 * skip-email flags, sets a content language and opens RegisterActivity. Any failure shows an error
 * and puts the multi-option fragment back. Fragments reach this activity through the
 * PushFragmentListener methods, and Back pops their back stack before leaving the activity.
 */
package com.mellator.sytalin.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppRestrictions;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ActivityLoginBinding;
import com.mellator.sytalin.common.fragment.LoginMultiOptionFragment;
import com.mellator.sytalin.common.fragment.LoginSSOFragment;
import com.mellator.sytalin.common.fragment.ProminentLocationDisclosureFragment;
import com.mellator.sytalin.common.helpers.ConnectionHandler;
import com.mellator.sytalin.common.interfaces.PushFragmentListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.StringResources;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginActivity extends RootActivity implements PushFragmentListener {
    /**
     * Request code that onActivityResult matches to find the auth result; the code that starts
     * that request must use the same value.
     */
    public static final int RC_AUTH = 1111;

    /**
     * Assigned in onCreate; the progress bar and error paths use it.
     */
    private ActivityLoginBinding binding;
    private Window window = null;

    /**
     * Returns the key only when the scheme is exactly "safetureauth" and the "subscriptionkey"
     * query parameter is present and non-empty, so a URI with that scheme and subscriptionkey=abc
     * yields "abc". A different scheme, a missing parameter or an empty parameter gives null. Any
     * exception is logged and also gives null, so callers only need to test for null.
     */
    private String parseSubscriptionKey(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (scheme != null && scheme.equals("safetureauth")) {
                final String subscriptionKey = uri.getQueryParameter("subscriptionkey");
                if (subscriptionKey != null && !subscriptionKey.isEmpty()) {
                    return subscriptionKey;
                }
            }
            return null;
        } catch (Exception e) {
            Log.e("LoginActivity", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Action 4 selects the SSO fragment; 1 and every other value, including the 0 from a missing
     * extra, select the multi-option fragment. Neither choice is added to the back stack.
     */
    private void showLoginOption(int action) {
        showLocationDisclosureIfNeeded();
        if (action == 1) {
            onPushNoBackStack(new LoginMultiOptionFragment());
        } else if (action == 4) {
            onPushNoBackStack(LoginSSOFragment.newInstance());
        } else {
            onPushNoBackStack(new LoginMultiOptionFragment());
        }
    }

    private void showLocationDisclosureIfNeeded() {
        // The missing permissions are filtered through the SMS and phone-state helper first; the
        // disclosure dialog appears only if any permission remains after that.
        final String[] permission_requests = Sytalin.getMissingPermissions(this);
        final String[] filteredPermissions = Utils.getSMSAndPhoneStateFilteredPermissions(permission_requests);

        if (filteredPermissions.length > 0) {
            final FragmentManager fm = getSupportFragmentManager();
            final ProminentLocationDisclosureFragment locationDisclosureFragment = new ProminentLocationDisclosureFragment().newInstance();
            locationDisclosureFragment.show(fm, "prominent_location_disclosure");
        }
    }

    /**
     * RegistrationAction 2 is the same value LauncherScreenActivity sends when phone validation is
     * still required.
     */
    private void openRegistration() {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("RegistrationAction", 2);
        startActivity(intent);
        // Hides the progress bar shown by subscribeWithKey, then finishes, so Back cannot reach
        // the login screen.
        binding.loginProgress.setVisibility(View.GONE);
        finish();
    }

    private void applyLanguageAndContinue() {
        // Make sure the default language has been set to a valid translation, if not, set it.
        Utils.setDefaultDynamicContentLanguage(getApplicationContext(), null)
                .done(new DoneCallback<Boolean>() {
                    @Override
                    public void onDone(Boolean istranslatedId) {
                        // The language has been set, open the registration screen
                        openRegistration();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error e) {
                        // A problem setting the language does not block the user; open the registration screen
                        openRegistration();
                    }
                });
    }

    private void subscribeWithKey(String key) {
        // Stays visible until openRegistration or the failure path hides it.
        binding.loginProgress.setVisibility(View.VISIBLE);
        Sytalin.subscribeWithKey(getApplicationContext(), key)
          .done(new DoneCallback<Void>() {
              @Override
              public void onDone(Void result) {
                  // These two flags let LauncherScreenActivity's routing skip the login and
                  // email-validation steps on later launches.
                  Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.account_info_key), true);
                  Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.skip_email_validation_key), true);
                  applyLanguageAndContinue();
              }
          })
          .fail(new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error result) {
                  binding.loginProgress.setVisibility(View.GONE);
                  setSdkErrorDialog(result);
                  // Replaces whatever fragment is shown without a back stack entry, returning the
                  // user to the option list.
                  LoginMultiOptionFragment fragment = new LoginMultiOptionFragment();
                  onPushNoBackStack(fragment);
              }
          });
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null unless a valid key was found, which is also the condition for showing the
        // error below.
        String _subscriptionKey = null;

        switch (requestCode) {
            case RC_AUTH:
                // Data can be null, for example when the auth flow is cancelled, so it is checked
                // before reading the URI.
                Uri uri = data != null ? data.getData() : null;
                if (uri != null) {
                    String subscriptionKey = parseSubscriptionKey(uri);
                    if (subscriptionKey != null && !subscriptionKey.isEmpty()) {
                        _subscriptionKey = subscriptionKey;
                        subscribeWithKey(subscriptionKey);
                    }
                }
        }

        // Reached for any request code other than RC_AUTH, and for a missing or invalid URI. It
        // shows the invalid-credentials message and resets to the option list. A valid key skips
        // this, and the outcome of the subscription is handled by its callbacks.
        if (_subscriptionKey == null) {
            setErrorDialog(getString(StringResources.string.err_message_invalid_credentials));
            LoginMultiOptionFragment fragment = new LoginMultiOptionFragment();
            onPushNoBackStack(fragment);
        }
    }

    public void onBackPressed() {
        // Only fragments pushed through onPush add back stack entries, so Back pops those first
        // and leaves the activity only when none remain.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) { // Check if any pushed fragment. If there is no fragment in stack left, properly back press
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack(); // Otherwise, go to previous fragment
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final ConnectionHandler tester = new ConnectionHandler(LoginActivity.this);
        tester.execute();
        
        window = this.getWindow();
        window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
        View decorView = window.getDecorView();
        // A resource value of 1 selects dark icons on the light status bar colour; any other value
        // clears the UI flags.
        if(getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1){
            // Dark status bar icons
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
        }
        else{
            // Default, light status bar icons
            decorView.setSystemUiVisibility(0);
            window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
        }

        int requestedAction = 0;
        try {
            // With no extras, b is null and getInt throws, which the catch below turns into the
            // restriction-based choice. If extras exist without "LoginAction", getInt returns 0
            // and the multi-option fragment is shown.
            final Bundle b = getIntent().getExtras();
            requestedAction = b.getInt("LoginAction");
            showLoginOption(requestedAction);
        } catch (Exception e) {
            // Catch null pointer if there are no intent extras
            AppRestrictions appRestrictions = AppRestrictions.readRestrictions(LoginActivity.this);
            // A null result from readRestrictions falls back to action 1, just like automatic SSO
            // being off.
            if (appRestrictions != null && appRestrictions.getAutomaticSSO()) {
                requestedAction = 4;
                showLoginOption(requestedAction);
            } else {
                requestedAction = 1;
                showLoginOption(requestedAction);
            }
        }
    }

    @Override
    public void onPush(String tag, Fragment fragment) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // The tag names the back stack entry, so onBackPressed can return to the fragment this one
        // replaces.
        ft.addToBackStack(tag);
        ft.replace(AppResources.id.content_login, fragment);
        ft.commit();
    }

    @Override
    public void onPushNoBackStack(Fragment fragment) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // With no back stack entry, Back cannot return to the replaced fragment.
        ft.replace(AppResources.id.content_login, fragment);
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // window is set in onCreate; the check skips the styling if onCreate has not reached that
        // assignment.
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
            View decorView = window.getDecorView();
            if(getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1){
                // Dark status bar icons
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
            }
            else{
                // Default, light status bar icons
                decorView.setSystemUiVisibility(0);
                window.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
            }
        }
    }
}
