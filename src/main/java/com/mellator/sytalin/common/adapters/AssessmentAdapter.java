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
import com.mellator.sytalin.common.databinding.ListItemAssessmentBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.RiskAssessment;
import com.sytalin.sdk.RiskLevel;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row shows a threat category with a bar of risk level segments and a description that
 * expands on tap.
 */
public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.CustomViewHolder> {
    private List assessments;
    private RiskLevel[] riskLevels;
    private int displayWidth;
    /**
     * A new list is made for each bound row and handed to that row's bar adapter.
     */
    private List levelItems = new ArrayList();
    private Context context;
    private RiskLevelBarAdapter levelBarAdapter;
    /**
     * Static, so the listener set last on any AssessmentAdapter instance serves all instances.
     */
    private static OnItemClickListener itemClickListener;

    public AssessmentAdapter(Context context, List<RiskAssessment.Assessment> items, RiskLevel[] riskLevels, int displayWidth) {
        this.context = context;
        this.assessments = items;
        this.riskLevels = riskLevels;
        this.displayWidth = displayWidth;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemAssessmentBinding binding;

        public CustomViewHolder(ListItemAssessmentBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public RiskAssessment.Assessment getItem(int index) {
        return (RiskAssessment.Assessment) assessments.get(index);
    }

    @Override
    public int getItemCount() {
        return assessments.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        final RiskAssessment.Assessment assessment = (RiskAssessment.Assessment) assessments.get(position);

        // Each row gets its own list, so the bar holds exactly riskLevels.length entries for this
        // assessment.
        levelItems = new ArrayList();

        // Set horizontal layout manager for threat assessment line
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.binding.recyclerViewRisklevelLine.setLayoutManager(layoutManager);
        holder.binding.recyclerViewRisklevelLine.setItemAnimator(null);
        // Each row gets its own bar adapter backed by this row's list.
        levelBarAdapter = new RiskLevelBarAdapter(context, levelItems, displayWidth);
        holder.binding.recyclerViewRisklevelLine.setAdapter(levelBarAdapter);

        int colorGrey = Color.parseColor("#E1E2E1");
        RiskLevel emptyLevel = new RiskLevel("", "", "", 0, new ColorDrawable(colorGrey));

        // Use if statement to prevent null pointer exception
        if (assessment.getRiskLevel() != null && riskLevels != null) {
            for (int index = 0; index < riskLevels.length; index++) {
                // Levels up to the assessment's value are coloured and higher ones get the grey
                // placeholder. For example, levels valued 1 to 5 and an assessment of 3 give three
                // coloured segments and two grey ones.
                if (riskLevels[index].getValue() <= assessment.getRiskLevel().getValue()) {
                    levelItems.add(riskLevels[index]);
                } else {
                    levelItems.add(emptyLevel);
                }
            }
        }

        // Without this call the bar would keep showing the entries from the previous bind.
        levelBarAdapter.notifyDataSetChanged();

        // Set the no icon as threat category icon background
        holder.binding.iwRiskcategoryIconBackground.setImageResource(AppResources.drawable.region_detail_threat_type_no);
        // Set the risk category icon background color depend on its risk level color
        if (assessment.getRiskLevel() != null) {
            holder.binding.iwRiskcategoryIconBackground.setColorFilter(assessment.getRiskLevel().getColor().getColor());
        } else {
            holder.binding.iwRiskcategoryIconBackground.clearColorFilter();
        }

        // Check if threat type icon should be displayed on UI or not
        if (context.getResources().getInteger(AppResources.integer.show_region_threattype_icon) == 1) {
            // Set the risk category icon to image view
            holder.binding.iwRiskcategoryIcon.setImageBitmap(assessment.getRiskCategory().getIcon());
        }

        // Set risk category name to UI
        holder.binding.riskcategory.setText(assessment.getRiskCategory().getName());

        // Set risk category description to UI
        Utils.setHtml(assessment.getDescription(), holder.binding.riskcategoryText);
        // Shown as the level name, a space, then the generic_risk string.
        if (assessment.getRiskLevel() != null) {
            String riskLevelWithRisk = assessment.getRiskLevel().getName() + " " + context.getResources().getString(AppResources.string.generic_risk);
            holder.binding.risklevel.setText(riskLevelWithRisk);
        } else {
            holder.binding.risklevel.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the bind-time position and is called on every tap, whether the
                // tap expands or collapses the row.
                itemClickListener.setOnItemClick(view, position);

                // The description expands only when it is hidden and has text. Any other state
                // collapses it.
                if (holder.binding.riskcategoryText.getVisibility() == View.GONE && holder.binding.riskcategoryText.getText().length() > 0) {
                    holder.binding.riskcategoryText.setVisibility(View.VISIBLE);

                    // Analytics
                    JSONObject analyticsObject = new JSONObject();
                    String threattype = assessment.getRiskCategory().getName();

                    // If put() fails, the event is still sent, with an empty object.
                    try {
                        analyticsObject.put("threattype", threattype);
                    } catch (JSONException | IllegalArgumentException ignore) {
                    }

                    // Analytics are recorded only when the description opens, never when it
                    // closes.
                    Sytalin.addAnalytics(context.getApplicationContext(), "country.threatassessmentdetails.open", analyticsObject);
                } else {
                    holder.binding.riskcategoryText.setVisibility(View.GONE);
                }
            }
        });
    }

    // ViewHolder is the custom view
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(ListItemAssessmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
