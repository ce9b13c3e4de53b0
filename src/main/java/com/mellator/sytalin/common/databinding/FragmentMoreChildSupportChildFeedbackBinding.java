/*
 * Wraps a layout whose only bound child is a support form view, exposing it as a
 * SupportFormBinding. inflate builds the tree from
 * AppResources.layout.fragment_more_child_support_child_feedback and passes the root to bind. bind
 * finds the support_form view, binds it with SupportFormBinding.bind and stores the result. If
 * that view is absent, a NullPointerException names its id.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildSupportChildFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SupportFormBinding supportForm;

  private FragmentMoreChildSupportChildFeedbackBinding(@NonNull LinearLayout root,
      @NonNull SupportFormBinding supportForm) {
    this.root = root;
    this.supportForm = supportForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMoreChildSupportChildFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildSupportChildFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the layout root. Attaching is done by hand and then
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_support_child_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildSupportChildFeedbackBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its id.
    int id;
    missingId: {
      id = AppResources.id.support_form;
      View supportForm = ViewBindings.findChildViewById(rootView, id);
      if (supportForm == null) {
        break missingId;
      }
      // The nested bind runs before the root is cast to LinearLayout, so the outer object exists
      // only once the inner binding has been built.
      SupportFormBinding binding_supportForm = SupportFormBinding.bind(supportForm);

      return new FragmentMoreChildSupportChildFeedbackBinding((LinearLayout) rootView,
          binding_supportForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
