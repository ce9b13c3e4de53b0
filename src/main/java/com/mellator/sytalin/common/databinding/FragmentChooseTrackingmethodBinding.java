/*
 * Binds the fragment_choose_trackingmethod layout into typed references to its empty-result text,
 * progress bar, list and included toolbar. inflate creates the view tree and then calls bind, and
 * bind can also be given a root inflated elsewhere. bind resolves each required child by id in a
 * fixed order, throwing with that resource's name at the first one absent. An instance is
 * therefore only built when all four are present, with the toolbar wrapped in a nested
 * ToolbarChooseGenericBinding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentChooseTrackingmethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseTrackingmethods;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding that bind builds from the included toolbar view.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseTrackingmethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseTrackingmethods, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseTrackingmethods = emptyResponseTrackingmethods;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseTrackingmethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseTrackingmethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false uses it only for layout params; attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_trackingmethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseTrackingmethodBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each find, so a break leaves it at the failing view; if only
      // recycler_view is absent, id holds AppResources.id.recycler_view, the toolbar is skipped,
      // and the two views already found are dropped.
      id = AppResources.id.empty_response_trackingmethods;
      TextView emptyResponseTrackingmethods = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseTrackingmethods == null) {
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

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new FragmentChooseTrackingmethodBinding((LinearLayout) rootView,
          emptyResponseTrackingmethods, progressBar, recyclerView, binding_toolbarChooseGeneric);
    }
    // Only reachable through a break, so the message names the first missing view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
