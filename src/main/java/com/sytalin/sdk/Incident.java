package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The incident class groups together all data related to specific Incident.
 */
public class Incident {
    /**
     * The unique identifier of the incident
     */
    private String id;

    /**
     * The unique key used to identify the incident
     */
    private String key;

    /**
     * The date time of the incident
     */
    private Date date;

    /**
     * A list of custom threat types of the incident
     *
     * Each incident may have several custom threat types.
     * For each, we store a corresponding CustomThreatType object.
     */
    private CustomThreatType[] customThreatTypes;

    /**
     * The severity level of the incident
     */
    private Severity severity;

    /**
     * The heading of the incident
     */
    private String heading;

    /**
     * Description text of the incident
     */
    private String content;

    /**
     * Advice text of the incident
     */
    private String advice;

    /**
     * Heading of the incident in the local language
     */
    private String headingNative;

    /**
     * Description text of the incident in the local language
     */
    private String contentNative;

    /**
     * Advice text for the incident in the local language
     */
    private String adviceNative;

    /**
     * List of regions covered by the incident
     */
    private String[] regions;

    /**
     * List of countries covered by the incident
     */
    private String[] countries;

    /**
     * List of locations related to the incident
     *
     */
    private Location[] locations;

    /**
     * The content producer, i.e. the producer of the incident data
     */
    private ContentProducer contentProducer;

    /**
     * A list of keys for incidents related to this incident
     */
    private String[] relatedIncidentKeys;

    /**
     * The status of the incident.
     */
    private String status;
    
    /**
     * Initializes a new instance of the Incident class.
     *
     * @param id             The unique Id.
     * @param key            The unique key.
     * @param date           The publication date.
     * @param types          The custom threat types related to the incident.
     * @param severity       The severity.
     * @param heading        The descriptive heading.
     * @param content        The content of the description.
     * @param advice         The content of the advice.
     * @param headingNative  The heading in the local language.
     * @param contentNative  The content of the description in the local language.
     * @param adviceNative   The content of the advice in the local language.
     * @param regions        List of regions covered by the incident.
     * @param countries      List of countries affected by the incident.
     * @param locations      List of locations tagging the incident.
     * @param contentProducer The content producer.
     * @param relatedKeys    List of keys for incidents related to the incident.
     * @param status        The status of the incident.
     */
    Incident(String id, String key, Date date, CustomThreatType[] types, Severity severity, String heading,
             String content, String advice,
             String headingNative, String contentNative, String adviceNative,
             String[] regions, String[] countries,
             Location[] locations, ContentProducer contentProducer,
             String[] relatedKeys, String status)
    {
        // Arrays are stored by reference, so the getters return the same array instances that were
        // passed in.
        this.id = id;
        this.key = key;
        this.date = date;
        this.customThreatTypes = types;
        this.severity = severity;
        this.heading = heading;
        this.content = content;
        this.advice = advice;
        this.headingNative = headingNative;
        this.contentNative = contentNative;
        this.adviceNative = adviceNative;
        this.regions = regions;
        this.countries = countries;
        this.locations = locations;
        this.contentProducer = contentProducer;
        this.relatedIncidentKeys = relatedKeys;
        this.status = status;
    }

    /**
     * Defines the severity levels for incidents.
     */
    public enum Severity {
        LOW,
        MEDIUM,
        HIGH
    }

    /**
     * Parses the severity of an incident from a string (internal)
     */
    private static Severity parseSeverity(String severity)
    {
        // The LOW initial value is never returned as is: every case overwrites it, and the default
        // case throws.
        Severity severityEnum = Severity.LOW;
        // A null argument makes this switch throw NullPointerException instead of the
        // IllegalArgumentException below.
        switch (severity) {
            case "1":
                severityEnum = Severity.LOW;
                break;
            case "2":
                severityEnum = Severity.MEDIUM;
                break;
            case "3":
                severityEnum = Severity.HIGH;
                break;
            default:
                // parseIncidents catches this and rethrows it, so one unknown severity fails the
                // whole list.
                throw new IllegalArgumentException("Unknown Incident severity: " + severity);
        }
        return severityEnum;
    }

