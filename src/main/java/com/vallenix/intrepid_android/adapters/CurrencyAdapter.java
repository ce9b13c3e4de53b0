/*
 * Lists currencies as tappable rows of description, code and symbol image, and filters them by
 * text. The adapter shows and changes the caller's list, while a copy taken at construction is the
 * source every filter call rebuilds from. Taps report the position in the list as currently shown.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.sytalin.sdk.Currency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {

    private final List<Currency> currencies;
    /**
     * Snapshot of the items at construction; anything added to the caller's list later is dropped
     * by the next filter call.
     */
    private final ArrayList<Currency> allCurrencies;

    /**
     * Static, so all CurrencyAdapter instances share it.
     */
    private static OnItemClickListener itemClickListener;

    public CurrencyAdapter(List<Currency> currencyList) {
        currencies = currencyList;
        allCurrencies = new ArrayList<>();
        allCurrencies.addAll(currencies);
    }

    /**
     * Matches against the description or the currency id, ignoring case under the default locale:
     * "eur" keeps an entry with id "EUR" or description "Euro". Empty text restores every item. A
     * null text throws before the list is cleared, so the list stays as it was and the exception
     * is swallowed.
     */
    public void filter(String text) {
        try {
            String filterText = text.toLowerCase(Locale.getDefault());
            currencies.clear();

            if (filterText.length() == 0) {
                currencies.addAll(allCurrencies);
            } else {
                for (Currency favorite : allCurrencies) {
                    if (favorite.getDescription().toLowerCase(Locale.getDefault()).contains(filterText) ||
                            favorite.getCurrencyId().toLowerCase(Locale.getDefault()).contains(filterText))
                        currencies.add(favorite);
                }
            }
            // Refreshes all rows, since any number of items may have been removed or added.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Indexes the filtered list, which matches the positions that clicks report.
     */
    public Currency getItem(int id) {
        return currencies.get(id);
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final Currency currentItem = currencies.get(viewHolder.getAdapterPosition());
        // Shows the description followed by the id in parentheses, for example "Euro (EUR)".
        viewHolder.countryDescription.setText(currentItem.getDescription() + " (" + currentItem.getCurrencyId() + ")");
        viewHolder.countryFlag.setImageBitmap(currentItem.getSymbol());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.setOnItemClick(view, viewHolder.getAdapterPosition());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_nationalityadapter, null);
        return new ViewHolder(itemView);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_title)
        TextView countryDescription;

        @BindView(R.id.list_item_image)
        ImageView countryFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
