/*
 * Binds a resource list row made of a button, a title, a description and a progress bar. The
 * inflate overloads delegate to bind. bind resolves the four children by id and wraps them
 * together with the root. A missing child stops the whole bind with an exception, so every field
 * in a returned binding is set.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemResourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button listItemButton;

  @NonNull
  public final TextView listItemDescription;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ProgressBar progressbarServiceProvider;

  private ListItemResourcesBinding(@NonNull LinearLayout rootView, @NonNull Button listItemButton,
      @NonNull TextView listItemDescription, @NonNull TextView listItemTitle,
      @NonNull ProgressBar progressbarServiceProvider) {
    this.rootView = rootView;
    this.listItemButton = listItemButton;
    this.listItemDescription = listItemDescription;
    this.listItemTitle = listItemTitle;
    this.progressbarServiceProvider = progressbarServiceProvider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws before bind runs.
    View root = inflater.inflate(AppResources.layout.list_item_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemResourcesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so whichever check fails leaves that id for the error.
      // For example, if list_item_button exists but list_item_description does not, the message
      // names list_item_description and the later two ids are never checked.
      id = AppResources.id.list_item_button;
      Button listItemButton = ViewBindings.findChildViewById(rootView, id);
      if (listItemButton == null) {
        break missingId;
      }

      id = AppResources.id.list_item_description;
      TextView listItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemDescription == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = AppResources.id.progressbar_service_provider;
      ProgressBar progressbarServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (progressbarServiceProvider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ListItemResourcesBinding((LinearLayout) rootView, listItemButton,
          listItemDescription, listItemTitle, progressbarServiceProvider);
    }
    // Builds the message from the name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
