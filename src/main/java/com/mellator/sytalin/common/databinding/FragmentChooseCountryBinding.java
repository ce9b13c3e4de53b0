/*
 * Binds the choose-country layout: a TextView for an empty result, a progress bar, a RecyclerView,
 * and two included layouts (a search bar and a toolbar). bind resolves them in that order and
 * wraps each include in its own binding object. It then builds the instance around the
 * LinearLayout root. The first absent ID stops the process with a NullPointerException naming it,
 * so no instance exists with a gap.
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

public final class FragmentChooseCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseCountries;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The search bar and toolbar fields hold nested bindings, giving typed access to the views
   * inside each include.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final ToolbarChooseCountryBinding toolbarChooseCountry;

  private FragmentChooseCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseCountries, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull ToolbarChooseCountryBinding toolbarChooseCountry) {
    this.rootView = rootView;
    this.emptyResponseCountries = emptyResponseCountries;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbarChooseCountry = toolbarChooseCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; the addView below does any
    // attaching, so the inflated view stays the bound root.
    View root = inflater.inflate(AppResources.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup and breaks out on null, so the code after this block
    // always knows which ID was missing.
    missingId: {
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
      // Looked up as a plain View, because this code only hands it on to the nested binding.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Nested bind runs only after the null check above, so it always receives a non-null include
      // root.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.toolbar_choose_country;
      View toolbarChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseCountry == null) {
        break missingId;
      }
      // Same pattern for the toolbar: find the include root, check it, then wrap it.
      ToolbarChooseCountryBinding binding_toolbarChooseCountry = ToolbarChooseCountryBinding.bind(toolbarChooseCountry);

      // Reached only once all five lookups and both nested binds have succeeded; the cast requires
      // a LinearLayout root.
      return new FragmentChooseCountryBinding((LinearLayout) rootView, emptyResponseCountries,
          progressBar, recyclerView, binding_searchBar, binding_toolbarChooseCountry);
    }
    // getResourceName gives the readable name for the failing ID and throws
    // Resources.NotFoundException if that number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
