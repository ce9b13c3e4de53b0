/*
 * Email and password sign-in screen. The login button checks both fields, then performLogin calls
 * the SDK's email login. A user flagged as migrated goes to RegisterActivity with action 4 and
 * their details. Any other user is subscribed with the returned subscription id, has two
 * preference flags set, gets the default content language, and goes to RegisterActivity with
 * action 2 whether or not that last step succeeds. Failures of login or subscription re-enable the
 * button, stop loading and show a mapped error.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.RegisterActivity;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginFragment extends RootFragment {

    @BindView(R.id.action_support)
    TextView action_support;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.action_back)
    TextView action_back;
    @BindView(R.id.forgot_password)
    TextView tw_forgot_password;

    /**
     * The button stays disabled until a callback re-enables it, so a second tap cannot start a
     * parallel login.
     */
    private void performLogin(final String username, String password) {
        login_btn.setEnabled(false);
        setLoading(true);

        SytalinChubb.loginWithEmailAndPassword(getActivity().getApplicationContext(), username, password).done(new DoneCallback<SytalinChubb.UserDetails>() {
            @Override
            public void onDone(SytalinChubb.UserDetails userDetails) {
                // Migrated users go to registration with their details instead of being
                // subscribed. putExtra takes the details as a Serializable or Parcelable value.
                if(userDetails.mMigrated)
                {
                    login_btn.setEnabled(true);

                    Intent i = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra(getString(R.string.registration_action),4);
                    i.putExtra(getString(R.string.migrated_user_data),userDetails);
                    startActivity(i);
                }
                else {

                    //Verify user
                    Sytalin.subscribeWithKey(getActivity().getApplicationContext(), userDetails.mSubscriptionId).done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void result) {
                            login_btn.setEnabled(true);
                            // Both flags are saved before the language request, so they stay set
                            // even if that request fails.
                            Utils.saveBooleanToPref(getActivity().getApplicationContext(), getString(R.string.chubb_subscription_key), true);
                            Utils.saveBooleanToPref(getActivity().getApplicationContext(), getString(R.string.email_verification_key), true);
                            Utils.setDefaultDynamicContentLanguage(getActivity().getApplicationContext()).done(new DoneCallback<Boolean>() {
                                @Override
                                public void onDone(Boolean result) {
                                    setLoading(false);
                                    Intent i = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra(getString(R.string.registration_action), 2);
                                    startActivity(i);
                                }
                            }).fail(new FailCallback<Sytalin.Error>() {
                                @Override
                                public void onFail(Sytalin.Error result) {
                                    setLoading(false);
                                    Intent i = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.putExtra(getString(R.string.registration_action), 2);
                                    startActivity(i);
                                }
                            });

                        }
                    }).fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error result) {
                            login_btn.setEnabled(true);
                            setLoading(false);
                            // The error text comes from the app's Utils mapping, not from the SDK
                            // message.
                            showAlert(Utils.errorCodeToString(getActivity().getApplicationContext(), result));

                        }
                    });
                }
            }

        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                login_btn.setEnabled(true);
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity().getApplicationContext(), result));
            }
        });


    }

    public LoginFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);


        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass. Any failed check, not only an empty field, shows the same
                // empty-field message.
                if (Utils.isValidEmail(et_email.getText().toString()) && Utils.isValidPassword(getActivity().getApplicationContext(), et_password.getText().toString())) {
                    performLogin(et_email.getText().toString(), et_password.getText().toString());
                } else {
                    showAlert(getString(R.string.error_empty_field));
                }
            }
        });

        tw_forgot_password.setText(getString(R.string.prompt_forgotpassword));
        tw_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_VIEW passes the forgot-password link to whichever app handles it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.forgot_password_link)));
                startActivity(i);
            }
        });


        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the current screen first, then shows the option screen through
                // onPushNoBackStack.
                getActivity().onBackPressed();
                LoginMultiOptionFragment multiOptionFragment = new LoginMultiOptionFragment();
                pushListener.onPushNoBackStack(multiOptionFragment);

            }
        });

        action_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportFormFragment supportFormFragment = new SupportFormFragment();
                // newInstance is called on a new instance, and its result is shown as a dialog
                // with a null tag.
                supportFormFragment.newInstance().show(getActivity().getSupportFragmentManager(), null);
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
