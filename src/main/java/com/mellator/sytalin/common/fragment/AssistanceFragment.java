/*
 * Builds the tabbed assistance screen as a ViewPager with tabs for emergency contacts, location
 * and, optionally, resources. Loading is a chain: onCreateView posts loadRunnable, which calls
 * fetchFeatures, then fetchAssistanceInformation, then fetchSubscriptions, and finally addPages.
 * Each step moves on to the next even when its SDK call fails, except that failing assistance
 * information stops the chain and shows an error message instead. The window status bar gets the
 * assistance color after the pages are added and on resume. Closing the dialog or detaching
 * restores the home or light status bar style and removes a pending loadRunnable.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentAssistanceBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class AssistanceFragment extends RootFragment {

    private FragmentAssistanceBinding binding;

    private Handler handler = null;
    private PagerAdapter pagerAdapter;
    private boolean showResources = false;
    private boolean scrollToResources = false;
    private boolean medicalPoi = false;

    /**
     * Boxed flag handed on to each child fragment's newInstance, which unboxes it.
     */
    private Boolean styled = false;

    /**
     * Static, so a value stored through any instance's newInstance replaces it for every instance
     * of this fragment.
     */
    private static SytalinPro.Design[] designs;

    public AssistanceFragment() {
        // Required empty public constructor
    }
    /**
     * Instance method that builds a new fragment; callers create a throwaway instance and call it
     * on that. The theme is applied only when styled is true.
     */
    public AssistanceFragment newInstance(boolean styled, SytalinPro.Design[] designs, boolean scrollToResources) {
        AssistanceFragment fragment = new AssistanceFragment();
        if (styled) {
            fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeAssistance);
        }
        fragment.storeArguments(styled, designs, scrollToResources);
        return fragment;
    }

    private void storeArguments(Boolean styled, SytalinPro.Design[] designs, boolean scrollToResources) {
        this.styled = styled;
        this.designs = designs;
        this.scrollToResources = scrollToResources;
    }

    /**
     * Window of the host activity, captured in onAttach and used to recolor the status bar; it
     * stays null until the fragment is attached.
     */
    private Window window = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        window = activity.getWindow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAssistanceBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Close handler: restores the status bar, drops a load that has not started yet, then
        // dismisses.
        binding.toolbarFragAssistance.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
                    View decor = window.getDecorView();
                    // An integer resource of 1 selects dark status bar icons on the light status
                    // bar color; any other value clears the UI flags and uses the home color.
                    if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
                    } else {
                        decor.setSystemUiVisibility(0);
                        window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
                    }
                }
                if (handler != null) {
                    handler.removeCallbacks(loadRunnable);
                }
                dismiss();
            }
        });

        binding.assistanceContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  }

            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageSelected(int position) {
                // Reports the tab by matching its localized title. Both resource titles are
                // checked because addPages uses one or the other depending on a resource flag, and
                // the location tab sends no event.
                if (pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.assistance_emergency))) {
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.open", new JSONObject());
                } else if (pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.assistance_my_pages)) ||
                        pagerAdapter.getPageTitle(position).equals(getResources().getString(AppResources.string.assistance_my_resources))) {
                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "assistance.resource.open", new JSONObject());
                }
            }
        });

        // Created before any page exists; addPages fills it and attaches it to the pager once the
        // SDK data has arrived.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        // medicalPoi becomes true if any MODE design carries the data string "medicalpoi" or
        // "medicalpoialerts", and is then passed to the emergency tab.
        if (designs != null)
            for (SytalinPro.Design list : designs) {
                list.toString();
                if (list.mDesignType == SytalinPro.DesignType.MODE
                        && list.getDataString() != null && list.getDataString().equals("medicalpoi")) {
                    medicalPoi = true;
                }
                if (list.mDesignType == SytalinPro.DesignType.MODE
                        && list.getDataString() != null && list.getDataString().equals("medicalpoialerts")) {
                    medicalPoi = true;
                }
            }

        // Set Tab Layout
        binding.scrollableTabs.setupWithViewPager(binding.assistanceContainer);

        // Posting defers the SDK fetch until after onCreateView has returned; keeping the handler
        // lets close and onDetach cancel the fetch if it has not run yet.
        handler = new Handler();
        handler.post(loadRunnable);

        return view;
    }

    /**
     * Adds the pages in a fixed order: emergency at index 0, location at 1 and resources at 2 when
     * shown. scrollToTab(2) relies on this order, and the tab title follows the rename resource
     * flag.
     */
    private void addPages(AssistanceInformation[] assistanceInformations, SubscriptionMetaData[] subscriptionMetaData) {

        pagerAdapter.addFrag(new AssistanceChildContactFragment().newInstance(styled, assistanceInformations, medicalPoi ,subscriptionMetaData),
                getResources().getString(AppResources.string.assistance_emergency), "PendoId_Emergency");

        pagerAdapter.addFrag(new AssistanceChildLocationFragment().newInstance(styled), getResources().getString(AppResources.string.assistance_location), "PendoId_Location");

        if(showResources) {
            if(getResources().getInteger(AppResources.integer.assistance_rename_my_page_to_resource) == 1) {
                pagerAdapter.addFrag(new AssistanceChildResourcesFragment().newInstance(styled, subscriptionMetaData),
                        getResources().getString(AppResources.string.assistance_my_resources), "PendoId_Resources");
            } else {
                pagerAdapter.addFrag(new AssistanceChildResourcesFragment().newInstance(styled, subscriptionMetaData),
                        getResources().getString(AppResources.string.assistance_my_pages), "PendoId_Resources");
            }
        }

        binding.scrollableTabs.setVisibility(View.VISIBLE);

        binding.assistanceContainer.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are still
        // created.
        binding.assistanceContainer.setOffscreenPageLimit(0);

        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);

        // The jump to the resources tab happens only once, because the flag is cleared, and only
        // when that tab was added; otherwise index 2 would not exist.
        if (showResources) {
            if (scrollToResources) {
                scrollToResources = false;
                scrollToTab(2);
            }
        }
        binding.progressBar.setVisibility(View.GONE);

        // Switches the status bar to the assistance color once the content is ready.
        if (null != window)
            window.setStatusBarColor(getResources().getColor(AppResources.color.assistanceStatusBarColor));
    }

    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            fetchFeatures();
        }
    };

    /**
     * Shows the progress bar, then decides whether to show resources. The resource flag alone can
     * make the tab visible; if it does not, the RESOURCES feature from the SDK can. A failed
     * feature lookup still continues the chain, and the tab then shows only if the resource flag
     * is set.
     */
    private void fetchFeatures() {
        binding.progressBar.setVisibility(View.VISIBLE);

        if (getResources().getInteger(AppResources.integer.assistance_resource_always_visible) == 1) {
            showResources = true;
        }

        SytalinPro.getFeatures(getActivity()).done(new DoneCallback<SytalinPro.Feature[]>() {
            @Override
            public void onDone(SytalinPro.Feature[] features) {
                if (Utils.hasAppFeature(features, SytalinPro.FeatureType.RESOURCES, null)) {
                    showResources = true;
                }
                fetchAssistanceInformation();
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                fetchAssistanceInformation();
                Log.e("Sytalin", "getAppFeatures: " + e.getMessage(getActivity()));
            }
        });
    }

    /**
     * On success the result goes on to the subscription fetch. On failure no pages are added: the
     * SDK error is shown as text in the no-content view and the progress bar is hidden.
     */
    private void fetchAssistanceInformation() {
        Sytalin.getAssistanceInformation(getActivity()).done(new DoneCallback<AssistanceInformation[]>() {
            @Override
            public void onDone(final AssistanceInformation[] result) {
                fetchSubscriptions(result);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), e));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getAssistanceInformation: " + e.getMessage(getActivity()));
            }
        });
    }

    /**
     * A failed subscription fetch still builds the pages, with null subscriptions; the resources
     * tab then shows its no-content view.
     */
    private void fetchSubscriptions(AssistanceInformation[] assistanceInformations) {
        Sytalin.getSubscriptionMetaData(getActivity(), true).done(new DoneCallback<SubscriptionMetaData[]>() {
            @Override
            public void onDone(SubscriptionMetaData[] subscriptionMetaData) {
                addPages(assistanceInformations, subscriptionMetaData);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                addPages(assistanceInformations, null);
                Log.e("Sytalin", "getSubscriptionMetaData: " + e.getMessage(getActivity()));
            }
        });
    }

    /**
     * Restores the same status bar style as the close button and cancels a load that has not run
     * yet, so the chain does not start on a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (null != window) {
            window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
            View decor = window.getDecorView();
            if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
            } else {
                decor.setSystemUiVisibility(0);
                window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
            }
        }
        if (handler != null) {
            handler.removeCallbacks(loadRunnable);
        }
    }

    /**
     * Reapplies the assistance color each time the dialog comes back, since other screens may have
     * changed the status bar.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(window != null)
            window.setStatusBarColor(getResources().getColor(AppResources.color.assistanceStatusBarColor));
    }

    /**
     * Moves the tab strip indicator and the pager together, so the selected tab and the visible
     * page stay in step.
     */
    void scrollToTab(int tabIndex) {
        binding.scrollableTabs.setScrollPosition(tabIndex, 0F, true);
        binding.assistanceContainer.setCurrentItem(tabIndex);
    }
}
