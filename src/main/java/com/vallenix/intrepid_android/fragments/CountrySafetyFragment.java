/*
 * Shows a region's safety picture in two lists: the risk assessments of the first region and, when
 * exactly one region is given, its assistance contacts. newInstance stores the region array.
 * onCreateView binds the views, builds both adapters over the fragment's own lists, clears those
 * lists and refills them through populateThreatInfo, which in turn calls populateAssistanceInfo.
 * Tapping an assessment pushes a detail fragment for it, and tapping a contact offers to open the
 * dialer with its number. Scrolling the page hides or shows the bottom banner.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.AssistanceAdapter;
import com.vallenix.intrepid_android.adapters.SafetyAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.RiskAssessment;

import java.util.ArrayList;
import java.util.Arrays;

public class CountrySafetyFragment extends RootFragment {

    @BindView(R.id.rw_safety)            RecyclerView rw_safety;
    @BindView(R.id.rw_info)              RecyclerView rw_info;
    @BindView(R.id.emergency_header)     TextView     emergency_header;
    @BindView(R.id.risk_header)          TextView     risk_header;
    @BindView(R.id.nestedScroll)         NestedScrollView nestedScrollView;
    /**
     * Both lists belong to this fragment and are given to the adapters, so they are refilled in
     * place and each refill is followed by notifyDataSetChanged.
     */
    private final ArrayList<RiskAssessment.Assessment> threatAssessments = new ArrayList<>();
    private final ArrayList<AssistanceInformation>             assistanceInformation             = new ArrayList<>();
    private SafetyAdapter rwInfoAdapter;
    private AssistanceAdapter rwAssistanceAdapter;
    /**
     * Set only through newInstance; when null, onCreateView skips populating the lists.
     */
    private RegionInformation[] regionInformation;

    private void setRegionInformation(RegionInformation[] rgInfo){ this.regionInformation = rgInfo;}

    public CountrySafetyFragment(){}

    /**
     * Asks for confirmation before dialling. ACTION_DIAL opens the dialer with the number filled
     * in rather than placing the call itself.
     */
    private void showCallDialog(final String emergency_number)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.prompt_information));
        builder.setMessage(getString(R.string.prompt_call) + " " + emergency_number);
        builder.setIcon(R.drawable.icon_call_3x);
        builder.setPositiveButton(
                getString(R.string.prompt_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + emergency_number));
                            startActivity(callIntent);
                        }catch (Exception e){}
                    }
                });
        builder.setNegativeButton(
                getString(R.string.prompt_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * Reads only element 0, so the array needs at least one element. That region's assessments go
     * into threatAssessments, and the name of its summary risk level becomes the risk header.
     */
    private void populateThreatInfo(RegionInformation[] regionInformation){

        if (null != regionInformation[0].getRiskAssessment()) {
            this.threatAssessments.addAll(Arrays.asList(regionInformation[0].getRiskAssessment().getAssessments()));
        }
        rwInfoAdapter.notifyDataSetChanged();
        // Without a risk assessment, the risk header keeps its layout text.
        if (null == regionInformation[0].getRiskAssessment()) {
        }else {
            risk_header.setText(regionInformation[0].getRiskAssessment().getSummaryAssessment().getRiskLevel().getName());
        }
        // Assistance is filled next whether or not a risk assessment existed.
        populateAssistanceInfo(regionInformation);

    }

    private void populateAssistanceInfo(RegionInformation[] regionInformation){
        // Contacts and the emergency header are set only for a single region; with two or more
        // regions that list stays empty and the header keeps its layout text.
        if (regionInformation.length == 1) {

            if (null != regionInformation[0].getAssistanceInformation()) {
                this.assistanceInformation.addAll(Arrays.asList(regionInformation[0].getAssistanceInformation()));
            }
            rwAssistanceAdapter.notifyDataSetChanged();
            emergency_header.setText(getString(R.string.emergenccy_numbers));
        }
    }

    /**
     * Creates the fragment with the regions to show; element 0 is the one displayed.
     */
    public static CountrySafetyFragment newInstance(RegionInformation[] regionInformation) {
        CountrySafetyFragment frag = new CountrySafetyFragment();
        frag.setRegionInformation(regionInformation);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_country_safety, container, false);
        ButterKnife.bind(this, view);

        // Makes the bottom banner visible when the screen opens; every call in this fragment
        // passes 1 as the second argument.
        bannerListener.hideBottomBanner(false,1);
        rwInfoAdapter = new SafetyAdapter(threatAssessments);
        RecyclerView.LayoutManager countryLayoutManager    = new LinearLayoutManager(getActivity().getApplicationContext());

        rw_safety.setLayoutManager(countryLayoutManager);
        rw_safety.setAdapter(rwInfoAdapter);
        rwInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                // The detail fragment gets the tapped assessment through its setter before it is
                // pushed under the tag "SafetyItem".
                RiskAssessment.Assessment position1 = rwInfoAdapter.getItem(position);
                CountrySafetyItemFragment threatment = new CountrySafetyItemFragment();
                threatment.setThreatment(position1);
                pushListener.onPush("SafetyItem",threatment);

            }
        });

        rwAssistanceAdapter = new AssistanceAdapter(assistanceInformation);
        RecyclerView.LayoutManager emergencyLayoutManager    = new LinearLayoutManager(getActivity().getApplicationContext());
        rw_info.setLayoutManager(emergencyLayoutManager);
        rw_info.setAdapter(rwAssistanceAdapter);
        rwAssistanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                AssistanceInformation assistanceInformation = rwAssistanceAdapter.getItem(position);
               showCallDialog(assistanceInformation.getPhoneNumber());
            }
        });

        //clear data from recyclerviews
        if (threatAssessments.size() > 0) {
            // Clearing before refilling keeps items from doubling when the view is rebuilt while
            // this fragment instance, and its lists, are kept.
            threatAssessments.clear();
        }

        if (assistanceInformation.size() > 0) {
            assistanceInformation.clear();
        }
        if (null != regionInformation) {
            populateThreatInfo(this.regionInformation);
        }

        //listens for the scroll events, hides the bottom banner when scrolling down and shows it when scrolling up
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Hides the banner when scrolling down or when the offset equals the content
                // height minus the viewport height, which is the bottom. For example, with content
                // 2000 and viewport 1200, it hides at scrollY 800.
                if ( (scrollY > oldScrollY)  || (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())))
                {
                    bannerListener.hideBottomBanner(true,1);
                }
                // Shows the banner again when scrolling up or when back at the top.
                if ((scrollY < oldScrollY) || (scrollY == 0)) {
                    bannerListener.hideBottomBanner(false,1);
                }
            }
        });
        return view;
    }



}
