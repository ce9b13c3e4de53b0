/*
 * Shows a dialog for changing the account password. On submit, the button turns into a spinner and
 * updatePassword checks three fields in turn: the old password must be non-empty, the new one must
 * pass Utils.isValidPassword, and the confirmation must equal it. The first check that fails marks
 * its field, moves focus there and restores the button. When all three pass,
 * SytalinPro.setUserPassword sends the old and new passwords; success logs an analytics event,
 * closes the dialog and shows a new MoreChildProfileFragment, and failure shows an error dialog
 * and restores the button. No user details are passed in, so newInstance takes no arguments.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePasswordBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Dialog-style screen that checks the old, new and confirmation passwords locally, then changes
 * the password with SytalinPro.setUserPassword.
 */
public class MoreChildProfileChildAccountUpdatePasswordFragment extends RootFragment {

    /**
     * Assigned in onCreateView and used by the listeners, the checks and the request callbacks.
     */
    private FragmentMoreChildProfileChildAccountUpdatePasswordBinding passwordBinding;

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                // The spinner replaces the button before any check runs, so every early return in
                // updatePassword must restore the button itself.
                setSubmitLoading(false, AppResources.id.submit_btn);
                updatePassword(
                        passwordBinding.oldpassword.getText().toString(),
                        passwordBinding.password.getText().toString(),
                        passwordBinding.passwordConfirm.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change on any of the three fields clears the error state of all three
            // layouts.
            passwordBinding.tiOldpassword.setErrorEnabled(false);
            passwordBinding.tiPassword.setErrorEnabled(false);
            passwordBinding.tiPasswordConfirm.setErrorEnabled(false);
        }
    };

    /**
     * enabled refers to the submit button. true shows the button and hides the spinner; false does
     * the reverse. Ids other than AppResources.id.submit_btn do nothing.
     */
    private void setSubmitLoading(Boolean enabled, int id) {
        if (enabled) {
            if (id == AppResources.id.submit_btn) {
                passwordBinding.progressBarSubmit.setEnabled(false);
                passwordBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                passwordBinding.submitBtn.setEnabled(true);
                passwordBinding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (id == AppResources.id.submit_btn) {
                passwordBinding.progressBarSubmit.setEnabled(true);
                passwordBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                passwordBinding.submitBtn.setEnabled(false);
                passwordBinding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updatePassword(String oldPassword, String password, String passwordConfirm) {
        // Errors from an earlier attempt are cleared so that only the check failing this time is
        // shown.
        passwordBinding.tiOldpassword.setErrorEnabled(false);
        passwordBinding.tiPassword.setErrorEnabled(false);
        passwordBinding.tiPasswordConfirm.setErrorEnabled(false);

        // Checks stop at the first failure, so a later field is not marked in the same pass even
        // if it is also wrong.
        if (oldPassword.isEmpty()) {
            passwordBinding.tiOldpassword.setErrorEnabled(true);
            passwordBinding.tiOldpassword.requestFocus();
            // setError runs after requestFocus, so any focus change the request causes, whose
            // listener turns errors off, happens before the message is set.
            passwordBinding.tiOldpassword.setError(getResources().getString(AppResources.string.invalid_old_password));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        if ( password.isEmpty() || ! Utils.isValidPassword( password) ) {
            passwordBinding.tiPassword.setErrorEnabled(true);
            passwordBinding.tiPassword.requestFocus();
            passwordBinding.tiPassword.setError(getResources().getString(AppResources.string.invalid_password));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        // String.equals compares exactly, so a new password "Abc12345" with a confirmation
        // "abc12345" fails here with the mismatch message, provided the first value passes
        // Utils.isValidPassword.
        if ( password.isEmpty() || passwordConfirm.isEmpty() || !password.equals(passwordConfirm) ) {
            passwordBinding.tiPasswordConfirm.setErrorEnabled(true);
            passwordBinding.tiPasswordConfirm.requestFocus();
            passwordBinding.tiPasswordConfirm.setError(getResources().getString(AppResources.string.invalid_password_mismatch));
            setSubmitLoading(true, AppResources.id.submit_btn);
            return;
        }

        // The application context is taken now, while the fragment is still attached, so the done
        // callback can use it even after the fragment has been detached.
        final Context appContext = getActivity().getApplicationContext();
        SytalinPro.setUserPassword( getActivity(), oldPassword, password )
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        // The analytics event is sent before the activity check, so a successful
                        // change is logged even when the screen has already gone.
                        Sytalin.addAnalytics(appContext, "profile.password.changed", new JSONObject());
                        if (getActivity() == null) {
                            return;
                        }
                        // The dialog closes, then the main content container is replaced with a
                        // new MoreChildProfileFragment from newInstance(false, null).
                        dismiss();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false , null));
                        fragmentTransaction.commit();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setErrorDialog(result.getMessage(getActivity()));
                        // The button comes back so the user can change the inputs and submit
                        // again.
                        setSubmitLoading(true, AppResources.id.submit_btn);
                    }
                });
    }

    /**
     * Called on an existing instance, it returns a separate dialog fragment with the app's custom
     * theme.
     */
    public MoreChildProfileChildAccountUpdatePasswordFragment newInstance() {
        MoreChildProfileChildAccountUpdatePasswordFragment fragment = new MoreChildProfileChildAccountUpdatePasswordFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        passwordBinding = FragmentMoreChildProfileChildAccountUpdatePasswordBinding.inflate(inflater, container, false);
        View view = passwordBinding.getRoot();

        passwordBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_password));
        passwordBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dismiss();
            }
        });

        passwordBinding.submitBtn.setOnClickListener(submitClickListener);

        // All three fields share one listener, so focusing any of them clears the errors on every
        // field.
        passwordBinding.oldpassword.setOnFocusChangeListener(focusChangeListener);
        passwordBinding.password.setOnFocusChangeListener(focusChangeListener);
        passwordBinding.passwordConfirm.setOnFocusChangeListener(focusChangeListener);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
