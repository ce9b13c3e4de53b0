/*
 * Shows one section of a region's information. From the first RegionInformation's content nodes,
 * it picks the node whose key matches the fragment argument and lists that node's children. The
 * region's description, summary risk assessment, flag and a heading image are handed to the
 * adapter as header data. The key and the extra-info flag travel in the arguments Bundle and are
 * read in onAttach, while newInstance sets the region array and heading image in fields.
 * onCreateView builds the adapter on the contentNodes list and fills that list once.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.ContentNodeAdapter;
import com.mellator.sytalin.common.databinding.FragmentCountryChildGeneralBinding;
import com.sytalin.sdk.ContentNode;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.RiskAssessment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryChildGeneralFragment extends RootFragment {

    private FragmentCountryChildGeneralBinding binding;
    private ContentNodeAdapter adapter;
    private ContentNode contentNode;
    private String contentKey;
    private Boolean showExtraInfo = false;
    private Bitmap headingImage = null;
    /**
     * Final list handed to the adapter; loadContentNodes appends to it, so it is filled only while
     * empty.
     */
    private final List contentNodes = new ArrayList<>();

    private RegionInformation[] regionInformations = null;

    public static CountryChildGeneralFragment newInstance(String key, RegionInformation[] regionInformations, Boolean showExtraInfo, Bitmap headingImage) {
        Bundle args = new Bundle();
        args.putString("countryChildFragmentKeyString", key);
        args.putBoolean("countryChildShowExtraInfo", showExtraInfo);
        CountryChildGeneralFragment fragment = new CountryChildGeneralFragment();
        fragment.setArguments(args);
        fragment.setRegionInformations(regionInformations);
        fragment.setHeadingImage(headingImage);
        return fragment;
    }

    /**
     * Takes the first content node whose key equals contentKey and appends its children. No
     * content nodes, no match, or a match without children shows the no-content text instead. Only
     * ris[0] is read, and the progress indicator is shown and hidden around this synchronous work.
     */
    private void loadContentNodes(RegionInformation[] ris) {
        this.setProgressVisible(true);
        if (ris[0].getContentNodes() != null) {
            for (int i = 0; i < ris[0].getContentNodes().length; ++i) {
                if (ris[0].getContentNodes()[i].getKey().equals(this.contentKey)) {
                    this.contentNode = ris[0].getContentNodes()[i];
                    break;
                }
            }

            if (this.contentNode != null && this.contentNode.getChildrenContentNodes() != null) {
                this.contentNodes.addAll(Arrays.asList(this.contentNode.getChildrenContentNodes()));
                this.adapter.notifyDataSetChanged();
            } else {
                binding.twNoContent.setVisibility(View.VISIBLE);
            }
        } else {
            binding.twNoContent.setVisibility(View.VISIBLE);
        }

        this.setProgressVisible(false);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.contentKey = getArguments().getString("countryChildFragmentKeyString");
        this.showExtraInfo = getArguments().getBoolean("countryChildShowExtraInfo");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCountryChildGeneralBinding.inflate(inflater, container, false);
        NestedScrollView rootView = binding.getRoot();
        String description = "";
        Bitmap flag = null;
        RiskAssessment.SummaryAssessment summaryAssessment = null;
        binding.terms.setText(AppResources.string.terms_of_service);

        // Header values stay empty or null when there is no region array or no basic information;
        // the summary assessment is looked up only when a risk assessment exists.
        if (regionInformations != null && regionInformations[0].getBasicInformation() != null) {
            description = regionInformations[0].getBasicInformation().getDescription();
            summaryAssessment = (regionInformations[0].getRiskAssessment() != null) ? regionInformations[0].getRiskAssessment().getSummaryAssessment() : null;
            flag = regionInformations[0].getBasicInformation().getFlag();
        }

        this.adapter = new ContentNodeAdapter(getActivity(), binding.nestedScrollView, this.contentNodes, this.headingImage, summaryAssessment, flag, description, this.showExtraInfo);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.rwCountry.setLayoutManager(mLayoutManager);
        binding.rwCountry.setAdapter(this.adapter);
        // Skipped when nodes are already loaded, because loadContentNodes appends and a rebuilt
        // view would otherwise list every child twice.
        if (this.contentNodes.size() == 0 && this.regionInformations  != null) {
                this.loadContentNodes(this.regionInformations);
        }

        binding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the terms-of-service document through the activity's support fragment
                // manager under the tag terms.
                new TermsOfUseFragment().newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE).show(getActivity().getSupportFragmentManager(), "terms");
            }
        });

        return rootView;
    }

    public void onDetach() {
        super.onDetach();
    }

    public void setHeadingImage(Bitmap headingImage) {
        this.headingImage = headingImage;
    }

    public void setRegionInformations(RegionInformation[] regionInformations) {
        this.regionInformations = regionInformations;
    }

}
