/*
 * Gathers the app's static helpers: storage of booleans, ints, strings and Base64-encoded bitmaps
 * in one private SharedPreferences file named by R.string.xml_key, email and password checks,
 * permission and connectivity checks, date, distance and address formatting, and mappings from
 * Sytalin SDK enums and errors to drawable, colour and string resource ids. Several helpers build
 * on the preference accessors: getDistanceUnit rewrites old stored unit names, thirtyDaysHasPassed
 * reads a stored date in the pattern getCurrentDate produces, and setDefaultDynamicContentLanguage
 * stores the chosen language once the SDK accepts it. SDK calls return jdeferred promises, and
 * setDefaultDynamicContentLanguage hands back its own promise that settles from their callbacks.
 * setHtml, customizeListTags and UlTagHandler work together to render HTML lists as bullet text,
 * and setLanguageForApp changes the process default locale that the date formatters and Geocoder
 * here then use.
 */
package com.vallenix.intrepid_android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.vallenix.intrepid_android.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.ThreatAssessment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * Static helper methods used across the app (preferences, formatting, permissions, SDK mappings)
 */
public class Utils {

    public static final int CURRENT_VERSION = 2;

    /**
     * Check if the device is connected to the Internet through a mobile or Wi-Fi network
     * @param c (current activity context)
     * @return (true or false)
     */
    public static boolean isOnline(Context c) {
        // getActiveNetworkInfo yields null when no network is active, and the short-circuit turns
        // that into false before isAvailable or isConnected is called. Both must hold, so a
        // network that is present but still connecting reports offline.
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
    }

