/*
 * Shows a dialog that edits a user's passport number and saves it through
 * SytalinPro.setUserDetails. newInstance passes a UserDetails object in through setParams, and
 * onCreateView fills the single field from it and attaches the close, submit and focus listeners.
 * Submitting swaps the button for a spinner, writes the typed number into that same UserDetails
 * object and sends it. Success logs an analytics event, closes the dialog and puts a new
 * MoreChildProfileFragment in the main content container; failure shows an error dialog and
 * restores the button.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Dialog-style screen that edits the passport number held in a SytalinPro.UserDetails and saves
 * it with SytalinPro.setUserDetails.
 */
public class MoreChildProfileChildAccountUpdatePassportNumberFragment extends RootFragment {

    /**
     * Assigned in onCreateView and used by all listeners and callbacks, which cannot start before
     * that assignment.
     */
    private FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding passportBinding;
    /**
     * Held by reference from setParams; savePassportNumber changes the caller's object directly,
     * before the server answers.
     */
    private SytalinPro.UserDetails userDetails;

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                // Hiding and disabling the button first stops repeated taps from starting a second
                // save; only the fail callback shows it again.
                setSubmitLoading(false, AppResources.id.submit_btn);
                savePassportNumber(passportBinding.passportnumber.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Fires whenever the field gains or loses focus, clearing any error shown on its
            // layout.
            passportBinding.tiPassportnumber.setErrorEnabled(false);
        }
    };

    /**
     * enabled refers to the submit button. true shows the button and hides the spinner; false does
     * the reverse. Ids other than AppResources.id.submit_btn do nothing.
     */
    private void setSubmitLoading(Boolean enabled, int id) {
        if (enabled) {
            if (id == AppResources.id.submit_btn) {
                passportBinding.progressBarSubmit.setEnabled(false);
                passportBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                passportBinding.submitBtn.setEnabled(true);
                passportBinding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (id == AppResources.id.submit_btn) {
                passportBinding.progressBarSubmit.setEnabled(true);
                passportBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                passportBinding.submitBtn.setEnabled(false);
                passportBinding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void savePassportNumber(String mPassportNumber) {
        passportBinding.tiPassportnumber.setErrorEnabled(false);
        // The typed text is stored as is, with no local check, so an empty field saves an empty
        // passport number.
        userDetails.mPassportNumber = mPassportNumber;

        // Asynchronous, so the callbacks below may run after the fragment has been detached.
        SytalinPro.setUserDetails(getActivity(), userDetails)
                .done(new DoneCallback<Void>() {

                    @Override
                    public void onDone(Void result) {
                        // A detached fragment has no activity to log or navigate with, so the
                        // result is ignored.
                        if (getActivity() == null) {
                            return;
                        }
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.info.changed", new JSONObject());
                        // The dialog closes first, then the main content container is replaced
                        // with a new MoreChildProfileFragment from newInstance(false, null).
                        dismiss();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false , null));
                        fragmentTransaction.commit();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        if (getActivity() == null) {
                            return;
                        }
                        setErrorDialog(result.getMessage(getActivity()));
                        // The button returns so the user can change the number and retry.
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                });
    }

    /**
     * Runs on an existing instance yet builds and returns a separate fragment, leaving the one it
     * is called on unchanged.
     */
    public MoreChildProfileChildAccountUpdatePassportNumberFragment newInstance(SytalinPro.UserDetails userDetails) {
        MoreChildProfileChildAccountUpdatePassportNumberFragment fragment = new MoreChildProfileChildAccountUpdatePassportNumberFragment();
        fragment.setParams(userDetails);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        passportBinding = FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding.inflate(inflater, container, false);
        View view = passportBinding.getRoot();

        // newInstance keeps the user details only in a field, which a recreated dialog lacks, so it
        // closes itself.
        if (userDetails == null) {
            dismiss();
            return view;
        }

        // A null passport number shows as an empty field, since TextView.setText treats null as
        // empty text.
        passportBinding.passportnumber.setText(userDetails.mPassportNumber);

        passportBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.profile_passport));
        passportBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Closes without saving; userDetails changes only inside savePassportNumber.
                dismiss();
            }
        });

        passportBinding.submitBtn.setOnClickListener(submitClickListener);

        passportBinding.passportnumber.setOnFocusChangeListener(focusChangeListener);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setParams(SytalinPro.UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
