/*
 * Holds the server endpoint URLs shared across the SDK and picks a numbered host for each request.
 * The URLs are built from a host template containing %d. load, through updateHost, swaps in a host
 * template kept by PreferenceStore and rebuilds all three URLs. getUrl then passes the chosen URL
 * to resolveHost, which fills %d with a random number inside the stored min/max range. load has to
 * run before getUrl for the stored host name to take effect.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings {
    /**
     * Defaults for the host number range, replaced per call by stored "min" and "max" values in
     * resolveHost.
     */
    private static final Integer minHost = 1;
    private static final Integer maxHost = 3;
    private static String hostTemplate = "g%d.service.example";
    private static String apiEndpoint = "https://" + hostTemplate + "/ci_appapi.php";
    private static String regionsEndpoint = "https://" + hostTemplate + "/ci_appregionsapi.php";
    private static String newsEndpoint = "https://" + hostTemplate + "/ci_rsslocalnews.php";
    /**
     * Shared mutable state: rebuilt together by updateHost and read by getUrl.
     */
    static URL apiUrl;
    static URL regionsUrl;
    static URL newsUrl;
    static final int ENDPOINT_API = 0;
    static final int ENDPOINT_REGIONS = 1;
    static final int ENDPOINT_RAW = 2;

    static {
        try {
            apiUrl = new URL(apiEndpoint);
            regionsUrl = new URL(regionsEndpoint);
            newsUrl = new URL(newsEndpoint);
        } catch (MalformedURLException e) {
            throw new RuntimeException("Failed to create URL in static block");
        }
    }

    /**
     * Returns the URL unchanged when it holds no %d, as with a fixed stored host name. Otherwise
     * the number is hostIdx % onMax + onMin with hostIdx in 1..99, giving onMin..onMin+onMax-1.
     * With the defaults 1 and 3, hostIdx 47 gives 47 % 3 + 1 = 3. A stored max must be positive
     * because it is the modulus.
     */
    static final URL resolveHost(final Context context, final URL url) {
        String address = url.toString();
        Integer onMin = minHost;
        Integer onMax = maxHost;

        Boolean needToResolve = address.contains("%d");

        if (!needToResolve) {
            return url;
        }

        JSONObject host = PreferenceStore.getHostName(context);
        try {
            // An empty stored value keeps the default; a non-numeric one makes getInt throw, which
            // is logged and also keeps the default.
            if (host.has("min") && host.getString("min").length() > 0) {
                onMin = host.getInt("min");
            }
        }
        catch (JSONException e) {
            Log.e("Settings", "host min not resolved");
        }
        try {
            if (host.has("max") && host.getString("max").length() > 0) {
                onMax = host.getInt("max");
            }
        }
        catch (JSONException e) {
            Log.e("Settings", "host max not resolved");
        }

        Integer hostIdx = new Random().nextInt(99) + 1;
        address = String.format(Locale.US, address, (hostIdx%onMax + onMin));

        try {
            return new URL(address);
        } catch (MalformedURLException e) {
            throw new RuntimeException("Failed to create URL in dynamic block");
        }
    }

    static final void updateHost(final Context context) {
        // Resetting first means a host name removed from the store falls back to the default
        // template instead of keeping the previous one.
        hostTemplate = "g%d.service.example";

        JSONObject host = PreferenceStore.getHostName(context);
        try {
            if (host.has("name") && host.getString("name").length() > 0) {
                hostTemplate = host.getString("name");
            }
        }
        catch (JSONException e) {
            Log.e("Settings", "host name not resolved");
        }

        try {
            apiEndpoint = "https://" + hostTemplate + "/ci_appapi.php";
            regionsEndpoint = "https://" + hostTemplate + "/ci_appregionsapi.php";
            newsEndpoint = "https://" + hostTemplate + "/ci_rsslocalnews.php";
            apiUrl = new URL(apiEndpoint);
            regionsUrl = new URL(regionsEndpoint);
            newsUrl = new URL(newsEndpoint);
        } catch (MalformedURLException e) {
            throw new RuntimeException("Failed to create URL in dynamic block");
        }

    }

    static final void load(final Context context) {
        updateHost(context);
    }

    /**
     * Returns the URL of an endpoint (ENDPOINT_API, ENDPOINT_REGIONS or ENDPOINT_RAW) with its
     * host number resolved.
     */
    static final URL getUrl(final Context context, final int endpoint) {
        // Any value other than ENDPOINT_REGIONS or ENDPOINT_RAW, including ENDPOINT_API, selects
        // the API URL.
        switch (endpoint) {
            case ENDPOINT_REGIONS: return resolveHost(context, regionsUrl);
            case ENDPOINT_RAW: return resolveHost(context, newsUrl);
            default: return resolveHost(context, apiUrl);
        }
    }
}
