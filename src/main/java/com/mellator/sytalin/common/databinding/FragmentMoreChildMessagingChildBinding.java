/*
 * Resolves the views of the fragment_more_child_messaging_child layout: an empty-response label,
 * an image, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and delegates to
 * bind. bind finds each child by id in turn and passes all four to the private constructor, with
 * the root cast to LinearLayout. Unlike the tabbed layouts, this binding holds no nested binding,
 * so every field is a plain View. A missing child makes bind throw a NullPointerException naming
 * that resource.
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

public final class FragmentMoreChildMessagingChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseMessaging;

  @NonNull
  public final ImageView messagingImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentMoreChildMessagingChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseMessaging, @NonNull ImageView messagingImage,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.emptyResponseMessaging = emptyResponseMessaging;
    this.messagingImage = messagingImage;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildMessagingChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters come from parent, but the inflater is told not to attach. The addView call
   * below attaches the view only on request and needs a non-null parent in that case.
   */
  @NonNull
  public static FragmentMoreChildMessagingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_messaging_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildMessagingChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Children are checked in the order listed. For instance, if recycler_view is not present, the
    // search stops there and swipe_layout is never looked up.
    missingId: {
      id = AppResources.id.empty_response_messaging;
      TextView emptyResponseMessaging = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseMessaging == null) {
        break missingId;
      }

      id = AppResources.id.messaging_image;
      ImageView messagingImage = ViewBindings.findChildViewById(rootView, id);
      if (messagingImage == null) {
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

      // Reached only after all four lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentMoreChildMessagingChildBinding((LinearLayout) rootView,
          emptyResponseMessaging, messagingImage, recyclerView, swipeLayout);
    }
    // Builds the readable resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
