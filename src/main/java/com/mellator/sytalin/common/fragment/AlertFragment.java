/*
 * Shows one incident as a dialog-style fragment with a map, headline and body text, regions,
 * content source branding, threat types, related alerts and feedback controls. The caller supplies
 * the incident, related incidents, safety check and severity threshold through newInstance before
 * the fragment is shown. onCreateView fills the static parts and registers click handlers, then
 * regions are fetched asynchronously and rendered by showRegions, which also binds the source
 * branding. Map pins are built from incidentLocations only once the map reports ready. Each
 * onResume posts a refresh that refetches regions and rebinds the related-alerts list.
 */
package com.mellator.sytalin.common.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.adapters.RelatedIncidentsAdapter;
import com.mellator.sytalin.common.adapters.ThreatTypesCustomAdapter;
import com.mellator.sytalin.common.databinding.FragmentAlertBinding;
import com.mellator.sytalin.common.interfaces.MapCallbackInterface;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.CustomMapAlertClusterItem;
import com.mellator.sytalin.common.utils.CustomMapClusterItem;
import com.mellator.sytalin.common.utils.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.ContentProducer;
import com.sytalin.sdk.CustomThreatType;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.IncidentFeedback;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONException;
import org.json.JSONObject;

//This needs a map
public class AlertFragment extends MapFragment {
    /**
     * Used to open a related alert after this dialog closes and passed into the safety check
     * setup; the related-item click skips it when null.
     */
    private AlertsFragment parentFragment = null;
    private Incident incident = null;
    private List relatedIncidents = null;
    private SafetyCheck safetyCheck;
    private Integer severityThreshold = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);
    /**
     * Created in onResume and kept so onDetach can remove a refresh that is still queued.
     */
    private Handler handler = null;
    /**
     * Filled from the incident in onCreateView and read later by buildMapItems when the map is
     * ready; cleared first so a recreated view does not add duplicate pins.
     */
    final private List incidentLocations = new ArrayList<>();
    final private List threatTypes = new ArrayList<>();
    private Location lastKnownLocation = null;
    /**
     * Last rating given, as the RatingBar float; the stored feedback receives it truncated to an
     * int.
     */
    private float rating = 0;
    /**
     * True while the native heading, content and advice are shown, false for the default text;
     * toggled by the language swap button.
     */
    private Boolean translated = false;
    private boolean hideIAmOkButton = false;
    private ThreatTypesCustomAdapter threatTypesAdapter;
    private FragmentAlertBinding alertBinding;
    private RelatedIncidentsAdapter relatedIncidentsAdapter;
    private SafetyCheckCommon safetyCheckCommon = new SafetyCheckCommon();

    /**
     * Posted from onResume so the related list is rebuilt each time the dialog comes back to the
     * foreground.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // refresh the related alerts list
            refreshRelatedAlerts();
        }
    };

    /**
     * Hides the list first; it becomes visible again only when bindRelatedAlerts runs after the
     * region lookup and finds at least one related incident.
     */
    private void refreshRelatedAlerts() {
        alertBinding.relatedAlerts.setVisibility(View.GONE);
        loadRelatedAlerts();
    }

    /**
     * Maps a list size to a view visibility: 0 gives GONE, 3 gives VISIBLE, and a negative size
     * also gives GONE.
     */
    private int relatedAlertsVisibility(int listSize) {
         if (listSize < 1) return View.GONE;
         return View.VISIBLE;
    }

    private void setParentFragment(AlertsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
    private void setIncident(Incident incident) {
        this.incident = incident;
    }
    private void setSafetyCheck(SafetyCheck safetyCheck) {
        this.safetyCheck = safetyCheck;
    }
    private void setSeverityThreshold(Integer severityThreshold) {
        this.severityThreshold = severityThreshold;
    }

    /**
     * Renders the incident's country codes, replacing each with its name from translatedRegions
     * when present and keeping the raw code otherwise. A null map means no names are available.
     */
    private void showRegions (LinkedHashMap<String, String> translatedRegions) {
        String[] incidentCoutries = incident.getCountries();
        ArrayList<String> translatedIncidentCountries = new ArrayList<>();
        alertBinding.alertMultipleRegions.setVisibility(View.GONE);
        // With more than one country, the toolbar title becomes the generic "multiple regions"
        // text and the full list goes into the expandable regions view, one entry per line.
        if (incidentCoutries != null && incidentCoutries.length > 1) {
            alertBinding.toolbarAlert.alertRegionsTitle.setText(AppResources.string.multiple_regions);
            if (translatedRegions != null) {
                // Codes missing from the map stay as they are. For example, countries DE and XX
                // with a map holding only DE to Germany give "Germany" and "XX" on separate lines.
                for (int i=0; i < incidentCoutries.length; i++) {
                    String region = translatedRegions.get(incidentCoutries[i]);
                    if (region == null) {
                        translatedIncidentCountries.add(incidentCoutries[i]);
                    } else {
                        translatedIncidentCountries.add(region);
                    }
                }
                String[] translatedRegionNames =  translatedIncidentCountries.toArray(new String[translatedIncidentCountries.size()]);
                alertBinding.alertRegions.setText(TextUtils.join(System.getProperty("line.separator"), translatedRegionNames));
            } else {
                alertBinding.alertRegions.setText(TextUtils.join(System.getProperty("line.separator"), incidentCoutries));
            }
            alertBinding.alertMultipleRegions.setVisibility(View.VISIBLE);
        } else if (incidentCoutries != null && incidentCoutries.length == 1) {
            String region = null;
            if(translatedRegions != null) {
                region = translatedRegions.get(incidentCoutries[0]);
            }
            if (region == null) {
                alertBinding.toolbarAlert.alertRegionsTitle.setText(TextUtils.join(System.getProperty("line.separator"), incidentCoutries));
            } else {
                alertBinding.toolbarAlert.alertRegionsTitle.setText(region);
            }
            alertBinding.alertMultipleRegions.setVisibility(View.GONE);
        }
        // Branding is bound here rather than in onCreateView, so it appears only after the
        // asynchronous region lookup finishes or fails.
        bindContentProducer();
}

        private void setRelatedIncidents(List relatedIncidents) {
        this.relatedIncidents = relatedIncidents;
    }

    /**
     * The button is wired only when onCreateView decides it is visible.
     */
    private void setupIAmOkButton() {
        alertBinding.iAmOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling and dimming right away blocks a second submission and matches how
                // onCreateView shows an answer already given.
                alertBinding.iAmOkButton.setEnabled(false);
                alertBinding.iAmOkButton.setAlpha(0.2f);
                alertBinding.iAmOkButton.setText(AppResources.string.i_am_ok_button_submitted);
                Context context = getActivity().getApplicationContext();
                // The flag is written to the incident's local feedback first, and syncFeedback is
                // then called to send it.
                incident.getFeedback(context).setIAmOK(1);
                incident.syncFeedback(context);
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.iok.pressed", new JSONObject());
            }
        });
    }

    /**
     * A null related incident list is treated as empty when choosing the visibility.
     */
    private void bindRelatedAlerts (LinkedHashMap translatedRegions) {
        // The adapter gets the device's current last known location and the region names each
        // time, so a refresh after onResume uses fresh values.
        relatedIncidentsAdapter.setCurrentLocation(Utils.getLastKnownLocation(getActivity()));
        relatedIncidentsAdapter.setTranslatedRegions(translatedRegions);
        alertBinding.relatedAlerts.setVisibility(relatedAlertsVisibility(relatedIncidents == null ? 0 : relatedIncidents.size()));
        relatedIncidentsAdapter.setData(relatedIncidents);
    }

    /**
     * Picks the native or default heading, content and advice by the flag, then renders the
     * content and advice as HTML into their text views.
     */
    private void showIncidentText(Boolean translated) {
        try {
            if (incident != null) {
                String headerIncident = null;
                if (translated) {
                    headerIncident = incident.getHeadingNative();
                } else {
                    headerIncident = incident.getHeading();
                }
                String[] temp = Utils.getIncidentRegionsAndTitle(headerIncident, incident.getCountries());
                // Element 1 of the helper's result is used as the headline, with a period added
                // only when it does not already end with one: "Flood warning" becomes "Flood
                // warning.", and "Flood warning." stays as it is.
                if (temp[1].endsWith(".")) {
                    alertBinding.alertHeadline.setText(temp[1]);
                } else {
                    alertBinding.alertHeadline.setText(temp[1] + ".");
                }
                String alertBody = null;
                if (translated) {
                    alertBody = incident.getContentNative().replace("<br>", "");
                } else {
                    alertBody = incident.getContent().replace("<br>", "");
                }
                // Every "<br>" is removed and every "h1" substring becomes "h3", so <h1> tags
                // render as smaller <h3> headings.
                Utils.setHtml(alertBody.replace("h1", "h3"), alertBinding.alertBody);
                // Needed so that links inside the rendered HTML respond to taps.
                alertBinding.alertBody.setMovementMethod(LinkMovementMethod.getInstance());
                String adviceBody = null;
                if (translated) {
                    adviceBody = incident.getAdviceNative().replace("<br>", "");
                } else {
                    adviceBody = incident.getAdvice().replace("<br>", "");
                }
                Utils.setHtml(adviceBody.replace("h1", "h3"), alertBinding.adviceBody);
                alertBinding.adviceBody.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {}
    }

    /**
     * Opens the alert explanation page in a browser.
     */
    private void setupExplanationLink() {
        alertBinding.alertExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is disabled and dimmed for 500 ms to absorb repeated taps while the
                // browser starts; the runnable posted on the view restores it.
                alertBinding.alertExplanation.setEnabled(false);
                alertBinding.alertExplanation.setClickable(false);
                alertBinding.alertExplanation.setAlpha(0.2f);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        alertBinding.alertExplanation.setEnabled(true);
                        alertBinding.alertExplanation.setClickable(true);
                        alertBinding.alertExplanation.setAlpha(1f);
                    }
                };
                // Posting on the view itself ties the re-enable to that view's message queue
                // rather than to the fragment's handler field.
                alertBinding.alertExplanation.postDelayed(runnable, 500);
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.getAlertExplanation()));
                startActivity(browser);
            }
        });
    }

    /**
     * Wired only when machine translation is allowed and the default language is not English.
     */
    private void setupLanguageSwap() {
        alertBinding.languageSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertBinding.languageSwap.setEnabled(false);
                alertBinding.languageSwap.setClickable(false);
                alertBinding.languageSwap.setAlpha(0.2f);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        alertBinding.languageSwap.setEnabled(true);
                        alertBinding.languageSwap.setClickable(true);
                        alertBinding.languageSwap.setAlpha(1f);
                    }
                };
                alertBinding.languageSwap.postDelayed(runnable, 500);
                // The field keeps the state, so onCreateView shows the matching label again when
                // the view is rebuilt.
                translated = !translated;
                if (translated) {
                    alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_translation));
                } else {
                    alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_original));
                }
                showIncidentText(translated);
            }
        });
    }

    /**
     * Registered after onCreateView sets the stored rating, so that initial setRating does not
     * fire a feedback sync or the thank-you dialog.
     */
    private void setupRating() {
        alertBinding.rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rating = v;
                Context context = getActivity().getApplicationContext();
                // The float is truncated: 3.5 stars is stored as 3.
                incident.getFeedback(context).setRating((int)rating);
                incident.syncFeedback(context);
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.alertrated", new JSONObject());
                setInfoDialog(getString(AppResources.string.alert_feedback_title), getString(AppResources.string.alert_feedback_message));
            }
        });
    }

    private void setupRatingButton() {
        alertBinding.ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertBinding.ratingButton.setEnabled(false);
                alertBinding.ratingButton.setEnabled(true);
            }
        });
    }

    /**
     * Fetches a permalink for the incident and offers it through the system share chooser as plain
     * text.
     */
    private void setupShareButton() {
        alertBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the permalink request finishes or fails, so
                // repeated taps do not start overlapping requests.
                alertBinding.shareButton.setEnabled(false);
                if (incident != null) {
                    incident.generatePermalink(getContext())
                            .done(new DoneCallback<URL>() {
                                @Override
                                public void onDone(URL result) {
                                    result.toString();
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(AppResources.string.share_alert_subject) + " " + getResources().getString(AppResources.string.app_name));
                                    // The shared text is the default-language heading, a line
                                    // separator, then the permalink URL.
                                    share.putExtra(Intent.EXTRA_TEXT, incident.getHeading() + System.getProperty("line.separator") + result.toString());
                                    startActivity(Intent.createChooser(share, getResources().getString(AppResources.string.share_alert_subject) + " " + getResources().getString(AppResources.string.app_name)));
                                    Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.sharealert.pressed", new JSONObject());
                                    alertBinding.shareButton.setEnabled(true);
                                }
                            })
                            .fail(new FailCallback<Sytalin.Error>() {
                                @Override
                                public void onFail(Sytalin.Error error) {
                                    Log.e("AlertFragment", "Sytalin generatePermalink failed: " + error.getMessage(getActivity()));
                                    // The button is re-enabled before the error dialog shows, so
                                    // the user can retry.
                                    alertBinding.shareButton.setEnabled(true);
                                    setErrorDialog(error.getMessage(getContext()));

                                }
                            });
                } else {
                    // With no incident there is nothing to link to, so the button is restored at
                    // once and an error dialog is shown.
                    alertBinding.shareButton.setEnabled(true);
                    setErrorDialog(getResources().getString(AppResources.string.no_link));
                }
            }
        });
    }

    /**
     * Requests region names in the configured language; an empty map, null or a failed request all
     * fall back to showRegions(null), which keeps the raw country codes.
     */
    private void loadAvailableRegions() {
        Sytalin.getAvailableRegions(getActivity(), "use_configuration_language")
                .done(new DoneCallback<>() {
                    @Override
                    public void onDone(LinkedHashMap result) {
                        if (result != null && result.size() > 0) {
                            showRegions(result);
                        } else {
                            showRegions(null);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        showRegions(null);
                    }
                });
    }


    /**
     * Builds one map cluster item per incident location, each with a pin bitmap made from the
     * severity icon and the incident's priority threat-type icon, if it has one.
     */
    private List buildMapItems() {
        List items = new ArrayList<>();
        if(incidentLocations != null) {
            for(com.sytalin.sdk.Location loc : (List<com.sytalin.sdk.Location>) incidentLocations) {
                LatLng latLng = new LatLng(loc.getLocation().getLatitude(), loc.getLocation().getLongitude());

                // The severity drawable must be a LayerDrawable so its threat-type layer can be
                // swapped by id.
                LayerDrawable drawable = (LayerDrawable) getResources().getDrawable(Utils.getAlertMapIcon(incident.getSeverity()));
                Drawable dummy = getResources().getDrawable(AppResources.drawable.tt_dummy_map);
                try {
                    // mutate gives this drawable its own state, so swapping a layer does not
                    // change other uses of the same resource.
                    drawable.mutate();
                    // The placeholder layer goes in first, so the pin still renders when there is
                    // no custom icon or scaling fails.
                    drawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, dummy);
                } catch (Exception e) { Log.e("AlertFragment", e.getMessage() + "\n" + Log.getStackTraceString(e)); }
                CustomThreatType[] cttypes = incident.getCustomThreatTypes();
                if(cttypes != null && cttypes.length > 0) {
                    Bitmap cticon = Utils.parseCustomThreatTypePrioIcon(cttypes);
                    if(cticon != null) {
                        try {
                        // The custom icon is scaled to the placeholder's intrinsic size so it fits
                        // the same slot in the layered pin.
                        BitmapDrawable prioDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(cticon, dummy.getIntrinsicWidth(), dummy.getIntrinsicHeight(), true));
                        drawable.setDrawableByLayerId(AppResources.id.threattype_map_icon, prioDrawable);
                        } catch (Exception e) { Log.e("AlertFragment", e.getMessage() + "\n" + Log.getStackTraceString(e)); }
                    }
                }

                // The layered drawable is drawn at its intrinsic size into an ARGB bitmap, because
                // the map marker takes a bitmap descriptor rather than a drawable.
                Bitmap npbm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(npbm);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                // Each item carries the location's description and radius along with the shared
                // incident.
                items.add(new CustomMapAlertClusterItem(latLng, incident, loc.getDescription(), BitmapDescriptorFactory.fromBitmap(npbm), loc.getRadius().floatValue()));
            }
        }
        return items;
    }

    /**
     * Same region lookup as loadAvailableRegions, but the result goes into the related-alerts
     * adapter; on an empty or failed result the list binds with no region names.
     */
    private void loadRelatedAlerts() {

        Sytalin.getAvailableRegions(getActivity(), "use_configuration_language")
                .done(new DoneCallback<>() {
                    @Override
                    public void onDone(LinkedHashMap result) {
                        if (result != null && result.size() > 0) {
                            bindRelatedAlerts(result);
                        } else {
                            bindRelatedAlerts(null);
                        }
                    }
                })
                .fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                        bindRelatedAlerts(null);
                    }
                });

    }

    /**
     * Shows exactly one source indicator in the toolbar: a text name, the branded app icon or the
     * producer's logo.
     */
    private void bindContentProducer() {
        Boolean isOwner = Boolean.TRUE;
        int appIcon = AppResources.drawable.app_icon;
        int sourceCreatorIcon = AppResources.drawable.source_creator;
        String sourceName = "";
        Bitmap logo = null;
        ContentProducer contentProducer = incident.getContentProducer();
        // All four views are hidden first, so each branch below only turns on the views it needs.
        alertBinding.toolbarAlert.alertSource.setVisibility(View.GONE);
        alertBinding.toolbarAlert.alertSourceBrandedIcon.setVisibility(View.GONE);
        alertBinding.toolbarAlert.alertSourceBrandedCircleCrop.setVisibility(View.GONE);
        alertBinding.toolbarAlert.alertSourceLogo.setVisibility(View.GONE);
        if (contentProducer != null) {
            // If several permissions have type ALERTS, the last one decides both the name and the
            // owner flag. Brandable gives the branding name and isOwner true; otherwise the
            // producer name and false.
            for (ContentProducer.ContentProducerPermission cpp : contentProducer.getContentProducerPermissions()) {
                if (cpp.getContentTypeID().equals("ALERTS")) {
                    sourceName = cpp.getBrandable() ? cpp.getBrandingName() : contentProducer.getName();
                    isOwner = cpp.getBrandable();
                }
            }
            logo = contentProducer.getIcon();
        }
        // Organization producers show only their name, and only when the hide resource is not 1
        // and the name is non-empty; otherwise no indicator is shown.
        if (contentProducer != null && contentProducer.getContentProducerUniqueID().equals("ORGANIZATION")) {
            if (getResources().getInteger(AppResources.integer.hide_alert_sourcename) != 1) {
                if (sourceName != null && sourceName.length() > 0) {
                    alertBinding.toolbarAlert.alertSource.setVisibility(View.VISIBLE);
                    alertBinding.toolbarAlert.alertSource.setText(sourceName);
                }
            }
        } else if (isOwner) {
            // Reached when there is no producer or when the ALERTS permission is brandable, since
            // isOwner starts TRUE.
            alertBinding.toolbarAlert.alertSourceBrandedIcon.setVisibility(View.VISIBLE);
            alertBinding.toolbarAlert.alertSourceBrandedCircleCrop.setVisibility(View.VISIBLE);
            // The package name is lower-cased with Locale.US, so the "gws" check does not depend
            // on the device locale.
            if (this.getActivity().getApplicationContext().getPackageName().toLowerCase(Locale.US).contains("gws")) {
                alertBinding.toolbarAlert.alertSourceBrandedIcon.setImageResource(sourceCreatorIcon);
            } else {
                alertBinding.toolbarAlert.alertSourceBrandedIcon.setImageResource(appIcon);
            }
        } else {
            // A non-brandable producer shows its own logo when it has one and otherwise falls back
            // to the app icon.
            if (logo != null) {
                alertBinding.toolbarAlert.alertSourceLogo.setVisibility(View.VISIBLE);
                alertBinding.toolbarAlert.alertSourceLogo.setImageBitmap(logo);
            } else {
                alertBinding.toolbarAlert.alertSourceBrandedIcon.setVisibility(View.VISIBLE);
                alertBinding.toolbarAlert.alertSourceBrandedCircleCrop.setVisibility(View.VISIBLE);
                alertBinding.toolbarAlert.alertSourceBrandedIcon.setImageResource(appIcon);
            }
        }
    }

    /**
     * Builds and returns a separate, configured fragment; the instance this is called on is not
     * changed.
     */
    public AlertFragment newInstance(AlertsFragment parentFragment, Incident incident, List<Incident> relatedIncidents, SafetyCheck safetyCheck, Integer severityThreshold) {
        AlertFragment alertFragment = new AlertFragment();
        alertFragment.setParentFragment(parentFragment);
        alertFragment.setIncident(incident);
        alertFragment.setRelatedIncidents(relatedIncidents);
        alertFragment.setSafetyCheck(safetyCheck);
        alertFragment.setSeverityThreshold(severityThreshold);
        // The dialog style and theme are set before it is shown, so the dialog uses the custom
        // theme.
        alertFragment.setStyle(DialogFragment.STYLE_NORMAL, AppResources.style.Theme_CustomTheme);
        return alertFragment;

    }

    public AlertFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor arguments are not saved to the bundle, so a fragment recreated from
        // saved state would have no incident and is dismissed at once.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is created before anything else because every later step and the click
        // handlers use it.
        alertBinding = FragmentAlertBinding.inflate(inflater, container, false);
        final View rootView = alertBinding.getRoot();


        // The adapter is given the threatTypes list, which is filled further down before
        // notifyDataSetChanged is called.
        threatTypesAdapter = new ThreatTypesCustomAdapter(rootView.getContext(), threatTypes);
        LinearLayoutManager ttlayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        alertBinding.threatTypeRecyclerView.setLayoutManager(ttlayoutManager);
        alertBinding.threatTypeRecyclerView.setAdapter(threatTypesAdapter);

        // The related list given here may be null; bindRelatedAlerts later sets the real data and
        // visibility.
        relatedIncidentsAdapter = new RelatedIncidentsAdapter(rootView.getContext(), null, relatedIncidents);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        alertBinding.relatedAlertsRecyclerView.setLayoutManager(layoutManager);
        // No item animator, so the repeated rebinding on each resume does not animate rows.
        alertBinding.relatedAlertsRecyclerView.setItemAnimator(null);
        alertBinding.relatedAlertsRecyclerView.setAdapter(relatedIncidentsAdapter);

        alertBinding.toolbarAlert.actionClose.setImageResource(AppResources.drawable.icon_close);
        alertBinding.terms.setText(AppResources.string.terms_of_service);

        //Restore language state of alert
        if (translated) {
            alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_translation));
        } else {
            alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_original));
        }

        // Hidden by default; shown further down only when translation conditions hold.
        alertBinding.languageSwap.setVisibility(View.GONE);

        // In the esbflex design mode the safety check is dropped and the legacy button hidden, so
        // neither reply UI appears.
        String appdesign = Utils.getStringFromPref(getContext(), getContext().getString(AppResources.string.appdesign_mode_key));
        if (appdesign != null && appdesign.equals("esbflex")) {
            hideIAmOkButton = true;
            safetyCheck = null;
        }

        // A safety check has its own reply section, so the legacy button is hidden.
        if (safetyCheck != null) hideIAmOkButton = true;

        if (this.getResources().getInteger(AppResources.integer.hide_legacy_im_ok_button) == 1) hideIAmOkButton = true;

        // Both lists are fields that survive view recreation, so they are emptied before being
        // filled again.
        if (!threatTypes.isEmpty()) threatTypes.clear();

        if (!incidentLocations.isEmpty()) incidentLocations.clear();

        try {
            if (incident != null) {

                // The analytics event carries the incident key; a failed put is logged and the
                // event is still sent without it.
                final JSONObject detailLinkedToAParamsJSON = new JSONObject();
                try {
                    detailLinkedToAParamsJSON.put("rmkey", incident.getKey());
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("AlertFragment", e.getMessage() + "\n" + Log.getStackTraceString(e));
                }
                Sytalin.addAnalytics(getActivity().getApplicationContext(), "alert.detail.open", detailLinkedToAParamsJSON);

                alertBinding.toolbarAlert.alertDate.setText(Utils.parseDateAndtime(getActivity().getApplicationContext(), incident.getDate(),true));
                alertBinding.alertThreatlevel.setBackground(getResources().getDrawable(Utils.getSeverityBackground(incident.getSeverity())));
                alertBinding.alertThreatlevel.setText(Utils.getSeverityTitle(incident.getSeverity()));
                alertBinding.alertThreatlevel.setTextColor(Utils.getSeverityTextColor(incident.getSeverity()));
                alertBinding.alertStatus.setBackground(getResources().getDrawable(Utils.getAlertStatusBackground(incident)));
                alertBinding.alertStatus.setText(Utils.getAlertStatus(incident));
                alertBinding.alertStatus.setTextColor(Utils.getAlertStatusTextColor(incident));

                lastKnownLocation = Utils.getLastKnownLocation(rootView.getContext());
                // An empty distance string hides both the icon and the distance text instead of
                // showing a blank row.
                String incidentdist = Utils.parseShortestDistance(rootView.getContext(), lastKnownLocation, incident.getLocations());
                if (!incidentdist.isEmpty()) {
                    alertBinding.locationIcon.setImageResource(AppResources.drawable.location_icon);
                    alertBinding.distance.setText(incidentdist);
                } else {
                    alertBinding.locationIcon.setVisibility(View.GONE);
                    alertBinding.distance.setVisibility(View.GONE);
                }

                //Load regions, threat types and map pins
                loadAvailableRegions();
                showIncidentText(translated);
                // A null custom threat type array leaves the list empty, while the adapter is
                // still notified.
                if (incident.getCustomThreatTypes() != null) threatTypes.addAll(Arrays.asList(incident.getCustomThreatTypes()));
                threatTypesAdapter.notifyDataSetChanged();

                incidentLocations.addAll(Arrays.asList(incident.getLocations()));
                IncidentFeedback fb = incident.getFeedback(rootView.getContext());
                // The stored feedback rating is restored into the bar before setupRating registers
                // its listener.
                rating = Float.valueOf(fb.getRating());
                alertBinding.rating.setRating(rating);

                //Hide safety button section (as default)
                alertBinding.safetyCheckReplySection.setVisibility(View.GONE);
                if (safetyCheck != null) {
                    alertBinding.safetyCheckReplySection.setVisibility(View.VISIBLE);
                    alertBinding.safetyCheckReply.safetyCheckAreYouOkText.setVisibility(View.VISIBLE);
                    // The safety check helper fills in the reply section; onDestroy calls its
                    // cleanup.
                    safetyCheckCommon.setupSafetyCheck(rootView.getContext(), null, parentFragment, alertBinding.safetyCheckReply, safetyCheck);
                }

                //Default handling of I'm ok
                if (!hideIAmOkButton && Utils.mapSeverityToNumericValue(incident.getSeverity()) >= (severityThreshold != null ? severityThreshold : Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM))) {
                    if(fb.getIAmOk() == 1) {
                        alertBinding.iAmOkButton.setEnabled(false);
                        alertBinding.iAmOkButton.setAlpha(0.2f);
                        alertBinding.iAmOkButton.setText(AppResources.string.i_am_ok_button_submitted);
                    } else {
                        alertBinding.iAmOkButton.setEnabled(true);
                    }
                    alertBinding.iAmOkButton.setVisibility(View.VISIBLE);
                    setupIAmOkButton();
                }else{
                    // Kept disabled as well as gone, so it cannot respond while hidden.
                    alertBinding.iAmOkButton.setEnabled(false);
                    alertBinding.iAmOkButton.setVisibility(View.GONE);
                }

                String translationMethod = Utils.getStringFromPref(getActivity(), getString(AppResources.string.translation_method_key));
                String defaultLanguageCode = Utils.getStringFromPref(getActivity(), getString(AppResources.string.default_language_code_key));
                // The swap is offered only for a non-empty default language other than "en" whose
                // stored translation method parses to ALLOW_MACHINE. valueOf throws for a name
                // that is not in the enum, and the outer catch then ends the rest of this setup.
                if (defaultLanguageCode != null && defaultLanguageCode.length() > 0 && !defaultLanguageCode.equals("en")) {
                    if (translationMethod != null && translationMethod.length() > 0 && Configuration.TranslationMethod.valueOf(translationMethod).equals(Configuration.TranslationMethod.ALLOW_MACHINE)) {
                        if (translated) {
                            alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_translation));
                        } else {
                            alertBinding.languageSwapText.setText(getString(AppResources.string.language_swap_text_original));
                        }
                        alertBinding.languageSwap.setVisibility(View.VISIBLE);
                        setupLanguageSwap();
                    }
                }

                // Hidden unless the resource flag is 0.
                alertBinding.alertExplanation.setVisibility(View.GONE);
                if (this.getResources().getInteger(AppResources.integer.hide_alert_explanation_link) == 0) {
                    alertBinding.alertExplanation.setVisibility(View.VISIBLE);
                    setupExplanationLink();
                }

                // These handlers are registered only when an incident exists.
                setupRating();
                setupRatingButton();
                setupShareButton();
            }
        } catch (Exception e) {
        }

        // The close area and the home menu item both just dismiss the dialog.
        alertBinding.toolbarAlert.actionCloseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        alertBinding.terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsOfUseFragment terms = new TermsOfUseFragment();
                terms.newInstance(TermsOfUseFragment.DocumentType.TERMS_OF_SERVICE).show(getActivity().getSupportFragmentManager(), "terms");
            }
        });

        relatedIncidentsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClick(View view, int position) {
                Incident clickedItem = relatedIncidentsAdapter.getItem(position);
                dismiss();
                if (parentFragment!=null)  parentFragment.showAlert(clickedItem, severityThreshold);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what the safety check helper set up in onCreateView.
        safetyCheckCommon.cleanUpSafetyCheck();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes a refresh still queued from onResume, so it cannot run after the fragment has
        // left its activity.
        if (handler != null) handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                dismiss();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new handler is created on each resume, and the refresh is posted rather than run
        // directly, so it runs after onResume returns.
        handler = new Handler();
        handler.post(refreshRunnable);
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Init and fetch map
        mapCallback = new MapCallbackInterface() {
            @Override
            public void onMapReady() {
                // The location is read again here because the map may be ready well after
                // onCreateView stored its own copy.
                lastKnownLocation = Utils.getLastKnownLocation(getActivity().getApplicationContext());
                // incidentLocations was filled in onCreateView, which runs before onViewCreated,
                // so the pins can be built here.
                updateMap(lastKnownLocation, buildMapItems());
            }

            @Override
            public void onMapItemInfoWindowClick(CustomMapClusterItem clickedItem) {
            }

            @Override
            public void onMapSearchButtonClick() {
            }

            @Override
            public void onMapReadyError(String message) {
                Log.e("AlertFragment", "onMapReadyError: " + message);
            }

        };
        // The callback is assigned above so it already exists when setupMap and the superclass
        // onViewCreated run.
        setupMap(null, 0, 7f, -1, false, -1.0f, false);
        super.onViewCreated(view, savedInstanceState);
    }
}
