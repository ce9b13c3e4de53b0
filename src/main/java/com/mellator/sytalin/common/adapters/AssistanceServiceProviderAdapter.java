/*
 * Shows a list of AssistanceInformation entries as rows with an SOS button and an optional
 * call-only button, and passes taps to a static listener with a boolean that says which button was
 * pressed. onCreateViewHolder inflates a binding-backed holder. onBindViewHolder first resets
 * visibility and enabled state, then applies the model, because holders are recycled between rows.
 * Both buttons in every row share one lastClickTime field, so a tap within 1000 ms of any earlier
 * tap in the same adapter is ignored. setOnItemClickListener must be called before any button is
 * tapped, and because the field is static, the last listener set is used by every instance.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAssistanceServiceProviderBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListenerWithBool;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;

import java.util.List;

// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #CLASS: AssistanceServiceProviderAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public class AssistanceServiceProviderAdapter extends RecyclerView.Adapter<AssistanceServiceProviderAdapter.CustomViewHolder> {

	/**
	 * Used at bind time to resolve the SOS label, the subtype icon drawable and the integer
	 * resource that controls capitalisation.
	 */
	private Context context;
	/**
	 * The caller's list is kept as given; getItem and onBindViewHolder cast each element to
	 * AssistanceInformation.
	 */
	private List items;
	/**
	 * Holds the elapsedRealtime of the last tap on any button in any row. It starts at 0, so the
	 * first tap passes once the device has been up for more than a second.
	 */
	private long lastClickTime = 0;

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: CONTRUCTORS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AssistanceServiceProviderAdapter(Context context, List<AssistanceInformation> data) {
		this.context = context;
		items = data;
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// #CODE REGION: METHODS
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public AssistanceInformation getItem(int position) {
		return (AssistanceInformation) items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Static, so it is shared by all instances of this adapter and is replaced by each call to
	 * setOnItemClickListener.
	 */
	private static OnItemClickListenerWithBool itemClickListener;
	public void setOnItemClickListener(OnItemClickListenerWithBool itemClickListener) {
		AssistanceServiceProviderAdapter.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(final CustomViewHolder holder, final int position) {
		AssistanceInformation model = (AssistanceInformation) items.get(position);

		// Hides both layouts first so a recycled holder does not keep the visibility from an
		// earlier row; each layout is shown again only when its model flag asks for it.
		holder.binding.serviceProviderButtonLayout.setVisibility(View.GONE);
		holder.binding.callOnlyButtonLayout.setVisibility(View.GONE);

		// getDescription() must not be null; an empty description clears the text view.
		if (model.getDescription().length() > 0) {
			holder.binding.serviceProviderText.setText(model.getDescription().toUpperCase());
		} else {
			holder.binding.serviceProviderText.setText("");
		}
		if (!model.getShowExclusivelyCallOnly()) {
			holder.binding.serviceProviderButtonLayout.setVisibility(View.VISIBLE);
		}
		holder.binding.button.setText(context.getString(AppResources.string.assistance_sos));
		// The icon comes from the entry's subtype and is placed on the left side of the button
		// text.
		holder.binding.button.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(Utils.getEmergencyNumberSubTypeIcon(model.getSubType())), null, null, null);
		// The SOS text is uppercased only when this integer resource equals 1.
		if (context.getResources().getInteger(AppResources.integer.capital_assistance_button_text) == 1) {
			holder.binding.button.setText(holder.binding.button.getText().toString().toUpperCase());
		}
		// Restores the normal button state because an earlier tap on this holder may have disabled
		// and dimmed it and shown the spinner.
		holder.binding.button.setEnabled(true);
		holder.binding.button.setClickable(true);
		holder.binding.button.setAlpha(1f);
		holder.binding.progressbarServiceProvider.setVisibility(View.GONE);
		holder.binding.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap counts only if more than 1000 ms have passed since the previous tap. For
				// example, with lastClickTime 5000, a tap at 5600 gives 600 and is ignored.
				long currentClickTime = SystemClock.elapsedRealtime();
				long elapsedTime = currentClickTime - lastClickTime;
				if (elapsedTime > 1000) {
					// false marks the SOS button. Afterwards the button is dimmed to 0.2 alpha and
					// disabled, with the spinner shown, until the row is bound again.
					itemClickListener.setOnItemClickWithBool(v, position, false);
					holder.binding.button.setEnabled(false);
					holder.binding.button.setClickable(false);
					holder.binding.button.setAlpha(0.2f);
					holder.binding.progressbarServiceProvider.setVisibility(View.VISIBLE);
				}
				// Updated even for ignored taps, so the window rolls. After the ignored tap at
				// 5600, a tap at 6400 (800 ms later) is also ignored.
				lastClickTime = currentClickTime;
			}
		});

		// The call-only layout and its listener are set up only for entries that include
		// call-only.
		if (model.getIncludeCallOnly()) {
			holder.binding.callOnlyButtonLayout.setVisibility(View.VISIBLE);
			// Uppercases whatever text the button currently holds, so binding the same holder
			// again leaves the text unchanged.
			holder.binding.callOnlyButton.setText(holder.binding.callOnlyButton.getText().toString().toUpperCase());
			holder.binding.callOnlyButton.setEnabled(true);
			holder.binding.callOnlyButton.setClickable(true);
			holder.binding.callOnlyButton.setAlpha(1f);
			holder.binding.callOnlyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long currentClickTime = SystemClock.elapsedRealtime();
					long elapsedTime = currentClickTime - lastClickTime;
					if (elapsedTime > 1000) {
						// true marks the call-only button. Unlike the SOS button, it stays enabled
						// after a tap.
						itemClickListener.setOnItemClickWithBool(v, position, true);
					}
					lastClickTime = currentClickTime;
				}
			});
		}
	}

	// #BEGIN SUB-CLASS: CustomViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public class CustomViewHolder extends RecyclerView.ViewHolder {
		private ListItemAssistanceServiceProviderBinding binding;
		public CustomViewHolder(ListItemAssistanceServiceProviderBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
	// #END SUB-CLASS: CustomViewHolder
	// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Inflates without attaching to the parent, because RecyclerView adds the row view itself.
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		ListItemAssistanceServiceProviderBinding binding = ListItemAssistanceServiceProviderBinding.inflate(inflater, viewGroup, false);
		return new CustomViewHolder(binding);
	}
}
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// #END CLASS: AssistanceServiceProviderAdapter
// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------
