/*
 * Lists assistance contacts, with each row showing a description, a phone number and the same
 * fixed call icon. Row taps send the tapped view and the current position to a listener held in a
 * static field, which is shared across all instances. getItem maps that position back to the
 * contact.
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
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.AssistanceInformation;

import java.util.List;

public class ServiceProviderAdapter extends RecyclerView.Adapter<ServiceProviderAdapter.CustomViewHolder> {

    private final List<AssistanceInformation> assistanceInfos;
    private static OnItemClickListener itemClickListener;

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter that
     * created it. Creating it from onCreateViewHolder works because that method runs on an adapter
     * instance.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.phoneNumber) TextView phoneNumber;
        @BindView(R.id.icon) ImageView icon;

        public CustomViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public ServiceProviderAdapter(List<AssistanceInformation> assistanceInfos){
        this.assistanceInfos = assistanceInfos;
    }

    public AssistanceInformation getItem(int position){
        return assistanceInfos.get(position);
    }
    @Override
    public int getItemCount() {
        return assistanceInfos.size();
    }
    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        AssistanceInformation assistanceInfo=assistanceInfos.get(holder.getAdapterPosition());
        holder.title.setText(assistanceInfo.getDescription());
        holder.phoneNumber.setText(assistanceInfo.getPhoneNumber());
            // Every row gets the same drawable, whatever the contact.
            holder.icon.setImageResource(R.drawable.icon_call_3x);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time. With no listener set, this throws
                    // NullPointerException.
                    itemClickListener.setOnItemClick(v,holder.getAdapterPosition());
                }
            });
    }
    @Override
    public ServiceProviderAdapter.CustomViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_serviceprovider, parent, false);
        return new ServiceProviderAdapter.CustomViewHolder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener=listener;
    }
}
