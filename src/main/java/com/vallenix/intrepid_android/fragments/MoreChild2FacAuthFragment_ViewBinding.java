/*
 * Attaches MoreChild2FacAuthFragment's nine view fields to views inside its inflated layout and
 * releases them again. The constructor resolves each ID against the source view, and each lookup
 * fails when the view is missing or has another type. The layout must therefore contain all nine
 * views, including the two constraint layouts and the empty-response text. unbind nulls the same
 * nine fields and may run only once per binding.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MoreChild2FacAuthFragment_ViewBinding implements Unbinder {
  private MoreChild2FacAuthFragment target;

  @UiThread
  public MoreChild2FacAuthFragment_ViewBinding(MoreChild2FacAuthFragment target, View source) {
    this.target = target;

    // Each required lookup names its field, so a failure identifies which binding is broken.
    target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", TextView.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
    target.two_fac_code_layout = Utils.findRequiredViewAsType(source, R.id.two_fac_code_layout, "field 'two_fac_code_layout'", ConstraintLayout.class);
    target.two_fac_code_layout2 = Utils.findRequiredViewAsType(source, R.id.two_fac_code_layout2, "field 'two_fac_code_layout2'", ConstraintLayout.class);
    target.two_fac_code_value = Utils.findRequiredViewAsType(source, R.id.two_fac_code_value, "field 'two_fac_code_value'", TextView.class);
    target.two_fac_code_valid_from = Utils.findRequiredViewAsType(source, R.id.two_fac_code_valid_from, "field 'two_fac_code_valid_from'", TextView.class);
    target.two_fac_code_valid_to = Utils.findRequiredViewAsType(source, R.id.two_fac_code_valid_to, "field 'two_fac_code_valid_to'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.two_btn_refresh, "field 'refreshBtn'", Button.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChild2FacAuthFragment target = this.target;
    // A second unbind is refused here instead of silently nulling fields that a newer binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding can never write to the fragment again.
    this.target = null;

    target.empty_response = null;
    target.tw_title = null;
    target.two_fac_code_layout = null;
    target.two_fac_code_layout2 = null;
    target.two_fac_code_value = null;
    target.two_fac_code_valid_from = null;
    target.two_fac_code_valid_to = null;
    target.refreshBtn = null;
    target.swipeRefreshLayout = null;
  }
}
