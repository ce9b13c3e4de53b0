/*
 * Hosts registration fragments in content_register and picks the first one from the
 * registration_action intent extra. Actions 1 and 2 show email verification and phone-number
 * entry. Action 4 passes migrated user details to the form, and action 5 opens phone entry with an
 * update flag. Any other value chooses a screen from the email-verification flag. If the extra is
 * missing, or any exception occurs while handling it, RegisterFormFragment is shown instead.
 */
package com.vallenix.intrepid_android.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.fragments.RegisterFormFragment;
import com.vallenix.intrepid_android.fragments.RegisterPhoneNumberFragment;
import com.vallenix.intrepid_android.fragments.VerifyEmailFragment;
import com.vallenix.intrepid_android.interfaces.OnPushFragmentListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.chubb.SytalinChubb;

public class RegisterActivity extends RootActivity implements OnPushFragmentListener
{
    @BindView(R.id.content_register) FrameLayout layout;

    /**
     * Records the transaction under backstack so that Back pops it. Only the verified-user form
     * push uses this method.
     */
    @Override public void onPush(String backstack, Fragment fragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(backstack);
        transaction.replace(R.id.content_register, fragment);
        transaction.commit();
    }

    public void onPushNoBackStack(Fragment fragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_register, fragment);
        transaction.commit();
    }

    private void handleRegistrationAction(int action)
    {
        if (action == 1)
        {
            onPushNoBackStack(new VerifyEmailFragment());
        }
        else if (action == 2)
        {
            onPushNoBackStack(new RegisterPhoneNumberFragment());
        }
        else if (action == 4)
        {
            //migrating user
            RegisterFormFragment fragment = new RegisterFormFragment();
            // A wrong extra type throws ClassCastException, which is swallowed and leaves the form
            // with no arguments. A missing extra yields null, which is stored in the arguments as
            // is.
            Bundle extras = new Bundle();
            try {
                SytalinChubb.UserDetails obj = (SytalinChubb.UserDetails)getIntent().getSerializableExtra(getString(R.string.migrated_user_data));
                extras.putSerializable(getString(R.string.migrated_user_data), obj);
                fragment.setArguments(extras);
            } catch (Exception e)
            {}
            onPushNoBackStack(fragment);
        }
        else if (action == 5)
        {
            RegisterPhoneNumberFragment fragment = new RegisterPhoneNumberFragment();
            Bundle extras = new Bundle();
            // This is the same fragment as action 2, but its arguments carry
            // is_phonenbr_update_key set to true.
            extras.putBoolean(getString(R.string.is_phonenbr_update_key), true);
            fragment.setArguments(extras);
            onPushNoBackStack(fragment);
        }
        else
        {
            // Unverified users see VerifyEmailFragment with no back-stack entry. Verified users
            // get the form pushed under "RegisterForm".
            if (!Utils.getBooleanFromPref(getApplicationContext(), getString(R.string.email_verification_key)))
            {
                onPushNoBackStack(new VerifyEmailFragment());
            }
            else
            {
                onPush("RegisterForm", new RegisterFormFragment());
            }
        }
    }

    /**
     * Despite the name, this only routes on the registration_action extra.
     */
    private void registerMessagingToken()
    {
        try
        {
            // With no extras, getExtras() is null and the call throws. With extras that lack the
            // key, getInt returns 0, which reaches the final else branch.
            int action = this.getIntent().getExtras().getInt(getString(R.string.registration_action));
            handleRegistrationAction(action);
        }
        catch (Exception e)
        {
            // no usable action extra: fall back to the registration form
            onPushNoBackStack(new RegisterFormFragment());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        registerMessagingToken();
    }
}
