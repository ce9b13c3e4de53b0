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

/**
 * Assigns the five bound view fields from the layout. unbind nulls them again, so the fragment
 * holds no references to them afterwards.
 */
public class AssistanceFragment_ViewBinding implements Unbinder {
  private AssistanceFragment target;

  @UiThread
  public AssistanceFragment_ViewBinding(AssistanceFragment target, View source) {
    this.target = target;

    // Throws if any id is absent from the layout or its view has another type.
    target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'viewPager'", ViewPager.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceFragment target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_content = null;
    target.progressBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tw_title = null;
  }
}
