/*
 * Connects a DistanceUnitAdapter row holder to the title TextView in its row view and clears that
 * reference on unbind, which works only once because a second call throws.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class DistanceUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DistanceUnitAdapter.ViewHolder holder;

  @UiThread
  public DistanceUnitAdapter$ViewHolder_ViewBinding(DistanceUnitAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Fails with an exception naming field 'UnitName' when the layout has no list_item_title view
    // or that view is not a TextView.
    holder.UnitName = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'UnitName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceUnitAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.UnitName = null;
  }
}
