/*
 * Shows one medical condition node as a dialog styled with R.style.AppTheme, with the node's title
 * in the toolbar and its child nodes listed in a RecyclerView through ConditionContentAdapter. The
 * node comes in through newInstance. It is written to the saved state as Gson JSON, so a dialog
 * the system recreates reads it back in onCreate before onCreateView uses it. The close icon
 * dismisses the dialog.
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
import com.vallenix.intrepid_android.adapters.ConditionContentAdapter;
import com.google.gson.Gson;
import com.sytalin.sdk.MedicalConditionNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicalConditionItemFragment extends DialogFragment {

    @BindView(R.id.action_close)
    ImageView action_close;
    @BindView(R.id.toolbar_overlay_title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ConditionContentAdapter adapter;
    /**
     * Filled from the node's children in onCreateView and passed to the adapter as its data.
     */
    private List<MedicalConditionNode> childNodes = new ArrayList<>();
    private MedicalConditionNode node;

    /**
     * onCreateView dereferences node, so it must be set through newInstance before the dialog's
     * view is created; a recreated dialog restores it in onCreate.
     */
    private void setNode(MedicalConditionNode n) {
        this.node = n;
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Called on any instance, it builds, styles and returns a separate dialog; the instance it is
     * called on is left unchanged. STYLE_NORMAL with AppTheme is set before the dialog is shown.
     */
    public MedicalConditionItemFragment newInstance (MedicalConditionNode n) {
        MedicalConditionItemFragment medicalConditionItemFragment = new MedicalConditionItemFragment();
        medicalConditionItemFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        medicalConditionItemFragment.setNode(n);
        return medicalConditionItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog restores its node from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            node = new Gson().fromJson(savedInstanceState.getString("node"), MedicalConditionNode.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_medical_condition_item, container, false);
        ButterKnife.bind(this, v);

        //Adapter
        childNodes.addAll(Arrays.asList(node.getChildrenMedicalConditionNodes()));
        adapter = new ConditionContentAdapter(childNodes);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        title.setText(node.getTitle());

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The adapter already received the filled list, so this call only redraws the rows.
        refreshAdapter();

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The node is written after super under the same key that onCreate reads back.
        outState.putString("node", new Gson().toJson(node));
    }
}
