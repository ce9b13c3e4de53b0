package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.databinding.FragmentVerifyEmailBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.Timer;
import java.util.TimerTask;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Class that defines the verify email logic
 * @see RootFragment
 */
public class VerifyEmailFragment extends RootFragment {

    /** Get the views via binding - no need for findViewById anymore */
    private FragmentVerifyEmailBinding binding;

    /** Handler to execute timer to avoid thread errors */
    private Handler handler = null;

    /** Timer that send request for validation every 5 seconds */
    private Timer timer = null;

    /** The number of failures after a timeout */
    private int failCount = 0;

    /** The maximum number of failures allowed (failCount * 5 = X time - 20 * 5 = 100 secs) */
    private final int maxFailures = 20;

    /**
     * Set the UI state of the button to a ready or processing state
     * @param ready true for a ready state
     * @param id which button
     */
    private void setSubmitState(Boolean ready, int id)
    {
        // Conditionally set the UI components to ready or not
        if(ready)
        {
            // Only submit_btn is handled; any other id leaves the views unchanged. INVISIBLE
            // rather than GONE keeps the swapped views' space, so the layout does not shift.
            if(id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // In the processing state, the spinner replaces the button and the button cannot be
            // clicked.
            if(id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runnable lambda that resets the submit button back to ready
     */
    private Runnable resetSubmitRunnable = () -> setSubmitState(true, AppResources.id.submit_btn);

    /**
     * Check if an email is already verified
     */
    private void checkEmailValidated()
    {
        // Get the email from shared preferences
        Context context = getActivity().getApplicationContext();
        // The address checked is whatever is stored in preferences under useremail_key.
        String userEmail = Utils.getStringFromPref(context, getString(AppResources.string.useremail_key));

        // Default function type
        SytalinPro.FunctionTypes type = SytalinPro.FunctionTypes.SYTALIN;

        // Use the function type configured in the resources
        if(getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) != 0)
        {
            // Only the value 1 switches the type to CHUBB. 0 or any other value keeps SYTALIN.
            if(getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) == 1)
                type = SytalinPro.FunctionTypes.CHUBB;
        }

        // Check email verification
        SytalinPro.resendOrCheckValidatedEmail(type, context, userEmail, false)
                .done(new DoneCallback<Void>()
                {
                    // Success means the address is verified. Polling stops, the skip flag is
                    // stored, and navigation continues without adding this screen to the back
                    // stack.
                    @Override
                    public void onDone(Void aVoid)
                    {
                        // Stop the timer - we have received the verification status
                        if(timer != null)
                            timer.cancel();

                        // The email is validated, set the skip_email_validation_key status to true
                        Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.skip_email_validation_key), true);

                        // Continue with the Register Phone Fragment
                        pushListener.onPushNoBackStack(new RegisterPhoneFragment());

                        // Reset back the submit button
                        setSubmitState(true, AppResources.id.submit_btn);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Failed checks are counted toward maxFailures. With one check every 5 s,
                        // 20 failures stop polling after about 100 s.
                        failCount++;
                    }
                });
    }

