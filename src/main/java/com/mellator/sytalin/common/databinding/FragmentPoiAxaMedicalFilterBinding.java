/*
 * Gives typed access to the children of one inflated filter screen whose root is a LinearLayout,
 * with each required widget held in a public final field so callers skip repeated lookups. Either
 * inflate overload builds the tree from the layout resource and passes it to bind, or a caller
 * hands an existing tree straight to bind. bind finds every child by ID and wraps the two included
 * sub-layouts in their own binding objects. Only then does it call the private constructor, so an
 * instance never holds a null field. The first missing child stops the lookups and raises a
 * NullPointerException that names its ID.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentPoiAxaMedicalFilterBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. The cast in bind requires the layout's top element to
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView iconPreferred;

  @NonNull
  public final ImageView locationIcon;

  /**
   * One ImageView and one TextView for each prefix mon, tue, wed, thu, fri, sat and sun, seven
   * pairs in all. Fields are declared and checked in alphabetical order, not in prefix order.
   */
  @NonNull
  public final ImageView openFriImg;

  @NonNull
  public final TextView openFriText;

  @NonNull
  public final ImageView openMonImg;

  @NonNull
  public final TextView openMonText;

  @NonNull
  public final ImageView openSatImg;

  @NonNull
  public final TextView openSatText;

  @NonNull
  public final ImageView openSunImg;

  @NonNull
  public final TextView openSunText;

  @NonNull
  public final ImageView openThuImg;

  @NonNull
  public final TextView openThuText;

  @NonNull
  public final ImageView openTueImg;

  @NonNull
  public final TextView openTueText;

  @NonNull
  public final ImageView openWedImg;

  @NonNull
  public final TextView openWedText;

  @NonNull
  public final TextView poiFilterTypeMedical;

  /**
   * A nested binding, not a plain view. bind builds it from the view found under search_filter, so
   * that included layout's children are resolved by SearchFilterBinding.
   */
  @NonNull
  public final SearchFilterBinding searchFilter;

  /**
   * The SeekBar and the three TextViews after it are separate fields, and nothing here ties the
   * label text to the bar's progress. A caller that moves the bar must also update the labels.
   */
  @NonNull
  public final SeekBar seekbarDistance;

  @NonNull
  public final TextView seekbarDistanceCurrent;

  @NonNull
  public final TextView seekbarDistanceMax;

  @NonNull
  public final TextView seekbarDistanceMin;

  /**
   * Three spinners, each with a RelativeLayout section field declared further down. The binding
   * looks up all six independently and does not record which view contains which.
   */
  @NonNull
  public final Spinner spCategorySpinner;

  @NonNull
  public final Spinner spLanguageSpinner;

  @NonNull
  public final Spinner spSpecialtySpinner;

  @NonNull
  public final Switch switchPreferred;

  @NonNull
  public final RelativeLayout tiCategorySection;

  @NonNull
  public final RelativeLayout tiLanguageSection;

  @NonNull
  public final RelativeLayout tiSpecialtySection;

  /**
   * Also a nested binding, built from the toolbar include's view after every plain widget has been
   * found.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarPoiAxaMedicalFilter;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentPoiAxaMedicalFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull ImageView iconPreferred, @NonNull ImageView locationIcon,
      @NonNull ImageView openFriImg, @NonNull TextView openFriText, @NonNull ImageView openMonImg,
      @NonNull TextView openMonText, @NonNull ImageView openSatImg, @NonNull TextView openSatText,
      @NonNull ImageView openSunImg, @NonNull TextView openSunText, @NonNull ImageView openThuImg,
      @NonNull TextView openThuText, @NonNull ImageView openTueImg, @NonNull TextView openTueText,
      @NonNull ImageView openWedImg, @NonNull TextView openWedText,
      @NonNull TextView poiFilterTypeMedical, @NonNull SearchFilterBinding searchFilter,
      @NonNull SeekBar seekbarDistance, @NonNull TextView seekbarDistanceCurrent,
      @NonNull TextView seekbarDistanceMax, @NonNull TextView seekbarDistanceMin,
      @NonNull Spinner spCategorySpinner, @NonNull Spinner spLanguageSpinner,
      @NonNull Spinner spSpecialtySpinner, @NonNull Switch switchPreferred,
      @NonNull RelativeLayout tiCategorySection, @NonNull RelativeLayout tiLanguageSection,
      @NonNull RelativeLayout tiSpecialtySection, @NonNull ToolbarFeedBinding toolbarPoiAxaMedicalFilter) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.iconPreferred = iconPreferred;
    this.locationIcon = locationIcon;
    this.openFriImg = openFriImg;
    this.openFriText = openFriText;
    this.openMonImg = openMonImg;
    this.openMonText = openMonText;
    this.openSatImg = openSatImg;
    this.openSatText = openSatText;
    this.openSunImg = openSunImg;
    this.openSunText = openSunText;
    this.openThuImg = openThuImg;
    this.openThuText = openThuText;
    this.openTueImg = openTueImg;
    this.openTueText = openTueText;
    this.openWedImg = openWedImg;
    this.openWedText = openWedText;
    this.poiFilterTypeMedical = poiFilterTypeMedical;
    this.searchFilter = searchFilter;
    this.seekbarDistance = seekbarDistance;
    this.seekbarDistanceCurrent = seekbarDistanceCurrent;
    this.seekbarDistanceMax = seekbarDistanceMax;
    this.seekbarDistanceMin = seekbarDistanceMin;
    this.spCategorySpinner = spCategorySpinner;
    this.spLanguageSpinner = spLanguageSpinner;
    this.spSpecialtySpinner = spSpecialtySpinner;
    this.switchPreferred = switchPreferred;
    this.tiCategorySection = tiCategorySection;
    this.tiLanguageSection = tiLanguageSection;
    this.tiSpecialtySection = tiSpecialtySection;
    this.toolbarPoiAxaMedicalFilter = toolbarPoiAxaMedicalFilter;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. It returns the same object that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentPoiAxaMedicalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiAxaMedicalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params; attaching is done separately
    // below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_poi_axa_medical_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When attaching, a missing child therefore throws while the new tree
    // is already inside parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout that contains every required ID. Lookups use
   * ViewBindings.findChildViewById, which searches the root's children rather than matching the
   * root itself.
   */
  @NonNull
  public static FragmentPoiAxaMedicalFilterBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the ID that failed. For example, if both apply_button and seekbar_distance are
    // absent, the first check breaks out and only apply_button is named.
    missingId: {
      id = AppResources.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.id.icon_preferred;
      ImageView iconPreferred = ViewBindings.findChildViewById(rootView, id);
      if (iconPreferred == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.open_fri_img;
      ImageView openFriImg = ViewBindings.findChildViewById(rootView, id);
      if (openFriImg == null) {
        break missingId;
      }

      id = AppResources.id.open_fri_text;
      TextView openFriText = ViewBindings.findChildViewById(rootView, id);
      if (openFriText == null) {
        break missingId;
      }

      id = AppResources.id.open_mon_img;
      ImageView openMonImg = ViewBindings.findChildViewById(rootView, id);
      if (openMonImg == null) {
        break missingId;
      }

      id = AppResources.id.open_mon_text;
      TextView openMonText = ViewBindings.findChildViewById(rootView, id);
      if (openMonText == null) {
        break missingId;
      }

      id = AppResources.id.open_sat_img;
      ImageView openSatImg = ViewBindings.findChildViewById(rootView, id);
      if (openSatImg == null) {
        break missingId;
      }

      id = AppResources.id.open_sat_text;
      TextView openSatText = ViewBindings.findChildViewById(rootView, id);
      if (openSatText == null) {
        break missingId;
      }

      id = AppResources.id.open_sun_img;
      ImageView openSunImg = ViewBindings.findChildViewById(rootView, id);
      if (openSunImg == null) {
        break missingId;
      }

      id = AppResources.id.open_sun_text;
      TextView openSunText = ViewBindings.findChildViewById(rootView, id);
      if (openSunText == null) {
        break missingId;
      }

      id = AppResources.id.open_thu_img;
      ImageView openThuImg = ViewBindings.findChildViewById(rootView, id);
      if (openThuImg == null) {
        break missingId;
      }

      id = AppResources.id.open_thu_text;
      TextView openThuText = ViewBindings.findChildViewById(rootView, id);
      if (openThuText == null) {
        break missingId;
      }

      id = AppResources.id.open_tue_img;
      ImageView openTueImg = ViewBindings.findChildViewById(rootView, id);
      if (openTueImg == null) {
        break missingId;
      }

      id = AppResources.id.open_tue_text;
      TextView openTueText = ViewBindings.findChildViewById(rootView, id);
      if (openTueText == null) {
        break missingId;
      }

      id = AppResources.id.open_wed_img;
      ImageView openWedImg = ViewBindings.findChildViewById(rootView, id);
      if (openWedImg == null) {
        break missingId;
      }

      id = AppResources.id.open_wed_text;
      TextView openWedText = ViewBindings.findChildViewById(rootView, id);
      if (openWedText == null) {
        break missingId;
      }

      id = AppResources.id.poi_filter_type_medical;
      TextView poiFilterTypeMedical = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterTypeMedical == null) {
        break missingId;
      }

      id = AppResources.id.search_filter;
      // Typed as a plain View because it only anchors the nested binding and is not stored itself.
      View searchFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }
      // Runs only after the null check. Any exception from SearchFilterBinding.bind propagates
      // from here, before seekbar_distance and later IDs are checked.
      SearchFilterBinding binding_searchFilter = SearchFilterBinding.bind(searchFilter);

      id = AppResources.id.seekbar_distance;
      SeekBar seekbarDistance = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistance == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_current;
      TextView seekbarDistanceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceCurrent == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_max;
      TextView seekbarDistanceMax = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceMax == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_min;
      TextView seekbarDistanceMin = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceMin == null) {
        break missingId;
      }

      id = AppResources.id.sp_category_spinner;
      Spinner spCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (spCategorySpinner == null) {
        break missingId;
      }

      id = AppResources.id.sp_language_spinner;
      Spinner spLanguageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spLanguageSpinner == null) {
        break missingId;
      }

      id = AppResources.id.sp_specialty_spinner;
      Spinner spSpecialtySpinner = ViewBindings.findChildViewById(rootView, id);
      if (spSpecialtySpinner == null) {
        break missingId;
      }

      id = AppResources.id.switch_preferred;
      Switch switchPreferred = ViewBindings.findChildViewById(rootView, id);
      if (switchPreferred == null) {
        break missingId;
      }

      id = AppResources.id.ti_category_section;
      RelativeLayout tiCategorySection = ViewBindings.findChildViewById(rootView, id);
      if (tiCategorySection == null) {
        break missingId;
      }

      id = AppResources.id.ti_language_section;
      RelativeLayout tiLanguageSection = ViewBindings.findChildViewById(rootView, id);
      if (tiLanguageSection == null) {
        break missingId;
      }

      id = AppResources.id.ti_specialty_section;
      RelativeLayout tiSpecialtySection = ViewBindings.findChildViewById(rootView, id);
      if (tiSpecialtySection == null) {
        break missingId;
      }

      id = AppResources.id.toolbarPoiAxaMedicalFilter;
      View toolbarPoiAxaMedicalFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoiAxaMedicalFilter == null) {
        break missingId;
      }
      // Last step before construction. The toolbar's own children are checked only after all the
      // widgets above were found.
      ToolbarFeedBinding binding_toolbarPoiAxaMedicalFilter = ToolbarFeedBinding.bind(toolbarPoiAxaMedicalFilter);

      // The cast is the final check. A root that is not a LinearLayout passes every lookup and
      // then throws ClassCastException here.
      return new FragmentPoiAxaMedicalFilterBinding((LinearLayout) rootView, applyButton,
          iconPreferred, locationIcon, openFriImg, openFriText, openMonImg, openMonText,
          openSatImg, openSatText, openSunImg, openSunText, openThuImg, openThuText, openTueImg,
          openTueText, openWedImg, openWedText, poiFilterTypeMedical, binding_searchFilter,
          seekbarDistance, seekbarDistanceCurrent, seekbarDistanceMax, seekbarDistanceMin,
          spCategorySpinner, spLanguageSpinner, spSpecialtySpinner, switchPreferred,
          tiCategorySection, tiLanguageSection, tiSpecialtySection, binding_toolbarPoiAxaMedicalFilter);
    }
    // getResourceName turns the integer ID into a package:type/entry string for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because IDs after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
