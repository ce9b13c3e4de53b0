/*
 * Shows regions of interest, held as JSON objects, as rows with a title and a flag bitmap decoded
 * by Utils.getBitmapFromString, plus a delete icon that is visible only in edit mode. The list
 * passed to the constructor is kept by reference, so removeItem changes the caller's list too.
 * Delete taps go to a listener in a static field shared by every instance, which receives the
 * tapped view and the row position.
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
import com.vallenix.intrepid_android.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class RegionOfInterestAdapter extends RecyclerView.Adapter<RegionOfInterestAdapter.ViewHolder> {

    private final List<JSONObject> regions;
    private final LinkedHashMap<String, String> titleOverrides;
    /**
     * Read only in onBindViewHolder. editMode does not notify, so rows already on screen keep
     * their icon state until they are bound again.
     */
    private boolean editing = false;
    private static OnItemClickListener itemClickListener;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_title) TextView countryName;
        @BindView(R.id.list_item_image) ImageView countryImage;
        @BindView(R.id.list_item_delete) ImageView list_item_delete;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void editMode(boolean editing) {
        this.editing = editing;
    }
    public RegionOfInterestAdapter(ArrayList<JSONObject> regions,
                                   LinkedHashMap<String,String> titleOverrides){
        this.regions=regions;
        this.titleOverrides = titleOverrides;
    }
    public JSONObject getItem(int position){
        return regions.get(position);
    }
    @Override
    public int getItemCount() {
        return regions.size();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JSONObject region=regions.get(holder.getAdapterPosition());
        try {
            // Overrides are keyed by the raw title, and with no entry get returns null so the raw
            // title is shown. A missing "title" or "flag" key throws JSONException, which the
            // empty catch discards, leaving the row partly set.
            String regionName=titleOverrides.get(region.getString("title"));
            if(regionName==null)regionName=region.getString("title");
            holder.countryName.setText(regionName);
            holder.countryImage.setImageBitmap(Utils.getBitmapFromString(region.getString("flag")));
            holder.list_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after earlier rows are
                    // removed. A tap before any listener is set throws NullPointerException.
                    itemClickListener.setOnItemClick(v, holder.getAdapterPosition());
                }
            });

        }catch (Exception e){ }

        // This sits outside the try, so icon visibility follows the edit flag even when the bind
        // fails part-way.
        holder.list_item_delete.setVisibility(editing ? View.VISIBLE: View.GONE);
    }
    @Override
    public RegionOfInterestAdapter.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_regionofinterest, null);
        return new RegionOfInterestAdapter.ViewHolder(v);
    }
    public void removeItem(int position) {
        regions.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener=listener;
    }
}