    /**
     * Send the user a verification email
     */
    private void resendVerificationEmail()
    {
        // Get the email from shared preferences
        Context context = getActivity().getApplicationContext();
        // This uses the same stored address as the verification check.
        String userEmail = Utils.getStringFromPref(context, getString(AppResources.string.useremail_key));

        // Default function type
        SytalinPro.FunctionTypes type = SytalinPro.FunctionTypes.SYTALIN;

        // Use the function type configured in the resources
        if(getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) != 0)
        {
            // This uses the same type selection as checkEmailValidated: only the value 1 selects
            // CHUBB.
            if(getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) == 1)
                type = SytalinPro.FunctionTypes.CHUBB;
        }

        // Here the flag is true and the email is sent. checkEmailValidated passes false and only
        // queries the status.
        SytalinPro.resendOrCheckValidatedEmail(type, context, userEmail, true)
                .done(new DoneCallback<Void>()
                {
                    // Polling starts only after the send succeeded. On failure, the SDK error
                    // dialog is shown and the button is given back, so the user can try again.
                    @Override
                    public void onDone(Void aVoid)
                    {
                        // Email sent, start the periodical verification check
                        startPolling();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Set error dialog
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);

                        // Set the submit button back to ready
                        setSubmitState(true, AppResources.id.submit_btn);
                    }
                });
    }

    /**
     * Start checking every 5 seconds for email verification
     */
    private void startPolling()
    {
        // Disable the button while polling
        setSubmitState(false, AppResources.id.submit_btn);

        // Cancel the current timer if any
        if(timer != null)
            timer.cancel();

        // Create a new timer
        timer = new Timer();

        // Clear the failed count
        failCount = 0;

        // Set the timer task and schedule it every 5 seconds
        timer.schedule(new TimerTask()
        {
            // This runs on the Timer thread, so the UI reset is posted through the handler. Each
            // run checks the fail count first, then issues at most one verification request.
            @Override
            public void run()
            {
                // Check if we have reached the maximum number of fails
                if (failCount >= maxFailures)
                {
                    // Stop the timer
                    timer.cancel();

                    // Clear the failed count
                    failCount = 0;

                    // Set the submit button back to ready
                    handler.post(resetSubmitRunnable);
                }
                else
                {
                    // Check for email verification status
                    checkEmailValidated();
                }
            }
        }, 0, 5000); //start immediately every 5 secs
    }

    /**
     * A lambda function handler that implement the onClick interface
     */
    private View.OnClickListener clickListener = (View view) ->
    {
        // Both views share this listener, which dispatches on the view id.
        if(view.getId() == AppResources.id.hero_text_option)
        {
            // Go back to the previous fragment on the stack
            getActivity().onBackPressed();
        }
        else if(view.getId() == AppResources.id.submit_btn)
        {
            // Make the button not clickable
            setSubmitState(false, AppResources.id.submit_btn);

            // Resend verification email
            resendVerificationEmail();
        }
    };

    /**
     * During creation, inflate the views for this fragment and add them to the parent.
     * @param inflater The LayoutInflater that inflates the views of the fragment
     * @param container The parent container that the fragment will be attached to
     * @param savedInstanceState The Bundle of saved data
     * @return the Fragments view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Get the views via binding - no need for findViewById anymore
        binding = FragmentVerifyEmailBinding.inflate(inflater, container, false);
        // The root of this layout is a LinearLayout.
        LinearLayout view = binding.getRoot();

        // Set the text
        binding.heroText.setText(AppResources.string.title_account_verify);

        // Set the back option
        binding.heroTextOption.setText(AppResources.string.title_back);

        // Set the submit button properties
        binding.heroTextOption.setOnClickListener(clickListener);
        // The back option and the submit button share the same id-dispatching listener.
        binding.submitBtn.setOnClickListener(clickListener);

        // Create a new handler to run on a UI thread - avoid thread errors
        handler = new Handler();

        // Return the view
        return view;
    }

    /**
     * Called when the fragment is no longer attached to its activity. This is called after
     * onDestroy()
     */
    @Override
    public void onDetach() {
        // The timer is cancelled and the pending reset removed here as well as in onPause.
        // Detaching without a pause still stops polling.
        super.onDetach();

        // If the user press back and we have not cancelled the timer
        if(timer != null)
            timer.cancel();

        // Remove submit reset runnable, if any
        if(handler != null)
            handler.removeCallbacks(resetSubmitRunnable);
    }

    // Method overrides

    /**
     * The onPause() method fires every time the activity is going to be swapped out for the next
     * activity
     */
    @Override
    public void onPause() {
        // A cancelled Timer cannot be rescheduled. startPolling in onResume therefore creates a
        // new one, so polling runs only while the fragment is resumed.
        super.onPause();

        // If the user press back and we have not cancelled the timer
        if(timer != null)
            timer.cancel();

        // Remove submit reset runnable, if any
        if(handler != null)
            handler.removeCallbacks(resetSubmitRunnable);
    }

    /**
     * Called last in the activity lifecycle before the User can interact with the activity. Use to handle
     * any last UI updates
     */
    @Override
    public void onResume()
    {
        // Every resume starts polling, before any submit press, and resets failCount, giving a
        // fresh 100 s window. It also puts the submit button into the processing state.
        super.onResume();

        // Start periodical polling
        startPolling();
    }
}
