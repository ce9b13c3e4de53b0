/*
 * Shows a searchable list of MedicationNode titles in a RecyclerView and reports row taps to a
 * listener. The constructor copies the given list into allMedications. filter then rebuilds the
 * caller's list in place from that copy and redraws, so getItemCount, getItem and onBindViewHolder
 * all read the filtered list. Positions passed to the listener are indexes into that filtered list
 * and should be resolved with getItem.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicationNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicalMedicationsAdapter extends RecyclerView.Adapter<MedicalMedicationsAdapter.ViewHolder> {

    /**
     * Static, so one listener is shared by every instance of this adapter, and setting it on one
     * replaces it for all.
     */
    private static OnItemClickListener itemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View view) {
            super (view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * The caller's own list, kept by reference and rewritten by filter, so the caller sees the
     * filtered contents too.
     */
    private final List<MedicationNode> medications;
    /**
     * Unfiltered copy taken once in the constructor; items added to the caller's list later are
     * not in it.
     */
    private final ArrayList<MedicationNode> allMedications;

    public MedicalMedicationsAdapter(List<MedicationNode> medications) {
        this.medications = medications;
        allMedications = new ArrayList<>();
        allMedications.addAll(this.medications);
    }

    public void filter(String query) {
        try {
            // Matching is a case-insensitive substring test in the default locale: query "asp"
            // keeps the title "Aspirin" because "aspirin" contains "asp".
            query = query.toLowerCase(Locale.getDefault());
            medications.clear();
            // An empty query restores every item in its original order.
            if (query.length() == 0) {
                medications.addAll(allMedications);
            } else {
                for (MedicationNode medicationNode : allMedications) {
                    if (medicationNode.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                        medications.add(medicationNode);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public MedicationNode getItem(int position) {
        return medications.get(position);
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    @Override
    public void onBindViewHolder(MedicalMedicationsAdapter.ViewHolder holder, int position) {

        MedicationNode medication = medications.get(holder.getAdapterPosition());

        String title = medication.getTitle();

        holder.title.setText(title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time, so a row that moved after filtering reports
                // its current index.
                itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public MedicalMedicationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing the parent with attachToRoot false lets the item's root layout attributes be
        // resolved against the RecyclerView while leaving attachment to it.
        View medicalView = inflater.inflate(R.layout.list_item_medical, parent, false);

        return new ViewHolder(medicalView);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
