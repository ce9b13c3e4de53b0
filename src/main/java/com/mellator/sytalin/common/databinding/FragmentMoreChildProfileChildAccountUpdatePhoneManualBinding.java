/*
 * Binds the manual phone-entry layout to typed fields: an AutoCompleteTextView, a TextInputLayout,
 * two text views, an image, a progress bar, a button, an inner LinearLayout and a nested toolbar
 * binding. inflate creates the tree from the layout resource and defers to bind, which can also
 * wrap a tree the caller already holds. bind checks nine IDs in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it. Otherwise the private
 * constructor stores the views, and getRoot returns the root.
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

public final class FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root; it is the object getRoot returns, and the
   * fields below were all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etPhonenumber;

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
   * Looked up by its own ID, separately from etPhonenumber, so bind never checks that one sits
   * inside the other.
   */
  @NonNull
  public final TextInputLayout tiPhonenumber;

  /**
   * A nested binding, not a view: bind wraps the toolbar child in ToolbarChooseGenericBinding
   * before storing it.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding(
      @NonNull LinearLayout rootView, @NonNull AutoCompleteTextView etPhonenumber,
      @NonNull TextView heroText, @NonNull TextView heroTextOption, @NonNull ImageView logo,
      @NonNull ProgressBar progressBarSubmit, @NonNull LinearLayout registerForm,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiPhonenumber,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.etPhonenumber = etPhonenumber;
    this.heroText = heroText;
    this.heroTextOption = heroTextOption;
    this.logo = logo;
    this.progressBarSubmit = progressBarSubmit;
    this.registerForm = registerForm;
    this.submitBtn = submitBtn;
    this.tiPhonenumber = tiPhonenumber;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching happens below, so bind runs on the same root
    // either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_phone_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding bind(
      @NonNull View rootView) {
    // Each lookup breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.et_phonenumber;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than taking the null path.
      AutoCompleteTextView etPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhonenumber == null) {
        break missingId;
      }

      // Example: if et_phonenumber is found but hero_text is not, id is hero_text's ID when the
      // break fires, the seven later lookups are skipped and the message names hero_text.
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

      id = AppResources.id.ti_phonenumber;
      TextInputLayout tiPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (tiPhonenumber == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // The toolbar view is only wrapped, not stored, and whatever the nested bind requires of it
      // is checked only after the other eight lookups succeeded.
      ToolbarChooseGenericBinding binding__toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      return new FragmentMoreChildProfileChildAccountUpdatePhoneManualBinding((LinearLayout) rootView,
          etPhonenumber, heroText, heroTextOption, logo, progressBarSubmit, registerForm,
          submitBtn, tiPhonenumber, binding__toolbarChooseGeneric);
    }
    // Reached only through a break; the ID becomes its resource name for the message, and
    // getResourceName itself throws if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
