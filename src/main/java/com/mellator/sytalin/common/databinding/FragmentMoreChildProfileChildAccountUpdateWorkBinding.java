/*
 * Holds typed references to the views of the work-details update layout, so callers avoid repeated
 * id lookups. The inflate methods build the view tree from
 * AppResources.layout.fragment_more_child_profile_child_account_update_work and hand its root to
 * bind. bind finds twelve required children by id, wraps the toolbar child in its own binding, and
 * builds the instance through the private constructor. Any missing child stops binding with a
 * NullPointerException naming that id, so a binding that exists has every field set.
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

public final class FragmentMoreChildProfileChildAccountUpdateWorkBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, and bind casts it
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText department;

  @NonNull
  public final EditText groupname;

  @NonNull
  public final EditText jobtitle;

  @NonNull
  public final EditText linemanager;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiDepartment;

  @NonNull
  public final TextInputLayout tiGroupname;

  @NonNull
  public final TextInputLayout tiJobtitle;

  @NonNull
  public final TextInputLayout tiLinemanager;

  /**
   * Holds the nested binding built from the toolbar_choose_generic view, not the view itself, so
   * the toolbar's children are reached through this object.
   */
  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  @NonNull
  public final LinearLayout updateNameForm;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentMoreChildProfileChildAccountUpdateWorkBinding(@NonNull LinearLayout root,
      @NonNull EditText department, @NonNull EditText groupname, @NonNull EditText jobtitle,
      @NonNull EditText linemanager, @NonNull ProgressBar progressBarSubmit,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiDepartment,
      @NonNull TextInputLayout tiGroupname, @NonNull TextInputLayout tiJobtitle,
      @NonNull TextInputLayout tiLinemanager,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric,
      @NonNull LinearLayout updateNameForm) {
    this.root = root;
    this.department = department;
    this.groupname = groupname;
    this.jobtitle = jobtitle;
    this.linemanager = linemanager;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiDepartment = tiDepartment;
    this.tiGroupname = tiGroupname;
    this.tiJobtitle = tiJobtitle;
    this.tiLinemanager = tiLinemanager;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateWorkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateWorkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With a parent and true, LayoutInflater would
    // return the parent instead of the layout root, and bind would then search the wrong view. The
    // parent still supplies the layout parameters.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_work, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateWorkBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step writes its id into id before searching, so after a break id names the first view
    // not found. Lookups run in the listed order, and any lookups after a failure are skipped.
    missingId: {
      id = AppResources.id.department;
      EditText department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = AppResources.id.groupname;
      EditText groupname = ViewBindings.findChildViewById(rootView, id);
      if (groupname == null) {
        break missingId;
      }

      id = AppResources.id.jobtitle;
      EditText jobtitle = ViewBindings.findChildViewById(rootView, id);
      if (jobtitle == null) {
        break missingId;
      }

      id = AppResources.id.linemanager;
      EditText linemanager = ViewBindings.findChildViewById(rootView, id);
      if (linemanager == null) {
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

      id = AppResources.id.ti_department;
      TextInputLayout tiDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tiDepartment == null) {
        break missingId;
      }

      id = AppResources.id.ti_groupname;
      TextInputLayout tiGroupname = ViewBindings.findChildViewById(rootView, id);
      if (tiGroupname == null) {
        break missingId;
      }

      id = AppResources.id.ti_jobtitle;
      TextInputLayout tiJobtitle = ViewBindings.findChildViewById(rootView, id);
      if (tiJobtitle == null) {
        break missingId;
      }

      id = AppResources.id.ti_linemanager;
      TextInputLayout tiLinemanager = ViewBindings.findChildViewById(rootView, id);
      if (tiLinemanager == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      // The toolbar is bound before update_name_form is looked up, so if the nested bind throws,
      // update_name_form is never checked.
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      id = AppResources.id.update_name_form;
      LinearLayout updateNameForm = ViewBindings.findChildViewById(rootView, id);
      if (updateNameForm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it runs only after all twelve
      // children are found.
      return new FragmentMoreChildProfileChildAccountUpdateWorkBinding((LinearLayout) rootView,
          department, groupname, jobtitle, linemanager, progressBarSubmit, submitBtn, tiDepartment,
          tiGroupname, tiJobtitle, tiLinemanager, binding_toolbarChooseGeneric, updateNameForm);
    }
    // Reached only through a break. For example, if department, groupname and jobtitle are found
    // but linemanager is not, id still holds AppResources.id.linemanager, and the message ends
    // with its full name in package:id/linemanager form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
