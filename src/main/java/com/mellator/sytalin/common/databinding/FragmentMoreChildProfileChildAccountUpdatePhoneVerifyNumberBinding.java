/*
 * Binds the verify-number layout to typed fields: an AutoCompleteTextView, a TextInputLayout, two
 * text views, an image, a progress bar, a button, an inner LinearLayout and a nested toolbar
 * binding. inflate builds the tree from the layout resource and defers to bind, and bind alone
 * wraps a tree that already exists. bind performs nine ID lookups in order, and the first that
 * returns null ends the search with a NullPointerException naming that ID. Success reaches the
 * private constructor, which only stores the views.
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

public final class FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding implements ViewBinding {
  /**
   * Set from bind's cast of the root; the fields below were all found beneath this view.
   */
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

  /**
   * Found by its own ID, independently of etVerificationcode, so the two are never checked to be
   * nested.
   */
  @NonNull
  public final TextInputLayout tiVerificationcode;

  /**
   * Holds a binding for the toolbar, built in bind from the raw toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding(
      @NonNull LinearLayout rootView, @NonNull AutoCompleteTextView etVerificationcode,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiVerificationcode,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false and done separately below; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_phone_verify_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing the exception is thrown with
    // the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding bind(
      @NonNull View rootView) {
    // Each lookup breaks out with the ID of the first required view that is missing.
    int id;
    // The label gives each failed lookup a single exit past the return, with id left at the
    // failing ID.
    missingId: {
      id = AppResources.id.et_verificationcode;
      AutoCompleteTextView etVerificationcode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationcode == null) {
        break missingId;
      }

      // Example: if et_verificationcode is found but hero_text is not, id holds hero_text's ID at
      // the break, the seven later lookups never run and the message names hero_text.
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
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding__toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // Every required view was found to get here, but the cast still throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentMoreChildProfileChildAccountUpdatePhoneVerifyNumberBinding((LinearLayout) rootView,
          etVerificationcode, heroText, heroTextOption, logo, progressBarSubmit, registerForm,
          submitBtn, tiVerificationcode, binding__toolbarChooseGeneric);
    }
    // getResourceName turns the ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
