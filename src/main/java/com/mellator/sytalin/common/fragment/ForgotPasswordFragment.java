/*
 * Password reset form that checks the typed email and then asks the SDK to send a reset request.
 * Tapping submit first switches to the spinner; every outcome (invalid input, success or failure)
 * calls setSubmitLoading(true) to bring the button back. A successful request hands a
 * ForgotPasswordDoneFragment to pushListener.onPushNoBackStack, and a failure shows the SDK error
 * dialog through the hosting RootActivity.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentForgotPasswordBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class ForgotPasswordFragment extends RootFragment {

    private FragmentForgotPasswordBinding binding;

    /**
     * Passing true shows the submit button and hides the spinner, and passing false shows the
     * spinner instead. Only submit_btn has any effect.
     */
    private void setSubmitLoading(final Boolean state, int id) {
        if (state) {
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
     * Any error left on the field is cleared first. An empty or invalid email sets an error on the
     * field, focuses it, restores the button and returns without a request.
     */
    private void submitEmail(String email) {
        binding.tiEmail.setErrorEnabled(false);

        if (email.isEmpty() || Utils.isValidEmail(email) == false) {
            binding.tiEmail.setErrorEnabled(true);
            binding.tiEmail.requestFocus();
            binding.tiEmail.setError(getResources().getString(AppResources.string.invalid_email));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        requestPasswordReset(email);
    }

    /**
     * Called only from submitEmail, after the email has passed validation.
     */
    private void requestPasswordReset(String email) {
        if (email != null) {
            SytalinPro.requestResetPassword(getActivity().getApplicationContext(), email)
                    .done(new DoneCallback() {
                        @Override
                        public void onDone(Object result) {
                            setSubmitLoading(true, AppResources.id.submit_btn);
                            // The button is restored first, in case this view is shown again.
                            pushListener.onPushNoBackStack(new ForgotPasswordDoneFragment());
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(final Object result) {
                            Sytalin.Error error = (Sytalin.Error) result;
                            // getActivity() can be null if the fragment was detached before the
                            // failure came back; in that case no dialog is shown, but the button
                            // is still restored.
                            RootActivity activity = (RootActivity) getActivity();
                            if (activity != null) {
                                activity.setSdkErrorDialog(error);
                            }
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        }
                    });

        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                // Shows the spinner and hides the button before submitting, which blocks repeat
                // taps until a result restores it.
                setSubmitLoading(false, AppResources.id.submit_btn);
                submitEmail(binding.etEmail.getText().toString());
            }

            if (v.getId() == AppResources.id.hero_text_option) {
                setSubmitLoading(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Clears the email error on any focus change, whether the field gains or loses focus.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            binding.tiEmail.setErrorEnabled(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        binding.heroText.setText(AppResources.string.title_account_password_reset);
        binding.heroTextOption.setText(AppResources.string.title_back);
        binding.heroTextOption.setOnClickListener(clickListener);

        // Debug builds fill the field with the "email" build config value so testers need not type
        // it.
        if (BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())) {
            binding.etEmail.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "email"));
        }

        binding.submitBtn.setOnClickListener(clickListener);
        binding.etEmail.setOnFocusChangeListener(focusListener);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
