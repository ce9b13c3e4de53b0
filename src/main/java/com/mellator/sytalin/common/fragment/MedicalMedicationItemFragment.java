/*
 * Shows one medication node as a full-style dialog: a toolbar with the node's title and a close
 * action, a vertical list of the node's child medications, and a terms-of-service link that opens
 * a separate dialog. The node is set through newInstance and saved as Gson JSON under
 * "medicationNode", so onCreate can restore it after recreation before onCreateView reads it.
 * Opening the view sends a "medical.medication.detail.open" analytics event with the node's key.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.MedicalMedicationContentAdapter;
import com.mellator.sytalin.common.databinding.FragmentMedicalCommonItemBinding;
import com.google.gson.Gson;
import com.sytalin.sdk.MedicationNode;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalMedicationItemFragment extends DialogFragment {
    private FragmentMedicalCommonItemBinding binding;
    private MedicationNode medicationNode;
    /**
     * The adapter shares this list, so the child medications added in onCreateView appear as rows.
     */
    private List childItems;
    private MedicalMedicationContentAdapter contentAdapter;

    public MedicalMedicationItemFragment() {
        childItems = new ArrayList<>();
    }

    private void refreshContent() {
        contentAdapter.notifyDataSetChanged();
    }

    private void setMedicationNode(MedicationNode medicationNode) {
        this.medicationNode = medicationNode;
    }

    /**
     * Returns a new fragment with the theme and node set, leaving the instance it is called on
     * unchanged; the node lives only in memory until it is saved.
     */
    public MedicalMedicationItemFragment newInstance(MedicationNode medicationNode) {
        MedicalMedicationItemFragment f = new MedicalMedicationItemFragment();
        f.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        f.setMedicationNode(medicationNode);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String medicationNodeJSON = savedInstanceState.getString("medicationNode");

            // A missing or empty saved string keeps the node set by newInstance.
            if (medicationNodeJSON != null && medicationNodeJSON.length() > 0) {
                Gson gson = new Gson();
                medicationNode = gson.fromJson(medicationNodeJSON, MedicationNode.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMedicalCommonItemBinding.inflate(inflater, container, false);
        View medicationView = binding.getRoot();

        // Children are copied in before the adapter exists, so the first layout already lists them
        // all.
        childItems.addAll(Arrays.asList(medicationNode.getChildrenMedicationNodes()));

        JSONObject errorLogLocalDetails = new JSONObject();
        // A failure to add the key is only logged; the analytics event is still sent, without the
        // key.
        try {
            errorLogLocalDetails.put("medication", medicationNode.getKey());
        } catch (JSONException | IllegalArgumentException e) {
            Log.e("MedicalMedItemFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }
        Sytalin.addAnalytics(getActivity().getApplicationContext(), "medical.medication.detail.open", errorLogLocalDetails);

        contentAdapter = new MedicalMedicationContentAdapter(childItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(contentAdapter);

        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(medicationNode.getTitle());
        binding.terms.setText(AppResources.string.terms_of_service);
        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TermsOfUseFragment termsOfUseFragment = new TermsOfUseFragment();
                // The terms dialog goes through the activity's fragment manager, so it opens over
                // this one.
                termsOfUseFragment.newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE).show(getActivity().getSupportFragmentManager(), "terms");
            }
        });
        refreshContent();

        return medicationView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The node is saved as JSON each time so onCreate can restore it after the fragment is
        // recreated.
        super.onSaveInstanceState(outState);

        Gson gson = new Gson();
        outState.putString("medicationNode", gson.toJson(medicationNode));
    }
}
