/*
 * Looks up each of the seven views that CountryCodeFragment marks with BindView, by id within the
 * given layout, and stores them in the fragment's fields; unbind sets the same fields back to
 * null. findRequiredViewAsType throws an exception naming the field when an id is missing or has
 * another view type, so the layout must hold all seven.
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

public class CountryCodeFragment_ViewBinding implements Unbinder {
  private CountryCodeFragment target;

  @UiThread
  public CountryCodeFragment_ViewBinding(CountryCodeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerv, "field 'recyclerView'", RecyclerView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_response_countries = Utils.findRequiredViewAsType(source, R.id.empty_response_countries, "field 'empty_response_countries'", TextView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeFragment target = this.target;
    // A second unbind throws, because the first one cleared target before nulling the fields, so
    // each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.search_input = null;
    target.search_container = null;
    target.progressBar = null;
    target.empty_response_countries = null;
    target.toolbar_overlay_title = null;
    target.action_close = null;
  }
}
