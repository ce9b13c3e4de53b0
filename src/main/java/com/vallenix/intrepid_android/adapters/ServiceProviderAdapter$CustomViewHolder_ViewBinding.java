/*
 * Wires a ServiceProviderAdapter.CustomViewHolder to its title, phone number and icon views once
 * ButterKnife.bind calls this constructor from the holder, and nulls those fields on unbind.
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

public class ServiceProviderAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ServiceProviderAdapter.CustomViewHolder target;

  @UiThread
  public ServiceProviderAdapter$CustomViewHolder_ViewBinding(ServiceProviderAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is not in the row or the view has another type, quoting the field name.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProviderAdapter.CustomViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneNumber = null;
    target.icon = null;
  }
}
