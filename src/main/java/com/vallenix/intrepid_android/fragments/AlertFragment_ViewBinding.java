/*
 * Connects AlertFragment's @BindView fields to views in its inflated layout, and disconnects them.
 * The constructor looks up each field's view by id and casts it to the declared type. The helper
 * raises an error naming the field when a required view is missing. unbind sets every field to
 * null and forgets the fragment.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.CustomMapView;

public class AlertFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks these bindings as already released.
   */
  private AlertFragment target;

  @UiThread
  public AlertFragment_ViewBinding(AlertFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.alert_date = Utils.findRequiredViewAsType(source, R.id.alert_date, "field 'alert_date'", TextView.class);
    target.alert_threatlevel = Utils.findRequiredViewAsType(source, R.id.alert_threatlevel, "field 'alert_threatlevel'", TextView.class);
    target.alert_subtitle = Utils.findRequiredViewAsType(source, R.id.alert_subtitle, "field 'alert_subtitle'", TextView.class);
    target.language_swap = Utils.findRequiredViewAsType(source, R.id.language_swap, "field 'language_swap'", RelativeLayout.class);
    target.language_swap_text = Utils.findRequiredViewAsType(source, R.id.language_swap_text, "field 'language_swap_text'", TextView.class);
    target.alert_body = Utils.findRequiredViewAsType(source, R.id.alert_body, "field 'alert_body'", TextView.class);
    target.alert_icon = Utils.findRequiredViewAsType(source, R.id.iw_alert_icon, "field 'alert_icon'", ImageView.class);
    target.advice_body = Utils.findRequiredViewAsType(source, R.id.advice_body, "field 'advice_body'", TextView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'close'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'mapView'", CustomMapView.class);
    target.i_am_ok_button = Utils.findRequiredViewAsType(source, R.id.i_am_ok_button, "field 'i_am_ok_button'", Button.class);
    target.share_alert = Utils.findRequiredViewAsType(source, R.id.share_alert, "field 'share_alert'", Button.class);
    target.distance_icon = Utils.findRequiredViewAsType(source, R.id.distance_icon, "field 'distance_icon'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertFragment target = this.target;
    // A second unbind finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the references this object assigned in its constructor.
    target.recyclerView = null;
    target.alert_date = null;
    target.alert_threatlevel = null;
    target.alert_subtitle = null;
    target.language_swap = null;
    target.language_swap_text = null;
    target.alert_body = null;
    target.alert_icon = null;
    target.advice_body = null;
    target.toolbar_overlay_title = null;
    target.close = null;
    target.mapView = null;
    target.i_am_ok_button = null;
    target.share_alert = null;
    target.distance_icon = null;
    target.distance = null;
  }
}
