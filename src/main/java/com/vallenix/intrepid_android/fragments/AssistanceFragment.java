/*
 * Shows the assistance screen as two tabs in a ViewPager, built only after two remote lookups
 * finish in sequence. onCreateView binds the views, creates the pager adapter on the child
 * fragment manager and starts getMyAssistanceInformation. Its success stores the assistance array
 * in the SytalinGlobal singleton and calls getMySubscriptionInformation, whose success stores the
 * subscription metadata there too and calls setupTabs. setupTabs reads both arrays back from the
 * singleton to build the first tab. A failure at either step shows the mapped error text in
 * no_content, hides the progress bar and leaves the tabs unbuilt.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.PagerAdapter;
import com.vallenix.intrepid_android.modules.SytalinGlobal;
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * The Assistance Fragment contains a ViewPager Adapter with two Fragments, one for my Assistance
 * information and the other one for Assistance Resources.
 */
public class AssistanceFragment extends RootFragment {

    /**
     * Created in onCreateView before any request starts, so setupTabs always has an adapter to add
     * pages to.
     */
    private PagerAdapter pagerAdapter;
    @BindView(R.id.toolbar_title)
    TextView tw_title;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.country_container)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.no_content)
    TextView no_content;

    /**
     * Reads both arrays from SytalinGlobal rather than taking them as arguments, so it must run
     * after both setters; the success chain guarantees that order. Showing the tabs and hiding the
     * progress bar here ends the loading state.
     */
    private void setupTabs() {
        SubscriptionMetaData[] subscriptionMetaData = SytalinGlobal.getInstance().getSubscriptionInformation();
        AssistanceInformation[] assistanceInfo = SytalinGlobal.getInstance().getAssistanceInformation();
        pagerAdapter.addFrag(new MyAssistanceFragment().newInstance(assistanceInfo, subscriptionMetaData), getString(R.string.title_my_assistance));
        pagerAdapter.addFrag(new AssistanceResourcesFragment(), getString(R.string.title_chubb_resources));
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive, so with these two tabs both stay
        // created while switching.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void getMyAssistanceInformation(final Context context) {
        progressBar.setVisibility(View.VISIBLE);
        // First of two steps: success chains straight into the subscription request, so the
        // progress bar shown above stays visible until setupTabs hides it.
        Sytalin.getAssistanceInformation(context).done(new DoneCallback<AssistanceInformation[]>() {
            @Override
            public void onDone(AssistanceInformation[] result) {
                SytalinGlobal.getInstance().setAssistanceInformation(result);
                getMySubscriptionInformation(context);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // The error text replaces the tabs; nothing here retries the request.
                no_content.setText(Utils.errorCodeToString(getActivity(), e));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getAssistanceInformation: " + e.getMessage(getActivity()));
            }
        });
    }

    public void getMySubscriptionInformation(final Context context) {
        progressBar.setVisibility(View.VISIBLE);
        // Reached only from the first step's success, so the assistance array is already stored
        // when this result arrives.
        Sytalin.getSubscriptionMetaData(context, false).done(new DoneCallback<SubscriptionMetaData[]>() {
            @Override
            public void onDone(SubscriptionMetaData[] subscriptionMetaData) {
                SytalinGlobal.getInstance().setSubscriptionInformation(subscriptionMetaData);
                setupTabs();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                no_content.setText(Utils.errorCodeToString(getActivity(), e));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getSubscriptionMetaData: " + e.getMessage(getActivity()));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistance, container, false);
        ButterKnife.bind(this, view);
        tw_title.setText(getString(R.string.title_assistance));

        pagerAdapter = new PagerAdapter(getChildFragmentManager());


        // The pager has no adapter yet; the TabLayout picks up the tab titles when setupTabs later
        // sets one.
        tabLayout.setupWithViewPager(viewPager);

        // The activity is the context handed down through both steps of the chain.
        getMyAssistanceInformation(getActivity());
        return view;
    }
}
