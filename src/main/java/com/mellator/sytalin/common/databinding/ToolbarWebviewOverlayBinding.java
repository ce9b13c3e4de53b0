/*
 * Creates a typed binding for the toolbar_webview_overlay layout, whose root is an AppBarLayout
 * holding back, close and refresh icons, a close section, a Toolbar and a title. inflate either
 * leaves the inflated view detached or adds it to the given parent, then passes it to bind. bind
 * finds each child by id, one after another. If all six are present it returns an instance with
 * every field filled; if any is absent it throws a NullPointerException that names the missing
 * resource.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarWebviewOverlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view bind received, so callers add or inspect this one
   * view for the whole toolbar.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final ImageView actionRefresh;

  @NonNull
  public final Toolbar toolbarOverlay;

  @NonNull
  public final TextView toolbarOverlayTitle;

  /**
   * Private, so instances exist only through bind, after all six children were found; the public
   * fields are final and set once.
   */
  private ToolbarWebviewOverlayBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView actionClose,
      @NonNull RelativeLayout actionCloseSection, @NonNull ImageView actionRefresh,
      @NonNull Toolbar toolbarOverlay, @NonNull TextView toolbarOverlayTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.actionRefresh = actionRefresh;
    this.toolbarOverlay = toolbarOverlay;
    this.toolbarOverlayTitle = toolbarOverlayTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWebviewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the result is not in
    // any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWebviewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new AppBarLayout itself; the
    // parent only shapes its layout params.
    View root = inflater.inflate(AppResources.layout.toolbar_webview_overlay, parent, false);
    if (attachToParent) {
      // Manual attachment keeps root pointing at the inflated view; it needs parent to be non-null
      // when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWebviewOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break id still holds the view that
      // failed; with both action_back and action_refresh missing, the message names action_back.
      id = AppResources.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = AppResources.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = AppResources.id.action_close_section;
      RelativeLayout actionCloseSection = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseSection == null) {
        break missingId;
      }

      id = AppResources.id.action_refresh;
      ImageView actionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (actionRefresh == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_overlay;
      Toolbar toolbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlay == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_overlay_title;
      TextView toolbarOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlayTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is an AppBarLayout; another root type raises
      // ClassCastException here.
      return new ToolbarWebviewOverlayBinding((AppBarLayout) rootView, actionBack, actionClose,
          actionCloseSection, actionRefresh, toolbarOverlay, toolbarOverlayTitle);
    }
    // getResourceName converts the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
