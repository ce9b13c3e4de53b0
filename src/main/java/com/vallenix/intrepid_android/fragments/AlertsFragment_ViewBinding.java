/*
 * Wires the alerts screen's four views into an AlertsFragment and later releases them. The
 * constructor looks up each view by its resource id in the inflated source view and casts it to
 * the field's type. unbind nulls the same fields so the fragment stops holding the view tree, and
 * a second unbind throws.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class AlertsFragment_ViewBinding implements Unbinder {
  /**
   * Set only while bound; null after unbind marks the bindings as released.
   */
  private AlertsFragment target;

  @UiThread
  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks this id or the view has
    // another type, so a layout change fails here at bind time.
    target.empty_response_alerts = Utils.findRequiredViewAsType(source, R.id.empty_response_alerts, "field 'empty_response_alerts'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_response_alerts = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.toolbar_title = null;
  }
}
