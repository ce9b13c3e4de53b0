/*
 * Binds the choose-currency layout, which has the same shape as the country picker except for the
 * toolbar include. bind resolves an empty-result TextView, a progress bar, a RecyclerView, a
 * search-bar include and a generic toolbar include, in that order. It wraps both includes in their
 * own bindings and returns an immutable instance around the LinearLayout root. The first ID that
 * cannot be found ends the call with a NullPointerException carrying that ID's resource name.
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

public final class FragmentChooseCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseCurrencies;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarBinding searchBar;

  /**
   * Typed as the generic chooser toolbar binding, so its views are reached through this nested
   * object.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseCurrencies, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseCurrencies = emptyResponseCurrencies;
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
  public static FragmentChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach off gives correct layout params and keeps the
    // inflated view as the value bound below.
    View root = inflater.inflate(AppResources.layout.fragment_choose_currency, parent, false);
    // Attaching requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is overwritten with the next ID, so after a break it names exactly
    // the step that failed.
    missingId: {
      id = AppResources.id.empty_response_currencies;
      TextView emptyResponseCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseCurrencies == null) {
        break missingId;
      }

      // Lookups are scoped to this rootView, so ID names such as progressBar or recycler_view,
      // even if used in other layouts, resolve only within this tree.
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
      // Runs only after the null check above, so the nested binding always gets a non-null include
      // root.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // The toolbar include is wrapped last; a failure inside its bind escapes directly rather
      // than through the missing-ID path.
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // All five lookups and both nested binds have succeeded by this point; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentChooseCurrencyBinding((LinearLayout) rootView, emptyResponseCurrencies,
          progressBar, recyclerView, binding_searchBar, binding_toolbarChooseGeneric);
    }
    // Turns the numeric ID left in id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
