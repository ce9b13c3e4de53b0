/*
 * Shows a form filled from one UserDetails object and hides the fields that object marks as not
 * visible. Submitting copies the four field texts back into that same object and sends it with
 * SytalinPro.setUserDetails. While the request runs, a progress bar takes the place of the submit
 * button. On success the form records an analytics event, closes itself and replaces the main
 * content with a new profile fragment. On failure it shows an error dialog and brings the button
 * back so the user can try again.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdateWorkBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

/**
 * Edits the job title, group, department and line manager of the user details given through
 * setParams. setParams must run before onCreateView; without userDetails the dialog closes itself.
 */
public class MoreChildProfileChildAccountUpdateWorkFragment extends RootFragment {

    /**
     * Inflated in onCreateView, so both listeners below rely on the view already existing when
     * they fire.
     */
    private FragmentMoreChildProfileChildAccountUpdateWorkBinding binding;
    /**
     * Held by reference and edited in place by updateUserDetails, so the caller's object carries
     * the typed values even when the save fails.
     */
    private SytalinPro.UserDetails userDetails;

    private View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The listener is shared by id, so it acts only for the submit button and ignores any
            // other view it might be attached to.
            if (v.getId() == AppResources.id.submit_btn) {

                // false means loading has not ended: it shows the progress bar and disables the
                // button, which blocks a second submit while the request runs.
                setLoading(false, AppResources.id.submit_btn);

                // The texts are passed as they are, so an empty field sends an empty string,
                // because no check runs before the request.
                updateUserDetails(
                        binding.jobtitle.getText().toString(),
                        binding.groupname.getText().toString(),
                        binding.department.getText().toString(),
                        binding.linemanager.getText().toString());
            }
        }

    };

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            // Any focus change, gained or lost, on any of the four fields clears the error state
            // of all four.
            binding.tiJobtitle.setErrorEnabled(false);
            binding.tiGroupname.setErrorEnabled(false);
            binding.tiDepartment.setErrorEnabled(false);
            binding.tiLinemanager.setErrorEnabled(false);
        }
    };

    /**
     * isEnded true restores the button and false shows the progress bar. Either way, an id other
     * than submit_btn changes nothing.
     */
    private void setLoading(Boolean isEnded, int id) {

        if (isEnded) {

            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }

        } else {

            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Writes the edited values into userDetails first and only then saves, because setUserDetails
     * sends the whole object.
     */
    private void updateUserDetails(
            String mJobTitle,
            String mGroupName,
            String mDepartment,
            String mLineManager) {

        binding.tiJobtitle.setErrorEnabled(false);
        binding.tiGroupname.setErrorEnabled(false);
        binding.tiDepartment.setErrorEnabled(false);
        binding.tiLinemanager.setErrorEnabled(false);

        userDetails.mJobTitle = mJobTitle;
        userDetails.mGroupName = mGroupName;
        userDetails.mDepartment = mDepartment;
        userDetails.mLineManager = mLineManager;

        // Both callbacks can arrive after the fragment has detached, which is why each one checks
        // getActivity first.
        SytalinPro.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
            public void onDone(Void result) {

                if (getActivity() == null) {
                    return;
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.info.changed", new JSONObject());

                // The form closes before the content is replaced, so the new profile screen is not
                // drawn beneath the open form.
                dismiss();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // newInstance(false, null) makes the profile screen skip the
                // provided-configuration path and load everything again, including the updated
                // user details.
                transaction.replace(AppResources.id.content_mainactivty, new MoreChildProfileFragment().newInstance(false, null));
                transaction.commit();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error error) {

                if (getActivity() == null) {
                    return;
                }
                // The error is shown first, and then setLoading(true, …) hides the progress bar
                // and re-enables submit.
                setErrorDialog(error.getMessage(getActivity()));
                setLoading(true, AppResources.id.submit_btn);
            }
        });
    }

    /**
     * This is an instance method that builds a separate fragment, so callers write new
     * X().newInstance(details). The details are passed through setParams rather than arguments.
     */
    public MoreChildProfileChildAccountUpdateWorkFragment newInstance(SytalinPro.UserDetails userDetails) {

        MoreChildProfileChildAccountUpdateWorkFragment frag = new MoreChildProfileChildAccountUpdateWorkFragment();
        frag.setParams(userDetails);
        frag.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMoreChildProfileChildAccountUpdateWorkBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        // newInstance keeps the user details only in a field, which a recreated dialog lacks, so it
        // closes itself.
        if (userDetails == null) {
            dismiss();
            return view;
        }

        // A hidden field still receives its text below and is still read on submit, so its
        // original value is sent back unchanged.
        if(!userDetails.mJobTitleVisible) binding.tiJobtitle.setVisibility(View.GONE);
        if(!userDetails.mGroupNameVisible) binding.tiGroupname.setVisibility(View.GONE);
        if(!userDetails.mDepartmentVisible) binding.tiDepartment.setVisibility(View.GONE);
        if(!userDetails.mLineManagerVisible) binding.tiLinemanager.setVisibility(View.GONE);

        binding.jobtitle.setText(userDetails.mJobTitle);
        binding.groupname.setText(userDetails.mGroupName);
        binding.department.setText(userDetails.mDepartment);
        binding.linemanager.setText(userDetails.mLineManager);

        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.profile_work));

        // Closing here discards any edits, but text typed into the fields is not yet copied into
        // userDetails until submit.
        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        binding.submitBtn.setOnClickListener(submitClickListener);

        binding.jobtitle.setOnFocusChangeListener(focusChangeListener);
        binding.groupname.setOnFocusChangeListener(focusChangeListener);
        binding.department.setOnFocusChangeListener(focusChangeListener);
        binding.linemanager.setOnFocusChangeListener(focusChangeListener);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Must be called before the view is created. It stores the reference without copying it.
     */
    public void setParams(SytalinPro.UserDetails userDetails) {

        this.userDetails = userDetails;
    }
}
