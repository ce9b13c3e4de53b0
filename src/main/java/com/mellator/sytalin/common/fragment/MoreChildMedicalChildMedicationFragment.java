/*
 * Shows the medication nodes passed to newInstance in a searchable RecyclerView, and opens a
 * medication detail fragment for a tapped row. It follows the condition list's pattern and reuses
 * the same binding layout. The array is held in a field and copied into items, the list that backs
 * the adapter, when the view is created. Search text is handed to the adapter's filter after each
 * edit. A null or empty array shows the no-content text and hides the search bar instead.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.adapters.MedicalMedicationsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildMedicalChildMedicationBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicationNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreChildMedicalChildMedicationFragment extends RootFragment {

    /*********************
     * Fragment
     ********************/
    //UI
    private FragmentMoreChildMedicalChildMedicationBinding binding;
    private MedicalMedicationsAdapter adapter;
    /**
     * Kept for the fragment's whole life and shared with the adapter, so it must be cleared before
     * each new view fills it.
     */
    private final List<MedicationNode> items = new ArrayList<>();
    // Data
    private MedicationNode[] nodes = null;

    /*********************
     * Constructor
     ********************/
    public MoreChildMedicalChildMedicationFragment() {

    }

    /**
     * The array is stored on the new instance and read later in onCreateView.
     */
    public static MoreChildMedicalChildMedicationFragment newInstance(MedicationNode[] nodes) {
        MoreChildMedicalChildMedicationFragment moreChildMedicalChildMedicationFragment = new MoreChildMedicalChildMedicationFragment();
        moreChildMedicalChildMedicationFragment.setNodes(nodes);
        return moreChildMedicalChildMedicationFragment;
    }

    private void setNodes(MedicationNode[] nodes) {
        this.nodes = nodes;
    }

    /*********************
     * Fragment Lifecycle
     ********************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMoreChildMedicalChildMedicationBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Search Listener
        EditText inputSearch = binding.searchBar.inputSearch;
        // Added in both branches; without nodes, afterTextChanged sees a null adapter and skips
        // filtering.
        inputSearch.addTextChangedListener(new SearchTextWatcher(inputSearch));

        if (nodes != null && nodes.length > 0) {
            // Appending is correct only while items is empty, which onDestroyView ensures after a
            // previous view.
            items.addAll(Arrays.asList(nodes));
            adapter = new MedicalMedicationsAdapter(items);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
            binding.recyclerView.setLayoutManager(llm);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void setOnItemClick(View view, int position) {
                    // Taps are resolved against items, the list the adapter was constructed with.
                    MedicationNode medicationNode = items.get(position);
                    MedicalMedicationItemFragment detail = new MedicalMedicationItemFragment().newInstance(medicationNode);
                    detail.show(getActivity().getSupportFragmentManager(), null);
                }
            });
        } else {
            // No data: the message is shown and the search bar is removed from layout.
            binding.twNoContent.setVisibility(View.VISIBLE);
            binding.searchBar.searchContainer.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter exists only when items was filled. Clearing it keeps a second onCreateView
        // from doubling the list; for example, 4 medications would otherwise show as 8.
        if (adapter != null) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /*********************
     * SearchTextWatcher
     ********************/
    private class SearchTextWatcher implements TextWatcher {
        private final int state;
        private final EditText inputSearch;

        public SearchTextWatcher(EditText inputSearch) {
            this.state = 1;
            this.inputSearch = inputSearch;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // adapter is null when no nodes were given, so the filter is skipped.
            if (adapter != null) {
                adapter.filter(s.toString());
            }
        }
    }
}
