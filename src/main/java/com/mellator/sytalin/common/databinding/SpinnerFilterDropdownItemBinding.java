/*
 * Wraps the spinner_filter_dropdown_item layout, whose LinearLayout root holds one required
 * CheckedTextView. It follows the same inflate-then-bind path as the plain dropdown item binding,
 * but with its own layout and ID.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SpinnerFilterDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView spinnerFilterItem1;

  private SpinnerFilterDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView spinnerFilterItem1) {
    this.rootView = rootView;
    this.spinnerFilterItem1 = spinnerFilterItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(AppResources.layout.spinner_filter_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFilterDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the search so that the failure path below can name it; with only one
      // lookup, a break always means this view was missing.
      id = AppResources.id.spinner_filter_item1;
      CheckedTextView spinnerFilterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterItem1 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout fails
      // here with ClassCastException.
      return new SpinnerFilterDropdownItemBinding((LinearLayout) rootView, spinnerFilterItem1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
