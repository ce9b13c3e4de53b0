/*
 * Binds the country screen layout. Inflate builds the tree, and bind resolves a view pager, a
 * no-content text, a progress bar, a tab layout and an included toolbar, wrapping the toolbar in
 * its own ToolbarCountryBinding. Any child not found stops binding with a NullPointerException
 * that names it. Otherwise all five are stored in final fields alongside the LinearLayout root.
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

public final class FragmentCountryBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager countryContainer;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  @NonNull
  public final ToolbarCountryBinding toolbarCountry;

  private FragmentCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager countryContainer, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ToolbarCountryBinding toolbarCountry) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarCountry = toolbarCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so no parent LayoutParams are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added
    // below, and parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if scrollable_tabs is absent, the fourth lookup breaks with id set to
    // scrollable_tabs, and the toolbar is never searched.
    missingId: {
      id = AppResources.id.country_container;
      ViewPager countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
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

      id = AppResources.id.toolbar_country;
      // Found as a plain View because ToolbarCountryBinding does its own lookups on it.
      View toolbarCountry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCountry == null) {
        break missingId;
      }
      // The toolbar is checked last, so its binding runs only after the four other views have been
      // found.
      ToolbarCountryBinding binding_toolbarCountry = ToolbarCountryBinding.bind(toolbarCountry);

      return new FragmentCountryBinding((LinearLayout) rootView, countryContainer, noContent,
          progressBar, scrollableTabs, binding_toolbarCountry);
    }
    // id holds the id stored just before the failed lookup, which is converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
