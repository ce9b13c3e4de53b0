/*
 * Connects a MedicalConditionsAdapter row holder to its title TextView and clears it again on
 * unbind, which throws if the bindings were already cleared.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MedicalConditionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalConditionsAdapter.ViewHolder holder;

  @UiThread
  public MedicalConditionsAdapter$ViewHolder_ViewBinding(MedicalConditionsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Fails with an exception naming field 'title' if the layout has no TextView with id title.
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalConditionsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
  }
}
