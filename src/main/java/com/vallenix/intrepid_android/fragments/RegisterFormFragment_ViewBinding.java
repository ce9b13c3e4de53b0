/*
 * Connects a RegisterFormFragment to the views of its inflated layout and later detaches them. The
 * constructor looks up each view by id in the given root and writes it into the matching field of
 * the fragment. unbind then nulls each of those fields and forgets the fragment. The two calls
 * must come in that order, and unbind may run only once.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class RegisterFormFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, which marks the binding
   * as cleared.
   */
  private RegisterFormFragment target;

  /**
   * Every lookup is required. If an id is absent from source, or the view has another class, the
   * lookup throws and text such as "field 'cancel'" names the field in the error. A layout change
   * that drops one of these ids therefore fails here rather than later.
   */
  @UiThread
  public RegisterFormFragment_ViewBinding(RegisterFormFragment target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.action_cancel, "field 'cancel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.action_support, "field 'support'", TextView.class);
    target.firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'lastname'", EditText.class);
    target.country_of_residence = Utils.findRequiredViewAsType(source, R.id.et_cor, "field 'country_of_residence'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.confirm_email = Utils.findRequiredViewAsType(source, R.id.et_cemail, "field 'confirm_email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.et_cpassword, "field 'confirm_password'", EditText.class);
    target.policy_number = Utils.findRequiredViewAsType(source, R.id.et_pnumber, "field 'policy_number'", EditText.class);
    target.tw_terms_link = Utils.findRequiredViewAsType(source, R.id.tw_terms_link, "field 'tw_terms_link'", TextView.class);
    target.switch_terms = Utils.findRequiredViewAsType(source, R.id.switch_terms, "field 'switch_terms'", Switch.class);
    target.switch_data_privacy = Utils.findRequiredViewAsType(source, R.id.switch_data_privacy, "field 'switch_data_privacy'", Switch.class);
    target.register_user_btn = Utils.findRequiredViewAsType(source, R.id.register_user_btn, "field 'register_user_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFormFragment target = this.target;
    // A second unbind call lands here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds references to the old views, while the
    // fragment object itself stays usable for a later binding.
    target.cancel = null;
    target.title = null;
    target.support = null;
    target.firstname = null;
    target.lastname = null;
    target.country_of_residence = null;
    target.email = null;
    target.confirm_email = null;
    target.password = null;
    target.confirm_password = null;
    target.policy_number = null;
    target.tw_terms_link = null;
    target.switch_terms = null;
    target.switch_data_privacy = null;
    target.register_user_btn = null;
  }
}
