/*
 * Binds the progress bar, pager, page indicator and close button of MoreFragment from its layout,
 * and clears them on unbind. Binding fails as soon as an id is missing or has the wrong type.
 * Unbinding twice throws, because the first call drops the target reference.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;
import com.viewpagerindicator.CirclePageIndicator;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The view at this id must actually be a CirclePageIndicator, or the cast check throws.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'indicator'", CirclePageIndicator.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewPager = null;
    target.indicator = null;
    target.close = null;
  }
}
