/*
 * Base dialog fragment that gives screens a shared set of confirmation, error and info dialogs and
 * a blocking progress dialog. Each dialog method builds a fresh MaterialAlertDialogBuilder, stores
 * the created dialog in alertDialog and shows it right away. Confirm buttons start an asynchronous
 * SDK call, a fragment swap or an activity start. SDK failures are logged and routed into
 * setErrorDialog. The lifecycle overrides cancel the stored dialogs when the fragment pauses or
 * detaches, and restartApp clears preferences and relaunches the app after logout or account
 * removal.
 */
package com.mellator.sytalin.common.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.interfaces.PushFragmentListener;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sytalin.sdk.Language;
import com.sytalin.sdk.Pnr;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.pro.SytalinPro;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses inherit the dialog helpers; only the most recent alert and progress dialog are
 * tracked, because each helper overwrites the same fields.
 */
public class RootFragment extends DialogFragment {

    /**
     * Set in onAttach when the host activity implements PushFragmentListener; otherwise it stays
     * null.
     */
    PushFragmentListener pushListener;
    /**
     * Optional callback that onDismiss forwards to after the framework's own dismiss handling.
     */
    private DialogInterface.OnDismissListener dismissListener = null;
    /**
     * Created on every setProgressVisible(true) call; canceled in setProgressVisible(false),
     * onPause and onDetach.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Holds only the last dialog created by any helper, so onDetach can cancel only that one.
     */
    private AlertDialog alertDialog = null;
    private MaterialAlertDialogBuilder dialogBuilder = null;

