/*
 * Holds typed references to the views of the fragment_more_child_travelbookings layout, whose
 * LinearLayout root contains a TextView, a ProgressBar, a TabLayout, a ViewPager and a toolbar
 * wrapped in ToolbarGenericBinding. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up each view by id in
 * a fixed order and throws NullPointerException naming the first id it cannot find, so an instance
 * is built only after every lookup succeeds.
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

public final class FragmentMoreChildTravelbookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * Stored as the nested binding produced from the included toolbar view, not as the raw View
   * found by id.
   */
  @NonNull
  public final ToolbarGenericBinding toolbarMoreChildTravelbookings;

  @NonNull
  public final ViewPager travelbookingContainer;

  private FragmentMoreChildTravelbookingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noContent, @NonNull ProgressBar progressBar,
      @NonNull TabLayout scrollableTabs, @NonNull ToolbarGenericBinding toolbarMoreChildTravelbookings,
      @NonNull ViewPager travelbookingContainer) {
    this.rootView = rootView;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarMoreChildTravelbookings = toolbarMoreChildTravelbookings;
    this.travelbookingContainer = travelbookingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while passing false
    // leaves attaching to the step below; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_travelbookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check breaks out of this block with id still holding the id just tried: if
    // no_content is found but progressBar is not, id equals AppResources.id.progressBar and the
    // exception below names it.
    missingId: {
      id = AppResources.id.no_content;
      // findChildViewById searches below rootView, not rootView itself; a match of another class
      // fails with ClassCastException at this assignment instead of taking the missing-id path.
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

      id = AppResources.id.toolbarMoreChildTravelbookings;
      View toolbarMoreChildTravelbookings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildTravelbookings == null) {
        break missingId;
      }
      ToolbarGenericBinding binding_toolbarMoreChildTravelbookings = ToolbarGenericBinding.bind(toolbarMoreChildTravelbookings);

      id = AppResources.id.travelbooking_container;
      ViewPager travelbookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (travelbookingContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentMoreChildTravelbookingsBinding((LinearLayout) rootView, noContent,
          progressBar, scrollableTabs, binding_toolbarMoreChildTravelbookings, travelbookingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
