/*
 * Registration form that checks email and password locally, then runs a chain of asynchronous SDK
 * calls to choose which screen to push next. Valid input first triggers a single sign-on lookup
 * for the email. If that fails while the network is up, registration criteria are fetched. The
 * criteria then decide between the subscription-ID screen and an email invitation, whose ID is
 * used to subscribe before the create-account screen is pushed. Form fields, values parsed from
 * the arguments, and the fetched criteria are shared across these callbacks. setSubmitLoading
 * swaps the button for a spinner at the start, and each ending path restores it.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.LoginActivity;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentRegisterformBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class RegisterFormFragment extends RootFragment {

    private FragmentRegisterformBinding binding;
    /**
     * Empty by default and filled from the user-details JSON argument. A non-empty subscriptionId
     * sends the flow straight to the subscription-ID screen once the criteria arrive.
     */
    private String subscriptionId = "";
    private String firstName = "";
    private String surName = "";
    private String country = "";
    /**
     * Null until fetchRegistrationCriteria succeeds. The invitation and subscribe failure handlers
     * read it, and those calls are only reached from that success callback.
     */
    private SytalinPro.RegistrationCriteria registrationCriteria;

    private final View.OnClickListener submitClickListener = new View.OnClickListener() {

        public void onClick(View v) {

            if (v.getId() == AppResources.id.submit_btn) {

                // Passing false shows the progress bar and hides the button; each later ending
                // path passes true to restore it.
                setSubmitLoading(false, AppResources.id.submit_btn);

                validateForm(binding.email.getText().toString(),
                        binding.password.getText().toString(),
                        binding.passwordConfirm.getText().toString());
            }
        }

    };

    /**
     * loading false disables and hides the button behind a visible spinner, and true does the
     * reverse. Any other buttonID changes nothing.
     */
    private void setSubmitLoading(Boolean loading, int buttonID) {
        if (!loading) {
            if (buttonID == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            if (buttonID == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void validateForm(String email, String password, String passwordConfirm) {

        // Errors are cleared first, and the checks run email, password, then confirmation. Only
        // the first failing field is marked, and the method returns after restoring the button.
        binding.tiEmail.setErrorEnabled(false);
        binding.tiPassword.setErrorEnabled(false);
        binding.tiPasswordConfirm.setErrorEnabled(false);

        if (email.isEmpty() || !Utils.isValidEmail(email)) {
            binding.tiEmail.setErrorEnabled(true);
            binding.tiEmail.requestFocus();
            binding.tiEmail.setError(getResources().getString(AppResources.string.invalid_email));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }
        if (password.isEmpty() || !Utils.isValidPassword(password)) {
            binding.tiPassword.setErrorEnabled(true);
            binding.tiPassword.requestFocus();
            binding.tiPassword.setError(getResources().getString(AppResources.string.invalid_password));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }
        // For example, a valid password whose confirmation differs by one character fails equals
        // and marks the confirmation field.
        if (password.isEmpty() || passwordConfirm.isEmpty() || !password.equals(passwordConfirm)) {
            binding.tiPasswordConfirm.setErrorEnabled(true);
            binding.tiPasswordConfirm.requestFocus();
            binding.tiPasswordConfirm.setError(getResources().getString(AppResources.string.invalid_password_mismatch));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        // Only fully valid input starts the network chain; the spinner stays up until one of its
        // callbacks restores the button.
        checkSingleSignOn();
    }

    private void loadUserDetails() {
        try {

            // Parses a JSON string stored under the userdetails_key argument. Keys are read in
            // order, and a missing key or malformed JSON throws and stops there. For example,
            // without mSurName the surname and country stay empty, while email, subscription ID
            // and first name are kept.
            JSONObject userDetails = new JSONObject(getArguments().getString(getString(AppResources.string.userdetails_key)));
            binding.email.setText(userDetails.getString("mEmail"));
            subscriptionId = userDetails.getString("mSubscriptionId");
            firstName = userDetails.getString("mFirstName");
            surName = userDetails.getString("mSurName");
            country = userDetails.getString("mCountry");

        } catch (Exception e) {
            Log.e("Sytalin", e.getMessage());
        }
    }

    private void subscribeWithKey(String email, String password, String subscriptionId) {
        Context context = getActivity().getApplicationContext();
        // On success, the create-account screen receives email, password and the parsed name and
        // country.
        Sytalin.subscribeWithKey(context, subscriptionId)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        pushListener.onPush(RegisterFormCreateAccountFragment.class.getSimpleName(),
                                RegisterFormCreateAccountFragment.newInstance(email, password, firstName, surName, country));
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // When an email invitation is required but a subscription ID is not, the
                        // SDK error dialog is shown and the form stays. Otherwise the
                        // subscription-ID screen is pushed with the ID that just failed.
                        if (registrationCriteria.mIsEmailInvitationRequired && !registrationCriteria.mIsSubscriptionIDRequired) {
                            ((RootActivity) getActivity()).setSdkErrorDialog(error);
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        } else {
                            pushListener.onPush(RegisterFormSubIdFragment.class.getSimpleName(),
                                    RegisterFormSubIdFragment.newInstance(email, password, subscriptionId, firstName, surName, country));
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        }
                    }
                });
    }

    private void fetchRegistrationCriteria() {
        Context context = getActivity().getApplicationContext();
        SytalinPro.getRegistrationCriteria(context)
                .done(new DoneCallback<SytalinPro.RegistrationCriteria>() {
                    public void onDone(SytalinPro.RegistrationCriteria criteria) {
                        // Kept in the field because the later invitation and subscribe failure
                        // handlers read it.
                        registrationCriteria = criteria;

                        // A subscription ID from the arguments takes precedence. Without one, an
                        // email invitation is tried only when a subscription ID is not required;
                        // otherwise the subscription-ID screen opens with an empty ID.
                        if (subscriptionId.length() > 0) {
                            pushListener.onPush(RegisterFormSubIdFragment.class.getSimpleName(),
                                    RegisterFormSubIdFragment.newInstance(binding.email.getText().toString(),
                                            binding.password.getText().toString(), subscriptionId, firstName, surName, country));
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        } else if (!criteria.mIsSubscriptionIDRequired) {
                            // The button stays in loading state here; the invitation chain
                            // restores it on each ending path.
                            subscribeWithEmailInvitation();
                        } else {
                            pushListener.onPush(RegisterFormSubIdFragment.class.getSimpleName(),
                                    RegisterFormSubIdFragment.newInstance(binding.email.getText().toString(),
                                            binding.password.getText().toString(), subscriptionId, firstName, surName, country));
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                });
    }

    private void subscribeWithEmailInvitation() {
        // Asks for a subscription ID linked to the typed email, and that ID is passed on to
        // subscribeWithKey.
        SytalinPro.getSubscriptionWithEmailInvitation(getActivity(), binding.email.getText().toString())
                .done(new DoneCallback<String>() {
                    public void onDone(String subscriptionId) {
                        subscribeWithKey(binding.email.getText().toString(), binding.password.getText().toString(), subscriptionId);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error error) {
                        // Follows the same rule as the subscribe failure. The subscriptionId
                        // pushed here is the field, which is always empty on this path, because a
                        // non-empty one was pushed earlier in fetchRegistrationCriteria.
                        if (registrationCriteria.mIsEmailInvitationRequired && !registrationCriteria.mIsSubscriptionIDRequired) {
                            ((RootActivity) getActivity()).setSdkErrorDialog(error);
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        } else {
                            pushListener.onPush(RegisterFormSubIdFragment.class.getSimpleName(),
                                    RegisterFormSubIdFragment.newInstance(binding.email.getText().toString(), binding.password.getText().toString(),
                                            subscriptionId, firstName, surName, country));
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        }
                    }
                });
    }

    private void checkSingleSignOn() {

        // On success the returned URL is not used. An info dialog is shown, then LoginActivity is
        // started with the extra LoginAction set to 4.
        SytalinPro.getSingleSignOnUrl(getContext(), binding.email.getText().toString())
                .done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String singleSignOnUrl) {
                        Intent i = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("LoginAction", 4);
                        setInfoDialogAndStartIntent(getString(AppResources.string.text_enter_email_start_enterprise), i);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error error) {
                        error.getMessage(getContext());
                        // With a connection present, any lookup failure lets registration continue
                        // with the criteria fetch. Without one, the SDK's connection error is
                        // shown and the button is restored.
                        if (!isNetworkConnected()) {
                            setInfoDialog("", getString(com.sytalin.sdk.StringResources.string.err_message_connection));
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        } else {
                            fetchRegistrationCriteria();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentRegisterformBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        // User details are parsed only when arguments exist, and the debug prefill below runs only
        // when they don't, so the two never both fill the email.
        if (getArguments() != null)
            loadUserDetails();

        binding.heroText.setText(AppResources.string.title_register);
        binding.submitBtn.setOnClickListener(submitClickListener);
        binding.email.setOnFocusChangeListener(focusChangeListener);
        binding.password.setOnFocusChangeListener(focusChangeListener);
        binding.passwordConfirm.setOnFocusChangeListener(focusChangeListener);

        // In debug builds without arguments, build config values prefill the form. The same
        // password value fills both fields, so the confirmation check passes.
        if (BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())
                && getArguments() == null) {
            binding.email.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "email"));
            binding.password.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "password"));
            binding.passwordConfirm.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "password"));
        }

        return view;
    }

    /**
     * Any focus change on the three fields clears all error states, so a marked error disappears
     * once the user moves between fields.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            binding.tiEmail.setErrorEnabled(false);
            binding.tiPassword.setErrorEnabled(false);
            binding.tiPasswordConfirm.setErrorEnabled(false);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
