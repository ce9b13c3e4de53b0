/*
 * Shows a dialog that filters medical points of interest (hospital and doctor/clinic types) by
 * distance and by a "preferred" switch, and offers static helpers that read these filters from
 * preferences. The switch state lives in preferredFilters, which is rebuilt from the preference
 * when the view is created and is written in full, as Gson JSON, on every switch change. Readers
 * only check whether the stored string contains "PREFERRED". The distance slider works like the
 * diplomatic one, but with its own preference key and a 50000 default.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentPoiMedicalFilterBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.google.gson.Gson;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiMedicalFilterFragment extends RootFragment {

    private FragmentPoiMedicalFilterBinding binding;
    /**
     * Holds "PREFERRED" while the switch is on. It is cleared and refilled in onCreateView, so
     * entries left from an earlier view do not carry over.
     */
    private ArrayList preferredFilters = new ArrayList();

    /**
     * When the preference is empty and the poi_preferred_filter_on integer resource equals 1, this
     * writes ["PREFERRED"] and reads it back, so a first run defaults to preferred-only. Otherwise
     * an empty preference leaves preferred filtering off. The region argument is passed as null.
     */
    public static void applyPostFilter(Context context, PointOfInterest[] pointsOfInterest, List<PointOfInterest> postFilteredPoisList) {
        PointOfInterest.PointOfInterestType[] typeFilterSet = getPoiTypes();

        String preferredHospitals = Utils.getStringFromPref(context, context.getString(AppResources.string.preferredfilter));
        if (preferredHospitals.length() == 0 && (context.getResources().getInteger(AppResources.integer.poi_preferred_filter_on) == 1)) {
            ArrayList preferredFilters = new ArrayList();
            preferredFilters.add("PREFERRED");
            String jsonSelectedPreferredFilter = (new Gson()).toJson(preferredFilters);
            Utils.saveStringToPref(context, context.getString(AppResources.string.preferredfilter), jsonSelectedPreferredFilter);
            preferredHospitals = Utils.getStringFromPref(context, context.getString(AppResources.string.preferredfilter));

        }

        boolean preferredEnabled = false;
        // This is a substring test, so any stored text that contains PREFERRED turns the filter
        // on.
        if (preferredHospitals != null && preferredHospitals.contains("PREFERRED")) {
           preferredEnabled = true;
        }
        if (pointsOfInterest != null) {
            Utils.getFilteredPointsOfInterest(typeFilterSet, pointsOfInterest, postFilteredPoisList, preferredEnabled, null);
        }
    }

    /**
     * A missing, empty or non-numeric value falls back to 50000, e.g. "" gives 50000.
     */
    public static int getDistanceFilter(Context context) {
        String distanceFilter = Utils.getStringFromPref(context, context.getString(AppResources.string.poi_seekbar_distance_key));
        if (distanceFilter != null && distanceFilter.length() > 0) {
            try {
                return Integer.parseInt(distanceFilter);
            } catch (NumberFormatException ne) {
                Log.e("PoiMedicalFiltFrag", "Parse string to int error : " + ne);
            }
        }
        return 50000;
    }

    public static PointOfInterest.PointOfInterestType[] getPoiTypes() {
        return new PointOfInterest.PointOfInterestType[]{PointOfInterest.PointOfInterestType.HOSPITAL, PointOfInterest.PointOfInterestType.DOCTOR_CLINIC};
    }

    public static PoiMedicalFilterFragment newInstance() {
        PoiMedicalFilterFragment f = new PoiMedicalFilterFragment();
        f.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return f;
    }

    public void addListenerOnApplyButton() {
        binding.applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PoiMedicalFilterFragment.this.dismiss();
            }

        });

    }

    private CompoundButton.OnCheckedChangeListener preferredSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only switch_preferred changes the list or sends analytics. The list is still saved
            // below for any button this listener is attached to.
            if (buttonView.getId() == AppResources.id.switch_preferred) {
                if (isChecked) {
                    preferredFilters.add("PREFERRED");
                }
                if (!isChecked) {
                    // remove(Object) takes out one matching entry, so unchecking the switch clears
                    // the single entry that checking it added.
                    preferredFilters.remove("PREFERRED");
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("enabled", isChecked);
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("PoiMedicalFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.filter.preferred.changed", json);
            }
            // Serializes the whole list, giving ["PREFERRED"] or [], which applyPostFilter and
            // onCreateView test with contains.
            String jsonSelectedPreferredFilter = (new Gson()).toJson(preferredFilters);
            Utils.saveStringToPref(getActivity(),
                    getString(AppResources.string.preferredfilter),
                    jsonSelectedPreferredFilter);
        }
    };

    private SeekBar.OnSeekBarChangeListener distanceSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Values at or below 1000 are clamped to 1000, the minimum shown by the min label.
            if (progress <= 1000) {
                progress = 1000;
            }
            Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_seekbar_distance_key), Integer.toString(progress));
            // Same label-position formula as the diplomatic filter: (width - 3 * thumbOffset) *
            // progress / max, e.g. (1000 - 60) * 50000 / 500000 = 94.
            int x = (seekBar.getWidth() - 3 * seekBar.getThumbOffset()) * progress / seekBar.getMax();
            binding.seekbarDistanceCurrent.setText(Utils.parseDistanceToString(getActivity(), progress, false));
            binding.seekbarDistanceCurrent.setX(seekBar.getX() + x + (seekBar.getThumbOffset() / 2));
            binding.seekbarDistanceCurrent.invalidate();

            // Programmatic setProgress calls at layout time send no analytics event.
            if(fromUser){
                JSONObject json = new JSONObject();
                try {
                    json.put("radius", progress);
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("PoiMedicalFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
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

    public PoiMedicalFilterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentPoiMedicalFilterBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.toolbarPoiMedicalFilter.toolbarTopTitle.setText(AppResources.string.medical_header);

        try {
            // Clearing first keeps a recreated view from adding a second "PREFERRED".
            this.preferredFilters.clear();
            String preferredFilter = Utils.getStringFromPref(getActivity().getApplicationContext(), getString(AppResources.string.preferredfilter));
            if (preferredFilter != null && preferredFilter.contains("PREFERRED")) {
                // This is set before the switch listener is attached further down, so restoring
                // the state neither saves it nor logs analytics.
                binding.switchPreferred.setChecked(true);
                preferredFilters.add("PREFERRED");
            }
        } catch (Exception e) {
            getString(AppResources.string.preferredfilter);
        }

        binding.seekbarDistance.setMax(500000);
        binding.seekbarDistanceMin.setText(Utils.parseDistanceToString(view.getContext(), 1000.0F, true));
        binding.seekbarDistanceMax.setText(Utils.parseDistanceToString(view.getContext(), 500000.0F, true));

        ViewTreeObserver vto = view.getViewTreeObserver();
        // Runs once after the first layout, so the slider has a width when the label is placed.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);

                String distanceFilter = Utils.getStringFromPref(getActivity().getApplicationContext(), getString(AppResources.string.poi_seekbar_distance_key));
                if (distanceFilter != null && distanceFilter.length() > 0) {
                    try {
                        binding.seekbarDistance.setProgress(Integer.parseInt(distanceFilter));
                    } catch (NumberFormatException ne) {
                        Log.e("PoiMedicalFiltFrag", "Parse string to int error : " + ne);
                        // The fallback is not written here, but the seek bar listener is attached
                        // before layout, so onProgressChanged saves 50000 when the value changes.
                        binding.seekbarDistance.setProgress(50000);
                    }
                } else {
                    // On a first run the 50000 default is stored before progress is set.
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_seekbar_distance_key), Integer.toString(50000));
                    binding.seekbarDistance.setProgress(50000);
                }
            }
        });

        addListenerOnApplyButton();

        binding.switchPreferred.setOnCheckedChangeListener(preferredSwitchListener);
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
