/*
 * Lists customer groups, with the group id as the title and the description as a second line when
 * one exists. Rows get the bordered item background. A click passes the holder's current position
 * to the listener, and clicks less than a second after the previous one are ignored.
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
import com.mellator.sytalin.common.databinding.ListItemCustomergroupBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.CustomerGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomerGroupAdapter extends RecyclerView.Adapter<CustomerGroupAdapter.ViewHolder>
{
    private OnItemClickListener onItemClickListener;
    /**
     * Kept as given; the adapter neither copies nor changes it.
     */
    private final List items;
    private final Context context;
    private long lastClickTime = 0;

    public CustomerGroupAdapter(ArrayList<CustomerGroup> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    public CustomerGroup getItem(int position)
    {
        return (CustomerGroup)items.get(position);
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
        CustomerGroup customerGroup = (CustomerGroup)items.get(holder.getAdapterPosition());

        try
        {
            // The title shows the group id, not the description.
            holder.binding.listItemTitle.setText(customerGroup.getCustomerGroupId());

            String description = customerGroup.getDescription();

            // A null or empty description hides the second line, so the row shows only the id; the
            // else branch makes it visible again for recycled rows.
            if ((description == null) || (description.length() <= 0))
            {
                holder.binding.listItemDesc.setVisibility(View.GONE);
            }

            else
            {
                holder.binding.listItemDesc.setText(customerGroup.getDescription());
                // Recycled views may have been hidden by an earlier bind
                holder.binding.listItemDesc.setVisibility(View.VISIBLE);
            }

            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    long currentTime = SystemClock.elapsedRealtime();

                    // lastClickTime moves on every tap, including dropped ones, so a run of taps
                    // each under 1000 ms apart fires only the first.
                    if ((currentTime - lastClickTime) > 1000)
                    {
                        // The position is read when the click happens, not taken from the
                        // bind-time parameter.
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
        return new ViewHolder(ListItemCustomergroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private ListItemCustomergroupBinding binding;

        public ViewHolder(@NonNull ListItemCustomergroupBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
