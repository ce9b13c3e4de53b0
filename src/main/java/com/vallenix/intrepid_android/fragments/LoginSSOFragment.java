/*
 * Lets a user enter an email, asks the SDK for a single sign-on URL for it, and opens that URL in
 * WebViewActivity. The submit listener checks the text with Utils.isValidEmail before calling
 * requestSsoUrl. That method disables the button and shows loading until the asynchronous request
 * ends either way. On success the host activity is finished after the web activity starts. On
 * failure an alert picks its message by network state. The back action returns to a fresh
 * LoginMultiOptionFragment, and the support action opens a support dialog.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.WebViewActivity;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class LoginSSOFragment extends RootFragment {

    @BindView(R.id.action_back)
    TextView action_back;
    @BindView(R.id.action_support)
    TextView action_support;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.et_email)
    EditText et_email;

    /**
     * The button stays disabled while the request is in flight, so further taps cannot start a
     * second request; both callbacks re-enable it and clear the loading state before doing
     * anything else.
     */
    private void requestSsoUrl(String email){
        submit_btn.setEnabled(false);
        setLoading(true);
        SytalinChubb.getSingleSignOnUrl(getContext(),et_email.getText().toString()).done(new DoneCallback<String>() {
            @Override
            public void onDone(String ssoUrl){
                Log.d("LoginSSOFragment", "Sytalin.Pro getSSOUrl: " + ssoUrl);
                Intent webIntent = new Intent(getContext(), WebViewActivity.class);
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL goes to WebViewActivity under LAUNCH_URL, together with two int flags
                // that are both set to 1.
                webIntent.putExtra("LAUNCH_URL", ssoUrl);
                webIntent.putExtra("CLEAR_COOKIES", 1);
                webIntent.putExtra("IS_SSO_URL", 1);
                submit_btn.setEnabled(true);
                setLoading(false);
                startActivity(webIntent);
                // Finishing the host activity once the web activity has started takes the login
                // screen away.
                getActivity().finish();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error){
                Log.e("LoginSSOFragment", "Sytalin SSO failed: " + error.getMessage(getContext()));
                submit_btn.setEnabled(true);
                setLoading(false);

                // Connectivity is checked when the failure arrives, not before the request was
                // sent.
                if (!isNetworkAvailable()) {
                    // No connectivity
                    showAlert(getString(R.string.no_internet_connection));
                } else {
                    // Any other failure is reported as invalid credentials
                    showAlert(getString(R.string.err_message_invalid_credentials));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_sso, container, false);
        ButterKnife.bind(this, v);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text that isValidEmail rejects shows the empty-field message, and no request
                // is sent.
                if (Utils.isValidEmail(et_email.getText().toString())) {
                    requestSsoUrl(et_email.getText().toString());
                } else {
                    showAlert(getString(R.string.error_empty_field));
                }
            }
        });

        action_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity handles back first, and then a fresh LoginMultiOptionFragment is
                // handed to the push listener.
                getActivity().onBackPressed();
                LoginMultiOptionFragment loginFragment = new LoginMultiOptionFragment();
                pushListener.onPushNoBackStack(loginFragment);
            }
        });

        action_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportFormFragment supportFragment = new SupportFormFragment();
                // newInstance is called on a throwaway SupportFormFragment, and the instance it
                // returns is shown as a dialog with no tag.
                supportFragment.newInstance().show(getActivity().getSupportFragmentManager(), null);
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
