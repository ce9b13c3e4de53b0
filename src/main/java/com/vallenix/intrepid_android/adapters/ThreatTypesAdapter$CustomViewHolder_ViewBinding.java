/*
 * Wires a ThreatTypesAdapter.CustomViewHolder to its icon and title views when ButterKnife.bind
 * runs in the holder's constructor, and nulls them on unbind.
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

public class ThreatTypesAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private ThreatTypesAdapter.CustomViewHolder target;

  @UiThread
  public ThreatTypesAdapter$CustomViewHolder_ViewBinding(ThreatTypesAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreatTypesAdapter.CustomViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
