package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds basic information for a region.
 */
public class BasicInformation {
    /** The description (name) of the region */
    private String description;
    /** The iso 2-code of the region */
    private String isoCode;
    /** The flag from the region as a bitmap */
    private Bitmap flag;
    /** A list of strings containing references to representative images */
    private String[] repImages;
    /** A list of strings with the currencies of the region */
    private String[] currencies;


    /**
     * Main constructor, sets the members
     * @param description
     * @param isoCode
     * @param flag
     * @param repImages
     * @param currencies
     */
    BasicInformation (String description, String isoCode, Bitmap flag, String[] repImages, String[] currencies) {
        this.description = description;
        this.isoCode = isoCode;
        this.flag = flag;
        this.repImages = repImages;
        this.currencies = currencies;
    }

    /**
     * Provide a JSONObject and get back a valid BasicInformation object
     * @param context The context used to get flag resources.
     * @param obj JSONObject to create an BasicInformation from
     * @return an BasicInformation object
     */
    static BasicInformation fromJson(Context context, JSONObject obj) throws Exception {

        // Any JSON or argument error is logged and rethrown as a plain Exception with the same
        // message, so callers only need to handle Exception.
        try {
            // "description", "isocode2" and "regionid" are required. If any is absent, getString
            // throws and no object is built.
            String currentDescription = obj.getString("description");
            String currentIsoCode = obj.getString("isocode2");
            // The region id is used only to look up the flag. It is not kept on the object.
            String regionId = obj.getString("regionid");

            //Do we have any representative images? If so, collect them.
            String[] currentRepImages = {};
            // Without "repimages" the array stays empty rather than null, so objects built here
            // can be iterated without a null check.
            if (obj.has("repimages")) {
                JSONArray jsonRepImages = obj.getJSONArray("repimages");
                currentRepImages = new String[jsonRepImages.length()];
                for (int i = 0; i < jsonRepImages.length(); i++) {
                    currentRepImages[i] = jsonRepImages.getString(i);
                }
            }

            //Do we have any currencies? If so, collect them.
            String[] currentCurrencies = {};
            // Same rule as the images: a missing "currencies" key gives an empty array, not null.
            if (obj.has("currencies")) {
                JSONArray jsonCurrencies = obj.getJSONArray("currencies");
                currentCurrencies = new String[jsonCurrencies.length()];
                for (int i = 0; i < jsonCurrencies.length(); i++) {
                    currentCurrencies[i] = jsonCurrencies.getString(i);
                }
            }

            // The flag is looked up by region id, not by the ISO code.
            Bitmap currentRegionFlag = SytalinUtilities.getFlagBitmap(context, regionId);

            if (currentRegionFlag == null) {
                currentRegionFlag = null;
            }

            return new BasicInformation(currentDescription, currentIsoCode, currentRegionFlag, currentRepImages, currentCurrencies);
        } catch (JSONException je) {
            Log.e("BasicInformation", je.getMessage() + "\n" + Log.getStackTraceString(je));
            throw new Exception(je.getMessage(), je.getCause());
        } catch (IllegalArgumentException iae) {
            Log.e("BasicInformation", iae.getMessage() + "\n" + Log.getStackTraceString(iae));
            throw new Exception(iae.getMessage(), iae.getCause());
        }
    }

    /**
     * Get a list of strings containing references to representative images
     * @return array of strings
     */
    String[] getRepImages() {
        return repImages;
    }

    /**
     * Get a list of the currencies of the country
     * @return array of strings
     */
    public String[] getCurrencies() {
        return currencies;
    }

    /**
     * Get the description (name) of the country
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the flag of the country as a bitmap
     * @return flag
     */
    public Bitmap getFlag() {
        return flag;
    }

    /**
     * Get the iso3166 two digit code of the country
     * @return iso3166 two digit code
     */
    public String getIsoCode() {
        return isoCode;
    }

    /**
     * Override toString to include the collected strings if present.
     * @return String
     */
    @Override
    public String toString() {
        String rpi = "";
        // The constructor accepts any array, so null is guarded. Each entry is followed by a
        // space: ["a","b"] prints as "a b ".
        if (repImages != null) {
            for (String currentImage : repImages) {
                rpi += currentImage.toString() + " ";
            }

        }
        String c = "";
        if (currencies != null) {
            for (String currentCurrency : currencies) {
                c += currentCurrency.toString() + " ";
            }
        }
        return "BasicInformation [Description=" + description + ", IsoCode=" + isoCode + ", Flag=" + flag + ", RepImages=" + rpi+ ", Currencies=" + c+ "]";
    }
}
