/*
 * Shows one phone number field, prefilled from setPhoneNumber, whose button asks Sytalin for a new
 * verification code. On success the number goes to VerifyPhoneNumberFragment, which takes the
 * place of this screen. Leaving the fragment resets the "update_phone_action" preference to false.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Takes a phone number again and requests a new verification code. This happens only when the
 * device is already registered with Sytalin.
 */
public class RegisterReEnterPhoneNumberFragment extends RootFragment {

    @BindView(R.id.phone_number) EditText phone_number;
    @BindView(R.id.request_validcode) Button validation_request;
    private String phoneNumber = null;

    /**
     * Opens the blocking progress dialog first, and every branch below closes it again.
     */
    private void requestVerification(final String number) {
        setLoading(true);
        final Context appContext = getActivity().getApplicationContext();
        // For an unregistered device no request is made, and an alert is shown instead.
        if (Sytalin.isRegistered(appContext)) {
            Sytalin.setPhoneNumber(appContext, number).done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void result) {
                    setLoading(false); VerifyPhoneNumberFragment fragment = new VerifyPhoneNumberFragment();

                    fragment.setPhoneNumber(number);
                    pushListener.onPushNoBackStack(fragment);
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error result) {
                    setLoading(false);
                }
            });
        } else {
            setLoading(false);
            showAlert(appContext.getString(R.string.not_registered));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reenter_phone_number, container, false);
        ButterKnife.bind(this, rootView);

        // An empty preset number is treated the same as no number.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            phone_number.setText(phoneNumber);
        }

        validation_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no prefix added and no check for an empty field.
                requestVerification(phone_number.getText().toString());
            }
        });

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, whether or not a code was requested.
        Utils.saveBooleanToPref(getActivity(), "update_phone_action", false);
    }

    public void setPhoneNumber(String pn) {
        phoneNumber = pn;
    }
}
