/*
 * Loads medical conditions and then medications from the SDK, and shows them as two tabs in a
 * ViewPager tied to a TabLayout. onCreateView binds the views, builds an empty PagerAdapter and
 * starts loadMedicalConditions. Its success callback calls loadMedications, whose success callback
 * calls setupPager with both results. A failure at either step replaces the progress bar with
 * error text from Utils.errorCodeToString, and no pages are added.
 */
package com.vallenix.intrepid_android.fragments;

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
import com.vallenix.intrepid_android.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.sytalin.sdk.MedicalConditionNode;
import com.sytalin.sdk.MedicationNode;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MedicalFragment extends RootFragment {
    /**
     * Created empty in onCreateView; it receives its two pages only in setupPager, after both
     * loads have succeeded.
     */
    private PagerAdapter pagerAdapter;
    @BindView(R.id.no_content)
    TextView no_content;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.country_container)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title)
    TextView tw_title;

    /**
     * conditions is the child array already chosen in loadMedicalConditions and is only carried
     * through to setupPager.
     */
    private void loadMedications(final MedicalConditionNode[] conditions){
        Sytalin.getMedications(getActivity()).done(new DoneCallback<MedicationNode[]>() {
            @Override
            public void onDone(MedicationNode[] medications){
                // Only the children of the first top-level medication node are shown; an empty
                // result is passed on as it is.
                MedicalFragment.this.setupPager(conditions, medications.length > 0 ? medications[0].getChildrenMedicationNodes() : medications);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error){
                // The error text takes the place of the progress bar.
                no_content.setText(Utils.errorCodeToString(getActivity(), error));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getMedications: " + error.getMessage(getActivity()));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_medical, container, false);
        ButterKnife.bind(this, v);
        // This screen starts with true, while the conditions tab it hosts passes false when its
        // own view is created.
        bannerListener.hideBottomBanner(true, 1);
        tw_title.setText(getString(R.string.title_medical));

        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        // The TabLayout is tied to the pager before any adapter is set; its tabs follow the
        // adapter that setupPager sets later.
        tabLayout.setupWithViewPager(viewPager);

        loadMedicalConditions();

        return v;
    }

    public static MedicalFragment newInstance() {
        return new MedicalFragment();
    }

    private void setupPager(MedicalConditionNode[] nodes, MedicationNode[] medicationNodes) {
        // The order of the addFrag calls fixes the tab order: conditions at position 0,
        // medications at position 1.
        pagerAdapter.addFrag(MedicalConditionsFragment.newInstance(nodes), getString(R.string.title_conditions));
        pagerAdapter.addFrag(MedicalMedicationsFragment.newInstance(medicationNodes), getString(R.string.title_medications));

        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1 and only two pages, the page next to the visible one is kept loaded,
        // so both tabs stay alive.
        viewPager.setOffscreenPageLimit(1);

        tabLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /*
     * Loads the medical conditions, then the medications, before filling the pager
     */
    private void loadMedicalConditions(){
        progressBar.setVisibility(View.VISIBLE);

        Sytalin.getMedicalConditions(getActivity()).done(new DoneCallback<MedicalConditionNode[]>(){
            @Override
            public void onDone(MedicalConditionNode[] medicalConditionNodes){
                // Medications are requested only after conditions succeed. The children of the
                // first condition node are carried through; an empty result is passed on as it is.
                MedicalFragment.this.loadMedications(medicalConditionNodes.length > 0 ? medicalConditionNodes[0].getChildrenMedicalConditionNodes() : medicalConditionNodes);
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error error){
                no_content.setText(Utils.errorCodeToString(getActivity(), error));
                no_content.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Log.e("Sytalin", "getMedicalConditions: " + error.getMessage(getActivity()));
            }
        });
    }
}
