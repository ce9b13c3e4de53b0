/*
 * Gives typed access to the views of the settings child layout. These are four RelativeLayout rows
 * named my_currency, my_distance_unit, my_language and my_roi, each named alongside a title
 * TextView. There are also two images, a Switch, and a progress bar with its text. inflate builds
 * the tree from AppResources.layout.fragment_more_child_settings_child and hands the root to bind.
 * bind looks up all thirteen children in a fixed order and builds the object through the private
 * constructor. No nested bindings are involved, so every field is a plain view, and a missing
 * child ends binding with a NullPointerException naming the first absent one.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildSettingsChildBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView circleCrop;

  @NonNull
  public final RelativeLayout myCurrency;

  @NonNull
  public final ImageView myCurrencySymbol;

  @NonNull
  public final TextView myCurrencyTitle;

  @NonNull
  public final RelativeLayout myDistanceUnit;

  @NonNull
  public final TextView myDistanceUnitTitle;

  @NonNull
  public final RelativeLayout myLanguage;

  @NonNull
  public final TextView myLanguageTitle;

  @NonNull
  public final RelativeLayout myRoi;

  @NonNull
  public final TextView myRoiTitle;

  /**
   * Typed as the platform Switch widget. The generic lookup in bind assigns whatever view has the
   * my_translation_method id, so a view of another class there would fail with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Switch myTranslationMethod;

  @NonNull
  public final ProgressBar progressBarTranslation;

  @NonNull
  public final TextView progressBarTranslationText;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * parameter.
   */
  private FragmentMoreChildSettingsChildBinding(@NonNull LinearLayout root,
      @NonNull ImageView circleCrop, @NonNull RelativeLayout myCurrency,
      @NonNull ImageView myCurrencySymbol, @NonNull TextView myCurrencyTitle,
      @NonNull RelativeLayout myDistanceUnit, @NonNull TextView myDistanceUnitTitle,
      @NonNull RelativeLayout myLanguage, @NonNull TextView myLanguageTitle,
      @NonNull RelativeLayout myRoi, @NonNull TextView myRoiTitle,
      @NonNull Switch myTranslationMethod, @NonNull ProgressBar progressBarTranslation,
      @NonNull TextView progressBarTranslationText) {
    this.root = root;
    this.circleCrop = circleCrop;
    this.myCurrency = myCurrency;
    this.myCurrencySymbol = myCurrencySymbol;
    this.myCurrencyTitle = myCurrencyTitle;
    this.myDistanceUnit = myDistanceUnit;
    this.myDistanceUnitTitle = myDistanceUnitTitle;
    this.myLanguage = myLanguage;
    this.myLanguageTitle = myLanguageTitle;
    this.myRoi = myRoi;
    this.myRoiTitle = myRoiTitle;
    this.myTranslationMethod = myTranslationMethod;
    this.progressBarTranslation = progressBarTranslation;
    this.progressBarTranslationText = progressBarTranslationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMoreChildSettingsChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildSettingsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the return value is the layout root and not the parent. The
    // parent is used only for layout parameters.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_settings_child, parent, false);
    // Attaching is done by hand, which means parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildSettingsChildBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores its id before searching, so a break leaves id on the failing view. For
    // example, if the first nine lookups succeed and my_roi_title is absent, id ends as
    // AppResources.id.my_roi_title, and nothing after it is searched.
    missingId: {
      id = AppResources.id.circle_crop;
      ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
      if (circleCrop == null) {
        break missingId;
      }

      id = AppResources.id.my_currency;
      RelativeLayout myCurrency = ViewBindings.findChildViewById(rootView, id);
      if (myCurrency == null) {
        break missingId;
      }

      id = AppResources.id.my_currency_symbol;
      ImageView myCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (myCurrencySymbol == null) {
        break missingId;
      }

      id = AppResources.id.my_currency_title;
      TextView myCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (myCurrencyTitle == null) {
        break missingId;
      }

      id = AppResources.id.my_distance_unit;
      RelativeLayout myDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (myDistanceUnit == null) {
        break missingId;
      }

      id = AppResources.id.my_distance_unit_title;
      TextView myDistanceUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (myDistanceUnitTitle == null) {
        break missingId;
      }

      id = AppResources.id.my_language;
      RelativeLayout myLanguage = ViewBindings.findChildViewById(rootView, id);
      if (myLanguage == null) {
        break missingId;
      }

      id = AppResources.id.my_language_title;
      TextView myLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (myLanguageTitle == null) {
        break missingId;
      }

      id = AppResources.id.my_roi;
      RelativeLayout myRoi = ViewBindings.findChildViewById(rootView, id);
      if (myRoi == null) {
        break missingId;
      }

      id = AppResources.id.my_roi_title;
      TextView myRoiTitle = ViewBindings.findChildViewById(rootView, id);
      if (myRoiTitle == null) {
        break missingId;
      }

      id = AppResources.id.my_translation_method;
      Switch myTranslationMethod = ViewBindings.findChildViewById(rootView, id);
      if (myTranslationMethod == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_translation;
      ProgressBar progressBarTranslation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTranslation == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_translation_text;
      TextView progressBarTranslationText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTranslationText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast then requires the root view to
      // be a LinearLayout.
      return new FragmentMoreChildSettingsChildBinding((LinearLayout) rootView, circleCrop,
          myCurrency, myCurrencySymbol, myCurrencyTitle, myDistanceUnit, myDistanceUnitTitle,
          myLanguage, myLanguageTitle, myRoi, myRoiTitle, myTranslationMethod,
          progressBarTranslation, progressBarTranslationText);
    }
    // Only reached by a break. The message is "Missing required view with ID: " followed by the
    // package:id/name form, such as package:id/my_currency_title when that title is the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
