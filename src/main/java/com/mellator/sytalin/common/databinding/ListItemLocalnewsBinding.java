/*
 * Holds typed references to the four TextViews of the list_item_localnews layout under its
 * LinearLayout root, so callers read them without repeated id lookups. Both inflate overloads lead
 * into bind, which resolves every child once and either returns a fully populated instance or
 * throws, so no partly bound instance exists. The instance points into the caller's view tree
 * rather than holding copies of the views.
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

public final class ListItemLocalnewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView leadingParagraph;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final TextView source;

  private ListItemLocalnewsBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView leadingParagraph, @NonNull TextView newsTitle, @NonNull TextView source) {
    this.rootView = rootView;
    this.date = date;
    this.leadingParagraph = leadingParagraph;
    this.newsTitle = newsTitle;
    this.source = source;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLocalnewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLocalnewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params and the
    // call returns the row root rather than parent. The addView below does the actual attach, and
    // a true flag with a null parent fails there.
    View root = inflater.inflate(AppResources.layout.list_item_localnews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLocalnewsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = AppResources.id.leading_paragraph;
      TextView leadingParagraph = ViewBindings.findChildViewById(rootView, id);
      if (leadingParagraph == null) {
        break missingId;
      }

      id = AppResources.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = AppResources.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ListItemLocalnewsBinding((LinearLayout) rootView, date, leadingParagraph,
          newsTitle, source);
    }
    // getResourceName gives a package:id/entry string. If date is found but leading_paragraph is
    // not, the message ends in id/leading_paragraph, and source and news_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
