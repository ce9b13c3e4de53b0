/*
 * Connects the assessment detail screen's title, body, icons, close button, colour strip and risk
 * label to their views in the inflated layout, and disconnects them again. The constructor finds
 * each view by id and assigns it to the fragment, failing on a missing or mistyped view. unbind
 * nulls the same seven fields and can be called once.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountrySafetyItemFragment_ViewBinding implements Unbinder {
    private CountrySafetyItemFragment target;

    @UiThread
    public CountrySafetyItemFragment_ViewBinding(CountrySafetyItemFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the requested
        // class; the string names the field for that error.
        target.safetyitem_color_identifier = Utils.findRequiredViewAsType(source, R.id.safetyitem_color_identifier, "field 'safetyitem_color_identifier'", TextView.class);
        target.safetyitem_risk = Utils.findRequiredViewAsType(source, R.id.safetyitem_risk, "field 'safetyitem_risk'", TextView.class);
        target.safetyitem_body = Utils.findRequiredViewAsType(source, R.id.safetyitem_body, "field 'safetyitem_body'", TextView.class);
        target.safetyitem_icon = Utils.findRequiredViewAsType(source, R.id.safetyitem_icon, "field 'safetyitem_icon'", ImageView.class);
        target.safetyitem_icon_info = Utils.findRequiredViewAsType(source, R.id.safetyitem_icon_info, "field 'safetyitem_icon_info'", ImageView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountrySafetyItemFragment target = this.target;
        // The first call clears target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference so the fragment no longer keeps the discarded layout
        // alive.
        target.safetyitem_color_identifier = null;
        target.safetyitem_risk = null;
        target.safetyitem_body = null;
        target.safetyitem_icon = null;
        target.safetyitem_icon_info = null;
        target.action_close = null;
        target.toolbar_title = null;
    }
}
