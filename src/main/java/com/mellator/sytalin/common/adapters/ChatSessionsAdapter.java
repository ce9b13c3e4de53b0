/*
 * Lists ChatSession entries, showing each one's name and formatted last-update time, and sends row
 * taps to a static OnItemClickListener. Each bind sets the text fields and attaches a new click
 * handler to the whole row. One lastClickTime serves the whole adapter: a tap is ignored if it
 * comes within 1000 ms of the previous tap, and every tap, passed or ignored, restarts that
 * window. Because the listener is static, it must be set before the first tap and is shared by all
 * instances.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemChatsessionsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ChatSession;

import java.util.List;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: ChatSessionsAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public class ChatSessionsAdapter extends RecyclerView.Adapter<ChatSessionsAdapter.CustomViewHolder> {

	/**
	 * Needed by Utils.parseDateAndtime when the last-update value is formatted.
	 */
	private Context context;
	/**
	 * The caller's list is kept as given; elements are cast to ChatSession when read.
	 */
	private List items;
	/**
	 * Holds the time of the last row tap in any row, in elapsedRealtime milliseconds. Starting at
	 * 0 lets the first tap through.
	 */
	private long lastClickTime = 0;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public ChatSessionsAdapter(Context context, List<ChatSession> data) {
		this.context = context;
		items = data;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public ChatSession getItem(int position) {
		return (ChatSession) items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Static field, so one listener serves every instance, and the most recent
	 * setOnItemClickListener call wins.
	 */
	private static OnItemClickListener itemClickListener;
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		ChatSessionsAdapter.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int position) {
		ChatSession model = (ChatSession) items.get(position);

		holder.binding.name.setText(model.getName());
		// The third argument, true, is passed to Utils.parseDateAndtime along with the context and
		// the session's last-update value.
		holder.binding.date.setText(Utils.parseDateAndtime(context, model.getLastUpdate(), true));

		// The whole row is the tap target, and the position handed to the listener is the one
		// captured during this bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: a previous tap at 3000 and this tap at 3900 give 900 ms, which is not
				// over 1000, so the listener is not called.
				long currentClickTime = SystemClock.elapsedRealtime();
				long elapsedTime = currentClickTime - lastClickTime;
				if (elapsedTime > 1000) {
					itemClickListener.setOnItemClick(v, position);
				}
				// Set on every tap, even an ignored one, so a quick series of taps keeps pushing
				// the allowed time back.
				lastClickTime = currentClickTime;
            }
        });
	}

	// #BEGIN SUB-CLASS: CustomViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public class CustomViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Generated view binding for the row; onBindViewHolder reads the name and date views
		 * through it.
		 */
		private ListItemChatsessionsBinding binding;
		public CustomViewHolder(ListItemChatsessionsBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
	// #END SUB-CLASS: CustomViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Passing false lets RecyclerView attach the inflated row itself.
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		ListItemChatsessionsBinding binding = ListItemChatsessionsBinding.inflate(inflater, viewGroup, false);
		return new CustomViewHolder(binding);
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END: CLASS: ChatSessionsAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
