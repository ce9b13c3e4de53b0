/*
 * Binds the views of the fragment_choose_distance_unit layout, namely an empty-result text, a
 * progress bar, a list and an included toolbar, into typed fields. inflate creates the view tree
 * and hands its root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind checks the required children one by one in a fixed order and throws at the first one
 * missing. Because of this, no instance exists unless every reference was found. The included
 * toolbar is kept as a ToolbarChooseGenericBinding, not as a plain View.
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

public final class FragmentChooseDistanceUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseDistanceUnit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding over the included toolbar, created in bind from the found view.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseDistanceUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseDistanceUnit, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseDistanceUnit = emptyResponseDistanceUnit;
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
  public static FragmentChooseDistanceUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseDistanceUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params; adding happens below, and attachToParent
    // true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_distance_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseDistanceUnitBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it at the failing view; if, say,
      // recycler_view is absent, the first two finds succeed, id holds
      // AppResources.id.recycler_view, and the toolbar is never looked up.
      id = AppResources.id.empty_response_distance_unit;
      TextView emptyResponseDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseDistanceUnit == null) {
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

      // Requires the layout root to be a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new FragmentChooseDistanceUnitBinding((LinearLayout) rootView,
          emptyResponseDistanceUnit, progressBar, recyclerView, binding_toolbarChooseGeneric);
    }
    // Only a break reaches here, so the message names the first missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
