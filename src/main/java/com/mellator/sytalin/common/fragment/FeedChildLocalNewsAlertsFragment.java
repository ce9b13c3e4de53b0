/*
 * Lists local news for the device's current region with pull-to-refresh; tapping an item opens its
 * link and records an analytics event. News either comes from newInstance or is fetched in two
 * steps: the current region is requested first, then the news for that region. populateNews
 * appends the results to items, the list given to the adapter, so refresh clears it before each
 * fetch. onCreateView creates the binding and the adapter, which must exist before populateNews or
 * refresh runs.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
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
import org.json.JSONObject;

public class FeedChildLocalNewsAlertsFragment extends RootFragment {

    /**
     * The list given to the adapter's constructor. It is cleared by refresh and on view creation
     * and appended to by populateNews, and the adapter is only notified afterwards rather than
     * handed a new list.
     */
    private List items = new ArrayList();
    private FragmentCommonChildLocalnewsBinding binding;
    private LocalNewsIncidentsAdapter newsAdapter;
    private Location lastLocation = null;
    /**
     * News passed to newInstance, listed when the view is first created.
     */
    private LocalNews newsItems[];

    /**
     * The news request is made only when the region lookup returns a non-null region. A failure of
     * either request shows the empty view and stops the spinner.
     */
    private void fetchLocalNews(Boolean showRefreshProgress){

        binding.swipeLayout.setRefreshing(showRefreshProgress);
        Sytalin.getCurrentRegion(getActivity())
                .done(new DoneCallback<String>(){
                    @Override
                    public void onDone(String result){
                        if(result!=null){
                            Sytalin.getLocalNews(getActivity(),result)
                                    .done(new DoneCallback<LocalNews[]>() {
                                        @Override
                                        public void onDone(final LocalNews news[]) {
                                            populateNews(news);
                                        }
                                    })
                                    .fail(new FailCallback<Sytalin.Error>() {
                                        @Override
                                        public void onFail(Sytalin.Error error) {
                                            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                                            binding.swipeLayout.setRefreshing(false);
                                        }
                                    });
                        }
                    } })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
                        binding.swipeLayout.setRefreshing(false);
                    }
                });
    }

    private void setNewsItems(LocalNews newsItems[]){
        this.newsItems = newsItems;
    }

    /**
     * Returns with no change when there is no activity, since the location lookup needs one. News
     * is appended, not replaced, and the empty view shows whenever the list ends up empty, which
     * includes a null array.
     */
    private void populateNews(LocalNews[] news) {
        if (getActivity() == null) {
            return;
        }
        this.lastLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
        newsAdapter.setCurrentLocation(lastLocation);
        if(news!=null) {
            for (int i = 0; i < news.length; i++) {
                items.add(news[i]);
            }
        }
        if (items.size() < 1)
            binding.emptyResponseAlerts.setVisibility(View.VISIBLE);
        else
            binding.emptyResponseAlerts.setVisibility(View.GONE);
        newsAdapter.notifyDataSetChanged();
        this.binding.swipeLayout.setRefreshing(false);
    }
    /**
     * Stores the news on the new instance; onCreateView lists it on first creation.
     */
    public static FeedChildLocalNewsAlertsFragment newInstance(LocalNews[] newsItems){
        FeedChildLocalNewsAlertsFragment f = new FeedChildLocalNewsAlertsFragment();
        f.setNewsItems(newsItems);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonChildLocalnewsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        if(items.size() > 0){
            items.clear();
        }
        Utils.toGrayScaleByConfig(view.getContext(), binding.localNewsImage);
        newsAdapter = new LocalNewsIncidentsAdapter(view.getContext(), items);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                LocalNews news = newsAdapter.getItem(position);
                // The link is opened with ACTION_VIEW, and an analytics event with an empty JSON
                // payload is logged before the activity starts.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink().toString()));
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.localnews.detail.open", new JSONObject());
                startActivity(i);
            }
        });
        int[] attr = new int[1];
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(AppResources.attr.colorPrimaryDark, value, true);
        attr[0] = value.data;
        binding.swipeLayout.setColorSchemeColors(attr);
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        // A fragment recreated from saved state is built without newInstance, so newsItems is not
        // set and the news is fetched instead.
        if (savedInstanceState != null)
            refresh(true);
        else
            populateNews(newsItems);

        return view;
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onDetach();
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

    /**
     * Items are cleared and the list redrawn first, so stale news disappears while loading;
     * fetchLocalNews then refills items through populateNews.
     */
    public void refresh(Boolean showProgress) {
        items.clear();
        newsAdapter.notifyDataSetChanged();
        fetchLocalNews(showProgress);
    }
}
