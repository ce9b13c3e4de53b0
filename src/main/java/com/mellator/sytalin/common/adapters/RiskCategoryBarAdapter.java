/*
 * Shows one square icon tile per risk category, sized from a width the caller supplies. Taps go
 * straight to the registered listener with no debounce.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemRiskCategoryBarBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.sytalin.sdk.RiskCategory;

import java.util.List;

public class RiskCategoryBarAdapter extends RecyclerView.Adapter<RiskCategoryBarAdapter.CustomViewHolder>
{
	private Context context;
	private List categories;
    private OnItemClickListener onItemClickListener;
    /**
     * Side length in pixels of each tile's square background, with the icon inside getting half of
     * it. A change through setDisplayWidthEachRiskCategory applies only to rows bound afterwards,
     * because nothing here triggers a rebind.
     */
    private int displayWidthEachRiskCategory;
    
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemRiskCategoryBarBinding binding;

        public CustomViewHolder(ListItemRiskCategoryBarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public RiskCategoryBarAdapter(Context context, List<RiskCategory> categories, int dispWidthEachCategory) {

        this.context = context;
        this.categories = categories;
        this.displayWidthEachRiskCategory = dispWidthEachCategory; 
    }

    @NonNull
    @Override
	public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new CustomViewHolder(ListItemRiskCategoryBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RiskCategoryBarAdapter.CustomViewHolder holder, final int position) {
        RiskCategory category = (RiskCategory) categories.get(position);
        
        holder.binding.iwRiskcategoryIcon.setImageBitmap(category.getIcon());
        ViewGroup.LayoutParams params = holder.binding.iwRiskcategoryIcon.getLayoutParams();
        // Uses integer division, so a width of 121 gives a 60 by 60 icon inside a 121 by 121
        // background.
        params.height = params.width = displayWidthEachRiskCategory / 2 ;
        
        holder.binding.iwRiskcategoryIcon.setLayoutParams(params);

        params = holder.binding.iwRiskcategoryIconBackground.getLayoutParams();
        params.height = params.width = displayWidthEachRiskCategory;
        holder.binding.iwRiskcategoryIconBackground.setLayoutParams(params);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before the first tap. The position is the one captured when the row was bound.
                onItemClickListener.setOnItemClick(v, position);
            }
        });
	}
	
	@Override
	public int getItemCount() {
		return categories.size();
	}

	public RiskCategory getItem(int index) {
		return (RiskCategory) categories.get(index);
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
    }
    
	public void setDisplayWidthEachRiskCategory(int width) {
		this.displayWidthEachRiskCategory = width;
	}
}
