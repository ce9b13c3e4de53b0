/*
 * Binds the child page layout of the privacy popup and exposes eleven views: location accuracy
 * controls, titles, a progress bar, a service switch and a lock image. The inflate overloads
 * create the view tree from the layout resource and delegate to bind. bind resolves each child in
 * field order and either returns a fully populated binding or throws on the first ID it cannot
 * find. Every field is final and is set only through the private constructor, so a binding that
 * exists holds all eleven views.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

@SuppressWarnings("ALL")
public final class FragmentPrivacyPopupChildBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type. That type is guaranteed only by the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exactLocationText;

  @NonNull
  public final RelativeLayout locationAccuracySection;

  @NonNull
  public final ImageView locationAccuracySelector;

  @NonNull
  public final TextView locationAccuracyTitle;

  @NonNull
  public final LinearLayout locationAccuracyTop;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final TextView privacyTitle;

  /**
   * This is the same AppResources.id.progressBar that FragmentPrivacyPopupBinding uses. Lookups are confined
   * to this binding's root, so the two do not mix.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectedTrackingMethod;

  @NonNull
  public final Switch switchService;

  @NonNull
  public final ImageView trackLock;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private FragmentPrivacyPopupChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exactLocationText, @NonNull RelativeLayout locationAccuracySection,
      @NonNull ImageView locationAccuracySelector, @NonNull TextView locationAccuracyTitle,
      @NonNull LinearLayout locationAccuracyTop, @NonNull TextView popupTitle,
      @NonNull TextView privacyTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView selectedTrackingMethod, @NonNull Switch switchService,
      @NonNull ImageView trackLock) {
    this.rootView = rootView;
    this.exactLocationText = exactLocationText;
    this.locationAccuracySection = locationAccuracySection;
    this.locationAccuracySelector = locationAccuracySelector;
    this.locationAccuracyTitle = locationAccuracyTitle;
    this.locationAccuracyTop = locationAccuracyTop;
    this.popupTitle = popupTitle;
    this.privacyTitle = privacyTitle;
    this.progressBar = progressBar;
    this.selectedTrackingMethod = selectedTrackingMethod;
    this.switchService = switchService;
    this.trackLock = trackLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPopupChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-based layout params. The caller must add it to a
    // hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPopupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. attachToParent only controls the manual
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_privacy_popup_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPopupChildBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Lookups follow field order, so when several views are missing only the earliest is named.
    // For example, if both exact_location_text and track_lock are absent, the message names
    // exact_location_text.
    missingId: {
      id = AppResources.id.exact_location_text;
      TextView exactLocationText = ViewBindings.findChildViewById(rootView, id);
      if (exactLocationText == null) {
        break missingId;
      }

      id = AppResources.id.location_accuracy_section;
      RelativeLayout locationAccuracySection = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracySection == null) {
        break missingId;
      }

      id = AppResources.id.location_accuracy_selector;
      ImageView locationAccuracySelector = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracySelector == null) {
        break missingId;
      }

      id = AppResources.id.location_accuracy_title;
      TextView locationAccuracyTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracyTitle == null) {
        break missingId;
      }

      id = AppResources.id.location_accuracy_top;
      LinearLayout locationAccuracyTop = ViewBindings.findChildViewById(rootView, id);
      if (locationAccuracyTop == null) {
        break missingId;
      }

      id = AppResources.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = AppResources.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.selected_tracking_method;
      TextView selectedTrackingMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectedTrackingMethod == null) {
        break missingId;
      }

      id = AppResources.id.switch_service;
      // findChildViewById is generic, so the cast to Switch happens at this assignment. A view of
      // another class under switch_service throws ClassCastException here and never reaches the
      // missing-ID report.
      Switch switchService = ViewBindings.findChildViewById(rootView, id);
      if (switchService == null) {
        break missingId;
      }

      id = AppResources.id.track_lock;
      ImageView trackLock = ViewBindings.findChildViewById(rootView, id);
      if (trackLock == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by this point. Only a root that is not a LinearLayout
      // can still fail, through this cast.
      return new FragmentPrivacyPopupChildBinding((LinearLayout) rootView, exactLocationText,
          locationAccuracySection, locationAccuracySelector, locationAccuracyTitle,
          locationAccuracyTop, popupTitle, privacyTitle, progressBar, selectedTrackingMethod,
          switchService, trackLock);
    }
    // id names the first view whose lookup returned null. For example, it is AppResources.id.switch_service
    // when the earlier eight were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
