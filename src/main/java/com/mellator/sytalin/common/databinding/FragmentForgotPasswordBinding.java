/*
 * Binds the fragment_forgot_password layout: an email field and a TextInputLayout, two hero texts,
 * two images, a progress bar, a submit button and a nested form LinearLayout. The inflate
 * overloads inflate the layout and pass its root to bind. Bind resolves all nine children by id
 * and stops at the first absent one with an exception naming it; otherwise it hands them to the
 * private constructor. The fields are final and set once, so a binding always holds the views
 * found at bind time.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoCompleteTextView. A layout that puts a view of an unrelated class at et_email
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final AutoCompleteTextView etEmail;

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
   * tiEmail and etEmail are looked up separately by id. The binding does not check that the text
   * field sits inside the TextInputLayout.
   */
  @NonNull
  public final TextInputLayout tiEmail;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private; bind supplies every argument non-null.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etEmail, @NonNull TextView heroText,
      @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiEmail,
      @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiEmail = tiEmail;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done explicitly, so bind
    // always receives this layout's root.
    View root = inflater.inflate(AppResources.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only under rootView. Ids that also appear in the forgot-password-done
   * layout, such as hero_text or submit_btn, therefore resolve to this layout's views.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the first missing view.
    int id;
    missingId: {
      id = AppResources.id.et_email;
      AutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = AppResources.id.ti_email;
      TextInputLayout tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast requires the root itself to be
      // a LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, etEmail, heroText,
          heroTextOption, logo, progressBarSubmit, registerForm, submitBtn, tiEmail, welcomeHero);
    }
    // Example: with et_email missing, id still holds et_email from the first step, so the message
    // names it even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
