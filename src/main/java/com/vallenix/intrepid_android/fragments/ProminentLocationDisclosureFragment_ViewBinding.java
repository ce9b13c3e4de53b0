/*
 * Binds the two disclosure text views and the accept and cancel buttons of a
 * ProminentLocationDisclosureFragment under a root view, and clears them again. Each view is
 * required and typed, and a repeated unbind() throws instead of clearing twice.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ProminentLocationDisclosureFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind(); a null value here marks the bindings as already cleared.
   */
  private ProminentLocationDisclosureFragment target;

  @UiThread
  public ProminentLocationDisclosureFragment_ViewBinding(ProminentLocationDisclosureFragment target,
      View source) {
    this.target = target;

    target.disclosure_part1 = Utils.findRequiredViewAsType(source, R.id.disclosure_part1, "field 'disclosure_part1'", TextView.class);
    target.disclosure_part2 = Utils.findRequiredViewAsType(source, R.id.disclosure_part2, "field 'disclosure_part2'", TextView.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", Button.class);
    target.accept_button = Utils.findRequiredViewAsType(source, R.id.accept_button, "field 'accept_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProminentLocationDisclosureFragment target = this.target;
    // Rejects a second unbind(), because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disclosure_part1 = null;
    target.disclosure_part2 = null;
    target.cancel_button = null;
    target.accept_button = null;
  }
}
