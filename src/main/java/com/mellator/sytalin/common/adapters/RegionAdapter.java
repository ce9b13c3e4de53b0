/*
 * Shows a read-only list of regions, each with its flag bitmap and a display name. Rows follow the
 * insertion order of regionFlags. Its keys are copied into regionKeys once in the constructor, and
 * each position indexes that array. The name comes from regionNames, with the key itself as the
 * fallback.
 */
package com.mellator.sytalin.common.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemRegionBinding;

import java.util.LinkedHashMap;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.CustomViewHolder> {
    private final LinkedHashMap regionNames;
    private final LinkedHashMap regionFlags;
    private String[] regionKeys;

    public class CustomViewHolder extends RecyclerView.ViewHolder{
        private ListItemRegionBinding binding;

        public CustomViewHolder(ListItemRegionBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public RegionAdapter(LinkedHashMap<String, String> regionNames, LinkedHashMap<String, Bitmap> regionFlags) {
        this.regionNames = regionNames;
        this.regionFlags = regionFlags;
        this.regionKeys = regionFlags.keySet().toArray(new String[regionFlags.size()]);
    }

    public Bitmap getItem(int position) {
        return (Bitmap) regionFlags.get(regionKeys[position]);
    }

    @Override
    public int getItemCount() {
        return regionFlags.size();
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder,final int position) {
        // Holders are never reused, so a flag image hidden for one region cannot stay hidden on
        // another row; the bind code never sets it visible again.
        holder.setIsRecyclable(false);

        Bitmap flag = (Bitmap) regionFlags.get(regionKeys[position]);
        if(flag != null){
            holder.binding.countryImage.setImageBitmap(flag);
        }else{
            holder.binding.countryImage.setVisibility(android.view.View.GONE);
        }

        String region = regionKeys[position];
        // regionNames may be null or may lack the key; either way the key itself is shown, so a
        // key "FR" with no entry appears as "FR".
        String regionName = null;
        if(region != null){
            if(this.regionNames != null){
                regionName = (String) regionNames.get(region);
            }
        }

        if(regionName == null){
            regionName = regionKeys[position];
        }

        holder.binding.countryName.setText(regionName);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(ListItemRegionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
