/*
 * Carries the fields of a push message from its data map to the activity that a notification
 * opens, and back out of that activity's intent. getPushData reads the message keys into an
 * instance, and addPayloadToNotification copies its non-null fields into the launch intent.
 * putSignedInIntentExtras then moves one of those extras into another intent together with a
 * numeric signed-in action. The two getSignedInIntent methods read the extra matching that action
 * number and remove it from the intent, so each value is consumed once. getPushUriFragment turns a
 * pushUri value into a screen fragment for a known host.
 */
package com.mellator.sytalin.common.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.fragment.HomeFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.Map;

public class PushData {
    public String mMessage = null;
    public String mMessageTitle = null;
    public String mIncidentKey = null;
    public String mTravelSegmentKey = null;
    /**
     * The constructor always assigns true or false here, so after construction it holds a value
     * rather than null.
     */
    public Boolean mPlaySound = false;
    public String mChatAccessKey = null;
    public String mTwofa = null;
    public String mDocumentUrl = null;
    public String mUriString = null;

    public PushData(String message, String messageTitle, String incidentKey, String twofa, String travelSegmentKey, String sound, String chatAccessKey, String documentUrl, String pushUri) {
        mMessage = message;
        mMessageTitle = messageTitle;
        mIncidentKey = incidentKey;
        mTwofa = twofa;
        mTravelSegmentKey = travelSegmentKey;
        // Only the exact value "default" turns sound on; a missing sound key, which
        // getMessageValue reports as null, leaves it off.
        mPlaySound = sound != null && sound.equals("default");
        mChatAccessKey = chatAccessKey;
        mDocumentUrl = documentUrl;
        mUriString = pushUri;
    }

    private static String getMessageValue(RemoteMessage remoteMessage, String key) {
        Map<String, String> data = remoteMessage.getData();

        String value = data.get(key);
        // Absent, empty and "0" values are all reported as null. A twofa entry of "0", for
        // example, leaves mTwofa unset and adds no extra to the notification intent.
        return value == null || value.isEmpty() || value.equals("0") ? null : value;
    }

    /**
     * Each field is copied only when present, so a null PushData adds no payload extras. The keys
     * come from string resources, the same ones the signed-in methods read back.
     */
    public static void addPayloadToNotification(Context context, PushData data, Intent intent) {
        if (data != null && data.mIncidentKey != null)
            intent.putExtra(context.getString(AppResources.string.incident_key), data.mIncidentKey);

        if (data != null && data.mTwofa != null)
            intent.putExtra(context.getString(AppResources.string.two_factor_code), data.mTwofa);

        if (data != null && data.mTravelSegmentKey != null)
            intent.putExtra(context.getString(AppResources.string.travelsegment_key), data.mTravelSegmentKey);

        if (data != null && data.mChatAccessKey != null)
            intent.putExtra(context.getString(AppResources.string.chataccess_key), data.mChatAccessKey);

        if (data != null && data.mDocumentUrl != null)
            intent.putExtra(context.getString(AppResources.string.document_key), data.mDocumentUrl);

        if (data != null && data.mUriString != null)
            intent.putExtra(context.getString(AppResources.string.pushUri), data.mUriString);
    }

    public static PushData getPushData(RemoteMessage remoteMessage) {
        // A message with an empty data map yields null, and no local notification is built from
        // it.
        if (remoteMessage.getData().isEmpty())
            return null;

        try {
            return new PushData(
                    getMessageValue(remoteMessage, "alert"),
                    getMessageValue(remoteMessage, "title"),
                    getMessageValue(remoteMessage, "incidentId"),
                    getMessageValue(remoteMessage, "twofa"),
                    getMessageValue(remoteMessage, "travelSegmentKey"),
                    getMessageValue(remoteMessage, "sound"),
                    getMessageValue(remoteMessage, "chatAccessKey"),
                    getMessageValue(remoteMessage, "document"),
                    getMessageValue(remoteMessage, "pushUri")
            );
        }
        catch (Exception e) {
            // Any exception while reading the map also yields null rather than a partly filled
            // object.
            return null;
        }
    }

    /**
     * Returns a fragment only when the URI has a non-empty host and last path segment and the host
     * is "safety-check". For that host with path /check/42 the path becomes "42" and is passed to
     * HomeFragment.newInstance. Any other host, or a parse failure, returns null.
     */
    public static Fragment getPushUriFragment(SytalinPro.Design[] designs, SytalinPro.Feature[] allowedFeatures,
                                              String pushUri) {
        if (pushUri == null)
            return null;

        String host;
        String path;
        try {
            Uri uri = Uri.parse(pushUri);
            host = uri.getHost();
            if (host == null || host.isEmpty())
                return null;

            path = uri.getLastPathSegment();
            if (path == null || path.isEmpty())
                return null;
        }
        catch (Exception e) {
            Log.e("PushData", e.getMessage() + "\n" + Log.getStackTraceString(e));
            return null;
        }

        if (host.equals("safety-check")) {
            return HomeFragment.newInstance(designs, allowedFeatures, false, path);
        }

        return null;
    }
    
