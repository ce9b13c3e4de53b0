/*
 * Lists place predictions in a RecyclerView and shows each place's display name and formatted
 * address. setPredictions replaces the list contents and redraws it. A tap on a row goes through a
 * one-second debounce before it reaches the OnPlaceClickListener.
 */
package com.mellator.sytalin.common.adapters;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemPlacesBinding;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {

    //region (Variables)
    private final List predictions = new ArrayList<>();
    private OnPlaceClickListener placeClickListener;
    private long lastClickTime = 0;
    //endregion

    //region (Listener)
    private void notifyPlaceClicked(Place place, View view) {
        if (placeClickListener != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastClickTime > 1000) {
                placeClickListener.onPlaceClicked(place);
            }
            lastClickTime = elapsedRealtime;
        }
    }
    //endregion

    //region (Getter)
    public Place getItem(int position) {
        return (Place) predictions.get(position);
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }
    //endregion

    //region (Setter)
    public void setPlaceClickListener(OnPlaceClickListener listener) {
        placeClickListener = listener;
    }

    public void setPredictions(List<Place> places) {
        // Clears the adapter's own list and copies the given elements into it, so later structural
        // changes to the caller's list do not show here until setPredictions is called again.
        predictions.clear();
        predictions.addAll(places);
        notifyDataSetChanged();
    }
    //endregion

    //region (ViewHolder)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Place place = (Place) predictions.get(position);
        holder.binding.listItemTitle.setText(place.getDisplayName());
        holder.binding.listItemSecondary.setText(place.getFormattedAddress());
        holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);

        // The lambda captures this row's Place, so the click reports the place the row was bound
        // with.
        holder.itemView.setOnClickListener(view -> notifyPlaceClicked(place, view));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemPlacesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ListItemPlacesBinding binding;

        public ViewHolder(@NonNull final ListItemPlacesBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

    public interface OnPlaceClickListener {

        void onPlaceClicked(Place place);
    }
    //endregion
}
