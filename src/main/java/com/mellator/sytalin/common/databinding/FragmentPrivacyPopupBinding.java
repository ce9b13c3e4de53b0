/*
 * Wraps an inflated privacy popup layout and exposes its close image, pager, page indicator and
 * progress bar as typed fields. Callers either use one of the two inflate methods, which both end
 * in bind, or call bind on a view tree they inflated themselves. bind looks up the four children
 * in a fixed order. It builds the binding only when all four are found, and otherwise throws with
 * the resource name of the first one that is absent.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.AppResources;
import com.viewpagerindicator.CirclePageIndicator;

@SuppressWarnings("ALL")
public final class FragmentPrivacyPopupBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Because bind casts the inflated root to LinearLayout, the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked against
   * null.
   */
  private FragmentPrivacyPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionClose, @NonNull ViewPager pager,
      @NonNull CirclePageIndicator pagerIndicator, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and attachment is done
    // by hand below. As a result, attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fragment_privacy_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPopupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = AppResources.id.action_close;
      ImageView actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = AppResources.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = AppResources.id.pagerIndicator;
      CirclePageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of reaching the missing-ID report.
      return new FragmentPrivacyPopupBinding((LinearLayout) rootView, actionClose, pager,
          pagerIndicator, progressBar);
    }
    // id still holds the lookup that came back null. For example, it is AppResources.id.pager when the close
    // image exists but the pager does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
