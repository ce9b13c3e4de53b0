/*
 * Turns a JSON array of threat assessments into objects that keep the description text, the raw
 * numeric level, a ThreatLevel band and a ThreatType. parseThreatAssessments reads each entry's
 * analysis_basic, level and eventclasstype, and skips entries that have no text or no level. It
 * then parses the level as a float and derives the band through getThreatLevel and the type
 * through ThreatTypeUtil.parseThreatType.
 */
package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Threat assessment of a threat affecting the user
 */
public class ThreatAssessment {
    private String description;
    /**
     * The numeric score as parsed from the level text; threatLevel holds the band of ten it falls
     * in.
     */
    private Float rawThreatLevel;
    private Sytalin.ThreatLevel threatLevel;
    private Sytalin.ThreatType threatType;

    ThreatAssessment(final String description,
                     final Float rawThreatLevel,
                     final Sytalin.ThreatType threatType,
                     final Sytalin.ThreatLevel threatLevel) {
        this.description = description;
        this.rawThreatLevel = rawThreatLevel;
        this.threatType = threatType;
        this.threatLevel = threatLevel;
    }

    /**
     * A missing key or a level that is not a number is logged and rethrown as a plain Exception,
     * so one bad entry fails the whole array. An empty array gives an empty result.
     */
    static ThreatAssessment[] parseThreatAssessments(final JSONArray assessments) throws Exception {

        try {
            ArrayList<ThreatAssessment> threatAssessments = new ArrayList<>();
            for(int i=0; i < assessments.length(); i++)
            {
                JSONObject tmp = (JSONObject)assessments.get(i);

                // Ignore invalid assessments
                final String analysis_basic = tmp.getString("analysis_basic");
                final String level = tmp.getString("level");
                // org.json returns a JSON null value as the text "null", which is how an entry
                // with no level shows up here; entries whose description text is empty are skipped
                // as well.
                if (analysis_basic.length() <= 0 || level.equals("null")) {
                    continue;
                }

                // parseFloat throws NumberFormatException, a kind of IllegalArgumentException, for
                // text such as "high", and the catch below handles it.
                final Float rawThreatLevelTmp = Float.parseFloat(level);
                // An unrecognised type label becomes UNKNOWN rather than an error.
                final Sytalin.ThreatType threatTypeTmp = ThreatTypeUtil.parseThreatType(tmp.getString("eventclasstype"));
                // For example, a level of "45.5" gives 45.5f, which falls in the MEDIUM band.
                final Sytalin.ThreatLevel threatLevelTmp = getThreatLevel(rawThreatLevelTmp);

                threatAssessments.add(
                        new ThreatAssessment(
                                analysis_basic,
                                rawThreatLevelTmp,
                                threatTypeTmp,
                                threatLevelTmp));
            }

            return (ThreatAssessment[])threatAssessments.toArray(new ThreatAssessment[threatAssessments.size()]);
        }
        catch(JSONException|IllegalArgumentException e) {
            Log.e("ThreatAssessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    /**
     * Provides the corresponding ThreatLevel enum value for a raw threat level value
     * @param level raw level of threat
     * @return level of threat rounded down to steps of 10
     */
    public static Sytalin.ThreatLevel getThreatLevel(final float level) {
        // Returns corresponding ThreatLevel depending on rawThreatLevel
        if (level < 10.0f) {
            // Each lower bound is inclusive, so exactly 10.0 is NEGLIGIBLE, while anything below
            // 10, negative values included, is NO.
            return Sytalin.ThreatLevel.NO;
        } else if (level < 20.0f) {
            return Sytalin.ThreatLevel.NEGLIGIBLE;
        } else if (level < 30.0f) {
            return Sytalin.ThreatLevel.LOW;
        } else if (level < 40.0f) {
            return Sytalin.ThreatLevel.MODERATE;
        } else if (level < 50.0f) {
            return Sytalin.ThreatLevel.MEDIUM;
        } else if (level < 60.0f) {
            return Sytalin.ThreatLevel.ELEVATED;
        } else if (level < 70.0f) {
            return Sytalin.ThreatLevel.HIGH;
        } else if (level < 80.0f) {
            return Sytalin.ThreatLevel.SEVERE;
        } else if (level < 90.0f) {
            // A level of 89.99 still lands here; 90.0 falls through to ABSOLUTE.
            return Sytalin.ThreatLevel.CRITICAL;
        }

        // for level 90 and above
        return Sytalin.ThreatLevel.ABSOLUTE;
    }

    public String getDescription() {
        return description;
    }

    public Float getRawThreatLevel() {
        return rawThreatLevel;
    }

    public Sytalin.ThreatLevel getThreatLevel() {
        return threatLevel;
    }

    public Sytalin.ThreatType getThreatType() {
        return threatType;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("ThreatAssessment [");
        ret.append("Description=").append(description);
        ret.append(", RawThreatLevel=").append(rawThreatLevel.toString());
        ret.append(", ThreatLevel=").append(threatLevel.toString());
        ret.append(", ThreatType=").append(threatType.toString());
        ret.append("]");

        return ret.toString();
    }

}
