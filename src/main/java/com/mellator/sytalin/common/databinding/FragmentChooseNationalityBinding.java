/*
 * Binds the fragment_choose_nationality layout into typed references to an empty-result text, a
 * progress bar, a list, an included search bar and an included toolbar. inflate builds the tree
 * and passes its root to bind, and bind also works on a root inflated by the caller. bind checks
 * each required child by id in a fixed order and throws, naming the resource, at the first one
 * absent. A returned instance thus holds all five references. The search bar and toolbar are held
 * as nested SearchBarBinding and ToolbarChooseGenericBinding objects, not as plain views.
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

public final class FragmentChooseNationalityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseCountries;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding produced in bind by SearchBarBinding.bind over the included view.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  /**
   * Nested binding over the included toolbar, the last child bind resolves.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseNationalityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseCountries, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseCountries = emptyResponseCountries;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseNationalityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseNationalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and attaching happens below; a null parent with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_nationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseNationalityBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id at the failing view; if, say, the
      // progress bar is missing, id holds AppResources.id.progressBar and the list, search bar and
      // toolbar are never looked up.
      id = AppResources.id.empty_response_countries;
      TextView emptyResponseCountries = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseCountries == null) {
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

      id = AppResources.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Built as soon as the search bar view is found, ahead of the toolbar check.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // The root has to be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new FragmentChooseNationalityBinding((LinearLayout) rootView, emptyResponseCountries,
          progressBar, recyclerView, binding_searchBar, binding_toolbarChooseGeneric);
    }
    // Only a break leads here, so id is the first missing view and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
