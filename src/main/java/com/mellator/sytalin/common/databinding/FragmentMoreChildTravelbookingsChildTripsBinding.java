/*
 * Wraps the trips list layout, exposing its add section, three empty-state texts, recycler view,
 * swipe-refresh container, title and add button as typed final fields. The inflate overloads load
 * the layout and pass its root to bind. bind finds each required child by id in a fixed order,
 * builds the instance through the private constructor, and throws a NullPointerException naming
 * the first id it could not find.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildTravelbookingsChildTripsBinding implements ViewBinding {
  /**
   * Inflated root, exposed through getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addSection;

  @NonNull
  public final TextView emptyResponseTravel;

  @NonNull
  public final TextView emptyResponseTravelAdd;

  @NonNull
  public final TextView emptyResponseTravelGeneral;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tripAddButton;

  /**
   * Only bind calls this, after checking every child non-null. The nine fields are final and never
   * change after construction.
   */
  private FragmentMoreChildTravelbookingsChildTripsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addSection, @NonNull TextView emptyResponseTravel,
      @NonNull TextView emptyResponseTravelAdd, @NonNull TextView emptyResponseTravelGeneral,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView title, @NonNull Button tripAddButton) {
    this.rootView = rootView;
    this.addSection = addSection;
    this.emptyResponseTravel = emptyResponseTravel;
    this.emptyResponseTravelAdd = emptyResponseTravelAdd;
    this.emptyResponseTravelGeneral = emptyResponseTravelGeneral;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.tripAddButton = tripAddButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildTripsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildTripsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed to the inflater, because with true
    // LayoutInflater returns the parent instead of the inflated root. When attaching, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_travelbookings_child_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildTripsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search, so after a break out of missingId it holds the id of the
      // missing view. With several views absent, only the first in this order is reported.
      id = AppResources.id.add_section;
      LinearLayout addSection = ViewBindings.findChildViewById(rootView, id);
      if (addSection == null) {
        break missingId;
      }

      id = AppResources.id.empty_response_travel;
      TextView emptyResponseTravel = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseTravel == null) {
        break missingId;
      }

      id = AppResources.id.empty_response_travel_add;
      TextView emptyResponseTravelAdd = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseTravelAdd == null) {
        break missingId;
      }

      id = AppResources.id.empty_response_travel_general;
      TextView emptyResponseTravelGeneral = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseTravelGeneral == null) {
        break missingId;
      }

      // Uses the generic recycler_view id; it is searched only under this rootView, so it finds
      // this layout's list even if other layouts reuse the id.
      id = AppResources.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.trip_add_button;
      Button tripAddButton = ViewBindings.findChildViewById(rootView, id);
      if (tripAddButton == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. The cast needs the layout's root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new FragmentMoreChildTravelbookingsChildTripsBinding((LinearLayout) rootView,
          addSection, emptyResponseTravel, emptyResponseTravelAdd, emptyResponseTravelGeneral,
          recyclerView, swipeLayout, title, tripAddButton);
    }
    // The name comes back in package:type/entry form. For example, if only trip_add_button is
    // absent, every earlier check passes and the message ends with id/trip_add_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
