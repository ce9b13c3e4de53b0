/*
 * Binds the alert detail layout to one holder of typed fields. The layout includes texts, buttons,
 * rating controls, a map, two lists and two included sub-layouts. inflate creates the view tree
 * from the layout resource and passes it to bind, which resolves every required child by id in a
 * fixed order and stops at the first absent one with a NullPointerException that names it. The two
 * included layouts are looked up as plain views and wrapped with SafetyCheckReplyBinding.bind and
 * ToolbarAlertBinding.bind, so their inner views are reached through nested bindings. The private
 * constructor runs only after all lookups pass, so every field of a returned instance is set.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.CustomMapView;

public final class FragmentAlertBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind and returned by getRoot; it is not one of the children looked
   * up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adviceBody;

  @NonNull
  public final TextView alertBody;

  @NonNull
  public final RelativeLayout alertExplanation;

  @NonNull
  public final TextView alertHeadline;

  @NonNull
  public final LinearLayout alertMultipleRegions;

  @NonNull
  public final TextView alertRegions;

  @NonNull
  public final TextView alertStatus;

  @NonNull
  public final TextView alertThreatlevel;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Button iAmOkButton;

  @NonNull
  public final RelativeLayout languageSwap;

  @NonNull
  public final ImageView languageSwapIcon;

  @NonNull
  public final TextView languageSwapText;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Typed as the app's CustomMapView, so the view carrying location_map must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final CustomMapView locationMap;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final Button ratingButton;

  @NonNull
  public final LinearLayout relatedAlerts;

  @NonNull
  public final RecyclerView relatedAlertsRecyclerView;

  /**
   * Nested binding over the included reply layout; its inner views are fields of that binding, not
   * of this one.
   */
  @NonNull
  public final SafetyCheckReplyBinding safetyCheckReply;

  /**
   * A separate LinearLayout from safetyCheckReply, looked up by its own id; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout safetyCheckReplySection;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView terms;

  @NonNull
  public final RecyclerView threatTypeRecyclerView;

  /**
   * Nested binding over the included toolbar layout, built last in bind.
   */
  @NonNull
  public final ToolbarAlertBinding toolbarAlert;

  /**
   * Takes the two included layouts already wrapped as bindings. Private, so only bind can call it,
   * once all twenty-five lookups have passed.
   */
  private FragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView adviceBody,
      @NonNull TextView alertBody, @NonNull RelativeLayout alertExplanation,
      @NonNull TextView alertHeadline, @NonNull LinearLayout alertMultipleRegions,
      @NonNull TextView alertRegions, @NonNull TextView alertStatus,
      @NonNull TextView alertThreatlevel, @NonNull TextView distance, @NonNull Button iAmOkButton,
      @NonNull RelativeLayout languageSwap, @NonNull ImageView languageSwapIcon,
      @NonNull TextView languageSwapText, @NonNull ImageView locationIcon,
      @NonNull CustomMapView locationMap, @NonNull RatingBar rating, @NonNull Button ratingButton,
      @NonNull LinearLayout relatedAlerts, @NonNull RecyclerView relatedAlertsRecyclerView,
      @NonNull SafetyCheckReplyBinding safetyCheckReply,
      @NonNull LinearLayout safetyCheckReplySection, @NonNull Button shareButton,
      @NonNull TextView terms, @NonNull RecyclerView threatTypeRecyclerView,
      @NonNull ToolbarAlertBinding toolbarAlert) {
    this.rootView = rootView;
    this.adviceBody = adviceBody;
    this.alertBody = alertBody;
    this.alertExplanation = alertExplanation;
    this.alertHeadline = alertHeadline;
    this.alertMultipleRegions = alertMultipleRegions;
    this.alertRegions = alertRegions;
    this.alertStatus = alertStatus;
    this.alertThreatlevel = alertThreatlevel;
    this.distance = distance;
    this.iAmOkButton = iAmOkButton;
    this.languageSwap = languageSwap;
    this.languageSwapIcon = languageSwapIcon;
    this.languageSwapText = languageSwapText;
    this.locationIcon = locationIcon;
    this.locationMap = locationMap;
    this.rating = rating;
    this.ratingButton = ratingButton;
    this.relatedAlerts = relatedAlerts;
    this.relatedAlertsRecyclerView = relatedAlertsRecyclerView;
    this.safetyCheckReply = safetyCheckReply;
    this.safetyCheckReplySection = safetyCheckReplySection;
    this.shareButton = shareButton;
    this.terms = terms;
    this.threatTypeRecyclerView = threatTypeRecyclerView;
    this.toolbarAlert = toolbarAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // On a break, id holds the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and that order decides which absent view is
      // reported when several are missing. Example: if both rating and share_button are absent,
      // rating is reported, because its check comes first.
      id = AppResources.id.advice_body;
      // null means no child below rootView has this id. A child with the id but of another type
      // fails the implicit cast with ClassCastException, not with the missing-view message.
      TextView adviceBody = ViewBindings.findChildViewById(rootView, id);
      if (adviceBody == null) {
        break missingId;
      }

      id = AppResources.id.alert_body;
      TextView alertBody = ViewBindings.findChildViewById(rootView, id);
      if (alertBody == null) {
        break missingId;
      }

      id = AppResources.id.alert_explanation;
      RelativeLayout alertExplanation = ViewBindings.findChildViewById(rootView, id);
      if (alertExplanation == null) {
        break missingId;
      }

      id = AppResources.id.alert_headline;
      TextView alertHeadline = ViewBindings.findChildViewById(rootView, id);
      if (alertHeadline == null) {
        break missingId;
      }

      id = AppResources.id.alert_multiple_regions;
      LinearLayout alertMultipleRegions = ViewBindings.findChildViewById(rootView, id);
      if (alertMultipleRegions == null) {
        break missingId;
      }

      id = AppResources.id.alert_regions;
      TextView alertRegions = ViewBindings.findChildViewById(rootView, id);
      if (alertRegions == null) {
        break missingId;
      }

      id = AppResources.id.alertStatus;
      TextView alertStatus = ViewBindings.findChildViewById(rootView, id);
      if (alertStatus == null) {
        break missingId;
      }

      id = AppResources.id.alert_threatlevel;
      TextView alertThreatlevel = ViewBindings.findChildViewById(rootView, id);
      if (alertThreatlevel == null) {
        break missingId;
      }

      id = AppResources.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = AppResources.id.i_am_ok_button;
      Button iAmOkButton = ViewBindings.findChildViewById(rootView, id);
      if (iAmOkButton == null) {
        break missingId;
      }

      id = AppResources.id.language_swap;
      RelativeLayout languageSwap = ViewBindings.findChildViewById(rootView, id);
      if (languageSwap == null) {
        break missingId;
      }

      id = AppResources.id.language_swap_icon;
      ImageView languageSwapIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageSwapIcon == null) {
        break missingId;
      }

      id = AppResources.id.language_swap_text;
      TextView languageSwapText = ViewBindings.findChildViewById(rootView, id);
      if (languageSwapText == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.location_map;
      // The implicit cast here is where a location_map view that is not a CustomMapView fails.
      CustomMapView locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = AppResources.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = AppResources.id.rating_button;
      Button ratingButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingButton == null) {
        break missingId;
      }

      id = AppResources.id.related_alerts;
      LinearLayout relatedAlerts = ViewBindings.findChildViewById(rootView, id);
      if (relatedAlerts == null) {
        break missingId;
      }

      id = AppResources.id.related_alerts_recycler_view;
      RecyclerView relatedAlertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedAlertsRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.safety_check_reply;
      // Fetched as a plain View; only its presence is checked before it is handed to the nested
      // bind.
      View safetyCheckReply = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckReply == null) {
        break missingId;
      }
      // The nested bind runs between lookups, so a failure inside the reply layout surfaces before
      // safety_check_reply_section, share_button, terms, the threat type list and the toolbar are
      // checked.
      SafetyCheckReplyBinding binding_safetyCheckReply = SafetyCheckReplyBinding.bind(safetyCheckReply);

      id = AppResources.id.safety_check_reply_section;
      LinearLayout safetyCheckReplySection = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckReplySection == null) {
        break missingId;
      }

      id = AppResources.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = AppResources.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = AppResources.id.threat_type_recycler_view;
      RecyclerView threatTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (threatTypeRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_alert;
      // The last lookup; the toolbar's inner views are resolved by ToolbarAlertBinding.bind just
      // below.
      View toolbarAlert = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlert == null) {
        break missingId;
      }
      ToolbarAlertBinding binding_toolbarAlert = ToolbarAlertBinding.bind(toolbarAlert);

      // The root cast to LinearLayout comes only after every lookup, so a root of the wrong type
      // fails with ClassCastException rather than the missing-view message.
      return new FragmentAlertBinding((LinearLayout) rootView, adviceBody, alertBody,
          alertExplanation, alertHeadline, alertMultipleRegions, alertRegions, alertStatus,
          alertThreatlevel, distance, iAmOkButton, languageSwap, languageSwapIcon, languageSwapText,
          locationIcon, locationMap, rating, ratingButton, relatedAlerts, relatedAlertsRecyclerView,
          binding_safetyCheckReply, safetyCheckReplySection, shareButton, terms,
          threatTypeRecyclerView, binding_toolbarAlert);
    }
    // Example: if only location_map is absent, the fourteen lookups before it succeed. The break
    // leaves id at AppResources.id.location_map, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
