/*
 * Shows a full-screen dialog that explains location use and, when the user accepts, asks for the
 * location permissions the SDK reports as missing. The accept button passes the SDK's missing list
 * to requestMissingPermissions. That method can widen the list to both foreground permissions, add
 * background location, or open the app settings page instead of a system prompt. The launcher
 * registered in the constructor hands each prompt result to handlePermissionResult. On API 30 and
 * up, that method can start a second round just for background location before the dialog closes.
 * A stored preference flag marks that the next attempt should open settings, and while it is set,
 * any request with permissions still missing goes straight to settings.
 */
package com.mellator.sytalin.common.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentProminentDisclosureBinding;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The ProminentLocationDisclosureFragment is used to ask for Location permissions.
 */

public class ProminentLocationDisclosureFragment extends RootFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult before the
     * fragment is created. launch takes an array of permission names, and the callback receives a
     * map from each name to its granted flag.
     */
    private ActivityResultLauncher permissionLauncher;
    private FragmentProminentDisclosureBinding binding;

    public ProminentLocationDisclosureFragment() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    handlePermissionResult(result);
                });
    }

    /**
     * Decides after a prompt whether to ask again for background location. On API 31+ the flag is
     * set when the map holds the fine or coarse key and any entry in the map is true; on API 30
     * only the fine key is checked. Because containsValue scans the whole map, {FINE=false,
     * COARSE=true} also sets the flag. Every path that does not re-request ends in dismiss().
     */
    private void handlePermissionResult(Map result) {
        Boolean requestAgainforBackgroundPermissions = false;

        // Below API 30 there is no separate background step here, so the dialog simply closes.
        if (Build.VERSION.SDK_INT >= 30) {
            if (Build.VERSION.SDK_INT >= 31) {
                // If any location permission was granted
                if ((result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) && result.containsValue(true))
                        || (result.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) && result.containsValue(true)))
                    requestAgainforBackgroundPermissions = true;
            } else {
                // ACCESS_FINE_LOCATION was granted
                if (result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION) && result.containsValue(true))
                    requestAgainforBackgroundPermissions = true;
            }

            if (requestAgainforBackgroundPermissions) {
                // The SDK is asked for the missing list again rather than relying on the result
                // map, and only ACCESS_BACKGROUND_LOCATION is carried into the second round.
                String[] missingPermissions = Sytalin.getMissingPermissions(getActivity().getApplicationContext());
                if (missingPermissions.length > 0) {
                    List<String> missing = Arrays.asList(missingPermissions);
                    if (missing.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        String[] missingBackgroundPermissions = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                        // On API 30 this one-element array reaches the background-only branch, so
                        // the settings flag is stored before the prompt launches, unless the flag
                        // is already set, in which case settings open instead.
                        requestMissingPermissions(getActivity().getApplicationContext(), missingBackgroundPermissions);
                    } else {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    /**
     * The app's details page is started from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is required. The dialog is dismissed right after starting it.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        getActivity().getApplicationContext().startActivity(intent);
        dismiss();
    }

    /**
     * Turns a missing-permission list into a system prompt, a jump to settings, or a dismiss when
     * the filtered list ends up empty.
     */
    private void requestMissingPermissions(Context context, String[] missingPermissions) {
        List<String> permissions = new ArrayList<>();

        // On API 31+ the two foreground permissions are requested as a pair. If the incoming array
        // does not hold both, it is replaced by the SDK's filtered result for fine and coarse, and
        // those two names stay in permissions for the append below.
        if (Build.VERSION.SDK_INT >= 31) {
            // Unless both foreground location permissions are requested, ask for both of them together.
            if (!(Arrays.asList(missingPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)
                    && Arrays.asList(missingPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                missingPermissions = Sytalin.getFilteredMissingPermissions(context, permissions.toArray(new String[permissions.size()]));
            }
        }

        // Marks that the next attempt should go to settings; it is persisted only just before a
        // prompt is launched.
        Boolean showAppSettings = false;
        if (Build.VERSION.SDK_INT >= 30) {
            // Exactly one entry, and it is background location: this prompt still launches, but
            // the next attempt is routed to settings.
            if (missingPermissions.length == 1 && (Arrays.asList(missingPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) {
                // Only background location is missing: open the settings page next time.
                showAppSettings = true;
            } else if (missingPermissions.length > 0) {
                // Request for missing background location permissions in the native dialog for background permissions.
                if (Arrays.asList(missingPermissions).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // Background location is appended after any foreground names already collected
                    // and the list is refiltered, so one launch can cover all of them. On API 30
                    // the list was still empty here, so it holds background location alone.
                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    missingPermissions = Sytalin.getFilteredMissingPermissions(context, permissions.toArray(new String[permissions.size()]));
                }
            }

            // Foreground location cancelled before, so open app settings next time
            if (this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // shouldShowRequestPermissionRationale returns true after fine location was denied
                // without "don't ask again", so an earlier refusal also routes the next attempt to
                // settings.
                showAppSettings = true;
            }
        }

        // While the stored flag is set, settings replace the prompt entirely. Otherwise the flag
        // is saved first if chosen, then the prompt is launched and its result comes back to
        // handlePermissionResult.
        if (missingPermissions.length > 0) {
            if (Utils.getBooleanFromPref(context, getString(AppResources.string.open_app_settings_for_permissions))) {
                openAppSettings();
            } else {
                if (showAppSettings) {
                    Utils.saveBooleanToPref(context, getString(AppResources.string.open_app_settings_for_permissions), true);
                }
                permissionLauncher.launch(missingPermissions);
            }
        } else {
            dismiss();
        }
    }

    /**
     * Called on an existing instance but builds and returns a new fragment with the registration
     * theme; the caller must show the returned one.
     */
    public ProminentLocationDisclosureFragment newInstance() {
        ProminentLocationDisclosureFragment fragment = new ProminentLocationDisclosureFragment();
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeRegistration);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, so the title bar is removed
        // here, before the dialog receives the fragment's view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProminentDisclosureBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.icon.setImageResource(AppResources.drawable.location_icon);
        binding.title.setText(AppResources.string.prominent_diclosure_location_headline);


        // Each paragraph puts the app name between string resources with single spaces, e.g.
        // part1a + " " + app_name + " " + part1b; part 2 starts with the name itself.
        String disclosurePart1Text = view.getContext().getString(AppResources.string.prominent_diclosure_location_part1a);
        disclosurePart1Text += " " + view.getContext().getString(AppResources.string.app_name) + " ";
        disclosurePart1Text += view.getContext().getString(AppResources.string.prominent_diclosure_location_part1b);
        binding.disclosurePart1.setText(disclosurePart1Text);

        String disclosurePart2Text = view.getContext().getString(AppResources.string.app_name) + " ";
        disclosurePart2Text += view.getContext().getString(AppResources.string.prominent_diclosure_location_part2a);
        binding.disclosurePart2.setText(disclosurePart2Text);

        String disclosurePart3Text = view.getContext().getString(AppResources.string.prominent_diclosure_location_part3a);
        disclosurePart3Text += " " + view.getContext().getString(AppResources.string.app_name) + " ";
        disclosurePart3Text += view.getContext().getString(AppResources.string.prominent_diclosure_location_part3b);
        binding.disclosurePart3.setText(disclosurePart3Text);

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The missing list is read at click time, so a repeated tap reflects any grants
                // made since the dialog opened.
                String[] missingPermissions = Sytalin.getMissingPermissions(v.getContext());
                requestMissingPermissions(v.getContext(), missingPermissions);
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without requesting anything or touching the settings
                // flag.
                dismiss();
            }
        });

        return view;
    }

}
