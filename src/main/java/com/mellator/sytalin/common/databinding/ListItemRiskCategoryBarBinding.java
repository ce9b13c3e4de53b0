/*
 * Binds a risk-category bar row: a top container plus an icon and its background image. Inflation
 * always ends in bind, which resolves the three children in a fixed order and wraps them with the
 * root. One absent child aborts binding with an exception that names it.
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

public final class ListItemRiskCategoryBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iwAssessmentTop;

  @NonNull
  public final ImageView iwRiskcategoryIcon;

  @NonNull
  public final ImageView iwRiskcategoryIconBackground;

  private ListItemRiskCategoryBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iwAssessmentTop, @NonNull ImageView iwRiskcategoryIcon,
      @NonNull ImageView iwRiskcategoryIconBackground) {
    this.rootView = rootView;
    this.iwAssessmentTop = iwAssessmentTop;
    this.iwRiskcategoryIcon = iwRiskcategoryIcon;
    this.iwRiskcategoryIconBackground = iwRiskcategoryIconBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRiskCategoryBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRiskCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching happens only through the
    // addView below.
    View root = inflater.inflate(AppResources.layout.list_item_risk_category_bar, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRiskCategoryBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null result sends control past the return with id left at the failing lookup. For
      // example, if iw_riskcategory_icon is missing, iw_riskcategory_icon_background is never
      // looked up, and the message names the icon.
      id = AppResources.id.iw_assessment_top;
      LinearLayout iwAssessmentTop = ViewBindings.findChildViewById(rootView, id);
      if (iwAssessmentTop == null) {
        break missingId;
      }

      id = AppResources.id.iw_riskcategory_icon;
      ImageView iwRiskcategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (iwRiskcategoryIcon == null) {
        break missingId;
      }

      id = AppResources.id.iw_riskcategory_icon_background;
      ImageView iwRiskcategoryIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iwRiskcategoryIconBackground == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the row root is a LinearLayout.
      return new ListItemRiskCategoryBarBinding((LinearLayout) rootView, iwAssessmentTop,
          iwRiskcategoryIcon, iwRiskcategoryIconBackground);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
