/*
 * Copies seven views out of an inflated layout into the matching fields of a
 * ChooseLanguageFragment and later clears them. The constructor resolves each view by resource id
 * and expected class through the ButterKnife helper. That helper throws when a view is missing or
 * has another type, so a layout lacking any of these ids fails at bind time. unbind may run only
 * once: it drops the target and nulls the same seven fields.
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

public class ChooseLanguageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ChooseLanguageFragment target;

  @UiThread
  public ChooseLanguageFragment_ViewBinding(ChooseLanguageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerv, "field 'recyclerView'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response_countries, "field 'empty_response'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
    target.overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'overlay_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanguageFragment target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds any view from this layout.
    target.recyclerView = null;
    target.search_input = null;
    target.progressBar = null;
    target.search_container = null;
    target.empty_response = null;
    target.action_close = null;
    target.overlay_title = null;
  }
}
