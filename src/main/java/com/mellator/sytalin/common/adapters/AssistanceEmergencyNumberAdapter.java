/*
 * Lists emergency phone numbers in one of two row styles chosen by isCompact: a full-width button,
 * or a compact section with type icon, type name and number. In both styles the icon, and in
 * compact mode the type text, come from Utils by the entry's type. A tap in either style goes to
 * the listener from setOnItemClickListener with the bound position. One lastClickTime per adapter
 * guards every row, so a second tap on any row within one second is ignored.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemAssistanceEmergencyNumberBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;

import java.util.List;

public class AssistanceEmergencyNumberAdapter extends RecyclerView.Adapter<AssistanceEmergencyNumberAdapter.CustomViewHolder> {
    private List numbers;
    private Context context;
    /**
     * Unboxed on every bind, so it needs a non-null value.
     */
    private Boolean isCompact;

    /**
     * Shared by both styles and all rows. It starts at 0 while elapsedRealtime counts from boot,
     * so the first tap passes.
     */
    private long lastClickTime = 0L;
    /**
     * Per instance, so the country screen and the assistance dialog above it each dial from their
     * own list.
     */
    private OnItemClickListener itemClickListener;

    public AssistanceEmergencyNumberAdapter(Context context, List<AssistanceInformation> assistanceInfos, Boolean isCompact) {
        this.context = context;
        this.numbers = assistanceInfos;
        this.isCompact = isCompact;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ListItemAssistanceEmergencyNumberBinding binding;

        public CustomViewHolder(ListItemAssistanceEmergencyNumberBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public AssistanceInformation getItem(int index) {
        return (AssistanceInformation) numbers.get(index);
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        AssistanceInformation assistanceInformation = (AssistanceInformation) numbers.get(position);

        // Both styles live in one layout, and each branch hides the other's view so only one
        // shows.
        if (!isCompact) {
            holder.binding.countryCardAssistanceSection.setVisibility(View.GONE);
            holder.binding.assistanceButton.setVisibility(View.VISIBLE);

            // Set common assistance number
            holder.binding.assistanceButton.setText(assistanceInformation.getPhoneNumber());
            // Set different drawableLeft icon for button by different AssistanceInformation.Type
            holder.binding.assistanceButton.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(Utils.getEmergencyNumberIcon(assistanceInformation.getType())), null, null, null);

            // Check whether this assistance button text needs to be capitalized
            if (context.getResources().getInteger(AppResources.integer.capital_assistance_button_text) == 1) {
                holder.binding.assistanceButton.setText(holder.binding.assistanceButton.getText().toString().toUpperCase());
            }

            holder.binding.assistanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within one second of the previous one
                    final long currentTime = SystemClock.elapsedRealtime();
                    // Taps at 5000, 5600, 6400 and 7500 ms fire, skip, skip and fire, because the
                    // time is stored even for skipped taps.
                    if ((currentTime - lastClickTime) > 1000) {
                        // position is the one captured when the row was bound.
                        itemClickListener.setOnItemClick(view, position);
                    }
                    lastClickTime = currentTime;
                }
            });
        } else {
            holder.binding.assistanceButton.setVisibility(View.GONE);
            holder.binding.countryCardAssistanceSection.setVisibility(View.VISIBLE);

            // Assistance type icon
            holder.binding.countryCardAssistanceTypeIcon.setImageResource(Utils.getEmergencyNumberIcon(assistanceInformation.getType()));
            // Assistance type text
            holder.binding.countryCardAssistanceTypeText.setText(Utils.getEmergencyNumberDescription(assistanceInformation.getType()));
            // Assistance phone number value
            holder.binding.countryCardAssistanceNbrText.setText(assistanceInformation.getPhoneNumber());

            // Format assistance type text by using CAPITAL
            holder.binding.countryCardAssistanceTypeText.setText(holder.binding.countryCardAssistanceTypeText.getText().toString().toUpperCase());

            // In compact mode the whole section takes the tap, not just the number text.
            holder.binding.countryCardAssistanceSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore clicks within one second of the previous one
                    final long currentTime = SystemClock.elapsedRealtime();
                    // This uses the same lastClickTime as the button style, with the same
                    // one-second rule.
                    if ((currentTime - lastClickTime) > 1000) {
                        itemClickListener.setOnItemClick(view, position);
                    }
                    lastClickTime = currentTime;
                }
            });
        }
    }

    // ViewHolder is the custom view
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new CustomViewHolder(ListItemAssistanceEmergencyNumberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
