/*
 * Binds the two views of CountryContentNodeFragment, the list and the no-content text, by id from
 * the given view into its fields, and nulls them in unbind. A missing or mistyped id makes the
 * constructor throw; a second unbind throws IllegalStateException because target is already null.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class CountryContentNodeFragment_ViewBinding implements Unbinder {
  private CountryContentNodeFragment target;

  @UiThread
  public CountryContentNodeFragment_ViewBinding(CountryContentNodeFragment target, View source) {
    this.target = target;

    target.rw_travel = Utils.findRequiredViewAsType(source, R.id.rw_travel, "field 'rw_travel'", RecyclerView.class);
    target.tw_no_content = Utils.findRequiredViewAsType(source, R.id.tw_no_content, "field 'tw_no_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryContentNodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rw_travel = null;
    target.tw_no_content = null;
  }
}
