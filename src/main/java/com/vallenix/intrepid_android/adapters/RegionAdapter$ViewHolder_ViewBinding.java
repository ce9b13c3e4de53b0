/*
 * Connects a RegionAdapter.ViewHolder to its row by finding the name TextView and two ImageViews,
 * countryImage and countryIcon. unbind nulls all three and the target, and throws
 * IllegalStateException on a second call.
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

public class RegionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegionAdapter.ViewHolder target;

  @UiThread
  public RegionAdapter$ViewHolder_ViewBinding(RegionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.countryName = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'countryName'", TextView.class);
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'countryImage'", ImageView.class);
    // Each lookup fails with an error naming the quoted field when the row lacks the id or the
    // view is of another type. list_item_title and list_item_image are the same ids
    // NationalityAdapter binds.
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.list_item_image_r, "field 'countryIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
    target.countryImage = null;
    target.countryIcon = null;
  }
}
