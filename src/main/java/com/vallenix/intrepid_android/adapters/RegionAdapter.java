/*
 * Lists BasicInformation regions with translated names and flags, filterable by substring, with
 * one optional selected region pinned to the top and highlighted. The constructor separates the
 * region whose raw description equals selectedDescription and sorts the rest by display name. It
 * then builds visibleRegions as the selected entry followed by the sorted ones, and allRegions
 * keeps that full order for filter. Display names come from translations, keyed by raw
 * description, falling back to the raw description. A click reports the row's position in the
 * visible map, which getItem turns back into a region.
 */
package com.vallenix.intrepid_android.adapters;

import android.content.Context;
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
import com.sytalin.sdk.BasicInformation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_title)
        TextView countryName;

        @BindView(R.id.list_item_image)
        ImageView countryImage;

        @BindView(R.id.list_item_image_r)
        ImageView countryIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static, so one listener is shared by every RegionAdapter, and the latest
     * setOnItemClickListener call wins.
     */
    private static OnItemClickListener itemClickListener;

    /**
     * Raw, untranslated description of the region to highlight; null means no row is pinned or
     * highlighted.
     */
    private String selectedDescription = null;
    private final Context context;
    private final LinkedHashMap<String, BasicInformation> allRegions = new LinkedHashMap<>();
    private final LinkedHashMap<String, BasicInformation> visibleRegions = new LinkedHashMap<>();
    /**
     * Maps a raw region description to its display name; a missing entry means the raw description
     * is shown instead.
     */
    private final LinkedHashMap<String, String> translations;

    public RegionAdapter(ArrayList<BasicInformation> regions, LinkedHashMap<String, String> translations, Context context, String selectedDescription) {
        this.translations = translations;
        this.context = context;
        this.selectedDescription = selectedDescription;
        BasicInformation selectedRegion = null;
        LinkedHashMap<String, BasicInformation> toFilter = new LinkedHashMap<>();
        for (BasicInformation basicInformation : regions) {
            // The comparison uses the raw description, not the translation. If several regions
            // match, the last one becomes the pinned region and the earlier matches are left out
            // of the list.
            if (selectedDescription != null && selectedDescription.equals(basicInformation.getDescription())) {
                selectedRegion = basicInformation;
            } else {
                String description = translations.get(basicInformation.getDescription());
                if (description == null) {
                    description = basicInformation.getDescription();
                }
                // Regions with the same display name share one key, so the later region replaces
                // the earlier.
                toFilter.put(description, basicInformation);
            }
        }

        TreeMap<String, BasicInformation> orderedMap = new TreeMap<>(toFilter);

        // The selected entry is inserted first so that it leads the LinkedHashMap's iteration
        // order. Example: selected "Spain" with regions "Austria" and "Spain" gives the order
        // Spain, Austria.
        if (selectedRegion != null) {
            String description = translations.get(selectedRegion.getDescription());
            if (description != null) {
                visibleRegions.put(description, selectedRegion);
            } else {
                visibleRegions.put(selectedRegion.getDescription(), selectedRegion);
            }

        }

        // If a sorted entry has the same display name as the selected one, put keeps the key's
        // first position but replaces its value with that entry.
        visibleRegions.putAll(orderedMap);

        allRegions.putAll(visibleRegions);
    }

    public void filter(String query) {

        try {
            query = query.toLowerCase(Locale.getDefault());
            visibleRegions.clear();
            if (query.length() == 0) {
                visibleRegions.putAll(allRegions);
            } else {
                // Iterates allRegions in stored order, so a matching selected region stays first
                // in the filtered list.
                for (Map.Entry<String, BasicInformation> entry : allRegions.entrySet()) {
                    String title = entry.getKey();
                    if (title.toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleRegions.put(title, entry.getValue());
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return visibleRegions.size();
    }

    public BasicInformation getItem(int position) {
        // The position indexes the keys of visibleRegions in iteration order; a value outside
        // 0..getItemCount()-1 throws ArrayIndexOutOfBoundsException.
        String orderedKeys[] = visibleRegions.keySet().toArray(new String[visibleRegions.size()]);
        String key = orderedKeys[position];
        return visibleRegions.get(key);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int pos) {

        String orderedKeys[] = visibleRegions.keySet().toArray(new String[visibleRegions.size()]);
        String key = orderedKeys[pos];
        BasicInformation basicInformation = visibleRegions.get(key);

        try {
            // The selected row is recognised by raw description, not by position, so it keeps its
            // icon and header background when filtering moves it.
            if (selectedDescription != null && selectedDescription.equals(basicInformation.getDescription())) {

                viewHolder.countryIcon.setVisibility(View.VISIBLE);
                String description = translations.get(basicInformation.getDescription());
                if (description == null) {
                    description = basicInformation.getDescription();
                }
                viewHolder.countryName.setText(description);
                // Both branches set visibility and background explicitly because holders are
                // recycled; otherwise a row reused from the selected one would keep its icon and
                // header color.
                viewHolder.itemView.setBackgroundResource(R.color.list_header_bg);
            } else {
                viewHolder.countryIcon.setVisibility(View.GONE);
                String description = translations.get(basicInformation.getDescription());
                if (description == null) {
                    description = basicInformation.getDescription();
                }
                viewHolder.countryName.setText(description);
                viewHolder.itemView.setBackgroundResource(R.drawable.list_item_border);
            }

            viewHolder.countryImage.setImageBitmap(basicInformation.getFlag());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the holder's position at click time, an index into visibleRegions
                    // that getItem resolves.
                    itemClickListener.setOnItemClick(view, viewHolder.getAdapterPosition());
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nationalityadapter, null);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
