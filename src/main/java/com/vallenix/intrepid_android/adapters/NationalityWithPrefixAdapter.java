/*
 * Lists Nationality entries sorted by display description, each shown with its first phone prefix,
 * and supports substring filtering and tap reporting to a shared listener. The constructor keys
 * each entry by its translated description, falling back to the region description, and sorts the
 * keys. It keeps a full map and a visible map in that sorted order. filter rebuilds the visible
 * map from the full one, and getItem and onBindViewHolder find the entry at a position by indexing
 * the visible map's keys.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class NationalityWithPrefixAdapter extends RecyclerView.Adapter<NationalityWithPrefixAdapter.ViewHolder> {


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.list_item_container)
        LinearLayout list_item_container;

        @BindView(R.id.list_item_prefix)
        TextView countryPrefix;

        @BindView(R.id.list_item_title_cofc)
        TextView countryDescription;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static: every instance shares the listener last passed to setOnItemClickListener.
     */
    private static OnItemClickListener itemClickListener;
    private int selectedPosition = 0;

    private final LinkedHashMap<String, Nationality> visibleNationalities = new LinkedHashMap<>();
    private final LinkedHashMap<String, Nationality> allNationalities = new LinkedHashMap<>();

    public NationalityWithPrefixAdapter(List<Nationality> nationalities) {

        LinkedHashMap<String, Nationality> tempMap = new LinkedHashMap<>();

        for (Nationality nationality : nationalities) {
            String description = nationality.getTranslatedDescription();

            if (description == null) {
                description = nationality.getRegionDescription();
            }

            // Duplicate descriptions collapse to one entry, keeping the nationality that comes
            // last in the input list.
            tempMap.put(description, nationality);
        }

        // Natural String order is case-sensitive, so keys starting with an uppercase letter all
        // sort before keys starting with a lowercase one.
        TreeMap<String, Nationality> orderedMap = new TreeMap<>(tempMap);
        visibleNationalities.putAll(orderedMap);
        allNationalities.putAll(visibleNationalities);
    }

    public void filter(String query) {

        try {
            query = query.toLowerCase(Locale.getDefault());
            visibleNationalities.clear();
            if (query.length() == 0) {
                visibleNationalities.putAll(allNationalities);
            } else {
                for (Map.Entry<String, Nationality> entry : allNationalities.entrySet()) {
                    String title = entry.getKey();
                    // Case-insensitive substring match in the default locale: query "ger" keeps
                    // both "Germany" and "Algeria", since both lowercase forms contain "ger".
                    if (title.toLowerCase(Locale.getDefault()).contains(query)) {
                        visibleNationalities.put(title, entry.getValue());
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return visibleNationalities.size();
    }

    public Nationality getItem(int position) {
        // Builds a key array in iteration order on each call. The position must be within
        // 0..getItemCount()-1, or ArrayIndexOutOfBoundsException is thrown.
        String orderedKeys[] = visibleNationalities.keySet().toArray(new String[visibleNationalities.size()]);
        String key = orderedKeys[position];
        return visibleNationalities.get(key);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int pos) {

        String orderedKeys[] = visibleNationalities.keySet().toArray(new String[visibleNationalities.size()]);
        String key = orderedKeys[pos];
        Nationality nationality = visibleNationalities.get(key);
        // Each nationality must have at least one phone prefix. Only the first is shown, with a
        // leading plus: prefixes {"44"} give "+44".
        viewHolder.countryPrefix.setText("+"+nationality.getPhonePrefixes()[0]);
        viewHolder.countryDescription.setText(key);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read from the holder at click time. It is therefore the row's
                // current index in the filtered list, or RecyclerView.NO_POSITION if the holder is
                // no longer bound.
                itemClickListener.setOnItemClick(view, viewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_cofc, null);

        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }
}
