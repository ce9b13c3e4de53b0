/*
 * Shows the signed-in user's profile: subscription id, email, full name and mobile number from the
 * SDK user details, plus the country of residence and its flag from stored preferences.
 * newInstance keeps the details both on a field and in the arguments, and onCreateView falls back
 * to the arguments when the field is empty after recreation. Each of the four rows opens its own
 * editor: a details dialog for name or password, the registration screen for the phone number, and
 * a country picker. Rows get click listeners only when details are present.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.RegisterActivity;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.chubb.SytalinChubb;

public class ProfileAccountFragment extends RootFragment {

    /**
     * Null until newInstance sets it, or until onCreateView reads it back from the arguments.
     */
    SytalinChubb.UserDetails userDetails;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.tw_name)
    TextView tw_name;

    @BindView(R.id.profile_phonenumber)
    TextView profile_phonenumber;

    @BindView(R.id.tw_cof)
    TextView tw_cof;

    @BindView(R.id.cof_flag)
    ImageView cof_flag;

    @BindView(R.id.policynumber)
    TextView policynumber;

    @BindView(R.id.tw_name_top)
    LinearLayout tw_name_top;

    @BindView(R.id.tw_password_top)
    LinearLayout tw_password_top;

    @BindView(R.id.profile_phonenumber_top)
    LinearLayout profile_phonenumber_top;

    @BindView(R.id.tw_cof_top)
    LinearLayout tw_cof_top;

    public ProfileAccountFragment() { }

    private void setUserDetails(SytalinChubb.UserDetails userDetails) {
        this.userDetails = userDetails;
    }
    /**
     * An instance method rather than a static one. The fragment it returns is a new one, and the
     * instance it is called on is left unchanged.
     */
    public ProfileAccountFragment newInstance(SytalinChubb.UserDetails userDetails) {
        ProfileAccountFragment fm = new ProfileAccountFragment();
        fm.setUserDetails(userDetails);
        // The details also go into the arguments, so a recreated fragment still has them.
        Bundle args = new Bundle();
        args.putSerializable("userDetails", userDetails);
        fm.setArguments(args);
        return fm;
    }

    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        // Dispatches on the clicked row's id; ids not listed here fall to default and do nothing.
        switch(view.getId()) {
            case R.id.tw_name_top:
                // The name row and the password row open the same dialog class with the current
                // details and different int arguments, 2 and 1.
                new UpdateUserDetailsFragment().newInstance(userDetails, 2).show(getActivity().getSupportFragmentManager(),null);
                break;
            case R.id.tw_password_top:
                new UpdateUserDetailsFragment().newInstance(userDetails, 1).show(getActivity().getSupportFragmentManager(),null);
                break;
            case R.id.profile_phonenumber_top:
                // Opens the registration screen as a new task, with value 5 under the
                // registration-action extra key.
                Intent intent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(getString(R.string.registration_action), 5);
                startActivity(intent);
                break;
            case R.id.tw_cof_top:
                // Opens the country picker with the current details and the string
                // "use_configuration_language".
                new CountryOfResidenceFragment().newInstance(userDetails, "use_configuration_language").show(getActivity().getSupportFragmentManager(),null);
                break;
            default:
                break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_profile_account, container, false);
        ButterKnife.bind(this, rootView);

        // After recreation the field is null but the arguments still hold the serialized details,
        // so they are read back here.
        if (userDetails == null && getArguments() != null) {
            userDetails = (SytalinChubb.UserDetails) getArguments().getSerializable("userDetails");
        }

        if (userDetails != null) {
            // An exception partway through stops the remaining assignments. Views set before it
            // keep their new text, and later ones keep their layout defaults.
            try {
                policynumber.setText(getString(R.string.prompt_policy) + " " + userDetails.mSubscriptionId);
                email.setText(getString(R.string.prompt_user) + " " + userDetails.mEmail);
                tw_name.setText(userDetails.mFirstName + " " + userDetails.mSurName);
                profile_phonenumber.setText(userDetails.mPhoneNumberMobile);

                // The country comes from preferences, not from the user details.
                tw_cof.setText(Utils.getStringFromPref(getActivity(), getString(R.string.country_key)));

                Bitmap countryFlagImage = Utils.getBitmapFromPref(getActivity(), getActivity().getString(R.string.country_flag_key));
                // The flag image is replaced only when a bitmap is stored; otherwise the layout's
                // image stays.
                if ( countryFlagImage != null) {
                    cof_flag.setImageBitmap(countryFlagImage);
                }
            } catch (Exception e) {
                // ignore incomplete details
            }

            // Listeners are attached only here, so without details the rows do not respond to
            // taps.
            tw_name_top.setOnClickListener(rowClickListener);
            tw_password_top.setOnClickListener(rowClickListener);
            profile_phonenumber_top.setOnClickListener(rowClickListener);
            tw_cof_top.setOnClickListener(rowClickListener);
        }

        return rootView;
    }
}
