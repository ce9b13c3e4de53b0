/*
 * Connects VerifyEmailFragment's annotated view fields to views in an inflated layout and clears
 * them again. The constructor looks up each required id in source and casts it to the field's
 * type. unbind nulls the three fields and its own target reference.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class VerifyEmailFragment_ViewBinding implements Unbinder {
  private VerifyEmailFragment target;

  @UiThread
  public VerifyEmailFragment_ViewBinding(VerifyEmailFragment target, View source) {
    this.target = target;

    target.tryAgain_link = Utils.findRequiredViewAsType(source, R.id.subheader1, "field 'tryAgain_link'", TextView.class);
    target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
    target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tryAgain_link = null;
    target.action_close = null;
    target.toolbar_overlay_title = null;
  }
}
