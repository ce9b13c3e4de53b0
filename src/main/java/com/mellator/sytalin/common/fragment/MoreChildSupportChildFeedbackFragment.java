/*
 * Shows a support feedback form, optionally prefilled from user details, and on submit checks it
 * and passes a composed email to the system chooser. The newInstance factory sets both fields
 * directly and also copies only the recipient into the arguments. onCreate takes the recipient
 * back from the arguments only when the field is still null, as after the system recreates the
 * fragment. onCreateView fills the form, builds the subject spinner with a disabled placeholder at
 * position 0, and wires the next button. That button's handler calls isFormValid and
 * buildEmailBody, which both read the live binding.
 */
package com.mellator.sytalin.common.fragment;

import android.content.ActivityNotFoundException;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentMoreChildSupportChildFeedbackBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.json.JSONObject;

public class MoreChildSupportChildFeedbackFragment extends RootFragment {
	/**
	 * Set only by init. It is not stored in the arguments bundle, so after the system recreates
	 * the fragment it is null and onCreateView leaves the form fields empty.
	 */
	SytalinPro.UserDetails userDetails;
	private FragmentMoreChildSupportChildFeedbackBinding binding;
	/**
	 * Recipient of the composed email; when it is null or empty, the submit button shows an error
	 * dialog instead of opening the chooser.
	 */
	private String supportEmail = null;
	private static final String ARG_SUPPORT_EMAIL = "supportEmail";

	/**
	 * Builds the plain-text body from the form fields at click time, so edits made after prefill
	 * are included, followed by app and device data. The app line is package, space, version name,
	 * dash, version code: for example "com.example", "2.1" and 12 give "com.example 2.1-12". It
	 * needs an attached fragment, since it calls getActivity() and getString().
	 */
	private String buildEmailBody() {
		String packageName = BuildConfigHelper.getPackageName(getActivity().getApplicationContext());
		// The cast assumes the build config value is a String or null; a null value is
		// concatenated as the text "null".
		String versionName = (String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "VERSION_NAME");
		int versionCode = BuildConfigHelper.getVersionCode(getActivity().getApplicationContext());
		String deviceManufacturer = Build.MANUFACTURER;
		String deviceModel = Build.MODEL;
		String androidVersion = Build.VERSION.RELEASE;
		String appLicenseNr = Sytalin.getRegistrationId(getActivity().getApplicationContext());
		String emailBody = getString(AppResources.string.prompt_heading) + "\n\n" + 
				getString(AppResources.string.prompt_mandatoryname) + ": " + binding.supportForm.etName.getText().toString() + "\n" + 
				getString(AppResources.string.prompt_mandatoryemail) + ": " + binding.supportForm.etEmail.getText().toString() + "\n" +
				getString(AppResources.string.prompt_mandatoryphonenumber) + ": " + binding.supportForm.etPhonenumber.getText().toString() + "\n" +
				getString(AppResources.string.prompt_companyname) + ": " + binding.supportForm.etCompanyname.getText().toString() + "\n" +
				getString(AppResources.string.prompt_subscription) + ": " + binding.supportForm.etSnumber.getText().toString() + "\n" +
				getString(AppResources.string.prompt_uuid) + ": " + appLicenseNr + "\n" +
				getString(AppResources.string.prompt_description) + ":\n" + binding.supportForm.etDescription.getText().toString() + "\n\n\n" +
				getString(AppResources.string.prompt_appinfo) + ":\n" +
				packageName + " " + versionName + "-" + versionCode + "\n" +
				"Android version: " + androidVersion + "\n" +
				"Device: " + deviceManufacturer + " " + deviceModel + "\n";
		return emailBody;
	}

	/**
	 * Name, email, phone and description each need at least one character, while company name and
	 * subscription number may be empty. The subject must be at position 1 or higher, because
	 * position 0 holds the placeholder prompt.
	 */
	private boolean isFormValid() {
		boolean isValid = binding.supportForm.etName.getText().length() >= 1 &&
				binding.supportForm.etEmail.getText().length() >= 1 &&
				binding.supportForm.etPhonenumber.getText().length() >= 1 &&
				binding.supportForm.etDescription.getText().length() >= 1 &&
				binding.supportForm.spSubject.getSelectedItemPosition() >= 1;

		return isValid;
	}

