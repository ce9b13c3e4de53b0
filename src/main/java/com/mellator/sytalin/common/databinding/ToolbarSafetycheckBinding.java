/*
 * Exposes the close icon, close section, a date text, the toolbar and a title text of one inflated
 * toolbar layout as final fields. Both inflate overloads funnel into bind. bind looks up the five
 * children under the root in a fixed order, casts the root to AppBarLayout and throws on the first
 * missing child. bind can also be used on a tree inflated elsewhere.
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

public final class ToolbarSafetycheckBinding implements ViewBinding {
  /**
   * Root handed to bind; kept private and reached through getRoot.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView date;

  @NonNull
  public final Toolbar toolbarSafetyCheck;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarSafetycheckBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionClose,
      @NonNull RelativeLayout actionCloseSection, @NonNull TextView date,
      @NonNull Toolbar toolbarSafetyCheck, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.date = date;
    this.toolbarSafetyCheck = toolbarSafetyCheck;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSafetycheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSafetycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment is done by the addView branch,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.toolbar_safetycheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSafetycheckBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here. id was set just before that lookup, so the
    // message below names that view.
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

      id = AppResources.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = AppResources.id.toolbarSafetyCheck;
      Toolbar toolbarSafetyCheck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSafetyCheck == null) {
        break missingId;
      }

      // Checked last, so if date and toolbarTitle are both missing the error names date.
      id = AppResources.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarSafetycheckBinding((AppBarLayout) rootView, actionClose, actionCloseSection,
          date, toolbarSafetyCheck, toolbarTitle);
    }
    // getResourceName turns the integer id into its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
