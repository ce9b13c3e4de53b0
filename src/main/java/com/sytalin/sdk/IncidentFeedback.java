package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The incident feedback class groups together feedback related to a specific Incident,
 * such as isread status, feedback text, etc. and wraps access and serialization to local storage.
 */
public class IncidentFeedback {
    /**
     * Default isRead value
     */
    final static Boolean defaultIsRead = false;

    /**
     * Default rating value
     */
    final static Integer defaultRating = 0;

    /**
     * Default iAmOk
     */
    final static Integer defaultIAmOk = -1;

    /**
     * Is the incident read
     */
    private Boolean isRead;

    /**
     * Rating given by the user on the incident
     */
    private Integer rating;

    /**
     * Feedback text entered by the user
     */
    private String feedback;

    /**
     * User's "I am Ok" status for the incident
     */
    private Integer iAmOk;

    /*
     * Fixed filename used to store all incident feedback in local storage
     */
    private static final String filenameFeedback = "allincidentfeedback.json";

    /**
     * All stored or synced feedback in memory for Incidents.
     *
     * Maps incident key to IncidentFeedback.
     */
    private static Hashtable feedbackByKey = null;

    /**
     * Initializes the IncidentFeedback class.
     *
     * @param isRead   Whether it has been read.
     * @param rating   The rating from the user.
     * @param feedback The feedback text from the user.
     * @param iAmOk    The I am Ok value from the user.
     */
    IncidentFeedback(Boolean isRead, Integer rating, String feedback, Integer iAmOk) {
        this.isRead = isRead;
        this.rating = rating;
        this.feedback = feedback;
        this.iAmOk = iAmOk;
    }

