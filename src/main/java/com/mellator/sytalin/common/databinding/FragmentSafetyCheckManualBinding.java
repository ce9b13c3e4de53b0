/*
 * Wraps the view tree of one screen layout in a typed holder whose fields point at its required
 * child views, two of them as nested bindings for included layouts. Both inflate overloads end in
 * bind, which looks each view up by resource id and fails fast, naming the first id it cannot
 * find.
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

public final class FragmentSafetyCheckManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Holds the binding of the included reply layout rather than a raw view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final SafetyCheckReplyBinding safetyCheckReply;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarSafetycheckBinding toolbarSafetyCheck;

  private FragmentSafetyCheckManualBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull SafetyCheckReplyBinding safetyCheckReply,
      @NonNull TextView title, @NonNull ToolbarSafetycheckBinding toolbarSafetyCheck) {
    this.rootView = rootView;
    this.description = description;
    this.safetyCheckReply = safetyCheckReply;
    this.title = title;
    this.toolbarSafetyCheck = toolbarSafetyCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyCheckManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyCheckManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false; attaching happens below so the root is added once. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.fragment_safety_check_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyCheckManualBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so after a break the exception names the
    // first view that was missing.
    missingId: {
      id = AppResources.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.id.safety_check_reply;
      View safetyCheckReply = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckReply == null) {
        break missingId;
      }
      // The included layout is bound right after it is found, before the remaining ids are
      // checked; an exception from the nested bind propagates from here.
      SafetyCheckReplyBinding binding_safetyCheckReply = SafetyCheckReplyBinding.bind(safetyCheckReply);

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_safety_check;
      View toolbarSafetyCheck = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSafetyCheck == null) {
        break missingId;
      }
      ToolbarSafetycheckBinding binding_toolbarSafetyCheck = ToolbarSafetycheckBinding.bind(toolbarSafetyCheck);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSafetyCheckManualBinding((LinearLayout) rootView, description,
          binding_safetyCheckReply, title, binding_toolbarSafetyCheck);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
