/*
 * Connects the safety screen's two lists, both headers and the scroll container to their views in
 * the inflated layout, and disconnects them again. The constructor assigns each view found by id
 * to the fragment and fails if one is missing or mistyped. unbind clears the same fields and works
 * only once.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountrySafetyFragment_ViewBinding implements Unbinder {
    private CountrySafetyFragment target;

    @UiThread
    public CountrySafetyFragment_ViewBinding(CountrySafetyFragment target, View source) {
        this.target = target;

        // Throws when the id is not in the layout or the view is not the requested class, naming
        // the field in the message.
        target.rw_safety = Utils.findRequiredViewAsType(source, R.id.rw_safety, "field 'rw_safety'", RecyclerView.class);
        target.rw_info = Utils.findRequiredViewAsType(source, R.id.rw_info, "field 'rw_info'", RecyclerView.class);
        target.emergency_header = Utils.findRequiredViewAsType(source, R.id.emergency_header, "field 'emergency_header'", TextView.class);
        target.risk_header = Utils.findRequiredViewAsType(source, R.id.risk_header, "field 'risk_header'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountrySafetyFragment target = this.target;
        // Target is nulled on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rw_safety = null;
        target.rw_info = null;
        target.emergency_header = null;
        target.risk_header = null;
        target.nestedScrollView = null;
    }
}
