/*
 * Connects a LanguageAdapter row holder to its two TextViews, id and id_english, and clears both
 * on unbind.
 */
package com.vallenix.intrepid_android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder holder;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws, naming the field, if the layout lacks either id or a view is not a TextView.
    holder.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    holder.id_english = Utils.findRequiredViewAsType(source, R.id.id_english, "field 'id_english'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a second unbind call hits the check above and throws.
    this.holder = null;

    holder.id = null;
    holder.id_english = null;
  }
}
