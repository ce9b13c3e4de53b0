/*
 * Static helpers for the Sytalin travel-safety app, grouped around a few shared paths. Settings
 * live in one private SharedPreferences file whose name comes from the xml_key string resource;
 * every get/save/delete helper opens that same file, and the service, distance-unit and language
 * helpers read and write it too. Travel booking segments (flight, car, hotel, train) are handled
 * through instanceof dispatch, with matching getter/setter pairs. The display strings for airports
 * ("Name - IATA") and airlines ("Name (CODE)") are built by the getters and parsed back by
 * getAirport, getAirline and the setters. Calls into the Sytalin SDK return jdeferred promises,
 * and the preference writes happen in their success callbacks, so they take effect only after the
 * SDK accepts a change.
 */
package com.mellator.sytalin.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sytalin.sdk.Airline;
import com.sytalin.sdk.Airport;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.PnrCarSegment;
import com.sytalin.sdk.PnrFlightSegment;
import com.sytalin.sdk.PnrHotelSegment;
import com.sytalin.sdk.PnrSegment;
import com.sytalin.sdk.PnrTrainSegment;
import com.sytalin.sdk.PointOfInterest;
import com.sytalin.sdk.RailwayStation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;
import com.sytalin.sdk.TravelSegment;
import com.sytalin.sdk.pro.SytalinPro;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * Holds no instance state; the only data shared between calls is the preference file and whatever
 * the Sytalin SDK keeps internally.
 */
public class Utils {

    /**
     * These MIME strings are compile-time constants, which lets getResourceTypeButtonIcon and
     * getResourceTypeButtonText use them as switch case labels. They are also compared against
     * SubscriptionMetaData.getType().
     */
    public static final String TEXT_PLAIN_MIME_TYPE = "text/plain";
    public static final String HTML_MIME_TYPE = "text/html";
    public static final String PDF_MIME_TYPE = "application/pdf";

