/*
 * Binds a language list item's two text views, listItemTitle and listItemTitleEnglish, under a
 * LinearLayout root. The inflate overloads create the item from its layout and pass it to bind.
 * bind looks up the title first and then the English title, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final TextView listItemTitleEnglish;

  /**
   * Reached only from bind after both lookups succeed, so both text fields are non-null.
   */
  private ListItemLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemTitle, @NonNull TextView listItemTitleEnglish) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
    this.listItemTitleEnglish = listItemTitleEnglish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root; a parent is required when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.list_item_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLanguagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // If the title is missing, the English title is never searched and the message names
    // list_item_title.
    missingId: {
      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title_english;
      TextView listItemTitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitleEnglish == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ListItemLanguagesBinding((LinearLayout) rootView, listItemTitle,
          listItemTitleEnglish);
    }
    // getResourceName gives the failed id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
