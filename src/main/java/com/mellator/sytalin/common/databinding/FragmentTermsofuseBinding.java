/*
 * Gives typed access to the views of a layout whose root is a CoordinatorLayout: a text view, a
 * WebView and an included toolbar held as its own binding. The inflate overloads both route into
 * bind, which looks each view up by id in a fixed order and throws on the first absent one, naming
 * it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentTermsofuseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView eulaText;

  @NonNull
  public final WebView eulaWebviewText;

  @NonNull
  public final ToolbarChooseGenericBinding toolbarChooseGeneric;

  private FragmentTermsofuseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView eulaText, @NonNull WebView eulaWebviewText,
      @NonNull ToolbarChooseGenericBinding toolbarChooseGeneric) {
    this.rootView = rootView;
    this.eulaText = eulaText;
    this.eulaWebviewText = eulaWebviewText;
    this.toolbarChooseGeneric = toolbarChooseGeneric;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsofuseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsofuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_termsofuse, parent, false);
    // The root is inflated detached and added here instead, so it joins the parent exactly once; a
    // null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsofuseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below, with id still
    // holding the id that failed.
    missingId: {
      id = AppResources.id.eula_text;
      TextView eulaText = ViewBindings.findChildViewById(rootView, id);
      if (eulaText == null) {
        break missingId;
      }

      id = AppResources.id.eula_webview_text;
      // The WebView is required like the others: a tree without it makes bind throw rather than
      // return a partial holder.
      WebView eulaWebviewText = ViewBindings.findChildViewById(rootView, id);
      if (eulaWebviewText == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_choose_generic;
      View toolbarChooseGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarChooseGeneric == null) {
        break missingId;
      }
      ToolbarChooseGenericBinding binding_toolbarChooseGeneric = ToolbarChooseGenericBinding.bind(toolbarChooseGeneric);

      // Casting to CoordinatorLayout ties bind to trees whose root is that type.
      return new FragmentTermsofuseBinding((CoordinatorLayout) rootView, eulaText, eulaWebviewText,
          binding_toolbarChooseGeneric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
