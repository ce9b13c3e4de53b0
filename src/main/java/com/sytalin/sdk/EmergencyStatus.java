package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** Provides the current status of an Embassy.
 *
 */
public class EmergencyStatus {

    /** Indicates whether the current status is active
     */
    private boolean active;
    /**
     * active and minutesLeft are set only in parseStatuses and reflect the moment of parsing. They
     * do not count down afterwards.
     */
    private int minutesLeft;

    private int key;
    private Date resolvedTime;
    private boolean resolved;

    EmergencyStatus(int key, boolean resolved, Date resolvedTime) {
        this.resolvedTime = resolvedTime;
        this.key = key;
        this.resolved = resolved;
    }

    /**
     * Parses a JSONArray and returns an array of EmergencyStatus objects
     *
     * @param context
     * @param jsonArray
     * @return
     */
    static EmergencyStatus[] parseStatuses(Context context, JSONArray jsonArray) {
        EmergencyStatus[] emergencyStatusArray;
        try {
            ArrayList<EmergencyStatus> emergencyStatusArrayList = new ArrayList<EmergencyStatus>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childObject = jsonArray.getJSONObject(i);

                Date resolvetime = null;
                if (childObject.has("resolvetime") && !childObject.isNull("resolvetime")) {
                    String calcTime = childObject.getString("resolvetime");
                    // The resolve time must carry a numeric zone offset such as +0100. A
                    // ParseException is caught below and empties the whole result.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

                    resolvetime = sdf.parse(calcTime);
                }

                EmergencyStatus emergencyStatus = new EmergencyStatus(childObject.getInt("key"), childObject.getBoolean("resolved"), resolvetime);
                emergencyStatus.active = false;
                emergencyStatus.minutesLeft = 0;

                // Activity comes from stored preferences, not from the JSON entry. Every status in
                // one call therefore gets the same active flag and minutesLeft.
                int emergencyStatusCount = PreferenceStore.getEmergencyStatusCount(context, 0);
                long emergencyModeTime = PreferenceStore.getEmergencyModeTime(context);
                long currentTime = new Date().getTime();

                // emergency mode stays active for one hour
                long deltaTime = currentTime - emergencyModeTime;
                // Minutes are truncated. If emergency mode started 20 min 30 s ago, delta is
                // 1,230,000 ms and (3,600,000 - 1,230,000) / 60,000 = 39. With under a minute
                // left, the status is active but shows 0 minutes.
                if (emergencyStatusCount > 0 && deltaTime < 3600000L) {
                    emergencyStatus.active = true;
                    emergencyStatus.minutesLeft = (int)((3600000L - deltaTime)/60000L);
                }

                emergencyStatusArrayList.add(emergencyStatus);
            }

            emergencyStatusArray = emergencyStatusArrayList.toArray(new EmergencyStatus[emergencyStatusArrayList.size()]);

        } catch (Exception e) {
            Log.e("EmergencyStatus", e.getMessage() +"\n" + Log.getStackTraceString(e));
            emergencyStatusArray = new EmergencyStatus[0];
        }
        return emergencyStatusArray;
    }

    /**
     * Gets the key which is associated with the message or activity.
     *
     * @return
     * The key which is associated with the message or activity.
     */
    public int getKey() {
        return this.key;
    }

    /**
     * Gets the minutes remaining before emergency mode expires.
     *
     * @return
     * The minutes remaining before emergency mode expires, or 0 if emergency mode is not active.
     */
    public Integer getMinutesLeft(Context context) {
        return this.minutesLeft;

    }

    /**
     * Gets a value indicating whether an Emergency Message has been resolved by the embassy.
     *
     * @return
     * A value indicating whether an Emergency Message has been resolved by the embassy.
     */
    public Boolean getResolved() {
        return this.resolved;
    }

    /**
     * Gets the local time at which the embassy cleared an emergency.
     *
     * @return
     * The local time at which the embassy cleared an emergency.
     */
    public Date getResolvedTime() {
        return this.resolvedTime;
    }

    /**
     * Gets a value indicating whether emergency mode is currently active.
     *
     * @param context
     * The mobile application's context.
     * @return
     * Active.
     */
    public Boolean isActive(Context context) {
        return this.active;
    }



    /**
     * Provides a string value representation of the current object.
     *
     * @return Serialized object data.
     */
    @Override
    public String toString() {
        String str = "null";
        if (this.resolvedTime != null) {
            str = this.resolvedTime.toString();
        }
        return "EmergencyStatus [key=" + key + ", IsActive=" + active + ", Resolved=" + resolved + ", ResolvedTime=" + str + ", MinutesLeft=" + minutesLeft + "]";
    }
}
