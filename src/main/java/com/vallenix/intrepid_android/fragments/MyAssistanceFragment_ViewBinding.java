/*
 * Binds the assistance fragment's view fields to views found by id in the inflated layout, and
 * releases them again. The constructor looks up each required view, checks its type and assigns it
 * to the matching package-visible field on the fragment. unbind clears the stored target first and
 * then nulls every bound field. A second unbind call throws, because the target is already null.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MyAssistanceFragment_ViewBinding implements Unbinder {
  private MyAssistanceFragment target;

  @UiThread
  public MyAssistanceFragment_ViewBinding(MyAssistanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.section_report_location = Utils.findRequiredViewAsType(source, R.id.section_report_location, "field 'section_report_location'", LinearLayout.class);
    target.tw_location = Utils.findRequiredViewAsType(source, R.id.location, "field 'tw_location'", TextView.class);
    target.checkin_button = Utils.findRequiredViewAsType(source, R.id.report_location, "field 'checkin_button'", TextView.class);
    target.tw_no_location = Utils.findRequiredViewAsType(source, R.id.no_location, "field 'tw_no_location'", TextView.class);
    target.tw_no_sp = Utils.findRequiredViewAsType(source, R.id.tw_no_sp, "field 'tw_no_sp'", TextView.class);
    target.subscription_info_instruction = Utils.findRequiredViewAsType(source, R.id.subscription_info_instruction, "field 'subscription_info_instruction'", TextView.class);
    target.tw_checkin = Utils.findRequiredViewAsType(source, R.id.tw_checkin, "field 'tw_checkin'", TextView.class);
    target.tw_no_emergency = Utils.findRequiredViewAsType(source, R.id.tw_no_emergency, "field 'tw_no_emergency'", TextView.class);
    target.recyclerView_assistance = Utils.findRequiredViewAsType(source, R.id.recycler_view_assistance, "field 'recyclerView_assistance'", RecyclerView.class);
    target.recyclerView_sp = Utils.findRequiredViewAsType(source, R.id.recycler_view_sp, "field 'recyclerView_sp'", RecyclerView.class);
    target.shareLocationButton = Utils.findRequiredViewAsType(source, R.id.share_location, "field 'shareLocationButton'", TextView.class);
    target.progressBar_location = Utils.findRequiredViewAsType(source, R.id.progressBar_location, "field 'progressBar_location'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssistanceFragment target = this.target;
    // Guards against unbinding twice; after the first call the stored target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binder no longer holds the fragment even if
    // a later assignment failed.
    this.target = null;

    target.section_report_location = null;
    target.tw_location = null;
    target.checkin_button = null;
    target.tw_no_location = null;
    target.tw_no_sp = null;
    target.subscription_info_instruction = null;
    target.tw_checkin = null;
    target.tw_no_emergency = null;
    target.recyclerView_assistance = null;
    target.recyclerView_sp = null;
    target.shareLocationButton = null;
    target.progressBar_location = null;
  }
}
