/*
 * Binds the no-content text, progress bar, TabLayout, ViewPager and toolbar title of a
 * MedicalFragment to views found by id in its inflated layout, and nulls them in unbind.
 * MedicalFragment's load callbacks later write to no_content, progressBar and the pager fields.
 * Those callbacks therefore expect these bindings to still be in place when the SDK answers.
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

public class MedicalFragment_ViewBinding implements Unbinder {
  private MedicalFragment target;

  @UiThread
  public MedicalFragment_ViewBinding(MedicalFragment target, View source) {
    this.target = target;

    target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The ViewPager is found under the country_container id, and its class is checked like the
    // others.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'viewPager'", ViewPager.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.no_content = null;
    target.progressBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tw_title = null;
  }
}
