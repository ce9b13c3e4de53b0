/*
 * Connects the two views of the resources layout to an AssistanceResourcesFragment and later
 * detaches them. The constructor finds each one by id in the inflated view with a type check.
 * unbind nulls both fields and the target, and throws if the bindings were already cleared.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class AssistanceResourcesFragment_ViewBinding implements Unbinder {
  private AssistanceResourcesFragment target;

  @UiThread
  public AssistanceResourcesFragment_ViewBinding(AssistanceResourcesFragment target, View source) {
    this.target = target;

    target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceResourcesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_content = null;
    target.recyclerView = null;
  }
}
