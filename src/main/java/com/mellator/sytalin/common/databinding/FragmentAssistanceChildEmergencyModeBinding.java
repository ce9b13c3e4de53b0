/*
 * Binds the fragment_assistance_child_emergency_mode layout. It exposes fourteen required
 * looked-up views plus the root, among them activate and cancel buttons, countdown and activated
 * sections, a RippleBackground view and a nested toolbar binding. inflate passes the inflated root
 * to bind, which resolves each id in turn and stops at the first missing one, throwing with its
 * resource name. topView is not looked up: it is the root itself, so it and getRoot return the
 * same object. Every field is final and set once in the constructor.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.skyfishjy.library.RippleBackground;

public final class FragmentAssistanceChildEmergencyModeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. topView refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final LinearLayout activatedView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout countdownView;

  @NonNull
  public final ImageView counterImage;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as RippleBackground, so if the view found at the ripple id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final TextView serviceProviderActivated;

  @NonNull
  public final TextView serviceProviderActivatedServiceProvider;

  @NonNull
  public final TextView serviceProviderTopText;

  /**
   * A nested binding rather than a View, built by ToolbarAssistanceBinding from the view found
   * under toolbarAssistanceChildEmergMode.
   */
  @NonNull
  public final ToolbarAssistanceBinding toolbarAssistanceChildEmergMode;

  /**
   * Not a separate child: bind sets it to the root view, so changes to topView act on the whole
   * layout.
   */
  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so instances come only from bind after all fourteen lookups have returned non-null
   * views.
   */
  private FragmentAssistanceChildEmergencyModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button activateButton, @NonNull LinearLayout activatedView,
      @NonNull Button cancelButton, @NonNull LinearLayout countdownView,
      @NonNull ImageView counterImage, @NonNull TextView counterText,
      @NonNull TextView emptyResponse, @NonNull NestedScrollView nestedScrollView,
      @NonNull ProgressBar progressBar, @NonNull RippleBackground ripple,
      @NonNull TextView serviceProviderActivated,
      @NonNull TextView serviceProviderActivatedServiceProvider,
      @NonNull TextView serviceProviderTopText,
      @NonNull ToolbarAssistanceBinding toolbarAssistanceChildEmergMode,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activatedView = activatedView;
    this.cancelButton = cancelButton;
    this.countdownView = countdownView;
    this.counterImage = counterImage;
    this.counterText = counterText;
    this.emptyResponse = emptyResponse;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.ripple = ripple;
    this.serviceProviderActivated = serviceProviderActivated;
    this.serviceProviderActivatedServiceProvider = serviceProviderActivatedServiceProvider;
    this.serviceProviderTopText = serviceProviderTopText;
    this.toolbarAssistanceChildEmergMode = toolbarAssistanceChildEmergMode;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceChildEmergencyModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceChildEmergencyModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below. Passing
    // attachToParent as true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_assistance_child_emergency_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceChildEmergencyModeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the labeled block can name it. For
    // example, if countdown_view is missing, the three lookups before it succeed and id still
    // equals AppResources.id.countdown_view when the block is left.
    int id;
    missingId: {
      id = AppResources.id.activate_button;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = AppResources.id.activated_view;
      LinearLayout activatedView = ViewBindings.findChildViewById(rootView, id);
      if (activatedView == null) {
        break missingId;
      }

      id = AppResources.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.id.countdown_view;
      LinearLayout countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = AppResources.id.counter_image;
      ImageView counterImage = ViewBindings.findChildViewById(rootView, id);
      if (counterImage == null) {
        break missingId;
      }

      id = AppResources.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The empty_response and progressBar ids also appear in the other assistance layouts.
      // Because the lookup is confined to this rootView, views with the same id in another layout
      // are never matched.
      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.ripple;
      RippleBackground ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_activated;
      TextView serviceProviderActivated = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderActivated == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_activated_service_provider;
      TextView serviceProviderActivatedServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderActivatedServiceProvider == null) {
        break missingId;
      }

      id = AppResources.id.service_provider_top_text;
      TextView serviceProviderTopText = ViewBindings.findChildViewById(rootView, id);
      if (serviceProviderTopText == null) {
        break missingId;
      }

      id = AppResources.id.toolbarAssistanceChildEmergMode;
      View toolbarAssistanceChildEmergMode = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAssistanceChildEmergMode == null) {
        break missingId;
      }
      // Delegates the toolbar's own child lookups to ToolbarAssistanceBinding once its root has
      // been found here.
      ToolbarAssistanceBinding binding_toolbarAssistanceChildEmergMode = ToolbarAssistanceBinding.bind(toolbarAssistanceChildEmergMode);

      // No id lookup happens for topView; the root itself is reused. This cast and the one on the
      // next call fail together with ClassCastException if the root is not a LinearLayout.
      LinearLayout topView = (LinearLayout) rootView;

      return new FragmentAssistanceChildEmergencyModeBinding((LinearLayout) rootView, activateButton,
          activatedView, cancelButton, countdownView, counterImage, counterText, emptyResponse,
          nestedScrollView, progressBar, ripple, serviceProviderActivated,
          serviceProviderActivatedServiceProvider, serviceProviderTopText,
          binding_toolbarAssistanceChildEmergMode, topView);
    }
    // Reached only through a break, so id is always the lookup that failed. getResourceName turns
    // it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