    /**
     * Resets the app to a first-launch state while keeping one flag: it reads the
     * permission-settings flag, wipes all preferences, writes the flag back, and then relaunches
     * the package's launch activity in a new, cleared task. Used after a successful logout or
     * account removal.
     */
    private void restartApp() {
        // keep the permission settings flag across the preference reset
        Boolean openAppSettingsForPermissions =
                Utils.getBooleanFromPref(getActivity(), getString(AppResources.string.open_app_settings_for_permissions));

        Utils.clearPrefs(getActivity());

        Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.open_app_settings_for_permissions), openAppSettingsForPermissions);

        // Resolves the launcher entry of this same package through the application context, so the
        // restart does not depend on the current screen's intent.
        Intent mStartActivity = getContext().getApplicationContext().getPackageManager().getLaunchIntentForPackage(getContext().getApplicationInfo().packageName);

        // setFlags replaces any flags the launch intent already had; the later addFlags calls add
        // to that base.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK together with CLEAR_TASK drops every activity left in the old task, so the back
        // stack is empty after the restart.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // The current activity is finished before the launch call, so the user cannot navigate
        // back to the signed-in screen.
        getActivity().finish();
        startActivity(mStartActivity);
    }

    /**
     * Asks the user to confirm SMS-based phone registration; OK hands the prepared fragment to the
     * host activity through pushListener, keyed by its class simple name, and Cancel only closes
     * the dialog.
     */
    public void confirmRegisterPhoneSMSDialog(final RegisterPhoneSMSFragment registerFragment) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.action_reg_phone_number_via_sms));
        dialogBuilder.setMessage(AppResources.string.action_reg_phone_number_via_sms_explained);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                pushListener.onPush(RegisterPhoneSMSFragment.class.getSimpleName(), registerFragment);
            }
        });
        dialogBuilder.setNegativeButton(getString(AppResources.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Confirms deleting a booking (Pnr). On success it closes the confirm dialog and the optional
     * segments fragment, then replaces the main content area with a fresh bookings list so the
     * deleted entry no longer shows.
     */
    public void deletePnrDialog(final MoreChildTravelBookingsChildSegmentsFragment segmentsFragment, final Pnr pnr) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.travel_delete_trip));
        dialogBuilder.setMessage(AppResources.string.prompt_logout);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_logout_confirm_yes), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                // The confirm dialog stays open while the delete request runs; both the done and
                // fail paths dismiss it.
                Sytalin.deletePnr(getActivity(), pnr)
                        .done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void result) {
                                dialog.dismiss();
                                // segmentsFragment may be null when the prompt is opened from a
                                // screen that has no segments dialog.
                                if (segmentsFragment != null) {
                                    segmentsFragment.dismiss();
                                }

                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                transaction.replace(AppResources.id.content_mainactivty, new MoreChildTravelBookingsFragment().newInstance(null));
                                // A plain commit, so running this after the activity has saved its
                                // state would throw IllegalStateException.
                                transaction.commit();
                            }
                        }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        Log.e("RootFragment", "delete PNR: " + error.getMessage(getActivity()));
                        setErrorDialog(error.getMessage(getActivity()));
                        dialog.dismiss();
                    }
                });
            }
        });
        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_logout_confirm_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Always returns a one-element array. The element holds the saved region key, or stays null
     * when no region is stored, so callers must handle a null entry rather than an empty array.
     */
    public String[] getSelectedRegion() {
        String[] progArray = new String[1];
        String selectedRegion = Utils.getStringFromPref(getActivity(), getString(
                AppResources.string.selectedregion_key));
        if (selectedRegion != null) {
            progArray[0] = selectedRegion;
        }
        return progArray;
    }

    /**
     * Counts as connected whenever the ConnectivityManager reports any active network info; a null
     * result means offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) (getActivity().getApplicationContext())
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    /**
     * Confirms a content-language change. Yes logs an analytics event carrying the language code,
     * closes the optional chooser fragment and swaps the main content to a settings fragment built
     * with the chosen language. No closes both the prompt and the chooser.
     */
    public void languageDialog(final ChooseLanguageFragment languageFragment, final Language language) {

        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.languagedialog_title));
        dialogBuilder.setMessage(AppResources.string.prompt_change_language);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_language_confirm_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        JSONObject eventData = new JSONObject();
                        // A failed put is only logged, so the analytics event is still sent, just
                        // with an empty payload.
                        try {
                            eventData.put("language", language.getCode());
                        } catch (JSONException | IllegalArgumentException e) {
                            Log.e("RootFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        }
                        Sytalin.addAnalytics(getActivity().getApplicationContext(), "settings.contenttranslation.changed", eventData);

                        if (languageFragment != null) {
                            languageFragment.dismiss();
                        }

                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(AppResources.id.content_mainactivty,
                                new MoreChildSettingsFragment().newInstance(true, null, language));
                        transaction.commit();
                    }
                });
        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_language_confirm_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        // The chooser is dismissed on No as well, so declining does not leave the
                        // user inside the language list.
                        if (languageFragment != null) {
                            languageFragment.dismiss();
                        }
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     *
     * @param isAccountRemoval if true the account is removed, otherwise only the SDK registration
     */
    public void logoutOrRemoveAccountDialog(final boolean isAccountRemoval) {
        // Title depends on the mode, but both modes share the same message and button texts.
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        if (isAccountRemoval) {
            dialogBuilder.setTitle(getString(AppResources.string.profile_accountremoval));
        } else {
            dialogBuilder.setTitle(getString(AppResources.string.logoutdialog_title));
        }
        dialogBuilder.setMessage(AppResources.string.prompt_logout);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_logout_confirm_yes), new DialogInterface.OnClickListener() {
            // final, so the async callbacks below can dismiss the same dialog once the SDK call
            // finishes.
            public void onClick(final DialogInterface dialog, int whichButton) {
                // Account removal calls SytalinPro.removeAccount; plain logout calls
                // Sytalin.unregister. Both lead to restartApp on success.
                if (isAccountRemoval) {
                    SytalinPro.removeAccount(getActivity())
                            .done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void result) {
                                    // restartApp runs before dismiss, so preferences are already
                                    // cleared when the activity finishes.
                                    restartApp();
                                    dialog.dismiss();
                                }
                            }).fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            Log.e("RootFragment", "account removal: " + error.getMessage(getActivity()));
                            setErrorDialog(error.getMessage(getActivity()));
                            dialog.dismiss();
                        }
                    });
                } else {
                    Sytalin.unregister(getActivity())
                            .done(new DoneCallback<Void>() {
                                @Override
                                public void onDone(Void result) {
                                    restartApp();
                                    dialog.dismiss();
                                }
                            }).fail(new FailCallback<Sytalin.Error>() {
                        @Override
                        public void onFail(Sytalin.Error error) {
                            Log.e("RootFragment", "unregister: " + error.getMessage(getActivity()));
                            setErrorDialog(error.getMessage(getActivity()));
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_logout_confirm_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            pushListener = (PushFragmentListener) activity;
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (progressDialog != null) {
            progressDialog.cancel();
        }

        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Asks before sending the device position by SMS; the SDK call gets the activity twice plus a
     * fixed flag and number, and the confirm dialog stays open until the call completes or fails.
     */
    public void sendPositionBySMSDialog() {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.smsdialog_title));
        dialogBuilder.setMessage(AppResources.string.prompt_sms);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_sms_confirm_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int whichButton) {
                        Sytalin.sendPositionBySMS(getActivity(), false, getActivity(), 99)
                                .done(new DoneCallback<Void>() {
                                    @Override
                                    public void onDone(Void result) {
                                        dialog.dismiss();
                                    }
                                }).fail(new FailCallback<Sytalin.Error>() {
                            @Override
                            public void onFail(Sytalin.Error error) {
                                Log.e("RootFragment", "sendPositionBySMS: " + error.getMessage(getActivity()));
                                setErrorDialog(error.getMessage(getActivity()));
                                dialog.dismiss();
                            }
                        });
                    }
                });
        dialogBuilder.setNegativeButton(getString(AppResources.string.prompt_sms_confirm_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Non-cancelable error popup, so the user must tap the confirm button. The SDK failure paths
     * above use this to report the localized error text.
     */
    public void setErrorDialog(String message) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.errordialog_title));
        dialogBuilder.setMessage(message);
        // With setCancelable(false), back and outside taps are ignored.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel, unlike dismiss, also fires any cancel listener on the dialog.
                        dialog.cancel();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Unlike the error dialog, this one keeps the builder's default cancelable setting, so back or
     * an outside tap also closes it.
     */
    public void setInfoDialog(String title, String message) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * After confirmation it starts the optional intent and then always finishes the current
     * activity, even when intentToStart is null.
     */
    public void setInfoDialogAndStartIntent(String message, final Intent intentToStart) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.infodialog_title));
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();

                        if (intentToStart != null) {
                            startActivity(intentToStart);
                        }

                        getActivity().finish();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Stores a listener for onDismiss; passing null turns the forwarding off.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e("IllegalStateException", "Exception", e);
        }
    }

    /**
     * Lets the user skip phone registration. Skip stores the skip flag, sets the saved email to an
     * empty string and restarts SignedInActivity with action extra 1 when openRegistration is true
     * and 2 otherwise, then finishes the current activity.
     */
    public void skipPhoneRegistrationDialog(final Boolean openRegistration) {
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.title_register_your_phone_number));
        dialogBuilder.setMessage(AppResources.string.prompt_skip_phonenumber);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(
                getString(AppResources.string.title_skip),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Utils.saveBooleanToPref(getContext(), getString(AppResources.string.skip_phone_number_key), true);
                        Utils.saveStringToPref(getActivity().getApplicationContext(), getString(AppResources.string.useremail_key), "");

                        if (openRegistration) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // setFlags replaces the NEW_TASK flag added on the line above, so only
                            // CLEAR_TOP remains on the intent.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(getString(AppResources.string.signedin_action), 1);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity().getApplicationContext(), SignedInActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra(getString(AppResources.string.signedin_action), 2);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });
        dialogBuilder.setNegativeButton(getString(AppResources.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * true builds and shows a new blocking progress dialog each time; false cancels the current
     * one if one exists, and is a no-op when none was ever created.
     */
    void setProgressVisible(boolean shouldBeVisible) {
        if (shouldBeVisible) {
            progressDialog = new ProgressDialog(getActivity(), AppResources.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage(getString(AppResources.string.prompt_wait));
            // Non-cancelable so the user can't dismiss the wait indicator while work is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Same as setErrorDialog(String) but builds the dialog against the caller's context instead of
     * getActivity(); the title and button strings still come from this fragment's getString.
     */
    public void setErrorDialog(Context context, String message) {
        dialogBuilder = new MaterialAlertDialogBuilder(context, AppResources.style.AppCompatAlertDialogStyle);
        dialogBuilder.setTitle(getString(AppResources.string.errordialog_title));
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getString(AppResources.string.prompt_confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

}
