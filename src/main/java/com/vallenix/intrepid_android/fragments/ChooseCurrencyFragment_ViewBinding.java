/*
 * Connects each view field of ChooseCurrencyFragment to its view in the inflated layout, and
 * clears them again later. The constructor looks up each id in the source view and casts the
 * result to the field's type. unbind releases the fragment and nulls the same seven fields, and it
 * may be called only once per binding.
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

public class ChooseCurrencyFragment_ViewBinding implements Unbinder {
  private ChooseCurrencyFragment target;

  @UiThread
  public ChooseCurrencyFragment_ViewBinding(ChooseCurrencyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type. The
    // quoted field name identifies the field in that error.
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
    ChooseCurrencyFragment target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.search_input = null;
    target.progressBar = null;
    target.search_container = null;
    target.empty_response = null;
    target.action_close = null;
    target.overlay_title = null;
  }
}
