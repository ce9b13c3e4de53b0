/*
 * Binds the support_spinner_dropdown_item layout, whose root is a single CheckedTextView. No id
 * lookup is done: bind reuses the root itself as text1, so getRoot() and text1 return the same
 * view object. The root must be a CheckedTextView, or the cast in bind throws ClassCastException.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellator.sytalin.common.AppResources;

public final class SupportSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SupportSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.support_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would pass both casts
    // silently and leave both fields null despite their non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the text1 view.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SupportSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
