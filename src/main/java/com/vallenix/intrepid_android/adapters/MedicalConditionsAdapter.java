/*
 * Lists medical conditions by title and narrows them by a text query. The constructor keeps the
 * passed list as the shown list and copies it into allMedicalList. filter empties the shown list,
 * refills it from that copy and notifies the RecyclerView. Each row shows a title, and a tap sends
 * the row's current position to the listener shared by every instance.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicalConditionNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicalConditionsAdapter extends RecyclerView.Adapter<MedicalConditionsAdapter.ViewHolder> {

    private final List<MedicalConditionNode> medicalList;
    /**
     * Snapshot taken once, so items the caller adds to the passed list later are dropped by the
     * next filter call.
     */
    private final ArrayList<MedicalConditionNode> allMedicalList;
    /**
     * Static, so setting it on one adapter sets it for all.
     */
    private static OnItemClickListener itemClickListener;

    public MedicalConditionNode getItem(int position) {
        return medicalList.get(position);
    }

    @Override
    public int getItemCount() {
        return medicalList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MedicalConditionNode medical = medicalList.get(holder.getAdapterPosition());
        holder.title.setText(medical.getTitle());

        // Add a onClickListener
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position at tap time, which can differ from the bind-time position
                // after the list changes.
                itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_medical, parent, false);

        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // Constructor
    public MedicalConditionsAdapter(List<MedicalConditionNode> medicalList) {
        this.medicalList = medicalList;
        allMedicalList = new ArrayList<>();

        allMedicalList.addAll(this.medicalList);
    }

    // Perform a filter on the Medical list
    public void filter(String charText) {
        try {
            // Case-insensitive in the default locale; a null query throws here before the list is
            // cleared, and the exception is swallowed, so nothing changes.
            charText = charText.toLowerCase(Locale.getDefault());
            medicalList.clear();
            if (charText.length() == 0) {
                medicalList.addAll(allMedicalList);
            } else {
                for (MedicalConditionNode medical : allMedicalList) {
                    // Substring match: the query 'ast' keeps a title such as Asthma, while an
                    // empty query restores every item in snapshot order.
                    if (medical.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        medicalList.add(medical);
                    }
                }
            }

            notifyDataSetChanged();
        } catch (Exception e) {}
    }
}
