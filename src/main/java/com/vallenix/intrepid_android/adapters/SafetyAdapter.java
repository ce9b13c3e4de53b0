/*
 * Binds RiskAssessment.Assessment entries into threat rows. The list passed to the constructor is
 * kept by reference, so later changes to it show only after the adapter is notified. Row taps go
 * to a listener in a static field shared by every instance, and that listener receives the
 * position at tap time, which getItem maps back to the assessment.
 */
package com.vallenix.intrepid_android.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.RiskAssessment;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per risk assessment. The title and icon come from its risk category, the risk text and
 * colour strip from its risk level.
 */
public class SafetyAdapter extends RecyclerView.Adapter<SafetyAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with its argument, so a null argument leaves the
     * field null and getItemCount throws.
     */
    private List<RiskAssessment.Assessment> threatAssessments = new ArrayList<>();
    private static OnItemClickListener itemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.threat_indicator)
        TextView threat_indicator;

        @BindView(R.id.threat_title)
        TextView threat_title;

        @BindView(R.id.threat_risk)
        TextView threat_risk;

        @BindView(R.id.safety_icon)
        ImageView safety_icon;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public SafetyAdapter(List<RiskAssessment.Assessment> threatAssessments) {
        this.threatAssessments = threatAssessments;
    }

    public RiskAssessment.Assessment getItem(int position){
        return threatAssessments.get(position);
    }

    @Override
    public int getItemCount() {
        return threatAssessments.size();
    }

    @Override
    public void onBindViewHolder(final SafetyAdapter.ViewHolder holder,final int position) {

        // Title, risk text, strip and icon are all set on every bind, so once a bind completes a
        // recycled row keeps nothing from its previous item.
        RiskAssessment.Assessment threatAssessment = threatAssessments.get(holder.getAdapterPosition());
            holder.threat_title.setText(threatAssessment.getRiskCategory().getName());
            holder.threat_risk.setText(threatAssessment.getRiskLevel().getName());
            // A risk level without a colour throws here, which stops the rest of this bind.
            holder.threat_indicator.setBackgroundColor(threatAssessment.getRiskLevel().getColor().getColor());
            holder.safety_icon.setImageBitmap(threatAssessment.getRiskCategory().getIcon());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no listener set throws NullPointerException.
                    itemClickListener.setOnItemClick(v,holder.getAdapterPosition());
                }
            });
        }

    @Override
    public SafetyAdapter.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's XML layout params apply and
        // RecyclerView adds the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat, parent, false);
        return new SafetyAdapter.ViewHolder(v);
    }

    /**
     * This is a static assignment, so the last call on any SafetyAdapter replaces the listener for
     * all of them.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener=listener;
    }

}
