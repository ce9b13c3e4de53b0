/*
 * Connects an IncidentsAdapter.CustomViewHolder to the six views of an incident row (title, date,
 * icon, threat type, distance and distance icon) and clears all six on unbind. The constructor is
 * marked for the UI thread, and unbind may run only once.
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

public class IncidentsAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private IncidentsAdapter.CustomViewHolder holder;

  @UiThread
  public IncidentsAdapter$CustomViewHolder_ViewBinding(IncidentsAdapter.CustomViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming its field when the id is absent from the layout
    // or the view is not the stated type, so the row layout must contain all six ids.
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    holder.threattype = Utils.findRequiredViewAsType(source, R.id.threattype, "field 'threattype'", TextView.class);
    holder.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    holder.distance_icon = Utils.findRequiredViewAsType(source, R.id.distance_icon, "field 'distance_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncidentsAdapter.CustomViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
    holder.date = null;
    holder.icon = null;
    holder.threattype = null;
    holder.distance = null;
    holder.distance_icon = null;
  }
}
