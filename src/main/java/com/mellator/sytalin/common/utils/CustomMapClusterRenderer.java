/*
 * Draws CustomMapClusterItem markers with each item's own icon, title and snippet, and decides
 * from a size threshold when to group them. It shares a map from item to radius Circle with the
 * code that created it. When items are drawn as a cluster, their circles are removed from the map
 * view and from that shared map, so the creator can see which circles remain.
 */
package com.mellator.sytalin.common.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;
import java.util.HashMap;

public class CustomMapClusterRenderer extends DefaultClusterRenderer<CustomMapClusterItem> {
    /**
     * This is the caller's own map instance, not a copy, so removals here are visible to the
     * caller.
     */
    private HashMap circles;
    /**
     * A value of -1 turns clustering off entirely.
     */
    private int minClusterSize;

    public CustomMapClusterRenderer(Context context, GoogleMap map, ClusterManager<CustomMapClusterItem> clusterManager, HashMap<CustomMapClusterItem, Circle> circles, int minClusterSize) {
        super(context, map, clusterManager);
        this.circles = circles;
        this.minClusterSize = minClusterSize;
    }

    @Override
    protected void onClusterRendered(Cluster<CustomMapClusterItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
        // Items now drawn as a cluster lose their radius circles
        if (circles.size() > 0) {
            Collection<CustomMapClusterItem> clusterItems = cluster.getItems();
            for (CustomMapClusterItem item : clusterItems) {
                // The map is raw, so the value has to be cast back to Circle.
                Circle circle = (Circle) circles.get(item);
                if (circle != null) {
                    circle.remove();
                    circles.remove(item);
                }
            }
        }
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<CustomMapClusterItem> cluster) {
        super.shouldRenderAsCluster(cluster);
        // Example: with minClusterSize 3, a group of 4 is drawn as a cluster and a group of 3 as
        // separate markers. With -1, nothing is ever clustered.
        return minClusterSize != -1 && cluster.getSize() > minClusterSize;
    }

    @Override
    protected void onBeforeClusterItemRendered(CustomMapClusterItem mapItem, MarkerOptions markerOptions) {
        // A null descriptor leaves the marker icon that markerOptions already has.
        if(mapItem.getmBitmapDescriptor() != null) {
            markerOptions.icon(mapItem.getmBitmapDescriptor());
        }
        markerOptions.snippet(mapItem.getSnippet());
        markerOptions.title(mapItem.getTitle());
        // Centres the icon horizontally and places 90% of its height above the position, so a
        // pin-shaped icon points at the location.
        markerOptions.anchor(0.5f, 0.9f);
        super.onBeforeClusterItemRendered(mapItem, markerOptions);
    }
}
