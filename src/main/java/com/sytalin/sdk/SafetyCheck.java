/*
 * Parses safety-check JSON from the server into objects and lets the app report that a check was
 * opened or its status changed. fromJsonArray hands each array element to fromJson. fromJson reads
 * the required string and boolean fields and parses the two optional timestamps. It also collects
 * incident ids from the "alerts" array through parseIncidentIds. Instances are read through
 * getters, while setOpened and setStatus each wrap a ServerApi call in a jdeferred promise. Both
 * reject early when the SDK is not subscribed or a needed value is empty, and they map a server
 * failure to NO_CONNECTION.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SafetyCheck class with a subset of fields for public access.
 */

public class SafetyCheck {
    /**
     * Required server id; setOpened and setStatus reject with INVALID_PARAMETER when it is null or
     * empty.
     */
    private String id; // A safety check id
    private String title;
    private String description;
    private Boolean ongoing;
    private String status;
    /**
     * createdAt and updatedAt are the only fields left null on purpose, when the JSON omits them
     * or holds JSON null.
     */
    private Date createdAt;
    private Date updatedAt;
    /**
     * Filled from the "id" of each object in the "alerts" array; an empty array, not null, when
     * any element cannot be read.
     */
    private String[] incidentIds;
    private String assistancePhoneNumber;

