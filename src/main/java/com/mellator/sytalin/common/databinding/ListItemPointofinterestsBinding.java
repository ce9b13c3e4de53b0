/*
 * Binds the list_item_pointofinterests layout: nine children under a LinearLayout root, namely a
 * nested LinearLayout section, four ImageViews and four TextViews. Every inflate path goes through
 * bind, which resolves the children in a fixed order and either builds a fully populated instance
 * or throws naming the first absent id. Its ids and types match ListItemPointofinterestsAxaBinding
 * without the star views, so any root that class's bind accepts is accepted here too.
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

public final class ListItemPointofinterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonDirection;

  @NonNull
  public final ImageView buttonPhone;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView poiIconType;

  @NonNull
  public final TextView poiType;

  /**
   * Typed as LinearLayout, so bind rejects a different container under preferred_section with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout preferredSection;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView title;

  /**
   * Private and called only from bind, which guarantees every argument is a non-null view found
   * under rootView.
   */
  private ListItemPointofinterestsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonDirection, @NonNull ImageView buttonPhone,
      @NonNull TextView distance, @NonNull ImageView locationIcon, @NonNull ImageView poiIconType,
      @NonNull TextView poiType, @NonNull LinearLayout preferredSection, @NonNull TextView source,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDirection = buttonDirection;
    this.buttonPhone = buttonPhone;
    this.distance = distance;
    this.locationIcon = locationIcon;
    this.poiIconType = poiIconType;
    this.poiType = poiType;
    this.preferredSection = preferredSection;
    this.source = source;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPointofinterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the inflated root are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPointofinterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflated root, not parent, comes back for bind. The flag is
    // applied by addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.list_item_pointofinterests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPointofinterestsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order matches field order, and it decides which id is reported when several are
      // absent.
      id = AppResources.id.button_direction;
      ImageView buttonDirection = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirection == null) {
        break missingId;
      }

      id = AppResources.id.button_phone;
      ImageView buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = AppResources.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.poi_icon_type;
      ImageView poiIconType = ViewBindings.findChildViewById(rootView, id);
      if (poiIconType == null) {
        break missingId;
      }

      id = AppResources.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = AppResources.id.preferred_section;
      LinearLayout preferredSection = ViewBindings.findChildViewById(rootView, id);
      if (preferredSection == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Positional arguments must line up with the constructor. The ImageViews share one type and
      // the TextViews another, so a swap would compile and mislabel views.
      return new ListItemPointofinterestsBinding((LinearLayout) rootView, buttonDirection,
          buttonPhone, distance, locationIcon, poiIconType, poiType, preferredSection, source,
          title);
    }
    // If only title is missing, the eight earlier lookups succeed and id holds title, so the
    // message ends with the package:id/title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
