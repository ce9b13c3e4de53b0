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
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;

import java.util.List;

/**
 * Display-only list of threat types with an icon and title from Utils. It has no click listener.
 */
public class ThreatTypesAdapter extends RecyclerView.Adapter<ThreatTypesAdapter.CustomViewHolder> {

    private final List<Sytalin.ThreatType> threatTypes;

    /**
     * Not static, so each holder keeps a reference to its adapter and can only be created from
     * within an instance.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.icon) ImageView icon;

        public CustomViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ThreatTypesAdapter(List<Sytalin.ThreatType> threatTypes){
        this.threatTypes = threatTypes;
    }

    public Sytalin.ThreatType getItem(int position){
        return threatTypes.get(position);
    }
    @Override
    public int getItemCount() {
        return threatTypes.size();
    }
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // Reads the item at the holder's current position rather than the position argument.
        Sytalin.ThreatType threatType=threatTypes.get(holder.getAdapterPosition());
            holder.icon.setImageResource(Utils.getThreatAssesmentIcon(threatType));
            holder.title.setText(Utils.getThreatTypeTitle(threatType));
    }
    @Override
    public ThreatTypesAdapter.CustomViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_threat_type, parent, false);
        return new ThreatTypesAdapter.CustomViewHolder(v);
    }

}
