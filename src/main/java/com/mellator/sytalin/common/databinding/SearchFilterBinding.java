/*
 * Holds typed references to the search_filter layout: one required EditText and the top
 * LinearLayout, which doubles as the search container. inflate builds the layout and calls bind,
 * which throws and names the EditText's ID if that view is absent.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SearchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final LinearLayout searchContainer;

  private SearchFilterBinding(@NonNull LinearLayout rootView, @NonNull EditText inputSearch,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.inputSearch = inputSearch;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, since the inflater is told not to attach; attaching,
    // when asked for, is done just below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      // The container is the root, not a descendant, so it is cast rather than searched for,
      // leaving searchContainer and rootView the same object.
      LinearLayout searchContainer = (LinearLayout) rootView;

      return new SearchFilterBinding((LinearLayout) rootView, inputSearch, searchContainer);
    }
    // Only reached when inputSearch is missing, so the message always ends in that view's ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
