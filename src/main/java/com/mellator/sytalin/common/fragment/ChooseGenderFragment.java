/*
 * Displays a caller-supplied GenderAdapter as a vertical list inside a themed dialog with a
 * toolbar title and a close button that dismisses it. newInstance keeps the adapter in a field and
 * sets the style; onCreateView inflates the binding, wires the toolbar and, when the adapter is
 * non-null, runs populateList to attach it to the RecyclerView. The adapter exists only in memory,
 * so onCreate dismisses any instance restored from saved state.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.GenderAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseGenderBinding;

public class ChooseGenderFragment extends RootFragment {

    //view
    private FragmentChooseGenderBinding binding;

    //spinner
    void setProgressVisible(boolean condition) {
        // Switches between VISIBLE and GONE, so the hidden spinner frees its space; it reads
        // binding, so call it only after onCreateView.
        if(condition) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /*adapters*/
    private GenderAdapter adapter;
    private void setAdapter(GenderAdapter adapter) { this.adapter = adapter; }

    private void populateList() {
        setProgressVisible(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        setProgressVisible(false);
        // Only this one check after attaching decides the empty view: with no items it becomes
        // visible, otherwise it is left as the layout defines it.
        if(adapter.getItemCount() == 0) {
            binding.emptyResponseGenders.setVisibility(View.VISIBLE);
        }
    }

    public ChooseGenderFragment newInstance(GenderAdapter adapter) {
        ChooseGenderFragment fragment = new ChooseGenderFragment();
        fragment.setAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is not saved in the bundle, so a recreated instance has no data and
        // dismisses itself immediately.
        if (savedInstanceState != null) { dismiss(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseGenderBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        /*Toolbar*/
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_choose_gender));
        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });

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
