/*
 * Binds the list_item_pointofinterests_axa layout: fourteen child views under a LinearLayout root.
 * These are a nested LinearLayout section, nine ImageViews (including five separate star views)
 * and four TextViews. Both inflate overloads reach bind, which resolves the children one by one in
 * field order and builds the instance only when every lookup succeeds. It uses the same nine ids
 * and types as ListItemPointofinterestsBinding plus star1 to star5, so any root accepted here also
 * satisfies that class's bind.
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

public final class ListItemPointofinterestsAxaBinding implements ViewBinding {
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
   * A container rather than a leaf view, bound as a LinearLayout, so a different group type under
   * this id fails the cast in bind.
   */
  @NonNull
  public final LinearLayout preferredSection;

  @NonNull
  public final TextView source;

  /**
   * The five stars are separate fields rather than an array, so any code driving them must address
   * star1 through star5 one by one.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView title;

  /**
   * The private constructor is called only from bind, with fourteen positional arguments, several
   * sharing a type. A swap between two ImageViews would still compile but bind the wrong views.
   */
  private ListItemPointofinterestsAxaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonDirection, @NonNull ImageView buttonPhone,
      @NonNull TextView distance, @NonNull ImageView locationIcon, @NonNull ImageView poiIconType,
      @NonNull TextView poiType, @NonNull LinearLayout preferredSection, @NonNull TextView source,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonDirection = buttonDirection;
    this.buttonPhone = buttonPhone;
    this.distance = distance;
    this.locationIcon = locationIcon;
    this.poiIconType = poiIconType;
    this.poiType = poiType;
    this.preferredSection = preferredSection;
    this.source = source;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPointofinterestsAxaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPointofinterestsAxaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while still
    // returning the row itself. The later addView does the actual attach and needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.list_item_pointofinterests_axa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPointofinterestsAxaBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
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
      // The generic lookup casts to LinearLayout on assignment, so a mismatched view type under
      // preferred_section throws ClassCastException, not the missing-view exception.
      LinearLayout preferredSection = ViewBindings.findChildViewById(rootView, id);
      if (preferredSection == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // Each star is checked on its own. If star3 is absent, id stays at star3 and the message
      // names it even when star4 and star5 are also gone.
      id = AppResources.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = AppResources.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = AppResources.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = AppResources.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = AppResources.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order mirrors the constructor: the stars come after source and before title.
      return new ListItemPointofinterestsAxaBinding((LinearLayout) rootView, buttonDirection,
          buttonPhone, distance, locationIcon, poiIconType, poiType, preferredSection, source, star1,
          star2, star3, star4, star5, title);
    }
    // For example, with button_direction present and button_phone absent, the message ends with
    // the package:id/button_phone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
