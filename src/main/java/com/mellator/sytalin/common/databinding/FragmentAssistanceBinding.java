/*
 * Wraps an inflated fragment_assistance layout and holds typed references to its LinearLayout root
 * and five required children, one of which is a nested toolbar binding. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order. It then either builds the object
 * through the private constructor or throws, naming the first id it could not find.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAssistanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager assistanceContainer;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * Holds a nested binding for the toolbar rather than a raw View, so the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final ToolbarAssistanceBinding toolbarFragAssistance;

  private FragmentAssistanceBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager assistanceContainer, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ToolbarAssistanceBinding toolbarFragAssistance) {
    this.rootView = rootView;
    this.assistanceContainer = assistanceContainer;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarFragAssistance = toolbarFragAssistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_assistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id that failed. For example, if
    // no_content is absent, id equals AppResources.id.no_content and the message ends with a
    // resource name of the form package:id/no_content.
    int id;
    missingId: {
      id = AppResources.id.assistance_container;
      ViewPager assistanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (assistanceContainer == null) {
        break missingId;
      }

      id = AppResources.id.no_content;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.scrollable_tabs;
      TabLayout scrollableTabs = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTabs == null) {
        break missingId;
      }

      id = AppResources.id.toolbarFragAssistance;
      View toolbarFragAssistance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragAssistance == null) {
        break missingId;
      }
      // Hands the found toolbar view to ToolbarAssistanceBinding, which resolves the toolbar's own
      // children.
      ToolbarAssistanceBinding binding_toolbarFragAssistance = ToolbarAssistanceBinding.bind(toolbarFragAssistance);

      // Throws ClassCastException if the bound root is not a LinearLayout, even though every child
      // lookup succeeded.
      return new FragmentAssistanceBinding((LinearLayout) rootView, assistanceContainer, noContent,
          progressBar, scrollableTabs, binding_toolbarFragAssistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
