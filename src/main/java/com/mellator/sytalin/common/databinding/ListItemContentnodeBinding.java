/*
 * Gives typed access to a content-node list item: a title container and its title text, a loading
 * progress bar, a content layout and a WebView, plus the root LinearLayout. The inflate overloads
 * create the view tree and pass it to bind, which fills the fields in a fixed order and builds the
 * object only when every child is found. The root also serves as the listitemContainer field, so
 * rootView and listitemContainer refer to the same object.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemContentnodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listitemContainer;

  @NonNull
  public final LinearLayout listitemContent;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView twTitleCn;

  @NonNull
  public final WebView wvContentCn;

  /**
   * bind passes the same view as both rootView and listitemContainer, so getRoot and the named
   * field return one object.
   */
  private ListItemContentnodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listitemContainer, @NonNull LinearLayout listitemContent,
      @NonNull ProgressBar progressBarLoading, @NonNull RelativeLayout titleContainer,
      @NonNull TextView twTitleCn, @NonNull WebView wvContentCn) {
    this.rootView = rootView;
    this.listitemContainer = listitemContainer;
    this.listitemContent = listitemContent;
    this.progressBarLoading = progressBarLoading;
    this.titleContainer = titleContainer;
    this.twTitleCn = twTitleCn;
    this.wvContentCn = wvContentCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentnodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentnodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the item root is returned; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.list_item_contentnode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentnodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The container is the root view itself, so it is taken by a cast rather than searched among
      // the root's children. No id is set here, so a root of the wrong type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout listitemContainer = (LinearLayout) rootView;

      id = AppResources.id.listitem_content;
      LinearLayout listitemContent = ViewBindings.findChildViewById(rootView, id);
      if (listitemContent == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = AppResources.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = AppResources.id.tw_title_cn;
      TextView twTitleCn = ViewBindings.findChildViewById(rootView, id);
      if (twTitleCn == null) {
        break missingId;
      }

      id = AppResources.id.wv_content_cn;
      // The WebView is looked up last, so id names it only when every earlier view was found.
      WebView wvContentCn = ViewBindings.findChildViewById(rootView, id);
      if (wvContentCn == null) {
        break missingId;
      }

      return new ListItemContentnodeBinding((LinearLayout) rootView, listitemContainer,
          listitemContent, progressBarLoading, titleContainer, twTitleCn, wvContentCn);
    }
    // Resolves the failed id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
