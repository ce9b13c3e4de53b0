/*
 * Shows the device's last known location on a map, together with its address, coordinates,
 * accuracy and fix time. It also lets the user refresh the location, share it as a map link, open
 * POI providers and, when a resource enables it, an FAQ. onViewCreated registers a map callback.
 * When the map is ready, the callback either runs a refresh (if state was restored) or renders the
 * cached location, then loads app features to decide whether the POI button is shown. A refresh
 * clears the coordinate fields, asks the SDK to refresh the position, reads the cached location
 * and re-renders. The address and coordinate text is filled by a Runnable posted to a Handler
 * created in onCreateView.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentAssistanceChildLocationBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.Date;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class AssistanceChildLocationFragment extends MapFragment {

    private FragmentAssistanceChildLocationBinding binding;

    private Location lastLocation = null;

    /**
     * Written only by loadPoiFeatures.
     */
    private boolean hasPoiFeatures = false;

    /**
     * Set when the view is rebuilt from saved state, and consumed once in onMapReady.
     */
    private boolean pendingRefresh = false;
    private void loadPoiFeatures() {
        SytalinPro.getFeatures(getActivity()).done(new DoneCallback<SytalinPro.Feature[]>() {
            @Override
            public void onDone(SytalinPro.Feature[] features) {
                // The POI button appears if any one of the three POI feature keys is present. A
                // failed feature request hides it.
                hasPoiFeatures = Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showMedical") ||
                        Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showAccommodation") ||
                        Utils.hasAppFeature(features, SytalinPro.FeatureType.POI, "showDiplomatic");

                if (hasPoiFeatures) {
                    binding.poiProvidersButton.setVisibility(View.VISIBLE);
                }
                else {
                    binding.poiProvidersButton.setVisibility(View.GONE);
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error) {
                binding.poiProvidersButton.setVisibility(View.GONE);

                Log.e("Sytalin", "getAppFeatures: " + error.getMessage(getActivity()));
            }
        });
    }

    private void requestLocation() {
        // The refresh is not waited for, and its done callback is empty. The location shown below
        // is whatever the cache holds at this moment.
        Sytalin.refreshPosition(getContext()).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
            }
        });
        // get last known position from cache
        lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());

        updateLocationUi();
    }

    private void updateLocationUi() {
        // A null location hides the details card and shows the empty state. A non-null one only
        // hides the empty state, and the card becomes visible later when updateLocationViews fills
        // it.
        if (lastLocation == null) {
            // hide the current location tab
            binding.currentLocation.setVisibility(View.GONE);
            // show the empty response tab
            binding.emptyResponse.setVisibility( View.VISIBLE );
        }
        else {
            binding.emptyResponse.setVisibility(View.GONE);
        }

        // Hide loading
        binding.swipeLayout.setRefreshing(false);

        // Render map
        updateMap(lastLocation, null);

        // handler is created in onCreateView, so this must only run after the view exists.
        // onDetach removes the posted Runnable.
        handler.post(updateLocationViews);
    }

    public static AssistanceChildLocationFragment newInstance(boolean isStandaloneModal) {
        AssistanceChildLocationFragment r = new AssistanceChildLocationFragment();
        if (isStandaloneModal) {
            r.setStyle(0, AppResources.style.Theme_CustomThemeAssistance);
        }

        return r;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout using Data Binding
        binding = FragmentAssistanceChildLocationBinding.inflate(layoutInflater, viewGroup, false);
        View v = binding.getRoot();

        // Try to get last location
        lastLocation = Utils.getLastKnownLocation(v.getContext());

        // Model the componenets
        binding.faqButton.setVisibility(View.GONE);
        binding.poiProvidersButton.setVisibility(View.GONE);
        binding.currentLocation.setVisibility(View.GONE);

        binding.poiProvidersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.open", new JSONObject());
                new MoreChildPoiFragment().newInstance(true, true).show(getActivity().getSupportFragmentManager(), "more_child_poi");
            }
        });

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.refreshlocation.pressed", new JSONObject());
                refresh(false);
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled while the share intent is built and enabled again
                // afterwards. With no location, a tap does nothing visible.
                binding.shareButton.setEnabled(false);
                if (lastLocation != null) {
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.sharelocation.pressed", new JSONObject());
                    String intentSubject = getResources().getString(AppResources.string.assistance_share_subject) + " " +
                                           getResources().getString(AppResources.string.app_name);
                    // The map query carries latitude and longitude joined by a comma: for example,
                    // 48.2 and 16.37 give q=48.2,16.37.
                    String intentContent = getResources().getString(AppResources.string.assistance_share_content) +
                                           System.getProperty("line.separator") +
                                           System.getProperty("line.separator") +
                                           "https://maps.google.com/?q=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + "&t=k";

                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, intentSubject);
                    intentShare.putExtra(android.content.Intent.EXTRA_TEXT, intentContent);

                    startActivity(Intent.createChooser(intentShare, getResources().getString(AppResources.string.assistance_share_subject) + " " +
                                                                    getResources().getString(AppResources.string.app_name)));
                }
                binding.shareButton.setEnabled(true);
            }
        });

        // The FAQ button is shown and wired only when this integer resource equals 1; otherwise it
        // stays hidden from above.
        if (v.getContext().getResources().getInteger(AppResources.integer.assistance_faq) == 1) {
            binding.faqButton.setVisibility(View.VISIBLE);
            binding.faqButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AssistanceFAQFragment().newInstance(true).show(getActivity().getSupportFragmentManager(), "assistance_faq");
                }
            });
        }

        // Use the theme's colorPrimaryDark for the refresh indicator
        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, typedValue.data holds the final colour value used for the
        // spinner.
        v.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        binding.swipeLayout.setColorSchemeColors(typedValue.data);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        handler = new Handler();

        // After recreation, the refresh is deferred until the map is ready, so updateMap runs on a
        // usable map.
        if (savedInstanceState != null) {
            pendingRefresh = true;
        }

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removing the posted Runnable stops it from calling getActivity after the fragment has
        // detached.
        if (handler != null) {
            handler.removeCallbacks(updateLocationViews);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving state also drops any pending updateLocationViews run, through onDetach.
        onDetach();
    }

    private Handler handler = null;

    /**
     * Fills the details card from lastLocation. An address that is null or no longer than one
     * character falls back to the unknown-location text. The accuracy is converted by Utils to
     * metres or feet, and the fix time comes from the location's epoch milliseconds.
     */
    private Runnable updateLocationViews = new Runnable() {
        @Override
        public void run() {
            if (lastLocation != null) {
                String address = Utils.getCompleteAddressString(getActivity(), lastLocation.getLatitude(), lastLocation.getLongitude());
                if (address != null && address.length() > 1) {
                    binding.address.setText(address);
                }
                else {
                    binding.address.setText(getResources().getText(AppResources.string.assistance_location_uknown));
                }

                binding.coordLatValue.setText(String.valueOf(lastLocation.getLatitude()));
                binding.coordLongValue.setText(String.valueOf(lastLocation.getLongitude()));
                binding.coordAccValue.setText(String.valueOf(Utils.getAccuracyMetersOrFeet(getActivity().getApplicationContext(), lastLocation.getAccuracy())));

                Date date = new Date(lastLocation.getTime());
                String dateStr = Utils.parseDateAndtime(getActivity().getApplicationContext(), date, false);
                binding.coordLastUpdateValue.setText(dateStr);

                binding.currentLocation.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                // On every map-ready, a restored fragment runs a full refresh with the spinner
                // showing. Otherwise the cached location is rendered without one, and POI features
                // are then loaded each time.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    // start refresh logic
                    refresh(true);
                }
                else {
                    updateLocationUi();
                }

                loadPoiFeatures();
            }

            @Override
            public void onMapReadyError(String error) {
                Log.e("AssChildLocFrag", "onMapReadyError: " + error);
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) { /* not used */ }

            @Override
            public void onMapSearchButtonClick() { /* not used */ }
        };

        float googleMapZoom = 15.0F;
        setupMap(null, 0, googleMapZoom, -1, true, googleMapZoom, false);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * swipe is true for pull-to-refresh, which keeps the spinner on, and false for the refresh
     * button. The fields are cleared so stale values are not shown, and updateLocationUi turns the
     * spinner off again.
     */
    public void refresh(Boolean swipe) {
        binding.swipeLayout.setRefreshing(swipe);

        binding.coordLatValue.setText("");
        binding.coordLongValue.setText("");
        binding.coordAccValue.setText("");
        binding.coordLastUpdateValue.setText("");

        requestLocation();
    }
}
