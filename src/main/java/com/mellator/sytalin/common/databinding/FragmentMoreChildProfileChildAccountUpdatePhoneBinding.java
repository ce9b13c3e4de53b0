/*
 * Binds a phone-update layout to typed fields: two text views, two buttons, two progress bars, an
 * inner LinearLayout and a nested toolbar binding. The inflate overloads build the tree from the
 * layout resource and pass its root to bind, and bind can also be called on a tree the caller
 * already holds. bind looks up each required child by ID and throws a NullPointerException naming
 * the first one missing, so an instance exists only when all eight are present.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildProfileChildAccountUpdatePhoneBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the root to that type before construction; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heroText;

  @NonNull
  public final TextView heroTextOption;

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
   * Holds the toolbar child wrapped in its own binding rather than the raw view, so its inner
   * views are reached through that object.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentMoreChildProfileChildAccountUpdatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heroText, @NonNull TextView heroTextOption,
      @NonNull ProgressBar progressBarRegPhoneManual, @NonNull ProgressBar progressBarRegPhoneSms,
      @NonNull Button regPhoneManualBtn, @NonNull Button regPhoneSmsBtn,
      @NonNull LinearLayout registerForm, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.progressBarRegPhoneManual = progressBarRegPhoneManual;
    this.progressBarRegPhoneSms = progressBarRegPhoneSms;
    this.regPhoneManualBtn = regPhoneManualBtn;
    this.regPhoneSmsBtn = regPhoneSmsBtn;
    this.registerForm = registerForm;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches below instead, so parent only supplies
    // layout parameters here; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.hero_text;
      TextView heroText = ViewBindings.findChildViewById(rootView, id);
      if (heroText == null) {
        break missingId;
      }

      // Example: if hero_text is found but this lookup returns null, id holds hero_text_option's
      // ID, the break skips the remaining six lookups, and the message names hero_text_option.
      id = AppResources.id.hero_text_option;
      TextView heroTextOption = ViewBindings.findChildViewById(rootView, id);
      if (heroTextOption == null) {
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
      // Fetched as a plain View because it is only handed to ToolbarChooseGenericBinding.bind and
      // never stored itself.
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding__toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // The cast requires the root itself to be a LinearLayout; another root type throws
      // ClassCastException here even when every child was found.
      return new FragmentMoreChildProfileChildAccountUpdatePhoneBinding((LinearLayout) rootView,
          heroText, heroTextOption, progressBarRegPhoneManual, progressBarRegPhoneSms,
          regPhoneManualBtn, regPhoneSmsBtn, registerForm, binding__toolbarChooseGeneric);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
