/*
 * Connects a ContentNodeAdapter.VHHeader to its single header ImageView, found by id in the
 * inflated header row. The constructor throws if that view is missing or is not an ImageView.
 * unbind nulls the target and the field, and a second call throws.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ContentNodeAdapter$VHHeader_ViewBinding implements Unbinder {
  private ContentNodeAdapter.VHHeader target;

  @UiThread
  public ContentNodeAdapter$VHHeader_ViewBinding(ContentNodeAdapter.VHHeader target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.listitem_header, "field 'header'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentNodeAdapter.VHHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
