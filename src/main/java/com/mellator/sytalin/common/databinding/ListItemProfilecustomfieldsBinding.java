/*
 * Wraps one custom-field list row and gives typed references to its five required child views.
 * Both inflate overloads build the row and pass it to bind. bind looks up each child by id and
 * calls the private constructor, and it can also be used on a row that already exists. Every field
 * is final, so a binding stays tied to the one view tree it was built from.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemProfilecustomfieldsBinding implements ViewBinding {
  /**
   * Root of the row; bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customfieldSection;

  @NonNull
  public final RelativeLayout myCustomfield;

  @NonNull
  public final TextView myCustomfieldText;

  @NonNull
  public final TextView myCustomfieldTop;

  @NonNull
  public final TextView myCustomfieldTopAdd;

  private ListItemProfilecustomfieldsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customfieldSection, @NonNull RelativeLayout myCustomfield,
      @NonNull TextView myCustomfieldText, @NonNull TextView myCustomfieldTop,
      @NonNull TextView myCustomfieldTopAdd) {
    this.rootView = rootView;
    this.customfieldSection = customfieldSection;
    this.myCustomfield = myCustomfield;
    this.myCustomfieldText = myCustomfieldText;
    this.myCustomfieldTop = myCustomfieldTop;
    this.myCustomfieldTopAdd = myCustomfieldTopAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfilecustomfieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfilecustomfieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false stops the inflater from attaching the row, so attaching is left to the addView call
    // below.
    View root = inflater.inflate(AppResources.layout.list_item_profilecustomfields, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfilecustomfieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // earliest one. For example, if my_customfield and my_customfield_top are both absent, the
      // message names my_customfield.
      id = AppResources.id.customfield_section;
      RelativeLayout customfieldSection = ViewBindings.findChildViewById(rootView, id);
      if (customfieldSection == null) {
        break missingId;
      }

      id = AppResources.id.my_customfield;
      RelativeLayout myCustomfield = ViewBindings.findChildViewById(rootView, id);
      if (myCustomfield == null) {
        break missingId;
      }

      id = AppResources.id.my_customfield_text;
      TextView myCustomfieldText = ViewBindings.findChildViewById(rootView, id);
      if (myCustomfieldText == null) {
        break missingId;
      }

      id = AppResources.id.my_customfield_top;
      TextView myCustomfieldTop = ViewBindings.findChildViewById(rootView, id);
      if (myCustomfieldTop == null) {
        break missingId;
      }

      id = AppResources.id.my_customfield_top_add;
      TextView myCustomfieldTopAdd = ViewBindings.findChildViewById(rootView, id);
      if (myCustomfieldTopAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new ListItemProfilecustomfieldsBinding((LinearLayout) rootView, customfieldSection,
          myCustomfield, myCustomfieldText, myCustomfieldTop, myCustomfieldTopAdd);
    }
    // Only a break reaches this line, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
