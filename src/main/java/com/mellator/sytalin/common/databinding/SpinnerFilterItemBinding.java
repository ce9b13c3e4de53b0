/*
 * Holds typed references to the views of the spinner_filter_item layout, which has a LinearLayout
 * root and one TextView child. Both inflate overloads end in bind, which looks up the TextView by
 * id and builds the holder. A caller that already inflated the layout can therefore call bind
 * directly.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SpinnerFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerFilterItem1;

  private SpinnerFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerFilterItem1) {
    this.rootView = rootView;
    this.spinnerFilterItem1 = spinnerFilterItem1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while attachment happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.spinner_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFilterItemBinding bind(@NonNull View rootView) {


    int id;
    // A failed lookup breaks out of this block with id still set, so the exception below names the
    // missing view.
    missingId: {
      id = AppResources.id.spinner_filter_item1;
      TextView spinnerFilterItem1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFilterItem1 == null) {
        break missingId;
      }

      return new SpinnerFilterItemBinding((LinearLayout) rootView, spinnerFilterItem1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
