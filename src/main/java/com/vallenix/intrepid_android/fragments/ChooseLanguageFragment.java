/*
 * Lets the user pick an app language from the Sytalin SDK list, apply it, and restart the
 * signed-in screen. Languages load asynchronously into a RecyclerView that the search box filters.
 * A tap starts a chain: selectLanguage writes the SDK configuration, and on success the language
 * is saved to preferences. saveCurrencyAndFinish then re-reads the currencies to refresh the
 * stored currency name, launches SignedInActivity with action 5 and finishes the current activity.
 * The close button and any pause return to MoreChildProfileFragment without changing anything.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.SignedInActivity;
import com.vallenix.intrepid_android.adapters.LanguageAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseLanguageFragment extends RootFragment {

    @BindView(R.id.recyclerv)
    RecyclerView recyclerView;
    @BindView(R.id.inputSearch)
    EditText search_input;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.search_container)
    LinearLayout search_container;
    @BindView(R.id.empty_response_countries)
    TextView empty_response;
    @BindView(R.id.action_close)
    ImageView action_close;
    @BindView(R.id.toolbar_overlay_title)
    TextView overlay_title;

    /**
     * Holds only the languages kept by the filter in loadLanguages. This is the list given to
     * LanguageAdapter.
     */
    private List<Language> languages = new ArrayList<>();
    private LanguageAdapter languageAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public static ChooseLanguageFragment newInstance(){
        ChooseLanguageFragment fragment = new ChooseLanguageFragment();
        fragment.setStyle(STYLE_NORMAL, R.style.AppTheme);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity().getApplicationContext();
        final View view = layoutInflater.inflate(R.layout.recyclerview_with_search_layout, container, false);
        ButterKnife.bind(this, view);

        overlay_title.setText(getString(R.string.title_choose_language));
        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
                dismiss();
            }
        });
        this.search_input.addTextChangedListener(new LanguageSearchWatcher(search_input));
        this.loadLanguages(context);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause exits the picker the same way as the close button: the profile screen is
        // pushed and the dialog dismissed.
        pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
        dismiss();
    }

    private void loadLanguages(final Context context){
        setLoading4(true);

        // The SDK call receives the activity. The application context captured in onCreateView is
        // used only for the layout manager.
        Sytalin.getAvailableLanguages(getActivity()).done(new DoneCallback<Language[]>() {
            public void onDone(Language[] languageList) {
                if(languageList != null) {
                    // Worked cases: a native "fr" entry is dropped, a non-native "fr" entry is
                    // kept, and a native "en" entry is kept.
                    for (Language lang : languageList) {
                        //Native languages are skipped, except English (en)
                        if(!lang.getIsNative() || lang.getCode().equals("en"))
                            languages.add(lang);
                    }
                }else{
                    // A null list leaves the adapter empty and makes the empty-response text
                    // visible.
                    search_container.setVisibility(View.GONE);
                    empty_response.setVisibility(View.VISIBLE);
                }

                //Set adapter
                languageAdapter = new LanguageAdapter(languages);
                layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(languageAdapter);

                // A tap goes straight to selectLanguage, which owns the loading state from then
                // on.
                languageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view, int position) {
                        Language language = languageAdapter.getItem(position);
                        selectLanguage(language);
                    }
                });

                setLoading4(false);
                languageAdapter.notifyDataSetChanged();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error errorResult) {
                setLoading4(false);
                showAlert(Utils.errorCodeToString(getActivity(), errorResult));
            }
        });
    }

    /**
     * Starts the chain. The loading state set here is cleared only by a failure or by
     * saveCurrencyAndFinish.
     */
    private void selectLanguage(final Language language){
        setLoading(true);

        //Select translate method
        Configuration.TranslationMethod translationMethod = (language.getIsNative()) ? Configuration.TranslationMethod.NATIVE_ONLY : Configuration.TranslationMethod.ALLOW_MACHINE;

        // The language's native flag selects the method: the native "en" entry is sent with
        // NATIVE_ONLY, and a non-native "fr" entry with ALLOW_MACHINE.
        JSONObject jsonSettings = new JSONObject();
        // If building the settings throws, loading is cleared, the exception message is alerted,
        // and nothing is sent to the SDK.
        try {
            // The keys PreferredLanguage and TranslationMethod go to the SDK. The method is sent
            // as the enum's toString text.
            jsonSettings.put("PreferredLanguage", language.getCode());
            jsonSettings.put("TranslationMethod", translationMethod.toString());
        } catch (JSONException exception) {
            setLoading(false);
            showAlert(exception.getMessage());
            return;
        }

        // The preferences are written only after the SDK accepts the configuration, so a failed
        // call leaves the stored language unchanged.
        Sytalin.setConfigurationFromJSON(getActivity(), jsonSettings).done(new DoneCallback<Void>() {
            public void onDone(Void result) {
                //Save the language description and code
                Utils.saveStringToPref(getActivity(), getString(R.string.prefered_lang_key),
                        language.getNativeDescription());
                Utils.saveStringToPref(getActivity(), getString(R.string.prefered_lang_code_key),
                        language.getCode());

                //Save currency
                saveCurrencyAndFinish(getActivity());
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error errorResult) {
                setLoading(false);
                showAlert(Utils.errorCodeToString(getActivity(), errorResult));
                // Besides the alert, logs the SDK's message under the tag Sytalin.
                Log.e("Sytalin", errorResult.getMessage(getActivity()));
            }
        });
    }

    private void saveCurrencyAndFinish(final Context context)
    {
        // Runs only after the new configuration has been accepted. The stored currency id is
        // looked up in this fresh list to refresh the saved currency name.
        Sytalin.getAvailableCurrencies(context, "use_configuration_language").done(new DoneCallback<Currency[]>() {
            public void onDone(Currency[] currencys) {
                if(currencys != null){
                    // Maps currency id to currency. If two entries share an id, the later one
                    // overwrites the earlier.
                    Map<String, Currency> currencyInLangLookup = new HashMap<>();
                    if(currencys != null) {
                        for (Currency ic : currencys) {
                            currencyInLangLookup.put(ic.getCurrencyId(), ic);
                        }
                    }
                    // If the saved id is not in the list, get returns null and the previously
                    // saved name stays.
                    Currency currency = currencyInLangLookup.get(Utils.getStringFromPref(getActivity(),
                                                                            getString(R.string.country_currency_id_key)));
                    if(currency != null){
                        //Save currency name
                        Utils.saveStringToPref(context, getString(R.string.country_currency_name_key),
                                currency.getDescription());
                    }

                    // Only a non-null currency array reaches this restart. It runs whether or not
                    // the name was updated.
                    setLoading(false);

                    dismiss();

                    //Execute action
                    Intent goToMain = new Intent(getActivity(), SignedInActivity.class);
                    // The intent starts SignedInActivity in a new task and carries action 5 under
                    // the signedin_action key. The current activity is finished right after.
                    goToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    goToMain.putExtra(getString(R.string.signedin_action), 5);
                    startActivity(goToMain);
                    getActivity().finish();
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            // A failed currency lookup does not stop the language change: the saved currency name
            // stays as it was, and the same restart runs.
            public void onFail(Sytalin.Error errorResult) {
                setLoading(false);
                dismiss();

                //Execute action
                Intent goToMain = new Intent(getActivity(), SignedInActivity.class);
                goToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMain.putExtra(getString(R.string.signedin_action), 5);
                startActivity(goToMain);
                getActivity().finish();
            }
        });
    }

    /**
     * Two states: while loading only the spinner is shown, when ready only the search box. Both
     * views are toggled together.
     */
    private void setLoading4(boolean loading)
    {
        if (loading) {
            search_container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            search_container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the full text to languageAdapter.filter after every edit. Before the languages load,
     * or after a failed load, the adapter is null and edits are ignored.
     */
    private class LanguageSearchWatcher implements TextWatcher {

        private final int version;
        private final EditText editText;

        public LanguageSearchWatcher(EditText editText) {
            this.version = 1;
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        public void afterTextChanged(Editable editable) {
            //Filter list items
            if (languageAdapter != null) {
                languageAdapter.filter(editable.toString());
            }
        }
    }
}
