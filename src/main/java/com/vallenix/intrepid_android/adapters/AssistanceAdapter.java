/*
 * Lists assistance entries as tappable rows showing a type description, a phone number and a fixed
 * call icon. Each bind reads the entry at the holder's current adapter position. A tap anywhere on
 * the row goes to the shared click listener with that position, and getItem maps the position back
 * to the entry.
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
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;

import java.util.List;

public class AssistanceAdapter extends RecyclerView.Adapter<AssistanceAdapter.CustomViewHolder> {

    private final List<AssistanceInformation> items;

    /**
     * Static, so one listener serves all AssistanceAdapter instances and each
     * setOnItemClickListener call replaces it.
     */
    private static OnItemClickListener itemClickListener;

    public AssistanceAdapter(List<AssistanceInformation> items) {
        this.items = items;
    }

    public AssistanceInformation getItem(int id) {
        return items.get(id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        AssistanceInformation item = items.get(holder.getAdapterPosition());
        // The title is not stored on the entry; it is derived from the entry's type through
        // Utils.getEmergencyNumberDescription.
        holder.title.setText(Utils.getEmergencyNumberDescription(item.getType()));
        holder.phoneNumber.setText(item.getPhoneNumber());
        // Every row gets the same call icon, whatever its type.
        holder.icon.setImageResource(R.drawable.icon_call_3x);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_assistance, parent, false);
        return new CustomViewHolder(itemView);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to the adapter that created
     * it.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.phoneNumber)
        TextView phoneNumber;

        @BindView(R.id.icon)
        ImageView icon;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Writes the static field, so this also changes the listener of other adapters.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
