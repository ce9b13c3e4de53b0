/*
 * Ties the signed-in medical layout to typed view references. The inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind looks up each required child by id,
 * checks that it is present, and only then builds the immutable holder. Callers either inflate a
 * new tree or bind a root that is already inflated, then read the public final fields and getRoot.
 * bind stops at the first absent child and throws, so a returned object has every field set.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySignedinMedicalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, the same object that getRoot returns, not a child found by id.
   */
  @NonNull
  public final RelativeLayout activitySignedinMedical;

  @NonNull
  public final LinearLayout bottomNavigationMenu;

  @NonNull
  public final BottomNavigationView bottomnavLeft;

  @NonNull
  public final ImageView bottomnavMiddle;

  @NonNull
  public final BottomNavigationView bottomnavRight;

  @NonNull
  public final FrameLayout contentMainactivty;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so an instance can come only from bind, after every lookup has succeeded.
   */
  private ActivitySignedinMedicalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySignedinMedical,
      @NonNull LinearLayout bottomNavigationMenu, @NonNull BottomNavigationView bottomnavLeft,
      @NonNull ImageView bottomnavMiddle, @NonNull BottomNavigationView bottomnavRight,
      @NonNull FrameLayout contentMainactivty, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activitySignedinMedical = activitySignedinMedical;
    this.bottomNavigationMenu = bottomNavigationMenu;
    this.bottomnavLeft = bottomnavLeft;
    this.bottomnavMiddle = bottomnavMiddle;
    this.bottomnavRight = bottomnavRight;
    this.contentMainactivty = contentMainactivty;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignedinMedicalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays unattached, and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignedinMedicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout params of the
    // parent's type without adding the view. Attaching is done separately below, so parent must
    // not be null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_signedin_medical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignedinMedicalBinding bind(@NonNull View rootView) {
    // On a break, id holds the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing-child check.
      RelativeLayout activitySignedinMedical = (RelativeLayout) rootView;

      id = AppResources.id.bottomNavigationMenu;
      // findChildViewById searches below rootView and returns null when no view has the id. A view
      // that has the id but is of another type fails the implicit cast with ClassCastException
      // instead.
      LinearLayout bottomNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMenu == null) {
        break missingId;
      }

      id = AppResources.id.bottomnav_left;
      BottomNavigationView bottomnavLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavLeft == null) {
        break missingId;
      }

      id = AppResources.id.bottomnav_middle;
      ImageView bottomnavMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavMiddle == null) {
        break missingId;
      }

      id = AppResources.id.bottomnav_right;
      BottomNavigationView bottomnavRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavRight == null) {
        break missingId;
      }

      id = AppResources.id.content_mainactivty;
      FrameLayout contentMainactivty = ViewBindings.findChildViewById(rootView, id);
      if (contentMainactivty == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all six lookups have found a view.
      return new ActivitySignedinMedicalBinding((RelativeLayout) rootView, activitySignedinMedical,
          bottomNavigationMenu, bottomnavLeft, bottomnavMiddle, bottomnavRight, contentMainactivty,
          progressBar);
    }
    // Example: if bottomnav_right is absent, the first three lookups succeed. The break leaves id
    // at AppResources.id.bottomnav_right, and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
