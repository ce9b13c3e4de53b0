package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Embassy - Describes a Sytalin Embassy
 * @deprecated
 */
@Deprecated
public class Embassy {
    private String key;
    private String description;
    private String[] regions;
    private android.graphics.Bitmap[] flags;
    private AssistanceInformation assistanceInformation;
    private Location location;
    private String city;

    Embassy(String key, String description, String[] regions, Location location, String city, AssistanceInformation assistanceInformation, android.graphics.Bitmap[] flags) {
        this.key = key;
        this.description = description;
        this.regions = regions;
        this.flags = flags;
        this.location = location;
        this.city = city;
        this.assistanceInformation = assistanceInformation;
    }

    /**
     * Parses a JSONArray and returns an array of Embassy objects.
     *
     * @param context
     * @param jsonArray
     * @return
     */
    static Embassy[] parseEmbassies(Context context, JSONArray jsonArray) throws Exception {
        // Errors reach the caller instead of producing an empty array, and jsonArray must not be
        // null. Entries lacking "homeregionids" or "homeregionnames" are skipped without error.
        Embassy[] embassyArray;
        try {
            ArrayList<Embassy> embassies = new ArrayList<Embassy>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childObject = (JSONObject) jsonArray.get(i);
                if (childObject.has("homeregionids") && childObject.has("homeregionnames")) {
                    JSONArray homeIds = childObject.getJSONArray("homeregionids");
                    JSONArray regionNamesArray = childObject.getJSONArray("homeregionnames");
                    String key = null;
                    String description = null;
                    // Both arrays take their size from "homeregionids". "homeregionnames" needs at
                    // least as many elements, or getString throws at that index and the whole
                    // parse fails. Extra names are ignored.
                    String[] regionNames = new String[homeIds.length()];
                    android.graphics.Bitmap[] flagBitmaps = new android.graphics.Bitmap[homeIds.length()];
                    String city = "";
                    Location location = null;
                    AssistanceInformation assistanceInformation = null;
                    for (int j = 0; j < homeIds.length(); j++) {
                        String homeId = homeIds.getString(j);
                        regionNames[j] = regionNamesArray.getString(j);
                        flagBitmaps[j] = null;
                        // A region with no flag keeps null in its slot, so flags[j] still belongs
                        // to regions[j].
                        android.graphics.Bitmap flag = SytalinUtilities.getFlagBitmap(context, homeId);
                        if (flag != null) {
                            flagBitmaps[j] = flag;

                        }
                    }
                    key = childObject.getString("regionembassykey");
                    description = childObject.getString("name");
                    if (childObject.has("city")) {
                        // A JSON null city is returned by getString as the text "null". That case
                        // and a missing key both leave the city as an empty string.
                        if (!childObject.getString("city").equals("null")) {
                            city = childObject.getString("city");
                        }
                    }
                    location = Location.parseLatLong(description, childObject);
                    assistanceInformation = AssistanceInformation.fromPhoneNumberJson(description, childObject);

                    embassies.add(new Embassy(key, description, regionNames, location, city, assistanceInformation, flagBitmaps));
                }
            }

            embassyArray = embassies.toArray(new Embassy[embassies.size()]);

        } catch (JSONException e) {
            Log.e("Embassy", e.getMessage() +"\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        } catch (IllegalArgumentException e) {
            Log.e("Embassy", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }

        return embassyArray;

    }

    /**
     * Returns a filtered list of Embassy objects.
     *
     * @param context
     * The mobile application's current context.
     * @param embassies
     * List of Embassy objects
     * @param regions
     * Array of region names forming the filter.
     * @return
     * Deferred promise for method completion.
     */
    public static Promise<Embassy[], Sytalin.Error, Void> getFilteredEmbassies(Context context, Embassy[] embassies, String[] regions) {
        // The promise is always settled before it is returned. The subscription check comes before
        // parameter checks, so an unsubscribed caller gets NOT_SUBSCRIBED even when regions is
        // null.
        Deferred embassyPromise = new DeferredObject();
        if (!Sytalin.isSubscribed(context)) {
            embassyPromise.reject(new Sytalin.Error(Sytalin.Error.Code.NOT_SUBSCRIBED));
            return embassyPromise.promise();
        }
        if (regions == null) {
            embassyPromise.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
            return embassyPromise.promise();
        }
        ArrayList<Embassy> embassyArrayList = new ArrayList<Embassy>();
        // Results follow the order of regions first, then of embassies. Matching is exact string
        // equality, and null entries on either side never match.
        for (String regionId : regions) {
            for (Embassy embassy : embassies) {
                for (String regionKey : embassy.getRegions()) {
                    if (regionId != null && regionKey != null && regionKey.equals(regionId)) {
                        embassyArrayList.add(embassy);
                    }
                }
            }

        }

        embassyPromise.resolve(embassyArrayList.toArray(new Embassy[embassyArrayList.size()]));
        return embassyPromise.promise();

    }

    /**
     * Gets the assistance information for this embassy.
     *
     * @return
     * The AssistanceInformation for this embassy.
     * @see AssistanceInformation
     */
    public AssistanceInformation getAssistanceInformation() {
        return this.assistanceInformation;
    }

    /**
     * Gets the city in which this embassy is located.
     *
     * @return
     * The city in which this embassy is located.
     */
    public String getCity() {
        return this.city;
    }

    /**
     * Gets the description associated with this embassy.
     *
     * @return
     * The description associated with this embassy.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Gets the array of flags associated with the home regions that this embassy supports.
     *
     * @return
     * The array of flags associated with the home regions that this embassy supports.
     */
    public android.graphics.Bitmap[] getFlags() {
        return this.flags;
    }

    /**
     * Gets the key associated with this embassy.
     *
     * @return
     * The key associated with this embassy.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Returns the Location object associated with this embassy.
     *
     * @return
     * The Location object associated with this embassy.
     * @see Location
     */
    public Location getLocation() {
        return this.location;
    }

    /**
     * Gets the home regions that this embassy supports.
     *
     * @return
     * The home regions that this embassy supports as an array of Sytalin RegionIDs.
     */
    public String[] getRegions() {
        return this.regions;
    }

    /**
     * Provides a string value representation of the current object.
     *
     * @return Serialized object data.
     */
    @Override
    public String toString() {
        // Null regions and flags are written as placeholder text so that the positions stay
        // visible.
        String regionString = "";
        String flagString = "";
        if (this.regions != null) {
            for (String str : this.regions) {
                if (str == null) {
                    regionString += "region is null" + " ";
                } else {
                    regionString += str.toString() + " ";

                }
            }
        }
        if (this.flags != null) {
            for (android.graphics.Bitmap bm : this.flags) {
                if (bm == null) {
                    flagString += "flag is null" + " ";
                } else {
                    flagString += bm.toString() + " ";
                }

            }
        }
        return "Embassy [Key=" + key + ", Description=" + description + ", Regions=" + regionString + ", Flags=" + flagString + ", AssistanceInformation=" + assistanceInformation.toString() + ", Location=" + location.toString() + ", City=" + city + "]";
    }
}
