/*
 * Shows a dialog with a searchable currency list whose adapter is supplied by the caller through
 * newInstance; the fragment builds no data of its own. onCreateView binds the toolbar and search
 * bar, then attaches the adapter if one was given. Typing filters that adapter, and the empty view
 * is shown when it has no rows after the filter reset.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.CurrencyAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseCurrencyBinding;

public class ChooseCurrencyFragment extends RootFragment {

    private FragmentChooseCurrencyBinding binding;

    private CurrencyAdapter currencyAdapter;

    /**
     * Only afterTextChanged acts, passing the full current text to the adapter's filter; with no
     * adapter, typing does nothing.
     */
    private class CurrencySearchWatcher implements TextWatcher {

        private final EditText searchInput;
        private final int inputType = 1;

        public CurrencySearchWatcher(EditText searchInput) {
            this.searchInput = searchInput;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (currencyAdapter != null)
                currencyAdapter.filter(s.toString());
        }
    }

    /**
     * Resets the filter to the empty string so the full list shows, then attaches the adapter.
     * Loading is switched on and off within the same call, since nothing here waits on a request.
     * It is called only when currencyAdapter is non-null, so the count check below always has an
     * adapter.
     */
    private void loadCurrencies() {
        setLoading(true);
        if (currencyAdapter != null)
            currencyAdapter.filter("");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        binding.recyclerView.setAdapter(currencyAdapter);

        setLoading(false);

        // The empty-response view is only ever made visible here, never hidden again.
        if (currencyAdapter.getItemCount() == 0) {
            binding.emptyResponseCurrencies.setVisibility(View.VISIBLE);
        }
    }

    private void setLoading(boolean isLoading) {

        if (isLoading) {
            binding.searchBar.searchContainer.setVisibility(View.GONE);
            // Show the progress bar
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.searchBar.searchContainer.setVisibility(View.VISIBLE);
            // Hide the progress bar
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    private void setCurrencyAdapter(CurrencyAdapter adapter) {
        this.currencyAdapter = adapter;
    }

    /**
     * The adapter is kept only in a field, not in an arguments bundle, so it is not restored with
     * the fragment.
     */
    public ChooseCurrencyFragment newInstance(CurrencyAdapter adapter) {
        ChooseCurrencyFragment chooseCurrencyFragment = new ChooseCurrencyFragment();
        chooseCurrencyFragment.setCurrencyAdapter(adapter);

        chooseCurrencyFragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return chooseCurrencyFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance has no adapter, so it closes instead of showing an empty list.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChooseCurrencyBinding.inflate(inflater, container, false);

        View view = binding.getRoot();

        // Initialise the toolbar views
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_choose_currency));

        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        EditText inputSearch = binding.searchBar.inputSearch;
        CurrencySearchWatcher searchWatcher = new CurrencySearchWatcher(inputSearch);
        inputSearch.addTextChangedListener(searchWatcher);

        // Load the currency list
        if (currencyAdapter != null) { loadCurrencies(); }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
