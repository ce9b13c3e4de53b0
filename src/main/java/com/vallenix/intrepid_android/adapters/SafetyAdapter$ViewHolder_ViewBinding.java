/*
 * Wires a SafetyAdapter.ViewHolder to its colour strip, title, risk text and icon views when
 * ButterKnife.bind runs in the holder's constructor, and nulls those fields again on unbind.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class SafetyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SafetyAdapter.ViewHolder target;

  @UiThread
  public SafetyAdapter$ViewHolder_ViewBinding(SafetyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in the error.
    target.threat_indicator = Utils.findRequiredViewAsType(source, R.id.threat_indicator, "field 'threat_indicator'", TextView.class);
    target.threat_title = Utils.findRequiredViewAsType(source, R.id.threat_title, "field 'threat_title'", TextView.class);
    target.threat_risk = Utils.findRequiredViewAsType(source, R.id.threat_risk, "field 'threat_risk'", TextView.class);
    target.safety_icon = Utils.findRequiredViewAsType(source, R.id.safety_icon, "field 'safety_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, because the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threat_indicator = null;
    target.threat_title = null;
    target.threat_risk = null;
    target.safety_icon = null;
  }
}
