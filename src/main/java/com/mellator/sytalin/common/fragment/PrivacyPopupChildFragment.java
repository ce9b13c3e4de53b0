/*
 * Lets the user switch the location service on or off and pick a tracking method, inside the
 * privacy bottom sheet. Each change is written into the shared Configuration object and sent with
 * Sytalin.setConfiguration. On success it records an analytics event, mirrors the values into
 * preferences and refreshes the lock icon. On failure it rolls the change back and shows an error.
 * While a save runs, the parent sheet cannot be closed or cancelled until restoreControls runs.
 * When offline or without a configuration, the controls stay disabled and the icon is rebuilt from
 * preferences.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.adapters.TrackingMethodAdapter;
import com.mellator.sytalin.common.databinding.FragmentPrivacyPopupChildBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPopupChildFragment extends RootFragment {

    private String title;
    private TrackingMethodAdapter trackingMethodAdapter = null;
    private final ArrayList<Configuration.TrackingMethod> trackingMethods = new ArrayList<>();
    /**
     * Picker dialog opened from the accuracy section; kept so that choosing an item can dismiss
     * it.
     */
    ChooseTrackingMethodFragment trackingMethodDialog = null;
    private FragmentPrivacyPopupChildBinding childBinding;
    /**
     * The hosting sheet; its cancelability and close button are locked while a save is running.
     */
    private PrivacyPopupFragment parentFragment = null;
    /**
     * Shared with the adapter and changed in place by both listeners; null when the parent failed
     * to load the configuration.
     */
    private Configuration configuration = null;
    /**
     * Network state taken by the parent at load time; false forces the read-only, preference-based
     * view.
     */
    private Boolean online = false;

    /**
     * Initiate all arguments
     * @param title            the text of the main widget of the Dialog
     * @param configuration     the {@link com.sytalin.sdk.Configuration} object
     */
    private void initArguments(PrivacyPopupFragment parentFragment, String title, Configuration configuration, Boolean online) {
        this.parentFragment = parentFragment;
        this.title = title;
        this.configuration = configuration;
        this.online = online;
    }

    /**
     * Fields are set straight on the new instance through initArguments rather than through an
     * arguments Bundle, so this factory must be used before the fragment is attached.
     */
    public static PrivacyPopupChildFragment newInstance(PrivacyPopupFragment parentFragment, String title, Configuration configuration, Boolean online) {
        PrivacyPopupChildFragment frag = new PrivacyPopupChildFragment();
        frag.initArguments(parentFragment, title, configuration, online);
        return frag;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        childBinding = FragmentPrivacyPopupChildBinding.inflate(inflater, container, false);
        View rootView = childBinding.getRoot();

        // Title
        childBinding.popupTitle.setText(title);

        // setupViews runs before the listeners are attached, so the setChecked calls it makes do
        // not fire serviceSwitchListener and start a save.
        setupViews(rootView.getContext());
        childBinding.switchService.setOnCheckedChangeListener(serviceSwitchListener);
        childBinding.locationAccuracySection.setOnClickListener(trackingMethodClickListener);

        return rootView;
    }

    private void setupViews(Context context) {

        setupAdapter(context);

        // Live controls need both a connection and a loaded configuration; either one missing
        // falls to the read-only branch.
        if(online && configuration != null) {
            updateTrackLockIcon();
            ((SignedInActivity)getActivity()).updateTrackLock();
            // set service switch according to the configuration
            if (configuration.mServiceEnabled) {
                // The accuracy section can only be used and is only shown while the service is on.
                childBinding.switchService.setChecked(true);
                childBinding.locationAccuracySection.setEnabled(true);
                childBinding.locationAccuracyTop.setVisibility(View.VISIBLE);
            } else {
                childBinding.switchService.setChecked(false);
                childBinding.locationAccuracySection.setEnabled(false);
                childBinding.locationAccuracyTop.setVisibility(View.GONE);
            }
        } else {
            // Read-only state: the switch and section are disabled, the selector is hidden, and
            // the icon comes from the values the parent last stored in preferences.
            childBinding.switchService.setEnabled(false);
            childBinding.locationAccuracySection.setEnabled(false);
            childBinding.locationAccuracySelector.setVisibility(View.GONE);
            updateTrackLockFromPrefs();
        }
    }

    /**
     * Builds the list in the fixed order PRECISE, CITY, SUBREGION, COUNTRY, whatever the order of
     * mAllowedTrackingMethods. For example, allowed {COUNTRY, PRECISE} gives [PRECISE, COUNTRY].
     * DISABLED is never offered, and items are appended to the existing list.
     */
    private void setupAdapter(Context context) {
        // Without a configuration all tracking methods are offered,
        // otherwise only the allowed ones
        if(configuration == null) {
            trackingMethods.add(Configuration.TrackingMethod.PRECISE);
            trackingMethods.add(Configuration.TrackingMethod.CITY);
            trackingMethods.add(Configuration.TrackingMethod.SUBREGION);
            trackingMethods.add(Configuration.TrackingMethod.COUNTRY);
        }
        else {
            if (Arrays.asList(configuration.mAllowedTrackingMethods).contains(Configuration.TrackingMethod.PRECISE))
                trackingMethods.add(Configuration.TrackingMethod.PRECISE);
            if (Arrays.asList(configuration.mAllowedTrackingMethods).contains(Configuration.TrackingMethod.CITY))
                trackingMethods.add(Configuration.TrackingMethod.CITY);
            if (Arrays.asList(configuration.mAllowedTrackingMethods).contains(Configuration.TrackingMethod.SUBREGION))
                trackingMethods.add(Configuration.TrackingMethod.SUBREGION);
            if (Arrays.asList(configuration.mAllowedTrackingMethods).contains(Configuration.TrackingMethod.COUNTRY))
                trackingMethods.add(Configuration.TrackingMethod.COUNTRY);
        }
        // Create the TrackingMethodAdapter
        trackingMethodAdapter = new TrackingMethodAdapter(configuration, trackingMethods, context);
        trackingMethodAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View v, int position) {
                // The previous method is kept before the selection is written, so the fail
                // callback can put it back. Passing false tells saveConfiguration that this is a
                // tracking-method change.
                Configuration.TrackingMethod selectedTrackingMethod = trackingMethodAdapter.getItem(position);
                if (trackingMethodDialog != null) {
                    trackingMethodDialog.dismiss();
                }
                Configuration.TrackingMethod mPrevTrackingMethod = configuration.mTrackingMethod;
                configuration.mTrackingMethod = selectedTrackingMethod;
                saveConfiguration(false, mPrevTrackingMethod);
            }
        });
        trackingMethodAdapter.notifyDataSetChanged();
    }

    private final View.OnClickListener trackingMethodClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the picker only once setupAdapter has created the adapter; the dialog shows
            // that same adapter instance.
            if (trackingMethodAdapter != null) {

                trackingMethodDialog = new ChooseTrackingMethodFragment().newInstance(trackingMethodAdapter);
                trackingMethodDialog.show(getActivity().getSupportFragmentManager(), trackingMethodDialog.getTag());
            }
        }
    };

    /**
     * Called only right after the switch turned the service on, so the disclosure appears when
     * enabling and never when disabling.
     */
    private void onServiceEnabled() {
        // Show prominent location disclosure if permissions are required
        if(configuration != null && configuration.mServiceEnabled)
            showProminentDisclosure();
    }

    private final CompoundButton.OnCheckedChangeListener serviceSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener only reacts to the service switch's own id.
            if (buttonView.getId() == AppResources.id.switch_service) {

                if(isChecked) {
                    configuration.mServiceEnabled = true;
                    onServiceEnabled();
                }
                else {
                    configuration.mServiceEnabled = false;
                }

                // true marks a service-switch change. The current method is passed because this
                // path rolls back by flipping the switch, not by restoring a method.
                saveConfiguration(true, configuration.mTrackingMethod);
            }
        }
    };

    /**
     * The online parameter hides the field of the same name. It means true for a service-switch
     * change and false for a tracking-method change. It selects the analytics event, the
     * preferences written and the rollback on failure. prevTrackingMethod is used only when it is
     * false.
     */
    private void saveConfiguration(Boolean online, Configuration.TrackingMethod prevTrackingMethod) {

        // Prevent the user from any interaction until the saveConfiguration API call is finished
        // The ProgressBar will only be visible during the saveConfiguration Callback
        parentFragment.setCancelable(false);
        parentFragment.binding.actionClose.setEnabled(false);
        childBinding.progressBar.setVisibility(View.VISIBLE);
        childBinding.trackLock.setVisibility(View.INVISIBLE);
        childBinding.switchService.setEnabled(false);
        childBinding.locationAccuracySection.setEnabled(false);
        // For a method change the whole section is hidden until restoreControls shows it again.
        if(!online)
            childBinding.locationAccuracySection.setVisibility(View.GONE);

        Sytalin.setConfiguration(getActivity(), configuration)
                .done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void result) {
                        // Service-switch path: sends the new enabled flag and stores it under the
                        // service key.
                        if (online) {
                            JSONObject extras = new JSONObject();
                            try {
                                extras.put("enabled", configuration.mServiceEnabled);
                            } catch (JSONException | IllegalArgumentException e) {
                                Log.e("PrivacyPopupChildF", e.getMessage() + "\n" + Log.getStackTraceString(e));
                            }
                            Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.serviceswitch.changed", extras);
                            Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.service_key), configuration.mServiceEnabled);
                        } else {
                            JSONObject extras = new JSONObject();
                            // Exact positioning counts as on only for PRECISE; for example CITY
                            // stores false, while the method name CITY is still saved separately.
                            Boolean exactPositioningEnabled = false;
                            if (configuration.mTrackingMethod == Configuration.TrackingMethod.PRECISE) {
                                exactPositioningEnabled = true;
                            }
                            try {
                                extras.put("enabled", exactPositioningEnabled);
                            } catch (JSONException | IllegalArgumentException e) {
                                Log.e("PrivacyPopupChildF", e.getMessage() + "\n" + Log.getStackTraceString(e));
                            }
                            Sytalin.addAnalytics(getActivity().getApplicationContext(), "profile.exactposition.changed", extras);
                            Utils.saveBooleanToPref(getActivity(), getString(AppResources.string.exact_positioning_key), exactPositioningEnabled);
                            Utils.saveStringToPref(getActivity(), getString(AppResources.string.tracking_method_key), configuration.mTrackingMethod.name());
                        }

                        ((SignedInActivity) getActivity()).updateTrackLock();
                        updateTrackLockIcon();

                        // Re-enable widgets and restore non-transparent layout
                        restoreControls();
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {

                        // Restore the previous changes (before the failed saveConfiguration call) in the UI.
                        // The listener is detached so that resetting the switch does not trigger another save.
                        childBinding.switchService.setOnCheckedChangeListener(null);

                        // The switch change flipped mServiceEnabled, so flipping it again restores
                        // the value from before the save. For example, a user who turned the
                        // service on ends with false and an unchecked switch.
                        if (online) {
                            // Invert the service switch
                            if (configuration.mServiceEnabled) {
                                configuration.mServiceEnabled = false;
                                childBinding.switchService.setChecked(false);
                            } else {
                                configuration.mServiceEnabled = true;
                                childBinding.switchService.setChecked(true);
                            }
                        } else {
                            // Reset Tracking Method to the one previous the user changed
                            configuration.mTrackingMethod = prevTrackingMethod;
                        }

                        // Reattached only after the programmatic setChecked above, so the rollback
                        // itself does not start a new save.
                        childBinding.switchService.setOnCheckedChangeListener(serviceSwitchListener);

                        // Re-enable widgets and restore non-transparent layout
                        restoreControls();

                        // Show the error message
                        setErrorDialog(error.getMessage(getActivity()));
                        // The error text is fetched a second time for the log entry.
                        Log.e("PrivacyPopupChildF", "Sytalin setConfiguration failed with error: " + error.getMessage(getActivity()));
                    }
                });
    }

    /**
     * Asks the SDK for missing permissions and drops the ones Utils filters out for SMS and phone
     * state. The disclosure is shown only if at least one permission is left.
     */
    private void showProminentDisclosure() {
        // Check if any of the permissions are required
        String[] permissions = Sytalin.getMissingPermissions(getContext());
        permissions = Utils.getSMSAndPhoneStateFilteredPermissions(permissions);
        if (permissions.length > 0) {
            ProminentLocationDisclosureFragment prominentLocationDisclosureFragment = new ProminentLocationDisclosureFragment();
            prominentLocationDisclosureFragment.newInstance().show(getActivity().getSupportFragmentManager(), "prominent_location_disclosure");
        }
    }

    /**
     * Undoes the locking done by saveConfiguration and shows the accuracy section again. Whether
     * the accuracy header shows follows the current mServiceEnabled, so after a rollback it
     * matches the restored switch.
     */
    private void restoreControls() {

        if(configuration.mServiceEnabled)
            childBinding.locationAccuracyTop.setVisibility(View.VISIBLE);
        else
            childBinding.locationAccuracyTop.setVisibility(View.GONE);

        parentFragment.setCancelable(true);
        parentFragment.binding.actionClose.setEnabled(true);
        childBinding.progressBar.setVisibility(View.GONE);
        childBinding.trackLock.setVisibility(View.VISIBLE);
        childBinding.switchService.setEnabled(true);
        childBinding.locationAccuracySection.setEnabled(true);
        childBinding.locationAccuracySection.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a non-null configuration. When the service is off, only the icon turns red and the
     * method label keeps its previous text. Otherwise each method maps to an icon colour and a
     * title, running from red (DISABLED) through grey shades to blue (PRECISE).
     */
    private void updateTrackLockIcon() {

        if(!configuration.mServiceEnabled)
            childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_red);
        else {
            switch (configuration.mTrackingMethod) {
                case DISABLED:
                    childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_red);
                    childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_disabled_title);
                    break;
                case COUNTRY:
                    childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_dark_grey);
                    childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_country_title);
                    break;
                case SUBREGION:
                    childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_grey);
                    childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_subregion_title);
                    break;
                case CITY:
                    childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_light_blue);
                    childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_city_title);
                    break;
                case PRECISE:
                    childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_blue);
                    childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_precise_title);
                    break;
            }
        }
    }

    /**
     * Same mapping as updateTrackLockIcon, using the service flag and method name the parent
     * stored on its last successful load. A stored name that matches no method gives a grey icon
     * and an empty label.
     */
    private void updateTrackLockFromPrefs() {

        boolean service = Utils.getBooleanFromPref(getActivity(), getString(AppResources.string.service_key));
        if (!service)
            childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_red);
        else {
            if (Utils.getStringFromPref(getActivity(), getString(AppResources.string.tracking_method_key)).equals(Configuration.TrackingMethod.DISABLED.name())) {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_red);
                childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_disabled_title);
            }
            else if (Utils.getStringFromPref(getActivity(), getString(AppResources.string.tracking_method_key)).equals(Configuration.TrackingMethod.COUNTRY.name())) {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_dark_grey);
                childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_country_title);
            }
            else if (Utils.getStringFromPref(getActivity(), getString(AppResources.string.tracking_method_key)).equals(Configuration.TrackingMethod.SUBREGION.name())) {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_grey);
                childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_subregion_title);
            }
            else if (Utils.getStringFromPref(getActivity(), getString(AppResources.string.tracking_method_key)).equals(Configuration.TrackingMethod.CITY.name())) {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_light_blue);
                childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_city_title);
            }
            else if (Utils.getStringFromPref(getActivity(), getString(AppResources.string.tracking_method_key)).equals(Configuration.TrackingMethod.PRECISE.name())) {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_blue);
                childBinding.selectedTrackingMethod.setText(AppResources.string.tracking_method_precise_title);
            }
            else {
                childBinding.trackLock.setImageResource(AppResources.drawable.track_lock_grey);
                childBinding.selectedTrackingMethod.setText("");
            }
        }
    }
}
