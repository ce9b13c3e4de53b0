/*
 * Checks network availability off the main thread and, when there is no connection, shows a
 * blocking error dialog on the activity that started the check; when a connection is present
 * nothing is shown.
 */
package com.mellator.sytalin.common.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ConnectionHandler extends AsyncTask<String, Void, Boolean>
{
    private Activity mActivity;

    public ConnectionHandler (Activity activity)
    {
        mActivity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params)
    {
        // Runs on a worker thread, and the result is delivered to onPostExecute on the main
        // thread.
        return Utils.isOnline(mActivity);
    }

    @Override
    protected void onPostExecute(Boolean isInternetAvailable)
    {
        if(!isInternetAvailable)
        {
            // The dialog is skipped when the activity is already finishing, since it needs a live
            // activity window to attach to.
            if(!mActivity.isFinishing()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mActivity, AppResources.style.AppCompatAlertDialogStyle);
                builder.setTitle(mActivity.getString(AppResources.string.errordialog_title));
                // Back presses and taps outside the dialog do not close it, so only the OK button
                // dismisses it.
                builder.setMessage(mActivity.getString(AppResources.string.no_internet_connection))
                        .setCancelable(false)
                        .setPositiveButton(AppResources.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
}
