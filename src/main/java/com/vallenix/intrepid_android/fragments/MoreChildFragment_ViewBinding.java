/*
 * Binds the grid and title views of MoreChildFragment from an inflated layout and clears them
 * again on unbind.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MoreChildFragment_ViewBinding implements Unbinder {
  private MoreChildFragment target;

  @UiThread
  public MoreChildFragment_ViewBinding(MoreChildFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is of another type, so the layout must contain
    // both ids.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.grid_title = Utils.findRequiredViewAsType(source, R.id.grid_title, "field 'grid_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChildFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.grid_title = null;
  }
}
