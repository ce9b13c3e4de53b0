/*
 * Shows a dialog telling the user the notification permission is missing. Accept opens the app's
 * system settings page rather than requesting the permission at runtime, and cancel only closes
 * the dialog. It reuses the location disclosure layout, filling only the icon, the title and the
 * first text part.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.FragmentProminentDisclosureBinding;

/**
 * The ProminentNotificationDisclosureFragment is shown to the user if the app is missing
 * the notification permission; accepting opens the app settings page.
 */
public class ProminentNotificationDisclosureFragment extends RootFragment implements ActivityCompat.OnRequestPermissionsResultCallback {
    private FragmentProminentDisclosureBinding binding;

    /**
     * The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The package URI
     * selects this app's details page, and the dialog closes once it has started.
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
     * Called on an existing instance but returns a new fragment with the registration theme; only
     * the returned one carries the style.
     */
    public ProminentNotificationDisclosureFragment newInstance() {
        ProminentNotificationDisclosureFragment fragment = new ProminentNotificationDisclosureFragment();
        fragment.setStyle(STYLE_NORMAL, AppResources.style.Theme_CustomThemeRegistration);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProminentDisclosureBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        binding.icon.setImageResource(AppResources.drawable.ic_notifications);
        binding.title.setText(AppResources.string.prominent_diclosure_notification_headline);
        // Only the first disclosure text view is set; the other parts keep whatever the shared
        // layout defines.
        binding.disclosurePart1.setText(AppResources.string.notification_permission_missing_confirm_text);

        binding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
