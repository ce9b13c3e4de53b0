/*
 * Bottom sheet that fetches the Sytalin configuration and stores three values in preferences: the
 * service flag, whether the method is PRECISE, and the method name. It then places one
 * PrivacyPopupChildFragment in its pager. If the fetch fails, the child gets a null configuration
 * and falls back to those stored preferences. The child locks this sheet during saves through
 * setCancelable and the public binding.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentPrivacyPopupBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class PrivacyPopupFragment extends BottomSheetDialogFragment {

    /**
     * Public because the child fragment disables and re-enables actionClose while a save runs.
     */
    public FragmentPrivacyPopupBinding binding;
    private PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is dismissed at once instead of being rebuilt.
        if(savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPrivacyPopupBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Hidden because the pager only ever gets one page.
        binding.pagerIndicator.setVisibility(View.GONE);

        binding.actionClose.setImageResource(AppResources.drawable.icon_close);
        binding.actionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Captured so the anonymous callbacks can pass this sheet to the child, since inside them
        // this refers to the callback.
        PrivacyPopupFragment parent = this;
        loadConfiguration(parent, rootView.getContext());
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void loadConfiguration(PrivacyPopupFragment parent, Context context) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Network state is sampled once, before the async call, and the child uses that value for
        // its whole life.
        Boolean online = Utils.isOnline(getActivity());
        Sytalin.getConfiguration(context)
                .done(new DoneCallback<Configuration>() {
                    @Override
                    public void onDone(final Configuration result) {
                        Utils.saveBooleanToPref(context, getString(AppResources.string.service_key), result.mServiceEnabled);
                        // True only for PRECISE; for example COUNTRY stores false here and the
                        // name COUNTRY below.
                        Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.exact_positioning_key), result.mTrackingMethod.equals(Configuration.TrackingMethod.PRECISE));
                        Utils.saveStringToPref(getActivity(), getString(AppResources.string.tracking_method_key), result.mTrackingMethod.name());

                        binding.progressBar.setVisibility(View.GONE);
                        pagerAdapter = new PagerAdapter(getChildFragmentManager());
                        pagerAdapter.addFrag(new PrivacyPopupChildFragment().newInstance(parent, "", result, online), "privacypopupchild1", "privacypopupchild1");
                        binding.pager.setAdapter(pagerAdapter);
                        binding.pagerIndicator.setViewPager(binding.pager);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    public void onFail(Sytalin.Error error) {

                        binding.progressBar.setVisibility(View.GONE);
                        pagerAdapter = new PagerAdapter(getChildFragmentManager());
                        // A null configuration makes the child disable its controls and build its
                        // icon from the preferences saved on an earlier successful load.
                        pagerAdapter.addFrag(new PrivacyPopupChildFragment().newInstance(parent, "", null, online), "privacypopupchild1", "privacypopupchild1");
                        binding.pager.setAdapter(pagerAdapter);
                        binding.pagerIndicator.setViewPager(binding.pager);
                        Log.e("Sytalin", "getConfiguration: " + error.getMessage(context));
                    }
                });
    }
}
