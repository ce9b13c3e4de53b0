/*
 * Shows a single safety check as its own screen. onCreateView fills the toolbar, title and
 * description from the SafetyCheck handed to newInstance, then passes the reply area to a
 * SafetyCheckCommon, whose countdown onDestroy stops.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentSafetyCheckManualBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.SafetyCheck;

/**
 * Shows one safety check, its title and text, with the reply section to answer it.
 */
public class SafetyCheckFragment extends RootFragment {

    private FragmentSafetyCheckManualBinding binding;
    private AlertsFragment parentFragment;
    private SafetyCheck safetyCheck;
    /**
     * Owned by this fragment alone; it holds the countdown timer for this screen's reply area.
     */
    private final SafetyCheckCommon safetyCheckCommon = new SafetyCheckCommon();

    //init
    public SafetyCheckFragment newInstance(AlertsFragment parentFragment, SafetyCheck safetyCheck) {
        // The parent and the check are kept only in fields, not in arguments or saved state.
        SafetyCheckFragment fragment = new SafetyCheckFragment();
        fragment.parentFragment = parentFragment;
        fragment.safetyCheck = safetyCheck;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSafetyCheckManualBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // After recreation the fields are not restored, so the fragment closes itself.
        if (safetyCheck == null) {
            dismiss();
            // The inflated root is still returned while the fragment closes.
            return root;
        }

        /*Toolbar*/
        binding.toolbarSafetyCheck.toolbarTitle.setText(getString(AppResources.string.safetycheck_are_you_ok_title));
        // Without a creation time the toolbar date keeps whatever the layout gives it.
        if (safetyCheck.getCreatedAt() != null) {
            binding.toolbarSafetyCheck.date.setText(Utils.parseDateAndtime(root.getContext(), safetyCheck.getCreatedAt(), true));
        }
        binding.toolbarSafetyCheck.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });

        binding.title.setText(safetyCheck.getTitle());
        binding.description.setText(safetyCheck.getDescription());

        // This fragment is passed as the error-dialog host, so failed sends show their error here
        // rather than on parentFragment.
        safetyCheckCommon.setupSafetyCheck(root.getContext(), this, parentFragment, binding.safetyCheckReply, safetyCheck);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped only when the fragment is destroyed, not when only its view is torn
        // down.
        safetyCheckCommon.cleanUpSafetyCheck();
    }
}
