/*
 * Gives typed access to the views of one inflated toolbar layout: a close icon, its enclosing
 * section, the toolbar and an overlay title. Both inflate overloads build the tree and pass its
 * root to bind, which resolves each child by id and throws naming the first one absent. bind can
 * also wrap a tree inflated elsewhere.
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

public final class ToolbarChooseGenericBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given root to AppBarLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final Toolbar toolbarChooseGeneric;

  @NonNull
  public final TextView toolbarOverlayTitle;

  private ToolbarChooseGenericBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionClose, @NonNull RelativeLayout actionCloseSection,
      @NonNull Toolbar toolbarChooseGeneric, @NonNull TextView toolbarOverlayTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.toolbarOverlayTitle = toolbarOverlayTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChooseGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChooseGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.toolbar_choose_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChooseGenericBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. id always holds the id
    // last tried, so the error names the first missing view in lookup order.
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

      id = AppResources.id.toolbarChooseGeneric;
      Toolbar toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_overlay_title;
      TextView toolbarOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverlayTitle == null) {
        break missingId;
      }

      return new ToolbarChooseGenericBinding((AppBarLayout) rootView, actionClose,
          actionCloseSection, toolbarChooseGeneric, toolbarOverlayTitle);
    }
    // Reached only through a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
