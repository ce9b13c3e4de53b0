/*
 * Binds the fragment_choose_gender layout into typed references to its empty-result text, progress
 * bar, list and included toolbar. inflate builds the view tree and passes its root to bind, and
 * bind also accepts a root that was inflated elsewhere. bind finds each required child by id in a
 * fixed order and throws at the first one absent, naming its resource. So every returned instance
 * holds all four references. The toolbar is wrapped in a nested ToolbarChooseGenericBinding.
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

public final class FragmentChooseGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseGenders;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding created in bind from the included toolbar view.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseGenderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseGenders, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseGenders = emptyResponseGenders;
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
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done separately below;
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseGenderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it at the view that failed; if the toolbar alone is
      // missing, three finds succeed, id ends as AppResources.id.toolbar_choose_generic, and those
      // found views are dropped.
      id = AppResources.id.empty_response_genders;
      TextView emptyResponseGenders = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseGenders == null) {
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

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentChooseGenderBinding((LinearLayout) rootView, emptyResponseGenders,
          progressBar, recyclerView, binding_toolbarChooseGeneric);
    }
    // Only a break gets here, so id is the first missing view's id and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
