/*
 * Hosts login fragments in content_login and acts on the LoginAction intent extra. Every action
 * first asks Sytalin for missing permissions and, if the SMS and phone-state filter leaves any,
 * shows the prominent location disclosure dialog. Action 2 subscribes with the key from
 * LoginSubcriptkey. Any other value, or an exception while handling it, shows
 * LoginMultiOptionFragment. A successful subscription sets the subscription and email-verification
 * flags, then sets the default dynamic content language. It opens RegisterActivity with
 * registration action 2 whether that language step succeeds or fails.
 */
package com.vallenix.intrepid_android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.fragments.LoginMultiOptionFragment;
import com.vallenix.intrepid_android.fragments.ProminentLocationDisclosureFragment;
import com.vallenix.intrepid_android.interfaces.OnPushFragmentListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginActivity extends RootActivity implements OnPushFragmentListener {
    @BindView(R.id.content_login)
    FrameLayout content_login;
    @BindView(R.id.login_progress)
    ProgressBar login_progress;

    @Override
    public void onPush(String backstack, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(backstack);
        transaction.replace(R.id.content_login, fragment);
        transaction.commit();
    }

    /**
     * Used for root fragments: no back-stack entry is added, so Back from here leaves the
     * activity.
     */
    public void onPushNoBackStack(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_login, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed()
    {
        // Pops fragments pushed through onPush before Back is allowed to close the activity.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
        else {
            getSupportFragmentManager().popBackStack();
        }
    }


    private void handleLoginAction(int action){
        registerMessagingToken();
        if(action == 1){
            onPushNoBackStack(new LoginMultiOptionFragment());
        }else if(action == 2){
            String key = this.getIntent().getExtras().getString("LoginSubcriptkey");
            // An empty key shows the invalid-credentials message instead of calling Sytalin.
            if(key.length() > 0) {
                subscribe(key);
            }else{
                showInfoDialog(getString(R.string.err_message_invalid_credentials));
            }
        }else{
            onPushNoBackStack(new LoginMultiOptionFragment());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Any exception in this block, including one thrown inside handleLoginAction, reruns
        // handleLoginAction with action 1. With no extras, getExtras() returns null and control
        // lands in the catch.
        try {
            int action = this.getIntent().getExtras().getInt("LoginAction");
            handleLoginAction(action);
        } catch(Exception e) {
            handleLoginAction(1);
        }
    }

    private void subscribe(String key)  {
        // The spinner stays visible through both asynchronous steps and is hidden in each callback
        // that ends the chain.
        login_progress.setVisibility(View.VISIBLE);
        Sytalin.subscribeWithKey(getApplicationContext(), key)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void v) {
                        Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.chubb_subscription_key), true);
                        Utils.saveBooleanToPref(getApplicationContext(), getString(R.string.email_verification_key), true);
                        // The language result is ignored: done and fail both hide the spinner and
                        // open registration action 2.
                        Utils.setDefaultDynamicContentLanguage(getApplicationContext())
                                .done(new DoneCallback<Boolean>() {
                                    @Override
                                    public void onDone(Boolean result) {
                                        login_progress.setVisibility(View.GONE);
                                        Intent intent = new Intent(LoginActivity.this.getApplicationContext(), RegisterActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra(getString(R.string.registration_action), 2);
                                        LoginActivity.this.startActivity(intent);
                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error result) {
                                        login_progress.setVisibility(View.GONE);
                                        Intent intent = new Intent(LoginActivity.this.getApplicationContext(), RegisterActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra(getString(R.string.registration_action), 2);
                                        LoginActivity.this.startActivity(intent);
                                    }
                                });
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error e) {
                        // A failed subscription leaves the user on this screen with the error
                        // message and does not navigate anywhere.
                        login_progress.setVisibility(View.GONE);
                        showInfoDialog(Utils.errorCodeToString(getApplicationContext(), e));
                    }
                });
    }

    private void registerMessagingToken() {
        // Despite the name, only the disclosure check happens here. The dialog appears only when
        // at least one permission is left after filtering Sytalin's missing permissions.
        String[] smsAndPhoneStateFilteredPermissions = Utils.getSMSAndPhoneStateFilteredPermissions(Sytalin.getMissingPermissions(getApplicationContext()));
        if (smsAndPhoneStateFilteredPermissions.length > 0) {
            new ProminentLocationDisclosureFragment()
                    .newInstance()
                    .show(getSupportFragmentManager(), "prominent_location_disclosure");
        }
    }
}
