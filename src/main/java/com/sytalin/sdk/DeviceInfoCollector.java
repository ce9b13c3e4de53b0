package com.sytalin.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON status payload for the device, and holds the helpers that read telephony,
 * network and battery state for it.
 */
abstract class DeviceInfoCollector {
    /**
     * forceFullLocation turns on every location field regardless of configuration. Otherwise
     * location fields need includeLocation plus active sharing, and the tracking method picks
     * which ones. In both cases they are sent only when the stored fix is recent.
     */
    static JSONObject buildPayload(Context context, boolean includeLocation, boolean forceFullLocation) throws JSONException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject payload = new JSONObject();
        // Which location details are reported depends on the configured tracking method
        boolean includeCountry = false;
        boolean includeSubregion = false;
        boolean includeCoordinates = false;
        boolean includeCell = false;
        boolean includeTimestamp = false;
        boolean anonymizeCoordinates = false;
        if (forceFullLocation) {
            includeCountry = true;
            includeSubregion = true;
            includeCoordinates = true;
            includeCell = true;
            includeTimestamp = true;
        } else if (includeLocation && (PreferenceStore.isLocationSharingActive(context) || Configuration.getLocationSharingSetting(context) == Configuration.LOCATION_SHARING_ENABLED)) {
            switch (Configuration.resolveTrackingMethod(context)) {
                case COUNTRY:
                    includeCountry = true;
                    includeTimestamp = true;
                    break;
                case SUBREGION:
                    includeCountry = true;
                    includeSubregion = true;
                    includeTimestamp = true;
                    break;
                case CITY:
                    includeCountry = true;
                    includeSubregion = true;
                    includeCoordinates = true;
                    includeCell = true;
                    includeTimestamp = true;
                    // CITY is the only method that sends coordinates snapped to the anonymizing
                    // grid rather than the raw fix.
                    anonymizeCoordinates = true;
                    break;
                case PRECISE:
                    includeCountry = true;
                    includeSubregion = true;
                    includeCoordinates = true;
                    includeCell = true;
                    includeTimestamp = true;
                    break;
                default:
                    break;
            }
        }
        // Location data is only reported when it is less than 15 minutes old
        boolean locationIsRecent = new Date().getTime() - PreferenceStore.getLocationTimeStamp(context) < 900000L;
        payload.put("phoneManufacturer", Build.MANUFACTURER);
        payload.put("phoneModel", Build.MODEL);
        payload.put("phoneOs", getPhoneOs());
        payload.put("phoneOsVersion", getOsVersion());
        payload.put("appVersion", getSdkVersion());
        payload.put("deviceId", PreferenceStore.getDeviceId(context));
        payload.put("phoneNumber", getPhoneNumber(context, telephonyManager));
        if (locationIsRecent) {
            if (includeCountry) {
                payload.put("netMnc", getMobileNetworkCode(telephonyManager));
                payload.put("netMcc", getMobileCountryCode(telephonyManager));
                // Both keys carry the same code and are added only when the stored code is
                // non-empty.
                if (getCountryIsoCode(context) != null && getCountryIsoCode(context).length() > 0) {
                    payload.put("netIsoCode2", getCountryIsoCode(context));
                    payload.put("iso3166_1", getCountryIsoCode(context));
                }
            }
            if (includeSubregion && getSubregionIsoCode(context) != null && getSubregionIsoCode(context).length() > 0) {
                payload.put("iso3166_2", getSubregionIsoCode(context));
            }
            if (includeCoordinates) {
                String longitude = PreferenceStore.getLongitude(context);
                String latitude = PreferenceStore.getLatitude(context);
                if (anonymizeCoordinates) {
                    // If no anonymized position is available, no coordinates are sent.
                    // Altitude and accuracy are never anonymized.
                    Location location = Location.getGriddedLocation(context, PreferenceStore.getAnonymizeGridSize(context));
                    if (location != null) {
                        latitude = String.valueOf(location.getLocation().getLatitude());
                        longitude = String.valueOf(location.getLocation().getLongitude());
                    } else {
                        latitude = null;
                        longitude = null;
                    }
                }
                payload.put("longitude", longitude);
                payload.put("latitude", latitude);
                payload.put("altitude", PreferenceStore.getAltitude(context));
                payload.put("longitudeLatitudeAccuracy", PreferenceStore.getAccuracy(context));
            }
            if (includeCell) {
                payload.put("cellId", getCellId(context, telephonyManager));
                payload.put("lac", getLocationAreaCode(context, telephonyManager));
            }
            if (includeTimestamp) {
                // Locale.US keeps the digits ASCII whatever the device locale is. ZZZ writes the
                // zone as a numeric offset such as +0100.
                payload.put("locationTimestamp", new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ssZZZ", Locale.US).format(new Date(PreferenceStore.getLocationTimeStamp(context))));
            }
        }
        payload.put("locationServices", SytalinUtilities.isLocationModeEnabled(context) ? "1" : "0");
        payload.put("locationAuthorized", getLocationAuthorizationCode(SytalinUtilities.allPermissionsGranted(context, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}), SytalinUtilities.allPermissionsGranted(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}) || SytalinUtilities.allPermissionsGranted(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})));
        payload.put("trackingMethod", getTrackingMethodCode(Configuration.resolveTrackingMethod(context)));
        payload.put("netOperatorName", telephonyManager.getNetworkOperatorName());
        payload.put("imsi", getImsi(context, telephonyManager));
        payload.put("simIsoCode2", getSimIsoCode2(telephonyManager));
        payload.put("simSerialNumber", getSimSerialNumber(context, telephonyManager));
        payload.put("simMcc", getSimMcc(telephonyManager));
        payload.put("simMnc", getSimMnc(telephonyManager));
        payload.put("simOperatorName", telephonyManager.getSimOperatorName());
        payload.put("isRoaming", telephonyManager.isNetworkRoaming());
        payload.put("hasDataConnection", hasDataConnection(context));
        payload.put("networkType", getNetworkType(context));
        int[] battery = new int[2];
        readBatteryState(context, battery);
        payload.put("batteryState", battery[0]);
        payload.put("batteryLevel", battery[1]);
        payload.put("wakeupReason", PreferenceStore.getWakeupReason(context));
        // Stored errors are cleared as soon as they are copied, so each one appears in only one
        // payload built here.
        payload.put("errors", PreferenceStore.getPhoneStatusError(context));
        PreferenceStore.setPhoneStatusError(context, "");
        JSONArray analytics = Analytics.get(context);
        if (analytics != null) {
            payload.put("analytics", analytics);
        }
        payload.put("anonymizeGridSize", PreferenceStore.getAnonymizeGridSize(context));
        // This field is always 0 here.
        payload.put("accuracyAuthorization", 0);
        return payload;
    }

    static void readBatteryState(Context context, int[] result) {
        // Registering with a null receiver returns the current sticky BATTERY_CHANGED intent
        // without listening for later changes.
        Intent batteryStatus = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // If any extra is missing, the state is reported as 0 and the level as 0.
        if (status == -1 || level == -1 || scale == -1) {
            result[0] = 0;
            result[1] = 0;
            return;
        }
        // Charging becomes 2 and full becomes 3. Any other status becomes 1.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            result[0] = 2;
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            result[0] = 3;
        } else {
            result[0] = 1;
        }
        // Level as a rounded percentage of scale: level 45 with scale 50 gives 90.
        result[1] = Math.round(((float) level / scale) * 100.0f);
    }

    static boolean hasDataConnection(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * From API 29: background grant gives "3", foreground only gives "4", none gives "2". Before
     * API 29 there is no separate background permission, so any location grant gives "3".
     */
    static String getLocationAuthorizationCode(Boolean backgroundGranted, Boolean foregroundGranted) {
        if (Build.VERSION.SDK_INT >= 29) {
            return backgroundGranted ? "3" : foregroundGranted ? "4" : "2";
        }
        return foregroundGranted ? "3" : "2";
    }

    /**
     * The codes do not follow the enum order. An unmatched value gives "".
     */
    static String getTrackingMethodCode(Configuration.TrackingMethod trackingMethod) {
        if (trackingMethod == Configuration.TrackingMethod.DISABLED) {
            return "0";
        }
        if (trackingMethod == Configuration.TrackingMethod.COUNTRY) {
            return "1";
        }
        if (trackingMethod == Configuration.TrackingMethod.PRECISE) {
            return "2";
        }
        if (trackingMethod == Configuration.TrackingMethod.SUBREGION) {
            return "3";
        }
        return trackingMethod == Configuration.TrackingMethod.CITY ? "4" : "";
    }

    static String getSdkVersion() {
        return "1.13.1.1";
    }

    /**
     * Returns "" without READ_PHONE_STATE or when the call throws. Returns null only if the
     * platform returns null. Any '+' is removed.
     */
    static String getPhoneNumber(Context context, TelephonyManager telephonyManager) {
        String number = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                number = telephonyManager.getLine1Number();
            } catch (Exception ignored) {
            }
            if (number != null) {
                return number.replace("+", "");
            }
        }
        return number;
    }

    static String getPhoneOs() {
        return "Android";
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getNetworkType(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return null;
        }
        int type = activeNetworkInfo.getType();
        // Mobile network types 0 and 2–5 report their subtype name. Type 1 becomes "WiFi", type 6
        // becomes "WiMAX", and anything else reports its type name. Returns null when no network
        // is active.
        return (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_MMS || type == ConnectivityManager.TYPE_MOBILE_SUPL || type == ConnectivityManager.TYPE_MOBILE_DUN || type == ConnectivityManager.TYPE_MOBILE_HIPRI) ? activeNetworkInfo.getSubtypeName() : type != ConnectivityManager.TYPE_WIMAX ? type != ConnectivityManager.TYPE_WIFI ? activeNetworkInfo.getTypeName() : "WiFi" : "WiMAX";
    }

    static String getCountryIsoCode(Context context) {
        return PreferenceStore.getIso3166Code1(context);
    }

    static String getSubregionIsoCode(Context context) {
        return PreferenceStore.getIso3166Code2(context);
    }

    static String getCellId(Context context, TelephonyManager telephonyManager) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                // Only GSM cell locations yield an ID. A null or non-GSM location, or a thrown
                // exception, gives "".
                if (cellLocation != null && (cellLocation instanceof GsmCellLocation)) {
                    return Integer.toString(((GsmCellLocation) cellLocation).getCid());
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * Same rules as getCellId, but returns the location area code.
     */
    static String getLocationAreaCode(Context context, TelephonyManager telephonyManager) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                CellLocation cellLocation = telephonyManager.getCellLocation();
                if (cellLocation != null && (cellLocation instanceof GsmCellLocation)) {
                    return Integer.toString(((GsmCellLocation) cellLocation).getLac());
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    static String getSimIsoCode2(TelephonyManager telephonyManager) {
        return telephonyManager.getSimCountryIso();
    }

    /**
     * The operator string is the 3-digit MCC followed by the MNC, so "310260" gives "310". Strings
     * shorter than 3 characters or blank give null.
     */
    static String getMobileCountryCode(TelephonyManager telephonyManager) {
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator == null || networkOperator.trim().equals("") || networkOperator.length() < 3) {
            return null;
        }
        return networkOperator.substring(0, 3);
    }

    /**
     * For "310260" this gives "260". A string of exactly 3 characters gives "".
     */
    static String getMobileNetworkCode(TelephonyManager telephonyManager) {
        String networkOperator = telephonyManager.getNetworkOperator();
        if (networkOperator == null || networkOperator.trim().equals("") || networkOperator.length() < 3) {
            return null;
        }
        return networkOperator.substring(3);
    }

    /**
     * Returns "" without READ_PHONE_STATE or when the platform call throws.
     */
    static String getSimSerialNumber(Context context, TelephonyManager telephonyManager) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                return telephonyManager.getSimSerialNumber();
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * Same split as the network codes, applied to the SIM operator string.
     */
    static String getSimMcc(TelephonyManager telephonyManager) {
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator == null || simOperator.trim().equals("") || simOperator.length() < 3) {
            return null;
        }
        return simOperator.substring(0, 3);
    }

    static String getSimMnc(TelephonyManager telephonyManager) {
        String simOperator = telephonyManager.getSimOperator();
        if (simOperator == null || simOperator.trim().equals("") || simOperator.length() < 3) {
            return null;
        }
        return simOperator.substring(3);
    }

    /**
     * Returns "" without READ_PHONE_STATE or when the call throws.
     */
    static String getImsi(Context context, TelephonyManager telephonyManager) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                return telephonyManager.getSubscriberId();
            } catch (Exception ignored) {
            }
        }
        return "";
    }
}
