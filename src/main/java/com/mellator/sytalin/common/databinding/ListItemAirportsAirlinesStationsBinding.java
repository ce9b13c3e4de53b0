/*
 * Binds the four text and layout views of one airports, airlines and stations list row into typed
 * final fields. Inflation hands the root to bind, which looks up each view under it and throws if
 * any is absent, so a built binding has no null fields.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemAirportsAirlinesStationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemCityandregion;

  @NonNull
  public final TextView listItemIataOrCode;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final LinearLayout listItemTitleTop;

  private ListItemAirportsAirlinesStationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemCityandregion, @NonNull TextView listItemIataOrCode,
      @NonNull TextView listItemTitle, @NonNull LinearLayout listItemTitleTop) {
    this.rootView = rootView;
    this.listItemCityandregion = listItemCityandregion;
    this.listItemIataOrCode = listItemIataOrCode;
    this.listItemTitle = listItemTitle;
    this.listItemTitleTop = listItemTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAirportsAirlinesStationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so its root gets no layout params from a container; a
    // list adapter would normally pass its parent through the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAirportsAirlinesStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params here, and the
    // optional addView follows.
    View root = inflater.inflate(AppResources.layout.list_item_airports_airlines_stations, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are found anywhere below rootView, in the order they are listed; the first missing one,
   * for example list_item_iata_or_code when the title views exist, ends the search and is named in
   * the exception.
   */
  @NonNull
  public static ListItemAirportsAirlinesStationsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.id.list_item_cityandregion;
      TextView listItemCityandregion = ViewBindings.findChildViewById(rootView, id);
      if (listItemCityandregion == null) {
        break missingId;
      }

      id = AppResources.id.list_item_iata_or_code;
      TextView listItemIataOrCode = ViewBindings.findChildViewById(rootView, id);
      if (listItemIataOrCode == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = AppResources.id.list_item_title_top;
      LinearLayout listItemTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitleTop == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout and throws ClassCastException otherwise.
      return new ListItemAirportsAirlinesStationsBinding((LinearLayout) rootView, listItemCityandregion,
          listItemIataOrCode, listItemTitle, listItemTitleTop);
    }
    // Reached only through a break, so id is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
