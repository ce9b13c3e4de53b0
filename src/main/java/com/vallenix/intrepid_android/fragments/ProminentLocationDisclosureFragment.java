/*
 * Shows a full-screen dialog that explains the app's use of location before the system permission
 * prompt appears. Accept asks Sytalin which permissions are still missing. Any missing ones are
 * requested under request code 5, and the dialog closes once that result comes back; if none are
 * missing, it closes at once. Cancel closes the dialog without asking for anything. The four views
 * are bound in onCreateView before the text and click listeners are set on them.
 */
package com.vallenix.intrepid_android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.sytalin.sdk.Sytalin;

public class ProminentLocationDisclosureFragment extends RootFragment implements ActivityCompat.OnRequestPermissionsResultCallback
{
    @BindView(R.id.disclosure_part1)
    TextView disclosure_part1;
    @BindView(R.id.disclosure_part2)
    TextView disclosure_part2;
    @BindView(R.id.accept_button)
    Button accept_button;
    @BindView(R.id.cancel_button)
    Button cancel_button;

    /**
     * Builds and returns a new fragment. The instance it is called on is not used, so callers
     * write new ProminentLocationDisclosureFragment().newInstance().
     */
    public ProminentLocationDisclosureFragment newInstance()
    {
        ProminentLocationDisclosureFragment fragment = new ProminentLocationDisclosureFragment();
        // STYLE_NORMAL with the app theme makes the dialog use the full app styling rather than a
        // small floating dialog look.
        fragment.setStyle(STYLE_NORMAL, R.style.AppTheme);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar so only the inflated layout is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_prominent_location_disclosure, container, false);
        ButterKnife.bind(this, v);

        String part1_a = v.getContext().getString(R.string.prominent_diclosure_location_part1a);
        String part1_b = v.getContext().getString(R.string.prominent_diclosure_location_part1b);
        String app_name = v.getContext().getString(R.string.app_name);
        // Joins the two resource halves around the app name with single spaces: part1a, a space,
        // the app name, a space, then part1b.
        part1_a = part1_a + " " + app_name + " " + part1_b;
        disclosure_part1.setText(part1_a);

        // Reads the app name again. Part 2 starts with the name, followed by a space and part2a.
        app_name = v.getContext().getString(R.string.app_name);
        String part2_a = v.getContext().getString(R.string.prominent_diclosure_location_part2a);
        part2_a = app_name + " " + part2_a;
        disclosure_part2.setText(part2_a);

        accept_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                requestLocationPermissions(view.getContext());
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        return v;
    }

    private void requestLocationPermissions(final Context context)
    {
        // The list of permissions comes from the Sytalin SDK, not from a fixed manifest list, so
        // it can be empty when everything is already granted.
        String[] missingPermissions = Sytalin.getMissingPermissions(context);
        if(missingPermissions.length > 0)
        {
            // Request code 5 must match the case in onRequestPermissionsResult, or the dialog will
            // not close after the prompt.
            requestPermissions(missingPermissions, 5);
        }
        else
        {
            dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 5 is handled. The dialog is dismissed whatever grantResults contains; the
        // results are not read.
        switch (requestCode)
        {
            case 5:
                dismiss();
                break;

            default:
                break;
        }
    }
}
