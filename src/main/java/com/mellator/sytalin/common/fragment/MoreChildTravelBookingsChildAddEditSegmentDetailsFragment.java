/*
 * Shows a full-screen form for creating a new travel segment (flight, train, hotel or car) or for
 * editing one taken from a segment list. The current form values live in a view binding and a set
 * of static fields. One of the two newInstance factories picks edit or create mode. onCreateView
 * then clears the static values, wires the buttons and calls populateForm, which shows the fields
 * for the segment type, loads existing values and attaches pickers and text watchers. Every
 * picker, watcher and date listener writes into the static values and calls updateSubmitButtons,
 * which decides whether Update and Add can be pressed.
 */
package com.mellator.sytalin.common.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.AirlinesAdapter;
import com.mellator.sytalin.common.adapters.AirportsAdapter;
import com.mellator.sytalin.common.adapters.RailwayStationsAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildTravelbookingsChildAddEditSegmentBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Airline;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.PnrCarSegment;
import com.sytalin.sdk.PnrFlightSegment;
import com.sytalin.sdk.PnrHotelSegment;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.PnrTrainSegment;
import com.sytalin.sdk.PnrTraveler;
import com.sytalin.sdk.RailwayStation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelSegment;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Each exit path (update, delete, add, cancel, back and close) ends in dismiss. The dialog style
 * is set by the factories through setStyle.
 */
public class MoreChildTravelBookingsChildAddEditSegmentDetailsFragment extends RootFragment {

    /**
     * Static so that the public static update methods and updateSubmitButtons can reach the views
     * without an instance. It is reassigned in each onCreateView, so those static methods act on
     * the most recently inflated form.
     */
    private static FragmentMoreChildTravelbookingsChildAddEditSegmentBinding binding;
    /**
     * The segment being edited, taken from segmentList in onCreateView, or null in create mode.
     * applyFormChanges compares the form values against it and, when applying, writes straight
     * into this object.
     */
    private static PnrSegment segment;
    /**
     * Lookup tables given to newInstance and stored here by initEditMode or initCreateMode. They
     * fill the picker adapters and are passed to the Utils lookups in buildSegment, populateForm
     * and applyFormChanges.
     */
    private static Airport[] airports;
    private static Airline[] airlines;
    private static RailwayStation[] railwayStations;
    /**
     * Current form values, shared by the listeners and the static checks. resetFormState sets them
     * all to null, and null means the value is not set: canAddSegment rejects it and
     * applyFormChanges skips it.
     */
    private static String departureName;
    private static String destinationName;
    private static Date departDate;
    private static Date arrivalDate;
    private static String supplierName;
    /**
     * Flight number or train number text. canAddSegment never requires it.
     */
    private static String route;
    /**
     * Place coordinates, loaded from the segment for hotels and cars or set through the static
     * update methods. Hotels and cars cannot be added without departureLocation.
     */
    private static Location departureLocation;
    private static Location destinationLocation;
    /**
     * After setSegmentType exactly one of these is true. canAddSegment and buildSegment branch on
     * them in the order flight, train, hotel, car.
     */
    private static boolean isFlight;
    private static boolean isTrain;
    private static boolean isHotel;
    private static boolean isCar;
    /**
     * List and position of the edited segment, supplied by the edit-mode factory. onCreateView
     * reads segmentList.get(segmentIndex) only when isNewSegment is false.
     */
    private List segmentList;
    private int segmentIndex;
    /**
     * The picker dialog that is currently open. Each picker tap replaces it with a new Dialog, and
     * the adapter item listeners dismiss it after a pick.
     */
    private Dialog searchDialog;
    /**
     * True when the open airport or station picker fills Depart from, false when it fills Arrive
     * to. The click listener sets it from the tapped view's id, and the dialog title and item
     * listeners read it.
     */
    private boolean isDepartPick;
    /**
     * Tells the date and time listeners which field, and which of departDate or arrivalDate, to
     * write.
     */
    private boolean isDepartDatePick;
    /**
     * When true, Add wraps the new segment in a new Pnr through addSegmentToNewPnr instead of
     * adding it to the segments screen.
     */
    private boolean createNewTrip;
    /**
     * Selects create mode (type selector and Add button) over edit mode (Update and Delete). The
     * location hint logic also uses it to choose between the type flags and the segment's own
     * type.
     */
    private boolean isNewSegment;

    /**
     * Backing lists for the picker adapters. Each setup method refills its list from the matching
     * array. The adapters stay null until their setup method runs, which is why the filter
     * watchers check them.
     */
    private ArrayList airportList = new ArrayList<>();
    private AirportsAdapter airportsAdapter = null;

    private ArrayList airlineList = new ArrayList<>();
    private AirlinesAdapter airlinesAdapter = null;

    private ArrayList stationList = new ArrayList<>();
    private RailwayStationsAdapter stationsAdapter = null;

