/*
 * Before showing anything, onCreate starts a ConnectionHandler, styles the status bar and passes
 * the "RegistrationAction" extra to showRegistrationStep, which pushes the first fragment without
 * a back stack entry. Steps pushed later by the fragments come back through onPush or
 * onPushNoBackStack. onBackPressed treats an empty back stack as meaning the first step is
 * showing. onResume repeats the status bar styling from onCreate.
 */
package com.mellator.sytalin.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.fragment.ForgotPasswordFragment;
import com.mellator.sytalin.common.fragment.RegisterFormFragment;
import com.mellator.sytalin.common.fragment.RegisterPhoneFragment;
import com.mellator.sytalin.common.fragment.VerifyEmailFragment;
import com.mellator.sytalin.common.helpers.ConnectionHandler;
import com.mellator.sytalin.common.interfaces.PushFragmentListener;
import com.mellator.sytalin.common.utils.Utils;

/**
 * Hosts each registration step as a fragment in AppResources.id.content_register. The int extra
 * "RegistrationAction" picks the first step, as listed below. Back navigation depends on the two
 * flags that some steps set.
 */
public class RegisterActivity extends RootActivity implements PushFragmentListener {

    // 1 - verify email
    // 2 - phone number
    // 3, 6 - registration form
    // 4 - edit details
    // 5 - edit phone number
    // 7 - forgot password
    // 8 - edit phone number on this device only
    // 9 - phone number on this device only

    private boolean skipLoginOnBack = false;
    /**
     * Set only by actions 5 and 8, and checked before skipLoginOnBack in onBackPressed.
     * skipLoginOnBack is set only by action 9. With it set and the back stack empty, the back
     * press reaches popBackStack instead of opening LoginActivity.
     */
    private boolean returnToSignedIn = false;

    /**
     * Assigned in onCreate. onResume skips the restyling while this is still null.
     */
    private Window statusBarWindow = null;

    @Override
    public void onBackPressed() {

        // The first step is pushed without a back stack entry, so a count of 0 means the user is
        // on the first step.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        if (count == 0 && returnToSignedIn) {
            Intent intent = new Intent(getApplicationContext(), SignedInActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // SignedInActivity receives 1 under the signedin_action key.
            intent.putExtra(getString(AppResources.string.signedin_action), 1);

            startActivity(intent);
            finish();
        }
        else if (count == 0 && !skipLoginOnBack) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);

            // setFlags replaces any flags first, and the next two lines add to it. NO_HISTORY
            // keeps the login screen out of the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            finish();
        } else
            getSupportFragmentManager().popBackStack();
    }

    /**
     * Every branch pushes exactly one fragment through onPushNoBackStack. For example, action 5
     * shows RegisterPhoneFragment with update=true and device-only=false, and sets
     * returnToSignedIn, so back from it returns to SignedInActivity.
     */
    private void showRegistrationStep(int action) {

        if (action == 1) {
            onPushNoBackStack(new VerifyEmailFragment());
        } else if (action == 2) {
            Fragment fragment = new RegisterPhoneFragment();

            // Defaults to an empty string, so the fragment always receives the key even when the
            // intent has no extras.
            String credentials = "";
            Bundle extras = getIntent().getExtras();

            if (extras != null)
                credentials = extras.getString("RegistrationCredentials", "");

            Bundle bundle = new Bundle();
            bundle.putString("RegistrationCredentials", credentials);

            fragment.setArguments(bundle);

            onPushNoBackStack(fragment);
        }
        else if (action == 4) {
            Fragment fragment = new RegisterFormFragment();

            Bundle bundle = new Bundle();
            // Copies the user-details string from the launching intent into the fragment's
            // arguments.
            bundle.putString(getString(AppResources.string.userdetails_key),
                    getIntent().getExtras().getString(getString(AppResources.string.userdetails_key)));

            fragment.setArguments(bundle);

            onPushNoBackStack(fragment);
        }
        else if (action == 5) {
            Fragment fragment = new RegisterPhoneFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_key), true);
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), false);

            fragment.setArguments(bundle);

            onPushNoBackStack(fragment);

            returnToSignedIn = true;
        }
        else if (action == 8) {
            Fragment fragment = new RegisterPhoneFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_key), true);
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), true);

            fragment.setArguments(bundle);

            onPushNoBackStack(fragment);

            returnToSignedIn = true;
        }
        else if (action == 3 || action == 6) {
            onPushNoBackStack(new RegisterFormFragment());
        }
        else if (action == 7) {
            onPushNoBackStack(new ForgotPasswordFragment());
        }
        else if (!Utils.getBooleanFromPref(getApplicationContext(), getString(AppResources.string.skip_email_validation_key))){
            onPushNoBackStack(new VerifyEmailFragment());
        }
        else if (action == 9) {
            Fragment fragment = new RegisterPhoneFragment();

            Bundle bundle = new Bundle();
            // This is the reverse of action 5: not an update, but limited to this device.
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_key), false);
            bundle.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), true);

            fragment.setArguments(bundle);

            onPushNoBackStack(fragment);

            skipLoginOnBack = true;
        }
        else {
            // For example, action 0 lands here when email validation is skipped.
            onPushNoBackStack(new RegisterFormFragment());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_register);

        ConnectionHandler handler = new ConnectionHandler(RegisterActivity.this);
        handler.execute();

        statusBarWindow = getWindow();
        statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));

        View currentWindow = statusBarWindow.getDecorView();
        // A value of 1 selects dark icons over lightStatusBarColor. Any other value clears the UI
        // flags and keeps registrationStatusBarColor.
        int tintDarkIcons = getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark);

        if (tintDarkIcons == 1) {
            currentWindow.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
        } else {
            currentWindow.setSystemUiVisibility(0);
            statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
        }

        try {
            // If the intent has no extras, getExtras() is null and the call throws, so the catch
            // shows the form. A missing key yields 0, which goes through the email-validation
            // check in showRegistrationStep.
            showRegistrationStep(getIntent().getExtras().getInt("RegistrationAction"));
        } catch (Exception e) {
            onPushNoBackStack(new RegisterFormFragment());
        }
    }

    @Override
    public void onPush(String addToBackStack, Fragment fragmentToPush) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The name passed in labels the entry. A back press pops it and restores the fragment that
        // was replaced.
        transaction.addToBackStack(addToBackStack);
        transaction.replace(AppResources.id.content_register, fragmentToPush);
        transaction.commit();
    }

    @Override
    public void onPushNoBackStack(Fragment fragmentToPush) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // No back stack entry is added, so a back press after this sees a count of 0 unless other
        // entries remain.
        transaction.replace(AppResources.id.content_register, fragmentToPush);
        transaction.commit();
    }



    @Override
    public void onResume() {
        super.onResume();

        // Restores the status bar styling each time the activity returns to the foreground, in the
        // same way as onCreate.
        if (statusBarWindow != null) {
            statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));

            View currentWindow = statusBarWindow.getDecorView();
            int tintDarkIcons = getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark);

            if (tintDarkIcons == 1) {
                currentWindow.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
            } else {
                currentWindow.setSystemUiVisibility(0);
                statusBarWindow.setStatusBarColor(getResources().getColor(AppResources.color.registrationStatusBarColor));
            }
        }
    }
}
