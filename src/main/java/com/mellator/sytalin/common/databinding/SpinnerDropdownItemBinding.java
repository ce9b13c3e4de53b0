/*
 * Wraps the spinner_dropdown_item layout: a LinearLayout root holding one required
 * CheckedTextView. inflate builds the layout and passes it to bind, which fails with a named
 * exception when that view is absent.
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

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView spinnerItem1;

  private SpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView spinnerItem1) {
    this.rootView = rootView;
    this.spinnerItem1 = spinnerItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below when asked for and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the root's descendants, so the CheckedTextView must sit inside the
      // LinearLayout rather than be the root itself.
      id = AppResources.id.spinner_item1;
      CheckedTextView spinnerItem1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem1 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after the
      // lookup has succeeded.
      return new SpinnerDropdownItemBinding((LinearLayout) rootView, spinnerItem1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