    /**
     * Method used to check if provided email address is in the correct format
     * @param email (email address string)
     * @return (true or false)
     */
    public static boolean isValidEmail(String email) {
        // matches() requires the whole string to fit the platform email pattern, so a trailing
        // space makes it fail; find() would have accepted a match inside the text.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Basic check of password requirements
     * @param c (current activity context)
     * @param password (password string to check)
     * @return (true or false)
     */
    public static boolean isValidPassword(Context c, String password) {
        // Passes only when all three rules hold: at least 10 characters, both letter cases, and a
        // digit. For example "Secret1234" passes, "secret1234" fails the case rule and
        // "Secretword" fails the digit rule. The error toast is shown here on failure, so callers
        // only need to act on the false result.
        if(!(password.length() < 10 || !containsMixedCase(password) || !containsDigit(password))) return true;
        Toast.makeText(c, c.getString(R.string.error_invalid_password), Toast.LENGTH_LONG).show();
        return false;
    }


    /**
     * find() scans for any single ASCII digit anywhere in the text rather than matching the whole
     * string; digits from other scripts are not matched by [0-9].
     */
    private static boolean containsDigit(CharSequence s) {
        boolean containsDigit = false;

        String pass = String.valueOf(s);

        Pattern p = Pattern.compile("[0-9]");

        Matcher m = p.matcher(pass);

        if (m.find()) {
            containsDigit = true;
        }

        return containsDigit;
    }


    private static boolean containsMixedCase(CharSequence s) {
        String pass = String.valueOf(s);
        // Text counts as mixed case only if it differs from both its lower- and upper-case forms.
        // "1234567890" equals both and so fails, while "aB1" differs from both and passes. The
        // non-short-circuit | evaluates both comparisons, which gives the same result as || here.
        return !(pass.equals(pass.toLowerCase()) | pass.equals(pass.toUpperCase()));
    }

    /**
     * Delete a key from Shared Preferences
     * @param c (current activity context)
     * @param key (preference key to remove)
     */
    public static void deleteKeyFromPref(Context c, String key){//removes a key from the global preferences
        // Every preference helper opens the same private file named by R.string.xml_key, so a key
        // written by one helper is read by the others. apply() updates memory at once and writes
        // to disk in the background; any exception is swallowed and the key stays.
        try {
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove(key);
            editor.apply();
        }catch (Exception e){

        }
    }

    /**
     * Check if first time opening an app
     * @param c (current activity context)
     * @param key (string representing FirstTime Start)
     * @return (true or false)
     */
    public static Boolean checkFirstTimeStart(Context c, String key) {
        try {
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            // A missing key reads as true, so the first start keeps being reported until false is
            // stored under this key. Any error also yields true, the opposite default of
            // getBooleanFromPref.
            return sharedPref.getBoolean(key, true);
        }catch (Exception e){
            return true;
        }
    }

    //converts a Base64 encoded bitmap (pref) to a bitmap (checks pref.getString(key))
    public static Bitmap getBitmapFromPref(Context c, String key){
        // A missing key gives "" from getStringFromPref, which decodes to zero bytes, and
        // decodeByteArray then returns null rather than throwing. Malformed Base64 throws
        // IllegalArgumentException, which the catch also turns into null.
        try{
            String encodedPlaceholder = getStringFromPref(c, key);
            byte[] decamapageBytes = Base64.decode(encodedPlaceholder, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(decamapageBytes, 0, decamapageBytes.length);
        }catch (Exception e){
            return null;
        }
    }

    //converts a Base64 encoded string to a bitmap
    public static Bitmap getBitmapFromString(String encodedPlaceholder) {
        try {
            // Same decoding as getBitmapFromPref, but from text already in hand; NO_WRAP pairs
            // with the encoding used by convertBitmapToString and convertAndSaveBitmapFlag.
            byte[] decamapageBytes = Base64.decode(encodedPlaceholder, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(decamapageBytes, 0, decamapageBytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    //converts a bitmap to a Base64 encoded string
    public static String convertBitmapToString(Bitmap bitmap){
        try{
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // setHasAlpha(false) changes the caller's bitmap itself, so its transparent pixels are
            // treated as opaque from then on. PNG is lossless and ignores the quality value 80. A
            // null bitmap or a failed compression ends in "".
            bitmap.setHasAlpha(false);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        }catch (Exception e){
            return "";
        }
    }

    //converts a Bitmap into Base64 encoded text and saves it to pref
    public static void convertAndSaveBitmapFlag(Context c, Bitmap bitmap, String key){
        // Unlike convertBitmapToString there is no try here, so a null bitmap throws to the
        // caller. The text stored under key is what getBitmapFromPref decodes for the same key.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.setHasAlpha(false);//we do not require transparency
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        String base64Text =  Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        Utils.saveStringToPref(c, key, base64Text);
    }

    //saves a boolean to pref (global) values
    public static void saveBooleanToPref(Context c, String key, boolean value){//takes a boolean and write it in the global preferences
        try {
            // Reads through getBooleanFromPref or checkFirstTimeStart see the new value at once
            // because apply() updates the in-memory copy before the background write.
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }catch (Exception e){

        }
    }

    //gets a boolean pref value from the global preferences
    public static Boolean getBooleanFromPref(Context c, String key){
        try{
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            // A missing key or any error reads as false.
            return sharedPref.getBoolean(key, false);
        }
        catch (Exception e){
            return false;
        }
    }

    //saves a integer pref (global) values
    public static void saveIntToPref(Context c, String key, int value){//takes an int and write it in the global preferences
        try {
            // Pairs with getIntFromPref; a failed write is silent because the exception is
            // swallowed.
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(key, value);
            editor.apply();
        }catch (Exception e){

        }
    }

    //gets a String from the global preferences
    public static String getStringFromPref(Context c, String key){
        try{
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            // A missing key and any error both give "", never null, which is why callers such as
            // thirtyDaysHasPassed test for the empty string.
            return sharedPref.getString(key,"");
        }
        catch (Exception e){
            return "";
        }
    }

    //saves a String to the global preferences
    public static void saveStringToPref(Context c, String key, String value){//takes a String and write it in the global preferences
        try {
            // The only setter that logs a failure, under a debug tag with the exception message;
            // the value is still not stored.
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(key, value);
            editor.apply();
        }catch (Exception e){
            Log.d("Sytalin savestring ", e.getMessage());
        }
    }

    //gets an integer from the global preferences
    public static Integer getIntFromPref(Context c, String key){
        try {
            // A missing key or any error reads as 0, so callers cannot tell a stored 0 from an
            // absent key.
            SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
            return sharedPref.getInt(key, 0);
        }
        catch (Exception e){
            return 0;
        }
    }

    //clears all values of the global preferences
    public static void clearPrefs(Context c){
        // Removes every key in the shared file, including the distance unit from getDistanceUnit
        // and the language keys from setDefaultDynamicContentLanguage. commit() writes
        // synchronously, so the file is empty when this returns; there is no try, so errors reach
        // the caller.
        SharedPreferences sharedPref = c.getSharedPreferences(c.getString(R.string.xml_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }

    //converts density independent pixels to pixels
    public static int dpToPx(Activity activity, int dp) {
        // The density comes from the activity's default display, which is why an Activity is
        // needed rather than any Context. For example density 2.0 and 16 dp give 32 px; density
        // 1.5 and 3 dp give 4.5, rounded to 5.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return Math.round(dp * metrics.density);
    }

    //logs the android version
    public static void getAndroidVersion(){
        // Only writes the release name and SDK level to the debug log; nothing is returned.
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        Log.d("Utils", "Android SDK: " + sdkVersion + " (" + release +")");
    }

    /**
     * Formats today in the device time zone as two-digit day, two-digit month and four-digit year
     * joined by hyphens, with US locale so digits stay ASCII; any failure returns "".
     */
    public static String getCurrentDate(){
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            return dateformat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return  "";
        }
    }

    /**
     * Returns false when no date is stored under R.string.enabled_service_date_key or when it
     * cannot be parsed. The stored text must use the same "dd-MM-yyyy" pattern and is read as
     * midnight local time on that day.
     */
    public static boolean thirtyDaysHasPassed(Context c){
        try {
            if (getStringFromPref(c, c.getString(R.string.enabled_service_date_key)).equals("")) return false;

            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            final Date d1 = dateformat.parse(getStringFromPref(c, c.getString(R.string.enabled_service_date_key)));

            Calendar c1=Calendar.getInstance();
            Date d2=c1.getTime();

            //milliseconds
            long different = d2.getTime() - d1.getTime();
            // The absolute value makes a stored date in the future count the same as one in the
            // past.
            different = Math.abs(different);
            // The product is 86,400,000, which fits in an int, so it does not overflow before
            // being widened to long.
            long daysInMilli = 1000 * 60 * 60 * 24;
            // Integer division drops partial days: 30 days and 5 hours gives 30, which is over 29
            // and returns true, while 29 days and 23 hours gives 29 and returns false.
            long elapsedDays = different / daysInMilli;

            if (elapsedDays > 29) return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkLocationServicesSettings(Context c) {
        try {
            // Any location mode other than off counts as enabled; if the setting does not exist
            // the method reports false.
            int locationMode = Settings.Secure.getInt(c.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static String[] getSMSAndPhoneStateFilteredPermissions(String[] permissions) {
        // Returns a new array holding the input without SEND_SMS or READ_PHONE_STATE, keeping the
        // order and any duplicates of the rest. For example {ACCESS_FINE_LOCATION, SEND_SMS}
        // becomes {ACCESS_FINE_LOCATION}; a null input gives an empty array.
        String [] filterPermissions = {Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE};

        List<String> listOfPermissions = new ArrayList<String>();

        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (!Arrays.asList(filterPermissions).contains(permissions[i])) {
                    listOfPermissions.add(permissions[i]);
                }
            }
        }
        // convert list to string array
        return listOfPermissions.toArray(new String[listOfPermissions.size()]);
    }

    public static String[] getSMSFilteredPermissions(String[] permissions) {
        // Same filtering as getSMSAndPhoneStateFilteredPermissions, but only SEND_SMS is removed,
        // so READ_PHONE_STATE stays in the result.
        String [] filterPermissions = {Manifest.permission.SEND_SMS};

        List<String> listOfPermissions = new ArrayList<String>();

        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (!Arrays.asList(filterPermissions).contains(permissions[i])) {
                    listOfPermissions.add(permissions[i]);
                }
            }
        }
        // convert list to string array
        return listOfPermissions.toArray(new String[listOfPermissions.size()]);
    }


    public static boolean selfPhoneStatusPermissionGranted(String[] permissions) {
        // Returns false as soon as READ_PHONE_STATE appears in the array, and true for a null
        // array or one without it. The answer comes only from the array's contents; the system
        // grant state is not queried.
        String [] filterPermissions = {Manifest.permission.READ_PHONE_STATE};
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (Arrays.asList(filterPermissions).contains(permissions[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean locationAlwaysPermissionGranted(Context context) {
        // From API level 29 the background-location permission is checked by itself; below that no
        // separate background permission exists, so a fine or coarse grant is enough.
        if(Build.VERSION.SDK_INT >= 29) return context.checkSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)  == PackageManager.PERMISSION_GRANTED;
        return selfLocationPermissionGranted(context);
    }

    public static boolean selfLocationPermissionGranted(Context context) {
        boolean granted = false;    //initialize boolean to false
        // Either fine or coarse location counts as granted. On API 23 and later the context is
        // asked directly; older levels go through PermissionChecker, and both branches combine the
        // two checks the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean firstCheck = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED; //boolean to allow app to access accurate location
            boolean secondCheck = context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            granted = firstCheck || secondCheck;
        }else{ //check the older way
            boolean firstCheck = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED; //boolean to allow app to access accurate location
            boolean secondCheck = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            granted = firstCheck || secondCheck;
        }

        return granted;
    }

    /**
     * Maps severity to an alert drawable id; any constant not listed falls to the red icon. The
     * Incident overload below falls back to yellow instead.
     */
    public static int setAlertIcon(Incident.Severity severity) {
        switch (severity) {
            case LOW:
                return R.drawable.icon_alert_green_3x;
            case MEDIUM:
                return R.drawable.icon_alert_yellow_3x;
            case HIGH:
                return R.drawable.icon_alert_red_3x;
            default:
                return R.drawable.icon_alert_red_3x;
        }
    }

    /**
     * Same mapping as the severity overload, reading the severity from the incident, but its
     * default branch returns the yellow icon.
     */
    public static int setAlertIcon(Incident inc) {
        switch (inc.getSeverity()) {
            case LOW:
                return R.drawable.icon_alert_green_3x;
            case MEDIUM:
                return R.drawable.icon_alert_yellow_3x;
            case HIGH:
                return R.drawable.icon_alert_red_3x;
            default:
                return R.drawable.icon_alert_yellow_3x;
        }
    }


    /**
     * Map-marker dots for the same three severities; unlisted constants get the red dot, as in the
     * severity overload of setAlertIcon.
     */
    public static int setAlertMapIcon(Incident.Severity severity) {
        switch (severity) {
            case LOW:
                return R.drawable.dot_solid_green;
            case MEDIUM:
                return R.drawable.dot_solid_yellow;
            case HIGH:
                return R.drawable.dot_solid_red;
            default:
                return R.drawable.dot_solid_red;
        }
    }

    /*-method used to convert number to phone number object */
    public static String[] getPhoneNumberInfo(String num) {
        // The three slots stay null if parsing fails, so callers must check the first element
        // before using the result.
        String[] phoneNumberArray = new String[3];
        //no default region is given, so the number has to include its country code
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With an empty region the number must begin with "+" and a country code, otherwise
            // NumberParseException is thrown and caught below. For a number with country code 33
            // and national number 123456789 the array becomes {"+33", "123456789", the input
            // unchanged}. The national part is a long, so any leading zero is not kept in slot 1.
            Phonenumber.PhoneNumber ourNumber = phoneUtil.parse(num, "");
            phoneNumberArray[0] = "+"+Integer.toString(ourNumber.getCountryCode());
            phoneNumberArray[1] = Long.toString(ourNumber.getNationalNumber()); // set as national number
            phoneNumberArray[2] = num; //set as the original input
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return phoneNumberArray;
    }

    /*gets the preferred distance unit, converting older stored values to "m"/"mi"*/
    public static String getDistanceUnit(Context c) {
        // getStringFromPref returns "" rather than null for a missing key, so the length test is
        // the one that applies; "m" is stored so later reads find a value.
        String distanceUnitPref = getStringFromPref(c, c.getString(R.string.default_distance_key));
        if (distanceUnitPref==null || distanceUnitPref.length()==0) {
            saveStringToPref(c, c.getString(R.string.default_distance_key), "m");
            distanceUnitPref = "m";
        }
        // The long names "Meters" and "Miles" are rewritten to "m" and "mi" in preferences and
        // returned in short form. Any other stored text, including "m" and "mi", is returned
        // unchanged.
        switch (distanceUnitPref){
            case "Meters":
                saveStringToPref(c, c.getString(R.string.default_distance_key), "m");
                return "m";
            case "Miles":
                saveStringToPref(c, c.getString(R.string.default_distance_key), "mi");
                return "mi";
            default:
                return distanceUnitPref;
        }
    }

    public   static String getDistanceUnitFromTextString(Context c, String distanceUnitText){
        // Inverse of getDistanceUnitTextString: the text is compared with the localized unit
        // labels, so c must carry the same language as the context that produced it. Text matching
        // neither label falls back to "m".
        if(distanceUnitText.equals(c.getString(R.string.text_distance_meters_unit))) return "m";
        if(distanceUnitText.equals(c.getString(R.string.text_distance_miles_unit))) return "mi";
        return "m";
    }

    public static String getDistanceUnitTextString(Context c) {
        // Any stored unit other than "mi" is shown with the meters label.
        String distanceUnitPref = getDistanceUnit(c);
        switch (distanceUnitPref){
            case "mi":
                return c.getString(R.string.text_distance_miles_unit);
            case "m":
                return c.getString(R.string.text_distance_meters_unit);
            default:
                return c.getString(R.string.text_distance_meters_unit);//default to meters
        }
    }

    /*to get current location*/
    public static Location getMyLastKnownLocation(Context c) {

        // A one-element array lets the anonymous callbacks assign the result, because captured
        // local variables must be effectively final.
        final Location[] managedLoc = new Location[1];//we create a last known locations variable to be set

        // The SDK location is used only if this promise has settled and set managedLoc[0] by the
        // time the provider loop below has finished; the callbacks run whenever the promise
        // completes.
        Promise<com.sytalin.sdk.Location, Sytalin.Error, Void> currentLocationRequestPromise = Sytalin.getCurrentLocation(c);
        currentLocationRequestPromise
                .done(new DoneCallback<com.sytalin.sdk.Location>() {
                    @Override
                    public void onDone(com.sytalin.sdk.Location location) {
                        managedLoc[0] = location.getLocation();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error e) {
                        Log.e("Sytalin - fallback", e.getMessage(c));
                        managedLoc[0] = null;
                    }
                });

        Location locationGps = null;
        LocationManager mLocationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; the loop walks them from last to first
        // and stops at the first usable fix.
        List<String> providers = mLocationManager.getProviders(true);
        for (int i = providers.size() - 1; i >= 0; i--) {
            boolean permitted;
            // Without fine or coarse location permission every lookup is skipped, leaving
            // locationGps null so the method returns null; the check keeps getLastKnownLocation
            // from being called unpermitted.
            if(ActivityCompat.checkSelfPermission(c.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(c.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                permitted = true;
            }else permitted = false;

            locationGps = permitted ? mLocationManager.getLastKnownLocation(providers.get(i)) : null;
            // A fix at exactly 0,0 is discarded and the next provider is tried.
            if (locationGps != null && locationGps.getLongitude() == 0 && locationGps.getLatitude() == 0) locationGps = null;
            if (locationGps != null)break;
        }
        // Without a platform fix the result is null even if the SDK callback already delivered a
        // location; when both exist the SDK location is returned instead of the platform one.
        if(locationGps == null) return null;//if we can't get a location from the platform
        if(locationGps != null && managedLoc[0] != null) return managedLoc[0];
        return locationGps;
    }

    /*method used to retrieve the icon that describes a given incident threat type*/
    public static int getThreatAssesmentIcon(Sytalin.ThreatType tt) {
        // Returns the "positive" drawable set for a threat type; any constant not listed gets the
        // default drawable.
        switch (tt){
            case BUSINESS_RISK:
                return R.drawable.pos_business_risk_3x;
            case TERRORISM:
                return R.drawable.explosion_pos_3x;
            case CIVIL_UNREST:
                return R.drawable.violence_pos_3x;
            case INFRASTRUCTURE:
                return R.drawable.infrastructure_pos_3x;
            case INTERNATIONAL_RELATIONS:
                return R.drawable.handshake_pos_3x;
            case CRIME:
                return R.drawable.crime_pos_3x;
            case IGCW:
                return R.drawable.pos_insurgency__guerrilla_and_civil_warfare_3x;
            case KREP:
                return R.drawable.pos_kidnap__ransom__extortion___piracy_3x;
            case ENVIRONMENT_AND_HEALTH:
                return R.drawable.health_pos_3x;
            case POLITICAL_RISK:
                return R.drawable.pos_political_risk_3x;
            default:
                return R.drawable._default;
        }
    }

    /*method used to retrieve the icon that describes a given threat assessment instance*/
    public static int getThreatAssesmentIconNegative(ThreatAssessment tt) {
        // Same ten threat types as getThreatAssesmentIcon mapped to the negative drawable set, but
        // this overload takes the assessment and reads its type.
        switch (tt.getThreatType()){
            case BUSINESS_RISK:
                return R.drawable.business_risk_3x;
            case TERRORISM:
                return R.drawable.explosion_neg_3x;
            case CIVIL_UNREST:
                return R.drawable.violence_neg_3x;
            case INFRASTRUCTURE:
                return R.drawable.infrastructure_neg_3x;
            case INTERNATIONAL_RELATIONS:
                return R.drawable.handshake_neg_3x;
            case CRIME:
                return R.drawable.crime_neg_3x;
            case IGCW:
                return R.drawable.insurgency__guerrilla_and_civil_warfare_3x;
            case KREP:
                return R.drawable.kidnap__ransom__extortion___piracy_3x;
            case ENVIRONMENT_AND_HEALTH:
                return R.drawable.health_neg_3x;
            case POLITICAL_RISK:
                return R.drawable.political_risk_3x;
            default:
                return R.drawable._default;
        }
    }


    /*method to get the shortest distance between a coordinate and a list of coordinates*/
    public static String parseShortestDistance(Context c, Location netUserLocation, com.sytalin.sdk.Location [] posLocations) {
        // A null user location gives "" so callers can show a blank; posLocations itself must not
        // be null.
        if(netUserLocation == null) return "";

        float shortestDistance = Float.MAX_VALUE;
        for (int i = 0; i < posLocations.length; i++) {
            float dist = netUserLocation.distanceTo(posLocations[i].getLocation());
            // A distance of exactly 0 is skipped, so a point at the user's position does not
            // count. If the array is empty or every distance is 0, the sentinel survives and "" is
            // returned.
            if(dist > 0 && dist < shortestDistance) shortestDistance = dist;
        }
        if(shortestDistance == Float.MAX_VALUE)return "";

        // Miles multiply meters by 0.000621371192 and truncate: 5000 m gives 3.1, shown as "3"
        // with the miles label. Otherwise meters are divided by 1000 and truncated with the
        // kilometre label, so 5000 m shows "5" and 999 m shows "0".
        if(getDistanceUnit(c).equals("mi"))return Integer.toString((int)(shortestDistance*0.000621371192))+" "+c.getString(R.string.text_distance_miles_unit);

        return Integer.toString((int)(shortestDistance/1000))+" "+c.getString(R.string.text_distance_kilometer_unit);
    }

    /*method to get the distance between one coordinate and another*/
    public static String parseShortestDistance(Context c, Location netUserLocation, com.sytalin.sdk.Location uniqueLocation) {
        // Single-location form of the method above, with the same zero-distance rule and
        // truncation; a null on either side gives "".
        if(netUserLocation == null) return "";
        if(uniqueLocation == null) return "";

        float shortestDistance = Float.MAX_VALUE;
        float dist = netUserLocation.distanceTo(uniqueLocation.getLocation());
        // Starting from Float.MAX_VALUE, only a distance of exactly 0 leaves the sentinel, so a
        // point at the user's position yields "".
        if(dist > 0 && dist < shortestDistance) shortestDistance = dist;

        if(shortestDistance == Float.MAX_VALUE)return "";

        if(getDistanceUnit(c).equals("mi"))return Integer.toString((int)(shortestDistance*0.000621371192))+" "+c.getString(R.string.text_distance_miles_unit);

        return Integer.toString((int)(shortestDistance/1000))+" "+c.getString(R.string.text_distance_kilometer_unit);
    }


    /*method used to get the first address line for the given coordinates, one part per line*/
    public static String getCompleteAddressString(Context context, double lat, double lng) {
        String result = "";

        // Addresses come back in the process default locale, which setLanguageForApp may have
        // changed through Locale.setDefault.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());

        try {

            // At most one result is requested; the call blocks until the lookup answers.
            List<Address> listOfAddresses = geocoder.getFromLocation(lat, lng, 1);

            if(null != listOfAddresses)
            {
                // An empty result list makes get(0) throw, and the catch below turns that, like an
                // IOException from the lookup, into the "" result.
                Address returnedAddress = listOfAddresses.get(0);

                result = returnedAddress.getAddressLine(0);

                // Each comma becomes a line break, leaving the following space in place: "Street
                // 1, City, Country" becomes "Street 1", " City" and " Country" on three lines.
                result = result.replace(",", "\n");
            }

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }


        return result;
    }

    /**
     * Returns a string resource id; unlisted levels map to the unknown title.
     */
    public static int getThreatLevelTitle(Sytalin.ThreatLevel tt) {
        switch (tt) {
            case ABSOLUTE:
                return R.string.threatlevel_absolute;
            case CRITICAL:
                return R.string.threatlevel_critical;
            case SEVERE:
                return R.string.threatlevel_severe;
            case HIGH:
                return R.string.threatlevel_high;
            case ELEVATED:
                return R.string.threatlevel_elevated;
            case MEDIUM:
                return R.string.threatlevel_medium;
            case MODERATE:
                return R.string.threatlevel_moderate;
            case LOW:
                return R.string.threatlevel_low;
            case NEGLIGIBLE:
                return R.string.threatlevel_negligible;
            case NO:
                return R.string.threatlevel_no;
            default:
                return R.string.threatlevel_unknown;
        }
    }

    /*method to get the correct incident date and time*/
    public static String parseDateAndtime(Context c, Date date) {
        String dateTimeString;
        try {
            // Follows the device's 12/24-hour setting; the no-locale constructor uses the default
            // locale for month names and the AM/PM marker. In the 24-hour pattern there is no
            // marker, so the replacements change nothing.
            if(DateFormat.is24HourFormat(c)){
                dateTimeString = new SimpleDateFormat("d MMM yyyy HH:mm").format(date).replace("AM","am").replace("PM","pm");
            }else{
                dateTimeString = new SimpleDateFormat("d MMM yyyy hh:mm a").format(date).replace("AM","am").replace("PM","pm");
            }

            return dateTimeString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws; falls back to Date.toString.
        return date.toString();
    }

    public static Date parseDateTime(String dateStr, String timeStr) {
        final String timeFormat = "HH:mm";

        String inputPattern = "";

        // The date pattern is chosen by length alone: 10 characters means a four-digit year, 8 a
        // two-digit year. Any other length adds no date fields.
        if (dateStr.length() == 10) {
            inputPattern = "yyyy-MM-dd";
        }else if (dateStr.length() == 8) {
            inputPattern = "yy-MM-dd";
        }

        // With both parts the pattern becomes, for example, "yyyy-MM-dd HH:mm", matching the date,
        // a space and the time joined below. With only a date, the trailing space in the parsed
        // text is left unconsumed by parse(String).
        if (dateStr.length() > 0 && timeStr.length() > 0) {
            inputPattern += " " + timeFormat;
        }else if (timeStr.length() > 0) {
            inputPattern = timeFormat;
        }

        SimpleDateFormat formatter = new SimpleDateFormat(inputPattern);
        Date date = null;
        // Any failure to parse is printed and the method returns null, so callers must check the
        // result.
        try {
            date = formatter.parse(dateStr + " " + timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns a string resource id; unlisted types map to the unknown title.
     */
    public static int getThreatTypeTitle(Sytalin.ThreatType tt) {
        switch (tt) {
            case BUSINESS_RISK:
                return R.string.threattype_business_risk;
            case TERRORISM:
                return R.string.threattype_terrorism;
            case CIVIL_UNREST:
                return R.string.threattype_civil_unrest;
            case INFRASTRUCTURE:
                return R.string.threattype_infrastructure;
            case INTERNATIONAL_RELATIONS:
                return R.string.threattype_int_rel;
            case CRIME:
                return R.string.threattype_crime;
            case IGCW:
                return R.string.threattype_igcw;
            case KREP:
                return R.string.threattype_krep;
            case ENVIRONMENT_AND_HEALTH:
                return R.string.threattype_env_health;
            case POLITICAL_RISK:
                return R.string.threattype_political_risk;
            default:
                return R.string.threattype_unkown;
        }
    }

    /*method used to get the correct incident date*/
    public static String parseDate(Date date) {
        String dateString;
        // Two-digit day, abbreviated month and four-digit year, in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        try {
            dateString = formatter.format(date);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.toString();
    }


    /*method to get the day and date to be used in the app*/
    public static String parseDayAndDate(Date date) {
        String dayDateString;
        // Prefixes the abbreviated weekday to day, month and year; the month and weekday names
        // follow the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE d MMM yyyy");

        try {
            dayDateString = formatter.format(date);
            return dayDateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.toString();
    }

    /*method used to set the correct incident time*/
    public static String parseTime(Context c, Date date) {
        String timeString;

        try {
            // Same 12/24-hour rule and lower-case marker as parseDateAndtime, time only.
            if(DateFormat.is24HourFormat(c)){
                timeString = new SimpleDateFormat("HH:mm").format(date).replace("AM","am").replace("PM","pm");
            }else{
                timeString = new SimpleDateFormat("hh:mm a").format(date).replace("AM","am").replace("PM","pm");
            }
            return timeString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.toString();
    }

    public static String parseTimeAndTimeZone(Context c, Date date) {
        String timeString = "";

        try {
            if(DateFormat.is24HourFormat(c)){
                // The Z field appends the numeric zone offset, such as "+0100", after the time.
                timeString = new SimpleDateFormat("HH:mm Z").format(date).replace("AM","am").replace("PM","pm");
            }else{
                timeString = new SimpleDateFormat("hh:mm a Z").format(date).replace("AM","am").replace("PM","pm");
            }
            return timeString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.toString();
    }

    public static String parseIncidentThreatTypes(Context c, Sytalin.ThreatType[] ttypes) {
        // A null array gives ""; an empty array also ends in "" through the null check after the
        // loop.
        if (ttypes == null) return "";

        String concatThreatTypeTitle = null;
        for (int i = 0; i < ttypes.length; i++) {
            Sytalin.ThreatType ttype = ttypes[i];
            Resources res = c.getResources();
            // getThreatTypeTitle always returns a resource id, the unknown title in its default
            // branch, so getString receives a valid id.
            String threatTypeTitle = res.getString(getThreatTypeTitle(ttype));

            if (threatTypeTitle != null) {
                if (concatThreatTypeTitle == null) {
                    concatThreatTypeTitle = threatTypeTitle;
                } else {
                    // Titles are joined with the platform line separator, so two types give the
                    // first title, a line break and the second title.
                    concatThreatTypeTitle += System.getProperty("line.separator") + threatTypeTitle;
                }
            }
        }
        if (concatThreatTypeTitle == null){return "";}
        return concatThreatTypeTitle;
    }

    public static String getThreatColorIndicator(ThreatAssessment ta) {
        String color="";

        // The raw level is split into bands of ten: below 10 is the first colour, 10 to 19 the
        // second, up to 80 to 89 the ninth, and 90 or more the tenth. For example a raw level of
        // 45 falls below 50 and gets "#FFB744"; negative levels get the first colour.
        if (ta.getRawThreatLevel() < 10) {
            color = "#26CC26";
        }else if (ta.getRawThreatLevel() < 20) {
            color = "#A2C409";
        }else if (ta.getRawThreatLevel() < 30) {
            color = "#CDDB11";
        }else if (ta.getRawThreatLevel() < 40) {
            color = "#F9DC00";
        }else if (ta.getRawThreatLevel() < 50) {
            color = "#FFB744";
        }else if (ta.getRawThreatLevel() < 60) {
            color = "#FF834F";
        }else if (ta.getRawThreatLevel() < 70) {
            color = "#F44C27";
        }else if (ta.getRawThreatLevel() < 80) {
            color = "#E00000";
        }else if (ta.getRawThreatLevel() < 90) {
            color = "#800000";
        }else
            color = "#200000";

        return color;
    }


    /**
     * The position is zero-based and returns the colour of the same band in
     * getThreatColorIndicator, so position 4 gives "#FFB744", the colour of raw levels 40 to 49.
     * Positions outside 0 to 9 give null, which callers must handle.
     */
    public static String getThreatColorByPosition(int position) {
        String color = "";

        switch (position + 1) {
            case 1:
                color = "#26CC26";
                break;
            case 2:
                color = "#A2C409";
                break;
            case 3:
                color = "#CDDB11";
                break;
            case 4:
                color = "#F9DC00";
                break;
            case 5:
                color = "#FFB744";
                break;
            case 6:
                color = "#FF834F";
                break;
            case 7:
                color = "#F44C27";
                break;
            case 8:
                color = "#E00000";
                break;
            case 9:
                color = "#800000";
                break;
            case 10:
                color = "#200000";
                break;
            default:
                color = null;
                break;
        }

        return color;
    }

    /**
     * Returns a colour resource id, not a colour value, so callers must resolve it through
     * resources; unlisted severities get the yellow resource.
     */
    public static int getSeverityStrokeColor(Incident incident) {
        int color = 0;
        Incident.Severity severity = incident.getSeverity();
        switch (severity) {
            case HIGH:
                color = R.color.severity_red;
                break;
            case MEDIUM:
                color = R.color.severity_yellow;
                break;
            case LOW:
                color = R.color.severity_green;
                break;
            default:
                color = R.color.severity_yellow;
                break;
        }
        return color;
    }

    /**
     * Fill resources for the same three severities as getSeverityStrokeColor, again with yellow
     * for unlisted ones.
     */
    public static int getSeverityCircleFillColor(Incident incident) {
        int color = 0;
        Incident.Severity severity = incident.getSeverity();
        switch (severity) {
            case HIGH:
                color = R.color.severity_red_circle_fill;
                break;
            case MEDIUM:
                color = R.color.severity_yellow_circle_fill;
                break;
            case LOW:
                color = R.color.severity_green_circle_fill;
                break;
            default:
                color = R.color.severity_yellow_circle_fill;
                break;
        }
        return color;
    }

    /**
     * Returns a string resource id; unlisted severities map to the unknown title.
     */
    public static int getSeverityTitle(Incident.Severity severity) {
        switch (severity) {
            case HIGH:
                return R.string.severity_high;
            case MEDIUM:
                return R.string.severity_medium;
            case LOW:
                return R.string.severity_low;
            default:
                return R.string.severity_unknown;
        }
    }

    /**
     * Keys 0 to 3 get distinct colours; any other key gets the same colour as key 0.
     */
    public static String mapColorIndicator(int key){
        String colorIndicator;
        switch (key){
            case 0 :
                colorIndicator = "#01c1d6";
                break;
            case 1 :
                colorIndicator = "#6D27C5";
                break;
            case 2 :
                colorIndicator = "#FEB616";
                break;
            case 3 :
                colorIndicator = "#F0342B";
                break;
            default:
                colorIndicator = "#01c1d6";
                break;
        }
        return colorIndicator;
    }

    /**
     * Returns a string resource id; types other than police, fire and medical map to the unknown
     * description.
     */
    public static int  getEmergencyNumberDescription(AssistanceInformation.Type ait) {
        switch (ait) {
            case POLICE:
                return R.string.assinfo_police;
            case FIRE:
                return R.string.assinfo_fire;
            case MEDICAL:
                return R.string.assinfo_medical;
            default:
                return R.string.assinfo_unknown;
        }
    }

    /**
     * Matches substrings in this order and the first hit wins, so a key containing both
     * "pregnancy" and "drug-interaction" gets the drug-interaction image. Keys matching none keep
     * the default drawable.
     */
    public static int mapMedNodeKeyToImage(String nodeKey){
        int drawableId = R.drawable.assistance_default;
        if(nodeKey.contains("drug-interaction")){
            drawableId = R.drawable.med_drug_interaction;
        }else if(nodeKey.contains("pregnancy")){
            drawableId = R.drawable.med_pregancy;
        }else if(nodeKey.contains("side-effects")){
            drawableId = R.drawable.med_side_effects;
        }

        return drawableId;
    }

    /**
     * "description" is tested first and keeps the default drawable, so a key containing both
     * "description" and "symptoms" shows the default rather than the symptoms image.
     */
    public static int mapConditionNodeKeyToImage(String nodeKey){
        int drawableId = R.drawable.assistance_default;
        if(nodeKey.contains("description")){
            drawableId = R.drawable.assistance_default;
        }else  if(nodeKey.contains("symptoms")){
            drawableId = R.drawable.cond_symptoms;
        }else if(nodeKey.contains("prevention")){
            drawableId = R.drawable.cond_prevention;
        }

        return drawableId;
    }


    /**
     * Compares the device's first UI language with the SDK's available languages; for a matching
     * entry that is not native it saves an SDK configuration, then stores the language name and
     * code in preferences. The returned promise resolves true only after the SDK accepts the
     * configuration, rejects with NO_CONTENT_AVAILABLE when nothing matches, and passes SDK errors
     * through.
     */
    public static Promise<Boolean, Sytalin.Error, Void> setDefaultDynamicContentLanguage(final Context context){
        final Deferred deferred = new DeferredObject();
        final Configuration config = context.getResources().getConfiguration();
        final String languageCode;

        // Only the language part is taken, so a device set to English with a region yields "en";
        // SDK codes that include a region never equal this value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            languageCode = config.getLocales().get(0).getLanguage();
        } else {
            languageCode =  config.locale.getLanguage();
        }

        Promise<Language[], Sytalin.Error, Void> langPromise = Sytalin.getAvailableLanguages(context);
        langPromise
                .done(new DoneCallback<Language[]>() {
                    @Override
                    public void onDone(Language[] langs) {
                        boolean matchFound = false;
                        for (final Language lang : langs) {
                            if(lang.getCode().equals(languageCode)){
                                // Native entries are skipped and count as no match; since this
                                // branch runs only for non-native entries, the translation method
                                // chosen next is always ALLOW_MACHINE.
                                if(!lang.getIsNative()){
                                    matchFound = true;
                                    String translationMode = lang.getIsNative() ?  com.sytalin.sdk.Configuration.TranslationMethod.NATIVE_ONLY.toString() :  com.sytalin.sdk.Configuration.TranslationMethod.ALLOW_MACHINE.toString();
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("PreferredLanguage", lang.getCode());
                                        json.put("TranslationMethod", translationMode);
                                    } catch (JSONException e) {
                                        // A JSON failure rejects the promise and leaves this
                                        // callback without saving anything.
                                        deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONTENT_AVAILABLE));
                                        return;
                                    }

                                    // Each matching entry starts its own save; the outer promise
                                    // settles from the save callbacks rather than from the loop.
                                    Promise<Void, Sytalin.Error, Void> configSavePromise = Sytalin.setConfigurationFromJSON(context, json);
                                    configSavePromise
                                            .done(new DoneCallback<Void>() {
                                                @Override
                                                public void onDone(Void aVoid) {
                                                    // Preferences are written only after the SDK
                                                    // confirms the configuration, so a failed save
                                                    // leaves the stored language unchanged.
                                                    Utils.saveStringToPref(context,context.getString(R.string.prefered_lang_key), lang.getNativeDescription());
                                                    Utils.saveStringToPref(context,context.getString(R.string.prefered_lang_code_key), lang.getCode());
                                                    Log.d("Sytalin", "defaulting dynamic content to resolved locale in SDK: " + lang.getCode().toLowerCase());
                                                    deferred.resolve(true);
                                                }
                                            })
                                            .fail(new FailCallback<Sytalin.Error>() {
                                                @Override
                                                public void onFail(Sytalin.Error e) {
                                                    Log.e("Sytalin", e.getMessage(context));
                                                    deferred.reject(e);
                                                }
                                            });
                                }
                            }
                        }
                        // Rejection here covers only the case where no non-native entry matched;
                        // when one matched, settlement waits for its save callback.
                        if(!matchFound){
                            Log.d("Sytalin", "Could not resolve locale in SDK - thus not defaulting dynamic content to current locale");
                            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONTENT_AVAILABLE));
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error e) {
                        Log.e("Sytalin", e.getMessage(context));
                        deferred.reject(e);
                    }
                });


        // Returned at once; it settles later from the callbacks above.
        return deferred.promise();
    }

    public static void setHtml(String html, TextView tv, Html.TagHandler tagHandler) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the text first goes through customizeListTags, so li elements
            // arrive at tagHandler as li_custom and get the handler's bullets. Below that the raw
            // text is passed and the handler's li branch adds the bullets.
            result = Html.fromHtml(customizeListTags(html), 12, null, tagHandler);
        } else {
            result = Html.fromHtml(html, null, tagHandler);
        }
        tv.setText(result);
    }

    /*wraps the context with the requested app language, falling back to english when the locale is not available*/
    public static ContextWrapper setLanguageForApp(Context c, String languageCode) {
        // Maps app language codes to the ones Locale expects ("no" to "nb", "id" to "in", "tl" to
        // "fil", "zh-tw" to Taiwan), checks the result against the available locales and falls
        // back to English. It then sets the process default and returns a context whose
        // configuration carries the new locale.
        boolean supported = false;
        Resources res = c.getResources();
        Configuration config = res.getConfiguration();
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = config.getLocales().get(0);
        } else {
            currentLocale = config.locale;
        }

        Locale newLocale;
        // "not-set" means plain English; "en" on a device already in English keeps the device
        // country, so an English device with a region stays in that region.
        if (languageCode.equals("not-set")) {
            newLocale = new Locale("en");
        } else if (languageCode.equals("en") && currentLocale.getLanguage().equals("en")) {
            newLocale = new Locale("en", currentLocale.getCountry());
        } else if (languageCode.equals("no")) {
            newLocale = new Locale("nb");
        } else if (languageCode.equals("id")) {
            newLocale = new Locale("in");
        } else if (languageCode.equals("tl")) {
            newLocale = new Locale("fil");
        } else if (languageCode.equals("zh-tw")) {
            newLocale = Locale.TAIWAN;
        } else {
            newLocale = new Locale(languageCode);
        }
        Log.d("Utils", "Sytalin Locale - about to set new language: " + newLocale.getLanguage() + " country: " + newLocale.getCountry() + " based on input: " + languageCode);

        Locale[] availableLocales = Locale.getAvailableLocales();
        for (Locale availableLocale : availableLocales) {
            // Language and country must both match exactly, so new Locale("nb"), whose country is
            // empty, only matches an available locale that also has no country. The loop does not
            // stop early; supported simply stays true.
            if (availableLocale.getLanguage().equals(newLocale.getLanguage()) && availableLocale.getCountry().equals(newLocale.getCountry())) {
                Log.d("Utils", "Sytalin Locale - found supported language: " + newLocale.getLanguage() + " country: " + newLocale.getCountry() + " (" + newLocale.getDisplayLanguage() + ")");
                supported = true;
            }
        }
        if (!supported) {
            Log.d("Utils", "Sytalin Locale - failed to find language: " + newLocale.getLanguage() + " country: " + newLocale.getCountry() + " defaulting back to english");
            newLocale = new Locale("en");
        }

        // Locale.setDefault affects the whole process, including the SimpleDateFormat and Geocoder
        // calls in this class.
        Locale.setDefault(newLocale);
        //the layout direction always stays the one of english
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(newLocale);
            // English is left-to-right, so right-to-left languages still get a left-to-right
            // layout.
            config.setLayoutDirection(new Locale("en"));
            // createConfigurationContext returns a new context and leaves the original resources
            // untouched; the older path below updates the shared Resources in place for every user
            // of res.
            c = c.createConfigurationContext(config);
        } else {
            config.locale = newLocale;
            config.setLayoutDirection(new Locale("en"));
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        // The wrapper delegates to the context chosen above, which on API 17 and later carries the
        // new configuration.
        return new ContextWrapper(c);
    }

    /**
     * Text-level list rendering for Html.fromHtml: a closing ul adds a line break so following
     * text starts on its own line, and each opening li or li_custom starts a new line with a tab
     * and a bullet.
     */
    public static class UlTagHandler implements Html.TagHandler {

        /**
         * Tags other than ul, li and li_custom are ignored, and nothing is added for closing list
         * items.
         */
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // if it gets to be `</ul>`
            if (tag.equals("ul") && !opening)
                output.append("\n");

            // if it gets to be the opening tag `<li>`
            if (tag.equals("li") && opening)
                output.append("\n\t\u2022 ");

            // if it gets to be the opening tag `<li_custom>`
            if (tag.equals("li_custom") && opening)
                output.append("\n\t\u2022 ");
        }
    }

    /**
     * Null in gives null out. Only the tag name is changed, so "<li class=\"x\">a</li>" becomes
     * "<li_custom class=\"x\">a</li_custom>" with attributes kept.
     */
    public static String customizeListTags(String text) {
        if (text == null) {
            return null;
        }

        text = text.replace("<li", "<li_custom");
        text = text.replace("</li>", "</li_custom>");

        return text;
    }

   /*method to be used to safely read the asset containing the Terms of Use HTML file*/
    public static String readTermsOfServiceHtml(Context ctx, Boolean addTags, Boolean useAccentBackground) {
        String line;
        StringBuilder st = new StringBuilder();
        String buf = null;
        BufferedReader r = null;
        try {

            // An IOException while opening or reading is ignored, leaving whatever was read,
            // possibly nothing, to be styled below.
            r = new BufferedReader(new InputStreamReader(ctx.getAssets().open("termsofservice.html")));

            while ((line = r.readLine()) != null) st.append(line).append('\n');
       } catch (IOException e) {

        } finally {
            //Close the reader in a quiet way
            closeQuietly(r);
        }

        // Every line, including the last, gets a '\n' appended.
        buf = st.toString();

        /*method to convert color format to html parsable*/
        String fontColorHex = String.format(Locale.US,"#%06X", (0xFFFFFF & ctx.getResources().getColor(R.color.whiteTextColor)));

        /*method to convert the desired background color from the platform to the html parsable format*/
        String backgroundColorHex = String.format(Locale.US,"#%06X", (0xFFFFFF & ctx.getResources().getColor(R.color.colorPrimaryDark)));

        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six upper-case hex digits,
        // so a resource colour 0xFF1A2B3C becomes "#1A2B3C". The flag swaps colorPrimaryDark for
        // colorPrimary as the background.
        if(useAccentBackground){
            backgroundColorHex = String.format(Locale.US,"#%06X", (0xFFFFFF & ctx.getResources().getColor(R.color.colorPrimary)));
        }

        /*set the custom font to be used for the html*/
        TypedArray a = ctx.obtainStyledAttributes(R.style.TERMS_USE_TEXT_FONT, new int[]{ android.R.attr.fontFamily });
        // The style must define fontFamily for a string to be returned. Only the text after the
        // last "/" is kept, so "res/font/x.ttf" gives "x.ttf", and a name without "/" is kept
        // whole since lastIndexOf returns -1.
        String fontName = a.getString(0);
        String myFont = fontName.substring(fontName.lastIndexOf("/") + 1);
        // Recycling returns the TypedArray for reuse, so it must not be read after this line.
        a.recycle();

        if (addTags) {
            buf = "<html><head><style type=\"text/css\">@font-face { font-family: myFace; src: url(\"file:///android_res/font/"+myFont+"\"); }" +
                    "body{color:" + fontColorHex + ";font-family:myFace;" +
                    "background-color:" + backgroundColorHex + ";}</style></head><body>" +
                    buf +
                    "</body></html>";
        }
        return buf;
    }

    private static void closeQuietly(Closeable c) {
        // A null reader is accepted and an IOException from close() is ignored, so the finally
        // block cannot replace the read result with an exception.
        if (c != null) {
            try {
                c.close();
            } catch (final IOException ignored) {
            }
        }
    }


    public enum FeatureType{
        PROFILE,
        SETTINGS,
        CURRENCY,
        TRAVELBOOKING,
        MEDICAL,
        SUPPORT,
        METHODOLOGY,
        ALERTS,
        LOGOUT,
        TWOFAC,
        ELEARNING,
        UNKNOWN
    }


    /*method used to map the error codes sent by the Sytalin SDK to error messages*/
    public static String errorCodeToString(Context c, Sytalin.Error e) {
        // Codes not listed in the switch keep this unknown-error message.
        int messageTextId = R.string.unknown_error;

        switch (e.getCode()) {
            case EMAIL_NOT_VERIFIED:
                messageTextId = R.string.email_not_verified;
                break;
            case EMAIL_ALREADY_IN_USE:
                messageTextId = R.string.email_already_in_use;
                break;
            case INVALID_CODE:
                messageTextId = R.string.invalid_code;
                break;
            case INVALID_CREDENTIALS:
                messageTextId = R.string.invalid_credentials;
                break;
            case INVALID_PARAMETER:
                messageTextId = R.string.invalid_input_parameter;
                break;
            case INVALID_SUBSCRITION:
                messageTextId = R.string.invalid_subscription;
                break;
            case INSUFFICIENT_PERMISSION:
                messageTextId = R.string.insufficient_permission;
                break;
            case NO_CONTENT_AVAILABLE:
                messageTextId = R.string.no_content_available_internet_error;
                break;
            case NO_CONNECTION:
                messageTextId = R.string.no_internet_connection;
                break;
            case NO_CURRENT_LOCATION_AVAILABLE:
                messageTextId = R.string.no_current_location_available;
                break;
            case NOT_REGISTERED:
                messageTextId = R.string.not_registered;
                break;
            case NOT_SUBSCRIBED:
                messageTextId = R.string.not_subscribed;
                break;
            case NOT_VALIDATED:
                messageTextId = R.string.not_validated;
                break;
            case SUBSCRIPTION_LIMIT_REACHED:
                messageTextId = R.string.subscription_limit_reached;
                break;
            case TIMEOUT:
                messageTextId = R.string.request_timed_out;
                break;
            case INVALID_EMAIL:
                messageTextId = R.string.invalid_email;
                break;
            case INVALID_PASSWORD:
                messageTextId = R.string.invalid_password;
                break;
        }

        // The message is localized in the language of c, so a context from setLanguageForApp gives
        // text in the chosen app language.
        return c.getString(messageTextId);
    }




}
