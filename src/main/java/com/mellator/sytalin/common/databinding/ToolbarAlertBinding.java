/*
 * Holds typed references to the views of the toolbar_alert layout: an AppBarLayout root containing
 * a Toolbar, a close control, text views for date, regions title and source, and three images for
 * the source. inflate builds the tree and defers to bind, which resolves all nine children by id
 * in sequence. It returns a holder only when every child was found; otherwise it throws, naming
 * the first absent id. Callers reach the views through the public final fields and reach the
 * AppBarLayout through getRoot().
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

public final class ToolbarAlertBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView alertDate;

  @NonNull
  public final TextView alertRegionsTitle;

  @NonNull
  public final TextView alertSource;

  @NonNull
  public final ImageView alertSourceBrandedCircleCrop;

  @NonNull
  public final ImageView alertSourceBrandedIcon;

  @NonNull
  public final ImageView alertSourceLogo;

  @NonNull
  public final Toolbar toolbarAlert;

  private ToolbarAlertBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionClose,
      @NonNull RelativeLayout actionCloseSection, @NonNull TextView alertDate,
      @NonNull TextView alertRegionsTitle, @NonNull TextView alertSource,
      @NonNull ImageView alertSourceBrandedCircleCrop, @NonNull ImageView alertSourceBrandedIcon,
      @NonNull ImageView alertSourceLogo, @NonNull Toolbar toolbarAlert) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.alertDate = alertDate;
    this.alertRegionsTitle = alertRegionsTitle;
    this.alertSource = alertSource;
    this.alertSourceBrandedCircleCrop = alertSourceBrandedCircleCrop;
    this.alertSourceBrandedIcon = alertSourceBrandedIcon;
    this.alertSourceLogo = alertSourceLogo;
    this.toolbarAlert = toolbarAlert;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater, and parent is
    // still passed so the root picks up layout params that suit it.
    View root = inflater.inflate(AppResources.layout.toolbar_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAlertBinding bind(@NonNull View rootView) {


    // Each lookup stores its id here before searching, which lets the code after the block report
    // which view was missing.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself, so each of these ids
      // must belong to a descendant of the AppBarLayout.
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

      id = AppResources.id.alert_date;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      id = AppResources.id.alert_regions_title;
      TextView alertRegionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertRegionsTitle == null) {
        break missingId;
      }

      id = AppResources.id.alert_source;
      TextView alertSource = ViewBindings.findChildViewById(rootView, id);
      if (alertSource == null) {
        break missingId;
      }

      // All three image views for the source are required; a layout that drops any of them fails
      // binding here instead of later, when the view is used.
      id = AppResources.id.alert_source_branded_circle_crop;
      ImageView alertSourceBrandedCircleCrop = ViewBindings.findChildViewById(rootView, id);
      if (alertSourceBrandedCircleCrop == null) {
        break missingId;
      }

      id = AppResources.id.alert_source_branded_icon;
      ImageView alertSourceBrandedIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertSourceBrandedIcon == null) {
        break missingId;
      }

      id = AppResources.id.alert_source_logo;
      ImageView alertSourceLogo = ViewBindings.findChildViewById(rootView, id);
      if (alertSourceLogo == null) {
        break missingId;
      }

      id = AppResources.id.toolbarAlert;
      Toolbar toolbarAlert = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlert == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be an AppBarLayout; any other root type
      // ends in ClassCastException even after every lookup succeeded.
      return new ToolbarAlertBinding((AppBarLayout) rootView, actionClose, actionCloseSection,
          alertDate, alertRegionsTitle, alertSource, alertSourceBrandedCircleCrop,
          alertSourceBrandedIcon, alertSourceLogo, toolbarAlert);
    }
    // For example, a missing toolbarAlert leaves id at that resource, and the message ends with
    // its resolved name, such as id/toolbarAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
