/*
 * Connects a ConditionContentAdapter.ViewHolder to the title text, content text and icon of a
 * condition row. Each view must exist with the right type, or the constructor throws. unbind
 * releases the target and nulls the three fields.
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

public class ConditionContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionContentAdapter.ViewHolder target;

  @UiThread
  public ConditionContentAdapter$ViewHolder_ViewBinding(ConditionContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tw_title = Utils.findRequiredViewAsType(source, R.id.tw_title_cn, "field 'tw_title'", TextView.class);
    target.tw_content = Utils.findRequiredViewAsType(source, R.id.tw_content_cn, "field 'tw_content'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iw_icon_cn, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionContentAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tw_title = null;
    target.tw_content = null;
    target.icon = null;
  }
}
