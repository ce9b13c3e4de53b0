/*
 * RecyclerView holder for a point-of-interest list row. It keeps the generated view binding plus a
 * phone number and target location for that row, which the adapter fills in as needed.
 */
package com.mellator.sytalin.common.utils;

import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.databinding.ListItemPointofinterestsBinding;

public class CustomViewHolderPoiAdapter extends RecyclerView.ViewHolder {
    public ListItemPointofinterestsBinding binding;

    /**
     * Starts empty rather than null, so it can be read before a number is assigned.
     */
    public String callablePhoneNumber = "";
    public Location targetLocation = null;

    public CustomViewHolderPoiAdapter(ListItemPointofinterestsBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
