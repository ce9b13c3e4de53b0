/*
 * Drives the three states of a safety check's reply area, all inside one SafetyCheckReplyBinding:
 * the two answer buttons, a five-second countdown on the chosen answer, and the answered or closed
 * result. setupSafetyCheck picks the starting state from the check's status and ongoing flag and
 * wires the clicks. A click starts the countdown, and when it ends the status is sent through the
 * SDK; success swaps in the done view, and failure brings back the reply view. The one pending
 * timer lives in a field, so the host must call cleanUpSafetyCheck when it goes away.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.SafetyCheckReplyBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.SafetyCheck;
import com.sytalin.sdk.Sytalin;

import java.util.Date;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * The reply section of a safety check, shared by SafetyCheckFragment and AlertFragment. The user
 * answers "I'm OK" or "I need support"; the answer is sent after a short countdown that can be
 * cancelled.
 */
public class SafetyCheckCommon {

    /**
     * Status values compared against SafetyCheck.getStatus and sent by setStatus; any other status
     * counts as not yet answered.
     */
    static final String STATUS_OK = "OK";
    static final String STATUS_NEED_SUPPORT = "NEED_SUPPORT";

    /**
     * At most one countdown at a time; null when none runs, and reset to null by onFinish and by
     * cleanUpSafetyCheck.
     */
    private CountDownTimer countDownTimer;

