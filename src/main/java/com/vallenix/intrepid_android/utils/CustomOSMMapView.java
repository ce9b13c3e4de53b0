/*
 * An osmdroid MapView with the same touch handling as CustomMapView. From ACTION_DOWN until
 * ACTION_UP, a parent view is told not to intercept touches, so the map receives drags even inside
 * scrolling layouts.
 */
package com.vallenix.intrepid_android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import org.osmdroid.views.MapView;

public class CustomOSMMapView extends MapView {

    @Nullable
    private ViewParent viewParent;

    public CustomOSMMapView(Context context) {
        super(context);
    }

    public CustomOSMMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Uses the view set through setViewParent when there is one, and otherwise the direct
            // parent.
            case MotionEvent.ACTION_DOWN:
                if (viewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            // Other actions, such as ACTION_MOVE, leave the earlier request as it is.
            case MotionEvent.ACTION_UP:
                if (viewParent == null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The decision still comes from osmdroid's MapView; only the parent's interception is
        // changed.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Set this when the view that must stop intercepting is not the direct parent; null falls back
     * to getParent().
     */
    public void setViewParent(@Nullable ViewParent viewParent) {
        this.viewParent = viewParent;
    }
}
