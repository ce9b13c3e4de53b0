/*
 * Holds typed references to the views of a details screen layout: buttons, text views, a
 * CustomMapView, a RecyclerView, an icon and an included toolbar kept as its own binding. Callers
 * inflate through either inflate overload or pass an existing tree to bind. Both paths end in
 * bind, which resolves each of the twelve ids in a fixed sequence and throws, naming the id, at
 * the first one it cannot find. The resulting holder is immutable and tied to the single tree it
 * was bound to.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

public final class FragmentTravelbookingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These field names copy their resource ids unchanged, so three of them start with an upper-case
   * letter unlike the rest.
   */
  @NonNull
  public final Button ArrivalDirectionsButton;

  @NonNull
  public final Button DepartureDirectionsButton;

  @NonNull
  public final LinearLayout Directions;

  @NonNull
  public final LinearLayout bookingRef;

  @NonNull
  public final TextView bookingRefLocator;

  @NonNull
  public final TextView bookingRefTitle;

  /**
   * Typed as CustomMapView, so the view under this id must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final RecyclerView recyclerTravelView;

  @NonNull
  public final TextView status;

  /**
   * Nested binding of the included toolbar layout; its views are reached through this field, not
   * directly on this holder.
   */
  @NonNull
  public final ToolbarTravelbookingBinding toolbarTravelbooking;

  @NonNull
  public final ImageView travelBookingTypeIcon;

  @NonNull
  public final TextView travelBookingTypeText;

  private FragmentTravelbookingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button ArrivalDirectionsButton, @NonNull Button DepartureDirectionsButton,
      @NonNull LinearLayout Directions, @NonNull LinearLayout bookingRef,
      @NonNull TextView bookingRefLocator, @NonNull TextView bookingRefTitle,
      @NonNull CustomMapView locationMap, @NonNull RecyclerView recyclerTravelView,
      @NonNull TextView status, @NonNull ToolbarTravelbookingBinding toolbarTravelbooking,
      @NonNull ImageView travelBookingTypeIcon, @NonNull TextView travelBookingTypeText) {
    this.rootView = rootView;
    this.ArrivalDirectionsButton = ArrivalDirectionsButton;
    this.DepartureDirectionsButton = DepartureDirectionsButton;
    this.Directions = Directions;
    this.bookingRef = bookingRef;
    this.bookingRefLocator = bookingRefLocator;
    this.bookingRefTitle = bookingRefTitle;
    this.locationMap = locationMap;
    this.recyclerTravelView = recyclerTravelView;
    this.status = status;
    this.toolbarTravelbooking = toolbarTravelbooking;
    this.travelBookingTypeIcon = travelBookingTypeIcon;
    this.travelBookingTypeText = travelBookingTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelbookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelbookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added below only when asked, so it joins the parent
    // once; true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_travelbooking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelbookingDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The capitalised ids are checked first; if ArrivalDirectionsButton is absent the exception
      // names it even when later views are missing too.
      id = AppResources.id.ArrivalDirectionsButton;
      Button ArrivalDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (ArrivalDirectionsButton == null) {
        break missingId;
      }

      id = AppResources.id.DepartureDirectionsButton;
      Button DepartureDirectionsButton = ViewBindings.findChildViewById(rootView, id);
      if (DepartureDirectionsButton == null) {
        break missingId;
      }

      id = AppResources.id.Directions;
      LinearLayout Directions = ViewBindings.findChildViewById(rootView, id);
      if (Directions == null) {
        break missingId;
      }

      id = AppResources.id.bookingRef;
      LinearLayout bookingRef = ViewBindings.findChildViewById(rootView, id);
      if (bookingRef == null) {
        break missingId;
      }

      id = AppResources.id.bookingRefLocator;
      TextView bookingRefLocator = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefLocator == null) {
        break missingId;
      }

      id = AppResources.id.bookingRefTitle;
      TextView bookingRefTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookingRefTitle == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      // The generic lookup casts at this assignment, so a different view class under location_map
      // throws ClassCastException instead of breaking to the missing-id path.
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = AppResources.id.recycler_travel_view;
      RecyclerView recyclerTravelView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTravelView == null) {
        break missingId;
      }

      id = AppResources.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_travelbooking;
      View toolbarTravelbooking = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTravelbooking == null) {
        break missingId;
      }
      // Bound before the icon and text lookups, so an exception from the nested bind comes before
      // any check of those two ids.
      ToolbarTravelbookingBinding binding_toolbarTravelbooking = ToolbarTravelbookingBinding.bind(toolbarTravelbooking);

      id = AppResources.id.travelBookingTypeIcon;
      ImageView travelBookingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (travelBookingTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.travelBookingTypeText;
      TextView travelBookingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (travelBookingTypeText == null) {
        break missingId;
      }

      // Several parameters share a type (two Buttons, two LinearLayouts, four TextViews), so the
      // argument order must follow the constructor exactly; a swap would compile but wire the
      // wrong views.
      return new FragmentTravelbookingDetailsBinding((LinearLayout) rootView,
          ArrivalDirectionsButton, DepartureDirectionsButton, Directions, bookingRef,
          bookingRefLocator, bookingRefTitle, locationMap, recyclerTravelView, status,
          binding_toolbarTravelbooking, travelBookingTypeIcon, travelBookingTypeText);
    }
    // Reached only by a break, with id holding the lookup that failed; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
