/*
 * Binds the local-news layout. Inflate builds the view tree, and bind resolves four required
 * children by id: an empty-response text, an image, a recycler view and a swipe layout. Bind
 * either returns an instance whose final fields hold those views or throws a NullPointerException
 * naming the first one not found. Lookups run in a fixed order, so when several views are missing
 * only the earliest is reported.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentCommonChildLocalnewsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. The cast in bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseAlerts;

  @NonNull
  public final ImageView localNewsImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCommonChildLocalnewsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseAlerts, @NonNull ImageView localNewsImage,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyResponseAlerts = emptyResponseAlerts;
    this.localNewsImage = localNewsImage;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonChildLocalnewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent gives the root no parent LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonChildLocalnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The root is added by hand afterwards, which throws a
    // NullPointerException if attaching is requested with a null parent.
    View root = inflater.inflate(AppResources.layout.fragment_common_child_localnews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonChildLocalnewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if empty_response_alerts and local_news_image are present but recycler_view is
    // absent, the third lookup breaks with id set to recycler_view. swipe_layout is never checked,
    // even if it is missing too.
    missingId: {
      id = AppResources.id.empty_response_alerts;
      TextView emptyResponseAlerts = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseAlerts == null) {
        break missingId;
      }

      id = AppResources.id.local_news_image;
      ImageView localNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (localNewsImage == null) {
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

      return new FragmentCommonChildLocalnewsBinding((LinearLayout) rootView, emptyResponseAlerts,
          localNewsImage, recyclerView, swipeLayout);
    }
    // getResourceName yields the package:type/entry form, so the message points at the exact view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
