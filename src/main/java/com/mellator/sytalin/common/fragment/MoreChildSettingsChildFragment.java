/*
 * Settings screen for content language, currency, distance unit, regions of interest and the
 * machine-translation switch. Callers must pass the SDK configuration, the language and currency
 * arrays and the selected currency through newInstance (or setCurrencies and setParams) before the
 * view is built, because onCreateView reads the configuration directly. onCreateView fills the
 * distance labels and then calls populateSettingLists, which builds three adapters. Each adapter's
 * item click logs an analytics event, stores the choice in preferences, updates the row title and
 * dismisses the chooser dialog that the shared click listener opened with that adapter. Toggling
 * translation sends the changed configuration to the SDK asynchronously, and its done and fail
 * callbacks restore the switch.
 */
package com.mellator.sytalin.common.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.CurrencyAdapter;
import com.mellator.sytalin.common.adapters.DistanceUnitAdapter;
import com.mellator.sytalin.common.adapters.LanguageAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildSettingsChildBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreChildSettingsChildFragment extends RootFragment {
    private FragmentMoreChildSettingsChildBinding binding;
    // Sytalin SDK
    private Configuration configuration;
    private Language[] languages;
    private Currency[] currencies;
    private Currency selectedCurrency;

    //  Language settings
    private LanguageAdapter languageAdapter = null;
    private final ArrayList languageList = new ArrayList();


    // Currency settings
    private CurrencyAdapter currencyAdapter = null;
    private final ArrayList currencyList = new ArrayList();

    // Distance units of measurement
    final String[] distanceUnitLabels = new String[2];
    private DistanceUnitAdapter distanceUnitAdapter = null;
    private final ArrayList distanceUnitList = new ArrayList();


    // popup windows
    ChooseLanguageFragment languageDialog = null;
    ChooseCurrencyFragment currencyDialog = null;
    ChooseDistanceUnitFragment distanceUnitDialog = null;


    /**
     * Builds a new fragment and ignores the receiver's own state. The arguments are held only in
     * fields, not in fragment arguments.
     */
    public MoreChildSettingsChildFragment newInstance(Configuration configuration, Language[] languages, Currency[] currencies, Currency selectedCurrency) {

        MoreChildSettingsChildFragment f = new MoreChildSettingsChildFragment();
        f.setCurrencies(languages, currencies, selectedCurrency);
        f.setParams(configuration);
        return f;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentMoreChildSettingsChildBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // These labels must be resolved before populateSettingLists runs below, because it copies
        // this array into the distance adapter's list.
        distanceUnitLabels[0]= getContext().getString(AppResources.string.settings_text_distance_meters_unit);
        distanceUnitLabels[1]= getContext().getString(AppResources.string.settings_text_distance_miles_unit);

        // All four rows share one listener, which chooses what to open by view id.
        binding.myRoi.setOnClickListener(this.settingsClickListener);
        binding.myLanguage.setOnClickListener(this.settingsClickListener);
        binding.myCurrency.setOnClickListener(this.settingsClickListener);
        binding.myDistanceUnit.setOnClickListener(this.settingsClickListener);


        showRegionsOfInterestSummary();
        populateSettingLists();

        // Shows the stored preference string as it stands, with no lookup against the languages
        // array.
        binding.myLanguageTitle.setText(Utils.getStringFromPref(getActivity(), getString(AppResources.string.default_language_key)));

        // The switch is checked before its listener is attached on the next statement, so setting
        // the initial state does not call applyTranslationMethod.
        if (this.configuration.mTranslationMethod == Configuration.TranslationMethod.ALLOW_MACHINE) {
            binding.myTranslationMethod.setChecked(true);
        }
        binding.myTranslationMethod.setOnCheckedChangeListener(this.translationCheckListener);

        // Populate distance UI
        binding.myDistanceUnitTitle.setText(Utils.getDistanceUnitTextString(getContext()));


        // selectedCurrency may be null. updateCurrencyTitle dereferences it without a check, so
        // the currency row keeps its layout default in that case.
        if (this.selectedCurrency == null)
            return root;

        updateCurrencyTitle();

        return root;

    }

    public void setCurrencies(Language[] languages, Currency[] currencies, Currency selectedCurrency) {
        this.languages = languages;
        this.currencies = currencies;
        this.selectedCurrency = selectedCurrency;
    }


    public void setParams(Configuration config) {
        this.configuration = config;
    }

    // listen for language,currency,distance units settings actions
    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The region-of-interest chooser always opens. The other three choosers open only when
            // populateSettingLists has built their adapter, so a null languages or currencies
            // array makes that row's tap do nothing.
            if(v.getId() == AppResources.id.my_roi) {
                /* Open full screen dialog to choose region of interest */
                ChooseCountryFragment regionsOfInterestFragment = new ChooseCountryFragment().newInstance(getContext(), ChooseCountryFragment.ListTypeFilter.REGION_OF_INTEREST, true,false);
                regionsOfInterestFragment.show(getActivity().getSupportFragmentManager(), regionsOfInterestFragment.getTag());
            }
            else if(v.getId() == AppResources.id.my_language) {
                /* Open popup window to choose language */
                if (languageAdapter != null) {
                    // The dialog receives the same adapter whose click handler, set in
                    // populateSettingLists, reads this field to dismiss it.
                    languageDialog = new ChooseLanguageFragment().newInstance(languageAdapter);
                    languageDialog.show(getActivity().getSupportFragmentManager(), languageDialog.getTag());
                }
            }
            else if(v.getId() == AppResources.id.my_currency) {
                /* Open popup window to choose currency */
                if (currencyAdapter != null) {
                    currencyDialog = new ChooseCurrencyFragment().newInstance(currencyAdapter);
                    currencyDialog.show(getActivity().getSupportFragmentManager(), currencyDialog.getTag());
                }
            }
            else if(v.getId() == AppResources.id.my_distance_unit) {
                /* Open popup window to choose distance units */
                if (distanceUnitAdapter != null) {
                    distanceUnitDialog = new ChooseDistanceUnitFragment().newInstance(distanceUnitAdapter);
                    distanceUnitDialog.show(getActivity().getSupportFragmentManager(), distanceUnitDialog.getTag());
                }
            }


        }
    };



    // Disable "machine translation" toggle button while operation in place
    private CompoundButton.OnCheckedChangeListener translationCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean value) {
            if(button.getId() == AppResources.id.my_translation_method) {
                // Hides and disables the switch while setConfiguration runs, so the user cannot
                // toggle it again until a done or fail callback shows it again.
                binding.myTranslationMethod.setEnabled(false);
                binding.myTranslationMethod.setVisibility(View.GONE);
                binding.progressBarTranslationText.setVisibility(View.VISIBLE);
                binding.progressBarTranslation.setVisibility(View.VISIBLE);
                if (value == true) {
                    // The configuration is changed before the request is sent. If the request
                    // fails, onFail reverses this value.
                    configuration.mTranslationMethod = Configuration.TranslationMethod.ALLOW_MACHINE;
                } else {
                    configuration.mTranslationMethod = Configuration.TranslationMethod.NATIVE_ONLY;
                }
                applyTranslationMethod();
            }
        }
    };




    // Populate Language,Distance Unit and Currency arrays
    private void populateSettingLists() {
        // The lists are final fields reused across view creations. Clearing them keeps a recreated
        // view from appending every entry a second time.
        languageList.clear();
        currencyList.clear();
        distanceUnitList.clear();



        // Populate the language list
        if(this.languages !=null) {
            // A language coded "en" is inserted at index 0. Languages with getIsNative false are
            // appended in array order.
            for(Language l : this.languages) {
                if (l.getCode().equals("en"))
                    languageList.add(0, l);
                if(l.getIsNative()==false)
                    languageList.add(l);
            }
            languageAdapter= new LanguageAdapter(languageList,getActivity().getApplicationContext());
            languageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {
                    Language tmp = languageAdapter.getItem(position);
                    // Choosing English replaces the whole content container with
                    // MoreChildSettingsFragment, passing true, null and the chosen language. Any
                    // other language is passed, with the current dialog, to languageDialog.
                    if (tmp.getCode().equals("en")) {

                        JSONObject jso = new JSONObject();
                        try {
                            jso.put("language", tmp.getCode());
                        } catch (JSONException | IllegalArgumentException e) {
                            // A failed put is only logged. The analytics event is still sent with
                            // whatever the JSON object holds.
                            Log.e("MoreChildSettingsChildF", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        }
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.contenttranslation.changed", jso);
                        if (languageDialog != null)
                            languageDialog.dismiss();

                        // The dialog is dismissed before the transaction, so it does not stay
                        // above the replacing fragment.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.replace(AppResources.id.content_mainactivty, new MoreChildSettingsFragment().newInstance(true, null ,tmp));
                        ft.commit();
                    } else
                        languageDialog(languageDialog, tmp);
                    }
            });
            languageAdapter.notifyDataSetChanged();
        }

        // Populate Currency list
        if(currencies != null) {
            for(Currency c : currencies) {
                currencyList.add(c);
            }
            currencyAdapter = new CurrencyAdapter(currencyList, getActivity().getApplicationContext());
            currencyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {

                    // The field is updated first because updateCurrencyTitle, called below, reads
                    // selectedCurrency rather than the clicked item.
                    selectedCurrency = currencyAdapter.getItem(position);
                    JSONObject jso = new JSONObject();
                    try {
                        jso.put("currency",selectedCurrency.getCurrencyId());
                    }catch (JSONException | IllegalArgumentException e) {
                        Log.e("MoreChildSettingsChildF", e.getMessage()+"\n"+ Log.getStackTraceString(e));
                    }
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.currency.changed", jso);
                    // Only the currency id is stored, under default_currency_id_key.
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_currency_id_key), selectedCurrency.getCurrencyId());
                    updateCurrencyTitle();
                    if(currencyDialog != null)
                        currencyDialog.dismiss();
                }
            });
            currencyAdapter.notifyDataSetChanged();
        }

        // Populate Distance Units list
        if(distanceUnitLabels != null) {
            // The list follows the label array's order, so position 0 is meters and position 1 is
            // miles.
            distanceUnitList.addAll(Arrays.asList(distanceUnitLabels));
            distanceUnitAdapter= new DistanceUnitAdapter(distanceUnitList,getActivity().getApplicationContext());
            distanceUnitAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {
                    JSONObject jso = new JSONObject();
                    try {
                        // The clicked label is converted back to a unit value by Utils. The same
                        // conversion supplies the stored preference, while the title shows the
                        // label text.
                        jso.put("unit", Utils.getDistanceUnitFromTextString(getActivity(),distanceUnitAdapter.getItem(position)));
                    }catch (JSONException | IllegalArgumentException e) {
                        Log.e("MoreChildSettingsChildF", e.getMessage()+"\n"+ Log.getStackTraceString(e));
                    }
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.unit.changed", jso);
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.default_distance_key),Utils.getDistanceUnitFromTextString(getActivity(),distanceUnitAdapter.getItem(position)));
                    binding.myDistanceUnitTitle.setText(distanceUnitAdapter.getItem(position));
                    if(distanceUnitDialog != null)
                        distanceUnitDialog.dismiss();
                }
            });
            distanceUnitAdapter.notifyDataSetChanged();
        }
    }

    // Show number of Regions of Interest
    private void showRegionsOfInterestSummary() {
        // Display the region of interest title string
        try {
            // The preference is expected to hold a JSON array. An empty string skips parsing and
            // leaves the title at its layout default.
            String value = Utils.getStringFromPref(getActivity(), getString(AppResources.string.regions_of_interest_key));
            if (value.length()> 0) {
                JSONArray myJSONarray = new JSONArray(value);

                // An empty array asks the user to select. An array of three entries gives
                // settings_roi_part1, then " 3 ", then settings_roi_multi. An array of one entry
                // uses settings_roi_single instead.
                if (myJSONarray.length()==0){
                    binding.myRoiTitle.setText(AppResources.string.settings_roi_please_select);
                }
                else if (myJSONarray.length()>0) {
                    binding.myRoiTitle.setText(AppResources.string.settings_roi_part1);
                    binding.myRoiTitle.append(" " + myJSONarray.length() + " ");
                    if(myJSONarray.length()==1) {
                        binding.myRoiTitle.append(getContext().getResources().getString(AppResources.string.settings_roi_single));
                    }
                    else {
                        binding.myRoiTitle.append(getContext().getResources().getString(AppResources.string.settings_roi_multi));
                    }
                }
            }
        } catch (JSONException e) {

            // Malformed JSON lands here and is only logged, and the title keeps its previous text.
            Log.e("getRegionsOfInterest",e.getMessage());


        }
    }

    /**
     * Turn on/off language translation by successful calling of the Sytalin.setConfiguration() method
     **/
    private void applyTranslationMethod() {
        // setConfiguration returns a jdeferred promise. Exactly one of the done and fail callbacks
        // below restores the switch and hides the progress views.
        Sytalin.setConfiguration(getActivity(), configuration).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // The analytics flag comes from the configuration the listener already updated,
                // not from the switch.
                Boolean enabled = false;
                if (configuration.mTranslationMethod == Configuration.TranslationMethod.ALLOW_MACHINE) {
                    enabled = true;
                }
                JSONObject jso = new JSONObject();
                try {
                    jso.put("enabled", enabled);
                }catch (JSONException | IllegalArgumentException e) {
                    Log.e("MoreChildSettingsChildF", e.getMessage()+"\n"+ Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.machinetranslation.changed ", jso);
                binding.progressBarTranslation.setVisibility(View.GONE);
                binding.progressBarTranslationText.setVisibility(View.GONE);
                binding.myTranslationMethod.setVisibility(View.VISIBLE);
                binding.myTranslationMethod.setEnabled(true);
                // The translation method's toString is persisted only here, after the SDK accepted
                // it. A failure leaves the stored preference unchanged.
                Utils.saveStringToPref(getActivity(),getString(AppResources.string.translation_method_key),configuration.mTranslationMethod.toString());

            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                // Disable listener to avoid respond infinite loop
                binding.myTranslationMethod.setOnCheckedChangeListener(null);


                // Reverts the value the listener set before the request, and unchecks or rechecks
                // the switch to match it.
                if(configuration.mTranslationMethod == Configuration.TranslationMethod.ALLOW_MACHINE)
                {
                    configuration.mTranslationMethod = Configuration.TranslationMethod.NATIVE_ONLY;
                    binding.myTranslationMethod.setChecked(false);
                }
                else if(configuration.mTranslationMethod == Configuration.TranslationMethod.NATIVE_ONLY) {
                    configuration.mTranslationMethod = Configuration.TranslationMethod.ALLOW_MACHINE;
                    binding.myTranslationMethod.setChecked(true);
                }
                // Enable listener again
                binding.myTranslationMethod.setOnCheckedChangeListener(translationCheckListener);
                binding.progressBarTranslation.setVisibility(View.GONE);
                binding.progressBarTranslationText.setVisibility(View.GONE);
                binding.myTranslationMethod.setVisibility(View.VISIBLE);
                binding.myTranslationMethod.setEnabled(true);
                // The SDK's error text is shown to the user and also logged.
                setErrorDialog(error.getMessage(getActivity()));
                Log.e("MoreChildSettingsChildF", "Sytalin setConfiguration failed with error: " + error.getMessage(getActivity()));
            }
        });
    }

    //Update  currency title and symbol
    private void updateCurrencyTitle() {
        // The title has the form description (id), for example a description "Euro" with id "EUR"
        // gives "Euro (EUR)".
        binding.myCurrencyTitle.setText(selectedCurrency.getDescription() + " (" + selectedCurrency.getCurrencyId() + ")");
        Bitmap currencybmp = selectedCurrency.getSymbol();
        // A null symbol leaves whatever image the view already shows.
        if (currencybmp != null) {
            binding.myCurrencySymbol.setImageBitmap(currencybmp);
        }
    }



}
