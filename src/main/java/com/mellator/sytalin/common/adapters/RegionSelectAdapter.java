/*
 * Shows a searchable region list built from three sections: favourites, selected regions, and all
 * remaining regions. filter rebuilds shownItems, the list passed in by the caller, from
 * favourites, selectedItems and allRegions, and turns section headers on only for an empty query.
 * onBindViewHolder works out an item's section from list membership and draws a header above the
 * first item of that section. It also sets the heart and selection icons from favouritesEnabled
 * and selectionEnabled. Display names come from regionNames, keyed by each item's description, and
 * fall back to the description itself.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemRegionsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.BasicInformation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RegionSelectAdapter extends RecyclerView.Adapter<RegionSelectAdapter.ViewHolder> {
    /**
     * The caller's list, cleared and refilled in place by filter.
     */
    private final List shownItems;
    private final LinkedHashMap regionNames;
    private final Context context;
    private static OnItemClickListener onItemClickListener;

    private LinkedHashMap allRegions = new LinkedHashMap();
    private List selectedItems;
    private List favourites;
    private List countries;
    /**
     * Headers are drawn only while these flags are true; filter sets all three to true for an
     * empty query and to false for any other query.
     */
    private Boolean favouritesSectionShown = true;
    private Boolean selectedSectionShown = true;
    private Boolean countrySectionShown = true;
    private Boolean favouritesEnabled;
    private Boolean selectionEnabled;

    public RegionSelectAdapter(Context context, LinkedHashMap<String, String> regionNames, Boolean favouritesEnabled, Boolean selectionEnabled, LinkedHashMap<String, BasicInformation> allRegions, ArrayList<BasicInformation> shownItems, ArrayList<BasicInformation> favourites, ArrayList<BasicInformation> selected, ArrayList<BasicInformation> countries) {
        this.context = context;
        this. regionNames = regionNames;
        this.favouritesEnabled = favouritesEnabled;
        this.selectionEnabled = selectionEnabled;
        this.shownItems = shownItems;
        this.favourites = favourites;
        this.selectedItems = selected;
        this.countries = countries;
        this.allRegions = allRegions;
    }

    /**
     * Lowercases the query without trimming it. For an empty query the list becomes favourites,
     * then selected items, then each region from allRegions not already present, so a region that
     * is also a favourite appears once, in the favourites part. For any other query an item is
     * kept when its display name contains the query: "ger" matches a region named "Germany".
     * Favourites and selected items are added first, and regions from allRegions only when not
     * already shown. Exceptions are swallowed, which skips the notify.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            this.shownItems.clear();
            if (charText.length() == 0) {
                // reorder the shown filter
                this.favouritesSectionShown = true;
                this.selectedSectionShown = true;
                this.countrySectionShown = true;
                for (BasicInformation favorite : ((List<BasicInformation>)this.favourites)) {
                    this.shownItems.add(favorite);
                }

                for (BasicInformation selected : ((List<BasicInformation>)this.selectedItems)) {
                    this.shownItems.add(selected);
                }

                for (Map.Entry<String, BasicInformation> entry : ((Set<Map.Entry<String, BasicInformation>>) allRegions.entrySet()) ) {
                    BasicInformation country = entry.getValue();

                    // contains compares with BasicInformation.equals, which skips regions already
                    // added as favourites or selected.
                    if(!this.shownItems.contains(country)){
                        this.shownItems.add(country);
                    }
                }
            } else {
                this.favouritesSectionShown = false;
                this.selectedSectionShown = false;
                this.countrySectionShown = false;
                for (BasicInformation favorite : ((List<BasicInformation>)this.favourites)) {
                    String favoriteName = (String) this.regionNames.get(favorite.getDescription());
                    if(favoriteName == null){
                        favoriteName = favorite.getDescription();
                    }

                    if (favoriteName.toLowerCase(Locale.getDefault()).contains(charText)) {
                        this.shownItems.add(favorite);
                    }
                }

                for (BasicInformation selected : ((List<BasicInformation>)this.selectedItems)) {
                    String selectedName = (String) this.regionNames.get(selected.getDescription());
                    if(selectedName == null){
                        selectedName = selected.getDescription();
                    }

                    if (selectedName.toLowerCase(Locale.getDefault()).contains(charText)) {
                        this.shownItems.add(selected);
                    }
                }

                for (Map.Entry<String, BasicInformation> entry : ((Set<Map.Entry<String, BasicInformation>>) allRegions.entrySet()) ) {
                    BasicInformation country = entry.getValue();
                    String countryName = (String) this.regionNames.get(country.getDescription());
                    if(countryName == null){
                        countryName = country.getDescription();
                    }

                    if(!this.shownItems.contains(country)){
                        if (countryName.toLowerCase(Locale.getDefault()).contains(charText)) {
                            this.shownItems.add(country);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {}
    }

    public BasicInformation getItem(int position) {
        return (BasicInformation) this.shownItems.get(position);
    }

    @Override
    public int getItemCount() {
        return this.shownItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the favourites, selected and country lists without refiltering or notifying;
     * shownItems changes only on the next filter call.
     */
    public void setParameters (ArrayList<BasicInformation> favourites, ArrayList<BasicInformation> selected, ArrayList<BasicInformation> countries){
        this.selectedItems = selected;
        this.favourites = favourites;
        this.countries = countries;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemRegionsBinding binding;

        public ViewHolder(ListItemRegionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position){
        // Some branches below set icon visibility only in certain cases, so holders are kept from
        // being reused with a previous row's icons.
        holder.setIsRecyclable(false);

        BasicInformation item = (BasicInformation) this.shownItems.get(holder.getAdapterPosition());

        // Favourites are checked first, so an item that is both a favourite and selected is drawn
        // as a favourite. favourites.get(0) always has an element here, because the list contains
        // item.
        if(this.favourites.contains((BasicInformation)item)){
            if(this.favouritesEnabled && this.favouritesSectionShown && ((BasicInformation)this.favourites.get(0)).equals(item)){
                holder.binding.listItemSectionTop.setVisibility(android.view.View.VISIBLE);
                holder.binding.listItemSection.setText(AppResources.string.favourites);
            }else{
                holder.binding.listItemSectionTop.setVisibility(android.view.View.GONE);
            }

            // With favourites disabled the heart is shown grey; when they are enabled the icon is
            // not changed here.
            if(!this.favouritesEnabled){
                holder.binding.listItemImageFavorite.setImageResource(AppResources.drawable.heart_grey_icon);
            }

            holder.binding.listItemImageFavorite.setVisibility(android.view.View.VISIBLE);

        }else if (this.selectedItems.contains((BasicInformation)item)){
            if(this.selectionEnabled && this.selectedSectionShown && ((BasicInformation)this.selectedItems.get(0)).equals(item)){
                holder.binding.listItemSectionTop.setVisibility(android.view.View.VISIBLE);
                holder.binding.listItemSection.setText(AppResources.string.poi_regions_selected);
            }else{
                holder.binding.listItemSectionTop.setVisibility(android.view.View.GONE);
            }

            holder.binding.listItemImageFavorite.setVisibility(android.view.View.GONE);

            if(this.selectionEnabled){
                holder.binding.listItemImageSelected.setVisibility(android.view.View.VISIBLE);
                holder.binding.listItemImageSelected.setImageResource(AppResources.drawable.filter_icon);
            }

        }else{

            // The country header appears above the item equal to the first entry of countries, and
            // only while filter's empty-query case leaves headers on; countries is used for
            // nothing but this check.
            if(this.countrySectionShown && ((BasicInformation)this.countries.get(0)).equals(item)){
                holder.binding.listItemSectionTop.setVisibility(android.view.View.VISIBLE);
                holder.binding.listItemSection.setText(AppResources.string.title_choose_country);
            }else{
                holder.binding.listItemSectionTop.setVisibility(android.view.View.GONE);
            }

            if(this.favouritesEnabled){
                holder.binding.listItemImageFavorite.setImageResource(AppResources.drawable.heart_uncheck_icon);
                holder.binding.listItemImageFavorite.setVisibility(android.view.View.VISIBLE);
            }
        }

        // The same name lookup as in filter, so the text shown is the text the search matches
        // against.
        String name = (String) this.regionNames.get(item.getDescription());

        if(name == null){
            name = item.getDescription();
        }

        holder.binding.listItemTitle.setText(name);
        holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
        holder.binding.listItemImage.setImageBitmap(item.getFlag());

        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // No debounce here: each tap reports the holder's position at the moment of the
                // tap.
                onItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemRegionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
