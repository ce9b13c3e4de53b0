/*
 * Connects a NationalityAdapter.ViewHolder to its row by finding the description TextView and the
 * flag ImageView. unbind clears both, and calling it again after the bindings are cleared throws
 * IllegalStateException.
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

public class NationalityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NationalityAdapter.ViewHolder target;

  @UiThread
  public NationalityAdapter$ViewHolder_ViewBinding(NationalityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids, list_item_title and list_item_image, are the same ones RegionAdapter's row
    // binding uses. Each lookup fails with an error naming the quoted field when the view is
    // absent or of another type.
    target.countryDescription = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'countryDescription'", TextView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'countryFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryDescription = null;
    target.countryFlag = null;
  }
}