    /**
     * @param fragment the fragment that shows the reply section, for error dialogs; null uses
     *                 parentFragment.
     * @param parentFragment the alerts fragment behind it; a home fragment reloads its safety
     *                       checks once an answer is sent.
     */
    public void setupSafetyCheck(final Context context, final RootFragment fragment, final AlertsFragment parentFragment,
                                 final SafetyCheckReplyBinding binding, final SafetyCheck safetyCheck) {
        // Marking the check opened runs on its own; a failure is only logged and does not stop the
        // reply area from showing.
        safetyCheck.setOpened(context).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                Log.e("SafetyCheckCommon", "setOpened failed: " + error);
            }
        });

        // An answered check shows its result with the server's update time, whether or not it is
        // still ongoing, and gets no click listeners.
        if (STATUS_OK.equals(safetyCheck.getStatus()) || STATUS_NEED_SUPPORT.equals(safetyCheck.getStatus())) {
            showDone(context, binding, safetyCheck.getStatus(), safetyCheck.getUpdatedAt());
            return;
        }

        // Unanswered and no longer ongoing: the closed section replaces both the reply and done
        // sections, and no listeners are attached.
        if (!safetyCheck.getOngoing()) {
            binding.safetyCheckReplySection.setVisibility(View.GONE);
            binding.safetyCheckReplyDoneSection.setVisibility(View.GONE);
            binding.safetyCheckClosedSection.setVisibility(View.VISIBLE);
            binding.safetyCheckClosedText.setText(AppResources.string.safetycheck_status_no_response);
            binding.safetyCheckBottomText.setVisibility(View.GONE);
            binding.safetyCheckBottomClosedText.setText(AppResources.string.safetycheck_status_bottom_text_closed);
            binding.safetyCheckBottomClosedText.setVisibility(View.VISIBLE);
            return;
        }

        showReply(binding);

        // Errors go to fragment when it is given, else to parentFragment; parentFragment is still
        // passed on separately for the home refresh after a send.
        binding.safetyCheckOkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountDown(context, fragment != null ? fragment : parentFragment, parentFragment, binding, safetyCheck, STATUS_OK);
            }
        });
        binding.safetyCheckSupportIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountDown(context, fragment != null ? fragment : parentFragment, parentFragment, binding, safetyCheck, STATUS_NEED_SUPPORT);
            }
        });
        // One listener serves both cancel buttons: it stops the timer before resetting the views,
        // so onFinish can no longer send the answer.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanUpSafetyCheck();
                showReply(binding);
            }
        };
        binding.safetyCheckOkCancel.setOnClickListener(cancelListener);
        binding.safetyCheckSupportCancel.setOnClickListener(cancelListener);
    }

    /**
     * Stops a running countdown, so no answer is sent after the view is gone.
     */
    public void cleanUpSafetyCheck() {
        // Calling this twice, or with no timer running, does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resets every countdown, cancel and progress view as well as the sections, so it can restore
     * the buttons after a cancel or a failed send, not only at setup.
     */
    private void showReply(SafetyCheckReplyBinding binding) {
        binding.safetyCheckClosedSection.setVisibility(View.GONE);
        binding.safetyCheckReplyDoneSection.setVisibility(View.GONE);
        binding.safetyCheckReplySection.setVisibility(View.VISIBLE);
        binding.safetyCheckOkIcon.setEnabled(true);
        binding.safetyCheckSupportIcon.setEnabled(true);
        binding.safetyCheckOkCountDown.setVisibility(View.GONE);
        binding.safetyCheckOkCancel.setVisibility(View.GONE);
        binding.safetyCheckOkProgressBar.setVisibility(View.GONE);
        binding.safetyCheckSupportCountDown.setVisibility(View.GONE);
        binding.safetyCheckSupportCancel.setVisibility(View.GONE);
        binding.safetyCheckSupportProgressBar.setVisibility(View.GONE);
        binding.safetyCheckBottomText.setText(AppResources.string.safetycheck_status_bottom_text);
        binding.safetyCheckBottomText.setVisibility(View.VISIBLE);
        binding.safetyCheckBottomDoneDateText.setVisibility(View.GONE);
        binding.safetyCheckBottomClosedText.setVisibility(View.GONE);
    }

    /**
     * Counts down five seconds on the chosen answer, then sends it.
     */
    private void startCountDown(final Context context, final RootFragment dialogFragment, final AlertsFragment parentFragment,
                                final SafetyCheckReplyBinding binding, final SafetyCheck safetyCheck, final String status) {
        // The status decides which button's countdown, progress bar and cancel view are used; any
        // status other than STATUS_OK picks the support views.
        final boolean ok = STATUS_OK.equals(status);
        final TextView countDownText = ok ? binding.safetyCheckOkCountDown : binding.safetyCheckSupportCountDown;
        final View progressBar = ok ? binding.safetyCheckOkProgressBar : binding.safetyCheckSupportProgressBar;
        final View cancel = ok ? binding.safetyCheckOkCancel : binding.safetyCheckSupportCancel;

        // Both buttons are disabled so a second answer cannot start while this one counts down;
        // showReply enables them again.
        binding.safetyCheckOkIcon.setEnabled(false);
        binding.safetyCheckSupportIcon.setEnabled(false);
        countDownText.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        binding.safetyCheckBottomText.setText(ok ? AppResources.string.safetycheck_status_bottom_text_ok_timer
                : AppResources.string.safetycheck_status_bottom_text_need_support_timer);

        // Any earlier timer is cancelled first, so the field never loses track of a running one.
        cleanUpSafetyCheck();
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds rounded up: 4,200 ms left gives 4 + 1 = 5, and 200 ms gives
                // 0 + 1 = 1, so 0 is never shown before onFinish.
                countDownText.setText(Long.toString(millisUntilFinished / 1000 + 1));
            }

            public void onFinish() {
                // Cleared first so a later cleanUpSafetyCheck does not cancel a finished timer;
                // from here the answer can no longer be cancelled, so the cancel view is hidden.
                countDownTimer = null;
                countDownText.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                safetyCheck.setStatus(context, status).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        // The done view shows the local time of the send, not a time from the
                        // server; the home fragment is reloaded only while it is still attached.
                        showDone(context, binding, status, new Date());
                        if (parentFragment instanceof HomeFragment && parentFragment.isAdded()) {
                            ((HomeFragment) parentFragment).getHome();
                        }
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Back to the reply view so the user can answer again; the error dialog is
                        // skipped when the fragment has left its host.
                        showReply(binding);
                        if (dialogFragment != null && dialogFragment.isAdded()) {
                            dialogFragment.setErrorDialog(Utils.sdkErrorCodeToString(context, error));
                        }
                    }
                });
            }
        };
        countDownTimer.start();
    }

    private void showDone(Context context, SafetyCheckReplyBinding binding, String status, Date date) {
        boolean ok = STATUS_OK.equals(status);
        binding.safetyCheckReplySection.setVisibility(View.GONE);
        binding.safetyCheckClosedSection.setVisibility(View.GONE);
        binding.safetyCheckReplyDoneSection.setVisibility(View.VISIBLE);
        // The done view's own progress bar is hidden here; any status other than STATUS_OK gets
        // the support icon and texts.
        binding.safetyCheckDoneProgressBar.setVisibility(View.GONE);
        binding.safetyCheckDoneIcon.setImageResource(ok ? AppResources.drawable.safety_check_ok : AppResources.drawable.safety_check_support);
        binding.safetyCheckDoneText.setText(ok ? AppResources.string.safetycheck_ok_title : AppResources.string.safetycheck_support_title);
        binding.safetyCheckBottomText.setText(ok ? AppResources.string.safetycheck_status_bottom_text_ok_done
                : AppResources.string.safetycheck_status_bottom_text_support_done);
        binding.safetyCheckBottomText.setVisibility(View.VISIBLE);
        binding.safetyCheckBottomClosedText.setVisibility(View.GONE);
        // A null date hides the date line instead of showing it empty.
        if (date != null) {
            binding.safetyCheckBottomDoneDateText.setText(Utils.parseDateAndtime(context, date, true));
            binding.safetyCheckBottomDoneDateText.setVisibility(View.VISIBLE);
        } else {
            binding.safetyCheckBottomDoneDateText.setVisibility(View.GONE);
        }
    }
}
