/*
 * Loads the child's medical conditions, then medications, then available regions, and finally
 * builds a two-tab pager holding the condition list and the medication list. The chain starts from
 * a Handler post after onCreateView, and onDetach cancels it if it has not yet run. Each SDK
 * promise callback starts the next request. A failure in conditions or medications stops the
 * chain, shows the error text and hides the progress bar. The regions step reaches setupPager
 * whether it succeeds or fails. The tabs only become visible in setupPager.
 */
package com.mellator.sytalin.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellator.sytalin.common.PendoAnalytics;
import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.PagerAdapter;
import com.mellator.sytalin.common.databinding.FragmentMoreChildMedicalBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.MedicalConditionNode;
import com.sytalin.sdk.MedicationNode;
import com.sytalin.sdk.Sytalin;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

public class MoreChildMedicalFragment extends RootFragment {

    /*********************
     * Fragment
     ********************/
    // Managers
    private Handler handler = null;
    // Runnable
    private Runnable loadRunnable = new Runnable() {
        // Deferred through the Handler so loading begins after onCreateView has returned the view.
        @Override
        public void run() {
            loadData();
        }
    };
    /*********************
     * Constructor
     ********************/
    public MoreChildMedicalFragment(){

    }

    public MoreChildMedicalFragment newInstance(){
        MoreChildMedicalFragment moreChildSettingsFragment = new MoreChildMedicalFragment();
        return moreChildSettingsFragment;
    }

    /*********************
     * Fragment Lifecycle
     ********************/
    private PagerAdapter pagerAdapter;

    /**
     * Set in onCreateView and used by every promise callback to show progress, errors and the
     * pager.
     */
    private FragmentMoreChildMedicalBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMoreChildMedicalBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The toolbar's filter action is both disabled and hidden on this screen.
        binding.toolbarMoreChildMedical.actionFilter.setEnabled(false);
        binding.toolbarMoreChildMedical.actionFilter.setVisibility(View.GONE);
        // Child fragment manager, because the pages are nested inside this fragment.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());

        binding.toolbarMoreChildMedical.toolbarTopTitle.setText(AppResources.string.medical_header);
        // Tabs are linked to the pager now, but the pager gets its adapter only once data has
        // arrived.
        binding.scrollableTabs.setupWithViewPager(binding.medicalContainer);

        // A Handler made without a looper binds to the calling thread, here the one running
        // onCreateView.
        handler = new Handler();
        handler.post(loadRunnable);
        return view;
    }

    @Override
    public void onDetach(){
        super.onDetach();

        if(handler != null){
            // Drops a load that was posted but has not yet run, so loadData does not run after
            // detach.
            handler.removeCallbacks(loadRunnable);
        }
    }

    private void loadMedications(final MedicalConditionNode[] conditions){

        // Second step of the chain; the filtered condition array is carried along to the next
        // step.
        Promise<MedicationNode[], Sytalin.Error, Void> p = Sytalin.getMedications(getActivity());
        p.done(new DoneCallback<MedicationNode[]>() {
            @Override
            public void onDone(MedicationNode[] medicationNodes) {
                // Only the children of the first returned root node are listed; with no root node
                // the empty result is listed as it is.
                loadRegions(conditions, medicationNodes.length > 0 ? medicationNodes[0].getChildrenMedicationNodes() : medicationNodes);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // The SDK error is turned into display text; the chain ends here and no pager is
                // built.
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), e));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("MoreChildMedicalFrag", "getMedications: " + e.getMessage(getActivity()));
            }
        });
    }

    private void loadRegions(final MedicalConditionNode[] conditions, final MedicationNode[] medications){

        // Third step. Its result decides only whether setupPager gets the map or null; the pager
        // is built in every case.
        Promise<LinkedHashMap<String, String>, Sytalin.Error, Void> r = Sytalin.getAvailableRegions(getActivity(), "use_configuration_language");
        r.done(new DoneCallback<LinkedHashMap<String, String>>() {
            @Override
            public void onDone(LinkedHashMap<String, String> regions) {
                // An empty or null map is treated the same as a failure and passed on as null.
                if (regions != null && regions.size() > 0) {
                    setupPager(conditions, medications, regions);
                }else{
                    setupPager(conditions, medications, null);
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // A regions failure does not block the screen; the conditions and medications are
                // still shown.
                setupPager(conditions, medications, null);
            }
        });
    }

    private void setupPager(final MedicalConditionNode[] conditions, final MedicationNode[] medications, final LinkedHashMap<String, String> regions) {
        // Conditions come first in tab order, then medications; the third argument of each addFrag
        // call is its analytics id.
        pagerAdapter.addFrag(new MoreChildMedicalChildConditionFragment().newInstance(conditions), getString(AppResources.string.title_conditions), "PendoId_Conditions");
        pagerAdapter.addFrag(new MoreChildMedicalChildMedicationFragment().newInstance(medications), getString(AppResources.string.title_medications), "PendoId_Medications");

        binding.medicalContainer.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps the page that is not showing alive instead of
        // rebuilding it on each tab switch.
        binding.medicalContainer.setOffscreenPageLimit(2);

        // Called after setAdapter so the tabs it tags already exist.
        PendoAnalytics.setupPendoIds(pagerAdapter, binding.scrollableTabs);
        binding.scrollableTabs.setVisibility(View.VISIBLE);
        // Last step of a successful chain: the tabs appear and the spinner stops.
        binding.progressBar.setVisibility(View.GONE);
    }

    private void loadMedicalConditions() {

        // First step of the chain, started from loadData.
        Promise<MedicalConditionNode[], Sytalin.Error, Void> p = Sytalin.getMedicalConditions(getActivity());
        p.done(new DoneCallback<MedicalConditionNode[]>() {
            @Override
            public void onDone(MedicalConditionNode[] medicalConditionNodes) {
                // Only the children of the first returned root node are passed on; with no root
                // node the empty result is passed on as it is.
                loadMedications(medicalConditionNodes.length > 0 ? medicalConditionNodes[0].getChildrenMedicalConditionNodes() : medicalConditionNodes);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error e) {
                // Same error display as the medications step; the chain stops before medications
                // are requested.
                binding.noContent.setText(Utils.sdkErrorCodeToString(getActivity(), e));
                binding.noContent.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                Log.e("MoreChildMedicalFrag", "getMedicalConditions: " + e.getMessage(getActivity()));
            }
        });
    }

    private void loadData(){
        // The spinner stays visible until setupPager or one of the failure callbacks hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        loadMedicalConditions();
    }

}
