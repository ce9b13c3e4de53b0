/*
 * Wraps the inflated search-place segment layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Either inflate overload loads the layout and hands its
 * root to bind. bind resolves each required child by id in a fixed order, wraps the search bar and
 * toolbar includes in their own binding objects, and builds the one instance through the private
 * constructor. The first absent view ends the lookup and is reported as a NullPointerException
 * that names its resource id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

public final class FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editSection;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewPlaces;

  /**
   * Holds the binding of the included search bar layout rather than its root View, so callers
   * reach the inner views through that binding's own fields.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final Button searchCancelButton;

  @NonNull
  public final Button searchUseAddressButton;

  /**
   * Binding object for the included toolbar layout, built from the toolbar's root view during
   * bind.
   */
  @NonNull
  public final ToolbarPnrSegmentEditBinding toolbarMoreChildSearchPlaces;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null.
   * Each field is assigned once here and never reassigned.
   */
  private FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout editSection,
      @NonNull TextView emptyResponse, @NonNull CustomMapView locationMap,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewPlaces, @NonNull SearchBarBinding searchBar,
      @NonNull Button searchCancelButton, @NonNull Button searchUseAddressButton,
      @NonNull ToolbarPnrSegmentEditBinding toolbarMoreChildSearchPlaces) {
    this.rootView = rootView;
    this.editSection = editSection;
    this.emptyResponse = emptyResponse;
    this.locationMap = locationMap;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerViewPlaces = recyclerViewPlaces;
    this.searchBar = searchBar;
    this.searchCancelButton = searchCancelButton;
    this.searchUseAddressButton = searchUseAddressButton;
    this.toolbarMoreChildSearchPlaces = toolbarMoreChildSearchPlaces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted: with true, LayoutInflater returns
    // the parent instead of the new root, and bind needs the root. A non-null parent still
    // supplies layout params, and the addView below does the attach; that call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_travelbookings_child_search_place_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. When a null check breaks out of the
      // missingId block, id still holds the id of the absent view. The order of the lookups
      // therefore decides which missing view is reported when several are absent.
      id = AppResources.id.edit_section;
      LinearLayout editSection = ViewBindings.findChildViewById(rootView, id);
      if (editSection == null) {
        break missingId;
      }

      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = AppResources.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_places;
      RecyclerView recyclerViewPlaces = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlaces == null) {
        break missingId;
      }

      id = AppResources.id.search_bar;
      // Typed as plain View because only the include's root is needed; it is wrapped into
      // SearchBarBinding right after the null check.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.searchCancelButton;
      Button searchCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelButton == null) {
        break missingId;
      }

      id = AppResources.id.searchUseAddressButton;
      Button searchUseAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (searchUseAddressButton == null) {
        break missingId;
      }

      id = AppResources.id.toolbarMoreChildSearchPlaces;
      View toolbarMoreChildSearchPlaces = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildSearchPlaces == null) {
        break missingId;
      }
      ToolbarPnrSegmentEditBinding binding_toolbarMoreChildSearchPlaces = ToolbarPnrSegmentEditBinding.bind(toolbarMoreChildSearchPlaces);

      // Reached only when all ten children were found. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding((LinearLayout) rootView,
          editSection, emptyResponse, locationMap, nestedScrollView, progressBar,
          recyclerViewPlaces, binding_searchBar, searchCancelButton, searchUseAddressButton,
          binding_toolbarMoreChildSearchPlaces);
    }
    // getResourceName returns the id in package:type/entry form. For example, if edit_section and
    // empty_response are found but location_map is absent, the message ends with id/location_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
