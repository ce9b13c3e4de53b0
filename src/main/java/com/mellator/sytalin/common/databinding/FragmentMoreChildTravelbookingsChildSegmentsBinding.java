/*
 * Wraps the travel-booking segments layout in typed final fields: two sections, two recycler
 * views, a swipe-refresh container, a title, an empty-state text, a progress bar, six buttons and
 * an included toolbar. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up every child in a fixed order and wraps the toolbar include in its own binding. It
 * then builds the instance through the private constructor. If any lookup returns null, bind stops
 * and throws a NullPointerException naming the resource id it was searching for.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildTravelbookingsChildSegmentsBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addSection;

  @NonNull
  public final LinearLayout editSection;

  @NonNull
  public final TextView emptyResponseTravel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This and the next recycler view are separate children found under different ids, so each needs
   * its own adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewPnrSegments;

  @NonNull
  public final RecyclerView recyclerViewTravelBookingSegments;

  @NonNull
  public final Button segmentAddButton;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView title;

  /**
   * Binding of the included toolbar layout; the toolbar's inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ToolbarTravelbookingBinding toolbarMoreChildTravelbookingSegments;

  @NonNull
  public final Button tripCancelButton;

  @NonNull
  public final Button tripDeleteButton;

  @NonNull
  public final Button tripEditButton;

  @NonNull
  public final Button tripRegisterButton;

  @NonNull
  public final Button tripUpdateButton;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected any null
   * child. All sixteen fields are final and set once.
   */
  private FragmentMoreChildTravelbookingsChildSegmentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addSection, @NonNull LinearLayout editSection,
      @NonNull TextView emptyResponseTravel, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewPnrSegments,
      @NonNull RecyclerView recyclerViewTravelBookingSegments, @NonNull Button segmentAddButton,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView title,
      @NonNull ToolbarTravelbookingBinding toolbarMoreChildTravelbookingSegments,
      @NonNull Button tripCancelButton, @NonNull Button tripDeleteButton,
      @NonNull Button tripEditButton, @NonNull Button tripRegisterButton,
      @NonNull Button tripUpdateButton) {
    this.rootView = rootView;
    this.addSection = addSection;
    this.editSection = editSection;
    this.emptyResponseTravel = emptyResponseTravel;
    this.progressBar = progressBar;
    this.recyclerViewPnrSegments = recyclerViewPnrSegments;
    this.recyclerViewTravelBookingSegments = recyclerViewTravelBookingSegments;
    this.segmentAddButton = segmentAddButton;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.toolbarMoreChildTravelbookingSegments = toolbarMoreChildTravelbookingSegments;
    this.tripCancelButton = tripCancelButton;
    this.tripDeleteButton = tripDeleteButton;
    this.tripEditButton = tripEditButton;
    this.tripRegisterButton = tripRegisterButton;
    this.tripUpdateButton = tripUpdateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSegmentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for adding getRoot to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSegmentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because with true LayoutInflater would
    // return the parent rather than the new root that bind needs. The parent, if non-null, only
    // supplies layout params at this point. The explicit addView below attaches the root, and that
    // call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_travelbookings_child_segments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSegmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Every step writes the id it is about to look up into id. A break out of missingId
      // therefore leaves id naming the view that could not be found, and the first absent view in
      // this order is the one reported.
      id = AppResources.id.add_section;
      LinearLayout addSection = ViewBindings.findChildViewById(rootView, id);
      if (addSection == null) {
        break missingId;
      }

      id = AppResources.id.edit_section;
      LinearLayout editSection = ViewBindings.findChildViewById(rootView, id);
      if (editSection == null) {
        break missingId;
      }

      id = AppResources.id.empty_response_travel;
      TextView emptyResponseTravel = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseTravel == null) {
        break missingId;
      }

      // The ids progressBar, title, swipe_layout and edit_section are also looked up by other
      // bindings in this package. Each bind searches only under its own rootView, so here they
      // resolve to this layout's views.
      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_pnr_segments;
      RecyclerView recyclerViewPnrSegments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPnrSegments == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_travel_booking_segments;
      RecyclerView recyclerViewTravelBookingSegments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTravelBookingSegments == null) {
        break missingId;
      }

      id = AppResources.id.segment_add_button;
      Button segmentAddButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentAddButton == null) {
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

      id = AppResources.id.toolbarMoreChildTravelbookingSegments;
      // Looked up as a plain View because only the include's root is needed before it is wrapped.
      View toolbarMoreChildTravelbookingSegments = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildTravelbookingSegments == null) {
        break missingId;
      }
      // The toolbar binding is built before the remaining button lookups. If a later button is
      // missing, this object is dropped along with the rest and the exception is thrown instead.
      ToolbarTravelbookingBinding binding_toolbarMoreChildTravelbookingSegments = ToolbarTravelbookingBinding.bind(toolbarMoreChildTravelbookingSegments);

      id = AppResources.id.trip_cancel_button;
      Button tripCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tripCancelButton == null) {
        break missingId;
      }

      id = AppResources.id.trip_delete_button;
      Button tripDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tripDeleteButton == null) {
        break missingId;
      }

      id = AppResources.id.trip_edit_button;
      Button tripEditButton = ViewBindings.findChildViewById(rootView, id);
      if (tripEditButton == null) {
        break missingId;
      }

      id = AppResources.id.trip_register_button;
      Button tripRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (tripRegisterButton == null) {
        break missingId;
      }

      id = AppResources.id.trip_update_button;
      Button tripUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (tripUpdateButton == null) {
        break missingId;
      }

      // Reached only when all fifteen children are non-null. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentMoreChildTravelbookingsChildSegmentsBinding((LinearLayout) rootView,
          addSection, editSection, emptyResponseTravel, progressBar, recyclerViewPnrSegments,
          recyclerViewTravelBookingSegments, segmentAddButton, swipeLayout, title,
          binding_toolbarMoreChildTravelbookingSegments, tripCancelButton, tripDeleteButton,
          tripEditButton, tripRegisterButton, tripUpdateButton);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing
    // trip_edit_button, with everything before it present, produces a message ending in
    // id/trip_edit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
