/*
 * Base class for the app's fragments, supplying shared dialogs, a blocking progress dialog,
 * keyboard and network checks, and the two host activity callbacks. onAttach takes pushListener
 * and bannerListener from the host context, and subclasses use them to move between screens.
 * onPause and onDetach close any open progress dialog, so none outlives the screen. Every dialog
 * builder is created from getActivity, so the helpers need the fragment to be attached. show is
 * overridden to add the fragment through a transaction that tolerates saved state.
 */
package com.vallenix.intrepid_android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.interfaces.BottomBannerListener;
import com.vallenix.intrepid_android.interfaces.OnPushFragmentListener;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class RootFragment extends DialogFragment {
    /**
     * Both are set in onAttach from the host context, and they stay null if it does not implement
     * the interfaces.
     */
    OnPushFragmentListener pushListener;
    BottomBannerListener bannerListener;
    /**
     * Each dialog helper replaces it, so it always refers to the last builder made.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Refers only to the latest dialog from setLoading(true); earlier ones can no longer be
     * reached from here.
     */
    private ProgressDialog progressDialog;

    // Counts empty EditTexts in the layout, descending into nested groups.
    int countEmptyFields(ViewGroup layoutForRegistration) {
        int emptyFields = 0;

        for (int i = 0; i < layoutForRegistration.getChildCount(); i++) {
            View child = layoutForRegistration.getChildAt(i);
            if (child instanceof EditText) {
                if(TextUtils.isEmpty(((EditText)child).getText().toString())){
                    emptyFields++;
                }
            } else if (child instanceof ViewGroup) {
                // Nested groups add their own count, so a form with two empty fields at the top
                // and one empty field inside a nested layout yields 3. Views that are neither
                // EditText nor ViewGroup count nothing, and text made only of spaces counts as
                // filled.
                emptyFields += countEmptyFields((ViewGroup) child);
            }
        }

        return emptyFields;
    }

    /**
     * The title is always the information prompt, and tapping OK cancels the dialog.
     */
    void showAlert(String message) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getString(R.string.prompt_information));
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Two calls with true in a row open two dialogs, and a later false cancels only the second,
     * since the field keeps just the newest. Calling false before any dialog exists does nothing.
     */
    void setLoading(boolean loading) {
        if (loading) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.prompt_please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    }

    boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that some active network is reported, not that it can reach any server. A
        // null result means no network.
        return activeNetworkInfo != null;
    }

    protected void hideKeyboard(boolean clear) {
        // Failures are swallowed, for example when no view holds focus and getCurrentFocus returns
        // null, so the call simply does nothing when there is nothing to hide.
        try {
            Activity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {}
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the context does not implement OnPushFragmentListener, the first cast throws and both
        // fields stay null. If it implements only that one, pushListener is set and bannerListener
        // stays null.
        try {
            pushListener = (OnPushFragmentListener) context;
            bannerListener = (BottomBannerListener) context;
        } catch (Exception e) {}
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closing the dialog here keeps a progress dialog from staying on screen after the
        // fragment is gone.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        hideKeyboard(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also closed on pause, so returning to the fragment shows no progress dialog even if a
        // request is still running.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    public void sendPositionBySMSDialog() {
        dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(R.string.send_location_via_sms));
        dialogBuilder.setMessage(R.string.prompt_sms);
        // The dialog is not cancelable, so only Yes or No closes it.
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton(getString(R.string.prompt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // Yes keeps the dialog open until the SDK reports back. Success then shows the
                // info dialog, and failure shows the error dialog with the SDK message.
                Sytalin.sendPositionBySMS(getActivity(), false, getActivity(), 99)
                        .done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                                Log.d("RootFragment", "successful sendPositionBySMS");
                                dialog.dismiss();
                                setInfoDialog(getString(R.string.button_report_my_location), getString(R.string.prompt_report_my_location_success));
                            }
                        })
                        .fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error error) {
                                Log.e("RootFragment", "sendPositionBySMS: " + error.getMessage(getActivity()));
                                setErrorDialog(error.getMessage(getActivity()));
                                dialog.dismiss();
                            }
                        });
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.prompt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * The error dialog cannot be dismissed by the back key or an outside tap; only OK closes it.
     */
    public void setErrorDialog(String message) {
        dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(R.string.errordialog_title));
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);

        dialogBuilder.setPositiveButton(getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Unlike setErrorDialog, this dialog stays cancelable.
     */
    public void setInfoDialog(String title, String message) {
        dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);

        dialogBuilder.setPositiveButton(getString(R.string.prompt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the activity saved its state
     * does not throw. Any IllegalStateException that still occurs is logged, and the dialog is not
     * shown.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "Exception", e);
        }
    }
}
