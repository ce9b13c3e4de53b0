/*
 * Lists subscriptions, with each row showing the subscription's description, its data text and a
 * coloured strip. The strip colour is the string Utils.mapColorIndicator returns for the row
 * position, parsed by Color.parseColor. Row taps go to a listener held in a static field, so all
 * instances share whichever listener was set last, and getItem maps the tapped position back to
 * the subscription.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.SubscriptionMetaData;

import java.util.List;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ViewHolder> {

    private final List<SubscriptionMetaData> subscriptions;
    private Context context;
    private static OnItemClickListener itemClickListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.link)
        TextView link;

        @BindView(R.id.color_indicator)
        TextView color_indicator;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ResourcesAdapter(List<SubscriptionMetaData> subscriptions, Context context){
        this.subscriptions = subscriptions;
        this.context=context;
    }

    public SubscriptionMetaData getItem(int position){
        return subscriptions.get(position);
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SubscriptionMetaData subscription = subscriptions.get(holder.getAdapterPosition());
            holder.title.setText(subscription.getDescription());
            holder.link.setText(subscription.getData());
            // The colour is keyed on the position argument, while the data is read through
            // getAdapterPosition. Color.parseColor throws IllegalArgumentException if the returned
            // string is not a colour it can parse.
            holder.color_indicator.setBackgroundColor(Color.parseColor(Utils.mapColorIndicator(position)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind. With no listener
                    // set, the tap throws NullPointerException.
                    itemClickListener.setOnItemClick(v, holder.getAdapterPosition());
                }
            });
        }

    @Override
    public ResourcesAdapter.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the row's XML layout params apply,
        // while RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_resourcesadapter, parent, false);
        return new ResourcesAdapter.ViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener=listener;
    }
}
