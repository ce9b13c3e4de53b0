/*
 * Shows one risk assessment: its category name, shortened to fit, as the title, the risk level's
 * colour and name, the category icon and the HTML description. setThreatment has to be called
 * before the view is created, because onCreateView reads the stored assessment. The info icon
 * opens a methodology dialog for the same assessment, and the back arrow leaves through the
 * activity's back press.
 */
package com.vallenix.intrepid_android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.RiskAssessment;

public class CountrySafetyItemFragment extends RootFragment {

    @BindView(R.id.toolbar_overlay_title)               TextView             toolbar_title;
    @BindView(R.id.safetyitem_body)                     TextView             safetyitem_body;
    @BindView(R.id.safetyitem_icon)                     ImageView            safetyitem_icon;
    @BindView(R.id.safetyitem_icon_info)                ImageView            safetyitem_icon_info;
    @BindView(R.id.action_close)                        ImageView            action_close;
    @BindView(R.id.safetyitem_color_identifier)         TextView             safetyitem_color_identifier;
    @BindView(R.id.safetyitem_risk)                     TextView             safetyitem_risk;
    /**
     * Supplied by setThreatment before the fragment is shown.
     */
    private RiskAssessment.Assessment threatAssessment;

    /**
     * Handles list tags when the description HTML is rendered into the body text.
     */
    private Utils.UlTagHandler htmlTagHandler = new Utils.UlTagHandler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saftyitem, container, false);

        ButterKnife.bind(this,view);
        // The close button is redrawn as a back arrow, matching its back-press behaviour below.
        action_close.setImageResource(R.drawable.ic_arrow_left);
        // All filling sits in one try block, so a failure at any step leaves the remaining views
        // with their layout contents.
        try {
            // Names longer than 20 characters are cut to 17 and followed by "...", giving 20
            // characters. A 25-character name shows its first 17 characters and the dots.
            if (threatAssessment.getRiskCategory().getName().length() > 20) {
                String short_title = threatAssessment.getRiskCategory().getName().substring(0, 17);
                toolbar_title.setText(short_title + "...");

            } else {
                toolbar_title.setText(threatAssessment.getRiskCategory().getName());

            }

            // A risk level without a colour throws here.
            safetyitem_color_identifier.setBackgroundColor(threatAssessment.getRiskLevel().getColor().getColor());

            safetyitem_risk.setText(threatAssessment.getRiskLevel().getName());

            safetyitem_icon.setImageBitmap(threatAssessment.getRiskCategory().getIcon());
            Utils.setHtml(this.threatAssessment.getDescription(), safetyitem_body, htmlTagHandler);
        }catch (Exception e){}


        safetyitem_icon_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the methodology for the same assessment as a dialog over the activity,
                // without a tag.
                new ThreatMethodologyFragment().newInstance(threatAssessment)
                        .show(getActivity().getSupportFragmentManager(),null);


            }
        });

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        });

        return view;
    }

    /**
     * Must run before onCreateView, which reads this field.
     */
    public void setThreatment(final RiskAssessment.Assessment threatAssessment){
        this.threatAssessment = threatAssessment;
    }


}
