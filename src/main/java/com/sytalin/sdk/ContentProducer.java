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
 * Describes a Sytalin Content Producer.
 *
 */
public class ContentProducer {

    /** A private static hashtable of icons loaded from cache.
     *
     */
    private static HashMap bitmapCache;

    /**
     * Clear the local cache of Content Producer icons
     */
    static void clearCache() {
        // Setting the cache to null forces the next getCachedIcon call to reload every icon from
        // "contentproducers.json".
        ContentProducer.bitmapCache = null;
    }


    /** A static method for preloading the Bitmaps into a cache.
     *
     * @param context
     *
     */
    private static boolean loadIconCache( Context context ) {
        // Icons go into a fresh map that is published only after the whole file has been
        // processed. A failure part-way leaves the earlier cache, or null, in place instead of a
        // partial map.
        HashMap newBitmapCache = new HashMap();
        try {

            // If the file is missing or unreadable, this returns false and the cache stays null.
            // The next lookup then tries to load again.
            JSONObject jsonObject = SytalinUtilities.readJsonObjectFile(context, "contentproducers.json");
            if (jsonObject == null) {
                return false;
            }
            if (jsonObject.has("contentproducers")) {
                JSONArray contentProducerJsonArray = jsonObject.getJSONArray("contentproducers");
                for (int i = 0; i < contentProducerJsonArray.length(); i++) {
                    JSONObject childObject = contentProducerJsonArray.getJSONObject(i);
                    try {
                        String uniqueId = childObject.getString("contentproduceruuid");
                        String base64Icon = SytalinUtilities.nullToEmpty(childObject.getString("icon"));
                        Bitmap bitmapIcon = null;
                        // Only data-URI style values are decoded, and everything after the first
                        // "base64," marker is taken as Base64 image data. For
                        // "data:image/png;base64,AAAA" the payload starts 7 characters past the
                        // marker's index, at "AAAA".
                        if ((base64Icon != null) && (base64Icon.length() > 0) && (base64Icon.indexOf("base64,") != -1)) {
                            String urlPart = base64Icon.substring(base64Icon.indexOf("base64,") + 7);
                            if ((urlPart != null) && (urlPart.length() > 0)) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, which fails the whole load. decodeByteArray returns null
                                // for bytes it cannot read as an image, and that entry is then
                                // skipped.
                                byte[] decodedIconString = Base64.decode(urlPart, Base64.DEFAULT);
                                bitmapIcon = BitmapFactory.decodeByteArray(decodedIconString, 0, decodedIconString.length);
                            }
                        }
                        // An entry without a non-empty ID or without a decodable icon is left out,
                        // so a lookup for it returns null.
                        if ((uniqueId != null) && (uniqueId.length() > 0) && (bitmapIcon != null)) {
                            // Store in a local hash table.
                            newBitmapCache.put(uniqueId, bitmapIcon);
                        }
                    } catch (JSONException e) {
                        Log.e("ContentProducer", e.getMessage() +"\n" + Log.getStackTraceString(e));
                        // One bad entry aborts the whole load. The outer handler catches the
                        // rethrown Exception and returns false.
                        throw new Exception(e.getMessage(), e.getCause());
                    } catch (IllegalArgumentException e) {
                        Log.e("ContentProducer", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                        throw new Exception(e.getMessage(), e.getCause());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ContentProducer", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            return false;
        }
        ContentProducer.bitmapCache = newBitmapCache;
        return true;

    }

    /** A static method for retrieving a Bitmap from a cache.
     */
    private static Bitmap getCachedIcon(Context context, String uniqueId) {

        // The cache is loaded lazily on first use. If loading fails it stays null, and every later
        // call tries to read the file again.
        if (ContentProducer.bitmapCache == null) {
            if (!ContentProducer.loadIconCache(context)) {
                return null;
            }
        }

        // Returns null for any ID that has no cached icon.
        return (Bitmap) ContentProducer.bitmapCache.get(uniqueId);
    }

    /**
     * Describes Content Types processed by the Content Producer.
     *
     */
    public static class ContentProducerPermission {
        private String contentTypeId;
        private Boolean brandable;
        private String brandingName;

        ContentProducerPermission(String contentTypeId, Boolean brandable, String brandingName) {
            this.contentTypeId = contentTypeId;
            this.brandable = brandable;
            this.brandingName = brandingName;
        }

        /**
         * Returns the ID of the Content Type relating to this permission.
         *
         * @return
         * the ID of the Content Type relating to this permission.
         */
        public String getContentTypeID() {
            return this.contentTypeId;
        }

        /**
         * Gets a value indicating whether this is a branding permission.
         *
         * @return
         * Value indicating whether this is a branding permission.
         */
        public Boolean getBrandable() {
            return this.brandable;
        }

        /**
         * The text to display in the branding e.g. "Branded by &lt;brandingName&gt;".
         *
         * @return
         * The text to display in the branding e.g. "Branded by &lt;brandingName&gt;".
         */
        public String getBrandingName() {
            return this.brandingName;
        }

        @Override
        public String toString() {
            return "ContentProducerPermission [ContentTypeID=" + contentTypeId + ", Brandable=" + brandable + ", BrandingName=" + brandingName + "]";
        }

        /**
         * Parses a JSONObject and returns a ContentProducerPermission object.
         *
         * @param childObject
         * @return
         */
        private static ContentProducerPermission parse(JSONObject childObject) throws Exception {
            String contentTypeId = null;
            Boolean brandable = null;
            String brandingName = null;
            try {
                contentTypeId = SytalinUtilities.nullToEmpty(childObject.getString("contenttypeid"));
                brandable = childObject.getBoolean("brandable");
                brandingName = SytalinUtilities.nullToEmpty(childObject.getString("brandingname"));
            } catch (JSONException e) {
                Log.e("ContentProducerPerm", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                throw new Exception(e.getMessage(), e.getCause());
            } catch (IllegalArgumentException e) {
                Log.e("ContentProducerPerm", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                throw new Exception(e.getMessage(), e.getCause());
            }
            return new ContentProducerPermission(contentTypeId, brandable, brandingName);
        }

        /**
         * Parses a JSONArray and returns an array of ContentProducerPermission objects.
         *
         * @param jsonArray
         * @return
         */
        static ContentProducerPermission[] parseArray(JSONArray jsonArray) {
            ContentProducerPermission[] contentProducerPermissionArray;
            try {
                ArrayList<ContentProducerPermission> permissionsList = new ArrayList<ContentProducerPermission>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject childObject = jsonArray.getJSONObject(i);
                        permissionsList.add(parse(childObject));
                    }
                }
                contentProducerPermissionArray = permissionsList.toArray(new ContentProducerPermission[permissionsList.size()]);
            } catch (Exception e) {
                Log.e("ContentProducerPerm", e.getMessage() +"\n"  + Log.getStackTraceString(e));
                contentProducerPermissionArray = new ContentProducerPermission[0];
            }
            return contentProducerPermissionArray;
        }
    }

    private String uniqueId;
    private String id;
    private String name;
    private String description;
    private android.graphics.Bitmap icon;
    private ContentProducer.ContentProducerPermission[] permissions;

    ContentProducer(String uniqueId, String id, String name, String description, android.graphics.Bitmap icon, ContentProducer.ContentProducerPermission[] permissions) {
        this.uniqueId = uniqueId;
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.permissions = permissions;
    }

    /**
     * Returns the unique ID of this content producer.
     *
     * @return
     * The unique ID of this content producer.
     *
     * @see ContentProducer#findByUniqueId
     */
    public String getContentProducerUniqueID() {
        return this.uniqueId;
    }

    /**
     * Returns the ID of this content producer.
     *
     * @return
     * The ID of this content producer.
     */
    public String getContentProducerID() {
        return this.id;
    }

    /**
     * Returns the name of this content producer.
     *
     * @return
     * The name of this content producer.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the description of this content producer.
     *
     * @return
     * The description of this content producer.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the ContentProducerPermissions of this ContentProducer.
     *
     * @return
     * The ContentProducerPermissions of this ContentProducer.
     */
    public ContentProducer.ContentProducerPermission[] getContentProducerPermissions() {
        return this.permissions;
    }

    /**
     * Returns the icon of this ContentProducer object.
     *
     * @return
     * The icon of this ContentProducer object.
     */
    public android.graphics.Bitmap getIcon() {
        return this.icon;
    }

    /**
     * Parses the content producers contained in the given JSON object.
     *
     * @param context
     * The mobile application's current context.
     * @param jsonObject
     * The JSON object holding the content producers.
     * @return
     * The parsed content producers, or an empty array on failure.
     */
    static ContentProducer[] parseProducers(Context context, JSONObject jsonObject) {
        // A null object or a missing "contentproducers" key gives an empty array. One bad producer
        // empties the whole result.
        ContentProducer[] producerArray;
        try {
            ArrayList<ContentProducer> producers = new ArrayList<ContentProducer>();
            if (jsonObject!= null && jsonObject.has("contentproducers")) {
                JSONArray contentProducerJsonArray = jsonObject.getJSONArray("contentproducers");
                for (int i = 0; i < contentProducerJsonArray.length(); i++) {
                    JSONObject childObject = contentProducerJsonArray.getJSONObject(i);
                    producers.add(parseProducer(context, childObject));
                }
            }
            producerArray = producers.toArray(new ContentProducer[producers.size()]);

        } catch (Exception e) {
            Log.e("ContentProducer", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            producerArray = new ContentProducer[0];
        }
        return producerArray;
    }

    /**
     * Returns the instance of ContentProducer identified by the provided Unique ID.
     *
     * @param context
     * The mobile application's current context.
     * @param contentProducerUniqueId
     * The Unique ID of the content producer to be found.
     * @return
     * The content producer with the given Unique ID, if found; otherwise, null.
     */
    static ContentProducer findByUniqueId(android.content.Context context, String contentProducerUniqueId) {

        // Every call reads and parses the file again; only the icons come from the static cache.
        ContentProducer[] producers = ContentProducer.parseProducers(context, SytalinUtilities.readJsonObjectFile(context, "contentproducers.json"));
        for (ContentProducer contentProducer : producers) {
            // A producer with an empty unique ID never matches, even when the requested ID is
            // empty too.
            if (contentProducer.getContentProducerUniqueID().length() > 0 && contentProducer.getContentProducerUniqueID().equals(contentProducerUniqueId)) {
                return contentProducer;
            }
        }
        return null;
    }

    /**
     * "contentproduceruuid", "contentproducerid", "contentproducername", "description" and
     * "permissions" must all be present, or this throws. Errors inside the permission entries do
     * not throw here, because parseArray returns an empty array instead.
     */
    private static ContentProducer parseProducer(Context context, JSONObject childObject) throws Exception {
        String uniqueId = null;
        String id = null;
        String name = null;
        String description = null;
        ContentProducer.ContentProducerPermission[] permissions = new ContentProducer.ContentProducerPermission[0];
        Bitmap icon = null;
        try {
            uniqueId = childObject.getString("contentproduceruuid");
            id = childObject.getString("contentproducerid");
            name = childObject.getString("contentproducername");
            description = childObject.getString("description");
            permissions = ContentProducer.ContentProducerPermission.parseArray(childObject.getJSONArray("permissions"));
            // The icon is looked up by the producer's unique ID, and the first call triggers the
            // cache load. It is null when the icon is absent or the cache could not load.
            icon = ContentProducer.getCachedIcon(context, uniqueId);
            if (icon == null) {
                icon = null;
            }

        } catch (JSONException e) {
            Log.e("ContentProducer", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        } catch (IllegalArgumentException e) {
            Log.e("ContentProducer", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
        return new ContentProducer(uniqueId, id, name, description, icon, permissions);
    }

    @Override
    public String toString() {
        String permissionsString = "";
        // Each permission's text is followed by a single space; no permissions gives an empty
        // string.
        if (this.permissions != null) {
            for (ContentProducer.ContentProducerPermission perm : this.permissions) {
                permissionsString += perm.toString() + " ";
            }
        }
        return "ContentProducer [ContentProducerUniqueID=" + uniqueId + ", ContentProducerID=" + id + ", Name=" + name + ", Description=" + description + ", Icon=" + icon + ", ContentProducerPermissions=" + permissionsString + "]";
    }
}
