/*
 * Runs a place-search dialog over a map. The search button sends the typed text to Places
 * autocomplete, limited to establishments. Each prediction is then fetched for its location and
 * addresses, and every finished fetch redraws the list and the map markers from the shared places
 * list. Choosing a place, from the list or from a marker's info window, narrows the list to that
 * one entry, which enables the use-address button. That button passes the first place's address
 * and coordinates on as departure or arrival and closes the dialog. The text watcher is attached
 * only when the map is ready, and the newInstance parameters live only in fields.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PlaceAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapPlaceClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MoreChildTravelBookingsChildSearchPlaces extends MapFragment {

    /**
     * Set in onCreateView; every UI method here reads views through it, so none may run before the
     * view is created.
     */
    private FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding binding;
    private PlacesClient placesClient;
    /**
     * Shared result list: searchPlaces and selectPlace clear it, each successful fetch appends to
     * it, and refreshUi, buildClusterItems and the use-address button (index 0 only) read it.
     */
    private List<Place> places = new ArrayList<>();
    /**
     * Reused list instance: buildClusterItems and showCurrentLocation clear and refill it, then
     * hand this same object to updateMap.
     */
    private List<CustomMapClusterItem> clusterItems = new ArrayList<>();
    private PlaceAdapter placeAdapter = null;
    private String title = "";
    /**
     * Unboxed in the use-address click handler; a null value throws there inside the try and ends
     * up in the error dialog.
     */
    private Boolean isDeparture = null;
    private String currentLocationName = null;
    private String initialSearchText = null;
    /**
     * Together with a non-empty initialSearchText, this makes onMapReady prefill the search field
     * and show a marker for this location.
     */
    private Location initialLocation = null;
    /**
     * Re-read from Utils before each updateMap call, so the map always gets the latest device
     * location.
     */
    private Location lastKnownLocation = null;
    private SearchTextWatcher searchTextWatcher;

    // Hide keyboard
    private void hideKeyboard(Button searchBtn) {
        // Needs an attached activity; the button's window token selects the window whose soft
        // keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBtn.getWindowToken(), 0);
    }

    // Place selected from the list or the map. Update EditText and keep only this place
    private void selectPlace(Place place) {
        String name = place.getFormattedAddress();
        // Update with selected place name
        binding.searchBar.inputSearch.removeTextChangedListener(searchTextWatcher);
        binding.searchBar.inputSearch.setText(name);
        binding.searchBar.inputSearch.addTextChangedListener(searchTextWatcher);
        // Hide places list
        binding.recyclerViewPlaces.setVisibility(View.GONE);
        // Hide keyboard
        hideKeyboard(binding.searchBar.inputSearchBtn);

        // Delete current search places and add just the one selected
        places.clear();
        // Only the chosen place is kept; fetches still arriving from the earlier search can append
        // to this list afterwards.
        clusterItems.clear();
        places.add(place);

        // With exactly one place, refreshUi hides the list and enables the use-address button.
        refreshUi();
    }

    /**
     * Starts one fetch per prediction. For example, 5 predictions start 5 fetches; each success
     * appends one place and each completion refreshes the UI, so the list fills in over up to 5
     * refreshes. With no predictions no fetch starts, refreshUi never runs and the old results
     * stay cleared.
     */
    void handleAutocompletePredictions(FindAutocompletePredictionsResponse response) {
        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();

        for (AutocompletePrediction prediction : predictions) {
            fetchPlaceDetails(prediction.getPlaceId());
        }
    }

    private void refreshUi() {
        binding.progressBar.setVisibility(View.GONE);

        // More than one place means the user still has to pick, so the list is shown and the
        // button is disabled. With 0 or 1 places the button is enabled; with 0 its click handler
        // does nothing because it checks isEmpty.
        if (places.size() > 1) {
            binding.recyclerViewPlaces.setVisibility(View.VISIBLE);
            binding.searchUseAddressButton.setAlpha(0.5F);
            binding.searchUseAddressButton.setClickable(false);
            binding.searchUseAddressButton.setEnabled(false);
        } else {
            binding.recyclerViewPlaces.setVisibility(View.GONE);
            binding.searchUseAddressButton.setAlpha(1.0F);
            binding.searchUseAddressButton.setClickable(true);
            binding.searchUseAddressButton.setEnabled(true);
        }

        // The adapter receives the same list object that later fetches append to.
        placeAdapter.setPredictions(places);

        // getActivity() must be non-null here; on the fetch path onPlaceFetchComplete checks this
        // first.
        lastKnownLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        updateMap(lastKnownLocation, buildClusterItems());
    }

    private void fetchPlaceDetails(String placeId) {
        binding.progressBar.setVisibility(View.VISIBLE);

        // Only these three fields are requested; the code here later reads the location and
        // formatted address.
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.LOCATION, Place.Field.DISPLAY_NAME, Place.Field.FORMATTED_ADDRESS);

        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);

        Task<FetchPlaceResponse> task = placesClient.fetchPlace(request);
        // refreshUi runs from the completion listener, so the UI is refreshed whether the fetch
        // succeeded or failed; a failure only logs and adds nothing.
        task
            .addOnSuccessListener( (response) -> addFetchedPlace(response) )
            .addOnFailureListener( e -> logFetchError(e) )
            .addOnCompleteListener( t -> onPlaceFetchComplete(t) );
    }

    private static void logFetchError(Exception e) {
        e.printStackTrace();
        Log.e("TBsChildPlSegFrag", e.getMessage());
    }

    private void addFetchedPlace(FetchPlaceResponse response) {
        Place newPlace = response.getPlace();
        places.add(newPlace);
    }

    private void onPlaceFetchComplete(Task<FetchPlaceResponse> t) {
        // A fetch that completes after the dialog was closed changes nothing.
        if (getActivity() == null) {
            return;
        }
        refreshUi();
    }

    private void onAutocompleteSuccess(@NonNull FindAutocompletePredictionsResponse response) {
        handleAutocompletePredictions(response);
    }

    private void requestAutocomplete(String query) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The query is limited to the establishment type, so plain addresses without a business
        // may not appear.
        FindAutocompletePredictionsRequest.Builder requestBuilder = FindAutocompletePredictionsRequest.builder()
                .setTypesFilter(Arrays.asList("establishment"))
                .setQuery(query);

        // A fresh session token is created for each request, so every search starts its own
        // autocomplete session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
        requestBuilder.setSessionToken(token);

        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(requestBuilder.build());

        task.addOnSuccessListener(response -> onAutocompleteSuccess(response))
            .addOnFailureListener(e -> logAutocompleteError(e))
                .addOnCompleteListener(t -> onAutocompleteComplete(t));
    }

    private static void logAutocompleteError(Exception e) {
        e.printStackTrace();
        Log.e("TBsChildPlSegFrag", e.getMessage());
    }

    private void onAutocompleteComplete(@NonNull Task<FindAutocompletePredictionsResponse> t) {
        // Hides the spinner whether the request succeeded or failed, which also covers a search
        // with no predictions.
        binding.progressBar.setVisibility(View.GONE);
    }

    private void searchPlaces(String query) {
        // Old results are dropped at once, but the list and map are redrawn only as the new
        // fetches complete.
        places.clear();
        clusterItems.clear();
        requestAutocomplete(query);
    }

    /**
     * Places without a location get no marker, so the list can hold more entries than the map
     * shows. The method returns the clusterItems field itself, not a copy.
     */
    private List<CustomMapClusterItem> buildClusterItems() {
        // Rebuild from the current places so repeated refreshes don't duplicate markers
        clusterItems.clear();
        for (Place place : places) {
            LatLng location = place.getLocation();
            if (location != null) {
                // The Place is stored in the marker so that onMapItemInfoWindowClick can get it
                // back and select it.
                CustomMapPlaceClusterItem clusterItem = new CustomMapPlaceClusterItem(
                        location,
                        place,
                        place.getFormattedAddress(),
                        BitmapDescriptorFactory.fromResource(AppResources.drawable.places_map_icon),
                        0.0F
                );
                clusterItems.add(clusterItem);
            }
        }
        return clusterItems;
    }

    private void showCurrentLocation() {
        // Replaces any search markers with a single marker for the initial location; places is
        // left untouched, so the use-address button state does not change.
        clusterItems.clear();
        lastKnownLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        if (initialLocation != null) {
            LatLng currentLatLng = new LatLng(initialLocation.getLatitude(), initialLocation.getLongitude());
            // A plain CustomMapClusterItem, not a place item, so clicking its info window selects
            // nothing. Its title falls back to the current_location string when
            // currentLocationName is null or "", for example when the caller passes no name.
            CustomMapClusterItem clusterItem = new CustomMapClusterItem(
                    currentLatLng,
                      currentLocationName != null && !currentLocationName.isEmpty()
                    ? currentLocationName
                    : getResources().getString(AppResources.string.current_location),
                    initialSearchText,
                    BitmapDescriptorFactory.fromResource(AppResources.drawable.places_map_icon),
                    0.0F
            );
            clusterItems.add(clusterItem);
        }

        updateMap(
            lastKnownLocation,
            clusterItems
        );
    }

    /**
     * The parameters go into fields rather than into fragment arguments, which is why onCreate
     * closes a restored instance.
     */
    public static MoreChildTravelBookingsChildSearchPlaces newInstance(String title, Boolean isDeparture,
                                                    String currentLocationName, String initialSearchText,
                                                    Location initialLocation) {
        MoreChildTravelBookingsChildSearchPlaces fragment = new MoreChildTravelBookingsChildSearchPlaces();
        fragment.setParams(title, isDeparture, currentLocationName, initialSearchText, initialLocation);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    private void setParams(String title, Boolean isDeparture, String currentLocationName,
                           String initialSearchText, Location initialLocation) {
        this.title = title;
        this.isDeparture = isDeparture;
        this.currentLocationName = currentLocationName;
        this.initialSearchText = initialSearchText;
        this.initialLocation = initialLocation;
    }

    /*
     *  EditText implementation and listener
     */
    private class SearchTextWatcher implements TextWatcher {
        /**
         * The view argument is ignored; the watcher reaches the views through binding.
         */
        public SearchTextWatcher(EditText view) {}
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        @Override
        public void afterTextChanged(Editable editable) {
            // Always start with list closed
            binding.recyclerViewPlaces.setVisibility(View.GONE);

            if (editable == null || editable.toString().isEmpty()) {
                binding.searchBar.inputSearchBtn.setVisibility(View.GONE);
                binding.searchBar.inputSearchBtn.setClickable(false);
                binding.searchBar.inputSearchBtn.setEnabled(false);
                return;
            }

            binding.searchBar.inputSearchBtn.setVisibility(View.VISIBLE);
            binding.searchBar.inputSearchBtn.setClickable(true);
            binding.searchBar.inputSearchBtn.setEnabled(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameters live only in fields, so a dialog restored from saved state closes itself.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMoreChildTravelbookingsChildSearchPlaceSegmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.toolbarMoreChildSearchPlaces.toolbarTopTitle.setText(title);
        binding.toolbarMoreChildSearchPlaces.actionBack.setVisibility(View.GONE);

        // Initialize Places
        placesClient = Places.createClient(view.getContext());
        placeAdapter = new PlaceAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity().getApplicationContext());

        binding.recyclerViewPlaces.setLayoutManager(linearLayoutManager);
        binding.recyclerViewPlaces.setItemAnimator(null);
        binding.recyclerViewPlaces.setAdapter(placeAdapter);
        binding.recyclerViewPlaces.setVisibility(View.GONE);

        // EditText implementation
        searchTextWatcher = new SearchTextWatcher(binding.searchBar.inputSearch);

        // The button stays disabled until refreshUi sees at most one place.
        binding.searchUseAddressButton.setAlpha(0.5F);
        binding.searchUseAddressButton.setClickable(false);
        binding.searchUseAddressButton.setEnabled(false);

        binding.searchUseAddressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!places.isEmpty()) {
                    try {
                        // A place without a formatted address is handed on with an empty name.
                        String name = places.get(0).getFormattedAddress() != null ? places.get(0).getFormattedAddress() : "";
                        Location location = new Location("");
                        // requireNonNull throws when the place has no location; the catch below
                        // turns that into an error dialog and the dialog stays open.
                        location.setLatitude(Objects.requireNonNull(places.get(0).getLocation()).latitude);
                        location.setLongitude(Objects.requireNonNull(places.get(0).getLocation()).longitude);

                        // Chooses which of the two static setters on the segment details fragment
                        // receives the result.
                        if (isDeparture) {
                            MoreChildTravelBookingsChildAddEditSegmentDetailsFragment.updateDepartureNameAndLocation(name, location);
                        } else {
                            MoreChildTravelBookingsChildAddEditSegmentDetailsFragment.updateArrivalNameAndLocation(name, location);
                        }

                        // Reached only when the hand-off did not throw.
                        dismiss();
                    } catch (Exception ex) {
                        setErrorDialog(ex.getMessage());
                    }
                }
            }
        });

        binding.toolbarMoreChildSearchPlaces.actionBack.setVisibility(View.GONE);
        binding.toolbarMoreChildSearchPlaces.actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Disabled until the watcher sees non-empty text; before onMapReady attaches the watcher,
        // typing does not enable it.
        binding.searchBar.inputSearchBtn.setClickable(false);
        binding.searchBar.inputSearchBtn.setEnabled(false);

        binding.searchBar.inputSearchClear.setVisibility(View.VISIBLE);
        binding.searchBar.inputSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the watcher is detached for this change, the search button is hidden
                // here directly instead of through afterTextChanged.
                binding.searchBar.inputSearch.removeTextChangedListener(searchTextWatcher);
                binding.searchBar.inputSearchBtn.setVisibility(View.GONE);
                binding.searchBar.inputSearch.setText("");
                binding.searchBar.inputSearch.addTextChangedListener(searchTextWatcher);
                // Always start with list closed
                binding.recyclerViewPlaces.setVisibility(View.GONE);
            }
        });

        binding.searchBar.inputSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is made visible straight away while it is still empty. The refreshUi
                // calls that follow hide it again if the search ends with one place or none.
                searchPlaces(binding.searchBar.inputSearch.getText().toString());
                hideKeyboard(binding.searchBar.inputSearchBtn);
                binding.recyclerViewPlaces.setVisibility(View.VISIBLE);
            }
        });

        placeAdapter.setPlaceClickListener(new PlaceAdapter.OnPlaceClickListener() {
            @Override
            public void onPlaceClicked(Place place) {
                selectPlace(place);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                // The watcher is attached only once the map is ready, so earlier edits do not
                // toggle the search button.
                binding.searchBar.inputSearch.addTextChangedListener(searchTextWatcher);
                // All three conditions must hold; a location without search text, or text without
                // a location, shows nothing.
                if (initialSearchText != null && !initialSearchText.isEmpty() && initialLocation != null) {
                    binding.searchBar.inputSearch.removeTextChangedListener(searchTextWatcher);
                    binding.searchBar.inputSearch.setText(initialSearchText);
                    binding.searchBar.inputSearch.addTextChangedListener(searchTextWatcher);
                    // Show the initial location
                    showCurrentLocation();
                }
            }

            @Override
            public void onMapReadyError(String message) {
                // The failure is only logged; the search itself still works without the map.
                Log.e("TBsChildPlSegFrag", "onMapReadyError: " + message);
            }

            @Override
            public void onMapSearchButtonClick() {
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) {
                // Selecting a place marker's info window selects that place
                if (item instanceof CustomMapPlaceClusterItem) {
                    CustomMapPlaceClusterItem placeClusterItem = (CustomMapPlaceClusterItem) item;
                    Place place = placeClusterItem.getPlace();
                    selectPlace(place);
                }
            }
        };

        // mapCallback is assigned before setupMap and the superclass's onViewCreated run.
        setupMap(
                null,0,15.0f,-1,false, -1.0f,false
        );

        super.onViewCreated(view, savedInstanceState);
    }
}
