/*
 * Lists profile custom fields, each given as a JSONObject whose first key is the field title and
 * whose value holds a "value" and a "type" string. Only fields of type "text" get a visible row. A
 * filled value is shown under the title, and an empty one shows an add prompt instead. Tapping the
 * row reports its current position to the listener, and taps less than 1000 ms apart are dropped.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemProfilecustomfieldsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCustomFieldsAdapter extends RecyclerView.Adapter<ProfileCustomFieldsAdapter.ViewHolder> {
    private final List items;
    private Context context;
    private static OnItemClickListener onItemClickListener;
    /**
     * Shared by every row and updated on each tap, even a dropped one.
     */
    private long lastClickTime = 0;

    public ProfileCustomFieldsAdapter(List<JSONObject> stations, Context context) {
        this.items = stations;
        this.context = context;
    }

    public JSONObject getItem(int position) {
        return (JSONObject) this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemProfilecustomfieldsBinding binding;

        public ViewHolder(ListItemProfilecustomfieldsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        // Reads by the holder's adapter position rather than by the position argument.
        JSONObject item = (JSONObject) items.get(holder.getAdapterPosition());

        // The item must hold at least one key; whichever key the iterator returns first becomes
        // the title.
        String headerTitle = item.keys().next();
        holder.binding.myCustomfieldTop.setText(headerTitle);

        String fieldValue = "";
        String fieldType = "";
        // If either lookup throws, value and type stay empty strings, so the type test below fails
        // and the row is hidden.
        try {
            JSONObject headerObject = item.getJSONObject(headerTitle);
            fieldValue = headerObject.getString("value");
            fieldType = headerObject.getString("type");
        }catch (JSONException e){
            Log.e("PCustomFieldsAdapt", e.getMessage()+"\n"+ Log.getStackTraceString(e));
        }

        if(fieldType.equals("text")){
            holder.binding.customfieldSection.setVisibility(android.view.View.VISIBLE);
            // A value of only whitespace counts as empty and shows the add prompt; a filled value
            // is shown trimmed.
            if(fieldValue.trim().length()>0){
                holder.binding.myCustomfield.setVisibility(android.view.View.VISIBLE);
                holder.binding.myCustomfieldText.setText(fieldValue.trim());
                holder.binding.myCustomfieldTopAdd.setVisibility(android.view.View.GONE);
            }else{
                holder.binding.myCustomfield.setVisibility(android.view.View.GONE);
                holder.binding.myCustomfieldTopAdd.setVisibility(android.view.View.VISIBLE);
            }

            holder.binding.customfieldSection.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    long clicktime = SystemClock.elapsedRealtime();
                    if(clicktime-lastClickTime>1000){
                        // The position is read at tap time, so it reflects inserts or removals
                        // made after binding.
                        onItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
                    }
                    lastClickTime = clicktime;
                }
            });
        }else{
            holder.binding.customfieldSection.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemProfilecustomfieldsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
