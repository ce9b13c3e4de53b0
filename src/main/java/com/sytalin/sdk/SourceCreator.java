/*
 * Builds event source creator records, each with an ID, a name, a brandable flag and an icon, from
 * the eventsourcecreator array in sourcecreators.json. findById parses every entry through
 * parseSourceCreators and parseSourceCreator, and each of those looks up its icon through
 * getIconById. Icons live in a static map keyed by ID, which loadIconCache fills from the same
 * file on first use by decoding each base64 data URI into a Bitmap. clearIconCache drops the map,
 * so the next lookup reads the file again.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event source creator info
 */
public class SourceCreator {

    private Boolean brandable;
    private String name;
    private String sourceCreatorID;
    private Bitmap icon;

    /**
     * Null means not loaded. A failed load leaves it null, so the next icon lookup tries to load
     * again.
     */
    private static HashMap<String, Bitmap> iconCache = null;

    SourceCreator(final String sourceCreatorID,
                  final String name,
                  final Boolean brandable,
                  final Bitmap icon) {
        this.sourceCreatorID = sourceCreatorID;
        this.name = name;
        this.brandable = brandable;
        this.icon = icon;
    }

    /**
     * Reads and parses the whole file on every call, then returns the first entry whose ID equals
     * findId.
     */
    static SourceCreator findById(final Context context, final String findId) throws Exception {
        final SourceCreator[] sourceCreators = parseSourceCreators(context, SytalinUtilities.readJsonObjectFile(context, "sourcecreators.json"));

        for (SourceCreator sourceCreator: sourceCreators) {
            // An entry with an empty ID never matches, even when findId is empty as well.
            if (sourceCreator.getSourceCreatorID().length() > 0 && sourceCreator.getSourceCreatorID().equals(findId))
                return sourceCreator;
        }

        // With no match, including when parsing yields no entries, a placeholder is returned that
        // carries findId, an empty name, brandable true and no icon.
        return new SourceCreator(findId, "", true, null);
    }

    /**
     * Drops the icon cache; it is reloaded on the next icon lookup
     */
    static void clearIconCache() {
        iconCache = null;
    }

    /**
     * Fills a local map and publishes it only after every entry has been read, so a failure
     * partway returns false and leaves iconCache as it was. Entries with an empty ID or an icon
     * that does not decode are left out without failing the load.
     */
    private static boolean loadIconCache(final Context context) {
        HashMap<String, Bitmap> cache = new HashMap<>();

        try {
            JSONObject jObject = SytalinUtilities.readJsonObjectFile(context, "sourcecreators.json");
            // A null result from the file read returns false before any map is published.
            if (jObject == null)
                return false;

            if (jObject != null && jObject.has("eventsourcecreator")) {
                JSONArray jArray = jObject.getJSONArray("eventsourcecreator");
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jo = jArray.getJSONObject(i);

                    try {
                        Bitmap iconBitmap = null;
                        final String sourceCreatorID = jo.getString("eventsourcecreatorid");
                        final String icon = jo.getString("icon");

                        if (icon != null && icon.length() > 0) {
                            // Keeps the text after the "base64," marker: for
                            // "data:image/png;base64,AAAA" the marker starts at index 15, so the
                            // payload starts at 22 and is "AAAA".
                            final String iconData = icon.substring(icon.indexOf("base64,") + 7);

                            if (iconData != null && iconData.length() > 0) {
                                final byte[] imageAsBytes = Base64.decode(iconData, Base64.DEFAULT);
                                // decodeByteArray returns null for bytes it cannot decode as an
                                // image, and that entry is then skipped by the check below.
                                iconBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            }
                        }

                        if (sourceCreatorID != null && sourceCreatorID.length() > 0 && iconBitmap != null)
                            cache.put(sourceCreatorID, iconBitmap);
                    }
                    catch (JSONException|IllegalArgumentException e) {
                        Log.e("SourceCreator", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        // The outer catch handles this rethrow, so a missing key or bad base64 in
                        // a single entry makes the whole load return false.
                        throw new Exception(e.getMessage(), e.getCause());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("SourceCreator", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return false;
        }

        iconCache = cache;

        return true;
    }

    /**
     * Returns an empty array instead of throwing when the object is null, lacks the array, or any
     * entry fails to parse. As a result, one bad entry yields no entries at all.
     */
    static SourceCreator[] parseSourceCreators(final Context context, final JSONObject jObject) throws Exception {
        SourceCreator[] sourceCreators = null;

        try {
            ArrayList<SourceCreator> sourceCreatorsList = new ArrayList<>();

            if (jObject != null && jObject.has("eventsourcecreator")) {
                JSONArray jArray = jObject.getJSONArray("eventsourcecreator");
                for (int i = 0; i < jArray.length(); i++) {
                    sourceCreatorsList.add(parseSourceCreator(context, jArray.getJSONObject(i)));
                }
            }

            sourceCreators = sourceCreatorsList.toArray(new SourceCreator[sourceCreatorsList.size()]);
        } catch (Exception e) {
            Log.e("SourceCreator", e.getMessage() + "\n" + Log.getStackTraceString(e));
            sourceCreators = new SourceCreator[0];
        }

        return sourceCreators;
    }

    /**
     * Loads the cache on first use. Returns null when loading fails or when the ID has no decoded
     * icon.
     */
    private static Bitmap getIconById(final Context context, final String sourceCreatorID) {
        if (iconCache == null) {
            if (!loadIconCache(context))
                return null;
        }

        return iconCache.get(sourceCreatorID);
    }

    /**
     * Requires eventsourcecreatorid, name and brandable. A missing key or a non-boolean brandable
     * is logged and rethrown as a plain Exception. The icon comes from the shared cache and not
     * from this JSON object.
     */
    private static SourceCreator parseSourceCreator(final Context context, final JSONObject jObject) throws Exception {

        try {
            final String sourceCreatorId = jObject.getString("eventsourcecreatorid");
            final String name = jObject.getString("name");
            final Boolean brandable = jObject.getBoolean("brandable");
            final Bitmap icon = getIconById(context, sourceCreatorId);

            return new SourceCreator(
                    sourceCreatorId,
                    name,
                    brandable,
                    icon != null ? icon : null);
        }
        catch(JSONException|IllegalArgumentException e) {
            Log.e("SourceCreator", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    public Boolean getBrandable() {
        return brandable;
    }

    /**
     * Icon offered by event source creator
     * @return image
     */
    public Bitmap getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getSourceCreatorID() {
        return sourceCreatorID;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("SourceCreator [");
        ret.append("SourceCreatorID=").append(sourceCreatorID);
        ret.append(", Name=").append(name);
        ret.append(", Brandable=").append(brandable);
        // Appends the Bitmap's default string form, not its image data.
        ret.append(", Icon=").append(icon);
        ret.append("]");

        return ret.toString();
    }

}
