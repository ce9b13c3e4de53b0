/*
 * Gives callers direct, typed references to the views of the fragment_pointofinterest_axa layout,
 * so they need no repeated lookups by id. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * finds every required child by id in a fixed order and wraps the included toolbar in its own
 * binding. Only then does it build the instance; if any view is absent it throws instead of
 * returning a partial binding. The fields are final once the instance is built, and getRoot hands
 * back the same LinearLayout the lookups started from.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

/**
 * Instances can only come from bind, because the constructor is private, so every field points at
 * a view found under the same root.
 */
public final class FragmentPointofinterestAxaBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that class before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button directionsButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final CustomMapView locationMap;

  /**
   * Holds one RelativeLayout section and one TextView for each weekday from Monday to Sunday,
   * seven pairs in all; each is bound from its own open_day_section and open_day_text id.
   */
  @NonNull
  public final RelativeLayout openFriSection;

  @NonNull
  public final TextView openFriText;

  @NonNull
  public final RelativeLayout openMonSection;

  @NonNull
  public final TextView openMonText;

  @NonNull
  public final RelativeLayout openSatSection;

  @NonNull
  public final TextView openSatText;

  @NonNull
  public final RelativeLayout openSunSection;

  @NonNull
  public final TextView openSunText;

  @NonNull
  public final RelativeLayout openThuSection;

  @NonNull
  public final TextView openThuText;

  @NonNull
  public final RelativeLayout openTueSection;

  @NonNull
  public final TextView openTueText;

  @NonNull
  public final RelativeLayout openWedSection;

  @NonNull
  public final TextView openWedText;

  @NonNull
  public final LinearLayout openingDaySection;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final TextView poiAddress;

  @NonNull
  public final TextView poiHomeConsultation;

  @NonNull
  public final ImageView poiIconType;

  @NonNull
  public final TextView poiLanguages;

  @NonNull
  public final TextView poiOpeningdaysNoContent;

  @NonNull
  public final TextView poiSpecialities;

  @NonNull
  public final TextView poiSpecialitiesTitle;

  @NonNull
  public final TextView poiType;

  @NonNull
  public final TextView source;

  /**
   * Five separate ImageView fields rather than an array, star1 through star5, each bound from its
   * own id, so code that treats them as a group must list all five.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView terms;

  /**
   * Stores the nested binding object for the included toolbar, not the toolbar view itself; views
   * inside the toolbar are reached through this object.
   */
  @NonNull
  public final ToolbarPointofinterestBinding toolbarPointofinterest;

  @NonNull
  public final Button websiteButton;

  /**
   * Only stores references. Every view argument except the toolbar binding has already been
   * null-checked in bind, which is why the non-null annotations hold here.
   */
  private FragmentPointofinterestAxaBinding(@NonNull LinearLayout rootView,
      @NonNull Button directionsButton, @NonNull TextView distance,
      @NonNull ImageView locationIcon, @NonNull CustomMapView locationMap,
      @NonNull RelativeLayout openFriSection, @NonNull TextView openFriText,
      @NonNull RelativeLayout openMonSection, @NonNull TextView openMonText,
      @NonNull RelativeLayout openSatSection, @NonNull TextView openSatText,
      @NonNull RelativeLayout openSunSection, @NonNull TextView openSunText,
      @NonNull RelativeLayout openThuSection, @NonNull TextView openThuText,
      @NonNull RelativeLayout openTueSection, @NonNull TextView openTueText,
      @NonNull RelativeLayout openWedSection, @NonNull TextView openWedText,
      @NonNull LinearLayout openingDaySection, @NonNull Button phoneButton,
      @NonNull TextView poiAddress, @NonNull TextView poiHomeConsultation,
      @NonNull ImageView poiIconType, @NonNull TextView poiLanguages,
      @NonNull TextView poiOpeningdaysNoContent, @NonNull TextView poiSpecialities,
      @NonNull TextView poiSpecialitiesTitle, @NonNull TextView poiType, @NonNull TextView source,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull ImageView star4, @NonNull ImageView star5, @NonNull TextView terms,
      @NonNull ToolbarPointofinterestBinding toolbarPointofinterest,
      @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.directionsButton = directionsButton;
    this.distance = distance;
    this.locationIcon = locationIcon;
    this.locationMap = locationMap;
    this.openFriSection = openFriSection;
    this.openFriText = openFriText;
    this.openMonSection = openMonSection;
    this.openMonText = openMonText;
    this.openSatSection = openSatSection;
    this.openSatText = openSatText;
    this.openSunSection = openSunSection;
    this.openSunText = openSunText;
    this.openThuSection = openThuSection;
    this.openThuText = openThuText;
    this.openTueSection = openTueSection;
    this.openTueText = openTueText;
    this.openWedSection = openWedSection;
    this.openWedText = openWedText;
    this.openingDaySection = openingDaySection;
    this.phoneButton = phoneButton;
    this.poiAddress = poiAddress;
    this.poiHomeConsultation = poiHomeConsultation;
    this.poiIconType = poiIconType;
    this.poiLanguages = poiLanguages;
    this.poiOpeningdaysNoContent = poiOpeningdaysNoContent;
    this.poiSpecialities = poiSpecialities;
    this.poiSpecialitiesTitle = poiSpecialitiesTitle;
    this.poiType = poiType;
    this.source = source;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.terms = terms;
    this.toolbarPointofinterest = toolbarPointofinterest;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact object that was passed to bind, already cast, so a caller can add it to a
    // container without looking it up again.
    return rootView;
  }

  @NonNull
  public static FragmentPointofinterestAxaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout parameters derived from a
    // container and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointofinterestAxaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent while leaving the view detached, so the flag below alone decides whether it gets
    // attached.
    View root = inflater.inflate(AppResources.layout.fragment_pointofinterest_axa, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // line throws a NullPointerException before bind is ever reached.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPointofinterestAxaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // The labeled block exits through its return when every lookup succeeds. Each break jumps past
    // the block to the throw, and id still holds the last id that was tried.
    missingId: {
      id = AppResources.id.directions_button;
      Button directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first gap. For example, if
      // directions_button is found but distance is not, the break leaves id set to the distance
      // id, and that is the name reported.
      id = AppResources.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      // The found view is assigned to the declared type. A view with this id that is not a
      // CustomMapView fails with a ClassCastException instead of taking the null branch.
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = AppResources.id.open_fri_section;
      RelativeLayout openFriSection = ViewBindings.findChildViewById(rootView, id);
      if (openFriSection == null) {
        break missingId;
      }

      id = AppResources.id.open_fri_text;
      TextView openFriText = ViewBindings.findChildViewById(rootView, id);
      if (openFriText == null) {
        break missingId;
      }

      id = AppResources.id.open_mon_section;
      RelativeLayout openMonSection = ViewBindings.findChildViewById(rootView, id);
      if (openMonSection == null) {
        break missingId;
      }

      id = AppResources.id.open_mon_text;
      TextView openMonText = ViewBindings.findChildViewById(rootView, id);
      if (openMonText == null) {
        break missingId;
      }

      id = AppResources.id.open_sat_section;
      RelativeLayout openSatSection = ViewBindings.findChildViewById(rootView, id);
      if (openSatSection == null) {
        break missingId;
      }

      id = AppResources.id.open_sat_text;
      TextView openSatText = ViewBindings.findChildViewById(rootView, id);
      if (openSatText == null) {
        break missingId;
      }

      id = AppResources.id.open_sun_section;
      RelativeLayout openSunSection = ViewBindings.findChildViewById(rootView, id);
      if (openSunSection == null) {
        break missingId;
      }

      id = AppResources.id.open_sun_text;
      TextView openSunText = ViewBindings.findChildViewById(rootView, id);
      if (openSunText == null) {
        break missingId;
      }

      id = AppResources.id.open_thu_section;
      RelativeLayout openThuSection = ViewBindings.findChildViewById(rootView, id);
      if (openThuSection == null) {
        break missingId;
      }

      id = AppResources.id.open_thu_text;
      TextView openThuText = ViewBindings.findChildViewById(rootView, id);
      if (openThuText == null) {
        break missingId;
      }

      id = AppResources.id.open_tue_section;
      RelativeLayout openTueSection = ViewBindings.findChildViewById(rootView, id);
      if (openTueSection == null) {
        break missingId;
      }

      id = AppResources.id.open_tue_text;
      TextView openTueText = ViewBindings.findChildViewById(rootView, id);
      if (openTueText == null) {
        break missingId;
      }

      id = AppResources.id.open_wed_section;
      RelativeLayout openWedSection = ViewBindings.findChildViewById(rootView, id);
      if (openWedSection == null) {
        break missingId;
      }

      id = AppResources.id.open_wed_text;
      TextView openWedText = ViewBindings.findChildViewById(rootView, id);
      if (openWedText == null) {
        break missingId;
      }

      id = AppResources.id.opening_day_section;
      // Holds the container for the weekday sections; it is required like the rest, so a layout
      // that drops it fails here even if all seven day sections exist.
      LinearLayout openingDaySection = ViewBindings.findChildViewById(rootView, id);
      if (openingDaySection == null) {
        break missingId;
      }

      id = AppResources.id.phone_button;
      Button phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }

      id = AppResources.id.poi_address;
      TextView poiAddress = ViewBindings.findChildViewById(rootView, id);
      if (poiAddress == null) {
        break missingId;
      }

      id = AppResources.id.poi_home_consultation;
      TextView poiHomeConsultation = ViewBindings.findChildViewById(rootView, id);
      if (poiHomeConsultation == null) {
        break missingId;
      }

      id = AppResources.id.poi_icon_type;
      ImageView poiIconType = ViewBindings.findChildViewById(rootView, id);
      if (poiIconType == null) {
        break missingId;
      }

      id = AppResources.id.poi_languages;
      TextView poiLanguages = ViewBindings.findChildViewById(rootView, id);
      if (poiLanguages == null) {
        break missingId;
      }

      id = AppResources.id.poi_openingdays_no_content;
      TextView poiOpeningdaysNoContent = ViewBindings.findChildViewById(rootView, id);
      if (poiOpeningdaysNoContent == null) {
        break missingId;
      }

      id = AppResources.id.poi_specialities;
      TextView poiSpecialities = ViewBindings.findChildViewById(rootView, id);
      if (poiSpecialities == null) {
        break missingId;
      }

      id = AppResources.id.poi_specialities_title;
      TextView poiSpecialitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiSpecialitiesTitle == null) {
        break missingId;
      }

      id = AppResources.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = AppResources.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = AppResources.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = AppResources.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = AppResources.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = AppResources.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = AppResources.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_pointofinterest;
      // Looked up as a plain View because only its nested binding is stored. The null check covers
      // the include itself, while the views inside it are resolved by
      // ToolbarPointofinterestBinding.bind.
      View toolbarPointofinterest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPointofinterest == null) {
        break missingId;
      }
      // Runs before website_button is checked, so the toolbar binding is built even when the next
      // lookup then fails and the whole bind throws.
      ToolbarPointofinterestBinding binding_toolbarPointofinterest = ToolbarPointofinterestBinding.bind(toolbarPointofinterest);

      id = AppResources.id.website_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentPointofinterestAxaBinding((LinearLayout) rootView, directionsButton,
          distance, locationIcon, locationMap, openFriSection, openFriText, openMonSection,
          openMonText, openSatSection, openSatText, openSunSection, openSunText, openThuSection,
          openThuText, openTueSection, openTueText, openWedSection, openWedText, openingDaySection,
          phoneButton, poiAddress, poiHomeConsultation, poiIconType, poiLanguages,
          poiOpeningdaysNoContent, poiSpecialities, poiSpecialitiesTitle, poiType, source, star1,
          star2, star3, star4, star5, terms, binding_toolbarPointofinterest, websiteButton);
    }
    // getResourceName returns the id in package:type/entry form, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with every field set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
