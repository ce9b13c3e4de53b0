/*
 * Binds one assessment row into typed final fields: a top layout, a table row of icons, two icon
 * images, three text views and an inner RecyclerView. Inflation passes the row's root to bind,
 * which finds each view by id under it and throws on the first one missing, so a binding only
 * exists when all eight are present. No adapter or layout manager is set on the inner list here.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This id is also looked up, as a LinearLayout, by ListItemAssessmentDefinitionBinding; each
   * binding searches only its own root, so the shared name does not mix rows.
   */
  @NonNull
  public final LinearLayout iwAssessmentTop;

  @NonNull
  public final TableRow iwAssessmentTopIcon;

  @NonNull
  public final ImageView iwRiskcategoryIcon;

  @NonNull
  public final ImageView iwRiskcategoryIconBackground;

  /**
   * Only located here; the caller must still give it an adapter and layout manager before it shows
   * anything.
   */
  @NonNull
  public final RecyclerView recyclerViewRisklevelLine;

  @NonNull
  public final TextView riskcategory;

  @NonNull
  public final TextView riskcategoryText;

  @NonNull
  public final TextView risklevel;

  private ListItemAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iwAssessmentTop, @NonNull TableRow iwAssessmentTopIcon,
      @NonNull ImageView iwRiskcategoryIcon, @NonNull ImageView iwRiskcategoryIconBackground,
      @NonNull RecyclerView recyclerViewRisklevelLine, @NonNull TextView riskcategory,
      @NonNull TextView riskcategoryText, @NonNull TextView risklevel) {
    this.rootView = rootView;
    this.iwAssessmentTop = iwAssessmentTop;
    this.iwAssessmentTopIcon = iwAssessmentTopIcon;
    this.iwRiskcategoryIcon = iwRiskcategoryIcon;
    this.iwRiskcategoryIconBackground = iwRiskcategoryIconBackground;
    this.recyclerViewRisklevelLine = recyclerViewRisklevelLine;
    this.riskcategory = riskcategory;
    this.riskcategoryText = riskcategoryText;
    this.risklevel = risklevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root layout attributes are not applied; pass the list's parent
    // through the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflater so this method controls it; parent is still passed to
    // shape the root's layout params.
    View root = inflater.inflate(AppResources.layout.list_item_assessment, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are found at any depth below rootView, in field order; for a row that lacks both the
   * icon background and risklevel, only the icon background is reported.
   */
  @NonNull
  public static ListItemAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Only a failed lookup leaves this block, with id set to the view that was not found.
    missingId: {
      id = AppResources.id.iw_assessment_top;
      LinearLayout iwAssessmentTop = ViewBindings.findChildViewById(rootView, id);
      if (iwAssessmentTop == null) {
        break missingId;
      }

      id = AppResources.id.iw_assessment_top_icon;
      TableRow iwAssessmentTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (iwAssessmentTopIcon == null) {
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

      id = AppResources.id.recycler_view_risklevel_line;
      RecyclerView recyclerViewRisklevelLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRisklevelLine == null) {
        break missingId;
      }

      id = AppResources.id.riskcategory;
      TextView riskcategory = ViewBindings.findChildViewById(rootView, id);
      if (riskcategory == null) {
        break missingId;
      }

      id = AppResources.id.riskcategory_text;
      TextView riskcategoryText = ViewBindings.findChildViewById(rootView, id);
      if (riskcategoryText == null) {
        break missingId;
      }

      id = AppResources.id.risklevel;
      TextView risklevel = ViewBindings.findChildViewById(rootView, id);
      if (risklevel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ListItemAssessmentBinding((LinearLayout) rootView, iwAssessmentTop,
          iwAssessmentTopIcon, iwRiskcategoryIcon, iwRiskcategoryIconBackground,
          recyclerViewRisklevelLine, riskcategory, riskcategoryText, risklevel);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
