/*
 * Binds the register form layout into one object of typed references. Its LinearLayout root holds
 * an email field, two password fields, three TextInputLayout views, a submit button, a progress
 * bar and heading views. Callers get an instance from either inflate method, which inflates the
 * layout and hands its root to bind, or by calling bind on an existing view. bind resolves all
 * twelve child ids in a fixed order and throws on the first absent one, so the public fields are
 * never null once construction succeeds.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentRegisterformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AutoCompleteTextView, not a plain EditText like the two password fields.
   */
  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final TextView heroText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final LinearLayout registerForm;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiEmail;

  @NonNull
  public final TextInputLayout tiPassword;

  @NonNull
  public final TextInputLayout tiPasswordConfirm;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentRegisterformBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView email, @NonNull TextView heroText, @NonNull ImageView logo,
      @NonNull EditText password, @NonNull EditText passwordConfirm,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiEmail,
      @NonNull TextInputLayout tiPassword, @NonNull TextInputLayout tiPasswordConfirm,
      @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.email = email;
    this.heroText = heroText;
    this.logo = logo;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiEmail = tiEmail;
    this.tiPassword = tiPassword;
    this.tiPasswordConfirm = tiPasswordConfirm;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterformBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater, so its layout params
    // fit the parent while the add below stays under the caller's flag. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_registerform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterformBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // The order of these lookups fixes which id the exception names when several views are
      // missing.
      id = AppResources.id.email;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException on assignment instead of being treated as missing.
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = AppResources.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = AppResources.id.password_confirm;
      EditText passwordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (passwordConfirm == null) {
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

      id = AppResources.id.ti_password;
      TextInputLayout tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = AppResources.id.ti_password_confirm;
      TextInputLayout tiPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tiPasswordConfirm == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentRegisterformBinding((LinearLayout) rootView, email, heroText, logo,
          password, passwordConfirm, progressBarSubmit, registerForm, submitBtn, tiEmail,
          tiPassword, tiPasswordConfirm, welcomeHero);
    }
    // id still holds the last id tried, which is the one not found; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
