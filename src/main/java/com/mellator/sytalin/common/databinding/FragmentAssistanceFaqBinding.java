/*
 * Binds the assistance FAQ layout: two text views, a nested scroll view, a video view, an included
 * toolbar and the root itself. bind looks the children up in order and wraps the included toolbar
 * in its own binding. topView is taken straight from the root rather than looked up. A missing
 * child makes bind throw an error naming the first absent ID.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentAssistanceFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqText1;

  @NonNull
  public final TextView faqText2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final ToolbarAssistanceBinding toolbarAssistanceFaq;

  /**
   * The same object as the root returned by getRoot, exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final VideoView videoView;

  private FragmentAssistanceFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView faqText1,
      @NonNull TextView faqText2, @NonNull NestedScrollView nestedScrollView,
      @NonNull ToolbarAssistanceBinding toolbarAssistanceFaq, @NonNull LinearLayout topView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.faqText1 = faqText1;
    this.faqText2 = faqText2;
    this.nestedScrollView = nestedScrollView;
    this.toolbarAssistanceFaq = toolbarAssistanceFaq;
    this.topView = topView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistanceFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistanceFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be derived; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(AppResources.layout.fragment_assistance_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistanceFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.faq_text1;
      TextView faqText1 = ViewBindings.findChildViewById(rootView, id);
      if (faqText1 == null) {
        break missingId;
      }

      id = AppResources.id.faq_text2;
      TextView faqText2 = ViewBindings.findChildViewById(rootView, id);
      if (faqText2 == null) {
        break missingId;
      }

      id = AppResources.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = AppResources.id.toolbarAssistanceFaq;
      // Declared as a plain View because it only serves as the root handed to the nested binding.
      View toolbarAssistanceFaq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAssistanceFaq == null) {
        break missingId;
      }
      // Delegates to the toolbar binding's bind on the included view; any failure there escapes
      // from this call, not through the missing-ID path below.
      ToolbarAssistanceBinding binding_toolbarAssistanceFaq = ToolbarAssistanceBinding.bind(toolbarAssistanceFaq);

      // No lookup and no null check: the root is cast directly, so this entry can never be the
      // reported missing ID. A non-LinearLayout root throws ClassCastException here.
      LinearLayout topView = (LinearLayout) rootView;

      // The video view is checked last, so it is reported only when every earlier lookup
      // succeeded.
      id = AppResources.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentAssistanceFaqBinding((LinearLayout) rootView, faqText1, faqText2,
          nestedScrollView, binding_toolbarAssistanceFaq, topView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
