/*
 * Loads the currency list asynchronously from Sytalin once the view is inflated, shows it in a
 * RecyclerView through CurrencyAdapter, and filters it as the user types in the search box. The
 * adapter and layout manager exist only after a successful load, so the search watcher checks for
 * a null adapter. A tap saves the chosen currency's id, description and symbol to preferences,
 * then hands MoreChildProfileFragment (built with argument 3) to pushListener and dismisses. The
 * close button and any pause take the same exit without saving anything.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.CurrencyAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Full-screen dialog that lists currencies from the Sytalin SDK with a search box. Picking one
 * stores it in preferences and goes back to MoreChildProfileFragment.
 */
public class ChooseCurrencyFragment extends RootFragment {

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
     * Backing list given to CurrencyAdapter. It stays empty when the load returns null, so the
     * adapter then has no rows.
     */
    private final ArrayList<Currency> currencies = new ArrayList<>();

    //Adapters
    private CurrencyAdapter currencyAdapter;

    private RecyclerView.LayoutManager layoutManager;

    public static ChooseCurrencyFragment newInstance(){
        ChooseCurrencyFragment fragment = new ChooseCurrencyFragment();
        // setStyle has to run before the dialog is created, so it is applied here on the fresh
        // instance.
        fragment.setStyle(STYLE_NORMAL, R.style.AppTheme);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context, not the fragment, is captured for the SDK call and for the
        // layout manager built later inside the async callback.
        final Context context = getActivity().getApplicationContext();
        final View view = layoutInflater.inflate(R.layout.recyclerview_with_search_layout, container, false);
        // Fills the @BindView fields from the inflated view. Every view field is null until this
        // line runs.
        ButterKnife.bind(this, view);

        overlay_title.setText(getString(R.string.title_choose_currency));
        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
                dismiss();
            }
        });

        // Filtering goes through the adapter, which does not exist until loadCurrencies succeeds.
        this.search_input.addTextChangedListener(new CurrencySearchWatcher(search_input));
        this.loadCurrencies(context);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, including the app going to the background, leaves the picker and shows the
        // profile screen again. The picker therefore does not survive a pause.
        pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
        dismiss();
    }

    private void loadCurrencies(final Context context){
        // Hides the search box and shows the spinner while the request is pending.
        setLoading2(true);

        // The request is asynchronous. The done callback handles a result and the fail callback
        // handles an error, both later on the callback's own schedule.
        Sytalin.getAvailableCurrencies(context, "use_configuration_language").done(new DoneCallback<Currency[]>() {
            public void onDone(Currency[] currencys) {
                // A null array counts as no currencies: the list stays empty and the
                // empty-response text is made visible.
                if(currencys != null)
                    currencies.addAll(Arrays.asList(currencys));
                else {
                    search_container.setVisibility(View.GONE);
                    empty_response.setVisibility(View.VISIBLE);
                }

                //Set adapter
                currencyAdapter = new CurrencyAdapter(currencies);
                layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(currencyAdapter);

                currencyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View view, int position) {
                        setLoading(true);
                        // The tapped position is resolved through the adapter, so the adapter
                        // decides which currency a row stands for.
                        Currency currency = currencyAdapter.getItem(position);

                        //Save selected currencyId
                        Utils.saveStringToPref(getActivity(), getString(R.string.country_currency_id_key),
                                currency.getCurrencyId());

                        //Save selected currencyName
                        Utils.saveStringToPref(getActivity(), getString(R.string.country_currency_name_key),
                                currency.getDescription());

                        //Save bitmap
                        Utils.convertAndSaveBitmapFlag(getActivity(), currency.getSymbol(),
                                getString(R.string.country_currency_symbol_key));
                        // The three preference saves run synchronously before loading is cleared
                        // and the screen is left.
                        setLoading(false);

                        //Navigate to MoreChildProfileFragment
                        pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
                        dismiss();
                    }
                });

                // Restores the search box and hides the spinner once the list is attached.
                setLoading2(false);
                currencyAdapter.notifyDataSetChanged();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error errorResult) {
                // On failure the list is never built, so currencyAdapter stays null and typing
                // filters nothing. The SDK error is turned into a message for the alert.
                setLoading2(false);
                showAlert(Utils.errorCodeToString(getActivity(), errorResult));
            }
        });
    }

    /**
     * Two states: while loading only the spinner is shown, when ready only the search box. Both
     * views are toggled together.
     */
    private void setLoading2(boolean loading)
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
     * Sends the search field's text to the adapter's filter after each edit.
     */
    private class CurrencySearchWatcher implements TextWatcher {

        private final int version;
        private final EditText editText;

        public CurrencySearchWatcher(EditText editText) {
            this.version = 1;
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        /**
         * Reads the whole text after the change, so the ranges passed to the other two callbacks
         * are not needed.
         */
        public void afterTextChanged(Editable editable) {
            //Filter list items
            if (currencyAdapter != null)
                currencyAdapter.filter(editable.toString());
        }
    }
}
