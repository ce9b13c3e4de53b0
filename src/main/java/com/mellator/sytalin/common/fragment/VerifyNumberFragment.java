/*
 * Drives the step where the user types, or has the system fill in, the code sent by SMS, then
 * checks it with the Sytalin SDK and moves on to SignedInActivity. One of two layouts is inflated
 * depending on the isPhoneUpdate argument, and every later view access picks the matching binding
 * with the same flag. While the fragment is started, a shared SmsBroadcastReceiver hands a consent
 * intent to smsConsentLauncher, whose result is parsed into the code field. Submitting runs
 * verifyCode and then validatePhoneCode, which either goes straight to openSignedIn or first runs
 * loadUserDetails and saveUserDetails when the update is not device-only.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding;
import com.mellator.sytalin.common.databinding.FragmentVerifyNumberBinding;
import com.mellator.sytalin.common.receivers.SmsBroadcastReceiver;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class VerifyNumberFragment extends RootFragment {

    /**
     * Assigned only for the verification layout (isPhoneUpdate false); childAccountBinding is
     * assigned only for the phone-update layout, so the other binding stays null.
     */
    private FragmentVerifyNumberBinding binding;
    private FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding childAccountBinding;

    private boolean isPhoneUpdate = false;
    /**
     * Defaults to true, and validatePhoneCode reads it to decide whether user details are reloaded
     * and saved before leaving.
     */
    private boolean isDeviceOnly = true;    //bool variable checks if the updated phone number is set on the device only, or on the device and on Sytalin backend as well
    /**
     * Written into the loaded user details before they are saved, but only when it is non-empty
     * and isDeviceOnly is false.
     */
    private String pendingPhoneNbr = null;

    /**
     * Static, so every instance of this fragment shares one receiver; onStart registers it and
     * onStop unregisters it, so it is registered only while a fragment is started.
     */
    private static SmsBroadcastReceiver smsReceiver = new SmsBroadcastReceiver();

    //All onClickListeners
    private View.OnClickListener clickListener =  new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(view.getId() == AppResources.id.submit_btn)
            {
                // Passing false shows the spinner and hides and disables the button while the
                // request runs; each later failure or finish passes true to bring the button back.
                setSubmitLoading(false, AppResources.id.submit_btn);
                // Reads the code from whichever layout onCreateView inflated.
                String code = !isPhoneUpdate
                        ? binding.etVerificationcode.getText().toString()
                        : childAccountBinding.etVerificationcode.getText().toString();
                verifyCode(code);
            }
            else if(view.getId() == AppResources.id.action_close_section)
            {
                // The toolbar close button and the back option both put the button back in its
                // idle state and then leave through the host activity's back handling.
                setSubmitLoading(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }
            else if(view.getId() == AppResources.id.hero_text_option)
            {
                setSubmitLoading(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }
        }
    };

    //OnFocusChangeListeners
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View view, boolean b)
        {
            // Any focus change, gained or lost, clears the error shown under the field.
            if(!isPhoneUpdate)
            {
                binding.tiVerificationcode.setErrorEnabled(false);
            }
            else
            {
                childAccountBinding.tiVerificationcode.setErrorEnabled(false);
            }
        }
    };

    //This launcher will start when code from SMS is received.
    private ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>()
    {
        @Override
        public void onActivityResult(ActivityResult result) {
            int resultCode = result.getResultCode();
            // The consent screen returns RESULT_OK with the message only when the user allows it,
            // so a denied or dismissed prompt leaves the field untouched.
            if (resultCode == Activity.RESULT_OK && result.getData() != null) {
                String message = result.getData().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                fillCodeFromSms(message);
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout root;
        try {
            // With no arguments the exception is swallowed and the field keeps its default, while
            // a bundle without this key yields false.
            isPhoneUpdate = this.getArguments().getBoolean(getString(AppResources.string.phonenbr_update_key));
        } catch (Exception ignored)
        {
            //ignored
        }
        try {
            // With no arguments isDeviceOnly stays true, but a bundle that lacks this key sets it
            // to false.
            isDeviceOnly = this.getArguments().getBoolean(getString(AppResources.string.phonenbr_update_device_only_key));
        } catch (Exception ignored)
        {
            //ignored
        }

        if(!isPhoneUpdate)
        {
            binding = FragmentVerifyNumberBinding.inflate(inflater, container, false);
            root = binding.getRoot();

            binding.heroText.setText(AppResources.string.title_account_verify);
            binding.heroTextOption.setText(AppResources.string.title_back);
            binding.heroTextOption.setOnClickListener(clickListener);
        }
        else
        {
            childAccountBinding = FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding.inflate(inflater, container, false);
            root = childAccountBinding.getRoot();

            childAccountBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_update_phone_number));
            childAccountBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(clickListener);
        }

        (!isPhoneUpdate ? binding.submitBtn : childAccountBinding.submitBtn).setOnClickListener(clickListener);
        (!isPhoneUpdate ? binding.etVerificationcode : childAccountBinding.etVerificationcode).setOnFocusChangeListener(focusListener);

        // Consent listening is requested on each view creation, and the receiver that catches the
        // matching message is registered afterwards in onStart.
        startSmsConsent();

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the receiver registration paired
        // across each start and stop cycle.
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(smsReceiver);
    }

    /**
     * A true value brings back the idle state (button visible and enabled, spinner hidden) and
     * false shows the busy state; any id other than submit_btn changes nothing.
     */
    private void setSubmitLoading(Boolean isLoading, int id)
    {
        if(isLoading)
        {
            if(id == AppResources.id.submit_btn) {
                (!isPhoneUpdate ? binding.progressBarSubmit : childAccountBinding.progressBarSubmit).setEnabled(false);
                (!isPhoneUpdate ? binding.progressBarSubmit : childAccountBinding.progressBarSubmit).setVisibility(View.INVISIBLE);
                (!isPhoneUpdate ? binding.submitBtn : childAccountBinding.submitBtn).setEnabled(true);
                (!isPhoneUpdate ? binding.submitBtn : childAccountBinding.submitBtn).setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(id == AppResources.id.submit_btn) {
                (!isPhoneUpdate ? binding.progressBarSubmit : childAccountBinding.progressBarSubmit).setEnabled(true);
                (!isPhoneUpdate ? binding.progressBarSubmit : childAccountBinding.progressBarSubmit).setVisibility(View.VISIBLE);
                (!isPhoneUpdate ? binding.submitBtn : childAccountBinding.submitBtn).setEnabled(false);
                (!isPhoneUpdate ? binding.submitBtn : childAccountBinding.submitBtn).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void verifyCode(String code)
    {
        (!isPhoneUpdate ? binding.tiVerificationcode : childAccountBinding.tiVerificationcode).setErrorEnabled(false);
        // An empty code shows an inline error, moves focus to the field and restores the button
        // without calling the SDK.
        if(code.isEmpty() || code.length() == 0)
        {
            (!isPhoneUpdate ? binding.tiVerificationcode : childAccountBinding.tiVerificationcode).setErrorEnabled(true);
            (!isPhoneUpdate ? binding.tiVerificationcode : childAccountBinding.tiVerificationcode).requestFocus();
            (!isPhoneUpdate ? binding.tiVerificationcode : childAccountBinding.tiVerificationcode).setError(getResources().getString(AppResources.string.invalid_verificationcode_entry));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        validatePhoneCode(code);
    }

    private void validatePhoneCode(String code)
    {
        if(code != null)
        {
            // On success a device-only update goes straight to openSignedIn; otherwise the stored
            // user details are fetched and saved first.
            Sytalin.validatePhoneNumberWithCode(getActivity().getApplicationContext(), code)
                    .done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void result)
                        {
                            if(!isDeviceOnly)
                            {
                                loadUserDetails();
                            }
                            else
                            {
                                openSignedIn();
                            }
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        // On failure the host activity, which must be a RootActivity for this
                        // cast, shows the SDK error, and the button is restored so the user can
                        // try again.
                        @Override
                        public void onFail(Sytalin.Error result) {
                            ((RootActivity)VerifyNumberFragment.this.getActivity()).setSdkErrorDialog(result);
                            setSubmitLoading(true, AppResources.id.submit_btn);
                        }
                    });
        }
    }

    private void loadUserDetails()
    {
        // Fetches the current details and swaps in pendingPhoneNbr as the mobile number when one
        // was set; if setPendingPhoneNbr was never called, the fetched number is saved unchanged.
        SytalinPro.getUserDetails(getActivity().getApplicationContext())
                .done(new DoneCallback<SytalinPro.UserDetails>() {
                    @Override
                    public void onDone(SytalinPro.UserDetails result)
                    {
                        if(pendingPhoneNbr != null && pendingPhoneNbr.length() > 0 && !isDeviceOnly)
                        {
                            result.mPhoneNumberMobile = pendingPhoneNbr;
                        }

                        saveUserDetails(result);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setSubmitLoading(true, AppResources.id.submit_btn);
                        ((RootActivity)VerifyNumberFragment.this.getActivity()).setSdkErrorDialog(result);
                    }
                });
    }

    private void saveUserDetails(SytalinPro.UserDetails userDetails)
    {
        // The user is sent on only after this write succeeds, so a failed save keeps them on this
        // screen with the error dialog.
        SytalinPro.setUserDetails(getActivity().getApplicationContext(), userDetails)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result)
                    {
                        openSignedIn();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setSubmitLoading(true, AppResources.id.submit_btn);
                        ((RootActivity)VerifyNumberFragment.this.getActivity()).setSdkErrorDialog(result);
                    }
                });
    }

    //Clears the stored user email and opens SignedInActivity
    private void openSignedIn()
    {
        // Writing an empty string to the user email preference clears it before leaving the flow.
        Utils.saveStringToPref(getActivity().getApplicationContext(), getString(AppResources.string.useremail_key), "");

        // The signedin_action extra tells SignedInActivity which flow finished: 1 after a phone
        // number update, which also logs an analytics event, and 2 after account verification.
        if(isPhoneUpdate)
        {
            Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.phonenumber.updated", new JSONObject());

            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(getString(AppResources.string.signedin_action), 1);
            startActivity(intent);
            // Finishing the host activity takes this flow off the back stack, so Back does not
            // return to it.
            getActivity().finish();
        }
        else
        {
            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(getString(AppResources.string.signedin_action), 2);
            startActivity(intent);
            getActivity().finish();
        }

        // Runs after the new activity has been started and the host has been asked to finish.
        setSubmitLoading(true, AppResources.id.submit_btn);
    }

    private void fillCodeFromSms(String message)
    {
        // Takes the first run of digits in the message: for "Your code is 4821, valid 10 min" it
        // fills in 4821 and ignores the later 10, and a message with no digits leaves the field
        // unchanged.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(message);
        if(matcher.find())
        {
            (!isPhoneUpdate ? binding.etVerificationcode : childAccountBinding.etVerificationcode).setText(matcher.group(0));
        }
    }

    private void startSmsConsent()
    {
        // A null sender number lets the consent prompt accept a matching message from any sender;
        // success and failure are both ignored, so if the request fails the user simply types the
        // code.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        Task<Void> task = client.startSmsUserConsent(null);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                //Ignored
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                //Ignored
            }
        });
    }

    private void registerSmsReceiver()
    {
        // The listener is a static field on the receiver class, so the most recently started
        // fragment replaces any earlier one, and each received message forwards its consent intent
        // to smsConsentLauncher to show the system prompt.
        SmsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent)
            {
                smsConsentLauncher.launch(intent);
            }

            @Override
            public void onFailure()
            {
                //Ignored
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring SmsRetriever.SEND_PERMISSION accepts broadcasts only from senders that hold
        // that permission, and the receiver is exported because Google Play services sends the
        // broadcast from outside this app.
        ContextCompat.registerReceiver(getContext(), smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * The value takes effect only if set before the code is validated, because loadUserDetails
     * reads it at that moment.
     */
    public void setPendingPhoneNbr(String phoneNbr)
    {
        pendingPhoneNbr = phoneNbr;
    }
}
