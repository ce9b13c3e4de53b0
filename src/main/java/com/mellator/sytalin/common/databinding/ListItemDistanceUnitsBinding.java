/*
 * Binds a distance-unit list item with one title text view under a LinearLayout root. The inflate
 * overloads create the item and call bind, which throws a NullPointerException naming
 * list_item_title if that view is absent.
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

public final class ListItemDistanceUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTitle;

  /**
   * Only bind creates instances, and only after the title lookup has succeeded.
   */
  private ListItemDistanceUnitsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDistanceUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDistanceUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item root is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.list_item_distance_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDistanceUnitsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // With a single lookup, a break here always means the title view was not found.
    missingId: {
      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ListItemDistanceUnitsBinding((LinearLayout) rootView, listItemTitle);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
