/*
 * Binds VerifyPhoneNumberFragment's five annotated view fields to views in an inflated layout and
 * releases them. The constructor finds each required id in source and casts it to the declared
 * type, so a layout lacking any of these ids fails at binding time. unbind nulls all five fields
 * and the target reference.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class VerifyPhoneNumberFragment_ViewBinding implements Unbinder {
  private VerifyPhoneNumberFragment target;

  @UiThread
  public VerifyPhoneNumberFragment_ViewBinding(VerifyPhoneNumberFragment target, View source) {
    this.target = target;

    target.submit = Utils.findRequiredViewAsType(source, R.id.activate_app_btn, "field 'submit'", Button.class);
    target.et_smscode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'et_smscode'", EditText.class);
    target.tw_reenter_link = Utils.findRequiredViewAsType(source, R.id.reenter_link, "field 'tw_reenter_link'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneNumberFragment target = this.target;
    // Clearing this.target first makes any later unbind call throw rather than null the fields of
    // a fragment it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.et_smscode = null;
    target.tw_reenter_link = null;
    target.action_close = null;
    target.toolbar_overlay_title = null;
  }
}
