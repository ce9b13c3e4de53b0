/*
 * Binds a toolbar layout with back and filter icons, the toolbar itself and a top title, exposing
 * each as a final public field. Inflation goes through one of two inflate overloads and ends in
 * bind. bind checks the children in a fixed order and, on the first absent one, throws a
 * NullPointerException carrying that id's resource name.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFeedBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionFilter;

  @NonNull
  public final Toolbar toolbarFeed;

  @NonNull
  public final TextView toolbarTopTitle;

  private ToolbarFeedBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionBack,
      @NonNull ImageView actionFilter, @NonNull Toolbar toolbarFeed,
      @NonNull TextView toolbarTopTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionFilter = actionFilter;
    this.toolbarFeed = toolbarFeed;
    this.toolbarTopTitle = toolbarTopTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // manual addView below then attaches it only if asked.
    View root = inflater.inflate(AppResources.layout.toolbar_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFeedBinding bind(@NonNull View rootView) {
    int id;
    // If, say, action_back is found but action_filter is not, the break leaves id set to
    // action_filter, and the exception names that view.
    missingId: {
      id = AppResources.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = AppResources.id.action_filter;
      ImageView actionFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionFilter == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_feed;
      Toolbar toolbarFeed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFeed == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_top_title;
      TextView toolbarTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopTitle == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be an AppBarLayout; another type fails here
      // even after all lookups succeed.
      return new ToolbarFeedBinding((AppBarLayout) rootView, actionBack, actionFilter, toolbarFeed,
          toolbarTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
