/*
 * Binds the fragment_choose_language layout into typed references to an empty-result text, a
 * progress bar, a list, an included search bar and an included toolbar. inflate creates the tree
 * and passes its root to bind, which callers may also call on a root inflated elsewhere. bind
 * looks up each required child in a fixed order and throws at the first one missing. The two
 * included layouts are wrapped in their own nested bindings, SearchBarBinding and
 * ToolbarChooseGenericBinding, each built from the found view before the next lookup.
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

public final class FragmentChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyResponseLanguages;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding over the included search bar view, built in bind through SearchBarBinding.bind.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  /**
   * Nested binding over the included toolbar, built last in bind.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyResponseLanguages, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.emptyResponseLanguages = emptyResponseLanguages;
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
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent true with a null parent makes
    // the addView below throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLanguageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it at the failing view; for example, with
      // the search bar present but the toolbar absent, the search bar binding is already built, id
      // holds AppResources.id.toolbar_choose_generic, and everything found so far is dropped.
      id = AppResources.id.empty_response_languages;
      TextView emptyResponseLanguages = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponseLanguages == null) {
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
      // The search bar binding is created right after its view is found, before the toolbar
      // lookup.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // Requires a LinearLayout root; any other root type throws a ClassCastException at this
      // cast.
      return new FragmentChooseLanguageBinding((LinearLayout) rootView, emptyResponseLanguages,
          progressBar, recyclerView, binding_searchBar, binding_toolbarChooseGeneric);
    }
    // Reached only through a break, so the message names the first missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