    /**
     * The train supplier is typed freely, while the flight supplier comes from the airline picker.
     * Every edit is copied into supplierName and the buttons are rechecked.
     */
    private void watchTrainSupplierName() {
        binding.trainSuppliername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged receives the complete new text, so supplierName follows the
                // field exactly, including an empty string once the field is cleared.
                supplierName = s.toString();
                updateSubmitButtons();
            }
        });
    }

    /**
     * Car-form radio pair. Choosing same-as-drop-off copies the pick-up name and location into the
     * destination and locks Arrive to. Choosing the other radio only unlocks the field and keeps
     * whatever destination is already set.
     */
    private RadioGroup.OnCheckedChangeListener sameAsDropOffListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == AppResources.id.pickSameAsDropOffBtn) {
                updateArrivalNameAndLocation(departureName, departureLocation);
                setArriveToEnabled(false);
            }
            if (checkedId == AppResources.id.pickNotSameAsDropOffBtn) {
                setArriveToEnabled(true);
            }
        }
    };

    /**
     * Public static entry for setting the pick-up or hotel location from outside the form. It
     * writes the static value and the field, then rechecks the buttons. When the same-as-drop-off
     * radio is checked, it mirrors the value into the destination so the two stay equal.
     */
    public static void updateDepartureNameAndLocation(String name, Location location) {
        departureName = name;
        binding.departFrom.setText(departureName);
        departureLocation = location;
        updateSubmitButtons();
        if (binding.pickSameAsDropOffBtn.isChecked()) {
            updateArrivalNameAndLocation(departureName, departureLocation);
        }
    }

    /**
     * Opens the place search for the pick-up or hotel location. The hint comes from the type flags
     * in create mode and from the segment's own type in edit mode. Flight and train keep the empty
     * hint.
     */
    private View.OnClickListener departFromClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String hint = "";
            if (isNewSegment) {
                if (isCar) {
                    hint = getString(AppResources.string.travel_car_pickup_location);
                } else if (isHotel) {
                    hint = getString(AppResources.string.assistance_location);
                }
            } else {
                if (Utils.getTravelType(segment).equals(TravelSegment.TravelSegmentType.CAR)) {
                    hint = getString(AppResources.string.travel_car_pickup_location);
                } else if (Utils.getTravelType(segment).equals(TravelSegment.TravelSegmentType.HOTEL)) {
                    hint = getString(AppResources.string.assistance_location);
                }
            }
            // A new search fragment gets Boolean.TRUE, the supplier name and the current departure
            // name and location, and is shown through the activity's fragment manager under the
            // tag travelplaces.
            new MoreChildTravelBookingsChildSearchPlaces()
                    .newInstance(hint, Boolean.TRUE, supplierName, departureName, departureLocation)
                    .show(getActivity().getSupportFragmentManager(), "travelplaces");
        }
    };

    /**
     * Sets the drop-off value and field without the mirroring step. Because of this it never calls
     * back into updateDepartureNameAndLocation, and the pair cannot loop.
     */
    public static void updateArrivalNameAndLocation(String name, Location location) {
        destinationName = name;
        binding.arriveTo.setText(destinationName);
        destinationLocation = location;
        updateSubmitButtons();
    }

    /**
     * Same as departFromClickListener but for the drop-off field. It passes Boolean.FALSE and the
     * destination name and location instead.
     */
    private View.OnClickListener arriveToClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String hint = "";
            if (isNewSegment) {
                if (isCar) {
                    hint = getString(AppResources.string.travel_car_dropoff_location);
                } else if (isHotel) {
                    hint = getString(AppResources.string.assistance_location);
                }
            } else {
                if (Utils.getTravelType(segment).equals(TravelSegment.TravelSegmentType.CAR)) {
                    hint = getString(AppResources.string.travel_car_dropoff_location);
                } else if (Utils.getTravelType(segment).equals(TravelSegment.TravelSegmentType.HOTEL)) {
                    hint = getString(AppResources.string.assistance_location);
                }
            }
            new MoreChildTravelBookingsChildSearchPlaces()
                    .newInstance(hint, Boolean.FALSE, supplierName, destinationName, destinationLocation)
                    .show(getActivity().getSupportFragmentManager(), "travelplaces");
        }
    };

    /**
     * Airport picker shared by both flight location fields. The tapped view's id sets
     * isDepartPick, which both the dialog title and setupAirportList's item listener read, so a
     * pick lands in the field that opened the dialog.
     */
    private View.OnClickListener airportPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.depart_from) {
                isDepartPick = true;
            }
            if (view.getId() == AppResources.id.arrive_to) {
                isDepartPick = false;
            }
            // A fresh dialog is built on every tap and stored in searchDialog, so the adapter's
            // item listener can close it. The transparent window background leaves only the
            // layout's own drawing visible.
            searchDialog = new Dialog(view.getContext());
            searchDialog.setContentView(AppResources.layout.dialog_searchable_spinner);
            searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            searchDialog.show();
            TextView title = searchDialog.findViewById(AppResources.id.searchable_spinner_title);
            title.setText(isDepartPick ? AppResources.string.travel_departure_from :
                    AppResources.string.travel_arrival_to);
            EditText editText = searchDialog.findViewById(AppResources.id.searchable_spinner_edit_text);
            RecyclerView recyclerView = searchDialog.findViewById(AppResources.id.searchable_spinner_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(airportsAdapter);
            // Each edit of the search text narrows the shared adapter. The item listener resets
            // the filter to empty after a pick, so the next dialog opens with the whole list.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (airportsAdapter != null) {
                        airportsAdapter.filter(s.toString());
                    }
                }
            });
        }
    };

    /**
     * Airline picker for the flight supplier field. It has a single target field, so no direction
     * flag is set.
     */
    private View.OnClickListener airlinePickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchDialog = new Dialog(view.getContext());
            searchDialog.setContentView(AppResources.layout.dialog_searchable_spinner);
            searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            searchDialog.show();
            TextView title = searchDialog.findViewById(AppResources.id.searchable_spinner_title);
            title.setText(AppResources.string.travel_flight_supplier_name);
            EditText editText = searchDialog.findViewById(AppResources.id.searchable_spinner_edit_text);
            RecyclerView recyclerView = searchDialog.findViewById(AppResources.id.searchable_spinner_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(airlinesAdapter);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (airlinesAdapter != null) {
                        airlinesAdapter.filter(s.toString());
                    }
                }
            });
        }
    };

    /**
     * Station picker for train segments. It is built like the airport picker but backed by
     * stationsAdapter.
     */
    private View.OnClickListener stationPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.depart_from) {
                isDepartPick = true;
            }
            if (view.getId() == AppResources.id.arrive_to) {
                isDepartPick = false;
            }
            searchDialog = new Dialog(view.getContext());
            searchDialog.setContentView(AppResources.layout.dialog_searchable_spinner);
            searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            searchDialog.show();
            TextView title = searchDialog.findViewById(AppResources.id.searchable_spinner_title);
            title.setText(isDepartPick ? AppResources.string.travel_departure_from :
                    AppResources.string.travel_arrival_to);
            EditText editText = searchDialog.findViewById(AppResources.id.searchable_spinner_edit_text);
            RecyclerView recyclerView = searchDialog.findViewById(AppResources.id.searchable_spinner_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(stationsAdapter);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (stationsAdapter != null) {
                        stationsAdapter.filter(s.toString());
                    }
                }
            });
        }
    };

    /**
     * Opens pickers for one date field, starting from that field's current value or from the
     * current time when the field is unset. Both dialogs write into the same Calendar and each
     * sets only its own fields, so choosing a date and a time builds one combined value.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Date textDate = null;
            if (view.getId() == AppResources.id.departdate) {
                textDate = departDate;
                isDepartDatePick = true;
            }
            if (view.getId() == AppResources.id.arrivaldate) {
                textDate = arrivalDate;
                isDepartDatePick = false;
            }
            final Calendar calendar = Calendar.getInstance();
            if (textDate != null) {
                calendar.setTime(textDate);
            }
            // Time listener. When the new depart value is later than the arrival value, arrival is
            // pulled forward to match. For example, picking depart 11:00 when arrival is 09:00 on
            // the same day sets arrival to 11:00. The two are then equal, which canAddSegment and
            // applyFormChanges both reject until one changes. An arrival pick is not checked
            // against depart.
            TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view2, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    if (isDepartDatePick) {
                        binding.departdate.setText(Utils.parseDateAndtime(view2.getContext(),
                                calendar.getTime(), false));
                        departDate = calendar.getTime();
                        if (arrivalDate != null && departDate.after(arrivalDate)) {
                            arrivalDate = departDate;
                            binding.arrivaldate.setText(Utils.parseDateAndtime(view2.getContext(),
                                    arrivalDate, false));
                        }
                    } else {
                        binding.arrivaldate.setText(Utils.parseDateAndtime(view2.getContext(),
                                calendar.getTime(), false));
                        arrivalDate = calendar.getTime();
                    }
                    updateSubmitButtons();
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(view.getContext()));
            // The time dialog is shown first and the date dialog second. Both are open together
            // and share the calendar.
            timePickerDialog.show();

            DatePickerDialog datePickerDialog = new DatePickerDialog(view.getContext(),
                    AppResources.style.AppCompatAlertDialogStyle, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view2, int year, int month, int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    if (isDepartDatePick) {
                        binding.departdate.setText(Utils.parseDateAndtime(view2.getContext(),
                                calendar.getTime(), false));
                        departDate = calendar.getTime();
                        if (arrivalDate != null && departDate.after(arrivalDate)) {
                            arrivalDate = departDate;
                            binding.arrivaldate.setText(Utils.parseDateAndtime(view2.getContext(),
                                    arrivalDate, false));
                        }
                    } else {
                        binding.arrivaldate.setText(Utils.parseDateAndtime(view2.getContext(),
                                calendar.getTime(), false));
                        arrivalDate = calendar.getTime();
                    }
                    updateSubmitButtons();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }
    };

    /**
     * Any focus change on a bound field, whether focus is gained or lost, clears the error state
     * on all eight input layouts at once.
     */
    private View.OnFocusChangeListener clearErrorOnFocus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            binding.tiGeneralSuppliername.setErrorEnabled(false);
            binding.tiDepartFrom.setErrorEnabled(false);
            binding.tiArriveTo.setErrorEnabled(false);
            binding.tiDepartdate.setErrorEnabled(false);
            binding.tiArrivaldate.setErrorEnabled(false);
            binding.tiTrainSuppliername.setErrorEnabled(false);
            binding.tiFlightSuppliername.setErrorEnabled(false);
            binding.tiRoute.setErrorEnabled(false);
        }
    };

    /**
     * Check for the Add button, using only the static values. Both dates must be set and must
     * differ. Each type then needs its names and a non-empty supplier. Flights and trains need
     * both place names, while hotels and cars need the departure name and location, so a car can
     * be added with no drop-off set. For example, a flight with both dates and airports but
     * supplier "" fails at the supplier test.
     */
    private static boolean canAddSegment() {
        if (departDate == null || arrivalDate == null || departDate.equals(arrivalDate)) {
            return false;
        }
        if (isFlight) {
            if (departureName == null || destinationName == null) {
                return false;
            }
            if (supplierName == null || supplierName.isEmpty()) {
                return false;
            }
        }
        if (isTrain) {
            if (departureName == null || destinationName == null) {
                return false;
            }
            if (supplierName == null || supplierName.isEmpty()) {
                return false;
            }
        }
        if (isHotel) {
            if (departureName == null || departureLocation == null) {
                return false;
            }
            if (supplierName == null || supplierName.isEmpty()) {
                return false;
            }
        }
        if (isCar) {
            if (departureName == null || departureLocation == null) {
                return false;
            }
            if (supplierName == null || supplierName.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // enable/disable update and add button
    private static void updateSubmitButtons() {
        // A dry run of applyFormChanges with apply set to false reports whether any form value
        // differs from the segment, without writing anything. Update is therefore enabled only
        // when there is something to save.
        if (applyFormChanges(false)) {
            binding.segmentUpdateButton.setAlpha(1.0f);
            binding.segmentUpdateButton.setClickable(true);
            binding.segmentUpdateButton.setEnabled(true);
        } else {
            binding.segmentUpdateButton.setAlpha(0.5f);
            binding.segmentUpdateButton.setClickable(false);
            binding.segmentUpdateButton.setEnabled(false);
        }
        // Both buttons are evaluated on every call. onCreateView hides the button the current mode
        // does not use, so its state has no visible effect.
        if (canAddSegment()) {
            binding.segmentAddButton.setAlpha(1.0f);
            binding.segmentAddButton.setClickable(true);
            binding.segmentAddButton.setEnabled(true);
        } else {
            binding.segmentAddButton.setAlpha(0.5f);
            binding.segmentAddButton.setClickable(false);
            binding.segmentAddButton.setEnabled(false);
        }
    }

    // ensure no form state is remembered
    private void resetFormState() {
        // The type flags are not touched here. onCreateView and the type buttons call
        // setSegmentType separately.
        departureName = null;
        destinationName = null;
        departDate = null;
        arrivalDate = null;
        supplierName = null;
        route = null;
        departureLocation = null;
        destinationLocation = null;
    }

    // called on add new segment when a new trip is created
    private void addSegmentToNewPnr() {
        // Asynchronous: the user details arrive in a DoneCallback, so the new trip is built after
        // this method has returned. The only traveler is the user from getUserDetails, and any
        // missing name, email or phone becomes an empty string.
        SytalinPro.getUserDetails(getActivity())
                .done(new DoneCallback<SytalinPro.UserDetails>() {
                    @Override
                    public void onDone(SytalinPro.UserDetails userDetails) {
                        String firstName = userDetails.mFirstName;
                        if (firstName == null) firstName = "";
                        String lastName = userDetails.mSurName;
                        if (lastName == null) lastName = "";
                        String email = userDetails.mEmail;
                        if (email == null) email = "";
                        String phone = userDetails.mPhoneNumberMobile;
                        if (phone == null) phone = "";
                        PnrTraveler[] travelers = {
                                new PnrTraveler(firstName, lastName, email, phone)
                        };

                        // If no type flag matches, buildSegment returns null and nothing is
                        // created.
                        PnrSegment newSegment = buildSegment();
                        if (newSegment == null) {
                            return;
                        }
                        PnrSegment[] segments = {
                                newSegment
                        };
                        // The new Pnr gets an empty first argument plus the single traveler and
                        // segment. It is handed to a fresh segments screen together with true,
                        // true and the lookup arrays.
                        Pnr[] pnr = new Pnr[1];
                        pnr[0] = new Pnr("", travelers, segments);

                        // remove previous fragment
                        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("travelsegments");
                        // The cast assumes that whatever is tagged travelsegments is a
                        // MoreChildTravelBookingsChildSegmentsFragment.
                        if (prev != null) {
                            ((MoreChildTravelBookingsChildSegmentsFragment) prev).dismiss();
                        }
                        // The new segments screen replaces the main content container and shows
                        // the new Pnr there.
                        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                        MoreChildTravelBookingsChildSegmentsFragment segmentsFragment = new MoreChildTravelBookingsChildSegmentsFragment();
                        trans.replace(AppResources.id.content_mainactivty, segmentsFragment.newInstance(true, true, pnr,
                                airports, airlines, railwayStations, null, null));
                        trans.commit();

                        // Re-enabled before dismiss because the Add click listener disabled the
                        // button on entry.
                        binding.segmentAddButton.setClickable(true);
                        binding.segmentAddButton.setEnabled(true);

                        dismiss();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {

                        // On failure the form stays open and shows an error dialog, and Add is
                        // enabled again so the user can retry.
                        setErrorDialog(error.getMessage(getActivity()));
                        Log.e("Sytalin",
                                "getUserDetails: " + error.getMessage(getActivity()));

                        binding.segmentAddButton.setClickable(true);
                        binding.segmentAddButton.setEnabled(true);
                    }
                });
    }

    // map form values onto proper segment instance subtype
    private PnrSegment buildSegment() {
        // Flight: supplierName and the place names are the display strings set by the pickers, and
        // the Utils lookups resolve them back to an airline and airports. The segment takes the
        // airline code and name, the route, and each airport's IATA code with its date.
        if (isFlight) {
            Airline airline = Utils.getAirline(airlines, supplierName);
            Airport depAirport = Utils.getAirport(airports, departureName);
            Airport destAirport = Utils.getAirport(airports, destinationName);
            return new PnrFlightSegment(airline.getCode(), airline.getName(), route, depAirport.getIATA(),
                    departDate, destAirport.getIATA(), arrivalDate);
        }
        // Train: both stations are looked up by name in railwayStations. The segment carries the
        // name, code and location of each end, plus the free-text supplier and route.
        if (isTrain) {
            RailwayStation depStation = Utils.getStation(railwayStations, departureName);
            RailwayStation destStation = Utils.getStation(railwayStations, destinationName);
            return new PnrTrainSegment(supplierName, route, depStation.getName(), depStation.getCode(),
                    depStation.getLocation(), departDate, destStation.getName(), destStation.getCode(),
                    destStation.getLocation(), arrivalDate);
        }
        // Hotel uses the departure fields as the hotel's place and the two dates as check-in and
        // check-out. The destination values are not used.
        if (isHotel) {
            return new PnrHotelSegment(supplierName, departDate,
                    arrivalDate, departureName, departureLocation);
        }
        // Car keeps pick-up and drop-off separately. The drop-off may still be null when only the
        // pick-up was set.
        if (isCar) {
            return new PnrCarSegment(supplierName, departDate, arrivalDate,
                    departureName, departureLocation, destinationName, destinationLocation);
        }
        // Reached only when no type flag is set.
        return null;
    }

    // car segment pick-up location and drop-off location are the same?
    private boolean isSameLocation() {
        // A missing location counts as the same place. A car without both coordinates therefore
        // starts with the same-as-drop-off radio checked and Arrive to locked. Two present
        // locations are compared with equals.
        if (departureLocation == null || destinationLocation == null) {
            return true;
        }
        if (departureLocation.equals(destinationLocation)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the flight number and rechecks the buttons on each edit. The airline code shown as
     * the layout's prefix text is not part of the stored text.
     */
    private void watchFlightRoute() {
        binding.route.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                route = s.toString();
                updateSubmitButtons();
            }
        });
    }

    // set "Arrive to" click listener
    private void bindArriveTo(Context context) {
        // Car only: a tap opens the place search for the drop-off and replaces any picker bound to
        // the field earlier.
        binding.arriveTo.setOnClickListener(arriveToClickListener);
    }

    // initialize flight airlines list
    private void setupAirlineList() {
        // Tapping the supplier field opens the airline picker. The list is cleared and refilled
        // from the airlines array, so repeated setups do not duplicate entries.
        binding.flightSuppliername.setOnClickListener(airlinePickerClickListener);
        airlineList.clear();
        airlineList.addAll(Arrays.asList(airlines));
        airlinesAdapter = new AirlinesAdapter(airlineList, getActivity().getApplicationContext());
        airlinesAdapter.filter("");
        airlinesAdapter.notifyDataSetChanged();
        airlinesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                Airline selected = airlinesAdapter.getItem(position);
                // The field shows the name followed by the code in brackets, so an airline named
                // Example with code EX becomes "Example (EX)". That string becomes supplierName,
                // and buildSegment and applyFormChanges pass it to Utils together with airlines.
                // The code is also shown as the route prefix.
                String selectedItem = selected.getName() + " (" + selected.getCode() + ")";
                binding.flightSuppliername.setText(selectedItem);
                supplierName = selectedItem;
                String code = selected.getCode();
                if (code != null) {
                    binding.tiRoute.setPrefixText(code);
                }
                airlinesAdapter.filter("");
                searchDialog.dismiss();
                updateSubmitButtons();
            }
        });
    }

    // style the new segment type selectors
    private void styleSegmentTypeButtons(Context context, TravelSegment.TravelSegmentType type) {

        // unselect all type btns
        binding.addSegmentFlightBtn.setTextColor(Color.BLACK);
        binding.addSegmentTrainBtn.setTextColor(Color.BLACK);
        binding.addSegmentHotelBtn.setTextColor(Color.BLACK);
        binding.addSegmentCarBtn.setTextColor(Color.BLACK);

        binding.addSegmentFlightBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_unselect_btn));
        binding.addSegmentTrainBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_unselect_btn));
        binding.addSegmentHotelBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_unselect_btn));
        binding.addSegmentCarBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_unselect_btn));

        binding.addSegmentFlightBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                AppResources.drawable.travel_booking_type_rail_unselect_icon), null, null);
        binding.addSegmentTrainBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                AppResources.drawable.travel_booking_type_rail_unselect_icon), null, null);
        binding.addSegmentHotelBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                AppResources.drawable.travel_booking_type_hotel_unselect_icon), null, null);
        binding.addSegmentCarBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                AppResources.drawable.travel_booking_type_car_unselect_icon), null, null);

        // Every button was first reset to the unselected look. Only the button for the chosen type
        // is restyled as selected, so one button stands out.
        switch (type) {
            case FLIGHT:
                binding.addSegmentFlightBtn.setTextColor(Color.WHITE);
                binding.addSegmentFlightBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_select_btn));
                binding.addSegmentFlightBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                        AppResources.drawable.travel_booking_type_flight_select_icon), null, null);
                break;
            case TRAIN:
                binding.addSegmentTrainBtn.setTextColor(Color.WHITE);
                binding.addSegmentTrainBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_select_btn));
                binding.addSegmentTrainBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                        AppResources.drawable.travel_booking_type_rail_select_icon), null, null);
                break;
            case HOTEL:
                binding.addSegmentHotelBtn.setTextColor(Color.WHITE);
                binding.addSegmentHotelBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_select_btn));
                binding.addSegmentHotelBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                        AppResources.drawable.travel_booking_type_hotel_select_icon), null, null);
                break;
            case CAR:
                binding.addSegmentCarBtn.setTextColor(Color.WHITE);
                binding.addSegmentCarBtn.setBackground(ContextCompat.getDrawable(context, AppResources.drawable.travel_booking_type_select_btn));
                binding.addSegmentCarBtn.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context,
                        AppResources.drawable.travel_booking_type_car_select_icon), null, null);
                break;
        }
    }

    // set up airport selector list
    private void setupAirportList() {
        // Both location fields share one listener, and isDepartPick routes each pick to the right
        // field. These listeners replace any place-search listeners left over from a hotel or car
        // form, because setOnClickListener keeps only one listener per view.
        binding.departFrom.setOnClickListener(airportPickerClickListener);
        binding.arriveTo.setOnClickListener(airportPickerClickListener);
        airportList.clear();
        airportList.addAll(Arrays.asList(airports));
        airportsAdapter = new AirportsAdapter(airportList, getActivity().getApplicationContext());
        airportsAdapter.filter("");
        airportsAdapter.notifyDataSetChanged();
        airportsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                Airport selected = airportsAdapter.getItem(position);
                // Shown as the name and IATA code joined by " - ". That same string is what
                // buildSegment and the Utils setters later resolve against airports.
                String selectedItem = selected.getName() + " - " + selected.getIATA();
                if (isDepartPick) {
                    binding.departFrom.setText(selectedItem);
                    departureName = selectedItem;
                } else {
                    binding.arriveTo.setText(selectedItem);
                    destinationName = selectedItem;
                }
                airportsAdapter.filter("");
                searchDialog.dismiss();
                updateSubmitButtons();
            }
        });
    }

    // set up general supplier text change listener
    private void watchGeneralSupplierName() {
        // Supplier field for hotels and cars. It shares supplierName with the train and flight
        // supplier fields, and populateForm makes only one of them visible at a time.
        binding.generalSuppliername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                supplierName = s.toString();
                updateSubmitButtons();
            }
        });
    }

    // set form states for car
    private void setupPickupSameAsDropOff() {
        // The radios are set to match the loaded locations, and the lock state of Arrive to is
        // applied directly rather than through the listener. The listener is attached so that
        // later user changes take effect.
        if (isSameLocation()) {
            updateArrivalNameAndLocation(departureName, departureLocation);
            setArriveToEnabled(false);
            binding.pickSameAsDropOffBtn.setChecked(true);
            binding.pickNotSameAsDropOffBtn.setChecked(false);
            binding.pickSameAsDropOffRadioGroup.setOnCheckedChangeListener(sameAsDropOffListener);
        } else {
            setArriveToEnabled(true);
            binding.pickSameAsDropOffBtn.setChecked(false);
            binding.pickNotSameAsDropOffBtn.setChecked(true);
            binding.pickSameAsDropOffRadioGroup.setOnCheckedChangeListener(sameAsDropOffListener);
        }
    }

    // determine new segment type
    private void setSegmentType(TravelSegment.TravelSegmentType type) {
        // All four flags are cleared first, so exactly one is true afterwards for any of the four
        // types.
        isFlight = false;
        isTrain = false;
        isHotel = false;
        isCar = false;
        switch (type) {
            case FLIGHT:
                isFlight = true;
                break;
            case TRAIN:
                isTrain = true;
                break;
            case HOTEL:
                isHotel = true;
                break;
            case CAR:
                isCar = true;
                break;
        }
    }

    // currently editing an existing segment
    private void initEditMode(List segmentList, int segmentIndex, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations) {
        // Edit mode: both create flags are off, and the segment list and index are kept for
        // onCreateView. The lookup arrays go into static fields, so they are shared with every
        // instance of this class.
        createNewTrip = false;
        isNewSegment = false;
        this.segmentList = segmentList;
        this.segmentIndex = segmentIndex;
        this.airports = airports;
        this.airlines = airlines;
        this.railwayStations = railwayStations;
    }

    // creating a new segment
    private void initCreateMode(boolean createNewTripFlag, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations) {
        // Create mode: segmentList stays null, which onCreateView allows because it reads the list
        // only when isNewSegment is false.
        createNewTrip = createNewTripFlag;
        isNewSegment = true;
        this.airports = airports;
        this.airlines = airlines;
        this.railwayStations = railwayStations;
    }

    // bind "Depart from" click listener
    private void bindDepartFrom(Context context) {
        // Hotel and car: a tap opens the place search for the location and replaces any airport or
        // station picker bound to the field earlier.
        binding.departFrom.setOnClickListener(departFromClickListener);
    }

    // populate the form fields
    private void populateForm(Context context, TravelSegment.TravelSegmentType type) {
        // Starts from a known state: both dates are shown, every type-specific field is hidden and
        // Arrive to is unlocked. The branch for the type then turns its own fields back on, so
        // switching types leaves nothing behind from the previous form.
        binding.tiDepartdate.setVisibility(View.VISIBLE);
        binding.tiArrivaldate.setVisibility(View.VISIBLE);
        binding.matchingPickupDropOffSection.setVisibility(View.GONE);
        binding.tiDepartFrom.setVisibility(View.GONE);
        binding.tiArriveTo.setVisibility(View.GONE);
        binding.tiGeneralSuppliername.setVisibility(View.GONE);
        binding.tiTrainSuppliername.setVisibility(View.GONE);
        binding.tiFlightSuppliername.setVisibility(View.GONE);
        binding.tiRoute.setVisibility(View.GONE);

        setArriveToEnabled(true);
        // set depart date and time values
        binding.departdate.setText("");
        // Each value is read from segment through Utils and written to both its static field and
        // its view. The change checks then compare against exactly what was loaded.
        departDate = Utils.getDepartDate(segment);
        if (departDate != null) {
            binding.departdate.setText(Utils.parseDateAndtime(context, departDate, false));
        }
        binding.departdate.setOnFocusChangeListener(clearErrorOnFocus);
        binding.departdate.setOnClickListener(dateClickListener);

        // set arrival date and time values
        binding.arrivaldate.setText("");
        arrivalDate = Utils.getArrivalDate(segment);
        if (arrivalDate != null) {
            binding.arrivaldate.setText(Utils.parseDateAndtime(context, arrivalDate, false));
        }
        binding.arrivaldate.setOnFocusChangeListener(clearErrorOnFocus);
        binding.arrivaldate.setOnClickListener(dateClickListener);

        //  config form for flight segments
        if (type == TravelSegment.TravelSegmentType.FLIGHT) {
            // Flight shows both place fields, the airline field and the route field, with the
            // flight-number hint on the route.
            binding.tiDepartFrom.setVisibility(View.VISIBLE);
            binding.tiArriveTo.setVisibility(View.VISIBLE);
            binding.tiFlightSuppliername.setVisibility(View.VISIBLE);
            binding.tiRoute.setVisibility(View.VISIBLE);

            // set text hints
            binding.tiDepartdate.setHint(AppResources.string.travel_departure_date);
            binding.tiArrivaldate.setHint(AppResources.string.travel_arrival_date);
            binding.tiDepartFrom.setHint(AppResources.string.travel_departure_from);
            binding.tiArriveTo.setHint(AppResources.string.travel_arrival_to);
            binding.tiFlightSuppliername.setHint(AppResources.string.travel_flight_supplier_name);
            binding.tiRoute.setHint(AppResources.string.travel_type_flight);

            binding.localTime.setText(AppResources.string.travel_use_local_time);

            // populate depart from text and bind focus listener
            binding.departFrom.setText("");
            departureName = Utils.getDepartureName(airports, segment);
            if (departureName != null) {
                binding.departFrom.setText(departureName);
            }
            binding.departFrom.setOnFocusChangeListener(clearErrorOnFocus);

            // populate arrive to text and bind focus listener
            binding.arriveTo.setText("");
            destinationName = Utils.getDestinationName(airports, segment);
            if (destinationName != null) {
                binding.arriveTo.setText(destinationName);
            }
            binding.arriveTo.setOnFocusChangeListener(clearErrorOnFocus);

            // populate supplier text and bind focus listener
            binding.flightSuppliername.setText("");
            supplierName = Utils.getSupplierName(segment);
            if (supplierName != null) {
                binding.flightSuppliername.setText(supplierName);
            }
            binding.flightSuppliername.setOnFocusChangeListener(clearErrorOnFocus);

            // populate route text and bind focus listener
            binding.tiRoute.setPrefixText("");
            // The prefix is cleared first and set again only when the segment has both a route and
            // a supplier code, so an earlier airline code does not remain.
            binding.route.setText("");
            route = Utils.getRoute(segment);
            if (route != null) {
                String supplierCode = Utils.getSupplierCode(segment);
                if (supplierCode != null) {
                    binding.tiRoute.setPrefixText(supplierCode);
                }
                binding.route.setText(route);
            }
            binding.route.setOnFocusChangeListener(clearErrorOnFocus);

            // set up airport list
            setupAirportList();
            // set up airlines list
            setupAirlineList();
            // monitor route changes
            watchFlightRoute();
        } else if (type == TravelSegment.TravelSegmentType.HOTEL) {
            // Hotel uses only Depart from, as its location, plus the general supplier field.
            // Arrive to stays hidden.
            binding.tiDepartFrom.setVisibility(View.VISIBLE);
            binding.tiGeneralSuppliername.setVisibility(View.VISIBLE);

            // set text hints
            binding.tiDepartdate.setHint(AppResources.string.travel_hotel_checkin_date);
            binding.tiArrivaldate.setHint(AppResources.string.travel_hotel_checkout_date);
            binding.tiDepartFrom.setHint(AppResources.string.assistance_location);
            binding.tiGeneralSuppliername.setHint(AppResources.string.travel_hotel_supplier_name);

            binding.localTime.setText(AppResources.string.travel_hotel_use_local_time);

            // populate depart from text and bind focus listener
            binding.departFrom.setText("");
            departureName = Utils.getDepartureName(airports, segment);
            if (departureName != null) {
                binding.departFrom.setText(departureName);
            }
            binding.departFrom.setOnFocusChangeListener(clearErrorOnFocus);

            // populate supplier text and bind focus listener
            binding.generalSuppliername.setText("");
            supplierName = Utils.getSupplierName(segment);
            if (supplierName != null) {
                binding.generalSuppliername.setText(supplierName);
            }
            binding.generalSuppliername.setOnFocusChangeListener(clearErrorOnFocus);
            // populate depart location
            departureLocation = Utils.getDepartureLocation(airports, segment);

            // bindDepartFrom replaces the location field's click listener with the place search.
            watchGeneralSupplierName();
            bindDepartFrom(context);
        } else if (type == TravelSegment.TravelSegmentType.CAR) {
            // Car shows the same-as-drop-off radios, both place fields and the general supplier
            // field.
            binding.matchingPickupDropOffSection.setVisibility(View.VISIBLE);
            binding.tiDepartFrom.setVisibility(View.VISIBLE);
            binding.tiArriveTo.setVisibility(View.VISIBLE);
            binding.tiGeneralSuppliername.setVisibility(View.VISIBLE);

            // set text hints
            binding.tiDepartdate.setHint(AppResources.string.travel_car_pickup_date);
            binding.tiArrivaldate.setHint(AppResources.string.travel_car_dropoff_date);
            binding.tiDepartFrom.setHint(AppResources.string.travel_car_pickup_location);
            binding.tiArriveTo.setHint(AppResources.string.travel_car_dropoff_location);
            binding.tiGeneralSuppliername.setHint(AppResources.string.travel_car_supplier_name);

            binding.localTime.setText(AppResources.string.travel_car_use_local_time);

            // populate depart from text and bind focus listener
            binding.departFrom.setText("");
            departureName = Utils.getDepartureName(airports, segment);
            if (departureName != null) {
                binding.departFrom.setText(departureName);
            }
            binding.departFrom.setOnFocusChangeListener(clearErrorOnFocus);

            // populate arrive to text and bind focus listener
            binding.arriveTo.setText("");
            destinationName = Utils.getDestinationName(airports, segment);
            if (destinationName != null) {
                binding.arriveTo.setText(destinationName);
            }
            binding.arriveTo.setOnFocusChangeListener(clearErrorOnFocus);

            // populate supplier text and bind focus listener
            binding.generalSuppliername.setText("");
            supplierName = Utils.getSupplierName(segment);
            if (supplierName != null) {
                binding.generalSuppliername.setText(supplierName);
            }
            binding.generalSuppliername.setOnFocusChangeListener(clearErrorOnFocus);

            // populate depart location
            departureLocation = Utils.getDepartureLocation(airports, segment);
            // populate arrive location
            destinationLocation = Utils.getDestinationLocation(airports, segment);

            // set up radio button changes
            setupPickupSameAsDropOff();

            // setupPickupSameAsDropOff has already run with both locations loaded, so its
            // same-place test sees the segment's values.
            watchGeneralSupplierName();
            bindDepartFrom(context);
            bindArriveTo(context);
        } else if (type == TravelSegment.TravelSegmentType.TRAIN) {
            // Train uses the station picker for both places and a free-text supplier. The route
            // field holds the train number and gets no prefix.
            binding.tiDepartFrom.setVisibility(View.VISIBLE);
            binding.tiArriveTo.setVisibility(View.VISIBLE);
            binding.tiTrainSuppliername.setVisibility(View.VISIBLE);
            binding.tiRoute.setVisibility(View.VISIBLE);

            // set text hints
            binding.tiDepartdate.setHint(AppResources.string.travel_departure_date);
            binding.tiArrivaldate.setHint(AppResources.string.travel_arrival_date);
            binding.tiDepartFrom.setHint(AppResources.string.travel_departure_from);
            binding.tiArriveTo.setHint(AppResources.string.travel_arrival_to);
            binding.tiTrainSuppliername.setHint(AppResources.string.travel_rail_supplier_name);
            binding.tiRoute.setHint(AppResources.string.travel_rail_train_no);

            binding.localTime.setText(AppResources.string.travel_use_local_time);

            // populate depart from text and bind focus listener
            binding.departFrom.setText("");
            departureName = Utils.getDepartureName(airports, segment);
            if (departureName != null) {
                binding.departFrom.setText(departureName);
            }
            binding.departFrom.setOnFocusChangeListener(clearErrorOnFocus);

            // populate arrive to text and bind focus listener
            binding.arriveTo.setText("");
            destinationName = Utils.getDestinationName(airports, segment);
            if (destinationName != null) {
                binding.arriveTo.setText(destinationName);
            }
            binding.arriveTo.setOnFocusChangeListener(clearErrorOnFocus);

            // populate supplier text and bind focus listener
            binding.trainSuppliername.setText("");
            supplierName = Utils.getSupplierName(segment);
            if (supplierName != null) {
                binding.trainSuppliername.setText(supplierName);
            }
            binding.trainSuppliername.setOnFocusChangeListener(clearErrorOnFocus);

            // populate route text and bind focus listener
            binding.route.setText("");
            route = Utils.getRoute(segment);
            if (route != null) {
                binding.route.setText(route);
            }
            binding.route.setOnFocusChangeListener(clearErrorOnFocus);

            // set up station lists
            setupStationList();
            // Both watchers copy edits straight into the static values and recheck the buttons.
            watchTrainSupplierName();
            watchTrainRoute();
        }
    }

    // enable or disable arrive to field
    private void setArriveToEnabled(boolean enabled) {
        // Turns off clicks, focus and editing, not just text input. When disabled the text is
        // tinted with the rating_star_full color, and enabling restores black.
        binding.arriveTo.setEnabled(enabled);
        binding.arriveTo.setFocusable(enabled);
        binding.arriveTo.setClickable(enabled);
        int cColor = enabled ? Color.BLACK : ContextCompat.getColor(requireContext(), AppResources.color.rating_star_full);
        binding.arriveTo.setTextColor(cColor);
    }

    // apply changes to existing or new segment details
    private static boolean applyFormChanges(boolean apply) {

        // Equal dates block Update, matching canAddSegment. If either date is null this test is
        // skipped.
        if (departDate != null && arrivalDate != null && departDate.equals(arrivalDate)) {
            return false;
        }

        // Each field is compared with the segment's current value and written back only when apply
        // is true. change records whether any field differed. Null form values are skipped, so a
        // field that was never set cannot clear the segment's value. For example, if only the
        // route changed from 123 to 124, the result is true and, with apply true, only setRoute
        // runs.
        boolean change = false;
        // has depart from been updated?
        if (departureName != null && !departureName.equals(Utils.getDepartureName(airports, segment))) {
            if (apply) {
                Utils.setDepartureName(airports, railwayStations, departureName, segment);
            }
            change = true;
        }
        // has destination been updated
        if (destinationName != null && !destinationName.equals(Utils.getDestinationName(airports, segment))) {
            if (apply) {
                Utils.setDestinationName(airports, railwayStations, destinationName, segment);
            }
            change = true;
        }
        // has departure date been updated?
        if (departDate != null && !departDate.equals(Utils.getDepartDate(segment))) {
            if (apply) {
                Utils.setDepartDate(departDate, segment);
            }
            change = true;
        }
        // has arrival date been updated?
        if (arrivalDate != null && !arrivalDate.equals(Utils.getArrivalDate(segment))) {
            if (apply) {
                Utils.setArrivalDate(arrivalDate, segment);
            }
            change = true;
        }
        // has supplier been updated?
        if (supplierName != null && !supplierName.equals(Utils.getSupplierName(segment))) {
            if (apply) {
                Utils.setSupplierName(airlines, supplierName, segment);
            }
            change = true;
        }
        // has route been updated?
        if (route != null && !route.equals(Utils.getRoute(segment))) {
            if (apply) {
                Utils.setRoute(route, segment);
            }
            change = true;
        }
        // has depart location been updated?
        if (departureLocation != null && !departureLocation.equals(Utils.getDepartureLocation(airports, segment))) {
            if (apply) {
                Utils.setDepartureLocation(departureLocation, segment);
            }
            change = true;
        }
        // has arrival location been updated?
        if (destinationLocation != null && !destinationLocation.equals(Utils.getDestinationLocation(airports, segment))) {
            if (apply) {
                Utils.setDestinationLocation(destinationLocation, segment);
            }
            change = true;
        }
        return change;
    }

    // set up station selector list
    private void setupStationList() {
        // The station picker serves both places. A pick fills the field chosen by isDepartPick
        // with the station name only, without a code.
        binding.departFrom.setOnClickListener(stationPickerClickListener);
        binding.arriveTo.setOnClickListener(stationPickerClickListener);
        stationList.clear();
        stationList.addAll(Arrays.asList(railwayStations));
        stationsAdapter = new RailwayStationsAdapter(stationList, getActivity().getApplicationContext());
        stationsAdapter.filter("");
        stationsAdapter.notifyDataSetChanged();
        stationsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                RailwayStation selected = stationsAdapter.getItem(position);
                String selectedItem = selected.getName();
                if (isDepartPick) {
                    binding.departFrom.setText(selectedItem);
                    departureName = selectedItem;
                } else {
                    binding.arriveTo.setText(selectedItem);
                    destinationName = selectedItem;
                }
                stationsAdapter.filter("");
                searchDialog.dismiss();
                updateSubmitButtons();
            }
        });
    }

    /**
     * Train version of watchFlightRoute, attached to the same route field.
     */
    private void watchTrainRoute() {
        binding.route.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                route = s.toString();
                updateSubmitButtons();
            }
        });
    }

    /**
     * Edit factory. It returns a new fragment rather than this one, so it can be called on any
     * instance. The fragment gets the normal dialog style with the app's custom theme.
     */
    public MoreChildTravelBookingsChildAddEditSegmentDetailsFragment newInstance(List<PnrSegment> segmentList, int index, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations) {

        MoreChildTravelBookingsChildAddEditSegmentDetailsFragment fragment = new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment();
        fragment.initEditMode(segmentList, index, airports, airlines, railwayStations);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    /**
     * Create factory. createNewTrip decides whether Add starts a new Pnr or adds to the open
     * segment list.
     */
    public MoreChildTravelBookingsChildAddEditSegmentDetailsFragment newInstance(boolean createNewTrip, Airport[] airports, Airline[] airlines, RailwayStation[] railwayStations) {
        MoreChildTravelBookingsChildAddEditSegmentDetailsFragment fragment = new MoreChildTravelBookingsChildAddEditSegmentDetailsFragment();
        fragment.initCreateMode(createNewTrip, airports, airlines, railwayStations);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    /**
     * Does nothing beyond the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is static, so this inflation replaces the one that the static methods use.
        binding = FragmentMoreChildTravelbookingsChildAddEditSegmentBinding.inflate(inflater, container, false);
        final View root = binding.getRoot();
        // Clears static values left by an earlier form before anything reads them. FLIGHT is the
        // starting type, and it stays in effect only in create mode.
        resetFormState();
        TravelSegment.TravelSegmentType segmentType = TravelSegment.TravelSegmentType.FLIGHT;
        setSegmentType(segmentType);

        if (!isNewSegment) {
            binding.addSegmentTypeTop.setVisibility(View.GONE);
            binding.segmentAddButton.setVisibility(View.GONE);
            // Edit mode: the segment is taken by index and its type icon and label are shown.
            // Update starts disabled until updateSubmitButtons sees a change.
            segment = (PnrSegment) segmentList.get(segmentIndex);
            binding.toolbarMoreChildPnrSegmentEdit.toolbarTopTitle.setText(AppResources.string.travel_edit_trip_segment);
            binding.travelBookingTypeIcon.setImageResource(
                    Utils.getTravelTypeIcon(Utils.getTravelType(segment)));
            binding.travelBookingTypeText.setText(
                    Utils.getTravelType(Utils.getTravelType(segment)));

            binding.segmentUpdateButton.setAlpha(0.5f);
            binding.segmentUpdateButton.setEnabled(false);
            binding.segmentUpdateButton.setClickable(false);

            binding.segmentUpdateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // applyFormChanges(true) writes the edits into the segment object itself. Its
                    // result tells the segments screen whether anything changed.
                    MoreChildTravelBookingsChildSegmentsFragment.updateView(applyFormChanges(true));
                    dismiss();
                }
            });

            binding.segmentDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the segment by index on the segments screen, then refreshes that
                    // screen unconditionally.
                    MoreChildTravelBookingsChildSegmentsFragment.removeSegment(segmentIndex);
                    MoreChildTravelBookingsChildSegmentsFragment.updateView(true);
                    dismiss();
                }
            });
        } else {

            // Create mode: there is no segment yet, so the icon, label, Update and Delete are
            // hidden and Add starts disabled.
            binding.travelBookingTypeIcon.setVisibility(View.GONE);
            binding.travelBookingTypeText.setVisibility(View.GONE);
            binding.segmentUpdateButton.setVisibility(View.GONE);
            binding.segmentDeleteButton.setVisibility(View.GONE);
            segment = null;
            binding.toolbarMoreChildPnrSegmentEdit.toolbarTopTitle.setText(AppResources.string.travel_new_trip_segment);

            binding.segmentAddButton.setAlpha(0.5f);
            binding.segmentAddButton.setEnabled(false);
            binding.segmentAddButton.setClickable(false);

            // Each type button switches the flags, clears the previous type's values, restyles the
            // selector and rebuilds the form. setSegmentType must run before populateForm, which
            // branches on the type, and resetFormState must run before populateForm, which reloads
            // the static values.
            binding.addSegmentFlightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelSegment.TravelSegmentType segmentType = TravelSegment.TravelSegmentType.FLIGHT;
                    setSegmentType(segmentType);
                    resetFormState();
                    styleSegmentTypeButtons(root.getContext(), segmentType);
                    populateForm(root.getContext(), segmentType);
                }
            });

            binding.addSegmentTrainBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelSegment.TravelSegmentType segmentType = TravelSegment.TravelSegmentType.TRAIN;
                    setSegmentType(segmentType);
                    resetFormState();
                    styleSegmentTypeButtons(root.getContext(), segmentType);
                    populateForm(root.getContext(), segmentType);
                }
            });

            binding.addSegmentHotelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelSegment.TravelSegmentType segmentType = TravelSegment.TravelSegmentType.HOTEL;
                    setSegmentType(segmentType);
                    resetFormState();
                    styleSegmentTypeButtons(root.getContext(), segmentType);
                    populateForm(root.getContext(), segmentType);
                }
            });

            binding.addSegmentCarBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelSegment.TravelSegmentType segmentType = TravelSegment.TravelSegmentType.CAR;
                    setSegmentType(segmentType);
                    resetFormState();
                    styleSegmentTypeButtons(root.getContext(), segmentType);
                    populateForm(root.getContext(), segmentType);
                }
            });

            binding.segmentAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled at once so a second tap cannot start another add while this one is
                    // running.
                    binding.segmentAddButton.setClickable(false);
                    binding.segmentAddButton.setEnabled(false);

                    // The new-trip path is asynchronous and dismisses the form itself when done,
                    // so this handler returns right away.
                    if (createNewTrip) {
                        addSegmentToNewPnr();
                        return;
                    }
                    // Otherwise the segment is built now and handed to the segments screen. A null
                    // build keeps the form open with Add enabled again.
                    PnrSegment newSegment = buildSegment();
                    if (newSegment == null) {
                        binding.segmentAddButton.setClickable(true);
                        binding.segmentAddButton.setEnabled(true);
                        return;
                    }

                    MoreChildTravelBookingsChildSegmentsFragment.addSegment(newSegment);
                    MoreChildTravelBookingsChildSegmentsFragment.updateView(true);
                    dismiss();
                }
            });


            // Marks the default FLIGHT button as selected, to match the form that populateForm
            // builds below.
            styleSegmentTypeButtons(root.getContext(), segmentType);
        }

        // Back and Cancel only close this form and keep the segments screen.
        binding.toolbarMoreChildPnrSegmentEdit.actionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.toolbarMoreChildPnrSegmentEdit.actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close leaves the whole flow: this form and any segments screen are dismissed,
                // and the main content is replaced by the bookings list.
                dismiss();
                // remove previous fragment
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("travelsegments");
                if (prev != null) {
                    ((MoreChildTravelBookingsChildSegmentsFragment) prev).dismiss();
                }
                FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
                MoreChildTravelBookingsFragment bookingsFragment = new MoreChildTravelBookingsFragment();
                trans.replace(AppResources.id.content_mainactivty, bookingsFragment.newInstance(null));
                trans.commit();
            }
        });

        binding.segmentCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Edit mode takes the type from the segment, and create mode uses the FLIGHT default.
        TravelSegment.TravelSegmentType type = isNewSegment ? segmentType : Utils.getTravelType(segment);
        populateForm(root.getContext(), type);

        return root;

    }

    /**
     * The lifecycle overrides from here on only call the superclass. The static form values
     * outlive them and are cleared at the next onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