    private SafetyCheck(String id, String title, String description, Boolean ongoing, String status, Date createdAt, Date updatedAt, String[] incidentIds, String assistancePhoneNumber) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.ongoing = ongoing;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.incidentIds = incidentIds;
        this.assistancePhoneNumber = assistancePhoneNumber;
    }

    /**
     * getString and getBoolean throw JSONException for a missing key, so every key except
     * createdAt and updatedAt is required. JSONException and IllegalArgumentException are logged
     * and rethrown as a plain Exception, while a ParseException from a malformed timestamp passes
     * through unchanged.
     */
    private static SafetyCheck fromJson(JSONObject safetyCheckJson) throws Exception {
        try {
            String id = safetyCheckJson.getString("id");
            String title = SytalinUtilities.nullToEmpty(safetyCheckJson.getString("title"));
            String description = SytalinUtilities.nullToEmpty(safetyCheckJson.getString("description"));
            Boolean ongoing = (safetyCheckJson.getBoolean("ongoing"));
            // Z expects a numeric zone offset such as +0200 after the seconds; building the
            // formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
            // shared.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

            // Fields can be null or missing
            Date createdAt = (safetyCheckJson.has("createdAt") && !safetyCheckJson.isNull("createdAt"))
                    ? dateFormat.parse(safetyCheckJson.getString("createdAt")) : null;
            Date updatedAt = (safetyCheckJson.has("updatedAt") && !safetyCheckJson.isNull("updatedAt"))
                    ? dateFormat.parse(safetyCheckJson.getString("updatedAt")) : null;

            String status = SytalinUtilities.nullToEmpty(safetyCheckJson.getString("status"));

            // The key is "alerts" although the values kept are incident ids; a missing key throws
            // here, but a bad element only empties the list inside parseIncidentIds.
            String[] incidentIds = parseIncidentIds(safetyCheckJson.getJSONArray("alerts"));

            String assistancePNbr = SytalinUtilities.nullToEmpty(safetyCheckJson.getString("assistancePnbr"));

            return new SafetyCheck(id, title, description, ongoing, status, createdAt, updatedAt, incidentIds, assistancePNbr);

        } catch (JSONException | IllegalArgumentException e) {
            Log.e("SafetyCheck", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    /**
     * Collects the "id" string of each object in array order. Any failure, such as a non-object
     * element or a missing id, discards the ids gathered so far and returns an empty array, logged
     * only when Sytalin.loggingEnabled is set.
     */
    private static String[] parseIncidentIds(JSONArray jsonArray) {
        try {
            java.util.List<String> ids = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                ids.add(jsonArray.getJSONObject(i).getString("id"));
            }
            return ids.toArray(new String[0]);

        } catch (Exception e) {
            if (Sytalin.loggingEnabled) Log.e("SafetyCheck", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return new String[0];
        }
    }

    /**
     * Parses every element through fromJson, and one failing element makes the whole call return
     * an empty array, so callers get all checks or none. For example, a three-element array whose
     * second item lacks "status" yields length 0, not 2.
     */
    static SafetyCheck[] fromJsonArray(JSONArray jsonArray) {
        try {
            java.util.List<SafetyCheck> safetyChecks = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); ++i) {
                safetyChecks.add(fromJson(jsonArray.getJSONObject(i)));
            }
            return (SafetyCheck[]) safetyChecks.toArray(
                    new SafetyCheck[safetyChecks.size()]);

        } catch (Exception e) {
            if (Sytalin.loggingEnabled) Log.e("SafetyCheck", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return new SafetyCheck[0];
        }
    }

    /**
     * Returns assistance phone number to contact, or empty string.
     * @return The number to call
     */
    @NonNull
    public String getAssistancePhoneNumber() { return assistancePhoneNumber; }

    /**
     * Returns created time.
     * @return Date of safety check creation
     */
    @Nullable
    public Date getCreatedAt() { return createdAt; }

    /**
     * Returns description.
     * @return The safety check description
     */
    @NonNull
    public String getDescription() { return description; }

    /**
     * Returns id.
     * @return The id associated with the fetched safety check.
     */
    @NonNull
    public String getId() { return id; }

    /**
     * Returns the incident id list.
     * @return Incident ids associated with the triggered safety check.
     */
    @NonNull
    public String[] getIncidentIds() { return incidentIds; }

    /**
     * Returns ongoing flag.
     * @return Flag telling if the associated incident is ongoing.
     */
    @NonNull
    public Boolean getOngoing() { return ongoing; }

    /**
     * Returns status.
     * @return Status.
     */
    @NonNull
    public String getStatus() { return status; }

    /**
     * Returns title
     * @return Title.
     */
    @NonNull
    public String getTitle() { return title; }

    /**
     * Returns updated time.
     * @return Time of last safety check update
     */
    @Nullable
    public Date getUpdatedAt() { return updatedAt; }

    /**
     * Sets opened flag.
     * @param context Context to use.
     * @return Promise.
     */
    public Promise<Void, Sytalin.Error, Void> setOpened(@NonNull final Context context) {

        // The deferred is settled either synchronously by the guard checks below or later by the
        // ServerApi callbacks; callers receive only its promise.
        final Deferred<Void, Sytalin.Error, Void> deferred =
                new DeferredObject<>();

        // Subscription is checked before the id, so an unsubscribed SDK reports NOT_SUBSCRIBED
        // even for an instance with an empty id.
        if (!Sytalin.isSubscribed(context)) {
            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NOT_SUBSCRIBED));
            return deferred.promise();
        }

        if (id == null || id.isEmpty()) {
            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
            return deferred.promise();
        }

        // On success the promise resolves with null because its type is Void; every
        // ServerException, whatever its cause, reaches the caller as NO_CONNECTION after optional
        // logging.
        ServerApi.updateSafetyCheckOpened(context, id).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) { deferred.resolve(null); }
        }).fail(new FailCallback<ServerApi.ServerException>() {
            @Override
            public void onFail(ServerApi.ServerException error) {
                if (Sytalin.loggingEnabled) Log.e("SafetyCheck", error.getMessage() + "\n" + Log.getStackTraceString(error));
                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
            }
        });

        return deferred.promise();
    }

    /**
     * Updates the safety check status.
     * @param context Context to use.
     * @param status New status.
     * @return Promise.
     */
    public Promise<Void, Sytalin.Error, Void> setStatus(
            @NonNull final Context context, @NonNull final String status) {

        final Deferred<Void, Sytalin.Error, Void> deferred =
                new DeferredObject<>();

        if (!Sytalin.isSubscribed(context)) {
            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NOT_SUBSCRIBED));
            return deferred.promise();
        }

        // status is annotated NonNull but still checked, so a null or empty string is rejected as
        // INVALID_PARAMETER without a server call.
        if (id == null || id.isEmpty() || status == null || status.isEmpty()) {
            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
            return deferred.promise();
        }

        // Same callback mapping as setOpened: success resolves with null and any server failure
        // becomes NO_CONNECTION.
        ServerApi.updateSafetyCheckStatus(context, id, status).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) { deferred.resolve(null); }
        }).fail(new FailCallback<ServerApi.ServerException>() {
            @Override
            public void onFail(ServerApi.ServerException error) {
                if (Sytalin.loggingEnabled) Log.e("SafetyCheck", error.getMessage() + "\n" + Log.getStackTraceString(error));
                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
            }
        });

        return deferred.promise();
    }

    /**
     * Return human-readable String of the safety check member values.
     * @return Safety check values as string.
     */
    @Override
    public String toString() {
        String incidentIdsString = "";

        // Each id is followed by one space, so ids a and b print as "a b " with a trailing space;
        // a null array prints as nothing.
        if (incidentIds != null) {
            for (String incId : incidentIds) incidentIdsString += incId + " ";
        }

        return "SafetyCheck [Id=" + id + ", Title=" + title
                + ", Description=" + description + ", Ongoing=" + ongoing
                + ", Status=" + status
                + ", CreatedAt=" + createdAt + ", UpdatedAt=" + updatedAt
                + ", IncidentIds=" + incidentIdsString
                + ", assistancePNbr=" + assistancePhoneNumber + "]";
    }
}
