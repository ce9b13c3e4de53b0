/*
 * Binds the signed-in screen layout, whose RelativeLayout root holds the bottom navigation views,
 * a FrameLayout content area and a ProgressBar. inflate builds the tree from activity_signedin and
 * passes it to bind, which looks up six child views by id and stores them, with the root, in final
 * fields set once by the private constructor. A missing child makes bind throw
 * NullPointerException naming its id.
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

public final class ActivitySignedinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout activitySignedin;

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

  private ActivitySignedinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activitySignedin, @NonNull LinearLayout bottomNavigationMenu,
      @NonNull BottomNavigationView bottomnavLeft, @NonNull ImageView bottomnavMiddle,
      @NonNull BottomNavigationView bottomnavRight, @NonNull FrameLayout contentMainactivty,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activitySignedin = activitySignedin;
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
  public static ActivitySignedinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignedinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(AppResources.layout.activity_signedin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignedinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taking the root as activitySignedin needs no lookup and cannot break out of the block. The
      // cast does throw ClassCastException before any child lookup if the root is not a
      // RelativeLayout.
      RelativeLayout activitySignedin = (RelativeLayout) rootView;

      // Lookups run in field order, so with both the menu and the progress bar absent, the message
      // names the bottomNavigationMenu id.
      id = AppResources.id.bottomNavigationMenu;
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

      // The root is cast a second time here; the cast on entry has already succeeded, so this one
      // cannot fail.
      return new ActivitySignedinBinding((RelativeLayout) rootView, activitySignedin,
          bottomNavigationMenu, bottomnavLeft, bottomnavMiddle, bottomnavRight, contentMainactivty,
          progressBar);
    }
    // Reached only by a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
