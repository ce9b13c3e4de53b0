/*
 * Starts an SMS-based phone check as soon as its view is created. Once the SDK reports success, it
 * either goes straight to the signed-in activity or first writes the validated number into the
 * user's profile. Two argument flags pick the registration or update layout and decide whether
 * user details are rewritten. The chain runs requestSmsVerification, then
 * fetchValidatedPhoneNumber, optionally saveUserDetails, and finally navigateToSignedIn, with each
 * step started from the previous step's done callback. On an SDK failure, the error dialog from
 * RootActivity is shown.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding;
import com.mellator.sytalin.common.databinding.FragmentRegisterPhoneSmsBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class RegisterPhoneSMSFragment extends RootFragment {
    /**
     * Binding for the registration layout; it is inflated only when isPhoneUpdateSms is false.
     */
    private FragmentRegisterPhoneSmsBinding smsBinding;
    /**
     * Binding for the update layout; it is inflated only when isPhoneUpdateSms is true.
     */
    private FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding childSmsBinding;

    /**
     * Picks the layout, and on the update path it also logs an analytics event and passes action 1
     * instead of 2 to SignedInActivity.
     */
    private boolean isPhoneUpdateSms = false;
    /**
     * When this is false, the validated number is written into the user details before navigating;
     * when it is true, that step is skipped.
     */
    private boolean isDeviceOnlySms  = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup mainViewGroup, Bundle savedInstanceState) {
        LinearLayout mainView;

        try {
            // A null bundle throws, and the exception is swallowed so the default stays; a bundle
            // without the key yields false.
            this.isPhoneUpdateSms = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_key));
        } catch (Exception ex) {
            // No arguments: keep the default
        }

        try {
            // A present bundle without this key turns the true default into false.
            this.isDeviceOnlySms = getArguments().getBoolean(getString(AppResources.string.phonenbr_update_device_only_key));
        } catch (Exception ex) {
            // No arguments: keep the default
        }

        // Inflate layout
        if (!this.isPhoneUpdateSms) {
            this.smsBinding = FragmentRegisterPhoneSmsBinding.inflate(inflater, mainViewGroup, false);
            mainView = this.smsBinding.getRoot();
        } else {
            this.childSmsBinding = FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding.inflate(inflater, mainViewGroup, false);
            mainView = this.childSmsBinding.getRoot();
        }

        // Setup heading
        if (!this.isPhoneUpdateSms) {
            this.smsBinding.heroText.setText(AppResources.string.title_account_verify);
            this.smsBinding.heroTextOption.setText(AppResources.string.title_back);
            this.smsBinding.heroTextOption.setOnClickListener(backClickListener);
        } else {
            this.childSmsBinding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_update_phone_number));
            this.childSmsBinding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(backClickListener);
        }

        // Each time the view is created, a new SMS request starts, with no user action needed.
        requestSmsVerification();

        return mainView;
    }

    @Override
    public void onDetach() {super.onDetach(); }

    //--------------------------------------------------------------------------------
    // Private Methods
    //--------------------------------------------------------------------------------

    private void setProgressState(final Boolean progress, int viewId) {
        // true hides and disables the progress bar, and false shows and enables it. Only the
        // progressBar_submit id has any effect, so calls that pass any other id change nothing.
        if (progress) {
            if (viewId == AppResources.id.progressBar_submit) {
                if (!isPhoneUpdateSms) {
                    this.smsBinding.progressBarSubmit.setEnabled(false);
                    this.smsBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                } else {
                    this.childSmsBinding.progressBarSubmit.setEnabled(false);
                    this.childSmsBinding.progressBarSubmit.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (viewId == AppResources.id.progressBar_submit) {
                if (!isPhoneUpdateSms) {
                    this.smsBinding.progressBarSubmit.setEnabled(true);
                    this.smsBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                } else {
                    this.childSmsBinding.progressBarSubmit.setEnabled(true);
                    this.childSmsBinding.progressBarSubmit.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Gets the validated number. Unless this is a device-only update, it then loads the user
     * details, puts the number into the mobile field and saves them. Otherwise it navigates
     * directly.
     */
    private void fetchValidatedPhoneNumber() {
        Sytalin.getValidatedPhoneNumber(getActivity().getApplicationContext())
                .done(new DoneCallback<String>() {
                    @Override
                    public void onDone(final String phoneNumber) {
                        if (!isDeviceOnlySms) {
                            // Get the user details
                            SytalinPro.getUserDetails(getActivity().getApplicationContext())
                                    .done(new DoneCallback<SytalinPro.UserDetails>() {
                                        @Override
                                        public void onDone(SytalinPro.UserDetails mUserDetails) {
                                            // A null or empty number leaves the stored mobile
                                            // number unchanged, but the details are still saved.
                                            if (phoneNumber != null && phoneNumber.length() > 0) {
                                                if (!isDeviceOnlySms) { mUserDetails.mPhoneNumberMobile = phoneNumber; }
                                            }

                                            // Save user details
                                            saveUserDetails(mUserDetails);
                                        }
                                    })
                                    .fail(new FailCallback<Sytalin.Error>() {
                                        @Override
                                        public void onFail(Sytalin.Error error) {
                                            setProgressState(true, AppResources.id.submit_btn);
                                            ((RootActivity) getActivity()).setSdkErrorDialog(error);
                                        }
                                    });
                        } else {
                            navigateToSignedIn();
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setProgressState(true, AppResources.id.submit_btn);
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                    }
                });
    }

    // Request sms verification
    private void requestSmsVerification() {
        setProgressState(false, AppResources.id.progressBar_submit);
        // Passes both the application context and the activity to the SDK. The progress bar was
        // shown just before this call.
        Sytalin.setPhoneNumberBySMS(getActivity().getApplicationContext(), getActivity(), 100).done(
                new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void aVoid) {
                        // The callback may arrive after the fragment is detached, and the later
                        // steps dereference the activity, so a null activity stops the chain here.
                        if (getActivity() == null) { return; }
                        fetchValidatedPhoneNumber();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // The same detach guard applies here, and on failure the error dialog is
                        // shown and the screen returns to the previous page.
                        if (getActivity() == null) { return; }
                        // Go back to previous page if sdk error occured
                        ((RootActivity)getActivity()).setSdkErrorDialog(error);
                        setProgressState(true, AppResources.id.progressBar_submit);
                        getActivity().onBackPressed();
                    }
                });
    }

    // Save user details
    private void saveUserDetails(final SytalinPro.UserDetails mUserDetails) {
        // Writes the changed details back through the SDK, and navigates only after that write
        // succeeds.
        SytalinPro.setUserDetails(getActivity().getApplicationContext(), mUserDetails)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void aVoid) {
                        navigateToSignedIn();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setProgressState(true, AppResources.id.submit_btn);
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                    }
                });
    }

    /**
     * Clears the stored e-mail preference to an empty string, then starts SignedInActivity and
     * finishes the current activity. The action extra tells the signed-in screen which flow
     * finished.
     */
    private void navigateToSignedIn() {
        // Reset e-mail
        Utils.saveStringToPref(getActivity().getApplicationContext(),
                getString(AppResources.string.useremail_key), "");

        // Redirect to signed in activity + reset app window
        if (this.isPhoneUpdateSms) {
            // Add log entry on success
            Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.phonenumber.updated", new JSONObject());

            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Action value 1 marks the update path.
            intent.putExtra(getString(AppResources.string.signedin_action), 1);
            startActivity(intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Action value 2 marks the registration path.
            intent.putExtra(getString(AppResources.string.signedin_action), 2);
            startActivity(intent);
            getActivity().finish();
        }

        // This still runs after finish() has been requested, so the binding is touched while the
        // activity is closing.
        setProgressState(true, AppResources.id.submit_btn);
    }

    //--------------------------------------------------------------------------------
    // Listeners
    //--------------------------------------------------------------------------------

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(final View v){
            // Reacts only to the back and close ids; it hides the progress bar before going back.
            if (v.getId() == AppResources.id.hero_text_option || v.getId() == AppResources.id.action_close_section) {
                setProgressState(true, AppResources.id.progressBar_submit);
                getActivity().onBackPressed();
            }
        }
    };
}
