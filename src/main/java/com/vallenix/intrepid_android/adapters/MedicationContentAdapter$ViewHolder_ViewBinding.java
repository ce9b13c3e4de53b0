/*
 * Connects a MedicationContentAdapter.ViewHolder to its row by finding the title and content
 * TextViews and the icon ImageView on construction. unbind clears all three and the target, and a
 * second unbind call throws IllegalStateException.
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

public class MedicationContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicationContentAdapter.ViewHolder target;

  @UiThread
  public MedicationContentAdapter$ViewHolder_ViewBinding(MedicationContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view id is missing from the
    // row or the view has a different type.
    target.tw_title = Utils.findRequiredViewAsType(source, R.id.tw_title_cn, "field 'tw_title'", TextView.class);
    target.tw_content = Utils.findRequiredViewAsType(source, R.id.tw_content_cn, "field 'tw_content'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iw_icon_cn, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicationContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tw_title = null;
    target.tw_content = null;
    target.icon = null;
  }
}
