/*
 * Binds a regions list row with seven required children: four images, two section views and a
 * title. inflate creates the row and hands it to bind. bind checks the children one after another
 * and stops at the first one that is absent, then builds the binding from the cast root. Callers
 * reach the children through the public final fields instead of searching the tree each time.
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

public final class ListItemRegionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleCrop;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final ImageView listItemImageFavorite;

  @NonNull
  public final ImageView listItemImageSelected;

  @NonNull
  public final TextView listItemSection;

  /**
   * Unlike the other children this one is a LinearLayout, and findChildViewById returns it typed
   * by the declared local.
   */
  @NonNull
  public final LinearLayout listItemSectionTop;

  @NonNull
  public final TextView listItemTitle;

  private ListItemRegionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleCrop,
      @NonNull ImageView listItemImage, @NonNull ImageView listItemImageFavorite,
      @NonNull ImageView listItemImageSelected, @NonNull TextView listItemSection,
      @NonNull LinearLayout listItemSectionTop, @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.circleCrop = circleCrop;
    this.listItemImage = listItemImage;
    this.listItemImageFavorite = listItemImageFavorite;
    this.listItemImageSelected = listItemImageSelected;
    this.listItemSection = listItemSection;
    this.listItemSectionTop = listItemSectionTop;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is attached at most once, by the addView below.
    View root = inflater.inflate(AppResources.layout.list_item_regions, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The seven lookups run in field order, and a null at any step leaves the block at once. For
      // example, if list_item_image_favorite and list_item_title are both missing, id still equals
      // list_item_image_favorite when the exception is built, and that is the name reported.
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

      id = AppResources.id.list_item_image_favorite;
      ImageView listItemImageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageFavorite == null) {
        break missingId;
      }

      id = AppResources.id.list_item_image_selected;
      ImageView listItemImageSelected = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageSelected == null) {
        break missingId;
      }

      id = AppResources.id.list_item_section;
      TextView listItemSection = ViewBindings.findChildViewById(rootView, id);
      if (listItemSection == null) {
        break missingId;
      }

      id = AppResources.id.list_item_section_top;
      LinearLayout listItemSectionTop = ViewBindings.findChildViewById(rootView, id);
      if (listItemSectionTop == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ListItemRegionsBinding((LinearLayout) rootView, circleCrop, listItemImage,
          listItemImageFavorite, listItemImageSelected, listItemSection, listItemSectionTop,
          listItemTitle);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
