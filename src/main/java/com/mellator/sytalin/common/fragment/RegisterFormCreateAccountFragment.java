/*
 * Collects first name, surname, country and, when enabled, a customer group for a new account,
 * then creates the account through the Sytalin SDK. onCreateView starts several asynchronous loads
 * that run independently: app features (which may reveal the group spinner), user-detail
 * visibility flags, registration criteria (which may wire a skip option) and the nationality list.
 * A submit or skip click starts a chain of SDK promises, validateNames then createAccount then
 * updateUserDetails then saveUserDetails, where each done callback starts the next step and each
 * failure shows the error and re-enables the button. The steps share the form fields and
 * registrationCriteria, which validateNames sets before saveUserDetails reads it. The chain ends
 * by pushing either the email verification screen or the phone registration screen.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.mellator.sytalin.common.PasswordManager;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.NationalityRegistrationAdapter;
import com.mellator.sytalin.common.config.BuildConfigHelper;
import com.mellator.sytalin.common.databinding.FragmentRegisterformcreateaccountBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.CustomerGroup;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RegisterFormCreateAccountFragment extends RootFragment {

    /**
     * View binding
     */
    private FragmentRegisterformcreateaccountBinding binding;

    /**
     * Form values: email and password come only from the arguments and are passed unchanged to
     * createSubscriptionAccount, the names are replaced on a valid submit, and country follows the
     * country spinner.
     */
    private String email = "";
    private String password = "";
    private String firstName = "";
    private String surName = "";
    private String country = "";
    /**
     * Holds the id from the group spinner's current selection; it stays empty when groups are
     * never loaded or none exist, and it is not kept in the arguments Bundle.
     */
    private String customerGroupId = "";

    /**
     * Set only when loadUserDetails succeeds; while it is null, validateNames treats both name
     * fields as visible and checks both.
     */
    private SytalinPro.UserDetails userDetails = null;

    /**
     * Assigned by validateNames on each submit and read by saveUserDetails later in the same
     * chain, so it is set by the time saveUserDetails reads it.
     */
    private SytalinPro.RegistrationCriteria registrationCriteria;
    /**
     * Backs the country spinner: index 0 is an empty placeholder Nationality and index i+1 is the
     * i-th SDK nationality, so a spinner position indexes this list directly.
     */
    List nationalities = new ArrayList<Nationality>();

    private void loadAppFeatures(Context context){
        SytalinPro.getFeatures(context)
                .done(new DoneCallback<SytalinPro.Feature[]>() {
                    @Override
                    public void onDone(SytalinPro.Feature[] appFeatures) {
                        // A missing PROFILE feature or key yields the default "no", so only an
                        // explicit "yes" loads and shows the groups; on failure only a log line is
                        // written and the group section stays INVISIBLE.
                        String editGroupValue = Utils.getAppFeatureValue(appFeatures, SytalinPro.FeatureType.PROFILE,"editgroup","no");
                        if(editGroupValue.equals("yes")){
                            loadCustomerGroups(context);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("Sytalin","getAppFeatures: "+error.getMessage(context));

                    }
                });
    }



    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both views run the same path: switch to the busy state, then validate the current
            // name text; the skip option is wired only when the criteria are OPTIONAL, and the
            // non-MANDATORY branch of validateNames then accepts whatever names are typed.
            if (view.getId() == AppResources.id.submit_btn) {
                setSubmitting(false, AppResources.id.submit_btn);

                // Names are read from the text views at click time, so debug-prefilled or restored
                // text counts the same as typed text.
                String firstNameInput = binding.etFirstname.getText().toString();
                String surNameInput = binding.etLastname.getText().toString();
                validateNames(firstNameInput, surNameInput);
            } else if (view.getId() == AppResources.id.hero_text_option) {
                setSubmitting(false, AppResources.id.submit_btn);

                String firstNameInput = binding.etFirstname.getText().toString();
                String surNameInput = binding.etLastname.getText().toString();
                validateNames(firstNameInput, surNameInput);
            }
        }
    };

    /**
     * Last step of the submit chain: stores the merged details, then marks account info as saved
     * in preferences and starts setDefaultLanguage without waiting for it, before choosing the
     * next screen from registrationCriteria.
     */
    private void saveUserDetails(SytalinPro.UserDetails appUserDetails) {
        SytalinPro.setUserDetails(getActivity().getApplicationContext(), appUserDetails)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void aVoid) {

                        Utils.saveBooleanToPref(getContext(), getString(AppResources.string.account_info_key), true);

                        setDefaultLanguage();

                        // When email validation is required, the email is stored under
                        // useremail_key and VerifyEmailFragment is pushed with onPush.
                        if(registrationCriteria.mIsEmailValidationRequired) {

                            // save the email & go to verify email screen
                            Utils.saveStringToPref(getActivity(), getString(AppResources.string.useremail_key), email);

                            pushListener.onPush(VerifyEmailFragment.class.getSimpleName(), new VerifyEmailFragment());
                        }
                        else{
                            //skip email validation - push the registration phone fragment
                            Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.skip_email_validation_key), true);

                            // Otherwise the skip flag is stored and RegisterPhoneFragment gets the
                            // email and password serialized by PasswordManager under the
                            // RegistrationCredentials key, pushed with onPushNoBackStack.
                            Fragment fragment = new RegisterPhoneFragment();
                            Bundle args = new Bundle();
                            args.putString("RegistrationCredentials", PasswordManager.serializeCredentialObject(email, password));
                            fragment.setArguments(args);
                            pushListener.onPushNoBackStack(fragment);
                        }

                        // The button returns to idle only after navigation has been requested, on
                        // both branches.
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    // A failure at any step of the chain shows the SDK error through the hosting
                    // RootActivity and re-enables the submit button so the user can try again; the
                    // other failure callbacks follow the same pattern.
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });
    }

    /**
     * true means idle, with the button shown and enabled. false means busy, with the progress bar
     * shown. Only AppResources.id.submit_btn is handled; any other id changes nothing.
     */
    private void setSubmitting(Boolean status, int id) {
        if (status) {
            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(false);
                // Using INVISIBLE rather than GONE keeps the layout the same size in both states.
                binding.progressBarSubmit.setVisibility(View.INVISIBLE);
                binding.submitBtn.setEnabled(true);
                binding.submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (id == AppResources.id.submit_btn) {
                binding.progressBarSubmit.setEnabled(true);
                binding.progressBarSubmit.setVisibility(View.VISIBLE);
                binding.submitBtn.setEnabled(false);
                binding.submitBtn.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Clears old errors before the asynchronous criteria fetch, then, when account info is
     * MANDATORY, checks the first name before the surname and reports only the first empty visible
     * field. Example: with the first name hidden by userDetails and the surname visible but empty,
     * only the surname error is shown. A hidden field is never required, and in the non-mandatory
     * branch any text, empty included, is accepted.
     */
    private void validateNames(String firstNameInput, String surNameInput){

        binding.tiFirstname.setErrorEnabled(false);
        binding.tiLastname.setErrorEnabled(false);

        SytalinPro.getRegistrationCriteria(getActivity().getApplicationContext())
                .done(new DoneCallback<SytalinPro.RegistrationCriteria>() {
                    @Override
                    public void onDone(SytalinPro.RegistrationCriteria registrationCriteri) {

                        // Stored for saveUserDetails, which reads mIsEmailValidationRequired at
                        // the end of the chain.
                        registrationCriteria = registrationCriteri;
                        if (registrationCriteria.mAccountInfo == SytalinPro.RegistrationCriteriaValue.MANDATORY) {
                            if ((userDetails == null || userDetails.mFirstNameVisible) && firstNameInput.isEmpty()) { //validate mandatory content
                                binding.tiFirstname.setErrorEnabled(true);
                                binding.tiFirstname.requestFocus();
                                binding.tiFirstname.setError(getResources().getString(AppResources.string.invalid_firstname));
                                // Each error case returns the button to idle and stops, so no
                                // account call is made.
                                setSubmitting(true, AppResources.id.submit_btn);
                            } else if ((userDetails == null || userDetails.mSurNameVisible) && surNameInput.isEmpty()) { //validate mandatory content
                                binding.tiLastname.setErrorEnabled(true);
                                binding.tiLastname.requestFocus();
                                binding.tiLastname.setError(getResources().getString(AppResources.string.invalid_lastname));
                                setSubmitting(true, AppResources.id.submit_btn);
                            } else {    //otherwise - no errors
                                // The typed names replace the fields that updateUserDetails copies
                                // only after they have passed validation.
                                firstName = firstNameInput;
                                surName = surNameInput;
                                createAccount();
                            }
                        } else {    //otherwise - no errors
                            firstName = firstNameInput;
                            surName = surNameInput;
                            createAccount();
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });

    }

    private AdapterView.OnItemSelectedListener countrySelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            // Choosing the placeholder at position 0, whose region description is empty, clears
            // country; any other entry stores its region description.
            Nationality appNationality = (Nationality) nationalities.get(position);
            String regionDescription = appNationality.getRegionDescription();
            if (regionDescription.length() == 0) {
                country = "";
                binding.etCountry.setText("");
            }
            else {
                // A chosen country leaves a single space in etCountry instead of empty text.
                binding.etCountry.setText(" ");
                country = regionDescription;
            }
            // After a selection the spinner becomes focusable again, so spinnerFocusListener can
            // open it on focus.
            binding.spCountrySpinner.setFocusable(true);
            binding.spCountrySpinner.setFocusableInTouchMode(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // With no new selection, the text reflects whether a country is already held.
            if (country.length() == 0)
                binding.etCountry.setText("");
            else
                binding.etCountry.setText(" ");
            binding.spCountrySpinner.setFocusable(true);
            binding.spCountrySpinner.setFocusableInTouchMode(true);
        }
    };

    /**
     * Only assigns the fields; newInstance calls it directly and onCreate calls it again with the
     * Bundle values, so a recreated fragment gets the same data.
     */
    private void setFormData(String email, String password, String firstname, String surname, String country){
        this.email = email;
        this.password = password;
        this.firstName = firstname;
        this.surName = surname;
        this.country = country;
    }


    private void createAccount(){
        // Uses the device-wide locale from Resources.getSystem rather than the app's
        // configuration, and lowercases its language with Locale.US so the result does not depend
        // on the default locale's case rules.
        Locale defaultLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        // Resource value 1 picks the other FunctionTypes constant; 0, 2 or any other value keeps
        // SYTALIN.
        SytalinPro.FunctionTypes functionType = SytalinPro.FunctionTypes.SYTALIN;
        // a module function type of 1 selects the CHUBB function type
        SytalinPro.createSubscriptionAccount(getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) != 0
                        && getResources().getInteger(AppResources.integer.safeturepro_module_function_type_key) == 1
                        ? SytalinPro.FunctionTypes.CHUBB : functionType,
                        getActivity().getApplicationContext(), email, password, customerGroupId, defaultLocale.getLanguage().toLowerCase(Locale.US))
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void aVoid) {
                        // The submit button stays busy until the end of the chain, which continues
                        // here.
                        updateUserDetails();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });
    }

    private void loadNationalities(Context context){
        // Always requests the list in English; the result decides between a disabled one-item
        // spinner and a filled, selectable one.
        Sytalin.getAllNationalities(context, "en")
                .done(new DoneCallback<Nationality[]>() {
                    @Override
                    public void onDone(Nationality[] mobileNationalities) {

                        if(mobileNationalities == null || mobileNationalities.length == 0){ //no countries defined for user
                            // With no countries, a single message item is shown, country is
                            // cleared so none is sent, and the spinner is disabled and made
                            // unfocusable so focus cannot reach it.
                            String[] westernSeasons = new String[]{getString(AppResources.string.spinner_no_countries)};
                            ArrayAdapter<String> seasonAdapter = new ArrayAdapter<>(context, AppResources.layout.spinner_item, AppResources.id.spinner_item1, westernSeasons);
                            seasonAdapter.setDropDownViewResource(AppResources.layout.spinner_dropdown_item);
                            binding.spCountrySpinner.setAdapter(seasonAdapter);
                            country = "";
                            int spinnerPosition = seasonAdapter.getPosition(getString(AppResources.string.spinner_no_countries));
                            binding.spCountrySpinner.setSelection(spinnerPosition);

                            binding.spCountrySpinner.setEnabled(false);
                            binding.spCountrySpinner.setClickable(false);
                            binding.spCountrySpinner.setFocusable(false);
                            binding.spCountrySpinner.setFocusableInTouchMode(false);
                            binding.etCountry.setText(" ");
                        }
                        else {  //countries are defined - get them and set them and enable the picker
                            // The placeholder goes first, so the spinner stays on an empty choice
                            // when nothing matches.
                            Nationality nulNationality = new Nationality("", "", null, null, null);
                            nationalities.add(nulNationality);

                            int selectedIndex = 0; //defaault to the first item in the list

                            // Compares country with each region description; the index is shifted
                            // by one for the placeholder, and the last match wins. Example: if
                            // country equals the description of mobileNationalities[2],
                            // selectedIndex becomes 3. Entries are appended to the field list,
                            // which is not cleared here.
                            for (int i = 0; i < mobileNationalities.length; i++) {
                                nationalities.add(mobileNationalities[i]);
                                if (mobileNationalities[i].getRegionDescription().equals(country))
                                    selectedIndex = i+1;
                            }

                            ArrayAdapter<Nationality> seasons_adapter = new NationalityRegistrationAdapter(context, AppResources.layout.list_item_nationalities, AppResources.id.nationality_item1, nationalities);
                            seasons_adapter.setDropDownViewResource(AppResources.layout.list_item_nationalities_dropdown);

                            // attaching data adapter to spinner
                            binding.spCountrySpinner.setAdapter(seasons_adapter);
                            //Select the nationality matching the current country, if any
                            binding.spCountrySpinner.setSelection(selectedIndex);

                            //respond to Nationality Selection
                            binding.spCountrySpinner.setOnItemSelectedListener(countrySelectedListener);
                        }
                    }

                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });
    }


    private void updateUserDetails(){

        // Reads the SDK's current details, overwrites only first name, surname and country with
        // the form values and passes the object to saveUserDetails, so every other returned field
        // is written back as this code received it.
        SytalinPro.getUserDetails(getActivity().getApplicationContext())
                .done(new DoneCallback<SytalinPro.UserDetails>() {
                    @Override
                    public void onDone(SytalinPro.UserDetails appUserDetails) {
                        appUserDetails.mFirstName = firstName;
                        appUserDetails.mSurName = surName;
                        appUserDetails.mCountry = country;
                        saveUserDetails(appUserDetails);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });
    }

    private View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Any focus change on either name field hides both error messages, including those set
            // by validateNames.
            binding.tiFirstname.setErrorEnabled(false);
            binding.tiLastname.setErrorEnabled(false);
        }
    };

    private void loadCustomerGroups(Context context){
        Sytalin.getAvailableCustomerGroups(context)
                .done(new DoneCallback<CustomerGroup[]>() {
                    @Override
                    public void onDone(CustomerGroup[] customerGroups) {
                        // The group section is made visible on any successful result; an empty
                        // result shows a disabled one-item spinner and leaves customerGroupId
                        // empty.
                        binding.tiGroupSection.setVisibility(View.VISIBLE);

                        if (customerGroups == null || customerGroups.length == 0) {

                            String[] westernSeasons = new String[]{getString(AppResources.string.spinner_no_groups)};
                            ArrayAdapter<String> seasonAdapter = new ArrayAdapter<>(context, AppResources.layout.spinner_item, AppResources.id.spinner_item1, westernSeasons);
                            seasonAdapter.setDropDownViewResource(AppResources.layout.spinner_dropdown_item);
                            binding.spGroupSpinner.setAdapter(seasonAdapter);
                            int spinnerPosition = seasonAdapter.getPosition(getString(AppResources.string.spinner_no_groups));
                            binding.spGroupSpinner.setSelection(spinnerPosition);

                            binding.spGroupSpinner.setEnabled(false);
                            binding.spGroupSpinner.setClickable(false);
                            binding.spGroupSpinner.setFocusable(false);
                            binding.spGroupSpinner.setFocusableInTouchMode(false);
                            binding.etGroup.setText(" ");
                        }
                        else{

                            // Holds group ids rather than display names; when several groups are
                            // flagged default, the last one is preselected.
                            List<String> groupNames = new ArrayList<>();

                            String defaultGroupName = "";
                            for (int i = 0; i < customerGroups.length; i++) {

                                String groupName = customerGroups[i].getCustomerGroupId();
                                Boolean isDefault = customerGroups[i].getIsDefault();

                                groupNames.add(groupName);

                                if(isDefault){
                                    defaultGroupName = groupName;
                                }
                            }


                            ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(context, AppResources.layout.spinner_item, AppResources.id.spinner_item1, groupNames);
                            groupAdapter.setDropDownViewResource(AppResources.layout.spinner_dropdown_item);

                            // attaching data adapter to spinner
                            binding.spGroupSpinner.setAdapter(groupAdapter);

                            //Select the group marked as default, if any
                            if(!defaultGroupName.equals("")) {
                                // Runs only when a default group was flagged.
                                int spinnerPosition = groupAdapter.getPosition(defaultGroupName);
                                binding.spGroupSpinner.setSelection(spinnerPosition);
                            }

                            //respond to customer group changes
                            binding.spGroupSpinner.setOnItemSelectedListener(groupSelectedListener);
                        }

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        // Error
                        ((RootActivity) getActivity()).setSdkErrorDialog(error);
                        setSubmitting(true, AppResources.id.submit_btn);
                    }
                });
    }

    private AdapterView.OnItemSelectedListener groupSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            binding.etGroup.setText(" ");
            // The selected item is a group id string from groupNames, so toString returns the id.
            customerGroupId = adapterView.getSelectedItem().toString();
            binding.spGroupSpinner.setFocusable(true);
            binding.spGroupSpinner.setFocusableInTouchMode(true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            binding.etGroup.setText(" ");
            binding.spGroupSpinner.setFocusable(true);
            binding.spGroupSpinner.setFocusableInTouchMode(true);
        }
    };

    private void loadUserDetails() {
        // Hides the form behind a progress bar until the SDK reports which fields apply; hidden
        // fields are GONE so they take no space, and on failure the form is shown with no field
        // hidden and userDetails stays null.
        binding.registerFormFields.setVisibility(View.GONE);

        binding.progressBarLoad.setVisibility(View.VISIBLE);
        SytalinPro.getUserDetails(getActivity())
                .done(new DoneCallback<SytalinPro.UserDetails>() {
                    @Override
                    public void onDone(SytalinPro.UserDetails appUserDetails) {
                        userDetails = appUserDetails;

                        if (appUserDetails.mFirstNameVisible == false)
                            binding.tiFirstname.setVisibility(View.GONE);

                        if (appUserDetails.mSurNameVisible == false)
                            binding.tiLastname.setVisibility(View.GONE);

                        if (appUserDetails.mNationalityVisible == false) {
                            // Hiding nationality removes both the country input and its spinner.
                            binding.tiCountry.setVisibility(View.GONE);
                            binding.spCountrySpinner.setVisibility(View.GONE);
                        }

                        binding.progressBarLoad.setVisibility(View.GONE);
                        binding.registerFormFields.setVisibility(View.VISIBLE);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.progressBarLoad.setVisibility(View.GONE);
                        binding.registerFormFields.setVisibility(View.VISIBLE);
                        Log.e("Sytalin","getUserDetails: "+error.getMessage(getActivity()));
                    }
                });
    }

    private void setDefaultLanguage(){
        // Starts the SDK content-language update with a null argument and ignores both outcomes;
        // saveUserDetails does not wait for it.
        Utils.setDefaultDynamicContentLanguage(getActivity().getApplicationContext(), null)
                .done(new DoneCallback<Boolean>() {
                    @Override
                    public void onDone(Boolean aBoolean) {
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                    }
                });
    }

    private View.OnFocusChangeListener spinnerFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // When a spinner gains focus it takes focus and opens its dropdown through
            // performClick; losing focus does nothing.
            if (hasFocus) {
                if (v.getId() == AppResources.id.sp_country_spinner) {
                    binding.spCountrySpinner.requestFocus();
                    binding.spCountrySpinner.performClick();
                } else if (v.getId() == AppResources.id.sp_group_spinner) {
                    binding.spGroupSpinner.requestFocus();
                    binding.spGroupSpinner.performClick();
                }
            }
        }
    };

    /**
     * The values are stored in fields and in the arguments Bundle, so they are restored when the
     * fragment is recreated.
     */
    public static RegisterFormCreateAccountFragment newInstance(String email, String password, String firstname, String surname, String country) {
        RegisterFormCreateAccountFragment fragment = new RegisterFormCreateAccountFragment();
        // pass the form data to the fragment
        fragment.setFormData(email,password,firstname,surname,country);
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("password", password);
        args.putString("firstname", firstname);
        args.putString("surname", surname);
        args.putString("country", country);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, or with keys absent, the fields keep empty strings.
        if (args != null) {
            setFormData(args.getString("email", ""), args.getString("password", ""),
                    args.getString("firstname", ""), args.getString("surname", ""),
                    args.getString("country", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentRegisterformcreateaccountBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        final Context context = root.getContext();

        // INVISIBLE keeps the group section's space while loadAppFeatures decides whether
        // loadCustomerGroups shows it.
        binding.tiGroupSection.setVisibility(View.INVISIBLE);
        loadAppFeatures(context);


        //Set the title
        binding.heroText.setText(AppResources.string.title_account_details);

        // The loads started from here run in parallel and may finish in any order.
        loadUserDetails();

        // Offer a skip option when account info is optional
        SytalinPro.getRegistrationCriteria(root.getContext())
                .done(new DoneCallback<SytalinPro.RegistrationCriteria>() {
                    @Override
                    public void onDone(SytalinPro.RegistrationCriteria registrationCriteria) {
                        // The callback parameter shadows the field, so this check leaves the
                        // registrationCriteria field unset; only validateNames sets it. If the
                        // fetch fails, the skip option simply stays unwired.
                        if (registrationCriteria.mAccountInfo == SytalinPro.RegistrationCriteriaValue.OPTIONAL) {
                            binding.heroTextOption.setText(AppResources.string.title_skip);
                            binding.heroTextOption.setOnClickListener(submitClickListener);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {


                    }
                });
        binding.submitBtn.setOnClickListener(submitClickListener);

        //Setup Inputs
        binding.etFirstname.setText(firstName);
        binding.etLastname.setText(surName);

        //In debug mode, prepopulate firstname, lastname & country with test values
        if(BuildConfigHelper.getIsDebug(getActivity().getApplicationContext())){
            // The debug prefill writes the names only into the text views, which are read on
            // submit, while the country goes straight into the field.
            if(firstName.length() == 0) {
                String autofillFirstname = (String)BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "firstname");

                binding.etFirstname.setText(autofillFirstname);
            }
            if(surName.length() == 0) {
                String autofillLastname = (String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "lastname");
                binding.etLastname.setText(autofillLastname);
            }
            // The country has to be set before loadNationalities runs below, because that call
            // preselects the nationality matching it.
            if(country.length()==0){
                String autofillCountry = (String) BuildConfigHelper.getBuildConfigValue(getActivity().getApplicationContext(), "country");
                country = autofillCountry;
            }
        }

        // Setup Listeners for Inputs
        binding.etFirstname.setOnFocusChangeListener(nameFocusListener);
        binding.etLastname.setOnFocusChangeListener(nameFocusListener);
        binding.spCountrySpinner.setOnFocusChangeListener(spinnerFocusListener);
        binding.spGroupSpinner.setOnFocusChangeListener(spinnerFocusListener);

        //Setup Nationalities
        loadNationalities(context); //loads and pre-selects the previously selected nationality

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
