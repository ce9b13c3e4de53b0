/*
 * Shows, in an expandable list grouped by threat level, the methodology commentary for one risk
 * assessment's category. loadMethodologyJson reads a JSON asset. onCreateView picks the array for
 * the category and turns each entry into a ThreatLevel and a bullet list of comments, then passes
 * the ordered levels and the level-to-comments map to ThreatAssesmentAdapter. Expanding a group
 * collapses the one open before, and long category names are shortened for the toolbar title.
 */
package com.vallenix.intrepid_android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.adapters.ThreatAssesmentAdapter;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.RiskAssessment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreatMethodologyFragment extends DialogFragment {
    @BindView(R.id.lvExp)
    ExpandableListView lvExp;
    @BindView(R.id.toolbar_overlay_title)
    TextView toolbar_overlay_title;
    @BindView(R.id.action_close)
    ImageView action_close;

    /**
     * Set only through newInstance; a recreated dialog, which has it null, closes itself.
     */
    private RiskAssessment.Assessment threatAssessment;

    private void setThreatAssessment(RiskAssessment.Assessment threatAssessment) {
        this.threatAssessment = threatAssessment;
    }

    // Load file from assets
    private String loadMethodologyJson() {
        String json = null;
        try {
            InputStream is =  getActivity().getAssets().open(
                    getContext().getString(R.string.threat_ass_methodology_json));
            // Reads the asset in one call into a buffer sized by available() and decodes it as
            // UTF-8; an IOException prints the trace and yields null.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns a new fragment, not this one, holding the given assessment and the app theme.
     */
    public ThreatMethodologyFragment newInstance(RiskAssessment.Assessment threatAssessment) {
        ThreatMethodologyFragment f = new ThreatMethodologyFragment();
        f.setThreatAssessment(threatAssessment);
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_threat_methodology, container, false);
        ButterKnife.bind(this, v);

        // After recreation the assessment is not restored, so the dialog closes itself.
        if (threatAssessment == null) {
            dismiss();
            return v;
        }

        // Group order follows the entry order of the JSON array, while the map supplies each
        // level's child rows.
        List<Sytalin.ThreatLevel> methThreatLevelsArray = new ArrayList<>();
        HashMap<Sytalin.ThreatLevel, List<String>> methodologyMap = new HashMap<>();

        // Any failure inside, such as a missing key, is swallowed; levels parsed before it remain,
        // so the list may show fewer groups or none.
        try {
            JSONObject obj;
            obj = new JSONObject(loadMethodologyJson());
            // The top-level key is the risk category name with underscores as spaces; e.g. "A_B"
            // looks up "A B".
            JSONArray methArray = obj.getJSONArray(threatAssessment.getRiskCategory().getName().replaceAll("_", " "));

            for (int i =0; i < methArray.length(); i++) {
                obj = methArray.getJSONObject(i);

                // LEVEL values carry a "THREAT_" prefix that is removed before the enum lookup;
                // e.g. "THREAT_X" looks up constant X, and a name with no such constant throws and
                // ends the loop.
                Sytalin.ThreatLevel key = Sytalin.ThreatLevel.valueOf(obj.getString("LEVEL").replaceAll("THREAT_", ""));
                methThreatLevelsArray.add(key);

                List<String> comments = new ArrayList<>();
                JSONArray methComments = obj.getJSONArray("COMMENTARY");

                if (methComments.length() > 0) {
                    for (int j = 0; j < methComments.length(); j++) {
                        // Each comment becomes one child row prefixed with a bullet and a space.
                        comments.add("\u2022 " + methComments.get(j).toString());
                    }
                }

                // get(i) is the key just added, since each pass adds exactly one level; a repeated
                // LEVEL appears twice in the list while the map keeps only its last comments.
                methodologyMap.put(methThreatLevelsArray.get(i), comments);
            }

        } catch (Exception e) { }

        ThreatAssesmentAdapter adapter = new ThreatAssesmentAdapter(getActivity(), methThreatLevelsArray, methodologyMap);
        lvExp.setDividerHeight(0);
        lvExp.setAdapter(adapter);
        lvExp.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 means no group has been expanded yet.
            int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group open: expanding group 2 after group 0 collapses 0, while
                // re-expanding the same group collapses nothing.
                if(groupPosition != lastExpandedGroup)
                    lvExp.collapseGroup(lastExpandedGroup);

                lastExpandedGroup = groupPosition;
            }
        });

        // Names over 20 characters keep their first 17 and gain "...", so the title is at most 20
        // characters; a 25-character name shows as 17 characters plus three dots.
        if (threatAssessment.getRiskCategory().getName().length() > 20) {
            String title = threatAssessment.getRiskCategory().getName().substring(0, 17);
            toolbar_overlay_title.setText(title + "...");
        } else {
            toolbar_overlay_title.setText(threatAssessment.getRiskCategory().getName());
        }

        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }
}
