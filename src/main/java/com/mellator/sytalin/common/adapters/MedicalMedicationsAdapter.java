/*
 * Shows medication titles in a list narrowed by a case-insensitive substring match on the title.
 * The adapter keeps the caller's list for display and a snapshot copy that filter rebuilds from. A
 * redraw follows each successful filter. Taps reach a static listener, and taps under a second
 * apart are dropped.
 */
package com.mellator.sytalin.common.adapters;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemMedicalCommonBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.MedicationNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MedicalMedicationsAdapter extends RecyclerView.Adapter<MedicalMedicationsAdapter.ViewHolder> {
    /**
     * Static, so all instances share the listener, and the latest setter call wins. It must be set
     * before a tap.
     */
    private static OnItemClickListener itemClickListener;
    /**
     * The caller's list itself, cleared and refilled by filter.
     */
    private final List medications;
    /**
     * Copy of every medication taken at construction, so filtering can bring rows back.
     */
    private final ArrayList allMedications;
    private long lastClickTime = 0;


    public MedicalMedicationsAdapter(List<MedicationNode> medications) {
        this.medications = medications;

        allMedications = new ArrayList();
        allMedications.addAll(medications);
    }

    /**
     * Empty text shows every medication again, and "IBU" matches a title containing "ibu". An
     * exception, such as from a null txt, is swallowed without a redraw.
     */
    public void filter(String txt) {

        try {
            String charText = txt.toLowerCase(Locale.getDefault());
            medications.clear();
            if (charText.length() == 0) {
                medications.addAll(allMedications);
            } else {
                for (Object entry : allMedications) {
                    if (((MedicationNode) entry).getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        medications.add(entry);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public MedicationNode getItem(int position) {
        return (MedicationNode) medications.get(position);
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Uses the holder's current adapter position instead of the position parameter.
        final MedicationNode item = (MedicationNode) medications.get(holder.getAdapterPosition());
        holder.binding.listItemTitle.setText(item.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = SystemClock.elapsedRealtime();
                // Passes only when more than 1000 ms have gone by since the last tap.
                // lastClickTime is updated either way.
                if (currentClickTime - lastClickTime > 1000) {
                    // The position is read when tapped, so it matches the row's place at that
                    // moment.
                    itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                }
                lastClickTime = currentClickTime;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        return new ViewHolder(ListItemMedicalCommonBinding.inflate(inflater, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemMedicalCommonBinding binding;

        public ViewHolder(ListItemMedicalCommonBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
