/*
 * Lets the user pick a country and enter a phone number, then registers that number with the
 * Sytalin SDK and moves on to code verification. onCreateView binds the views and reads the update
 * flag from the arguments. It fills the prefix, country label and number from values set
 * beforehand through setCountry and setPhoneNumber, then starts loading the nationality list into
 * the SytalinGlobal singleton. Once that list is cached, the country button passes the typed
 * number and update flag to a CountryCodeFragment. The submit button sends prefix plus number,
 * saves the chosen prefix on success and replaces this screen with VerifyPhoneNumberFragment.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.modules.SytalinGlobal;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RegisterPhoneNumberFragment extends RootFragment {

    @BindView(R.id.phone_number)
    EditText et_phoneNumber;

    @BindView(R.id.phone_prefix)
    TextView et_phonePrefix;

    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    @BindView(R.id.cc_ntn)
    Button cc_btn;

    @BindView(R.id.rp_btn)
    Button rp_btn;

    @BindView(R.id.action_close)
    ImageView action_close;

    @BindView(R.id.progressBar)
    RelativeLayout progressBar;

    /**
     * Must be set before onCreateView runs for it to show in the view. Only the first entry of its
     * phone prefixes is used.
     */
    private Nationality country = null;
    private String[] regionNames = null;
    /**
     * True when the arguments ask for a phone number update. It changes the title and is passed on
     * to the country picker, so the mode survives the round trip.
     */
    private boolean updatingPhone = false;
    private String phoneNumber = null;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();

            switch (id) {
                case R.id.cc_ntn:
                    CountryCodeFragment fragment = new CountryCodeFragment();
                    Bundle bundle = new Bundle();

                    // An empty number is left out of the bundle rather than stored as an empty
                    // string.
                    if (et_phoneNumber.length()>0) {
                        bundle.putString(getString(R.string.phone_number_key), et_phoneNumber.getText().toString());
                    }

                    if (updatingPhone) {
                        bundle.putBoolean(getString(R.string.is_phonenbr_update_key), true);
                    }

                    // Without a cached nationality list the picker is not opened. The tap only
                    // starts a new load, and the user has to tap again once it finishes.
                    if (SytalinGlobal.getInstance().getNationalities() != null) {
                        fragment.setArguments(bundle);
                        fragment.setAvalibleRegions(SytalinGlobal.getInstance().getNationalities());
                        pushListener.onPush("COF", fragment);
                        dismiss();
                    } else {
                        loadNationalities();
                    }
                    break;
                case R.id.rp_btn:
                    // Disabling the button blocks a second submission while the request runs. Only
                    // the failure callback turns it back on, since success leaves this screen.
                    rp_btn.setEnabled(false);
                    // The prefix view holds the leading plus sign, so a prefix of "+1" and a typed
                    // "5550100" are sent as "+15550100". No spaces or separators are removed here.
                    submitPhoneNumber(et_phonePrefix.getText().toString() + et_phoneNumber.getText().toString());
                    break;

                case R.id.action_close:
                    getActivity().onBackPressed();
                    break;
            }
        }
    };

    /**
     * Stores the country label and prefix text that are showing right now. Any exception is
     * dropped, so saving is best effort and never blocks the move to verification.
     */
    private void savePhonePrefs() {
        try {
            Utils.saveStringToPref(getActivity(), getString(R.string.country_code_key), cc_btn.getText().toString());
            Utils.saveStringToPref(getActivity(), getString(R.string.phone_number_prefix_key), et_phonePrefix.getText().toString());
        } catch (Exception e) {}
    }

    private void submitPhoneNumber(final String number) {
        Sytalin.setPhoneNumber(getActivity().getApplicationContext(), number).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                savePhonePrefs();
                VerifyPhoneNumberFragment fragment = new VerifyPhoneNumberFragment();

                fragment.setPhoneNumber(number);
                // Verification replaces this screen without a back stack entry, so going back does
                // not return to the number form.
                pushListener.onPushNoBackStack(fragment);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                rp_btn.setEnabled(true);
                RegisterPhoneNumberFragment.this.showAlert(Utils.errorCodeToString(getActivity(), error));
            }
        });
    }

    /**
     * Shows the progress overlay until either callback hides it. A null result keeps whatever list
     * the singleton already held.
     */
    private void loadNationalities() {
        progressBar.setVisibility(View.VISIBLE);
        Sytalin.getAllNationalities(getActivity(), "use_configuration_language").done(new DoneCallback<Nationality[]>() {
            @Override
            public void onDone(Nationality[] result) {
                if (result != null) {
                    SytalinGlobal.getInstance().setNationalities(result);
                }
                progressBar.setVisibility(View.GONE);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                showAlert(Utils.errorCodeToString(getActivity(), error));
                progressBar.setVisibility(View.GONE);

                Log.e("Sytalin", "getAllNationalities: " + error.getMessage(getActivity()));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_phone_number, container, false);
        ButterKnife.bind(this, rootView);
        toolbar_overlay_title.setText(getString(R.string.title_register));

        try {
            // If no arguments were passed, getArguments returns null and the call throws. The
            // catch then leaves updatingPhone false and keeps the register title.
            updatingPhone = getArguments().getBoolean(getString(R.string.is_phonenbr_update_key));
            if (updatingPhone) {
                toolbar_overlay_title.setText(getString(R.string.prompt_update));
            }
        } catch (Exception e) {}

        cc_btn.setOnClickListener(clickListener);
        rp_btn.setOnClickListener(clickListener);
        action_close.setOnClickListener(clickListener);

        if (country != null && country.getPhonePrefixes() != null && country.getPhonePrefixes().length > 0) {
            et_phonePrefix.setText("+" + country.getPhonePrefixes()[0]);
            cc_btn.setText(country.getTranslatedDescription());
        }

        if (phoneNumber != null) {
            et_phoneNumber.setText(phoneNumber);
        }

        // Runs on every view creation, so the list is fetched again even when it is already
        // cached.
        loadNationalities();
        return rootView;
    }

    public void setCountry(Nationality country) {
        this.country = country;
    }

    /**
     * Like setCountry, this takes effect only if it is called before onCreateView.
     */
    public void setPhoneNumber(String pn) {
        this.phoneNumber = pn;
    }
}
