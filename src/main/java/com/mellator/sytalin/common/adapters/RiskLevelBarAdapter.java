/*
 * Draws one line segment per risk level, all from the same line drawable, tinted with that level's
 * colour and stretched to a common width, so the rows together form a coloured scale. There is no
 * click handling.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemRiskLevelBarBinding;
import com.sytalin.sdk.RiskLevel;

import java.util.List;

public class RiskLevelBarAdapter extends RecyclerView.Adapter<RiskLevelBarAdapter.CustomViewHolder>
{
	private Context context;
	private List levels;
    /**
     * Width in pixels applied to every segment; the height stays as the layout defines it.
     */
    private int barWidth;
    
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemRiskLevelBarBinding binding;

        public CustomViewHolder(ListItemRiskLevelBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public RiskLevelBarAdapter(Context context, List<RiskLevel> levels, int barWidth) {

        this.context = context;
        this.levels = levels;        
        this.barWidth = barWidth;
    }

    @NonNull
    @Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CustomViewHolder(ListItemRiskLevelBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RiskLevelBarAdapter.CustomViewHolder holder, final int position) {
		RiskLevel riskLevel = (RiskLevel) levels.get(position);
		// The level's colour as an int, used below as the tint.
		final int color = riskLevel.getColor().getColor();
		
		holder.binding.iwRisklevelLineIcon.setImageResource(AppResources.drawable.tl_line_general);
		ViewGroup.LayoutParams layoutParams = holder.binding.iwRisklevelLineIcon.getLayoutParams();
		layoutParams.width = this.barWidth;
		holder.binding.iwRisklevelLineIcon.setLayoutParams(layoutParams);

		// Tinting per row lets a single image resource serve every level.
		holder.binding.iwRisklevelLineIcon.setColorFilter(color);
	}
	
	
	@Override
	public int getItemCount() {
		return levels.size();
	}

	public RiskLevel getItem(int index) {
		return (RiskLevel) levels.get(index);
    }
}
