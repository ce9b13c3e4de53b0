/*
 * Gives typed access to the children of a third filter screen rooted in a LinearLayout: a button,
 * two images, a switch, a SeekBar with three labels, a title text and a nested toolbar binding.
 * The inflate overloads create the tree and delegate to bind. bind resolves each ID in a fixed
 * order and builds the object only after all of them are found. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class FragmentPoiMedicalFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  /**
   * Paired in name with switchPreferred, but the two are looked up independently, and toggling the
   * switch changes nothing here.
   */
  @NonNull
  public final ImageView iconPreferred;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView poiFilterTypeMedical;

  /**
   * The three TextViews after the SeekBar are plain fields; no code here keeps them in step with
   * the bar's progress.
   */
  @NonNull
  public final SeekBar seekbarDistance;

  @NonNull
  public final TextView seekbarDistanceCurrent;

  @NonNull
  public final TextView seekbarDistanceMax;

  @NonNull
  public final TextView seekbarDistanceMin;

  @NonNull
  public final Switch switchPreferred;

  /**
   * A nested binding created from the view under toolbarPoiMedicalFilter, not the raw view itself.
   */
  @NonNull
  public final ToolbarFeedBinding toolbarPoiMedicalFilter;

  /**
   * Private, so instances exist only after bind has confirmed that every argument is non-null.
   */
  private FragmentPoiMedicalFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull ImageView iconPreferred, @NonNull ImageView locationIcon,
      @NonNull TextView poiFilterTypeMedical, @NonNull SeekBar seekbarDistance,
      @NonNull TextView seekbarDistanceCurrent, @NonNull TextView seekbarDistanceMax,
      @NonNull TextView seekbarDistanceMin, @NonNull Switch switchPreferred,
      @NonNull ToolbarFeedBinding toolbarPoiMedicalFilter) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.iconPreferred = iconPreferred;
    this.locationIcon = locationIcon;
    this.poiFilterTypeMedical = poiFilterTypeMedical;
    this.seekbarDistance = seekbarDistance;
    this.seekbarDistanceCurrent = seekbarDistanceCurrent;
    this.seekbarDistanceMax = seekbarDistanceMax;
    this.seekbarDistanceMin = seekbarDistanceMin;
    this.switchPreferred = switchPreferred;
    this.toolbarPoiMedicalFilter = toolbarPoiMedicalFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiMedicalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiMedicalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attaching happens below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_poi_medical_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so when attaching, a missing child throws with root already inside
    // parent.
    return bind(root);
  }

  /**
   * Expects a LinearLayout root holding all ten required IDs. Lookups search the root's children,
   * and a root of another type throws ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentPoiMedicalFilterBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first one missing is reported by its ID.
    int id;
    // Any null result breaks here with id holding the failed ID. For example, if switch_preferred
    // is the only absent view, nine lookups succeed, the tenth breaks, and the message names
    // switch_preferred.
    missingId: {
      id = AppResources.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = AppResources.id.icon_preferred;
      ImageView iconPreferred = ViewBindings.findChildViewById(rootView, id);
      if (iconPreferred == null) {
        break missingId;
      }

      id = AppResources.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = AppResources.id.poi_filter_type_medical;
      TextView poiFilterTypeMedical = ViewBindings.findChildViewById(rootView, id);
      if (poiFilterTypeMedical == null) {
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

      id = AppResources.id.switch_preferred;
      Switch switchPreferred = ViewBindings.findChildViewById(rootView, id);
      if (switchPreferred == null) {
        break missingId;
      }

      id = AppResources.id.toolbarPoiMedicalFilter;
      View toolbarPoiMedicalFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPoiMedicalFilter == null) {
        break missingId;
      }
      // Wrapped only once the toolbar view is known to exist. Errors from ToolbarFeedBinding.bind
      // propagate without being reported as a missing ID.
      ToolbarFeedBinding binding_toolbarPoiMedicalFilter = ToolbarFeedBinding.bind(toolbarPoiMedicalFilter);

      return new FragmentPoiMedicalFilterBinding((LinearLayout) rootView, applyButton,
          iconPreferred, locationIcon, poiFilterTypeMedical, seekbarDistance, seekbarDistanceCurrent,
          seekbarDistanceMax, seekbarDistanceMin, switchPreferred, binding_toolbarPoiMedicalFilter);
    }
    // Uses rootView's resources to turn the integer into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
