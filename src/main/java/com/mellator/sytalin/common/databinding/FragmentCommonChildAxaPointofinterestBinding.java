/*
 * Holds the point-of-interest layout and exposes its seven required child views as final fields.
 * An instance comes only from the two inflate methods or from bind. Inflate builds the view tree
 * from the layout resource and hands the root to bind. Bind looks up each child by id and throws
 * at the first one it cannot find; otherwise it passes every view to the private constructor.
 * Fields are set once, so an instance stays tied to the one view tree it was bound to.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

public final class FragmentCommonChildAxaPointofinterestBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Bind casts whatever root it receives to
   * LinearLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponsePoi;

  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refreshposition;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommonChildAxaPointofinterestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponsePoi, @NonNull CustomMapView locationMap,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshposition,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyResponsePoi = emptyResponsePoi;
    this.locationMap = locationMap;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshposition = refreshposition;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonChildAxaPointofinterestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no parent LayoutParams for the root, so the root's
    // layout_* attributes from the XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonChildAxaPointofinterestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
    // always false here and is done by hand below, so attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fragment_common_child_axa_pointofinterest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonChildAxaPointofinterestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if location_map is absent, the block exits after two lookups, the message names
    // location_map, and the remaining five views are never searched.
    missingId: {
      id = AppResources.id.empty_response_poi;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      TextView emptyResponsePoi = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponsePoi == null) {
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

      id = AppResources.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.refreshposition;
      Button refreshposition = ViewBindings.findChildViewById(rootView, id);
      if (refreshposition == null) {
        break missingId;
      }

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentCommonChildAxaPointofinterestBinding((LinearLayout) rootView,
          emptyResponsePoi, locationMap, nestedScrollView, progressBar, recyclerView,
          refreshposition, swipeLayout);
    }
    // Reached only through a break. The id is turned into its full resource name so the exception
    // says which layout element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
