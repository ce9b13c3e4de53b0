/*
 * Holds typed references to the views of the
 * fragment_more_child_travelbookings_child_add_edit_segment layout, whose root is a LinearLayout:
 * buttons, EditTexts, TextInputLayouts, a RadioGroup with two RadioButtons, TextViews, an
 * ImageView and a toolbar wrapped in ToolbarPnrSegmentEditBinding. Both inflate overloads inflate
 * the layout and hand its root to bind, which can also be called on a view inflated elsewhere.
 * bind looks up all 35 views by id in a fixed order, stops at the first one missing and throws
 * NullPointerException naming it, so the private constructor only receives views that were found.
 * The binding stores references only and sets no listeners or values on them.
 */
package com.mellator.sytalin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mellator.sytalin.common.AppResources;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so code written against that interface reaches the root through getRoot;
 * the root stays private while every child reference is a public final field.
 */
public final class FragmentMoreChildTravelbookingsChildAddEditSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four addSegment*Btn buttons are looked up independently, so removing any one from the
   * layout makes bind fail even if the others are present.
   */
  @NonNull
  public final Button addSegmentCarBtn;

  @NonNull
  public final Button addSegmentFlightBtn;

  @NonNull
  public final Button addSegmentHotelBtn;

  @NonNull
  public final Button addSegmentTrainBtn;

  @NonNull
  public final LinearLayout addSegmentTypeTop;

  /**
   * arrivaldate, arriveTo, departFrom, departdate, route and the three supplier-name EditTexts are
   * plain references; reading or checking their text is left to the code holding the binding.
   */
  @NonNull
  public final EditText arrivaldate;

  @NonNull
  public final EditText arriveTo;

  @NonNull
  public final EditText departFrom;

  @NonNull
  public final EditText departdate;

  /**
   * editSection and matchingPickupDropOffSection are LinearLayouts found inside the root, distinct
   * from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout editSection;

  @NonNull
  public final EditText flightSuppliername;

  @NonNull
  public final EditText generalSuppliername;

  @NonNull
  public final TextView localTime;

  @NonNull
  public final LinearLayout matchingPickupDropOffSection;

  @NonNull
  public final TextView matchingPickupDropOffText;

  @NonNull
  public final RadioButton pickNotSameAsDropOffBtn;

  @NonNull
  public final RadioButton pickSameAsDropOffBtn;

  /**
   * The RadioGroup and its two RadioButtons are each found by their own id; bind does not check
   * that the buttons are children of this group, so only the layout decides whether checking one
   * clears the other.
   */
  @NonNull
  public final RadioGroup pickSameAsDropOffRadioGroup;

  @NonNull
  public final EditText route;

  @NonNull
  public final Button segmentAddButton;

  @NonNull
  public final Button segmentCancelButton;

  @NonNull
  public final Button segmentDeleteButton;

  @NonNull
  public final Button segmentUpdateButton;

  /**
   * Each ti-prefixed TextInputLayout is a separate field from the EditText of similar name; bind
   * records no link between them, so code touching both the wrapper and the text field uses two
   * references.
   */
  @NonNull
  public final TextInputLayout tiArrivaldate;

  @NonNull
  public final TextInputLayout tiArriveTo;

  @NonNull
  public final TextInputLayout tiDepartFrom;

  @NonNull
  public final TextInputLayout tiDepartdate;

  @NonNull
  public final TextInputLayout tiFlightSuppliername;

  @NonNull
  public final TextInputLayout tiGeneralSuppliername;

  @NonNull
  public final TextInputLayout tiRoute;

  @NonNull
  public final TextInputLayout tiTrainSuppliername;

  /**
   * Holds the nested binding that ToolbarPnrSegmentEditBinding.bind returned for the included
   * toolbar view, not the View found by id.
   */
  @NonNull
  public final ToolbarPnrSegmentEditBinding toolbarMoreChildPnrSegmentEdit;

  @NonNull
  public final EditText trainSuppliername;

  @NonNull
  public final ImageView travelBookingTypeIcon;

  @NonNull
  public final TextView travelBookingTypeText;

  /**
   * Private, so only bind creates instances. Arguments must follow the order used in the call at
   * the end of bind; with eight Button and eight EditText parameters, swapping two of the same
   * type still compiles and quietly stores the wrong view in a field.
   */
  private FragmentMoreChildTravelbookingsChildAddEditSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button addSegmentCarBtn, @NonNull Button addSegmentFlightBtn,
      @NonNull Button addSegmentHotelBtn, @NonNull Button addSegmentTrainBtn,
      @NonNull LinearLayout addSegmentTypeTop, @NonNull EditText arrivaldate,
      @NonNull EditText arriveTo, @NonNull EditText departFrom, @NonNull EditText departdate,
      @NonNull LinearLayout editSection, @NonNull EditText flightSuppliername,
      @NonNull EditText generalSuppliername, @NonNull TextView localTime,
      @NonNull LinearLayout matchingPickupDropOffSection, @NonNull TextView matchingPickupDropOffText,
      @NonNull RadioButton pickNotSameAsDropOffBtn, @NonNull RadioButton pickSameAsDropOffBtn,
      @NonNull RadioGroup pickSameAsDropOffRadioGroup, @NonNull EditText route,
      @NonNull Button segmentAddButton, @NonNull Button segmentCancelButton,
      @NonNull Button segmentDeleteButton, @NonNull Button segmentUpdateButton,
      @NonNull TextInputLayout tiArrivaldate, @NonNull TextInputLayout tiArriveTo,
      @NonNull TextInputLayout tiDepartFrom, @NonNull TextInputLayout tiDepartdate,
      @NonNull TextInputLayout tiFlightSuppliername,
      @NonNull TextInputLayout tiGeneralSuppliername, @NonNull TextInputLayout tiRoute,
      @NonNull TextInputLayout tiTrainSuppliername,
      @NonNull ToolbarPnrSegmentEditBinding toolbarMoreChildPnrSegmentEdit,
      @NonNull EditText trainSuppliername, @NonNull ImageView travelBookingTypeIcon,
      @NonNull TextView travelBookingTypeText) {
    // Assignments only; nothing is checked here, since bind has already null-checked every
    // looked-up view.
    this.rootView = rootView;
    this.addSegmentCarBtn = addSegmentCarBtn;
    this.addSegmentFlightBtn = addSegmentFlightBtn;
    this.addSegmentHotelBtn = addSegmentHotelBtn;
    this.addSegmentTrainBtn = addSegmentTrainBtn;
    this.addSegmentTypeTop = addSegmentTypeTop;
    this.arrivaldate = arrivaldate;
    this.arriveTo = arriveTo;
    this.departFrom = departFrom;
    this.departdate = departdate;
    this.editSection = editSection;
    this.flightSuppliername = flightSuppliername;
    this.generalSuppliername = generalSuppliername;
    this.localTime = localTime;
    this.matchingPickupDropOffSection = matchingPickupDropOffSection;
    this.matchingPickupDropOffText = matchingPickupDropOffText;
    this.pickNotSameAsDropOffBtn = pickNotSameAsDropOffBtn;
    this.pickSameAsDropOffBtn = pickSameAsDropOffBtn;
    this.pickSameAsDropOffRadioGroup = pickSameAsDropOffRadioGroup;
    this.route = route;
    this.segmentAddButton = segmentAddButton;
    this.segmentCancelButton = segmentCancelButton;
    this.segmentDeleteButton = segmentDeleteButton;
    this.segmentUpdateButton = segmentUpdateButton;
    this.tiArrivaldate = tiArrivaldate;
    this.tiArriveTo = tiArriveTo;
    this.tiDepartFrom = tiDepartFrom;
    this.tiDepartdate = tiDepartdate;
    this.tiFlightSuppliername = tiFlightSuppliername;
    this.tiGeneralSuppliername = tiGeneralSuppliername;
    this.tiRoute = tiRoute;
    this.tiTrainSuppliername = tiTrainSuppliername;
    this.toolbarMoreChildPnrSegmentEdit = toolbarMoreChildPnrSegmentEdit;
    this.trainSuppliername = trainSuppliername;
    this.travelBookingTypeIcon = travelBookingTypeIcon;
    this.travelBookingTypeText = travelBookingTypeText;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildAddEditSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildAddEditSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, and attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(AppResources.layout.fragment_more_child_travelbookings_child_add_edit_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw after inflation, so the root may already have been added
    // to parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreChildTravelbookingsChildAddEditSegmentBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block with id holding the last id tried. For example,
    // if the five add-segment views are found but arrivaldate is not, the break leaves id equal to
    // AppResources.id.arrivaldate, and the message after the block names that resource. Only the
    // first missing id is reported, even when several are absent.
    missingId: {
      id = AppResources.id.addSegmentCarBtn;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none matches; a view with this id but another class fails with
      // ClassCastException at this assignment rather than taking the missing-id path.
      Button addSegmentCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSegmentCarBtn == null) {
        break missingId;
      }

      id = AppResources.id.addSegmentFlightBtn;
      Button addSegmentFlightBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSegmentFlightBtn == null) {
        break missingId;
      }

      id = AppResources.id.addSegmentHotelBtn;
      Button addSegmentHotelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSegmentHotelBtn == null) {
        break missingId;
      }

      id = AppResources.id.addSegmentTrainBtn;
      Button addSegmentTrainBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSegmentTrainBtn == null) {
        break missingId;
      }

      id = AppResources.id.addSegmentTypeTop;
      LinearLayout addSegmentTypeTop = ViewBindings.findChildViewById(rootView, id);
      if (addSegmentTypeTop == null) {
        break missingId;
      }

      id = AppResources.id.arrivaldate;
      EditText arrivaldate = ViewBindings.findChildViewById(rootView, id);
      if (arrivaldate == null) {
        break missingId;
      }

      id = AppResources.id.arrive_to;
      EditText arriveTo = ViewBindings.findChildViewById(rootView, id);
      if (arriveTo == null) {
        break missingId;
      }

      id = AppResources.id.depart_from;
      EditText departFrom = ViewBindings.findChildViewById(rootView, id);
      if (departFrom == null) {
        break missingId;
      }

      id = AppResources.id.departdate;
      EditText departdate = ViewBindings.findChildViewById(rootView, id);
      if (departdate == null) {
        break missingId;
      }

      id = AppResources.id.edit_section;
      LinearLayout editSection = ViewBindings.findChildViewById(rootView, id);
      if (editSection == null) {
        break missingId;
      }

      id = AppResources.id.flightSuppliername;
      EditText flightSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (flightSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.generalSuppliername;
      EditText generalSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (generalSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.local_time;
      TextView localTime = ViewBindings.findChildViewById(rootView, id);
      if (localTime == null) {
        break missingId;
      }

      id = AppResources.id.matchingPickupDropOffSection;
      LinearLayout matchingPickupDropOffSection = ViewBindings.findChildViewById(rootView, id);
      if (matchingPickupDropOffSection == null) {
        break missingId;
      }

      id = AppResources.id.matchingPickupDropOffText;
      TextView matchingPickupDropOffText = ViewBindings.findChildViewById(rootView, id);
      if (matchingPickupDropOffText == null) {
        break missingId;
      }

      id = AppResources.id.pickNotSameAsDropOffBtn;
      RadioButton pickNotSameAsDropOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickNotSameAsDropOffBtn == null) {
        break missingId;
      }

      id = AppResources.id.pickSameAsDropOffBtn;
      RadioButton pickSameAsDropOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickSameAsDropOffBtn == null) {
        break missingId;
      }

      id = AppResources.id.pickSameAsDropOffRadioGroup;
      RadioGroup pickSameAsDropOffRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickSameAsDropOffRadioGroup == null) {
        break missingId;
      }

      id = AppResources.id.route;
      EditText route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = AppResources.id.segment_add_button;
      Button segmentAddButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentAddButton == null) {
        break missingId;
      }

      id = AppResources.id.segment_cancel_button;
      Button segmentCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentCancelButton == null) {
        break missingId;
      }

      id = AppResources.id.segment_delete_button;
      Button segmentDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentDeleteButton == null) {
        break missingId;
      }

      id = AppResources.id.segment_update_button;
      Button segmentUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentUpdateButton == null) {
        break missingId;
      }

      id = AppResources.id.ti_arrivaldate;
      TextInputLayout tiArrivaldate = ViewBindings.findChildViewById(rootView, id);
      if (tiArrivaldate == null) {
        break missingId;
      }

      id = AppResources.id.ti_arrive_to;
      TextInputLayout tiArriveTo = ViewBindings.findChildViewById(rootView, id);
      if (tiArriveTo == null) {
        break missingId;
      }

      id = AppResources.id.ti_depart_from;
      TextInputLayout tiDepartFrom = ViewBindings.findChildViewById(rootView, id);
      if (tiDepartFrom == null) {
        break missingId;
      }

      id = AppResources.id.ti_departdate;
      TextInputLayout tiDepartdate = ViewBindings.findChildViewById(rootView, id);
      if (tiDepartdate == null) {
        break missingId;
      }

      id = AppResources.id.ti_flightSuppliername;
      TextInputLayout tiFlightSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (tiFlightSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.ti_generalSuppliername;
      TextInputLayout tiGeneralSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (tiGeneralSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.ti_route;
      TextInputLayout tiRoute = ViewBindings.findChildViewById(rootView, id);
      if (tiRoute == null) {
        break missingId;
      }

      id = AppResources.id.ti_trainSuppliername;
      TextInputLayout tiTrainSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (tiTrainSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.toolbarMoreChildPnrSegmentEdit;
      // Looked up as a plain View because it is handed to ToolbarPnrSegmentEditBinding.bind next;
      // the null check here covers only the id of the included root.
      View toolbarMoreChildPnrSegmentEdit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMoreChildPnrSegmentEdit == null) {
        break missingId;
      }
      // The nested bind runs before trainSuppliername, travelBookingTypeIcon and
      // travelBookingTypeText are looked up, so any exception it throws surfaces before those ids
      // are checked.
      ToolbarPnrSegmentEditBinding binding_toolbarMoreChildPnrSegmentEdit = ToolbarPnrSegmentEditBinding.bind(toolbarMoreChildPnrSegmentEdit);

      id = AppResources.id.trainSuppliername;
      EditText trainSuppliername = ViewBindings.findChildViewById(rootView, id);
      if (trainSuppliername == null) {
        break missingId;
      }

      id = AppResources.id.travelBookingTypeIcon;
      ImageView travelBookingTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (travelBookingTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.travelBookingTypeText;
      TextView travelBookingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (travelBookingTypeText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the inflated root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentMoreChildTravelbookingsChildAddEditSegmentBinding((LinearLayout) rootView,
          addSegmentCarBtn, addSegmentFlightBtn, addSegmentHotelBtn, addSegmentTrainBtn,
          addSegmentTypeTop, arrivaldate, arriveTo, departFrom, departdate, editSection,
          flightSuppliername, generalSuppliername, localTime, matchingPickupDropOffSection,
          matchingPickupDropOffText, pickNotSameAsDropOffBtn, pickSameAsDropOffBtn,
          pickSameAsDropOffRadioGroup, route, segmentAddButton, segmentCancelButton,
          segmentDeleteButton, segmentUpdateButton, tiArrivaldate, tiArriveTo, tiDepartFrom,
          tiDepartdate, tiFlightSuppliername, tiGeneralSuppliername, tiRoute, tiTrainSuppliername,
          binding_toolbarMoreChildPnrSegmentEdit, trainSuppliername, travelBookingTypeIcon,
          travelBookingTypeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
