/*
 * Binds the single title TextView of the list_item_medical_common layout to its LinearLayout root.
 * Both inflate overloads route through bind, which either returns both references or throws naming
 * the absent id.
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

public final class ListItemMedicalCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemTitle;

  private ListItemMedicalCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemTitle) {
    this.rootView = rootView;
    this.listItemTitle = listItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMedicalCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout_ attributes are not turned into
    // layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMedicalCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout attributes resolve against it. Attaching happens
    // separately below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(AppResources.layout.list_item_medical_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMedicalCommonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      return new ListItemMedicalCommonBinding((LinearLayout) rootView, listItemTitle);
    }
    // Reached only through the break, so id holds list_item_title and the message ends with the
    // package:id/list_item_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
