/*
 * Shows the user's emergency assistance numbers, custom service providers, subscription
 * instructions and current address, and lets the user report or share their position. Assistance
 * entries arrive as an SDK array through newInstance. The array is kept across recreation as Gson
 * JSON in the saved state. In onCreateView it is split by type into two in-place lists behind two
 * RecyclerView adapters: CUSTOM entries become service providers and all others become assistance
 * numbers. The adapters must exist before loadServiceProviders and loadAssistanceList run, because
 * both notify them. Location work goes through refreshRunnable on a Handler, and onDetach removes
 * any pending run.
 */
package com.vallenix.intrepid_android.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.activities.SignedInActivity;
import com.vallenix.intrepid_android.adapters.AssistanceAdapter;
import com.vallenix.intrepid_android.adapters.ServiceProviderAdapter;
import com.vallenix.intrepid_android.interfaces.OnItemClickListener;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SubscriptionMetaData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class MyAssistanceFragment extends RootFragment {

    /**
     * Built in onCreateView over the two final lists below; the load methods call
     * notifyDataSetChanged on them, so calling those methods before onCreateView would fail on a
     * null adapter.
     */
    private AssistanceAdapter assistanceAdapter;
    private ServiceProviderAdapter serviceProviderAdapter;

    /**
     * Filled only when the share button is clicked, from the device's last known location; when it
     * is null, the click shares nothing.
     */
    private Location lastLocation;

    /**
     * Set by newInstance or restored in onCreate; either array may be null, which each loader
     * treats as "nothing to show".
     */
    private SubscriptionMetaData[] subscriptionMetaData;
    private AssistanceInformation[] assistanceInformation;

    /**
     * Created only when location services, permission and network are all available, so it stays
     * null otherwise; onDetach checks for null before using it.
     */
    private Handler handler;
    /**
     * Turns true only when the stored design-mode preference equals "esbflex", and then hides the
     * report-location section.
     */
    private boolean esbFlexMode = false;

    /**
     * Both lists are final and handed to the adapters once; they are cleared and refilled in
     * place, so each adapter keeps seeing the same list object.
     */
    private final List<AssistanceInformation> assistanceList = new ArrayList<>();
    private final List<AssistanceInformation> serviceProviderList = new ArrayList<>();

    @BindView(R.id.recycler_view_assistance)
    RecyclerView recyclerView_assistance;

    @BindView(R.id.recycler_view_sp)
    RecyclerView recyclerView_sp;

    @BindView(R.id.section_report_location)
    LinearLayout section_report_location;

    @BindView(R.id.share_location)
    TextView shareLocationButton;

    @BindView(R.id.location)
    TextView tw_location;

    @BindView(R.id.no_location)
    TextView tw_no_location;

    @BindView(R.id.tw_no_sp)
    TextView tw_no_sp;

    @BindView(R.id.subscription_info_instruction)
    TextView subscription_info_instruction;

    @BindView(R.id.tw_checkin)
    TextView tw_checkin;

    @BindView(R.id.tw_no_emergency)
    TextView tw_no_emergency;

    @BindView(R.id.report_location)
    TextView checkin_button;

    @BindView(R.id.progressBar_location)
    ProgressBar progressBar_location;

    /**
    * Runnable that loads the current location
    *
    */
    private final Runnable refreshRunnable = new Runnable() {
        public void run() {
            loadCurrentLocation();
        }
    };
    public MyAssistanceFragment() { }

    /**
     * Starts hidden and becomes visible only if some metadata element has type "text/instruction".
     * Each match is appended followed by a newline, so two instructions "A" and "B" give the text
     * "A\nB\n".
     */
    private void showSubscriptionInstructions() {
        subscription_info_instruction.setVisibility(View.GONE);
        if ( subscriptionMetaData != null && subscriptionMetaData.length > 0 )
            for (SubscriptionMetaData element : subscriptionMetaData) {
                if ( element.getType().equals("text/instruction")) {
                    subscription_info_instruction.setVisibility(View.VISIBLE);
                    subscription_info_instruction.append(element.getData());
                    subscription_info_instruction.append("\n");
                }
            }
    }

    /**
     * Keeps every entry whose type is not CUSTOM and then reverses the list, so an array [X,
     * CUSTOM Y, Z] is shown as Z, X. A non-null array is always followed by an adapter refresh,
     * even when nothing matched.
     */
    private void loadAssistanceList() {
        assistanceList.clear();
        if (assistanceInformation != null) {
            for (final AssistanceInformation element : assistanceInformation) {
                //NOT CUSTOM
                if (!element.getType().toString().equals("CUSTOM"))
                    assistanceList.add(element);
            }
            try {
                Collections.reverse(assistanceList);
            } catch (Exception ex) {

            }
            assistanceAdapter.notifyDataSetChanged();
        }

        // The empty-state text is shown when no non-CUSTOM entries exist or the array is null;
        // this method only ever makes it visible and never hides it again.
        if (assistanceList.size() == 0 | assistanceInformation == null) {
            tw_no_emergency.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the spinner and asks the SDK for the current location asynchronously. The check-in and
     * share buttons are shown only when a location arrives. They are hidden on a null result and
     * on failure, and a failure also raises an alert with the mapped error text.
     */
    private void loadCurrentLocation() {
        progressBar_location.setVisibility(View.VISIBLE);
        Sytalin.getCurrentLocation(getActivity())
                .done(new DoneCallback<com.sytalin.sdk.Location>() {
                    @Override
                    public void onDone(final com.sytalin.sdk.Location location) {
                        if(location == null) {
                            checkin_button.setVisibility(View.GONE);
                            shareLocationButton.setVisibility(View.GONE);
                        } else {
                            checkin_button.setVisibility(View.VISIBLE);
                            shareLocationButton.setVisibility(View.VISIBLE);
                        }

                        if (location != null) {
                            // Queues the address lookup on the looper of the thread running this
                            // callback, so it runs after onDone returns rather than inline.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                public void run() {
                                    String address = Utils.getCompleteAddressString(getActivity() ,location.getLocation().getLatitude(), location.getLocation().getLongitude());
                                    tw_location.setText(address);
                                }
                            });
                        }

                        // Hidden right away, before the queued address lookup has run, so the
                        // address text may appear slightly after the spinner disappears.
                        progressBar_location.setVisibility(View.GONE);
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(final Sytalin.Error error) {
                        progressBar_location.setVisibility(View.GONE);
                        showAlert(Utils.errorCodeToString(getActivity(), error));
                        checkin_button.setVisibility(View.GONE);
                        shareLocationButton.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The arrays are held in fields, which a fragment that the system recreates restores in
     * onCreate. An instance made through the empty constructor alone has both null, and then
     * shows the empty-state texts.
     */
    private void setInformation(final AssistanceInformation[] informations, final SubscriptionMetaData[] datas) {
        assistanceInformation = informations;
        subscriptionMetaData = datas;
    }

    /**
     * Call dialog to start app to call the selected number
     * @param phoneNumber the phone number to make the call
     */
    private void showCallDialog(final String phoneNumber) {
        // The positive button opens the dialer with the number filled in. Any exception from
        // startActivity, such as no app handling the dial intent, is swallowed, so the dialog
        // simply closes.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getString(R.string.prompt_information));
        dialogBuilder.setMessage(getString(R.string.prompt_call) + " " + phoneNumber);
        dialogBuilder.setIcon(R.drawable.icon_call_3x);
        dialogBuilder.setPositiveButton(getString(R.string.prompt_yes), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int whichButton) {
                try {
                    // ACTION_DIAL only pre-fills the dialer; the call is placed only if the user
                    // confirms it there.
                    final Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                } catch (final Exception ex) {

                }
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.prompt_cancel), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Sets the arrays on fields rather than in fragment arguments. They survive recreation only
     * through the JSON written in onSaveInstanceState and read back in onCreate.
     */
    public static MyAssistanceFragment newInstance(final AssistanceInformation[] infos, final SubscriptionMetaData[] datas) {
        final MyAssistanceFragment fm = new MyAssistanceFragment();
        fm.setInformation(infos, datas);
        return fm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment restores its arrays from the Gson JSON saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            setInformation(new Gson().fromJson(savedInstanceState.getString("assistanceInformation"), AssistanceInformation[].class),
                    new Gson().fromJson(savedInstanceState.getString("subscriptionMetaData"), SubscriptionMetaData[].class));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Gson writes a null array as JSON null, and fromJson turns that back into null, so a
        // missing array round-trips as null.
        outState.putString("assistanceInformation", new Gson().toJson(assistanceInformation));
        outState.putString("subscriptionMetaData", new Gson().toJson(subscriptionMetaData));
    }

    /**
     * Collects the CUSTOM entries in their array order, without reversing them. The assistance
     * list is filled only when location services are on and location permission is granted.
     * Otherwise it stays empty, and onCreateView shows its empty-state text in that case.
     */
    private void loadServiceProviders() {
        serviceProviderList.clear();
        if (assistanceInformation != null) {
            for (final AssistanceInformation element : assistanceInformation) {
                if (element.getType().toString().equals("CUSTOM"))
                    serviceProviderList.add(element);
            }
            serviceProviderAdapter.notifyDataSetChanged();
        } else {
            tw_no_sp.setVisibility(View.VISIBLE);
        }

        // Runs after the else branch too, so a null array sets the provider empty-state visible
        // twice, which has no further effect.
        if (serviceProviderList.size() == 0 | assistanceInformation == null) {
            tw_no_sp.setVisibility(View.VISIBLE);
        }

        // Relies on getActivity() being non-null, which holds because this is called from
        // onCreateView.
        if ( Utils.checkLocationServicesSettings(getActivity().getApplicationContext()) && Utils.selfLocationPermissionGranted(getActivity().getApplicationContext())) {
            loadAssistanceList();
        }
    }

    /**
     * Add listener on check into location
     */
    public void addListenerOnCheckinButton() {

        // Each click disables and fades the button to 0.2 alpha, then restores it after 500 ms
        // whatever the outcome. This limits repeated taps.
        checkin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                checkin_button.setEnabled(false);
                checkin_button.setClickable(false);
                checkin_button.setAlpha(0.2F);
                checkin_button.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkin_button.setEnabled(true);
                        checkin_button.setClickable(true);
                        checkin_button.setAlpha(1.0F);
                    }
                }, 500);

                // Proceeds only if the activity's location and service check passes. With a
                // connection, the position is sent over the network and a success or error dialog
                // follows. Without one, the user is offered to send it by SMS instead.
                if (SignedInActivity.checkLocationAndServiceOnCheckin(getActivity().getSupportFragmentManager(), getActivity(), true)) {
                    if (Boolean.valueOf(Utils.isOnline(getActivity()))) {
                        Sytalin.sendPositionByNetwork(getContext(), false)
                                .done(new DoneCallback<Void>() {
                                    @Override
                                    public void onDone(final Void result) {
                                        setInfoDialog(getString(R.string.button_report_my_location),
                                                getString(R.string.prompt_report_my_location_success));
                                    }
                                })
                                .fail(new FailCallback<Sytalin.Error>() {
                                    @Override
                                    public void onFail(final Sytalin.Error error) {
                                        setErrorDialog(error.getMessage(getActivity()));
                                    }
                                });
                    } else {
                        sendPositionBySMSDialog();
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        // A missing or empty preference leaves esbFlexMode false, so the report-location section
        // stays visible.
        final String appDesignMode = Utils.getStringFromPref(getContext(), getContext().getString(R.string.appdesign_mode_key));
        if ( appDesignMode != null && appDesignMode.length() > 0 ) {
            if ( appDesignMode.equals("esbflex") ) {
                esbFlexMode = true;
            }
        }

        final View rootView = inflater.inflate(R.layout.fragment_my_assistance, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with hideBottomBanner(false, 1) in onDetach, which shows the banner again when
        // the fragment leaves.
        bannerListener.hideBottomBanner(true, 1);

        if ( esbFlexMode ) {
            section_report_location.setVisibility(View.GONE);
        } else {
            section_report_location.setVisibility(View.VISIBLE);
        }

        // Both adapters must be created before loadServiceProviders runs at the end of this
        // method, because it notifies them.
        assistanceAdapter = new AssistanceAdapter(assistanceList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView_assistance.setLayoutManager(layoutManager);
        recyclerView_assistance.setAdapter(assistanceAdapter);
        recyclerView_assistance.setNestedScrollingEnabled(false);

        assistanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                // The clicked position is resolved through the adapter, so the dialog gets the
                // number of the row as displayed, which after reversal differs from the array
                // order.
                final AssistanceInformation item = assistanceAdapter.getItem(position);
                showCallDialog(item.getPhoneNumber());
            }
        });

        shareLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Disabled only for the duration of this synchronous handler and re-enabled at its
                // end, whether or not a location was found.
                shareLocationButton.setEnabled(false);
                lastLocation = Utils.getMyLastKnownLocation(getContext());
                Log.d("CURRENT LOCATION", "onClick: " + lastLocation);
                if (lastLocation != null) {
                    final Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.assistance_share_subject)+" "+getResources().getString(R.string.app_name));
                    // The body is the share text, two line separators, and a map query carrying
                    // "latitude,longitude", for example 48.2,16.37.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.assistance_share_content)
                            +  System.getProperty("line.separator")
                            +  System.getProperty("line.separator")
                            + "https://maps.google.com/?q=" +  lastLocation.getLatitude() + ","+  lastLocation.getLongitude() + "&t=k");
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.assistance_share_subject)+" "+getResources().getString(R.string.app_name)));
                }

                shareLocationButton.setEnabled(true);
            }
        });

        serviceProviderAdapter = new ServiceProviderAdapter(serviceProviderList);
        final LinearLayoutManager layoutManager_sp = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView_sp.setLayoutManager(layoutManager_sp);
        recyclerView_sp.setAdapter(serviceProviderAdapter);
        recyclerView_sp.setNestedScrollingEnabled(false);

        serviceProviderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                final AssistanceInformation item = serviceProviderAdapter.getItem(position);
                showCallDialog(item.getPhoneNumber());
            }
        });

        // With location settings and permission available, the location load and the optional
        // tw_checkin refresh need a network as well. Without settings or permission, the emergency
        // and no-location empty texts show and the address view is hidden. With settings and
        // permission but no network, none of these views change.
        if ( Utils.checkLocationServicesSettings(getActivity().getApplicationContext()) && Utils.selfLocationPermissionGranted(getActivity().getApplicationContext())) {
            if (isNetworkAvailable()) {
                // handler for the runnable
                handler = new Handler();

                // load the current location
                handler.post(refreshRunnable);

                // Only when the service preference is true does tapping tw_checkin ask the SDK to
                // refresh the position and then reload the address. A refresh failure shows an
                // alert instead.
                if (Utils.getBooleanFromPref(getActivity(), getActivity().getString(R.string.service_key))) {
                    tw_checkin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            progressBar_location.setVisibility(View.VISIBLE);
                            Sytalin.refreshPosition(getActivity())
                                    .done(new DoneCallback<Void>() {
                                        @Override
                                        public void onDone(Void result) {
                                            // Each successful refresh replaces the handler field
                                            // with a new Handler, so onDetach removes callbacks
                                            // only through the most recent one.
                                            handler = new Handler();
                                            handler.post(refreshRunnable);
                                        }
                                    })
                                    .fail(new FailCallback<Sytalin.Error>() {
                                        @Override
                                        public void onFail(final Sytalin.Error error) {
                                            showAlert(Utils.errorCodeToString(getActivity(), error));
                                        }
                                    });
                        }
                    });
                }
            }
        } else {
            tw_no_emergency.setVisibility(View.VISIBLE);
            tw_location.setVisibility(View.GONE);
            tw_no_location.setVisibility(View.VISIBLE);
        }

        // Runs last, after binding and adapter setup, because it notifies the adapters and may
        // fill the assistance list.
        loadServiceProviders();

        showSubscriptionInstructions();

        addListenerOnCheckinButton();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes a refreshRunnable run that is still queued, so no location load starts after the
        // fragment has detached; handler is null when the location branch was skipped.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        bannerListener.hideBottomBanner(false, 1);
    }
}
