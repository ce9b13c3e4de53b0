package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location class groups together custom data type representing a location.
 */
public class Location {
    /**
     * Description of the location
     */
    private String description;

    /**
     * The Android Location object
     */
    private android.location.Location location;

    /**
     * The radius of the location in meters
     */
    private Float radius;

    /**
     * Initializes a new instance of the Location class.
     *
     * @param description    The description.
     * @param location       The Android Location object.
     * @param radiusInMeters The radius in km; it is stored in meters.
     */
    Location(String description, android.location.Location location, Float radiusInMeters)
    {
        this.description = description;
        this.location = location;
        // The stored value is 1000 times the argument. For example, a radiusinkm value of 2.5 is
        // stored as 2500, and a null argument throws on unboxing.
        this.radius = radiusInMeters * 1000;
    }

    /**
     * Converts a location object to a LatLng object snapped to a grid of the given resolution
     */
    static LatLng toGriddedLatLng(android.location.Location loc, Float resolutionInMeters)
    {
        // Latitude is wrapped against 90 and longitude against 180.
        return new LatLng(Location.snapToGrid(loc.getLatitude(), resolutionInMeters, 90.0),
                Location.snapToGrid(loc.getLongitude(), resolutionInMeters, 180.0));
    }

    /**
     * Gets the current location as a Location object
     * @param context Application context.
     * @return the location object if found, else null.
     */
    static Location getCurrentLocation(Context context)
    {
        // Only latitude and longitude are checked for emptiness. An empty altitude or accuracy
        // makes Float.parseFloat throw a NumberFormatException.
        if (PreferenceStore.getLatitude(context).equals("") ||
                PreferenceStore.getLongitude(context).equals(""))
        {
            return null;
        }

        Float lat = Float.parseFloat(PreferenceStore.getLatitude(context));
        Float lon = Float.parseFloat(PreferenceStore.getLongitude(context));
        Float alt = Float.parseFloat(PreferenceStore.getAltitude(context));
        Float acc = Float.parseFloat(PreferenceStore.getAccuracy(context));

        android.location.Location location = new android.location.Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(alt);
        location.setAccuracy(acc);
        location.setTime(PreferenceStore.getLocationTimeStamp(context));

        // The current location always has a zero radius.
        return new Location("Current location", location, 0.0f);
    }

    /**
     * Gets the current gridded location as a Location object
     * @param context Application context.
     * @param resolutionInMeters The grid defined by the resolution (in meters)
     * @return The location object if found, else null.
     */
    static Location getGriddedLocation(Context context, Float resolutionInMeters)
    {
        Location loc = Location.getCurrentLocation(context);
        if (loc == null) {
            return loc;
        }
        // Below 1 m no gridding is done. This also keeps a zero resolution out of snapToGrid,
        // where the grid step would be 0.
        if (resolutionInMeters < 1) {
            return loc;
        }
        LatLng llg = Location.toGriddedLatLng(loc.getLocation(), resolutionInMeters);
        android.location.Location location = new android.location.Location("");
        location.setLatitude(llg.latitude);
        location.setLongitude(llg.longitude);
        // Only latitude and longitude are snapped; altitude and accuracy are copied unchanged.
        location.setAltitude(loc.getLocation().getAltitude());
        location.setAccuracy(loc.getLocation().getAccuracy());
        location.setTime(PreferenceStore.getLocationTimeStamp(context));

        return new Location("Current gridded location", location, 0.0f);
    }

