/*
 * Shows a list of distance unit strings, one bordered row each, and reports taps to one listener
 * shared by all instances. onCreateViewHolder inflates a row and ViewHolder binds its TextView.
 * onBindViewHolder then fills the row and attaches a click handler that drops any tap arriving
 * within one second of the previous tap on any row.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/*
 * This class is the RecyclerView adapter for the distance units
 */
public class DistanceUnitAdapter extends RecyclerView.Adapter<DistanceUnitAdapter.ViewHolder> {

    private final List<String> units;
    /**
     * Static, so setOnItemClickListener on any instance replaces the listener that every
     * DistanceUnitAdapter calls.
     */
    private static OnItemClickListener itemClickListener;
    private final Context context;
    // Use to prevent double tap on item
    private long lastClickTime = 0;

    public String getItem(int position){
        return units.get(position);
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the passed position; the list is
        // the caller's own, kept without copying.
        String unit = units.get(holder.getAdapterPosition());
        try{
            holder.UnitName.setText(unit);
            holder.itemView.setBackgroundResource(R.drawable.list_item_border);
            // Attach a clickListener to the item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long now = SystemClock.elapsedRealtime();
                    // Prevent double clicking
                    if (now - lastClickTime > 1000) {
                        itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                    }
                    lastClickTime = now;
                }
            });
        }catch (Exception e){}
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_distance_units, null);

        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_title) TextView UnitName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    // Constructor
    public DistanceUnitAdapter(ArrayList<String> units, Context context){
        this.units = units;
        this.context = context;
    }
}
