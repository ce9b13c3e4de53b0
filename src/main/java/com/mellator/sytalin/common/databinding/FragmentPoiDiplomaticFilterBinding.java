/*
 * Gives typed access to the children of a smaller filter screen, again rooted in a LinearLayout,
 * with ten plain widgets and one nested toolbar binding. The inflate overloads create the tree
 * from the layout resource and pass it to bind. bind checks each ID in turn and constructs the
 * object only when all of them resolve. The first missing ID ends the process with a
 * NullPointerException naming it.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentPoiDiplomaticFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * The ImageView and the RelativeLayout below it are separate lookups. The binding does not
   * require the image to sit inside that section.
   */
  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final RelativeLayout iconFilterSection;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView myPoiSelected;

  @NonNull
  public final TextView poiFilterTypeDiplomatic;

  /**
   * A SeekBar with three TextViews that are not linked to it here; a caller must keep the label
   * text in step with the bar.
   */
  @NonNull
  public final SeekBar seekbarDistance;

  @NonNull
  public final TextView seekbarDistanceCurrent;

  @NonNull
  public final TextView seekbarDistanceMax;

  @NonNull
  public final TextView seekbarDistanceMin;

  /**
   * Nested binding built from the view under toolbarPoiDiploFilter, so its children are checked by
   * ToolbarFeedBinding.bind.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarPoiDiploFilter;

  /**
   * Private, so only bind creates instances, after confirming every argument is non-null.
   */
  private FragmentPoiDiplomaticFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull ImageView iconFilter,
      @NonNull RelativeLayout iconFilterSection, @NonNull ImageView locationIcon,
      @NonNull TextView myPoiSelected, @NonNull TextView poiFilterTypeDiplomatic,
      @NonNull SeekBar seekbarDistance, @NonNull TextView seekbarDistanceCurrent,
      @NonNull TextView seekbarDistanceMax, @NonNull TextView seekbarDistanceMin,
      @NonNull ToolbarFeedBinding toolbarPoiDiploFilter) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.iconFilter = iconFilter;
    this.iconFilterSection = iconFilterSection;
    this.locationIcon = locationIcon;
    this.myPoiSelected = myPoiSelected;
    this.poiFilterTypeDiplomatic = poiFilterTypeDiplomatic;
    this.seekbarDistance = seekbarDistance;
    this.seekbarDistanceCurrent = seekbarDistanceCurrent;
    this.seekbarDistanceMax = seekbarDistanceMax;
    this.seekbarDistanceMin = seekbarDistanceMin;
    this.toolbarPoiDiploFilter = toolbarPoiDiploFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiDiplomaticFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiDiplomaticFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_poi_diplomatic_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all eleven required IDs. A non-LinearLayout root
   * fails only at the cast in the return statement, with ClassCastException.
   */
  @NonNull
  public static FragmentPoiDiplomaticFilterBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first one missing is reported by its ID.
    int id;
    // A failed check breaks out of this block, skipping the return and landing on the throw with
    // id set to the failed ID. For example, if both my_poi_selected and seekbar_distance are
    // absent, my_poi_selected is checked first and is the one named.
    missingId: {
      id = AppResources.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.id.icon_filter;
      ImageView iconFilter = ViewBindings.findChildViewById(rootView, id);
      if (iconFilter == null) {
        break missingId;
      }

      id = AppResources.id.icon_filter_section;
      RelativeLayout iconFilterSection = ViewBindings.findChildViewById(rootView, id);
      if (iconFilterSection == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.my_poi_selected;
      TextView myPoiSelected = ViewBindings.findChildViewById(rootView, id);
      if (myPoiSelected == null) {
        break missingId;
      }

      id = AppResources.id.poi_filter_type_diplomatic;
      TextView poiFilterTypeDiplomatic = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterTypeDiplomatic == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance;
      SeekBar seekbarDistance = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistance == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_current;
      TextView seekbarDistanceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceCurrent == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_max;
      TextView seekbarDistanceMax = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceMax == null) {
        break missingId;
      }

      id = AppResources.id.seekbar_distance_min;
      TextView seekbarDistanceMin = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDistanceMin == null) {
        break missingId;
      }

      id = AppResources.id.toolbarPoiDiploFilter;
      View toolbarPoiDiploFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoiDiploFilter == null) {
        break missingId;
      }
      // Wrapped only after the null check. Exceptions from ToolbarFeedBinding.bind propagate
      // unchanged.
      ToolbarFeedBinding binding_toolbarPoiDiploFilter = ToolbarFeedBinding.bind(toolbarPoiDiploFilter);

      return new FragmentPoiDiplomaticFilterBinding((LinearLayout) rootView, applyButton, iconFilter,
          iconFilterSection, locationIcon, myPoiSelected, poiFilterTypeDiplomatic, seekbarDistance,
          seekbarDistanceCurrent, seekbarDistanceMax, seekbarDistanceMin, binding_toolbarPoiDiploFilter);
    }
    // Converts the ID to its resource name, so the message shows a readable name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
