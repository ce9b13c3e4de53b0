/*
 * Binds Nationality items for a spinner-style ArrayAdapter and shows a flag and region text in
 * both the closed view and the dropdown. getView and getDropDownView both delegate to getRowView,
 * which differs between them only in the layout it inflates. A view holder stored in the view's
 * tag lets a reused convertView skip the findViewById lookups.
 */
package com.mellator.sytalin.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellator.sytalin.common.AppResources;
import com.sytalin.sdk.Nationality;

import java.util.List;

public class NationalityRegistrationAdapter extends ArrayAdapter<Nationality> {
    //region (Binding)
    LayoutInflater inflater;
    //endregion

    //region (Constructor)
    public NationalityRegistrationAdapter(Context context, int standard_dropdown_item1, int nationality_item1, List<Nationality> countries) {
        // The layout and text-view ids go to ArrayAdapter, but the rows this class returns come
        // from the layouts that getRowView inflates itself.
        super(context, standard_dropdown_item1, nationality_item1, countries);
    }
    //endregion

    //region (View)
    private View getRowView(View convertView, int position, boolean dropDown) {
        // Get data item for this position
        Nationality nationality = getItem(position);

        // Check if a NationalityItemViewHolder exists, if not, create it
        NationalityItemViewHolder holder;

        if (convertView == null) {
            // Setup new NationalityItemViewHolder
            holder = new NationalityItemViewHolder();

            // The dropdown gets its own layout, and the two child views below are looked up once
            // and cached in the holder.
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (dropDown) {
                convertView = inflater.inflate(AppResources.layout.list_item_nationalities_dropdown, null, false);
            } else {
                convertView = inflater.inflate(AppResources.layout.list_item_nationalities, null, false);
            }

            holder.flagImage = convertView.findViewById(AppResources.id.nationality_item_image);
            holder.regionText = convertView.findViewById(AppResources.id.nationality_item1);

            convertView.setTag(holder);
        } else {
            // View exists
            holder = (NationalityItemViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a reused convertView may still hold another
        // nationality's state; a null flag hides the image.
        if (nationality.getFlag() == null) {
            holder.flagImage.setVisibility(View.GONE);
        } else {
            holder.flagImage.setImageBitmap(nationality.getFlag());
            holder.flagImage.setVisibility(View.VISIBLE);
        }

        // An empty region description hides the text view instead of leaving a blank line.
        String region = nationality.getRegionDescription();
        if (region.length() == 0) {
            holder.regionText.setVisibility(View.GONE);
        } else {
            holder.regionText.setText(region);
            holder.regionText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(convertView, position, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(convertView, position, false);
    }
    //endregion

    //region (Nested Class)
    private class NationalityItemViewHolder {
        ImageView flagImage;
        TextView regionText;
    }
    //endregion
}
