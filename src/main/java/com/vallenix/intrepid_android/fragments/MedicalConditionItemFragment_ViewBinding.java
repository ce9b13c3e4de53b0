/*
 * Binds the RecyclerView, the toolbar title TextView and the close ImageView of a
 * MedicalConditionItemFragment to views found by id in its inflated dialog layout, and nulls them
 * in unbind. The fragment's onCreateView sets the adapter, the title text and the close listener
 * on these fields right after binding.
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

public class MedicalConditionItemFragment_ViewBinding implements Unbinder {
  private MedicalConditionItemFragment target;

  @UiThread
  public MedicalConditionItemFragment_ViewBinding(MedicalConditionItemFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'title'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalConditionItemFragment target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
    target.action_close = null;
  }
}
