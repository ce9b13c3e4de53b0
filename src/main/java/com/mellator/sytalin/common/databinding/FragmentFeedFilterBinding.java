/*
 * Binds the fragment_feed_filter layout: an apply button, two text views, and three icons and
 * three Switch views with high, medium and low suffixes. Both inflate overloads inflate the layout
 * and then call bind, which finds the views under a LinearLayout root. A binding is created only
 * when all nine children exist, so each field is non-null for the binding's life. The binding only
 * stores references; reading or changing switch states is left to the caller.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentFeedFilterBinding implements ViewBinding {
  /**
   * Root view, reachable through getRoot. Bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final TextView filterTypes;

  @NonNull
  public final TextView filterTypesExplanation;

  @NonNull
  public final ImageView iconHigh;

  @NonNull
  public final ImageView iconLow;

  @NonNull
  public final ImageView iconMedium;

  /**
   * These fields are typed as android.widget.Switch, so the view at each switch id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final Switch switchHigh;

  @NonNull
  public final Switch switchLow;

  @NonNull
  public final Switch switchMedium;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private FragmentFeedFilterBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull TextView filterTypes, @NonNull TextView filterTypesExplanation,
      @NonNull ImageView iconHigh, @NonNull ImageView iconLow, @NonNull ImageView iconMedium,
      @NonNull Switch switchHigh, @NonNull Switch switchLow, @NonNull Switch switchMedium) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.filterTypes = filterTypes;
    this.filterTypesExplanation = filterTypesExplanation;
    this.iconHigh = iconHigh;
    this.iconLow = iconLow;
    this.iconMedium = iconMedium;
    this.switchHigh = switchHigh;
    this.switchLow = switchLow;
    this.switchMedium = switchMedium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params. Attachment, when asked for, happens
    // through addView, so that bind still sees the layout's own root.
    View root = inflater.inflate(AppResources.layout.fragment_feed_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nine children in field order. When several are missing, only the first in this
   * order is reported.
   */
  @NonNull
  public static FragmentFeedFilterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the first missing view.
    int id;
    missingId: {
      id = AppResources.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.id.filter_types;
      TextView filterTypes = ViewBindings.findChildViewById(rootView, id);
      if (filterTypes == null) {
        break missingId;
      }

      id = AppResources.id.filter_types_explanation;
      TextView filterTypesExplanation = ViewBindings.findChildViewById(rootView, id);
      if (filterTypesExplanation == null) {
        break missingId;
      }

      id = AppResources.id.icon_high;
      ImageView iconHigh = ViewBindings.findChildViewById(rootView, id);
      if (iconHigh == null) {
        break missingId;
      }

      id = AppResources.id.icon_low;
      ImageView iconLow = ViewBindings.findChildViewById(rootView, id);
      if (iconLow == null) {
        break missingId;
      }

      id = AppResources.id.icon_medium;
      ImageView iconMedium = ViewBindings.findChildViewById(rootView, id);
      if (iconMedium == null) {
        break missingId;
      }

      id = AppResources.id.switch_high;
      // findChildViewById returns whatever view has this id, cast to the local's type. A view of
      // another class therefore fails here with ClassCastException rather than reaching the
      // missing-view error.
      Switch switchHigh = ViewBindings.findChildViewById(rootView, id);
      if (switchHigh == null) {
        break missingId;
      }

      id = AppResources.id.switch_low;
      Switch switchLow = ViewBindings.findChildViewById(rootView, id);
      if (switchLow == null) {
        break missingId;
      }

      id = AppResources.id.switch_medium;
      Switch switchMedium = ViewBindings.findChildViewById(rootView, id);
      if (switchMedium == null) {
        break missingId;
      }

      return new FragmentFeedFilterBinding((LinearLayout) rootView, applyButton, filterTypes,
          filterTypesExplanation, iconHigh, iconLow, iconMedium, switchHigh, switchLow,
          switchMedium);
    }
    // Example: if switch_low is absent while switch_high and everything before it exist, the break
    // at switch_low leaves id there, and the message names id/switch_low.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
