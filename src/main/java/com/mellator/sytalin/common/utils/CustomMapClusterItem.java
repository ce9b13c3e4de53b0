/*
 * Base map cluster item holding a position, title, snippet, marker icon and radius. The clustering
 * library and CustomMapClusterRenderer read these through the ClusterItem methods and the extra
 * getters. The subclasses only add the object each marker stands for.
 */
package com.mellator.sytalin.common.utils;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CustomMapClusterItem implements ClusterItem {
    private LatLng latLng;

    private String title;

    private String snippet;
    /**
     * Exposed through getRadius for whoever draws a circle around the item.
     */
    private float radius;

    private BitmapDescriptor bitmapDescriptor;

    public CustomMapClusterItem(LatLng latLng, String title, String snippet, BitmapDescriptor iconIm, float radius) {
        this.latLng = latLng;
        this.title = title;
        this.snippet = snippet;
        this.bitmapDescriptor = iconIm;
        this.radius = radius;
    }

    @Override
    public LatLng getPosition() {
        return this.latLng;
    }

    @Override
    public String getTitle() {
        // Returns empty text instead of null, so the renderer can always put a non-null title and
        // snippet on a marker.
        return this.title != null ? this.title : "";
    }

    @Override
    public String getSnippet() {
        return this.snippet != null ? this.snippet : "";
    }

    public BitmapDescriptor getmBitmapDescriptor() {
        return this.bitmapDescriptor;
    }

    public float getRadius() {
        return this.radius;
    }

    /**
     * A constant of 0 gives every item the same z-order.
     */
    @Nullable
    @Override
    public Float getZIndex() { return 0f; }
}
