/*
 * Builds threat type records from the JSON file named after the stored home region, "threattypes_"
 * plus the region id plus ".json", and returns them sorted by descending priority weight. Each
 * record gets an icon from a static cache, which is decoded from base64 data URIs in the same file
 * the first time any icon is looked up. The cache stays until clearCache sets it to null, so a new
 * home region only gets new icons after clearCache. If a load fails the cache stays null, so each
 * later lookup reads the file again. parseThreatTypesWithMappings reads the same file and rewrites
 * caller-supplied ids through the "threattypemappings" table before matching them. Both
 * array-returning methods log errors and return an empty array instead of throwing.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Describes a custom threat type within Sytalin..
 *
 *
 */
public class CustomThreatType {

    /**
     * Orders threat types by descending priority weight, because y's weight is compared to x's;
     * weights 1, 10 and 5 sort as 10, 5, 1.
     */
    private static class PriorityWeightComparator implements Comparator {
        public int comparePriority(CustomThreatType x, CustomThreatType y)
        {
            return y.getPriorityWeight().compareTo(x.getPriorityWeight());
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            // The raw Comparator casts both arguments, so it may only be given lists of
            // CustomThreatType.
            CustomThreatType x = (CustomThreatType) obj1;
            CustomThreatType y = (CustomThreatType) obj2;
            return comparePriority(x, y);
        }



    }

    /** A private static hashtable of icons loaded from cache.
     *
     */
    private static HashMap iconCache;

    /**
     * Clear the local cache of Custom Threat Type icons
     */
    static void clearCache() {
        // The next getCachedIcon call sees null and reloads every icon from the current region's
        // file.
        CustomThreatType.iconCache = null;
    }

