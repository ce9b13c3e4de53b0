/*
 * Shows one region's child-safety risk data: an optional summary risk level, a list of
 * assessments, horizontal bars of risk categories and risk levels, and emergency numbers. The
 * static factory stores arrays taken from the region information in fields, and onCreateView
 * builds one RecyclerView adapter per list, then clears and refills the lists from those arrays.
 * Clicking a category bar or the methodology button logs an analytics event and opens the
 * methodology dialog. Clicking an emergency number places a call and shows an error dialog if it
 * fails. With the no-arg constructor alone the arrays stay null, so every list stays empty.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.AssessmentAdapter;
import com.mellator.sytalin.common.adapters.AssistanceEmergencyNumberAdapter;
import com.mellator.sytalin.common.adapters.RiskCategoryBarAdapter;
import com.mellator.sytalin.common.adapters.RiskLevelBarAdapter;
import com.mellator.sytalin.common.databinding.FragmentCountryChildSafetyBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.RiskAssessment;
import com.sytalin.sdk.RiskCategory;
import com.sytalin.sdk.RiskLevel;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class CountryChildSafetyFragment extends RootFragment {

    private FragmentCountryChildSafetyBinding binding;
    private AssessmentAdapter assessmentAdapter;
    private AssistanceEmergencyNumberAdapter emergencyNumberAdapter;
    private RiskCategoryBarAdapter riskCategoryBarAdapter;
    private RiskLevelBarAdapter riskLevelBarAdapter;
    /**
     * These list objects are handed to the adapters in onCreateView and are only cleared and
     * appended to, never reassigned.
     */
    private List assessmentList = new ArrayList();
    private List emergencyNumberList = new ArrayList();
    private List riskCategoryList = new ArrayList();
    private List riskLevelList = new ArrayList();
    /**
     * Set only by loadRegionData and read in onCreateView, where they are copied into the lists
     * above.
     */
    private RiskAssessment.Assessment[] assessments;
    private AssistanceInformation[] assistanceInformation;
    private RiskAssessment.SummaryAssessment summaryAssessment;
    private RiskLevel[] riskLevels;
    private RiskCategory[] riskCategories;

    /**
     * Adds every entry except those of type CUSTOM, so [police, CUSTOM, ambulance] yields two
     * rows. A null array, or one holding only CUSTOM entries, hides the whole emergency-number
     * section. It needs binding and emergencyNumberAdapter, so it may only run after onCreateView
     * has created them.
     */
    private void addEmergencyNumbers(AssistanceInformation[] emergencyNumbers) {
        if (emergencyNumbers != null) {

            for (int i = 0; i < emergencyNumbers.length; i++) {
                if(emergencyNumbers[i].getType() != AssistanceInformation.Type.CUSTOM) {
                    emergencyNumberList.add(emergencyNumbers[i]);
                }
            }
        }
        if (emergencyNumberList.size() < 1 ){
            binding.emergencyNumber.setVisibility(View.GONE);
        }else{
            binding.emergencyNumber.setVisibility(View.VISIBLE);
        }

        emergencyNumberAdapter.notifyDataSetChanged();
    }

    /**
     * Appends all assessments and shows the empty-response view when none were added, including
     * for a null array. The visibility logic is the reverse of the emergency-number section: this
     * one hides content only when the list is non-empty.
     */
    private void addAssessments(RiskAssessment.Assessment[] assessments){
        if(assessments != null) {
            for (int i = 0; i < assessments.length; i++) {
                assessmentList.add(assessments[i]);
            }
        }
        if (assessmentList.size() < 1 ){
            binding.emptyResponse.setVisibility(View.VISIBLE);
        }else{
            binding.emptyResponse.setVisibility(View.GONE);
        }
        assessmentAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the categories without changing any visibility. A null array leaves the bar empty.
     */
    private void addRiskCategories(RiskCategory[] categories){
        if(categories != null) {
            for (int i = 0; i < categories.length; i++) {
                riskCategoryList.add(categories[i]);
            }
        }
        riskCategoryBarAdapter.notifyDataSetChanged();
    }

    private void addRiskLevels(RiskLevel[] riskLevels){
        if(riskLevels != null) {
            for (int i = 0; i < riskLevels.length; i++) {
                riskLevelList.add(riskLevels[i]);
            }
        }
        riskLevelBarAdapter.notifyDataSetChanged();
    }

    public CountryChildSafetyFragment() {
    }

    /**
     * The region data is read at once into fields rather than put into an arguments Bundle.
     */
    public static CountryChildSafetyFragment newInstance(RegionInformation regionInformation, RiskLevel[] riskLevels, RiskCategory[] riskCategories) {

        CountryChildSafetyFragment fragment = new CountryChildSafetyFragment();
        fragment.loadRegionData(regionInformation, riskLevels, riskCategories);
        return fragment;
    }

    /**
     * regionInformation must be non-null. When it has no risk assessment, both assessment fields
     * become null, so the assessment list shows its empty view and the summary header is hidden.
     * The level and category arrays are stored by reference.
     */
    private void loadRegionData(RegionInformation regionInformation, RiskLevel[] riskLevels, RiskCategory[] riskCategories){
        if(regionInformation.getRiskAssessment() != null) {
            assessments = regionInformation.getRiskAssessment().getAssessments();
            summaryAssessment = regionInformation.getRiskAssessment().getSummaryAssessment();

        }else {
            assessments = null;
            summaryAssessment = null;
        }
        assistanceInformation = regionInformation.getAssistanceInformation();
        this.riskLevels = riskLevels;
        this.riskCategories = riskCategories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCountryChildSafetyBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // The add methods append, and onCreateView can run again on the same fragment instance.
        // Without these clears, a recreated view would list every entry twice.
        if(assessmentList.size()>0){
            assessmentList.clear();
        }
        if(riskCategoryList.size()>0){
            riskCategoryList.clear();
        }
        if(riskLevelList.size()>0){
            riskLevelList.clear();
        }
        if(emergencyNumberList.size()>0){
            emergencyNumberList.clear();
        }

        // The display width is split equally among risk levels, using integer division: 1080 px
        // over 4 levels gives 270 each, and over 7 it gives 154, leaving 2 px unused. It stays 0
        // when there are no levels, which avoids dividing by zero. The same width feeds both the
        // assessment adapter and the risk-level bar.
        int riskLevelWidth = 0;
        if(riskLevels != null && riskLevels.length > 0){
            riskLevelWidth = Utils.displayWidth(getActivity()) / riskLevels.length;
        }

        assessmentAdapter = new AssessmentAdapter(view.getContext(), assessmentList, riskLevels, riskLevelWidth);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerViewThreatAss.setLayoutManager(mLayoutManager);
        // With the item animator removed, the full refresh from notifyDataSetChanged redraws the
        // rows without item animations.
        binding.recyclerViewThreatAss.setItemAnimator(null);
        binding.recyclerViewThreatAss.setAdapter(assessmentAdapter);

        emergencyNumberAdapter = new AssistanceEmergencyNumberAdapter(view.getContext(), emergencyNumberList, true);
        LinearLayoutManager mLayoutManagerNumbers = new LinearLayoutManager(getActivity().getApplicationContext());
        binding.recyclerViewEmergencyNumberCountrycard.setLayoutManager(mLayoutManagerNumbers);
        binding.recyclerViewEmergencyNumberCountrycard.setItemAnimator(null);
        binding.recyclerViewEmergencyNumberCountrycard.setAdapter(emergencyNumberAdapter);

        // Uses the same equal split as the risk-level width, but counts categories, so the two
        // bars can have different segment widths.
        int riskCategoryBarWidth = 0;
        if(riskCategories != null && riskCategories.length > 0){
            riskCategoryBarWidth = Utils.displayWidth(getActivity()) / riskCategories.length;
        }
        riskCategoryBarAdapter = new RiskCategoryBarAdapter(view.getContext(), riskCategoryList, riskCategoryBarWidth);
        // A horizontal layout places the bars side by side. Each one is a fraction of the display
        // width, so together they span roughly one screen width.
        LinearLayoutManager mLayoutManagerRiskCategory = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewRiskcategorydefinitionLine.setLayoutManager(mLayoutManagerRiskCategory);
        binding.recyclerViewRiskcategorydefinitionLine.setItemAnimator(null);
        binding.recyclerViewRiskcategorydefinitionLine.setAdapter(riskCategoryBarAdapter);

        riskLevelBarAdapter = new RiskLevelBarAdapter(view.getContext(), riskLevelList, riskLevelWidth);
        LinearLayoutManager mLayoutManagerRiskLevel = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewRiskleveldefinitionLine.setLayoutManager(mLayoutManagerRiskLevel);
        binding.recyclerViewRiskleveldefinitionLine.setItemAnimator(null);
        binding.recyclerViewRiskleveldefinitionLine.setAdapter(riskLevelBarAdapter);

        // The handler is empty, so tapping an assessment row does nothing.
        assessmentAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void setOnItemClick(View view, int position)
            {
            }
        });

        riskCategoryBarAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void setOnItemClick(View view, int position)
            {
                // Looks up the tapped category by adapter position and passes it to the dialog
                // with true. The methodology button passes null instead of a category. Both log
                // the same event name with an empty JSON payload.
                RiskCategory item = riskCategoryBarAdapter.getItem(position);
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "riskassessmentmethodology.open", new JSONObject());
                ThreatAssessmentMethodologyFragment dialog = new ThreatAssessmentMethodologyFragment();
                dialog = ThreatAssessmentMethodologyFragment.newInstance(true, item);
                dialog.show(getActivity().getSupportFragmentManager(), "threat_assessment_methodology");
            }
        });

        binding.methodologyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "riskassessmentmethodology.open", new JSONObject());
                ThreatAssessmentMethodologyFragment dialog = new ThreatAssessmentMethodologyFragment();
                // With no category, the dialog opens without a preselected category.
                dialog = ThreatAssessmentMethodologyFragment.newInstance(true, null);
                dialog.show(getActivity().getSupportFragmentManager(), "threat_assessment_methodology");
            }
        });

        emergencyNumberAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void setOnItemClick(View view, int position)
            {
                // The context is taken from the tapped view before the asynchronous call, so the
                // failure callback can localise the error message. call returns a jdeferred
                // promise: success does nothing, and a failure shows the error's message through
                // setErrorDialog.
                final AssistanceInformation item = emergencyNumberAdapter.getItem(position);

                final Context context = view.getContext();
                item.call(context).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {

                    }
                }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error result) {
                        setErrorDialog(result.getMessage(context));
                    }
                });
            }
        });

        // The summary is shown only when the integer resource equals 1 and a summary exists. The
        // label is the level name, a space, then the generic risk string, and both the icon and
        // the label are tinted with the level colour. The description is rendered as HTML and
        // hidden when it is null or empty. Otherwise the three header views are hidden.
        if(getResources().getInteger(AppResources.integer.show_region_threatlevel) == 1 && this.summaryAssessment != null) {
            binding.iwRegionRisklevelIcon.setImageResource(AppResources.drawable.region_detail_threat_type_no);
            binding.iwRegionRisklevelIcon.setColorFilter(summaryAssessment.getRiskLevel().getColor().getColor());
            String regionThreat = summaryAssessment.getRiskLevel().getName() + " " + getResources().getString(AppResources.string.generic_risk);
            binding.regionThreatlevel.setText(regionThreat);
            binding.regionThreatlevel.setTextColor(summaryAssessment.getRiskLevel().getColor().getColor());
            if(this.summaryAssessment.getDescription() != null && this.summaryAssessment.getDescription().length() > 0) {
                Utils.setHtml(this.summaryAssessment.getDescription(),binding.regionSummarytext);
                binding.regionSummarytext.setVisibility(View.VISIBLE);
            }else{
                binding.regionSummarytext.setVisibility(View.GONE);
            }
        }else{
            binding.totalThreatAss.setVisibility(View.GONE);
            binding.iwRegionRisklevelIcon.setVisibility(View.GONE);
            binding.regionThreatlevel.setVisibility(View.GONE);
        }
        // The lists are filled last because each add method notifies its adapter and sets binding
        // visibilities, and those objects exist only from this point.
        addAssessments(assessments);
        addRiskCategories(riskCategories);
        addRiskLevels(riskLevels);
        addEmergencyNumbers(assistanceInformation);
        return view;
    }

    /**
     * This and the lifecycle overrides below only delegate to the superclass.
     */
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
