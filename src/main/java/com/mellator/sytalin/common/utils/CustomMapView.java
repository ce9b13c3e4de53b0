/*
 * A MapView that, on the first touch, asks its parent or a chosen ViewParent not to intercept
 * touch events, and allows it again when the finger lifts. This keeps drags on the map from being
 * taken over by an enclosing scrolling container. The map's own touch handling and return value
 * are unchanged.
 */
package com.mellator.sytalin.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {
    /**
     * When this is null, the view's immediate parent receives the requests instead.
     */
    private ViewParent viewParent;
    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomMapView(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Disallow the parent to intercept touch events.
                if (viewParent == null) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Allow the parent to intercept touch events.
                if (viewParent == null) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // Handle MapView's touch events.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Lets a caller send the requests to a chosen ViewParent instead of the immediate parent.
     * Passing null goes back to using the immediate parent.
     */
    public void setViewParent(@Nullable ViewParent viewParent) {
        this.viewParent = viewParent;
    }
}
