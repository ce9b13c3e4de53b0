/*
 * Wraps the accommodation filter layout, exposing an apply button, a location icon, a type label,
 * a distance seek bar with three text views and an included toolbar as typed final fields. The
 * inflate overloads load the layout and pass its root to bind. bind resolves each child by id in a
 * fixed order, wraps the toolbar include in its own binding, and builds the instance through the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the id it
 * failed on.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentPoiAccommodationFilterBinding implements ViewBinding {
  /**
   * Root LinearLayout of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView poiFilterTypeAccommodation;

  /**
   * This class sets no listeners, ranges or text. The seek bar and the three text views after it
   * are only located here, and any link between them is left to the caller.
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
   * Binding of the included toolbar layout, giving access to the toolbar's own views.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarPoiAccFilter;

  /**
   * Private, so instances exist only through bind, after every child reference has been verified
   * non-null. The fields are final and assigned once.
   */
  private FragmentPoiAccommodationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull ImageView locationIcon,
      @NonNull TextView poiFilterTypeAccommodation, @NonNull SeekBar seekbarDistance,
      @NonNull TextView seekbarDistanceCurrent, @NonNull TextView seekbarDistanceMax,
      @NonNull TextView seekbarDistanceMin, @NonNull ToolbarFeedBinding toolbarPoiAccFilter) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.locationIcon = locationIcon;
    this.poiFilterTypeAccommodation = poiFilterTypeAccommodation;
    this.seekbarDistance = seekbarDistance;
    this.seekbarDistanceCurrent = seekbarDistanceCurrent;
    this.seekbarDistanceMax = seekbarDistanceMax;
    this.seekbarDistanceMin = seekbarDistanceMin;
    this.toolbarPoiAccFilter = toolbarPoiAccFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiAccommodationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiAccommodationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach request is not passed to the inflater, because with true it would return the
    // parent instead of the inflated root needed by bind. A non-null parent only contributes
    // layout params here. addView below performs the attach and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_poi_accommodation_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiAccommodationFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records its id in id before the search. When a check breaks out of missingId, id
      // identifies the absent view, and the first missing view in this order is the one named.
      id = AppResources.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.poi_filter_type_accommodation;
      TextView poiFilterTypeAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterTypeAccommodation == null) {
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

      id = AppResources.id.toolbarPoiAccFilter;
      // Found as a plain View because only the include's root is required before wrapping it.
      View toolbarPoiAccFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoiAccFilter == null) {
        break missingId;
      }
      ToolbarFeedBinding binding_toolbarPoiAccFilter = ToolbarFeedBinding.bind(toolbarPoiAccFilter);

      // Reached only when all eight children were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentPoiAccommodationFilterBinding((LinearLayout) rootView, applyButton,
          locationIcon, poiFilterTypeAccommodation, seekbarDistance, seekbarDistanceCurrent,
          seekbarDistanceMax, seekbarDistanceMin, binding_toolbarPoiAccFilter);
    }
    // getResourceName yields the full package:type/entry name. For example, a layout lacking only
    // seekbar_distance_max gets past the first five checks and reports a name ending in
    // id/seekbar_distance_max.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
