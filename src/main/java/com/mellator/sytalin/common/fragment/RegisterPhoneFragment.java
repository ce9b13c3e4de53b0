/*
 * Lets the user choose SMS or manual phone number verification, either during registration or,
 * when the arguments say so, as an update. The isUpdate flag read in onCreateView picks which
 * binding is inflated. After that, every view access chooses between binding and updateBinding by
 * that flag, since only one is ever set. In registration mode, the SDK's registration criteria
 * decide whether a skip option appears. In update mode, a close action records the skip and
 * returns to SignedInActivity. Each view creation also tries to save registration credentials
 * passed in the arguments through PasswordManager.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.credentials.CredentialManager;
import androidx.fragment.app.Fragment;

import com.mellator.sytalin.common.PasswordManager;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePhoneBinding;
import com.mellator.sytalin.common.databinding.FragmentRegisterPhoneBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class RegisterPhoneFragment extends RootFragment {

    private FragmentRegisterPhoneBinding binding;
    private FragmentMoreChildProfileChildAccountUpdatePhoneBinding updateBinding;
    /**
     * When false only binding is inflated, when true only updateBinding, so reading the other one
     * would hit null.
     */
    private boolean isUpdate = false;

    /**
     * Defaults to true, but once an arguments bundle exists a missing key reads as false.
     */
    private boolean updateDeviceOnly = true;

    private View.OnClickListener onActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Fragment fragment;

            if (view.getId() == AppResources.id.reg_phone_sms_btn) {

                // In update mode both flags are copied into the next fragment's arguments so it
                // continues as an update; in registration mode it gets no arguments.
                RegisterPhoneSMSFragment smsFragment = new RegisterPhoneSMSFragment();
                if (isUpdate) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(getString(AppResources.string.phonenbr_update_key), true);
                    bundle.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), updateDeviceOnly);
                    smsFragment.setArguments(bundle);
                }

                setButtonLoading(false, AppResources.id.reg_phone_sms_btn);
                // The SMS fragment is handed to a confirmation dialog instead of being pushed
                // directly.
                confirmRegisterPhoneSMSDialog(smsFragment);
                setButtonLoading(true, AppResources.id.reg_phone_sms_btn);

            } else if (view.getId() == AppResources.id.reg_phone_manual_btn) {

                fragment = new RegisterPhoneManualFragment();
                if (isUpdate) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(getString(AppResources.string.phonenbr_update_key), true);
                    bundle.putBoolean(getString(AppResources.string.phonenbr_update_device_only_key), updateDeviceOnly);
                    fragment.setArguments(bundle);
                }

                setButtonLoading(false, AppResources.id.reg_phone_manual_btn);
                pushListener.onPush(RegisterPhoneManualFragment.class.getSimpleName(), fragment);
                setButtonLoading(true, AppResources.id.reg_phone_manual_btn);

            } else if (view.getId() == AppResources.id.hero_text_option) {
                // This listener is only set on the registration layout's option text, so isUpdate
                // is false whenever this branch runs.
                skipPhoneRegistrationDialog(isUpdate);

            } else if (view.getId() == AppResources.id.action_close_section) {

                // The close action is only wired in update mode; it marks the phone number step as
                // skipped, clears the stored email, then opens SignedInActivity with action extra
                // 1 and finishes the current activity.
                Utils.saveBooleanToPref(getContext(), getString(AppResources.string.skip_phone_number_key), true);
                Utils.saveStringToPref(getActivity().getApplicationContext(), getString(AppResources.string.useremail_key), "");
                if (isUpdate) {
                    Intent signedIn = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
                    signedIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    signedIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    signedIn.putExtra(getString(AppResources.string.signedin_action), 1);
                    startActivity(signedIn);
                    getActivity().finish();
                } else {
                    Intent signedIn = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
                    signedIn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    signedIn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    signedIn.putExtra(getString(AppResources.string.signedin_action), 2);
                    startActivity(signedIn);
                    getActivity().finish();
                }
            }
        }
    };


    /**
     * Picks views from the active layout by isUpdate; matches only the progress bar ids, where
     * false shows and enables that progress bar and hides and disables its button, true reverses
     * it, and any other id changes nothing.
     */
    private void setButtonLoading(Boolean visible, int id) {
        if (visible) {
            if (id == (AppResources.id.progressBar_reg_phone_sms)) {

                (isUpdate ? updateBinding.progressBarRegPhoneSms : binding.progressBarRegPhoneSms).setEnabled(false);
                (isUpdate ? updateBinding.progressBarRegPhoneSms : binding.progressBarRegPhoneSms).setVisibility(View.INVISIBLE);
                (isUpdate ? updateBinding.regPhoneSmsBtn : binding.regPhoneSmsBtn).setEnabled(true);
                (isUpdate ? updateBinding.regPhoneSmsBtn : binding.regPhoneSmsBtn).setVisibility(View.VISIBLE);
            } else if (id == (AppResources.id.progressBar_reg_phone_manual)) {
                (isUpdate ? updateBinding.progressBarRegPhoneManual : binding.progressBarRegPhoneManual).setEnabled(false);
                (isUpdate ? updateBinding.progressBarRegPhoneManual : binding.progressBarRegPhoneManual).setVisibility(View.INVISIBLE);
                (isUpdate ? updateBinding.regPhoneManualBtn : binding.regPhoneManualBtn).setEnabled(true);
                (isUpdate ? updateBinding.regPhoneManualBtn : binding.regPhoneManualBtn).setVisibility(View.VISIBLE);
            }
        } else if (id == (AppResources.id.progressBar_reg_phone_sms)) {
            (isUpdate ? updateBinding.progressBarRegPhoneSms : binding.progressBarRegPhoneSms).setEnabled(true);
            (isUpdate ? updateBinding.progressBarRegPhoneSms : binding.progressBarRegPhoneSms).setVisibility(View.VISIBLE);
            (isUpdate ? updateBinding.regPhoneSmsBtn : binding.regPhoneSmsBtn).setEnabled(false);
            (isUpdate ? updateBinding.regPhoneSmsBtn : binding.regPhoneSmsBtn).setVisibility(View.INVISIBLE);
        } else if (id == (AppResources.id.progressBar_reg_phone_manual)) {
            (isUpdate ? updateBinding.progressBarRegPhoneManual : binding.progressBarRegPhoneManual).setEnabled(true);
            (isUpdate ? updateBinding.progressBarRegPhoneManual : binding.progressBarRegPhoneManual).setVisibility(View.VISIBLE);
            (isUpdate ? updateBinding.regPhoneManualBtn : binding.regPhoneManualBtn).setEnabled(false);
            (isUpdate ? updateBinding.regPhoneManualBtn : binding.regPhoneManualBtn).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Optional step: without arguments, or without a credential string that deserializes to an
     * object, it returns without storing anything.
     */
    private void storeRegistrationCredentials() {
        // Store credentials with the credential manager if possible
        if (getArguments() == null) {
            return;
        }
        // A missing key yields an empty string, which is passed to the deserializer; only its null
        // result stops here.
        JSONObject serializeUserDetails = PasswordManager.deSerializeCredentialObject(getArguments()
                .getString("RegistrationCredentials", ""));
        if (serializeUserDetails == null) {
            return;
        }
        try {
            CredentialManager credentialManager = PasswordManager.setup(
                    getActivity().getApplicationContext());
            // getString throws when userId or password is absent from the object; that, like any
            // setup error, is caught so the view is still returned.
            PasswordManager.createCredential(getActivity().getApplicationContext(),
                    credentialManager,
                    serializeUserDetails.getString("userId"),
                    serializeUserDetails.getString("password"));

        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;

        try {
            // With no arguments bundle, getArguments() is null and the call throws; the catch
            // keeps isUpdate false, so the registration layout is used.
            this.isUpdate = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_key));
        } catch (Exception e) {
            // Do nothing
        }

        try {
            this.updateDeviceOnly = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_device_only_key));
        } catch (Exception e) {
            // Do nothing
        }

        // The layout must be inflated before any view access below, and the choice made here fixes
        // which binding the rest of the fragment uses.
        if (!this.isUpdate) {
            binding = FragmentRegisterPhoneBinding.inflate(inflater, container, false);
            view = binding.getRoot();
        } else {
            updateBinding = FragmentMoreChildProfileChildAccountUpdatePhoneBinding
                    .inflate(inflater, container, false);
            view = updateBinding.getRoot();
        }

        if (!this.isUpdate) {
            binding.heroText.setText(AppResources.string.title_account_verify);
            // The criteria arrive asynchronously; only an OPTIONAL phone requirement shows the
            // skip text and wires its click, so a required phone or a failed request leaves the
            // option inactive.
            SytalinPro.getRegistrationCriteria(view.getContext()).done(new DoneCallback<SytalinPro.RegistrationCriteria>() {
                @Override
                public void onDone(SytalinPro.RegistrationCriteria criteria) {
                    if (criteria.mPhoneInfo == SytalinPro.RegistrationCriteriaValue.OPTIONAL) {
                        binding.heroTextOption.setText(AppResources.string.title_skip);
                        binding.heroTextOption.setOnClickListener(onActionClickListener);
                    }
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    // ignored
                }
            });
        } else {
            // Update phone number scenario
            updateBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_update_phone_number));
            // In update mode there is no skip option; the toolbar close button is the only way out
            // besides the two verification buttons.
            updateBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(onActionClickListener);
        }

        (isUpdate ? updateBinding.regPhoneSmsBtn : binding.regPhoneSmsBtn).setOnClickListener(onActionClickListener);
        (isUpdate ? updateBinding.regPhoneManualBtn : binding.regPhoneManualBtn).setOnClickListener(onActionClickListener);

        // Runs at the end of every view creation in both modes, after the listeners are wired.
        storeRegistrationCredentials();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
