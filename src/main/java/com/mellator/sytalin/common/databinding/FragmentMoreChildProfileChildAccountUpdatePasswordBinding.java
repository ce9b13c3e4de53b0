/*
 * Binds the password update layout, which has three EditText fields (old password, new password
 * and confirmation), each with its own TextInputLayout, plus a progress bar, a submit button, the
 * toolbar sub-binding and a form container. inflate builds the views and delegates to bind, which
 * searches ten ids in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find, or builds the holder with all fields set. getRoot exposes the LinearLayout root.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMoreChildProfileChildAccountUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input field and its TextInputLayout are stored separately, so code can read text from the
   * EditText and set error state on the wrapper for each of the three fields on its own.
   */
  @NonNull
  public final EditText oldpassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordConfirm;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiOldpassword;

  @NonNull
  public final TextInputLayout tiPassword;

  @NonNull
  public final TextInputLayout tiPasswordConfirm;

  /**
   * Stores the included toolbar as a ready-made sub-binding, so its child views need no further
   * lookups.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  /**
   * The form container field comes from the update_name_form id, which this layout uses alongside
   * the other update layouts.
   */
  @NonNull
  public final LinearLayout updateNameForm;

  private FragmentMoreChildProfileChildAccountUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText oldpassword, @NonNull EditText password,
      @NonNull EditText passwordConfirm, @NonNull ProgressBar progressBarSubmit,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiOldpassword,
      @NonNull TextInputLayout tiPassword, @NonNull TextInputLayout tiPasswordConfirm,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm) {
    this.rootView = rootView;
    this.oldpassword = oldpassword;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiOldpassword = tiOldpassword;
    this.tiPassword = tiPassword;
    this.tiPasswordConfirm = tiPasswordConfirm;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached, so the caller must place it before
    // it is laid out in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the attaching is done explicitly below, so a
    // true flag together with a null parent cannot work.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePasswordBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The lookups run in alphabetical id order, and id is set before each one so that a break
    // reports the right view. For example, if oldpassword and password are found but
    // password_confirm is not, the exception names password_confirm and the seven later ids are
    // never searched.
    missingId: {
      id = AppResources.id.oldpassword;
      EditText oldpassword = ViewBindings.findChildViewById(rootView, id);
      if (oldpassword == null) {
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

      id = AppResources.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.id.ti_oldpassword;
      TextInputLayout tiOldpassword = ViewBindings.findChildViewById(rootView, id);
      if (tiOldpassword == null) {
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

      id = AppResources.id.toolbar_choose_generic;
      // Only the include's root is checked for presence; its children are bound on the next line
      // by ToolbarChooseGenericBinding.bind.
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.update_name_form;
      LinearLayout updateNameForm = ViewBindings.findChildViewById(rootView, id);
      if (updateNameForm == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root fails with ClassCastException even
      // after all ten lookups succeed.
      return new FragmentMoreChildProfileChildAccountUpdatePasswordBinding((LinearLayout) rootView,
          oldpassword, password, passwordConfirm, progressBarSubmit, submitBtn, tiOldpassword,
          tiPassword, tiPasswordConfirm, binding_toolbarChooseGeneric, updateNameForm);
    }
    // Reached only through a break; the stored id is turned into its resource name so the message
    // says which of the ten views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
