/*
 * Connects the country picker's annotated view fields to its inflated layout, and disconnects them
 * again. The constructor looks up each view by id in the source view and assigns it to the
 * fragment. A lookup fails if the view is missing or has the wrong type. unbind nulls the same
 * fields and may run only once.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountryOfResidenceFragment_ViewBinding implements Unbinder {
    private CountryOfResidenceFragment target;

    @UiThread
    public CountryOfResidenceFragment_ViewBinding(CountryOfResidenceFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not the requested class; the
        // quoted string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerv, "field 'recyclerView'", RecyclerView.class);
        target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
        target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response_countries, "field 'empty_response'", TextView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
        target.overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'overlay_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryOfResidenceFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference so the fragment no longer holds the discarded layout.
        target.recyclerView = null;
        target.search_input = null;
        target.progressBar = null;
        target.search_container = null;
        target.empty_response = null;
        target.action_close = null;
        target.overlay_title = null;
    }
}
