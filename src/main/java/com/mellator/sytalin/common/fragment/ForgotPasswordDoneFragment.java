/*
 * Confirmation screen shown after a password reset request. The submit button and the back text
 * share one click listener, and both put the button back into its normal state and then leave
 * through the activity's back handling.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentForgotPasswordDoneBinding;

public class ForgotPasswordDoneFragment extends RootFragment {

    private FragmentForgotPasswordDoneBinding binding;

    /**
     * Passing true shows the submit button and hides the progress bar, and passing false does the
     * reverse. Only the submit_btn id has any effect; other ids leave both views unchanged.
     */
    private void setSubmitLoading(final Boolean state, int id) {
        if (state) {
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
     * Attached to both the submit button and the back text, and branches on the view id. Both
     * branches do the same thing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == AppResources.id.submit_btn) {
                setSubmitLoading(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }

            if (v.getId() == AppResources.id.hero_text_option) {
                setSubmitLoading(true, AppResources.id.submit_btn);
                getActivity().onBackPressed();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentForgotPasswordDoneBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Reuses the reset title, with the option text acting as a back link.
        binding.heroText.setText(AppResources.string.title_account_password_reset);
        binding.heroTextOption.setText(AppResources.string.title_back);
        binding.heroTextOption.setOnClickListener(clickListener);
        binding.submitBtn.setOnClickListener(clickListener);

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
