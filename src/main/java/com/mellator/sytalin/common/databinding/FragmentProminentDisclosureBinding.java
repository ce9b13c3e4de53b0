/*
 * Binds the prominent disclosure layout: accept and cancel buttons, three disclosure text parts,
 * an icon, a title and a hero image, all reachable as final fields. inflate creates the view tree
 * from the layout resource and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind checks the eight children in a fixed order. It either returns the binding or throws a
 * NullPointerException carrying the resource name of the first child it did not find.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

@SuppressWarnings("ALL")
public final class FragmentProminentDisclosureBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which matches the cast bind applies to the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView disclosurePart1;

  @NonNull
  public final TextView disclosurePart2;

  @NonNull
  public final TextView disclosurePart3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView welcomeHero;

  /**
   * Reached only from bind, so no argument can be null.
   */
  private FragmentProminentDisclosureBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull Button cancelButton,
      @NonNull TextView disclosurePart1, @NonNull TextView disclosurePart2,
      @NonNull TextView disclosurePart3, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull ImageView welcomeHero) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.disclosurePart1 = disclosurePart1;
    this.disclosurePart2 = disclosurePart2;
    this.disclosurePart3 = disclosurePart3;
    this.icon = icon;
    this.title = title;
    this.welcomeHero = welcomeHero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProminentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater size the root for it without attaching it. The
    // following addView attaches it only on request, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_prominent_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProminentDisclosureBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // accept_button is checked first, so a layout missing both buttons reports accept_button
      // only.
      id = AppResources.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = AppResources.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AppResources.id.disclosure_part1;
      TextView disclosurePart1 = ViewBindings.findChildViewById(rootView, id);
      if (disclosurePart1 == null) {
        break missingId;
      }

      id = AppResources.id.disclosure_part2;
      TextView disclosurePart2 = ViewBindings.findChildViewById(rootView, id);
      if (disclosurePart2 == null) {
        break missingId;
      }

      id = AppResources.id.disclosure_part3;
      TextView disclosurePart3 = ViewBindings.findChildViewById(rootView, id);
      if (disclosurePart3 == null) {
        break missingId;
      }

      // Each generic lookup casts at its assignment. If icon resolves to a view that is not an
      // ImageView, the method throws ClassCastException rather than the missing-ID exception.
      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.welcome_hero;
      ImageView welcomeHero = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHero == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. A non-LinearLayout root fails at this
      // cast.
      return new FragmentProminentDisclosureBinding((LinearLayout) rootView, acceptButton,
          cancelButton, disclosurePart1, disclosurePart2, disclosurePart3, icon, title,
          welcomeHero);
    }
    // id is the first failed lookup, for example AppResources.id.disclosure_part2 when the buttons and first
    // part exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
