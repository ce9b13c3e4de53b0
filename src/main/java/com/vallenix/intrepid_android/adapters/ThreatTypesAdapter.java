/*
 * Holds the caller's list by reference and binds each CustomThreatType's icon bitmap and
 * description into a row inflated from list_item_threat_type. The row count and the item lookup
 * both read that list, so it must stay non-null, and any change to it shows only after the adapter
 * is notified.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.sytalin.sdk.CustomThreatType;

import java.util.List;

/**
 * Display-only list of threat types with the icon and description each type carries. It has no click listener.
 */
public class ThreatTypesAdapter extends RecyclerView.Adapter<ThreatTypesAdapter.CustomViewHolder> {

    private final List<CustomThreatType> threatTypes;

    /**
     * This is a non-static inner class, so each holder references its adapter. It is created from
     * onCreateViewHolder, which runs on an adapter instance.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.icon) ImageView icon;

        public CustomViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ThreatTypesAdapter(List<CustomThreatType> threatTypes){
        this.threatTypes = threatTypes;
    }

    public CustomThreatType getItem(int position){
        return threatTypes.get(position);
    }
    @Override
    public int getItemCount() {
        return threatTypes.size();
    }
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // Reads the item at the position argument passed for this bind.
        CustomThreatType threatType=threatTypes.get(position);
            // Both views are set on every bind, so a recycled row shows only its new item.
            holder.icon.setImageBitmap(threatType.getIcon());
            holder.title.setText(threatType.getDescription());
    }
    @Override
    public ThreatTypesAdapter.CustomViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's XML layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat_type, parent, false);
        return new ThreatTypesAdapter.CustomViewHolder(v);
    }

}
