/*
 * Shows a dialog that edits a user's first name and surname and saves them through
 * SytalinPro.setUserDetails. A caller builds it with newInstance, which hands over a UserDetails
 * object through setParams. onCreateView fills the two fields from that object, hides either field
 * whose visibility flag is off, and attaches the close, submit and focus listeners. Submitting
 * swaps the button for a spinner, writes both field values into that same UserDetails object and
 * sends it. Success logs an analytics event, closes the dialog and puts a new
 * MoreChildProfileFragment in the main content container; failure shows an error dialog and brings
 * the button back.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdateNameBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Dialog-style screen that edits the first name and surname held in a SytalinPro.UserDetails and
 * saves them with SytalinPro.setUserDetails.
 */
public class MoreChildProfileChildAccountUpdateNameFragment extends RootFragment {

    /**
     * Assigned in onCreateView and read by every listener and callback, all of which are attached
     * or started only after that assignment.
     */
    private FragmentMoreChildProfileChildAccountUpdateNameBinding nameBinding;
    /**
     * Supplied by setParams and changed in place by saveName, so the caller's object keeps the
     * typed names even when the save fails.
     */
    private SytalinPro.UserDetails userDetails;

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                // The button is hidden and disabled before the request starts, so further taps
                // cannot send a second save while one is pending; only the fail callback shows it
                // again.
                setSubmitLoading(false, AppResources.id.submit_btn);
                saveName(nameBinding.firstname.getText().toString(), nameBinding.lastname.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change on either field, gained or lost, clears the error state of both
            // layouts.
            nameBinding.tiFirstname.setErrorEnabled(false);
            nameBinding.tiLastname.setErrorEnabled(false);
        }
    };

    /**
     * enabled refers to the submit button. true shows the button and hides the spinner; false does
     * the reverse. Ids other than AppResources.id.submit_btn do nothing.
     */
    private void setSubmitLoading(Boolean enabled, int id) {
        if (enabled) {
            if (id == AppResources.id.submit_btn) {
                nameBinding.progressBarSubmit.setEnabled(false);
                nameBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                nameBinding.submitBtn.setEnabled(true);
                nameBinding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (id == AppResources.id.submit_btn) {
                nameBinding.progressBarSubmit.setEnabled(true);
                nameBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                nameBinding.submitBtn.setEnabled(false);
                nameBinding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void saveName(String mFirstName , String mSurName) {
        nameBinding.tiFirstname.setErrorEnabled(false);
        nameBinding.tiLastname.setErrorEnabled(false);
        // Both values are written even when a field was hidden in onCreateView; a hidden field
        // still holds the text set there, so its stored value goes back unchanged.
        userDetails.mFirstName = mFirstName;
        userDetails.mSurName = mSurName;

        // The request completes asynchronously, so the callbacks may run after the fragment has
        // left its activity.
        SytalinPro.setUserDetails(getActivity(), userDetails)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        // With no activity there is nothing to log through or navigate with, so
                        // the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.info.changed", new JSONObject());
                        // The dialog is closed first, then the main content container gets a new
                        // MoreChildProfileFragment built by newInstance(false, null).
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
                        // Bringing the button back lets the user correct the names and submit
                        // again.
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                });
    }

    /**
     * Called on an existing instance but returns a new fragment; the instance it is called on is
     * left unchanged.
     */
    public MoreChildProfileChildAccountUpdateNameFragment newInstance(SytalinPro.UserDetails userDetails) {
        MoreChildProfileChildAccountUpdateNameFragment fragment = new MoreChildProfileChildAccountUpdateNameFragment();
        fragment.setParams(userDetails);
        // STYLE_NORMAL with the app's custom theme sets how the dialog window looks.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        nameBinding = FragmentMoreChildProfileChildAccountUpdateNameBinding.inflate(inflater, container, false);
        View view = nameBinding.getRoot();

        // newInstance keeps the user details only in a field, which a recreated dialog lacks, so it
        // closes itself.
        if (userDetails == null) {
            dismiss();
            return view;
        }

        if (!userDetails.mFirstNameVisible) nameBinding.tiFirstname.setVisibility(View.GONE);
        if (!userDetails.mSurNameVisible) nameBinding.tiLastname.setVisibility(View.GONE);

        // TextView.setText treats null as empty text, so a missing name shows as blank and is
        // saved back as an empty string.
        nameBinding.firstname.setText(userDetails.mFirstName);
        nameBinding.lastname.setText(userDetails.mSurName);

        nameBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_name));
        nameBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Closing here saves nothing, and userDetails is untouched because names are
                // copied into it only in saveName.
                dismiss();
            }
        });

        nameBinding.submitBtn.setOnClickListener(submitClickListener);

        nameBinding.firstname.setOnFocusChangeListener(focusChangeListener);
        nameBinding.lastname.setOnFocusChangeListener(focusChangeListener);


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
