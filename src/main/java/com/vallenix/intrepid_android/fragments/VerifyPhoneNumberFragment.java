/*
 * Lets the user type the SMS code or have it filled in, for the phone number given through
 * setPhoneNumber, then attaches that number to the account and leaves for the next activity.
 * Submitting runs a chain: validatePhoneCode checks the code with the SDK, attachPhoneToUser
 * fetches UserDetails and sets the mobile number, and saveDetailsAndNavigate saves the details,
 * stores the number and opens WelcomeActivity or SignedInActivity. Separately, onCreateView starts
 * the SMS user consent flow, onStart registers a receiver whose consent intent is launched with
 * request code 2222, and onActivityResult copies the code from the approved message into the input
 * field.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.SignedInActivity;
import com.vallenix.intrepid_android.activities.WelcomeActivity;
import com.vallenix.intrepid_android.recievers.SmsBroadcastReceiver;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class VerifyPhoneNumberFragment extends RootFragment {

    @BindView(R.id.activate_app_btn)
    Button submit;

    @BindView(R.id.sms_code)
    EditText et_smscode;

    @BindView(R.id.reenter_link)
    TextView tw_reenter_link;

    @BindView(R.id.action_close)
    ImageView action_close;

    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    /**
     * Static, so one receiver is shared by every instance; registerSmsReceiver replaces its
     * listener, so the callback goes to whichever fragment registered last.
     */
    private static SmsBroadcastReceiver smsReceiver = new SmsBroadcastReceiver();

    /**
     * Must be set before submitting; validatePhoneCode rejects a null or empty value with an
     * invalid-input alert.
     */
    private String phoneNumber = null;

    private void startSmsConsent() {
        // Starts the SMS user consent flow; a matching message is delivered via a
        // broadcast with action SmsRetriever#SMS_RETRIEVED_ACTION.
        SmsRetrieverClient client = SmsRetriever.getClient(getActivity());
        // A null sender lets the consent prompt accept a matching message from any number.
        Task<Void> task = client.startSmsUserConsent(null);

        // Both outcomes are ignored; if the flow does not start, the user can still type the code
        // by hand.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
            }
        });
    }

    private void registerSmsReceiver(){
        // The intent delivered on success is the consent prompt, launched for a result so the
        // approved message comes back through onActivityResult with code 2222.
        smsReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, 2222);
            }

            @Override
            public void onFailure() {
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to broadcasters holding that
        // permission; this registration in onStart is paired with unregisterReceiver in onStop.
        getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * Last step of the chain: validatePhoneCode turned loading on, and it is cleared only here or
     * in a failure callback. The phone number is written to preferences only after the save
     * succeeds.
     */
    private void saveDetailsAndNavigate(SytalinChubb.UserDetails userDetails){
        SytalinChubb.setUserDetails(getActivity().getApplicationContext(), userDetails).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void object) {
                setLoading(false);
                Utils.saveStringToPref(getActivity(),getString(R.string.phone_number_key),phoneNumber);

                // On first start the app goes to WelcomeActivity; otherwise SignedInActivity opens
                // in a new task with the signedin_action extra set to 1. This activity is finished
                // in both cases.
                if (Utils.checkFirstTimeStart(getActivity(), getString(R.string.first_start_key))) {
                    Intent toWelcomeIntent = new Intent(getActivity(), WelcomeActivity.class);
                    getActivity().finish();
                    startActivity(toWelcomeIntent);
                } else {
                    Intent toSignedInIntent = new Intent(getActivity(), SignedInActivity.class);
                    toSignedInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    toSignedInIntent.putExtra(getString(R.string.signedin_action), 1);
                    startActivity(toSignedInIntent);
                    getActivity().finish();
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity(),result));
            }
        });
    }

    private void validatePhoneCode(String code){
        setLoading(true);
        // The code comes from EditText text, which is never null, so an empty code still reaches
        // the SDK; only a missing or empty phone number is caught here.
        if(code != null && phoneNumber != null && phoneNumber.length() > 0) {

            Sytalin.validatePhoneNumberWithCode(getActivity().getApplicationContext(), code).done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void object) {
                    attachPhoneToUser();
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error result) {
                    setLoading(false);
                    showAlert(Utils.errorCodeToString(getActivity(), result));
                }
            });
        }else{
            setLoading(false);
            showAlert(getActivity().getApplicationContext().getString(R.string.invalid_input_parameter));
        }

    }

    /**
     * Takes the first run of digits in the message: for "Your code is 482913, valid 10 min" the
     * field receives "482913", and a message with no digits leaves the field unchanged.
     */
    private void fillSmsCode(String message) {
        // Get otp from message using regex
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            et_smscode.setText(matcher.group(0));
        }
    }

    private void attachPhoneToUser(){
        SytalinChubb.getUserDetails(getActivity().getApplicationContext()).done(new DoneCallback<SytalinChubb.UserDetails>() {
            @Override
            public void onDone(SytalinChubb.UserDetails result) {
                // Only the mobile number is overwritten, so the other fetched fields are saved
                // back as they came.
                result.mPhoneNumberMobile = phoneNumber;
                saveDetailsAndNavigate(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity(),result));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2222:
                // getActivity().RESULT_OK reads the static Activity.RESULT_OK; a declined prompt
                // or missing data leaves the field for manual entry.
                if (resultCode == getActivity().RESULT_OK && data != null) {
                    // Get SMS message content
                    String message = data.getStringExtra(
                            SmsRetriever.EXTRA_SMS_MESSAGE);
                    // Extract the one-time code and put it into the code field
                    fillSmsCode(message);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        ButterKnife.bind(this, fragmentView);

        toolbar_overlay_title.setText(R.string.title_register);

        tw_reenter_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterReEnterPhoneNumberFragment registerReEnterPhoneNumberFragment = new RegisterReEnterPhoneNumberFragment();
                // Hands the current number to the re-entry screen, which replaces this one without
                // a back stack entry.
                registerReEnterPhoneNumberFragment.setPhoneNumber(phoneNumber);
                pushListener.onPushNoBackStack(registerReEnterPhoneNumberFragment);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatePhoneCode(et_smscode.getText().toString());
            }
        });

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Started on each view creation; the receiver that handles its result is registered
        // separately in onStart.
        startSmsConsent();

        return fragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(smsReceiver);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
