/*
 * Binds the registration screen layout. inflate builds the tree from activity_register, and bind
 * finds a FrameLayout with id content_register and a ProgressBar with id login_progress under a
 * LinearLayout root, throwing NullPointerException that names the first id not found. The three
 * views are kept in final fields set once by the private constructor.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentRegister;

  /**
   * Looked up by the login_progress id, the same id the login binding uses, so the register layout
   * must declare its progress bar under that id.
   */
  @NonNull
  public final ProgressBar loginProgress;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentRegister, @NonNull ProgressBar loginProgress) {
    this.rootView = rootView;
    this.contentRegister = contentRegister;
    this.loginProgress = loginProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.content_register;
      FrameLayout contentRegister = ViewBindings.findChildViewById(rootView, id);
      if (contentRegister == null) {
        break missingId;
      }

      id = AppResources.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, contentRegister, loginProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
