/*
 * Wraps the toolbar_assistance layout, an AppBarLayout holding a Toolbar, a close icon inside a
 * RelativeLayout section, and an overlay title. inflate produces the view tree and calls bind,
 * which finds the four children by id. bind either returns a complete holder or throws when any
 * child is missing, so callers may use every field without null checks.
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

public final class ToolbarAssistanceBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final Toolbar toolbarAssistance;

  @NonNull
  public final TextView toolbarOverlayTitle;

  private ToolbarAssistanceBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionClose,
      @NonNull RelativeLayout actionCloseSection, @NonNull Toolbar toolbarAssistance,
      @NonNull TextView toolbarOverlayTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.toolbarAssistance = toolbarAssistance;
    this.toolbarOverlayTitle = toolbarOverlayTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a container,
    // which leaves both to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.toolbar_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAssistanceBinding bind(@NonNull View rootView) {


    int id;
    // Any break from this labelled block skips the return and falls through to the throw, with id
    // set to the lookup that failed.
    missingId: {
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

      // toolbar_assistance is checked after both close views, so if the close section and the
      // toolbar were both absent, the message would name action_close_section.
      id = AppResources.id.toolbar_assistance;
      Toolbar toolbarAssistance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAssistance == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_overlay_title;
      TextView toolbarOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlayTitle == null) {
        break missingId;
      }

      // The root must be an AppBarLayout for this cast; the four children are passed in
      // declaration order.
      return new ToolbarAssistanceBinding((AppBarLayout) rootView, actionClose, actionCloseSection,
          toolbarAssistance, toolbarOverlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
