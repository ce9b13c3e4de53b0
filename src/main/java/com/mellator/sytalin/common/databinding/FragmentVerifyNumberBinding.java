/*
 * Wraps the inflated number-verification layout in typed final fields, so callers reach the code
 * field, texts, images, progress bar, submit button and an embedded toolbar without repeated id
 * lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind either finds every required view under the root or throws before any binding
 * exists, so a returned binding never carries a null field.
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

public final class FragmentVerifyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etVerificationcode;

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
  public final TextInputLayout tiVerificationcode;

  /**
   * Holds a nested binding rather than a bare view, so the included toolbar's own children are
   * reached through that binding's fields.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final ImageView welcomeHero;

  private FragmentVerifyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etVerificationcode, @NonNull TextView heroText,
      @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiVerificationcode,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.etVerificationcode = etVerificationcode;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiVerificationcode = tiVerificationcode;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes are not applied; use the three-argument form when the view will live in a
   * known container.
   */
  @NonNull
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, but it still
    // receives parent so it can give the root matching layout params; attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(AppResources.layout.fragment_verify_number, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView, so the flag needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   * Lookups run in a fixed order and stop at the first miss, so with both hero_text and logo
   * absent only hero_text is reported.
   */
  @NonNull
  public static FragmentVerifyNumberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each successful path returns inside this labelled block; leaving it by break means a lookup
    // failed and id still holds that view's identifier.
    missingId: {
      id = AppResources.id.et_verificationcode;
      AutoCompleteTextView etVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationcode == null) {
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

      id = AppResources.id.ti_verificationcode;
      TextInputLayout tiVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (tiVerificationcode == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      // Looked up as a plain View because the included layout is wrapped in its own binding on the
      // next step, before the last lookup runs.
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when every child was found.
      return new FragmentVerifyNumberBinding((LinearLayout) rootView, etVerificationcode, heroText,
          heroTextOption, logo, progressBarSubmit, registerForm, submitBtn, tiVerificationcode,
          binding_toolbarChooseGeneric, welcomeHero);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it appears in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
