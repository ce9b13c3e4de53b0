/*
 * Binds the views of the fragment_choose_customergroup layout into one object of typed references:
 * an empty-result text, a progress bar, a list and an included toolbar. Callers either inflate the
 * layout through inflate, which then calls bind, or call bind on a root they inflated themselves.
 * bind looks up each required child by id in a fixed order and stops at the first absent one,
 * throwing with that resource's name. A built instance therefore always holds all four references,
 * with the toolbar wrapped in its own nested binding.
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

public final class FragmentChooseCustomergroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseCustomergroups;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding built in bind by ToolbarChooseGenericBinding.bind over the included
   * toolbar view, not the toolbar View itself.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseCustomergroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseCustomergroups, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseCustomergroups = emptyResponseCustomergroups;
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
  public static FragmentChooseCustomergroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCustomergroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params while
    // leaving the adding to the step below; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_customergroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCustomergroupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id at the view that failed; for
      // example, if the progress bar is absent, id holds AppResources.id.progressBar and the later
      // lookups never run.
      id = AppResources.id.empty_response_customergroups;
      TextView emptyResponseCustomergroups = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseCustomergroups == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentChooseCustomergroupBinding((LinearLayout) rootView,
          emptyResponseCustomergroups, progressBar, recyclerView, binding_toolbarChooseGeneric);
    }
    // Reached only through a break, so id names the first missing view and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
