/*
 * Shows a support contact form, fills part of it from the user details that the SDK returns
 * asynchronously, and on submit hands a composed plain-text email to a mail-app chooser.
 * onCreateView binds the views and starts loadUserDetails. That call either passes the details to
 * fillFields or shows a mapped error. onCreateView then sets up the subject spinner and the submit
 * listener. On submit, isFormComplete decides whether to send, and buildSupportMessage then reads
 * every field as it is at that moment, so any edits made after the pre-fill are what get sent. The
 * fetched details are kept in userDetails, and all other state lives in the bound views.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildSupportFragment extends RootFragment {


    @BindView(R.id.et_name)
    EditText name;

    @BindView(R.id.et_email)
    EditText email;

    @BindView(R.id.et_phonenumber)
    EditText phonenumber;

    @BindView(R.id.et_companyname)
    EditText companyname;

    @BindView(R.id.et_pnumber)
    EditText policynumber;

    @BindView(R.id.et_mothercountryname)
    EditText mothercountryname;

    @BindView(R.id.et_mothercompanycountry)
    EditText mothercompanycountry;

    @BindView(R.id.sp_subject)
    Spinner sp_subject;

    @BindView(R.id.et_description)
    TextView description;

    @BindView(R.id.next_btn)
    Button submit;

    @BindView(R.id.toolbar_title)
    TextView tw_title;


    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.empty_response)
    TextView empty_response;

    SytalinChubb.UserDetails userDetails;

    /**
     * Requires a non-empty name, email, phone, company name and description, and a subject past
     * the first spinner entry. Policy number and the two parent-company fields are optional.
     * Position 0 is the greyed prompt, so a spinner still on it gives false; position 2 with all
     * required texts filled gives true. Only length is checked, so whitespace counts as content.
     */
    private boolean isFormComplete() {
        return !(name.getText().length() < 1 ||
                email.getText().length() < 1 ||
                phonenumber.getText().length() < 1 ||
                companyname.getText().length() < 1 ||
                description.getText().length() < 1 ||
                sp_subject.getSelectedItemPosition() < 1);
    }

    /**
     * No arguments bundle is needed, because everything the fragment shows comes from resources
     * and the user-details request.
     */
    public static MoreChildSupportFragment newInstance() {

        MoreChildSupportFragment fragment = new MoreChildSupportFragment();

        return fragment;

    }

    /**
     * Builds one "label: value" line per field using localized labels, then a device line, then
     * the description on its own line after its label. Empty optional fields still produce their
     * line, ending right after the colon. The app version in the device line is the literal below.
     */
    private String buildSupportMessage() {
        String appVersionName = "12.8-52";
        String manufacturer = Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String message = getString(R.string.prompt_heading) + "\n\n" +
                getString(R.string.prompt_mandatoryname) + ": " + name.getText().toString() + "\n" +
                getString(R.string.prompt_mandatoryemail) + ": " + email.getText().toString() + "\n" +
                getString(R.string.prompt_mandatoryphonenumber) + ": " + phonenumber.getText().toString() + "\n" +
                getString(R.string.prompt_companyname) + ": " + companyname.getText().toString() + "\n" +
                getString(R.string.prompt_policynumber) + ": " + policynumber.getText().toString() + "\n" +
                getString(R.string.prompt_parentcompanyname) + ": " + mothercountryname.getText().toString() + "\n" +
                getString(R.string.prompt_countryheadquaters) + ": " + mothercompanycountry.getText().toString() + "\n" +
                getString(R.string.prompt_appinfo) + ": Android " + androidVersion + ". App version: " + appVersionName + ". Device: " + manufacturer + " " + model + "\n" +
                getString(R.string.prompt_description) + ":" + "\n" + description.getText().toString() + "\n";

        return message;

    }

    /**
     * The progress bar is shown before the request and hidden in both the done and the fail
     * callback. On failure the form stays as it is and empty_response shows the text from
     * Utils.errorCodeToString.
     */
    private void loadUserDetails(Context context) {
        progressBar.setVisibility(View.VISIBLE);
        SytalinChubb.getUserDetails(context)
                .done(new DoneCallback<SytalinChubb.UserDetails>() {
                    @Override
                    public void onDone(SytalinChubb.UserDetails userDetails) {
                        progressBar.setVisibility(View.GONE);
                        fillFields(userDetails);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        empty_response.setText(Utils.errorCodeToString(getActivity(), error));
                        empty_response.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Log.e("Sytalin", "getUserDetails: " + error.getMessage(getActivity()));
                    }
                });
    }

    /**
     * Copies the name (first name and surname joined by one space), email, mobile number and
     * subscription id into the form; the company and parent-company fields are left to the user.
     * An exception stops the remaining assignments and is ignored, so fields set before it keep
     * their new text.
     */
    private void fillFields(SytalinChubb.UserDetails userDetails) {
        this.userDetails = userDetails;

        try {
            name.setText(new StringBuilder().append(this.userDetails.mFirstName)
                    .append(" ").append(this.userDetails.mSurName).toString());
            email.setText(this.userDetails.mEmail);
            phonenumber.setText(this.userDetails.mPhoneNumberMobile);
            policynumber.setText(this.userDetails.mSubscriptionId);
        } catch (Exception e) {

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_more_support, container, false);
        // Binding must happen before loadUserDetails below, which touches progressBar and
        // empty_response.
        ButterKnife.bind(this, layout);

        bannerListener.hideBottomBanner(true, 1);

        loadUserDetails(getActivity());

        String name = getString(R.string.prompt_support);
        // Capitalizes only the first character, e.g. "support" becomes "Support"; an empty
        // resource string would make substring(0, 1) throw.
        name = name.substring(0, 1).toUpperCase() + name.substring(1);

        tw_title.setText(name);

        // The first entry of this array acts as the prompt, which the adapter below and
        // isFormComplete both treat specially.
        String[] arraySpinner = getResources().getStringArray(R.array.support_subject);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.simple_spinner_dropdown_item, arraySpinner) {
            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the prompt from being picked in the dropdown.
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView,
                                        @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Greys the prompt row and shows the real subjects in black. The view is set on
                // every call because rows are recycled.
                tv.setTextColor(position == 0 ? Color.GRAY : Color.BLACK);
                return view;
            }
        };
        sp_subject.setAdapter(adapter);
        // Tints the spinner background black using SRC_ATOP.
        sp_subject.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFormComplete()) {
                    showAlert(getString(R.string.prompt_emptysupportmessage));
                    return;
                }

                // ACTION_SENDTO with a bare "mailto:" URI limits the choices to email apps; the
                // recipient goes in EXTRA_EMAIL instead.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getString(R.string.support_link)});
                // The subject is the selected entry's text. It can never be the prompt, because
                // isFormComplete already rejected position 0.
                intent.putExtra(Intent.EXTRA_SUBJECT, (String) sp_subject.getSelectedItem().toString());
                intent.putExtra(Intent.EXTRA_TEXT, buildSupportMessage());
                try {
                    // Started on the activity, so any result with this request code goes to the
                    // activity's onActivityResult rather than to this fragment's. If no activity
                    // can handle the intent, the exception is caught and the form stays as it is.
                    getActivity().startActivityForResult(Intent.createChooser(intent, getString(R.string.chooser_title)), 1337);
                } catch (android.content.ActivityNotFoundException ex) {

                }
            }
        });


        return layout;
    }


}
