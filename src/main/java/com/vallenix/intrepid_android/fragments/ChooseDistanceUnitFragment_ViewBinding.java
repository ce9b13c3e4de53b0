/*
 * Binds the six view fields of ChooseDistanceUnitFragment to views found by id in the inflated
 * layout, and clears them on unbind. A missing id, or a view of another class, makes the
 * constructor fail with the field named in the message. unbind may run once; after it the fragment
 * holds no references to these views.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ChooseDistanceUnitFragment_ViewBinding implements Unbinder {
  private ChooseDistanceUnitFragment target;

  @UiThread
  public ChooseDistanceUnitFragment_ViewBinding(ChooseDistanceUnitFragment target, View source) {
    this.target = target;

    // action_left receives the view with id action_close, so the field name differs from the id.
    target.action_left = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_left'", ImageView.class);
    target.close_section = Utils.findRequiredViewAsType(source, R.id.action_close_section, "field 'close_section'", RelativeLayout.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_response_distance_unit = Utils.findRequiredViewAsType(source, R.id.empty_response_distance_unit, "field 'empty_response_distance_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDistanceUnitFragment target = this.target;
    // target is set to null immediately after this check, so a repeated unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_left = null;
    target.close_section = null;
    target.toolbar_overlay_title = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.empty_response_distance_unit = null;
  }
}
