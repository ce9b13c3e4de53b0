/*
 * Stand-in for the Pendo analytics SDK (sdk.pendo.io, not served by any public registry): a plain
 * stand-in that takes PendoAnalytics' calls, sends nothing anywhere and reports init complete.
 * Only the members the app calls.
 */
package sdk.pendo.io;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Pendo {

    private static final String TAG = "Pendo";

    private Pendo() {
    }

    /**
     * Reports init complete at once. The key and options are accepted and ignored.
     */
    public static void setup(Context context, String key, Object options, PendoPhasesCallbackInterface callback) {
        Log.i(TAG, "setup (stand-in)");
        if (callback != null) {
            callback.onInitComplete();
        }
    }

    public static void startSession(String visitor, String account, Map<String, Object> visitorData, Map<String, Object> accountData) {
        Log.i(TAG, "startSession (stand-in) visitor=" + visitor + " account=" + account);
    }

    public static void endSession() {
        Log.i(TAG, "endSession (stand-in)");
    }
}
