package com.mellator.sytalin.common.fragment;

import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.TravelBookingDetailsAdapter;
import com.mellator.sytalin.common.databinding.FragmentTravelbookingDetailsBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.TravelSegment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Class that defines the segment detail view
 * @see MapFragment
 */
public class TravelBookingDetailsFragment extends MapFragment {

    /** The App binding */
    private FragmentTravelbookingDetailsBinding binding;

    /** The adapter of the segment details list */
    private TravelBookingDetailsAdapter adapter;

    /** The Travel Booking */
    private TravelBooking booking = null;

    /** The Travel Segment */
    private TravelSegment segment = null;

    /** List of location lists, one per segment */
    private final List segmentLocations = new ArrayList();

    /** The last known device location */
    private Location lastKnownLocation = null;

    /** List of Segments in Booking */
    private List segments = new ArrayList();

    /**
     * Set the Travel Booking
     * @param item the Travel Booking
     */
    private void setBooking(TravelBooking item)
    {
        // Only newInstance sets this. Across fragment recreation the value survives only through
        // the Gson copy written in onSaveInstanceState and read back in onCreate.
        booking = item;
    }

    /**
     * Set the Travel Segment
     * @param item the Travel Segment
     */
    private void setSegment(TravelSegment item)
    {
        // Only newInstance sets this. Like the booking, it is restored after recreation from the
        // "segment" string in the saved state.
        segment = item;
    }

