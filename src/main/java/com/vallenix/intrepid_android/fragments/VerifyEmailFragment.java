/*
 * Waits while the user confirms the email address stored in preferences, polling the SDK and
 * letting them request another message. onResume starts a timer that calls checkEmailVerified at
 * once and then every 5000 ms, and onPause and onDetach cancel it. When a check succeeds, a
 * verified flag is saved and a RegisterPhoneNumberFragment is pushed without a back stack entry.
 * The try-again link calls the same SDK method with canResend, which a second timer keeps false
 * for three minutes after each successful resend.
 */
package com.vallenix.intrepid_android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.Timer;
import java.util.TimerTask;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class VerifyEmailFragment extends RootFragment {

    @BindView(R.id.subheader1)
    TextView tryAgain_link;

    @BindView(R.id.action_close)
    ImageView action_close;

    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    /**
     * Created anew in every onResume, because a cancelled java.util.Timer cannot schedule further
     * tasks.
     */
    private Timer refreshTimer = null;
    private Timer resendTimer = new Timer();
    /**
     * Passed as the resend argument: true at start, false for 180000 ms (60000 * 3) after a
     * successful resend, then set back to true on the timer thread.
     */
    private boolean canResend = true;

    private void resendVerificationEmail() {
        setLoading(true);
        // When canResend is false this is the same call with false that checkEmailVerified uses
        // for polling.
        SytalinChubb.resendOrCheckValidatedEmail(getActivity().getApplicationContext(), getStoredEmail(), canResend)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        setLoading(false);
                        canResend = false;
                        // Cancelling the old timer drops its pending reset, so each success
                        // restarts the full three-minute window instead of letting an earlier
                        // reset fire sooner.
                        if (resendTimer != null) {
                            resendTimer.cancel();
                        }
                        resendTimer = new Timer();
                        resendTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                canResend = true;
                            }
                        }, 60000 * 3);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setLoading(false);
                    }
                });
    }

    private String getStoredEmail() {
        return Utils.getStringFromPref(getActivity(), getString(R.string.email_key));
    }

    private void checkEmailVerified() {
        // Runs on the timer thread every five seconds; a failure is ignored, so polling just
        // continues at the next tick.
        SytalinChubb.resendOrCheckValidatedEmail(getContext(), getStoredEmail(), false).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // Stops polling before navigating so later ticks do not repeat the push.
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                Utils.saveBooleanToPref(getActivity(), getString(R.string.email_verification_key), true);
                RegisterPhoneNumberFragment registerPhoneNumberFragment = new RegisterPhoneNumberFragment();
                pushListener.onPushNoBackStack(registerPhoneNumberFragment);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Clears the verified flag each time the fragment attaches, so only a success seen by this
        // screen marks the email as verified.
        Utils.saveBooleanToPref(getActivity(), getString(R.string.email_verification_key), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_email_verfication, container, false);
        ButterKnife.bind(this, fragmentView);

        toolbar_overlay_title.setText(R.string.title_register);

        tryAgain_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendVerificationEmail();

            }
        });

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                checkEmailVerified();
            }
        }, 0, 5000);
    }
}
