/*
 * Binds a point-of-interest layout that also contains a search bar. Inflate builds the tree, and
 * bind resolves seven views by id plus an included search bar, which it wraps in a
 * SearchBarBinding and stores as a nested binding. Every resolved view goes into a final field
 * through the private constructor. The first view not found ends binding with a
 * NullPointerException naming it. The fields match the other point-of-interest binding except for
 * searchBar.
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

public final class FragmentCommonChildPointofinterestBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. Bind casts the root it receives to LinearLayout.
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
  public final SearchBarBinding searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommonChildPointofinterestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponsePoi, @NonNull CustomMapView locationMap,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button refreshposition,
      @NonNull SearchBarBinding searchBar, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyResponsePoi = emptyResponsePoi;
    this.locationMap = locationMap;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshposition = refreshposition;
    this.searchBar = searchBar;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonChildPointofinterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonChildPointofinterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Attaching stays false and is done by hand below,
    // so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_common_child_pointofinterest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonChildPointofinterestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are checked in a fixed order, with search_bar before swipe_layout. If both are
    // missing, search_bar is the one reported, because id still holds its value when the block
    // breaks.
    missingId: {
      id = AppResources.id.empty_response_poi;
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

      id = AppResources.id.search_bar;
      // Found as a plain View because its children are resolved separately by SearchBarBinding.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // SearchBarBinding.bind runs before swipe_layout is looked up, so anything it throws
      // surfaces ahead of a missing swipe_layout.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new FragmentCommonChildPointofinterestBinding((LinearLayout) rootView,
          emptyResponsePoi, locationMap, nestedScrollView, progressBar, recyclerView,
          refreshposition, binding_searchBar, swipeLayout);
    }
    // Only reached by a break from the block above, so id holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
