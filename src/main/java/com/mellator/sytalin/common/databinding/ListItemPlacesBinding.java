/*
 * Binds the list_item_places layout, a LinearLayout root with secondary and title TextViews and an
 * icon ImageView. Each inflate path hands the root to bind. bind looks the three children up in a
 * fixed order and either builds the instance or throws on the first absent one.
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

public final class ListItemPlacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemSecondary;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ImageView placesIcon;

  private ListItemPlacesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemSecondary, @NonNull TextView listItemTitle,
      @NonNull ImageView placesIcon) {
    this.rootView = rootView;
    this.listItemSecondary = listItemSecondary;
    this.listItemTitle = listItemTitle;
    this.placesIcon = placesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root, not parent. The flag is
    // honoured by addView instead, which fails if parent is null.
    View root = inflater.inflate(AppResources.layout.list_item_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPlacesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is reported: secondary first, then title, then icon.
      id = AppResources.id.list_item_secondary;
      TextView listItemSecondary = ViewBindings.findChildViewById(rootView, id);
      if (listItemSecondary == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = AppResources.id.places_icon;
      ImageView placesIcon = ViewBindings.findChildViewById(rootView, id);
      if (placesIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor, which takes secondary before title. Both are
      // TextViews, so swapping them would compile yet bind the wrong views.
      return new ListItemPlacesBinding((LinearLayout) rootView, listItemSecondary, listItemTitle,
          placesIcon);
    }
    // For a root lacking both title and icon, id still holds list_item_title, because the block
    // exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
