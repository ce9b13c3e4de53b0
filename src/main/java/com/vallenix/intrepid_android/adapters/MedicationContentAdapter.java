/*
 * Renders each MedicationNode as a row with its title, HTML content and a key-based icon, in the
 * order of the given list. The list is kept by reference and never filtered here, so changes to it
 * need a notify call from the caller before they appear.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.MedicationNode;

import java.util.List;

public class MedicationContentAdapter extends RecyclerView.Adapter<MedicationContentAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tw_title_cn)
        TextView tw_title;

        @BindView(R.id.tw_content_cn)
        TextView tw_content;

        @BindView(R.id.iw_icon_cn)
        ImageView icon;

        public ViewHolder(View view) {

            super (view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One handler instance is reused for every row's HTML rendering.
     */
    private Utils.UlTagHandler tagHandler = new Utils.UlTagHandler();

    private final List<MedicationNode> nodes;

    public MedicationContentAdapter(List<MedicationNode> nodes) {
        this.nodes = nodes;
    }

    private MedicationNode getNode(int position) {
        return nodes.get(position);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(MedicationContentAdapter.ViewHolder holder, int position) {

        MedicationNode node = getNode(holder.getAdapterPosition());
        holder.tw_title.setText(node.getTitle());
        // The content is parsed as HTML into tw_content; the LinkMovementMethod set next makes
        // link spans in that text respond to taps.
        Utils.setHtml(node.getContent(), holder.tw_content, tagHandler);
        holder.tw_content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.icon.setImageResource(Utils.mapMedNodeKeyToImage(node.getKey()));
        // Logs the node key under the "Sytalin" tag on every bind.
        Log.d("Sytalin", node.getKey());
    }

    @Override
    public MedicationContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent, so the root layout attributes of list_item_condition are not
        // applied as layout params.
        View contentView = inflater.inflate(R.layout.list_item_condition, null);

        return new ViewHolder(contentView);
    }
}
