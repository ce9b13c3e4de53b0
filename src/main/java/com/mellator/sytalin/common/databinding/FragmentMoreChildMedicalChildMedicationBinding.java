/*
 * Maps the fragment_more_child_medical_child_medication layout onto typed fields. inflate creates
 * the views and calls bind, which finds a RecyclerView, a search bar and a no-content label by id
 * and builds the instance. The search bar is kept as its own nested binding rather than as a View.
 * If any lookup returns null, bind throws a NullPointerException carrying that view's resource
 * name.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentMoreChildMedicalChildMedicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView twNoContent;

  private FragmentMoreChildMedicalChildMedicationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchBarBinding searchBar,
      @NonNull TextView twNoContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.twNoContent = twNoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildMedicalChildMedicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. Attaching happens in the next
   * step and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentMoreChildMedicalChildMedicationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_more_child_medical_child_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildMedicalChildMedicationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // SearchBarBinding.bind runs between the second and third lookups, so it is called even if
    // tw_no_content later turns out to be missing.
    missingId: {
      id = AppResources.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = AppResources.id.tw_no_content;
      TextView twNoContent = ViewBindings.findChildViewById(rootView, id);
      if (twNoContent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type.
      return new FragmentMoreChildMedicalChildMedicationBinding((LinearLayout) rootView,
          recyclerView, binding_searchBar, twNoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
