/*
 * Loads risk categories for the configured home region from a local JSON file named after that
 * region, attaching an icon decoded from base64 data. Icons are decoded once into a static map
 * keyed by category UUID and reused until clearCache drops it. findByUUID reads and parses the
 * category file on every call, and fromJson pulls each icon from the cache, which loads it on
 * first use. Any malformed category entry empties the parsed list, so lookups then return null.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RiskCategory {

    /**
     * Shared by all callers. Null means not loaded yet, or the last load failed; a loaded map may
     * be empty.
     */
    private static HashMap iconCache;

    private String riskCategoryUUID;

    private String riskCategoryID;

    private String name;

    private String description;

    private Integer weight;

    private Bitmap icon;

    RiskCategory(String riskCategoryUUID, String riskCategoryID, String name, String description, Integer weight, Bitmap icon) {
        this.riskCategoryUUID = riskCategoryUUID;
        this.riskCategoryID = riskCategoryID;
        this.name = name;
        this.description = description;
        this.weight = weight;
        this.icon = icon;
    }

    /**
     * Loads the cache lazily. If loading fails, this returns null and leaves the cache null, so
     * the next call tries again.
     */
    private static Bitmap getCachedIcon(Context context, String riskCategoryUUID) {

        if (iconCache == null) {

            if (!loadIcons(context))
                return null;
        }

        return (Bitmap) iconCache.get(riskCategoryUUID);
    }

    /**
     * Forces the next icon lookup to re-read and re-decode the category file.
     */
    static void clearCache() {

        iconCache = null;
    }

    private static boolean loadIcons(Context context) {

        String homeRegion = Configuration.loadHomeRegion(context);

        // Unlike findByUUID, there is no "en" fallback here: without a home region, no icons load
        // and categories get a null icon.
        if(homeRegion == null || homeRegion.isEmpty())
            return false;

        HashMap list = new HashMap<String, Bitmap>();
        JSONObject riskCategoryList;

        try {

            riskCategoryList = SytalinUtilities.readJsonObjectFile(context, "riskcategories_" + homeRegion + ".json");

            if (riskCategoryList == null)
                return false;

            String riskCategoryID;
            String icon;
            Bitmap bitmap;
            byte[] decodedByte;

            // A file without "riskcategories" still counts as a successful load and caches an
            // empty map, so no retry happens until clearCache.
            if (riskCategoryList.has("riskcategories")) {

                JSONArray riskCategories = riskCategoryList.getJSONArray("riskcategories");

                for (int i = 0; i < riskCategories.length(); i++) {

                    JSONObject cat = riskCategories.getJSONObject(i);

                    // Errors in one entry are rethrown rather than skipped, which aborts the whole
                    // load and leaves the cache unset.
                    try {

                        riskCategoryID = cat.getString("riskcategoryuuid");
                        icon = SytalinUtilities.nullToEmpty(cat.getString("icon"));
                        bitmap = null;

                        // the icon is a data URI; decode the part after "base64,"
                        if (icon != null && icon.length() > 0 && icon.indexOf("base64,") != -1) {

                            // 7 is the length of "base64,", so "data:image/png;base64,abcd" leaves
                            // "abcd".
                            icon = icon.substring(icon.indexOf("base64,") + 7);

                            if (icon != null && icon.length() > 0) {

                                // Flag 0 is Base64.DEFAULT. Invalid base64 throws
                                // IllegalArgumentException, which the catch rethrows, failing the
                                // whole load.
                                decodedByte = Base64.decode(icon, 0);
                                // decodeByteArray returns null for bytes it cannot decode as an
                                // image. Such an entry is then left out of the cache.
                                bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
                            }
                        }

                        // Only entries with a non-empty UUID and a decoded bitmap are cached;
                        // categories without an icon simply have no key.
                        if (riskCategoryID != null && riskCategoryID.length() > 0 && bitmap != null)
                            list.put(riskCategoryID, bitmap);

                    } catch (JSONException | IllegalArgumentException e) {

                        Log.e("RiskCategory", e.getMessage() + "\n" +  Log.getStackTraceString(e));
                        throw new Exception(e.getMessage(), e.getCause());
                    }
                }
            }

            // The cache is assigned only after every entry is processed, so a failed load never
            // leaves a partial map.
            iconCache = list;

        } catch (Exception e) {

            Log.e("RiskCategory", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return false;
        }

        return true;
    }

    /**
     * An entry that fails in fromJson throws past the assignment below, so any single bad category
     * yields an empty array. A null input or a missing "riskcategories" key also gives an empty
     * array.
     */
    static RiskCategory[] fromJsonArray(Context context, JSONObject riskCategoryList) {

        RiskCategory[] riskCategories = new RiskCategory[0];

        try {

            List<RiskCategory> categories = new ArrayList<>();

            if (riskCategoryList != null && riskCategoryList.has("riskcategories")) {

                JSONArray list = riskCategoryList.getJSONArray("riskcategories");

                for (int i = 0; i < list.length(); i++) {

                    JSONObject cat = list.getJSONObject(i);

                    categories.add(fromJson(context, cat));
                }
            }

            riskCategories = categories.toArray(new RiskCategory[categories.size()]);

        } catch (Exception e) {

            Log.e("RiskCategory", e.getMessage() + "\n" + Log.getStackTraceString(e));
        }

        return riskCategories;
    }

    /**
     * Parses the whole file on each call, falling back to the "en" file when no home region is
     * set. Returns the first category whose non-empty UUID equals the argument, or null.
     */
    static RiskCategory findByUUID(Context context, String uuid) {

        String homeRegion = Configuration.loadHomeRegion(context);

        if(homeRegion == null || homeRegion.isEmpty())
            homeRegion = "en";

        JSONObject jsonRiskCategories = SytalinUtilities.readJsonObjectFile(context, "riskcategories_" + homeRegion + ".json");

        RiskCategory[] riskCategories = RiskCategory.fromJsonArray(context, jsonRiskCategories);

        for (RiskCategory cat : riskCategories) {

            if (cat.getRiskCategoryUUID().length() > 0 && cat.getRiskCategoryUUID().equals(uuid))
                return cat;
        }

        return null;
    }

    /**
     * All five text and weight fields are required: a missing one throws JSONException, which is
     * logged and rethrown so fromJsonArray discards the whole list.
     */
    private static RiskCategory fromJson(Context context, JSONObject riskCategory ) throws Exception {

        try {

            String riskCategoryUUID = riskCategory.getString("riskcategoryuuid");
            String riskCategoryID = riskCategory.getString("riskcategoryid");
            String name = SytalinUtilities.nullToEmpty(riskCategory.getString("riskcategoryname"));
            String description = SytalinUtilities.nullToEmpty(riskCategory.getString("description"));
            Integer weight = riskCategory.getInt("weight");
            // The first category parsed triggers the icon load; a category without a cached icon
            // keeps a null icon.
            Bitmap icon = getCachedIcon(context, riskCategoryUUID);

            if(icon == null)
                icon = null;

            return new RiskCategory(
                    riskCategoryUUID,
                    riskCategoryID,
                    name,
                    description,
                    weight,
                    icon);

        } catch (JSONException | IllegalArgumentException e) {

            Log.e("RiskCategory", e.getMessage() + "\n" +  Log.getStackTraceString(e));

            throw new Exception(e.getMessage(), e.getCause());
        }
    }


    /**
     * Get Description of Risk Category.
     */
    public String getDescription() {

        return description;
    }

    /**
     * Get Icon of Risk Category.
     */
    public Bitmap getIcon() {

        return icon;
    }

    /**
     * Get Name of Risk Category.
     */
    public String getName() {

        return name;
    }

    /**
     * Get Risk Category. Identifier.
     */
    public String getRiskCategoryID() {

        return riskCategoryID;
    }

    /**
     * Get Risk Category. Unique identifier.
     */
    public String getRiskCategoryUUID() {

        return riskCategoryUUID;
    }

    /**
     * Get Weight of Risk Category.
     */
    public Integer getWeight() {

        return weight;
    }


    /**
     * Converts this class to a string.
     *
     * @return string representation
     */
    @Override
    public String toString() {

        return "RiskCategory [" +
                "RiskCategoryUUID=" + riskCategoryUUID +
                ", RiskCategoryID=" + riskCategoryID +
                ", Name=" + name +
                ", Description=" + description +
                ", Weight=" + weight +
                ", Icon=" + icon +
                "]";
    }
}
