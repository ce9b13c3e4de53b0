/*
 * Connects an AlertLocationAdapter.ViewHolder to its row views and later disconnects it. The
 * constructor finds the label and the button by id in the inflated row, and each lookup throws if
 * the view is absent or of the wrong type. unbind clears the target and both fields.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class AlertLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlertLocationAdapter.ViewHolder target;

  @UiThread
  public AlertLocationAdapter$ViewHolder_ViewBinding(AlertLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.locationLabel = Utils.findRequiredViewAsType(source, R.id.alert_location_label, "field 'locationLabel'", TextView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.alert_location_btn, "field 'locationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertLocationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationLabel = null;
    target.locationBtn = null;
  }
}
