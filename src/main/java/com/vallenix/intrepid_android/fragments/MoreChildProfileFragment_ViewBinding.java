/*
 * Binds MoreChildProfileFragment's progress bar, tab strip, pager, toolbar title and error text
 * from its inflated layout, and sets all five fields back to null on unbind. The fragment's load
 * callbacks and setupPages work through these fields.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;
import com.google.android.material.tabs.TabLayout;

public class MoreChildProfileFragment_ViewBinding implements Unbinder {
  private MoreChildProfileFragment target;

  @UiThread
  public MoreChildProfileFragment_ViewBinding(MoreChildProfileFragment target, View source) {
    this.target = target;

    // All five ids are required: a missing one, or one bound to another view type, makes binding
    // throw, so fragment_profile must define each of them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'viewPager'", ViewPager.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
    target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChildProfileFragment target = this.target;
    // Clearing target first makes any later unbind call fail at once instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tw_title = null;
    target.empty_response = null;
  }
}
