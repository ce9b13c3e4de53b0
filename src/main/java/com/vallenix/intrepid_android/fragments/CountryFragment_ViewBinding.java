/*
 * Binds CountryFragment's error text, progress bar, tab layout, view pager, toolbar title and
 * toolbar icon from its inflated layout into its fields, and clears them again on unbind. The
 * constructor does every lookup on the UI thread against an already inflated source view. unbind
 * nulls the target reference before the fields, so calling it twice throws IllegalStateException.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;
import com.google.android.material.tabs.TabLayout;

public class CountryFragment_ViewBinding implements Unbinder {
    private CountryFragment target;

    @UiThread
    public CountryFragment_ViewBinding(CountryFragment target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is absent or the view is not of the
        // stated class, and the quoted text names the field.
        target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'viewPager'", ViewPager.class);
        target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
        target.iw_right = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iw, "field 'iw_right'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the check above.
        this.target = null;

        target.no_content = null;
        target.progressBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tw_title = null;
        target.iw_right = null;
    }
}