    /**
     * Reads the boolean extra for action code 8, the code putSignedInIntentExtras writes with the
     * region-change tracking flag, and removes it so a later call returns false. Any other code, a
     * null intent or an intent without extras gives false.
     */
    public static Boolean getSignedInIntentBooleanExtras(Context context, Intent intent, int signedInAction) {
        if (intent == null) return false;

        Bundle b = intent.getExtras();
        if (b == null) return false;

        Boolean intentExtrasValue;

        switch (signedInAction) {
            case 8:
                intentExtrasValue = b.getBoolean(context.getString(AppResources.string.tracking_on_region_change_key));
                intent.removeExtra(context.getString(AppResources.string.tracking_on_region_change_key));
                break;
            
            default:
                intentExtrasValue = Boolean.FALSE;
                break;
        }

        return intentExtrasValue;
    }

    /**
     * Maps each action code to the extra that putSignedInIntentExtras stores with it: 3 incident
     * key, 4 two-factor code, 6 travel segment key, 7 chat access key, 9 document and 10 pushUri.
     * The value is removed after reading, so a second call with the same code returns null. Any
     * other code, including 2 and 8, returns null.
     */
    public static String getSignedInIntentStringExtras(Context context, Intent intent, int signedInAction) {
        if (intent == null) return null;

        Bundle b = intent.getExtras();
        if (b == null) return null;

        String intentExtrasValue;

        switch (signedInAction) {
            case 3:
                intentExtrasValue = b.getString(context.getString(AppResources.string.incident_key));
                intent.removeExtra(context.getString(AppResources.string.incident_key));
                break;

            case 4:
                intentExtrasValue = b.getString(context.getString(AppResources.string.two_factor_code));
                intent.removeExtra(context.getString(AppResources.string.two_factor_code));
                break;

            case 6:
                intentExtrasValue = b.getString(context.getString(AppResources.string.travelsegment_key));
                intent.removeExtra(context.getString(AppResources.string.travelsegment_key));
                break;

            case 7:
                intentExtrasValue = b.getString(context.getString(AppResources.string.chataccess_key));
                intent.removeExtra(context.getString(AppResources.string.chataccess_key));
                break;

            case 9:
                intentExtrasValue = b.getString(context.getString(AppResources.string.document_key));
                intent.removeExtra(context.getString(AppResources.string.document_key));
                break;

            case 10:
                intentExtrasValue = b.getString(context.getString(AppResources.string.pushUri));
                intent.removeExtra(context.getString(AppResources.string.pushUri));
                break;

            default:
                intentExtrasValue = null;
                break;
        }

        return intentExtrasValue;
    }

    /**
     * Copies at most one payload extra from the notification's extras into the target intent,
     * together with its signed-in action code. The checks run in a fixed priority order, so a
     * bundle holding both an incident key and a pushUri yields only the incident key with code 3.
     * Null extras yield code 2 alone, while non-null extras holding none of the keys add nothing.
     */
    public static void putSignedInIntentExtras(Context context, Intent intent, Bundle notificationExtras) {
        if (notificationExtras != null) {
            String incidentKey = notificationExtras.getString(context.getString(AppResources.string.incident_key));
            String twofaCode = notificationExtras.getString(context.getString(AppResources.string.two_factor_code));
            String travelSegmentKey = notificationExtras.getString(context.getString(AppResources.string.travelsegment_key));
            String chatAccessKey = notificationExtras.getString(context.getString(AppResources.string.chataccess_key));
            String documentUrl = notificationExtras.getString(context.getString(AppResources.string.document_key));
            boolean onRegionChangeTracking = notificationExtras.getBoolean(context.getString(AppResources.string.tracking_on_region_change_key));
            String pushUri = notificationExtras.getString(context.getString(AppResources.string.pushUri));

            if (incidentKey != null) {
                intent.putExtra(context.getString(AppResources.string.incident_key), incidentKey);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 3);

            } else if (twofaCode != null) {
                intent.putExtra(context.getString(AppResources.string.two_factor_code), twofaCode);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 4);

            } else if (travelSegmentKey != null) {
                intent.putExtra(context.getString(AppResources.string.travelsegment_key), travelSegmentKey);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 6);

            } else if (chatAccessKey != null) {
                intent.putExtra(context.getString(AppResources.string.chataccess_key), chatAccessKey);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 7);

            } else if (onRegionChangeTracking) {
                intent.putExtra(context.getString(AppResources.string.tracking_on_region_change_key), onRegionChangeTracking);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 8);

            } else if (documentUrl != null) {
                intent.putExtra(context.getString(AppResources.string.document_key), documentUrl);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 9);

            } else if (pushUri != null) {
                intent.putExtra(context.getString(AppResources.string.pushUri), pushUri);
                intent.putExtra(context.getString(AppResources.string.signedin_action), 10);
            }
        } else {
            intent.putExtra(context.getString(AppResources.string.signedin_action), 2);
        }
    }
}
