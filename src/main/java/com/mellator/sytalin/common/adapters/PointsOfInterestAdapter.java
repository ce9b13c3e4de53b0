/*
 * Shows points of interest in a RecyclerView with a type icon, source, distance from the current
 * location and optional call and directions buttons. Items are revealed in pages of 100:
 * getItemCount caps the count at currentPage times 100 and toggles the supplied progress bar,
 * while the static showNext moves to the next page. filter rebuilds the displayed list in place
 * from the copy stored by setFilterList, so setFilterList has to be called first for filtering to
 * show anything. Row taps, call taps and directions taps share one lastClickTime, so a tap on any
 * of them blocks the others for a second.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ListItemPointofinterestsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.CustomViewHolderPoiAdapter;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.PointOfInterest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PointsOfInterestAdapter extends RecyclerView.Adapter<CustomViewHolderPoiAdapter> {

    //region (Variables)
    private ArrayList allPointsOfInterest;
    private Context context;
    /**
     * Stays null until setCurrentLocation is called; it is read on each bind, so a new location
     * shows only on rows that are bound again.
     */
    private Location currentLocation = null;
    private int currentPage;
    private OnItemClickListener itemClickListener;
    private long lastClickTime = 0;
    private List pointsOfInterest;
    private ProgressBar progressBar;
    //endregion

    //region View
    public PointsOfInterestAdapter(Context context, ProgressBar progressBar, List<PointOfInterest> list) {
        this.context = context;
        // Keeps the caller's list object itself, so the clear and add calls in filter change that
        // same list.
        pointsOfInterest = list;
        currentPage = 1;

        this.progressBar = progressBar;
    }
    //endregion

    //region Next Page
    public static boolean showNext(PointsOfInterestAdapter pointsOfInterestAdapter) {
        // Returns false once the current page covers every item; with 250 items, page 1 shows 100,
        // showNext moves to page 2 (200) and then page 3, after which 3 * 100 >= 250 and it
        // returns false.
        if (pointsOfInterestAdapter.currentPage * 100 >= pointsOfInterestAdapter.pointsOfInterest.size()) {
            return false;
        }
        pointsOfInterestAdapter.currentPage++;
        return true;
    }
    //endregion

    //region Filter
    public void filter(String filter) {
        try {
            filter = filter.toLowerCase(Locale.getDefault());

            // currentPage is not reset here, so the visible cap stays at its current value; a null
            // filter throws before this line and leaves the list unchanged.
            pointsOfInterest.clear();

            if (filter.length() == 0) {
                pointsOfInterest.addAll(allPointsOfInterest);
            } else {
                Iterator iterator = allPointsOfInterest.iterator();

                while (iterator.hasNext()) {
                    PointOfInterest pointOfInterest = (PointOfInterest) iterator.next();

                    // A name match adds the item and skips the city test, so an item matching both
                    // is added only once; "par" keeps a point whose city is Paris even when its
                    // name does not contain it.
                    if (pointOfInterest.getName().toLowerCase(Locale.getDefault()).contains(filter)) {
                        pointsOfInterest.add(pointOfInterest);

                        continue;
                    }

                    if (pointOfInterest.getCity().toLowerCase(Locale.getDefault()).contains(filter)) {
                        pointsOfInterest.add(pointOfInterest);
                    }
                }
            }

            notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }
    //endregion

    //region Item
    public PointOfInterest getItem(int position) {
        return (PointOfInterest) pointsOfInterest.get(position);
    }
    //endregion

    //region Count
    @Override
    public int getItemCount() {
        // Every count query also shows or hides the progress bar; with 250 items it returns 200
        // and shows the bar on page 2, then returns 250 and hides it on page 3.
        if (currentPage * 100 >= pointsOfInterest.size()) {
            progressBar.setVisibility(View.GONE);

            return pointsOfInterest.size();
        }

        progressBar.setVisibility(View.VISIBLE);

        return currentPage * 100;
    }
    //endregion

    //region Location
    public void setCurrentLocation(Location location) {
        currentLocation = location;
    }
    //endregion

    //region List
    public void setFilterList(List<PointOfInterest> list) {
        // Stores its own copy of the given elements as the base list that filter reads from.
        allPointsOfInterest = new ArrayList();

        allPointsOfInterest.addAll(list);
    }
    //endregion

    //region Click Listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    //endregion

    //region View Holder
    @Override
    public void onBindViewHolder(CustomViewHolderPoiAdapter viewHolder, int position) {
        // The holder is marked not recyclable, so RecyclerView does not return it to the pool for
        // reuse by another row.
        viewHolder.setIsRecyclable(false);
        PointOfInterest pointOfInterest = (PointOfInterest) pointsOfInterest.get(position);
        viewHolder.binding.title.setText(pointOfInterest.getName());
        viewHolder.binding.poiIconType.setImageResource(Utils.getPointOfInterestTypeIcon(pointOfInterest));
        viewHolder.binding.poiType.setText(Utils.getPointOfInterestTypeTitle(pointOfInterest.getType()));
        viewHolder.binding.source.setText(pointOfInterest.getSource());

        // Favourite / Preferred
        if (pointOfInterest.getPreferred() == 1) {
            // For preferred items (getPreferred() == 1), a line break and the preferred label are
            // appended below the source text, and a small preferred icon is placed to its left.
            viewHolder.binding.source.append(System.getProperty("line.separator") + context.getResources().getString(AppResources.string.poi_preferred));
            viewHolder.binding.source.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(AppResources.drawable.preferred_small), null, null, null);
        }

        // Distance
        String shortestDistance = Utils.parseShortestDistance(context, currentLocation, pointOfInterest.getLocation());
        // An empty distance string hides both the distance text and its icon.
        if (shortestDistance.length() > 0) {
            viewHolder.binding.distance.setText(shortestDistance);
            viewHolder.binding.locationIcon.setVisibility(View.VISIBLE);
            viewHolder.binding.distance.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.locationIcon.setVisibility(View.GONE);
            viewHolder.binding.distance.setVisibility(View.GONE);
        }

        // Show phone number option
        viewHolder.binding.buttonPhone.setVisibility(View.GONE);
        if (pointOfInterest.getPhoneNumber().length() > 0) {
            viewHolder.binding.buttonPhone.setVisibility(View.VISIBLE);

            // The phone number and the target location are stored on the holder and read when the
            // buttons are tapped; each button stays hidden when its data is missing.
            viewHolder.callablePhoneNumber = pointOfInterest.getPhoneNumber();
        }

        viewHolder.binding.buttonDirection.setVisibility(View.GONE);
        if (pointOfInterest.getLocation() != null) {
            viewHolder.binding.buttonDirection.setVisibility(View.VISIBLE);

            viewHolder.targetLocation = pointOfInterest.getLocation().getLocation();
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long elapsedRealtime = SystemClock.elapsedRealtime();

                // Shares its debounce with the call and directions buttons; the timestamp is
                // updated even when a tap is ignored, so taps at 5000, 5500 and 6200 ms fire only
                // the first.
                if (elapsedRealtime - lastClickTime > 1000) {
                    itemClickListener.setOnItemClick(view, position);
                }

                lastClickTime = elapsedRealtime;
            }
        });

        viewHolder.binding.buttonPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long elapsedRealtime = SystemClock.elapsedRealtime();

                if (elapsedRealtime - lastClickTime > 1000) {
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewHolder.callablePhoneNumber)));
                }

                lastClickTime = elapsedRealtime;
            }
        });

        viewHolder.binding.buttonDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long elapsedRealtime = SystemClock.elapsedRealtime();

                if (elapsedRealtime - lastClickTime > 1000) {
                    Utils.launchGoogleMapDirection(view.getContext(), viewHolder.targetLocation, null);
                }

                lastClickTime = elapsedRealtime;
            }
        });
    }

    @Override
    public CustomViewHolderPoiAdapter onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CustomViewHolderPoiAdapter(ListItemPointofinterestsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
    //endregion
}
