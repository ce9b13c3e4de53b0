/*
 * Lists local news for the region saved in preferences and opens a tapped item's link in a viewing
 * app. newInstance stores an initial array, which onCreateView shows straight away. A swipe
 * empties the list and asks the SDK for fresh news, whose results are appended through showNews.
 * newsList is shared with the adapter, so every change to it is followed by notifyDataSetChanged.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.LocalNewsIncidentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentCommonChildLocalnewsBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.LocalNews;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class CountryChildLocalNewsAlertsFragment extends RootFragment {

    private FragmentCommonChildLocalnewsBinding binding;

    /**
     * Array given to newInstance; loadNews results are not written back here, so each new view
     * shows this array again.
     */
    private LocalNews[] news;
    private LocalNewsIncidentsAdapter adapter;
    /**
     * Shared with the adapter; showNews only appends, so callers empty it first.
     */
    private List newsList = new ArrayList<>();
    private Location lastLocation = null;

    private void setNews(LocalNews[] news) {
        this.news = news;
    }

    /**
     * Fetches news only when the preference holds a non-empty region. On success, showNews appends
     * the results; on failure, the empty view appears and the spinner stops.
     */
    private void loadNews() {
        this.binding.swipeLayout.setRefreshing(true);
        Context context = getActivity();
        String region = Utils.getStringFromPref(context, getString(AppResources.string.selectedregion_key));
        if (region != null && !region.equals("")) {
            Sytalin.getLocalNews(context, region)
                    .done(new DoneCallback<LocalNews[]>() {
                        @Override
                        public void onDone(LocalNews[] results) {
                            showNews(results);
                        }
                    })
                    .fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error result) {
                            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * A null array adds nothing, and the empty view shows when the list ends up with no items.
     * Example: two items appended to an emptied list give two rows and hide the empty view.
     */
    private void showNews(LocalNews[] result) {
        Context context = getActivity().getApplicationContext();
        this.lastLocation = Utils.getLastKnownLocation(context);
        adapter.setCurrentLocation(this.lastLocation);

        if (result != null) {
            for (int i = 0; i < result.length; ++i) {
                newsList.add(result[i]);
            }
        }

        if (newsList.size() < 1)
            this.binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
        else
            this.binding.emptyResponseAlerts.setVisibility(View.GONE);

        adapter.notifyDataSetChanged();
        binding.swipeLayout.setRefreshing(false);
    }

    public static CountryChildLocalNewsAlertsFragment newInstance(LocalNews[] newsIn) {
        CountryChildLocalNewsAlertsFragment f = new CountryChildLocalNewsAlertsFragment();
        f.setNews(newsIn);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonChildLocalnewsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // The list outlives the view, so it is emptied before the adapter is built and showNews
        // fills it again.
        if (newsList.size() > 0)
            newsList.clear();

        Utils.toGrayScaleByConfig(rootView.getContext(), binding.localNewsImage);
        adapter = new LocalNewsIncidentsAdapter(rootView.getContext(), this.newsList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                LocalNews nit = adapter.getItem(position);
                // The link is turned into a Uri through its string form and opened with an
                // ACTION_VIEW intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(nit.getLink().toString()));
                startActivity(intent);
            }
        });

        TypedValue typedValue = new TypedValue();
        Context context = rootView.getContext();
        Resources.Theme theme = context.getTheme();
        // colorPrimaryDark, resolved from the theme, colors the refresh spinner.
        theme.resolveAttribute(AppResources.attr.colorPrimaryDark, typedValue, true);
        int[] swipeColors = new int[]{typedValue.data};
        binding.swipeLayout.setColorSchemeColors(swipeColors);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Cleared before loading because showNews appends rather than replaces.
                newsList.clear();
                adapter.notifyDataSetChanged();
                loadNews();
            }
        });

        // Shows the array given to newInstance at once; a null array leaves the empty view
        // visible.
        this.showNews(this.news);
        return rootView;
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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
