/*
 * Lists currencies as "description (id)" with a symbol image, and narrows the list by a search
 * text. allItems is a copy taken at construction, and filter rebuilds items from it each time, so
 * the full set survives any number of searches. Each click passes the holder's current position to
 * the listener after a one-second throttle.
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
import com.sytalin.sdk.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder>
{
    private OnItemClickListener onItemClickListener;
    /**
     * This is the very list the caller passed in, so filter also clears and refills the caller's
     * list.
     */
    private final List items;
    /**
     * Snapshot of the starting items; later changes to the caller's list are not seen by filter.
     */
    private final ArrayList allItems;
    private final Context context;
    private long lastClickTime = 0;

    public CurrencyAdapter(ArrayList<Currency> items, Context context)
    {
        this.items = items;
        this.context = context;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    /**
     * Matches case-insensitively in the default locale, first on description and then on currency
     * id, and adds each currency at most once. An empty text restores the whole snapshot, while
     * "eu" keeps every currency whose description or id contains "eu". Any exception lands in the
     * empty catch, which skips notifyDataSetChanged.
     */
    public void filter(String text)
    {
        try
        {
            text = text.toLowerCase(Locale.getDefault());
            items.clear();

            if (text.length() == 0)
            {
                items.addAll(allItems);
            }

            else
            {
                for (Object itemObject : allItems)
                {
                    Currency currency = (Currency)itemObject;

                    if (currency.getDescription().toLowerCase(Locale.getDefault()).contains(text))
                    {
                        items.add(currency);
                    }

                    else if (currency.getCurrencyId().toLowerCase(Locale.getDefault()).contains(text))
                    {
                        items.add(currency);
                    }
                }
            }

            notifyDataSetChanged();
        }

        catch (Exception ex)
        {

        }
    }

    public Currency getItem(int position)
    {
        return (Currency)items.get(position);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        // Uses the holder's adapter position rather than the position parameter.
        Currency currency = (Currency)items.get(holder.getAdapterPosition());

        try
        {
            String description = currency.getDescription();
            String currencyId = currency.getCurrencyId();

            holder.binding.listItemTitle.setText(description + " (" + currencyId + ")");
            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
            holder.binding.listItemImage.setImageBitmap(currency.getSymbol());

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    long currentTime = SystemClock.elapsedRealtime();

                    // Every tap moves lastClickTime, even a dropped one, so after the first tap
                    // any tap less than 1000 ms after the previous one is ignored.
                    if ((currentTime - lastClickTime) > 1000)
                    {
                        // The position is read at click time, so it reflects any moves made since
                        // the bind.
                        onItemClickListener.setOnItemClick(view, holder.getAdapterPosition());
                    }

                    lastClickTime = currentTime;
                }
            });
        }

        catch (Exception ex)
        {

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ViewHolder(ListItemCurrenciesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private ListItemCurrenciesBinding binding;

        public ViewHolder(@NonNull ListItemCurrenciesBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
