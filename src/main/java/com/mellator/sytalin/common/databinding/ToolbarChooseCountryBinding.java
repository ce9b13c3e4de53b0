/*
 * Provides typed fields for the toolbar_choose_country layout: an AppBarLayout root with a
 * Toolbar, a close control, a regions title, a current-location label, a region flag image and a
 * circle-crop image. Both inflate overloads end in bind, which resolves the seven children by id
 * one after another. The holder is built only if all of them are present; otherwise a
 * NullPointerException names the first missing id. Field values are set once in the private
 * constructor and never change.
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

public final class ToolbarChooseCountryBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView alertRegionsTitle;

  @NonNull
  public final ImageView circleCrop;

  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final ImageView regionFlag;

  @NonNull
  public final Toolbar toolbarChooseCountry;

  private ToolbarChooseCountryBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionClose, @NonNull RelativeLayout actionCloseSection,
      @NonNull TextView alertRegionsTitle, @NonNull ImageView circleCrop,
      @NonNull TextView currentLocation, @NonNull ImageView regionFlag,
      @NonNull Toolbar toolbarChooseCountry) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.alertRegionsTitle = alertRegionsTitle;
    this.circleCrop = circleCrop;
    this.currentLocation = currentLocation;
    this.regionFlag = regionFlag;
    this.toolbarChooseCountry = toolbarChooseCountry;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root matching layout params and
    // leaves attachment to the explicit addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.toolbar_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarChooseCountryBinding bind(@NonNull View rootView) {


    // Holds the id being looked up; a break leaves it at the failed id for the error message after
    // the block.
    int id;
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

      id = AppResources.id.alert_regions_title;
      TextView alertRegionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertRegionsTitle == null) {
        break missingId;
      }

      // circle_crop and region_flag are separate required image views; if either is removed from
      // the layout, bind throws at its lookup.
      id = AppResources.id.circle_crop;
      ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
      if (circleCrop == null) {
        break missingId;
      }

      id = AppResources.id.current_location;
      TextView currentLocation = ViewBindings.findChildViewById(rootView, id);
      if (currentLocation == null) {
        break missingId;
      }

      id = AppResources.id.region_flag;
      ImageView regionFlag = ViewBindings.findChildViewById(rootView, id);
      if (regionFlag == null) {
        break missingId;
      }

      // The Toolbar is looked up last, so it is reported as missing only when all six earlier
      // views exist.
      id = AppResources.id.toolbarChooseCountry;
      Toolbar toolbarChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseCountry == null) {
        break missingId;
      }

      return new ToolbarChooseCountryBinding((AppBarLayout) rootView, actionClose,
          actionCloseSection, alertRegionsTitle, circleCrop, currentLocation, regionFlag,
          toolbarChooseCountry);
    }
    // Converts the numeric id to its entry name, so a missing region flag produces a message
    // ending in id/region_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
