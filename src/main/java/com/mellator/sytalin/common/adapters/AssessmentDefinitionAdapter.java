/*
 * Shows risk-level definitions as rows. Each row has a bar of level segments, a tinted icon, the
 * level name and a description that opens and closes on tap. Each bind builds a horizontal
 * RecyclerView with a new RiskLevelBarAdapter fed by a new list, fills that list from riskLevels
 * against the row's level, and then notifies it. setRiskLevels and setDisplayWidthEachRiskLevel
 * only change fields read at bind time, so rows already on screen keep their old bar until they
 * are bound again.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAssessmentDefinitionBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.RiskAssessment;
import com.sytalin.sdk.RiskLevel;

import java.util.ArrayList;
import java.util.List;

public class AssessmentDefinitionAdapter extends RecyclerView.Adapter<AssessmentDefinitionAdapter.CustomViewHolder> {
    private List definitions;
    private RiskLevel[] riskLevels;
    /**
     * Passed to each new RiskLevelBarAdapter at bind time.
     */
    private int displayWidth;
    private List levelItems = new ArrayList();
    private Context context;
    private RiskLevelBarAdapter levelBarAdapter;
    /**
     * Static: the listener set last on any AssessmentDefinitionAdapter is the one every instance
     * calls.
     */
    private static OnItemClickListener itemClickListener;

    public AssessmentDefinitionAdapter(Context context, List<RiskAssessment.AssessmentDefinition> items, RiskLevel[] riskLevels, int displayWidth) {
        this.context = context;
        this.definitions = items;
        this.riskLevels = riskLevels;
        this.displayWidth = displayWidth;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemAssessmentDefinitionBinding binding;

        public CustomViewHolder(ListItemAssessmentDefinitionBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public RiskAssessment.AssessmentDefinition getItem(int index) {
        return (RiskAssessment.AssessmentDefinition) definitions.get(index);
    }

    @Override
    public int getItemCount() {
        return definitions.size();
    }

    public void setDisplayWidthEachRiskLevel(int width) {
        this.displayWidth = width;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Rows take the new array only when they are bound again.
     */
    public void setRiskLevels(RiskLevel[] riskLevels) {
        this.riskLevels = riskLevels;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final RiskAssessment.AssessmentDefinition assessmentDefinition = (RiskAssessment.AssessmentDefinition) definitions.get(position);
        // A new bar adapter is built on every bind around a new levelItems list. Filling that
        // list afterwards therefore still reaches it.
        levelItems = new ArrayList();
        levelBarAdapter = new RiskLevelBarAdapter(context, levelItems, displayWidth);

        // Set horizontal layout manager for threat assessment line
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.binding.recyclerViewRisklevelLine.setLayoutManager(layoutManager);
        holder.binding.recyclerViewRisklevelLine.setItemAnimator(null);
        holder.binding.recyclerViewRisklevelLine.setAdapter(levelBarAdapter);

        int colorGrey = Color.parseColor("#E1E2E1");
        // A grey placeholder for levels above the row's level; one instance fills every such slot
        // in the row.
        RiskLevel emptyLevel = new RiskLevel("", "", "", 0, new ColorDrawable(colorGrey));

        // Without a row level or a riskLevels array, the list stays empty and the bar shows
        // nothing.
        if (assessmentDefinition.getRiskLevel() != null && riskLevels != null) {
            for (int index = 0; index < riskLevels.length; index++) {
                // Levels valued 1 to 5 with a row level of 3 give three real segments, then two
                // grey ones, so the bar here gets exactly riskLevels.length slots in array order.
                if (riskLevels[index].getValue() <= assessmentDefinition.getRiskLevel().getValue()) {
                    levelItems.add(riskLevels[index]);
                } else {
                    levelItems.add(emptyLevel);
                }
            }
        }

        levelBarAdapter.notifyDataSetChanged();

        // Set the no icon as threat category icon background
        holder.binding.iwRisklevelIconBackground.setImageResource(AppResources.drawable.region_detail_threat_type_no);
        // Set the risk category icon background color depend on its risk level color
        if (assessmentDefinition.getRiskLevel() != null) {
            // getColor on the level's ColorDrawable gives the int colour used as the tint.
            holder.binding.iwRisklevelIconBackground.setColorFilter(assessmentDefinition.getRiskLevel().getColor().getColor());
        } else {
            // Clearing matters for recycled views that were tinted by an earlier row.
            holder.binding.iwRisklevelIconBackground.clearColorFilter();
        }
        // Set risk category description to UI
        Utils.setHtml(assessmentDefinition.getDescription(), holder.binding.riskdefinitonText);
        // A missing level leaves the name blank instead of calling getName on null.
        String riskLevelName = assessmentDefinition.getRiskLevel() != null ? assessmentDefinition.getRiskLevel().getName() : "";
        holder.binding.risklevel.setText(riskLevelName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind, not read again at tap time; the listener
                // runs before the description toggles.
                itemClickListener.setOnItemClick(view, position);

                // Opens only when the description has text, so an empty one stays hidden; any
                // other tap closes it.
                if (holder.binding.riskdefinitonText.getVisibility() == View.GONE && holder.binding.riskdefinitonText.getText().length() > 0) {
                    holder.binding.riskdefinitonText.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.riskdefinitonText.setVisibility(View.GONE);
                }
            }
        });
    }

    // ViewHolder is the custom view
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself.
        return new CustomViewHolder(ListItemAssessmentDefinitionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
