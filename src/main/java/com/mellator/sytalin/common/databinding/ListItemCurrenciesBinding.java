/*
 * Binds a currency list item: two image views, circleCrop and listItemImage, and a title text view
 * under a LinearLayout root. The inflate overloads build the tree from the layout resource and
 * delegate to bind. bind finds the three children in order and stops at the first missing one with
 * a NullPointerException that names it.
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

public final class ListItemCurrenciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleCrop;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to obtain an instance.
   */
  private ListItemCurrenciesBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleCrop,
      @NonNull ImageView listItemImage, @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.circleCrop = circleCrop;
    this.listItemImage = listItemImage;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked, which requires a non-null parent; the
    // returned root is always the item view.
    View root = inflater.inflate(AppResources.layout.list_item_currencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCurrenciesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // For example, if circle_crop is present but list_item_image is not, id still holds
    // list_item_image at the break, and the message names it.
    missingId: {
      id = AppResources.id.circle_crop;
      ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
      if (circleCrop == null) {
        break missingId;
      }

      id = AppResources.id.list_item_image;
      ImageView listItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new ListItemCurrenciesBinding((LinearLayout) rootView, circleCrop, listItemImage,
          listItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
