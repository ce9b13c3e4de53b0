/*
 * Binds the SMS phone-update layout to typed fields: two text views, an image, a progress bar, an
 * inner LinearLayout and a nested toolbar binding, with no button or input field. The inflate
 * overloads produce the tree from the layout resource and hand its root to bind, which may also be
 * used directly on an existing tree. bind requires six IDs and throws a NullPointerException
 * naming the first it cannot find. It builds the instance only when all six are present.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding implements ViewBinding {
  /**
   * Only bind's cast to LinearLayout sets this, since the constructor is private; getRoot returns
   * it unchanged.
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
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the caller still has to add the result to a
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null; inflation itself never attaches, and the
    // addView below does.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_phone_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding bind(
      @NonNull View rootView) {
    // Each lookup breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.hero_text;
      TextView heroText = ViewBindings.findChildViewById(rootView, id);
      if (heroText == null) {
        break missingId;
      }

      // Example: if hero_text is present but this lookup fails, id is hero_text_option's ID, the
      // four later lookups are skipped, and the message names hero_text_option.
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

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // Wrapping happens only after all six views are found, so the stored field holds the nested
      // binding rather than the toolbar view.
      ToolbarChooseGenericBinding binding__toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      return new FragmentMoreChildProfileChildAccountUpdatePhoneSmsBinding((LinearLayout) rootView,
          heroText, heroTextOption, logo, progressBarSubmit, registerForm,
          binding__toolbarChooseGeneric);
    }
    // Reached only by breaking out; the message uses the resource name, not the number, so a log
    // shows which entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
