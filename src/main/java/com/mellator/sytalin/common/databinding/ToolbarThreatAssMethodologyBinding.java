/*
 * Gives typed, final access to the close icon, close section, two text views and the toolbar of
 * one inflated toolbar layout. The inflate overloads create the tree, optionally attach it to a
 * parent, and pass the root to bind. bind resolves the five children in a fixed order. It either
 * builds an instance holding all of them or throws a NullPointerException naming the first missing
 * id.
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

public final class ToolbarThreatAssMethodologyBinding implements ViewBinding {
  /**
   * Root of the bound tree; the cast in bind means it must be an AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RelativeLayout actionCloseSection;

  @NonNull
  public final TextView methodologyTitle;

  @NonNull
  public final TextView riskAssessment;

  @NonNull
  public final Toolbar toolbarThreatAssMeth;

  private ToolbarThreatAssMethodologyBinding(@NonNull AppBarLayout rootView,
      @NonNull ImageView actionClose, @NonNull RelativeLayout actionCloseSection,
      @NonNull TextView methodologyTitle, @NonNull TextView riskAssessment,
      @NonNull Toolbar toolbarThreatAssMeth) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionCloseSection = actionCloseSection;
    this.methodologyTitle = methodologyTitle;
    this.riskAssessment = riskAssessment;
    this.toolbarThreatAssMeth = toolbarThreatAssMeth;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarThreatAssMethodologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarThreatAssMethodologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-based layout params without
    // adding it. The addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.toolbar_threat_ass_methodology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarThreatAssMethodologyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup skip the constructor. id is assigned before each
    // lookup and so names the failing view.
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

      id = AppResources.id.methodology_title;
      TextView methodologyTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodologyTitle == null) {
        break missingId;
      }

      id = AppResources.id.risk_assessment;
      TextView riskAssessment = ViewBindings.findChildViewById(rootView, id);
      if (riskAssessment == null) {
        break missingId;
      }

      // Looked up last; if both risk_assessment and this toolbar are missing, the error reports
      // risk_assessment.
      id = AppResources.id.toolbarThreatAssMeth;
      Toolbar toolbarThreatAssMeth = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThreatAssMeth == null) {
        break missingId;
      }

      return new ToolbarThreatAssMethodologyBinding((AppBarLayout) rootView, actionClose,
          actionCloseSection, methodologyTitle, riskAssessment, toolbarThreatAssMeth);
    }
    // Only reached on a break; the resource name replaces the integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
