/*
 * Wraps an inflated assistance service-provider list item so callers reach its two buttons, their
 * two surrounding layouts, the progress bar, the provider layout and the provider text through
 * typed fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * the layout resource and hands it to bind. bind finds each required child by id, and only a
 * complete set reaches the private constructor. A missing child stops bind with a
 * NullPointerException that names that id, so a layout edit that drops or renames a view fails
 * when the item is first bound rather than later when the field is used.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemAssistanceServiceProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button callOnlyButton;

  @NonNull
  public final RelativeLayout callOnlyButtonLayout;

  @NonNull
  public final ProgressBar progressbarServiceProvider;

  @NonNull
  public final LinearLayout serviceProvider;

  @NonNull
  public final RelativeLayout serviceProviderButtonLayout;

  @NonNull
  public final TextView serviceProviderText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * once an instance exists and none can be reassigned.
   */
  private ListItemAssistanceServiceProviderBinding(@NonNull FrameLayout rootView,
      @NonNull Button button, @NonNull Button callOnlyButton,
      @NonNull RelativeLayout callOnlyButtonLayout, @NonNull ProgressBar progressbarServiceProvider,
      @NonNull LinearLayout serviceProvider, @NonNull RelativeLayout serviceProviderButtonLayout,
      @NonNull TextView serviceProviderText) {
    this.rootView = rootView;
    this.button = button;
    this.callOnlyButton = callOnlyButton;
    this.callOnlyButtonLayout = callOnlyButtonLayout;
    this.progressbarServiceProvider = progressbarServiceProvider;
    this.serviceProvider = serviceProvider;
    this.serviceProviderButtonLayout = serviceProviderButtonLayout;
    this.serviceProviderText = serviceProviderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received; the cast in bind requires the layout's root to be
    // a FrameLayout.
    return rootView;
  }

  @NonNull
  public static ListItemAssistanceServiceProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params;
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssistanceServiceProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply the root's layout params.
    // Adding the view by hand afterwards keeps the returned view as the item root, not the parent
    // that inflate would return when attaching.
    View root = inflater.inflate(AppResources.layout.list_item_assistance_service_provider, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssistanceServiceProviderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id naming
    // the first view not found; views after it are never searched.
    missingId: {
      id = AppResources.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.call_only_button;
      Button callOnlyButton = ViewBindings.findChildViewById(rootView, id);
      if (callOnlyButton == null) {
        break missingId;
      }

      id = AppResources.id.call_only_button_layout;
      RelativeLayout callOnlyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (callOnlyButtonLayout == null) {
        break missingId;
      }

      id = AppResources.id.progressbar_service_provider;
      ProgressBar progressbarServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (progressbarServiceProvider == null) {
        break missingId;
      }

      id = AppResources.id.service_provider;
      LinearLayout serviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_button_layout;
      RelativeLayout serviceProviderButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderButtonLayout == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_text;
      TextView serviceProviderText = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the bound root is not a
      // FrameLayout.
      return new ListItemAssistanceServiceProviderBinding((FrameLayout) rootView, button,
          callOnlyButton, callOnlyButtonLayout, progressbarServiceProvider, serviceProvider,
          serviceProviderButtonLayout, serviceProviderText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
