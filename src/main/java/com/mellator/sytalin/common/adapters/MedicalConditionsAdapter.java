/*
 * Shows medical condition titles in a list that narrows by a case-insensitive substring match on
 * the title. The adapter keeps the caller's list as the displayed list, plus a snapshot copy.
 * filter empties the displayed list, refills it from the snapshot and asks RecyclerView to redraw.
 * Taps go to a listener shared by all instances, and taps less than a second apart are dropped.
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
import com.sytalin.sdk.MedicalConditionNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The medical conditions adapter which is setting up recycler after populating the list items.
 */

public class MedicalConditionsAdapter extends RecyclerView.Adapter<MedicalConditionsAdapter.ViewHolder> {
    /**
     * Static, so the last setOnItemClickListener call on any instance replaces it for all. It must
     * be set before a tap.
     */
    private static OnItemClickListener itemClickListener;
    /**
     * The caller's own list, which filter clears and refills in place.
     */
    private final List conditions;
    /**
     * Every condition from construction time, so a later filter can restore rows that an earlier
     * one removed.
     */
    private final ArrayList allConditions;
    /**
     * Time of the last tap on any row, from SystemClock.elapsedRealtime.
     */
    private long lastClickTime = 0;

    public MedicalConditionsAdapter(List<MedicalConditionNode> conditions) {
        this.conditions = conditions;

        allConditions = new ArrayList();
        allConditions.addAll(conditions);
    }

    /**
     * Empty text restores every condition. For example, "AST" becomes "ast" and keeps a title such
     * as "Asthma". A null txt fails before the list is touched. The catch does nothing, so after
     * an exception no redraw is requested.
     */
    public void filter(String txt) {

        try {
            String charText = txt.toLowerCase(Locale.getDefault());
            conditions.clear();
            if (charText.length() == 0) {
                conditions.addAll(allConditions);
            } else {
                for (Object entry : allConditions) {
                    if (((MedicalConditionNode) entry).getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        conditions.add(entry);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public MedicalConditionNode getItem(int position) {
        return (MedicalConditionNode) conditions.get(position);
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Uses the holder's current position, not the position parameter.
        final MedicalConditionNode item = (MedicalConditionNode) conditions.get(holder.getAdapterPosition());
        holder.binding.listItemTitle.setText(item.getTitle());

        // Each bind sets a fresh listener, replacing the one a recycled view held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = SystemClock.elapsedRealtime();
                // Taps must be more than 1000 ms apart to pass. lastClickTime moves on every tap,
                // dropped or not.
                if (currentClickTime - lastClickTime > 1000) {
                    // The position is read at tap time, so it matches the row's current place.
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
        // attachToParent is false because RecyclerView attaches the row.
        return new ViewHolder(ListItemMedicalCommonBinding.inflate(inflater, parent, false));
    }

    /**
     * The view holder of item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemMedicalCommonBinding binding;

        /**
         * Instantiates a new View holder.
         *
         * @param itemBinding the item binding
         */
        public ViewHolder(ListItemMedicalCommonBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }


}
