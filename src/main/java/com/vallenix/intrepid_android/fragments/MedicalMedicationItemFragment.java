/*
 * Shows one medication node as a full-theme dialog: its title in the toolbar and its child
 * medication nodes as rows of a RecyclerView. A caller reaches newInstance through any instance,
 * which stores the node on the new fragment. When the dialog is recreated, onCreate replaces the
 * node with the Gson JSON copy written by onSaveInstanceState. onCreateView then binds the views,
 * copies the node's children into the adapter's list and makes the close icon dismiss the dialog.
 * The node must therefore be set or restored before onCreateView runs.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.MedicationContentAdapter;
import com.google.gson.Gson;
import com.sytalin.sdk.MedicationNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalMedicationItemFragment extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar_overlay_title)
    TextView title;

    @BindView(R.id.action_close)
    ImageView action_close;

    private MedicationNode node;
    /**
     * The adapter reads this list directly. onCreateView appends the children to it without
     * clearing it first.
     */
    private List<MedicationNode> nodes = new ArrayList<>();
    private MedicationContentAdapter adapter;

    public MedicalMedicationItemFragment() {

    }

    private void setNode(MedicationNode node) {
        this.node = node;
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a new fragment and does not configure the receiver, which only serves to reach this
     * method. The node must be non-null, because onCreateView reads it without a check; a
     * recreated dialog restores it in onCreate.
     */
    public MedicalMedicationItemFragment newInstance(MedicationNode node) {

        MedicalMedicationItemFragment fragment = new MedicalMedicationItemFragment();

        // Replaces the default dialog theme with the app theme. This works here because setStyle
        // runs before the dialog is created and shown.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        fragment.setNode(node);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog restores its node from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            node = new Gson().fromJson(savedInstanceState.getString("node"), MedicationNode.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_medical_condition_item, container, false);

        ButterKnife.bind(this, rootView);

        // Each child of the node becomes one row. An empty children array leaves the list, and so
        // the dialog body, empty.
        nodes.addAll(Arrays.asList(node.getChildrenMedicationNodes()));

        adapter = new MedicationContentAdapter(nodes);

        // The layout manager is built with the application context rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        title.setText(node.getTitle());

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        refreshAdapter();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the node under "node", the same key onCreate reads. This relies on MedicationNode
        // surviving a Gson round trip.
        outState.putString("node", new Gson().toJson(node));
    }
}