    /*
     * Parse a list of Incident objects from the JSON sent from the server.
     */
    static Incident[] parseIncidents(Context context, JSONArray jsonData) throws Exception {
        // All or nothing: one malformed incident aborts the whole batch, and no partial array is
        // returned.
        try {
            // A null or empty array yields a zero-length array, never null.
            if (jsonData == null || jsonData.length() == 0) {
                return new Incident[0];
            }
            Incident[] incidents = new Incident[jsonData.length()];
            JSONObject jsonIncident;
            String id, key;
            Date date;
            Severity severity;
            String heading, content, advice;
            String headingNative, contentNative, adviceNative;
            Location[] locations;
            String[] regions, countries, incidentKeys;
            CustomThreatType[] threatTypes;
            ContentProducer contentProducer;
            String status;

            for (int i = 0; i < jsonData.length(); i++) {
                // Each entry must be a JSON object; otherwise getJSONObject throws a JSONException
                // and the batch fails.
                jsonIncident = jsonData.getJSONObject(i);
                id = jsonIncident.getString("id");
                key = jsonIncident.getString("key");

                // Get the backend date as a string.
                String lastPublicationTime = jsonIncident.getString("lastPublicationTime");

                // Parse the date as yyyy-MM-dd in UTC.
                DateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
                // Parsing in UTC makes the result midnight UTC of the given day, whatever the
                // device time zone is.
                dateFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                // DateFormat.parse reads from the start of the text and ignores anything after the
                // date. A ParseException is not in the catch list below, so it leaves this method
                // unwrapped. The field is parsed even when epochTime is present, so it must always
                // be valid.
                date = dateFormater.parse(lastPublicationTime);

                // if the epochTime field exists, then get the exact time instead
                if (jsonIncident.has("epochTime")) {
                    // epochTime is in seconds and Date takes milliseconds. For example, 1500000000
                    // s becomes 1500000000000 ms.
                    long epochTimeMillis = jsonIncident.getLong("epochTime") * 1000;
                    date = new Date(epochTimeMillis);
                }

                // Only "1", "2" and "3" are accepted; any other value aborts the whole batch.
                severity = parseSeverity(jsonIncident.getString("severity"));
                // The server's "description" becomes the heading and its "text" becomes the
                // content. The native fields follow the same mapping.
                heading = jsonIncident.getString("description");
                content = jsonIncident.getString("text");
                advice = jsonIncident.getString("advice");
                headingNative = jsonIncident.getString("descriptionnative");
                contentNative = jsonIncident.getString("textnative");
                adviceNative = jsonIncident.getString("advicenative");

                // get locations
                JSONArray jsonLocations = jsonIncident.getJSONArray("locations");
                locations = new Location[jsonLocations.length()];

                for (int j = 0; j < jsonLocations.length(); j++) {
                    // A non-object element causes a ClassCastException, which the catch below does
                    // not handle. The radius ends up scaled by the Location constructor.
                    locations[j] = Location.parseLocationWithRadius((JSONObject)jsonLocations.get(j));
                }

                // Get affected regions
                JSONArray jsonRegions = jsonIncident.getJSONArray("regions");
                regions = new String[jsonRegions.length()];

                for (int j = 0; j < jsonRegions.length(); j++) {
                    JSONObject jsonRegion = (JSONObject)jsonRegions.get(j);
                    // Only the description text of each region object is kept.
                    regions[j] = jsonRegion.getString("description");
                }

                // Get affected countries
                JSONArray jsonCountries = jsonIncident.getJSONArray("countries");
                countries = new String[jsonCountries.length()];

                for (int j = 0; j < jsonCountries.length(); j++) {
                    JSONObject jsonCountry = (JSONObject)jsonCountries.get(j);
                    // As with regions, only each country's description is kept.
                    countries[j] = jsonCountry.getString("description");
                }

                // parse the threat types
                threatTypes = CustomThreatType.parseThreatTypesWithMappings(context, jsonIncident.getJSONArray("eventthreattypes"));

                // Get content producer
                contentProducer = ContentProducer.findByUniqueId(context, jsonIncident.getString("contentproduceruuid"));

                // Get related incident keys
                JSONArray jsonRelated = jsonIncident.getJSONArray("relatedalerts");
                List<String> relatedKeys = new ArrayList<String>();

                for (int j = 0; j < jsonRelated.length(); j++)
                {
                    // JSONArray.getString returns numbers as their string form, so numeric keys
                    // are accepted too.
                    relatedKeys.add(jsonRelated.getString(j));
                }

                incidentKeys = relatedKeys.toArray(new String[relatedKeys.size()]);

                // Get the status of the incident
                status = jsonIncident.getString("status");

                // If epochTime was present, the date is exact; otherwise it is midnight UTC of
                // lastPublicationTime.
                incidents[i] = new Incident(id, key, date, threatTypes, severity, heading, content, advice,
                        headingNative, contentNative, adviceNative, regions,
                        countries, locations, contentProducer, incidentKeys, status);
            }
            return incidents;
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e("Incident", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            // The new exception keeps the message and ex's own cause, not ex itself, so the full
            // trace of ex appears only in the log line above.
            Exception exception = new Exception(ex.getMessage(), ex.getCause());
            throw exception;
        }
    }

    /**
     * Gets or generates a permanent link (URL) to the incident.
     *
     * @param context Application context.
     *
     * @return A promise which delivers the url on success and an error on failures.
     */
    public Promise<URL, Sytalin.Error, Void> generatePermalink(final Context context)
    {
        // The raw Deferred type lets resolve and reject accept any value. The promise types come
        // only from the DeferredObject created here.
        final Deferred deferred = new DeferredObject<URL, Sytalin.Error, Void>();
        ServerApi.getPermalink(context, this)
            .done(new DoneCallback<URL>() {
                @Override
                public void onDone(URL url) {
                    deferred.resolve(url);
                }
        })
        .fail(new FailCallback<ServerApi.ServerException>() {
            @Override
            public void onFail(ServerApi.ServerException exception) {
                // Every server failure is reported as NO_CONNECTION, and the details of the
                // ServerException are dropped.
                deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
            }
        });

        return deferred.promise();
    }

    /**
     * Gets the advice text for the incident
     */
    public String getAdvice() {
        return advice;
    }

    /**
     * Get the advice text for the incident in the local language
     */
    public String getAdviceNative() {
        return adviceNative;
    }

    /**
    * Gets the description text of the incident
    */
    public String getContent() {
        return content;
    }

    /**
     * Get the description text for the incident in the local language
     */
    public String getContentNative() {
        return contentNative;
    }

    /**
     * Gets the content producer for the incident
     */
    public ContentProducer getContentProducer() {
        return contentProducer;
    }

    /**
     * Gets the countries which are part of the incident
     */
    public String[] getCountries() {
        return countries;
    }
    /**
     * Gets associated custom threat types for the incident.
     */
    public CustomThreatType[] getCustomThreatTypes() { return customThreatTypes; }

    /**
     * Gets the date of the incident
     */
    public Date getDate() {
        return date;
    }

    /**
     * Gets the feedback from the user about an incident.
     * @param context Application context.
     */
    public IncidentFeedback getFeedback(Context context) {
        // Get the feedback for the incident, created with default values if missing
        final IncidentFeedback feedback = IncidentFeedback.getFeedbackForIncident(context, this);
        return feedback;
    }

    /**
     * Gets the descriptive heading for the incident
     */
    public String getHeading() {
        return heading;
    }

    /**
     * Gets the descriptive heading for the incident in the local language
     */
    public String getHeadingNative() {
        return headingNative;
    }

    /**
     * Gets the unique internal ID of the Incident
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the unique key of the incident
     */
    public String getKey() {
        return key;
    }

    /**
     * Gets a list of related locations for the incident.
     */
    public Location[] getLocations() {
        return locations;
    }

    /**
     * Gets the related regions of the incident
     */
    public String[] getRegions() {
        return regions;
    }

    /**
     * Gets a list of related incident keys of the incident
     *
     * An incident can have more than a single related incident.
     */
    public String[] getRelatedIncidentKeys() {
        return relatedIncidentKeys;
    }

    /**
     * Gets the severity of the incident
     */
    public Severity getSeverity() {
        return severity;
    }

    /**
     * The status of the incident.
     */
    @NonNull
    public String getStatus() {
        return status;
    }

    /**
     * Synchronizes the possible feedback for an Incident with the server.
     *
     * The method will first try to send the lastest feedback to the server and, if that succeeds,
     * it will persist the feedback in the local storage.
     *
     * @param context Application context.
     * @return A promise which resolves with a result on success and presents an error otherwise.
     */
    public Promise<Void, Sytalin.Error, Void> syncFeedback(final Context context) {
        final Deferred<Void, Sytalin.Error, Void> deferred = new DeferredObject<Void, Sytalin.Error, Void>();

        // Feedback is written to local storage only after the server accepts it. On failure, edits
        // stay in memory only.
        ServerApi.sendIncidentFeedback(context, this)
            .done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void result)
                {
                    // save the feedback locally
                    IncidentFeedback.serialize(context);
                    // This resolves whatever serialize returns. Note that serialize writes every
                    // cached feedback entry, not just this incident's.
                    deferred.resolve(null);
                }
            })
            .fail(new FailCallback<ServerApi.ServerException>() {
                @Override
                public void onFail(ServerApi.ServerException result)
                {
                    // Same mapping as generatePermalink: any server failure becomes NO_CONNECTION.
                    deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
                }
            });
        return deferred.promise();
    }

    @Override
    public String toString() {
        // Null arrays are shown as empty text, and each item is followed by a single space.
        String regionsString = "";
        if (regions != null) {
            for (String r : regions) {
                regionsString += r + " ";
            }
        }

        String countriesString = "";
        if (countries != null) {
            for (String c : countries) {
                countriesString += c + " ";
            }
        }

        String threatTypesString = "";
        if (customThreatTypes != null) {
            for (CustomThreatType tt : customThreatTypes) {
                threatTypesString += tt.toString() + " ";
            }
        }

        String locationsString = "";
        if (locations != null) {
            for (Location l : locations) {
                locationsString += l.toString() + " ";
            }
        }

        String contentProducerString = "";
        if (contentProducer != null) {
            contentProducerString = contentProducer.toString();
        }

        String relatedIncidentsString = "";
        if (relatedIncidentKeys != null) {
            for (String rInc : relatedIncidentKeys) {
                relatedIncidentsString += rInc.toString() + " ";
            }
        }

          // date and severity are used without a null check. parseIncidents always sets both,
          // because a failed parse throws first.
          return "Incident [Id=" + id + ", Key=" + key + ", Date=" + date.toString() +
        ", CustomThreatTypes=" + threatTypesString +
        ", Severity=" + severity.toString() + ", Heading=" + heading +
        ", Content=" + content + ", Advice=" + advice + ", HeadingNative=" + headingNative +
        ", ContentNative=" + contentNative + ", AdviceNative=" + adviceNative +
        ", Regions=" + regionsString + ", Countries=" + countriesString +
        ", Locations=" + locationsString +
        ", ContentProducer=" + contentProducerString +
        ", RelatedIncidentKeys=" + relatedIncidentsString +
        "], Status=" + status;
    }
}
