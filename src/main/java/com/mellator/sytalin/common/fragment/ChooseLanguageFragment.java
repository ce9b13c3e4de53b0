/*
 * Shows a LanguageAdapter's items in a themed dialog list that a search field narrows, with a
 * toolbar whose close button dismisses it. newInstance stores the adapter in a field and sets the
 * style; onCreateView inflates the binding, sets the title, attaches a LanguageSearchWatcher to
 * the search input and, when an adapter exists, runs populateList. Each text change is passed to
 * the adapter's filter method, so the filter state lives in the adapter that the fragment and the
 * watcher share. Since the adapter is never saved, onCreate dismisses restored instances.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.LanguageAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseLanguageBinding;

/**
 * Shows the languages of the given adapter in a searchable list.
 */
public class ChooseLanguageFragment extends RootFragment {

    //view
    private FragmentChooseLanguageBinding binding;

    /*adapters*/
    private LanguageAdapter adapter;
    private void populateList() {
        setLoading(true);
        // Filters with an empty query before attaching, so the list starts from an empty search
        // whatever query the shared adapter last received.
        if(adapter != null) { adapter.filter(""); }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        setLoading(false);
        if(adapter.getItemCount() == 0) {
            binding.emptyResponseLanguages.setVisibility(View.VISIBLE);
        }
    }
    /**
     * While loading, the search container is hidden and the spinner shown; false restores the
     * search box and hides the spinner, so this method never leaves both visible together.
     */
    private void setLoading(boolean condition) {
        if(condition) {
            binding.searchBar.searchContainer.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            binding.searchBar.searchContainer.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }
    private void setAdapter(LanguageAdapter adapter) { this.adapter = adapter; }

    /**
     * TextWatchers
     */
    private class LanguageSearchWatcher implements TextWatcher {
        private final EditText searchField;
        private final int watcherType;
        public LanguageSearchWatcher(EditText searchField) {
            this.searchField = searchField;
            this.watcherType = 1;
        }
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        /**
         * Sends the whole current text on each edit, for example typing "fr" calls filter("f") and
         * then filter("fr"); the null check covers a fragment created without an adapter.
         */
        @Override public void afterTextChanged(Editable s) {
            if(adapter != null) { adapter.filter(s.toString()); }
        }
    }

    //init
    public ChooseLanguageFragment newInstance(LanguageAdapter adapter) {
        ChooseLanguageFragment fragment = new ChooseLanguageFragment();
        fragment.setAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing saves the adapter, so a recreated instance would be empty and is closed here
        // instead.
        if (savedInstanceState != null) { dismiss(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseLanguageBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        /*Toolbar*/
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_choose_language));
        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });

        /*
         * Searchfield
         */
        EditText searchField = binding.searchBar.inputSearch;
        searchField.addTextChangedListener(new LanguageSearchWatcher(searchField));

        if (adapter != null) { populateList(); }

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle arg0) {
        super.onSaveInstanceState(arg0);
    }
}
