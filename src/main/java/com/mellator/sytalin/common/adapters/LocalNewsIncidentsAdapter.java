/*
 * Shows LocalNews items as rows, each with a date, a source host, a title and a lead paragraph
 * rendered from HTML. The rows come straight from the list given to the constructor, which is
 * never copied or filtered here. Taps go to a static listener, and a tap less than a second after
 * the previous one is dropped.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemLocalnewsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.LocalNews;

import java.net.URL;
import java.util.List;

public class LocalNewsIncidentsAdapter extends RecyclerView.Adapter<LocalNewsIncidentsAdapter.CustomViewHolder> {
    /**
     * Static, so all instances share it, and the last setOnItemClickListener call wins. It must be
     * set before a row is tapped.
     */
    private static OnItemClickListener itemClickListener;
    /**
     * The caller's list itself. Changes made to it outside the adapter show only after a
     * data-change notification.
     */
    private List localNews;
    private Location currentLocation = null;
    private long lastClickTime = 0;
    private Context context;

    public LocalNewsIncidentsAdapter(Context context, List<LocalNews> localNews) {
        this.context = context;
        this.localNews = localNews;
    }

    public LocalNews getItem(int position) {
        return (LocalNews) localNews.get(position);
    }

    @Override
    public int getItemCount() {
        return localNews.size();
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        // Uses the position given at bind time. The click handler below captures that same value.
        LocalNews localNewsItem = (LocalNews)localNews.get(position);

        holder.binding.date.setText(Utils.parseDateAndtime(context, localNewsItem.getTimestamp(), true));

        URL link = localNewsItem.getLink();
        // A link with empty text counts as missing. A present link shows only its host, and
        // otherwise the row shows the string resource.
        if (link != null && link.toString().length() > 0) {
            holder.binding.source.setText(link.getHost());
        } else {
            holder.binding.source.setText(AppResources.string.source_news);
        }

        // Trimmed here, so getTitle must not return null. The same holds for getLeadParagraph
        // below.
        holder.binding.newsTitle.setText(localNewsItem.getTitle().trim());

        /* Convert the leading paragraph into a clean HTML string.
         * Replace heading 1 tags with heading 3 tags.
         * Remove break tags. */
        String lead = localNewsItem.getLeadParagraph().trim().replace("<br>", "").replace("h1", "h3");

        /* Remove images from within the HTML paragraph string */
        lead = lead.replaceAll("(<img.*?>)", "");

        Utils.setHtml(lead, holder.binding.leadingParagraph);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = SystemClock.elapsedRealtime();
                // Taps count only when more than 1000 ms after the previous one. lastClickTime is
                // updated even for a dropped tap.
                if (currentClickTime - lastClickTime > 1000) {
                    // Reports the bind-time position, not the holder's current position.
                    itemClickListener.setOnItemClick(view, position);
                }
                lastClickTime = currentClickTime;
            }
        });
    }

    @NonNull
    @Override
    public LocalNewsIncidentsAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        return new CustomViewHolder(ListItemLocalnewsBinding.inflate(inflater, parent, false));
    }

    /**
     * An inner class that holds the generated binding for a row.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemLocalnewsBinding binding;

        public CustomViewHolder(ListItemLocalnewsBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
