/*
 * Binds the searchable spinner dialog layout to typed fields for its title, search field, result
 * list and apply button. inflate creates the view tree from the layout resource and always routes
 * it through bind. bind looks up the four children by id in turn and throws on the first one that
 * is absent. Only after all four are found does the private constructor build the holder, whose
 * root is the RelativeLayout given to bind.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class DialogSearchableSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchableSpinnerApplyButton;

  @NonNull
  public final EditText searchableSpinnerEditText;

  /**
   * Typed as the androidx RecyclerView, so the view carrying this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RecyclerView searchableSpinnerRecyclerView;

  @NonNull
  public final TextView searchableSpinnerTitle;

  /**
   * Private, so instances exist only through bind, and none of the fields is ever null.
   */
  private DialogSearchableSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button searchableSpinnerApplyButton,
      @NonNull EditText searchableSpinnerEditText,
      @NonNull RecyclerView searchableSpinnerRecyclerView,
      @NonNull TextView searchableSpinnerTitle) {
    this.rootView = rootView;
    this.searchableSpinnerApplyButton = searchableSpinnerApplyButton;
    this.searchableSpinnerEditText = searchableSpinnerEditText;
    this.searchableSpinnerRecyclerView = searchableSpinnerRecyclerView;
    this.searchableSpinnerTitle = searchableSpinnerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is unattached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only. When attachToParent is true, the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_searchable_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding bind(@NonNull View rootView) {
    // On a break, id holds the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.searchable_spinner_apply_button;
      // A lookup returns null when the view is absent, which is handled below. A child with this
      // id but of another type fails the implicit cast with ClassCastException.
      Button searchableSpinnerApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinnerApplyButton == null) {
        break missingId;
      }

      id = AppResources.id.searchable_spinner_edit_text;
      EditText searchableSpinnerEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinnerEditText == null) {
        break missingId;
      }

      id = AppResources.id.searchable_spinner_recycler_view;
      RecyclerView searchableSpinnerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinnerRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.searchable_spinner_title;
      TextView searchableSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchableSpinnerTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a root of the wrong type is detected only after
      // all four children are found.
      return new DialogSearchableSpinnerBinding((RelativeLayout) rootView,
          searchableSpinnerApplyButton, searchableSpinnerEditText, searchableSpinnerRecyclerView,
          searchableSpinnerTitle);
    }
    // Example: if only the recycler view is absent, the button and edit text lookups pass. id
    // stays at AppResources.id.searchable_spinner_recycler_view, and the message reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
