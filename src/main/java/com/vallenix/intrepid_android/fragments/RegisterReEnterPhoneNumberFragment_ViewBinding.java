/*
 * Connects a RegisterReEnterPhoneNumberFragment to its layout by writing the phone field and the
 * request button into it by id. unbind clears both fields, and it throws if called a second time.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class RegisterReEnterPhoneNumberFragment_ViewBinding implements Unbinder {
  private RegisterReEnterPhoneNumberFragment target;

  @UiThread
  public RegisterReEnterPhoneNumberFragment_ViewBinding(RegisterReEnterPhoneNumberFragment target,
      View source) {
    this.target = target;

    // The button's id is request_validcode, while its field is validation_request. A missing id or
    // a wrong view class makes the lookup throw.
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.validation_request = Utils.findRequiredViewAsType(source, R.id.request_validcode, "field 'validation_request'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterReEnterPhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number = null;
    target.validation_request = null;
  }
}
