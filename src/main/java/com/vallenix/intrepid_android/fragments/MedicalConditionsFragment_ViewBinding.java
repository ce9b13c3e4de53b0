/*
 * Binds the RecyclerView, the search container, the search EditText and the no-content TextView of
 * a MedicalConditionsFragment to views found by id in its inflated layout, and nulls them in
 * unbind. The fragment's onCreateView uses all four right after binding, either to show the list
 * and search box or to show the empty message instead. The scroll listener it adds reads
 * recyclerView even when there are no nodes.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class MedicalConditionsFragment_ViewBinding implements Unbinder {
  private MedicalConditionsFragment target;

  @UiThread
  public MedicalConditionsFragment_ViewBinding(MedicalConditionsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView'", RecyclerView.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.tw_no_content = Utils.findRequiredViewAsType(source, R.id.tw_no_content, "field 'tw_no_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalConditionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call throws because target is already null.
    this.target = null;

    target.recyclerView = null;
    target.search_container = null;
    target.search_input = null;
    target.tw_no_content = null;
  }
}
