/*
 * Password step for an email chosen on an earlier screen. Submit validates the password and calls
 * SytalinPro.loginWithEmailAndPassword. A migrated account goes to RegisterActivity with action 4
 * and the user details as JSON. Any other account subscribes with its subscription id, and
 * SubscribeDoneCallback then chains the language setup and ends in
 * startRegistrationWithCredentials (action 2 with serialized credentials). Failures restore the
 * button and show the SDK error dialog through RootActivity, and forgot-password opens
 * RegisterActivity with action 7.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellator.sytalin.common.PasswordManager;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RegisterActivity;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentLoginPasswordBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.google.gson.Gson;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginPasswordFragment extends RootFragment {
    private FragmentLoginPasswordBinding binding;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Submit enters loading first; every exit restores it, either right here (offline or invalid
     * password) or in an async callback.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                setButtonsLoading(false, AppResources.id.submit_btn);
                if (isNetworkConnected()) {
                    // The email comes from the field set by newInstance, not from a view on this
                    // screen.
                    validateAndLogin(email, binding.password.getText().toString());
                } else {
                    setInfoDialog("", getString(AppResources.string.no_internet_connection));
                    setButtonsLoading(true, AppResources.id.submit_btn);
                }
            } else {
                // Forgot-password acts only when online; offline, the click does nothing and shows
                // no dialog.
                if(v.getId() == AppResources.id.forgot_pw && isNetworkConnected()) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("RegistrationAction", 7);

                    startActivity(intent);
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Only the submit id is handled: true is idle, false is loading.
     */
    private void setButtonsLoading(Boolean flag, int id){
        if (flag) {
            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Set only through setEmail from newInstance; an instance created any other way keeps null and
     * passes it to the login call.
     */
    private String email;
    private void setEmail(String email){
        this.email = email;
    }

    /**
     * Short-circuit order means Utils.isValidLoginPassword is never called for "". On rejection
     * the inline error shows and the button is restored here, since no async call will restore it.
     */
    private void validateAndLogin(String email, String password) {
        binding.tiPassword.setErrorEnabled(false);

        if (!password.isEmpty() && Utils.isValidLoginPassword(password)) {
            loginWithCredentials(email, password);
        } else {
            binding.tiPassword.setErrorEnabled(true);
            binding.tiPassword.requestFocus();
            binding.tiPassword.setError(getResources().getString(AppResources.string.invalid_password_login));
            setButtonsLoading(true, AppResources.id.submit_btn);
        }
    }

    private void subscribeAndProceed(String subscriptionKey, String email, String password) {
        // On success SubscribeDoneCallback, holding this fragment and both credentials, continues
        // the chain; on failure the button is restored and the dialog shown. The cast requires the
        // host to be a RootActivity, or it throws ClassCastException.
        Sytalin.subscribeWithKey(getActivity().getApplicationContext(), subscriptionKey)
                .done(new SubscribeDoneCallback(this, email, password))
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        handleLoginError(error);
                    }

                    public void handleLoginError(Sytalin.Error error) {
                        setButtonsLoading(true, AppResources.id.submit_btn);
                        ((RootActivity)getActivity()).setSdkErrorDialog(error);
                    }
                });
    }

    private void loginWithCredentials(String email, String password) {
        // The function type defaults to SYTALIN. A value of 1 in this integer resource selects
        // the other type, and any other value keeps the default.
        SytalinPro.FunctionTypes ft = SytalinPro.FunctionTypes.SYTALIN;


        if (getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) == 1) {
            ft = SytalinPro.FunctionTypes.CHUBB;
        }

        SytalinPro.loginWithEmailAndPassword(ft, getActivity().getApplicationContext(), email, password)
                .done(new DoneCallback<SytalinPro.UserDetails>() {
                    @Override
                    public void onDone(SytalinPro.UserDetails userDetails) {
                        handleLoginSuccess(userDetails);
                    }

                    public void handleLoginSuccess(SytalinPro.UserDetails userDetails) {
                        if (userDetails.mMigrated) {                                // migrated account: continue in the registration flow
                            Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("RegistrationAction", 4);
                            // The whole UserDetails object is serialized to JSON with Gson, under
                            // the key read from the userdetails_key string resource.
                            intent.putExtra(getActivity().getApplicationContext().getString(AppResources.string.userdetails_key), new Gson().toJson(userDetails));
                            startActivity(intent);
                            getActivity().finish();
                            setButtonsLoading(true, AppResources.id.submit_btn);
                        } else {
                            // The subscription id from the login result is the subscription key;
                            // the button stays in loading until the subscription fails or
                            // registration starts.
                            subscribeAndProceed(userDetails.mSubscriptionId, email, password);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        handleLoginError(error);
                    }

                    public void handleLoginError(Sytalin.Error error) {
                        setButtonsLoading(true, AppResources.id.submit_btn);
                        ((RootActivity)getActivity()).setSdkErrorDialog(error);
                    }
                });
    }

    /**
     * Package-private so LanguageDoneCallback and LanguageFailCallback can reach it.
     * PasswordManager serializes the credentials into the "RegistrationCredentials" extra, and the
     * host activity finishes before the button is reset.
     */
    final void startRegistrationWithCredentials(String email, String password) {
        Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("RegistrationAction", 2);
        intent.putExtra("RegistrationCredentials", PasswordManager.serializeCredentialObject(email, password));

        startActivity(intent);
        getActivity().finish();
        setButtonsLoading(true, AppResources.id.submit_btn);
    }

    /**
     * Only this factory sets the email that submit later sends to the login call.
     */
    public static LoginPasswordFragment newInstance(String email){
        LoginPasswordFragment fg = new LoginPasswordFragment();
        fg.setEmail(email);
        return fg;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginPasswordBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        binding.heroText.setText(AppResources.string.title_password);

        // Debug builds prefill the password from the build config value "password".
        if(BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())) {
            binding.password.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "password"));
        }

        // Both views share one listener, which dispatches on the view id.
        binding.forgotPw.setOnClickListener(clickListener);
        binding.submitBtn.setOnClickListener(clickListener);
        return view;
    }
}
