/*
 * Binds the views of the toolbar_travelbooking layout, whose root must be an AppBarLayout, to
 * typed fields. Both inflate overloads lead to bind, which looks up each required child by id in a
 * fixed order. If every child is found, it builds the binding. If any child is missing, it throws
 * a NullPointerException that names the first id it could not find, so no binding ever holds a
 * null view.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarTravelbookingBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same view that bind received,
   * cast to AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView destinationRegion;

  @NonNull
  public final Toolbar toolbarTravelbooking;

  @NonNull
  public final TextView travelDates;

  /**
   * Only bind calls this, and it does so only after every lookup has succeeded, so each public
   * field is non-null once construction finishes.
   */
  private ToolbarTravelbookingBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionClose, @NonNull RelativeLayout actionCloseSection,
      @NonNull TextView destinationRegion, @NonNull Toolbar toolbarTravelbooking,
      @NonNull TextView travelDates) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.destinationRegion = destinationRegion;
    this.toolbarTravelbooking = toolbarTravelbooking;
    this.travelDates = travelDates;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTravelbookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTravelbookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is always the inflated
    // AppBarLayout rather than the parent; parent, when given, supplies the layout params.
    View root = inflater.inflate(AppResources.layout.toolbar_travelbooking, parent, false);
    if (attachToParent) {
      // The view is attached by hand only when asked, which means a non-null parent is required
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTravelbookingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first one in this sequence.
      id = AppResources.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = AppResources.id.action_close_section;
      RelativeLayout actionCloseSection = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseSection == null) {
        break missingId;
      }

      id = AppResources.id.destination_region;
      TextView destinationRegion = ViewBindings.findChildViewById(rootView, id);
      if (destinationRegion == null) {
        break missingId;
      }

      id = AppResources.id.toolbarTravelbooking;
      Toolbar toolbarTravelbooking = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTravelbooking == null) {
        break missingId;
      }

      id = AppResources.id.travel_dates;
      TextView travelDates = ViewBindings.findChildViewById(rootView, id);
      if (travelDates == null) {
        break missingId;
      }

      // The cast requires the bound root to be an AppBarLayout; any other root type makes it throw
      // a ClassCastException instead of the missing-view error.
      return new ToolbarTravelbookingBinding((AppBarLayout) rootView, actionClose,
          actionCloseSection, destinationRegion, toolbarTravelbooking, travelDates);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
