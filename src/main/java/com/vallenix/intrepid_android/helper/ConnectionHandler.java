package com.vallenix.intrepid_android.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;

/**
 * Show Offline Dialog
 * Extended Method - execute(String url...)
 */
public class ConnectionHandler extends AsyncTask {

    /**
     * Held for the whole background check, then used on the UI thread to build the dialog.
     */
    private final Activity activity;

    public ConnectionHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Check Internet Connection
     * @param url - not used
     * @return online
     */

    protected Boolean checkConnection(String... url) {
        return Utils.isOnline(activity);
    }

    /**
     * Show Offline Dialog, if - no internet connection
     * @param online - connection flag
     */
    protected void showOfflineDialog(Boolean online) {
        // A dialog shown on a finishing activity can throw a window error, so it is skipped then.
        if (!online && !activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Error");
            builder.setMessage(activity.getString(R.string.no_internet_connection))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected Object doInBackground(Object[] urls) {
        // Arguments are not forwarded since checkConnection ignores them; the result is the boxed online
        // flag.
        return checkConnection();
    }

    @Override
    protected void onPostExecute(Object isOnline) {
        // Runs on the UI thread, which is required for showing the dialog.
        showOfflineDialog((Boolean) isOnline);
    }
}
