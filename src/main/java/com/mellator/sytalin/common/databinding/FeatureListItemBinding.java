/*
 * Binds one feature list item layout to its icon and name views. inflate builds the item from the
 * layout resource, and bind resolves both children by id, throwing on the first that is absent,
 * before wrapping them with the LinearLayout root.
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

public final class FeatureListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureName;

  /**
   * Private, so an instance exists only once bind has found both views.
   */
  private FeatureListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView featureIcon,
      @NonNull TextView featureName) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.featureName = featureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. With attachToParent false, the root is returned
    // unattached for the caller to add.
    View root = inflater.inflate(AppResources.layout.feature_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureListItemBinding bind(@NonNull View rootView) {
    // On a break, id holds the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.feature_icon;
      // Returns null if no child has this id; a child of another type fails the implicit cast
      // instead.
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = AppResources.id.feature_name;
      TextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups have passed.
      return new FeatureListItemBinding((LinearLayout) rootView, featureIcon, featureName);
    }
    // Example: if feature_icon is absent, feature_name is never looked up, and the message names
    // feature_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
