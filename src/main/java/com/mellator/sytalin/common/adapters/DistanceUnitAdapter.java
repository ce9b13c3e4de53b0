/*
 * Binds each unit string as a row title on the bordered background. Clicks pass through a
 * one-second throttle shared by all rows, and the position given to the listener is read from the
 * holder at click time.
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
import com.mellator.sytalin.common.databinding.ListItemDistanceUnitsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain list of distance unit names. A click reports the position to this adapter's listener.
 */
public class DistanceUnitAdapter extends RecyclerView.Adapter<DistanceUnitAdapter.ViewHolder>
{
    private OnItemClickListener onItemClickListener;
    /**
     * Raw list of strings kept as passed in, not copied; getItem casts each element back to
     * String.
     */
    private final List items;
    private final Context context;
    /**
     * Elapsed-realtime milliseconds of the last tap on any row in this adapter.
     */
    private long lastClickTime = 0;

    public DistanceUnitAdapter(ArrayList<String> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    public String getItem(int position)
    {
        return (String)items.get(position);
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
        // Reads the holder's adapter position instead of the position parameter.
        String distanceUnit = (String)items.get(holder.getAdapterPosition());

        try
        {
            holder.binding.listItemTitle.setText(distanceUnit);
            holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    long currentTime = SystemClock.elapsedRealtime();

                    // Every tap resets lastClickTime, so a tap reaches the listener only if more
                    // than 1000 ms have passed since the previous tap, whether that tap counted or
                    // not.
                    if ((currentTime - lastClickTime) > 1000)
                    {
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
        return new ViewHolder(ListItemDistanceUnitsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private ListItemDistanceUnitsBinding binding;

        public ViewHolder(@NonNull ListItemDistanceUnitsBinding itemView)
        {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
