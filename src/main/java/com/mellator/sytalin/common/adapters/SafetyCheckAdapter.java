/*
 * Lists safety checks with their title and creation time. Taps on each row's answer button, not on
 * the row itself, reach the registered listener with the holder's current position. Taps within a
 * second of the previous one are ignored.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemSafetycheckBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.SafetyCheck;

import java.util.Date;
import java.util.List;

public class SafetyCheckAdapter extends RecyclerView.Adapter<SafetyCheckAdapter.ViewHolder>
{
	private final List checks;
	private final Context context;
	private static OnItemClickListener onItemClickListener;
	private long lastClickTime = 0;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ListItemSafetycheckBinding binding;

		public ViewHolder(ListItemSafetycheckBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public SafetyCheckAdapter(Context context, List<SafetyCheck> data) {
		this.checks = data;
		this.context = context;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(ListItemSafetycheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final SafetyCheck safetyCheck = (SafetyCheck) this.checks.get(holder.getAdapterPosition());
		
		try {
			String titleText = safetyCheck.getTitle();

			if (!titleText.isEmpty()) {
				holder.binding.title.setText(titleText);
			}
			
			Date createdAt = safetyCheck.getCreatedAt();
			// The date line is written only when a creation time exists.
			if (createdAt != null) {
				holder.binding.date.setText(Utils.parseDateAndtime(this.context, createdAt, true));
			}

			holder.binding.safetyCheckAnswerBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long now = SystemClock.elapsedRealtime();

					// The window is measured from the previous tap even if that tap was ignored.
					// Taps at 3000 and 3700 ms fire only the first, and a later tap at 4500 ms is
					// also dropped because it is 800 ms after 3700.
					if ((now - lastClickTime) > 1000) {
						onItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
					}

					lastClickTime = now;
				}
			});
		} catch (Exception e) {}
	}


	@Override
	public int getItemCount() {
		return checks.size();
	}


	public SafetyCheck getItem(int index) {
		return (SafetyCheck) this.checks.get(index);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
