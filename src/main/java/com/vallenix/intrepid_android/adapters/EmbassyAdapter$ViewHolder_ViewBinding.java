/*
 * Connects an EmbassyAdapter row holder to the name and city TextViews and the flag ImageView in
 * the row view, and clears those three references on unbind, which may run only once.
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

public class EmbassyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmbassyAdapter.ViewHolder holder;

  @UiThread
  public EmbassyAdapter$ViewHolder_ViewBinding(EmbassyAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an exception naming its field if the id is missing from the layout or
    // the view has another type.
    holder.embassyName = Utils.findRequiredViewAsType(source, R.id.list_item_title, "field 'embassyName'", TextView.class);
    holder.embassyCity = Utils.findRequiredViewAsType(source, R.id.list_item_city, "field 'embassyCity'", TextView.class);
    holder.embassyImage = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'embassyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmbassyAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind throws.
    this.holder = null;

    holder.embassyName = null;
    holder.embassyCity = null;
    holder.embassyImage = null;
  }
}
