/*
 * Attaches MedicalMedicationsFragment's four view fields to views of its inflated layout and
 * releases them in unbind. Each lookup requires its view to exist with the stated type, or
 * construction fails. unbind may be called once per binding.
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

public class MedicalMedicationsFragment_ViewBinding implements Unbinder {
  private MedicalMedicationsFragment target;

  @UiThread
  public MedicalMedicationsFragment_ViewBinding(MedicalMedicationsFragment target, View source) {
    this.target = target;

    // The list is looked up by recycler_view2, not by the recycler_view ID that the item dialog's
    // layout uses.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView'", RecyclerView.class);
    target.search_container = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'search_container'", LinearLayout.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.tw_no_content = Utils.findRequiredViewAsType(source, R.id.tw_no_content, "field 'tw_no_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalMedicationsFragment target = this.target;
    // Once target is null, a repeated unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.search_container = null;
    target.search_input = null;
    // After this the fragment's view fields are null, so its code must not touch them until a new
    // binding is made.
    target.tw_no_content = null;
  }
}
