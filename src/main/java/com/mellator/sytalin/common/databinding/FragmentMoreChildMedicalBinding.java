/*
 * Turns the fragment_more_child_medical layout into typed references. inflate builds the view tree
 * and hands it to bind, which looks up each required child by id and passes them to the private
 * constructor. A pager, a tab strip, a no-content label, a progress bar and a nested toolbar
 * binding are stored in final fields, so each reference is fixed once the object exists. bind
 * throws a NullPointerException naming the first id it cannot find, so no instance is built with a
 * child missing.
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

public final class FragmentMoreChildMedicalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager medicalContainer;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * Holds the toolbar's own binding object rather than a raw View, so the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarMoreChildMedical;

  private FragmentMoreChildMedicalBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager medicalContainer, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ToolbarFeedBinding toolbarMoreChildMedical) {
    this.rootView = rootView;
    this.medicalContainer = medicalContainer;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarMoreChildMedical = toolbarMoreChildMedical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildMedicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to resolve layout parameters, and false stops the
   * inflater from attaching. The view is added afterwards only when attachToParent is true, and
   * that case needs a non-null parent.
   */
  @NonNull
  public static FragmentMoreChildMedicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_medical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildMedicalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // The lookups run in a fixed order, and id is overwritten before each one, so at a break it
    // names the first absent view. For example, if the pager and label exist but progressBar does
    // not, the message names progressBar and the last two ids are never searched.
    missingId: {
      id = AppResources.id.medical_container;
      ViewPager medicalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medicalContainer == null) {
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

      id = AppResources.id.toolbarMoreChildMedical;
      View toolbarMoreChildMedical = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildMedical == null) {
        break missingId;
      }
      // The toolbar's raw View is wrapped by ToolbarFeedBinding.bind, and only that wrapper is
      // kept.
      ToolbarFeedBinding binding_toolbarMoreChildMedical = ToolbarFeedBinding.bind(toolbarMoreChildMedical);

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentMoreChildMedicalBinding((LinearLayout) rootView, medicalContainer,
          noContent, progressBar, scrollableTabs, binding_toolbarMoreChildMedical);
    }
    // getResourceName turns the numeric id into its readable resource name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
