/*
 * Loads risk levels for the configured home region from a local JSON file, falling back to the
 * "en" file when no region is set. Each level carries a UUID, an ID, a name, a numeric value and a
 * colour built from a colour string. findByUUID parses the whole file on each call, and a single
 * malformed entry makes the parse yield no levels, so lookups return null.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskLevel {

    private String riskLevelUUID;

    private String riskLevelID;

    private String name;

    private Integer value;

    /**
     * Never null for levels built by fromJson, because parseColor always returns a drawable.
     */
    private ColorDrawable color;

    public RiskLevel(String riskLevelUUID, String riskLevelID, String name, Integer value, ColorDrawable color) {
        this.riskLevelUUID = riskLevelUUID;
        this.riskLevelID = riskLevelID;
        this.name = name;
        this.value = value;
        this.color = color;
    }

    /**
     * Uses Color.parseColor, which accepts forms such as "#RRGGBB" and "#AARRGGBB". For example
     * "#FF0000" gives opaque red. An empty or unparseable string gives a transparent drawable
     * instead of an exception.
     */
    private static ColorDrawable parseColor(String hexColor) {
        if (hexColor != null && hexColor.length() > 0) {
            try {

                return new ColorDrawable(Color.parseColor(hexColor));

            } catch (Exception ignored) {

                return new ColorDrawable(Color.TRANSPARENT);
            }
        } else {

            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    /**
     * Reads and parses the region file on every call; there is no cache. Returns the first level
     * whose non-empty UUID equals the argument, or null when none matches or the list could not be
     * parsed.
     */
    static RiskLevel findByUUID(Context context, String uuid) {

        String homeRegion = Configuration.loadHomeRegion(context);

        if(homeRegion == null || homeRegion.isEmpty())
            homeRegion = "en";

        JSONObject jsonRiskLevels = SytalinUtilities.readJsonObjectFile(context, "risklevels_" + homeRegion + ".json");

        RiskLevel[] riskLevels = RiskLevel.fromJsonArray(context, jsonRiskLevels);

        for (RiskLevel cat : riskLevels) {

            if (cat.getRiskLevelUUID().length() > 0 && cat.getRiskLevelUUID().equals(uuid))
                return cat;
        }

        return null;
    }

    /**
     * A failure in any entry skips the assignment below, so the result is an empty array. A null
     * input or a missing "risklevels" key also gives an empty array.
     */
    static RiskLevel[] fromJsonArray(Context context, JSONObject riskLevelList) {

        RiskLevel[] riskLevels = new RiskLevel[0];

        try {

            List<RiskLevel> riskLevelsList = new ArrayList<>();

            if (riskLevelList != null && riskLevelList.has("risklevels")) {

                JSONArray list = riskLevelList.getJSONArray("risklevels");

                for (int i = 0; i < list.length(); i++) {

                    JSONObject cat = list.getJSONObject(i);

                    riskLevelsList.add(fromJson(context, cat));
                }
            }

            riskLevels = riskLevelsList.toArray(new RiskLevel[riskLevelsList.size()]);

        } catch (Exception e) {

            Log.e("RiskLevel", e.getMessage() + "\n" +  Log.getStackTraceString(e));

        }

        return riskLevels;
    }

    /**
     * All five keys are required; a missing one throws JSONException, logged and rethrown so the
     * whole list is discarded.
     */
    private static RiskLevel fromJson(Context context, JSONObject riskLevel) throws Exception {

        try {
            String riskLevelUUID = riskLevel.getString("riskleveluuid");
            String riskLevelID = riskLevel.getString("risklevelid");
            String name = SytalinUtilities.nullToEmpty(riskLevel.getString("risklevelname"));
            Integer value = riskLevel.getInt("risklevelvalue");
            ColorDrawable color = parseColor(SytalinUtilities.nullToEmpty(riskLevel.getString("risklevelcolor")));

            return new RiskLevel(
                    riskLevelUUID,
                    riskLevelID,
                    name,
                    value,
                    color
            );

        } catch (JSONException | IllegalArgumentException e) {

            Log.e("RiskLevel", e.getMessage() + "\n" +  Log.getStackTraceString(e));

            throw new Exception(e.getMessage(), e.getCause());
        }
    }


    public ColorDrawable getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getRiskLevelID() {
        return riskLevelID;
    }

    public String getRiskLevelUUID() {
        return riskLevelUUID;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Converts this class to a string.
     *
     * @return string representation
     */
    @Override
    public String toString() {
        // value and color are non-null here for levels built by fromJson: getInt always yields a
        // number and parseColor always returns a drawable.
        return "RiskLevel [" +
                "RiskLevelUUID=" + riskLevelUUID +
                ", RiskLevelID=" + riskLevelID +
                ", Name=" + name +
                ", Value=" + value.toString() +
                ", Color=" + color.toString() +
                "]";
    }
}