    /**
     * Create the view of the Fragment
     * @param inflater                  layout inflater
     * @param container                 View Group container
     * @param savedInstanceState        saved Instance State
     * @return the Fragment view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Apply the binding to the fragment
        binding = FragmentTravelbookingDetailsBinding.inflate(inflater, container, false);
        // The segment lists are fields and outlive the view, so they are emptied below before the
        // single segment is added. This way a repeated onCreateView on the same instance still
        // ends with exactly one entry.
        final View view = binding.getRoot();

        // Get last known location
        lastKnownLocation = Utils.getLastKnownLocation(view.getContext());

        // Hide the direction views
        binding.Directions.setVisibility(View.GONE);

        // Set the close icons
        binding.toolbarTravelbooking.actionClose.setImageResource(AppResources.drawable.icon_close);

        // Clean the Segments list
        if(!segments.isEmpty())
            segments.clear();

        // Clean the Segment locations list
        if(!segmentLocations.isEmpty())
            segmentLocations.clear();

        // Use try-catch block to avoid app crash
        try
        {
            // Check first the travel booking object it is not null
            if(booking != null && segment != null)
            {
                // The analytics event carries an empty JSON payload. It fires on every view
                // creation where both booking and segment are set.
                JSONObject data = new JSONObject();
                Sytalin.addAnalytics(getActivity().getApplicationContext(),
                        "travelbooking.detail.open", data);

                // Add the segment
                segments.add(segment);

                // Add recycler view and set properties
                adapter = new TravelBookingDetailsAdapter(view.getContext(), segments, getActivity());
                // The layout manager uses the application context, while the adapter gets the view
                // context and the activity.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                binding.recyclerTravelView.setLayoutManager(layoutManager);

                // Disable item animator
                binding.recyclerTravelView.setItemAnimator(null);

                // Set the adapter
                binding.recyclerTravelView.setAdapter(adapter);

                // Notify the adapter
                adapter.notifyDataSetChanged();

                // Display the start end dates
                binding.toolbarTravelbooking.travelDates.setText(Utils.getTravelSegmentsStartEndDates(segments));

                // Set the segment icon and type
                binding.travelBookingTypeIcon.setImageResource(Utils.getTravelTypeIcon(segment.getTravelSegmentType()));
                // The icon and the label both derive from the same segment type, so they always
                // agree.
                binding.travelBookingTypeText.setText(Utils.getTravelType(segment.getTravelSegmentType()));

                // Hide the segment status textview
                binding.status.setVisibility(View.GONE);

                // Check if segment status is CHANGED
                if(Utils.hasSegmentDetailsChanged(segment))
                {
                    // Set the travel status textview properties
                    binding.status.setVisibility(View.VISIBLE);
                    // The status view was hidden just above. It shows only when this check or the
                    // expired check below holds.
                    binding.status.setBackground(getResources().getDrawable(
                            AppResources.drawable.ic_segment_status_changed));
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(view.getContext().
                            getResources().getDrawable(AppResources.drawable.travel_detail_update),
                            null, null, null);
                    binding.status.setText(AppResources.string.travel_status_details_changed);
                    binding.status.setTextColor(ContextCompat.getColor(view.getContext(),
                            AppResources.color.severity_red));
                }

                // Check if segment is expired
                if(segment.isExpired())
                {
                    // Set the travel status textview properties
                    binding.status.setVisibility(View.VISIBLE);
                    // This runs after the changed check and overwrites background, icon, text and
                    // colour. A segment that is both changed and expired therefore shows the done
                    // style.
                    binding.status.setBackground(getResources().getDrawable(
                            AppResources.drawable.ic_segment_status_done));
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(view.getContext().
                            getResources().getDrawable(AppResources.drawable.travel_done),
                            null, null, null);
                    binding.status.setText(AppResources.string.travel_status_segment_done);
                    binding.status.setTextColor(ContextCompat.getColor(view.getContext(),
                            AppResources.color.severity_green));
                }

                // Hide the travel booking reference layout
                binding.bookingRef.setVisibility(View.GONE);

                // Check if the booking is manually made
                if(!segment.isManualBooking())
                {
                    // Show the travel booking reference layout, is not a manual booking
                    binding.bookingRef.setVisibility(View.VISIBLE);

                    // Get the booking reference locator
                    String bookingRef = segment.getLocator();

                    // Check if the booking reference is not null or empty
                    if(bookingRef != null && !bookingRef.isEmpty())
                    {
                        // Set the text of booking reference
                        binding.bookingRefLocator.setText(bookingRef);
                    }
                }

                // Get the destination
                String destination = Utils.getDestination(segment);

                // Check if destination is not null
                if(destination != null)
                {
                    // When destination is null, the title keeps its layout text, except for
                    // hotels, which fall back to the departure name below.
                    binding.toolbarTravelbooking.destinationRegion.setText(destination);
                }

                // Check if destination is null and it is a hotel, get the departure and set the text
                if(destination == null && segment.getTravelSegmentType().
                        equals(TravelSegment.TravelSegmentType.HOTEL))
                {
                    // Get the departure
                    destination = Utils.getDeparture(segment);

                    // Check if destination is not null
                    if(destination != null)
                    {
                        // For hotels
                        binding.toolbarTravelbooking.destinationRegion.setText(destination);
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }

        // Set the Close Travel Details View button properties
        binding.toolbarTravelbooking.actionCloseSection.setOnClickListener(new View.OnClickListener()
        {
            // This listener is registered outside the try block. The close button still dismisses
            // when booking or segment is null, or when the setup above threw.
            @Override
            public void onClick(View v)
            {
                // Dismiss the travel booking details
                dismiss();
            }
        });

        // Return the fragment view
        return view;
    }

    /**
     * Resolve the locations
     */
    private void resolveLocations()
    {
        // Use try-catch to avoid app exceptions
        try
        {
            // Get the GeoCoder
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());

            // Process all Segments one by one
            for(int i = 0; i < segments.size(); i++)
            {
                // Get the segment
                TravelSegment segment = (TravelSegment) segments.get(i);

                // Create a new List for storing locations
                List locations = new ArrayList();

                // Departure
                Location departureLocation = segment.getDepartureLocation();
                // Stored coordinates count only when both latitude and longitude are non-zero. A
                // point with either value exactly 0 is treated as missing and is geocoded from
                // this text instead.
                String departure = Utils.getDeparture(segment);

                // Is the departure location not null
                if(departureLocation != null && departureLocation.getLongitude() != 0
                        && departureLocation.getLatitude() != 0)
                {
                    // Add the departure location
                    locations.add(departureLocation);
                }
                else if(departure != null && !departure.isEmpty())
                {
                    // Get the supplier name and code
                    String supplierName = segment.getSupplierName();
                    // The supplier name takes precedence over the supplier code as the geocoding
                    // prefix. For example, name "Grand" and departure "Oslo" give the query
                    // "Grand, Oslo". With both empty, the query is the departure text alone.
                    String supplierCode = segment.getSupplierCode();

                    // Check whether the supplier name is there appended to departure String
                    if(!supplierName.isEmpty())
                        departure = supplierName + ", " + departure;
                    else if(!supplierCode.isEmpty())
                        // Check whether the supplier code is there
                         departure = supplierCode + ", " + departure;

                    // This logs at error level on every fallback, including the prefixed query
                    // text.
                    Log.e("TravelBookingFragment", "Departure location fallback geocode for " + departure);

                    //GeoCode the Departure
                    List<Address> addresses = geocoder.getFromLocationName(departure, 1);

                    // Check if we have results
                    if(addresses != null && addresses.size() > 0)
                    {
                        // Get the address
                        Address address = addresses.get(0);

                        // Get the location
                        Location location = new Location(departure);
                        // The geocoder asks for at most one match, and only that first address is
                        // used. The query text becomes the Location provider, which
                        // createClusterItems reads back as the marker's title text.
                        location.setLatitude(address.getLatitude());
                        location.setLongitude(address.getLongitude());

                        // Add the departure location
                        locations.add(location);
                    }
                }

                // Check if segment type is hotel the departure and destination location is displayed once (in departure)
                if(!segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.HOTEL) || locations.isEmpty())
                {
                    // Destination
                    Location arrivalLocation = segment.getArrivalLocation();
                    // For hotels the arrival is resolved only when the departure produced nothing.
                    // A hotel segment therefore holds at most one location, while other types can
                    // hold two.
                    String destination = Utils.getDestination(segment);

                    // Check if arrival location is not null or 0
                    if(arrivalLocation != null && arrivalLocation.getLongitude() != 0
                            && arrivalLocation.getLatitude() != 0)
                    {
                        // Add the arrival location
                        locations.add(arrivalLocation);
                    }
                    else if(destination != null && !destination.isEmpty())
                    {
                        // Get the supplier name and code
                        String supplierName = segment.getSupplierName();
                        // This uses the same name-before-code prefix rule as the departure query.
                        String supplierCode = segment.getSupplierCode();

                        // Check whether the supplier name is there appended to destination String
                        if(!supplierName.isEmpty())
                            destination = supplierName + ", " + destination;
                        else if(!supplierCode.isEmpty())
                            // Check whether the supplier code is there
                            destination = supplierCode + ", " + destination;

                        // This logs at error level on every destination fallback.
                        Log.e("TravelBookingFragment", "Destination location fallback geocode for " + destination);

                        //GeoCode the Destination
                        List<Address> addresses = geocoder.getFromLocationName(destination, 1);

                        // Check if we have results
                        if(addresses != null && addresses.size() > 0)
                        {
                            // Get the address
                            Address address = addresses.get(0);

                            // Get the location
                            Location location = new Location(destination);
                            // As with the departure, the geocoder query string is stored as the
                            // provider. Coordinates from the SDK keep their own provider.
                            location.setLatitude(address.getLatitude());
                            location.setLongitude(address.getLongitude());

                            // Add the arrival location
                            locations.add(location);
                        }
                    }
                }

                // Check if we have to remove the equal segment locations
                if(locations.size() > 1 &&
                        ((Location)locations.get(0)).equals(locations.get(1)))
                {
                    // Remove the second location from the list
                    locations.remove(1);
                }

                // Add all locations
                segmentLocations.add(locations);

                // Check if the show direction options
                if(segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.HOTEL) ||
                        segment.getTravelSegmentType().equals(TravelSegment.TravelSegmentType.CAR))
                {
                    // Hotel and car
                    showDirectionButtons(segment.getTravelSegmentType());
                }
            }
        }
        catch (IOException ex)
        {
            // Only IOException is caught here. It ends the loop, so later segments get no location
            // list, yet updateMap below still runs with whatever was collected.
            Log.e("TravelBookingFragment", "Unable to connect to Geocoder", ex);
        }

        // Update the map with cluster items
        updateMap(lastKnownLocation, createClusterItems());
    }

    /**
     * Create a list of cluster items for each Map location
     * @return List of Map Cluster Items
     */
    private List createClusterItems()
    {
        // Create cluster item list used for the map
        List clusterItems = new ArrayList();

        // Bitmap is required to set a transparent clusters
        Bitmap bmTransparent = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // Create Custom Cluster Items for all locations for each segment
        for(int i = 0; i < segmentLocations.size(); i++)
        {
            // Create Custom Map Cluster Items for all locations for each segment
            for(Location segLocation: (List<Location>) segmentLocations.get(i))
            {
                //Get the current location
                LatLng latLng = new LatLng(segLocation.getLatitude(), segLocation.getLongitude());

                // Get the location provider name
                String transitMode = segLocation.getProvider();

                // Add the cluster item for the current location
                CustomMapClusterItem clusterItem = new CustomMapClusterItem(latLng, transitMode, null,
                        // Segments with more than one location use a transparent icon
                        ((List) segmentLocations.get(i)).size() ==  1 ? null :
                        BitmapDescriptorFactory.fromBitmap(bmTransparent), 0);
                // A segment with one location gets a null icon argument. A segment with two gets
                // the 1×1 transparent bitmap on each marker. A segment whose list is empty adds no
                // items.
                clusterItems.add(clusterItem);
            }
        }

        // Return all cluster items
        return clusterItems;
    }

    /**
     * Show the direction buttons for the current segment type.
     * @param type the current segment travel type
     */
    private void showDirectionButtons(TravelSegment.TravelSegmentType type)
    {
        // Sanity check first
        if(segmentLocations.isEmpty() || ((List) segmentLocations.get(0)).isEmpty())
            return;

        // Set the visibility of the buttons
        binding.Directions.setVisibility(View.VISIBLE);
        // The departure button is always shown once the first segment has a location. The arrival
        // button starts hidden and is re-shown only for cars with two locations.
        binding.DepartureDirectionsButton.setVisibility(View.VISIBLE);
        // If the early return above fires, Directions stays GONE as set in onCreateView.
        binding.ArrivalDirectionsButton.setVisibility(View.GONE);

        // Set the directions button behavior for hotels
        binding.DepartureDirectionsButton.setOnClickListener(new View.OnClickListener()
        {
            // This always targets the first location of the first segment list. For cars it is the
            // pickup, for hotels the single hotel location.
            @Override
            public void onClick(View v)
            {
                // Disable the button while launching
                binding.DepartureDirectionsButton.setEnabled(false);
                // The disable and re-enable both happen inside this same click callback, around
                // the launch call.
                binding.DepartureDirectionsButton.setClickable(false);
                binding.DepartureDirectionsButton.setFocusable(false);

                // Launch the Google Map - pass only the destination
                Utils.launchGoogleMapDirection(getActivity(),
                        (Location) ((List) segmentLocations.get(0)).get(0), null);

                // Enable the button again
                binding.DepartureDirectionsButton.setEnabled(true);
                binding.DepartureDirectionsButton.setClickable(true);
                binding.DepartureDirectionsButton.setFocusable(true);
            }
        });

        // Check for the car direction buttons
        if(type.equals(TravelSegment.TravelSegmentType.CAR) && ((List) segmentLocations.get(0)).size() > 1)
        {
            // Set the buttons text for the car type
            binding.DepartureDirectionsButton.setText(AppResources.string.travel_car_pickup_location);
            // For cars, index 0 is pickup and index 1 is drop-off, matching the order in which
            // resolveLocations adds departure then arrival.
            binding.ArrivalDirectionsButton.setText(AppResources.string.travel_car_dropoff_location);

            // Set the visibility of the directions button
            binding.ArrivalDirectionsButton.setVisibility(View.VISIBLE);

            // Set the directions button behavior for cars
            binding.ArrivalDirectionsButton.setOnClickListener(new View.OnClickListener()
            {
                // Index 1 exists here because this listener is set only when the list size is
                // above 1.
                @Override
                public void onClick(View v)
                {
                    // Disable the button while launching
                    binding.ArrivalDirectionsButton.setEnabled(false);
                    // The disable and re-enable both happen inside this same click callback,
                    // around the launch call.
                    binding.ArrivalDirectionsButton.setClickable(false);
                    binding.ArrivalDirectionsButton.setFocusable(false);

                    // Launch the Google Map - pass only the destination
                    Utils.launchGoogleMapDirection(getActivity(),
                            (Location) ((List) segmentLocations.get(0)).get(1), null);

                    // Enable the button again
                    binding.ArrivalDirectionsButton.setEnabled(true);
                    binding.ArrivalDirectionsButton.setClickable(true);
                    binding.ArrivalDirectionsButton.setFocusable(true);
                }
            });
        }
    }

    /**
     * Set up the new instance of this Fragment
     * @param booking the Travel Booking
     * @param segment the Travel Segment
     * @return instance of Fragment
     */
    public TravelBookingDetailsFragment newInstance(TravelBooking booking, TravelSegment segment)
    {
        // This builds a separate fragment and leaves the instance it is called on untouched.
        // Booking and segment go in through setters rather than an arguments Bundle.
        TravelBookingDetailsFragment newTBFragment = new TravelBookingDetailsFragment();

        // Set the Travel Booking Object
        newTBFragment.setBooking(booking);

        // Set the Travel Segment Object
        newTBFragment.setSegment(segment);

        // Set the fragment style theme
        newTBFragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);

        // The the new Fragment
        return newTBFragment;
    }

    /**
     * Create this Fragment;
     * @param savedInstanceState the saved Instance State
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Call super
        super.onCreate(savedInstanceState);

        // Load the saved instance fragment state
        if (savedInstanceState != null)
        {
            // Set the items with a JSON serialized string
            String travelBookingString = savedInstanceState.getString("booking");

            // Check if is not null or empty then load the Travel Booking object
            if(travelBookingString != null && !travelBookingString.isEmpty())
            {
                // Set the booking of this Fragment
                booking = new Gson().fromJson(travelBookingString, TravelBooking.class);
            }

            // Set the items with a JSON serialized string
            String travelSegmentString = savedInstanceState.getString("segment");

            // Check if is not null or empty then load the Travel Segment object
            if(travelSegmentString != null && !travelSegmentString.isEmpty())
            {
                // Set the segment of this Fragment
                segment = new Gson().fromJson(travelSegmentString, TravelSegment.class);
            }
        }
    }

    /**
     * Save the instance state of this Fragment
     * @param outState save the state in this Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Call super
        super.onSaveInstanceState(outState);

        // Save the Travel Booking & Segment object
        outState.putString("booking", new Gson().toJson(booking));
        // A null booking or segment serialises to the text "null". Gson reads that back as null in
        // onCreate, so the non-null guard in onCreateView still applies.
        outState.putString("segment", new Gson().toJson(segment));
    }


    /**
     * Handle the Dialog home menu item clicks
     * @param item selected menu item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home menu item was clicked dismiss the Fragment
        if(item.getItemId() == android.R.id.home)
        {
            // Dismiss the fragment
            dismiss();
        }

        // Call super and return its value
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored
     * in to the view. Sets up the map and its callback.
     * @param view the fragment view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Initialize the map callback - overrides parent callback methods
        mapCallback = new MapCallbackInterface()
        {
            // Locations are resolved only once the map is ready, because resolveLocations finishes
            // by pushing the cluster items into updateMap.
            @Override
            public void onMapReady()
            {
                // Fire the resolving of locations
                resolveLocations();
            }

            // Marker info-window clicks and the search button have no behaviour on this screen.
            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item)
            {
            }

            @Override
            public void onMapSearchButtonClick()
            {
            }

            @Override
            public void onMapReadyError(String errorString)
            {
                // On a map error, the error is only logged. resolveLocations never runs, so no
                // markers or direction buttons appear.
                Log.e("TravelBookingFragment","onMapReadyError: " + errorString);
            }
        };

        // Set up the map
        setupMap(null, 0, 12, -1, false, -1, true);

        // Call super to setup the fragment map
        super.onViewCreated(view, savedInstanceState);
    }
}
