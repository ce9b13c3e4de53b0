/*
 * Shows a registration step where the user enters a subscription id, then subscribes the device
 * with it through the Sytalin SDK. newInstance stores the user details and a prefilled id in
 * fields. onCreateView fills the input from three sources in turn: the argument, then a debug
 * build value, then app restrictions. On submit, empty input shows a field error. Any other input
 * goes to Sytalin.subscribeWithKey, whose async callbacks either push
 * RegisterFormCreateAccountFragment with the carried details or show the SDK error dialog.
 * setSubmitLoading swaps the submit button and progress bar around that request.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppRestrictions;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentRegisterformsubidBinding;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RegisterFormSubIdFragment extends RootFragment {


    /**
     * userId and password are not used on this screen and are only forwarded to the account
     * creation step; they stay empty strings unless newInstance set them.
     */
    private String userId = "";
    private String password = "";

    /**
     * First of three prefill sources for the subscription field; onCreateView may replace it with
     * a debug or restriction value.
     */
    private String prefilledSubscriptionId = "";

    private String firstName = "";

    private String lastName = "";

    private String locale = "";

    private FragmentRegisterformsubidBinding binding;

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.submit_btn) {

                // Passing false shows the progress bar and hides and disables the button; each
                // path out of submitSubscription later passes true to restore it, directly on
                // empty input or from the SDK callbacks.
                setSubmitLoading(false, AppResources.id.submit_btn);

                String subscription = binding.etSubscription.getText().toString();
                submitSubscription(subscription);
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change, gained or lost, clears the error left by an empty submission.
            binding.tiSubscription.setErrorEnabled(false);
        }
    };

    /**
     * true hides and disables the progress bar and shows and enables the button, false does the
     * reverse; ids other than submit_btn change nothing.
     */
    private void setSubmitLoading(Boolean visible, int id) {
        if (visible) {
            if (id == (AppResources.id.submit_btn)) {

                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else if (id == (AppResources.id.submit_btn)) {
            binding.progressBarSubmit.setEnabled(true);
            binding.progressBarSubmit.setVisibility(View.VISIBLE);
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.setVisibility(View.INVISIBLE);
        }

    }

    private void submitSubscription(String subscription) {

        binding.tiSubscription.setErrorEnabled(false);

        // Only empty text is rejected; text made of spaces is sent to the SDK unchanged.
        if (subscription.isEmpty() || subscription.length() == 0) {
            binding.tiSubscription.setErrorEnabled(true);
            binding.tiSubscription.requestFocus();
            binding.tiSubscription.setError(getResources().getString(AppResources.string.invalid_subscription_entry));
            setSubmitLoading(true, AppResources.id.submit_btn);
        } else {
            subscribeAndContinue(userId, password, subscription);
        }
    }

    private void subscribeAndContinue(String userId, String password, String subscriptionId) {
        // The request is asynchronous, so the button is restored inside the callbacks rather than
        // after this call.
        Sytalin.subscribeWithKey(getActivity().getApplicationContext(), subscriptionId)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void v) {
                        // The subscription id itself is not handed on; only the details kept since
                        // newInstance go to the next step.
                        pushListener.onPush(RegisterFormCreateAccountFragment.class.getSimpleName(), RegisterFormCreateAccountFragment
                                .newInstance(userId, password, firstName, lastName, locale));
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error i) {
                        ((RootActivity) getActivity()).setSdkErrorDialog(i);
                        // The cast requires the host activity to be a RootActivity; the user stays
                        // on this form and can submit again.
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                });
    }

    private void setFormArguments(String userId, String password, String prefilledSubscriptionId, String firstName, String lastName, String locale) {
        this.userId = userId;
        this.password = password;
        this.prefilledSubscriptionId = prefilledSubscriptionId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.locale = locale;
    }

    public RegisterFormSubIdFragment() {
    }

    /**
     * Only route that fills the form fields; the no-argument constructor leaves them all empty.
     */
    public static RegisterFormSubIdFragment newInstance(String userId, String password, String prefilledSubscriptionId, String firstName, String lastName, String locale) {
        RegisterFormSubIdFragment fragment = new RegisterFormSubIdFragment();
        fragment.setFormArguments(userId, password, prefilledSubscriptionId, firstName, lastName, locale);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRegisterformsubidBinding
                .inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.heroText.setText(AppResources.string.title_subscribe);
        binding.etSubscription.setText(this.prefilledSubscriptionId);
        binding.submitBtn.setOnClickListener(this.submitClickListener);
        binding.etSubscription.setOnFocusChangeListener(this.focusChangeListener);

        // For debugging
        if (BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())) {
            // The debug value only fills an empty prefill; for example, an empty argument in a
            // debug build shows the build config value named "subid".
            if (this.prefilledSubscriptionId.length() == 0) {
                binding.etSubscription.setText((String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "subid"));
            }
        }

        // Restrictions are applied last, so a non-null restricted id overrides both the argument
        // and the debug value.
        AppRestrictions appRestrictions = AppRestrictions.readRestrictions(view.getContext());
        if (appRestrictions != null) {
            String prefilledPSK = appRestrictions.getPrefilledSubscriptionId();
            if (prefilledPSK != null) {
                binding.etSubscription.setText(prefilledPSK);
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
