/*
 * Turns the customfield update layout into typed view references: inflate builds the view tree and
 * passes its root to bind, which looks up six required children by id. If a child is missing, bind
 * throws and names the first id it could not find. The results are kept in public final fields,
 * and the toolbar is wrapped in its own ToolbarChooseGenericBinding. Instances are created only
 * through bind, so each field is set once, before the object is returned.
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

public final class FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText customfield;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiCustomfield;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view, so callers reach
   * the toolbar's children through it.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final LinearLayout updateNameForm;

  private FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding(
      @NonNull LinearLayout rootView, @NonNull EditText customfield,
      @NonNull ProgressBar progressBarSubmit, @NonNull Button submitBtn,
      @NonNull TextInputLayout tiCustomfield,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm) {
    this.rootView = rootView;
    this.customfield = customfield;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiCustomfield = tiCustomfield;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with the attach flag false so the inflater can derive the root's layout
    // params from it, while adding the root is left to the next step. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_customfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // Ids are searched in alphabetical order: if customfield is found but progressBar_submit is
    // not, the search stops there and submit_btn is never looked up.
    missingId: {
      id = AppResources.id.customfield;
      EditText customfield = ViewBindings.findChildViewById(rootView, id);
      if (customfield == null) {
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

      id = AppResources.id.ti_customfield;
      TextInputLayout tiCustomfield = ViewBindings.findChildViewById(rootView, id);
      if (tiCustomfield == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      // This only checks that the included toolbar view is present; its inner views are resolved
      // by ToolbarChooseGenericBinding.bind on the next line.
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

      // The cast requires the root passed to bind to be a LinearLayout; any other view type fails
      // with ClassCastException even when all six children are found.
      return new FragmentMoreChildProfileChildAccountUpdateCustomfieldBinding((LinearLayout) rootView,
          customfield, progressBarSubmit, submitBtn, tiCustomfield, binding_toolbarChooseGeneric,
          updateNameForm);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
