/*
 * Presents a full-screen dialog listing the available regions, filters them by typed text and
 * saves the chosen one. loadRegions chains three requests: the current region, then the map of
 * available regions, then region information for every key of that map. Only the last step builds
 * the RegionAdapter and fills the RecyclerView. Picking a row clears the shared LRU cache, stores
 * the region's description under the selected-region preference, dismisses the dialog and swaps a
 * new CountryFragment into the activity's content_main container. A failure at any step stops the
 * spinner and hides the search box.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.RegionAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.modules.Cache;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.BasicInformation;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class ChooseCountryFragment extends DialogFragment {

    /**
     * Null until the third request succeeds, which is why the search watcher checks it before
     * filtering.
     */
    private RegionAdapter adapter;
    @BindView(R.id.action_close)
    ImageView action_left;
    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;
    @BindView(R.id.recyclerv)
    RecyclerView recyclerView;
    @BindView(R.id.inputSearch)
    EditText search_input;
    @BindView(R.id.search_container)
    LinearLayout search_container;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.empty_response_countries)
    TextView empty_response_countries;


    /**
     * Filled by each successful load and handed to the adapter as this same list.
     */
    private final ArrayList<BasicInformation> regions = new ArrayList<>();


    /**
     * Only afterTextChanged acts: after each edit it passes the whole current text to the
     * adapter's filter.
     */
    private class SearchWatcher implements TextWatcher {
        private final EditText editText;
        private final int limit = 1;

        public SearchWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if (adapter != null) {
                adapter.filter(s.toString());
            }

        }
    }

    private void loadRegions(final Context context) {
        setLoading(true);
        // An untyped DoneCallback, so the current region arrives as an Object, may be null, and is
        // cast to String where it is used.
        Sytalin.getCurrentRegion(context).done(new DoneCallback() {
            public void onDone(final Object currentRegionObj) {

                // A stored region takes priority: the device's current region is written to
                // preferences only when the stored value is empty and the lookup returned a
                // region.
                String currentRegion = Utils.getStringFromPref(context, getString(R.string.selected_region_key));

                if (currentRegion.equals("")) {
                    if (currentRegionObj != null) {
                        Utils.saveStringToPref(context, getString(R.string.selected_region_key), (String) currentRegionObj);
                    }
                }


                Sytalin.getAvailableRegions(context, "use_configuration_language").done(new DoneCallback() {
                    public void onDone(Object availableRegionsObj) {


                        // The map's keys are the region identifiers sent to the next request, in
                        // the map's insertion order; the whole map is also given to the adapter.
                        final LinkedHashMap<String, String> availableRegions = (LinkedHashMap<String, String>) availableRegionsObj;


                        Sytalin.getRegionInformationForRegions(context, availableRegions.keySet().toArray(new String[availableRegions.size()]), 1).done(new DoneCallback<RegionInformation[]>() {
                            public void onDone(RegionInformation[] regionInformations) {
                                for (RegionInformation regionInformation : regionInformations) {
                                    if (regionInformation.getBasicInformation() != null) {
                                        // A region whose description equals the current region
                                        // moves to the front, but only when the service preference
                                        // is true or this is the first start; otherwise the
                                        // server's order is kept. For results A, B, C with current
                                        // region B and the service preference on, regions becomes
                                        // B, A, C. A null current region is compared as an empty
                                        // string.
                                        if (regionInformation.getBasicInformation().getDescription().equals(currentRegionObj == null ? "" : currentRegionObj) && (Utils.getBooleanFromPref(getActivity().getApplicationContext(), getString(R.string.service_key)) || Utils.checkFirstTimeStart(getActivity().getApplicationContext(), getString(R.string.first_start_key)))) {

                                            regions.add(0, regionInformation.getBasicInformation());

                                        } else {
                                            regions.add(regionInformation.getBasicInformation());
                                        }
                                    } else {
                                        // An entry without basic information hides the search box
                                        // and shows the empty message, and the loop then goes on
                                        // with the remaining entries.
                                        search_container.setVisibility(View.GONE);
                                        empty_response_countries.setVisibility(View.VISIBLE);
                                    }
                                }

                                // Same condition as the ordering test above: only then does the
                                // adapter receive the current region, otherwise it gets null.
                                if (Utils.getBooleanFromPref(getActivity().getApplicationContext(), getString(R.string.service_key)) || Utils.checkFirstTimeStart(getActivity().getApplicationContext(), getString(R.string.first_start_key))) {
                                    adapter = new RegionAdapter(regions, availableRegions, getActivity().getApplicationContext(), (String) currentRegionObj);
                                } else {
                                    adapter = new RegionAdapter(regions, availableRegions, getActivity().getApplicationContext(), null);
                                }

                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setAdapter(adapter);

                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void setOnItemClick(View view, int position) {
                                        BasicInformation basicInformation = adapter.getItem(position);
                                        // Runs before the preference write and the fragment swap,
                                        // so the CountryFragment created below starts with an
                                        // empty cache.
                                        Cache.getInstance().getLru().evictAll();
                                        Utils.saveStringToPref(getActivity().getApplicationContext(), getString(R.string.selected_region_key), basicInformation.getDescription());
                                        dismiss();
                                        // Uses the activity's fragment manager, so the new
                                        // CountryFragment replaces whatever currently fills
                                        // content_main in the activity, not anything inside this
                                        // dialog.
                                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                        ft.replace((R.id.content_main), new CountryFragment());
                                        ft.commit();
                                    }
                                });

                                adapter.notifyDataSetChanged();
                                // The search box is shown only now that the adapter exists and
                                // holds the list.
                                setLoading(false);
                            }
                        }).fail(new FailCallback<Sytalin.Error>() {
                            public void onFail(Sytalin.Error error) {
                                // setLoading(false) makes the search box visible, so it is hidden
                                // again afterwards; a failed load offers no search.
                                setLoading(false);
                                search_container.setVisibility(View.GONE);
                            }
                        });
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error error) {
                        setLoading(false);
                        search_container.setVisibility(View.GONE);
                        setLoading(false);
                    }
                });
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            public void onFail(Sytalin.Error arg) {
                setLoading(false);
                search_container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * true hides the search box and shows the spinner; false does the reverse. The failure
     * handlers call it with false and then hide the search box again.
     */
    private void setLoading(boolean toggle) {
        if (toggle) {
            search_container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            search_container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_country, container, false);
        ButterKnife.bind(this, view);
        toolbar_overlay_title.setText(getString(R.string.title_choose_country));

        action_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        search_input.addTextChangedListener(new SearchWatcher(search_input));


        // The application context is used for the SDK calls and preferences along the chain, while
        // view and fragment work in the callbacks still goes through getActivity().
        loadRegions(getActivity().getApplicationContext());

        return view;
    }

    /**
     * Builds and returns a separate fragment styled with the full app theme instead of a dialog
     * style; the instance it is called on is left unchanged.
     */
    public ChooseCountryFragment newInstance() {
        ChooseCountryFragment chooseCountryFragment = new ChooseCountryFragment();
        chooseCountryFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        return chooseCountryFragment;
    }

}
