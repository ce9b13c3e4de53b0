/*
 * Gives typed access to the support_form layout: six EditText inputs, a subject spinner, a submit
 * button and a progress bar under a LinearLayout root. inflate creates the view tree and passes it
 * to bind, which resolves each child by id in a fixed order and either returns a fully populated
 * holder or throws, so a holder never carries a null field. The fields are final, so one instance
 * stays tied to one inflated tree for its whole life.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SupportFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCompanyname;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhonenumber;

  @NonNull
  public final EditText etSnumber;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ProgressBar progressBarSubmit;

  @NonNull
  public final AppCompatSpinner spSubject;

  private SupportFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etCompanyname,
      @NonNull EditText etDescription, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPhonenumber, @NonNull EditText etSnumber, @NonNull Button nextBtn,
      @NonNull ProgressBar progressBarSubmit, @NonNull AppCompatSpinner spSubject) {
    this.rootView = rootView;
    this.etCompanyname = etCompanyname;
    this.etDescription = etDescription;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhonenumber = etPhonenumber;
    this.etSnumber = etSnumber;
    this.nextBtn = nextBtn;
    this.progressBarSubmit = progressBarSubmit;
    this.spSubject = spSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the tree is attached
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.support_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFormBinding bind(@NonNull View rootView) {


    // id holds the resource id of the most recent lookup, so after a break it identifies the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; if both et_email and et_name were
      // absent, only et_email would be reported because it is checked first.
      id = AppResources.id.et_companyname;
      EditText etCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyname == null) {
        break missingId;
      }

      id = AppResources.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = AppResources.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = AppResources.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = AppResources.id.et_phonenumber;
      EditText etPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhonenumber == null) {
        break missingId;
      }

      id = AppResources.id.et_snumber;
      EditText etSnumber = ViewBindings.findChildViewById(rootView, id);
      if (etSnumber == null) {
        break missingId;
      }

      id = AppResources.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_submit;
      ProgressBar progressBarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubmit == null) {
        break missingId;
      }

      id = AppResources.id.sp_subject;
      AppCompatSpinner spSubject = ViewBindings.findChildViewById(rootView, id);
      if (spSubject == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast requires the layout to have a
      // LinearLayout at its top.
      return new SupportFormBinding((LinearLayout) rootView, etCompanyname, etDescription,
          etEmail, etName, etPhonenumber, etSnumber, nextBtn, progressBarSubmit, spSubject);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // one ending in id/sp_subject when the spinner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
