/*
 * Connects a MedicalMedicationsAdapter.ViewHolder to its row view by finding the title TextView on
 * construction. unbind undoes that link and may run only once per binding.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MedicalMedicationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalMedicationsAdapter.ViewHolder target;

  @UiThread
  public MedicalMedicationsAdapter$ViewHolder_ViewBinding(
      MedicalMedicationsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming field 'title' if the row has no view with this id, or if that
    // view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalMedicationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
