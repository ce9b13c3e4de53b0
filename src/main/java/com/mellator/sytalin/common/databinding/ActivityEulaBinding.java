/*
 * Ties the views of the EULA screen layout to typed fields. inflate creates the view tree from the
 * activity_eula layout and passes it to bind, which looks up eight required child views by id and
 * builds the binding, or throws if any one is missing. All fields are final and set once in the
 * private constructor, so a binding holds every view or is never created. Callers either call
 * inflate, or call bind on a view already inflated from the same layout.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ActivityEulaBinding implements ViewBinding {
  /**
   * The root of the inflated layout; bind casts it to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView eulaScrollView;

  @NonNull
  public final WebView eulaWebviewText;

  @NonNull
  public final Button privacypolicyButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button regButton;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final Button termsofserviceButton;

  @NonNull
  public final ImageView welcomeHero;

  private ActivityEulaBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView eulaScrollView, @NonNull WebView eulaWebviewText,
      @NonNull Button privacypolicyButton, @NonNull ProgressBar progressBar,
      @NonNull Button regButton, @NonNull TextView termsTitle,
      @NonNull Button termsofserviceButton, @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.eulaScrollView = eulaScrollView;
    this.eulaWebviewText = eulaWebviewText;
    this.privacypolicyButton = privacypolicyButton;
    this.progressBar = progressBar;
    this.regButton = regButton;
    this.termsTitle = termsTitle;
    this.termsofserviceButton = termsofserviceButton;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately lets the parent supply layout params while
    // the attach step stays under the flag. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEulaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, so when several views are missing the error names the first
    // in this order. For example, with both the web view and the hero image absent, id still holds
    // eula_webview_text at the break.
    missingId: {
      id = AppResources.id.eula_scroll_view;
      NestedScrollView eulaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eulaScrollView == null) {
        break missingId;
      }

      id = AppResources.id.eula_webview_text;
      WebView eulaWebviewText = ViewBindings.findChildViewById(rootView, id);
      if (eulaWebviewText == null) {
        break missingId;
      }

      id = AppResources.id.privacypolicy_button;
      Button privacypolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicyButton == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.reg_button;
      Button regButton = ViewBindings.findChildViewById(rootView, id);
      if (regButton == null) {
        break missingId;
      }

      id = AppResources.id.terms_title;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = AppResources.id.termsofservice_button;
      Button termsofserviceButton = ViewBindings.findChildViewById(rootView, id);
      if (termsofserviceButton == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all eight
      // children were found.
      return new ActivityEulaBinding((LinearLayout) rootView, eulaScrollView, eulaWebviewText,
          privacypolicyButton, progressBar, regButton, termsTitle, termsofserviceButton,
          welcomeHero);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
