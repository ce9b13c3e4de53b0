/*
 * Shows a five-second countdown with a ripple animation, then puts the app into emergency mode for
 * an assistance contact. The factory stores the AssistanceInformation and emergency flag on the
 * instance. onCreateView copies the information into a static field, wires the cancel, activate
 * and close buttons, and starts the countdown. Either the countdown finishing or the activate
 * button calls activateEmergencyMode, which swaps to the activated view and calls setEmergency.
 * Once that call succeeds or fails, it offers the call dialog and shows the close action. Pausing
 * or saving state dismisses the fragment.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.databinding.FragmentAssistanceChildEmergencyModeBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class AssistanceChildEmergencyModeFragment extends RootFragment {

    private FragmentAssistanceChildEmergencyModeBinding binding;
    private AssistanceInformation information;
    private long lastClickTime = 0L;
    private boolean emergencyFlag = false;
    private Window window = null;

    /**
     * Static, so it is shared by every instance and outlives this one. It is set in onCreateView
     * and read by showAssistanceCallDialog and activateEmergencyMode.
     */
    private static AssistanceInformation savedInformation;

    private void setInformation(AssistanceInformation info) { information = info; }

    private void showAssistanceCallDialog() {
        // The dialog opens only when there is a non-empty phone number. The hosting activity must
        // be a RootActivity for the cast to succeed.
        if (savedInformation != null && savedInformation.getPhoneNumber() != null && savedInformation.getPhoneNumber().length() > 0) {
            ((RootActivity) getActivity()).assistanceCallDialog(savedInformation);
        }
    }


    private void setEmergencyFlag(boolean emergencyFlag) {
        this.emergencyFlag = emergencyFlag;
    }

    /**
     * The information and flag are kept only in this instance's fields, not in an arguments
     * bundle.
     */
    public static AssistanceChildEmergencyModeFragment newInstance(boolean isStandaloneModal, AssistanceInformation info, boolean emergencyFlag) {
        AssistanceChildEmergencyModeFragment r = new AssistanceChildEmergencyModeFragment();
        if (isStandaloneModal) {
            r.setStyle(0, AppResources.style.Theme_CustomThemeAssistance);
        }
        r.setInformation(info);
        r.setEmergencyFlag(emergencyFlag);

        return r;
    }


    /**
     * Counts down 5000 ms with a tick every 1000 ms. onTick shows whole seconds rounded up: 4999
     * ms left gives 4999/1000 + 1 = 5, and 999 ms gives 0 + 1 = 1.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
        public void onTick(long millisUntilFinished) {
            binding.counterText.setText(Long.toString(millisUntilFinished / 1000 + 1));
        }

        // Reaching zero without a tap activates emergency mode automatically.
        public void onFinish() {
            binding.ripple.stopRippleAnimation();
            activateEmergencyMode(getContext());
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout using Data Binding
        binding = FragmentAssistanceChildEmergencyModeBinding.inflate(layoutInflater, viewGroup, false);
        View v = binding.getRoot();

        // Hide initially the view with the buttons
        binding.activatedView.setVisibility(View.GONE);
        binding.toolbarAssistanceChildEmergMode.actionCloseSection.setVisibility(View.INVISIBLE);

        binding.activateButton.setText(binding.activateButton.getText().toString().toUpperCase());
        binding.cancelButton.setText(binding.cancelButton.getText().toString().toUpperCase());

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Debounce shared by the cancel and activate buttons: a click within one second of
                // the last click on either button is ignored. lastClickTime is updated even on
                // ignored clicks, so taps at 5000 and 5600 ms ignore the second, and a third at
                // 6400 ms is also ignored.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime > 1000) {
                    // The timer is cancelled first so its onFinish cannot activate emergency mode
                    // after the user has cancelled.
                    countDownTimer.cancel();
                    binding.ripple.stopRippleAnimation();
                    dismiss();
                }
                lastClickTime = now;
            }
        });
        binding.activateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime > 1000) {
                    // Cancelling the timer prevents onFinish from calling activateEmergencyMode a
                    // second time.
                    countDownTimer.cancel();
                    binding.ripple.stopRippleAnimation();
                    activateEmergencyMode(v.getContext());
                }
                lastClickTime = now;
            }
        });
        // This close action stays invisible until setEmergency completes, and it has no debounce.
        binding.toolbarAssistanceChildEmergMode.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                countDownTimer.cancel();
                binding.ripple.stopRippleAnimation();
                dismiss();
            }
        });

        // Must be set before the countdown starts, because activateEmergencyMode reads the
        // description from this static field.
        savedInformation = information;
        // Start animation
        binding.ripple.startRippleAnimation();

        countDownTimer.start();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state always closes this modal, and the call to onDetach here only runs the
        // superclass method.
        onDetach();
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The window is kept so onResume can recolour the status bar.
        window = activity.getWindow();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, such as leaving the app during the countdown, dismisses the fragment.
        // onDestroyView then stops the timer.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (window != null) window.setStatusBarColor(getResources().getColor(AppResources.color.assistanceStatusBarColor));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here stops onTick and onFinish from touching the binding after the view is
        // gone.
        binding.ripple.stopRippleAnimation();
        countDownTimer.cancel();
    }

    /**
     * Reached from the countdown's onFinish or the activate button. It switches from the countdown
     * view to the activated view before the request completes.
     */
    public void activateEmergencyMode(Context context) {
        binding.countdownView.setVisibility(View.GONE);
        binding.activatedView.setVisibility(View.VISIBLE);
        binding.topView.setBackgroundColor(getResources().getColor(AppResources.color.assistanceStatusBarColor));

        //Setting the alert informations to 'SignedInActivity.class' through the 'AssistanceInformationInterface'
        binding.serviceProviderActivatedServiceProvider.setText(savedInformation.getDescription());
        Utils.enableServiceConfiguration(getActivity(), context, false);
        // The hosting activity must be a SignedInActivity. It is registered as the interface
        // before setEmergency is called.
        information.setAssistanceInformationInterface((SignedInActivity) getActivity());
        information.setEmergency(context, emergencyFlag, getActivity(),
                101,
                true)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void aVoid) {
                        // The callbacks can arrive after the fragment has left its activity, so
                        // they return early when there is no activity.
                        if (getActivity() == null) return;
                        ((SignedInActivity) getActivity()).emergencyModeStart(60);
                        showAssistanceCallDialog();

                        binding.toolbarAssistanceChildEmergMode.actionCloseSection.setVisibility(View.VISIBLE);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                if (getActivity() == null) return;
                // The failure path still offers the call dialog and reveals the close action, so
                // the user can leave the screen whatever the outcome.
                Log.e("AssChildEModeFrag", "setEmergency failed with error: " + error.getMessage(getContext()));
                showAssistanceCallDialog();

                binding.toolbarAssistanceChildEmergMode.actionCloseSection.setVisibility(View.VISIBLE);
            }
        });

        // Analytics are recorded as soon as the request is sent, whatever its result.
        Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.serviceprovider.pressed", new JSONObject());
    }
}
