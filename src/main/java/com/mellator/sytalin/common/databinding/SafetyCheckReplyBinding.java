/*
 * Holds typed references to the 21 child views of the safety_check_reply layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind, and callers holding an existing view can also call bind directly. bind looks up every
 * child in a fixed order, alphabetical by ID name, and calls the private constructor only once all
 * have been found, so no field of a returned object is null. By name and type, the views form
 * three LinearLayout sections, five standalone TextViews, an Ok set and a Support set of five
 * views each, and a Done set of icon, ProgressBar and text.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class SafetyCheckReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView safetyCheckAreYouOkText;

  @NonNull
  public final TextView safetyCheckBottomClosedText;

  @NonNull
  public final TextView safetyCheckBottomDoneDateText;

  @NonNull
  public final TextView safetyCheckBottomText;

  /**
   * One of three LinearLayout sections that bind requires besides the root; it is found by ID
   * among the root's descendants like any other child.
   */
  @NonNull
  public final LinearLayout safetyCheckClosedSection;

  @NonNull
  public final TextView safetyCheckClosedText;

  @NonNull
  public final ImageView safetyCheckDoneIcon;

  /**
   * Like the other two ProgressBar fields, this one is only stored; nothing in this class sets its
   * progress or visibility.
   */
  @NonNull
  public final ProgressBar safetyCheckDoneProgressBar;

  @NonNull
  public final TextView safetyCheckDoneText;

  @NonNull
  public final ImageView safetyCheckOkCancel;

  /**
   * The Ok and Support groups hold the same five view types in the same order: cancel ImageView,
   * count-down TextView, icon, ProgressBar and text. Each field in one group has a counterpart of
   * the same type in the other.
   */
  @NonNull
  public final TextView safetyCheckOkCountDown;

  @NonNull
  public final ImageView safetyCheckOkIcon;

  @NonNull
  public final ProgressBar safetyCheckOkProgressBar;

  @NonNull
  public final TextView safetyCheckOkText;

  @NonNull
  public final LinearLayout safetyCheckReplyDoneSection;

  @NonNull
  public final LinearLayout safetyCheckReplySection;

  @NonNull
  public final ImageView safetyCheckSupportCancel;

  @NonNull
  public final TextView safetyCheckSupportCountDown;

  @NonNull
  public final ImageView safetyCheckSupportIcon;

  @NonNull
  public final ProgressBar safetyCheckSupportProgressBar;

  @NonNull
  public final TextView safetyCheckSupportText;

  /**
   * Private, so bind is the only caller; the parameter order matches bind's lookup order and the
   * field list.
   */
  private SafetyCheckReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView safetyCheckAreYouOkText, @NonNull TextView safetyCheckBottomClosedText,
      @NonNull TextView safetyCheckBottomDoneDateText, @NonNull TextView safetyCheckBottomText,
      @NonNull LinearLayout safetyCheckClosedSection, @NonNull TextView safetyCheckClosedText,
      @NonNull ImageView safetyCheckDoneIcon, @NonNull ProgressBar safetyCheckDoneProgressBar,
      @NonNull TextView safetyCheckDoneText, @NonNull ImageView safetyCheckOkCancel,
      @NonNull TextView safetyCheckOkCountDown, @NonNull ImageView safetyCheckOkIcon,
      @NonNull ProgressBar safetyCheckOkProgressBar, @NonNull TextView safetyCheckOkText,
      @NonNull LinearLayout safetyCheckReplyDoneSection,
      @NonNull LinearLayout safetyCheckReplySection, @NonNull ImageView safetyCheckSupportCancel,
      @NonNull TextView safetyCheckSupportCountDown, @NonNull ImageView safetyCheckSupportIcon,
      @NonNull ProgressBar safetyCheckSupportProgressBar,
      @NonNull TextView safetyCheckSupportText) {
    this.rootView = rootView;
    this.safetyCheckAreYouOkText = safetyCheckAreYouOkText;
    this.safetyCheckBottomClosedText = safetyCheckBottomClosedText;
    this.safetyCheckBottomDoneDateText = safetyCheckBottomDoneDateText;
    this.safetyCheckBottomText = safetyCheckBottomText;
    this.safetyCheckClosedSection = safetyCheckClosedSection;
    this.safetyCheckClosedText = safetyCheckClosedText;
    this.safetyCheckDoneIcon = safetyCheckDoneIcon;
    this.safetyCheckDoneProgressBar = safetyCheckDoneProgressBar;
    this.safetyCheckDoneText = safetyCheckDoneText;
    this.safetyCheckOkCancel = safetyCheckOkCancel;
    this.safetyCheckOkCountDown = safetyCheckOkCountDown;
    this.safetyCheckOkIcon = safetyCheckOkIcon;
    this.safetyCheckOkProgressBar = safetyCheckOkProgressBar;
    this.safetyCheckOkText = safetyCheckOkText;
    this.safetyCheckReplyDoneSection = safetyCheckReplyDoneSection;
    this.safetyCheckReplySection = safetyCheckReplySection;
    this.safetyCheckSupportCancel = safetyCheckSupportCancel;
    this.safetyCheckSupportCountDown = safetyCheckSupportCountDown;
    this.safetyCheckSupportIcon = safetyCheckSupportIcon;
    this.safetyCheckSupportProgressBar = safetyCheckSupportProgressBar;
    this.safetyCheckSupportText = safetyCheckSupportText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyCheckReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build the root's layout params from, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyCheckReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater always gets false, so parent only contributes
    // layout params and the attach is done by hand below.
    View root = inflater.inflate(AppResources.layout.safety_check_reply, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyCheckReplyBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before searching, so a break leaves this block with id naming
    // the first missing view. All earlier lookups have already run by then, and views after it are
    // never searched.
    missingId: {
      id = AppResources.id.safetyCheckAreYouOkText;
      // findChildViewById searches only below the root and returns null when no descendant has the
      // ID. Its result is cast on assignment, so a view of the wrong type throws
      // ClassCastException rather than reaching the break.
      TextView safetyCheckAreYouOkText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckAreYouOkText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckBottomClosedText;
      TextView safetyCheckBottomClosedText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckBottomClosedText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckBottomDoneDateText;
      TextView safetyCheckBottomDoneDateText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckBottomDoneDateText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckBottomText;
      TextView safetyCheckBottomText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckBottomText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckClosedSection;
      // A section is required in its own right: if this ID is missing, bind stops here before any
      // later view is looked up.
      LinearLayout safetyCheckClosedSection = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckClosedSection == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckClosedText;
      TextView safetyCheckClosedText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckClosedText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckDoneIcon;
      ImageView safetyCheckDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckDoneIcon == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckDoneProgressBar;
      ProgressBar safetyCheckDoneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckDoneProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckDoneText;
      TextView safetyCheckDoneText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckDoneText == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckOkCancel;
      ImageView safetyCheckOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckOkCancel == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckOkCountDown;
      TextView safetyCheckOkCountDown = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckOkCountDown == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckOkIcon;
      ImageView safetyCheckOkIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckOkIcon == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckOkProgressBar;
      ProgressBar safetyCheckOkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckOkProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckOkText;
      TextView safetyCheckOkText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckOkText == null) {
        break missingId;
      }

      // ReplyDoneSection sorts before ReplySection, so if both are missing, the exception names
      // the done section.
      id = AppResources.id.safetyCheckReplyDoneSection;
      LinearLayout safetyCheckReplyDoneSection = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckReplyDoneSection == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckReplySection;
      LinearLayout safetyCheckReplySection = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckReplySection == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckSupportCancel;
      ImageView safetyCheckSupportCancel = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckSupportCancel == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckSupportCountDown;
      TextView safetyCheckSupportCountDown = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckSupportCountDown == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckSupportIcon;
      ImageView safetyCheckSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckSupportIcon == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckSupportProgressBar;
      ProgressBar safetyCheckSupportProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckSupportProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.safetyCheckSupportText;
      TextView safetyCheckSupportText = ViewBindings.findChildViewById(rootView, id);
      if (safetyCheckSupportText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top view is not a LinearLayout
      // throws ClassCastException here, after all 21 lookups have passed.
      return new SafetyCheckReplyBinding((LinearLayout) rootView, safetyCheckAreYouOkText,
          safetyCheckBottomClosedText, safetyCheckBottomDoneDateText, safetyCheckBottomText,
          safetyCheckClosedSection, safetyCheckClosedText, safetyCheckDoneIcon,
          safetyCheckDoneProgressBar, safetyCheckDoneText, safetyCheckOkCancel,
          safetyCheckOkCountDown, safetyCheckOkIcon, safetyCheckOkProgressBar, safetyCheckOkText,
          safetyCheckReplyDoneSection, safetyCheckReplySection, safetyCheckSupportCancel,
          safetyCheckSupportCountDown, safetyCheckSupportIcon, safetyCheckSupportProgressBar,
          safetyCheckSupportText);
    }
    // id still holds the value from the failed step. getResourceName turns it into a
    // package-qualified name ending in id/ and the view's ID name, for example
    // id/safetyCheckOkIcon if the Ok icon were absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so it also surfaces from both inflate overloads, after inflation has
    // already happened and, if asked for, after the root was added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