    /*
     * Load all stored incident feedback from a JSON object into a Hashtable.
     */
    private static boolean loadFeedback(Context context)
    {
        // Entries are collected in a separate table and installed only if the file can be read. A
        // malformed entry is skipped, and a failed read never leaves a half-filled cache.
        Hashtable result = new Hashtable();

        try {
            // A null result counts as a failed load; ensureLoaded then installs an empty table.
            JSONObject data = SytalinUtilities.readJsonObjectFile(context, filenameFeedback);
            if (data == null)
            {
                return false;
            }

            IncidentFeedback feedback;
            String eachKey;
            JSONArray eachData;

            // Loop over the keys in the object
            for (Iterator iterator = data.keys(); iterator.hasNext(); ) {
                eachKey = (String)iterator.next();
                try {
                // Keys whose value is not an array are skipped without error.
                if (data.get(eachKey) instanceof org.json.JSONArray)
                {
                    eachData = data.getJSONArray(eachKey);
                    // The layout is positional, and the order must match the accumulate calls in
                    // saveFeedback: index 0 isread, 1 rating, 2 feedback, 3 iAmOK. The capital
                    // "OK" in "iAmOK" must also match.
                    feedback = new IncidentFeedback(eachData.getJSONObject(0).getBoolean("isread"),
                            eachData.getJSONObject(1).getInt("rating"),
                            eachData.getJSONObject(2).getString("feedback"),
                            eachData.getJSONObject(3).getInt("iAmOK")
                    );
                    result.put(eachKey, feedback);
                }
                }
                catch (Exception entryEx)
                {
                    Log.e("IncidentFeedback", entryEx.getMessage() + "\n" + Log.getStackTraceString(entryEx));
                }
            }
        }
        catch (Exception ex)
        {
            // A failure outside a single entry fails the whole load and leaves an empty cache. The
            // next save then rewrites the file with only the entries in memory.
            Log.e("IncidentFeedback", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            return false;
        }

        feedbackByKey = result;
        return true;
    }

    private static void ensureLoaded(Context context)
    {
        // A null table means nothing has been loaded yet. After this call it is never null.
        if (feedbackByKey == null) {
            if (!loadFeedback(context)) {
                feedbackByKey = new Hashtable();
            }
        }
    }

    private static boolean saveFeedback(Context context)
    {
            JSONObject feedback = null;
        try {
            feedback = new JSONObject();

            JSONObject isReadItem;
            JSONObject ratingItem;
            JSONObject feedbackItem;
            JSONObject iAmOkItem;

            // feedbackByKey must not be null here; serialize checks this before calling.
            for (Iterator iterator = feedbackByKey.keySet().iterator(); iterator.hasNext(); ) {
                String eachKey = (String)iterator.next();

                isReadItem = new JSONObject();
                // A null field causes a NullPointerException when unboxed. It is caught below, and
                // nothing is written.
                isReadItem.put("isread", ((IncidentFeedback)feedbackByKey.get(eachKey)).getIsRead().booleanValue());
                ratingItem = new JSONObject();
                ratingItem.put("rating", ((IncidentFeedback)feedbackByKey.get(eachKey)).getRating().intValue());
                feedbackItem = new JSONObject();
                feedbackItem.put("feedback", ((IncidentFeedback)feedbackByKey.get(eachKey)).getFeedback());
                iAmOkItem = new JSONObject();
                iAmOkItem.put("iAmOK", ((IncidentFeedback)feedbackByKey.get(eachKey)).getIAmOk().intValue());
                // The first accumulate stores the item directly, and the second turns the value
                // into an array. The four calls therefore produce a four-element array per key.
                feedback.accumulate(eachKey, isReadItem);
                feedback.accumulate(eachKey, ratingItem);
                feedback.accumulate(eachKey, feedbackItem);
                feedback.accumulate(eachKey, iAmOkItem);
            }

            SytalinUtilities.writeJsonObjectFile(context, filenameFeedback, feedback);
            return true;
        }
        catch (Exception ex)
        {
            Log.e("IncidentFeedback", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            return false;
        }
    }

    /**
     * Gets the IncidentFeedback object for a given Incident.
     *
     * Getting the feedback for an Incident will internally create a new 'default-valued'
     * IncidentFeedback item, which can be edited and subsequently serialized to local storage.
     *
     * @param context Application context.
     * @param incident The incident to get the feedback object for.
     */
    public static IncidentFeedback getFeedbackForIncident(Context context, Incident incident)
    {
        if (feedbackByKey == null) {
            ensureLoaded(context);
        }
        IncidentFeedback result = (IncidentFeedback)feedbackByKey.get(incident.getKey());
        if (result == null) {
            // If incident not found in cache, create new default IncidentFeedback object
            result = new IncidentFeedback(defaultIsRead, defaultRating, "", defaultIAmOk);
            feedbackByKey.put(incident.getKey(), result);
        }
        return result;
    }

    /**
     * Serializes all found IncidentFeedback objects to local storage.
     * @param context Application context.
     * @return Whether the execution was a success or not.
     */
    public static boolean serialize(Context context)
    {
        // If nothing has been loaded or created yet, no file is written, so an existing file is
        // not overwritten.
        if (feedbackByKey == null) {
            return false;
        }
        return saveFeedback(context);
    }

    /**
     * Gets the feedback from the user about the incident.
     */
    public String getFeedback() {
        return feedback;
    }

    /**
     * Gets the feedback from the user for if the incident is "ok"
     */
    public Integer getIAmOk() {
        return iAmOk;
    }

    /**
     * Gets the read status for the incident by the user
     */
    public Boolean getIsRead() {
        return isRead;
    }

    /**
     *  Gets the user rating of the incident
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * Sets the feedback from the user about the incident.
     *
     * @param feedback Feedback text.
     */
    public void setFeedback(String feedback) {
        // All setters change only the cached object. Nothing reaches storage until serialize runs.
        this.feedback = feedback;
    }

    /**
     * Sets the "I am Ok" feedback from the user.
     *
     * @param iAmOk I am OK value from the user.
     */
    public void setIAmOK(Integer iAmOk) {
        this.iAmOk = iAmOk;
    }

    /**
     * Sets the read status from the user.
     *
     * @param isRead If the incident has been read.
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Sets the rating value from the user.
     *
     * @param rating Rating value from the user.
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "IncidentFeedback [IsRead=" + isRead.toString() +
                ", Rating=" + rating.toString() +
                ", Feedback=" + feedback +
                ", IAmOK=" + iAmOk.toString() +
                "]";
    }
}
