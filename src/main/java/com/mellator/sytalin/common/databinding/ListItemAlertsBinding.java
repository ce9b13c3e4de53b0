/*
 * Binds one alert row's text and icon views into typed final fields for a list. Both inflate
 * overloads inflate the row layout and pass its root to bind, which looks up all nine views in a
 * fixed order and either builds the binding or throws naming the first missing id. The private
 * constructor only copies the views found by bind into the fields.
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

public final class ListItemAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView regions;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView threattype;

  @NonNull
  public final TextView title;

  private ListItemAlertsBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView distance, @NonNull ImageView icon, @NonNull ImageView locationIcon,
      @NonNull TextView regions, @NonNull TextView source, @NonNull TextView status,
      @NonNull TextView threattype, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.distance = distance;
    this.icon = icon;
    this.locationIcon = locationIcon;
    this.regions = regions;
    this.source = source;
    this.status = status;
    this.threattype = threattype;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always returns the same LinearLayout that bind received, since the field is final.
    return rootView;
  }

  @NonNull
  public static ListItemAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the row's root are not applied; adapters
    // that have a parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; passing parent only lets it create fitting
    // layout params before the manual attach below.
    View root = inflater.inflate(AppResources.layout.list_item_alerts, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search covers all descendants of rootView but not rootView itself. Because lookups stop at
   * the first null, a row missing both status and title reports only status, which is checked
   * earlier.
   */
  @NonNull
  public static ListItemAlertsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Falling out of this block is the only way to reach the throw; every complete lookup returns
    // from inside it.
    missingId: {
      id = AppResources.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = AppResources.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.regions;
      TextView regions = ViewBindings.findChildViewById(rootView, id);
      if (regions == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = AppResources.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = AppResources.id.threattype;
      TextView threattype = ViewBindings.findChildViewById(rootView, id);
      if (threattype == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // all lookups succeeded.
      return new ListItemAlertsBinding((LinearLayout) rootView, date, distance, icon, locationIcon,
          regions, source, status, threattype, title);
    }
    // Turns the failed id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
