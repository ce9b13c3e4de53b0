/*
 * Shows a searchable, alphabetically sorted list of nationalities in a RecyclerView, each row with
 * a text label and a flag image. The constructor builds the label-to-nationality map once into
 * allNationalities and copies it into displayedNationalities. filter rebuilds
 * displayedNationalities from allNationalities, and getItemCount, getItem and onBindViewHolder all
 * read displayedNationalities, so a position always refers to the current filtered list. Row taps
 * pass through a one-second debounce to the click listener, which receives the adapter position
 * and can map it back to a nationality with getItem.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemCurrenciesBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.Nationality;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class NationalityProfileAdapter extends RecyclerView.Adapter<NationalityProfileAdapter.ViewHolder> {
    /**
     * Static, so every instance of this adapter shares one listener, and the last
     * setOnItemClickListener call on any instance applies to all of them.
     */
    private static OnItemClickListener itemClickListener;

    //region (Variables)
    private final LinkedHashMap displayedNationalities = new LinkedHashMap<>();
    /**
     * Unfiltered, sorted label-to-nationality map that filter always starts from; only the
     * constructor fills it.
     */
    private final LinkedHashMap allNationalities = new LinkedHashMap<>();
    private long lastClickTime = 0;
    private final Context context;
    //endregion

    //region (Constructor)
    public NationalityProfileAdapter(ArrayList<Nationality> arrayList, Context parentContext) {
        context = parentContext;

        // The label is the translated description when there is one, otherwise the region
        // description; two nationalities with the same label collapse into one entry holding the
        // last one put.
        LinkedHashMap<String, Nationality> nmap = new LinkedHashMap<String, Nationality>();
        for (Nationality nationality : arrayList) {
            String translation = nationality.getTranslatedDescription();
            if (translation != null) {
                nmap.put(translation, nationality);
                continue;
            }
            nmap.put(nationality.getRegionDescription(), nationality);
        }

        // TreeMap sorts the labels in natural String order, which is case-sensitive, so labels
        // starting with an uppercase letter come before lowercase ones; both LinkedHashMaps then
        // keep that order.
        Map<String, Nationality> treeMap = new TreeMap<>(nmap);
        displayedNationalities.putAll(treeMap);
        allNationalities.putAll(displayedNationalities);
    }
    //endregion

    //region (Filter)
    public void filter(String string) {
        try {
            // A null argument throws here, before clear, and the catch leaves the current list as
            // it was.
            string = string.toLowerCase(Locale.getDefault());
            displayedNationalities.clear();
            if (string.length() == 0) {
                displayedNationalities.putAll(allNationalities);
            } else {
                for (Object map_item : allNationalities.entrySet()) {
                    Map.Entry<String, Nationality> entry = (Map.Entry) map_item;
                    String key = entry.getKey();

                    // Case-insensitive substring match in the default locale, so "ger" keeps both
                    // "Germany" and "Algeria"; iterating allNationalities keeps the sorted order
                    // in the result.
                    if (!key.toLowerCase(Locale.getDefault()).contains(string)) continue;
                    displayedNationalities.put(key, entry.getValue());
                }
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
    //endregion

    //region (Getter)
    public Nationality getItem(int position) {
        // The key array is rebuilt on every call so the map can be indexed by position, which
        // makes each lookup cost time in proportion to the visible count.
        String[] keys = (String[]) displayedNationalities.keySet().toArray(new String[displayedNationalities.size()]);
        return (Nationality) displayedNationalities.get(keys[position]);
    }

    @Override
    public int getItemCount() {
        return displayedNationalities.size();
    }
    //endregion

    //region (Setters)
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    //endregion

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] keys = (String[]) displayedNationalities.keySet().toArray(new String[displayedNationalities.size()]);
        Nationality nationality = (Nationality) displayedNationalities.get(keys[position]);

        try {
            holder.binding.listItemTitle.setText(keys[position]);
            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
            holder.binding.listItemImage.setImageBitmap(nationality.getFlag());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lastClickTime is updated even when a tap is ignored, so taps at 5000, 5500
                    // and 6200 ms fire only the first; the listener gets the holder's adapter
                    // position at tap time, not the position the row was bound at.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (elapsedRealtime - lastClickTime > 1000) {
                        itemClickListener.setOnItemClick(v, holder.getAdapterPosition());
                    }
                    lastClickTime = elapsedRealtime;
                }
            });
        } catch (Exception ignored) {
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemCurrenciesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    //region (ViewHolder)
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemCurrenciesBinding binding;

        public ViewHolder(@NonNull final ListItemCurrenciesBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }
    //endregion
}
