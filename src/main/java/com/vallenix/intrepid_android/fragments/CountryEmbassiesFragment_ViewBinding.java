/*
 * Binds the embassy list fragment's recycler view, search container, search box and empty-state
 * text from its inflated layout into its fields, and nulls them again on unbind. Lookups run in
 * the constructor on the UI thread. unbind clears the target reference first, so a second call
 * throws IllegalStateException.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountryEmbassiesFragment_ViewBinding implements Unbinder {
    private CountryEmbassiesFragment target;

    @UiThread
    public CountryEmbassiesFragment_ViewBinding(CountryEmbassiesFragment target, View source) {
        this.target = target;

        // Each lookup requires the id to be in the source layout with a view of the stated class.
        // The quoted text names the field when the lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rw_embassies, "field 'recyclerView'", RecyclerView.class);
        target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
        target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
        target.tw_no_embassies = Utils.findRequiredViewAsType(source, R.id.tw_no_embassies, "field 'tw_no_embassies'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryEmbassiesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.recyclerView = null;
        target.search_container = null;
        target.search_input = null;
        target.tw_no_embassies = null;
    }
}
