/*
 * Binds the gender update layout, which has five required child views and no toolbar. inflate
 * creates the tree and delegates to bind, which resolves each id in turn and throws on the first
 * one it cannot find. The found views are stored in final fields of a single immutable holder, and
 * getRoot returns the LinearLayout that everything hangs from.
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

public final class FragmentMoreChildProfileChildAccountUpdateGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText gender;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextInputLayout tiGender;

  @NonNull
  public final LinearLayout updateNameForm;

  private FragmentMoreChildProfileChildAccountUpdateGenderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText gender, @NonNull ProgressBar progressBarSubmit,
      @NonNull Button submitBtn, @NonNull TextInputLayout tiGender,
      @NonNull LinearLayout updateNameForm) {
    this.rootView = rootView;
    this.gender = gender;
    this.progressBarSubmit = progressBarSubmit;
    this.submitBtn = submitBtn;
    this.tiGender = tiGender;
    this.updateNameForm = updateNameForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateGenderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides later where the returned root goes
    // and how it is laid out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateGenderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // explicit addView below does the attaching, and it needs parent to be non-null when the flag
    // is true.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile_child_account_update_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileChildAccountUpdateGenderBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw, with
    // id still holding the failed lookup. For example, if gender, progressBar_submit and
    // submit_btn exist but ti_gender does not, the message names ti_gender.
    missingId: {
      id = AppResources.id.gender;
      EditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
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

      id = AppResources.id.ti_gender;
      TextInputLayout tiGender = ViewBindings.findChildViewById(rootView, id);
      if (tiGender == null) {
        break missingId;
      }

      id = AppResources.id.update_name_form;
      LinearLayout updateNameForm = ViewBindings.findChildViewById(rootView, id);
      if (updateNameForm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type throws
      // ClassCastException after all the lookups have passed.
      return new FragmentMoreChildProfileChildAccountUpdateGenderBinding((LinearLayout) rootView,
          gender, progressBarSubmit, submitBtn, tiGender, updateNameForm);
    }
    // Resolves the numeric id of the failed lookup into its resource name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
