/*
 * Shows a dialog with the details of one point of interest: its name, type, source, distance,
 * address, contact and directions buttons, certificate icons, a list of host regions with flags,
 * and a map of its location. newInstance stores the point and the region-name map on a new
 * fragment. onCreate restores the point from the JSON that onSaveInstanceState wrote. onCreateView
 * fills the views and then runs updateRegions before setupContactButtons, because the directions
 * button reads the address text and the flags that setAddressText sets. onViewCreated registers a
 * map callback that plots the items from buildClusterItems once the map is ready.
 */
package com.mellator.sytalin.common.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.RegionAdapter;
import com.mellator.sytalin.common.databinding.FragmentPointofinterestBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapPoiClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.sytalin.sdk.BasicInformation;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Point Of Interest Details Fragment.
 */
public class PointOfInterestFragment extends MapFragment {
    /**
     * Set by newInstance or restored in onCreate; when null, onCreateView fills no details but
     * still wires the close, terms and disclaimer actions.
     */
    private PointOfInterest pointOfInterest = null;
    private FragmentPointofinterestBinding binding;
    /**
     * Maps region code to display name. It supplies the country name in the address and is handed
     * to RegionAdapter. It is not part of the saved state, so after recreation the address shows
     * the raw country code.
     */
    private LinkedHashMap regionNames = null;
    private Boolean hasAddressLines = false;
    /**
     * Set true by setAddressText when the city is non-empty; read by setupContactButtons and the
     * directions click handler.
     */
    private Boolean hasCity = false;
    private RegionAdapter regionAdapter;

    /**
     * Filled by loadRegionFlags: codes with no known name get a null entry, and resolved regions
     * are keyed by their description with the flag as value. It is passed to RegionAdapter
     * together with regionNames.
     */
    private final LinkedHashMap regionFlags = new LinkedHashMap<String,String>();

    /**
     * Holds the SDK locations of the current point. It is cleared and refilled in onCreateView and
     * drives both the directions button and the map markers.
     */
    private final List locations = new ArrayList<com.sytalin.sdk.Location>();
    /**
     * Refreshed in onCreateView for the distance text and again when the map becomes ready.
     */
    private Location lastKnownLocation = null;

    /**
     * Set the selected Point Of Interest.
     *
     * @param poi current Point Of Interest.
     */
    private void setPointOfInterest(PointOfInterest poi) {
        pointOfInterest = poi;
    }

    /**
     * Set regions list.
     *
     * @param names region names by region code.
     */
    private void setRegionNames(LinkedHashMap names) {
        regionNames = names;
    }

