/*
 * Connects a NationalityWithPrefixAdapter.ViewHolder to its row by finding the description and
 * prefix TextViews and the container LinearLayout. unbind nulls all three and the target, and
 * calling it again throws IllegalStateException.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class NationalityWithPrefixAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NationalityWithPrefixAdapter.ViewHolder target;

  @UiThread
  public NationalityWithPrefixAdapter$ViewHolder_ViewBinding(
      NationalityWithPrefixAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the row has no view with that
    // id or the view has a different type.
    target.countryDescription = Utils.findRequiredViewAsType(source, R.id.list_item_title_cofc, "field 'countryDescription'", TextView.class);
    target.countryPrefix = Utils.findRequiredViewAsType(source, R.id.list_item_prefix, "field 'countryPrefix'", TextView.class);
    target.list_item_container = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'list_item_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalityWithPrefixAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryDescription = null;
    target.countryPrefix = null;
    target.list_item_container = null;
  }
}
