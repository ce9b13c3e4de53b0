package com.sytalin.sdk;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static accessors over one private SharedPreferences file. Writes use apply(), which updates the
 * in-memory instance at once and writes to disk later. Only clearPreferences writes synchronously.
 * A key that has never been written reads as 0, false, an empty string or the stated default.
 */
abstract class PreferenceStore {

    /**
     * The shared preferences are lazy-initialized.
     */
    private static SharedPreferences preferences = null;

    /**
     * Set the regions of interest. If they differ from the stored ones, the cached incident
     * feeds are cleared.
     * @param context context
     * @param countries regions of interest
     */
    static void setRegionsOfInterest(Context context, Set<String> countries) {
        // An unset value reads as an empty set, so storing an empty set on a fresh install clears
        // nothing. Any other difference wipes both incident caches before the new set is saved.
        // countries must not be null.
        if(!countries.equals(getRegionsOfInterest(context))) {
            clearIncidentFeeds(context);
        }
        getPreferences(context).edit().putStringSet("regionsOfInterest", countries).apply();
    }

    /**
     * Delete the incidents and world incidents from the cache.
     */
    private static void clearIncidentFeeds(Context context) {

        // Clear incidents cache
        getPreferences(context).edit().remove("IncidentFeedTime").apply();
        // These key names must match those in setIncidentFeedTime and setIncidentFeedMd5 exactly,
        // including case. Once both are removed, the getters return 0 and an empty string.
        getPreferences(context).edit().remove("IncidentFeedMd5").apply();
        // The result of delete() is not checked, so a missing file is not treated as an error.
        SytalinUtilities.getCacheFile(context, "incidents.json").delete();

        // Clear world incidents cache
        getPreferences(context).edit().remove("IncidentWorldFeedTime").apply();
        // These must match the keys in setIncidentWorldFeedTime and setIncidentWorldFeedMd5
        // exactly.
        getPreferences(context).edit().remove("IncidentWorldFeedMd5").apply();
        SytalinUtilities.getCacheFile(context, "worldincidents.json").delete();
    }

    /**
     * Get the regions of interest.
     * @param context context
     * @return countries, an empty set if none are stored
     */
    static Set<String> getRegionsOfInterest(Context context) {
        // When the key is absent, getStringSet hands back the default object itself. That lets the
        // identity test below tell "never stored" apart from a stored set with the same contents.
        Set<String> countriesOfInterest = getPreferences(context).getStringSet("regionsOfInterest", Configuration.defaultRegions);
        // This is a reference comparison on purpose. equals() would also match a stored set whose
        // contents equal the defaults and report it as empty.
        if(countriesOfInterest == Configuration.defaultRegions) {
            return new HashSet<>();
        }
        // A new set is returned because the set held by SharedPreferences must not be modified.
        // Callers may change the copy freely.
        return new HashSet<>(countriesOfInterest);
    }

    /**
     * Get the time for the feed.
     *
     * @param context current context.
     * @param feed    name of the feed to use as key
     * @return time for the feed
     */
    static long getPoiFeedTime(Context context, String feed) {
        // POI keys are "PoiFeedTime_" + feed and "PoiFeedMd5_" + feed, one pair per feed.
        // clearPoiFeeds removes them by prefix.
        return getPreferences(context).getLong("PoiFeedTime_" + feed, 0);
    }

    /**
     * Set the time for the feed.
     *
     * @param context current context.
     * @param feed    name of the feed to use as key.
     * @param time    time for the feed
     */
    static void setPoiFeedTime(Context context, String feed, long time) {
        getPreferences(context).edit().putLong("PoiFeedTime_" + feed, time).apply();
    }

    /**
     * Get the md5 for the feed.
     *
     * @param context current context.
     * @param feed    name of the feed to use as key.
     * @return md5 for the feed
     */
    static String getPoiFeedMd5(Context context, String feed) {
        return getPreferences(context).getString("PoiFeedMd5_" + feed, "");
    }

    /**
     * Set the md5 for the feed.
     *
     * @param context current context.
     * @param feed    name of the feed to use as key
     * @param md5     the md5 for the the last loaded feed.
     */
    static void setPoiFeedMd5(Context context, String feed, String md5) {
        getPreferences(context).edit().putString("PoiFeedMd5_" + feed, md5).apply();
    }

    /**
     * Get the time for the general contact information.
     *
     * @param context current context.
     * @return time for general contact information.
     */
    static long getGeneralContentTime(Context context) {
        return getPreferences(context).getLong("generalcontentTime", 0);
    }

    /**
     * Set the time for the general contact information feed.
     *
     * @param context current context.
     * @param time    time for the general contact information feed
     */
    static void setGeneralContentTime(Context context, long time) {
        getPreferences(context).edit().putLong("generalcontentTime", time).apply();
    }

    /**
     * Get the md5 for the general contact information.
     *
     * @param context current context.
     * @return md5 for the general contact information.
     */
    static String getGeneralContentMd5(Context context) {
        return getPreferences(context).getString("generalcontentMD5", "");
    }

    /**
     * Set the md5 for the general contact information feed.
     *
     * @param context current context.
     * @param md5     the md5 for the the last loaded general contact information feed.
     */
    static void setGeneralContentMd5(Context context, String md5) {
        getPreferences(context).edit().putString("generalcontentMD5", md5).apply();
    }

    /**
     * Get the time for the threat types.
     *
     * @param context current context.
     * @return time for the threat types.
     */
    static long getThreatTypesTime(Context context) {
        return getPreferences(context).getLong("threattypesTime", 0);
    }

    /**
     * Set the time for the threat types feed.
     *
     * @param context current context.
     * @param time    time for the threat types feed
     */
    static void setThreatTypesTime(Context context, long time) {
        getPreferences(context).edit().putLong("threattypesTime", time).apply();
    }

    /**
     * Get the md5 for the threat types.
     *
     * @param context current context.
     * @return md5 for the threat types.
     */
    static String getThreatTypesMd5(Context context) {
        return getPreferences(context).getString("threattypesMD5", "");
    }

    /**
     * Set the md5 for the threat types feed.
     *
     * @param context current context.
     * @param md5     the md5 for the the last loaded threat types feed.
     */
    static void setThreatTypesMd5(Context context, String md5) {
        getPreferences(context).edit().putString("threattypesMD5", md5).apply();
    }

    /**
     * Get the time for the risk categories.
     *
     * @param context current context.
     * @return time for the risk categories.
     */
    static long getRiskCategoriesTime(Context context) {
        return getPreferences(context).getLong("riskcategoriesTime", 0);
    }

    /**
     * Set the time for the risk categories.
     *
     * @param context current context.
     * @param time    time for the risk categories feed.
     */
    static void setRiskCategoriesTime(Context context, long time) {
        getPreferences(context).edit().putLong("riskcategoriesTime", time).apply();
    }

    /**
     * Get the md5 for the risk categories.
     *
     * @param context current context.
     * @return md5 for the risk categories.
     */
    static String getRiskCategoriesMd5(Context context) {
        return getPreferences(context).getString("riskcategoriesMD5", "");
    }

