/*
 * Binds the fragment_common_child_alerts layout into typed references to an empty-result text, a
 * map view, a nested scroll view, a progress bar, a list and a swipe-to-refresh container. inflate
 * creates the tree and hands its root to bind, and bind also accepts a root the caller inflated.
 * bind finds each of the six required children by id in a fixed order and throws at the first one
 * absent, naming its resource. Unlike the layouts with included toolbars, every field here is a
 * plain view, so no nested bindings are built. A returned instance always holds all six.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentCommonChildAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseAlerts;

  /**
   * Typed as the app's CustomMapView, so the view with that id must be an instance of that class.
   */
  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The swipe-to-refresh container from the layout; it is the last child bind looks up.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommonChildAlertsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseAlerts, @NonNull CustomMapView locationMap,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyResponseAlerts = emptyResponseAlerts;
    this.locationMap = locationMap;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonChildAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonChildAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below; a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_common_child_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonChildAlertsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is stored before each lookup so that a break leaves it at the failing view; for
      // example, if swipe_layout is missing, the first five finds succeed, id ends as
      // AppResources.id.swipe_layout, and the five found views are dropped.
      id = AppResources.id.empty_response_alerts;
      TextView emptyResponseAlerts = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseAlerts == null) {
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

      id = AppResources.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentCommonChildAlertsBinding((LinearLayout) rootView, emptyResponseAlerts,
          locationMap, nestedScrollView, progressBar, recyclerView, swipeLayout);
    }
    // Reached only through a break, so id is the first missing view and the exception message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
