/*
 * Binds the assistance child-resources layout. inflate creates the root and passes it to bind,
 * which looks up three children (a no-content TextView, a RecyclerView and a SwipeRefreshLayout)
 * and wraps them with the LinearLayout root. Any child that is absent stops the binding with an
 * error naming its ID.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentAssistanceChildResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentAssistanceChildResourcesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noContent, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.noContent = noContent;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceChildResourcesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceChildResourcesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to by the inflater; that happens
    // explicitly below, so the inflated root itself is what gets bound.
    View root = inflater.inflate(AppResources.layout.fragment_assistance_child_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceChildResourcesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that could not
    // be found.
    missingId: {
      id = AppResources.id.no_content;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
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

      // The LinearLayout cast requires that root type; a different root throws ClassCastException.
      return new FragmentAssistanceChildResourcesBinding((LinearLayout) rootView, noContent,
          recyclerView, swipeLayout);
    }
    // Builds the error text from the resource name, for example an absent list reports the
    // recycler_view entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
