/*
 * Binds the phone registration screen: two action buttons, each with its own progress bar, plus
 * hero texts, logo, form container and hero image. The toolbar is handled differently from the
 * rest. bind finds the toolbar_choose_generic child and wraps it in a nested
 * ToolbarChooseGenericBinding, so the toolbar's inner views are reached through that object. The
 * inflate overloads build the view tree and end in bind, which returns a binding only when all ten
 * lookups succeed.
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

@SuppressWarnings("ALL")
public final class FragmentRegisterPhoneBinding implements ViewBinding {
  /**
   * The root that getRoot returns. bind obtains it by casting the inflated view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heroText;

  @NonNull
  public final TextView heroTextOption;

  @NonNull
  public final ImageView logo;

  /**
   * This bar and progressBarRegPhoneSms are separate fields under distinct IDs, one per
   * registration button.
   */
  @NonNull
  public final ProgressBar progressBarRegPhoneManual;

  @NonNull
  public final ProgressBar progressBarRegPhoneSms;

  @NonNull
  public final Button regPhoneManualBtn;

  @NonNull
  public final Button regPhoneSmsBtn;

  @NonNull
  public final LinearLayout registerForm;

  /**
   * Holds a binding rather than a view. bind builds it by passing the view found under
   * toolbar_choose_generic to ToolbarChooseGenericBinding.bind.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Private and fed only by bind, after every argument, including the nested toolbar binding, has
   * been produced without a null.
   */
  private FragmentRegisterPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarRegPhoneManual,
      @NonNull ProgressBar progressBarRegPhoneSms, @NonNull Button regPhoneManualBtn,
      @NonNull Button regPhoneSmsBtn, @NonNull LinearLayout registerForm,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarRegPhoneManual = progressBarRegPhoneManual;
    this.progressBarRegPhoneSms = progressBarRegPhoneSms;
    this.regPhoneManualBtn = regPhoneManualBtn;
    this.regPhoneSmsBtn = regPhoneSmsBtn;
    this.registerForm = registerForm;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. It is added manually below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_register_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterPhoneBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both hero_text and welcome_hero are missing,
      // the message names hero_text.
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

      id = AppResources.id.progressBar_reg_phone_manual;
      ProgressBar progressBarRegPhoneManual = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegPhoneManual == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_reg_phone_sms;
      ProgressBar progressBarRegPhoneSms = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegPhoneSms == null) {
        break missingId;
      }

      id = AppResources.id.reg_phone_manual_btn;
      Button regPhoneManualBtn = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneManualBtn == null) {
        break missingId;
      }

      id = AppResources.id.reg_phone_sms_btn;
      Button regPhoneSmsBtn = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneSmsBtn == null) {
        break missingId;
      }

      id = AppResources.id.register_form;
      LinearLayout registerForm = ViewBindings.findChildViewById(rootView, id);
      if (registerForm == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      // Typed as plain View, so no widget cast happens here. The view goes unchanged to the nested
      // bind below.
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // Any exception from this nested bind is not caught here and leaves the method directly,
      // bypassing the missing-ID report. The nested binding is created before welcome_hero is
      // checked, so a missing hero image throws away the binding already built.
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Every lookup and the nested bind have succeeded by now. Only a root that is not a
      // LinearLayout can still fail, at this cast.
      return new FragmentRegisterPhoneBinding((LinearLayout) rootView, heroText, heroTextOption,
          logo, progressBarRegPhoneManual, progressBarRegPhoneSms, regPhoneManualBtn,
          regPhoneSmsBtn, registerForm, binding_toolbarChooseGeneric, welcomeHero);
    }
    // id names the first null lookup, for example AppResources.id.reg_phone_sms_btn when the manual button
    // exists but the SMS one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
