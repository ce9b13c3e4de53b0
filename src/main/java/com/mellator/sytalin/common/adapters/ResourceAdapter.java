/*
 * Binds subscription metadata into rows with a title, a description and an action button whose
 * label and left icon depend on the resource type. Only taps on the button, not on the row, reach
 * the registered listener, with a one-second debounce.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemResourcesBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.SubscriptionMetaData;

import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ViewHolder>
{
	private Context context;
	private final List subscriptions;
	private static OnItemClickListener onItemClickListener;
	private long lastClickTime = 0;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ListItemResourcesBinding binding;

		public ViewHolder(ListItemResourcesBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public ResourceAdapter(List<SubscriptionMetaData> data, Context context) {
		this.subscriptions = data;
		this.context = context;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(ListItemResourcesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final SubscriptionMetaData metaData = (SubscriptionMetaData) this.subscriptions.get(holder.getAdapterPosition());
		
		String title = metaData.getTitle();
		String description = metaData.getDescription();
        Boolean useDescriptionAsTitle = false;

		// A null or empty title moves the description into the title slot. A null title with
		// description "Flood info" shows "Flood info" as the title and an empty description, and
		// with both missing the title ends up empty.
		if (Utils.isNull(title) || title.isEmpty()) {
			useDescriptionAsTitle = true;
		} else {
			holder.binding.listItemTitle.setText(title);
		}

		if (!Utils.isNull(description) && !description.isEmpty()) {
			holder.binding.listItemDescription.setText(description);
		} else {
			holder.binding.listItemDescription.setText("");
		}

		if (useDescriptionAsTitle) {
			holder.binding.listItemTitle.setText(holder.binding.listItemDescription.getText());
			holder.binding.listItemDescription.setText("");
		}

		// Both values are resource ids from Utils. The icon goes on the left, and 0 for the other
		// edges means no drawable there.
		int btnTxt = Utils.getResourceTypeButtonText(metaData);		
		holder.binding.listItemButton.setText(btnTxt);
		holder.binding.listItemButton.setCompoundDrawablesWithIntrinsicBounds(Utils.getResourceTypeButtonIcon(metaData), 0, 0, 0);

		holder.binding.listItemButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = SystemClock.elapsedRealtime();
	
				if ((now - lastClickTime) > 1000) {
					// The position is read at tap time, so a row that has moved since binding
					// reports its current index. Taps within 1000 ms of the previous tap are
					// dropped, even when that earlier tap was dropped itself.
					onItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
				}
	
				lastClickTime = now;
			}
		});
	}

	@Override
	public int getItemCount() {
		return this.subscriptions.size();
	}

	public SubscriptionMetaData getItem(int index) {
		return (SubscriptionMetaData) this.subscriptions.get(index);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
