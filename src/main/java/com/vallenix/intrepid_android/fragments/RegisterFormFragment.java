/*
 * Runs the registration form. It fills the form from arguments, managed app restrictions and saved
 * preferences, checks the input, and then registers through the Sytalin SDK. The submit button
 * checks for empty fields and the two switches, then that the confirmation fields match, then the
 * password and email format, and only then calls subscribeAndRegister. That method first
 * subscribes the device with the policy number if needed, then calls itself again to create the
 * account, update the user details and store the results. Finally it moves to email verification
 * without adding a back-stack entry. Any failure turns off the loading state, shows the SDK error
 * text and stores the subscription flag as false.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.content.RestrictionsManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.mellator.sytalin.common.fragment.TermsOfUseFragment;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RegisterFormFragment extends RootFragment
{

    /**
     * Set in onCreate when the arguments carry migrated user details. It is reset after the first
     * prefill, so a recreated view does not overwrite the user's edits or show the alert again.
     */
    private boolean migratedUser = false;
    /**
     * Assigned at the end of onCreateView. It is read by the country picker click and by account
     * creation, and neither can run before the view exists.
     */
    private Locale locale;

    private SytalinChubb.UserDetails migratedUserDetails = null;

    public RegisterFormFragment()
    {

    }

    /**
     * One listener serves the cancel, support, country field and terms link views, choosing the
     * action by view id. The submit button has its own listener.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.action_cancel:
                    getActivity().onBackPressed();
                    break;
                case R.id.action_support:
                    new SupportFormFragment().newInstance()
                            .show(getActivity().getSupportFragmentManager(), null);
                    break;
                case R.id.et_cor:
                    // The country picker receives the system locale's language code in lower case,
                    // for example "de" for a German system locale.
                    pushListener.onPush("Register", new CountryOfResidenceFragment().newInstance(null,
                            locale.getLanguage().toLowerCase()));
                    break;
                case R.id.tw_terms_link:
                    new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE)
                            .show(getActivity().getSupportFragmentManager(), null);
                    break;
            }
        }
    };

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and must not be used before it.
     */
    @BindView(R.id.et_firstname)
    EditText firstname;

    @BindView(R.id.et_lastname)
    EditText lastname;

    @BindView(R.id.et_password)
    EditText password;

    @BindView(R.id.et_cpassword)
    EditText confirm_password;

    @BindView(R.id.et_email)
    EditText email;

    @BindView(R.id.et_cemail)
    EditText confirm_email;

    @BindView(R.id.et_cor)
    EditText country_of_residence;

    @BindView(R.id.et_pnumber)
    EditText policy_number;

    @BindView(R.id.register_user_btn)
    Button register_user_btn;

    @BindView(R.id.switch_data_privacy)
    Switch switch_data_privacy;

    @BindView(R.id.switch_terms)
    Switch switch_terms;

    @BindView(R.id.action_cancel)
    TextView cancel;

    @BindView(R.id.action_support)
    TextView support;

    @BindView(R.id.tw_terms_link)
    TextView tw_terms_link;

    @BindView(R.id.toolbar_title)
    TextView title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try
        {
            Bundle b = this.getArguments();
            // A missing arguments bundle or an object of another type throws. That exception is
            // swallowed, which leaves migratedUser false and the form empty.
            migratedUserDetails = (SytalinChubb.UserDetails) b.getSerializable(getString(R.string.migrated_user_data));
            if(migratedUserDetails != null)
                migratedUser = true;
        }
        catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, v);

        title.setText(getString(R.string.title_register));

        country_of_residence.setOnClickListener(clickListener);
        tw_terms_link.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        support.setOnClickListener(clickListener);

        // The ll_layout group is the container passed to countEmptyFields on every submit.
        final ViewGroup layout = v.findViewById(R.id.ll_layout);

        register_user_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order: no empty fields and privacy and terms accepted, then the
                // confirmation fields match, then password and email format.
                if (countEmptyFields(layout) == 0 && switch_data_privacy.isChecked() && switch_terms.isChecked())
                {
                    String pwd = password.getText().toString();
                    String pwd_confirm = confirm_password.getText().toString();
                    String email_ = email.getText().toString();
                    String email_confirm = confirm_email.getText().toString();

                    // Password is compared before email, so when both pairs differ only the
                    // password confirmation field shows an error.
                    if (pwd.equals(pwd_confirm) && email_.equals(email_confirm))
                    {
                        // When either format check fails, this branch calls nothing further itself
                        // and no registration starts.
                        if (Utils.isValidPassword(getActivity(), pwd) && Utils.isValidEmail(email_))
                        {
                            subscribeAndRegister();
                        }
                    }
                    else if (!pwd.equals(pwd_confirm))
                    {
                        confirm_password.setError(getString(R.string.prompt_password_not_matching));
                    }
                    else if (!email_.equals(email_confirm))
                    {
                        confirm_email.setError(getString(R.string.prompt_email_not_matching));
                    }
                }
                else if (countEmptyFields(layout) > 0)
                {
                    showAlert(getString(R.string.error_empty_field));
                }
                else if (!switch_data_privacy.isChecked())
                {
                    showAlert(getString(R.string.data_privacy_message));
                }
                else if (!switch_terms.isChecked())
                {
                    showAlert(getString(R.string.terms_message));
                }
            }
        });

        // Managed app restrictions need API 21 or later. When the key is present, its value
        // prefills the policy number.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            RestrictionsManager myRestrictionsMgr =
                    (RestrictionsManager) getActivity().getSystemService(Context.RESTRICTIONS_SERVICE);
            Bundle mAppRestrictions = myRestrictionsMgr.getApplicationRestrictions();
            if (mAppRestrictions.containsKey("TravelSmartPolicyNumber"))
                policy_number.setText(mAppRestrictions.getString("TravelSmartPolicyNumber"));
        }

        // Runs after the restrictions step, so a non-empty migrated subscription id replaces a
        // policy number taken from restrictions. The password fields are never prefilled.
        if (migratedUser && migratedUserDetails != null)
        {
            if (migratedUserDetails.mFirstName != null && migratedUserDetails.mFirstName.length() > 0)
                firstname.setText(migratedUserDetails.mFirstName);
            if (migratedUserDetails.mSurName != null && migratedUserDetails.mSurName.length() > 0)
                lastname.setText(migratedUserDetails.mSurName);
            if (migratedUserDetails.mEmail != null && migratedUserDetails.mEmail.length() > 0)
            {
                email.setText(migratedUserDetails.mEmail);
                confirm_email.setText(migratedUserDetails.mEmail);
            }
            if (migratedUserDetails.mCountry != null && migratedUserDetails.mCountry.length() > 0)
                Utils.saveStringToPref(getActivity(), getString(R.string.country_key), migratedUserDetails.mCountry);
            if (migratedUserDetails.mSubscriptionId != null && migratedUserDetails.mSubscriptionId.length() > 0)
                policy_number.setText(migratedUserDetails.mSubscriptionId);

            showAlert("The system detected that your user is migrated from an old version of the app. Please verify all information and enter a new password to be able to access the service");

            migratedUser = false;
        }

        // Uses the system configuration, not the app's resources, so the device's first locale is
        // used. From API 24 it comes from the locale list, and before that from the deprecated
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        else
        {
            //noinspection deprecation
            locale = Resources.getSystem().getConfiguration().locale;
        }

        return v;
    }

    /**
     * Refreshes the country field from preferences each time the fragment resumes, so it shows
     * whatever country_key holds at that moment. Any exception is ignored and the field is left as
     * it was.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            country_of_residence.setText(Utils.getStringFromPref(getActivity(), getString(R.string.country_key)));
        } catch (Exception e)
        {
        }
    }

    /**
     * Works in two passes. The first pass subscribes with the policy number as key and then calls
     * this method again. The second pass, now subscribed, creates the account. Loading is set at
     * the start of each pass and cleared in every callback that ends one.
     */
    private void subscribeAndRegister()
    {
        setLoading(true);

        final Context context = getActivity().getApplicationContext();

        if (!Sytalin.isSubscribed(context))
        {
            Sytalin.subscribeWithKey(context, policy_number.getText().toString())
                    .done(new DoneCallback<Void>()
                    {
                        @Override
                        public void onDone(Void result)
                        {
                            setLoading(false);

                            subscribeAndRegister(); // run again, now subscribed, to create the account
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>()
                    {
                        @Override
                        public void onFail(Sytalin.Error result)
                        {
                            setLoading(false);
                            showAlert(Utils.errorCodeToString(getActivity(), result));
                        }
                    });
        }
        else if (Sytalin.isSubscribed(context))
        {
            // The account is created with the entered email and password and the lower-cased
            // locale language, read from the fields when this call runs.
            SytalinChubb.createSubscriptionAccount(context, email.getText().toString(),
                    password.getText().toString(), locale.getLanguage().toLowerCase())
                    .done(new DoneCallback<Void>()
                    {
                        @Override
                        public void onDone(Void result)
                        {
                            // After the account exists, the stored user details are fetched. Their
                            // names are replaced with the form values and the country with the
                            // value in country_key_en, and then they are written back.
                            SytalinChubb.getUserDetails(context).done(new DoneCallback<SytalinChubb.UserDetails>()
                            {
                                @Override
                                public void onDone(SytalinChubb.UserDetails result)
                                {
                                    result.mFirstName = firstname.getText().toString();
                                    result.mSurName = lastname.getText().toString();
                                    result.mCountry = Utils.getStringFromPref(context, context.getString(R.string.country_key_en));
                                    SytalinChubb.setUserDetails(context, result).done(new DoneCallback<Void>()
                                    {
                                        @Override
                                        public void onDone(Void result)
                                        {
                                            setLoading(false);

                                            // On success, the email is saved, the country_key_en
                                            // value is copied into country_key, and the
                                            // subscription flag is set to true. Then the token
                                            // upload and content language setup start, and neither
                                            // is waited for.
                                            Utils.saveStringToPref(context, getString(R.string.email_key), email.getText().toString());
                                            Utils.saveStringToPref(context, getString(R.string.country_key), Utils.getStringFromPref(context, context.getString(R.string.country_key_en)));
                                            Utils.saveBooleanToPref(context, getString(R.string.chubb_subscription_key), true);

                                            uploadMessagingToken();
                                            initDynamicContentLanguage();

                                            VerifyEmailFragment fragment = new VerifyEmailFragment();
                                            // No back-stack entry is added, so going back does not
                                            // return to the finished form.
                                            pushListener.onPushNoBackStack(fragment);
                                        }
                                    }).fail(new FailCallback<Sytalin.Error>()
                                    {
                                        @Override
                                        public void onFail(Sytalin.Error result)
                                        {
                                            setLoading(false);

                                            showAlert(Utils.errorCodeToString(getActivity(), result));
                                            // The same cleanup is used for failures in
                                            // setUserDetails, getUserDetails and
                                            // createSubscriptionAccount: the error is shown and
                                            // the subscription flag is stored as false.
                                            Utils.saveBooleanToPref(context, getString(R.string.chubb_subscription_key), false);
                                        }
                                    });
                                }
                            }).fail(new FailCallback<Sytalin.Error>()
                            {
                                @Override
                                public void onFail(Sytalin.Error result)
                                {
                                    setLoading(false);

                                    showAlert(Utils.errorCodeToString(getActivity(), result));
                                    Utils.saveBooleanToPref(context, getString(R.string.chubb_subscription_key), false);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>()
                    {
                        @Override
                        public void onFail(Sytalin.Error result)
                        {
                            setLoading(false);

                            showAlert(Utils.errorCodeToString(getActivity(), result));
                            Utils.saveBooleanToPref(context, getString(R.string.chubb_subscription_key), false);
                        }
                    });
        }
    }

    private void uploadMessagingToken()
    {
        // send the Firebase messaging token to Sytalin
        String token = FirebaseInstanceId.getInstance().getToken();
        // Both callbacks are empty, so an upload failure is not reported and does not affect
        // registration.
        Sytalin.setMessagingToken(getActivity().getApplicationContext(), token).done(new DoneCallback<Void>()
        {
            @Override
            public void onDone(Void result)
            {
            }
        }).fail(new FailCallback<Sytalin.Error>()
        {
            @Override
            public void onFail(Sytalin.Error result)
            {
            }
        });
    }

    /**
     * Asks Utils to set the default dynamic content language. The Boolean result and any error are
     * ignored.
     */
    private void initDynamicContentLanguage()
    {
        Utils.setDefaultDynamicContentLanguage(getActivity().getApplicationContext())
                .done(new DoneCallback<Boolean>()
                {
                    @Override
                    public void onDone(Boolean result)
                    {
                    }
                })
                .fail(new FailCallback<Sytalin.Error>()
                {
                    @Override
                    public void onFail(Sytalin.Error result)
                    {
                    }
                });
    }
}
