/*
 * Shows a region's embassies in a searchable list and opens a map at an embassy when it is tapped.
 * newInstance stores the embassy array and region-name map on the fragment. onCreateView binds the
 * views, hooks the search box to the adapter's filter and, when data is present, builds the
 * adapter in populateList. A scroll listener records the last scroll direction and hands it to the
 * bottom-banner listener whenever the scroll state changes. onDestroyView empties the list and
 * onResume clears the search text, so each return to the page starts with an empty query.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.EmbassyAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Embassy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class CountryEmbassiesFragment extends RootFragment {
    @BindView(R.id.rw_embassies)
    RecyclerView recyclerView;

    @BindView(R.id.inputSearch)
    EditText search_input;

    @BindView(R.id.search_container)
    LinearLayout search_container;

    @BindView(R.id.tw_no_embassies)
    TextView tw_no_embassies;

    private EmbassyAdapter adapter;

    /**
     * Set only through newInstance. A fragment made by the no-argument constructor keeps it null,
     * and onCreateView then skips populateList.
     */
    private Embassy[] embassies;

    private LinkedHashMap<String, String> regions;

    /**
     * Last scroll direction: a dy above zero sets scrolledDown, and anything else, including zero,
     * sets scrolledUp.
     */
    private boolean scrolledUp, scrolledDown;

    /**
     * The same list object is handed to the adapter, so clearing or refilling it here changes what
     * the adapter was given.
     */
    private final List<Embassy> embassyList = new ArrayList<>();

    public CountryEmbassiesFragment(){}

    public static CountryEmbassiesFragment newInstance(Embassy[] embassies, LinkedHashMap<String, String> regions) {
        CountryEmbassiesFragment fragment = new CountryEmbassiesFragment();
        fragment.setData(embassies, regions);
        return fragment;
    }

    private class SearchTextWatcher implements TextWatcher {
        private final int mode;

        private final EditText searchInput;

        public SearchTextWatcher(final EditText searchInput) {
            mode = 1;
            this.searchInput = searchInput;
        }

        public void afterTextChanged(Editable editable) {
            // Runs after every edit, including the clear in onResume, which passes an empty
            // string. Before populateList has built the adapter, typing has no effect.
            if (adapter != null) adapter.filter(editable.toString());
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    }

    private void setData(final Embassy[] embassies, final LinkedHashMap<String, String> regions) {
        this.embassies = embassies;
        this.regions = regions;
    }

    private void populateList() {
        // Null or empty data hides the search bar and shows the no-embassies message. An adapter
        // is still attached below, so the list and the tap listener exist either way.
        if (embassies != null && embassies.length != 0){
            // Clearing first keeps a repeated call from appending the same embassies twice.
            embassyList.clear();
            embassyList.addAll(Arrays.asList(embassies));
        }else{
            search_container.setVisibility(View.GONE);
            tw_no_embassies.setVisibility(View.VISIBLE);
        }
        adapter = new EmbassyAdapter(embassyList, regions, getActivity().getApplicationContext());
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                // The position is resolved through the adapter, so after filtering it refers to
                // the embassy shown in that row.
                final Embassy embassy = adapter.getItem(position);
                try {
                    // Create the Google Maps intent
                    final String name = Utils.getCompleteAddressString(getActivity().getApplicationContext(),
                            embassy.getLocation().getLocation().getLatitude(),
                            embassy.getLocation().getLocation().getLongitude()).replace("#", "");
                    // The '#' is stripped from the address because in a URI it would start the
                    // fragment and cut off the label. For latitude 48.85, longitude 2.35 and
                    // address "Rue 1", the string becomes "geo:0,0?q=48.85,2.35(Rue 1)".
                    String map = "geo:0,0?q="+embassy.getLocation().getLocation().getLatitude()+
                            ","+embassy.getLocation().getLocation().getLongitude()+"("+name+")";
                    Uri gmmIntentUri = Uri.parse(map);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // With the intent bound to that package, startActivity throws when the app is
                    // absent. The catch below absorbs that, as well as a missing location, and the
                    // tap then does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_country_embassies, container, false);
        ButterKnife.bind(this, view);
        // bannerListener is inherited from RootFragment and is called with true here, before any
        // scroll has set scrolledDown.
        bannerListener.hideBottomBanner(true, 2);

        search_input.addTextChangedListener(new SearchTextWatcher(search_input));

        if (embassies != null){
            populateList();
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each state change (drag, settle, idle) reports the direction from the latest
                // onScrolled call, so the banner follows the last movement.
                bannerListener.hideBottomBanner(scrolledDown, 2);
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the content moved toward the end of the list.
                if (dy > 0){
                    scrolledUp = false;
                    scrolledDown = true;
                }else {
                    scrolledUp = true;
                    scrolledDown = false;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When an adapter exists, the list is emptied and the adapter notified. The next
        // onCreateView refills the list from embassies through populateList.
        if (adapter != null) {
            embassyList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing fires afterTextChanged with an empty query, which resets any filter left from
        // an earlier visit.
        search_input.getText().clear();
    }
}
