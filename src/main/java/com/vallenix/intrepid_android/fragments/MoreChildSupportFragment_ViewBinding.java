/*
 * Connects the view fields of MoreChildSupportFragment to views in its inflated layout, and clears
 * them again. The constructor is reached through ButterKnife.bind(this, layout) in onCreateView.
 * It looks up each id under the given root and casts the view to the field's type. unbind nulls
 * the same fields so the fragment keeps no references to views after teardown. A binding is
 * single-use: after unbind its target is null, and a second unbind throws.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MoreChildSupportFragment_ViewBinding implements Unbinder {
  private MoreChildSupportFragment target;

  @UiThread
  public MoreChildSupportFragment_ViewBinding(MoreChildSupportFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted field name is used in that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'phonenumber'", EditText.class);
    target.companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'companyname'", EditText.class);
    target.policynumber = Utils.findRequiredViewAsType(source, R.id.et_pnumber, "field 'policynumber'", EditText.class);
    target.mothercountryname = Utils.findRequiredViewAsType(source, R.id.et_mothercountryname, "field 'mothercountryname'", EditText.class);
    target.mothercompanycountry = Utils.findRequiredViewAsType(source, R.id.et_mothercompanycountry, "field 'mothercompanycountry'", EditText.class);
    target.sp_subject = Utils.findRequiredViewAsType(source, R.id.sp_subject, "field 'sp_subject'", Spinner.class);
    // description is typed as TextView to match its field declaration, even though its id comes
    // from an edit-text naming scheme.
    target.description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'description'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'submit'", Button.class);
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tw_title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.empty_response = Utils.findRequiredViewAsType(source, R.id.empty_response, "field 'empty_response'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChildSupportFragment target = this.target;
    // Guards against unbinding twice, which would otherwise null the fields of a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a later call fails at the check
    // above.
    this.target = null;

    target.name = null;
    target.email = null;
    target.phonenumber = null;
    target.companyname = null;
    target.policynumber = null;
    target.mothercountryname = null;
    target.mothercompanycountry = null;
    target.sp_subject = null;
    target.description = null;
    target.submit = null;
    target.tw_title = null;
    target.progressBar = null;
    target.empty_response = null;
  }
}