    /**
     * Parses a Location object from a JSON object.
     *
     * @param description  A descriptive text of the location.
     * @param locationData A JSONObject representation of the location.
     * @return A Location object if the JSON object was parsed successfully, else null.
     */
    static Location parseLatLong(String description, JSONObject locationData) {
        try {
            // NumberFormatException is a subclass of IllegalArgumentException. A non-numeric value
            // therefore returns null, just like a missing key.
            Float lat = Float.parseFloat(locationData.getString("latitude"));
            Float lon = Float.parseFloat(locationData.getString("longitude"));

            android.location.Location location = new android.location.Location("");
            location.setLatitude(lat);
            location.setLongitude(lon);

            return new Location(description, location, 0.0f);
        } catch (JSONException | IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Parses a Location object from a JSON object containing a radius.
     *
     * @param locationData A JSONObject representation of the location.
     * @return A Location object if the JSON object was parsed successfully, else error.
     * @throws Exception If the JSON object could not be parsed.
     */
    static Location parseLocationWithRadius(JSONObject locationData) throws Exception {
        try {
            Float lat = Float.parseFloat(locationData.getString("latitude"));
            Float lon = Float.parseFloat(locationData.getString("longitude"));

            // The value is in kilometres; the constructor scales it by 1000.
            Float radius = Float.parseFloat(locationData.getString("radiusinkm"));
            String description = locationData.getString("description");

            android.location.Location location = new android.location.Location("");
            location.setLatitude(lat);
            location.setLongitude(lon);

            return new Location(description, location, radius);
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e("Location", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            Exception exception = new Exception(ex.getMessage(), ex.getCause());
            throw exception;
        }
    }

    /**
     * @param coordinate      Coordinate to be snapped to the grid
     * @param resolution      The resolution of the grid in meters
     * @param offsetLimitSign The limit on that end of the axis (90 for latitude and 180 for
     *                        longitude); a snapped coordinate beyond it is shifted back by it.
     * @return The snapped coordinate rounded to four decimals.
     */
    static Double snapToGrid(Double coordinate, Float resolution, Double offsetLimitSign) {
        // 111319.444... meters per degree
        final Double scale = (double) (resolution / 111319.44444444444);
        // The scale is the grid step in degrees. For example, 1000 m gives about 0.0089832
        // degrees.
        final Double shift = 0.5;

        // floor, not truncation, keeps negative coordinates in the cell below. Adding 0.5 moves
        // the point to the cell's centre. For example, 10.0 at 1000 m gives cell 1113, and its
        // centre 10.00274 rounds to 10.0027.
        Double offsetCoordinate = (Math.floor(coordinate / scale) + shift) * scale;

        if (offsetCoordinate > offsetLimitSign) {
            // subtract limit
            offsetCoordinate -= offsetLimitSign;
        } else if (offsetCoordinate < -offsetLimitSign) {
            // add limit
            offsetCoordinate += offsetLimitSign;
        }
        // Four decimals is 0.0001 degrees, about 11 m at 111319 m per degree.
        return (double) Math.round(offsetCoordinate * 10000) / 10000;
    }

    /**
     * Parses a Location object from a JSON object.
     *
     * @param description  A descriptive text of the location.
     * @param locationData A JSONObject representation of the location.
     * @return A Location object if the JSON object was parsed successfully, else null.
     */
    static Location parseLocationWithAltitude(String description, JSONObject locationData) {
        try {
            Float lat = Float.parseFloat(locationData.getString("lat"));
            Float lon = Float.parseFloat(locationData.getString("long"));
            Float alt = 0.0f;
            // A missing "alt" or the literal text "null" leaves the value at 0.
            if (locationData.has("alt")) {
                if (!locationData.getString("alt").equals("null")) {
                    alt = Float.parseFloat(locationData.getString("alt"));
                }
            }

            android.location.Location location = new android.location.Location("");
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAltitude(alt);

            return new Location(description, location, 0.0f);
        } catch (JSONException | IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Gets the location description text
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the location as an Android location object
     */
    public android.location.Location getLocation() {
        return location;
    }

    /**
     * Gets the radius
     */
    public Float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        // radius is used without a null check; every constructor call sets it.
        return "Location [Description=" + description +
                ", Latitude=" + location.getLatitude() +
                ", Longitude=" + location.getLongitude() +
                ", Radius in m=" + radius.toString() +
                "]";
    }
}
