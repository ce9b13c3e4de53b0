/*
 * Binds the launcher screen layout, whose FrameLayout root must hold one ProgressBar with id
 * progressBar_migrate. inflate builds the tree from activity_launcher_screen, and bind looks up
 * that bar, throwing NullPointerException that names the id when it is absent.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ActivityLauncherScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarMigrate;

  private ActivityLauncherScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarMigrate) {
    this.rootView = rootView;
    this.progressBarMigrate = progressBarMigrate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(AppResources.layout.activity_launcher_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.progressBar_migrate;
      ProgressBar progressBarMigrate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMigrate == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException when bind is given a view of
      // another type.
      return new ActivityLauncherScreenBinding((FrameLayout) rootView, progressBarMigrate);
    }
    // This line is reached only through the break above, so id is always progressBar_migrate here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
