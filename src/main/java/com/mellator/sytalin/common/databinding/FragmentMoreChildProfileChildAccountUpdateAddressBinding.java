/*
 * Binds the address-update form layout. inflate creates the tree, and bind looks up sixteen
 * children by id, then hands them to a private constructor that stores them in final fields. The
 * children are six EditText fields, six TextInputLayout fields with matching ti names, a submit
 * button, a submit progress bar, a form LinearLayout and a nested toolbar binding. bind checks the
 * ids one at a time and throws a NullPointerException naming the first absent one, so an instance
 * is built only when all sixteen are present. getRoot returns the root that bind cast to
 * LinearLayout.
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

public final class FragmentMoreChildProfileChildAccountUpdateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final EditText address3;

  @NonNull
  public final EditText city;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final EditText state;

  @NonNull
  public final Button submitBtn;

  /**
   * Each TextInputLayout is found by its own lookup, separate from the EditText fields, so each
   * must be present on its own.
   */
  @NonNull
  public final TextInputLayout tiAddress1;

  @NonNull
  public final TextInputLayout tiAddress2;

  @NonNull
  public final TextInputLayout tiAddress3;

  @NonNull
  public final TextInputLayout tiCity;

  @NonNull
  public final TextInputLayout tiState;

  @NonNull
  public final TextInputLayout tiZip;

  /**
   * Held as the toolbar's binding, not as a View.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  /**
   * Looked up by id like the other children and stored separately from rootView.
   */
  @NonNull
  public final LinearLayout updateNameForm;

  @NonNull
  public final EditText zip;

  /**
   * The arguments follow the same order as the lookups in bind. A swap between two arguments of
   * the same type, such as two EditTexts or two TextInputLayouts, would still compile but would
   * store the wrong view in a field.
   */
  private FragmentMoreChildProfileChildAccountUpdateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText address1, @NonNull EditText address2, @NonNull EditText address3,
      @NonNull EditText city, @NonNull ProgressBar progressBarSubmit, @NonNull EditText state,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiAddress1,
      @NonNull TextInputLayout tiAddress2, @NonNull TextInputLayout tiAddress3,
      @NonNull TextInputLayout tiCity, @NonNull TextInputLayout tiState,
      @NonNull TextInputLayout tiZip, @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm, @NonNull EditText zip) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.address3 = address3;
    this.city = city;
    this.progressBarSubmit = progressBarSubmit;
    this.state = state;
    this.submitBtn = submitBtn;
    this.tiAddress1 = tiAddress1;
    this.tiAddress2 = tiAddress2;
    this.tiAddress3 = tiAddress3;
    this.tiCity = tiCity;
    this.tiState = tiState;
    this.tiZip = tiZip;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only. The view is attached below on request, which needs
   * a non-null parent.
   */
  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateAddressBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Lookups run alphabetically by id and stop at the first miss. If the form lacks ti_city, id
    // still holds AppResources.id.ti_city at the break, so the message names it and ti_state
    // through zip are skipped.
    missingId: {
      id = AppResources.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = AppResources.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = AppResources.id.address3;
      EditText address3 = ViewBindings.findChildViewById(rootView, id);
      if (address3 == null) {
        break missingId;
      }

      id = AppResources.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_submit;
      ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = AppResources.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = AppResources.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.id.ti_address1;
      TextInputLayout tiAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tiAddress1 == null) {
        break missingId;
      }

      id = AppResources.id.ti_address2;
      TextInputLayout tiAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tiAddress2 == null) {
        break missingId;
      }

      id = AppResources.id.ti_address3;
      TextInputLayout tiAddress3 = ViewBindings.findChildViewById(rootView, id);
      if (tiAddress3 == null) {
        break missingId;
      }

      id = AppResources.id.ti_city;
      TextInputLayout tiCity = ViewBindings.findChildViewById(rootView, id);
      if (tiCity == null) {
        break missingId;
      }

      id = AppResources.id.ti_state;
      TextInputLayout tiState = ViewBindings.findChildViewById(rootView, id);
      if (tiState == null) {
        break missingId;
      }

      id = AppResources.id.ti_zip;
      TextInputLayout tiZip = ViewBindings.findChildViewById(rootView, id);
      if (tiZip == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // The toolbar view is wrapped before update_name_form and zip are checked, so its bind runs
      // even when one of those is missing later.
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.update_name_form;
      LinearLayout updateNameForm = ViewBindings.findChildViewById(rootView, id);
      if (updateNameForm == null) {
        break missingId;
      }

      id = AppResources.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new FragmentMoreChildProfileChildAccountUpdateAddressBinding((LinearLayout) rootView,
          address1, address2, address3, city, progressBarSubmit, state, submitBtn, tiAddress1,
          tiAddress2, tiAddress3, tiCity, tiState, tiZip, binding_toolbarChooseGeneric,
          updateNameForm, zip);
    }
    // getResourceName maps the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
