/*
 * Fills the seven view fields of a ChooseRegionOfInterestFragment from its inflated layout and
 * clears them on unbind. Each lookup goes through the ButterKnife helper with the resource id
 * named in the fragment's @BindView annotation and the field's type. The helper throws when a view
 * is missing or has another type. The binding holds the fragment only between construction and the
 * single allowed unbind call.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ChooseRegionOfInterestFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private ChooseRegionOfInterestFragment target;

  @UiThread
  public ChooseRegionOfInterestFragment_ViewBinding(ChooseRegionOfInterestFragment target, View source) {
    this.target = target;

    // The close icon goes into the field named action_left, matching the fragment's declaration.
    target.action_left = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_left'", ImageView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerv, "field 'recyclerView'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_response_countries = Utils.findRequiredViewAsType(source, R.id.empty_response_countries, "field 'empty_response_countries'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRegionOfInterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from this layout.
    target.action_left = null;
    target.toolbar_overlay_title = null;
    target.recyclerView = null;
    target.search_input = null;
    target.search_container = null;
    target.progressBar = null;
    target.empty_response_countries = null;
  }
}
