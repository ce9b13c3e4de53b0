/*
 * Wraps the list_item_travelbooking_details layout in one object holding the LinearLayout root
 * plus 41 child views: 33 TextViews, 7 RelativeLayouts and one LinearLayout. The two inflate
 * overloads build the tree and pass its root to bind. bind resolves each child by id in a fixed
 * order and stops at the first one that is absent, throwing an exception with that id's resource
 * name. Only bind calls the private constructor, so every field of a returned binding points to a
 * found view. Callers then change texts and containers through the public final fields.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;

public final class ListItemTravelbookingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id dateTimeArrivalTitle. Like every field here, it is set once through the
   * constructor and never reassigned, so it always refers to a view inside this binding's root.
   */
  @NonNull
  public final TextView dateTimeArrivalTitle;

  @NonNull
  public final TextView dateTimeDepartTitle;

  @NonNull
  public final TextView fromTitle;

  @NonNull
  public final TextView supplierCodeRoute;

  @NonNull
  public final TextView supplierCodeRouteTitle;

  /**
   * Typed as RelativeLayout, so the view with id supplierCodeRouteTop must be a RelativeLayout or
   * a subclass. Otherwise the assignment in bind throws ClassCastException rather than reporting a
   * missing view.
   */
  @NonNull
  public final RelativeLayout supplierCodeRouteTop;

  @NonNull
  public final TextView supplierName;

  @NonNull
  public final TextView supplierNameTitle;

  @NonNull
  public final RelativeLayout supplierNameTop;

  @NonNull
  public final TextView toTitle;

  @NonNull
  public final RelativeLayout toTitleTop;

  /**
   * Bound from the snake_case id travel_arrival_city, while the field name is camelCase. The ids
   * of the first eleven fields are camelCase like their fields. Renaming an id in the layout means
   * changing its lookup in bind.
   */
  @NonNull
  public final TextView travelArrivalCity;

  @NonNull
  public final TextView travelArrivalCountry;

  @NonNull
  public final TextView travelArrivalDate;

  /**
   * Found by travel_arrival_date_delayed, a separate view from travelArrivalDate. Both must exist
   * in the layout whatever their visibility, because the lookup finds views that are hidden as
   * well.
   */
  @NonNull
  public final TextView travelArrivalDateDelayed;

  @NonNull
  public final TextView travelArrivalGate;

  @NonNull
  public final TextView travelArrivalIata;

  @NonNull
  public final TextView travelArrivalLocationName;

  @NonNull
  public final TextView travelArrivalTerminal;

  @NonNull
  public final TextView travelArrivalTime;

  @NonNull
  public final TextView travelArrivalTimeDelayed;

  /**
   * Found by travel_city, an id separate from travel_arrival_city and travel_departure_city, so
   * all three views are required.
   */
  @NonNull
  public final TextView travelCity;

  @NonNull
  public final TextView travelCountry;

  /**
   * One of the seven RelativeLayout fields, resolved by travel_date_delayed_top and held as its
   * own object apart from any TextView.
   */
  @NonNull
  public final RelativeLayout travelDateDelayedTop;

  /**
   * The only child field typed LinearLayout. It is found by
   * travel_departure_arrival_location_names and, like the others, must be present for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout travelDepartureArrivalLocationNames;

  @NonNull
  public final TextView travelDepartureCity;

  @NonNull
  public final TextView travelDepartureCountry;

  @NonNull
  public final TextView travelDepartureDate;

  @NonNull
  public final TextView travelDepartureDateDelayed;

  @NonNull
  public final TextView travelDepartureGate;

  @NonNull
  public final TextView travelDepartureIata;

  @NonNull
  public final TextView travelDepartureLocationName;

  @NonNull
  public final TextView travelDepartureTerminal;

  @NonNull
  public final TextView travelDepartureTime;

  @NonNull
  public final TextView travelDepartureTimeDelayed;

  /**
   * The RelativeLayout found by travel_gate_top. It is distinct from the two gate TextViews and is
   * looked up separately from them.
   */
  @NonNull
  public final RelativeLayout travelGateTop;

  /**
   * Found by travel_location_name, separate from the departure and arrival location name ids, so
   * all three must be present.
   */
  @NonNull
  public final TextView travelLocationName;

  @NonNull
  public final RelativeLayout travelTerminalTop;

  @NonNull
  public final RelativeLayout travelTimeDelayedTop;

  /**
   * Found by the camelCase id travelTimeTitle, which comes after all the snake_case ids in the
   * lookup order of bind.
   */
  @NonNull
  public final TextView travelTimeTitle;

  /**
   * The last field and the last lookup in bind. A layout missing only this view still runs every
   * earlier lookup before failing.
   */
  @NonNull
  public final TextView travelTimeValue;

  /**
   * Takes the root first, then the 41 children in the same order as the fields. Because many
   * arguments share the type TextView or RelativeLayout, swapping two of the same type still
   * compiles but binds the wrong view to a field.
   */
  private ListItemTravelbookingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimeArrivalTitle, @NonNull TextView dateTimeDepartTitle,
      @NonNull TextView fromTitle, @NonNull TextView supplierCodeRoute,
      @NonNull TextView supplierCodeRouteTitle, @NonNull RelativeLayout supplierCodeRouteTop,
      @NonNull TextView supplierName, @NonNull TextView supplierNameTitle,
      @NonNull RelativeLayout supplierNameTop, @NonNull TextView toTitle,
      @NonNull RelativeLayout toTitleTop, @NonNull TextView travelArrivalCity,
      @NonNull TextView travelArrivalCountry, @NonNull TextView travelArrivalDate,
      @NonNull TextView travelArrivalDateDelayed, @NonNull TextView travelArrivalGate,
      @NonNull TextView travelArrivalIata, @NonNull TextView travelArrivalLocationName,
      @NonNull TextView travelArrivalTerminal, @NonNull TextView travelArrivalTime,
      @NonNull TextView travelArrivalTimeDelayed, @NonNull TextView travelCity,
      @NonNull TextView travelCountry, @NonNull RelativeLayout travelDateDelayedTop,
      @NonNull LinearLayout travelDepartureArrivalLocationNames,
      @NonNull TextView travelDepartureCity, @NonNull TextView travelDepartureCountry,
      @NonNull TextView travelDepartureDate, @NonNull TextView travelDepartureDateDelayed,
      @NonNull TextView travelDepartureGate, @NonNull TextView travelDepartureIata,
      @NonNull TextView travelDepartureLocationName, @NonNull TextView travelDepartureTerminal,
      @NonNull TextView travelDepartureTime, @NonNull TextView travelDepartureTimeDelayed,
      @NonNull RelativeLayout travelGateTop, @NonNull TextView travelLocationName,
      @NonNull RelativeLayout travelTerminalTop, @NonNull RelativeLayout travelTimeDelayedTop,
      @NonNull TextView travelTimeTitle, @NonNull TextView travelTimeValue) {
    // Plain assignments in parameter order. Nothing is checked here because bind has already ruled
    // out nulls before calling.
    this.rootView = rootView;
    this.dateTimeArrivalTitle = dateTimeArrivalTitle;
    this.dateTimeDepartTitle = dateTimeDepartTitle;
    this.fromTitle = fromTitle;
    this.supplierCodeRoute = supplierCodeRoute;
    this.supplierCodeRouteTitle = supplierCodeRouteTitle;
    this.supplierCodeRouteTop = supplierCodeRouteTop;
    this.supplierName = supplierName;
    this.supplierNameTitle = supplierNameTitle;
    this.supplierNameTop = supplierNameTop;
    this.toTitle = toTitle;
    this.toTitleTop = toTitleTop;
    this.travelArrivalCity = travelArrivalCity;
    this.travelArrivalCountry = travelArrivalCountry;
    this.travelArrivalDate = travelArrivalDate;
    this.travelArrivalDateDelayed = travelArrivalDateDelayed;
    this.travelArrivalGate = travelArrivalGate;
    this.travelArrivalIata = travelArrivalIata;
    this.travelArrivalLocationName = travelArrivalLocationName;
    this.travelArrivalTerminal = travelArrivalTerminal;
    this.travelArrivalTime = travelArrivalTime;
    this.travelArrivalTimeDelayed = travelArrivalTimeDelayed;
    this.travelCity = travelCity;
    this.travelCountry = travelCountry;
    this.travelDateDelayedTop = travelDateDelayedTop;
    this.travelDepartureArrivalLocationNames = travelDepartureArrivalLocationNames;
    this.travelDepartureCity = travelDepartureCity;
    this.travelDepartureCountry = travelDepartureCountry;
    this.travelDepartureDate = travelDepartureDate;
    this.travelDepartureDateDelayed = travelDepartureDateDelayed;
    this.travelDepartureGate = travelDepartureGate;
    this.travelDepartureIata = travelDepartureIata;
    this.travelDepartureLocationName = travelDepartureLocationName;
    this.travelDepartureTerminal = travelDepartureTerminal;
    this.travelDepartureTime = travelDepartureTime;
    this.travelDepartureTimeDelayed = travelDepartureTimeDelayed;
    this.travelGateTop = travelGateTop;
    this.travelLocationName = travelLocationName;
    this.travelTerminalTop = travelTerminalTop;
    this.travelTimeDelayedTop = travelTimeDelayedTop;
    this.travelTimeTitle = travelTimeTitle;
    this.travelTimeValue = travelTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTravelbookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTravelbookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater apply the parent's layout
    // parameters without adding the view. The view is added only when attachToParent is true, and
    // then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.list_item_travelbooking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTravelbookingDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each failing check breaks out of the labelled block
    // with id still set, and the code after the block turns it into a readable name.
    int id;
    missingId: {
      // Lookups run from top to bottom in the constructor's argument order, and findChildViewById
      // searches the descendants of rootView. The first null ends the block, so later ids are not
      // checked in that call.
      id = AppResources.id.dateTimeArrivalTitle;
      TextView dateTimeArrivalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeArrivalTitle == null) {
        break missingId;
      }

      id = AppResources.id.dateTimeDepartTitle;
      TextView dateTimeDepartTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeDepartTitle == null) {
        break missingId;
      }

      id = AppResources.id.fromTitle;
      TextView fromTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTitle == null) {
        break missingId;
      }

      id = AppResources.id.supplierCodeRoute;
      TextView supplierCodeRoute = ViewBindings.findChildViewById(rootView, id);
      if (supplierCodeRoute == null) {
        break missingId;
      }

      id = AppResources.id.supplierCodeRouteTitle;
      TextView supplierCodeRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplierCodeRouteTitle == null) {
        break missingId;
      }

      // The assignment casts the found view to RelativeLayout. A view of another type carrying
      // this id throws ClassCastException instead of taking the missing-view path.
      id = AppResources.id.supplierCodeRouteTop;
      RelativeLayout supplierCodeRouteTop = ViewBindings.findChildViewById(rootView, id);
      if (supplierCodeRouteTop == null) {
        break missingId;
      }

      id = AppResources.id.supplierName;
      TextView supplierName = ViewBindings.findChildViewById(rootView, id);
      if (supplierName == null) {
        break missingId;
      }

      id = AppResources.id.supplierNameTitle;
      TextView supplierNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTitle == null) {
        break missingId;
      }

      id = AppResources.id.supplierNameTop;
      RelativeLayout supplierNameTop = ViewBindings.findChildViewById(rootView, id);
      if (supplierNameTop == null) {
        break missingId;
      }

      id = AppResources.id.toTitle;
      TextView toTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTitle == null) {
        break missingId;
      }

      id = AppResources.id.toTitleTop;
      RelativeLayout toTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (toTitleTop == null) {
        break missingId;
      }

      // Example: if travel_arrival_city and travel_gate_top are both absent, the block exits here
      // and the exception names only travel_arrival_city.
      id = AppResources.id.travel_arrival_city;
      TextView travelArrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalCity == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_country;
      TextView travelArrivalCountry = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalCountry == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_date;
      TextView travelArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalDate == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_date_delayed;
      TextView travelArrivalDateDelayed = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalDateDelayed == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_gate;
      TextView travelArrivalGate = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalGate == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_iata;
      TextView travelArrivalIata = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalIata == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_location_name;
      TextView travelArrivalLocationName = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalLocationName == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_terminal;
      TextView travelArrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalTerminal == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_time;
      TextView travelArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalTime == null) {
        break missingId;
      }

      id = AppResources.id.travel_arrival_time_delayed;
      TextView travelArrivalTimeDelayed = ViewBindings.findChildViewById(rootView, id);
      if (travelArrivalTimeDelayed == null) {
        break missingId;
      }

      id = AppResources.id.travel_city;
      TextView travelCity = ViewBindings.findChildViewById(rootView, id);
      if (travelCity == null) {
        break missingId;
      }

      id = AppResources.id.travel_country;
      TextView travelCountry = ViewBindings.findChildViewById(rootView, id);
      if (travelCountry == null) {
        break missingId;
      }

      id = AppResources.id.travel_date_delayed_top;
      RelativeLayout travelDateDelayedTop = ViewBindings.findChildViewById(rootView, id);
      if (travelDateDelayedTop == null) {
        break missingId;
      }

      // A LinearLayout is required here. If this id sat on a TextView, the cast would fail rather
      // than the view being reported as missing.
      id = AppResources.id.travel_departure_arrival_location_names;
      LinearLayout travelDepartureArrivalLocationNames = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureArrivalLocationNames == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_city;
      TextView travelDepartureCity = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureCity == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_country;
      TextView travelDepartureCountry = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureCountry == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_date;
      TextView travelDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureDate == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_date_delayed;
      TextView travelDepartureDateDelayed = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureDateDelayed == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_gate;
      TextView travelDepartureGate = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureGate == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_iata;
      TextView travelDepartureIata = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureIata == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_location_name;
      TextView travelDepartureLocationName = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureLocationName == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_terminal;
      TextView travelDepartureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureTerminal == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_time;
      TextView travelDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureTime == null) {
        break missingId;
      }

      id = AppResources.id.travel_departure_time_delayed;
      TextView travelDepartureTimeDelayed = ViewBindings.findChildViewById(rootView, id);
      if (travelDepartureTimeDelayed == null) {
        break missingId;
      }

      // RelativeLayout lookups are mixed in with the TextView lookups in this fixed sequence, not
      // grouped by type, so which missing id gets reported follows this order.
      id = AppResources.id.travel_gate_top;
      RelativeLayout travelGateTop = ViewBindings.findChildViewById(rootView, id);
      if (travelGateTop == null) {
        break missingId;
      }

      id = AppResources.id.travel_location_name;
      TextView travelLocationName = ViewBindings.findChildViewById(rootView, id);
      if (travelLocationName == null) {
        break missingId;
      }

      id = AppResources.id.travel_terminal_top;
      RelativeLayout travelTerminalTop = ViewBindings.findChildViewById(rootView, id);
      if (travelTerminalTop == null) {
        break missingId;
      }

      id = AppResources.id.travel_time_delayed_top;
      RelativeLayout travelTimeDelayedTop = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeDelayedTop == null) {
        break missingId;
      }

      // From here the ids are camelCase again. This lookup and the next are the last checks before
      // construction.
      id = AppResources.id.travelTimeTitle;
      TextView travelTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeTitle == null) {
        break missingId;
      }

      id = AppResources.id.travelTimeValue;
      TextView travelTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (travelTimeValue == null) {
        break missingId;
      }

      // Reached only when all 41 lookups found a view. It casts rootView to LinearLayout, so a
      // root of another type throws ClassCastException here even after every child was found.
      return new ListItemTravelbookingDetailsBinding((LinearLayout) rootView, dateTimeArrivalTitle,
          dateTimeDepartTitle, fromTitle, supplierCodeRoute, supplierCodeRouteTitle,
          supplierCodeRouteTop, supplierName, supplierNameTitle, supplierNameTop, toTitle,
          toTitleTop, travelArrivalCity, travelArrivalCountry, travelArrivalDate,
          travelArrivalDateDelayed, travelArrivalGate, travelArrivalIata, travelArrivalLocationName,
          travelArrivalTerminal, travelArrivalTime, travelArrivalTimeDelayed, travelCity,
          travelCountry, travelDateDelayedTop, travelDepartureArrivalLocationNames,
          travelDepartureCity, travelDepartureCountry, travelDepartureDate,
          travelDepartureDateDelayed, travelDepartureGate, travelDepartureIata,
          travelDepartureLocationName, travelDepartureTerminal, travelDepartureTime,
          travelDepartureTimeDelayed, travelGateTop, travelLocationName, travelTerminalTop,
          travelTimeDelayedTop, travelTimeTitle, travelTimeValue);
    }
    // Turns the numeric id held in id into its full resource name through the root's Resources, so
    // the NullPointerException message shows which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
