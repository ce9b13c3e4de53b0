/*
 * Binds the name update layout, where first and last name each have an EditText and an enclosing
 * TextInputLayout, along with a progress bar, a submit button, the shared toolbar binding and a
 * form container. inflate creates the view tree and delegates to bind, which checks eight ids in a
 * fixed order and stops at the first absent one with a NullPointerException naming it. A
 * successful bind fills every public final field at once, and getRoot hands back the LinearLayout
 * root.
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

public final class FragmentMoreChildProfileChildAccountUpdateNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two EditText fields and the two TextInputLayout fields are bound separately, so each field
   * can be read or given error text on its own.
   */
  @NonNull
  public final EditText firstname;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiFirstname;

  @NonNull
  public final TextInputLayout tiLastname;

  /**
   * Wraps the included toolbar in its own binding, so its inner views are reached through this
   * object rather than by another lookup.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final LinearLayout updateNameForm;

  private FragmentMoreChildProfileChildAccountUpdateNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText firstname, @NonNull EditText lastname,
      @NonNull ProgressBar progressBarSubmit, @NonNull Button submitBtn,
      @NonNull TextInputLayout tiFirstname, @NonNull TextInputLayout tiLastname,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm) {
    this.rootView = rootView;
    this.firstname = firstname;
    this.lastname = lastname;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiFirstname = tiFirstname;
    this.tiLastname = tiLastname;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root during inflation; attaching happens explicitly
    // below, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateNameBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Ids are searched alphabetically and id is updated before each search, so after a break it
    // names the first missing view. If firstname exists but lastname does not, the exception names
    // lastname and the six later ids are never searched.
    missingId: {
      id = AppResources.id.firstname;
      EditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = AppResources.id.lastname;
      EditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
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

      id = AppResources.id.ti_firstname;
      TextInputLayout tiFirstname = ViewBindings.findChildViewById(rootView, id);
      if (tiFirstname == null) {
        break missingId;
      }

      id = AppResources.id.ti_lastname;
      TextInputLayout tiLastname = ViewBindings.findChildViewById(rootView, id);
      if (tiLastname == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      // Only the include's root is checked here; its children are bound by
      // ToolbarChooseGenericBinding.bind just below.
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

      // The cast accepts only a LinearLayout root; any other root type fails here with
      // ClassCastException even after all eight lookups succeed.
      return new FragmentMoreChildProfileChildAccountUpdateNameBinding((LinearLayout) rootView,
          firstname, lastname, progressBarSubmit, submitBtn, tiFirstname, tiLastname,
          binding_toolbarChooseGeneric, updateNameForm);
    }
    // This runs only after a break and converts the stored id into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
