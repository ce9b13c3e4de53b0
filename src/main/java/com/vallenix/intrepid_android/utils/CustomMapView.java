/*
 * A Google Maps MapView that asks a parent view not to intercept touches while a finger is down on
 * it, so drags pan the map instead of scrolling an enclosing container. The parent it asks is the
 * one given to setViewParent, or the view's direct parent when none was set.
 */
package com.vallenix.intrepid_android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    /**
     * An optional override for the view that receives the disallow requests; while null,
     * getParent() is used.
     */
    @Nullable
    private ViewParent viewParent;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Sending the request at ACTION_DOWN keeps the whole gesture that follows with the
            // map.
            case MotionEvent.ACTION_DOWN:
                if (viewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Lifting the finger hands interception back to the parent.
            case MotionEvent.ACTION_UP:
                if (viewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The map's own interception result is unchanged; this override only adjusts what the
        // parent may do.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Passing null switches back to the direct parent.
     */
    public void setViewParent(@Nullable ViewParent viewParent) {
        this.viewParent = viewParent;
    }
}
