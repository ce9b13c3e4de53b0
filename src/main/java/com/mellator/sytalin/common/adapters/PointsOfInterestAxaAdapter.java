/*
 * Shows medical providers in a RecyclerView, a hundred at a time. page counts how many hundreds
 * are visible, getItemCount caps the list at page*100 and toggles the shared progress bar, and
 * showNext advances page while providers remain. onBindViewHolder fills each row with the
 * provider's name, category icon and text, star rating and distance from the location given to
 * setCurrentLocation. It also adds phone and directions buttons, each shown only when the provider
 * has that data. Row taps go to the listener set by setOnItemClickListener, phone taps open the
 * dialer and direction taps open map directions, all sharing one debounce timestamp.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.api.axa.objects.ContactInformation;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.api.axa.objects.Rating;
import com.mellator.sytalin.common.databinding.ListItemPointofinterestsAxaBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.mellator.sytalin.common.utils.Utils;

import java.util.List;

public class PointsOfInterestAxaAdapter extends RecyclerView.Adapter<PointsOfInterestAxaAdapter.CustomViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private Location currentLocation = null;
    /**
     * Time of the last tap on any row or button of this adapter, in elapsedRealtime milliseconds.
     * One value serves every click handler, so a tap less than 1000 ms after any earlier tap is
     * dropped.
     */
    private long lastClickTime = 0;

    /**
     * Full provider list; only its first page*100 entries are exposed to the RecyclerView.
     */
    private List providers;
    private int page;
    private ProgressBar progressBar;

    public class CustomViewHolder extends RecyclerView.ViewHolder{
        private ListItemPointofinterestsAxaBinding binding;
        /**
         * Number dialled by the phone button; written only when the bound provider has an
         * international number, and the button stays hidden otherwise.
         */
        public String callablePhoneNumber = "";
        /**
         * Destination for the direction button, set from the provider's location when it has one.
         */
        public Location targetLocation = null;

        public CustomViewHolder(ListItemPointofinterestsAxaBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Sets all five stars to empty, then fills the first valueRanking of them from the left, so a
     * ranking of 3 fills star1 to star3 and leaves star4 and star5 empty.
     */
    private void setStarRating(CustomViewHolder customViewHolder, Integer valueRanking){
        ImageView[] arr = {customViewHolder.binding.star1, customViewHolder.binding.star2, customViewHolder.binding.star3, customViewHolder.binding.star4, customViewHolder.binding.star5};
        for(int i=0; i<arr.length; i++){
            arr[i].setImageResource(AppResources.drawable.star_empty_icon);
        }
        for(int i=0; i<valueRanking; i++){
            arr[i].setImageResource(AppResources.drawable.star_filled_icon);
        }
    }

    public PointsOfInterestAxaAdapter(Context context, ProgressBar progressBar, List<MedicalProvider> providers){
        this.context = context;
        this.providers = providers;
        this.page = 1;
        this.progressBar = progressBar;
    }

    /**
     * Moves to the next hundred when the current page does not yet cover every provider, and
     * returns whether it did. With 250 providers, calls move page from 1 to 2 (100 < 250) and then
     * to 3 (200 < 250), and after that return false (300 >= 250). It does not notify the adapter
     * itself.
     */
    public static boolean showNext(PointsOfInterestAxaAdapter adapter){
        if((adapter.page*100) < adapter.providers.size()){
            adapter.page++;
            return true;
        }

        return false;
    }

    public MedicalProvider getItem(int position) {
        return (MedicalProvider) providers.get(position);
    }

    @Override
    public int getItemCount() {
        // Once the page covers the whole list, every provider is counted and the progress bar
        // hides. Otherwise the count is page*100 and the bar stays visible to signal that more
        // rows exist. With 250 providers, page 1 gives 100 and page 3 gives 250.
        if((this.page*100) >= this.providers.size()){
            this.progressBar.setVisibility(android.view.View.GONE);
            return this.providers.size();
        }

        this.progressBar.setVisibility(android.view.View.VISIBLE);
        return (this.page*100);
    }

    public void setCurrentLocation(Location loc){
        this.currentLocation = loc;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder,final int position) {
        MedicalProvider provider = (MedicalProvider) providers.get(position);

        holder.binding.title.setText(provider.getIdentifier().getName());
        holder.binding.poiIconType.setImageResource(AxaUtils.getProviderCategoryIcon(provider));
        holder.binding.poiType.setText(context.getResources().getString(provider.getCategory().getResId()));

        // Rows are reused, so each view that a branch below may show is reset first: the preferred
        // banner, the stars (to the unknown icon), and the phone and direction buttons.
        holder.binding.preferredSection.setVisibility(android.view.View.GONE);

        ImageView[] arr = {holder.binding.star1, holder.binding.star2, holder.binding.star3, holder.binding.star4, holder.binding.star5};
        for(int i=0; i<arr.length; i++){
            arr[i].setImageResource(AppResources.drawable.star_unknown_icon);
        }

        Rating rating = provider.getRating();
        if(rating != null){
            if(rating.isPreferred()){
                holder.binding.source.setText(context.getResources().getString(AppResources.string.poi_preferred));
                holder.binding.source.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(AppResources.drawable.preferred_small), null, null, null);
                holder.binding.preferredSection.setVisibility(android.view.View.VISIBLE);
            }

            Integer valueRanking = rating.getRanking();
            // A ranking of 0 or below keeps the unknown icons rather than showing five empty
            // stars.
            if(valueRanking>0){
                setStarRating(holder, valueRanking);
            }
        }

        // An empty result means no distance text was produced, and then the icon and the text are
        // hidden together.
        String distance = Utils.parseShortestDistance(this.context, this.currentLocation, provider.getLocation());
        if(distance.length()>0){
            holder.binding.distance.setText(distance);
            holder.binding.locationIcon.setVisibility(android.view.View.VISIBLE);
            holder.binding.distance.setVisibility(android.view.View.VISIBLE);
        }else{
            holder.binding.locationIcon.setVisibility(android.view.View.GONE);
            holder.binding.distance.setVisibility(android.view.View.GONE);
        }

        holder.binding.buttonPhone.setVisibility(android.view.View.GONE);
        ContactInformation contactInformation = provider.getContactInformation();
        if(contactInformation != null){
            ContactInformation.PhoneNumber phoneNumber = contactInformation.getPhoneNumber();
            if(phoneNumber != null){
                if(phoneNumber.getInternationalNumber() != null){
                    holder.binding.buttonPhone.setVisibility(android.view.View.VISIBLE);
                    holder.callablePhoneNumber = phoneNumber.getInternationalNumber();
                }
            }
        }

        holder.binding.buttonDirection.setVisibility(android.view.View.GONE);
        if(provider.getLocation() != null){
            holder.binding.buttonDirection.setVisibility(android.view.View.VISIBLE);
            holder.targetLocation = provider.getLocation();
        }

        // position is captured at bind time, so the listener gets the position the row had when it
        // was bound. The timestamp is updated even for dropped taps, so tapping every half second
        // keeps dropping them.
        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                long clicktime = SystemClock.elapsedRealtime();
                if(clicktime-lastClickTime > 1000){
                    onItemClickListener.setOnItemClick(view, position);
                }
                lastClickTime = clicktime;
            }
        });

        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        holder.binding.buttonPhone.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(android.view.View view) {
                long clicktime = SystemClock.elapsedRealtime();
                if((clicktime-lastClickTime) > 1000){
                    Context context = view.getContext();
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + holder.callablePhoneNumber));
                    context.startActivity(intent);
                }
                lastClickTime = clicktime;
            }
        });

        holder.binding.buttonDirection.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(android.view.View view) {
                long clicktime = SystemClock.elapsedRealtime();
                if((clicktime - lastClickTime) > 1000){
                    Utils.launchGoogleMapDirection(view.getContext(), holder.targetLocation, null);
                }
                lastClickTime = clicktime;
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomViewHolder(ListItemPointofinterestsAxaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
