/*
 * Assigns the list, title and close-button fields of ThreatMethodologyFragment from its inflated
 * layout, and unbind clears the same three. Binding must run before onCreateView reads those
 * fields.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ThreatMethodologyFragment_ViewBinding implements Unbinder {
    private ThreatMethodologyFragment target;

    @UiThread
    public ThreatMethodologyFragment_ViewBinding(ThreatMethodologyFragment target, View source) {
        this.target = target;


        // Each required lookup fails right away if the id is missing or the view has another
        // class.
        target.lvExp = Utils.findRequiredViewAsType(source, R.id.lvExp, "field 'lvExp'", ExpandableListView.class);
        target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be cleared before the fields; a repeated unbind throws
        // instead of running twice.
        ThreatMethodologyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvExp = null;
        target.toolbar_overlay_title = null;
        target.action_close = null;

    }
}
