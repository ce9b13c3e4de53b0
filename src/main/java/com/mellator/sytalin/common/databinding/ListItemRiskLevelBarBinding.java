/*
 * Binds a risk-level bar row made of a top container and one line icon. The inflate overloads
 * produce the row and call bind, which resolves both children before building the instance. If
 * either is absent, bind throws and names it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemRiskLevelBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iwAssessmentTop;

  @NonNull
  public final ImageView iwRisklevelLineIcon;

  private ListItemRiskLevelBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iwAssessmentTop, @NonNull ImageView iwRisklevelLineIcon) {
    this.rootView = rootView;
    this.iwAssessmentTop = iwAssessmentTop;
    this.iwRisklevelLineIcon = iwRisklevelLineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRiskLevelBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRiskLevelBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided by the flag below.
    View root = inflater.inflate(AppResources.layout.list_item_risk_level_bar, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRiskLevelBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before the icon. If both are missing, the message names iw_assessment_top.
      id = AppResources.id.iw_assessment_top;
      LinearLayout iwAssessmentTop = ViewBindings.findChildViewById(rootView, id);
      if (iwAssessmentTop == null) {
        break missingId;
      }

      id = AppResources.id.iw_risklevel_line_icon;
      ImageView iwRisklevelLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (iwRisklevelLineIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ListItemRiskLevelBarBinding((LinearLayout) rootView, iwAssessmentTop,
          iwRisklevelLineIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
