/*
 * ButterKnife binding that fills LoginActivity's content_login and login_progress fields from the
 * view tree and clears them on unbind. The one-argument constructor uses the activity's decor view
 * as the search root. A second unbind throws IllegalStateException.
 */
package com.vallenix.intrepid_android.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.content_login = Utils.findRequiredViewAsType(source, R.id.content_login, "field 'content_login'", FrameLayout.class);
    target.login_progress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'login_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so this binding cannot clear the same activity
    // twice.
    this.target = null;

    target.content_login = null;
    target.login_progress = null;
  }
}