    /**
     * Set country flags.
     *
     * @param countries region names by region code.
     * @param regions host region codes.
     */
    private void loadRegionFlags(LinkedHashMap countries, String[] regions) {

        // A null or empty region array hides the whole host-regions section, and the region list
        // is never built.
        if (regions != null && regions.length > 0) {
            List mRegions = new ArrayList<String>();

            // Codes with no name in countries, or every code when countries is null, get a null
            // flag entry and are not looked up. For example, regions {"A","B"} with only "A" named
            // gives regionFlags {"B": null} and a lookup for ["A"] only.
            for (String code : regions) {
                String value = countries != null  ? (String) countries.get(code) : null;
                if (value == null) {
                    regionFlags.put(code, null);
                    continue;
                }

                mRegions.add(code);
            }

            if (mRegions.size() > 0) {
                // Copies the named codes into a String array for the SDK call.
                String[] cds = new String[mRegions.size()];
                cds = (String[]) mRegions.toArray(cds);
                // The lookup runs asynchronously, so the list is built inside the callbacks.
                // Success and failure both end in setupRegionList, so a failed lookup still shows
                // the list, only without the fetched flags.
                Sytalin.getRegionInformationForRegions(getActivity(), cds, 1).done(new DoneCallback<RegionInformation[]>() {
                    @Override
                    public void onDone(RegionInformation[] results) {
                        for (RegionInformation regionInfo : results) {
                            BasicInformation basicInfo = regionInfo.getBasicInformation();
                            if (basicInfo != null) {
                                // Entries with no basic information are skipped and add no flag.
                                regionFlags.put(basicInfo.getDescription(), basicInfo.getFlag());
                            }
                        }
                        setupRegionList();
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        setupRegionList();
                    }
                });
            }
            else {
                // Every code lacked a name, so there is nothing to look up and the list is built
                // at once from the null entries.
                setupRegionList();
            }
        } else {
            binding.hostRegionsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Set country flags and the address text.
     *
     * @param countries host region codes.
     */
    private void updateRegions(String[] countries) {
        // An empty name map is treated like null, so flags are not fetched and the address shows
        // raw country codes.
        if (regionNames != null && !regionNames.isEmpty()) {
            loadRegionFlags(regionNames, countries);
            setAddressText(regionNames);
        }
        else {
            loadRegionFlags(null, countries);
            setAddressText(null);
        }
    }

    /**
     * Set Point Of Interest address.
     *
     * @param addressCountryNames country names by country code.
     */
    private void setAddressText(LinkedHashMap addressCountryNames) {
        // Rebuilds the address from scratch. A line separator is added only when the text is
        // already non-empty, so no part starts with a blank line. For example, line1 "1 Main St",
        // empty line2, zip "100", city "X" and country "DE" with no names give four lines: "1 Main
        // St", "100", "X", "DE".
        binding.poiAddress.setText("");
        String poiAddressLine1 = pointOfInterest.getAddressLine1();
        if (!poiAddressLine1.isEmpty()) {
            if (!binding.poiAddress.getText().toString().isEmpty()) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(poiAddressLine1);
            hasAddressLines = true;
        }
        String poiAddressLine2 = pointOfInterest.getAddressLine2();
        if (!poiAddressLine2.isEmpty()) {
            if (!binding.poiAddress.getText().toString().isEmpty()) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(poiAddressLine2);
            hasAddressLines = true;
        }
        String poiZipCode = pointOfInterest.getZipCode();
        if (!poiZipCode.isEmpty()) {
            if (!binding.poiAddress.getText().toString().isEmpty()) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(poiZipCode);
        }
        String poiCity = pointOfInterest.getCity();
        if (!poiCity.isEmpty()) {
            if (!binding.poiAddress.getText().toString().isEmpty()) {
                binding.poiAddress.append(System.getProperty("line.separator"));
            }
            binding.poiAddress.append(poiCity);
            hasCity = true;
        }
        String poiCountry = pointOfInterest.getCountry();
        if (poiCountry != null) {
            if (!poiCountry.isEmpty()) {
                String poiCountryName = null;
                if (addressCountryNames != null) {
                    poiCountryName = (String) addressCountryNames.get(poiCountry);
                }

                if (!binding.poiAddress.getText().toString().isEmpty()) {
                    binding.poiAddress.append(System.getProperty("line.separator"));
                }

                // Falls back to the raw country code when no display name is known for it.
                if (poiCountryName == null) {
                    binding.poiAddress.append(poiCountry);
                }
                else {
                    binding.poiAddress.append(poiCountryName);
                }
            }
        }
    }

    /**
     * Build cluster items array.
     *
     * @return List<CustomMapClusterItem>
     */
    private List buildClusterItems() {
        // Makes one marker per stored location. Each marker carries the same point, type title and
        // type icon, and the final argument is always 0.
        List<CustomMapClusterItem> mapItems = new ArrayList<>();

        // locations is a final field set at construction, so this check always passes; an empty
        // list just gives no markers.
        if (locations != null) {
            for (com.sytalin.sdk.Location poiLocation : (List<com.sytalin.sdk.Location>)locations) {
                LatLng latLng = new LatLng(poiLocation.getLocation().getLatitude(),
                        poiLocation.getLocation().getLongitude());

                CustomMapPoiClusterItem clusterItem = new CustomMapPoiClusterItem(latLng,
                        pointOfInterest,
                        getResources().getString(Utils.getPointOfInterestTypeTitle(pointOfInterest.getType())),
                        BitmapDescriptorFactory.fromResource(Utils.getPointOfInterestTypeMapIcon(pointOfInterest)),
                        0);

                mapItems.add(clusterItem);
            }
        }

        return mapItems;
    }

    /**
     * Configure certificate icons.
     */
    private void setupCertificateIcons() {
        // Hides the title and both icons first, so they appear only when a matching certificate
        // type is found below.
        binding.certificationTitle.setVisibility(View.GONE);
        binding.covidIcon.setVisibility(View.GONE);
        binding.certificateIcon.setVisibility(View.GONE);
        if( pointOfInterest.getCertificateTypes() != null) {
            for (PointOfInterest.CertType certType : pointOfInterest.getCertificateTypes()) {
                int certIcon = Utils.getPointOfCertificateTypeIcon(certType);
                String certURL = Utils.getPointOfCertificateTypeURL(certType);
                // COVID_CLEAN always uses the dedicated icon, even when its icon resource is 0.
                // Other types are shown only with a non-zero icon, and they all share one view, so
                // the last such type in the array sets its image and click target.
                if (certType.equals(PointOfInterest.CertType.COVID_CLEAN)) {
                    binding.certificationTitle.setVisibility(View.VISIBLE);
                    binding.covidIcon.setImageResource(certIcon);
                    binding.covidIcon.setVisibility(View.VISIBLE);
                    binding.covidIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // The icon is disabled while the click is handled and enabled again on
                            // both branches. certURL is the value captured for this certificate
                            // type, and an empty URL shows the invalid-input dialog.
                            binding.covidIcon.setEnabled(false);

                            if (!certURL.isEmpty()) {
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(certURL));
                                startActivity(myIntent);
                                binding.covidIcon.setEnabled(true);
                            } else {
                                binding.covidIcon.setEnabled(true);
                                setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                            }
                        }
                    });

                } else if (certIcon != 0) {
                    binding.certificationTitle.setVisibility(View.VISIBLE);
                    binding.certificateIcon.setImageResource(certIcon);
                    binding.certificateIcon.setVisibility(View.VISIBLE);
                    binding.certificateIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Same handling as the COVID icon, using the URL of the certificate
                            // type whose listener was set last.
                            binding.certificateIcon.setEnabled(false);

                            if (!certURL.isEmpty()) {
                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(certURL));
                                startActivity(myIntent);
                                binding.certificateIcon.setEnabled(true);
                            } else {
                                binding.certificateIcon.setEnabled(true);
                                setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Configure contact Buttons.
     */
    private void setupContactButtons() {
        // Each contact button is shown only when its value is non-null and non-empty; otherwise it
        // is hidden, so no stale listener can be triggered.
        String phoneNumber = pointOfInterest.getPhoneNumber();
        if (phoneNumber != null && phoneNumber.length() > 0) {
            binding.phoneButton.setText(phoneNumber);
            addListenerPhoneButton();
            binding.phoneButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.phoneButton.setVisibility(View.GONE);
        }

        String webSite = pointOfInterest.getWebSite();
        if (webSite != null && !webSite.isEmpty()) {
            binding.websiteButton.setText(AppResources.string.poi_website);
            addListenerWebsiteButton();
            binding.websiteButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.websiteButton.setVisibility(View.GONE);
        }

        String email = pointOfInterest.getEmail();
        if (email != null && !email.isEmpty()) {
            binding.emailButton.setText(email);
            addListenerEmailButton();
            binding.emailButton.setVisibility(View.VISIBLE);
        }
        else {
            binding.emailButton.setVisibility(View.GONE);
        }

        //Directions Button
        binding.directionsButton.setVisibility(View.GONE);
        // Stored coordinates take priority. Otherwise the button needs an address line and a city,
        // which setAddressText must already have recorded; updateRegions runs before this method
        // for that reason.
        if (!locations.isEmpty()) {
            binding.directionsButton.setText(AppResources.string.poi_directions);
            addListenerDirectionsButton();
            binding.directionsButton.setVisibility(View.VISIBLE);
        } else if (hasAddressLines && hasCity) {
            String addressInfo = binding.poiAddress.getText().toString();
            if (addressInfo != null && !addressInfo.isEmpty()) {
                binding.directionsButton.setText(AppResources.string.poi_directions);
                addListenerDirectionsButton();
                binding.directionsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Configure Region List.
     *
     */
    private void setupRegionList() {
        // create adapter
        regionAdapter = new RegionAdapter(regionNames,regionFlags);

        // create and setLayoutManager LinearLayoutManager
        LinearLayoutManager layoutManagerVertical = new LinearLayoutManager(getActivity());
        // Runs on every call, including from the asynchronous flag callback, and replaces any
        // earlier adapter with one built from the current names and flags.
        binding.hostRegionsRecyclerView.setLayoutManager(layoutManagerVertical);

        // vertical recycler view
        binding.hostRegionsRecyclerView.setAdapter(regionAdapter);
        regionAdapter.notifyDataSetChanged();
    }

    /**
     * Define onClick Listener to directionsButton button.
     *
     */
    public void addListenerDirectionsButton() {

        // add button listener
        binding.directionsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                binding.directionsButton.setEnabled(false);
                // Prefers the point's coordinates. Otherwise it uses the displayed address text as
                // the destination, under the same conditions that made the button visible. If
                // neither is available, it shows the invalid-input dialog.
                if (pointOfInterest != null && pointOfInterest.getLocation() != null) {
                    Utils.launchGoogleMapDirection(getActivity(), pointOfInterest.getLocation().getLocation(), null);
                    binding.directionsButton.setEnabled(true);
                } else {
                    if (pointOfInterest != null && hasAddressLines && hasCity && binding.poiAddress.getText().toString().length() > 0) {
                        Utils.launchGoogleMapDirection(getActivity(), null, binding.poiAddress.getText().toString());
                        binding.directionsButton.setEnabled(true);
                    } else {
                        binding.directionsButton.setEnabled(true);
                        setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                    }
                }
            }
        });
    }
    /**
     * Define onClick Listener to emailButton button.
     *
     */
    public void addListenerEmailButton() {

        // add button listener
        binding.emailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                binding.emailButton.setEnabled(false);
                // ACTION_SENDTO with a mailto URI opens only email apps. If none is installed, the
                // ActivityNotFoundException is caught and the enable call after startActivity does
                // not run.
                if (pointOfInterest != null && !pointOfInterest.getEmail().isEmpty()) {
                    try {
                        getContext()
                                .startActivity(new Intent(Intent.ACTION_SENDTO,
                                        Uri.parse("mailto:" + pointOfInterest.getEmail())));
                        binding.emailButton.setEnabled(true);
                    }
                    catch (ActivityNotFoundException e) {
                        // Happens when no Email Client Activity exists.
                    }
                } else {
                    binding.emailButton.setEnabled(true);
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }
            }
        });
    }

    /**
     * Define onClick Listener to phoneButton button.
     *
     */
    public void addListenerPhoneButton() {

        // add button listener
        binding.phoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                binding.phoneButton.setEnabled(false);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                if (pointOfInterest != null && !pointOfInterest.getPhoneNumber().isEmpty()) {
                    getContext()
                            .startActivity(new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + pointOfInterest.getPhoneNumber())));
                    binding.phoneButton.setEnabled(true);
                } else {
                    binding.phoneButton.setEnabled(true);
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }
            }

        });
    }


    /**
     * Define onClick Listener to websiteButton button.
     *
     */
    public void addListenerWebsiteButton() {

        // add button listener
        binding.websiteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                binding.websiteButton.setEnabled(false);
                // Opens the site with ACTION_VIEW, so the URI scheme decides which app handles it.
                if (pointOfInterest != null && !pointOfInterest.getWebSite().isEmpty()) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pointOfInterest.getWebSite()));
                    startActivity(myIntent);
                    binding.websiteButton.setEnabled(true);
                } else {
                    binding.websiteButton.setEnabled(true);
                    setErrorDialog(getResources().getString(AppResources.string.invalid_input_parameter));
                }
            }

        });
    }

    /**
     * Create Point Of Interest Fragment.
     *
     * @param poi current Point Of Interest.
     * @param names region names by region code.
     * @return PointOfInterestFragment
     */
    public PointOfInterestFragment newInstance(PointOfInterest poi, LinkedHashMap<String, String> names) {
        // Builds a fresh fragment and does not use the instance it is called on. The dialog style
        // is set here, before the fragment is shown.
        PointOfInterestFragment fragment = new PointOfInterestFragment();
        fragment.setPointOfInterest(poi);
        fragment.setRegionNames(names);
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    /**
     * Called to do initial creation of a fragment.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the point is rebuilt from the JSON stored under "poi" by
        // onSaveInstanceState; a null or empty string leaves the field as it was.
        if (savedInstanceState != null) {
            String pointOfInterestString = savedInstanceState.getString("poi");
            if (pointOfInterestString != null && pointOfInterestString.length() > 0) {
                pointOfInterest = new Gson().fromJson(pointOfInterestString, PointOfInterest.class);
            }
        }
    }

    /**
     * Initialize fragment.
     *
     * @param inflater LayoutInflater.
     * @param container ViewGroup.
     * @param savedInstanceState Bundle.
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentPointofinterestBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        binding.toolbarPointofinterest.actionClose.setImageResource(AppResources.drawable.icon_close);
        binding.terms.setText(AppResources.string.terms_of_service);

        // The field outlives the view, so clearing it stops a second onCreateView from adding the
        // location twice.
        if (locations != null && locations.size() > 0) {
            locations.clear();
        }

        // Any exception while filling details is caught and ignored, so the close, terms and
        // disclaimer listeners below are still attached.
        try {
            if (pointOfInterest != null) {
                binding.toolbarPointofinterest.poiNameTitle.setText(pointOfInterest.getName());
                binding.poiType.setText(Utils.getPointOfInterestTypeTitle(pointOfInterest.getType()));
                binding.poiIconType.setImageResource(Utils.getPointOfInterestTypeIcon(pointOfInterest));
                binding.source.setText(pointOfInterest.getSource());
                // A preferred value of 1 adds a preferred label on a new line and a leading icon
                // on the source text.
                if (pointOfInterest.getPreferred() == 1) {
                    binding.source.append(System.getProperty("line.separator") +
                            getResources().getString(AppResources.string.poi_preferred));
                    binding.source.setCompoundDrawablesWithIntrinsicBounds(view.getContext().getResources()
                            .getDrawable(AppResources.drawable.preferred_small), null, null, null);
                }

                lastKnownLocation = Utils.getLastKnownLocation(view.getContext());
                // An empty result hides both the location icon and the distance text.
                String shortestDistance = Utils.parseShortestDistance(view.getContext(), lastKnownLocation, pointOfInterest.getLocation());
                if (!shortestDistance.isEmpty()) {
                    binding.locationIcon.setImageResource(AppResources.drawable.location_icon);
                    binding.distance.setText(shortestDistance);
                } else {
                    binding.locationIcon.setVisibility(View.GONE);
                    binding.distance.setVisibility(View.GONE);
                }
                // getLocation returns a single location, so locations ends up with at most one
                // entry. It must be filled before setupContactButtons runs, which shows directions
                // from it.
                if (pointOfInterest.getLocation() != null) {
                    locations.addAll(Arrays.asList(pointOfInterest.getLocation()));
                }

                // Region Information
                updateRegions(pointOfInterest.getDiplomaticHostRegionDescriptions());

                //Contact Button
                setupContactButtons();

                //Certificate Icons
                setupCertificateIcons();

                //Send action analytics
                JSONObject analyticsParamsJSON = new JSONObject();
                try {
                    // If adding the type fails, the error is logged and the event is still sent
                    // with the parameters collected so far.
                    analyticsParamsJSON.put("type", pointOfInterest.getType());
                } catch (JSONException | IllegalArgumentException excep) {
                    Log.e("PointOfInterestFrag", excep.getMessage() + "\n" + Log.getStackTraceString(excep));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.detail.open", analyticsParamsJSON);
            }
        } catch (Exception ex) {
        }

        //***** Actions

        // Close Detail Button
        binding.toolbarPointofinterest.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE)
                        .show(getActivity().getSupportFragmentManager(), "terms");
            }
        });

        // The disclaimer section is shown only when the integer resource equals 1.
        if (getResources().getInteger(AppResources.integer.show_poi_disclaimer) == 1) {
            binding.poiDisclamer.setText(AppResources.string.poi_disclamer);
            binding.poiDisclamerSection.setVisibility(View.VISIBLE);
            binding.poiDisclamer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.DISCLAIMER)
                            .show(getActivity().getSupportFragmentManager(), "poi_disclaimer");
                }
            });
        }

        return view;
    }

    /**
     * Close the fragment when the home item is selected.
     *
     * @param item menu item.
     * @return boolean.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the dialog on the home item but still passes the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            dismiss();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback to save state
     *
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the point of interest is saved, as Gson JSON under the key that onCreate reads.
        outState.putString("poi", new Gson().toJson(pointOfInterest));
    }

    /**
     * This event is triggered soon after onCreateView().
     * Any view setup should occur here.  E.g., view lookups and attaching view listeners.
     *
     * @param view View
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The callback is assigned before setupMap and the superclass call, so it is in place by
        // the time the map reports ready.
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                // Reads the last location again at map-ready time, then centres the map and plots
                // the markers built from locations.
                lastKnownLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
                updateMap(lastKnownLocation, buildClusterItems());
            }

            @Override
            public void onMapReadyError(String msg) {
                Log.e("PointOfInterestFrag", "onMapReadyError: " + msg);
            }

            @Override
            public void onMapSearchButtonClick() {
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem customMapClusterItem) {
            }
        };

        Boolean searchFilter = false;
        Boolean restoreMapConfiguration = false;
        // Named locals pass false for search filtering and for restoring the map configuration.
        setupMap(null, 0, 10, -1, searchFilter, -1, restoreMapConfiguration);

        // The superclass call comes after the map setup.
        super.onViewCreated(view, savedInstanceState);
    }
}
