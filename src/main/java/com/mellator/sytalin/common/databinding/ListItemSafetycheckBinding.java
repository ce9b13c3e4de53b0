/*
 * Binds a safety-check row with a date, a title, a second title and an answer button. inflate
 * creates the row and passes it to bind, which resolves the four children in sequence and wraps
 * them with the root. bind throws on the first missing child, so a binding is never built with
 * gaps.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemSafetycheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button safetyCheckAnswerBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAreYouOK;

  private ListItemSafetycheckBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull Button safetyCheckAnswerBtn, @NonNull TextView title,
      @NonNull TextView titleAreYouOK) {
    this.rootView = rootView;
    this.date = date;
    this.safetyCheckAnswerBtn = safetyCheckAnswerBtn;
    this.title = title;
    this.titleAreYouOK = titleAreYouOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSafetycheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSafetycheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only the addView call below can attach the row, and it does so
    // once.
    View root = inflater.inflate(AppResources.layout.list_item_safetycheck, parent, false);
    // When true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSafetycheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first failing lookup decides the error. For example, if date is found but
      // safetyCheckAnswerBtn and titleAreYouOK are missing, the message names
      // safetyCheckAnswerBtn.
      id = AppResources.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckAnswerBtn;
      Button safetyCheckAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckAnswerBtn == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.titleAreYouOK;
      TextView titleAreYouOK = ViewBindings.findChildViewById(rootView, id);
      if (titleAreYouOK == null) {
        break missingId;
      }

      // All four children found; the root still has to be a LinearLayout, or this cast throws.
      return new ListItemSafetycheckBinding((LinearLayout) rootView, date, safetyCheckAnswerBtn,
          title, titleAreYouOK);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