    /**
     * Pushes a JSON configuration to the SDK. Only after the SDK accepts it does this method
     * mirror the flags into preferences and refresh the activity's tracking lock. A null
     * serviceEnabled or exactPositioning means "leave that preference alone", so callers pass null
     * for settings that the JSON does not change.
     */
    private static void applyServiceConfiguration(final FragmentActivity activity, final Context context, final JSONObject configuration,final Boolean serviceEnabled,final Boolean exactPositioning) {
        Sytalin.setConfigurationFromJSON(context, configuration).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                // Because these writes run in the done callback, a rejected configuration leaves
                // the stored flags matching what the SDK still has.
                if(serviceEnabled != null) saveBooleanToPref(context,context.getString(AppResources.string.service_key), serviceEnabled);
                if(exactPositioning != null) {
                    saveBooleanToPref(context,context.getString(AppResources.string.exact_positioning_key), exactPositioning);
                    // Enabling exact positioning also records the PRECISE tracking method by its
                    // enum name, so the two preferences are written together.
                    saveStringToPref(context,context.getString(AppResources.string.tracking_method_key), Configuration.TrackingMethod.PRECISE.name());
                }

                // The activity may be null or already closing by the time the promise settles.
                // When it is neither, it must be a SignedInActivity, or the cast throws.
                if(activity != null && !activity.isFinishing()) {
                    ((SignedInActivity) activity).updateTrackLock();
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                // On failure only a log entry is written; no preference changes and no error
                // reaches the caller.
                Log.e("Sytalin", result.getMessage(context));
            }
        });
    }

    /**
     * Closes a stream and swallows any IOException. It accepts null, which lets finally blocks
     * call it even when opening the stream failed before the reader was assigned.
     */
    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
            }
        }
    }


    /**
     * Missing keys read as true, so a key that has never been saved means "first time". Returns
     * null rather than a default if opening the preferences throws.
     */
    public static Boolean checkFirstTimeStart(final Context context, final String key) {
        try {
            // Mode 0 is Context.MODE_PRIVATE. Every preference helper in this class uses the same
            // file name and mode, so they all share one store.
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            Boolean firstTime = sharedPref.getBoolean(key, true);

            return firstTime;
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Wipes every key in the shared preference file, including service, language and distance
     * settings. commit() writes synchronously, so the store is empty when this returns.
     */
    public static void clearPrefs(final Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                context.getString(AppResources.string.xml_key), 0);
        pref.edit().clear().commit();
    }

    /**
     * Example: 90061 seconds gives day = 1, hours = 25 - 24 = 1 and minute = 1501 - 1500 = 1,
     * which produces "25h 1m". Days fold into the hour count, and leftover seconds are dropped.
     */
    public static String convertSecondsToHoursAndMinutes(long seconds) {

        long day = TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) -
                TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(seconds));
        long minute = TimeUnit.SECONDS.toMinutes(seconds) -
                TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));

        // day*24 + hours is evaluated as a number before the string concatenation because the two
        // long operands come first. When the minute part is zero, only hours are shown, so 3600
        // gives "1h".
        if(minute == 0)
            return day*24 +hours +"h";
        else
            return day*24 +hours +"h"+" "+minute+"m";
    }

    /**
     * Renames list-item tags to a tag name Html.fromHtml does not know. Unknown tags are passed to
     * a TagHandler such as UlTagHandler, which can then draw its own bullets. Null input is
     * returned as null.
     */
    public static String customizeListTags(String data){
        if(data == null){
            return null;
        }else{
            // The opening tag is matched by prefix ("<li") so that tags carrying attributes are
            // renamed too. The closing tag is matched exactly.
            return data.replace("<li","<li_custom").replace("</li>","</li_custom>");
        }
    }

    /**
     * A tag handler for Html.fromHtml that inserts a newline, tab and bullet character at each
     * list item. It also adds a line break after a closing ul tag for any such tag it receives.
     */
    public static class UlTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {
            if (tag.equals("ul") && !opening) output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t\u2022 ");

            // li_custom is the name produced by customizeListTags; the setHtml overload that takes
            // a handler runs that rename before parsing.
            if (tag.equals("li_custom") && opening) output.append("\n\t\u2022 ");

        }
    }

    /**
     * The regex accepts only digits and spaces (including the empty string), so the result is true
     * as soon as any other character is present.
     */
    private static boolean hasNonDigitCharacters(final CharSequence login) {
        return ! String.valueOf(login).matches("[0-9 ]*");
    }

    /**
     * Removes one key using apply(), so the write finishes asynchronously. Any exception is
     * ignored.
     */
    public static void deleteKeyFromPref(final Context context,final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove(key);
            editor.apply();
        } catch(final Exception ignored) {
        }
    }

    /**
     * Sends a configuration that turns the service off and stores the disabled flag once the SDK
     * accepts it. Passing null for exactPositioning leaves the tracking preferences as they were.
     */
    public static void disableServiceConfiguration(@Nullable FragmentActivity activity, Context context) {
        try {
            JSONObject jsonConfiguration = new JSONObject();
            // The value is the string "false", not a JSON boolean, and the key text comes from a
            // string resource.
            jsonConfiguration.put(context.getString(AppResources.string.json_service_key), "false");
            applyServiceConfiguration(activity, context, jsonConfiguration,false,null);
        } catch(Exception e) {
            Log.e("Sytalin ", e.getMessage());
        }
    }

    /**
     * Width in pixels of the default display, as reported by the activity's window manager.
     */
    public static int displayWidth(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Converts density-independent pixels using the display density and rounds to the nearest
     * pixel. For example, 24 dp at density 2.0 gives 48 px, and at 1.5 it gives 36 px.
     */
    public static int dpToPx(Activity activity, int dp){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        return Math.round((float) dp * density);
    }

    /**
     * A string equal to its own lower-case form has no upper-case letters, and one equal to its
     * upper-case form has no lower-case letters. So this is true only when at least one letter of
     * each case is present, as in "aB", but not in "ab" or "AB1".
     */
    private static boolean containsMixedCase(final CharSequence password) {
        final String str = String.valueOf(password);
        return ! str.equals(str.toLowerCase())
                & ! str.equals(str.toUpperCase());
    }

    /**
     * Records today's date, then asks the SDK to enable the service. If preciseTracking is true,
     * it also asks for PRECISE tracking. preciseTracking is unboxed, so it must not be null.
     */
    public static void enableServiceConfiguration(final FragmentActivity activity, final Context context, Boolean preciseTracking) {
        // The enable date is saved before the SDK call, so it is stored even if the configuration
        // is later rejected. Its format comes from getCurrentDate.
        saveStringToPref(context,context.getString(AppResources.string.enabled_service_date_key), getCurrentDate());
        try {
            JSONObject jsonConfiguration = new JSONObject();
            jsonConfiguration.put(context.getString(AppResources.string.json_service_key), "true");
            // Without precise tracking the JSON has no tracking key, and null is passed for
            // exactPositioning, so the tracking-related preferences are not touched.
            if(preciseTracking) {
                jsonConfiguration.put(context.getString(AppResources.string.json_tracking_key), "PRECISE");
                applyServiceConfiguration(activity, context, jsonConfiguration,true,preciseTracking);
            } else {
                applyServiceConfiguration(activity, context, jsonConfiguration,true,null);
            }
        } catch(Exception e) {
            Log.e("Sytalin", e.getMessage());
        }
    }

    /**
     * Tells whether a key has been stored at all, whatever its value, and reports false if the
     * preferences cannot be opened.
     */
    public static Boolean existsInPref(final Context context, final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            return sharedPref.contains(key);
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Formats a location accuracy radius given in meters. When the unit setting is "mi" it divides
     * by 0.3048 to get feet. For example, 10 m becomes 32.8 and is truncated to "+/- 32" followed
     * by the feet unit label. In meter mode, 10.9 m is truncated to "+/- 10".
     */
    public static String getAccuracyMetersOrFeet(Context context, float lastKnownAccuracy) {
        String accuracy;
        if(getDistanceUnit(context).equals("mi")) {
            double feet = lastKnownAccuracy / 0.3048;
            accuracy = "+/- " + Integer.toString((int)feet) + " " + context.getString(AppResources.string.settings_text_distance_feet_unit);
        } else {
            float meters = lastKnownAccuracy;
            accuracy = "+/- " + Integer.toString((int)meters) + " " + context.getString(AppResources.string.settings_text_distance_meter_unit);
        }
        return accuracy;
    }

    /**
     * Finds the airline whose "Name (CODE)" string equals airlineText. That is the same format
     * getSupplierName builds for flights, so a displayed supplier can be mapped back to an
     * Airline. Returns null on null input or no match.
     */
    public static Airline getAirline(Airline[] airlines, final String airlineText) {
        if(airlines != null && airlineText != null) {
            final int len = airlines.length;
            for (int i = 0; i < len; i++)
                if ((airlines[i].getName() + " (" + airlines[i].getCode() + ")").equals(airlineText))
                    return airlines[i];
        }
        return null;
    }

    /**
     * Matches the "Name - IATA" string produced by getDepartureName and getDestinationName, which
     * lets setDepartureName and setDestinationName turn a displayed airport back into its code.
     * Returns null when nothing matches.
     */
    public static Airport getAirport(Airport[] airports, final String locationName) {
        if(airports != null && locationName != null) {
            final int len = airports.length;
            for (int i = 0; i < len; i++)
                if ((airports[i].getName() + " - " + airports[i].getIATA()).equals(locationName))
                    return airports[i];
        }
        return null;
    }

    public static String getAlertExplanation() {
        return "https://support.alerts.example/product_detail/alert-publishing/";
    }

    /**
     * Maps severity to an outline icon. Any severity not listed falls back to the medium (yellow)
     * icon, the same fallback the other severity helpers use.
     */
    public static int getAlertIconNotSolid(final Incident incident) {
        switch(incident.getSeverity()) {
            case LOW:
                return AppResources.drawable.ic_alert_green_circle;
            case MEDIUM:
                return AppResources.drawable.ic_alert_yellow_circle;
            case HIGH:
                return AppResources.drawable.ic_alert_red_circle;
        }
        return AppResources.drawable.ic_alert_yellow_circle;
    }

    public static int getAlertIconSolid(final Incident incident) {
        switch(incident.getSeverity()) {
            case LOW:
                return AppResources.drawable.ic_alert_green_circle_sold;
            case MEDIUM:
                return AppResources.drawable.ic_alert_yellow_circle_sold;
            case HIGH:
                return AppResources.drawable.ic_alert_red_circle_sold;
        }
        return AppResources.drawable.ic_alert_yellow_circle_sold;
    }

    /**
     * Map pin drawable per severity, defaulting to the medium pin.
     */
    public static int getAlertMapIcon(final Incident.Severity severity) {
        switch(severity) {
            case LOW:
                return AppResources.drawable.alert_pin_severity_low;
            case MEDIUM:
                return AppResources.drawable.alert_pin_severity_medium;
            case HIGH:
                return AppResources.drawable.alert_pin_severity_high;
        }
        return AppResources.drawable.alert_pin_severity_medium;
    }

    /**
     * Status arrives as a plain string, so the three known values are compared exactly, and any
     * other text is shown as active. The string switch needs a non-null status.
     */
    public static int getAlertStatus(Incident incident) {
        switch(incident.getStatus()) {
            case "ACTIVE":
                return AppResources.string.alert_status_active;
            case "UPCOMING":
                return AppResources.string.alert_status_upcoming;
            case "INACTIVE":
                return AppResources.string.alert_status_inactive;
        }

        return AppResources.string.alert_status_active;
    }

    /**
     * Background drawable for the status badge, using the same three status strings as
     * getAlertStatus and the same fallback to active.
     */
    public static int getAlertStatusBackground(Incident incident) {
        switch(incident.getStatus()) {
            case "ACTIVE":
                return AppResources.drawable.ic_alert_status_active;
            case "UPCOMING":
                return AppResources.drawable.ic_alert_status_upcoming;
            case "INACTIVE":
                return AppResources.drawable.ic_alert_status_inactive;
        }

        return AppResources.drawable.ic_alert_status_active;
    }

    /**
     * Text color for the status badge: the inactive badge gets the dark color, and every other
     * status, known or not, gets white.
     */
    public static int getAlertStatusTextColor(Incident incident) {
        switch(incident.getStatus()) {
            case "ACTIVE":
                return Color.parseColor("#FFFFFF");
            case "UPCOMING":
                return Color.parseColor("#FFFFFF");
            case "INACTIVE":
                return Color.parseColor("#1B1F22");
        }

        return Color.parseColor("#FFFFFF");
    }

    /**
     * Scans the features in order and returns the integer stored under key in the first feature of
     * the given type whose JSON data has that key. Missing data, malformed JSON and values that
     * getInt cannot convert are all skipped, and _default is returned if no feature supplies a
     * usable value.
     */
    public static int getAppFeatureValue(final SytalinPro.Feature[] appFeatures, final SytalinPro.FeatureType type, final String key, final int _default) {
        if(appFeatures != null && appFeatures.length > 0) {
            for(SytalinPro.Feature feature : appFeatures) {
                if (feature.mFeature == type) {
                    if(feature.mData != null && feature.mData.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(feature.mData);
                            // has() is checked first so that an absent key moves on to the next
                            // feature instead of throwing.
                            if(obj.has(key))
                                return obj.getInt(key);
                        } catch (JSONException ex) {
                            // Malformed feature data: keep looking, then fall back to the default
                        }
                    }
                }
            }
        }
        return _default;
    }

    /**
     * String variant of the lookup above, with the same first-match order and the same fallback to
     * _default. getString converts non-string JSON values to their text form.
     */
    public static String getAppFeatureValue(final SytalinPro.Feature[] appFeatures, final SytalinPro.FeatureType type, final String key, final String _default) {
        if(appFeatures != null && appFeatures.length > 0) {
            for(SytalinPro.Feature feature : appFeatures) {
                if (feature.mFeature == type) {
                    if(feature.mData != null && feature.mData.length() > 0) {
                        try {
                            JSONObject obj = new JSONObject(feature.mData);
                            if(obj.has(key))
                                return obj.getString(key);
                        } catch (JSONException ex) {
                            // Malformed feature data: keep looking, then fall back to the default
                        }
                    }
                }
            }
        }
        return _default;
    }

    /**
     * Picks the end time of a booking segment for each of the four segment kinds: flight arrival,
     * car drop-off, hotel check-out or train arrival. Any other segment type gives null.
     */
    public static Date getArrivalDate(final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return ((PnrFlightSegment) segment).getArrivalLocalDateTime();
        if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getDropOffLocalDateTime();
        if(segment instanceof PnrHotelSegment) return ((PnrHotelSegment) segment).getCheckOutLocalDateTime();
        if(segment instanceof PnrTrainSegment) return ((PnrTrainSegment) segment).getArrivalLocalDateTime();
        return null;
    }

    /**
     * Missing keys and failures both read as false, so a caller cannot tell "not set" from "set to
     * false"; use existsInPref for that.
     */
    public static Boolean getBooleanFromPref(final Context context, final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            Boolean result = sharedPref.getBoolean(key, false);

            return result;
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Reverse-geocodes a coordinate into the first address line, with each comma turned into a
     * line break. Geocoder failures, or an empty result list (where get(0) throws), are caught and
     * give an empty string.
     */
    public static String getCompleteAddressString(final Context context, final double lat, final  double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String strAdd = "";
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (null != addresses) {
                // ", " is replaced before "," so a comma followed by a space becomes one line
                // break instead of a break and a leading space.
                strAdd = addresses.get(0).getAddressLine(0).replace(", ", "\n").replace(",", "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    /**
     * Today's date as "dd-MM-yyyy". Any formatting failure gives an empty string.
     */
    public static String getCurrentDate() {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            // Locale.US keeps the digits ASCII whatever the device language is, so the stored
            // enable date has a fixed form.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
            date = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns the first locale in the configuration's locale list, which has the highest priority.
     */
    public static Locale getCurrentLocale(final Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * The current time as "d MMM yyyy HH:mm" in the default locale and time zone. If formatting
     * fails, the literal "parse error" is returned instead.
     */
    public static String getDateWithHoursAndMinutes() {

        SimpleDateFormat formatDateAndTime = new SimpleDateFormat("d MMM yyyy HH:mm");
        String dateAndTime = "";
        try {
            Date now = new Date();
            dateAndTime = formatDateAndTime.format(now);
        } catch (Exception e) {
            e.printStackTrace();
            dateAndTime = "parse error";
        }

        return dateAndTime;
    }

    /**
     * Returns null only when both the delayed arrival date and time are empty; otherwise the
     * result is whatever parseDateTime makes of them, which is also null if they cannot be parsed.
     */
    public static Date getDelayedArrivalDate(final TravelSegment travelSegment) {
        if(travelSegment.getDelayEstimatedArrivalDateLocal().isEmpty() && travelSegment.getDelayEstimatedArrivalTimeLocal().isEmpty()) return null;
        return Utils.parseDateTime(travelSegment.getDelayEstimatedArrivalDateLocal(), travelSegment.getDelayEstimatedArrivalTimeLocal());
    }

    /**
     * Same rule as getDelayedArrivalDate, applied to the delayed departure date and time.
     */
    public static Date getDelayedDepartureDate(final TravelSegment travelSegment) {
        if(travelSegment.getDelayEstimatedDepartureDateLocal().isEmpty() && travelSegment.getDelayEstimatedDepartureTimeLocal().isEmpty()) return null;
        return Utils.parseDateTime(travelSegment.getDelayEstimatedDepartureDateLocal(), travelSegment.getDelayEstimatedDepartureTimeLocal());
    }

    /**
     * Start time of a segment: flight departure, car pick-up, hotel check-in or train departure.
     * Any other type gives null.
     */
    public static Date getDepartDate(final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return ((PnrFlightSegment) segment).getDepartureLocalDateTime();
        if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getPickUpLocalDateTime();
        if(segment instanceof PnrHotelSegment) return ((PnrHotelSegment) segment).getCheckInLocalDateTime();
        if(segment instanceof PnrTrainSegment) return ((PnrTrainSegment) segment).getDepartureLocalDateTime();
        return null;
    }

    /**
     * Joins the departure city and region as "City, Region" when both are present, returns
     * whichever one is present when only one is, and returns null when both are null or empty.
     */
    @Nullable
    public static String getDeparture(final TravelSegment travelSegment) {
        final String city = travelSegment.getDepartureCity();
        final String region = travelSegment.getDepartureRegion();

        String departure = null;
        if(city == null || city.isEmpty()) {
            if(region != null && !region.isEmpty()) {
                departure = region;
            }
        } else if(region == null || region.isEmpty()) {
            departure = city;
        } else {
            departure = city + ", " + region;
        }

        return departure;
    }

    /**
     * Flights carry only an IATA code, so their location comes from the matching airport in the
     * list. A null list or an unknown code gives null. The other segment kinds return the location
     * stored on the segment.
     */
    public static Location getDepartureLocation(Airport[] airports, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) {
            PnrFlightSegment flightSegment = (PnrFlightSegment)segment;
            String departureIATA = flightSegment.getDepartureIATA();
            if(airports == null) return null;
            for(Airport airport : airports)
                if(airport.getIATA().equals(departureIATA)) return airport.getLocation();
        }
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getPickUpLocation();
        else if(segment instanceof PnrHotelSegment) return  ((PnrHotelSegment) segment).getLocation();
        else if(segment instanceof PnrTrainSegment) return  ((PnrTrainSegment) segment).getDepartureLocation();
        return null;
    }

    /**
     * For flights this returns "Name - IATA" when the code is in the airport list and the bare
     * IATA code when the list is null. An unknown code with a non-null list falls through to null.
     */
    public static String getDepartureName(Airport[] airports, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) {
            PnrFlightSegment flightSegment = (PnrFlightSegment)segment;
            String departureIATA = flightSegment.getDepartureIATA();
            if(airports == null) return departureIATA;
            for(Airport airport : airports)
                if(airport.getIATA().equals(departureIATA)) return airport.getName() + " - " + departureIATA;
        }
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getPickUpLocationName();
        else if(segment instanceof PnrHotelSegment) return  ((PnrHotelSegment) segment).getLocationName();
        else if(segment instanceof PnrTrainSegment) return  ((PnrTrainSegment) segment).getDepartureStationName();
        return null;
    }

    /**
     * Returns the data string of the first COBRANDING design that has one, or null when there is
     * none.
     */
    public static String getDesignCobrandingMagicString(final SytalinPro.Design[] designs) {
        if(designs != null && designs.length > 0) {
            for(SytalinPro.Design design : designs) {
                if (design.mDesignType == SytalinPro.DesignType.COBRANDING && design.getDataString() != null)
                    return design.getDataString();
            }
        }
        return null;
    }

    /**
     * Returns the first image of the first TOPLOGO design with a non-null first image, or null.
     * The size check on getImages() happens before index 0 of mImages is read.
     */
    public static Bitmap getDesignTopLogoImage(final SytalinPro.Design[] designs) {
        if(designs != null && designs.length > 0) {
            for(SytalinPro.Design design : designs) {
                if (design.mDesignType == SytalinPro.DesignType.TOPLOGO && design.getImages() != null && design.getImages().length > 0) {
                    final Bitmap image = design.mImages[0];
                    if(image != null) return image;
                }
            }
        }
        return null;
    }

    /**
     * Same city and region joining as getDeparture, using the arrival fields. A null segment gives
     * an empty string, while missing city and region give null.
     */
    @Nullable
    public static String getDestination(TravelSegment travelSegment) {
        if (travelSegment == null) return "";
        final String city = travelSegment.getArrivalCity();
        final String region = travelSegment.getArrivalRegion();

        String destination = null;
        if(city == null || city.isEmpty()) {
            if(region != null && !region.isEmpty()) {
                destination = region;
            }
        } else if(region == null || region.isEmpty()) {
            destination = city;
        } else {
            destination = city + ", " + region;
        }

        return destination;
    }

    /**
     * Gives a city/region label for the end of a segment. Flights look up the arrival IATA among
     * the airports and trains look up the arrival station by name. Car and hotel segments use
     * their stored location name.
     */
    public static String getDestinationCityAndRegion(final Airport[] airports, final RailwayStation[] stations, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) {
            PnrFlightSegment flightSegment = (PnrFlightSegment)segment;
            String arrivalIATA = flightSegment.getArrivalIATA();
            if(airports == null) return arrivalIATA;
            // The ", " separator is inserted only when both city and region are non-empty. For
            // example, city "Oslo" with an empty region gives "Oslo", not "Oslo, ".
            for(Airport airport : airports)
                if(airport.getIATA().equals(arrivalIATA)) return airport.getCity() + ((airport.getCity().isEmpty() || airport.getRegion().isEmpty()) ? "" : ", ") + airport.getRegion();
        }
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getDropOffLocationName();
        else if(segment instanceof PnrHotelSegment) return  ((PnrHotelSegment) segment).getLocationName();
        else if(segment instanceof PnrTrainSegment) {
            PnrTrainSegment trainSegment = (PnrTrainSegment)segment;
            String arrivalName = trainSegment.getArrivalStationName();
            // Without a station list, the raw station name is returned. With a list but no station
            // of that name, the method falls through and returns null.
            if(stations == null) return arrivalName;
            for(RailwayStation station : stations)
                if(station.getName().equals(arrivalName)) return station.getCity() + ((station.getCity().isEmpty() || station.getRegion().isEmpty()) ? "" : ", ") + station.getRegion();
        }

        return null;
    }

    /**
     * Mirror of getDepartureLocation for the arrival end. Hotel segments return the same single
     * location for both ends.
     */
    public static Location getDestinationLocation(Airport[] airports, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) {
            PnrFlightSegment flightSegment = (PnrFlightSegment)segment;
            String arrivalIATA = flightSegment.getArrivalIATA();
            if(airports == null) return null;
            for(Airport airport : airports)
                if(airport.getIATA().equals(arrivalIATA)) return airport.getLocation();
        }
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getDropOffLocation();
        else if(segment instanceof PnrHotelSegment) return  ((PnrHotelSegment) segment).getLocation();
        else if(segment instanceof PnrTrainSegment) return  ((PnrTrainSegment) segment).getArrivalLocation();
        return null;
    }

    /**
     * Mirror of getDepartureName for the arrival end, using the same "Name - IATA" format that
     * getAirport parses.
     */
    public static String getDestinationName(Airport[] airports, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) {
            PnrFlightSegment flightSegment = (PnrFlightSegment)segment;
            String arrivalIATA = flightSegment.getArrivalIATA();
            if(airports == null) return arrivalIATA;
            for(Airport airport : airports)
                if(airport.getIATA().equals(arrivalIATA)) return airport.getName() + " - " + arrivalIATA;
        }
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getDropOffLocationName();
        else if(segment instanceof PnrHotelSegment) return  ((PnrHotelSegment) segment).getLocationName();
        else if(segment instanceof PnrTrainSegment) return  ((PnrTrainSegment) segment).getArrivalStationName();
        return null;
    }

    /**
     * Returns the stored distance unit code, "m" or "mi", and normalises the stored value along
     * the way. A missing or empty value is stored as "m".
     */
    public static String getDistanceUnit(Context context) {
        String defaultDistance = getStringFromPref(context, context.getString(AppResources.string.default_distance_key));

        if(defaultDistance == null || defaultDistance.length() == 0) {
            defaultDistance = "m";
            saveStringToPref(context, context.getString(AppResources.string.default_distance_key), defaultDistance);
        }

        // The older stored values "Miles" and "Meters" are rewritten to the short codes, so each
        // later call reads the short form. Any other value is returned unchanged.
        switch(defaultDistance) {
            case "Miles":
                defaultDistance = "mi";
                saveStringToPref(context, context.getString(AppResources.string.default_distance_key), defaultDistance);
                break;
            case "Meters":
                defaultDistance = "m";
                saveStringToPref(context, context.getString(AppResources.string.default_distance_key), defaultDistance);
                break;
        }

        return defaultDistance;
    }

    /**
     * Turns a localized unit label back into a unit code by comparing it with the string
     * resources. Unrecognised labels map to "m". distanceUnit must not be null.
     */
    public static String getDistanceUnitFromTextString(Context context, String distanceUnit) {
        if(distanceUnit.equals(context.getString(AppResources.string.settings_text_distance_meters_unit)))
            return "m";
        else if (distanceUnit.equals(context.getString(AppResources.string.settings_text_distance_miles_unit)))
            return "mi";

        return "m";
    }

    /**
     * Inverse of getDistanceUnitFromTextString: it reads the current unit through getDistanceUnit,
     * which may also normalise the stored value, and returns the localized label.
     */
    public static String getDistanceUnitTextString(Context context) {
        String defaultDistanceUnit = getDistanceUnit(context);
        switch(defaultDistanceUnit) {
            case "m":
                return context.getString(AppResources.string.settings_text_distance_meters_unit);
            case "mi":
                return context.getString(AppResources.string.settings_text_distance_miles_unit);
        }

        return context.getString(AppResources.string.settings_text_distance_meters_unit);
    }

    /**
     * String resource for an emergency service type. Types other than police, fire and medical get
     * the "unknown" label.
     */
    public static int getEmergencyNumberDescription(final AssistanceInformation.Type type) {
        switch(type) {
            case POLICE:
                return  AppResources.string.assinfo_police;
            case FIRE:
                return AppResources.string.assinfo_fire;
            case MEDICAL:
                return AppResources.string.assinfo_medical;
            default:
                return AppResources.string.assinfo_unknown;
        }
    }

    /**
     * Length in characters of the longest of the police, fire and medical labels in the current
     * language. The "unknown" label is not included.
     */
    public static int getEmergencyNumberDescriptionMaxLength(final Context context) {
        final int p = context.getString(AppResources.string.assinfo_police).length();
        final int f = context.getString(AppResources.string.assinfo_fire).length();
        final int m = context.getString(AppResources.string.assinfo_medical).length();
        return Math.max(Math.max(p,f),m);
    }

    public static int getEmergencyNumberIcon(final AssistanceInformation.Type type) {
        switch(type) {
            case POLICE:
                return  AppResources.drawable.assistance_emergency_button_police_icon;
            case FIRE:
                return AppResources.drawable.assistance_emergency_button_fire_icon;
            case MEDICAL:
                return AppResources.drawable.assistance_emergency_button_medical_icon;
            default:
                return AppResources.drawable.assistance_service_provider_button_general_icon;
        }
    }

    /**
     * Icon for an assistance subtype. Security maps to the inverted police icon and medical to the
     * inverted medical icon, and any other subtype gets the general icon.
     */
    public static int getEmergencyNumberSubTypeIcon(final AssistanceInformation.SubType type) {
        switch(type) {
            case GENERAL:
                return AppResources.drawable.assistance_service_provider_button_general_icon;
            case SECURITY:
                return AppResources.drawable.assistance_emergency_button_police_inverted_icon;
            case MEDICAL:
                return AppResources.drawable.assistance_emergency_button_medical_inverted_icon;
        }
        return AppResources.drawable.assistance_service_provider_button_general_icon;
    }

    /**
     * Appends the matching points of interest to the caller's list rather than returning a new
     * one, so existing entries stay. Because the outer loop is over points and the inner loop over
     * types, a point is added once for each entry in types that equals its type. preferred is
     * unboxed and must not be null.
     */
    public static void getFilteredPointsOfInterest(final PointOfInterest.PointOfInterestType[] types, final PointOfInterest[] pointsOfInterest, final List<PointOfInterest> result, final Boolean preferred, ArrayList<String> diplomaticFilter) {
        if(pointsOfInterest != null && result != null) {
            for(int i = 0; i < pointsOfInterest.length; i++) {
                for(int j = 0; j < types.length; j++) {
                    // In preferred mode the diplomatic filter is ignored; only points with
                    // getPreferred() == 1 and a matching type are kept.
                    if(preferred) {
                        if (pointsOfInterest[i].getPreferred() == 1 && pointsOfInterest[i].getType().equals(types[j]))
                            result.add(pointsOfInterest[i]);
                    } else {
                        // A null or empty diplomatic filter means no region restriction, so the
                        // type match alone decides.
                        if(diplomaticFilter == null || diplomaticFilter.size() == 0) {
                            if (pointsOfInterest[i].getType().equals(types[j]))
                                result.add(pointsOfInterest[i]);
                        } else {
                            // With a filter, a point qualifies when any of its host region
                            // descriptions is in the filter. The break stops after the first such
                            // region, so a point is added at most once per type.
                            String[] regions = pointsOfInterest[i].getDiplomaticHostRegionDescriptions();
                            for(String region : regions) {
                                if(diplomaticFilter.contains(region) && pointsOfInterest[i].getType().equals(types[j])) {
                                    result.add(pointsOfInterest[i]);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits an incident title into [regions label, title text]. Both entries stay null when the
     * trimmed title is empty.
     */
    public static String[] getIncidentRegionsAndTitle(String title, String[] regions) {

        String[] result = new String[2];
        title = title.trim();
        if(title.length() > 0) {
            // Only ": " counts as a separator. For example, "North: Storm warning" with at least
            // one region gives ["North", "Storm warning"].
            int indexOf = title.indexOf(": ");

            // When there is text before ": " but none after, as in "a: x:" after trimming, neither
            // entry is set. With no regions, the split is not attempted and the else branch keeps
            // the whole title.
            if(regions.length > 0 && indexOf != -1) {
                String prefix = title.substring(0, indexOf);
                String reducedTitle = title.substring(indexOf + 2);
                if (reducedTitle.length() > 0) {
                    result[0] = prefix;
                    result[1] = reducedTitle;
                }
            } else {
                // Without a usable prefix, the regions are joined with "/" to form the label. For
                // example, regions ["A", "B"] and the title "Flood" give ["A/B", "Flood"]. An
                // empty regions array leaves entry 0 null.
                if(regions.length > 0) {
                    StringBuffer buffer = new StringBuffer();
                    for(int j = 0; j < regions.length; j++) {
                        buffer.append(regions[j]);
                        if(j < regions.length - 1) buffer.append("/");
                    }
                    result[0] = buffer.toString();
                }

                result[1] = title;
            }
        }

        return result;
    }

    /**
     * Missing keys and failures both read as 0.
     */
    public static Integer getIntFromPref(final Context context, final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            int result = sharedPref.getInt(key, 0);

            return result;
        } catch(Exception e) {
            return 0;
        }
    }

    /**
     * Returns a location only when the location setting is on and at least one location permission
     * is granted; otherwise it returns null without calling the SDK.
     */
    public static Location getLastKnownLocation(final Context context) {
        final Boolean locationSettings = Utils.locationServicesSettingGranted(context);
        final Boolean locationPermission = Utils.locationPermissionGranted(context);

        if(locationSettings && locationPermission) {
            // A one-element array is used because the anonymous callbacks can only capture
            // effectively final locals, but they need to write the result.
            final Location[] l = new Location[1];
            Sytalin.getCurrentLocation(context).done(new DoneCallback<com.sytalin.sdk.Location>() {
                @Override
                public void onDone(com.sytalin.sdk.Location location) {
                    l[0] = location.getLocation();
                }
            }).fail(new FailCallback<com.sytalin.sdk.Sytalin.Error>() {
                @Override
                public void onFail(com.sytalin.sdk.Sytalin.Error result) {
                    Log.e("Sytalin - fallback", result.getMessage(context));
                    l[0] =  null;
                }
            });
            // The value returned is whatever the callbacks have stored when getCurrentLocation's
            // chain returns; if the promise has not settled by then, this is still null.
            return l[0];
        }
        return null;
    }

    /**
     * Missing keys and failures both read as 0.
     */
    public static long getLongFromPref(final Context context, final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            long result = sharedPref.getLong(key, 0);

            return result;
        } catch(Exception e) {
            return 0;
        }
    }

    /**
     * Returns a three-element array: [0] is the country calling code with a leading "+", [1] is
     * the national number as digits, and [2] is the input unchanged. If parsing fails, all three
     * entries stay null.
     */
    public static String[] getPhoneNumberInfo(final String phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String[] resultList = new String[3];
        try {

            // An empty default region means libphonenumber can only parse numbers in international
            // form with a leading "+"; anything else raises NumberParseException.
            Phonenumber.PhoneNumber pheoneNumberProto = phoneUtil.parse(phoneNumber, "");
            String countryCode = "+" + Integer.toString(pheoneNumberProto.getCountryCode());
            String nationalNumber = Long.toString(pheoneNumberProto.getNationalNumber());

            resultList[1] = nationalNumber;

            resultList[0] = countryCode;
            resultList[2] = phoneNumber;
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        return resultList;
    }

    /**
     * Builds a date range label from the earliest start and the latest end over all segments,
     * using getDepartDate and getArrivalDate. An empty list, or no usable start date, gives an
     * empty string.
     */
    public static String getPnrSegmentsStartEndDates(final List<PnrSegment> segments) {
        Date minDate = null;
        Date maxDate = null;
        for(PnrSegment pnrSegment : segments) {
            if(minDate == null) minDate = getDepartDate(pnrSegment);
            else {
                if(getDepartDate(pnrSegment).before(minDate)) minDate = getDepartDate(pnrSegment);
            }

            if(maxDate == null) maxDate = getArrivalDate(pnrSegment);
            else {
                if(getArrivalDate(pnrSegment).after(maxDate)) maxDate = getArrivalDate(pnrSegment);
            }
        }

        if(minDate == null) return "";
        else {
            if(maxDate == null) return Utils.parseDate(minDate);
            // The dates are compared after formatting, so a trip that starts and ends on the same
            // calendar day shows one date. Otherwise the label is "start - end" in parseDate
            // format.
            if(Utils.parseDate(minDate).equals(Utils.parseDate(maxDate)))
                return Utils.parseDate(minDate);
            else return Utils.parseDate(minDate) + " - " + Utils.parseDate(maxDate);
        }
    }

    /**
     * Badge drawable for a certificate type. Types not listed get the empty placeholder drawable.
     */
    public static int getPointOfCertificateTypeIcon(final PointOfInterest.CertType certType) {
        switch(certType) {
            case CERTIFICATE:
                return AppResources.drawable.certificate;
            case PREMIUM:
                return AppResources.drawable.premium;
            case EXECUTIVE:
                return AppResources.drawable.executive;
            case COVID_CLEAN:
                return AppResources.drawable.covid_clean;
        }
        return AppResources.drawable.empty_dummy;
    }

    /**
     * Each listed certificate type yields the same address; any other type yields an empty string.
     */
    public static String getPointOfCertificateTypeURL(final PointOfInterest.CertType certType) {
        String URL = "";
        switch(certType) {
            case CERTIFICATE:
                URL = "https://safehotels.com";
                break;
            case PREMIUM:
                URL = "https://safehotels.com";
                break;
            case EXECUTIVE:
                URL = "https://safehotels.com";
                break;
            case COVID_CLEAN:
                URL = "https://safehotels.com";
                break;
        }
        return URL;
    }

    /**
     * List icon for a point of interest. Liaison offices share the consulate icon, and any type
     * not listed gets the hospital icon.
     */
    public static int getPointOfInterestTypeIcon(final PointOfInterest pointOfInterest) {
        switch(pointOfInterest.getType()) {
            case HOSPITAL:
                return AppResources.drawable.hospital;
            case DOCTOR_CLINIC:
                return AppResources.drawable.doctor_clinic;
            case HOTEL:
                return AppResources.drawable.hotel;
            case EMBASSY:
                return AppResources.drawable.embassy;
            case CONSULATE:
                return AppResources.drawable.consulate;
            case LIAISON:
                return AppResources.drawable.consulate;
        }
        return AppResources.drawable.hospital;
    }

    /**
     * Map marker counterpart of getPointOfInterestTypeIcon, with the same liaison-to-consulate
     * mapping and the same hospital fallback.
     */
    public static int getPointOfInterestTypeMapIcon(final PointOfInterest pointOfInterest) {
        switch(pointOfInterest.getType()) {
            case HOSPITAL:
                return AppResources.drawable.hospital_map;
            case DOCTOR_CLINIC:
                return AppResources.drawable.doctor_clinic_map;
            case HOTEL:
                return AppResources.drawable.hotel_map;
            case EMBASSY:
                return AppResources.drawable.embassy_map;
            case CONSULATE:
                return AppResources.drawable.consulate_map;
            case LIAISON:
                return AppResources.drawable.consulate_map;
        }
        return AppResources.drawable.hospital_map;
    }

    /**
     * Title string per point-of-interest type. Unlike the icon helpers, liaison has its own title,
     * and unknown types get poi_unknown.
     */
    public static int getPointOfInterestTypeTitle(final PointOfInterest.PointOfInterestType type) {
        switch(type) {
            case HOSPITAL:
                return AppResources.string.poi_hospital;
            case DOCTOR_CLINIC:
                return AppResources.string.poi_doctor_clinic;
            case HOTEL:
                return AppResources.string.poi_hotel;
            case EMBASSY:
                return AppResources.string.poi_embassy;
            case CONSULATE:
                return AppResources.string.poi_consulate;
            case LIAISON:
                return AppResources.string.poi_liaison;
        }
        return AppResources.string.poi_unknown;
    }

    /**
     * Scales a bitmap to the full screen width and to a height of percent times the display
     * density. For example, with percent 50 at density 3.0 the height is 150 px, so the aspect
     * ratio is usually not kept.
     */
    public static Bitmap getResizedBitmap(Activity activity, Bitmap image, int percent) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // The height is computed like dpToPx, so despite its name percent is treated as a dp value
        // and not as a fraction.
        int newHeight = Math.round((float) percent * density);
        int newWidth = displayMetrics.widthPixels;

        int width = image.getWidth();
        int height =  image.getHeight();
        Matrix scaleMat = new Matrix();
        scaleMat.postScale((float)newWidth/width, (float)newHeight/height);
        Bitmap bm = Bitmap.createBitmap(image, 0, 0, width, height, scaleMat, false);
        // Bitmap.createBitmap can return the source itself when no change is needed, so the source
        // is recycled only when a new bitmap was made. After this call, callers must use only the
        // returned bitmap.
        if (bm != image) image.recycle();
        return bm;
    }

    /**
     * Chooses a button icon from the metadata's MIME type. HTML, PDF and plain text are listed,
     * and anything else also gets the link icon. getType() must not be null, because a switch on a
     * null String throws.
     */
    public static int getResourceTypeButtonIcon(final SubscriptionMetaData subscriptionMetaData) {
        switch(subscriptionMetaData.getType()) {
            case HTML_MIME_TYPE:
                return AppResources.drawable.epolicy_card_icon;
            case PDF_MIME_TYPE:
                return AppResources.drawable.pdf_icon;
            case TEXT_PLAIN_MIME_TYPE:
                return AppResources.drawable.link_icon;
        }

        return AppResources.drawable.link_icon;
    }

    /**
     * Button label for the same MIME types. Unlike the icon helper, an unlisted type maps to the
     * empty string resource.
     */
    public static int getResourceTypeButtonText(final SubscriptionMetaData subscriptionMetaData) {
        switch(subscriptionMetaData.getType()) {
            case HTML_MIME_TYPE:
                return AppResources.string.subscription_metadata_ecard_button_text;
            case PDF_MIME_TYPE:
                return AppResources.string.subscription_metadata_pdf_button_text;
            case TEXT_PLAIN_MIME_TYPE:
                return AppResources.string.subscription_metadata_links_button_text;
        }

        return AppResources.string.empty_string;
    }

    /**
     * Only flight and train segments have a route; other segment kinds give null.
     */
    public static String getRoute(final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return ((PnrFlightSegment) segment).getRoute();
        else if(segment instanceof PnrTrainSegment) return ((PnrTrainSegment) segment).getRoute();
        return null;
    }

    /**
     * Returns a new array without SEND_SMS and READ_PHONE_STATE entries, keeping the order of the
     * rest. A null input gives an empty array.
     */
    public static String[] getSMSAndPhoneStateFilteredPermissions(String[] permissions) {
        String[] remove = {Manifest.permission.SEND_SMS,Manifest.permission.READ_PHONE_STATE};
        ArrayList<String> permissionList = new ArrayList<String>();
        if(permissions != null) {
            for (int i = 0; i < permissions.length; i++)
                if (!Arrays.asList(remove).contains(permissions[i]))
                    permissionList.add(permissions[i]);
        }

        return permissionList.toArray(new String[permissionList.size()]);
    }

    /**
     * Same as getSMSAndPhoneStateFilteredPermissions, but only SEND_SMS is removed.
     */
    public static String[] getSMSFilteredPermissions(String[] permissions) {
        String[] remove = {Manifest.permission.SEND_SMS};
        ArrayList<String> permissionList = new ArrayList<String>();
        if(permissions != null) {
            for (int i = 0; i < permissions.length; i++)
                if (!Arrays.asList(remove).contains(permissions[i]))
                    permissionList.add(permissions[i]);
        }

        return permissionList.toArray(new String[permissionList.size()]);
    }

    /**
     * Background drawable for the severity banner on the alert detail screen, defaulting to
     * yellow.
     */
    public static int getSeverityBackground(final Incident.Severity severity) {
        switch(severity) {
            case LOW:
                return AppResources.drawable.alert_detail_severity_green;
            case MEDIUM:
                return AppResources.drawable.alert_detail_severity_yellow;
            case HIGH:
                return AppResources.drawable.alert_detail_severity_red;
        }

        return AppResources.drawable.alert_detail_severity_yellow;
    }

    /**
     * Returns a color resource ID, not a resolved color; callers must resolve it through the
     * resources. Defaults to the yellow fill.
     */
    public static int getSeverityCircleFillColor(final Incident incident) {
        switch(incident.getSeverity()) {
            case LOW:
                return AppResources.color.severity_green_circle_fill;
            case MEDIUM:
                return AppResources.color.severity_yellow_circle_fill;
            case HIGH:
                return AppResources.color.severity_red_circle_fill;
        }

        return AppResources.color.severity_yellow_circle_fill;
    }

    /**
     * Stroke color resource ID per severity, defaulting to yellow like the fill.
     */
    public static int getSeverityStrokeColor(final Incident incident) {
        switch(incident.getSeverity()) {
            case LOW:
                return AppResources.color.severity_green;
            case MEDIUM:
                return AppResources.color.severity_yellow;
            case HIGH:
                return AppResources.color.severity_red;
        }

        return AppResources.color.severity_yellow;
    }

    /**
     * Returns a resolved ARGB color. White text is used only on the high-severity background; low,
     * medium and unknown severities get the dark color.
     */
    public static int getSeverityTextColor(final Incident.Severity severity) {
        switch(severity) {
            case LOW:
                return Color.parseColor("#32393E");
            case MEDIUM:
                return Color.parseColor("#32393E");
            case HIGH:
                return Color.parseColor("#FFFFFF");
        }

        return Color.parseColor("#32393E");
    }

    /**
     * Filter label per severity. Unlisted severities get the unknown threat type string.
     */
    public static int getSeverityTitle(final Incident.Severity severity) {
        switch(severity) {
            case LOW:
                return AppResources.string.filter_low;
            case MEDIUM:
                return AppResources.string.filter_medium;
            case HIGH:
                return AppResources.string.filter_high;
        }

        return AppResources.string.threattype_unkown;
    }

    /**
     * Looks up a station by exact name, with no formatting, unlike getAirport. Returns null on
     * null input or no match.
     */
    public static RailwayStation getStation(RailwayStation[] stations, final String locationName) {
        if(stations != null && locationName != null) {
            final int len = stations.length;
            for (int i = 0; i < len; i++)
                if (stations[i].getName().equals(locationName))
                    return stations[i];
        }

        return null;
    }

    /**
     * Missing keys read as an empty string. Null is returned only when opening the preferences
     * throws, which is why getDistanceUnit checks for both.
     */
    public static String getStringFromPref(final Context context, final String key) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);

            String result = sharedPref.getString(key, "");

            return result;
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * Splits text at any run of commas, spaces, slashes, ampersands or plus signs. For example,
     * "A, B/C & D" gives ["A", "B", "C", "D"]. Null or empty input gives an empty array.
     */
    public static String[] getSubStrings(String longString) {
        if(longString == null || longString.isEmpty()) {
            return new String[0];
        }

        longString = longString.trim();
        // trim() removes only surrounding whitespace, so a leading separator such as "," still
        // produces an empty first element.
        return longString.split("[, /&+]+");
    }

    /**
     * Only flight segments carry a supplier code; every other kind gives null.
     */
    public static String getSupplierCode(PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return ((PnrFlightSegment) segment).getSupplierCode();
        return null;
    }

    /**
     * Label for the supplier code field. Car and hotel segments have no code and get the empty
     * string resource.
     */
    public static int getSupplierCodeTitle(final TravelSegment.TravelSegmentType segmentType) {
        switch (segmentType) {
            case FLIGHT:
                return AppResources.string.travel_flight_no;
            case CAR:
                return AppResources.string.empty_string;
            case TRAIN:
                return AppResources.string.travel_rail_train_no;
            case HOTEL:
                return AppResources.string.empty_string;
        }

        return AppResources.string.empty_string;
    }

    /**
     * For flights this builds "Name (CODE)", the format getAirline matches when setSupplierName
     * maps a selected label back to an airline.
     */
    public static String getSupplierName(PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return  ((PnrFlightSegment) segment).getSupplierName() + " (" + ((PnrFlightSegment) segment).getSupplierCode() + ")";
        else if(segment instanceof PnrCarSegment) return ((PnrCarSegment) segment).getSupplierName();
        else if(segment instanceof PnrHotelSegment) return ((PnrHotelSegment) segment).getSupplierName();
        else if(segment instanceof PnrTrainSegment) return ((PnrTrainSegment) segment).getSupplierName();

        return null;
    }

    /**
     * Supplier name label per segment type, falling back to the empty string resource.
     */
    public static int getSupplierNameTitle(final TravelSegment.TravelSegmentType segmentType) {
        switch (segmentType) {
            case FLIGHT:
                return AppResources.string.travel_flight_supplier_name;
            case CAR:
                return AppResources.string.travel_car_supplier_name;
            case TRAIN:
                return AppResources.string.travel_rail_supplier_name;
            case HOTEL:
                return AppResources.string.travel_hotel_supplier_name;
        }

        return AppResources.string.empty_string;
    }

    /**
     * True only for the four listed segment types; any other enum value gives false.
     */
    public static boolean getSupportedTravelType(final TravelSegment.TravelSegmentType segmentType) {
        switch (segmentType) {
            case FLIGHT:
                return true;
            case CAR:
                return true;
            case TRAIN:
                return true;
            case HOTEL:
                return true;
        }

        return false;
    }

    /**
     * Decode a zero-based threat position (from 0 to 9) to a color code
     *
     * @param threatLevel a zero-based threat position (from 0 to 9)
     * @return a color code, or null for any other position
     */
    public static String getThreatColorByPosition(int threatLevel) {
        // Adding one turns the zero-based position into the case labels 1 to 10, so position 3
        // selects case 4.
        switch(threatLevel + 1) {
            case 1:
                return "#26CC26";
            case 2:
                return "#A2C409";
            case 3:
                return "#CDDB11";
            case 4:
                return "#F9DC00";
            case 5:
                return "#FFB744";
            case 6:
                return "#FF834F";
            case 7:
                return "#F44C27";
            case 8:
                return "#E00000";
            case 9:
                return "#800000";
            case 10:
                return "#200000";
        }

        return null;
    }


    /**
     * Replaces each region with its localized name when the map has one and keeps the original
     * text otherwise, preserving the order. If the array is null or empty, or the map is null, the
     * same array is returned.
     */
    public static String[] getTranslatedRegions(String[] regions, final LinkedHashMap<String, String> regionLocalizedLinkedHashMap) {
        ArrayList<String> translatedList = new ArrayList<String>();

        if(regions != null &&  regions.length > 0 && regionLocalizedLinkedHashMap != null) {
            for(int i = 0; i < regions.length; i++) {
                String translatedRegion = regionLocalizedLinkedHashMap.get(regions[i]);
                if(translatedRegion == null) {
                    translatedList.add(regions[i]);
                } else {
                    translatedList.add(translatedRegion);
                }
            }

            // The list always has exactly regions.length entries, so toArray fills the pre-sized
            // array it is given.
            regions = translatedList.toArray(new String[regions.length]);
        }

        return regions;
    }

    /**
     * Same range logic as getPnrSegmentsStartEndDates, but the dates are parsed from the segments'
     * local date and time strings. Strings that cannot be parsed are skipped instead of ending the
     * search.
     */
    public static String getTravelSegmentsStartEndDates(final List<TravelSegment> segmentList) {
        Date minDate = null;
        Date maxDate = null;
        for(TravelSegment travelSegment : segmentList) {

            // While minDate is still null, each segment's departure is tried in turn, so a first
            // segment with an unparseable date does not block later ones.
            if(minDate == null) minDate = parseDateTime(travelSegment.getDepartDateLocal(), travelSegment.getDepartTimeLocal());
            else {
                final Date departDate = parseDateTime(travelSegment.getDepartDateLocal(), travelSegment.getDepartTimeLocal());
                if(departDate != null && departDate.before(minDate)) minDate = departDate;
            }

            if(maxDate == null) maxDate = parseDateTime(travelSegment.getArrivalDateLocal(), travelSegment.getArrivalTimeLocal());
            else {
                final Date arrivalDate = parseDateTime(travelSegment.getArrivalDateLocal(), travelSegment.getArrivalTimeLocal());
                if(arrivalDate != null && arrivalDate.after(maxDate)) maxDate = arrivalDate;
            }
        }

        if(minDate == null) return "";
        else {
            if(maxDate == null) return Utils.parseDate(minDate);
            if(Utils.parseDate(minDate).equals(Utils.parseDate(maxDate)))
                return Utils.parseDate(minDate);
            else return Utils.parseDate(minDate) + " - " + Utils.parseDate(maxDate);
        }
    }

    /**
     * Label for the duration field. Flight and train share the generic travel time text, while car
     * and hotel have their own.
     */
    public static int getTravelTimeTitle(final TravelSegment.TravelSegmentType type) {
        switch (type) {
            case FLIGHT:
                return AppResources.string.travel_time;
            case CAR:
                return AppResources.string.travel_car_rental_time;
            case TRAIN:
                return AppResources.string.travel_time;
            case HOTEL:
                return AppResources.string.travel_hotel_stay_time;
        }

        return AppResources.string.empty_string;
    }

    /**
     * Type name string per segment type, falling back to the empty string resource.
     */
    public static int getTravelType(final TravelSegment.TravelSegmentType type) {
        switch (type) {
            case FLIGHT:
                return AppResources.string.travel_type_flight;
            case CAR:
                return AppResources.string.travel_type_car;
            case TRAIN:
                return AppResources.string.travel_type_rail;
            case HOTEL:
                return AppResources.string.travel_type_hotel;
        }

        return AppResources.string.empty_string;
    }

    /**
     * Maps a booking segment subclass to the matching TravelSegmentType so the int-returning
     * helpers above can be used with PNR segments. Unknown subclasses give null.
     */
    public static TravelSegment.TravelSegmentType getTravelType(final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) return TravelSegment.TravelSegmentType.FLIGHT;
        if(segment instanceof PnrCarSegment) return TravelSegment.TravelSegmentType.CAR;
        if(segment instanceof PnrHotelSegment) return TravelSegment.TravelSegmentType.HOTEL;
        if(segment instanceof PnrTrainSegment) return TravelSegment.TravelSegmentType.TRAIN;
        return null;
    }

    /**
     * Icon per segment type. Unlisted types get the generic travel booking icon.
     */
    public static int getTravelTypeIcon(final TravelSegment.TravelSegmentType type) {
        switch (type) {
            case FLIGHT:
                return AppResources.drawable.travel_plane;
            case CAR:
                return AppResources.drawable.travel_car;
            case TRAIN:
                return AppResources.drawable.travel_train;
            case HOTEL:
                return AppResources.drawable.travel_hotel;
        }

        return AppResources.drawable.home_icon_travelbooking_rectangle;
    }

    /**
     * With a null key, this reports whether a feature of the type exists. With a key, it returns
     * the boolean stored under that key in the first feature of the type whose data has it.
     * Malformed data and values that are not booleans are skipped, and the search moves on to the
     * next feature.
     */
    public static boolean hasAppFeature(final SytalinPro.Feature[] appFeatures, final SytalinPro.FeatureType type, final String key) {
        if(appFeatures != null && appFeatures.length > 0) {
            for(SytalinPro.Feature feature : appFeatures) {
                if (feature.mFeature == type) {
                    if(key == null) return true; //No key provided so just the feature's existence will do.
                    else {
                        if(feature.mData != null && feature.mData.length() > 0) {
                            try {
                                JSONObject obj = new JSONObject(feature.mData);
                                // A key that is present with the value false returns false at
                                // once; later features of the same type are not checked.
                                if(obj.has(key))
                                    return obj.getBoolean(key);
                            } catch (JSONException ex) {
                                // Malformed feature data: keep looking
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when some design of the given type has a data string equal to magicValue. A null
     * magicValue never matches, because equals is called on the non-null data string.
     */
    public static boolean hasDesignFeature(final SytalinPro.Design[] designs, final SytalinPro.DesignType designType, final String magicValue) {
        if(designs != null && designs.length > 0) {
            for(SytalinPro.Design design : designs) {
                if (design.mDesignType == designType && design.getDataString() != null && design.getDataString().equals(magicValue))
                    return true;
            }
        }

        return false;
    }

    /**
     * A segment counts as changed when a delayed departure or a delayed arrival time can be
     * parsed. Delay fields that are empty or unparseable count as unchanged.
     */
    public static boolean hasSegmentDetailsChanged(final TravelSegment travelSegment) {
        if(getDelayedDepartureDate(travelSegment) != null) return true;

        if(getDelayedArrivalDate(travelSegment) != null) return true;

        return false;
    }

    /**
     * @return `true` if the string is null or "null"
     */
    public static Boolean isNull(String string) {
        if (string == null) {
            return true;
        }
        return string.equalsIgnoreCase("null");
    }

    /**
     * Requires an active network that reports itself both available and connected. No active
     * network gives false.
     */
    public static boolean isOnline(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the platform's built-in email pattern, which must match the whole string. email must
     * not be null.
     */
    public static boolean isValidEmail(final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sign-in accepts any password of at least 8 characters; it applies a lower bar than
     * isValidPassword.
     */
    public static boolean isValidLoginPassword(final String pass) {
        return pass.length() >= 8;
    }

    /**
     * A new password needs at least 10 characters, at least one upper-case and one lower-case
     * letter, and at least one character that is not a digit or a space. For example, "Abcdefghij"
     * passes, while "abcdefghij" fails the case check.
     */
    public static boolean isValidPassword(final String pass) {
        if (pass.length() < 10) {
            return false;
        }

        if (!containsMixedCase(pass)) {
            return false;
        }

        if (!hasNonDigitCharacters(pass)) {
            return false;
        }

        return true;
    }

    /**
     * Opens an installed companion wallet app, or that app's store listing when it is not
     * installed.
     */
    public static void jumpToWallet(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo is used only as an installed check: it throws NameNotFoundException
            // for a missing package, and that exception selects the store branch.
            packageManager.getPackageInfo("io.walletpasses.android", PackageManager.GET_ACTIVITIES);
        }  catch(PackageManager.NameNotFoundException e) {
            Log.e("Sytalin", "Could not find wallet");

            // Not installed: open its Google Play Store page
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that
            // is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "io.walletpasses.android"));
            context.startActivity(intent);
            return;
        }

        // An installed package can still have no launcher activity; in that case the launch intent
        // is null and only a log entry is written.
        Intent intent = packageManager.getLaunchIntentForPackage("io.walletpasses.android");
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.e("Sytalin", "Could not launch wallet");
        }
    }

    /**
     * Same install check, store fallback and launch sequence as jumpToWallet, for the messaging
     * app's package.
     */
    public static void jumpToWhatsApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        }  catch(PackageManager.NameNotFoundException e) {
            Log.e("Sytalin", "Could not find whatsapp");

            // Not installed: open its Google Play Store page
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp"));
            context.startActivity(intent);
            return;
        }

        Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp");
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.e("Sytalin", "Could not launch whatsapp");
        }
    }

    /**
     * Opens the maps app at a coordinate when one is given, or searches by place name otherwise.
     * With neither, nothing happens. Every exception is swallowed, including the one thrown when
     * the maps package is not installed.
     */
    public static void launchGoogleMapDirection(Context context, Location location, String name) {
        try {
            String uriString = "";
            if (location != null) {
                String destination = Utils.getCompleteAddressString(context,
                        location.getLatitude(), location.getLongitude());
                // remove # characters, they break the geo query
                destination = destination.replace("#", "");
                // A geo URI of the form "geo:0,0?q=lat,lng(label)" drops a pin at lat,lng. The
                // reverse-geocoded address in parentheses is the pin label.
                String query = "0,0?q="
                        + location.getLatitude() + "," + location.getLongitude()
                        + "(" + destination + ")";
                uriString = "geo:" + query;

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uriString));

                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);

            } else if (name != null) { // use name
                // Commas in the name become line breaks, the same treatment
                // getCompleteAddressString gives geocoded addresses.
                String destination = name.replace(", ", "\n");
                destination = destination.replace(",", "\n");

                // remove # characters, they break the geo query
                destination = destination.replace("#", "");

                uriString = "geo:" + "0,0?q=" + destination;
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(uriString));

                intent.setPackage("com.google.android.apps.maps");
                context.startActivity(intent);
            }

        } catch (Exception e) {

        }
    }

    /**
     * From API 29 on, background location is a separate permission and is checked directly. On
     * older versions, a granted foreground location permission already covers background use.
     */
    public static boolean locationAlwaysPermissionGranted(final Context context) {
        if(Build.VERSION.SDK_INT >= 29) {
            return (context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
        else {
            return locationPermissionGranted(context);
        }
    }

    /**
     * True if either fine or coarse location is granted; coarse alone is enough.
     */
    public static boolean locationPermissionGranted(final Context context) {
        Boolean locationPermissionGranted = false;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        }

        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        }

        return locationPermissionGranted;
    }

    /**
     * Reads the system location mode setting; only LOCATION_MODE_OFF counts as disabled.
     */
    public static boolean locationServicesSettingGranted(final Context context) {
        boolean enabled = false;

        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            // If the setting cannot be read, locationMode keeps its initial OFF value, so the
            // method reports location as disabled.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            // do nothing
        }
        enabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        return enabled;
    }

    /**
     * Numeric rank for sorting or comparing severities, where higher means more severe. Unlisted
     * values rank as high (3).
     */
    public static Integer mapSeverityToNumericValue(final Incident.Severity severity) {
        switch(severity) {
            case HIGH:
                return 3;
            case MEDIUM:
                return 2;
            case LOW:
                return 1;
        }

        return 3;
    }

    /**
     * Opens a PDF in an external viewer through a content URI. Nothing happens if the file is
     * missing or no app can handle PDFs.
     */
    public static void openPDF(final Context context,File tempFile) {
        if (tempFile.exists()){
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any existing flags, so it has to come before addFlags. The read
            // grant lets the viewer open the content URI.
            pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match the FileProvider declared in the manifest, and the file
            // must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.mellator.sytalin.common", tempFile);
            pdfIntent.setDataAndType(uri , PDF_MIME_TYPE);
            // resolveActivity is checked first because startActivity throws when no app can handle
            // the intent.
            if (pdfIntent.resolveActivity(context.getPackageManager()) != null){
                context.startActivity(pdfIntent);
            }
        }
    }

    /**
     * Joins the non-null descriptions with the platform line separator, in array order. A null
     * array, an empty one, or one with only null descriptions gives an empty string. context is
     * not used.
     */
    public static String parseCustomThreatTypes(final Context context, final CustomThreatType[] customThreatTypes) {
        if(customThreatTypes == null)
            return "";

        String result = null;
        for(int j = 0; j < customThreatTypes.length; j++) {
            final String description = customThreatTypes[j].getDescription();

            if(description != null) {
                // Starting from null instead of "" avoids a leading separator before the first
                // description.
                if(result == null)
                    result = description;
                else
                    result += System.getProperty("line.separator") + description;
            }
        }

        if(result == null)
            result = "";

        return result;
    }

    /**
     * Only the first custom threat type is checked for an icon, so the order of the array decides
     * which icon is shown. Otherwise the result is null.
     */
    public static Bitmap parseCustomThreatTypePrioIcon(final CustomThreatType[] customThreatTypes) {
        Bitmap result = null;
        if(customThreatTypes != null && customThreatTypes.length > 0) {
            Bitmap icon = customThreatTypes[0].getIcon();

            if(icon != null) {
                result = icon;
            }
        }

        return result;
    }

    /**
     * Formats as "d MMM yyyy" in the default locale. If formatting throws, the Date's own toString
     * is returned instead.
     */
    public static String parseDate(Date dateObj) {

        SimpleDateFormat formatDate = new SimpleDateFormat("d MMM yyyy");
        String date = "";
        try {
            date = formatDate.format(dateObj);
        } catch (Exception e) {
            e.printStackTrace();
            date = dateObj.toString();
        }

        return date;
    }

    /**
     * Formats a date with time in 12- or 24-hour style following the device setting. With
     * withUtcTimeZone, the same instant is also appended in UTC, giving for example "d MMM yyyy
     * HH:mm (HH:mm UTC)". A null date gives "".
     */
    public static String parseDateAndtime(Context context, Date dateObj, boolean withUtcTimeZone) {

        if(dateObj == null) return "";

        SimpleDateFormat formatDateAndTime = null;
        SimpleDateFormat formatTime = null;

        if (DateFormat.is24HourFormat(context)) {
            formatDateAndTime = new SimpleDateFormat("d MMM yyyy HH:mm");
            formatTime = new SimpleDateFormat("HH:mm");
            // Only the UTC part gets an explicit zone; the main part stays in the device's default
            // time zone.
            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            formatDateAndTime = new SimpleDateFormat("d MMM yyyy hh:mm a");
            formatTime = new SimpleDateFormat("hh:mm a");
            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        String dateAndTime = "";
        try {
            // AM/PM markers are lowercased after formatting, so the 12-hour form reads like "hh:mm
            // pm".
            if(withUtcTimeZone) dateAndTime = (formatDateAndTime.format(dateObj) + " (" + formatTime.format(dateObj) + " UTC)")
                    .replace("AM", "am").replace("PM","pm");
            else dateAndTime = formatDateAndTime.format(dateObj).replace("AM", "am").replace("PM","pm");
        } catch (Exception e) {
            e.printStackTrace();
            dateAndTime = dateObj.toString();
        }

        return dateAndTime;
    }

    /**
     * Builds a parse pattern from the input lengths. A 10-character date uses "yyyy-MM-dd", an
     * 8-character date uses "yy-MM-dd", and " HH:mm" is added when both date and time are present.
     * Parse failures give null. date and time must not be null.
     */
    public static Date parseDateTime(final String date, final String time) {
        String pattern = "";
        if(date.length() == 10) pattern += "yyyy-MM-dd";
        else if(date.length() == 8) pattern += "yy-MM-dd";

        // With only a time, the pattern is "HH:mm" alone. With only a date, the pattern has no
        // time part, and the trailing space in the parsed text is left over.
        if (date.length() > 0 && time.length() > 0) pattern += " HH:mm";
        else if (time.length() > 0) pattern += "HH:mm";

        final SimpleDateFormat sdf= new SimpleDateFormat(pattern);

        try {
            // The text always has date, space and time joined. DateFormat.parse(String) parses
            // from the start and may leave unused characters at the end, so the trailing space
            // from an empty time is accepted.
            return sdf.parse(date + " " + time);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Same as parseDate, with the abbreviated weekday added in front.
     */
    public static String parseDayAndDate(Date dateObj) {

        SimpleDateFormat formatDate = new SimpleDateFormat("EEE d MMM yyyy");
        String date = "";
        try {
            date = formatDate.format(dateObj);
        } catch (Exception e) {
            e.printStackTrace();
            date = dateObj.toString();
        }

        return date;
    }

    /**
     * Renders a distance in meters as whole kilometers or whole miles, following the stored unit.
     * Float.MAX_VALUE is the "no distance" marker and gives an empty string.
     */
    public static String parseDistanceToString(Context context, float distanceMeter, boolean withUnitSign) {
        if(distanceMeter == Float.MAX_VALUE) return "";
        if(getDistanceUnit(context).equals("mi")) {
            // 0.000621371192 is miles per meter. For example, 5000 m gives 3.1 miles, which is
            // truncated to "3".
            double distanceAbsMiles = distanceMeter * 0.000621371192;
            if(withUnitSign) return Integer.toString((int)distanceAbsMiles) + " " + context.getString(AppResources.string.settings_text_distance_miles_unit);
            else return Integer.toString((int)distanceAbsMiles);
        } else {
            // Dividing by 1000 gives kilometers, even though the unit setting is named "m". For
            // example, 999 m truncates to "0".
            distanceMeter /= 1000;
            if(withUnitSign) return Integer.toString((int)distanceMeter) + " " + context.getString(AppResources.string.settings_text_distance_kilometer_unit);
            else return Integer.toString((int)distanceMeter);
        }
    }

    /**
     * Checks for nulls, unwraps the SDK location and uses the single-location overload.
     */
    public static String parseShortestDistance(final Context context, final Location devicePosition, final com.sytalin.sdk.Location requestedPosition) {
        if(devicePosition == null) return "";
        if(requestedPosition == null) return "";
        return parseShortestDistance(context, devicePosition, requestedPosition.getLocation());
    }

    /**
     * Returns the nearest of the given locations as text. Zero distances are ignored, so a point
     * at the device's exact position is not counted. If none qualifies, the result is empty.
     * locations must not be null.
     */
    public static String parseShortestDistance(final Context context, final Location devicePosition, final com.sytalin.sdk.Location[] locations) {
        if(devicePosition == null) return "";

        //We find the shortest distance to any of the locations
        float shortestDistanceMeter = Float.MAX_VALUE;
        for(int i = 0; i < locations.length; i++)
        {
            float distance = devicePosition.distanceTo(locations[i].getLocation());
            // NaN fails both comparisons and is skipped too, leaving shortestDistanceMeter at the
            // Float.MAX_VALUE marker.
            if(distance > 0 && distance < shortestDistanceMeter) {
                shortestDistanceMeter = distance;
            }
        }

        return parseDistanceToString(context, shortestDistanceMeter, true);
    }

    /**
     * Distance between two platform Locations, using the same text format as the array overload.
     */
    public static String parseShortestDistance(final Context context, final Location devicePosition, final Location location) {
        if(devicePosition == null) return "";
        if(location == null) return "";

        float distanceMeter = devicePosition.distanceTo(location);

        // The negated comparisons also catch NaN. Zero, NaN and infinite distances all become the
        // MAX_VALUE marker, which parseDistanceToString turns into an empty string.
        if(!(distanceMeter > 0) || !(distanceMeter < Float.MAX_VALUE)) distanceMeter = Float.MAX_VALUE;

        return parseDistanceToString(context, distanceMeter, true);
    }

    /**
     * Time only, in 12- or 24-hour style following the device setting, with am/pm lowercased.
     */
    public static String parseTime(Context context, Date dateObj) {

        SimpleDateFormat formatTime = null;

        if (DateFormat.is24HourFormat(context)) {
            formatTime = new SimpleDateFormat("HH:mm");
        } else {
            formatTime = new SimpleDateFormat("hh:mm a");
        }

        String time = "";
        try {
            time = formatTime.format(dateObj).replace("AM", "am").replace("PM","pm");
        } catch (Exception e) {
            e.printStackTrace();
            time = dateObj.toString();
        }

        return time;
    }

    /**
     * Like parseTime, with the numeric zone offset added, such as "+0100", for the device's
     * default time zone.
     */
    public static String parseTimeAndTimeZone(Context context, Date dateObj) {

        SimpleDateFormat formatTime = null;

        if (DateFormat.is24HourFormat(context)) {
            formatTime = new SimpleDateFormat("HH:mm Z");
        } else {
            formatTime = new SimpleDateFormat("hh:mm a Z");
        }

        String time = "";
        try {
            time = formatTime.format(dateObj).replace("AM", "am").replace("PM","pm");
        } catch (Exception e) {
            e.printStackTrace();
            time = dateObj.toString();
        }

        return time;
    }

    /**
     * Returns false when READ_PHONE_STATE appears in the given array and true otherwise, including
     * when the array is null.
     */
    public static boolean phoneStatusPermissionGranted(String[] permissions) {
        String[] remove = {Manifest.permission.READ_PHONE_STATE};
        if(permissions != null) {
            for (int i = 0; i < permissions.length; i++)
                if (Arrays.asList(remove).contains(permissions[i]))
                    return false;
        }

        return true;
    }

    /**
     * Reads the disclaimer asset line by line, ending every line with '\n'. Any IOException is
     * swallowed, so a missing asset gives an empty string and a failure partway through gives the
     * text read so far.
     */
    public static String readDisclaimerText(final Context context) {
        final StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("disclaimer.txt")));
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (final IOException ex) {
        } finally {
            // closeQuietly accepts null, which covers the case where opening the asset failed
            // before the reader was assigned.
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * Wraps the privacy policy asset in styled HTML; see buildHtmlFromAsset.
     */
    public static String readPrivacyPolicyHtml(final Context context, final Boolean registrationColor) {
        return buildHtmlFromAsset(context, "privacypolicy.html", registrationColor);
    }

    /**
     * Wraps the terms of service asset in styled HTML; see buildHtmlFromAsset.
     */
    public static String readTermsOfServiceHtml(final Context context, final Boolean registrationColor) {
        return buildHtmlFromAsset(context, "termsofservice.html", registrationColor);
    }

    /**
     * Reads an HTML fragment from assets and wraps it in a page whose CSS sets the text color,
     * background color and font. The colors come from the registration theme or from plain black
     * on white. registrationColor is unboxed and must not be null.
     */
    private static String buildHtmlFromAsset(final Context context, final String assetName, final Boolean registrationColor) {
        final StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(assetName)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (final IOException ex) {
        } finally {
            closeQuietly(reader);
        }

        final String content = builder.toString();
        final String textColor, bgColor;
        if (registrationColor) {
            // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six hex digits.
            // For example, opaque black 0xFF000000 becomes "#000000".
            textColor = String.format(Locale.US, "#%06X", (0xFFFFFF & context.getResources().getColor(AppResources.color.registrationTextColor)));
            bgColor = String.format(Locale.US, "#%06X", (0xFFFFFF & context.getResources().getColor(AppResources.color.registrationBackground)));
        } else {
            textColor = String.format(Locale.US, "#%06X", (0xFFFFFF & context.getResources().getColor(android.R.color.black)));
            bgColor = String.format(Locale.US, "#%06X", (0xFFFFFF & context.getResources().getColor(android.R.color.white)));
        }

        final int[] attr = {android.R.attr.fontFamily};
        final TypedArray array = context.obtainStyledAttributes(AppResources.style.TERMS_USE_TEXT_FONT, attr);
        final String fontAttr = array.getString(0);
        final String fontName = fontAttr.substring(fontAttr.lastIndexOf("/") + 1);
        array.recycle();
        // The CSS only takes effect if the page is loaded with a base URL that allows android_res
        // file access, as setWebViewHtml does.
        return "<html><head><style type=\"text/css\">" +
                "@font-face { font-family: myFace; src: url(\"file:///android_res/font/" + fontName + "\"); }" +
                "body{color:" + textColor + ";" +
                "font-family:myFace;" +
                "background-color:" + bgColor + ";}</style></head>" +
                "<body>" + content + "</body></html>";
    }

    /**
     * commit() writes synchronously, so the value is on disk when this returns. Failures are
     * ignored.
     */
    public static void saveBooleanToPref(final Context context, final String key,final boolean value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch(final Exception ignored) {
        }
    }

    /**
     * Unlike the boolean, long and string savers, this uses apply(), which writes in the
     * background.
     */
    public static void saveIntToPref(final Context context, final String key, final int value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch(final Exception ignored) {
        }
    }

    /**
     * Synchronous commit, as in saveBooleanToPref; failures are ignored silently.
     */
    public static void saveLongToPref(final Context context, final String key, final long value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch(final Exception ignored) {

        }
    }

    /**
     * Synchronous commit; failures are printed, not thrown. A null value removes the key, per the
     * SharedPreferences contract.
     */
    public static void saveStringToPref(final Context context, final String key, final String value) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences(
                    context.getString(AppResources.string.xml_key), 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.commit();
        } catch(final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps an SDK error code to a localized message. Any code not listed gets the generic
     * unknown_error text.
     */
    public static String sdkErrorCodeToString(final Context context, final Sytalin.Error error) {
        String errorMessage = "";
        switch (error.getCode()) {
            case TIMEOUT:
                errorMessage = context.getString(AppResources.string.request_timed_out);
                break;
            case INSUFFICIENT_PERMISSION:
                errorMessage = context.getString(AppResources.string.insufficient_permission);
                break;
            case INVALID_PARAMETER:
                errorMessage = context.getString(AppResources.string.invalid_input_parameter);
                break;
            case NO_CONNECTION:
                errorMessage = context.getString(AppResources.string.no_internet_connection);
                break;
            case NOT_REGISTERED:
                errorMessage = context.getString(AppResources.string.not_registered);
                break;
            case NOT_VALIDATED:
                errorMessage = context.getString(AppResources.string.not_validated);
                break;
            case NOT_SUBSCRIBED:
                errorMessage = context.getString(AppResources.string.not_subscribed);
                break;
            case SUBSCRIPTION_LIMIT_REACHED:
                errorMessage = context.getString(AppResources.string.subscription_limit_reached);
                break;
            case INVALID_CODE:
                errorMessage = context.getString(AppResources.string.invalid_code);
                break;
            case INVALID_EMAIL:
                errorMessage = context.getString(AppResources.string.invalid_email);
                break;
            case INVALID_PASSWORD:
                errorMessage = context.getString(AppResources.string.invalid_password);
                break;
            case EMAIL_NOT_VERIFIED:
                errorMessage = context.getString(AppResources.string.email_not_verified);
                break;
            case INVALID_CREDENTIALS:
                errorMessage = context.getString(AppResources.string.invalid_credentials);
                break;
            case NO_CURRENT_LOCATION_AVAILABLE:
                errorMessage = context.getString(AppResources.string.no_current_location_available);
                break;
            case EMAIL_ALREADY_IN_USE:
                errorMessage = context.getString(AppResources.string.email_already_in_use);
                break;
            case NO_CONTENT_AVAILABLE:
                errorMessage = context.getString(AppResources.string.no_content_available_internet_error);
                break;
            case INVALID_SUBSCRITION:
                errorMessage = context.getString(AppResources.string.invalid_subscription);
                break;
            case INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD:
                errorMessage = context.getString(AppResources.string.incident_method_lower_than_notification_method_error);
                break;
            case TRIAL_SUBSCRIPTION_NOT_ALLOWED:
                // Trial subscription is not allowed
                errorMessage = context.getString(AppResources.string.trial_subscription_not_allowed_error);
                break;
            case WEB_ONLY_SUBSCRIPTION_NOT_ALLOWED:
                // Web only subscription is not allowed
                errorMessage = context.getString(AppResources.string.web_only_subscription_not_allowed_error);
                break;
            case INVALID_EMAIL_ADRESS_OR_DOMAIN:
                // Email address or domain is invalid
                errorMessage = context.getString(AppResources.string.invalid_email_adress_or_domain_error);
                break;
            default:
                errorMessage = context.getString(AppResources.string.unknown_error);
                break;
        }
        return errorMessage;
    }

    /**
     * Sets the end time on whichever segment kind is passed, mirroring getArrivalDate. Other types
     * are ignored.
     */
    public static void setArrivalDate(final Date date, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) ((PnrFlightSegment) segment).setArrivalLocalDateTime(date);
        else if(segment instanceof PnrCarSegment) ((PnrCarSegment) segment).setDropOffLocalDateTime(date);
        else if(segment instanceof PnrHotelSegment) ((PnrHotelSegment) segment).setCheckOutLocalDateTime(date);
        else if(segment instanceof PnrTrainSegment) ((PnrTrainSegment) segment).setArrivalLocalDateTime(date);
    }

    /**
     * Chooses a content language and configures the SDK to use it. The promise resolves true once
     * the SDK accepts the configuration and the language preferences are stored, and it rejects
     * with NO_CONTENT_AVAILABLE when no available language matches.
     */
    public static Promise<Boolean,Sytalin.Error,Void> setDefaultDynamicContentLanguage(final Context context, final Language matchingLanguage) {

        final Deferred<Boolean,Sytalin.Error,Void> deferred = new DeferredObject<Boolean,Sytalin.Error,Void>();

        // The device's top-priority language is used only when no matchingLanguage is given.
        final String currentLanguageCode = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        final String code;
        if(matchingLanguage == null) code = currentLanguageCode; else code = matchingLanguage.getCode();
        Sytalin.getAvailableLanguages(context).done(new DoneCallback<Language[]>() {
            @Override
            public void onDone(Language[] availableLanguages) {
                Boolean matched = false;
                for (final Language avLang : availableLanguages) {
                    // A language qualifies only if its code equals the chosen code and it is not
                    // flagged native.
                    if (avLang.getCode().equals(code) && avLang.getIsNative() == false) {
                        matched = true;
                        String translationMethodText;
                        if (avLang.getIsNative()) {
                            translationMethodText = Configuration.TranslationMethod.NATIVE_ONLY.toString();
                        } else {
                            translationMethodText = Configuration.TranslationMethod.ALLOW_MACHINE.toString();
                        }

                        // These JSON keys are literals, unlike the resource-based keys used by
                        // applyServiceConfiguration.
                        JSONObject jsonConfiguration = new JSONObject();
                        try {
                            jsonConfiguration.put("PreferredLanguage", avLang.getCode());
                            jsonConfiguration.put("TranslationMethod", translationMethodText);
                        } catch (JSONException ex) {
                            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONTENT_AVAILABLE));
                            return;
                        }

                        final String translationMethodName = translationMethodText;
                        // The three preferences are written only after the SDK accepts the change,
                        // so the stored language matches the SDK's configuration.
                        Sytalin.setConfigurationFromJSON(context, jsonConfiguration).done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                                saveStringToPref(context, context.getString(AppResources.string.translation_method_key), translationMethodName);
                                saveStringToPref(context, context.getString(AppResources.string.default_language_key), avLang.getNativeDescription());
                                saveStringToPref(context, context.getString(AppResources.string.default_language_code_key), avLang.getCode());

                                final String code = avLang.getCode().toLowerCase();

                                deferred.resolve(true);
                            }
                        }).fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error result) {
                                Log.e("Sytalin", result.getMessage(context));
                                deferred.reject(result);
                            }
                        });
                    }
                }
                // matched is set as soon as a candidate is found, before its configuration call
                // settles; those later results reach the deferred through the inner callbacks.
                if (!matched) {
                    deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONTENT_AVAILABLE));
                }
            }
        }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
                Log.e("Sytalin", result.getMessage(context));
                deferred.reject(result);
            }
        });

        return deferred.promise();
    }

    /**
     * Sets the start time on the matching segment kind, mirroring getDepartDate. Other types are
     * ignored.
     */
    public static void setDepartDate(final Date date, final PnrSegment segment) {
        if(segment instanceof PnrFlightSegment) ((PnrFlightSegment) segment).setDepartureLocalDateTime(date);
        else if(segment instanceof PnrCarSegment) ((PnrCarSegment) segment).setPickUpLocalDateTime(date);
        else if(segment instanceof PnrHotelSegment) ((PnrHotelSegment) segment).setCheckInLocalDateTime(date);
        else if(segment instanceof PnrTrainSegment) ((PnrTrainSegment) segment).setDepartureLocalDateTime(date);
    }

    /**
     * Flights are not handled here: their departure location comes from the airport looked up by
     * IATA in getDepartureLocation, so setting the IATA through setDepartureName is enough.
     */
    public static void setDepartureLocation(final Location location, final PnrSegment segment) {
        if(segment instanceof PnrCarSegment) ((PnrCarSegment) segment).setPickUpLocation(location);
        else if(segment instanceof PnrHotelSegment) ((PnrHotelSegment) segment).setLocation(location);
        else if(segment instanceof PnrTrainSegment) ((PnrTrainSegment) segment).setDepartureLocation(location);
    }

    /**
     * Applies a selected location label to a segment. Flight labels are parsed back into an
     * airport and train labels into a station. Car and hotel segments store the text as it is. A
     * label with no matching airport or station changes nothing, and a null label is ignored.
     */
    public static void setDepartureName(final Airport[] airports, final RailwayStation[] stations, final String locationName, final PnrSegment segment) {
        if (locationName == null) return;

        if(segment instanceof PnrFlightSegment) {
            // getAirport expects the "Name - IATA" form that getDepartureName produces.
            Airport airport = getAirport(airports, locationName);
            if (airport != null)
                ((PnrFlightSegment) segment).setDepartureIATA(airport.getIATA());
        } else if(segment instanceof PnrCarSegment) {
            ((PnrCarSegment) segment).setPickUpLocationName(locationName);
        } else if(segment instanceof PnrHotelSegment) {
            ((PnrHotelSegment) segment).setLocationName(locationName);
        } else if(segment instanceof PnrTrainSegment) {
            // For trains, a match copies the station's name, code and location together, so those
            // three fields stay consistent.
            RailwayStation station = getStation(stations, locationName);
            if (station != null) {
                PnrTrainSegment trainSegment = (PnrTrainSegment) segment;
                trainSegment.setDepartureStationName(station.getName());
                trainSegment.setDepartureStationCode(station.getCode());
                trainSegment.setDepartureLocation(station.getLocation());
            }
        }
    }

    /**
     * Mirror of setDepartureLocation. For hotels both ends share one location, so either setter
     * overwrites it.
     */
    public static void setDestinationLocation(final Location location, final PnrSegment segment) {
        if(segment instanceof PnrCarSegment) ((PnrCarSegment) segment).setDropOffLocation(location);
        else if(segment instanceof PnrHotelSegment) ((PnrHotelSegment) segment).setLocation(location);
        else if(segment instanceof PnrTrainSegment) ((PnrTrainSegment) segment).setArrivalLocation(location);
    }

    /**
     * Mirror of setDepartureName for the arrival end, with the same lookup rules for flights and
     * trains.
     */
    public static void setDestinationName(final Airport[] airports, final RailwayStation[] stations, final String locationName, final PnrSegment segment) {
        if (locationName == null) return;
        if(segment instanceof PnrFlightSegment) {
            Airport airport = getAirport(airports, locationName);
            if (airport != null)
                ((PnrFlightSegment) segment).setArrivalIATA(airport.getIATA());
        } else if(segment instanceof PnrCarSegment) {
            ((PnrCarSegment) segment).setDropOffLocationName(locationName);
        } else if(segment instanceof PnrHotelSegment) {
            ((PnrHotelSegment) segment).setLocationName(locationName);
        } else if(segment instanceof PnrTrainSegment) {
            RailwayStation station = getStation(stations, locationName);
            if (station != null) {
                PnrTrainSegment trainSegment = (PnrTrainSegment) segment;
                trainSegment.setArrivalStationName(station.getName());
                trainSegment.setArrivalStationCode(station.getCode());
                trainSegment.setArrivalLocation(station.getLocation());
            }
        }
    }

    /**
     * Renders HTML with the platform's legacy mode and no tag handler, so li_custom tags and the
     * bullet formatting from UlTagHandler do not apply here.
     */
    public static void setHtml(final String htmlString, final TextView view){
        new UlTagHandler();
        view.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Renames list items first so the given handler receives them as li_custom tags. The flags
     * make list items and lists break onto single new lines.
     */
    public static void setHtml(final String htmlString, final TextView view, final Html.TagHandler handler){
        view.setText(Html.fromHtml(Utils.customizeListTags(htmlString),
        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST,
        null,
        handler));
    }

    /**
     * Builds a Context whose configuration uses the requested language. It maps a few app codes to
     * Java locale codes and falls back to plain English when the platform has no locale with that
     * language and country. It also sets the JVM default locale as a side effect.
     */
    public static ContextWrapper setLanguageForApp(Context context, String languageCode) {
        Boolean validLocale = false;

        android.content.res.Configuration configuration = context.getResources().getConfiguration();

        Locale locale = configuration.getLocales().get(0);
        Locale localeEnglish = null;

        // "not-set" means no choice has been made, so plain English is used.
        if(languageCode.equals("not-set")) {
            localeEnglish = new Locale("en");
        } else if(languageCode.equals("en")) {
            // keep the country variant when the current locale is already English
            if(locale.getLanguage().equals("en")) {
                // Keeps the device's country when the device is already in English; for example,
                // device en-GB with code "en" gives Locale("en", "GB").
                localeEnglish = new Locale(languageCode, locale.getCountry());
            } else
                localeEnglish = new Locale(languageCode);
        } else if(languageCode.equals("no")) {
            // The app codes "no", "id", "tl" and "zh-tw" are mapped to the Java locale identifiers
            // "nb", "in", "fil" and Locale.TAIWAN.
            localeEnglish = new Locale("nb");
        } else if(languageCode.equals("id")) {
            localeEnglish = new Locale("in");
        } else if(languageCode.equals("tl")) {
            localeEnglish = new Locale("fil");
        } else if(languageCode.equals("zh-tw")) {
            localeEnglish = Locale.TAIWAN;
        } else
            localeEnglish = new Locale(languageCode);

        String debugString = localeEnglish.getLanguage();
        debugString = localeEnglish.getCountry();

        // Both language and country must match an available locale. A Locale("fr") with an empty
        // country matches only an available locale whose country is also empty.
        Locale[] locales = Locale.getAvailableLocales();
        for(Locale localeCheck : locales) {
            if(localeCheck.getLanguage().equals(localeEnglish.getLanguage()) && localeCheck.getCountry().equals(localeEnglish.getCountry())) {
                debugString = localeEnglish.getLanguage();
                debugString = localeEnglish.getCountry();
                debugString = localeEnglish.getDisplayLanguage();
                validLocale = true;
            }
        }

        if(!validLocale) {
            debugString = localeEnglish.getLanguage();
            debugString = localeEnglish.getCountry();
            localeEnglish = new Locale("en");
        }

        // Changing the JVM default locale also affects every SimpleDateFormat in this class
        // created without an explicit Locale.
        Locale.setDefault(localeEnglish);

        configuration.setLocale(localeEnglish);

        // The layout direction is always taken from English, so the layout stays left-to-right
        // even for right-to-left languages.
        configuration.setLayoutDirection(new Locale("en"));

        // The configured context is wrapped so the caller gets a ContextWrapper whose resources
        // resolve in the chosen language.
        context = context.createConfigurationContext(configuration);
        return new ContextWrapper(context);
    }

    /**
     * Only flight and train segments store a route; a null route or another segment kind leaves
     * the segment unchanged.
     */
    public static void setRoute(final String route, final PnrSegment segment) {
        if(route == null) return;

        if(segment instanceof PnrFlightSegment) ((PnrFlightSegment) segment).setRoute(route);
        else if(segment instanceof PnrTrainSegment) ((PnrTrainSegment) segment).setRoute(route);
    }

    /**
     * Applies a supplier label to a segment. For flights the "Name (CODE)" label is parsed back
     * into an airline and both name and code are stored, and an unknown label changes nothing.
     * Other kinds store the text as it is.
     */
    public static void setSupplierName(final Airline[] airlines, final String supplierName, final PnrSegment segment) {
        if (supplierName == null) return;

        if(segment instanceof PnrFlightSegment) {
            Airline airline = getAirline(airlines, supplierName);
            if (airline != null) {
                PnrFlightSegment flightSegment = (PnrFlightSegment) segment;
                flightSegment.setSupplierName(airline.getName());
                flightSegment.setSupplierCode(airline.getCode());
            }
        } else if(segment instanceof PnrCarSegment) {
            ((PnrCarSegment) segment).setSupplierName(supplierName);
        } else if(segment instanceof PnrHotelSegment) {
            ((PnrHotelSegment) segment).setSupplierName(supplierName);
        } else if(segment instanceof PnrTrainSegment) {
            ((PnrTrainSegment) segment).setSupplierName(supplierName);
        }
    }

    public static void setWebViewHtml(String htmlText, WebView webVew) {
        //Remove text-align declarations
        htmlText = htmlText.replace("text-align:","");

        // Each attribute is read from the HTML_BODY_FONT style through its own TypedArray, and all
        // three are recycled after their values have been read.
        final int[] attr = {android.R.attr.fontFamily};
        final int[] attrColor = {android.R.attr.textColor};
        final int[] attrSize = {android.R.attr.textSize};
        final TypedArray array = webVew.getContext().obtainStyledAttributes(AppResources.style.HTML_BODY_FONT, attr);
        final TypedArray arrayColor = webVew.getContext().obtainStyledAttributes(AppResources.style.HTML_BODY_FONT, attrColor);
        final TypedArray arraySize = webVew.getContext().obtainStyledAttributes(AppResources.style.HTML_BODY_FONT, attrSize);
        if(array != null) {
            final String fontAttr = array.getString(0);
            final String color = String.format(Locale.US, "#%06X", (0xFFFFFF & arrayColor.getColor(0, Color.BLACK)));
            // The text size is read as its raw string and the "sp" unit is renamed to the CSS "px"
            // unit, so for example "16.0sp" becomes "16.0px".
            final String textSize = arraySize.getString(0).replace("sp","px");
            final String fontName = fontAttr.substring(fontAttr.lastIndexOf("/") + 1);
            array.recycle();
            arrayColor.recycle();
            arraySize.recycle();
            htmlText = "<html><head><style type=\"text/css\">" +
                    "@font-face { font-family: myFace; src: url(\"file:///android_res/font/" + fontName + "\"); }" +
                    "body{color:" + color + ";" +
                    "font-size:" + textSize + ";" +
                    "font-family:myFace;}</style></head>" +
                    "<body>" + htmlText + "</body></html>";
        }

        // The android_res base URL lets the @font-face url resolve to the app's font resources.
        webVew.loadDataWithBaseURL("file:///android_res/", htmlText, "text/html", "UTF-8", "");
    }

    /**
     * Formats the absolute gap between two dates. A gap of whole days gives "Nd"; otherwise days
     * fold into hours, as in "25h" or "25h 30m". A null date gives "". withLabel is not read.
     */
    public static String substractDates(Date dateOne, Date dateTwo, boolean withLabel) {
        long diff = 0;

        if(dateOne == null || dateTwo == null) return "";

        // The larger time is subtracted from the smaller one, so the order of the two arguments
        // does not matter.
        if (dateOne.getTime() > dateTwo.getTime()) {
            diff = dateOne.getTime() - dateTwo.getTime();
        } else {
            diff = dateTwo.getTime() - dateOne.getTime();
        }

        // These products fit in an int; one day is 86,400,000 ms.
        long dayTime = 1000*60*60*24;
        long hourTime = 1000*60*60;
        long minuteTime = 1000*60;
        long days = diff / dayTime;
        diff = diff % dayTime;
        // For example, a gap of 86,400,000 ms gives "1d", while 90,000,000 ms leaves 3,600,000 ms
        // and gives "25h".
        if(diff == 0) return days + "d";
        long hours = diff / hourTime;
        diff = diff % hourTime;
        long minutes = diff / minuteTime;

        // Leftover seconds are dropped. A gap of 30 seconds gives 0 hours and 0 minutes, shown as
        // "0h".
        if(minutes == 0) return days*24 +hours +"h";
        else return days*24 +hours + "h" + " "+minutes +"m";
    }

    /**
     *
     * @param dateOne Primary date to check against secondary date
     * @param dateTwo Secondary date to check primary date against
     * @return delta in seconds
     */
    public static long substractDatesInSeconds(Date dateOne, Date dateTwo) {
        long diff = 0;

        if (dateOne.getTime() > dateTwo.getTime()) {
            diff = dateOne.getTime() - dateTwo.getTime();
        } else {
            diff = dateTwo.getTime() - dateOne.getTime();
        }

        // Integer division truncates, so a 1500 ms gap gives 1. Neither date may be null.
        return diff / 1000;
    }

    /**
     * Greys out an image view only when the grayscaled_images integer resource is 1; otherwise any
     * existing color filter is kept.
     */
    public static void toGrayScaleByConfig(Context context, ImageView view) {
        if(context.getResources().getInteger(AppResources.integer.grayscaled_images) == 1) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every pixel to its luminance, so colors become gray while
            // brightness stays.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            view.setColorFilter(filter);
        }
    }
}
