/*
 * Turns server JSON into risk assessment objects, resolving risk level and risk category UUIDs
 * through RiskLevel.findByUUID and RiskCategory.findByUUID. RiskAssessment.fromJsonArray parses
 * each element with fromJson. That step combines a content producer, a SummaryAssessment read from
 * the same object, and an Assessment array read from its "risk_assessment" key.
 * RiskAssessmentDefinition.fromJson builds an ordered map from category UUID to
 * AssessmentDefinition arrays, plus a methodology link. Entries whose level or category cannot be
 * resolved are dropped or become null, while JSON errors are logged.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built only through fromJson in this package. The summary may be null, while the assessments
 * array is never null because Assessment.fromJsonArray falls back to an empty array.
 */
public class RiskAssessment {

    private ContentProducer contentProducer;

    private SummaryAssessment summaryAssessment;

    private Assessment[] assessments;

    RiskAssessment(ContentProducer contentProducer, SummaryAssessment summaryAssessment, Assessment[] assessments) {
        this.contentProducer = contentProducer;
        this.summaryAssessment = summaryAssessment;
        this.assessments = assessments;
    }

    /**
     * Returns null when the input is null, empty, or any element fails in fromJson. One malformed
     * element therefore discards all the others, since the exception escapes the loop and is
     * caught below.
     */
    static RiskAssessment fromJsonArray(Context context, JSONArray riskAssessments) {

        try {

            List<RiskAssessment> riskAssessmentList = new ArrayList<>();

            if (riskAssessments != null && riskAssessments.length() > 0) {

                for (int i = 0; i < riskAssessments.length(); i++) {

                    JSONObject riskAssessment = riskAssessments.getJSONObject(i);

                    riskAssessmentList.add(fromJson(context, riskAssessment));
                }
            }

            // With no elements the list is empty, and null is returned instead of indexing an
            // empty array.
            if (riskAssessmentList.isEmpty())
                return null;

            // only the first parsed assessment is returned
            return riskAssessmentList.toArray(new RiskAssessment[riskAssessmentList.size()])[0];

        } catch (Exception e) {

            Log.e("RiskAssessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * A missing "contentproduceruuid" or "risk_assessment" key throws JSONException. It is logged
     * here and rethrown as a plain Exception, which makes fromJsonArray return null.
     */
    private static RiskAssessment fromJson(Context context, JSONObject riskAssessment) throws Exception {

        try {

            ContentProducer contentProducer = ContentProducer.findByUniqueId(context, riskAssessment.getString("contentproduceruuid"));

            // The summary fields are read from the same top-level object, not from a nested key.
            // An unknown risk level gives a null summary, but the RiskAssessment is still built.
            SummaryAssessment summaryAssessment = SummaryAssessment.fromJson(context, riskAssessment);

            // Unresolvable entries are skipped one by one inside Assessment.fromJsonArray, so this
            // can yield an empty array without failing.
            Assessment[] assessments = Assessment.fromJsonArray(context, riskAssessment.getJSONArray("risk_assessment"));

            return new RiskAssessment(contentProducer, summaryAssessment, assessments);

        } catch (JSONException | IllegalArgumentException e) {

            Log.e("RiskAssessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    /**
     * Get assessments.
     *
     * @return assessments
     */
    public Assessment[] getAssessments() {
        return assessments;
    }

    /**
     * Get content producer.
     *
     * @return content producer
     */
    public ContentProducer getContentProducer() {
        return contentProducer;
    }

    /**
     * Get summary assessment.
     *
     * @return summary assessment.
     */
    public SummaryAssessment getSummaryAssessment() {
        return summaryAssessment;
    }

    /**
     * Converts this class to a string.
     *
     * @return string representation
     */
    @Override
    public String toString() {

        // Null checks are needed because the summary can be null when its risk level UUID did not
        // resolve. Null parts print as empty text.
        String contentProducer = this.contentProducer != null ? this.contentProducer.toString() : "";
        String summaryAssessment = this.summaryAssessment != null ? this.summaryAssessment.toString() : "";
        String assessments = "";

        if (this.assessments != null) {
            for (Assessment assessment : this.assessments) {
                // Each assessment is followed by a space, so a non-empty list ends with a trailing
                // space.
                assessments += assessment.toString() + " ";
            }
        }

        return "RiskAssessment [" +
                "ContentProducer=" + contentProducer +
                ", SummaryAssessment=" + summaryAssessment +
                ", Assessments=" + assessments +
                "]";
    }

    /**
     * Overall level for one RiskAssessment. fromJson builds it from the riskleveluuid,
     * description, trend and trendprojection fields of the parent object.
     */
    public static class SummaryAssessment {

        private RiskLevel riskLevel;

        private String description;

        private Integer trend;

        private Integer trendProjection;


        /**
         * Constructor.
         *
         * @param riskLevel       risk level
         * @param description     description
         * @param trend           trend
         * @param trendProjection trend projection
         */
        SummaryAssessment(RiskLevel riskLevel, String description, Integer trend, Integer trendProjection) {
            this.riskLevel = riskLevel;
            this.description = description;
            this.trend = trend;
            this.trendProjection = trendProjection;
        }

        /**
         * Parse from JSON.
         *
         * @param context            context
         * @param summaryRiskLevel   summary risk level
         * @return risk assessment summary
         */
        private static SummaryAssessment fromJson(Context context, JSONObject summaryRiskLevel) {

            try {

                // getString and getInt throw JSONException when a key is missing, and that is
                // caught below, giving null.
                String riskLevelUUID = summaryRiskLevel.getString("riskleveluuid");
                String description = summaryRiskLevel.getString("description");
                Integer trend = summaryRiskLevel.getInt("trend");
                Integer trendProjection = summaryRiskLevel.getInt("trendprojection");

                // The lookup reads and parses the region's risk level file again on every call.
                RiskLevel riskLevel = RiskLevel.findByUUID(context, riskLevelUUID);

                // Returns null rather than a summary with no level, so toString below can
                // dereference riskLevel safely.
                if (riskLevel == null)
                    return null;

                return new SummaryAssessment(riskLevel, description, trend, trendProjection);

            } catch (JSONException | IllegalArgumentException e) {

                Log.e("SummaryAssessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                return null;
            }
        }

        /**
         * Get description.
         *
         * @return description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Get risk level.
         *
         * @return Risk level.
         */
        public RiskLevel getRiskLevel() {
            return riskLevel;
        }

        /**
         * Get trend.
         *
         * @return trend
         */
        public Integer getTrend() {
            return trend;
        }

        /**
         * Get trend projection.
         *
         * @return trend projection
         */
        public Integer getTrendProjection() {
            return trendProjection;
        }


        /**
         * Converts this class to a string.
         *
         * @return string representation
         */
        @Override
        public String toString() {

            // riskLevel, trend and trendProjection are non-null for objects built by fromJson: the
            // level is null-checked and getInt always yields a value to box.
            return "SummaryAssessment [" +
                    "RiskLevel=" + riskLevel.toString() +
                    ", Description=" + description +
                    ", Trend=" + trend.toString() +
                    ", TrendProjection=" + trendProjection.toString() +
                    "]";
        }
    }

    /**
     * One per-category entry of a risk assessment, pairing a resolved RiskCategory with a resolved
     * RiskLevel.
     */
    public static class Assessment {

        private RiskCategory riskCategory;

        private RiskLevel riskLevel;

        private String description;

        private Integer trend;

        private Integer trendProjection;


        /**
         * Constructor.
         *
         * @param riskLevel       risk level
         * @param riskCategory    risk category
         * @param description     description
         * @param trend           trend
         * @param trendProjection trend projection
         */
        Assessment(RiskLevel riskLevel, RiskCategory riskCategory, String description, Integer trend, Integer trendProjection) {
            this.riskLevel = riskLevel;
            this.riskCategory = riskCategory;
            this.description = description;
            this.trend = trend;
            this.trendProjection = trendProjection;
        }

        /**
         * Parse from JSON.
         *
         * @param context        context
         * @param assessmentJson assessment
         * @return assessment|null
         */
        private static Assessment fromJson(Context context, JSONObject assessmentJson) {

            try {

                String riskLevelUUID = assessmentJson.getString("riskleveluuid");
                String riskCategoryUUID = assessmentJson.getString("riskcategoryuuid");
                // The description text comes from the "riskassessmentbasic" key, not from
                // "description".
                String description = SytalinUtilities.nullToEmpty(assessmentJson.getString("riskassessmentbasic"));
                Integer trend = assessmentJson.getInt("trend");
                Integer trendProjection = assessmentJson.getInt("trendprojection");

                // The level is resolved first, so the category file is not read at all when the
                // level UUID is unknown.
                RiskLevel riskLevel = RiskLevel.findByUUID(context, riskLevelUUID);

                if (riskLevel == null)
                    return null;

                RiskCategory riskCategory = RiskCategory.findByUUID(context, riskCategoryUUID);

                // Both lookups must succeed; if either UUID is unknown, the whole entry is dropped
                // by fromJsonArray instead of holding a null reference.
                if (riskCategory == null)
                    return null;

                return new Assessment(riskLevel, riskCategory, description, trend, trendProjection);

            } catch (JSONException | IllegalArgumentException e) {

                Log.e("Assessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                return null;
            }
        }

        /**
         * Parse from JSON array.
         *
         * @param context         context
         * @param assessmentArray risk assessment array
         * @return risk assessment array
         */
        private static Assessment[] fromJsonArray(Context context, JSONArray assessmentArray) {

            // Starting from an empty array means every failure path returns an empty array, never
            // null.
            Assessment[] assessments = new Assessment[0];

            try {

                List<Assessment> assessmentList = new ArrayList<>();

                Assessment assessment;

                if (assessmentArray != null && assessmentArray.length() > 0) {

                    for (int i = 0; i < assessmentArray.length(); i++) {

                        // fromJson catches its own errors and returns null, so only a non-object
                        // element reaches the catch below. Such an element discards the whole
                        // array. Example: [valid, unknown level, valid] gives two entries.
                        assessment = fromJson(context, assessmentArray.getJSONObject(i));

                        if (assessment != null)
                            assessmentList.add(assessment);
                    }
                }

                assessments = assessmentList.toArray(new Assessment[assessmentList.size()]);

            } catch (Exception e) {

                Log.e("Assessment", e.getMessage() + "\n" + Log.getStackTraceString(e));
            }

            return assessments;
        }


        /**
         * Get description.
         *
         * @return description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Get risk category.
         *
         * @return Risk category.
         */
        public RiskCategory getRiskCategory() {
            return riskCategory;
        }

        /**
         * Get risk level.
         *
         * @return Risk level.
         */
        public RiskLevel getRiskLevel() {
            return riskLevel;
        }

        /**
         * Get trend.
         *
         * @return trend
         */
        public Integer getTrend() {
            return trend;
        }

        /**
         * Get trend projection.
         *
         * @return trend projection
         */
        public Integer getTrendProjection() {
            return trendProjection;
        }


        /**
         * Converts this class to a string.
         *
         * @return string representation
         */
        @Override
        public String toString() {

            // Safe to dereference every field here: fromJson only constructs an Assessment with a
            // non-null category and level, and getInt always yields a value.
            return "Assessment [" +
                    "RiskCategory=" + riskCategory.toString() +
                    ", RiskLevel=" + riskLevel.toString() +
                    ", Description=" + description +
                    ", Trend=" + trend.toString() +
                    ", TrendProjection=" + trendProjection.toString() +
                    "]";
        }
    }

    /**
     * Definition text for one risk level within a category. It is read from "riskleveluuid" and
     * "description" and used as the values of RiskAssessmentDefinition's map.
     */
    public static class AssessmentDefinition {

        private RiskLevel riskLevel;

        private String description;


        /**
         * Constructor.
         *
         * @param riskLevel   risk level
         * @param description description
         */
        AssessmentDefinition(RiskLevel riskLevel, String description) {
            this.riskLevel = riskLevel;
            this.description = description;
        }

        /**
         * Parse from JSON.
         *
         * @param context            context
         * @param assessmentJson assessment
         * @return assessment|null
         */
        private static AssessmentDefinition fromJson(Context context, JSONObject assessmentJson) {

            try {

                String riskLevelUUID = assessmentJson.getString("riskleveluuid");
                String description = SytalinUtilities.nullToEmpty(assessmentJson.getString("description"));

                RiskLevel riskLevel = RiskLevel.findByUUID(context, riskLevelUUID);

                // An unknown level UUID drops this definition; fromJsonArray skips the null.
                if (riskLevel == null)
                    return null;

                return new AssessmentDefinition(riskLevel, description);

            } catch (JSONException | IllegalArgumentException e) {

                Log.e("AssessmentDef", e.getMessage() + "\n" + Log.getStackTraceString(e));
                return null;
            }
        }

        /**
         * Parse from JSON array.
         *
         * @param context         context
         * @param assessmentArray assessment definition array
         * @return assessment definition array
         */
        private static AssessmentDefinition[] fromJsonArray(Context context, JSONArray assessmentArray) {

            // Same pattern as Assessment.fromJsonArray. Unresolved entries are skipped, and a
            // non-object element makes the result an empty array.
            AssessmentDefinition[] assessments = new AssessmentDefinition[0];

            try {

                List<AssessmentDefinition> assessmentList = new ArrayList<>();

                AssessmentDefinition assessment;

                if (assessmentArray != null && assessmentArray.length() > 0) {

                    for (int i = 0; i < assessmentArray.length(); i++) {

                        assessment = fromJson(context, assessmentArray.getJSONObject(i));

                        if (assessment != null)
                            assessmentList.add(assessment);
                    }
                }

                assessments = assessmentList.toArray(new AssessmentDefinition[assessmentList.size()]);

            } catch (Exception e) {

                Log.e("AssessmentDef", e.getMessage() + "\n" + Log.getStackTraceString(e));
            }

            return assessments;
        }


        /**
         * Get description.
         *
         * @return description
         */
        public String getDescription() {
            return description;
        }

        /**
         * Get risk level.
         *
         * @return Risk level.
         */
        public RiskLevel getRiskLevel() {
            return riskLevel;
        }


        /**
         * Converts this class to a string.
         *
         * @return string representation
         */
        @Override
        public String toString() {

            return "AssessmentDefinition [" +
                    "RiskLevel=" + riskLevel.toString() +
                    ", Description=" + description +
                    "]";
        }
    }

    /**
     * Definitions per risk category, keyed by category UUID, together with the methodology link
     * taken from the same JSON object.
     */
    public static class RiskAssessmentDefinition {

        /**
         * A LinkedHashMap, so iteration follows the order in which keys came from the JSON
         * iterator.
         */
        private LinkedHashMap riskAssessmentDefinitions;

        private String externalRiskDefinitionLink;


        /**
         * Constructor.
         *
         * @param riskAssessmentDefinitions   risk assessment definition
         * @param externalRiskDefinitionLink  external risk definition link
         */
        RiskAssessmentDefinition(LinkedHashMap riskAssessmentDefinitions, String externalRiskDefinitionLink) {
            this.riskAssessmentDefinitions = riskAssessmentDefinitions;
            this.externalRiskDefinitionLink = externalRiskDefinitionLink;
        }

        /**
         * Parse from JSON.
         *
         * @param context          context
         * @param assessmentJson   assessment Json
         * @return risk assessment definition
         */
        static RiskAssessmentDefinition fromJson(Context context, JSONObject assessmentJson) {

            // Defaults give an empty map and an empty link, which is what a null input returns.
            LinkedHashMap<String, AssessmentDefinition[]> riskAssessment = new LinkedHashMap<>();
            String methodologyLink = "";

            if (assessmentJson != null) {

                Iterator keys = assessmentJson.keys();

                while (keys.hasNext()) {

                    // The try sits inside the loop, so a bad value under one key is logged and the
                    // remaining keys are still read.
                    try {

                        String key = (String) keys.next();
                        if (key.equals("methodologylink")) {
                            methodologyLink = SytalinUtilities.nullToEmpty(assessmentJson.getString("methodologylink"));
                        } else {
                            // other keys are risk category UUIDs mapping to definition arrays
                            RiskCategory riskCategory = RiskCategory.findByUUID(context, key);
                            // Keys that are not a known category UUID are ignored. Each lookup
                            // re-reads the category file and may trigger the icon load.
                            if (riskCategory != null) {
                                // Checking the type first skips non-array values instead of
                                // letting getJSONArray throw.
                                if (assessmentJson.get(key) instanceof  JSONArray) {
                                    AssessmentDefinition[] assessmentDefinitions =
                                            AssessmentDefinition.fromJsonArray(context, assessmentJson.getJSONArray(key));
                                    // Only categories with at least one resolved definition get a
                                    // map entry. A category whose definitions all fail has no key.
                                    if(assessmentDefinitions != null && assessmentDefinitions.length > 0)
                                        riskAssessment.put(key, assessmentDefinitions);
                                }
                            }
                        }

                    } catch (JSONException | IllegalArgumentException e) {

                        Log.e("RiskAssessmentDef", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    }
                }
            }

            return new RiskAssessmentDefinition(riskAssessment, methodologyLink);
        }


        /**
         * Get external risk definition link.
         *
         * @return external risk definition link
         */
        public String getExternalRiskDefinitionLink() {
            return externalRiskDefinitionLink;
        }

        /**
         * Get risk assessment definitions.
         *
         * @return risk assessment definitions
         */
        public LinkedHashMap<String, AssessmentDefinition[]> getRiskAssessmentDefinitions() {
            // Returns the stored map itself, so changes a caller makes to it are visible through
            // this object.
            return riskAssessmentDefinitions;
        }


        /**
         * Converts this class to a string.
         *
         * @return string representation
         */
        @Override
        public String toString() {

            return "RiskAssessmentDefinition [" +
                    "RiskAssessmentDefinitions=" + riskAssessmentDefinitions.toString() +
                    ", ExternalRiskDefinitionLink=" + externalRiskDefinitionLink +
                    "]";
        }
    }
}
