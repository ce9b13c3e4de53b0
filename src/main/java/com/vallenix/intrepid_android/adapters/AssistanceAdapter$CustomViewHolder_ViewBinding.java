/*
 * Connects an AssistanceAdapter.CustomViewHolder to its row's title text, phone number text and
 * icon image, each found by id in the inflated row. A missing or wrongly typed view makes the
 * constructor throw. unbind drops the target and nulls all three fields.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class AssistanceAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private AssistanceAdapter.CustomViewHolder target;

  @UiThread
  public AssistanceAdapter$CustomViewHolder_ViewBinding(AssistanceAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceAdapter.CustomViewHolder target = this.target;
    // Guards against a second unbind: once target is null, calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneNumber = null;
    target.icon = null;
  }
}
