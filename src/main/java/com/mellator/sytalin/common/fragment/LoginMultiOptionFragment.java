/*
 * Email entry screen that tries single sign-on first and falls back to password login. Submit
 * checks that the email is non-empty, shows a spinner and asks SytalinPro for a single sign-on
 * URL. On success the URL goes to LoginSSOFragment.performAppAuth. On failure the screen pushes a
 * LoginPasswordFragment for the same email, or shows a connection dialog when offline. The
 * register button opens RegisterActivity with action 6 and finishes the host activity, and
 * setButtonsLoading swaps each button with its progress bar.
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
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentLoginMultiOptionBinding;
import com.mellator.sytalin.common.helpers.CustomTextWatcher;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginMultiOptionFragment extends RootFragment {
    /**
     * Set in onCreateView; the listener and helpers below all read it, so they may only run once
     * the view exists.
     */
    private FragmentLoginMultiOptionBinding binding;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One listener is shared by both buttons and dispatches on the view id; the ids differ, so at
     * most one branch runs per click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                // On a non-empty email, validateEmail has already switched submit into loading,
                // and the SSO callbacks switch it back.
                if (!validateEmail(binding.email.getText().toString())) {
                    return;
                }
                startSso(binding.email.getText().toString());
            }

            if (v.getId() == AppResources.id.register_btn) {
                    // The spinner is shown first and restored in both branches, including after
                    // finish() on the success path.
                    setButtonsLoading(false, AppResources.id.register_btn);
                    if (isNetworkConnected()) {
                        Intent intent = new Intent(LoginMultiOptionFragment.this.getActivity().getApplicationContext(), RegisterActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The only data passed is the integer 6 under "RegistrationAction";
                        // finishing the host activity takes this screen off the back stack.
                        intent.putExtra("RegistrationAction", 6);
                        startActivity(intent);
                        getActivity().finish();
                        setButtonsLoading(true, AppResources.id.register_btn);
                    } else {
                        // Offline: a dialog with an empty header and the no-connection message,
                        // and the button returns to idle at once.
                        setInfoDialog("", getString(AppResources.string.no_internet_connection));
                        setButtonsLoading(true, AppResources.id.register_btn);
                    }
            }
        }
    };

    /**
     * Returns false only for an empty string, with no format check: "" shows the inline error and
     * returns false, while "a" returns true. On true it also puts submit into loading, so the
     * caller owns restoring it.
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

    /**
     * true means idle (button visible and enabled, spinner hidden), false means loading. Any id
     * other than the two buttons changes nothing. INVISIBLE keeps each view's layout space, so the
     * swap does not shift the layout.
     */
    private void setButtonsLoading(Boolean flag, int id){
        if (flag) {

            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }

            if (id == AppResources.id.register_btn) {
                binding.progressBarRegister.setEnabled(false);
                binding.progressBarRegister.setVisibility(View.INVISIBLE);
                binding.registerBtn.setEnabled(true);
                binding.registerBtn.setVisibility(View.VISIBLE);
            }

        } else {

            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }

            if (id == AppResources.id.register_btn) {
                binding.progressBarRegister.setEnabled(true);
                binding.progressBarRegister.setVisibility(View.VISIBLE);
                binding.registerBtn.setEnabled(false);
                binding.registerBtn.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * The email parameter is captured by the fail callback so that the password fallback uses the
     * same address.
     */
    private void startSso(String email) {
        SytalinPro.getSingleSignOnUrl(this.getContext(), email).done(
                new DoneCallback<String>() {
                    @Override
                    public void onDone(String result) {
                        // Submit is restored before the authorization activity launches, so the
                        // screen is idle if the user comes back.
                        setButtonsLoading(true, AppResources.id.submit_btn);
                        launchAppAuth(result);
                    }

                    void launchAppAuth(String authcode){
                        // The callback can arrive after the fragment has detached; getActivity()
                        // is then null and authorization is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        LoginSSOFragment.performAppAuth(getActivity(), authcode);
                    }
                }).fail(
                new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        handleSsoError(result);
                    }

                    void handleSsoError(Sytalin.Error result) {
                        String msg = result.getMessage(getContext());


                        // Restored before either branch, so the button is usable whether a dialog
                        // shows or a new fragment is pushed.
                        setButtonsLoading(true, AppResources.id.submit_btn);

                        // Fall back to password login only if there is a network connection
                        if (!isNetworkConnected()) {
                                setInfoDialog("", getString(com.sytalin.sdk.StringResources.string.err_message_connection));
                        }
                        else {
                            // The push tag is the class's simple name, and the new fragment gets
                            // the email through newInstance.
                            pushListener.onPush(LoginPasswordFragment.class.getSimpleName(), LoginPasswordFragment.newInstance(email));
                        }
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // attachToRoot is false, and the root is returned from this method for the fragment to
        // attach.
        binding = FragmentLoginMultiOptionBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        binding.heroText.setText(AppResources.string.title_welcome);

        // Debug builds prefill the email from the build config value "email".
        if(BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())) {
            binding.email.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "email"));
        }

        binding.email.addTextChangedListener(new CustomTextWatcher(binding.tiEmail, 1));
        binding.submitBtn.setOnClickListener(clickListener);

        // A value of 1 in this integer resource hides the whole signup section; the register
        // listener is still attached below.
        if (getResources().getInteger(AppResources.integer.hide_signup_button) == 1){
            binding.signupSection.setVisibility(View.GONE);
        }

        binding.registerBtn.setOnClickListener(clickListener);

        // The screen starts in the idle state with the submit button visible and its spinner
        // hidden.
        setButtonsLoading(true, AppResources.id.submit_btn);

        // Set up the password manager
        PasswordManager.setup(getActivity().getApplicationContext());

        return view;
    }
}
