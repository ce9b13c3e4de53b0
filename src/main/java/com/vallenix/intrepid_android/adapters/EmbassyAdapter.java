/*
 * Lists embassies sorted by the display name of their first region and lets the user narrow them
 * by text. The constructor sorts the passed list in place and snapshots it into allEmbassies;
 * filter rebuilds the passed list from that snapshot and notifies the RecyclerView. Each row shows
 * the regions joined by formatRegions, the city and the first flag, and a tap is sent with its
 * position to the listener shared by all instances.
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
import com.sytalin.sdk.Embassy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/*
 * This class is the Embassy list adapter
 */
public class EmbassyAdapter extends RecyclerView.Adapter<EmbassyAdapter.ViewHolder> {

    private final List<Embassy> embassies;
    /**
     * Unfiltered copy taken once in the constructor; filter's changes to the passed list never
     * touch it.
     */
    private final ArrayList<Embassy> allEmbassies;
    /**
     * Static, so the last listener set on any EmbassyAdapter is used by every instance.
     */
    private static OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * Maps a region key to its display name; keys without an entry are shown as they are.
     */
    private LinkedHashMap<String,String> regionNames;

    public Embassy getItem(int position){
        return embassies.get(position);
    }

    @Override
    public int getItemCount() {
        return embassies.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Embassy embassy = embassies.get(holder.getAdapterPosition());

        // Format the regions and add to the TextView
        holder.embassyName.setText(formatRegions(embassy.getRegions()));

        // Add the City text
        holder.embassyCity.setText(embassy.getCity());

        // Add the flag image
        try{
            // Display the first flag
            holder.embassyImage.setImageBitmap(embassy.getFlags()[0]);

            // Attach an onClickListener to the embassy item
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                }
            });
        } catch (Exception e) {}
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_embassyadapter, null);

        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_title) TextView embassyName;
        @BindView(R.id.list_item_city) TextView embassyCity;
        @BindView(R.id.list_item_image) ImageView embassyImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    // Function to format the regions of the embassy to suit display
    private String formatRegions(String[] regions) {
        // Returned as is when the array is empty or null, or when another exception is thrown,
        // after the stack trace is printed.
        String name = "";
        try{
            StringBuilder regionList = new StringBuilder("");
            // Check if there are more than 1 regions
            // Get each name and separate with "/" if not the last item
            // else, add only the last item
            if(regions.length > 1){
                for (int i = 0; i < regions.length; i++) {
                    if ((((regions.length - 1) != i))) {
                        String n = regionNames.get(regions[i]);
                        if (n != null) {
                            regionList.append(n).append("/");
                        } else {
                            regionList.append(regions[i]).append("/");
                        }
                    } else {
                        name = regionNames.get(regions[i]);
                        if (name == null) {
                            name = regions[i];
                        }
                    }
                }
                return regionList.toString() + name;
            }

            // A single region is looked up the same way; an empty array throws here and falls
            // through to the catch.
            name = regions[0];
            String tmp = regionNames.get(name);
            if(tmp != null)
                name = tmp;

        }catch(Exception e){
            e.printStackTrace();
        }

        return name;
    }

    // Constructor
    public EmbassyAdapter(List<Embassy> embassies, LinkedHashMap<String,String> regionNames, Context context){
        this.regionNames = regionNames;
        this.embassies = embassies;

        // Sorts the embassies alphabetically by their first region's name
        Collections.sort(this.embassies, new Comparator() {
            public int compare(Object emb1, Object emb2) {
                return compareRegions((Embassy) emb1, (Embassy) emb2);
            }

            private int compareRegions(Embassy emb1, Embassy emb2) {
                String region1 = regionNames.get(emb1.getRegions()[0]);
                if(region1 == null) region1 = emb1.getRegions()[0];
                String region2 = regionNames.get(emb2.getRegions()[0]);
                if(region2 == null) region2 = emb2.getRegions()[0];

                return region1.compareToIgnoreCase(region2);
            }
        });

        // Mechanism to perform search, so not to lose original embassies added above
        allEmbassies = new ArrayList<>();
        this.context = context;

        // Taken after sorting, so a cleared filter restores the sorted order.
        allEmbassies.addAll(this.embassies);
    }

    // Function to filter the embassies
    public void filter(String charText) {
        try{
            // A null argument throws here, before the list is cleared, so the shown list stays as
            // it was and no notify happens.
            charText = charText.toLowerCase(Locale.getDefault());
            embassies.clear();
            // If no filter, add all the embassies
            if (charText.length() == 0) {
                embassies.addAll(allEmbassies);
            }else {
                for (Embassy embassy : allEmbassies) {
                    // Matches against the formatted text, so any region's display name can match,
                    // not only the first: filtering 'alp' keeps the Alpha/b/c row.
                    if (formatRegions(embassy.getRegions()).toLowerCase(Locale.getDefault()).contains(charText)) {
                        embassies.add(embassy);
                    }
                }
            }

            notifyDataSetChanged();
        }catch (Exception e){}
    }
}
