/*
 * Binds the three Button fields of a LoginMultiOptionFragment to views found by id in a source
 * view, and nulls them again in unbind so the fragment stops holding that view tree.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class LoginMultiOptionFragment_ViewBinding implements Unbinder {
  private LoginMultiOptionFragment target;

  @UiThread
  public LoginMultiOptionFragment_ViewBinding(LoginMultiOptionFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view found there is not a
    // Button.
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.login_sso_btn = Utils.findRequiredViewAsType(source, R.id.login_sso_btn, "field 'login_sso_btn'", Button.class);
    target.newuser_btn = Utils.findRequiredViewAsType(source, R.id.newuser_btn, "field 'newuser_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMultiOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the null check above and
    // throws.
    this.target = null;

    target.login_btn = null;
    target.login_sso_btn = null;
    target.newuser_btn = null;
  }
}
