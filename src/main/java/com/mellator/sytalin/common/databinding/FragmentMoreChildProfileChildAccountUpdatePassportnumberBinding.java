/*
 * Binds the passport-number update layout to typed references: one input field with its
 * TextInputLayout, a progress bar, a submit button, the toolbar sub-binding and a form container.
 * inflate builds the tree from the layout resource and calls bind, which resolves six ids one
 * after another. It returns a fully populated holder or throws a NullPointerException that names
 * the first id it could not find. The fields are final and set only in the private constructor
 * that bind calls.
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

public final class FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passportnumber;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiPassportnumber;

  /**
   * Holds a ToolbarChooseGenericBinding rather than a plain View, so the toolbar's own views come
   * already resolved.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final LinearLayout updateNameForm;

  private FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding(
      @NonNull LinearLayout rootView, @NonNull EditText passportnumber,
      @NonNull ProgressBar progressBarSubmit, @NonNull Button submitBtn,
      @NonNull TextInputLayout tiPassportnumber,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm) {
    this.rootView = rootView;
    this.passportnumber = passportnumber;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiPassportnumber = tiPassportnumber;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, leaving layout params and attaching to whoever
    // receives the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but attached only in the step below, which lets the
    // parent's layout params apply; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_passportnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. Because id is assigned
    // before each search, it always names the view that failed; e.g. a layout lacking
    // ti_passportnumber reports that id even though the three lookups before it succeeded.
    missingId: {
      id = AppResources.id.passportnumber;
      EditText passportnumber = ViewBindings.findChildViewById(rootView, id);
      if (passportnumber == null) {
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

      id = AppResources.id.ti_passportnumber;
      TextInputLayout tiPassportnumber = ViewBindings.findChildViewById(rootView, id);
      if (tiPassportnumber == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      // This checks only that the toolbar include is present; its inner views are resolved on the
      // next line by the toolbar's own bind.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has already passed.
      return new FragmentMoreChildProfileChildAccountUpdatePassportnumberBinding((LinearLayout) rootView,
          passportnumber, progressBarSubmit, submitBtn, tiPassportnumber, binding_toolbarChooseGeneric,
          updateNameForm);
    }
    // Converts the last stored id into a readable resource name, so the exception identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
