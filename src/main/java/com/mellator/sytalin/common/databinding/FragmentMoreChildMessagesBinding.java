/*
 * Binds the fragment_more_child_messages layout. inflate produces the view tree, and bind resolves
 * a ViewPager, a tab strip, a no-content label, a progress bar and a toolbar by id into final
 * fields. The toolbar is wrapped in its own generic toolbar binding before the constructor runs.
 * bind checks the views one at a time and throws a NullPointerException naming the first id it
 * cannot find, so a returned instance has every field set.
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

public final class FragmentMoreChildMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager messagingContainer;

  @NonNull
  public final TextView noContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout scrollableTabs;

  /**
   * A nested binding for the toolbar; the toolbar's views are reached through this object rather
   * than through the root.
   */
  @NonNull
  public final ToolbarGenericBinding toolbarMoreChildMessages;

  private FragmentMoreChildMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager messagingContainer, @NonNull TextView noContent,
      @NonNull ProgressBar progressBar, @NonNull TabLayout scrollableTabs,
      @NonNull ToolbarGenericBinding toolbarMoreChildMessages) {
    this.rootView = rootView;
    this.messagingContainer = messagingContainer;
    this.noContent = noContent;
    this.progressBar = progressBar;
    this.scrollableTabs = scrollableTabs;
    this.toolbarMoreChildMessages = toolbarMoreChildMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching the view while still letting parent supply
   * layout parameters. When attachToParent is true, a null parent makes the addView call throw.
   */
  @NonNull
  public static FragmentMoreChildMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildMessagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // id tracks the lookup in progress. If messaging_container is found but no_content is not, id
    // still equals AppResources.id.no_content at the break, and that name goes into the message.
    missingId: {
      id = AppResources.id.messaging_container;
      ViewPager messagingContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingContainer == null) {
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

      id = AppResources.id.toolbarMoreChildMessages;
      View toolbarMoreChildMessages = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildMessages == null) {
        break missingId;
      }
      // Only the wrapper returned here is stored; the raw toolbar View is not kept in a field.
      ToolbarGenericBinding binding_toolbarMoreChildMessages = ToolbarGenericBinding.bind(toolbarMoreChildMessages);

      return new FragmentMoreChildMessagesBinding((LinearLayout) rootView, messagingContainer,
          noContent, progressBar, scrollableTabs, binding_toolbarMoreChildMessages);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
