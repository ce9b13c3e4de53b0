/*
 * Binds ten view fields of a ProfileSettingsFragment to views found under a root view, and clears
 * them again. The constructor looks up each field by its layout id, and unbind() sets the same
 * fields back to null. The fragment's fields can be used only between these two calls.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound. It is set to null by the first unbind(), which is how a
   * second unbind() is detected.
   */
  private ProfileSettingsFragment target;

  /**
   * Each lookup is a required view of a fixed type. The quoted field name is the text used in the
   * failure message when a view is missing from the layout or has the wrong class.
   */
  @UiThread
  public ProfileSettingsFragment_ViewBinding(ProfileSettingsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.choose_country_top = Utils.findRequiredViewAsType(source, R.id.choose_country_top, "field 'choose_country_top'", LinearLayout.class);
    target.tw_translation_top = Utils.findRequiredViewAsType(source, R.id.tw_translation_top, "field 'tw_translation_top'", LinearLayout.class);
    target.tw_translation = Utils.findRequiredViewAsType(source, R.id.tw_translation, "field 'tw_translation'", TextView.class);
    target.tw_currency_top = Utils.findRequiredViewAsType(source, R.id.tw_currency_top, "field 'tw_currency_top'", LinearLayout.class);
    target.tw_currency = Utils.findRequiredViewAsType(source, R.id.tw_currency, "field 'tw_currency'", TextView.class);
    target.cuf_flag = Utils.findRequiredViewAsType(source, R.id.cuf_flag, "field 'cuf_flag'", ImageView.class);
    target.edit_mode = Utils.findRequiredViewAsType(source, R.id.edit_mode, "field 'edit_mode'", TextView.class);
    target.my_distance_unit = Utils.findRequiredViewAsType(source, R.id.my_distance_unit, "field 'my_distance_unit'", LinearLayout.class);
    target.my_distance_unit_title = Utils.findRequiredViewAsType(source, R.id.my_distance_unit_title, "field 'my_distance_unit_title'", TextView.class);
  }

  /**
   * Reads target and nulls it before clearing the fields, so the clearing runs at most once per
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    // A second call throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.choose_country_top = null;
    target.tw_translation_top = null;
    target.tw_translation = null;
    target.tw_currency_top = null;
    target.tw_currency = null;
    target.cuf_flag = null;
    target.edit_mode = null;
    target.my_distance_unit = null;
    target.my_distance_unit_title = null;
  }
}
