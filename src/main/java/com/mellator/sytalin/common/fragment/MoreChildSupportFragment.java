/*
 * Hosts the support screen: it sets the toolbar, creates an empty pager and shows a progress bar,
 * then fetches user details asynchronously. Whether the fetch succeeds or fails, setupPager adds a
 * single feedback page, passing the user details on success or null on failure. The support email
 * is read once before the fetch and captured by both callbacks. onCreateView must create
 * pagerAdapter before loadSupportEmail, because setupPager adds the page to it.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.RootActivity;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildSupportBinding;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MoreChildSupportFragment extends RootFragment {
	private FragmentMoreChildSupportBinding binding;
	private PagerAdapter pagerAdapter;

	/**
	 * The failure path still builds the pager so the form always appears, though it is not
	 * prefilled, and it logs the error text.
	 */
	private void loadUserDetails(String supportEmail) {
		SytalinPro.getUserDetails(getActivity()).done(new DoneCallback<SytalinPro.UserDetails>() {
			@Override
			public void onDone(SytalinPro.UserDetails result) {
				onUserDetailsReceived(result);
			}
			
			public void onUserDetailsReceived(SytalinPro.UserDetails userDetails) {
				setupPager(userDetails, supportEmail);
			}
		}).fail(new FailCallback<Sytalin.Error>() {
	        @Override
	        public void onFail(Sytalin.Error result) {
	            onError(result);
	        }
		    
		    public void onError(Sytalin.Error error) {
		        setupPager(null, supportEmail);
		        Log.e("Sytalin", "getUserDetails: " + error.getMessage(getActivity()));
		    }
		});
	}

	/**
	 * The progress bar stays visible until one of the fetch callbacks reaches setupPager, which
	 * hides it.
	 */
	private void loadSupportEmail() {
		binding.progressBar.setVisibility(View.VISIBLE);
		loadUserDetails(Sytalin.getSupportEmail(getActivity()));
	}

	private void setupPager(SytalinPro.UserDetails userDetails, String supportEmail) {
		new MoreChildSupportChildFeedbackFragment();
		// Exactly one page is added, which is why the tab strip is hidden below.
		pagerAdapter.addFrag(MoreChildSupportChildFeedbackFragment.newInstance(userDetails, supportEmail), getResources().getString(AppResources.string.support_header), "PendoId_Support");

		binding.supportContainer.setAdapter(pagerAdapter);
		binding.supportContainer.setOffscreenPageLimit(1);
		PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

		binding.scrollableTabs.setVisibility(View.GONE); // only have one tab
		binding.progressBar.setVisibility(View.GONE);
	}

	public MoreChildSupportFragment() {
		// Required empty public constructor
	}

	/**
	 * Creates a new instance of this fragment.
	 *
	 * @return A new instance of fragment MoreChildSupportFragment.
	 */
	public MoreChildSupportFragment newInstance() {
		MoreChildSupportFragment fragment = new MoreChildSupportFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentMoreChildSupportBinding.inflate(inflater, container, false);
		LinearLayout root = binding.getRoot();

		((RootActivity) getActivity()).setSupportActionBar(binding.toolbarMoreChildSupport.toolbarGeneric);
		setHasOptionsMenu(true);
		// The child fragment manager makes the pager's pages children of this fragment.
		pagerAdapter = new PagerAdapter(getChildFragmentManager());
		binding.toolbarMoreChildSupport.toolbarTopTitle.setText(AppResources.string.support_header);

		// Tabs are linked to the pager before it has an adapter; the adapter is attached later in
		// setupPager.
		binding.scrollableTabs.setupWithViewPager(binding.supportContainer);

		loadSupportEmail();

		return root;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
