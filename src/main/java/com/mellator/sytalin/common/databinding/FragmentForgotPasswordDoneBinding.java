/*
 * Binds the fragment_forgot_password_done layout. It uses the same hero text, logo, hero image,
 * progress bar, form and submit button ids as the forgot-password binding, plus
 * tv_email_submit_done, and has no email input. Inflating goes through the inflate overloads into
 * bind, which finds the eight children by id in field order and builds the binding only when all
 * of them exist. The first missing child ends the method with an exception naming it.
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

public final class FragmentForgotPasswordDoneBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. Bind requires it to be a LinearLayout.
   */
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

  /**
   * The only id here that the forgot-password binding does not also look up.
   */
  @NonNull
  public final TextView tvEmailSubmitDone;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentForgotPasswordDoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextView tvEmailSubmitDone,
      @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tvEmailSubmitDone = tvEmailSubmitDone;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens through addView, so bind
    // receives this layout's root. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(AppResources.layout.fragment_forgot_password_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in the order below, each storing its id first. A break leaves the block with
   * that id still in place, so the error message can name it.
   */
  @NonNull
  public static FragmentForgotPasswordDoneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the first missing view.
    int id;
    missingId: {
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

      id = AppResources.id.tv_email_submit_done;
      TextView tvEmailSubmitDone = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSubmitDone == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentForgotPasswordDoneBinding((LinearLayout) rootView, heroText,
          heroTextOption, logo, progressBarSubmit, registerForm, submitBtn, tvEmailSubmitDone,
          welcomeHero);
    }
    // For instance, a layout that has hero_text but lacks hero_text_option stops at the second
    // lookup, and the message ends in id/hero_text_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
