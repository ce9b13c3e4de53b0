/*
 * Shows a dialog for editing the postal address in the user's profile and saves it through
 * SytalinPro. The user details that newInstance passes to setParams decide which of the six
 * address inputs are shown, and they fill those inputs. Submitting copies the inputs back into the
 * same details object and sends it. On success the dialog closes and the main content is replaced
 * with a fresh profile screen; on failure an error dialog appears and the submit button returns.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdateAddressBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class MoreChildProfileChildAccountUpdateAddressFragment extends RootFragment {

    /**
     * Set by setParams before the dialog is shown; saveAddress writes the edited address straight
     * into this object before sending it.
     */
    private SytalinPro.UserDetails userDetails;
    private FragmentMoreChildProfileChildAccountUpdateAddressBinding binding;

    /**
     * true shows the submit button and hides the progress bar, and false does the reverse; any
     * resourceId other than submit_btn leaves the views untouched.
     */
    private void setSubmitting(Boolean submitting, int resourceId) {
        if (submitting == true) {
            if (resourceId == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);

                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else{
            if (resourceId == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);

                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.submit_btn) {
                // The button is swapped for the progress bar before the request, so a second tap
                // cannot start another save while the first is running.
                setSubmitting(false, AppResources.id.submit_btn);
                // All six inputs are read, including hidden ones. Hidden inputs still hold the
                // values filled in by onCreateView, so those parts of the address are sent back
                // unchanged.
                saveAddress(
                    binding.address1.getText().toString(),
                    binding.address2.getText().toString(),
                    binding.address3.getText().toString(),
                    binding.zip.getText().toString(),
                    binding.city.getText().toString(),
                    binding.state.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // A focus change on any of the six inputs clears the error state of all of them.
            binding.tiAddress1.setErrorEnabled(false);
            binding.tiAddress2.setErrorEnabled(false);
            binding.tiAddress3.setErrorEnabled(false);
            binding.tiZip.setErrorEnabled(false);
            binding.tiCity.setErrorEnabled(false);
            binding.tiState.setErrorEnabled(false);
        }
    };

    private void saveAddress(String mAddressLine1, String mAddressLine2, String mAddressLine3,
                             String mZipCode, String mCity, String mState) {

        binding.tiAddress1.setErrorEnabled(false);
        binding.tiAddress2.setErrorEnabled(false);
        binding.tiAddress3.setErrorEnabled(false);
        binding.tiZip.setErrorEnabled(false);
        binding.tiCity.setErrorEnabled(false);
        binding.tiState.setErrorEnabled(false);

        // The details object is changed before the request, so after a failure it keeps the new
        // values, and a retry sends them again.
        userDetails.mAddressLine1 = mAddressLine1;
        userDetails.mAddressLine2 = mAddressLine2;
        userDetails.mAddressLine3 = mAddressLine3;
        userDetails.mZipCode      = mZipCode;
        userDetails.mCity         = mCity;
        userDetails.mState        = mState;

        SytalinPro.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
                // The callback can arrive after the fragment has left its activity; in that case
                // nothing is done.
                if (getActivity() == null) {
                    return;
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.info.changed", new JSONObject());
                // The dialog closes first, then the main content area is replaced with a new
                // profile screen so that it shows the saved address.
                dismiss();

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false, null));
                ft.commit();

            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                if (getActivity() == null) {
                    return;
                }
                setErrorDialog(error.getMessage(getActivity()));
                // The submit button comes back so the user can try again with the entered values
                // still in place.
                setSubmitting(true, AppResources.id.submit_btn);
            }
        });
    }

    /***********************************************************************************************
     * Public Methods
     **********************************************************************************************/

    public MoreChildProfileChildAccountUpdateAddressFragment newInstance(SytalinPro.UserDetails userDetails) {
        // userDetails must not be null; without it onCreateView closes the dialog.
        MoreChildProfileChildAccountUpdateAddressFragment frag = new MoreChildProfileChildAccountUpdateAddressFragment();
        frag.setParams(userDetails);

        frag.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return frag;
    }

    /***********************************************************************************************
     * Lifecycle Methods
     **********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildProfileChildAccountUpdateAddressBinding.inflate(inflater, container, false);
        final LinearLayout root = binding.getRoot();

        // newInstance keeps the user details only in a field, which a recreated dialog lacks, so it
        // closes itself.
        if (userDetails == null) {
            dismiss();
            return root;
        }

        // Each input layout whose visible flag is false is removed from the layout, but its field
        // is still filled below.
        if (!userDetails.mAddressLine1Visible) {
            binding.tiAddress1.setVisibility(View.GONE);
        }
        if (!userDetails.mAddressLine2Visible) {
            binding.tiAddress2.setVisibility(View.GONE);
        }
        if (!userDetails.mAddressLine3Visible) {
            binding.tiAddress3.setVisibility(View.GONE);
        }
        if (!userDetails.mZipCodeVisible) {
            binding.tiZip.setVisibility(View.GONE);
        }
        if (!userDetails.mCityVisible) {
            binding.tiCity.setVisibility(View.GONE);
        }
        if(!userDetails.mStateVisible) {
            binding.tiState.setVisibility(View.GONE);
        }

        binding.address1.setText(userDetails.mAddressLine1);
        binding.address2.setText(userDetails.mAddressLine2);
        binding.address3.setText(userDetails.mAddressLine3);
        binding.zip.setText(userDetails.mZipCode);
        binding.city.setText(userDetails.mCity);
        binding.state.setText(userDetails.mState);

        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.profile_address));

        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The same focus listener goes on all six inputs, so editing any of them clears every
        // error shown.
        binding.submitBtn.setOnClickListener(submitClickListener);
        binding.address1.setOnFocusChangeListener(focusListener);
        binding.address2.setOnFocusChangeListener(focusListener);
        binding.address3.setOnFocusChangeListener(focusListener);
        binding.zip.setOnFocusChangeListener(focusListener);
        binding.city.setOnFocusChangeListener(focusListener);
        binding.state.setOnFocusChangeListener(focusListener);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /***********************************************************************************************
     * Params
     **********************************************************************************************/

    public void setParams(SytalinPro.UserDetails userDetails) {
        // Keeps the reference itself, so the changes saveAddress makes also reach the caller's
        // object.
        this.userDetails = userDetails;
    }
}
