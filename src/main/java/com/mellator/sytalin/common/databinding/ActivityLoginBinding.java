/*
 * Binds the login screen layout. inflate builds the view tree from activity_login, and bind
 * requires a FrameLayout with id content_login and a ProgressBar with id login_progress under a
 * LinearLayout root, throwing NullPointerException that names the first missing id. The binding
 * holds the root and both views in final fields set once by the private constructor.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLogin;

  @NonNull
  public final ProgressBar loginProgress;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLogin,
      @NonNull ProgressBar loginProgress) {
    this.rootView = rootView;
    this.contentLogin = contentLogin;
    this.loginProgress = loginProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(AppResources.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // content_login is checked before login_progress, so when both are absent the message names
      // content_login.
      id = AppResources.id.content_login;
      FrameLayout contentLogin = ViewBindings.findChildViewById(rootView, id);
      if (contentLogin == null) {
        break missingId;
      }

      id = AppResources.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, only after both lookups succeed.
      return new ActivityLoginBinding((LinearLayout) rootView, contentLogin, loginProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
