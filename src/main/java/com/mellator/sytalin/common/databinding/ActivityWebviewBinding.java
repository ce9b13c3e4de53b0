/*
 * Binds the web view screen layout to typed fields. inflate builds the tree from the layout
 * resource and passes it to bind, which resolves each required child by id in a fixed order and
 * fails on the first absent one. The toolbar overlay is an included layout, so its view is handed
 * to ToolbarWebviewOverlayBinding.bind and kept as a nested binding rather than a plain view. The
 * holder exposes these fields plus getRoot, which returns the LinearLayout given to bind.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fullScreenFrame;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding for the included overlay; the overlay's own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final ToolbarWebviewOverlayBinding toolbarWebviewOverlay;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fullScreenFrame, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull ToolbarWebviewOverlayBinding toolbarWebviewOverlay,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.fullScreenFrame = fullScreenFrame;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.toolbarWebviewOverlay = toolbarWebviewOverlay;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On a break, id holds the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.fullScreenFrame;
      FrameLayout fullScreenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenFrame == null) {
        break missingId;
      }

      id = AppResources.id.no_content;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_webview_overlay;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind.
      View toolbarWebviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWebviewOverlay == null) {
        break missingId;
      }
      // Runs before the webview lookup, so anything the nested bind rejects surfaces before a
      // missing webview would be reported.
      ToolbarWebviewOverlayBinding binding_toolbarWebviewOverlay = ToolbarWebviewOverlayBinding.bind(toolbarWebviewOverlay);

      id = AppResources.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type fails with ClassCastException
      // only after every child has been found.
      return new ActivityWebviewBinding((LinearLayout) rootView, fullScreenFrame, noContent,
          progressBar, binding_toolbarWebviewOverlay, webview);
    }
    // Example: with no_content absent, id stays at AppResources.id.no_content, and the thrown
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
