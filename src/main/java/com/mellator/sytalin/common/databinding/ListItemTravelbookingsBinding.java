/*
 * Holds typed references to the views of one travel-booking list row, so callers can reach them
 * without repeated lookups. Both inflate overloads build the row from the list_item_travelbookings
 * layout and hand it to bind, and callers that already have a row view can call bind directly.
 * bind looks up nine required child views by ID in a fixed order. It calls the private constructor
 * only once all nine are found, so a returned object never holds a null field.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemTravelbookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView dateLeft;

  @NonNull
  public final TextView dateRight;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView travelbookingIcon;

  @NonNull
  public final RelativeLayout travelbookingIconContainer;

  @NonNull
  public final ImageView travelbookingIconSmaller;

  @NonNull
  public final ImageView travelbookingIconStatus;

  /**
   * Private, so bind is the only path to an instance, and bind passes only views it has already
   * checked.
   */
  private ListItemTravelbookingsBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull TextView dateLeft, @NonNull TextView dateRight, @NonNull TextView destination,
      @NonNull TextView status, @NonNull ImageView travelbookingIcon,
      @NonNull RelativeLayout travelbookingIconContainer,
      @NonNull ImageView travelbookingIconSmaller, @NonNull ImageView travelbookingIconStatus) {
    this.rootView = rootView;
    this.action = action;
    this.dateLeft = dateLeft;
    this.dateRight = dateRight;
    this.destination = destination;
    this.status = status;
    this.travelbookingIcon = travelbookingIcon;
    this.travelbookingIconContainer = travelbookingIconContainer;
    this.travelbookingIconSmaller = travelbookingIconSmaller;
    this.travelbookingIconStatus = travelbookingIconStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTravelbookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTravelbookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the add,
    // if asked for, happens just below.
    View root = inflater.inflate(AppResources.layout.list_item_travelbookings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTravelbookingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so when a break leaves this block, id names
    // the first view not found and later views are never searched. For example, if both dateLeft
    // and status are absent, only dateLeft is reported.
    missingId: {
      id = AppResources.id.action;
      // findChildViewById searches the root's descendants and returns null when none has the ID.
      // Its result is cast to the declared type on assignment, so a view of another type throws
      // ClassCastException instead of reaching the break.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = AppResources.id.dateLeft;
      TextView dateLeft = ViewBindings.findChildViewById(rootView, id);
      if (dateLeft == null) {
        break missingId;
      }

      id = AppResources.id.dateRight;
      TextView dateRight = ViewBindings.findChildViewById(rootView, id);
      if (dateRight == null) {
        break missingId;
      }

      id = AppResources.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = AppResources.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = AppResources.id.travelbooking_icon;
      ImageView travelbookingIcon = ViewBindings.findChildViewById(rootView, id);
      if (travelbookingIcon == null) {
        break missingId;
      }

      id = AppResources.id.travelbooking_icon_container;
      RelativeLayout travelbookingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelbookingIconContainer == null) {
        break missingId;
      }

      id = AppResources.id.travelbooking_icon_smaller;
      ImageView travelbookingIconSmaller = ViewBindings.findChildViewById(rootView, id);
      if (travelbookingIconSmaller == null) {
        break missingId;
      }

      id = AppResources.id.travelbooking_icon_status;
      ImageView travelbookingIconStatus = ViewBindings.findChildViewById(rootView, id);
      if (travelbookingIconStatus == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top view is not a LinearLayout
      // fails here with ClassCastException.
      return new ListItemTravelbookingsBinding((LinearLayout) rootView, action, dateLeft,
          dateRight, destination, status, travelbookingIcon, travelbookingIconContainer,
          travelbookingIconSmaller, travelbookingIconStatus);
    }
    // getResourceName turns the numeric ID back into its package-qualified name, ending for
    // example in id/dateLeft, which gives the message its readable part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
