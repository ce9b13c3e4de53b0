/*
 * Gathers typed references to the views of the create-account registration form under a
 * LinearLayout root. These are four AutoCompleteTextView inputs, four TextInputLayout views, two
 * spinners, two progress bars, a submit button and heading views. The inflate methods inflate the
 * layout and pass its root to bind, and bind can also be used alone on an existing view. bind
 * checks all twenty children in a fixed order, throws on the first one absent, and only then calls
 * the private constructor, so no field of a built instance is null. rootView is private and
 * exposed only through getRoot.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterformcreateaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etCountry;

  @NonNull
  public final AutoCompleteTextView etFirstname;

  @NonNull
  public final AutoCompleteTextView etGroup;

  @NonNull
  public final AutoCompleteTextView etLastname;

  /**
   * heroText and heroTextOption are two TextViews with separate ids, and both are required.
   */
  @NonNull
  public final TextView heroText;

  @NonNull
  public final TextView heroTextOption;

  @NonNull
  public final ImageView logo;

  /**
   * Two separate progress bars with distinct ids, progressBar_load and progressBar_submit; both
   * must exist in the layout.
   */
  @NonNull
  public final ProgressBar progressBarLoad;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final LinearLayout registerForm;

  /**
   * A second LinearLayout field alongside registerForm, looked up by the id register_form_fields.
   */
  @NonNull
  public final LinearLayout registerFormFields;

  /**
   * The spinners are held next to the country and group text fields; this binding only stores them
   * and wires nothing between them.
   */
  @NonNull
  public final Spinner spCountrySpinner;

  @NonNull
  public final Spinner spGroupSpinner;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiCountry;

  @NonNull
  public final TextInputLayout tiFirstname;

  @NonNull
  public final TextInputLayout tiGroup;

  /**
   * Typed as RelativeLayout, unlike the other ti_ ids, which are TextInputLayout; a different view
   * class under this id would fail the typed lookup in bind.
   */
  @NonNull
  public final RelativeLayout tiGroupSection;

  @NonNull
  public final TextInputLayout tiLastname;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private; every argument comes from bind after its null check, in the same order as the fields.
   */
  private FragmentRegisterformcreateaccountBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etCountry, @NonNull AutoCompleteTextView etFirstname,
      @NonNull AutoCompleteTextView etGroup, @NonNull AutoCompleteTextView etLastname,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarLoad, @NonNull ProgressBar progressBarSubmit,
      @NonNull LinearLayout registerForm, @NonNull LinearLayout registerFormFields,
      @NonNull Spinner spCountrySpinner, @NonNull Spinner spGroupSpinner,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiCountry,
      @NonNull TextInputLayout tiFirstname, @NonNull TextInputLayout tiGroup,
      @NonNull RelativeLayout tiGroupSection, @NonNull TextInputLayout tiLastname,
      @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.etCountry = etCountry;
    this.etFirstname = etFirstname;
    this.etGroup = etGroup;
    this.etLastname = etLastname;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarLoad = progressBarLoad;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.registerFormFields = registerFormFields;
    this.spCountrySpinner = spCountrySpinner;
    this.spGroupSpinner = spGroupSpinner;
    this.submitBtn = submitBtn;
    this.tiCountry = tiCountry;
    this.tiFirstname = tiFirstname;
    this.tiGroup = tiGroup;
    this.tiGroupSection = tiGroupSection;
    this.tiLastname = tiLastname;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, already cast, so no lookup runs here.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterformcreateaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterformcreateaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attach stays false there, and the
    // add is done below under attachToParent, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_registerformcreateaccount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterformcreateaccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order; when several views are missing, the earliest one here is
      // reported, for example et_country before welcome_hero.
      id = AppResources.id.et_country;
      // The generic result is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException rather than counting as missing.
      AutoCompleteTextView etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = AppResources.id.et_firstname;
      AutoCompleteTextView etFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etFirstname == null) {
        break missingId;
      }

      id = AppResources.id.et_group;
      AutoCompleteTextView etGroup = ViewBindings.findChildViewById(rootView, id);
      if (etGroup == null) {
        break missingId;
      }

      id = AppResources.id.et_lastname;
      AutoCompleteTextView etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
        break missingId;
      }

      id = AppResources.id.hero_text;
      TextView heroText = ViewBindings.findChildViewById(rootView, id);
      if (heroText == null) {
        break missingId;
      }

      id = AppResources.id.hero_text_option;
      TextView heroTextOption = ViewBindings.findChildViewById(rootView, id);
      if (heroTextOption == null) {
        break missingId;
      }

      id = AppResources.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_load;
      ProgressBar progressBarLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoad == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_submit;
      ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = AppResources.id.register_form;
      LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }

      id = AppResources.id.register_form_fields;
      LinearLayout registerFormFields = ViewBindings.findChildViewById(rootView, id);
      if (registerFormFields == null) {
        break missingId;
      }

      id = AppResources.id.sp_country_spinner;
      Spinner spCountrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (spCountrySpinner == null) {
        break missingId;
      }

      id = AppResources.id.sp_group_spinner;
      Spinner spGroupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (spGroupSpinner == null) {
        break missingId;
      }

      id = AppResources.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.id.ti_country;
      TextInputLayout tiCountry = ViewBindings.findChildViewById(rootView, id);
      if (tiCountry == null) {
        break missingId;
      }

      id = AppResources.id.ti_firstname;
      TextInputLayout tiFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tiFirstname == null) {
        break missingId;
      }

      id = AppResources.id.ti_group;
      TextInputLayout tiGroup = ViewBindings.findChildViewById(rootView, id);
      if (tiGroup == null) {
        break missingId;
      }

      id = AppResources.id.ti_group_section;
      // Assigned to RelativeLayout, so the layout must use that class or a subclass under
      // ti_group_section.
      RelativeLayout tiGroupSection = ViewBindings.findChildViewById(rootView, id);
      if (tiGroupSection == null) {
        break missingId;
      }

      id = AppResources.id.ti_lastname;
      TextInputLayout tiLastname = ViewBindings.findChildViewById(rootView, id);
      if (tiLastname == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Runs only after all twenty lookups pass; the root itself must be a LinearLayout or the
      // cast throws.
      return new FragmentRegisterformcreateaccountBinding((LinearLayout) rootView, etCountry,
          etFirstname, etGroup, etLastname, heroText, heroTextOption, logo, progressBarLoad,
          progressBarSubmit, registerForm, registerFormFields, spCountrySpinner, spGroupSpinner,
          submitBtn, tiCountry, tiFirstname, tiGroup, tiGroupSection, tiLastname, welcomeHero);
    }
    // id is the one that just failed, and getResourceName expands it to package:type/name; for
    // example, a missing spinner under sp_group_spinner is named by that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
