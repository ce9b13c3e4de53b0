/*
 * Wires a RegionOfInterestAdapter.ViewHolder to its title, flag and delete-icon views, and clears
 * those fields again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * name and runs its constructor once per holder.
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

public class RegionOfInterestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegionOfInterestAdapter.ViewHolder target;

  @UiThread
  public RegionOfInterestAdapter$ViewHolder_ViewBinding(RegionOfInterestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, and the
    // quoted text names the field in that error.
    target.countryName = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'countryName'", TextView.class);
    target.countryImage = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'countryImage'", ImageView.class);
    target.list_item_delete = Utils.findRequiredViewAsType(source, R.id.list_item_delete, "field 'list_item_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionOfInterestAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryName = null;
    target.countryImage = null;
    target.list_item_delete = null;
  }
}