    /**
     * A static method for preloading the Bitmaps into a cache.
     *
     * @param context
     *
     */
    private static boolean loadIconCache( Context context ) {
        String lastRegionID = Configuration.loadHomeRegion(context);
        // With no stored home region the file name can't be built, so no cache is stored.
        if (lastRegionID == null || lastRegionID.isEmpty()) {
            return false;
        }
        HashMap newBitmapCache = new HashMap();
        try {

            JSONObject jsonObject = SytalinUtilities.readJsonObjectFile(context, "threattypes_"+lastRegionID+ ".json");
            // Returning here or in the catch below leaves iconCache as it was, normally null, so
            // the next lookup tries the load again.
            if (jsonObject == null) {
                return false;
            }
            if (jsonObject.has("threattypes")) {
                JSONArray threattypesJsonArray = jsonObject.getJSONArray("threattypes");
                for (int i = 0; i < threattypesJsonArray.length(); i++) {
                    JSONObject childObject = threattypesJsonArray.getJSONObject(i);
                    try {
                        String uniqueId = childObject.getString("threattypeuniqueid");
                        String base64Icon = SytalinUtilities.nullToEmpty(childObject.getString("threattypeicon"));
                        Bitmap bitmapIcon = null;
                        // The icon is expected as a data URI, and only the text after the first
                        // "base64," is decoded; 7 is that marker's length. For
                        // "data:image/png;base64,QUJD" the part decoded is "QUJD".
                        if ((base64Icon != null) && (base64Icon.length() > 0) && (base64Icon.indexOf("base64,") != -1)) {
                            String urlPart = base64Icon.substring(base64Icon.indexOf("base64,") + 7);
                            if ((urlPart != null) && (urlPart.length() > 0)) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input. decodeByteArray returns null for bytes that are not an
                                // image, and such an entry is simply left out of the map.
                                byte[] decodedIconString = Base64.decode(urlPart, Base64.DEFAULT);
                                bitmapIcon = BitmapFactory.decodeByteArray(decodedIconString, 0, decodedIconString.length);
                            }
                        }
                        if ((uniqueId != null) && (uniqueId.length() > 0) && (bitmapIcon != null)) {
                            // Store in a local hash table.
                            newBitmapCache.put(uniqueId, bitmapIcon);
                        }
                    } catch (JSONException e) {
                        Log.e("CustomThreatType", e.getMessage() +"\n" + Log.getStackTraceString(e));
                        // One malformed entry aborts the whole load. The rethrown Exception
                        // reaches the outer catch, which returns false, so no partial map is ever
                        // published.
                        throw new Exception(e.getMessage(), e.getCause());
                    } catch (IllegalArgumentException e) {
                        Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                        throw new Exception(e.getMessage(), e.getCause());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            return false;
        }
        // The map is assigned only after every entry has parsed, so readers never see a half-built
        // cache.
        CustomThreatType.iconCache = newBitmapCache;
        return true;

    }

    /**
     * A static method for retrieving a Bitmap from a cache.
     */
    private static Bitmap getCachedIcon(Context context, String uniqueId) {

        if (CustomThreatType.iconCache == null) {
            if (!CustomThreatType.loadIconCache(context)) {
                return null;
            }
        }

        // Returns null for any id whose entry had no decodable icon.
        return (Bitmap) CustomThreatType.iconCache.get(uniqueId);
    }

    /**
     * Resolves the given threat type references through the cached mappings and returns
     * the matching threat types, sorted by priority.
     *
     * @param context
     * @param jsonArray
     * @return
     */
    static CustomThreatType[] parseThreatTypesWithMappings(Context context, JSONArray jsonArray) {
        String lastRegionID = Configuration.loadHomeRegion(context);
        CustomThreatType[] threatTypeArray;
        try {
            ArrayList<CustomThreatType> threatTypesSortedList = new ArrayList<CustomThreatType>();
            // The region is not checked here, unlike loadIconCache; the file name uses whatever
            // loadHomeRegion returned.
            JSONObject jsonObject = SytalinUtilities.readJsonObjectFile(context, "threattypes_"+lastRegionID+ ".json");

            // A null file gives an empty array, so every requested id is later dropped and the
            // result is empty.
            CustomThreatType[] allThreatTypes = CustomThreatType.parseThreatTypes(context, jsonObject);
            HashMap allThreatTypesHash = new HashMap();
            // Maps each old id to the set of ids replacing it. Several pairs with the same "from"
            // id add to one set, and repeated targets collapse in the HashSet.
            HashMap mappingsHash = new HashMap();

            for (CustomThreatType threatType : allThreatTypes) {
                // If two records share a uuid, the one later in the priority-sorted array wins.
                allThreatTypesHash.put(threatType.threatTypeUuid, threatType);
            }
            try {
                if (jsonObject!= null && jsonObject.has("threattypemappings")) {
                    JSONArray mappingsJsonArray = jsonObject.getJSONArray("threattypemappings");
                    if (mappingsJsonArray != null && mappingsJsonArray.length() > 0) {
                        for (int i = 0; i < mappingsJsonArray.length(); ++i) {
                            // go through the mapping array, get old ID to new ID map
                            JSONObject mapped_pair = (JSONObject)mappingsJsonArray.get(i);
                            // Pairs missing either key are skipped rather than treated as errors.
                            if (mapped_pair.has("from_threattypeuniqueid") && mapped_pair.has("to_threattypeuniqueid")) {
                                String oldID = mapped_pair.getString("from_threattypeuniqueid");
                                String newID = mapped_pair.getString("to_threattypeuniqueid");
                                Set<String> listOfNewIDs = (Set<String>) mappingsHash.get(oldID);
                                if (listOfNewIDs == null) {
                                    listOfNewIDs = new HashSet<String>();
                                }
                                listOfNewIDs.add(newID);
                                mappingsHash.put(oldID, listOfNewIDs);
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                Log.e("CustomThreatType", e.getMessage() +"\n" + Log.getStackTraceString(e));
                // A malformed mapping pair is rethrown to the outer catch, so the whole result
                // becomes empty.
                throw new Exception(e.getMessage(), e.getCause());
            } catch (IllegalArgumentException e) {
                Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                throw new Exception(e.getMessage(), e.getCause());
            }

            // check if any of the threat types are remapped via the mapping array
            ArrayList<String> mappedThreatIDs = new ArrayList<String>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // Each element must be an object with an "id" string. Anything else throws,
                    // and the outer catch then returns an empty array.
                    JSONObject jsonObj = (JSONObject)jsonArray.get(i);
                    // For example, with mappings A to B and A to C, where only B is defined, input
                    // A yields B for the first target. Because C is unknown, A itself is also
                    // added and kept if A is defined.
                    Set<String> listOfNewIDs = (Set<String>) mappingsHash.get(jsonObj.getString("id"));

                    // if not, then attempt to just lookup the ID directly
                    if (listOfNewIDs != null) {
                        // if so, then riffle through new IDs, adding them to list.
                        for (String newID : listOfNewIDs) {
                            // if there is a corresponding threat type defined, include it.

                            if (allThreatTypesHash.get(newID) != null) {
                                mappedThreatIDs.add(newID);
                            } else {
                                // be conservative, and let the threat through
                                mappedThreatIDs.add(jsonObj.getString("id"));
                            }
                        }
                    } else {
                        // Ids with no mapping pass through unchanged.
                        mappedThreatIDs.add(jsonObj.getString("id"));
                    }

                }
            }
            // Ids with no defined threat type are dropped here. The LinkedHashSet keeps one copy
            // of each instance, because ids resolving to the same record return the same object
            // from the hash.
            LinkedHashSet<CustomThreatType> filteredThreatTypes = new LinkedHashSet<CustomThreatType>();
            for (String threatTypeID : mappedThreatIDs) {
                CustomThreatType ctt = (CustomThreatType) allThreatTypesHash.get(threatTypeID);
                if (ctt != null) {
                    filteredThreatTypes.add(ctt);
                }
            }
            threatTypesSortedList.addAll(filteredThreatTypes);
            // The list is sorted again because set order follows the request, not priority.
            // Collections.sort is stable, so equal weights keep their first-seen order.
            Collections.sort(threatTypesSortedList, new PriorityWeightComparator());

            threatTypeArray = threatTypesSortedList.toArray(new CustomThreatType[threatTypesSortedList.size()]);

        } catch (Exception e) {
            Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            threatTypeArray = new CustomThreatType[0];
        }
        return threatTypeArray;
    }

    /**
     * parseThreatType throws on any malformed entry, so one bad record makes this return an empty
     * array rather than the valid rest.
     */
    static CustomThreatType[] parseThreatTypes(Context context, JSONObject jsonObject) {
        CustomThreatType[] threatTypeArray;
        try {
            ArrayList<CustomThreatType> threatTypesSortedList = new ArrayList<CustomThreatType>();
            if (jsonObject!= null && jsonObject.has("threattypes")) {
                JSONArray threattypesJsonArray = jsonObject.getJSONArray("threattypes");
                for (int i = 0; i < threattypesJsonArray.length(); i++) {
                    JSONObject childObject = threattypesJsonArray.getJSONObject(i);
                    threatTypesSortedList.add(parseThreatType(context, childObject));
                }
            }
            // sort elements by priority
            Collections.sort(threatTypesSortedList, new PriorityWeightComparator());

            threatTypeArray = threatTypesSortedList.toArray(new CustomThreatType[threatTypesSortedList.size()]);

        } catch (Exception e) {
            Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            threatTypeArray = new CustomThreatType[0];
        }
        return threatTypeArray;
    }

    private static CustomThreatType parseThreatType(Context context, JSONObject childObject) throws Exception {
        String threatTypeUuid = null;
        String threatTypeId = null;
        String description = null;
        // The 0 is never used as a default: getInt either overwrites it or throws, for example
        // when "priorityweight" is missing or not numeric.
        Integer priorityWeight = 0;
        Bitmap icon = null;
        try {
            threatTypeUuid = childObject.getString("threattypeuniqueid");
            threatTypeId = childObject.getString("threattypeid");
            description = childObject.getString("description");
            priorityWeight = childObject.getInt("priorityweight");

            // The first record parsed triggers the cache load through getCachedIcon. Later records
            // reuse the cached map.
            icon = CustomThreatType.getCachedIcon(context, threatTypeUuid);
            if (icon == null) {
                icon = null;
            }
        } catch (JSONException e) {
            Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        } catch (IllegalArgumentException e) {
            Log.e("CustomThreatType", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }

        // The icon may be null when the cache could not load or has no icon for this uuid.
        return new CustomThreatType(threatTypeUuid, threatTypeId, description, priorityWeight, icon);
    }
    private String threatTypeUuid;
    private String threatTypeId;
    private String description;
    /**
     * Higher weights sort first in every array this class returns.
     */
    private Integer priorityWeight;
    private android.graphics.Bitmap icon;

    /**
     * Instances are created by parseThreatType; the fields are not changed after construction.
     */
    CustomThreatType(String threatTypeUuid, String threatTypeId, String description, Integer priorityWeight, android.graphics.Bitmap icon) {
        this.threatTypeUuid = threatTypeUuid;
        this.threatTypeId = threatTypeId;
        this.description = description;
        this.priorityWeight = priorityWeight;
        this.icon = icon;
    }

    /**
     * Gets the unique identifier associated with this threat type.
     *
     * @return
     * The unique identifier associated with this threat type.
     */
    public String getThreatTypeUUID() {
        return this.threatTypeUuid;
    }

    /**
     * Gets the identifier associated with this threat type.
     *
     * @return
     * The identifier associated with this threat type.
     */
    public String getThreatTypeID() {
        return this.threatTypeId;
    }

    /**
     * Gets the description associated with this threat type.
     *
     * @return
     * The description associated with this threat type.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the priority weight of this threat type.
     *
     * @return
     * The priority weight of this threat type.
     */
    public Integer getPriorityWeight() {
        return this.priorityWeight;
    }

    /**
     * Gets the icon associated with this threat type.
     *
     * @return
     * The icon associated with this threat type.
     */
    public android.graphics.Bitmap getIcon() {
        return this.icon;
    }

    @Override
    public String toString() {
        return "CustomThreatType [ThreatTypeUUID=" + threatTypeUuid + ", ThreatTypeID=" + threatTypeId + ", Description=" + description + ", PriorityWeight=" + priorityWeight + ", Icon=" + icon + "]";
    }
}
