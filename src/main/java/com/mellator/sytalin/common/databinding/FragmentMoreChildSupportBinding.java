/*
 * Gives typed access to the support screen layout: a no-content message, a progress bar, a tab
 * strip, a ViewPager and a generic toolbar. inflate builds the tree from
 * AppResources.layout.fragment_more_child_support and passes the root to bind. bind finds the five
 * children in order, binds the toolbar view as a ToolbarGenericBinding and constructs the object.
 * The first child not found ends binding with a NullPointerException carrying its resource name.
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

public final class FragmentMoreChildSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  @NonNull
  public final ViewPager supportContainer;

  /**
   * Nested binding created from the toolbarMoreChildSupport view, so the toolbar's children are
   * reached through this object rather than the raw view.
   */
  @NonNull
  public final ToolbarGenericBinding toolbarMoreChildSupport;

  private FragmentMoreChildSupportBinding(@NonNull LinearLayout root, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ViewPager supportContainer,
      @NonNull ToolbarGenericBinding toolbarMoreChildSupport) {
    this.root = root;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.supportContainer = supportContainer;
    this.toolbarMoreChildSupport = toolbarMoreChildSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMoreChildSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns an unattached root whose layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind expects. A
    // requested attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildSupportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id tracks the latest lookup, so after a break it names the first missing view. For example,
    // it holds AppResources.id.support_container when the first three views were found.
    missingId: {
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

      id = AppResources.id.support_container;
      ViewPager supportContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportContainer == null) {
        break missingId;
      }

      id = AppResources.id.toolbarMoreChildSupport;
      View toolbarMoreChildSupport = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildSupport == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so its nested bind runs only after the other four children
      // are confirmed present.
      ToolbarGenericBinding binding_toolbarMoreChildSupport = ToolbarGenericBinding.bind(toolbarMoreChildSupport);

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMoreChildSupportBinding((LinearLayout) rootView, noContent, progressBar,
          scrollableTabs, supportContainer, binding_toolbarMoreChildSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
