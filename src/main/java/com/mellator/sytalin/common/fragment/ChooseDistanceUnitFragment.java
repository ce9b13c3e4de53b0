/*
 * Lists the entries of a caller-supplied DistanceUnitAdapter in a themed dialog with a titled
 * toolbar whose close button dismisses it. newInstance creates the fragment, stores the adapter in
 * a plain field and sets the style. onCreateView inflates the binding, configures the toolbar and
 * calls populateList only when an adapter is present, which attaches a linear layout manager and
 * the adapter to the RecyclerView. Because the adapter is not persisted, a restored instance is
 * dismissed in onCreate.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.DistanceUnitAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseDistanceUnitBinding;

public class ChooseDistanceUnitFragment extends RootFragment {

    //view
    private FragmentChooseDistanceUnitBinding binding;

    //spinner
    void setProgressVisible(boolean condition) {
        // True shows the progress bar and false removes it from layout with GONE; binding must
        // already exist, so this is safe to call only after onCreateView.
        if(condition) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /*adapters*/
    private DistanceUnitAdapter adapter;
    private void setAdapter(DistanceUnitAdapter adapter) { this.adapter = adapter; }

    private void populateList() {
        setProgressVisible(true);
        // This layout manager is built from the host activity's application context, so
        // populateList requires the fragment to be attached, as it is during onCreateView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        setProgressVisible(false);
        if(adapter.getItemCount() == 0) {
            binding.emptyResponseDistanceUnit.setVisibility(View.VISIBLE);
        }
    }

    public ChooseDistanceUnitFragment newInstance(DistanceUnitAdapter adapter) {
        ChooseDistanceUnitFragment fragment = new ChooseDistanceUnitFragment();
        fragment.setAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the adapter field is empty because nothing saves it, so the dialog closes
        // rather than show a blank list.
        if (savedInstanceState != null) { dismiss(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseDistanceUnitBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        /*Toolbar*/
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_choose_distance_unit));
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
