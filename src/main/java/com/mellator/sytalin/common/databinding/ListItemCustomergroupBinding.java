/*
 * Binds a customer-group list item's description text, title text and the LinearLayout named
 * listItemTitleTop to fields of one object. Each inflate overload creates the item from its layout
 * and passes it to bind. bind looks the three children up under the given root and fails with a
 * NullPointerException naming the first absent id.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemCustomergroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemDesc;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final LinearLayout listItemTitleTop;

  /**
   * Fields are assigned once from views that bind has already checked, so none is null after
   * construction.
   */
  private ListItemCustomergroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemDesc, @NonNull TextView listItemTitle,
      @NonNull LinearLayout listItemTitleTop) {
    this.rootView = rootView;
    this.listItemDesc = listItemDesc;
    this.listItemTitle = listItemTitle;
    this.listItemTitleTop = listItemTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCustomergroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCustomergroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation; with attachToParent true, it
    // must be non-null because addView is called on it.
    View root = inflater.inflate(AppResources.layout.list_item_customergroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCustomergroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in the order description, title, title container, and the first one that fails
    // decides which id is reported.
    missingId: {
      id = AppResources.id.list_item_desc;
      TextView listItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (listItemDesc == null) {
        break missingId;
      }

      // The list_item_title id is also used by other list-item bindings; the search is limited to
      // this root's children, so only this item's view is found.
      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title_top;
      LinearLayout listItemTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitleTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException rather
      // than the missing-view error.
      return new ListItemCustomergroupBinding((LinearLayout) rootView, listItemDesc, listItemTitle,
          listItemTitleTop);
    }
    // The message gives the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
