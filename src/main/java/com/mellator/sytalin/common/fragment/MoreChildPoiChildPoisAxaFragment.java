/*
 * Shows medical providers as a list and as clustered map markers around either a location picked
 * through the map search or the device's last known location. When the map first becomes ready, it
 * shows the providers handed to newInstance. Pull-to-refresh, the map search button and a
 * recreated fragment all go through refresh, which clears the list, resets the search radius to
 * the filter distance and fetches providers asynchronously. Each result passes through the medical
 * post-filter into filteredProviders, the same list instance given to the adapter, so it is
 * cleared and refilled in place before the adapter and the map are updated.
 */
package com.mellator.sytalin.common.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.widget.NestedScrollView;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PointsOfInterestAxaAdapter;
import com.mellator.sytalin.common.api.axa.objects.MedicalProvider;
import com.mellator.sytalin.common.databinding.FragmentCommonChildAxaPointofinterestBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.providers.provider.AxaMedical;
import com.mellator.sytalin.common.utils.AxaUtils;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.CustomMapPoiAxaClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildPoiChildPoisAxaFragment extends MapFragment {
    private FragmentCommonChildAxaPointofinterestBinding binding;
    /**
     * Created in onCreateView, so showProviders and refresh can only run once the view exists.
     */
    private PointsOfInterestAxaAdapter adapter;
    /**
     * Holds the providers handed to newInstance; it is read only when the map first becomes ready
     * on a fresh start.
     */
    private List providers;
    /**
     * Filled only by the post-filter in showProviders and emptied before each fill, so it holds
     * only the latest result set.
     */
    private List filteredProviders = new ArrayList<>();
    /**
     * Updated from the last known device location on each load and display; it may be null, and it
     * is the location given to the adapter and to updateMap.
     */
    private Location lastLocation = null;

    /**
     * A null provider is ignored; otherwise a detail dialog opens under the tag "pointofinterest",
     * which needs an attached activity.
     */
    private void showProviderDetail(final MedicalProvider provider) {
        if (provider != null) {
            final PointOfInterestAxaFragment listFragment = new PointOfInterestAxaFragment().newInstance(provider);
            listFragment.show(getActivity().getSupportFragmentManager(), "pointofinterest");
        }
    }

    /**
     * The refresh flag only sets the spinner. The request centres on the map search location when
     * there is one, otherwise on the last known location; if both are null no request is made and
     * the empty notice is shown.
     */
    private void loadProviders(final Boolean refresh) {
        binding.swipeLayout.setRefreshing(refresh);
        final Location mapSearchLocation = getMapSearchLocation();
        // The assignment inside the condition updates lastLocation even when the map search
        // location is the one used for the request.
        if ((lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext())) == null && mapSearchLocation == null) {
            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
            binding.swipeLayout.setRefreshing(false);
            return;
        }
        // The result arrives asynchronously; on failure the list stays as refresh left it, empty,
        // so the empty notice matches what is shown.
        AxaMedical.getAxaMedicalProviders(getActivity(), mapSearchLocation == null ? lastLocation : mapSearchLocation)
                .done(new DoneCallback<List<MedicalProvider>>() {
                    @Override
                    public void onDone(List<MedicalProvider> result) {
                        showProviders(result);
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

    private void setProviders(List providers) {
        this.providers = providers;
    }

    /**
     * The location is read again here because the providers handed to newInstance reach this
     * method without passing through loadProviders.
     */
    private void showProviders(List providers) {
        lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        adapter.setCurrentLocation(lastLocation);
        if (filteredProviders.size() > 0) {
            filteredProviders.clear();
        }
        // The filter must fill filteredProviders before the empty check and buildMapItems, since
        // both read that list.
        PoiAxaMedicalFilterFragment.applyPostFiltered(getActivity().getApplicationContext(), providers, filteredProviders);
        if (filteredProviders.size() < 1){
            binding.emptyResponsePoi.setVisibility(View.VISIBLE);
        } else {
            binding.emptyResponsePoi.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);
        // The markers come from the filtered list, so the map and the list always show the same
        // providers.
        updateMap(lastLocation, buildMapItems());
    }

    /**
     * One marker per filtered provider that has a location; for example, 5 filtered providers with
     * 2 lacking a location give 5 rows but 3 markers.
     */
    private List buildMapItems(){
        List mapItems = new ArrayList();
        for (MedicalProvider poi : (List<MedicalProvider>)filteredProviders) {
            Location loc = poi.getLocation();
            if(loc!=null) {
                LatLng coordinate = new LatLng(loc.getLatitude(), loc.getLongitude());
                CustomMapPoiAxaClusterItem item = new CustomMapPoiAxaClusterItem(coordinate, poi, getResources().getString(poi.getCategory().getResId()), BitmapDescriptorFactory.fromResource(AxaUtils.getProviderCategoryMapIcon(poi)), 0);
                mapItems.add(item);
            }
        }
        return mapItems;
    }

    /**
     * This distance is used both as the starting radius in setupMap and as the radius restored by
     * refresh.
     */
    private int getFilterDistance() {
        return PoiAxaMedicalFilterFragment.getDistanceFilter(getActivity().getApplicationContext());
    }

    /**
     * The providers are kept in a field, not in the arguments Bundle, so a recreated fragment
     * fetches them again.
     */
    public MoreChildPoiChildPoisAxaFragment newInstance(boolean customUI, List<MedicalProvider> providers) {
        MoreChildPoiChildPoisAxaFragment fragment = new MoreChildPoiChildPoisAxaFragment();
        if (customUI) {
            // With customUI the dialog fragment uses the custom theme; otherwise it keeps the
            // default style.
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        }

        fragment.setProviders(providers);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onDetach();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentCommonChildAxaPointofinterestBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Emptied before the new adapter takes it, so a rebuilt view does not show the rows from a
        // previous view.
        if (filteredProviders.size() > 0) {
            filteredProviders.clear();
        }
        adapter = new PointsOfInterestAxaAdapter(view.getContext(), binding.progressBar, filteredProviders);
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
                // bottom of 2400 with a height of 1800 and scrollY of 600 loads the next page,
                // then the view is pinned at the new bottom.
                View view = binding.nestedScrollView.getChildAt(binding.nestedScrollView.getChildCount() - 1);

                int diff = (view.getBottom() - (binding.nestedScrollView.getHeight() + binding.nestedScrollView
                        .getScrollY()));

                if (diff == 0) {
                    if(PointsOfInterestAxaAdapter.showNext(adapter)) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.nestedScrollView.scrollTo(0, view.getBottom());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                MedicalProvider provider = adapter.getItem(position);
                showProviderDetail(provider);
            }
        });

        // Scheme colors for animation
        int[] colors = new int[1];
        TypedValue colorValue = new TypedValue();
        // Passing true resolves theme references, so colorValue.data holds the final colour used
        // for the refresh spinner.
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
                // The first display uses the providers handed in at construction. After recreation
                // they are no longer present, so they are fetched again as a refresh does.
                if (savedInstanceState != null) {
                    refresh(true);
                } else {
                    showProviders(providers);
                }
            }

            @Override
            public void onMapReadyError(String error) {
                Log.e("MoreChildPoiChildAxa", "onMapReadyError: " + error);
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem item) {
                // This cast holds because buildMapItems adds only CustomMapPoiAxaClusterItem
                // markers.
                MedicalProvider pop = ((CustomMapPoiAxaClusterItem)item).getPointOfInterest();
                showProviderDetail(pop);
            }

            @Override
            public void onMapSearchButtonClick() {
                refresh(true);
            }
        };

        // The refreshposition view is passed as the map search button.
        setupMap(binding.refreshposition,
                getFilterDistance(),
                9f,
                10,
                true,
                -1,
                false);

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The list is cleared and the adapter notified before the fetch, so old rows disappear while
     * waiting. Re-reading the filter distance applies any changed filter setting to the search
     * radius.
     */
    public void refresh(Boolean fetch) {
        filteredProviders.clear();
        adapter.notifyDataSetChanged();
        refreshMapSearchBtn();
        setMapSearchRadius(getFilterDistance());
        loadProviders(fetch);
    }
}
