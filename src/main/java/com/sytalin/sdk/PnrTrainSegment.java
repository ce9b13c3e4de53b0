/*
 * Models a train leg of a PNR and converts it to and from the segment JSON that
 * PnrSegment.parseSegment sends here for ProductType "TRAIN". Parsing goes through
 * parseTrainSegment, which keeps the incoming JSONObject. toJson later writes the current field
 * values back onto that same object, so top-level keys this class never reads are kept in its
 * output. Objects built with the public constructor start from an empty JSONObject instead.
 * Setters change only the fields, and the JSON shows those changes only at the next toJson call.
 */
package com.sytalin.sdk;

import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Strings here are never null, because every constructor and setter passes them through
 * nullToEmpty; locations and dates are never defaulted, and a null one is rejected with
 * NullPointerException.
 */
public class PnrTrainSegment extends PnrSegment {

    /**
     * Starts from a new empty JSONObject, so toJson returns only the keys this class writes.
     */
    public PnrTrainSegment(@NonNull String supplierName, @NonNull String route, @NonNull String departureStationName, @NonNull String departureStationCode, @NonNull Location departureLocation, @NonNull Date departureLocalDateTime, @NonNull String arrivalStationName, @NonNull String arrivalStationCode, @NonNull Location arrivalLocation, @NonNull Date arrivalLocalDateTime) {
        super(new JSONObject());
        this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
        this.route = SytalinUtilities.nullToEmpty(route);
        this.departureStationName = SytalinUtilities.nullToEmpty(departureStationName);
        this.departureStationCode = SytalinUtilities.nullToEmpty(departureStationCode);
        this.departureLocation = Objects.requireNonNull(departureLocation);
        this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime);
        this.arrivalStationName = SytalinUtilities.nullToEmpty(arrivalStationName);
        this.arrivalStationCode = SytalinUtilities.nullToEmpty(arrivalStationCode);
        this.arrivalLocation = Objects.requireNonNull(arrivalLocation);
        this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime);
    }

    /**
     * Called only from parseTrainSegment. It stores the parsed object as json, and a null location
     * from a failed parse is rejected here by requireNonNull.
     */
    private PnrTrainSegment(JSONObject json, String supplierName, String route, String departureStationName, String departureStationCode, Location departureLocation, Date departureLocalDateTime, String arrivalStationName, String arrivalStationCode, Location arrivalLocation, Date arrivalLocalDateTime) {
        super(json);
        this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
        this.route = SytalinUtilities.nullToEmpty(route);
        this.departureStationName = SytalinUtilities.nullToEmpty(departureStationName);
        this.departureStationCode = SytalinUtilities.nullToEmpty(departureStationCode);
        this.departureLocation = Objects.requireNonNull(departureLocation);
        this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime);
        this.arrivalStationName = SytalinUtilities.nullToEmpty(arrivalStationName);
        this.arrivalStationCode = SytalinUtilities.nullToEmpty(arrivalStationCode);
        this.arrivalLocation = Objects.requireNonNull(arrivalLocation);
        this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime);
    }

    /**
     * Builds the content field of the JSONObject
     *
     * @throws JSONException If a required field is missing in this Content JSONObject
     */
    private void buildContent() throws JSONException {
        // A fresh Content object is built on each call and replaces the stored one, so extra keys
        // inside a parsed Content are not kept, unlike extra top-level keys.
        JSONObject content = new JSONObject();

        JSONObject departureLocation = new JSONObject();
        // These key names match the ones parseTrainSegment reads back with getString.
        departureLocation.put("stationName", this.departureStationName);
        departureLocation.put("stationCode", this.departureStationCode);
        // Lowercase latitude and longitude are written; parseLocation accepts these when the
        // capitalised pair is absent, so the output can be parsed again.
        departureLocation.put("latitude", this.departureLocation.getLatitude());
        departureLocation.put("longitude", this.departureLocation.getLongitude());
        content.put("departureLocation", departureLocation);

        JSONObject arrivalLocation = new JSONObject();
        arrivalLocation.put("stationName", this.arrivalStationName);
        arrivalLocation.put("stationCode", this.arrivalStationCode);
        arrivalLocation.put("latitude", this.arrivalLocation.getLatitude());
        arrivalLocation.put("longitude", this.arrivalLocation.getLongitude());
        content.put("arrivalLocation", arrivalLocation);

        json.put("Content", content);
    }

    @NonNull
    static PnrSegment parseTrainSegment(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
        // These defaults stay in place when Content or a station object is absent. Empty strings
        // are accepted, but a location left null makes the private constructor throw
        // NullPointerException, so parsing succeeds only when both stations carry coordinates.
        String departureStationName = "";
        String departureStationCode = "";
        Location departureLocation = null;
        String arrivalStationName = "";
        String arrivalStationCode = "";
        Location arrivalLocation = null;
        if (segmentJson.has("Content")) {
            JSONObject content = segmentJson.getJSONObject("Content");
            if (content.has("departureLocation")) {
                JSONObject station = content.getJSONObject("departureLocation");
                // Once a station object is present, stationName and stationCode are required:
                // getString throws JSONException if either one is missing.
                departureStationName = SytalinUtilities.nullToEmpty(station.getString("stationName"));
                departureStationCode = SytalinUtilities.nullToEmpty(station.getString("stationCode"));
                // parseLocation logs and returns null instead of throwing when the coordinates are
                // absent or can't be read.
                departureLocation = parseLocation(station);
            }
            if (content.has("arrivalLocation")) {
                JSONObject station = content.getJSONObject("arrivalLocation");
                arrivalStationName = SytalinUtilities.nullToEmpty(station.getString("stationName"));
                arrivalStationCode = SytalinUtilities.nullToEmpty(station.getString("stationCode"));
                arrivalLocation = parseLocation(station);
            }
        }

        // Arguments are evaluated left to right, so a missing or malformed departure date or time
        // throws JSONException or ParseException before the arrival pair is read. Each date and
        // time pair, such as a time of "14:30", is joined with a 'T' and parsed with the pattern
        // yyyy-MM-dd'T'HH:mm.
        return new PnrTrainSegment(
                segmentJson,
                (segmentJson.has("SupplierName")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("SupplierName")) : "",
                (segmentJson.has("Route")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("Route")) : "",
                departureStationName,
                departureStationCode,
                departureLocation,
                parseDepartureDateTime(segmentJson),
                arrivalStationName,
                arrivalStationCode,
                arrivalLocation,
                parseArrivalDateTime(segmentJson)
        );
    }

    /* (non-Javadoc)
     * @see PnrSegment#toJson()
     */
    @NonNull
    @Override
    JSONObject toJson() throws JSONException {
        try {
            // Writes onto the stored json and returns that same object; a second call overwrites
            // the same keys with the current values.
            this.json.put("ProductType", "TRAIN");
            this.json.put("SupplierName", this.supplierName);
            this.json.put("Route", this.route);
            // Dates are written as yyyy-MM-dd and times as HH:mm, so seconds are dropped: a
            // departure at 14:30:45 comes out as DepartureTime "14:30", which parseDateTime reads
            // back as 14:30:00.
            this.json.put("DepartureDate", formatDate(this.departureLocalDateTime));
            this.json.put("DepartureTime", formatTime(this.departureLocalDateTime));
            this.json.put("ArrivalDate", formatDate(this.arrivalLocalDateTime));
            this.json.put("ArrivalTime", formatTime(this.arrivalLocalDateTime));
            // Content is built last, so if it throws, the top-level keys above have already been
            // changed on json.
            this.buildContent();
            return this.json;
        } catch (Exception ex) {
            // Logs under the tag PnrTrainSeg and rethrows the same exception. The try body throws
            // only JSONException or unchecked exceptions, so Java's precise rethrow lets this
            // catch of Exception still fit the throws JSONException clause.
            Log.e("PnrTrainSeg", Objects.requireNonNull(ex.getMessage()));
            throw ex;
        }
    }

    /**
     * Gets the arrival date/time
     *
     * @return The arrival date/time
     */
    @NonNull
    public Date getArrivalLocalDateTime() {
        // Returns the stored Date itself, so changing it through this reference also changes what
        // toJson writes.
        return this.arrivalLocalDateTime;
    }

    /**
     * Gets the arrival location
     *
     * @return The arrival location
     */
    @NonNull
    public Location getArrivalLocation() {
        // Returns the stored Location itself; changing its coordinates here changes the latitude
        // and longitude that buildContent writes.
        return this.arrivalLocation;
    }

    /**
     * Gets the arrival station code
     *
     * @return The arrival station code
     */
    @NonNull
    public String getArrivalStationCode() {
        return this.arrivalStationCode;
    }

    /**
     * Gets the arrival station name
     *
     * @return The arrival station name
     */
    @NonNull
    public String getArrivalStationName() {
        return this.arrivalStationName;
    }

    /**
     * Gets the departure date/time
     *
     * @return The departure date/time
     */
    @NonNull
    public Date getDepartureLocalDateTime() {
        // As with the arrival time, the stored Date is shared with the caller.
        return this.departureLocalDateTime;
    }

    /**
     * Gets the departure location
     *
     * @return The departure location
     */
    @NonNull
    public Location getDepartureLocation() {
        return this.departureLocation;
    }

    /**
     * Gets the departure station code
     *
     * @return The departure station code
     */
    @NonNull
    public String getDepartureStationCode() {
        return this.departureStationCode;
    }

    /**
     * Gets the departure station name
     *
     * @return The departure station name
     */
    @NonNull
    public String getDepartureStationName() {
        return this.departureStationName;
    }

    /**
     * Gets the route
     *
     * @return The route
     */
    @NonNull
    public String getRoute() {
        return this.route;
    }

    /**
     * Gets the supplier name
     *
     * @return The supplier name
     */
    @NonNull
    public String getSupplierName() {
        return this.supplierName;
    }

    /**
     * Sets the arrival date/time
     *
     * @param arrivalLocalDateTime The arrival date/time
     */
    public void setArrivalLocalDateTime(@NonNull Date arrivalLocalDateTime) {
        // Null is rejected with NullPointerException, so formatDate and formatTime in toJson
        // always receive a Date.
        this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime);
    }

    /**
     * Sets the arrival location
     *
     * @param arrivalLocation The arrival location
     */
    public void setArrivalLocation(@NonNull Location arrivalLocation) {
        // Null is rejected here rather than stored, so buildContent can call getLatitude without
        // checking.
        this.arrivalLocation = Objects.requireNonNull(arrivalLocation);
    }

    /**
     * Sets the arrival station code
     *
     * @param arrivalStationCode The arrival station code
     */
    public void setArrivalStationCode(@NonNull String arrivalStationCode) {
        // A null code becomes an empty string, which toJson then writes as stationCode "".
        this.arrivalStationCode = SytalinUtilities.nullToEmpty(arrivalStationCode);
    }

    /**
     * Sets the arrival station name
     *
     * @param arrivalStationName The arrival station name
     */
    public void setArrivalStationName(@NonNull String arrivalStationName) {
        this.arrivalStationName = SytalinUtilities.nullToEmpty(arrivalStationName);
    }

    /**
     * Sets the departure date/time
     *
     * @param departureLocalDateTime The departure date/time
     */
    public void setDepartureLocalDateTime(@NonNull Date departureLocalDateTime) {
        // The new value reaches DepartureDate and DepartureTime only at the next toJson call.
        this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime);
    }

    /**
     * Sets the departure location
     *
     * @param departureLocation The departure location
     */
    public void setDepartureLocation(@NonNull Location departureLocation) {
        // Same rule as setArrivalLocation: null is rejected here and never stored.
        this.departureLocation = Objects.requireNonNull(departureLocation);
    }

    /**
     * Sets the departure station code
     *
     * @param departureStationCode The departure station code
     */
    public void setDepartureStationCode(@NonNull String departureStationCode) {
        // Null becomes an empty string through nullToEmpty.
        this.departureStationCode = SytalinUtilities.nullToEmpty(departureStationCode);
    }

    /**
     * Sets the departure station name
     *
     * @param departureStationName The departure station name
     */
    public void setDepartureStationName(@NonNull String departureStationName) {
        this.departureStationName = SytalinUtilities.nullToEmpty(departureStationName);
    }

    /**
     * Sets the route
     *
     * @param route The route
     */
    public void setRoute(@NonNull String route) {
        // Route is written as a top-level key by toJson, not inside Content.
        this.route = SytalinUtilities.nullToEmpty(route);
    }

    /**
     * Sets the supplier name
     *
     * @param supplierName The supplier name
     */
    public void setSupplierName(@NonNull String supplierName) {
        // The new name replaces SupplierName in json only when toJson runs next.
        this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
    }

    /**
     * Departure and arrival fields pair up one to one; toJson writes the dates at the top level
     * and the names, codes and coordinates under Content.
     */
    private String supplierName;
    private String route;
    private String departureStationName;
    private String departureStationCode;
    private Location departureLocation;
    private Date departureLocalDateTime;
    private String arrivalStationName;
    private String arrivalStationCode;
    private Location arrivalLocation;
    private Date arrivalLocalDateTime;
}
