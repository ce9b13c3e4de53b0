/*
 * Attaches MedicalMedicationItemFragment's three view fields to views inside an inflated layout
 * and detaches them again. The constructor looks up each ID in the source view, and each lookup
 * fails if the view is missing or has another type. unbind nulls the same fields and works once
 * per binding.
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

public class MedicalMedicationItemFragment_ViewBinding implements Unbinder {
  private MedicalMedicationItemFragment target;

  @UiThread
  public MedicalMedicationItemFragment_ViewBinding(MedicalMedicationItemFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'title'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalMedicationItemFragment target = this.target;
    // A second unbind call ends here with an exception, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a partly finished unbind
    // marks the binding as cleared.
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.action_close = null;
  }
}
