/*
 * Binds a region row holding two images and a name label. The inflate overloads always finish in
 * bind, which finds the three children under the root and builds the binding. If any child is
 * missing it throws instead of returning a partial binding, so a caller never sees null fields.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleCrop;

  @NonNull
  public final ImageView countryImage;

  @NonNull
  public final TextView countryName;

  private ListItemRegionBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleCrop,
      @NonNull ImageView countryImage, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.circleCrop = circleCrop;
    this.countryImage = countryImage;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // row. This suits adapters that attach rows themselves.
    View root = inflater.inflate(AppResources.layout.list_item_region, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order decides which id the error names. If circle_crop is present but countryImage and
      // countryName are missing, the message names countryImage.
      id = AppResources.id.circle_crop;
      ImageView circleCrop = ViewBindings.findChildViewById(rootView, id);
      if (circleCrop == null) {
        break missingId;
      }

      id = AppResources.id.countryImage;
      ImageView countryImage = ViewBindings.findChildViewById(rootView, id);
      if (countryImage == null) {
        break missingId;
      }

      id = AppResources.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new ListItemRegionBinding((LinearLayout) rootView, circleCrop, countryImage,
          countryName);
    }
    // getResourceName gives the name of the id that failed. That name, not the raw number, goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
