/*
 * Binds the manual phone entry screen: a phone number field inside a text input layout, a submit
 * button with its progress bar, hero texts, logo, form container, hero image and a nested toolbar
 * binding. It follows the same inflate-then-bind path as the other bindings in this package. bind
 * resolves ten children in order and throws a NullPointerException that names the first absent
 * one. The toolbar child is wrapped by ToolbarChooseGenericBinding.bind rather than stored as a
 * view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("ALL")
public final class FragmentRegisterPhoneManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and tiPhonenumber are looked up separately by their own IDs, so neither is derived
   * from the other.
   */
  @NonNull
  public final AutoCompleteTextView etPhonenumber;

  @NonNull
  public final TextView heroText;

  @NonNull
  public final TextView heroTextOption;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final LinearLayout registerForm;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiPhonenumber;

  /**
   * A nested binding, not a view. It is created from the view under toolbar_choose_generic during
   * bind.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Called only from bind, which passes values that have each been checked or produced without a
   * null.
   */
  private FragmentRegisterPhoneManualBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etPhonenumber, @NonNull TextView heroText,
      @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiPhonenumber,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.etPhonenumber = etPhonenumber;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiPhonenumber = tiPhonenumber;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at inflation. Attaching happens through the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_register_phone_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneManualBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // et_phonenumber is checked first. If the field and the submit button are both absent, the
      // message names et_phonenumber.
      id = AppResources.id.et_phonenumber;
      AutoCompleteTextView etPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhonenumber == null) {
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

      id = AppResources.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.id.ti_phonenumber;
      // The generic lookup casts to TextInputLayout at this assignment. A view of another class
      // under ti_phonenumber throws ClassCastException instead of breaking out.
      TextInputLayout tiPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (tiPhonenumber == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and propagate out of this method
      // without a missing-ID message. The nested binding is discarded if the later welcome_hero
      // lookup fails.
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // All ten lookups have succeeded before this cast. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentRegisterPhoneManualBinding((LinearLayout) rootView, etPhonenumber,
          heroText, heroTextOption, logo, progressBarSubmit, registerForm, submitBtn,
          tiPhonenumber, binding_toolbarChooseGeneric, welcomeHero);
    }
    // id holds the first lookup that returned null, for example AppResources.id.submit_btn when the form
    // exists but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
