/*
 * Collects a hand-typed phone number, checks it, passes it to the Sytalin SDK and then pushes a
 * verification screen. onCreateView reads two argument flags, and the first one picks either the
 * registration layout or the account-update layout; every later method uses that same flag to pick
 * its binding, so only the matching binding is used. A submit tap goes through clickListener to
 * validatePhoneNumber and then submitPhoneNumber, and setSubmitting swaps the button and progress
 * bar around each attempt. A focus listener and a text watcher keep a leading plus sign in the
 * field.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mellator.sytalin.common.AppRestrictions;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding;
import com.mellator.sytalin.common.databinding.FragmentRegisterPhoneManualBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RegisterPhoneManualFragment extends RootFragment {
    /**
     * Binding for the registration layout; it is inflated only when isPhoneUpdate is false.
     */
    private FragmentRegisterPhoneManualBinding manualPhoneBinding;
    /**
     * Binding for the update layout; it is inflated only when isPhoneUpdate is true.
     */
    private FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding childPhoneBinding;

    /**
     * Holds the parts that Utils.getPhoneNumberInfo returns for the prefilled number from app
     * restrictions; only indexes 0 and 1 are read, and each is put into the field when it is
     * non-empty.
     */
    private String[] phoneNumberParts;
    /**
     * Read by every method to choose between the two bindings, and forwarded to
     * VerifyNumberFragment during an update.
     */
    private boolean isPhoneUpdate       = false;
    /**
     * Read only when an update forwards its arguments to VerifyNumberFragment.
     */
    private boolean isDeviceOnlyUpdate  = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup mainViewGroup, Bundle savedInstanceState) {
        View mainView;

        try {
            // When getArguments returns null, the exception is swallowed and the field default
            // stays. A bundle that lacks the key makes getBoolean return false.
            this.isPhoneUpdate = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_key));
        } catch (Exception ex) {
            // No arguments: keep the default
        }

        try {
            // When a bundle exists but has no such key, getBoolean returns false, so the true
            // default survives only when there are no arguments at all.
            this.isDeviceOnlyUpdate = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_device_only_key));
        } catch (Exception ex) {
            // No arguments: keep the default
        }

        // Inflate Layout
        if (!this.isPhoneUpdate) {
            this.manualPhoneBinding = FragmentRegisterPhoneManualBinding.inflate(inflater, mainViewGroup, false);
            mainView = this.manualPhoneBinding.getRoot();

            // Heading
            this.manualPhoneBinding.heroText.setText(AppResources.string.title_account_verify);
            this.manualPhoneBinding.heroTextOption.setText(AppResources.string.title_back);
            // One clickListener serves back, close and submit, and tells them apart by view id.
            this.manualPhoneBinding.heroTextOption.setOnClickListener(clickListener);
        } else {
            this.childPhoneBinding = FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding.inflate(inflater, mainViewGroup, false);
            mainView = this.childPhoneBinding.getRoot();
            this.childPhoneBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_update_phone_number));

            // Set close click listener
            this.childPhoneBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(clickListener);
        }

        // Set listeners
        if (!this.isPhoneUpdate) {
            this.manualPhoneBinding.submitBtn.setOnClickListener(clickListener);
        } else {
            this.childPhoneBinding.submitBtn.setOnClickListener(clickListener);
        }
        if (!this.isPhoneUpdate) {
            // focusListener clears any shown error and seeds a "+" into an empty field.
            this.manualPhoneBinding.etPhonenumber.setOnFocusChangeListener(focusListener);
        } else {
            this.childPhoneBinding.etPhonenumber.setOnFocusChangeListener(focusListener);
        }

        if (!this.isPhoneUpdate) {
            // The watcher prepends "+" to any non-empty text that does not already start with it.
            this.manualPhoneBinding.etPhonenumber.addTextChangedListener(new PhoneNumberPrefixWatcher(this.manualPhoneBinding.etPhonenumber));
        } else {
            this.childPhoneBinding.etPhonenumber.addTextChangedListener(new PhoneNumberPrefixWatcher(this.childPhoneBinding.etPhonenumber));
        }

        // Check if app restrictions is set and correctly populate
        AppRestrictions restrictions = AppRestrictions.readRestrictions(mainView.getContext());
        // The prefill runs only when both the restrictions object and its prefilled number are
        // present.
        if (restrictions != null) {
            if (restrictions.getPrefilledPhonenumber() != null) {
                // Index 1 is set after index 0, so when both are non-empty the field ends up
                // showing index 1. Each setText also runs the prefix watcher, so a value without a
                // leading "+" gets one added.
                this.phoneNumberParts = Utils.getPhoneNumberInfo(restrictions.getPrefilledPhonenumber());
                if (this.phoneNumberParts[0] != null && this.phoneNumberParts[0].length() > 0) {
                    if (!this.isPhoneUpdate) {
                        this.manualPhoneBinding.etPhonenumber.setText(this.phoneNumberParts[0]);
                    } else {
                        this.childPhoneBinding.etPhonenumber.setText(this.phoneNumberParts[0]);
                    }
                }

                if (this.phoneNumberParts[1] != null && this.phoneNumberParts[1].length() > 0) {
                    if (!this.isPhoneUpdate) {
                        this.manualPhoneBinding.etPhonenumber.setText(this.phoneNumberParts[1]);
                    } else {
                        this.childPhoneBinding.etPhonenumber.setText(this.phoneNumberParts[1]);
                    }
                }
            }
        }

        return mainView;
    }

    @Override
    public void onDetach() { super.onDetach(); }

    //--------------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------------

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            // Submit first switches to the busy state (setSubmitting false), and every later
            // outcome of validation or of the SDK callback calls setSubmitting(true) to bring the
            // button back.
            if (v.getId() == AppResources.id.submit_btn) {
                setSubmitting(false, AppResources.id.submit_btn);

                // Get phone number
                String phoneNumber = null;
                if (!isPhoneUpdate) {
                    phoneNumber = manualPhoneBinding.etPhonenumber.getText().toString();
                } else {
                    phoneNumber = childPhoneBinding.etPhonenumber.getText().toString();
                }

                // Validate phone number
                validatePhoneNumber(phoneNumber);
            } else if (v.getId() == AppResources.id.hero_text_option || v.getId() == AppResources.id.action_close_section) {
                // Puts the button back to idle before popping back, so the view is not left
                // showing the progress bar.
                setSubmitting(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Runs both when focus is gained and when it is lost, because hasFocus is never checked.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!isPhoneUpdate) {
                manualPhoneBinding.tiPhonenumber.setErrorEnabled(false);
            } else {
                childPhoneBinding.tiPhonenumber.setErrorEnabled(false);
            }

            // Start an empty entry with +
            String phoneNumber = (!isPhoneUpdate ? manualPhoneBinding.etPhonenumber.getText().toString() : childPhoneBinding.etPhonenumber.getText().toString());
            // Only an empty field is seeded, so "" becomes "+". The setText call also fires the
            // watcher, which leaves the text alone because it already starts with '+'.
            if (phoneNumber.length() == 0) {
                if (!isPhoneUpdate) {
                    manualPhoneBinding.etPhonenumber.setText("+" + phoneNumber);
                } else {
                    childPhoneBinding.etPhonenumber.setText("+" + phoneNumber);
                }
                // Places the cursor at the end of the text so that typing continues after the plus
                // sign.
                Selection.setSelection(
                        (!isPhoneUpdate ? manualPhoneBinding.etPhonenumber.getText() : childPhoneBinding.etPhonenumber.getText()),
                        (!isPhoneUpdate ? manualPhoneBinding.etPhonenumber.getText().length() : childPhoneBinding.etPhonenumber.getText().length())
                );
            }
        }
    };

    /**
     * true means idle: the progress bar is hidden and disabled, and submit is shown and enabled.
     * false means busy, which is the reverse. Any viewId other than submit_btn changes nothing.
     */
    private void setSubmitting(final Boolean isEnabled, int viewId) {
        if (isEnabled) {
            if (viewId == AppResources.id.submit_btn) {
                if (!this.isPhoneUpdate) {
                    this.manualPhoneBinding.progressBarSubmit.setEnabled(false);
                    this.manualPhoneBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                    this.manualPhoneBinding.submitBtn.setEnabled(true);
                    this.manualPhoneBinding.submitBtn.setVisibility(View.VISIBLE);
                } else {
                    this.childPhoneBinding.progressBarSubmit.setEnabled(false);
                    this.childPhoneBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                    this.childPhoneBinding.submitBtn.setEnabled(true);
                    this.childPhoneBinding.submitBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (viewId == AppResources.id.submit_btn) {
                if (!this.isPhoneUpdate) {
                    this.manualPhoneBinding.progressBarSubmit.setEnabled(true);
                    this.manualPhoneBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                    this.manualPhoneBinding.submitBtn.setEnabled(false);
                    this.manualPhoneBinding.submitBtn.setVisibility(View.INVISIBLE);
                } else {
                    this.childPhoneBinding.progressBarSubmit.setEnabled(true);
                    this.childPhoneBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                    this.childPhoneBinding.submitBtn.setEnabled(false);
                    this.childPhoneBinding.submitBtn.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Clears the previous error, then rejects null, empty, or SDK-invalid input with the same
     * message, moves focus to the field and restores the button. Only a number that passes reaches
     * submitPhoneNumber, which keeps the busy state until its callback runs. A lone "+" is not
     * empty, so it goes on to Sytalin.isValidPhoneNumber.
     */
    private void validatePhoneNumber(String phoneNumber) {
        if (!this.isPhoneUpdate) {
            this.manualPhoneBinding.tiPhonenumber.setErrorEnabled(false);
        } else {
            this.childPhoneBinding.tiPhonenumber.setErrorEnabled(false);
        }
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            if (!this.isPhoneUpdate) {
                this.manualPhoneBinding.tiPhonenumber.setErrorEnabled(true);
                this.manualPhoneBinding.tiPhonenumber.requestFocus();
                this.manualPhoneBinding.tiPhonenumber.setError(getResources().getString(AppResources.string.invalid_phonenmumber_entry));
            } else {
                this.childPhoneBinding.tiPhonenumber.setErrorEnabled(true);
                this.childPhoneBinding.tiPhonenumber.requestFocus();
                this.childPhoneBinding.tiPhonenumber.setError(getResources().getString(AppResources.string.invalid_phonenmumber_entry));
            }
            setSubmitting(true, AppResources.id.submit_btn);
        } else {
            // Validate phone number
            if (!Sytalin.isValidPhoneNumber(phoneNumber)) {
                if (!isPhoneUpdate) {
                    manualPhoneBinding.tiPhonenumber.setErrorEnabled(true);
                    manualPhoneBinding.tiPhonenumber.requestFocus();
                    manualPhoneBinding.tiPhonenumber.setError(getResources().getString(AppResources.string.invalid_phonenmumber_entry));
                } else {
                    childPhoneBinding.tiPhonenumber.setErrorEnabled(true);
                    childPhoneBinding.tiPhonenumber.requestFocus();
                    childPhoneBinding.tiPhonenumber.setError(getResources().getString(AppResources.string.invalid_phonenmumber_entry));
                }
                setSubmitting(true, AppResources.id.submit_btn);
            } else {
                // Submit phone number
                submitPhoneNumber(phoneNumber);
            }
        }
    }

    /**
     * Asks the SDK to store the number. On success, this method builds the verification fragment
     * and carries the pending number into it. On failure, it shows the SDK error dialog. Both
     * paths restore the submit button.
     */
    private void submitPhoneNumber(final String phoneNumber) {
        // Set phone number
        Sytalin.setPhoneNumber(getActivity().getApplicationContext(), phoneNumber)
        .done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
                VerifyNumberFragment fragment = new VerifyNumberFragment();
                fragment.setPendingPhoneNbr(phoneNumber);

                // Set arguments to verification fragment
                if (isPhoneUpdate) {
                    // Only the update flow sets arguments, under the same keys this fragment
                    // reads; the registration flow leaves the verification fragment without
                    // arguments.
                    Bundle args = new Bundle();
                    args.putBoolean(getString(AppResources.string.phonenbr_update_key), true);
                    args.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), isDeviceOnlyUpdate);
                    fragment.setArguments(args);
                }

                // Passes the fragment, keyed by its simple class name, to pushListener, which is
                // inherited from RootFragment.
                pushListener.onPush(VerifyNumberFragment.class.getSimpleName(), fragment);
                setSubmitting(true, AppResources.id.submit_btn);
            }
        })
        .fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                ((RootActivity)getActivity()).setSdkErrorDialog(error);
                setSubmitting(true, AppResources.id.submit_btn);
            }
        });
    }

    /**
     * PhoneNumberPrefixWatcher ensures phone number entries will always be prefixed with +
     */
    private class PhoneNumberPrefixWatcher implements TextWatcher {

        /**
         * Edits go through the binding chosen by isPhoneUpdate, which is the same EditText this
         * watcher was attached to.
         */
        private final EditText editText;
        private final int index;

        public PhoneNumberPrefixWatcher(EditText editText) {
            this.index = 1;
            this.editText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editableValue) {
            // For example, text "4" is replaced with "+4". That setText calls afterTextChanged
            // again, and the second pass sees '+' and stops, so it does not loop. Clearing the
            // field gives length 0 and makes no change.
            if (editableValue.length() > 0) {
                char c = editableValue.charAt(0);
                if (c != '+') {
                    if (!isPhoneUpdate) {
                        manualPhoneBinding.etPhonenumber.setText("+" + editableValue);
                    } else {
                        childPhoneBinding.etPhonenumber.setText("+" + editableValue);
                    }
                    Selection.setSelection(
                            (!isPhoneUpdate ? manualPhoneBinding.etPhonenumber.getText() : childPhoneBinding.etPhonenumber.getText()),
                            (!isPhoneUpdate ? manualPhoneBinding.etPhonenumber.getText().length() : childPhoneBinding.etPhonenumber.getText().length())
                    );
                }
            }
        }
    }
}
