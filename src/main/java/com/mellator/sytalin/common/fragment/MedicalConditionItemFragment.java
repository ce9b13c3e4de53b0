/*
 * Shows one medical condition node as a full-style dialog: a toolbar with the node's title and a
 * close action, a vertical list of the node's child conditions, and a terms-of-service link that
 * opens a separate dialog. The node is set through newInstance and saved as Gson JSON under
 * "conditionNode", so onCreate can restore it after recreation before onCreateView reads it.
 * Opening the view sends a "medical.condition.detail.open" analytics event carrying the node's
 * key.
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
import com.mellator.sytalin.common.adapters.MedicalConditionContentAdapter;
import com.mellator.sytalin.common.databinding.FragmentMedicalCommonItemBinding;
import com.google.gson.Gson;
import com.sytalin.sdk.MedicalConditionNode;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalConditionItemFragment extends DialogFragment {
    private FragmentMedicalCommonItemBinding binding;
    private MedicalConditionNode conditionNode;
    /**
     * The adapter is built around this list, so anything added to it shows up in the list view.
     */
    private List childItems;
    private MedicalConditionContentAdapter contentAdapter;

    public MedicalConditionItemFragment() {
        childItems = new ArrayList<>();
    }

    private void refreshContent() {
        contentAdapter.notifyDataSetChanged();
    }

    private void setConditionNode(MedicalConditionNode conditionNode) {
        this.conditionNode = conditionNode;
    }

    /**
     * Builds and returns a separate fragment, leaving the instance it is called on unchanged; the
     * node is only kept in memory until onSaveInstanceState writes it out.
     */
    public MedicalConditionItemFragment newInstance(MedicalConditionNode conditionNode) {
        MedicalConditionItemFragment f = new MedicalConditionItemFragment();
        f.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        f.setConditionNode(conditionNode);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String conditionNodeJSON = savedInstanceState.getString("conditionNode");

            // A missing or empty saved string leaves the node as it was set by newInstance.
            if (conditionNodeJSON != null && conditionNodeJSON.length() > 0) {
                Gson gson = new Gson();
                conditionNode = gson.fromJson(conditionNodeJSON, MedicalConditionNode.class);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMedicalCommonItemBinding.inflate(inflater, container, false);
        View conditionView = binding.getRoot();

        JSONObject errorLogLocalDetails = new JSONObject();
        // If the key cannot be put into the JSON object, the error is only logged and the
        // analytics event is still sent without the key.
        try {
            errorLogLocalDetails.put("condition", conditionNode.getKey());
        } catch (JSONException | IllegalArgumentException e) {
            Log.e("MedicalCondItemFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }
        Sytalin.addAnalytics(getActivity().getApplicationContext(), "medical.condition.detail.open", errorLogLocalDetails);

        // The node's child array fills the shared list before the adapter is created, so the first
        // draw already shows every child.
        childItems.addAll(Arrays.asList(conditionNode.getChildrenMedicalConditionNodes()));

        contentAdapter = new MedicalConditionContentAdapter(childItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(contentAdapter);

        binding.toolbarChooseGeneric.toolbarOverlayTitle.setText(conditionNode.getTitle());
        binding.terms.setText(AppResources.string.terms_of_service);
        binding.toolbarChooseGeneric.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.terms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TermsOfUseFragment termsOfUseFragment = new TermsOfUseFragment();
                // The terms dialog is shown through the activity's fragment manager, so it opens
                // on top of this dialog.
                termsOfUseFragment.newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE).show(getActivity().getSupportFragmentManager(), "terms");
            }
        });
        refreshContent();

        return conditionView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The node is serialized on every save so the onCreate branch above can rebuild it.
        super.onSaveInstanceState(outState);

        Gson gson = new Gson();
        outState.putString("conditionNode", gson.toJson(conditionNode));
    }
}
