/*
 * Holds typed references to the search_bar layout's input field, search button and clear icon,
 * plus the LinearLayout at its top, which serves as both the root and the search container.
 * inflate builds the layout and defers to bind, which looks up the three children in order and
 * throws, naming the first one not found.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final Button inputSearchBtn;

  @NonNull
  public final ImageView inputSearchClear;

  /**
   * Same object as rootView; bind assigns the root to it instead of looking it up, so the two
   * fields are always identical.
   */
  @NonNull
  public final LinearLayout searchContainer;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText inputSearch,
      @NonNull Button inputSearchBtn, @NonNull ImageView inputSearchClear,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.inputSearch = inputSearch;
    this.inputSearchBtn = inputSearchBtn;
    this.inputSearchClear = inputSearchClear;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; a true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(AppResources.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the first missing child, for example
    // inputSearchBtn when both the button and the clear icon are absent.
    missingId: {
      id = AppResources.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = AppResources.id.inputSearchBtn;
      Button inputSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchBtn == null) {
        break missingId;
      }

      id = AppResources.id.inputSearchClear;
      ImageView inputSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchClear == null) {
        break missingId;
      }

      // The container is the root itself, and findChildViewById searches only descendants, so the
      // root is cast here; a non-LinearLayout root throws ClassCastException.
      LinearLayout searchContainer = (LinearLayout) rootView;

      return new SearchBarBinding((LinearLayout) rootView, inputSearch, inputSearchBtn,
          inputSearchClear, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
