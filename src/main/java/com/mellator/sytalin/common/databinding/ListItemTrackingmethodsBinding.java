/*
 * Wraps the list_item_trackingmethods layout in one object. The inflate overloads build the view
 * tree and pass its root to bind. bind finds four required child views by id and stores them with
 * the root. Callers then reach each child through a public final field instead of looking it up
 * again. Because bind is the only path to the constructor, a returned binding holds all four
 * views.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemTrackingmethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView trackingmethodIcon;

  @NonNull
  public final ImageView trackingmethodSelected;

  @NonNull
  public final TextView trackingmethodText;

  @NonNull
  public final TextView trackingmethodTitle;

  /**
   * Private, so bind is the only way to create an instance and every field is non-null once an
   * instance exists.
   */
  private ListItemTrackingmethodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView trackingmethodIcon, @NonNull ImageView trackingmethodSelected,
      @NonNull TextView trackingmethodText, @NonNull TextView trackingmethodTitle) {
    this.rootView = rootView;
    this.trackingmethodIcon = trackingmethodIcon;
    this.trackingmethodSelected = trackingmethodSelected;
    this.trackingmethodText = trackingmethodText;
    this.trackingmethodTitle = trackingmethodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTrackingmethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTrackingmethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root the parent's layout parameters
    // without adding it. It is added below only on request, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.list_item_trackingmethods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTrackingmethodsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out of the block, the message
    // below names that exact view.
    int id;
    missingId: {
      id = AppResources.id.trackingmethod_icon;
      ImageView trackingmethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackingmethodIcon == null) {
        break missingId;
      }

      id = AppResources.id.trackingmethod_selected;
      ImageView trackingmethodSelected = ViewBindings.findChildViewById(rootView, id);
      if (trackingmethodSelected == null) {
        break missingId;
      }

      id = AppResources.id.trackingmethod_text;
      TextView trackingmethodText = ViewBindings.findChildViewById(rootView, id);
      if (trackingmethodText == null) {
        break missingId;
      }

      id = AppResources.id.trackingmethod_title;
      TextView trackingmethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackingmethodTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException here.
      return new ListItemTrackingmethodsBinding((LinearLayout) rootView, trackingmethodIcon,
          trackingmethodSelected, trackingmethodText, trackingmethodTitle);
    }
    // Reports only the first missing view in lookup order. For example, if trackingmethod_text and
    // trackingmethod_title are both absent, only trackingmethod_text is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
