/*
 * Binds the list_item_nationalities_dropdown layout, whose LinearLayout root carries a
 * CheckedTextView and an ImageView under the same ids that ListItemNationalitiesBinding uses. bind
 * resolves both children once. The two inflate overloads differ only in how the root is parented
 * before bind runs.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemNationalitiesDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a CheckedTextView, so unlike the TextView in ListItemNationalitiesBinding it has a
   * checked state the caller can set or read.
   */
  @NonNull
  public final CheckedTextView nationalityItem1;

  @NonNull
  public final ImageView nationalityItemImage;

  private ListItemNationalitiesDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView nationalityItem1, @NonNull ImageView nationalityItemImage) {
    this.rootView = rootView;
    this.nationalityItem1 = nationalityItem1;
    this.nationalityItemImage = nationalityItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNationalitiesDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNationalitiesDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row root rather than parent, which
    // bind needs. The flag is honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.list_item_nationalities_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNationalitiesDropdownBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.nationality_item1;
      // A root whose nationality_item1 is a plain TextView fails this assignment with
      // ClassCastException rather than reaching the missing-view exception.
      CheckedTextView nationalityItem1 = ViewBindings.findChildViewById(rootView, id);
      if (nationalityItem1 == null) {
        break missingId;
      }

      id = AppResources.id.nationality_item_image;
      ImageView nationalityItemImage = ViewBindings.findChildViewById(rootView, id);
      if (nationalityItemImage == null) {
        break missingId;
      }

      return new ListItemNationalitiesDropdownBinding((LinearLayout) rootView, nationalityItem1,
          nationalityItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
