/*
 * Gives typed, direct references to every view of the assistance child-location layout, so callers
 * never look views up themselves. Both inflate overloads produce a root view and pass it to bind,
 * which resolves twenty-three children by resource ID in a fixed order and hands them, with the
 * root, to the private constructor. Every field is final and set once, so a binding never changes
 * after creation. If any lookup comes back null, bind throws a NullPointerException naming that
 * ID, and no partly filled instance is ever returned.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

public final class FragmentAssistanceChildLocationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView coordAcc;

  @NonNull
  public final TextView coordAccValue;

  @NonNull
  public final TextView coordLastUpdate;

  @NonNull
  public final TextView coordLastUpdateValue;

  @NonNull
  public final TextView coordLat;

  @NonNull
  public final TextView coordLatValue;

  @NonNull
  public final TextView coordLong;

  @NonNull
  public final TextView coordLongValue;

  @NonNull
  public final LinearLayout currentLocation;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final Button faqButton;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Typed as the app's CustomMapView, so callers reach that class's own methods without casting.
   */
  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final Button poiProvidersButton;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final RelativeLayout resolveLocation;

  @NonNull
  public final RelativeLayout resolveLocationCoordsAcc;

  @NonNull
  public final LinearLayout resolveLocationCoordsLastUpdate;

  @NonNull
  public final RelativeLayout resolveLocationCoordsLat;

  @NonNull
  public final RelativeLayout resolveLocationCoordsLong;

  @NonNull
  public final Button shareButton;

  /**
   * The swipe container is one of the looked-up children, not the root; the root is always the
   * LinearLayout held in rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the parameters follow the same order as the field declarations.
   */
  private FragmentAssistanceChildLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView address, @NonNull TextView coordAcc, @NonNull TextView coordAccValue,
      @NonNull TextView coordLastUpdate, @NonNull TextView coordLastUpdateValue,
      @NonNull TextView coordLat, @NonNull TextView coordLatValue, @NonNull TextView coordLong,
      @NonNull TextView coordLongValue, @NonNull LinearLayout currentLocation,
      @NonNull TextView emptyResponse, @NonNull Button faqButton, @NonNull ImageView locationIcon,
      @NonNull CustomMapView locationMap, @NonNull Button poiProvidersButton,
      @NonNull Button refreshButton, @NonNull RelativeLayout resolveLocation,
      @NonNull RelativeLayout resolveLocationCoordsAcc,
      @NonNull LinearLayout resolveLocationCoordsLastUpdate,
      @NonNull RelativeLayout resolveLocationCoordsLat,
      @NonNull RelativeLayout resolveLocationCoordsLong, @NonNull Button shareButton,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.address = address;
    this.coordAcc = coordAcc;
    this.coordAccValue = coordAccValue;
    this.coordLastUpdate = coordLastUpdate;
    this.coordLastUpdateValue = coordLastUpdateValue;
    this.coordLat = coordLat;
    this.coordLatValue = coordLatValue;
    this.coordLong = coordLong;
    this.coordLongValue = coordLongValue;
    this.currentLocation = currentLocation;
    this.emptyResponse = emptyResponse;
    this.faqButton = faqButton;
    this.locationIcon = locationIcon;
    this.locationMap = locationMap;
    this.poiProvidersButton = poiProvidersButton;
    this.refreshButton = refreshButton;
    this.resolveLocation = resolveLocation;
    this.resolveLocationCoordsAcc = resolveLocationCoordsAcc;
    this.resolveLocationCoordsLastUpdate = resolveLocationCoordsLastUpdate;
    this.resolveLocationCoordsLat = resolveLocationCoordsLat;
    this.resolveLocationCoordsLong = resolveLocationCoordsLong;
    this.shareButton = shareButton;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns LinearLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for inflating with no container: with a null parent no layout params are derived from a
   * parent, and nothing is attached.
   */
  @NonNull
  public static FragmentAssistanceChildLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceChildLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it. Attaching
    // is left to the addView below, because inflating with attach set to true would return the
    // parent instead of the inflated root.
    View root = inflater.inflate(AppResources.layout.fragment_assistance_child_location, parent, false);
    // A true attachToParent needs a non-null parent, since the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups walk the same subtree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceChildLocationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step stores the ID in id first, then looks it up, and leaves this block on null.
    // Lookups run in declaration order, so only the first gap is reported: if both coord_lat and
    // share_button were absent, the error names coord_lat.
    missingId: {
      id = AppResources.id.address;
      // findChildViewById searches below rootView, and the generic result is cast to the declared
      // type. A view of some other class under this ID therefore fails here with a
      // ClassCastException, not the missing-view error.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = AppResources.id.coord_acc;
      TextView coordAcc = ViewBindings.findChildViewById(rootView, id);
      if (coordAcc == null) {
        break missingId;
      }

      id = AppResources.id.coord_acc_value;
      TextView coordAccValue = ViewBindings.findChildViewById(rootView, id);
      if (coordAccValue == null) {
        break missingId;
      }

      id = AppResources.id.coord_last_update;
      TextView coordLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (coordLastUpdate == null) {
        break missingId;
      }

      id = AppResources.id.coord_last_update_value;
      TextView coordLastUpdateValue = ViewBindings.findChildViewById(rootView, id);
      if (coordLastUpdateValue == null) {
        break missingId;
      }

      id = AppResources.id.coord_lat;
      TextView coordLat = ViewBindings.findChildViewById(rootView, id);
      if (coordLat == null) {
        break missingId;
      }

      id = AppResources.id.coord_lat_value;
      TextView coordLatValue = ViewBindings.findChildViewById(rootView, id);
      if (coordLatValue == null) {
        break missingId;
      }

      id = AppResources.id.coord_long;
      TextView coordLong = ViewBindings.findChildViewById(rootView, id);
      if (coordLong == null) {
        break missingId;
      }

      id = AppResources.id.coord_long_value;
      TextView coordLongValue = ViewBindings.findChildViewById(rootView, id);
      if (coordLongValue == null) {
        break missingId;
      }

      id = AppResources.id.current_location;
      LinearLayout currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.faq_button;
      Button faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      // The map view must also be present; any CustomMapView found under this ID passes the type
      // check.
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = AppResources.id.poi_providers_button;
      Button poiProvidersButton = ViewBindings.findChildViewById(rootView, id);
      if (poiProvidersButton == null) {
        break missingId;
      }

      id = AppResources.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = AppResources.id.resolve_location;
      RelativeLayout resolveLocation = ViewBindings.findChildViewById(rootView, id);
      if (resolveLocation == null) {
        break missingId;
      }

      id = AppResources.id.resolve_location_coords_acc;
      RelativeLayout resolveLocationCoordsAcc = ViewBindings.findChildViewById(rootView, id);
      if (resolveLocationCoordsAcc == null) {
        break missingId;
      }

      id = AppResources.id.resolve_location_coords_last_update;
      LinearLayout resolveLocationCoordsLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (resolveLocationCoordsLastUpdate == null) {
        break missingId;
      }

      id = AppResources.id.resolve_location_coords_lat;
      RelativeLayout resolveLocationCoordsLat = ViewBindings.findChildViewById(rootView, id);
      if (resolveLocationCoordsLat == null) {
        break missingId;
      }

      id = AppResources.id.resolve_location_coords_long;
      RelativeLayout resolveLocationCoordsLong = ViewBindings.findChildViewById(rootView, id);
      if (resolveLocationCoordsLong == null) {
        break missingId;
      }

      id = AppResources.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentAssistanceChildLocationBinding((LinearLayout) rootView, address, coordAcc,
          coordAccValue, coordLastUpdate, coordLastUpdateValue, coordLat, coordLatValue, coordLong,
          coordLongValue, currentLocation, emptyResponse, faqButton, locationIcon, locationMap,
          poiProvidersButton, refreshButton, resolveLocation, resolveLocationCoordsAcc,
          resolveLocationCoordsLastUpdate, resolveLocationCoordsLat, resolveLocationCoordsLong,
          shareButton, swipeLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException ends the call instead of returning null, so callers never receive a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