	public MoreChildSupportChildFeedbackFragment() {
		// Required empty public constructor
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment MoreChildSupportChildFeedbackFragment.
	 */
	public static MoreChildSupportChildFeedbackFragment newInstance(SytalinPro.UserDetails userDetails, String supportEmail) {
		MoreChildSupportChildFeedbackFragment fragment = new MoreChildSupportChildFeedbackFragment();
		// User details reach the instance only through this field; only the email is also put into
		// the arguments, which the system keeps across recreation.
		fragment.init(userDetails, supportEmail);
		Bundle args = new Bundle();
		args.putString(ARG_SUPPORT_EMAIL, supportEmail);
		fragment.setArguments(args);
		return fragment;
	}

	private void init(SytalinPro.UserDetails userDetails, String supportEmail) {
		this.userDetails = userDetails;
		this.supportEmail = supportEmail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The null check keeps a value already set by init, so the arguments are read only when
		// the field is empty.
		if (supportEmail == null && getArguments() != null) {
			supportEmail = getArguments().getString(ARG_SUPPORT_EMAIL);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentMoreChildSupportChildFeedbackBinding.inflate(inflater, container, false);
		LinearLayout root = binding.getRoot();

		try {
			if (userDetails != null) {
				// The name field gets the first name, a space and the surname.
				binding.supportForm.etName.setText(userDetails.mFirstName + " " + userDetails.mSurName);
				binding.supportForm.etEmail.setText(userDetails.mEmail);
				binding.supportForm.etPhonenumber.setText(userDetails.mPhoneNumberMobile);
				binding.supportForm.etSnumber.setText(userDetails.mSubscriptionId);
			}
		} catch (Exception e) {
			// unable to process user details
		}

		// Order matters: index 0 is the placeholder that the adapter disables and isFormValid
		// rejects, and indices 1 to 5 are real subjects whose text becomes the email subject.
		String[] titles = {
				getResources().getString(AppResources.string.support_subject_topic),
				getResources().getString(AppResources.string.support_subject_gen_info),
				getResources().getString(AppResources.string.support_subject_error_content),
				getResources().getString(AppResources.string.support_subject_act_email_sms),
				getResources().getString(AppResources.string.support_subject_tech_support),
				getResources().getString(AppResources.string.support_subject_other_type)
		};

		// Position 0 is disabled so it cannot be picked from the dropdown, and it is drawn gray to
		// read as a hint while all other rows are black. The spinner still opens on position 0
		// until the user chooses a subject.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), AppResources.layout.support_spinner_dropdown_item, titles) {
			@Override
			public boolean isEnabled(int position){
				if (position==0) {
					return false;
				}
				else {
					return true;
				}
			}
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				if (position == 0) {
					tv.setTextColor(Color.GRAY);
				}
				else {
					tv.setTextColor(Color.BLACK);
				}
				return view;
			}
		};

		binding.supportForm.spSubject.setAdapter(adapter);
		binding.supportForm.spSubject.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

		// No listener work is needed, because the selected item is read directly when the form is
		// submitted.
		binding.supportForm.spSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		binding.supportForm.nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs before the recipient check, so an incomplete form shows the info
				// dialog even when no recipient is set.
				if (isFormValid()) {
					if (supportEmail != null && supportEmail.length() >= 1) {
						// The analytics event is recorded before the chooser opens, so it counts
						// every attempt, including ones the user then cancels.
						Sytalin.addAnalytics(getActivity().getApplicationContext(), "support.case.submitted", new JSONObject());

						// ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email
						// apps; the recipient, subject and body are passed as extras.
						Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
						emailIntent.setData(Uri.parse("mailto:"));
						emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { supportEmail });
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, binding.supportForm.spSubject.getSelectedItem().toString());
						emailIntent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());

						try {
							startActivity(Intent.createChooser(emailIntent, getString(AppResources.string.chooser_title)));
						} catch (ActivityNotFoundException e) {
						}
					} else {
						setInfoDialog(getString(AppResources.string.errordialog_title), getString(AppResources.string.prompt_emptysupportrecipient));
					}
				} else {
					setInfoDialog(getString(AppResources.string.infodialog_title), getString(AppResources.string.prompt_emptysupportmessage));
				}
			}
		});

		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
