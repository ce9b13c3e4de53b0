/*
 * Shows a child account's profile details and lets the user edit them. newInstance passes the
 * configuration, user details, nationalities, current nationality, device phone, customer groups
 * and password flag to setParams, which must run before onCreateView because that method reads all
 * of them. onCreateView reads feature options from preferences, hides sections by those options
 * and the user's per-field visibility flags, fills each row, and calls setupAdapters to build pick
 * lists for residence, customer group, gender and custom fields. Row taps go to rowClickListener,
 * which opens an edit dialog, a chooser bound to the matching adapter, or RegisterActivity.
 * Chooser picks change the shared userDetails or configuration in place, save through the SDK, and
 * on success redraw their row through updateResidenceView, updateGenderView or
 * updateCustomerGroupView.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RegisterActivity;
import com.mellator.sytalin.common.adapters.CustomerGroupAdapter;
import com.mellator.sytalin.common.adapters.GenderAdapter;
import com.mellator.sytalin.common.adapters.NationalityProfileAdapter;
import com.mellator.sytalin.common.adapters.ProfileCustomFieldsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildProfileChildAccountBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.CustomerGroup;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChildProfileChildAccountFragment extends RootFragment{
	/**
	 * Null until onCreateView inflates the layout; every listener and update method reaches its
	 * views through it.
	 */
	private FragmentMoreChildProfileChildAccountBinding binding;
	private Configuration configuration;
	/**
	 * Changed in place by the residence and gender pickers before each save, and passed to the
	 * edit dialogs opened from rowClickListener.
	 */
	private SytalinPro.UserDetails userDetails;
	private Nationality[] nationalities;
	/**
	 * Replaced only inside the residence save's onDone callback; updateResidenceView reads it, and
	 * a null value shows the add prompt.
	 */
	private Nationality selectedNationality;
	private CustomerGroup[] customerGroups;

	private NationalityProfileAdapter nationalityAdapter = null;
	private final ArrayList nationalityList = new ArrayList();
	private ChooseNationalityFragment chooseNationalityFragment = null;

	/**
	 * Filled with the male, female and other display labels in onCreateView just before
	 * setupAdapters copies them into genderList, so the list order follows these indexes.
	 */
	private final String[] genderOptions = new String[3];
	private GenderAdapter genderAdapter = null;
	private final ArrayList genderList = new ArrayList();
	private ChooseGenderFragment chooseGenderFragment = null;

	/**
	 * Starts empty; setParams replaces it with the device number passed in, which onCreateView
	 * compares with the user's mobile number.
	 */
	private String devicePhone = "";
	private CustomerGroupAdapter customerGroupAdapter = null;
	private final ArrayList customerGroupList = new ArrayList();
	/**
	 * Taken from userDetails.mCustomUserFields in setParams; it stays null when userDetails is
	 * null, and then setupAdapters builds no custom fields list.
	 */
	private JSONArray customFields = null;
	private ProfileCustomFieldsAdapter customFieldsAdapter = null;
	private final List customFieldsList = new ArrayList();
	private ChooseCustomerGroupFragment chooseCustomerGroupFragment = null;
	/**
	 * When false, updateCustomerGroupView hides both customer group sections and attaches no click
	 * listener, so the group chooser cannot be opened.
	 */
	private boolean editGroupAllowed = false;          // Used moreFeatureOptions to set this
	private boolean hideUserDetails = false;          // Used moreFeatureOptions to set this
	/**
	 * Set through setParams; when true the password section is hidden and no click listener is
	 * attached to the password row.
	 */
	private boolean hidePassword = false;

	/**
	 * Wires the account removal button. onCreateView calls it right after inflation because it
	 * needs binding.
	 */
	public void addListenerOnRemoveAccountButton() {

		binding.btnAccountremoval.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Disable button...
						binding.btnAccountremoval.setEnabled(false);
						binding.btnAccountremoval.setClickable(false);
						// Fading to 0.2 alongside disabling marks the button as inactive for the
						// 500 ms window, which keeps repeated taps from calling
						// logoutOrRemoveAccountDialog more than once.
						binding.btnAccountremoval.setAlpha(0.2f);
						// ....and re-enable it 500 ms later
						binding.btnAccountremoval.postDelayed(new Runnable() {
							@Override
							public void run() {
								binding.btnAccountremoval.setEnabled(true);
								binding.btnAccountremoval.setClickable(true);
								binding.btnAccountremoval.setAlpha(1.0f);
							}
						}, 500);
						// Connectivity is checked first; when offline an error dialog is shown
						// instead and logoutOrRemoveAccountDialog is not called.
						if (Utils.isOnline(getActivity())) {
							logoutOrRemoveAccountDialog(true);
						} else {
							setErrorDialog(getString(AppResources.string.no_internet_connection));
						}
					}

				});
	}

	/**
	 * Builds the pick-list adapters from the state stored by setParams and from genderOptions;
	 * onCreateView calls it only when user details are shown. A null source array skips its block
	 * and leaves that adapter null, and rowClickListener opens the residence and customer group
	 * choosers only when their adapter exists.
	 */
	private void setupAdapters() {
		// nationality adapter
		if (nationalities != null) {
			for (Nationality nationality : nationalities) {
				nationalityList.add(nationality);
			}

			nationalityAdapter = new NationalityProfileAdapter(nationalityList, getActivity().getApplicationContext());
			nationalityAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void setOnItemClick(View view, int position) {

					// The spinner replaces the flag and title while the save runs; both the done
					// and the fail callbacks restore them.
					binding.progressBarResidence.setVisibility(View.VISIBLE);
					binding.myResidenceSymbol.setVisibility(View.GONE);
					binding.myResidenceTitle.setVisibility(View.GONE);

					// Only the picked item's region description is written to userDetails before
					// saving, while selectedNationality changes only in onDone, so after a failed
					// save the row still shows the previous nationality.
					userDetails.mCountry = nationalityAdapter.getItem(position).getRegionDescription();
					SytalinPro.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
						@Override
						public void onDone(Void result) {
							// Report successful completion event
							Sytalin.addAnalytics(getActivity().getApplicationContext(),
									"profile.info.changed", new JSONObject());
							selectedNationality = nationalityAdapter.getItem(position);
							updateResidenceView();
							view.refreshDrawableState();
							binding.progressBarResidence.setVisibility(View.GONE);
							binding.myResidenceSymbol.setVisibility(View.VISIBLE);
							binding.myResidenceTitle.setVisibility(View.VISIBLE);
						}
					}).fail(new FailCallback<Sytalin.Error>() {
						@Override
						public void onFail(Sytalin.Error error) {
							// Handle error
							setErrorDialog(error.getMessage(getActivity()));
							Log.e("MoreChildProfChildAccF", "SytalinPro setUserDetails failed with error: " + error.getMessage(getActivity()));
							binding.progressBarResidence.setVisibility(View.GONE);
							binding.myResidenceSymbol.setVisibility(View.VISIBLE);
							binding.myResidenceTitle.setVisibility(View.VISIBLE);
						}
					});
					// The chooser is dismissed as soon as the save starts, without waiting for its
					// result; the row's spinner shows progress instead.
					if (chooseNationalityFragment != null) {
						chooseNationalityFragment.dismiss();
					}
				}
			});
			nationalityAdapter.notifyDataSetChanged();
		}
		// customer group adapter
		if (customerGroups != null) {
			// Default groups are inserted at index 0 and the others appended, so a default group
			// comes first. With several defaults the last one met ends up first: A, B(default), C,
			// D(default) gives [A], then [B,A], then [B,A,C], then [D,B,A,C].
			for (CustomerGroup customerGroup : customerGroups) {
				if (customerGroup.getIsDefault()) {
					customerGroupList.add(0, customerGroup);
				} else {
					customerGroupList.add(customerGroup);
				}
			}

			customerGroupAdapter = new CustomerGroupAdapter(customerGroupList, getActivity().getApplicationContext());
			customerGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void setOnItemClick(View view, int position) {
					binding.progressBarCustomergroup.setVisibility(View.VISIBLE);
					binding.myCustomergroupTitle.setVisibility(View.GONE);

					// The chosen group's id is written straight into the shared configuration;
					// updateCustomerGroupView later shows this id as the row title.
					configuration.mCustomerGroupId = customerGroupAdapter.getItem(position).getCustomerGroupId();
					Sytalin.setConfiguration(getActivity(), configuration).done(new DoneCallback<Void>() {
						@Override
						public void onDone(Void result) {
							// Report successful completion event
							Sytalin.addAnalytics(getActivity().getApplicationContext(),
									"profile.info.changed", new JSONObject());
							updateCustomerGroupView();
							view.refreshDrawableState();
							binding.progressBarCustomergroup.setVisibility(View.GONE);
							binding.myCustomergroupTitle.setVisibility(View.VISIBLE);
						}
					}).fail(new FailCallback<Sytalin.Error>() {
						@Override
						public void onFail(Sytalin.Error error) {
							// Handle error
							setErrorDialog(error.getMessage(getActivity()));
							Log.e("MoreChildProfChildAccF", "Sytalin setConfiguration failed with error: " + error.getMessage(getActivity()));
							binding.progressBarCustomergroup.setVisibility(View.GONE);
							binding.myCustomergroupTitle.setVisibility(View.VISIBLE);
						}
					});
					if (chooseCustomerGroupFragment != null) {
						chooseCustomerGroupFragment.dismiss();
					}
				}
			});
			customerGroupAdapter.notifyDataSetChanged();
		}
		// gender adapter
		if (genderOptions != null) {
			genderList.addAll(Arrays.asList(genderOptions));

			genderAdapter = new GenderAdapter(genderList, getActivity().getApplicationContext());
			genderAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void setOnItemClick(View view, int position) {
					binding.progressBarGender.setVisibility(View.VISIBLE);
					binding.myGenderTitle.setVisibility(View.GONE);

					// Maps the picked display label back to the stored gender value. A label that
					// matches none of the three leaves mGender unchanged, and the save still runs.
					if (genderAdapter.getItem(position).equals(getContext().getString(AppResources.string.profile_text_gender_male))) {
						userDetails.mGender = getContext().getString(AppResources.string.gender_male);
					} else if (genderAdapter.getItem(position).equals(getContext().getString(AppResources.string.profile_text_gender_female))) {
						userDetails.mGender = getContext().getString(AppResources.string.gender_female);
					} else if (genderAdapter.getItem(position).equals(getContext().getString(AppResources.string.profile_text_gender_other))) {
						userDetails.mGender = getContext().getString(AppResources.string.gender_other);
					}

					SytalinPro.setUserDetails(getActivity(), userDetails).done(new DoneCallback<Void>() {
						@Override
						public void onDone(Void result) {
							// Report successful completion event
							Sytalin.addAnalytics(getActivity().getApplicationContext(),
									"profile.info.changed", new JSONObject());
							updateGenderView();
							view.refreshDrawableState();
							binding.progressBarGender.setVisibility(View.GONE);
							binding.myGenderTitle.setVisibility(View.VISIBLE);
						}
					}).fail(new FailCallback<Sytalin.Error>() {
						@Override
						public void onFail(Sytalin.Error error) {
							// Handle error
							setErrorDialog(error.getMessage(getActivity()));
							Log.e("MoreChildProfChildAccF", "SytalinPro setUserDetails failed with error: " + error.getMessage(getActivity()));
							binding.progressBarGender.setVisibility(View.GONE);
							binding.myGenderTitle.setVisibility(View.VISIBLE);
						}
					});
					if (chooseGenderFragment != null) {
						chooseGenderFragment.dismiss();
					}
				}
			});
			genderAdapter.notifyDataSetChanged();
		}
		// custom fields adapter
		if (customFields != null) {
			try {
				// Copies each JSON object in order. A JSONException ends the loop, so objects
				// before the bad entry stay in the list and the adapter is still built with them.
				for (int i=0; i< customFields.length(); i++) {
					JSONObject jsonObject = customFields.getJSONObject(i);
					customFieldsList.add(jsonObject);
				}
			} catch (JSONException e) {
				Log.e("MoreChildProfChildAccF", e.getMessage() + "\n" + Log.getStackTraceString(e));
			}

			customFieldsAdapter = new ProfileCustomFieldsAdapter(customFieldsList, getActivity().getApplicationContext());
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
			// The custom fields adapter is the only one attached directly to a RecyclerView on
			// this screen; the other three are handed to chooser dialogs when a row is tapped.
			binding.customFieldsrecyclerView.setLayoutManager(layoutManager);
			binding.customFieldsrecyclerView.setAdapter(customFieldsAdapter);
			customFieldsAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void setOnItemClick(View view, int position) {
					JSONObject customFieldMap = customFieldsAdapter.getItem(position);
					// Each tapped field opens its own update dialog, given the shared userDetails
					// and that field's JSON object.
					MoreChildProfileChildAccountUpdateCustomFieldFragment updateFragment = new MoreChildProfileChildAccountUpdateCustomFieldFragment().newInstance(userDetails, customFieldMap);
					updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
				}
			});
			customFieldsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the group id itself as the title. A non-blank id shows the filled row and hides the
	 * edit prompt; a blank id hides the filled row. In both cases editGroupAllowed decides whether
	 * the group sections appear and which row gets rowClickListener. For example, an id of "  "
	 * trims to empty and takes the second branch.
	 */
	private void updateCustomerGroupView() {
		String customerGroup = configuration.mCustomerGroupId;
		if (customerGroup.trim().length() > 0) {
			binding.myCustomergroupTitle.setText(customerGroup.trim());
			binding.myCustomergroupTopEdit.setVisibility(View.GONE);
			binding.myCustomergroup.setVisibility(View.VISIBLE);
			if (editGroupAllowed) {
				binding.myCustomergroup.setOnClickListener(rowClickListener);
				binding.myCustomergroupTopSection.setVisibility(View.VISIBLE);
				binding.myCustomergroupSection.setVisibility(View.VISIBLE);
			} else {
				binding.myCustomergroupTopSection.setVisibility(View.GONE);
				binding.myCustomergroupSection.setVisibility(View.GONE);
			}
		} else {
			binding.myCustomergroup.setVisibility(View.GONE);
			if (editGroupAllowed) {
				binding.myCustomergroupTop.setOnClickListener(rowClickListener);
				binding.myCustomergroupTopSection.setVisibility(View.VISIBLE);
				binding.myCustomergroupSection.setVisibility(View.VISIBLE);
				binding.myCustomergroupTopEdit.setVisibility(View.VISIBLE);
			} else {
				binding.myCustomergroupTopSection.setVisibility(View.GONE);
				binding.myCustomergroupSection.setVisibility(View.GONE);
				binding.myCustomergroupTopEdit.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Turns the stored gender value back into its display label, the reverse of the mapping in the
	 * gender click handler; an unknown stored value is shown trimmed as it is. An empty value
	 * shows the add prompt and makes the top row open the chooser.
	 */
	private void updateGenderView() {
		String gender = userDetails.mGender.trim();
		if (gender.length() > 0) {
			if (gender.equals(getContext().getString(AppResources.string.gender_male))) {
				binding.myGenderTitle.setText(getContext().getString(AppResources.string.profile_text_gender_male));
			} else if (gender.equals(getContext().getString(AppResources.string.gender_female))) {
				binding.myGenderTitle.setText(getContext().getString(AppResources.string.profile_text_gender_female));
			} else if (gender.equals(getContext().getString(AppResources.string.gender_other))) {
				binding.myGenderTitle.setText(getContext().getString(AppResources.string.profile_text_gender_other));
			} else {
				binding.myGenderTitle.setText(gender);
			}
			binding.myGenderTopAdd.setVisibility(View.GONE);
			binding.myGender.setVisibility(View.VISIBLE);
			binding.myGender.setOnClickListener(rowClickListener);
		} else {
			binding.myGenderTop.setOnClickListener(rowClickListener);
			binding.myGenderTopAdd.setVisibility(View.VISIBLE);
			binding.myGender.setVisibility(View.GONE);
		}
	}

	/**
	 * A null selection and a blank translated description both show the add prompt. The flag image
	 * is replaced only when getFlag returns a bitmap, so without one the view keeps its earlier
	 * image.
	 */
	private void updateResidenceView() {
		if(selectedNationality != null) {
			String residence = selectedNationality.getTranslatedDescription();
			if (residence.trim().length() > 0) {
				Bitmap flag = selectedNationality.getFlag();
				if (flag != null) {
					binding.myResidenceSymbol.setImageBitmap(flag);
				}
				binding.myResidenceTitle.setText(residence.trim());
				binding.myResidenceTopAdd.setVisibility(View.GONE);
				binding.myResidence.setVisibility(View.VISIBLE);
				binding.myResidence.setOnClickListener(rowClickListener);
			} else {
				binding.myResidenceTop.setOnClickListener(rowClickListener);
				binding.myResidenceTopAdd.setVisibility(View.VISIBLE);
				binding.myResidence.setVisibility(View.GONE);
			}
		} else {
			binding.myResidenceTop.setOnClickListener(rowClickListener);
			binding.myResidenceTopAdd.setVisibility(View.VISIBLE);
			binding.myResidence.setVisibility(View.GONE);
		}
	}

	/**
	 * One listener shared by every row, routing by view id. A filled row and its top row usually
	 * open the same dialog, while password, user phone and device phone react only to their single
	 * id.
	 */
	private final View.OnClickListener rowClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == AppResources.id.my_name || v.getId() == AppResources.id.my_name_top) {
				// newInstance is an instance method here, so a fresh object is created just to
				// call it and get the dialog to show.
				MoreChildProfileChildAccountUpdateNameFragment updateFragment = new MoreChildProfileChildAccountUpdateNameFragment().newInstance(userDetails);
				updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
			} else if (v.getId() == AppResources.id.my_password) {
				MoreChildProfileChildAccountUpdatePasswordFragment updateFragment = new MoreChildProfileChildAccountUpdatePasswordFragment().newInstance();
				updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
			} else if (v.getId() == AppResources.id.my_address || v.getId() == AppResources.id.my_address_top) {
				MoreChildProfileChildAccountUpdateAddressFragment updateFragment = new MoreChildProfileChildAccountUpdateAddressFragment().newInstance(userDetails);
				updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
			} else if (v.getId() == AppResources.id.my_residence || v.getId() == AppResources.id.my_residence_top) {
				if (nationalityAdapter != null) {
					chooseNationalityFragment = new ChooseNationalityFragment().newInstance(nationalityAdapter);
					chooseNationalityFragment.show(getActivity().getSupportFragmentManager(), chooseNationalityFragment.getTag());
				}
			} else if (v.getId() == AppResources.id.my_user_phone) {
				// Both phone rows hand off to RegisterActivity with different RegistrationAction
				// values and then finish the host activity, which leaves the profile screen.
				Intent registerIntent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
				registerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				registerIntent.putExtra("RegistrationAction", 5);
				MoreChildProfileChildAccountFragment.this.startActivity(registerIntent);
				getActivity().finish();
			} else if (v.getId() == AppResources.id.my_device_phone) {
				Intent registerIntent = new Intent(getActivity().getApplicationContext(), RegisterActivity.class);
				registerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				registerIntent.putExtra("RegistrationAction", 8);
				MoreChildProfileChildAccountFragment.this.startActivity(registerIntent);
				getActivity().finish();
			}
			else if (v.getId() == AppResources.id.my_work || v.getId() == AppResources.id.my_work_top) {
				MoreChildProfileChildAccountUpdateWorkFragment updateFragment = new MoreChildProfileChildAccountUpdateWorkFragment().newInstance(userDetails);
				updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
			} else if (v.getId() == AppResources.id.my_customergroup || v.getId() == AppResources.id.my_customergroup_top) {
				if (customerGroupAdapter != null) {
					chooseCustomerGroupFragment = new ChooseCustomerGroupFragment().newInstance(customerGroupAdapter);
					chooseCustomerGroupFragment.show(getActivity().getSupportFragmentManager(), chooseCustomerGroupFragment.getTag());
				}
			} else if (v.getId() == AppResources.id.my_passport || v.getId() == AppResources.id.my_passport_top) {
				MoreChildProfileChildAccountUpdatePassportNumberFragment updateFragment = new MoreChildProfileChildAccountUpdatePassportNumberFragment().newInstance(userDetails);
				updateFragment.show(getActivity().getSupportFragmentManager(), updateFragment.getTag());
			} else if (v.getId() == AppResources.id.my_gender || v.getId() == AppResources.id.my_gender_top) {
				if (genderAdapter != null) {
					chooseGenderFragment = new ChooseGenderFragment().newInstance(genderAdapter);
					chooseGenderFragment.show(getActivity().getSupportFragmentManager(), chooseGenderFragment.getTag());
				}
			}
		}
	};

	/**
	 * Instance factory: builds a new fragment and fills it through setParams, leaving the
	 * receiving instance unchanged.
	 */
	public MoreChildProfileChildAccountFragment newInstance(Configuration configuration, SytalinPro.UserDetails userDetails, Nationality[] nationalities, Nationality selectedNationality, String devicePhoneNumber, CustomerGroup[] customerGroups, boolean hidePassword) {

		MoreChildProfileChildAccountFragment frag = new MoreChildProfileChildAccountFragment();

		frag.setParams(configuration, userDetails, nationalities, selectedNationality, devicePhoneNumber, customerGroups, hidePassword);

		return frag;
	}

	/**
	 * Works in this order: read feature flags, inflate, wire the removal button, hide sections,
	 * then fill rows and adapters. The flags must be read before the hiding step, and binding must
	 * exist before anything touches views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Amend the visibility of user fields from the key feature_profile_option_key
		String moreFeatureOptions = Utils.getStringFromPref(getContext(), getContext().getString(AppResources.string.feature_profile_option_key));
		// A null or empty options string leaves editGroupAllowed and hideUserDetails false. The
		// string is parsed separately for each flag, so a bad hideUserDetails value does not undo
		// editgroup. For example, {"editgroup":"yes"} enables group editing and hides nothing, and
		// editgroup must be exactly the string "yes".
		if (moreFeatureOptions != null && moreFeatureOptions.length() > 0) {
			// Allow editing of the customer group
			try {
				JSONObject jsonObject = new JSONObject(moreFeatureOptions);
				if (jsonObject.has("editgroup") && jsonObject.getString("editgroup").equals("yes")) {
					editGroupAllowed = true;
				}
			} catch (JSONException e) {
				Log.e("MoreChildProfChildAccF", "editgroup not allowed " + e.getMessage());
			}
			// Set the visibility of hideUserDetails
			try {
				JSONObject jsonObject = new JSONObject(moreFeatureOptions);
				if (jsonObject.has("hideUserDetails") && jsonObject.getBoolean("hideUserDetails")) {
					hideUserDetails = true;
				}
			} catch (JSONException e) {
				Log.e("MoreChildProfChildAccF", "hideUserDetails not found " + e.getMessage());
			}
		}

		// Inflate the layout for this fragment
		binding = FragmentMoreChildProfileChildAccountBinding.inflate(inflater, container, false);
		LinearLayout rootLayout = binding.getRoot();
		// Must come after inflation because it reads binding.
		addListenerOnRemoveAccountButton();
		// Hides every detail section at once; the final else branch then wires only the device
		// phone row.
		if (hideUserDetails) {
			binding.subidSection.setVisibility(View.GONE);
			binding.emailSection.setVisibility(View.GONE);
			binding.nameSection.setVisibility(View.GONE);
			binding.passwordSection.setVisibility(View.GONE);
			binding.myUserPhoneSection.setVisibility(View.GONE);
			binding.addressSection.setVisibility(View.GONE);
			binding.residenceSection.setVisibility(View.GONE);
			binding.workSection.setVisibility(View.GONE);
			binding.customergroupSection.setVisibility(View.GONE);
			binding.passportSection.setVisibility(View.GONE);
			binding.genderSection.setVisibility(View.GONE);
			binding.customFieldsrecyclerView.setVisibility(View.GONE);
		} else {
			// Each section is hidden from the user's own visibility flags. Grouped sections such
			// as address and work disappear only when all of their fields are invisible.
			if (!userDetails.mEmailVisible) {
				binding.emailSection.setVisibility(View.GONE);
			}
			if (!userDetails.mFirstNameVisible && !userDetails.mSurNameVisible) {
				binding.nameSection.setVisibility(View.GONE);
			}
			if (hidePassword) {
				binding.passwordSection.setVisibility(View.GONE);
			}
			if (!userDetails.mPhoneNumberMobileVisible) {
				binding.phoneSection.setVisibility(View.GONE);
			}
			// address
			if (!userDetails.mAddressLine1Visible
					&& !userDetails.mAddressLine2Visible
					&& !userDetails.mAddressLine3Visible
					&& !userDetails.mZipCodeVisible
					&& !userDetails.mCityVisible
					&& !userDetails.mStateVisible) {
				binding.addressSection.setVisibility(View.GONE);
			}
			if (!userDetails.mNationalityVisible) {
				binding.residenceSection.setVisibility(View.GONE);
			}
			if (!userDetails.mJobTitleVisible
					&& !userDetails.mGroupNameVisible
					&& !userDetails.mDepartmentVisible
					&& !userDetails.mLineManagerVisible) {
				binding.workSection.setVisibility(View.GONE);
			}
			if (!userDetails.mPassportNumberVisible) {
				binding.passportSection.setVisibility(View.GONE);
			}
			if (!userDetails.mGenderVisible) {
				binding.genderSection.setVisibility(View.GONE);
			}
		}
		if (!hideUserDetails){
			// Device phone is different to user phone then show a separate device phone number
			if (devicePhone.equals(userDetails.mPhoneNumberMobile)) {
				binding.myDevicePhoneTop.setVisibility(View.GONE);
				binding.myDevicePhoneSubtop.setVisibility(View.GONE);
				binding.myUserPhoneTopTitle.setText(AppResources.string.profile_user_and_device_phone);
				binding.myUserPhone.setOnClickListener(rowClickListener);
				if (userDetails.mPhoneNumberMobile != null && !userDetails.mPhoneNumberMobile.equals("")) {
					binding.myUserPhoneTitle.setText(userDetails.mPhoneNumberMobile);
				} else {
					binding.myUserPhoneTitle.setText(AppResources.string.profile_no_device_phone_set);
				}
			} else {
				binding.myUserPhone.setOnClickListener(rowClickListener);
				binding.myDevicePhone.setOnClickListener(rowClickListener);
				binding.myUserPhoneTitle.setText(userDetails.mPhoneNumberMobile);
				if (devicePhone != null && !devicePhone.equals("")) {
					binding.myDevicePhoneTitle.setText(devicePhone);
				} else {
					binding.myDevicePhoneTitle.setText(AppResources.string.profile_no_device_phone_set);
				}
			}
			if (!hidePassword) {
				binding.myPassword.setOnClickListener(rowClickListener);
			}
			// Add gender options
			genderOptions[0] = getContext().getString(AppResources.string.profile_text_gender_male);
			genderOptions[1] = getContext().getString(AppResources.string.profile_text_gender_female);
			genderOptions[2] = getContext().getString(AppResources.string.profile_text_gender_other);

			setupAdapters();

			binding.mySubidTitle.setText(userDetails.mSubscriptionId);
			binding.myEmailTitle.setText(userDetails.mEmail);

			// Only visible parts are joined. With the first name visible and the surname hidden,
			// the result ends in a space that trim removes before display.
			String userName = "";
			if (userDetails.mFirstNameVisible) {
				userName += userDetails.mFirstName + " ";
			}
			if (userDetails.mSurNameVisible) {
				userName += userDetails.mSurName;
			}
			// A blank name hides the filled row, and the top row then opens the name dialog.
			if (userName.trim().length() > 0) {
				binding.myNameTitle.setText(userName.trim());
				binding.myNameTopAdd.setVisibility(View.GONE);
				binding.myName.setOnClickListener(rowClickListener);
			} else {
				binding.myNameTop.setOnClickListener(rowClickListener);
				binding.myName.setVisibility(View.GONE);
			}
			// A visible line gets a trailing newline only when it is non-empty, so empty lines
			// leave no gaps, and state comes last with none. With line1 "1 Main St", line2 "",
			// city "Town" and an empty visible state, the result is "1 Main St\nTown\n", shown as
			// "1 Main St\nTown" after trimming.
			String address = "";
			if (userDetails.mAddressLine1Visible) {
				address += userDetails.mAddressLine1 + (userDetails.mAddressLine1.length() > 0 ? "\n" : "");
			}
			if (userDetails.mAddressLine2Visible) {
				address += userDetails.mAddressLine2 + (userDetails.mAddressLine2.length() > 0 ? "\n" : "");
			}
			if (userDetails.mAddressLine3Visible) {
				address += userDetails.mAddressLine3 + (userDetails.mAddressLine3.length() > 0 ? "\n" : "");
			}
			if (userDetails.mZipCodeVisible) {
				address += userDetails.mZipCode + (userDetails.mZipCode.length() > 0 ? "\n" : "");
			}
			if (userDetails.mCityVisible) {
				address += userDetails.mCity +  (userDetails.mCity.length() > 0 ? "\n" : "");
			}
			if (userDetails.mStateVisible) {
				address += userDetails.mState;
			}
			if (address.trim().length() > 0) {
				binding.myAddressTitle.setText(address.trim());
				binding.myAddressTopAdd.setVisibility(View.GONE);
				binding.myAddress.setOnClickListener(rowClickListener);
			} else {
				binding.myAddressTop.setOnClickListener(rowClickListener);
				binding.myAddress.setVisibility(View.GONE);
			}

			// Built the same way as the address: job title, group name and department each get a
			// newline only when non-empty, and line manager comes last.
			String work = "";
			if (userDetails.mJobTitleVisible) {
				work += userDetails.mJobTitle + (userDetails.mJobTitle.length() > 0 ? "\n" : "");
			}
			if (userDetails.mGroupNameVisible) {
				work += userDetails.mGroupName + (userDetails.mGroupName.length() > 0 ? "\n" : "");
			}
			if (userDetails.mDepartmentVisible) {
				work += userDetails.mDepartment + (userDetails.mDepartment.length() > 0 ? "\n" : "");
			}
			if (userDetails.mLineManagerVisible) {
				work += userDetails.mLineManager;
			}
			if (work.trim().length() > 0) {
				binding.myWorkTitle.setText(work.trim());
				binding.myWorkTopAdd.setVisibility(View.GONE);
				binding.myWork.setOnClickListener(rowClickListener);
			} else {
				binding.myWorkTop.setOnClickListener(rowClickListener);
				binding.myWork.setVisibility(View.GONE);
			}

			String passport = userDetails.mPassportNumber;
			// A blank passport number hides the filled row, and the top row then opens the same
			// passport dialog.
			if (passport.trim().length() > 0) {
				binding.myPassportTitle.setText(passport.trim());
				binding.myPassportTopAdd.setVisibility(View.GONE);
				binding.myPassport.setOnClickListener(rowClickListener);
			} else {
				binding.myPassportTop.setOnClickListener(rowClickListener);
				binding.myPassport.setVisibility(View.GONE);
			}

			// The picker callbacks call these three methods again after each successful save, so
			// the first render and later updates draw the rows the same way.
			updateGenderView();

			updateResidenceView();

			updateCustomerGroupView();
		} else {
			// With details hidden, only the device phone row is filled and made clickable.
			binding.myDevicePhone.setOnClickListener(rowClickListener);
			if (devicePhone != null && !devicePhone.equals("")) {
				binding.myDevicePhoneTitle.setText(devicePhone);
			} else {
				binding.myDevicePhoneTitle.setText(AppResources.string.profile_no_device_phone_set);
			}
		}

		return rootLayout;
	}

	/**
	 * Stores the values onCreateView needs, so it must run before the view is created;
	 * onCreateView reads userDetails fields directly whenever details are shown.
	 */
	public void setParams(Configuration configuration, SytalinPro.UserDetails userDetails, Nationality[] nationalities, Nationality selectedNationality, String devicePhoneNumber, CustomerGroup[] customerGroups, boolean hidePassword) {
		this.configuration = configuration;
		this.userDetails = userDetails;
		this.nationalities = nationalities;
		this.selectedNationality = selectedNationality;
		this.devicePhone = devicePhoneNumber;
		this.customerGroups = customerGroups;
		if (userDetails != null) {
			this.customFields = userDetails.mCustomUserFields;
		}
		this.hidePassword = hidePassword;
	}
}