    /**
     * Set the md5 for the risk categories.
     *
     * @param context current context.
     * @param md5     md5 for the risk categories.
     */
    static void setRiskCategoriesMd5(Context context, String md5) {
        getPreferences(context).edit().putString("riskcategoriesMD5", md5).apply();
    }

    /**
     * Get the time for the risk levels.
     *
     * @param context current context.
     * @return time for the risk levels.
     */
    static long getRiskLevelsTime(Context context) {
        return getPreferences(context).getLong("risklevelsTime", 0);
    }

    /**
     * Set the time for the risk levels.
     *
     * @param context current context.
     * @param time    time for the risk levels feed.
     */
    static void setRiskLevelsTime(Context context, long time) {
        getPreferences(context).edit().putLong("risklevelsTime", time).apply();
    }

    /**
     * Get the md5 for the risk levels.
     *
     * @param context current context.
     * @return md5 for the risk levels.
     */
    static String getRiskLevelsMd5(Context context) {
        return getPreferences(context).getString("risklevelsMD5", "");
    }

    /**
     * Set the md5 for the risk levels.
     *
     * @param context current context.
     * @param md5     md5 for the risk levels.
     */
    static void setRiskLevelsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("risklevelsMD5", md5).apply();
    }

    /**
     * Get the time for the risk Definition.
     *
     * @param context current context.
     * @return time for the risk Definition.
     */
    static long getRiskDefinitionsTime(Context context) {
        return getPreferences(context).getLong("riskdefinitionsTime", 0);
    }

    /**
     * Set the time for the risk Definition.
     *
     * @param context current context.
     * @param time    time for the risk Definition feed.
     */
    static void setRiskDefinitionsTime(Context context, long time) {
        getPreferences(context).edit().putLong("riskdefinitionsTime", time).apply();
    }

    /**
     * Get the md5 for the risk Definition.
     *
     * @param context current context.
     * @return md5 for the risk Definition.
     */
    static String getRiskDefinitionsMd5(Context context) {
        return getPreferences(context).getString("riskdefinitionsMD5", "");
    }

    /**
     * Set the md5 for the risk Definition.
     *
     * @param context current context.
     * @param md5     md5 for the risk Definition.
     */
    static void setRiskDefinitionsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("riskdefinitionsMD5", md5).apply();
    }

    static void setAvailableRegionsTime(Context context, String area, long time) {
        getPreferences(context).edit().putLong("availableRegionsTime_"+area, time).apply();
    }
    static long getAvailableRegionsTime(Context context, String area) {
        return getPreferences(context).getLong("availableRegionsTime_"+area, 0);
    }

    static void setAvailableRegionsMd5(Context context, String area, String md5) {
        getPreferences(context).edit().putString("availableRegionsMD5_"+area, md5).apply();
    }
    static String getAvailableRegionsMd5(Context context, String area) {
        return getPreferences(context).getString("availableRegionsMD5_"+area, "");
    }

    static void setAvailableLanguagesTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableLanguagesTime", time).apply();
    }

    static long getAvailableLanguagesTime(Context context) {
        return getPreferences(context).getLong("availableLanguagesTime", 0);
    }

    static void setAvailableLanguagesMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableLanguagesMD5", md5).apply();
    }

    static String getAvailableLanguagesMd5(Context context) {
        return getPreferences(context).getString("availableLanguagesMD5", "");
    }

    static void setAvailableAgreementsTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableAgreementsTime", time).apply();
    }

    static long getAvailableAgreementsTime(Context context) {
        return getPreferences(context).getLong("availableAgreementsTime", 0);
    }

    static void setAvailableAgreementsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableAgreementsMD5", md5).apply();
    }

    static String getAvailableAgreementsMd5(Context context) {
        return getPreferences(context).getString("availableAgreementsMD5", "");
    }

    static void setAvailableAirlinesTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableAirlinesTime", time).apply();
    }

    static long getAvailableAirlinesTime(Context context) {
        return getPreferences(context).getLong("availableAirlinesTime", 0);
    }

    static void setAvailableAirlinesMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableAirlinesMD5", md5).apply();
    }

    static String getAvailableAirlinesMd5(Context context) {
        return getPreferences(context).getString("availableAirlinesMD5", "");
    }

    static void setAvailableRailwayStationsTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableRailwayStationsTime", time).apply();
    }

    static long getAvailableRailwayStationsTime(Context context) {
        return getPreferences(context).getLong("availableRailwayStationsTime", 0);
    }

    static void setAvailableRailwayStationsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableRailwayStationsMD5", md5).apply();
    }

    static String getAvailableRailwayStationsMd5(Context context) {
        return getPreferences(context).getString("availableRailwayStationsMD5", "");
    }

    static void setAvailableAirportsTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableAirportsTime", time).apply();
    }

    static long getAvailableAirportsTime(Context context) {
        return getPreferences(context).getLong("availableAirportsTime", 0);
    }

    static void setAvailableAirportsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableAirportsMD5", md5).apply();
    }

    static String getAvailableAirportsMd5(Context context) {
        return getPreferences(context).getString("availableAirportsMD5", "");
    }

    static void setAvailableCustomerGroupsTime(Context context, long time) {
        getPreferences(context).edit().putLong("availableCustomerGroupsTime", time).apply();
    }

    static long getAvailableCustomerGroupsTime(Context context) {
        return getPreferences(context).getLong("availableCustomerGroupsTime", 0);
    }

    static void setAvailableCustomerGroupsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("availableCustomerGroupsMD5", md5).apply();
    }

    static String getAvailableCustomerGroupsMd5(Context context) {
        return getPreferences(context).getString("availableCustomerGroupsMD5", "");
    }

    static void setAvailableCurrenciesTime(Context context, String currency, long time) {
        getPreferences(context).edit().putLong("availableCurrenciesTime_"+currency, time).apply();
    }
    static long getAvailableCurrenciesTime(Context context, String currency) {
        return getPreferences(context).getLong("availableCurrenciesTime_"+currency, 0);
    }

    static void setAvailableCurrenciesMd5(Context context, String currency, String md5) {
        getPreferences(context).edit().putString("availableCurrenciesMD5_"+currency, md5).apply();
    }

    static String getAvailableCurrenciesMd5(Context context, String currency) {
        return getPreferences(context).getString("availableCurrenciesMD5_"+currency, "");
    }

    static void setAllFlagsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("allFlagsMD5", md5).apply();
    }

    static String getAllFlagsMd5(Context context) {
        return getPreferences(context).getString("allFlagsMD5", "");
    }

    static void setAllNationalitiesTime(Context context, String area, long time) {
        // The stored key is spelled "allNationaities". Setter and getter must keep that exact
        // spelling to read back existing values.
        getPreferences(context).edit().putLong("allNationaitiesTime_"+area, time).apply();
    }
    static long getAllNationalitiesTime(Context context, String area) {
        return getPreferences(context).getLong("allNationaitiesTime_"+area, 0);
    }

    static void setAllNationalitiesMd5(Context context, String area, String md5) {
        getPreferences(context).edit().putString("allNationaitiesMD5_"+area, md5).apply();
    }
    static String getAllNationalitiesMd5(Context context, String area) {
        return getPreferences(context).getString("allNationaitiesMD5_"+area, "");
    }

    static void setAvailableLocalNewsTime(Context context, long time, String region) {
        // Time comes before region here, unlike the other keyed setters. The key is
        // "availableLocalNews_" + region + "_Time", and the getter must build it the same way.
        getPreferences(context).edit().putLong("availableLocalNews_"+region + "_Time", time).apply();
    }

    static long getAvailableLocalNewsTime(Context context, String region) {
        return getPreferences(context).getLong("availableLocalNews_"+region+"_Time", 0);
    }

    /** @param md5 the md5 for the chat sessions **/
    static void setChatSessionsMd5(Context context, String md5) {
        getPreferences(context).edit().putString("chatSessionsMD5", md5).apply();
    }

    /** @return the md5 for the chat sessions **/
    static String getChatSessionsMd5(Context context) {
        return getPreferences(context).getString("chatSessionsMD5", "");
    }

    /** @param time the time of the chat sessions in the cache **/
    static void setChatSessionsTime(Context context, long time) {
        getPreferences(context).edit().putLong("chatSessionsTime", time).apply();
    }

    /** @return the time of the chatsession in the cache **/
    static long getChatSessionsTime(Context context) {
        return getPreferences(context).getLong("chatSessionsTime", 0);
    }

    /**
     * Get the host names.
     *
     * @param context current context.
     * @return host name cached.
     */
    static JSONObject getHostName(Context context) {
        JSONObject hostName = new JSONObject();
        try {
            // An unset value parses "{}" into an empty object. Malformed text leaves the empty
            // object built above, so the result is never null.
            hostName = new JSONObject(getPreferences(context).getString("hostName", "{}"));
        } catch (org.json.JSONException e) {
            Log.e("Preferences", "hostname.");
        }
        return hostName;
    }

    /**
     * Set the host names as a JSON string.
     *
     * @param context   current context.
     * @param hostNames Host names
     */
    static void setHostName(Context context, String hostNames) {
        getPreferences(context).edit().putString("hostName", hostNames).apply();
    }

    /**
     * Check if registered with the service.
     *
     * @param context current context
     * @return registered
     */
    static boolean isRegistered(Context context) {
        return getPreferences(context).getBoolean("registered", false);
    }

    /**
     * Set the status of if the app is registered with the service.
     *
     * @param context    current context
     * @param registered registered
     */
    static void setRegistered(Context context, boolean registered) {
        getPreferences(context).edit().putBoolean("registered", registered).apply();
    }

    /**
     * Check if validated.
     *
     * @param context current context
     * @return validated
     */
    static boolean isValidated(Context context) {
        return getPreferences(context).getBoolean("validated", false);
    }

    /**
     * Set the validated status.
     *
     * @param context   current context
     * @param validated validated
     */
    static void setValidated(Context context, boolean validated) {
        getPreferences(context).edit().putBoolean("validated", validated).apply();
    }

    /**
     * Check if we are using the a world feed for the incidents.
     *
     * @param context current context
     * @return true if using world feed.
     */
    static boolean isAllowWorldIncidentFeed(Context context) {
        return getPreferences(context).getBoolean("allowWorldIncidentFeed", false);
    }

    /**
     * Set the status of if we are using the a world feed for incidents.
     *
     * @param context        current context
     * @param worldIncidents true if using the world feed
     */
    static void setAllowWorldIncidentFeed(Context context, boolean worldIncidents) {
        getPreferences(context).edit().putBoolean("allowWorldIncidentFeed", worldIncidents).apply();
    }

    /**
     * Set the password for the device.
     *
     * @param context  current context
     * @param password new password
     */
    static void setPassword(Context context, String password) {
        getPreferences(context).edit().putString("password", password).apply();
    }

    /**
     * Get the password for the device.
     *
     * @param context current context
     * @return password
     */
    static String getPassword(Context context) {
        return getPreferences(context).getString("password", "");
    }

    /**
     * Set the api passwords for this device.
     *
     * @param context   current context
     * @param passwords a string holding the api passwords for this device.
     */
    static void setApiPassword(Context context, String passwords) {
        getPreferences(context).edit().putString("apiPassword", passwords).apply();
    }

    /**
     * Get the api passwords for this device.
     *
     * @param context current context
     * @return A string holding the current API passwords for this device, empty if not set.
     */
    static String getApiPassword(Context context) {
        return getPreferences(context).getString("apiPassword", "");
    }

    /** @return true if we should track the user on region change **/
    static boolean isTrackingOnRegionChange(Context context) {
        return getPreferences(context).getBoolean("trackingOnRegionChange", false);
    }

    /** @param gpsTrackingOnRegionChange if we should track the user on region change **/
    static void setTrackingOnRegionChange(Context context, boolean gpsTrackingOnRegionChange) {
        getPreferences(context).edit().putBoolean("trackingOnRegionChange", gpsTrackingOnRegionChange).apply();
    }

    static String getTrackingMethod(Context context) {
        return getPreferences(context).getString("TrackingMethod", Configuration.defaultTrackingName);
    }

    static void setTrackingMethod(Context context, String trackingMethod) {
        getPreferences(context).edit().putString("TrackingMethod", trackingMethod).apply();
    }

    static String getTranslationMethod(Context context) {
        return getPreferences(context).getString("TranslationMethod", Configuration.defaultTranslationName);
    }

    static void setTranslationMethod(Context context, String name) {
        getPreferences(context).edit().putString("TranslationMethod", name).apply();
    }

    static String getIncidentMethod(Context context) {
        return getPreferences(context).getString("IncidentMethod", Configuration.defaultIncidentName);
    }

    static void setIncidentMethod(Context context, String incidentName) {
        // A method that was never set reads as Configuration.defaultIncidentName, so storing that
        // name the first time leaves the caches alone. Caches are cleared before the new name is
        // stored. incidentName must not be null.
        if(!incidentName.equals(getIncidentMethod(context)))
            clearIncidentFeeds(context);
        getPreferences(context).edit().putString("IncidentMethod", incidentName).apply();
    }

    static String getNotificationMethod(Context context) {
        return getPreferences(context).getString("NotificationMethod", Configuration.defaultNotificationName);
    }

    static void setNotificationMethod(Context context, String notificationMethod) {
        getPreferences(context).edit().putString("NotificationMethod", notificationMethod).apply();
    }

    /**
     * Returns true if the user is an admin.
     *
     * @param context current context.
     * @return true if admin.
     */
    static boolean isAdmin(Context context) {
        return getPreferences(context).getBoolean("isAdmin", false);
    }

    /**
     * Set whether the user is an admin.
     *
     * @param context current context
     * @param admin   true if admin.
     */
    static void setAdmin(Context context, boolean admin) {
        getPreferences(context).edit().putBoolean("isAdmin", admin).apply();
    }

    /**
     * Returns true if subscribed.
     *
     * @param context current context.
     * @return true if subscribed.
     */
    static boolean isSubscribed(Context context) {
        return getPreferences(context).getBoolean("subscribed", false);
    }

    /**
     * Set whether subscribed.
     *
     * @param context current context
     * @param subscribed   true if subscribed.
     */
    static void setSubscribed(Context context, boolean subscribed) {
        getPreferences(context).edit().putBoolean("subscribed", subscribed).apply();
    }

    /**
     * Get device ID, generating and storing one if none is stored yet.
     *
     * @param context authentication context to lookup/use the device ID.
     * @return device ID
     */
    static String getDeviceId(Context context) {

        SharedPreferences preferences = getPreferences(context);

        String deviceId = preferences.getString("deviceid", "");

        // An ID is generated only once. Any non-empty stored value, including one written by
        // setDeviceId, is returned unchanged.
        if (deviceId.isEmpty()) {

            // The telephony device ID is only read when the phone state permission is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Any exception from the telephony call is swallowed and leaves the empty
                    // string in place. If the call returns null, the concatenation below writes
                    // the text "null".
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } catch (Exception ignored) {
                }
            }

            // getDeviceIdTime is read at the moment of generation, so setDeviceIdTime must be
            // called first for the time to appear in the ID. Example: a stored time of 1234 and no
            // permission give "SDK-1234_". With no time stored, the prefix is "SDK-0_".
            deviceId = "SDK-" + Long.toString(getDeviceIdTime(context)) + "_" + deviceId;

            // The ID is stored so every later call returns the same value.
            getPreferences(context).edit().putString("deviceid", deviceId).apply();
        }

        return deviceId;
    }

    /**
     * Get the time for the generated device ID.
     *
     * @param context current context.
     * @return time for generated device ID.
     */
    static long getDeviceIdTime(Context context) {
        return getPreferences(context).getLong("deviceidTime", 0);
    }

    /**
     * Set the time for the generated device ID.
     *
     * @param context current context.
     * @param md5     time for the generated device ID
     */
    static void setDeviceIdTime(Context context, long md5) {
        getPreferences(context).edit().putLong("deviceidTime", md5).apply();
    }

    /**
     * Set device ID
     *
     * @param context  current context.
     * @param deviceID device ID
     */
    static void setDeviceId(Context context, String deviceID) {
        getPreferences(context).edit().putString("deviceid", deviceID).apply();
    }

    /**
     * Set the receiver key.
     *
     * @param context current context.
     * @param key     the receiver key
     */
    static void setReceiverKey(Context context, String key) {
        getPreferences(context).edit().putString("receiverkey", key).apply();
    }

    /**
     * Get the receiver key.
     *
     * @param context current context.
     * @return the receiver key, empty if not set
     */
    static String getReceiverKey(Context context) {
        return getPreferences(context).getString("receiverkey", "");
    }

    /**
     * Set the registration id.
     *
     * @param context current context.
     * @param id      the registration id
     */
    static void setRegistrationId(Context context, String id) {
        getPreferences(context).edit().putString("registrationid", id).apply();
    }

    /**
     * Get the registration id.
     *
     * @param context current context.
     * @return the registration id, empty if not set
     */
    static String getRegistrationId(Context context) {
        return getPreferences(context).getString("registrationid", "");
    }

    /**
     * Set the messaging push token.
     *
     * @param context current context.
     * @param t      the token for messaging
     */
    static void setMessagingToken(Context context, String t) {
        getPreferences(context).edit().putString("messagingToken", t).apply();
    }

    /**
     * Get the messaging push token.
     *
     * @param context current context.
     * @return t the token for messaging
     */
    static String getMessagingToken(Context context) {
        return getPreferences(context).getString("messagingToken", "");
    }

    /**
     * Set the requested preferred language.
     *
     * @param context      current context
     * @param preferredLanguage language.
     */
    static void setRequestedPreferredLanguage(Context context, String preferredLanguage) {
        getPreferences(context).edit().putString("RequestedPreferredLanguage", preferredLanguage).apply();
    }

    /**
     * Set the preferred language for the user. If the language differs from the one already set,
     * the cached incidents, general content, POIs, threat types and risk data are cleared.
     *
     * @param context current context
     * @param lang    preferred language
     */
    static void setPreferredLanguage(Context context, String lang) {

        // An unset language reads as "en", so setting "en" on a fresh install clears no caches.
        String currentPreferredLanguage = getPreferredLanguage(context);

        // Any change of language clears the incident, general content, POI, threat type and risk
        // caches. Clearing runs before the new language is stored. lang must not be null.
        if (!lang.equals(currentPreferredLanguage)) {
            clearIncidentFeeds(context);
            clearGeneralContent(context);
            clearPoiFeeds(context);
            clearThreatTypes(context);
            clearRiskData(context);
        }

        getPreferences(context).edit().putString("PreferredLanguage", lang).apply();
    }

    private static void clearPoiFeeds(Context context) {
        SharedPreferences preferences = getPreferences(context);

        SharedPreferences.Editor editor = preferences.edit();
        // All removals go into one editor and are applied once. The key set comes from getAll(),
        // and the editor changes nothing until apply, so iterating and removing do not interfere.
        Set<String> keys = preferences.getAll().keySet();
        for(String key: keys) {
            // These prefixes match the keys written by setPoiFeedTime and setPoiFeedMd5, for
            // example "PoiFeedTime_" + feed. Renaming those keys without changing this test leaves
            // their entries behind.
            if(key.startsWith("PoiFeedTime") || key.startsWith("PoiFeedMd5")) {
                editor.remove(key);
            }
        }

        editor.apply();

        // Deletes every cache file whose name starts with "pois_". Other files in the cache
        // directory are kept.
        for(File file: SytalinUtilities.getCacheDirectory(context).listFiles()) {
            if(file.getName().startsWith("pois_")) {
                file.delete();
            }
        }
    }

    private static void clearGeneralContent(Context context) {
        // Removes the time and MD5 written by setGeneralContentTime and setGeneralContentMd5, then
        // deletes generalcontent.json.
        getPreferences(context).edit().remove("generalcontentTime").apply();
        getPreferences(context).edit().remove("generalcontentMD5").apply();
        SytalinUtilities.getCacheFile(context, "generalcontent.json").delete();
    }

    private static void clearThreatTypes(Context context) {
        // Only the time and MD5 are removed here. No cache file is deleted, unlike
        // clearGeneralContent.
        getPreferences(context).edit().remove("threattypesTime").apply();
        getPreferences(context).edit().remove("threattypesMD5").apply();
    }

    private static void clearRiskData(Context context) {
        // Each risk feed's time and MD5 are removed, using the same keys as their setters.
        getPreferences(context).edit().remove("riskcategoriesTime").apply();
        getPreferences(context).edit().remove("riskcategoriesMD5").apply();

        getPreferences(context).edit().remove("risklevelsTime").apply();
        getPreferences(context).edit().remove("risklevelsMD5").apply();

        getPreferences(context).edit().remove("riskdefinitionsTime").apply();
        getPreferences(context).edit().remove("riskdefinitionsMD5").apply();
    }

    /**
     * Get the preferred language set by the user.
     *
     * @param context current context.
     * @return preferred language, "en" if not set.
     */
    static String getPreferredLanguage(Context context) {
        return getPreferences(context).getString("PreferredLanguage", "en");
    }

    /**
     * Get the requested preferred language, defaulting to the preferred language.
     *
     * @param context current context.
     * @return requested preferred language.
     */
    static String getRequestedPreferredLanguage(Context context) {
        // The default is computed on every call. Until a requested language is stored, this
        // follows later changes to the preferred language.
        return getPreferences(context).getString("RequestedPreferredLanguage", getPreferredLanguage(context));
    }

    /**
     * Set the current ISO 3166-1 country code.
     *
     * @param context current context
     * @param code    country code
     */
    static void setIso3166Code1(Context context, String code) {
        getPreferences(context).edit().putString("ISO3166_1", code).apply();
    }

    /**
     * Get the current ISO 3166-1 country code.
     *
     * @param context current context
     * @return code of the country, empty string if never set.
     */
    static String getIso3166Code1(Context context) {
        return getPreferences(context).getString("ISO3166_1", "");
    }

    /**
     * Set the current ISO 3166-2 region code.
     *
     * @param context current context
     * @param code    region code
     */
    static void setIso3166Code2(Context context, String code) {
        getPreferences(context).edit().putString("ISO3166_2", code).apply();
    }

    /**
     * Get the current ISO 3166-2 region code.
     *
     * @param context current context
     * @return code of the region, empty string if never set.
     */
    static String getIso3166Code2(Context context) {
        return getPreferences(context).getString("ISO3166_2", "");
    }

    /**
     * Set the time stamp of the saved location.
     *
     * @param context current context
     * @param lat     time stamp
     */
    static void setLocationTimeStamp(Context context, long lat) {
        getPreferences(context).edit().putLong("locationTimeStamp", lat).apply();
    }

    /**
     * Get the time stamp of the saved location.
     *
     * @param context current context
     */
    static long getLocationTimeStamp(Context context) {
        return getPreferences(context).getLong("locationTimeStamp", 0);
    }

    /**
     * Save location to shared preferences.
     *
     * @param context  current context
     * @param location location
     */
    static void saveLocation(Context context, Location location) {
        // All four values go through one editor, so they are applied together. They are stored as
        // text via String.valueOf, and the getters return an empty string until the first save.
        getPreferences(context).edit()
                .putString("latitude", String.valueOf(location.getLatitude()))
                .putString("longitude", String.valueOf(location.getLongitude()))
                .putString("accuracy", String.valueOf(location.getAccuracy()))
                .putString("altitude", String.valueOf(location.getAltitude()))
                .apply();
    }

    /**
     * Get the latitude of the saved location.
     *
     * @param context current context
     * @return the latitude or an empty string if unknown.
     */
    static String getLatitude(Context context) {
        return getPreferences(context).getString("latitude", "");
    }

    /**
     * Get the longitude of the saved location.
     *
     * @param context current context
     * @return the longitude or an empty string if unknown.
     */
    static String getLongitude(Context context) {
        return getPreferences(context).getString("longitude", "");
    }

    /**
     * Get the altitude of the saved location.
     *
     * @param context current context
     * @return the altitude or an empty string if unknown.
     */
    static String getAltitude(Context context) {
        return getPreferences(context).getString("altitude", "");
    }

    /**
     * Get the accuracy of the saved location.
     *
     * @param context current context
     * @return the accuracy or an empty string if unknown.
     */
    static String getAccuracy(Context context) {
        return getPreferences(context).getString("accuracy", "");
    }

    /**
     * Set the last incidents feed time field metadata.
     *
     * @param context current context
     * @param time    time field meta data
     */
    static void setIncidentFeedTime(Context context, long time) {
        getPreferences(context).edit().putLong("IncidentFeedTime", time).apply();
    }

    /**
     * Get last incidents feed time field metadata.
     *
     * @param context current context
     * @return the incidents time field meta data
     */
    static long getIncidentFeedTime(Context context) {
        return getPreferences(context).getLong("IncidentFeedTime", 0);
    }

    /**
     * Get the incidents MD5 meta data.
     *
     * @param context current context
     * @return the incidents md5 meta data
     */
    static String getIncidentFeedMd5(Context context) {
        return getPreferences(context).getString("IncidentFeedMd5", "");
    }

    /**
     * Set the incidents MD5 meta data.
     *
     * @param context current context
     */
    static void setIncidentFeedMd5(Context context, String md5) {
        getPreferences(context).edit().putString("IncidentFeedMd5", md5).apply();
    }

    /**
     * Set the time the incidents MD5 meta data was last confirmed.
     *
     * @param context current context
     * @param time    time in milliseconds
     */
    static void setIncidentFeedMd5Time(Context context, long time) {
        getPreferences(context).edit().putLong("IncidentFeedMd5Time", time).apply();
    }

    /**
     * Set the last incidents world feed time field metadata.
     *
     * @param context current context
     * @param time    time field meta data
     */
    static void setIncidentWorldFeedTime(Context context, long time) {
        getPreferences(context).edit().putLong("IncidentWorldFeedTime", time).apply();
    }

    /**
     * Get last incidents world feed time field metadata.
     *
     * @param context current context
     * @return the incidents time field meta data
     */
    static long getIncidentWorldFeedTime(Context context) {
        return getPreferences(context).getLong("IncidentWorldFeedTime", 0);
    }

    /**
     * Get the incidents world feed MD5 meta data.
     *
     * @param context current context
     * @return the incidents md5 meta data
     */
    static String getIncidentWorldFeedMd5(Context context) {
        return getPreferences(context).getString("IncidentWorldFeedMd5", "");
    }

    /**
     * Set the incidents world feed MD5 meta data.
     *
     * @param context current context
     */
    static void setIncidentWorldFeedMd5(Context context, String md5) {
        getPreferences(context).edit().putString("IncidentWorldFeedMd5", md5).apply();
    }

    /**
     * Set the allowed tracking methods.
     *
     * @param context current context
     * @param trackingMethods allowed tracking methods
     */
    static void setAllowedTrackingMethods(Context context, String trackingMethods) {
        getPreferences(context).edit().putString("allowedTrackingMethods", trackingMethods).apply();
    }

    /**
     * Get the allowed tracking methods.
     *
     * @param context current context
     * @return the allowed tracking methods, empty if not set.
     */
    static String getAllowedTrackingMethods(Context context) {
        return getPreferences(context).getString("allowedTrackingMethods", "");
    }

    /**
     * Set the preferences version.
     *
     * @param context current context
     * @param version the version to be set as the current version in shared preferences.
     */
    static void setVersion(Context context, long version) {
        getPreferences(context).edit().putLong("version", version).apply();
    }

    /**
     * Get the preferences version.
     *
     * @param context current context
     * @return the version stored in shared preferences.
     */
    private static long getVersion(Context context) {
        // A store that never recorded a version returns 0, which upgradeStorage treats as the
        // oldest layout.
        return getPreferences(context).getLong("version", 0);
    }

    /**
     * Set the seed used when hashing the password.
     *
     * @param context  current context
     * @param password the seed
     */
    static void setPasswordHashSeed(Context context, String password) {
        getPreferences(context).edit().putString("passwordHashSeed", password).apply();
    }

    /**
     * Get the seed used when hashing the password.
     *
     * @param context current context
     * @return the seed
     */
    static String getPasswordHashSeed(Context context) {
        return getPreferences(context).getString("passwordHashSeed", "");
    }

    /**
     * Get the first part of the device identity: the device ID.
     *
     * @param context current context
     * @return the device ID
     */
    static String getIdentityPrefix(Context context) {
        return getDeviceId(context);
    }

    /**
     * Get the second part of the device identity: the password hash seed from registration.
     *
     * @param context current context
     * @return the seed, empty if not set
     */
    static String getIdentitySuffix(Context context) {
        return getPasswordHashSeed(context);
    }

    /**
     * Set the last sim checked.
     *
     * @param context current context
     * @param sim     the SIM cards to check for changes of the SIM card
     */
    static void setSim(Context context, String sim) {
        getPreferences(context).edit().putString("sim", sim).apply();
    }

    /**
     * Get the last sim checked.
     *
     * @param context current context
     * @return the SIM cards to check for changes of the SIM card
     */
    static String getSim(Context context) {
        // The two SIM defaults differ, so an unset last SIM compared with an unset validated SIM
        // never matches.
        return getPreferences(context).getString("sim", "SIM-UNKNOWN");
    }

    /**
     * Set the last validated sim.
     *
     * @param context current context
     * @param sim     the validated SIM cards.
     */
    static void setValidatedSim(Context context, String sim) {
        getPreferences(context).edit().putString("validatedSim", sim).apply();
    }

    /**
     * Get the last validated sim.
     *
     * @param context current context
     * @return the validated SIM cards.
     */
    static String getValidatedSim(Context context) {
        return getPreferences(context).getString("validatedSim", "VALIDATED-SIM-UNKNOWN");
    }

    /**
     * Get the reason of the wakeup.
     *
     * @param context current context
     * @return the reason of the last wakeup
     */
    static String getWakeupReason(Context context) {
        return getPreferences(context).getString("wakeupReason", "");
    }

    /**
     * Set the reason of the wakeup.
     *
     * @param context current context
     * @param reason  reason
     */
    static void setWakeupReason(Context context, String reason) {
        getPreferences(context).edit().putString("wakeupReason", reason).apply();
    }

    /**
     * Set the SMS gateways as a JSON string.
     *
     * @param context current context
     * @param gateway gateway.
     */
    static void setSmsGateways(Context context, String gateway) {
        getPreferences(context).edit().putString("smsGateways", gateway).apply();
    }

    /**
     * Get the SMS gateway for the operator code, or the default gateway.
     *
     * @param context current context
     * @param mccMnc  the operator code string here to be used as overriding default gateway, can be set to null to get default gateway.
     * @return gateway or blank.
     */
    static String getSmsGateway(Context context, String mccMnc) {
        try {
            // Expected layout: an object holding an "mcc" object that maps operator codes to
            // gateways, plus a "default" gateway. If gateways were never set, "{}" is parsed.
            JSONObject smsGateways = new JSONObject(getPreferences(context).getString("smsGateways", "{}"));

            // Get mccs.
            JSONObject mccs = smsGateways.getJSONObject("mcc");

            // A null or empty code, or one not listed under "mcc", falls back to "default".
            // Example: with {"mcc":{"111":"A"},"default":"B"}, code "111" gives "A" and code "222"
            // gives "B".
            if (mccMnc != null && !mccMnc.isEmpty() && mccs.has(mccMnc))
                return mccs.getString(mccMnc);

            return smsGateways.getString("default");

        } catch (JSONException e) {
            // A missing "mcc" object or "default" entry, or malformed text, ends up here. That
            // includes the case where only "mcc" is missing, so no default gateway is returned
            // then either.
            Log.e("Preferences", "No SMS gateways.");
        }

        return "";
    }

    /**
     * Set the SMS gateway service password.
     *
     * @param context current context
     * @param passw   gateway password.
     */
    static void setSmsPassword(Context context, String passw) {
        getPreferences(context).edit().putString("smsPassword", passw).apply();
    }

    /**
     * Get the SMS gateway service password.
     *
     * @param context current context
     * @return gateway password, empty if not set.
     */
    static String getSmsPassword(Context context) {
        return getPreferences(context).getString("smsPassword", "");
    }

    /**
     * Set whether or not to send an SMS message on region change.
     *
     * @param context current context
     * @param enable  true to send region change message, otherwise false.
     */
    static void setSmsOnRegionChange(Context context, boolean enable) {
        getPreferences(context).edit().putBoolean("smsOnRegionChange", enable).apply();
    }

    /**
     * Set the last phone status error.
     *
     * @param context current context
     * @param sent    the error.
     */
    static void setPhoneStatusError(Context context, String sent) {
        getPreferences(context).edit().putString("phoneStatusError", sent).apply();
    }

    /**
     * Get the last phone status error.
     *
     * @param context current context
     * @return the error, empty if none.
     */
    static String getPhoneStatusError(Context context) {
        return getPreferences(context).getString("phoneStatusError", "");
    }

    /**
     * Set if the service is enabled.
     *
     * @param context current context
     * @param enabled enabled
     */
    static void setServiceEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean("ServiceEnabled", enabled).apply();
    }

    /**
     * Get if the service is enabled.
     *
     * @param context current context
     * @return enabled
     */
    static boolean isServiceEnabled(Context context) {
        return getPreferences(context)
                .getBoolean("ServiceEnabled", Configuration.defaultServiceEnabled);
    }

    /**
     * Get the latest version back-end feed.
     *
     * @param context current context.
     * @param feed    name of the feed.
     * @return last loaded version available at back-end for the feed.
     */
    static long getKeyTime(Context context, String feed) {
        // The key is feed + "Time". Feed "welcomePage" therefore reads the same entry as
        // getWelcomePageTime, and "contentproducers" reads the same entry as
        // getContentProducersTime.
        return getPreferences(context).getLong(feed + "Time", 0);
    }

    /**
     * Set the last updated timestamp when checking back-end.
     *
     * @param context current context.
     * @param feed    name of the feed.
     * @param time    to use when updating the feed next time.
     */
    static void setKeyTime(Context context, String feed, long time) {
        getPreferences(context).edit().putLong(feed + "Time", time).apply();
    }

    /**
     * Set the welcome page MD5 meta data.
     *
     * @param context current context
     */
    static void setWelcomePageMd5(Context context, String md5) {
        getPreferences(context).edit().putString("welcomePageMD5", md5).apply();
    }

    /**
     * Get the welcome page MD5 meta data.
     *
     * @param context current context
     * @return the welcome page md5 meta data
     */
    static String getWelcomePageMd5(Context context) {
        return getPreferences(context).getString("welcomePageMD5", "");
    }

    /**
     * Set the welcome page time meta data.
     *
     * @param context current context
     */
    static void setWelcomePageTime(Context context, long time) {
        getPreferences(context).edit().putLong("welcomePageTime", time).apply();
    }

    /**
     * Get the welcome page time meta data.
     *
     * @param context current context
     * @return the welcome page time meta data
     */
    static long getWelcomePageTime(Context context) {
        return getPreferences(context).getLong("welcomePageTime", 0);
    }

    /**
     * Set the weekly settings time.
     *
     * @param context current context
     */
    static void setWeeklySettings(Context context, long time) {
        getPreferences(context).edit().putLong("weeklySettings", time).apply();
    }

    /**
     * Get the weekly settings time.
     *
     * @param context current context
     * @return the weekly settings time
     */
    static long getWeeklySettings(Context context) {
        return getPreferences(context).getLong("weeklySettings", 0);
    }

    /**
     * Set the safety checks MD5 meta data.
     *
     * @param context current context
     */
    static void setSafetyChecksMd5(Context context, String md5) {
        getPreferences(context).edit().putString("SafetyChecksMD5", md5).apply();
    }

    /**
     * Get the safety checks MD5 meta data.
     *
     * @param context current context
     * @return the safety checks md5 meta data
     */
    static String getSafetyChecksMd5(Context context) {
        return getPreferences(context).getString("SafetyChecksMD5", "");
    }

    /**
     * Set the value of the all settings MD5.
     *
     * @param context           current context
     * @param allSettingsMd5Str the string representation of the MD5.
     */
    static void setAllSettingsMd5(Context context, String allSettingsMd5Str) {
        getPreferences(context).edit().putString("allSettingsMD5", allSettingsMd5Str).apply();
    }

    /**
     * Get the last md5 from all settings, to detect changes in the server side information.
     *
     * @param context current context
     * @return last md5 from server
     */
    static String getAllSettingsMd5(Context context) {
        return getPreferences(context).getString("allSettingsMD5", "");
    }

    /**
     * Set the value of the all contentproducers MD5.
     *
     * @param context                   current context
     * @param contentproducersMd5Str the string representation of the content producers MD5.
     */
    static void setContentProducersMd5(Context context, String contentproducersMd5Str) {
        getPreferences(context).edit().putString("contentproducersMD5", contentproducersMd5Str).apply();
    }

    /**
     * Get the last md5 from content producers, to detect changes in the server side information.
     *
     * @param context current context
     * @return last md5 from server
     */
    static String getContentProducersMd5(Context context) {
        return getPreferences(context).getString("contentproducersMD5", "");
    }

    static long getContentProducersTime(Context context) {
        return getPreferences(context).getLong("contentproducersTime", 0);
    }

    static void setContentProducersTime(Context context, long time) {
        getPreferences(context).edit().putLong("contentproducersTime", time).apply();
    }

    /**
     * Set the timestamp for the travel bookings.
     *
     * @param context   current context
     * @param timestamp timestamp for the travel bookings
     */
    static void setTravelBookingTime(Context context, long timestamp) {
        getPreferences(context).edit().putLong("TravelBookingTime", timestamp).apply();
    }

    /**
     * Get the timestamp for the travel bookings.
     *
     * @param context current context
     * @return timestamp for the travel bookings
     */
    static long getTravelBookingTime(Context context) {
        return getPreferences(context).getLong("TravelBookingTime", 0);
    }

    /**
     * Set the value of the emergency status MD5.
     *
     * @param context context
     * @param md5     md5
     */
    static void setEmergencyStatusMd5(Context context, String md5) {
        getPreferences(context).edit().putString("emergencyStatusMD5", md5).apply();
    }

    /**
     * Get the last md5 from emergency status, to detect changes in the server side information.
     *
     * @param context current context
     * @return last md5 from server
     */
    static String getEmergencyStatusMd5(Context context) {
        return getPreferences(context).getString("emergencyStatusMD5", "");
    }

    /**
     * Get the emergency status count.
     *
     * @param context      current context
     * @param defaultValue value returned if no count is stored
     * @return number of active emergency statuses
     */
    static int getEmergencyStatusCount(Context context, int defaultValue) {
        // The caller's default is returned when no count has been stored.
        return getPreferences(context).getInt("emergencyStatusCount", defaultValue);
    }

    /**
     * Set the md5 for the analysis data.
     *
     * @param context current context
     * @param md5     the md5 for the the last saved analysis data.
     */
    static void setAnalysisFeedMd5(Context context, String md5) {
        getPreferences(context).edit().putString("analysisFeedMD5", md5).apply();
    }

    /**
     * Get the md5 for the analysis data.
     *
     * @param context current context
     * @return the md5 for the last saved analysis data.
     */
    static String getAnalysisFeedMd5(Context context) {
        return getPreferences(context).getString("analysisFeedMD5", "");
    }

    /**
     * Set the time for the analysis data.
     *
     * @param context current context
     * @param md5     the time for the the last saved analysis data.
     */
    static void setAnalysisFeedTime(Context context, long md5) {
        getPreferences(context).edit().putLong("analysisFeedTime", md5).apply();
    }

    /**
     * Get the time for the analysis data.
     *
     * @param context current context
     * @return the time and date for the last saved analysis data.
     */
    static long getAnalysisFeedTime(Context context) {
        return getPreferences(context).getLong("analysisFeedTime", 0);
    }

    /**
     * Set the emergency buttons.
     *
     * @param context current context
     * @param emergencyButtons JSON representation of the emergency buttons.
     */
    static void setEmergencyButtons(Context context, String emergencyButtons) {
        getPreferences(context).edit().putString("emergencyButtons", emergencyButtons).apply();
    }

    /**
     * Get the emergency buttons.
     *
     * @param context current context
     * @return a JSON representation of the emergency buttons, an empty array if not set.
     */
    static String getEmergencyButtons(Context context) {
        // The default is an empty JSON array, so the result can always be parsed as an array.
        return getPreferences(context).getString("emergencyButtons", "[]");
    }

    /**
     * Set the emergency status count.
     *
     * @param context current context
     * @param md5     number of active emergency statuses.
     */
    static void setEmergencyStatusCount(Context context, int md5) {
        getPreferences(context).edit().putInt("emergencyStatusCount", md5).apply();
    }

    /**
     * Check if emergency mode is on.
     *
     * @param context current context
     * @return true if the emergency mode is on.
     */
    static boolean isEmergencyMode(Context context) {
        return getPreferences(context).getBoolean("EmergencyMode", false);
    }

    /**
     * Set the emergency mode.
     *
     * @param context       current context
     * @param emergencyMode true if emergency mode is to be set to true.
     */
    static void setEmergencyMode(Context context, boolean emergencyMode) {
        getPreferences(context).edit().putBoolean("EmergencyMode", emergencyMode).apply();
    }

    /**
     * Check if the location is being shared actively, whatever the configured setting: it is
     * while emergency mode is on.
     *
     * @param context current context
     * @return true if the location is shared actively.
     */
    static boolean isLocationSharingActive(Context context) {
        return isEmergencyMode(context);
    }

    /**
     * Set the time for the emergency mode response.
     *
     * @param context       current context
     * @param emergencyTime The time for the emergency mode response.
     */
    static void setEmergencyModeTime(Context context, long emergencyTime) {
        getPreferences(context).edit().putLong("emergencyModeTime", emergencyTime).apply();
    }

    /**
     * Get the time for the emergency mode response.
     *
     * @param context current context
     * @return The time for the emergency mode response.
     */
    static long getEmergencyModeTime(Context context) {
        return getPreferences(context).getLong("emergencyModeTime", 0);
    }

    /**
     * Set the customer group ID.
     *
     * @param context       current context
     * @param emergencyMode customer group ID
     */
    static void setCustomerGroupId(Context context, String emergencyMode) {
        getPreferences(context).edit().putString("CustomerGroupId", emergencyMode).apply();
    }

    /**
     * Get the customer group ID.
     *
     * @param context current context
     * @return customergroupid
     */
    static String getCustomerGroupId(Context context) {
        return getPreferences(context).getString("CustomerGroupId", "");
    }

    /**
     * Set the support e-mail address.
     *
     * @param context current context
     * @param weeklySettings support e-mail address
     */
    static void setSupportEmail(Context context, String weeklySettings) {
        getPreferences(context).edit().putString("supportEmail", weeklySettings).apply();
    }

    /**
     * Get the support e-mail address.
     *
     * @param context current context
     * @return support e-mail address, empty if not set
     */
    static String getSupportEmail(Context context) {
        return getPreferences(context).getString("supportEmail", "");
    }

    /**
     * Set the md5 for the PNRs.
     *
     * @param context        current context
     * @param receiveBooking the md5 for the PNRs.
     */
    static void setPnrsMd5(Context context, String receiveBooking) {
        getPreferences(context).edit().putString("pnrsMD5", receiveBooking).apply();
    }

    /**
     * Get the md5 for the PNRs.
     *
     * @param context current context
     * @return the md5 for the PNRs
     */
    static String getPnrsMd5(Context context) {
        return getPreferences(context).getString("pnrsMD5", "");
    }

    /**
     * Set the background intent time.
     *
     * @param context current context
     * @param time    background intent time
     */
    static void setBackgroundIntentTime(Context context, long time) {
        getPreferences(context).edit().putLong("backgroundIntentTime", time).apply();
    }

    /**
     * Get the background intent time.
     *
     * @param context current context
     * @return background intent time
     */
    static long getBackgroundIntentTime(Context context) {
        return getPreferences(context).getLong("backgroundIntentTime", 0);
    }

    /**
     * Set whether a migration is in progress.
     *
     * @param context    current context
     * @param inProgress true if a migration is in progress
     */
    static void setMigrationInProgress(Context context, boolean inProgress) {
        getPreferences(context).edit().putBoolean("migrationInProgress", inProgress).apply();
    }

    /**
     * Check if a migration is in progress.
     *
     * @param context current context
     * @return true if a migration is in progress
     */
    static boolean isMigrationInProgress(Context context) {
        return getPreferences(context).getBoolean("migrationInProgress", false);
    }

    /**
     * Clear all preferences and drop the cached instance.
     *
     * @param context current context
     */
    static void clearPreferences(Context context) {
        // commit() is used instead of apply() so the clear is written before the cached instance
        // is dropped. The next getPreferences call reopens the file and finds version 0. With
        // "registered" also cleared, it runs every upgrade step again, from 0 through 5.
        getPreferences(context).edit().clear().commit();
        // Dropping the reference is what makes the next access rerun upgradeStorage.
        preferences = null;
    }

    /** @return true if the stored preferences version is greater than 1 */
    static boolean isUpgraded(Context context) {
        // True for any stored version above 1. A registered install held at version 1 reports
        // false.
        return getVersion(context) > 1;
    }

    /**
     * @param context  current context
     * @param gridSize the anonymize grid size
     */
    static void setAnonymizeGridSize(Context context, float gridSize) {
        getPreferences(context).edit().putFloat("anonymizeGridSize", gridSize).apply();
    }

    /**
     * @param context current context
     */
    static Float getAnonymizeGridSize(Context context) {
        // Returns 20000f when never set. The result is boxed.
        return getPreferences(context).getFloat("anonymizeGridSize", 20000f);
    }

    /**
     * @return the shared preferences reference, upgraded on first access
     */
    @SuppressWarnings("ConstantConditions")
    private static SharedPreferences getPreferences(Context context) {
        // Lazy initialization with no locking. The first call opens the file and runs the upgrade.
        // Later calls reuse the cached instance until clearPreferences sets it back to null.
        if (preferences == null) {
            // The field is assigned before upgradeStorage runs because every upgrade step reads
            // and writes through getPreferences again. If the assignment came after the call, each
            // nested call would still see null and recurse without end. Changing the file name
            // would open a different file, and every value would read as its default.
            preferences = context.getSharedPreferences("Safeture8008s", Context.MODE_PRIVATE);
            upgradeStorage(context);
        }
        return preferences;
    }

    /**
     * Perform any upgrades needed for the preferences.
     *
     * @param context current context
     */
    private static void upgradeStorage(Context context) {

        // The steps below run in sequence, and each one records its new version as soon as it
        // finishes. For example, an unregistered install with a stored version of 0 goes from 1 to
        // 2 to 3 to 5 in a single pass.
        long version = getVersion(context);

        // Version 5 is the newest layout. A stored value above 5 matches none of the steps below
        // and is left unchanged.
        if (version == 5) {
            return;
        }

        if (version == 0) {

            // After these are removed, getIncidentMethod and getNotificationMethod fall back to
            // the Configuration defaults.
            getPreferences(context).edit().remove("IncidentMethod").apply();
            getPreferences(context).edit().remove("NotificationMethod").apply();

            version = 1;
            setVersion(context, version);
        }

        // A registered install keeps version 1 and stops here. The later steps only test for 2, 3
        // or 4, so none of them run until some later first access finds the install unregistered.
        if (version == 1) {
            if (isRegistered(context)) {
                // Do nothing
            } else {
                version = 2;
                setVersion(context, version);
            }
        }

        if (version == 2) {
            // With "sim" removed, getSim returns "SIM-UNKNOWN" until setSim is called again.
            getPreferences(context).edit().remove("sim").apply();
            version = 3;
            setVersion(context, version);
        }

        // Versions 3 and 4 take the same step, so both go straight to 5.
        if (version == 3 || version == 4) {
            // After this, getAllowedTrackingMethods and getAllSettingsMd5 return empty strings
            // until they are set again.
            getPreferences(context).edit().remove("allowedTrackingMethods").apply();
            getPreferences(context).edit().remove("allSettingsMD5").apply();
            // Version is now 5.
            version = 5;
            setVersion(context, version);
        }
    }

}
