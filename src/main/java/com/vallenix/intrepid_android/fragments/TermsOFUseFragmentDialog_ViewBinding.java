/*
 * Binds the close button, the web view and the title text view of TermsOFUseFragmentDialog by id,
 * and unbind nulls the same three fields.
 */
package com.vallenix.intrepid_android.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class TermsOFUseFragmentDialog_ViewBinding implements Unbinder {
  private TermsOFUseFragmentDialog target;

  @UiThread
  public TermsOFUseFragmentDialog_ViewBinding(TermsOFUseFragmentDialog target, View source) {
    this.target = target;

    // Each required lookup fails right away if the layout lacks the id or holds a view of another
    // type.
    target.close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'close'", ImageView.class);
    target.eula_webview_text = Utils.findRequiredViewAsType(source, R.id.eula_webview_text, "field 'eula_webview_text'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOFUseFragmentDialog target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.eula_webview_text = null;
    target.title = null;
  }
}
