/*
 * Parses the heading nodes of the local news structure from JSON and holds each node's text
 * fields, optional design flags and heading image. fromJsonArray feeds each element to fromJson.
 * fromJson requires headingid, title and payloadtype and treats payloadcontrollertype,
 * headingimage and designfeatures as optional. It hands designfeatures to DesignFeature.fromJson.
 * The image stays null until setHeadingImage is called, and getHeadingImageUrl exposes the address
 * read from the JSON.
 */
package com.sytalin.sdk;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Internal representation of local news structure headings

public class StructureNode {
    /**
     * Taken from "headingid" and exposed through getKey.
     */
    private String key;
    private String title;
    private String payloadType;
    private String payloadControllerType;
    /**
     * Empty string when the JSON has no "headingimage" key.
     */
    private String headingImageUrl;
    /**
     * Null when the JSON has no "designfeatures" key.
     */
    private DesignFeature designFeature;

    /**
     * Holds the fetched heading image.
     */
    private Bitmap headingImage;

    StructureNode(String key, String title, String payloadType, String payloadControllerType,
                  String headingImageUrl, DesignFeature designFeature) {

        this.key = key;
        this.title = title;
        this.payloadType = payloadType;
        this.payloadControllerType = payloadControllerType;
        this.headingImageUrl = headingImageUrl;
        this.designFeature = designFeature;
        this.headingImage = null;

    }

    /**
     * Returns null for null input rather than throwing. JSONException and IllegalArgumentException
     * are logged and rethrown as a plain Exception, which fromJsonArray turns into an empty array.
     */
    static StructureNode fromJson(JSONObject localNewsStructureNodeJson) throws Exception {
        if (localNewsStructureNodeJson == null) {
            return null;
        }

        try {
            String key = SytalinUtilities.nullToEmpty(localNewsStructureNodeJson.getString("headingid"));
            String title = localNewsStructureNodeJson.getString("title");
            // Only a title of exactly "_" becomes empty, so "_" gives "" while "__" is kept as is.
            if (title.equals("_")) title = "";

            String payloadType = SytalinUtilities.nullToEmpty(
                    localNewsStructureNodeJson.getString("payloadtype"));

            String payloadControllerType = localNewsStructureNodeJson.has("payloadcontrollertype")
                    ? SytalinUtilities.nullToEmpty(localNewsStructureNodeJson.getString("payloadcontrollertype"))
                    : "";

            String headingImageUrl = localNewsStructureNodeJson.has("headingimage")
                    ? SytalinUtilities.nullToEmpty(localNewsStructureNodeJson.getString("headingimage"))
                    : "";

            // When the key exists, its value must be an object holding an "isoverview" boolean, or
            // the whole node fails to parse.
            DesignFeature designFeature = localNewsStructureNodeJson.has("designfeatures") ?
                    DesignFeature.fromJson(
                            localNewsStructureNodeJson.getJSONObject("designfeatures")) : null;

            return new StructureNode(key, title, payloadType, payloadControllerType,
                    headingImageUrl, designFeature);

        } catch (JSONException | IllegalArgumentException e) {
            Log.e("StructureNode", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    /**
     * All or nothing: a failing element, including a JSON null that getJSONObject rejects, returns
     * an empty array instead of the nodes parsed so far. The failure is logged without checking
     * Sytalin.loggingEnabled.
     */
    static StructureNode[] fromJsonArray(JSONArray jsonArray) {
        try {
            java.util.List<StructureNode> localNewsStructure = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                localNewsStructure.add(fromJson(jsonArray.getJSONObject(i)));
            }
            return localNewsStructure.toArray(new StructureNode[localNewsStructure.size()]);

        } catch (Exception e) {
            Log.e("StructureNode", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return new StructureNode[0];
        }
    }

    /**
     * Returns the url to heading image.
     * @return The heading image url.
     */
    protected String getHeadingImageUrl() { return headingImageUrl; }

    /**
     * Set the heading image.
     * @param image The heading image.
     */
    protected void setHeadingImage(Bitmap image) { this.headingImage = image; }

    /**
     * Returns the design feature.
     * @return The design feature.
     */
    public DesignFeature getDesignFeature() { return designFeature; }

    /**
     * Returns the heading image.
     * @return The the heading image.
     */
    public Bitmap getHeadingImage() { return headingImage; }

    /**
     * Returns the id of the local news structure item.
     * @return The id.
     */
    public String getKey() { return key; }

    /**
     * Returns the payload controller type.
     * @return Payload controller type string.
     */
    public String getPayloadControllerType() { return payloadControllerType; }

    /**
     * Returns the title of the local news structure item.
     * @return The title.
     */
    public String getTitle() { return title; }

    /**
     * Return human-readable String of the StructureNode member values.
     * @return StructureNode members.
     */
    @Override
    public String toString() {
        // designFeature and headingImage may be null; each then prints as an empty string.
        String localNewsStructureDesignFeatureString =
                (designFeature != null) ? designFeature.toString() : "";

        String headingImageString =
                (headingImage != null) ? headingImage.toString() : "";

        return "StructureNode [Key=" + key + ", Title=" + title
                + ", PayloadType=" + payloadType
                + ", PayloadControllerType=" + payloadControllerType
                + ", HeadingImage=" + headingImageString
                + ", DesignFeature=" + localNewsStructureDesignFeatureString + "]";
    }

    /**
     * Design flags attached to a heading, here only whether it is an overview.
     */
    public static class DesignFeature {
        /**
         * Set from "isoverview" by fromJson and so non-null on parsed nodes; it is public and
         * writable, and toString calls mOverview.toString, which needs a non-null value.
         */
        public Boolean mOverview;

        public DesignFeature(Boolean overview) { mOverview = overview; }

        /**
         * Private, but reachable from the enclosing StructureNode.fromJson. Null input gives null,
         * and a missing or non-boolean "isoverview" is logged and rethrown as a plain Exception.
         */
        private static DesignFeature fromJson(JSONObject designFeatureJson) throws Exception {
            if (designFeatureJson == null) {
                return null;
            }

            try {
                return new DesignFeature(designFeatureJson.getBoolean("isoverview"));

            } catch (JSONException | IllegalArgumentException e) {
                Log.e("StructureNode", e.getMessage() + "\n" + Log.getStackTraceString(e));
                throw new Exception(e.getMessage(), e.getCause());
            }
        }

        @Override
        public String toString() {
            return "DesignFeature [Overview=" + mOverview.toString() + "]";
        }
    }
}
