/*
 * Fills the three view fields of a CountryAlertsFragment from its inflated layout and clears them
 * on unbind. Each view is looked up by id and type through the ButterKnife helper, which throws
 * when it is missing or of another type. Only one unbind is allowed per binding: the target is
 * dropped, so a second call throws.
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

public class CountryAlertsFragment_ViewBinding implements Unbinder {
  private CountryAlertsFragment target;

  @UiThread
  public CountryAlertsFragment_ViewBinding(CountryAlertsFragment target, View source) {
    this.target = target;

    target.empty_response_alerts = Utils.findRequiredViewAsType(source, R.id.empty_response_alerts, "field 'empty_response_alerts'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAlertsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from this layout.
    target.empty_response_alerts = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
