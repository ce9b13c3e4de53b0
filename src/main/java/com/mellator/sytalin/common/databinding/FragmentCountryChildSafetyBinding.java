/*
 * Wraps the fragment_country_child_safety layout in a typed holder whose public final fields point
 * at thirteen child views: linear layouts, text views, an icon, a button and four RecyclerViews.
 * Callers either inflate the layout through one of the two inflate methods or hand an existing
 * root to bind. Both paths end in bind, which resolves every child by id and only then calls the
 * private constructor. A binding therefore never exists with a null field, and its root is always
 * a LinearLayout.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentCountryChildSafetyBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, so callers reach it only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emergencyNumber;

  @NonNull
  public final TextView emptyResponse;

  @NonNull
  public final ImageView iwRegionRisklevelIcon;

  @NonNull
  public final Button methodologyButton;

  /**
   * The four RecyclerViews are stored as found. The binding sets no adapter or layout manager on
   * them, so any code that uses this binding must supply both before the lists show anything.
   */
  @NonNull
  public final RecyclerView recyclerViewEmergencyNumberCountrycard;

  @NonNull
  public final RecyclerView recyclerViewRiskcategorydefinitionLine;

  @NonNull
  public final RecyclerView recyclerViewRiskleveldefinitionLine;

  @NonNull
  public final RecyclerView recyclerViewThreatAss;

  @NonNull
  public final TextView regionSummarytext;

  @NonNull
  public final TextView regionThreatlevel;

  @NonNull
  public final LinearLayout threatAss;

  @NonNull
  public final LinearLayout threatAssLevels;

  @NonNull
  public final LinearLayout totalThreatAss;

  private FragmentCountryChildSafetyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emergencyNumber, @NonNull TextView emptyResponse,
      @NonNull ImageView iwRegionRisklevelIcon, @NonNull Button methodologyButton,
      @NonNull RecyclerView recyclerViewEmergencyNumberCountrycard,
      @NonNull RecyclerView recyclerViewRiskcategorydefinitionLine,
      @NonNull RecyclerView recyclerViewRiskleveldefinitionLine,
      @NonNull RecyclerView recyclerViewThreatAss, @NonNull TextView regionSummarytext,
      @NonNull TextView regionThreatlevel, @NonNull LinearLayout threatAss,
      @NonNull LinearLayout threatAssLevels, @NonNull LinearLayout totalThreatAss) {
    this.rootView = rootView;
    this.emergencyNumber = emergencyNumber;
    this.emptyResponse = emptyResponse;
    this.iwRegionRisklevelIcon = iwRegionRisklevelIcon;
    this.methodologyButton = methodologyButton;
    this.recyclerViewEmergencyNumberCountrycard = recyclerViewEmergencyNumberCountrycard;
    this.recyclerViewRiskcategorydefinitionLine = recyclerViewRiskcategorydefinitionLine;
    this.recyclerViewRiskleveldefinitionLine = recyclerViewRiskleveldefinitionLine;
    this.recyclerViewThreatAss = recyclerViewThreatAss;
    this.regionSummarytext = regionSummarytext;
    this.regionThreatlevel = regionThreatlevel;
    this.threatAss = threatAss;
    this.threatAssLevels = threatAssLevels;
    this.totalThreatAss = totalThreatAss;
  }

  /**
   * Returns the same root that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates without a parent, so the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentCountryChildSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryChildSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches by hand below. The parent is then used only to build
    // the root's layout params, and bind always gets the layout's own root rather than the parent.
    // When attachToParent is true, parent is dereferenced below, so a parent must be given in that
    // case.
    View root = inflater.inflate(AppResources.layout.fragment_country_child_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in the fixed order below. The labelled block lets
   * the first failed lookup jump straight to the error code with id still holding that view's id.
   * A run where every lookup succeeds reaches the return inside the block instead.
   */
  @NonNull
  public static FragmentCountryChildSafetyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the first missing view.
    int id;
    missingId: {
      id = AppResources.id.emergency_number;
      LinearLayout emergencyNumber = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNumber == null) {
        break missingId;
      }

      id = AppResources.id.empty_response;
      TextView emptyResponse = ViewBindings.findChildViewById(rootView, id);
      if (emptyResponse == null) {
        break missingId;
      }

      id = AppResources.id.iw_region_risklevel_icon;
      ImageView iwRegionRisklevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (iwRegionRisklevelIcon == null) {
        break missingId;
      }

      id = AppResources.id.methodology_button;
      Button methodologyButton = ViewBindings.findChildViewById(rootView, id);
      if (methodologyButton == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_emergency_number_countrycard;
      RecyclerView recyclerViewEmergencyNumberCountrycard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmergencyNumberCountrycard == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_riskcategorydefinition_line;
      RecyclerView recyclerViewRiskcategorydefinitionLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRiskcategorydefinitionLine == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_riskleveldefinition_line;
      RecyclerView recyclerViewRiskleveldefinitionLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRiskleveldefinitionLine == null) {
        break missingId;
      }

      id = AppResources.id.recycler_view_threat_ass;
      RecyclerView recyclerViewThreatAss = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThreatAss == null) {
        break missingId;
      }

      id = AppResources.id.region_summarytext;
      TextView regionSummarytext = ViewBindings.findChildViewById(rootView, id);
      if (regionSummarytext == null) {
        break missingId;
      }

      id = AppResources.id.region_threatlevel;
      TextView regionThreatlevel = ViewBindings.findChildViewById(rootView, id);
      if (regionThreatlevel == null) {
        break missingId;
      }

      id = AppResources.id.threat_ass;
      LinearLayout threatAss = ViewBindings.findChildViewById(rootView, id);
      if (threatAss == null) {
        break missingId;
      }

      id = AppResources.id.threat_ass_levels;
      LinearLayout threatAssLevels = ViewBindings.findChildViewById(rootView, id);
      if (threatAssLevels == null) {
        break missingId;
      }

      id = AppResources.id.total_threat_ass;
      LinearLayout totalThreatAss = ViewBindings.findChildViewById(rootView, id);
      if (totalThreatAss == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // every child was found.
      return new FragmentCountryChildSafetyBinding((LinearLayout) rootView, emergencyNumber,
          emptyResponse, iwRegionRisklevelIcon, methodologyButton,
          recyclerViewEmergencyNumberCountrycard, recyclerViewRiskcategorydefinitionLine,
          recyclerViewRiskleveldefinitionLine, recyclerViewThreatAss, regionSummarytext,
          regionThreatlevel, threatAss, threatAssLevels, totalThreatAss);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry. For example, if region_threatlevel is the first missing view, the
    // message ends in id/region_threatlevel. The local String may share the label's name because
    // labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
