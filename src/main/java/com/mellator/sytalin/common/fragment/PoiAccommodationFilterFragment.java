/*
 * Provides a filter screen for accommodation points of interest whose only setting is a search
 * radius chosen on a seekbar. Each seekbar change writes the radius to a preference as a string
 * and moves the value label above the thumb. getDistanceFilter reads that preference back, and
 * getPoiTypes supplies the HOTEL type used by applyPostFilter. The apply button only closes the
 * screen, since the value has already been saved on every change.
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
import com.mellator.sytalin.common.databinding.FragmentPoiAccommodationFilterBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.Sytalin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiAccommodationFilterFragment extends RootFragment
{
    private FragmentPoiAccommodationFilterBinding binding;

    public PoiAccommodationFilterFragment() {}

    public static PoiAccommodationFilterFragment newInstance() {
        PoiAccommodationFilterFragment fragment = new PoiAccommodationFilterFragment();
        // The style is set on the new instance so it is in place before the fragment is shown.
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return fragment;
    }

    /**
     * Passes the input and output lists with the HOTEL type list to
     * Utils.getFilteredPointsOfInterest. The context argument is not read. A null input leaves the
     * output list untouched.
     */
    public static void applyPostFilter(Context context, PointOfInterest[] inputPointsOfInterest, List<PointOfInterest> outputPointsOfInterest)
    {
        PointOfInterest.PointOfInterestType[] poiTypes = getPoiTypes();

        if (inputPointsOfInterest != null)
        {
            Utils.getFilteredPointsOfInterest(poiTypes, inputPointsOfInterest, outputPointsOfInterest, false, null);
        }
    }

    private SeekBar.OnSeekBarChangeListener distanceSeekBarListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser)
        {
            // Distance seekbar
            if (!(progress > 1000.0F))
            {
                // Values up to 1000 are raised to 1000, the minimum shown on the lower label, so
                // this listener never saves a radius below that.
                progress = 1000;
            }

            Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_accommodation_seekbar_distance_key), Integer.toString(progress));

            int seekBarWidth = seekBar.getWidth() - (int) (seekBar.getThumbOffset() * 3);
            int seekBarMax = seekBar.getMax();

            // Example: a 600 px bar with a thumb offset of 20 gives a width of 540. A progress of
            // 250000 out of a max of 500000 gives 540 * 250000 / 500000 = 270, so the label's x
            // becomes the bar's x + 270 + 10. The product is computed in int, and 540 * 500000
            // still fits.
            int offset = (int) (seekBarWidth * progress / seekBarMax);

            binding.seekbarDistanceCurrent.setText(Utils.parseDistanceToString(getActivity(), progress, false));
            binding.seekbarDistanceCurrent.setX(seekBar.getX() + offset + seekBar.getThumbOffset() / 2);
            binding.seekbarDistanceCurrent.invalidate();

            // Analytics are sent only for user drags, not for the programmatic setProgress made
            // after layout.
            if (fromUser)
            {
                JSONObject analyticsInfo = new JSONObject();
                try
                {
                    analyticsInfo.put("radius", progress);
                }
                catch (JSONException | IllegalArgumentException e)
                {
                    Log.e("PoiAcctFiltFrag", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "poi.filter.radius.changed", analyticsInfo);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // not used

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            // not used

        }
    };

    /**
     * Reads the saved radius, returning 100000 when nothing is saved or the text is not an
     * integer.
     */
    public static int getDistanceFilter(Context context)
    {
        String valueString = Utils.getStringFromPref(context, context.getString(AppResources.string.poi_accommodation_seekbar_distance_key));

        // Using seekbar value.
        // Using default value if not found.
        int value = 100000;
        if (valueString != null && valueString.length() > 0)
        {
            try
            {
                value = Integer.parseInt(valueString);
            }
            catch (NumberFormatException e)
            {
                Log.e("PoiAcctFiltFrag", "Parse string to int error : " + e);
            }
        }

        return value;
    }

    /**
     * Builds a new array on each call, containing only HOTEL.
     */
    public static PointOfInterest.PointOfInterestType[] getPoiTypes()
    {
        PointOfInterest.PointOfInterestType[] resultArray = new PointOfInterest.PointOfInterestType[]{
                PointOfInterest.PointOfInterestType.HOTEL
        };

        return resultArray;
    }

    /**
     * Apply only dismisses the screen, since the listener has already saved the radius.
     */
    public void addListenerOnApplyButton()
    {
        binding.applyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PoiAccommodationFilterFragment.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentPoiAccommodationFilterBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Set header
        binding.toolbarPoiAccFilter.toolbarTopTitle.setText(AppResources.string.title_accommodation);

        // The bar's range is 0 to 500000. The value 1000 appears only on the lower label, and the
        // listener enforces it as the minimum.
        float maxDistance = 500000.0F;
        float minDistance = 1000.0F;
        binding.seekbarDistance.setMax((int) maxDistance);
        binding.seekbarDistanceMin.setText(Utils.parseDistanceToString(rootView.getContext(), minDistance, true));
        binding.seekbarDistanceMax.setText(Utils.parseDistanceToString(rootView.getContext(), maxDistance, true));

        // Only get and display preset values once the layout has been fully initialized
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removing the listener first makes this run once, after the bar has a measured
                // width that the label offset can use. Each setProgress here calls
                // distanceSeekBarListener with fromUser false when the value changes, which saves
                // the value and positions the label.
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String valueString = Utils.getStringFromPref(getActivity().getApplicationContext(), getString(AppResources.string.poi_accommodation_seekbar_distance_key));
                if (valueString != null && valueString.length() > 0)
                {
                    try
                    {
                        int value = Integer.parseInt(valueString);
                        binding.seekbarDistance.setProgress(value);
                    }
                    catch (NumberFormatException e)
                    {
                        Log.e("PoiAcctFiltFrag", "Parse string to int error : " + e);
                        binding.seekbarDistance.setProgress(100000);
                    }
                }
                else
                {
                    Utils.saveStringToPref(getActivity(), getString(AppResources.string.poi_accommodation_seekbar_distance_key), Integer.toString(100000));
                    binding.seekbarDistance.setProgress(100000);
                }
            }
        });

        addListenerOnApplyButton();

        // The listener is attached before the first layout pass runs the callback above, so the
        // preset value also goes through it.
        binding.seekbarDistance.setOnSeekBarChangeListener(distanceSeekBarListener);

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
