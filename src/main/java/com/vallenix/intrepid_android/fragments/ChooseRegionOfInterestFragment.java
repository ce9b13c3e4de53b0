/*
 * Lets the user pick regions of interest from a list fetched through the Sytalin SDK, leaving out
 * regions already stored in shared preferences. onCreateView binds the views, wires the close
 * button and search box, then calls loadRegions. loadRegions parses the stored array, chains two
 * SDK requests and builds the RegionAdapter with its click listener. A click appends the region to
 * the stored array and hands it to saveRegions, which sends only titles to the SDK and, on
 * success, stores the full array. Closing, a successful save and onPause each push the same
 * profile fragment and dismiss this dialog.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.RegionAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.BasicInformation;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseRegionOfInterestFragment extends RootFragment {

    /**
     * Regions shown in the list; only appended to, and only with regions whose description matches
     * no stored title.
     */
    private final ArrayList<BasicInformation> availableRegions = new ArrayList<>();
    /**
     * Objects parsed from the stored preference array, each expected to carry a "title" and a
     * "flag"; read only by the duplicate check in loadRegions.
     */
    private final ArrayList<JSONObject> savedRegions = new ArrayList<>();
    /**
     * Set by newInstance through setConfiguration before the fragment is shown.
     */
    private Configuration configuration;
    /**
     * Created inside the second SDK callback, so it stays null until both requests succeed; the
     * search watcher checks for that.
     */
    private RegionAdapter regionAdapter;
    @BindView(R.id.action_close)
    ImageView action_left;
    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;
    @BindView(R.id.inputSearch)
    EditText search_input;
    @BindView(R.id.empty_response_countries)
    TextView empty_response_countries;
    @BindView(R.id.search_container)
    LinearLayout search_container;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerv)
    RecyclerView recyclerView;

    public ChooseRegionOfInterestFragment() {
    }

    /**
     * The given context is used for both SDK calls; onCreateView passes the application context.
     */
    private void loadRegions(final Context context) {

        // The search box stays hidden behind the progress bar until a success or failure callback
        // below restores it.
        showLoading(true);

        try {

            String saved_interests_array =Utils.getStringFromPref(getActivity(), getString(R.string.regions_of_interest_key));

            // An empty preference string means nothing has been saved yet, so no parsing is
            // attempted.
            if (saved_interests_array.length() > 0){

                JSONArray regionsJSONArray = new JSONArray(saved_interests_array);

                for (int i=0;i < regionsJSONArray.length();i++){

                    savedRegions.add(regionsJSONArray.getJSONObject(i));

                }

            }

        } catch (JSONException e) {

            // A malformed stored array is only logged; objects parsed before the bad entry stay in
            // savedRegions and loading goes on.
            Log.e("TS getAvailableRegions", e.getMessage());

        }

        // The first request returns a map whose keys are the region identifiers requested next;
        // the same map is later handed to the adapter.
        Sytalin.getAvailableRegions(context, "use_configuration_language")
                .done(new DoneCallback<LinkedHashMap<String, String>>() {
                    @Override
                    public void onDone(final LinkedHashMap<String, String> result) {

                        // The key set becomes an array sized to the map, so every returned key is
                        // asked for in a single call.
                        Sytalin.getRegionInformationForRegions(context, result.keySet().toArray(new String[result.size()]), 1)
                                .done(new DoneCallback<RegionInformation[]>() {
                                    @Override
                                    public void onDone(RegionInformation[] regionInformations) {

                                        for(RegionInformation region : regionInformations) {

                                            boolean region_exists = false;

                                            try {

                                                // Linear scan over all saved entries, matched on
                                                // description text. With stored titles France and
                                                // Italy and fetched regions France and Spain, only
                                                // Spain reaches availableRegions.
                                                for (int i = 0; i < savedRegions.size();i++){

                                                    // Entries without a "title" are skipped instead of
                                                    // throwing.
                                                    if (savedRegions.get(i).has("title") && savedRegions.get(i).getString("title").equals(region.getBasicInformation().getDescription())) {

                                                        region_exists = true;

                                                    }

                                                }

                                                if (!region_exists){

                                                    ChooseRegionOfInterestFragment.this.availableRegions.add(region.getBasicInformation());

                                                }

                                            } catch (JSONException e) {

                                                // A JSON error while reading a saved entry drops
                                                // only the current region from the list.
                                                Log.e("TS ROI", e.getMessage());

                                            }

                                        }

                                        // The adapter receives the same availableRegions list, so
                                        // filtering and clicks work on the set built above.
                                        ChooseRegionOfInterestFragment.this.regionAdapter = new RegionAdapter(ChooseRegionOfInterestFragment.this.availableRegions, result, context, null);

                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                                        recyclerView.setLayoutManager(linearLayoutManager);

                                        recyclerView.setAdapter(ChooseRegionOfInterestFragment.this.regionAdapter);

                                        regionAdapter.setOnItemClickListener(new OnItemClickListener() {

                                            @Override
                                            public void setOnItemClick(View view, int position) {

                                                // getItem resolves the position against what the
                                                // adapter currently displays, which may be a
                                                // filtered subset.
                                                BasicInformation region = regionAdapter.getItem(position);

                                                try {

                                                    JSONObject item = new JSONObject();

                                                    item.put("title", region.getDescription());
                                                    // The flag bitmap is turned into a string so the
                                                    // whole entry fits in the preference JSON.
                                                    item.put("flag", Utils.convertBitmapToString(region.getFlag()));

                                                    JSONArray selected_regions_array;

                                                    // The array is reread from preferences here instead
                                                    // of taken from savedRegions, so it reflects the
                                                    // stored value at click time.
                                                    if (Utils.getStringFromPref(getActivity(), getString(R.string.regions_of_interest_key)).equals("")) {

                                                        selected_regions_array = new JSONArray();

                                                    }

                                                    else {

                                                        selected_regions_array = new JSONArray(Utils.getStringFromPref(getActivity(), getString(R.string.regions_of_interest_key)));

                                                    }

                                                    // The new entry is added at the end of the stored
                                                    // order.
                                                    selected_regions_array.put(item);

                                                    // Nothing is written to preferences yet; saveRegions
                                                    // stores the array only after the SDK accepts it.
                                                    saveRegions(selected_regions_array);

                                                } catch (JSONException e) {

                                                    showAlert(e.getMessage());

                                                }

                                            }

                                        });

                                        // Loading ends on this success path or in one of the two
                                        // fail callbacks.
                                        regionAdapter.notifyDataSetChanged();
                                        showLoading(false);

                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(Sytalin.Error error) {

                                        showLoading(false);
                                        // A failed second request leaves the list empty and shows
                                        // the SDK error turned into readable text.
                                        showAlert(Utils.errorCodeToString(getActivity(), error));

                                    }
                                });

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {

                        showLoading(false);
                        // Same handling when the region map cannot be fetched; the second request
                        // is then never made.
                        showAlert(Utils.errorCodeToString(getActivity(), error));

                    }
                });
    }

    private void setConfiguration(Configuration config){
        configuration = config;
    }

    /**
     * Sends the SDK only the titles, as {"RegionsOfInterest": [titles]}, while preferences keep
     * the full objects with flags. For example [{"title":"Spain","flag":"…"}] becomes
     * {"RegionsOfInterest":["Spain"]}.
     */
    private void saveRegions(final JSONArray regions) {

        // Uses setLoading from the parent class, not this class's showLoading.
        setLoading(true);
        JSONArray RegionsOfInterest = new JSONArray();
        JSONObject data = new JSONObject();

        try {
            for (int i = 0; i < regions.length(); i++){

                // Each entry needs a "title"; one without makes getString throw and the whole save
                // is abandoned below.
                RegionsOfInterest.put(regions.getJSONObject(i).getString("title"));

            }

            data.put("RegionsOfInterest", RegionsOfInterest);

        } catch (JSONException e) {

            setLoading(false);
            showAlert(e.getMessage());
            // Returning here means the SDK is not called and preferences stay unchanged.
            return;

        }

        Sytalin.setConfigurationFromJSON(getActivity(), data)
                .done(new DoneCallback<Void>() {

                    @Override
                    public void onDone(Void result) {

                        setLoading(false);
                        // Preferences are updated only after the SDK succeeds, so a failed save
                        // leaves the stored list as it was.
                        Utils.saveStringToPref(getActivity(), getString(R.string.regions_of_interest_key), regions.toString());

                        pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
                        dismiss();

                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {

                    @Override
                    public void onFail(Sytalin.Error result) {

                        setLoading(false);
                        // On failure the dialog stays open with the list unchanged.
                        showAlert(Utils.errorCodeToString(getActivity(), result));
                        Log.e("Sytalin", result.getMessage(getActivity()));

                    }
                });

    }

    /**
     * Keeps the search container and the progress bar mutually exclusive: exactly one of them is
     * visible after any call.
     */
    private void showLoading(boolean loading) {

        if (loading) {

            search_container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        }

        else {

            search_container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }

    }

    /**
     * Instance method that builds a separate fragment; the configuration is passed by setter, not
     * through an arguments bundle, so it lives only in that instance.
     */
    public ChooseRegionOfInterestFragment newInstance(Configuration config){

        ChooseRegionOfInterestFragment roi = new ChooseRegionOfInterestFragment();
        // Normal dialog style with the app theme.
        roi.setStyle(STYLE_NORMAL, R.style.AppTheme);
        roi.setConfiguration(config);

        return roi;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the country chooser layout, whose ids match this class's bindings.
        View currentView = inflater.inflate(R.layout.fragment_choose_country, container, false);

        // Binding must come before every view access below.
        ButterKnife.bind(this, currentView);

        toolbar_overlay_title.setText(getString(R.string.title_choose_country));

        action_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
                dismiss();

            }
        });

        search_input.addTextChangedListener(new SearchTextWatcher(search_input));
        // Runs on every view creation and appends to both lists without clearing them.
        loadRegions(getActivity().getApplicationContext());
        search_input.clearFocus();

        return currentView;

    }

    /**
     * Any pause, including the app going to the background, sends the user to the profile screen
     * and closes this dialog, so the picker never resumes where it was.
     */
    @Override
    public void onPause() {

        super.onPause();
        pushListener.onPushNoBackStack(new MoreChildProfileFragment().newInstance(3));
        dismiss();

    }
/**************************************************************************************************
 *
 * TextWatcher
 ***************************************************************************************************/
    private class SearchTextWatcher implements TextWatcher {
        private final EditText editText;
        private final int flag = 1;

        public SearchTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        /**
         * Filters on the full text after each edit; text typed before the adapter exists is not
         * applied once the list arrives.
         */
        public void afterTextChanged(Editable editable) {

            if (ChooseRegionOfInterestFragment.this.regionAdapter != null) {
                ChooseRegionOfInterestFragment.this.regionAdapter.filter(editable.toString());
            }

        }
    }
}
