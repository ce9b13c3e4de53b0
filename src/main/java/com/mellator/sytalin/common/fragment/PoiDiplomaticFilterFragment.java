/*
 * Shows a dialog that filters diplomatic points of interest (embassy, consulate and liaison types)
 * by distance and host region, and offers static helpers that other code calls to read those
 * filters back from preferences. The distance slider writes its clamped value to a preference on
 * every change and moves a label over the thumb. Host regions are stored as a JSON array of
 * objects keyed "poi_diplo_host"; saveSelectedDiplomaticHostRegions writes that format, and
 * getSavedDiplomaticHostRegions and getAndShowSelectedDiplomaticHostRegions read it.
 * applyPostFilter joins the fixed type set with the saved regions and passes the work to
 * Utils.getFilteredPointsOfInterest.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentPoiDiplomaticFilterBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiDiplomaticFilterFragment extends RootFragment {

    /**
     * Set in onCreateView and used by the listeners below, so those listeners only work once the
     * view has been inflated.
     */
    private FragmentPoiDiplomaticFilterBinding binding;

    /**
     * Fills the caller's postFilteredPoisList with the three diplomatic types, no preferred-only
     * restriction (FALSE) and the saved host regions. When pointsOfInterest is null the list is
     * left untouched, but the regions preference is still read.
     */
    public static void applyPostFilter(Context context, PointOfInterest[] pointsOfInterest, List<PointOfInterest> postFilteredPoisList) {
        PointOfInterest.PointOfInterestType[] typeFilterSet = getPoiTypes();

        ArrayList<String> regions = getSavedDiplomaticHostRegions(context);

        if (pointsOfInterest != null) {
            Utils.getFilteredPointsOfInterest(typeFilterSet, pointsOfInterest, postFilteredPoisList, Boolean.FALSE, regions);
        }
    }

    /**
     * A missing or empty preference, or a non-numeric one, falls back to 75000; for example "abc"
     * is logged and gives 75000. The stored value is not checked against the slider's 1000 to
     * 500000 range here.
     */
    public static int getDistanceFilter(Context context) {
        String distanceFilter = Utils.getStringFromPref(context, context.getString(AppResources.string.poi_diplomatic_seekbar_distance_key));
        if (distanceFilter != null && distanceFilter.length() > 0) {
            try {
                return Integer.parseInt(distanceFilter);
            } catch (NumberFormatException ne) {
                Log.e("PoiDiplotFiltFrag", "Parse string to int error : " + ne);
            }
        }
        return 75000;
    }

    /**
     * Builds a new array on each call, so a caller that changes the result does not affect later
     * calls.
     */
    public static PointOfInterest.PointOfInterestType[] getPoiTypes() {
        return new PointOfInterest.PointOfInterestType[]{PointOfInterest.PointOfInterestType.EMBASSY, PointOfInterest.PointOfInterestType.CONSULATE, PointOfInterest.PointOfInterestType.LIAISON};
    }

    public static PoiDiplomaticFilterFragment newInstance() {
        PoiDiplomaticFilterFragment f = new PoiDiplomaticFilterFragment();
        f.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return f;
    }

    /**
     * Wraps each region in its own object, so ["A","B"] is saved as
     * [{"poi_diplo_host":"A"},{"poi_diplo_host":"B"}] and an empty list is saved as "[]". On
     * JSONException nothing is written and the earlier preference stays.
     */
    public static void saveSelectedDiplomaticHostRegions(Context context, ArrayList<String> selectedRegions) {
        JSONArray localArray = new JSONArray();
        try {
            for (String region : selectedRegions) {
                JSONObject regionObject = new JSONObject();
                regionObject.put("poi_diplo_host", region);
                localArray.put(regionObject);
            }
            Utils.saveStringToPref(context, context.getString(AppResources.string.diplomatic_host_regions_key), localArray.toString());
        } catch (JSONException e) {
            Log.e("saveSelDiploHostRegs", e.getMessage());
        }
    }

    /**
     * Reads the format written by saveSelectedDiplomaticHostRegions. An empty preference gives an
     * empty list. If an entry fails to parse, the regions read before it are kept and the rest are
     * dropped.
     */
    private static ArrayList getSavedDiplomaticHostRegions(Context context) {
        ArrayList<String> regions = new ArrayList();
        try {
            JSONArray localArray;
            String selectedRegionsKey = context.getString(AppResources.string.diplomatic_host_regions_key);
            String selectedRegionsString = Utils.getStringFromPref(context, selectedRegionsKey);
            if (selectedRegionsString.length() > 0) {
                localArray = new JSONArray(selectedRegionsString);
                for (int i = 0; i < localArray.length(); i++) {
                    regions.add(localArray.getJSONObject(i).getString("poi_diplo_host"));
                }
            }
        } catch (JSONException e) {
            Log.e("getDiplomaticRegions", e.getMessage());
        }
        return regions;
    }

    /**
     * Shows how many regions are saved. "[]" shows the please-select prompt; three entries show "3
     * " followed by the regions-selected text. An empty preference string leaves the label as it
     * was. Only the array length is used, so the entries themselves are not checked.
     */
    public void getAndShowSelectedDiplomaticHostRegions() {
        JSONArray localArray;
        int selectionSize;
        final String key = getString(AppResources.string.diplomatic_host_regions_key);
        try {
            String selectedCountriesString = Utils.getStringFromPref(getActivity(), key);
            if (selectedCountriesString.length() > 0) {
                localArray = new JSONArray(selectedCountriesString);
                selectionSize = localArray.length();
                if (selectionSize == 0) {
                    this.binding.myPoiSelected.setText(AppResources.string.settings_roi_please_select);
                } else if (selectionSize > 0) {
                    this.binding.myPoiSelected.setText(selectionSize + " ");
                    this.binding.myPoiSelected.append(getContext().getResources().getString(AppResources.string.poi_regions_selected));
                }
            }
        } catch (JSONException e) {
            Log.e("getRegionsOfInterest", e.getMessage());
        }
    }

    private SeekBar.OnSeekBarChangeListener distanceSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The bar itself starts at 0, but any value at or below 1000 is raised to 1000, so the
            // stored radius never falls below the minimum label set in onCreateView.
            if (progress <= 1000) {
                progress = 1000;
            }
            // Saved on every change, including the setProgress call made after layout, not only on
            // user drags.
            Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_diplomatic_seekbar_distance_key), Integer.toString(progress));
            // Turns the clamped progress into a pixel offset along the track. For example, width
            // 1000, thumb offset 20, progress 250000 and max 500000 give (1000 - 60) * 250000 /
            // 500000 = 470.
            int x = (seekBar.getWidth() - 3 * seekBar.getThumbOffset()) * progress / seekBar.getMax();
            binding.seekbarDistanceCurrent.setText(Utils.parseDistanceToString(getActivity(), progress, false));
            binding.seekbarDistanceCurrent.setX(seekBar.getX() + x + (seekBar.getThumbOffset() / 2));
            binding.seekbarDistanceCurrent.invalidate();

            // Only user drags are sent to analytics, so restoring the saved value at layout time
            // logs nothing.
            if (fromUser) {
                JSONObject json = new JSONObject();
                try {
                    json.put("radius", progress);
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("PoiDiplotFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.filter.radius.changed", json);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    public PoiDiplomaticFilterFragment() {
    }

    /**
     * Opens the country chooser in POI_DIPLOMATIC_HOST mode as a dialog on the activity's fragment
     * manager.
     */
    private void setupFilterSectionClick() {
        this.binding.iconFilterSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseCountryFragment cf = (new ChooseCountryFragment()).newInstance(getContext(),
                        ChooseCountryFragment.ListTypeFilter.POI_DIPLOMATIC_HOST,
                        false,
                        true);
                cf.show(getActivity().getSupportFragmentManager(),
                        cf.getTag());
            }
        });
    }

    /**
     * Apply only dismisses, because the slider listener has already saved the distance.
     */
    private void addListenerOnApplyButton() {
        binding.applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PoiDiplomaticFilterFragment.this.dismiss();
            }

        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPoiDiplomaticFilterBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.toolbarPoiDiploFilter.toolbarTopTitle.setText(AppResources.string.title_diplomatic);
        // Max 500000 matches the max label, and the 1000 min label matches the clamp in
        // onProgressChanged.
        binding.seekbarDistance.setMax(500000);
        binding.seekbarDistanceMin.setText(Utils.parseDistanceToString(view.getContext(), 1000.0F, true));
        binding.seekbarDistanceMax.setText(Utils.parseDistanceToString(view.getContext(), 500000.0F, true));

        // Progress is set only after the first layout, because onProgressChanged positions the
        // label from seekBar.getWidth(), which is still zero before layout. The listener removes
        // itself so this runs once.
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

                // The change listener is attached further down, before layout happens, so this
                // setProgress fires onProgressChanged whenever the value differs from the current
                // progress, and that call places the label.
                int distanceFilter = PoiDiplomaticFilterFragment.getDistanceFilter(getActivity().getApplicationContext());
                binding.seekbarDistance.setProgress(distanceFilter);
                // Writes the value back so that a first run stores the 75000 default.
                Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_diplomatic_seekbar_distance_key), Integer.toString(distanceFilter));
            }
        });

        getAndShowSelectedDiplomaticHostRegions();

        addListenerOnApplyButton();
        setupFilterSectionClick();
        binding.seekbarDistance.setOnSeekBarChangeListener(distanceSeekBarListener);

        return view;
    }

    /**
     * These lifecycle overrides only pass the call on to super.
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
