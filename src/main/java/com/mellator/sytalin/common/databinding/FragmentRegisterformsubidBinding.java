/*
 * Wraps the subscription-entry registration layout as one object of typed view references. Its
 * LinearLayout root holds one AutoCompleteTextView input, a TextInputLayout, a submit button, a
 * progress bar, a heading text and two images. Instances come from bind, reached directly or
 * through either inflate method after the layout is inflated. bind resolves its eight child ids in
 * order and stops with an exception at the first gap, so every field of a built instance is set
 * and non-null.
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

public final class FragmentRegisterformsubidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etSubscription;

  @NonNull
  public final TextView heroText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final LinearLayout registerForm;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiSubscription;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private; bind is the only caller and supplies views already checked for null.
   */
  private FragmentRegisterformsubidBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etSubscription, @NonNull TextView heroText,
      @NonNull ImageView logo, @NonNull ProgressBar progressBarSubmit,
      @NonNull LinearLayout registerForm, @NonNull Button submitBtn,
      @NonNull TextInputLayout tiSubscription, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.etSubscription = etSubscription;
    this.heroText = heroText;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiSubscription = tiSubscription;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterformsubidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterformsubidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in the inflater call, so the add below is controlled only by attachToParent;
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(AppResources.layout.fragment_registerformsubid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterformsubidBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // Check order decides the reported id; if both et_subscription and submit_btn are missing,
      // the message names et_subscription.
      id = AppResources.id.et_subscription;
      // Typed lookup: a view of another class under this id throws ClassCastException on
      // assignment.
      AutoCompleteTextView etSubscription = ViewBindings.findChildViewById(rootView, id);
      if (etSubscription == null) {
        break missingId;
      }

      id = AppResources.id.hero_text;
      TextView heroText = ViewBindings.findChildViewById(rootView, id);
      if (heroText == null) {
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

      id = AppResources.id.ti_subscription;
      TextInputLayout tiSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tiSubscription == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Built only once all eight lookups succeed; rootView must be a LinearLayout for this cast
      // to pass.
      return new FragmentRegisterformsubidBinding((LinearLayout) rootView, etSubscription, heroText,
          logo, progressBarSubmit, registerForm, submitBtn, tiSubscription, welcomeHero);
    }
    // Turns the failing id into its package:type/name resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
