/*
 * Binds the list_item_nationalities layout, a LinearLayout root holding one TextView and one
 * ImageView that bind looks up once by id and exposes as final fields. Both inflate overloads end
 * in bind, so an instance exists only when both children were found.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemNationalitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nationalityItem1;

  @NonNull
  public final ImageView nationalityItemImage;

  private ListItemNationalitiesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nationalityItem1, @NonNull ImageView nationalityItemImage) {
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
  public static ListItemNationalitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNationalitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. Attachment is a separate addView,
    // so bind always receives the inflated root itself rather than parent.
    View root = inflater.inflate(AppResources.layout.list_item_nationalities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNationalitiesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.nationality_item1;
      // findChildViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException on assignment instead of the missing-view exception.
      TextView nationalityItem1 = ViewBindings.findChildViewById(rootView, id);
      if (nationalityItem1 == null) {
        break missingId;
      }

      id = AppResources.id.nationality_item_image;
      ImageView nationalityItemImage = ViewBindings.findChildViewById(rootView, id);
      if (nationalityItemImage == null) {
        break missingId;
      }

      return new ListItemNationalitiesBinding((LinearLayout) rootView, nationalityItem1,
          nationalityItemImage);
    }
    // If the text view is found but the image is not, id holds nationality_item_image and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
