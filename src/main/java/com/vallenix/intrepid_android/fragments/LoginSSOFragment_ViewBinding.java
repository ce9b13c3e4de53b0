/*
 * Binds the two TextView actions, the submit Button and the email EditText of a LoginSSOFragment
 * to views found by id in its inflated layout, and nulls them in unbind. ButterKnife.bind in the
 * fragment's onCreateView leads here. The listeners the fragment sets right afterwards rely on
 * these fields being non-null.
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

public class LoginSSOFragment_ViewBinding implements Unbinder {
  private LoginSSOFragment target;

  @UiThread
  public LoginSSOFragment_ViewBinding(LoginSSOFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail at once.
    target.action_back = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'action_back'", TextView.class);
    target.action_support = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'action_support'", TextView.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSSOFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action_back = null;
    target.action_support = null;
    target.submit_btn = null;
    target.et_email = null;
  }
}
