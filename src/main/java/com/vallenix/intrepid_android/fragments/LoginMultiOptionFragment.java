/*
 * Entry screen with three ways in. The login button pushes LoginFragment under the name Login, the
 * SSO button pushes LoginSSOFragment under SSO, and the new-user button starts RegisterActivity.
 * The two pushes go through RootFragment's pushListener, while registration opens an activity
 * directly.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.RegisterActivity;

public class LoginMultiOptionFragment extends RootFragment {

    public LoginMultiOptionFragment() {


    }


    @BindView(R.id.login_btn)
    Button login_btn;

    @BindView(R.id.newuser_btn)
    Button newuser_btn;

    @BindView(R.id.login_sso_btn)
    Button login_sso_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login_multi_option, container, false);
        ButterKnife.bind(this,view);


        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginFragment loginFragment = new LoginFragment();
                // Pushed with onPush, whereas LoginFragment's back link returns to this screen
                // through onPushNoBackStack.
                pushListener.onPush("Login",loginFragment);
            }
        });

        login_sso_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginSSOFragment loginSSOFragment = new LoginSSOFragment();
                pushListener.onPush("SSO", loginSSOFragment);
            }
        });

        newuser_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Registration starts only when the network is available, and with no registration
                // action extra, unlike LoginFragment's routes that pass 2 or 4. Otherwise the
                // no-connection alert is shown.
                if(isNetworkAvailable()) {
                    Intent i = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                else{
                    showAlert(getString(R.string.no_internet_connection));
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
