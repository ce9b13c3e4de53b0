/*
 * Assigns and later clears the twelve view fields of SupportFormFragment for ButterKnife. The
 * constructor looks up each view by id in the inflated layout and stores it in the matching
 * fragment field. unbind drops the target and then sets every one of those fields to null. The two
 * calls pair up: each binding can be unbound only once.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class SupportFormFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private SupportFormFragment target;

    @UiThread
    public SupportFormFragment_ViewBinding(SupportFormFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time, with the quoted field name in its message, if the id is
        // absent from the layout or the view is not of the given class.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'title'", TextView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);

        target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
        target.phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'phonenumber'", EditText.class);
        target.companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'companyname'", EditText.class);
        target.policynumber = Utils.findRequiredViewAsType(source, R.id.et_pnumber, "field 'policynumber'", EditText.class);
        target.mothercountryname = Utils.findRequiredViewAsType(source, R.id.et_mothercountryname, "field 'mothercountryname'", EditText.class);
        target.mothercompanycountry = Utils.findRequiredViewAsType(source, R.id.et_mothercompanycountry, "field 'mothercompanycountry'", EditText.class);

        target.sp_subject = Utils.findRequiredViewAsType(source, R.id.sp_subject, "field 'sp_subject'", Spinner.class);

        target.description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'description'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first; a second unbind then finds null and
        // throws.
        SupportFormFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the old view tree.
        target.title = null;
        target.action_close = null;

        target.name = null;
        target.email = null;
        target.phonenumber = null;
        target.companyname = null;
        target.policynumber = null;
        target.mothercountryname = null;
        target.mothercompanycountry = null;

        target.sp_subject = null;
        target.description = null;
        target.next = null;
    }
}
