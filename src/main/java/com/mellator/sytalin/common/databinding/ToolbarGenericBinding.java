/*
 * Wraps a minimal toolbar layout holding just a toolbar and a top title, resolved once into final
 * fields. inflate builds the tree and calls bind, which requires both children and names the first
 * missing one in a NullPointerException.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarGenericBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbarGeneric;

  @NonNull
  public final TextView toolbarTopTitle;

  private ToolbarGenericBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbarGeneric,
      @NonNull TextView toolbarTopTitle) {
    this.rootView = rootView;
    this.toolbarGeneric = toolbarGeneric;
    this.toolbarTopTitle = toolbarTopTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.toolbar_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGenericBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: the toolbar is checked
    // before the title.
    missingId: {
      id = AppResources.id.toolbarGeneric;
      Toolbar toolbarGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGeneric == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_top_title;
      TextView toolbarTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopTitle == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views; the root must itself be an
      // AppBarLayout for the cast to succeed.
      return new ToolbarGenericBinding((AppBarLayout) rootView, toolbarGeneric, toolbarTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
