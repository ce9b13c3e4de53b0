/*
 * Shows points of interest of one category, medical, accommodation or diplomatic as chosen by
 * poiType, as a searchable list and as map markers. Each category has its own fetch call,
 * post-filter and distance setting, and loadPois, showPois and getFilterDistance each branch on
 * poiType to pick between them. When the map first becomes ready, it shows the points handed to
 * newInstance. Pull-to-refresh, the map search button and a recreated fragment go through refresh,
 * which clears the list and fetches again around the map search location or the last known device
 * location. The filtered points also become the adapter's filter base, and typing in the search
 * bar narrows that list while scrolling the map out of view.
 */
package com.mellator.sytalin.common.fragment;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.widget.NestedScrollView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PointsOfInterestAdapter;
import com.mellator.sytalin.common.databinding.FragmentCommonChildPointofinterestBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.providers.provider.Accommodation;
import com.mellator.sytalin.common.providers.provider.Diplomatic;
import com.mellator.sytalin.common.providers.provider.Medical;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapPoiClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildPoiChildPoisFragment extends MapFragment {
    private FragmentCommonChildPointofinterestBinding binding;

    /**
     * Used as the log tag for map errors, and kept in the arguments Bundle so it survives
     * recreation.
     */
    private String title;
    /**
     * Drives each three-way branch. With a null or unmatched value, no request is made, showPois
     * fills nothing, and the filter distance is 0.
     */
    private FragmentPOIType poiType;
    /**
     * The points handed to newInstance; they are shown only on the first map readiness of a fresh
     * start.
     */
    private PointOfInterest[] pois;
    /**
     * Passed to each detail dialog; on recreation, onCreate passes the field's current value back
     * unchanged.
     */
    private LinkedHashMap typeTitles;
    private PointsOfInterestAdapter adapter;
    /**
     * Passed to the adapter at creation and again through setFilterList after each fill; it is
     * always cleared before being refilled.
     */
    private List filteredPois = new ArrayList<>();
    private Location lastLocation = null;

    /**
     * A null point is ignored; otherwise a detail dialog opens under the tag "pointofinterest"
     * with the type titles.
     */
    private void showPoiDetail(final PointOfInterest poi) {
        if (poi != null) {
            final PointOfInterestFragment listFragment = new PointOfInterestFragment().newInstance(poi, typeTitles);
            listFragment.show(getActivity().getSupportFragmentManager(), "pointofinterest");
        }
    }

    /**
     * The refresh flag sets the spinner. The request centres on the map search location when there
     * is one, otherwise on the last known location. If both are null, the empty notice shows and
     * the spinner stops without a request.
     */
    private void loadPois(final Boolean refresh) {
        binding.swipeLayout.setRefreshing(refresh);

        final Location mapSearchLocation = getMapSearchLocation();
        if ((lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext())) == null && mapSearchLocation == null) {
            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
            binding.swipeLayout.setRefreshing(false);
            return;
        }

        // The three branches differ only in the provider call; each success goes to showPois, and
        // each failure shows the empty notice over the list that refresh already cleared. If
        // poiType matches none, the spinner keeps the state set above.
        if (poiType == FragmentPOIType.MEDICAL) {
            Medical.getMedicalPointsOfInterest(getActivity(), mapSearchLocation == null ? lastLocation : mapSearchLocation)
                    .done(new DoneCallback<PointOfInterest[]>() {
                        @Override
                        public void onDone(PointOfInterest[] result) {
                            showPois(result);
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    });
        }
        else if (poiType == FragmentPOIType.ACCOMMODATION) {
            Accommodation.getAccommodationPointsOfInterest(getActivity(), mapSearchLocation == null ? lastLocation : mapSearchLocation)
                    .done(new DoneCallback<PointOfInterest[]>() {
                        @Override
                        public void onDone(PointOfInterest[] result) {
                            showPois(result);
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    });
        }
        else if (poiType == FragmentPOIType.DIPLOMATIC) {
            Diplomatic.getDiplomaticPointsOfInterest(getActivity(), mapSearchLocation == null ? lastLocation : mapSearchLocation)
                    .done(new DoneCallback<PointOfInterest[]>() {
                        @Override
                        public void onDone(PointOfInterest[] result) {
                            showPois(result);
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * This private four-argument overload is separate from Fragment.setArguments(Bundle). The
     * values live in fields; newInstance also keeps the title and type in the arguments Bundle.
     */
    private void setArguments(String title,
                              FragmentPOIType poiType,
                              PointOfInterest[] pois,
                              LinkedHashMap typeTitles) {
        this.title = title;
        this.poiType = poiType;
        this.pois = pois;
        this.typeTitles = typeTitles;
    }

    /**
     * The results arrive asynchronously and may come after the fragment has left its activity, so
     * a null activity ends the call before any context or view is used.
     */
    private void showPois(PointOfInterest[] pois) {
        if (getActivity() == null) {
            return;
        }
        lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        adapter.setCurrentLocation(lastLocation);
        if (filteredPois.size() > 0) {
            filteredPois.clear();
        }
        // Each category's post-filter reads the raw array and fills filteredPois; the empty check
        // and buildMapItems below read only that list.
        if (poiType == FragmentPOIType.MEDICAL) {
            PoiMedicalFilterFragment.applyPostFilter(getActivity().getApplicationContext(), pois, filteredPois);
        } else if (poiType == FragmentPOIType.ACCOMMODATION) {
            PoiAccommodationFilterFragment.applyPostFilter(getActivity().getApplicationContext(), pois, filteredPois);
        } else if (poiType == FragmentPOIType.DIPLOMATIC) {
            PoiDiplomaticFilterFragment.applyPostFilter(getActivity().getApplicationContext(), pois, filteredPois);
        }
        if (filteredPois.size() < 1){
            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
        } else {
            binding.emptyResponsePoi.setVisibility(View.GONE);
        }
        // The filter base is set before the search text is cleared, because setText("") fires
        // afterTextChanged, which calls adapter.filter with an empty string.
        adapter.setFilterList(filteredPois);
        binding.searchBar.inputSearch.setText("");
        // Dropping focus fires the focus listener, which scrolls back to the top so the map is
        // visible again.
        binding.searchBar.inputSearch.clearFocus();
        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);
        // Markers are built from the filtered list, so the map shows the same points as the list.
        updateMap(lastLocation, buildMapItems());
    }

    /**
     * Points without a location are listed but get no marker. The SDK location wraps an Android
     * location that holds the coordinates, and the marker's title and icon come from the point's
     * type.
     */
    private List buildMapItems(){
        List mapItems = new ArrayList();
        for (PointOfInterest poi : (List<PointOfInterest>)filteredPois) {
            com.sytalin.sdk.Location loc = poi.getLocation();
            if(loc!=null) {
                LatLng coordinate = new LatLng(loc.getLocation().getLatitude(), loc.getLocation().getLongitude());
                CustomMapPoiClusterItem item = new CustomMapPoiClusterItem(coordinate, poi, getResources().getString(Utils.getPointOfInterestTypeTitle(poi.getType())), BitmapDescriptorFactory.fromResource(Utils.getPointOfInterestTypeMapIcon(poi)), 0);
                mapItems.add(item);
            }
        }
        return mapItems;
    }

    /**
     * Each category keeps its own distance setting; for example, ACCOMMODATION reads the
     * accommodation filter's value, and an unmatched type gives 0.
     */
    private int getFilterDistance() {
        if (poiType == FragmentPOIType.MEDICAL) {
            return PoiMedicalFilterFragment.getDistanceFilter(getActivity().getApplicationContext());
        }
        else if (poiType == FragmentPOIType.ACCOMMODATION) {
            return PoiAccommodationFilterFragment.getDistanceFilter(getActivity().getApplicationContext());
        }
        else if (poiType == FragmentPOIType.DIPLOMATIC) {
            return PoiDiplomaticFilterFragment.getDistanceFilter(getActivity().getApplicationContext());
        }
        return 0;
    }

    /**
     * The values are stored twice: all four go into fields through the private overload, and only
     * the title and type go into the arguments Bundle, the enum being stored as a Serializable.
     */
    public static MoreChildPoiChildPoisFragment newInstance(Boolean customUI,
                                                            String title,
                                                            FragmentPOIType poiType,
                                                            PointOfInterest[] pois,
                                                            LinkedHashMap<String, String> typeTitles) {
        MoreChildPoiChildPoisFragment fragment = new MoreChildPoiChildPoisFragment();

        if (customUI) {
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        }

        fragment.setArguments(title, poiType, pois, typeTitles);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("poiType", poiType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the title and type are read back from the Bundle, while the points and
        // type titles are passed back from the fields as they stand.
        if (savedInstanceState != null) {
            onDetach();
            setArguments(getArguments().getString("title"), (FragmentPOIType) getArguments().getSerializable("poiType"), pois, typeTitles);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentCommonChildPointofinterestBinding.inflate(inflater, container, false);

        View view = binding.getRoot();
        EditText editText = binding.searchBar.inputSearch;
        // The watcher is attached before the adapter exists further down, which is why it checks
        // the adapter for null.
        editText.addTextChangedListener(new SearchTextWatcher(editText));
        // Gaining focus scrolls to the bottom edge of mapView so the list is shown in the map's
        // place; losing focus scrolls back to the top.
        binding.searchBar.inputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    int scrollTo = mapView.getBottom();
                    binding.nestedScrollView.scrollTo(0, scrollTo);
                }else{
                    binding.nestedScrollView.scrollTo(0, 0);
                }
            }
        });

        // Emptied before the new adapter takes it, so a rebuilt view starts without rows from a
        // previous view.
        if (filteredPois.size() > 0) {
            filteredPois.clear();
        }
        adapter = new PointsOfInterestAdapter(view.getContext(), binding.progressBar, filteredPois);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, the whole-list notifyDataSetChanged calls redraw rows without
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);

        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A diff of 0 means the scroll is exactly at the bottom; for example, a child
                // bottom of 2400 with a height of 1800 and scrollY of 600 asks the adapter for its
                // next page, then pins the view at the new bottom.
                View view = binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1);

                int diff = (view.getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView
                        .getScrollY()));

                if (diff == 0) {
                    if(PointsOfInterestAdapter.showNext(adapter)) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.nestedScrollView.scrollTo(0, view.getBottom());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                PointOfInterest poi = adapter.getItem(position);
                showPoiDetail(poi);
            }
        });

        // Scheme colors for animation
        int[] colors = new int[1];
        TypedValue colorValue = new TypedValue();
        // Passing true resolves theme references, so colorValue.data holds the final colour for
        // the refresh spinner.
        view.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, colorValue, true);
        colors[0] = colorValue.data;
        binding.swipeLayout.setColorSchemeColors(colors);

        // Pull to refresh
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapCallback = new MapCallbackInterface(){
            @Override
            public void onMapReady() {
                // The first display uses the points handed in at construction. After recreation
                // they are no longer present, so they are fetched again as a refresh does.
                if (savedInstanceState != null) {
                    refresh(true);
                } else {
                    showPois(pois);
                }
            }

            @Override
            public void onMapReadyError(String error) {
                Log.e(title, "onMapReadyError: " + error);
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) {
                // This cast holds because buildMapItems adds only CustomMapPoiClusterItem markers.
                PointOfInterest pop = ((CustomMapPoiClusterItem)item).getPointOfInterest();
                showPoiDetail(pop);
            }

            @Override
            public void onMapSearchButtonClick() {
                refresh(true);
            }
        };

        // The medical map search button can be disabled by configuration
        setupMap(poiType == FragmentPOIType.MEDICAL && getResources().getInteger(AppResources.integer.poi_enable_medical_map_search_btn) != 1 ? null : binding.refreshposition,
                getFilterDistance(),
                9f,
                10,
                true,
                -1,
                false);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clearing and notifying first removes old rows while the fetch runs. Re-reading the filter
     * distance for the current poiType applies any changed filter setting to the search radius.
     */
    public void refresh(Boolean fetch) {
        filteredPois.clear();
        adapter.notifyDataSetChanged();
        refreshMapSearchBtn();
        setMapSearchRadius(getFilterDistance());
        loadPois(fetch);
    }

    public enum FragmentPOIType {
        MEDICAL, ACCOMMODATION, DIPLOMATIC
    }

    /**
     * Keeps the list in view while searching and passes each final text to the adapter's filter.
     */
    private class SearchTextWatcher implements TextWatcher {

        private final EditText editText;
        private final int textLength;

        public SearchTextWatcher(EditText e) {
            editText = e;
            textLength = 1;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke scrolls to the bottom edge of mapView, moving the map out of view.
            int scrollTo = mapView.getBottom();
                binding.nestedScrollView.scrollTo(0, scrollTo);
        }

        public void afterTextChanged(Editable s) {
            int scrollTo = mapView.getBottom();
            // Empty text returns to the top only when the field has lost focus. For example,
            // showPois clears the text while the field may still have focus, so the view stays
            // below the map until clearFocus fires the focus listener.
            if(s.toString().length()==0) {
                if (!binding.searchBar.inputSearch.hasFocus()) {
                    binding.nestedScrollView.scrollTo(0, 0);
                } else {
                    binding.nestedScrollView.scrollTo(0, scrollTo);
                }
            }else{
                binding.nestedScrollView.scrollTo(0, scrollTo);
            }
            // A text change can arrive before onCreateView assigns the adapter, so the filter runs
            // only once it exists.
            if(adapter!=null) {
                adapter.filter(s.toString());
            }
        }
    }
}
