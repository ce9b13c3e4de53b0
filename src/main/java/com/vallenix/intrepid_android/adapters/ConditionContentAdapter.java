/*
 * Renders medical condition nodes as rows with a title, HTML-formatted content and an icon chosen
 * from the node's key. The adapter keeps a reference to the caller's list rather than its own
 * list, and has no click handling.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.MedicalConditionNode;

import java.util.List;

public class ConditionContentAdapter extends RecyclerView.Adapter<ConditionContentAdapter.ViewHolder> {

    /**
     * One tag handler instance is reused for the HTML of every row this adapter binds.
     */
    private Utils.UlTagHandler tagHandler = new Utils.UlTagHandler();
    private final List<MedicalConditionNode> nodes;

    public ConditionContentAdapter(List<MedicalConditionNode> nodes) {
        this.nodes = nodes;
    }

    private MedicalConditionNode getNode(int i) {
        return nodes.get(i);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Reads the node at the holder's current adapter position rather than at the position
        // argument.
        MedicalConditionNode node = getNode(viewHolder.getAdapterPosition());
        viewHolder.tw_title.setText(node.getTitle());
        // Content is treated as HTML and rendered into the TextView by Utils.setHtml with the
        // shared tag handler.
        Utils.setHtml(node.getContent(), viewHolder.tw_content, tagHandler);
        // Utils.mapConditionNodeKeyToImage maps the node key to a drawable resource.
        viewHolder.icon.setImageResource(Utils.mapConditionNodeKeyToImage(node.getKey()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_condition, null);
        return new ViewHolder(itemView);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tw_title_cn)
        TextView tw_title;

        @BindView(R.id.tw_content_cn)
        TextView tw_content;

        @BindView(R.id.iw_icon_cn)
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
