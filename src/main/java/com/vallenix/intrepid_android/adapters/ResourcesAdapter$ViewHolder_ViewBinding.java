/*
 * Wires a ResourcesAdapter.ViewHolder to its title, link and colour-strip text views when
 * ButterKnife.bind runs in the holder's constructor, and clears those fields on unbind.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ResourcesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResourcesAdapter.ViewHolder target;

  @UiThread
  public ResourcesAdapter$ViewHolder_ViewBinding(ResourcesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.color_indicator = Utils.findRequiredViewAsType(source, R.id.color_indicator, "field 'color_indicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.link = null;
    target.color_indicator = null;
  }
}
