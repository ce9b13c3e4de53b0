/*
 * Dialog fragment, themed through setStyle and closed with dismiss, with three switches that edit
 * the "alertfilter" preference as a Gson JSON array of severity names. onCreateView checks each
 * switch whose name appears in the stored string and seeds selectedSeverities to match. It
 * attaches the listeners only afterwards, so this setup does not write the preference. Each toggle
 * then adds or removes one name and rewrites the preference at once, so the apply button only logs
 * an analytics event and closes.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentFeedFilterBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.google.gson.Gson;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedFilterFragment extends RootFragment {
    private FragmentFeedFilterBinding binding;
    /**
     * Mirrors the checked switches; names are saved in the order they were switched on.
     */
    private ArrayList<String> selectedSeverities = new ArrayList<String>();

    public static FeedFilterFragment newInstance() {
        final FeedFilterFragment inst = new FeedFilterFragment();
        inst.setStyle(0, AppResources.style.Theme_CustomTheme);
        return inst;
    }

    /**
     * Nothing is saved here, since every toggle has already written the preference.
     */
    public void addListenerOnApplyButton() {

        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.filter.applied", new JSONObject());
                dismiss();
            }
        });

    }

    /**
     * Each of the three switches adds its name when checked and removes it when unchecked. Any
     * other view id changes nothing, but the list is still saved.
     */
    private CompoundButton.OnCheckedChangeListener severityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(buttonView.getId() == AppResources.id.switch_low){
                if(isChecked)
                {
                    selectedSeverities.add("LOW");
                }
                if(!isChecked)
                {
                    selectedSeverities.remove("LOW");
                }
            }else if(buttonView.getId() == AppResources.id.switch_medium){
                if(isChecked)
                {
                    selectedSeverities.add("MEDIUM");
                }
                if(!isChecked)
                {
                    selectedSeverities.remove("MEDIUM");
                }
            }else if(buttonView.getId() == AppResources.id.switch_high){
                if(isChecked)
                {
                    selectedSeverities.add("HIGH");
                }
                if(!isChecked)
                {
                    selectedSeverities.remove("HIGH");
                }
            }

            // Example: switching MEDIUM off with all three on saves ["LOW","HIGH"].
            Gson gson = new Gson();
            String str = gson.toJson(selectedSeverities);
            Utils.saveStringToPref(getActivity(),"alertfilter",str);

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFeedFilterBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        try {
            // Cleared so that a recreated view does not add names a second time.
            selectedSeverities.clear();
            String savedAlertString = Utils.getStringFromPref(getActivity().getApplicationContext(), "alertfilter");
            if(savedAlertString!=null) {
                // Substring checks on the stored JSON, matching how the alerts list filters.
                if (savedAlertString.contains("LOW")) {
                    binding.switchLow.setChecked(true);
                    selectedSeverities.add("LOW");

                }
                if (savedAlertString.contains("MEDIUM")) {
                    binding.switchMedium.setChecked(true);
                    selectedSeverities.add("MEDIUM");
                }
                if (savedAlertString.contains("HIGH")) {
                    binding.switchHigh.setChecked(true);
                    selectedSeverities.add("HIGH");
                }
            }
        }catch(Exception ex)
        {

        }
        addListenerOnApplyButton();

        // Attached after the setChecked calls above, so checking the switches from the saved value
        // does not trigger a save.
        binding.switchLow.setOnCheckedChangeListener(severityListener);
        binding.switchMedium.setOnCheckedChangeListener(severityListener);
        binding.switchHigh.setOnCheckedChangeListener(severityListener);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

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
}
