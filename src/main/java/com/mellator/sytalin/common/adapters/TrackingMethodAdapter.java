/*
 * Lists the tracking methods supplied by the caller, giving each a fixed icon, title and
 * explanatory text. The row equal to the configuration's current method gets a selected marker.
 * The city entry's text is built at bind time around the anonymization grid size taken from the
 * configuration. Row taps reach the registered listener with the holder's current position,
 * dropping taps within a second of the previous one.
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
import com.mellator.sytalin.common.databinding.ListItemTrackingmethodsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.Configuration;

import java.util.ArrayList;
import java.util.List;

public class TrackingMethodAdapter extends RecyclerView.Adapter<TrackingMethodAdapter.ViewHolder>
{
	private final List trackingMethods;
	private final Context context;
	/**
	 * May be null; then no row is marked as selected and the city text keeps its default grid
	 * size.
	 */
	private final Configuration configuration;
	private static OnItemClickListener onItemClickListener;
	private long lastClickTime = 0;

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private ListItemTrackingmethodsBinding binding;

		public ViewHolder(ListItemTrackingmethodsBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public TrackingMethodAdapter(Configuration configuration, ArrayList<Configuration.TrackingMethod> methods, Context ctx) {
		this.configuration = configuration;
		this.trackingMethods = methods;
		this.context = ctx;
	}

	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(ListItemTrackingmethodsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final Configuration.TrackingMethod mTrackingMethod = (Configuration.TrackingMethod)this.trackingMethods.get(holder.getAdapterPosition());
		
		try {
			// Each case sets its own icon and strings. It shows the selected marker only when the
			// configuration's method is the same enum value as this row.
			switch(mTrackingMethod) {
				case PRECISE:
					holder.binding.trackingmethodIcon.setImageResource(AppResources.drawable.track_lock_blue);
					holder.binding.trackingmethodTitle.setText(AppResources.string.tracking_method_precise_title);
					holder.binding.trackingmethodText.setText(AppResources.string.tracking_method_precise_text);
					
					if (this.configuration != null && this.configuration.mTrackingMethod.equals(Configuration.TrackingMethod.PRECISE)) {
						holder.binding.trackingmethodSelected.setVisibility(View.VISIBLE);
					}
					
					break;
				case CITY:
					holder.binding.trackingmethodIcon.setImageResource(AppResources.drawable.track_lock_light_blue);
					holder.binding.trackingmethodTitle.setText(AppResources.string.tracking_method_city_title);
				
					// anonymize grid size in kilometers
					float gridSize = 20000.0f;
					if (this.configuration != null) {
						// Divides mAnonymizeGridSize by 1000 to get the figure shown with the
						// kilometre unit, so 5000 becomes 5.0.
						gridSize = this.configuration.mAnonymizeGridSize / 1000.f;
					}
			
					// Truncating and comparing back chooses the format. 5.0 equals (float) 5 and
					// prints as 5, while 2.5 truncates to 2, no longer matches, and prints as 2.5.
					long dropDigits = (long) gridSize;
					String formatted = (float)dropDigits == gridSize ? String.format("%d", dropDigits) : String.format("%s", gridSize);
					
					// The text is part1, a space, the number with the kilometre unit and a full
					// stop, then part2. For a grid size of 5000 the middle reads " 5" plus the
					// unit plus ". ".
					String tmpText = this.context.getResources().getString(AppResources.string.tracking_method_city_text_part1);
					tmpText += " " + formatted + this.context.getString(AppResources.string.settings_text_distance_kilometer_unit) + ". ";
					tmpText += this.context.getResources().getString(AppResources.string.tracking_method_city_text_part2);
	
					holder.binding.trackingmethodText.setText(tmpText);
					if (this.configuration != null && this.configuration.mTrackingMethod.equals(Configuration.TrackingMethod.CITY)) {
						holder.binding.trackingmethodSelected.setVisibility(View.VISIBLE);
					}
					
					break;
				case SUBREGION:
					holder.binding.trackingmethodIcon.setImageResource(AppResources.drawable.track_lock_grey);
					holder.binding.trackingmethodTitle.setText(AppResources.string.tracking_method_subregion_title);
					holder.binding.trackingmethodText.setText(AppResources.string.tracking_method_subregion_text);
					if (this.configuration != null && this.configuration.mTrackingMethod.equals(Configuration.TrackingMethod.SUBREGION)) {
						holder.binding.trackingmethodSelected.setVisibility(View.VISIBLE);
					}
					
					break;
				case COUNTRY:
					holder.binding.trackingmethodIcon.setImageResource(AppResources.drawable.track_lock_dark_grey);
					holder.binding.trackingmethodTitle.setText(AppResources.string.tracking_method_country_title);
					holder.binding.trackingmethodText.setText(AppResources.string.tracking_method_country_text);
					if (this.configuration != null && this.configuration.mTrackingMethod.equals(Configuration.TrackingMethod.COUNTRY)) {
						holder.binding.trackingmethodSelected.setVisibility(View.VISIBLE);
					}
					
					break;
				case DISABLED:
					holder.binding.trackingmethodIcon.setImageResource(AppResources.drawable.track_lock_red);
					holder.binding.trackingmethodTitle.setText(AppResources.string.tracking_method_disabled_title);
					holder.binding.trackingmethodText.setText(AppResources.string.tracking_method_disabled_text);
					if (this.configuration != null && this.configuration.mTrackingMethod.equals(Configuration.TrackingMethod.DISABLED)) {
						holder.binding.trackingmethodSelected.setVisibility(View.VISIBLE);
					}
					
					break;
			}
			
			// Every row gets the same border background, whatever its method.
			holder.itemView.setBackgroundResource(AppResources.drawable.list_item_border);
			
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long now = SystemClock.elapsedRealtime();
	
					if ((now - lastClickTime) > 1000) {
						// The position is read at tap time, so it follows the row after any move
						// since binding.
						onItemClickListener.setOnItemClick(v, holder.getAdapterPosition());
					}
	
					lastClickTime = now;
				}
			});
		} catch (Exception e) {}
	}

	@Override
	public int getItemCount() {
		return this.trackingMethods.size();
	}

	public Configuration.TrackingMethod getItem(int index) {
		return (Configuration.TrackingMethod)this.trackingMethods.get(index);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
