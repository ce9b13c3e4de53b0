/*
 * Presents a full-screen support form dialog whose filled-in fields become a support e-mail.
 * onCreateView binds the views, fills the subject spinner from a string array and wires the close
 * and next buttons. Next first runs isFormComplete and shows showMessageDialog when a required
 * entry is blank; otherwise it hands a mailto intent carrying the buildEmailBody text to a
 * chooser. All these methods read the shared bound view fields, so none of them may run before
 * ButterKnife.bind in onCreateView.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;

public class SupportFormFragment extends DialogFragment {

    @BindView(R.id.action_close)
    ImageView action_close;
    @BindView(R.id.toolbar_overlay_title)
    TextView title;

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
    @BindView(R.id.et_description)
    TextView description;
    @BindView(R.id.sp_subject)
    Spinner sp_subject;
    @BindView(R.id.next_btn)
    Button next;
    AlertDialog.Builder alertBuilder;

    /**
     * Shows a one-button information dialog on the host activity; OK only cancels it, so the form
     * keeps what the user typed.
     */
    private void showMessageDialog(String message) {

        alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(getString(R.string.prompt_information));
        alertBuilder.setMessage(message);

        alertBuilder.setPositiveButton(getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertBuilder.create().show();
    }

    /**
     * Builds a plain-text body with one "label: value" line per form field in on-screen order,
     * then an app info line and the description. An empty optional field still gets its line, with
     * nothing after the colon. For example, a name field holding "X" adds the prompt_mandatoryname
     * label, then ": X" and a newline.
     */
    private String buildEmailBody() {
        String main = null;

        // Device details come from the running system's Build values, so the message identifies
        // the phone without the user typing it.
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        main = getString(R.string.prompt_heading) + "\n\n";
        main += getString(R.string.prompt_mandatoryname) + ": " + name.getText().toString() + "\n";
        main += getString(R.string.prompt_mandatoryemail) + ": " + email.getText().toString() + "\n";
        main += getString(R.string.prompt_mandatoryphonenumber) + ": " + phonenumber.getText().toString() + "\n";
        main += getString(R.string.prompt_companyname) + ": " + companyname.getText().toString() + "\n";
        main += getString(R.string.prompt_policynumber) + ": " + policynumber.getText().toString() + "\n";
        main += getString(R.string.prompt_parentcompanyname) + ": " + mothercountryname.getText().toString() + "\n";
        main += getString(R.string.prompt_countryheadquaters) + ": " + mothercompanycountry.getText().toString() + "\n";

        String appversion = "12.8-52";
        main += getString(R.string.prompt_appinfo) + ": Android " + version + ". App version: " + appversion + ". Device: " + manufacturer + " " + model + "\n";
        main += getString(R.string.prompt_description) + ":\n" + description.getText().toString() + "\n";

        return main;
    }

    /**
     * Name, email, phone number, company name, description and a subject are required; policy
     * number and both parent-company fields may stay empty. Spinner position 0 counts as no
     * subject, so everything typed with position 0 still gives false.
     */
    private boolean isFormComplete() {
        if (name.getText().length() < 1) return false;

        if (email.getText().length() < 1) return false;

        if (phonenumber.getText().length() < 1) return false;

        if (companyname.getText().length() < 1) return false;

        if (description.getText().length() < 1) return false;

        if (sp_subject.getSelectedItemPosition() < 1) return false;

        return true;
    }

    public SupportFormFragment() {
        // Required empty public constructor

    }

    /**
     * Called on an existing instance, it returns a separate new fragment styled with AppTheme in
     * STYLE_NORMAL.
     */
    public SupportFormFragment newInstance() {
        SupportFormFragment f = new SupportFormFragment();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_support, container, false);
        // Must come before any field access below, since it assigns every @BindView field from the
        // inflated view.
        ButterKnife.bind(this, v);
        title.setText(getString(R.string.prompt_support));
        // Spinner entries come from the support_subject array; the chosen entry's text later
        // becomes the e-mail subject.
        final String str[] = getResources().getStringArray(R.array.support_subject);
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item, str);
        sp_subject.setAdapter(adapter);

        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Paints the selected item's text white; child 0 of the spinner is the view showing
            // the current selection.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_subject.setAdapter(adapter);
        //change the color of the dropdown arrow
        sp_subject.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank required entry stops here with a prompt, so no e-mail is started for an
                // incomplete form.
                if (!isFormComplete()) {
                    showMessageDialog(getString(R.string.prompt_emptysupportmessage));
                    return;
                }

                // ACTION_SENDTO with a bare mailto: URI limits the handlers to e-mail apps; the
                // recipient comes from the support_link string and the subject is the chosen
                // spinner text.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getString(R.string.support_link)});
                intent.putExtra(Intent.EXTRA_SUBJECT, sp_subject.getSelectedItem().toString());
                intent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());

                try {
                    // Started through the activity, so the chooser result, tagged with request
                    // code 1337, goes to the activity's onActivityResult rather than to this
                    // fragment.
                    getActivity().startActivityForResult(Intent.createChooser(intent, getString(R.string.chooser_title)), 1337);
                } catch (ActivityNotFoundException e) {
                    // No e-mail app available; ignored
                }

            }
        });
        return v;
    }

}
