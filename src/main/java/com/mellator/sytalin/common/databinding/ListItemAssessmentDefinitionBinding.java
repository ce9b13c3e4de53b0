/*
 * Binds one risk-definition row, a top layout, an icon background, an inner RecyclerView and two
 * text views, into typed final fields. Inflation hands the root to bind, which looks each view up
 * under it and throws if one is missing, so a binding never holds a null view. Several id names
 * match those used by ListItemAssessmentBinding, but each lookup is confined to this row's own
 * root.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemAssessmentDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iwAssessmentTop;

  @NonNull
  public final ImageView iwRisklevelIconBackground;

  /**
   * Only located here; an adapter and layout manager must be set elsewhere before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView recyclerViewRisklevelLine;

  @NonNull
  public final TextView riskdefinitonText;

  @NonNull
  public final TextView risklevel;

  private ListItemAssessmentDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iwAssessmentTop, @NonNull ImageView iwRisklevelIconBackground,
      @NonNull RecyclerView recyclerViewRisklevelLine, @NonNull TextView riskdefinitonText,
      @NonNull TextView risklevel) {
    this.rootView = rootView;
    this.iwAssessmentTop = iwAssessmentTop;
    this.iwRisklevelIconBackground = iwRisklevelIconBackground;
    this.recyclerViewRisklevelLine = recyclerViewRisklevelLine;
    this.riskdefinitonText = riskdefinitonText;
    this.risklevel = risklevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssessmentDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes are not applied; the three-argument form lets
    // a container's layout params take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssessmentDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root receives layout params that
    // fit it.
    View root = inflater.inflate(AppResources.layout.list_item_assessment_definition, parent, false);
    // Needs a non-null parent when true, since addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Search order follows the fields, and the first null ends it; a row missing both
   * riskdefiniton_text and risklevel reports only riskdefiniton_text.
   */
  @NonNull
  public static ListItemAssessmentDefinitionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block is the only way to the throw, and id then holds the missing view.
    missingId: {
      id = AppResources.id.iw_assessment_top;
      LinearLayout iwAssessmentTop = ViewBindings.findChildViewById(rootView, id);
      if (iwAssessmentTop == null) {
        break missingId;
      }

      id = AppResources.id.iw_risklevel_icon_background;
      ImageView iwRisklevelIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iwRisklevelIconBackground == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_risklevel_line;
      RecyclerView recyclerViewRisklevelLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRisklevelLine == null) {
        break missingId;
      }

      id = AppResources.id.riskdefiniton_text;
      TextView riskdefinitonText = ViewBindings.findChildViewById(rootView, id);
      if (riskdefinitonText == null) {
        break missingId;
      }

      id = AppResources.id.risklevel;
      TextView risklevel = ViewBindings.findChildViewById(rootView, id);
      if (risklevel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even though every child
      // was found.
      return new ListItemAssessmentDefinitionBinding((LinearLayout) rootView, iwAssessmentTop,
          iwRisklevelIconBackground, recyclerViewRisklevelLine, riskdefinitonText, risklevel);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
