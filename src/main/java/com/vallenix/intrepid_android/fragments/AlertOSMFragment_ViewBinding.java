/*
 * ButterKnife binding for AlertOSMFragment: the constructor looks up ten views by id in the
 * inflated layout and writes them into the fragment's package-visible fields, and unbind sets
 * those fields back to null.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

import org.osmdroid.views.MapView;

public class AlertOSMFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the binding as cleared.
   */
  private AlertOSMFragment target;

  @UiThread
  public AlertOSMFragment_ViewBinding(AlertOSMFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, and the quoted
    // field name goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.alert_date = Utils.findRequiredViewAsType(source, R.id.alert_date, "field 'alert_date'", TextView.class);
    target.alert_threatlevel = Utils.findRequiredViewAsType(source, R.id.alert_threatlevel, "field 'alert_threatlevel'", TextView.class);
    target.alert_subtitle = Utils.findRequiredViewAsType(source, R.id.alert_subtitle, "field 'alert_subtitle'", TextView.class);
    target.alert_body = Utils.findRequiredViewAsType(source, R.id.alert_body, "field 'alert_body'", TextView.class);
    target.alert_icon = Utils.findRequiredViewAsType(source, R.id.iw_alert_icon, "field 'alert_icon'", ImageView.class);
    target.advice_body = Utils.findRequiredViewAsType(source, R.id.advice_body, "field 'advice_body'", TextView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'close'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.osm_mapview, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertOSMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind reaches the throw above instead of
    // nulling the fields again.
    this.target = null;

    target.recyclerView = null;
    target.alert_date = null;
    target.alert_threatlevel = null;
    target.alert_subtitle = null;
    target.alert_body = null;
    target.alert_icon = null;
    target.advice_body = null;
    target.toolbar_overlay_title = null;
    target.close = null;
    target.mapView = null;
  }
}
