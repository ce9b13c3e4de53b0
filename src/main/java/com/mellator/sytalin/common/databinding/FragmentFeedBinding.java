/*
 * Holds typed references into the fragment_feed layout: a ViewPager, a TextView, a ProgressBar, a
 * TabLayout and a nested binding for an included toolbar. Both inflate methods funnel into bind,
 * which finds each child by id, binds the toolbar through ToolbarFeedBinding and only then builds
 * the instance. Every field is therefore non-null.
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

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager feedContainer;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * This is a nested binding, not a raw view. Bind finds the toolbar's root by id and hands it to
   * ToolbarFeedBinding.bind.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarFragmentFeed;

  private FragmentFeedBinding(@NonNull LinearLayout rootView, @NonNull ViewPager feedContainer,
      @NonNull TextView noContent, @NonNull ProgressBar progressBar,
      @NonNull TabLayout scrollableTabs, @NonNull ToolbarFeedBinding toolbarFragmentFeed) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarFragmentFeed = toolbarFragmentFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand, so that bind receives the layout's root and not the
    // parent. When attachToParent is true, a non-null parent is required.
    View root = inflater.inflate(AppResources.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the direct lookups in order and breaks out on the first null. The toolbar's root is
   * checked like the others before its nested bind runs.
   */
  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error names the first missing view.
    int id;
    missingId: {
      id = AppResources.id.feed_container;
      ViewPager feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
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

      id = AppResources.id.toolbarFragmentFeed;
      View toolbarFragmentFeed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFragmentFeed == null) {
        break missingId;
      }
      // Runs only after all five lookups succeed. Any failure inside this call comes from
      // ToolbarFeedBinding, not from the error path below, so the message below can only name one
      // of this layout's own ids.
      ToolbarFeedBinding binding_toolbarFragmentFeed = ToolbarFeedBinding.bind(toolbarFragmentFeed);

      return new FragmentFeedBinding((LinearLayout) rootView, feedContainer, noContent, progressBar,
          scrollableTabs, binding_toolbarFragmentFeed);
    }
    // For example, a layout that has feed_container, no_content and progressBar but lacks
    // scrollable_tabs leaves id at scrollable_tabs, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
