/*
 * Lists custom threat types as text rows. Each row shows the type's description, with its icon, if
 * any, shrunk to a fixed size and drawn at the left of the text. There is no click handling and no
 * state beyond the list.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemThreatTypeBinding;
import com.sytalin.sdk.CustomThreatType;

import java.util.List;

public class ThreatTypesCustomAdapter extends RecyclerView.Adapter<ThreatTypesCustomAdapter.CustomViewHolder>
{
	private Context context;
	private final List threatTypes;

	public class CustomViewHolder extends RecyclerView.ViewHolder {
		private ListItemThreatTypeBinding binding;

		public CustomViewHolder(ListItemThreatTypeBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public ThreatTypesCustomAdapter(Context context, List<CustomThreatType> data)
	{
		this.context = context;
		this.threatTypes = data;
	}

	@NonNull
	@Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CustomViewHolder(ListItemThreatTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	public void onBindViewHolder(@NonNull ThreatTypesCustomAdapter.CustomViewHolder holder, final int position) {
		final CustomThreatType item = (CustomThreatType) this.threatTypes.get(holder.getAdapterPosition());

		// Without an icon, any drawable is cleared.
		if (item.getIcon() != null) {
			// Icons of any size are scaled to 45 by 45 pixels with filtering. A 200 by 100 bitmap
			// is therefore squeezed and loses its aspect ratio.
			Bitmap bitmapResized = Bitmap.createScaledBitmap(item.getIcon(), 45, 45, true);
			// Building the drawable with the context's resources gives it the display density of
			// this context.
			BitmapDrawable d = new BitmapDrawable(this.context.getResources(), bitmapResized);
	
			holder.binding.title.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
		} else {
			holder.binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		holder.binding.title.setText(item.getDescription());
	}
	
	@Override
	public int getItemCount() {
		return threatTypes.size();
	}

	public CustomThreatType getItem(int index) {
		return (CustomThreatType) threatTypes.get(index);
	}
}
