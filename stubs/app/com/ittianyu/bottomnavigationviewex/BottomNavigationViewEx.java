/*
 * Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (not served in a version
 * that fits the material library here), used only by the older version's SignedInActivity and its
 * binding: a material BottomNavigationView with the four switches those lines call, each mapped
 * onto the view's own label and item settings. Only those members and the view constructors are
 * here.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {

    private int activeTextAppearance = -1;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Without animation the selected item's label keeps the unselected label's size, so selecting does not scale it. */
    public void enableAnimation(boolean enable) {
        // -1 means the view's own active label appearance is not saved yet. The first call saves
        // it, so enableAnimation(true) after a false can restore it.
        if (activeTextAppearance == -1) {
            activeTextAppearance = getItemTextAppearanceActive();
        }
        setItemTextAppearanceActive(enable ? activeTextAppearance : getItemTextAppearanceInactive());
    }

    /** Shifting mode shows only the selected item's label; without it every item is labelled. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
    }

    /** Item shifting moves the items sideways when the selection changes. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        setLabelVisibilityMode(visible ? LABEL_VISIBILITY_LABELED : LABEL_VISIBILITY_UNLABELED);
    }
}
