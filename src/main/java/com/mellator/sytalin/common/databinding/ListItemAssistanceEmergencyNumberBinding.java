/*
 * Binds one emergency-number row, a button, two text views, a type icon and the relative layout
 * around them, into typed final fields. Both inflate overloads inflate the row and pass its root
 * to bind, which looks up all five views in field order and either builds the binding through the
 * private constructor or throws naming the first missing id. Once built, the fields and getRoot
 * keep returning the same views.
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

public final class ListItemAssistanceEmergencyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button assistanceButton;

  @NonNull
  public final TextView countryCardAssistanceNbrText;

  /**
   * Found directly from the row's root like the other views, even though the texts and icon may
   * sit inside it, because the lookup searches every descendant.
   */
  @NonNull
  public final RelativeLayout countryCardAssistanceSection;

  @NonNull
  public final ImageView countryCardAssistanceTypeIcon;

  @NonNull
  public final TextView countryCardAssistanceTypeText;

  private ListItemAssistanceEmergencyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button assistanceButton, @NonNull TextView countryCardAssistanceNbrText,
      @NonNull RelativeLayout countryCardAssistanceSection,
      @NonNull ImageView countryCardAssistanceTypeIcon,
      @NonNull TextView countryCardAssistanceTypeText) {
    this.rootView = rootView;
    this.assistanceButton = assistanceButton;
    this.countryCardAssistanceNbrText = countryCardAssistanceNbrText;
    this.countryCardAssistanceSection = countryCardAssistanceSection;
    this.countryCardAssistanceTypeIcon = countryCardAssistanceTypeIcon;
    this.countryCardAssistanceTypeText = countryCardAssistanceTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssistanceEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root layout attributes are not applied; pass a container through
    // the three-argument form when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssistanceEmergencyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only lets it build fitting layout params
    // before the optional attach below.
    View root = inflater.inflate(AppResources.layout.list_item_assistance_emergency_number, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not searched, only its descendants. Since the button is checked first, a
   * row with no button fails on assistance_button even if the later views are also absent.
   */
  @NonNull
  public static ListItemAssistanceEmergencyNumberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Leaving this block by break means a lookup returned null, and id still names that view.
    missingId: {
      id = AppResources.id.assistance_button;
      Button assistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (assistanceButton == null) {
        break missingId;
      }

      id = AppResources.id.country_card_assistance_nbr_text;
      TextView countryCardAssistanceNbrText = ViewBindings.findChildViewById(rootView, id);
      if (countryCardAssistanceNbrText == null) {
        break missingId;
      }

      id = AppResources.id.country_card_assistance_section;
      RelativeLayout countryCardAssistanceSection = ViewBindings.findChildViewById(rootView, id);
      if (countryCardAssistanceSection == null) {
        break missingId;
      }

      id = AppResources.id.country_card_assistance_type_icon;
      ImageView countryCardAssistanceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryCardAssistanceTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.country_card_assistance_type_text;
      TextView countryCardAssistanceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCardAssistanceTypeText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ListItemAssistanceEmergencyNumberBinding((LinearLayout) rootView, assistanceButton,
          countryCardAssistanceNbrText, countryCardAssistanceSection, countryCardAssistanceTypeIcon,
          countryCardAssistanceTypeText);
    }
    // Resolves the failed id into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
