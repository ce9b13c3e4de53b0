/*
 * ButterKnife binding that finds the three views EulaActivity declares with @BindView and assigns
 * them to its fields. It nulls those fields again in unbind. The one-argument constructor searches
 * the activity's decor view. unbind works once only and throws IllegalStateException on a second
 * call.
 */
package com.vallenix.intrepid_android.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class EulaActivity_ViewBinding implements Unbinder {
  private EulaActivity target;

  @UiThread
  public EulaActivity_ViewBinding(EulaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EulaActivity_ViewBinding(EulaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has the wrong view type, and it names
    // the field in the message.
    target.eula_webview_text = Utils.findRequiredViewAsType(source, R.id.eula_webview_text, "field 'eula_webview_text'", WebView.class);
    target.reg_button = Utils.findRequiredViewAsType(source, R.id.reg_button, "field 'reg_button'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EulaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eula_webview_text = null;
    target.reg_button = null;
    target.progressBar = null;
  }
}
