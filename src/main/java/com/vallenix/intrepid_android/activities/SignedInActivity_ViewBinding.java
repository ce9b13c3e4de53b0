/*
 * Binds SignedInActivity's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind; ButterKnife.bind in onCreate creates it.
 */
package com.vallenix.intrepid_android.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class SignedInActivity_ViewBinding implements Unbinder {
  private SignedInActivity target;

  @UiThread
  public SignedInActivity_ViewBinding(SignedInActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignedInActivity_ViewBinding(SignedInActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view has
    // another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'layout'", FrameLayout.class);
    target.poptext = Utils.findRequiredViewAsType(source, R.id.poptext, "field 'poptext'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedInActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.poptext = null;
    target.bottomNavigationView = null;
    target.progressBar = null;
  }
}
