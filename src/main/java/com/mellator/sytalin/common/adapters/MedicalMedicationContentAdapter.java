/*
 * Lists MedicationNode sections, each with its title as plain text and its HTML content in a
 * WebView. The list passed to the constructor is shown unchanged, with no filter and no tap
 * handling.
 */
package com.mellator.sytalin.common.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemContentnodeBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.MedicationNode;

import java.util.List;

public class MedicalMedicationContentAdapter extends RecyclerView.Adapter<MedicalMedicationContentAdapter.ViewHolder> {
    /**
     * Raw list, so reads go through getNode, which casts.
     */
    private final List nodes;

    public MedicalMedicationContentAdapter(List<MedicationNode> nodes) {
        this.nodes = nodes;
    }

    /**
     * Does the single cast from the raw list to MedicationNode.
     */
    private MedicationNode getNode(int position) {
        return (MedicationNode) nodes.get(position);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Uses the holder's current position. The extra cast repeats getNode's.
        MedicationNode item = (MedicationNode) getNode(holder.getAdapterPosition());

        holder.binding.twTitleCn.setText(item.getTitle());
        // Only the content is rendered as HTML; the title above it is set as plain text.
        Utils.setWebViewHtml(item.getContent(), holder.binding.wvContentCn);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row.
        return new ViewHolder(ListItemContentnodeBinding.inflate(inflater, parent, false));
    }

    /**
     * Keeps the generated binding for the title and WebView of a row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemContentnodeBinding binding;

        public ViewHolder(ListItemContentnodeBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
