/*
 * Shows the items of a caller-supplied CustomerGroupAdapter as a list in a themed dialog whose
 * toolbar has a title and a close button that dismisses it. newInstance builds the fragment, keeps
 * the adapter in a field and applies the style. onCreateView inflates the binding, wires the
 * toolbar and, if an adapter was given, calls populateList to attach it to the RecyclerView. The
 * adapter is held only in memory, so onCreate dismisses any instance restored from saved state.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.CustomerGroupAdapter;
import com.mellator.sytalin.common.databinding.FragmentChooseCustomergroupBinding;

public class ChooseCustomerGroupFragment extends RootFragment {

    //view
    private FragmentChooseCustomergroupBinding binding;

    //spinner
    void setProgressVisible(boolean condition) {
        // Uses GONE rather than INVISIBLE, so the hidden spinner takes no layout space; it reads
        // binding, so call it only after onCreateView has inflated it.
        if(condition) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /*adapters*/
    private CustomerGroupAdapter adapter;
    private void setAdapter(CustomerGroupAdapter adapter) { this.adapter = adapter; }

    private void populateList() {
        setProgressVisible(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        setProgressVisible(false);
        // Checked once, when the adapter is attached: zero items shows the empty-response view,
        // otherwise that view keeps its layout state.
        if(adapter.getItemCount() == 0) {
            binding.emptyResponseCustomergroups.setVisibility(View.VISIBLE);
        }
    }

    public ChooseCustomerGroupFragment newInstance(CustomerGroupAdapter adapter) {
        ChooseCustomerGroupFragment fragment = new ChooseCustomerGroupFragment();
        fragment.setAdapter(adapter);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter field is never written to the bundle, so a recreated instance would have
        // nothing to show and closes itself instead.
        if (savedInstanceState != null) { dismiss(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseCustomergroupBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();

        /*Toolbar*/
        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(getString(AppResources.string.title_choose_customergroup));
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
