/*
 * Binds the seven required views of a layout with hero texts, a logo, a submit button with its
 * progress bar and a form container, and has no nested bindings. inflate creates the tree
 * detached, attaches it on request and passes it to bind, which checks each id in turn and either
 * builds the immutable holder or throws naming the first missing id.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Created only by bind, so every public field is non-null once an instance exists.
 */
public final class FragmentVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView welcomeHero;

  private FragmentVerifyEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView heroText,
      @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false gives the root layout params from the parent without
    // adding it; the addView below does the adding, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in the order written; if hero_text and welcome_hero are both absent,
      // the exception names hero_text because it is checked first.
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

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here after all seven lookups have succeeded.
      return new FragmentVerifyEmailBinding((LinearLayout) rootView, heroText, heroTextOption, logo,
          progressBarSubmit, registerForm, submitBtn, welcomeHero);
    }
    // The resource name in package:type/entry form is appended so the exception says which
    // required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
