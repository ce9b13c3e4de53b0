/*
 * Connects the WebViewActivity view fields to views in the layout and later releases them. The
 * one-argument constructor uses the window decor view as the search root, each lookup finds an id
 * and casts the view to the field type, and unbind nulls the same fields. Binding happens as soon
 * as the object is built, and unbind may run only once.
 */
package com.vallenix.intrepid_android.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.intrepid_android.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches the whole window view tree of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Through ButterKnife, a missing id or a view of the wrong type fails here, and the quoted
        // field name appears in the error message.
        target.toolbar_overlay = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay, "field 'toolbar_overlay'", Toolbar.class);
        target.refresh_btn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refresh_btn'", Button.class);
        target.action_back = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'action_back'", ImageView.class);
        target.action_close = Utils.findRequiredViewAsType(source, R.id.action_close, "field 'action_close'", ImageView.class);
        target.toolbar_overlay_title = Utils.findRequiredViewAsType(source, R.id.toolbar_overlay_title, "field 'toolbar_overlay_title'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.customViewContainer = Utils.findRequiredViewAsType(source, R.id.fullScreenFrame, "field 'customViewContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is reset to null here.
        target.toolbar_overlay = null;
        target.refresh_btn = null;
        target.action_back = null;
        target.action_close = null;
        target.toolbar_overlay_title = null;
        target.progressBar = null;
        target.no_content = null;
        target.mWebView = null;
        target.customViewContainer = null;
    }
}
