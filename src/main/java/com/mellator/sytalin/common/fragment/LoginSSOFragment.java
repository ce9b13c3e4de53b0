/*
 * SSO-only sign-in screen. The email comes from the field, optionally prefilled from app
 * restrictions. Submit checks that it is non-empty, shows a spinner and requests a single sign-on
 * URL, and success hands the URL to the static performAppAuth, which LoginMultiOptionFragment also
 * calls. Failure logs the error, restores the button and shows a connection or invalid-credentials
 * dialog. When the restrictions enable automatic SSO, onCreateView clicks submit itself, so the
 * flow starts without user input.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppRestrictions;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentLoginSsoBinding;
import com.mellator.sytalin.common.helpers.CustomTextWatcher;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/** Login fragment for SSO
 */

public class LoginSSOFragment extends RootFragment {

    private FragmentLoginSsoBinding binding;

    /**
     * Only the submit id triggers anything; other views using this listener are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                if (!validateEmail(binding.email.getText().toString())) {
                    return;
                }

                // The text is read again after validation; a non-empty value has already put
                // submit into loading.
                SytalinPro.getSingleSignOnUrl(LoginSSOFragment.this.getContext(), binding.email.getText().toString()).done(
                        new DoneCallback<String>() {
                            @Override
                            public void onDone(String result) {
                                // Restored before authorization starts, so the screen is idle on
                                // return.
                                setButtonsLoading(true, AppResources.id.submit_btn);
                                launchAppAuth(result);
                            }

                            void launchAppAuth(String authcode){
                                Activity activity = getActivity();
                                // A null activity after detach skips authorization and leaves the
                                // idle button as the only effect.
                                if (activity == null) {
                                    return;
                                }
                                performAppAuth(activity, authcode);
                            }
                        }).fail(
                        new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error result) {
                                handleSsoError(result);
                            }

                            void handleSsoError(Sytalin.Error result) {
                                String msg = result.getMessage(getContext());
                                // The SDK error message is only logged under the tag
                                // "LoginSSOFragment"; the dialogs below use fixed strings.
                                Log.e("LoginSSOFragment", "Sytalin SSO failed: " + msg);

                                setButtonsLoading(true, AppResources.id.submit_btn);

                                String customHeader = "";

                                // The choice rests on the network state when the call fails, not
                                // on the error: offline shows the connection message, and any
                                // error while online shows invalid credentials.
                                if (!isNetworkConnected()) {
                                    setInfoDialog(customHeader, getString(com.sytalin.sdk.StringResources.string.err_message_connection));
                                } else {
                                    setInfoDialog(customHeader, getString(com.sytalin.sdk.StringResources.string.err_message_invalid_credentials));
                                }
                            }
                        });
            }
        }
    };

    /**
     * Accepts any non-empty string; on success it switches submit into loading, which the SSO
     * callbacks later undo.
     */
    private Boolean validateEmail(String email) {
        binding.tiEmail.setErrorEnabled(false);
        if (email.isEmpty()) {
            binding.tiEmail.setErrorEnabled(true);
            binding.tiEmail.requestFocus();
            binding.tiEmail.setError(getResources().getString(AppResources.string.invalid_email));
            return false;
        }

        setButtonsLoading(false, AppResources.id.submit_btn);
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only the submit id is handled: true hides the spinner and enables the button, false does the
     * reverse.
     */
    private void setButtonsLoading(Boolean flag, int id) {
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


    public static LoginSSOFragment newInstance() {

        LoginSSOFragment login = new LoginSSOFragment();

        return login;
    }

    /**
     * The returned URL serves as both the authorization and the token endpoint. The request asks
     * for response type "code" and redirects to "safetureauth://sso". The result comes back to the
     * parent activity's onActivityResult under request code 1111, so that activity has to handle
     * this code.
     */
    static public void performAppAuth(Activity parent, String authcode) {
        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(Uri.parse(authcode), Uri.parse(authcode));
        AuthorizationRequest request = new AuthorizationRequest.Builder(serviceConfiguration, "clientid", "code", Uri.parse("safetureauth://sso")).build();

        AuthorizationService authorizationService = new AuthorizationService(parent);
        // AppAuth wraps the request in an intent for its own authorization activity, launched from
        // the parent.
        parent.startActivityForResult(authorizationService.getAuthorizationRequestIntent(request), 1111);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginSsoBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Set the hero text
        binding.heroText.setText(AppResources.string.title_signin);

        // Try to load app restrictions, access the email prefill and if needed initiate the signup process automatically (if this is set in the app restrictions)
        AppRestrictions restrictions = AppRestrictions.readRestrictions(view.getContext());

        // readRestrictions may return null, so both uses of the restrictions are guarded.
        if (restrictions != null) {
            if (restrictions.getPrefilledEmail() != null) {
                binding.email.setText(restrictions.getPrefilledEmail());
            }
        }

        // The listener must be attached before the automatic callOnClick below, or that call would
        // do nothing.
        binding.submitBtn.setOnClickListener(clickListener);
        binding.email.addTextChangedListener(new CustomTextWatcher(binding.tiEmail, 1));

        if (restrictions != null) {
            // The automatic click runs before the idle reset below, so the button shows idle while
            // the automatic request is pending. An empty prefill makes it show the inline email
            // error instead.
            if (restrictions.getAutomaticSSO() == true) {
                binding.submitBtn.callOnClick();
            }
        }

        // Final visual state after setup: spinner hidden, submit visible and enabled.
        setButtonsLoading(true, AppResources.id.submit_btn);
        return view;
    }
}
