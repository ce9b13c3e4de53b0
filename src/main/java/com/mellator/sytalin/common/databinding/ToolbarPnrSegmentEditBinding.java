/*
 * Provides final, typed references to the back icon, close icon, toolbar and top title of one
 * inflated toolbar layout. Callers inflate through either overload or call bind on an existing
 * tree. Both inflate overloads end in bind, which returns a fully populated instance or throws, so
 * no field is null after construction.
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

public final class ToolbarPnrSegmentEditBinding implements ViewBinding {
  /**
   * The root given to bind, returned as-is by getRoot.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final Toolbar toolbarFeed;

  @NonNull
  public final TextView toolbarTopTitle;

  private ToolbarPnrSegmentEditBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView actionClose, @NonNull Toolbar toolbarFeed,
      @NonNull TextView toolbarTopTitle) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionClose = actionClose;
    this.toolbarFeed = toolbarFeed;
    this.toolbarTopTitle = toolbarTopTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPnrSegmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPnrSegmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false. The root is added to parent only in
    // the branch below, which requires parent to be non-null.
    View root = inflater.inflate(AppResources.layout.toolbar_pnr_segment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPnrSegmentEditBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor. id is assigned before each lookup, so
    // the throw below reports exactly the view that failed.
    missingId: {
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

      return new ToolbarPnrSegmentEditBinding((AppBarLayout) rootView, actionBack, actionClose,
          toolbarFeed, toolbarTopTitle);
    }
    // The first missing id in the order back, close, toolbar, title is the one reported, even when
    // later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
