/*
 * Feeds a RecyclerView with Language rows and narrows them with a text search. Each row shows the
 * native description with the English one beneath it. The constructor keeps the caller's list as
 * the displayed list and also takes a separate snapshot of every entry. filter rebuilds the
 * displayed list from that snapshot, so the caller's list is changed in place. Taps reach the
 * listener set through setOnItemClickListener, and a tap that comes within a second of the
 * previous one is dropped.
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
import com.mellator.sytalin.common.databinding.ListItemLanguagesBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    /**
     * Static, so every LanguageAdapter shares one listener, and the latest setOnItemClickListener
     * call replaces it for all of them. It must be set before any row is tapped, because onClick
     * calls it directly.
     */
    private static OnItemClickListener itemClickListener;
    /**
     * The displayed rows. This is the very list passed to the constructor, so filter clears and
     * refills the caller's list too.
     */
    private final List languages;
    /**
     * Snapshot of every language taken at construction. filter reads from it, so a later filter
     * can bring back rows that an earlier filter removed.
     */
    private final ArrayList allLanguages;
    /**
     * Time of the last tap on any row of this adapter, read from SystemClock.elapsedRealtime.
     */
    private long lastClickTime = 0;
    private final Context context;


    public LanguageAdapter(ArrayList<Language> languages, Context context) {
        this.languages = languages;
        this.context = context;

        // A new list holding the same Language objects, so clearing the displayed list never
        // empties the snapshot.
        this.allLanguages = new ArrayList();
        this.allLanguages.addAll(languages);
    }

    /**
     * Case-insensitive substring match on the English or the native description. An empty string
     * restores every language. Any exception, such as a null text, is swallowed and the list is
     * refreshed.
     */
    public void filter(String text) {

        try {
            String charText = text.toLowerCase(Locale.getDefault());
            languages.clear();
            if (charText.length() == 0) {
                languages.addAll(allLanguages);
            } else {
                // The English description is tested first, and the native one only when it is
                // non-null. An entry matching both is still added once. For example, "SP" becomes
                // "sp" and keeps an entry whose description is "Spanish".
                for (Language entry : (ArrayList<Language>) allLanguages) {
                    if (entry.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                        languages.add(entry);
                    } else if (entry.getNativeDescription() != null && entry.getNativeDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                        languages.add(entry);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            notifyDataSetChanged();
        }
    }

    public Language getItem(int position) {
        return (Language) languages.get(position);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reads by the holder's current adapter position rather than the position parameter.
        final Language item = (Language) languages.get(holder.getAdapterPosition());

        try {
            if (item.getNativeDescription() != null && item.getNativeDescription().length() > 0) {
                holder.binding.listItemTitle.setText(item.getNativeDescription());
                holder.binding.listItemTitleEnglish.setText(item.getDescription());
            } else {
                holder.binding.listItemTitle.setText(item.getDescription()); // If native language doesn't have data, identify by English language
                // Cleared so that a recycled row does not keep the English line of an earlier
                // language.
                holder.binding.listItemTitleEnglish.setText("");
            }

            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
            // A new listener is set on every bind, replacing the one a recycled view carried
            // before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentClickTime = SystemClock.elapsedRealtime();
                    // Taps pass only when more than 1000 ms apart, and lastClickTime moves on
                    // every tap. Taps at 5000, 5600 and 6500 ms pass only the first: 600 ms and
                    // then 900 ms are both too close.
                    if (currentClickTime - lastClickTime > 1000) {
                        // The position is read at tap time, so the index reflects where the row
                        // sits now, not where it was bound.
                        itemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                    }
                    lastClickTime = currentClickTime;
                }
            });
        } catch (Exception e) {

        }

    }

    @NonNull
    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        return new ViewHolder(ListItemLanguagesBinding.inflate(inflater, parent, false));
    }

    /**
     * Holds the generated binding so that binding code reaches the row's views without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemLanguagesBinding binding;

        public ViewHolder(ListItemLanguagesBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }


}
