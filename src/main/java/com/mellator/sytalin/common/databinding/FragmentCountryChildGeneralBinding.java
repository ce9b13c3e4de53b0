/*
 * Binds the country general-info layout, whose top element is itself a NestedScrollView. Bind
 * casts the root and stores it twice, as the root and as nestedScrollView, then resolves a
 * recycler view and two text views by id. A child that cannot be found ends binding with a
 * NullPointerException naming it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentCountryChildGeneralBinding implements ViewBinding {
  /**
   * Same object as nestedScrollView; both fields point at the layout's root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rwCountry;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView twNoContent;

  private FragmentCountryChildGeneralBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rwCountry,
      @NonNull TextView terms, @NonNull TextView twNoContent) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.rwCountry = rwCountry;
    this.terms = terms;
    this.twNoContent = twNoContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryChildGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryChildGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_country_child_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryChildGeneralBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The cast below runs before any id is set, so a root of another type throws a
    // ClassCastException there and never reaches the missing-view exception.
    missingId: {
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = AppResources.id.rw_country;
      // Example: if rw_country is absent, the break fires on the first lookup with id set to
      // rw_country, and terms and tw_no_content go unchecked.
      RecyclerView rwCountry = ViewBindings.findChildViewById(rootView, id);
      if (rwCountry == null) {
        break missingId;
      }

      id = AppResources.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = AppResources.id.tw_no_content;
      TextView twNoContent = ViewBindings.findChildViewById(rootView, id);
      if (twNoContent == null) {
        break missingId;
      }

      return new FragmentCountryChildGeneralBinding((NestedScrollView) rootView, nestedScrollView,
          rwCountry, terms, twNoContent);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
