/*
 * Shows a searchable list of countries with their phone prefixes and, on a tap, replaces itself
 * with a RegisterPhoneNumberFragment for the chosen entry. The caller hands in the countries
 * through setAvalibleRegions before the view is created. onCreateView reads the optional update
 * flag and phone number from the arguments, wires the close button and the search field, then
 * calls populateCountries with that array. populateCountries puts the saved country first, splits
 * countries with several prefixes into one entry each, and gives the result to the adapter, which
 * the search watcher filters on every text change.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.NationalityWithPrefixAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Nationality;

import java.util.ArrayList;

public class CountryCodeFragment extends RootFragment{

    @BindView(R.id.recyclerv)
    RecyclerView recyclerView;

    @BindView(R.id.inputSearch)
    EditText search_input;

    @BindView(R.id.search_container)
    LinearLayout search_container;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.empty_response_countries)
    TextView empty_response_countries;

    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;

    @BindView(R.id.action_close)
    ImageView action_close;


    /**
     * Set by setAvalibleRegions and read once, in onCreateView; a null array leads to the
     * empty-result message instead of a list.
     */
    private Nationality[] availableRegions;
    private NationalityWithPrefixAdapter adapter;
    
    /**
     * Entries shown by the adapter, appended to in populateCountries; a country with several
     * prefixes appears here once per prefix.
     */
    private final ArrayList<Nationality>regions = new ArrayList<>();

    /**
     * Both come from the arguments in onCreateView and are handed on to the
     * RegisterPhoneNumberFragment opened on a tap; false and null mean the keys were absent.
     */
    private boolean phoneNumberUpdate = false;
    private String phoneNumber = null;

    /**
     * The progress bar is shown and hidden again within this one call on the UI thread, around
     * building the list and the adapter.
     */
    private void populateCountries(Context context, Nationality[] countries){

        showProgress(true);

        if(countries != null) {
            // the user's own country goes to the top of the list
            ArrayList<Nationality> listWithCountryCodeOnTop = new ArrayList<>();
            for (int i = 0; i < countries.length; i++) {
                // The saved preference value is compared first with the region description and
                // then with the translated description, so either form of the saved country
                // matches. Each match is inserted at index 0, so when several entries match, the
                // last one found ends up first: matches at positions 3 and 7 end up in the order
                // 7, 3.
                if (countries[i].getRegionDescription().equals(Utils.getStringFromPref(context, getString(R.string.country_key)))) {
                    listWithCountryCodeOnTop.add(0, countries[i]);
                } else if (countries[i].getTranslatedDescription().equals(Utils.getStringFromPref(context, getString(R.string.country_key)))) {
                    listWithCountryCodeOnTop.add(0, countries[i]);
                } else {
                    listWithCountryCodeOnTop.add(countries[i]);
                }
            }

            // one entry per phone prefix
            for (Nationality nationality : listWithCountryCodeOnTop) {


                // A country with prefixes {a, b} becomes two new Nationality objects with prefixes
                // {a} and {b}, keeping region, translated description, flag and ISO code; a
                // country with one prefix is added unchanged.
                if (nationality.getPhonePrefixes().length > 1) {
                    for (int i = 0; i < nationality.getPhonePrefixes().length; i++) {
                        String[] phone = new String[]{nationality.getPhonePrefixes()[i]};
                        Nationality nationality_separated = new Nationality(nationality.getRegionDescription(), nationality.getTranslatedDescription(), phone, nationality.getFlag(), nationality.getIsoCode());
                        regions.add(nationality_separated);
                    }
                } else {
                    regions.add(nationality);
                }
            }
        }else{
            // With no array the search box is hidden and the empty message shown; the adapter
            // below is still created and bound.
            search_container.setVisibility(View.GONE);
            empty_response_countries.setVisibility(View.VISIBLE);

        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new NationalityWithPrefixAdapter(regions);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View v, int position) {
                // The tapped entry, with its single prefix, becomes the country of the new
                // fragment, together with the phone number passed in, if there was one.
                dismiss();
                Nationality nationality = adapter.getItem(position);
                RegisterPhoneNumberFragment phoneNumberFragment = new RegisterPhoneNumberFragment();
                phoneNumberFragment.setCountry(nationality);
                if(phoneNumber != null){
                    phoneNumberFragment.setPhoneNumber(phoneNumber);
                }
                // The update flag is written only when true; otherwise the new fragment gets no
                // arguments bundle from here.
                if(phoneNumberUpdate){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(getString(R.string.is_phonenbr_update_key), true);
                    phoneNumberFragment.setArguments(bundle);
                }
                FragmentManager fm = getFragmentManager();
                // Everything from the oldest back-stack entry upward is popped, that entry
                // included, and the new fragment is then pushed without a back-stack entry.
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                pushListener.onPushNoBackStack(phoneNumberFragment);
            }
        });
        adapter.notifyDataSetChanged();
        showProgress(false);
    }

    private void showProgress(boolean show){
        progressBar.setVisibility(show ? View.VISIBLE: View.GONE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recyclerview_with_search_layout, container, false);
        ButterKnife.bind(this, view);

        // When there are no arguments getArguments returns null and the call throws; the empty
        // catches leave the defaults false and null in that case.
        try {
            phoneNumberUpdate = getArguments().getBoolean(getString(R.string.is_phonenbr_update_key));
        }catch (Exception e){
        }

        try{
            phoneNumber = getArguments().getString(getString(R.string.phone_number_key));
        }catch (Exception e){
        }

        toolbar_overlay_title.setText(getString(R.string.title_choose_country_code));

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // Added before populateCountries runs, while adapter is still unset.
        search_input.addTextChangedListener(new SearchTextWatcher(search_input));

        // The application context is used for the layout manager and for the preference lookups in
        // populateCountries.
        populateCountries(getActivity().getApplicationContext(), availableRegions);

        return view;
    }

    /**
     * Forwards each change of the search text to adapter.filter; the other two callbacks do
     * nothing.
     */
    private class SearchTextWatcher implements TextWatcher {

        private final int mode;
        private final EditText editText;

        public SearchTextWatcher(EditText et) {
            editText = et;
            mode = 1;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Filters with the whole current text of the field, not just the changed part.
            adapter.filter(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        //change toolbar title to register
        toolbar_overlay_title.setText(getString(R.string.title_register));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the search field on every resume; if it held text, the watcher fires and calls
        // adapter.filter with the now empty text.
        search_input.getText().clear();
    }

    /**
     * Must be called before the view is created, because onCreateView reads the array only then.
     */
    public void setAvalibleRegions(Nationality[] avalibleRegions) {
        this.availableRegions = avalibleRegions;
    }
}
