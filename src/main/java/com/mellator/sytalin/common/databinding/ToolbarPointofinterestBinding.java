/*
 * Collects the close icon, its surrounding section, a name title and the toolbar of one inflated
 * layout into final fields. The inflate overloads only create the tree and optionally attach it,
 * then hand the root to bind. bind validates every child and throws with the first missing id's
 * resource name.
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

public final class ToolbarPointofinterestBinding implements ViewBinding {
  /**
   * Typed as AppBarLayout through the cast in bind; getRoot returns it.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView poiNameTitle;

  @NonNull
  public final Toolbar toolbarPoi;

  private ToolbarPointofinterestBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionClose, @NonNull RelativeLayout actionCloseSection,
      @NonNull TextView poiNameTitle, @NonNull Toolbar toolbarPoi) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.poiNameTitle = poiNameTitle;
    this.toolbarPoi = toolbarPoi;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPointofinterestBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent to size against and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPointofinterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only attachment step. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(AppResources.layout.toolbar_pointofinterest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPointofinterestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for all four checks; id holds the last id tried when the
    // break fires.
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

      id = AppResources.id.poi_name_title;
      TextView poiNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTitle == null) {
        break missingId;
      }

      id = AppResources.id.toolbarPoi;
      Toolbar toolbarPoi = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoi == null) {
        break missingId;
      }

      // Built only when all four lookups succeed, so every public field is non-null.
      return new ToolbarPointofinterestBinding((AppBarLayout) rootView, actionClose,
          actionCloseSection, poiNameTitle, toolbarPoi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
