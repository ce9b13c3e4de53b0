/*
 * Lists Nationality entries sorted by their display description, each with a flag image, and
 * supports live substring filtering and tap reporting to a shared listener. The constructor keys
 * each nationality by its translated description, or by its region description when there is none,
 * and sorts the keys. It stores the result twice: allNationalities as the fixed source and
 * visibleNationalities as what the list shows. filter rebuilds visibleNationalities from
 * allNationalities. getItem and onBindViewHolder both map a position to the key at that index in
 * visibleNationalities' iteration order.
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
import com.sytalin.sdk.Nationality;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class NationalityAdapter extends RecyclerView.Adapter<NationalityAdapter.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_title)
        TextView countryDescription;

        @BindView(R.id.list_item_image)
        ImageView countryFlag;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static, so the last listener set on any NationalityAdapter instance serves all of them.
     */
    private static OnItemClickListener itemClickListener;

    private final LinkedHashMap<String, Nationality> visibleNationalities = new LinkedHashMap<>();
    private final LinkedHashMap<String, Nationality> allNationalities = new LinkedHashMap<>();

    public NationalityAdapter(List<Nationality> nationalities, Context context) {

        LinkedHashMap<String, Nationality> tempMap = new LinkedHashMap<>();

        for (Nationality nationality : nationalities) {
            String description = nationality.getTranslatedDescription();

            if (description == null) {
                description = nationality.getRegionDescription();
            }

            // Two nationalities with the same description share one key, so the later one in the
            // input list replaces the earlier.
            tempMap.put(description, nationality);
        }

        // TreeMap sorts keys in natural String order, which is case-sensitive: "Zambia" comes
        // before "albania" because 'Z' (90) is below 'a' (97). Copying into the linked maps then
        // fixes that order for display.
        TreeMap<String, Nationality> orderedMap = new TreeMap<>(tempMap);
        visibleNationalities.putAll(orderedMap);
        allNationalities.putAll(visibleNationalities);

    }

    public void filter(String query) {

        try {
            query = query.toLowerCase(Locale.getDefault());
            visibleNationalities.clear();
            // An empty query shows every entry. Otherwise matches are copied in the stored order,
            // so the filtered list stays sorted.
            if (query.length() == 0) {
                visibleNationalities.putAll(allNationalities);
            } else {
                for (Map.Entry<String, Nationality> entry : allNationalities.entrySet()) {
                    String title = entry.getKey();
                    if (title.toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleNationalities.put(title, entry.getValue());
                    }
                }
            }
            notifyDataSetChanged();
        } catch(Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return visibleNationalities.size();
    }

    public Nationality getItem(int position) {
        // Copies all keys into an array on every call, so each lookup costs time proportional to
        // the number of visible entries. A position outside 0..getItemCount()-1 throws
        // ArrayIndexOutOfBoundsException.
        String orderedKeys[] = visibleNationalities.keySet().toArray(new String[visibleNationalities.size()]);
        String key = orderedKeys[position];
        return visibleNationalities.get(key);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int pos) {

        String orderedKeys[] = visibleNationalities.keySet().toArray(new String[visibleNationalities.size()]);
        String key = orderedKeys[pos];
        Nationality nationality = visibleNationalities.get(key);
        // Shows the key, which is the translated description, or the region description when
        // there is none.
        viewHolder.countryDescription.setText(key);
        viewHolder.countryFlag.setImageBitmap(nationality.getFlag());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reported position indexes visibleNationalities, so a caller should resolve
                // it with getItem on this adapter rather than against the full input list.
                itemClickListener.setOnItemClick(view,viewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_nationalityadapter, null);

        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }
}
