/*
 * Gives callers typed references to the views of the fragment_pointofinterest layout. Both inflate
 * methods end in bind, which resolves each required child by id, fails on the first one missing
 * and builds the instance only when all are present. The included toolbar is stored as its own
 * nested binding, and getRoot returns the LinearLayout that bind started from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

/**
 * Instances can only come from bind, since the constructor is private, so each field refers to a
 * view under the same root.
 */
public final class FragmentPointofinterestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView certificateIcon;

  @NonNull
  public final TextView certificationTitle;

  @NonNull
  public final ImageView covidIcon;

  @NonNull
  public final Button directionsButton;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Button emailButton;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are not set by this
   * class and must be supplied by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView hostRegionsRecyclerView;

  @NonNull
  public final RelativeLayout hostRegionsSection;

  @NonNull
  public final TextView hosts;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final Button phoneButton;

  @NonNull
  public final TextView poiAddress;

  /**
   * The field name follows the poi_disclamer id spelling; renaming it here without renaming the id
   * in the layout would break the lookup in bind.
   */
  @NonNull
  public final TextView poiDisclamer;

  @NonNull
  public final LinearLayout poiDisclamerSection;

  @NonNull
  public final ImageView poiIconType;

  @NonNull
  public final TextView poiType;

  @NonNull
  public final LinearLayout preferredSection;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView terms;

  /**
   * Holds the nested binding for the included toolbar rather than the toolbar view.
   */
  @NonNull
  public final ToolbarPointofinterestBinding toolbarPointofinterest;

  @NonNull
  public final Button websiteButton;

  /**
   * Stores what bind found. All view arguments except the toolbar binding were null-checked before
   * this call.
   */
  private FragmentPointofinterestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView certificateIcon, @NonNull TextView certificationTitle,
      @NonNull ImageView covidIcon, @NonNull Button directionsButton, @NonNull TextView distance,
      @NonNull Button emailButton, @NonNull RecyclerView hostRegionsRecyclerView,
      @NonNull RelativeLayout hostRegionsSection, @NonNull TextView hosts,
      @NonNull ImageView locationIcon, @NonNull CustomMapView locationMap,
      @NonNull Button phoneButton, @NonNull TextView poiAddress, @NonNull TextView poiDisclamer,
      @NonNull LinearLayout poiDisclamerSection, @NonNull ImageView poiIconType,
      @NonNull TextView poiType, @NonNull LinearLayout preferredSection, @NonNull TextView source,
      @NonNull TextView terms, @NonNull ToolbarPointofinterestBinding toolbarPointofinterest,
      @NonNull Button websiteButton) {
    this.rootView = rootView;
    this.certificateIcon = certificateIcon;
    this.certificationTitle = certificationTitle;
    this.covidIcon = covidIcon;
    this.directionsButton = directionsButton;
    this.distance = distance;
    this.emailButton = emailButton;
    this.hostRegionsRecyclerView = hostRegionsRecyclerView;
    this.hostRegionsSection = hostRegionsSection;
    this.hosts = hosts;
    this.locationIcon = locationIcon;
    this.locationMap = locationMap;
    this.phoneButton = phoneButton;
    this.poiAddress = poiAddress;
    this.poiDisclamer = poiDisclamer;
    this.poiDisclamerSection = poiDisclamerSection;
    this.poiIconType = poiIconType;
    this.poiType = poiType;
    this.preferredSection = preferredSection;
    this.source = source;
    this.terms = terms;
    this.toolbarPointofinterest = toolbarPointofinterest;
    this.websiteButton = websiteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointofinterestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout parameters are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointofinterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout parameters; attachment is left to
    // the flag below.
    View root = inflater.inflate(AppResources.layout.fragment_pointofinterest, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointofinterestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Successful lookups leave the block through its return; any break falls through to the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = AppResources.id.certificate_icon;
      ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificateIcon == null) {
        break missingId;
      }

      id = AppResources.id.certification_title;
      TextView certificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (certificationTitle == null) {
        break missingId;
      }

      // The order decides which id is reported. If certificate_icon and certification_title are
      // found but covid_icon is not, id holds the covid_icon id when the block is left.
      id = AppResources.id.covid_icon;
      ImageView covidIcon = ViewBindings.findChildViewById(rootView, id);
      if (covidIcon == null) {
        break missingId;
      }

      id = AppResources.id.directions_button;
      Button directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = AppResources.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = AppResources.id.email_button;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = AppResources.id.host_regions_recycler_view;
      // A view with this id that is not a RecyclerView throws a ClassCastException on assignment
      // instead of reaching the null check.
      RecyclerView hostRegionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hostRegionsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.host_regions_section;
      RelativeLayout hostRegionsSection = ViewBindings.findChildViewById(rootView, id);
      if (hostRegionsSection == null) {
        break missingId;
      }

      id = AppResources.id.hosts;
      TextView hosts = ViewBindings.findChildViewById(rootView, id);
      if (hosts == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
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

      id = AppResources.id.poi_disclamer;
      TextView poiDisclamer = ViewBindings.findChildViewById(rootView, id);
      if (poiDisclamer == null) {
        break missingId;
      }

      id = AppResources.id.poi_disclamer_section;
      LinearLayout poiDisclamerSection = ViewBindings.findChildViewById(rootView, id);
      if (poiDisclamerSection == null) {
        break missingId;
      }

      id = AppResources.id.poi_icon_type;
      ImageView poiIconType = ViewBindings.findChildViewById(rootView, id);
      if (poiIconType == null) {
        break missingId;
      }

      id = AppResources.id.poi_type;
      TextView poiType = ViewBindings.findChildViewById(rootView, id);
      if (poiType == null) {
        break missingId;
      }

      id = AppResources.id.preferred_section;
      LinearLayout preferredSection = ViewBindings.findChildViewById(rootView, id);
      if (preferredSection == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = AppResources.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_pointofinterest;
      // Checked as a plain View since only the nested binding built from it is kept.
      View toolbarPointofinterest = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPointofinterest == null) {
        break missingId;
      }
      // Built before website_button is looked up, so it is discarded if that later lookup fails.
      ToolbarPointofinterestBinding binding_toolbarPointofinterest = ToolbarPointofinterestBinding.bind(toolbarPointofinterest);

      id = AppResources.id.website_button;
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a LinearLayout.
      return new FragmentPointofinterestBinding((LinearLayout) rootView, certificateIcon,
          certificationTitle, covidIcon, directionsButton, distance, emailButton,
          hostRegionsRecyclerView, hostRegionsSection, hosts, locationIcon, locationMap,
          phoneButton, poiAddress, poiDisclamer, poiDisclamerSection, poiIconType, poiType,
          preferredSection, source, terms, binding_toolbarPointofinterest, websiteButton);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a fully populated binding or this exception, never a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
