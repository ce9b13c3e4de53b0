/*
 * Binds the fragment_more_child_profile layout. inflate creates the views, and bind finds a
 * no-content label, a ViewPager, a progress bar, a tab strip and a toolbar by id and stores them
 * in final fields. The toolbar is held as a generic toolbar binding rather than as a View. bind
 * gives up at the first id with no matching view and throws a NullPointerException naming it, so
 * an instance exists only when all five were found.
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

public final class FragmentMoreChildProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ViewPager profileContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * Stored as a binding, so the toolbar's views are reached through this field and not through the
   * root.
   */
  @NonNull
  public final ToolbarGenericBinding toolbarMoreChildProfile;

  private FragmentMoreChildProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noContent, @NonNull ViewPager profileContainer,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ToolbarGenericBinding toolbarMoreChildProfile) {
    this.rootView = rootView;
    this.noContent = noContent;
    this.profileContainer = profileContainer;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarMoreChildProfile = toolbarMoreChildProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout parameters but false for attaching. Attaching is done here
   * only when requested and needs a non-null parent.
   */
  @NonNull
  public static FragmentMoreChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Each step sets id before its lookup. If no_content exists but profile_container does not, id
    // is AppResources.id.profile_container at the break, and progressBar, scrollable_tabs and the
    // toolbar are never searched.
    missingId: {
      id = AppResources.id.no_content;
      TextView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = AppResources.id.profile_container;
      ViewPager profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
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

      id = AppResources.id.toolbarMoreChildProfile;
      View toolbarMoreChildProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildProfile == null) {
        break missingId;
      }
      // The toolbar's own bind runs only after the four earlier views were found.
      ToolbarGenericBinding binding_toolbarMoreChildProfile = ToolbarGenericBinding.bind(toolbarMoreChildProfile);

      // rootView is cast to LinearLayout here; any other root type throws ClassCastException.
      return new FragmentMoreChildProfileBinding((LinearLayout) rootView, noContent,
          profileContainer, progressBar, scrollableTabs, binding_toolbarMoreChildProfile);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
