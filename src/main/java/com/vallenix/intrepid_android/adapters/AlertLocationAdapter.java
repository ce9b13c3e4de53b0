/*
 * Shows a list of locations as rows, each with a description label and a button, and reports
 * button taps to one click listener by adapter position. onBindViewHolder fills each recycled row
 * and moves its button depending on whether the label has text. The listener is set through
 * setOnItemClickListener and must be in place before any button is tapped.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.Location;

import java.util.List;

public class AlertLocationAdapter extends RecyclerView.Adapter<AlertLocationAdapter.ViewHolder> {

    private final List<Location> locations;

    /**
     * Static, so every AlertLocationAdapter instance shares one listener, and the latest
     * setOnItemClickListener call wins.
     */
    private static OnItemClickListener itemClickListener;

    public AlertLocationAdapter(List<Location> locations) {
        this.locations = locations;
    }

    public Location getItem(int id) {
        return locations.get(id);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Location currentItem = locations.get(holder.getAdapterPosition());
        holder.locationLabel.setText(currentItem.getDescription());
        holder.locationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows the row after moves.
                itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.locationBtn.getLayoutParams();
        // A recycled row may still carry the rule from its previous binding, so both alignment
        // rules are removed before one is set.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);

        // An empty label centres the button horizontally, while label text of one or more
        // characters pushes the button to the parent's end edge.
        layoutParams.addRule(holder.locationLabel.length() < 1 ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_END);

        holder.locationBtn.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_alertlocation, parent, false);
        return new ViewHolder(itemView);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alert_location_label)
        TextView locationLabel;

        @BindView(R.id.alert_location_btn)
        Button locationBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
