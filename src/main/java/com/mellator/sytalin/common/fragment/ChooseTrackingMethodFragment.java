/*
 * Shows a caller-supplied TrackingMethodAdapter as a list in a themed dialog whose toolbar has a
 * title and a close button that dismisses it. newInstance stores the adapter in a field and sets
 * the style; onCreateView inflates the binding, wires the toolbar and calls populateList when the
 * adapter is non-null. Unlike the other chooser dialogs it shows no progress spinner. The adapter
 * lives only in memory, so onCreate dismisses restored instances.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.TrackingMethodAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseTrackingmethodBinding;

public class ChooseTrackingMethodFragment extends RootFragment {

    //view
    private FragmentChooseTrackingmethodBinding binding;

    /*adapters*/
    private TrackingMethodAdapter adapter;
    private void setAdapter(TrackingMethodAdapter adapter) { this.adapter = adapter; }

    private void populateList() {
        // The manager uses the host activity's application context, so populateList needs an
        // attached fragment, which holds inside onCreateView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Checked once after attaching: with zero items the empty-response view is shown,
        // otherwise it keeps its layout state.
        if(adapter.getItemCount() == 0) {
            binding.emptyResponseTrackingmethods.setVisibility(View.VISIBLE);
        }
    }

    //init
    public ChooseTrackingMethodFragment newInstance(TrackingMethodAdapter adapter) {
        ChooseTrackingMethodFragment fragment = new ChooseTrackingMethodFragment();
        fragment.setAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has no adapter because nothing writes it to the bundle, so it
        // dismisses itself instead of showing nothing.
        if (savedInstanceState != null) { dismiss(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseTrackingmethodBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        /*Toolbar*/
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.tracking_location_accuracy_title));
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
