/*
 * Binds and releases the six view fields LoginFragment uses. The constructor finds each id in the
 * inflated layout and casts it, failing when a view is missing or has another type; note that the
 * forgot_password id fills tw_forgot_password. unbind sets the fields and the stored target to
 * null, and throws if called a second time.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.action_back = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'action_back'", TextView.class);
    target.action_support = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'action_support'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.tw_forgot_password = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'tw_forgot_password'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_back = null;
    target.action_support = null;
    target.et_password = null;
    target.et_email = null;
    target.login_btn = null;
    target.tw_forgot_password = null;
  }
}
