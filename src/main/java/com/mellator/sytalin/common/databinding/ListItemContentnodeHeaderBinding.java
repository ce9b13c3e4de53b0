/*
 * Holds typed references to a content-node list header: a header image, a favorite icon with its
 * progress bar, a region flag with its background image, and the root LinearLayout. bind takes a
 * root view, usually from one of the inflate overloads, and looks up five child views in a fixed
 * order, treating the root itself as listheaderContainer. The first child it cannot find aborts
 * binding with a NullPointerException carrying that view's resource name, so no partly filled
 * instance is ever created.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemContentnodeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iwFavoriteIcon;

  @NonNull
  public final ImageView iwRegionFlag;

  @NonNull
  public final ImageView iwRegionFlagBackground;

  @NonNull
  public final LinearLayout listheaderContainer;

  @NonNull
  public final ImageView listitemHeader;

  @NonNull
  public final ProgressBar progressBarFavorite;

  /**
   * Receives the root twice, as rootView and as listheaderContainer; bind calls this only after
   * all five child lookups succeed.
   */
  private ListItemContentnodeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iwFavoriteIcon, @NonNull ImageView iwRegionFlag,
      @NonNull ImageView iwRegionFlagBackground, @NonNull LinearLayout listheaderContainer,
      @NonNull ImageView listitemHeader, @NonNull ProgressBar progressBarFavorite) {
    this.rootView = rootView;
    this.iwFavoriteIcon = iwFavoriteIcon;
    this.iwRegionFlag = iwRegionFlag;
    this.iwRegionFlagBackground = iwRegionFlagBackground;
    this.listheaderContainer = listheaderContainer;
    this.listitemHeader = listitemHeader;
    this.progressBarFavorite = progressBarFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentnodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContentnodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.list_item_contentnode_header, parent, false);
    // Attaching is done here rather than by inflate, so the returned binding wraps the item root;
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContentnodeHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first view that
    // was not found.
    missingId: {
      id = AppResources.id.iw_favorite_icon;
      ImageView iwFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (iwFavoriteIcon == null) {
        break missingId;
      }

      id = AppResources.id.iw_region_flag;
      ImageView iwRegionFlag = ViewBindings.findChildViewById(rootView, id);
      if (iwRegionFlag == null) {
        break missingId;
      }

      id = AppResources.id.iw_region_flag_background;
      ImageView iwRegionFlagBackground = ViewBindings.findChildViewById(rootView, id);
      if (iwRegionFlagBackground == null) {
        break missingId;
      }

      // The container is the root, cast in place between the lookups. It sets no id, and a root
      // that is not a LinearLayout throws ClassCastException here rather than reaching the
      // missing-view report.
      LinearLayout listheaderContainer = (LinearLayout) rootView;

      id = AppResources.id.listitem_header;
      ImageView listitemHeader = ViewBindings.findChildViewById(rootView, id);
      if (listitemHeader == null) {
        break missingId;
      }

      id = AppResources.id.progressBar_favorite;
      ProgressBar progressBarFavorite = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFavorite == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is passed both as rootView and
      // as the container.
      return new ListItemContentnodeHeaderBinding((LinearLayout) rootView, iwFavoriteIcon,
          iwRegionFlag, iwRegionFlagBackground, listheaderContainer, listitemHeader,
          progressBarFavorite);
    }
    // Converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
