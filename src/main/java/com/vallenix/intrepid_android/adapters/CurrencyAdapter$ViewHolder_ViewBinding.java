/*
 * Connects a CurrencyAdapter.ViewHolder to a row's title text and image, each found by id and
 * required to have the matching type, or the constructor throws. unbind nulls the target and both
 * fields, and a second call throws because target is already null.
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

public class CurrencyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrencyAdapter.ViewHolder target;

  @UiThread
  public CurrencyAdapter$ViewHolder_ViewBinding(CurrencyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.countryDescription = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'countryDescription'", TextView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'countryFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryDescription = null;
    target.countryFlag = null;
  }
}
