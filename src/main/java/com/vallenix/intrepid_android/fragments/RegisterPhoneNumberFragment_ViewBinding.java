/*
 * Connects a RegisterPhoneNumberFragment to its inflated layout. The constructor writes seven
 * views into the fragment's fields by id, and unbind clears them again. unbind may run once per
 * binding; a second call finds the target already nulled and throws.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class RegisterPhoneNumberFragment_ViewBinding implements Unbinder {
  private RegisterPhoneNumberFragment target;

  /**
   * The country button is looked up under the id cc_ntn but stored in cc_btn. Each lookup throws
   * if its id is missing or the view has another class, and the error names the field from the
   * given text.
   */
  @UiThread
  public RegisterPhoneNumberFragment_ViewBinding(RegisterPhoneNumberFragment target, View source) {
    this.target = target;

    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'et_phoneNumber'", EditText.class);
    target.et_phonePrefix = Utils.findRequiredViewAsType(source, R.id.phone_prefix, "field 'et_phonePrefix'", TextView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
    target.cc_btn = Utils.findRequiredViewAsType(source, R.id.cc_ntn, "field 'cc_btn'", Button.class);
    target.rp_btn = Utils.findRequiredViewAsType(source, R.id.rp_btn, "field 'rp_btn'", Button.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.et_phoneNumber = null;
    target.et_phonePrefix = null;
    target.toolbar_overlay_title = null;
    target.cc_btn = null;
    target.rp_btn = null;
    target.action_close = null;
    target.progressBar = null;
  }
}
