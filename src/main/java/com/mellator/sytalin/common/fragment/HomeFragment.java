/*
 * Builds the signed-in home screen from several optional sections: a welcome web page, open safety
 * checks, chat sessions, upcoming travel segments and up to three recent alerts. Each resume posts
 * refreshHome, which clears the lists and hides the sections. It then starts one sequence of SDK
 * calls: incident feed, then safety checks, then travel bookings, then regions and recent alerts.
 * The welcome page and chat sessions load separately, alongside that sequence. Any section that
 * finds content sets the shared hasNoContent flag to false, and only showRecentAlerts applies that
 * flag to the no-content view. Launch arguments arrive through newInstance into static fields that
 * onCreateView reads.
 */
package com.mellator.sytalin.common.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.activities.SignedInActivity;
import com.mellator.sytalin.common.activities.WebViewActivity;
import com.mellator.sytalin.common.adapters.ChatSessionsAdapter;
import com.mellator.sytalin.common.adapters.MyFeedIncidentsAdapter;
import com.mellator.sytalin.common.adapters.SafetyCheckAdapter;
import com.mellator.sytalin.common.adapters.TravelSegmentsAdapter;
import com.mellator.sytalin.common.databinding.FragmentHomeBinding;
import com.mellator.sytalin.common.interfaces.OnItemClickListener;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.ChatSession;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Incident;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;
import com.sytalin.sdk.TravelBooking;
import com.sytalin.sdk.TravelSegment;
import com.sytalin.sdk.pro.SytalinPro;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONObject;

public class HomeFragment extends AlertsFragment {

  /**
   * Created fresh in each onResume. onDetach uses it to cancel a refresh that has not run yet.
   */
  private Handler handler = null;

  /**
   * These list instances go to the adapter constructors in onCreateView. Loaders refill them in
   * place and then call notifyDataSetChanged, so they must never be reassigned.
   */
  private List<ChatSession> chatSessions = new ArrayList<>();
  private List<SafetyCheck> listedSafetyChecks = new ArrayList<>();

  /**
   * Holds at most the first three feed incidents. showRecentAlerts also hands this list to the
   * adapter through setData.
   */
  private List<Incident> listedIncidents = new ArrayList<>();

  private Window window = null;

  /**
   * Kept from the last successful booking load because the travel-segment click handler passes it
   * to the details dialog along with the tapped segment.
   */
  private TravelBooking travelBooking;
  private TravelSegment[] travelSegments;
  /**
   * Only segments of a supported type that are not expired. filterTravelSegments rebuilds this
   * list on each booking load.
   */
  private final List<TravelSegment> upcomingTravelSegments = new ArrayList<>();

  /**
   * Reset to true at the start of each refresh. Every loader that shows a section sets it to
   * false, and updateNoContentVisibility turns it into the visibility of the no-content view.
   */
  private Boolean hasNoContent = true;
  private boolean medicalPoiEnabled = false;
  private boolean resourcesEnabled = false;
  private boolean chatsEnabled = false;

  /**
   * Starts at the numeric value for MEDIUM severity. onCreateView can replace it with the
   * "showImOKLevel" value of the ALERTS feature, and showAlert receives it.
   */
  private Integer imOkLevel = Utils.mapSeverityToNumericValue(Incident.Severity.MEDIUM);

  private FragmentHomeBinding binding;
  private MyFeedIncidentsAdapter incidentsAdapter;
  private TravelSegmentsAdapter travelSegmentsAdapter;
  private SafetyCheckAdapter safetyCheckAdapter;
  private ChatSessionsAdapter chatSessionsAdapter;

  /**
   * These four statics are written only by storeLaunchArgs and are shared by every instance, so
   * the latest newInstance call decides what any HomeFragment view reads.
   */
  private static SytalinPro.Design[] designs;
  private static SytalinPro.Feature[] features;
  private static boolean showPrivacyPopup;
  /**
   * Id of a safety check to open automatically once it appears among the listed checks.
   * loadSafetyChecks clears it after opening it, so later refreshes do not reopen it.
   */
  private static String pendingSafetyCheckId;

  /**
   * Colours the status bar for the home screen. When the resource integer
   * status_bar_icons_tint_dark is 1, it sets the light-status-bar flag (dark icons) with the light
   * colour; otherwise it clears all UI flags and uses the home colour.
   */
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    window = activity.getWindow();
    window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
    View statusBarView = window.getDecorView();
    if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
      statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
    } else {
      statusBarView.setSystemUiVisibility(0);
      window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
    }
  }

  /**
   * onResume posts this runnable, and onDetach removes it so a pending refresh does not touch the
   * binding after the fragment leaves its activity.
   */
  private Runnable refreshRunnable =
      new Runnable() {
        @Override
        public void run() {
          refreshHome();
        }
      };

  /**
   * Inflates the layout, hides every data-driven section, and applies design and feature switches.
   * It then wires the four RecyclerViews to adapters over the shared lists and installs click
   * handlers. No data is loaded here; the first load happens in onResume.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
    binding = FragmentHomeBinding.inflate(inflater, container, false);
    View root = binding.getRoot();

    // Each section stays hidden until its loader finds content. The welcome web view is shown only
    // by HomeWebViewClient.onPageFinished.
    binding.webviewWelcomepage.setVisibility(View.GONE);
    binding.messages.setVisibility(View.GONE);
    binding.travelbookings.setVisibility(View.GONE);
    binding.recentAlerts.setVisibility(View.GONE);
    binding.ePolicyCardButton.setVisibility(View.GONE);

    // Must run after inflation because it sets the icon on binding.privacyButton. It may also
    // start an asynchronous configuration load.
    setTrackLock(root.getContext());

    // Visible unless hide_checkin_button is 1. The design checks below can still switch it off.
    Boolean checkInButtonVisible = (getResources().getInteger(AppResources.integer.hide_checkin_button) != 1);

    // The design's top logo replaces the hero image only when co-branding is not disabled and a
    // logo bitmap exists. Otherwise the layout's own image stays.
    if(getResources().getInteger(AppResources.integer.disable_cobranding) == 0) {
      Bitmap logo = Utils.getDesignTopLogoImage(designs);
      if (logo != null) {
        binding.welcomeHero.setImageBitmap(logo);
      }
    }

    // The "medicalpoi" mode turns on medical POI handling and hides check-in. "medicalpoialerts"
    // turns on only medical POI handling, and the "esbflex" mode hides only check-in.
    if (Utils.hasDesignFeature(designs, SytalinPro.DesignType.MODE, "medicalpoi")) {
      medicalPoiEnabled = true;
      checkInButtonVisible = false;
    }
    if (Utils.hasDesignFeature(designs, SytalinPro.DesignType.MODE, "medicalpoialerts")) {
      medicalPoiEnabled = true;
    }
    if (Utils.hasDesignFeature(designs, SytalinPro.DesignType.CHUBB_MODE, "esbflex")) {
      checkInButtonVisible = false;
    }
    // A null value argument means only the presence of the RESOURCES or CHATS feature is tested.
    resourcesEnabled = Utils.hasAppFeature(features, SytalinPro.FeatureType.RESOURCES, null);
    chatsEnabled = Utils.hasAppFeature(features, SytalinPro.FeatureType.CHATS, null);
    imOkLevel = Utils.getAppFeatureValue(features, SytalinPro.FeatureType.ALERTS, "showImOKLevel", imOkLevel);

    if (checkInButtonVisible == false) {
      binding.checkinButton.setVisibility(View.GONE);
    }

    // In medical POI mode the background image is replaced by the home_background drawable.
    if(medicalPoiEnabled){
      binding.homeBackgroundImg.setImageResource(AppResources.drawable.home_background);
    }

    binding.webviewWelcomepage.setScrollbarFadingEnabled(true);
    binding.webviewWelcomepage.setVerticalScrollBarEnabled(false);
    binding.webviewWelcomepage.setHorizontalScrollBarEnabled(false);
    // The welcome page is rendered with JavaScript and file access turned off, while DOM storage
    // and images stay on. clearCache(true) drops cached content each time the view is created.
    WebSettings webSettings = binding.webviewWelcomepage.getSettings();
    webSettings.setJavaScriptEnabled(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowFileAccess(false);
    webSettings.setLoadsImagesAutomatically(true);
    binding.webviewWelcomepage.clearCache(true);
    binding.webviewWelcomepage.setWebViewClient(new HomeWebViewClient());

    // A fully transparent background lets the layout's background image show through the welcome
    // page.
    binding.webviewWelcomepage.setBackgroundColor(0x00000000);

    // Each of these listeners reads binding, so the calls must stay after inflation.
    addListenerOnPrivacyButton();
    addListenerOnCheckinButton();
    addListenerOnResourceButton();

    safetyCheckAdapter = new SafetyCheckAdapter(root.getContext(), listedSafetyChecks);
    // Every list uses a vertical LinearLayoutManager and no item animator, so whole-list refreshes
    // via notifyDataSetChanged do not animate.
    LinearLayoutManager safetyCheckLinearLayout = new LinearLayoutManager(getActivity().getApplicationContext());

    binding.recyclerSafetycheckView.setLayoutManager(safetyCheckLinearLayout);
    binding.recyclerSafetycheckView.setItemAnimator(null);
    binding.recyclerSafetycheckView.setAdapter(safetyCheckAdapter);

    safetyCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void setOnItemClick(View view, int position) {
        // The tapped check opens either its linked alert or a SafetyCheckFragment, as decided in
        // openSafetyCheck.
        SafetyCheck safetyCheck = safetyCheckAdapter.getItem(position);
        openSafetyCheck(safetyCheck);
      }
    });

    chatSessionsAdapter = new ChatSessionsAdapter(root.getContext(), chatSessions);
    LinearLayoutManager chatSessionLinearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

    binding.recyclerChatsessionView.setLayoutManager(chatSessionLinearLayoutManager);
    binding.recyclerChatsessionView.setItemAnimator(null);
    binding.recyclerChatsessionView.setAdapter(chatSessionsAdapter);

    chatSessionsAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void setOnItemClick(View view, int position) {
        ChatSession chatSession = chatSessionsAdapter.getItem(position);
        // Only http or https chat URLs open, in WebViewActivity with JavaScript and a refresh
        // control. A tap on any other URL does nothing.
        if (URLUtil.isNetworkUrl(chatSession.getUrl().toString())) {
          Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtra("LAUNCH_URL", chatSession.getUrl().toString());
          intent.putExtra("SHOW_REFRESH", 1);
          intent.putExtra("TOOLBAR_TITLE", getString(AppResources.string.chat_title));
          intent.putExtra("ENABLE_JAVASCRIPT", true);
          startActivity(intent);
        }
      }
    });

    // The null second argument and the region data set later in showRecentAlerts are all the
    // adapter gets besides the incident list.
    incidentsAdapter = new MyFeedIncidentsAdapter(root.getContext(), null, listedIncidents);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

    binding.recyclerView.setLayoutManager(linearLayoutManager);
    binding.recyclerView.setItemAnimator(null);
    binding.recyclerView.setAdapter(incidentsAdapter);

    incidentsAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void setOnItemClick(View view, int position) {
        Incident incident = incidentsAdapter.getItem(position);
        Context context = getActivity().getApplicationContext();
        // Marks the incident read and syncs that state before its alert opens.
        markIncidentAsRead(context, incident);
        showAlert(incident, imOkLevel);
      }
    });

    travelSegmentsAdapter = new TravelSegmentsAdapter(root.getContext(), upcomingTravelSegments, true);
    LinearLayoutManager travelSegmentLinearLayout = new LinearLayoutManager(getActivity().getApplicationContext());

    binding.recyclerTravelView.setLayoutManager(travelSegmentLinearLayout);
    binding.recyclerTravelView.setItemAnimator(null);
    binding.recyclerTravelView.setAdapter(travelSegmentsAdapter);

    travelSegmentsAdapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void setOnItemClick(View view, int position) {
            TravelSegment travelSegment = travelSegmentsAdapter.getItem(position);

            // Shows the details dialog for the tapped segment together with the booking it was
            // loaded from.
            new TravelBookingDetailsFragment().newInstance(travelBooking, travelSegment)
                .show(getActivity().getSupportFragmentManager(), "travel");
          }
        });

    // Within this class only newInstance writes this static flag, so the popup appears on every
    // view creation until a later newInstance passes false.
    if (showPrivacyPopup) {
      PrivacyPopupFragment frag = new PrivacyPopupFragment();
      frag.setCancelable(true);
      frag.show(getActivity().getSupportFragmentManager(), frag.getTag());
    }

    return root;
  }

  /**
   * Cancels any pending refresh. It then restores the status bar colour from the theme attribute
   * defaultStatusBarColor and clears the light-status-bar flag set by onAttach or onResume.
   */
  @Override
  public void onDetach() {
    super.onDetach();
    if (handler != null) {
      handler.removeCallbacks(refreshRunnable);
    }
    if (window != null) {
      TypedValue typedValue = new TypedValue();
      getActivity()
          .getTheme()
          .resolveAttribute(AppResources.attr.defaultStatusBarColor, typedValue, true);
      int color = typedValue.data;
      window.setStatusBarColor(color);
      View statusBarView = window.getDecorView();
      statusBarView.setSystemUiVisibility(0);
    }
  }

  /**
   * Reapplies the home status bar styling on each return to the screen, using the same rules as
   * onAttach. It then posts a refresh so the reload runs after resume completes rather than inside
   * it.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (window != null) {
      window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
      View statusBarView = window.getDecorView();
      if (getResources().getInteger(AppResources.integer.status_bar_icons_tint_dark) == 1) {
        statusBarView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(AppResources.color.lightStatusBarColor));
      } else {
        statusBarView.setSystemUiVisibility(0);
        window.setStatusBarColor(getResources().getColor(AppResources.color.homeStatusBarColor));
      }
    }
    handler = new Handler();
    handler.post(refreshRunnable);
  }

  /**
   * Starts one full reload. The welcome page and, outside medical POI mode with chats enabled, the
   * chat sessions load independently. getHome starts the feed, safety-check, travel and alert
   * sequence. Lists are cleared here without notifying the adapters; each loader notifies its
   * adapter once its own data arrives.
   */
  private void refreshHome() {
    hasNoContent = true;
    loadWelcomePage();
    binding.safetyChecks.setVisibility(View.GONE);
    binding.messages.setVisibility(View.GONE);
    binding.travelbookings.setVisibility(View.GONE);
    binding.recentAlerts.setVisibility(View.GONE);

    if (!listedSafetyChecks.isEmpty()) {
      listedSafetyChecks.clear();
    }

    if (!chatSessions.isEmpty()) {
      chatSessions.clear();
    }

    if (!listedIncidents.isEmpty()) {
      listedIncidents.clear();
    }

    if (!upcomingTravelSegments.isEmpty()) {
      upcomingTravelSegments.clear();
    }

    // Medical POI mode shows the e-policy card in place of chat sessions. Otherwise the card is
    // hidden and chats load only if the CHATS feature is present.
    if (medicalPoiEnabled) {
      showEPolicyCard();
    } else {
      binding.ePolicyCardButton.setVisibility(View.GONE);
      if (chatsEnabled) {
        loadChatSessions();
      }
    }

    getHome();
  }

  /**
   * The card appears only when the RESOURCES feature is enabled, so medical POI mode alone does
   * not reveal it.
   */
  private void showEPolicyCard() {
    if (resourcesEnabled) {
      binding.ePolicyCardButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Called only from showRecentAlerts, at the end of the load sequence, so the view reflects
   * whatever hasNoContent holds at that moment.
   */
  private void updateNoContentVisibility() {
    if (hasNoContent) {
      binding.noContent.setVisibility(View.VISIBLE);
    } else {
      binding.noContent.setVisibility(View.GONE);
    }
  }

  /**
   * Disables and dims the privacy button for 500 ms so a double tap cannot open two popups. It
   * asks the host activity, which must be a SignedInActivity, to check for an active emergency,
   * then shows the privacy popup.
   */
  public void addListenerOnPrivacyButton() {
    binding.privacyButton.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            binding.privacyButton.setEnabled(false);
            binding.privacyButton.setClickable(false);
            binding.privacyButton.setAlpha(0.2f);

            if (getActivity() != null) {
              ((SignedInActivity) getActivity()).checkEmergencyActive();
            }

            binding
                .privacyButton
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        binding.privacyButton.setEnabled(true);
                        binding.privacyButton.setClickable(true);
                        binding.privacyButton.setAlpha(1f);
                      }
                    },
                    500);

            PrivacyPopupFragment frag = new PrivacyPopupFragment();
            frag.setCancelable(true);
            frag.show(getActivity().getSupportFragmentManager(), frag.getTag());
          }
        });
  }

  /**
   * Debounces the check-in button for 500 ms the same way. It proceeds only if
   * SignedInActivity.checkLocationAndService passes. When online it sends the position over the
   * network, logs analytics and shows a confirmation, or shows the error message on failure. When
   * offline it offers to send the position by SMS.
   */
  public void addListenerOnCheckinButton() {
    binding.checkinButton.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            binding.checkinButton.setEnabled(false);
            binding.checkinButton.setClickable(false);
            binding.checkinButton.setAlpha(0.2f);
            binding
                .checkinButton
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        binding.checkinButton.setEnabled(true);
                        binding.checkinButton.setClickable(true);
                        binding.checkinButton.setAlpha(1f);
                      }
                    },
                    500);

            boolean checkPass =
                SignedInActivity.checkLocationAndService(
                    getActivity().getSupportFragmentManager(), getActivity(), true);

            if (checkPass == true) {

              if (Utils.isOnline(getActivity())) {
                Sytalin.sendPositionByNetwork(getContext(), false)
                    .done(
                        new DoneCallback<Void>() {
                          @Override
                          public void onDone(Void result) {
                            Sytalin.addAnalytics(
                                getActivity().getApplicationContext(),
                                "home.reportlocation.pressed",
                                new JSONObject());
                            setInfoDialog(
                                getString(AppResources.string.home_checkin_old_button),
                                getString(AppResources.string.home_checkin_done));
                          }
                        })
                    .fail(
                        new FailCallback<Sytalin.Error>() {
                          @Override
                          public void onFail(Sytalin.Error error) {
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

  /**
   * Hands the e-policy card tap to the host activity's assistance selection, passing true.
   */
  public void addListenerOnResourceButton() {
    binding.ePolicyCardButton.setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            ((SignedInActivity)getActivity()).selectAssistanceItem(true);
          }
        });
  }

  /**
   * First step of the load sequence. The feed goes to the inherited setIncidents, which the later
   * steps read back through getIncidents. Safety checks load after success and failure alike, so a
   * feed error does not stop the remaining sections.
   */
  public void getHome() {
    Sytalin.getIncidentFeed(getContext())
        .done(
            new DoneCallback<Incident[]>() {
              @Override
              public void onDone(Incident[] result) {
                setIncidents(result);
                loadSafetyChecks();
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                loadSafetyChecks();
              }
            });
  }

  /**
   * Fetches region names for the configured language so the alert list can show translated names.
   * A null map, an empty map or a failure all lead to showRecentAlerts(null), so the alerts still
   * appear.
   */
  private void loadRegions () {
    Sytalin.getAvailableRegions(getActivity(), "use_configuration_language").done(new DoneCallback<>() {
      @Override
      public void onDone(LinkedHashMap result) {
        if ((result != null) && (result.size() > 0)) {
          showRecentAlerts(result);
        } else {
          showRecentAlerts(null);
        }
      }
    }).fail(new FailCallback<Sytalin.Error>() {
      @Override
      public void onFail(Sytalin.Error result) {
        showRecentAlerts(null);
      }
    });
  }

  /**
   * Last step of the load sequence. When hide_alerts_on_homefragment is 1, the section stays
   * hidden but hasNoContent is forced to false, so the no-content view is hidden as well.
   * Otherwise the adapter gets the last known location and the region map. Example: a feed of five
   * incidents keeps indices 0, 1 and 2, so three rows show.
   */
  private void showRecentAlerts(LinkedHashMap translatedRegions) {
    if (getResources().getInteger(AppResources.integer.hide_alerts_on_homefragment) == 1) {
      binding.recentAlerts.setVisibility(View.GONE);
      hasNoContent = false;
      updateNoContentVisibility();
    } else {
      incidentsAdapter.setCurrentLocation(Utils.getLastKnownLocation(getActivity()));
      incidentsAdapter.setTranslatedRegions(translatedRegions);
      Incident[] incidents = getIncidents();
      // Cleared again because refreshHome cleared the list before this point without notifying the
      // adapter.
      if (!listedIncidents.isEmpty()) {
        listedIncidents.clear();
      }
      if (incidents != null) {
        // The loop walks the whole array but adds only when i is at most 2, which caps the list at
        // three entries.
        for (int i = 0; i < incidents.length; i++) {
          if (i <= 2) {
            listedIncidents.add(incidents[i]);
          }
        }
      }

      if (listedIncidents.isEmpty()) {
        binding.recentAlerts.setVisibility(View.GONE);
      } else {
        binding.recentAlerts.setVisibility(View.VISIBLE);
        hasNoContent = false;
      }

      incidentsAdapter.setData(listedIncidents);
      updateNoContentVisibility();
    }
  }

  /**
   * Hands the full result to setSafetyChecks but lists only checks that are ongoing and have no
   * update time. Any listed check hides the background image. The sequence then continues to
   * travel bookings, after success or failure, except in medical POI mode, where it stops here and
   * recent alerts are not loaded.
   */
  private void loadSafetyChecks() {
    Sytalin.getSafetyChecks(getContext())
        .done(
            new DoneCallback<SafetyCheck[]>() {
              @Override
              public void onDone(SafetyCheck[] safetyChecksResult) {
                setSafetyChecks(safetyChecksResult);
                if (!listedSafetyChecks.isEmpty()) {
                  listedSafetyChecks.clear();
                }
                if (safetyChecksResult != null) {
                  for (SafetyCheck safetyCheck : safetyChecksResult) {
                    if (safetyCheck.getOngoing() == true && safetyCheck.getUpdatedAt() == null) {
                      listedSafetyChecks.add(safetyCheck);

                      // A pending id is matched only against checks that passed the filter above.
                      // A pending check that is not ongoing, or already has an update time, never
                      // opens and the id stays set.
                      if (pendingSafetyCheckId != null
                          && safetyCheck.getId().equals(pendingSafetyCheckId)) {
                        pendingSafetyCheckId = null;
                        openSafetyCheck(safetyCheck);
                      }
                    }
                  }
                }

                if (listedSafetyChecks.isEmpty()) {
                  binding.safetyChecks.setVisibility(View.GONE);
                } else {
                  binding.homeBackgroundImg.setVisibility(View.GONE);
                  binding.safetyChecks.setVisibility(View.VISIBLE);
                  hasNoContent = false;
                }
                safetyCheckAdapter.notifyDataSetChanged();

                if (medicalPoiEnabled == false) {
                  loadTravelBookings();
                }
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                binding.safetyChecks.setVisibility(View.GONE);
                if (medicalPoiEnabled == false) {
                  loadTravelBookings();
                }
              }
            });
  }

  /**
   * Appends at most three sessions (indices 0 to 2) without clearing first, so it relies on
   * refreshHome having emptied chatSessions. Failure only hides the section.
   */
  private void loadChatSessions() {
    Sytalin.getAvailableChatSessions(getContext())
        .done(
            new DoneCallback<ChatSession[]>() {
              @Override
              public void onDone(ChatSession[] chatSessionsResult) {
                if (chatSessionsResult != null) {
                  for (int i = 0; i < chatSessionsResult.length; i++) {
                    if (i <= 2) {
                      chatSessions.add(chatSessionsResult[i]);
                    }
                  }
                }
                if (chatSessions.isEmpty()) {
                  binding.messages.setVisibility(View.GONE);
                } else {
                  binding.messages.setVisibility(View.VISIBLE);
                  hasNoContent = false;
                }
                chatSessionsAdapter.notifyDataSetChanged();
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                binding.messages.setVisibility(View.GONE);
              }
            });
  }

  /**
   * Stores the booking for the segment click handler and filters its segments. With one upcoming
   * segment the header uses the singular string; with two or more it uses the plural. Regions and
   * recent alerts load next, after success or failure.
   */
  private void loadTravelBookings() {
    Sytalin.getTravelBooking(getActivity())
        .done(
            new DoneCallback<TravelBooking>() {
              @Override
              public void onDone(TravelBooking result) {
                travelBooking = result;
                travelSegments = travelBooking.getTravelSegments();
                if (travelSegments != null) {
                  filterTravelSegments(travelSegments);
                }

                if (upcomingTravelSegments.isEmpty()) {
                  binding.travelbookings.setVisibility(View.GONE);
                } else {
                  String headerText =
                      upcomingTravelSegments.size() == 1
                          ? getResources().getString(AppResources.string.upcoming_travelsegment)
                          : getResources().getString(AppResources.string.upcoming_travelsegments);
                  binding.upcomingTravelbookingHeader.setText(headerText);
                  binding.travelbookings.setVisibility(View.VISIBLE);
                  hasNoContent = false;
                }
                travelSegmentsAdapter.notifyDataSetChanged();

                // recent alerts
                loadRegions();
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                binding.travelbookings.setVisibility(View.GONE);
                // recent alerts
                loadRegions();
              }
            });
  }

  private void loadWelcomePage() {
    Sytalin.getWelcomePage(getActivity())
        .done(
            new DoneCallback<String>() {
              @Override
              public void onDone(String result) {
                if (result != null && !result.isEmpty()) {
                  try {
                    binding.webviewWelcomepage.loadDataWithBaseURL("file:///android_res/", result, "text/html", "UTF-8", "");
                    hasNoContent = false;
                  } catch (Exception e) {
                  }
                }
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                Log.e(
                    "HomeFragment",
                    "Sytalin failed to getWelcomePage " + error.getMessage(getActivity()));
              }
            });
  }

  /**
   * A segment is kept only if its type is supported and it is not expired. Example: a supported
   * flight segment that has expired is dropped.
   */
  private void filterTravelSegments(TravelSegment[] travelSegments) {
    upcomingTravelSegments.clear();

    for (TravelSegment travelSegment : travelSegments) {
      boolean hide = !Utils.getSupportedTravelType(travelSegment.getTravelSegmentType());
      if (travelSegment.isExpired()) {
        hide = true;
      }
      if (!hide) {
        upcomingTravelSegments.add(travelSegment);
      }
    }
  }

  /**
   * If the check names at least one incident and the first named id matches an incident in the
   * current feed, that alert opens instead. Otherwise a SafetyCheckFragment is added over
   * content_mainactivty. No back-stack entry is recorded for this transaction.
   */
  private void openSafetyCheck(SafetyCheck safetyCheck) {
    Incident[] incidents = getIncidents();
    if (safetyCheck.getIncidentIds().length > 0 && incidents != null) {
      for (Incident incident : incidents) {
        if (incident.getId().equals(safetyCheck.getIncidentIds()[0])) {
          showAlert(incident, imOkLevel);
          return;
        }
      }
    }

    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    SafetyCheckFragment safetyCheckFragment = new SafetyCheckFragment();
    ft.add(AppResources.id.content_mainactivty, safetyCheckFragment.newInstance(this, safetyCheck));
    ft.commit();
  }

  /**
   * Marks the incident read locally and refreshes the list so the read state shows at once, then
   * syncs the feedback through the SDK.
   */
  private void markIncidentAsRead(Context context, Incident incident) {
    incident.getFeedback(context).setIsRead(true);
    incidentsAdapter.notifyDataSetChanged();
    incident.syncFeedback(context);
  }

  /**
   * Picks the privacy button icon from three stored preferences. The icon is red when the service
   * is off or tracking is DISABLED, dark grey for COUNTRY, grey for SUBREGION or any other value,
   * light blue for CITY and blue for PRECISE. If any of the three keys is missing, the
   * configuration is fetched instead; that callback saves all three keys and calls this method
   * again.
   */
  public void setTrackLock(Context context) {
    if (Utils.existsInPref(getActivity().getApplicationContext(), getString(AppResources.string.service_key))
        && Utils.existsInPref(
            getActivity().getApplicationContext(), getString(AppResources.string.exact_positioning_key))
        && Utils.existsInPref(
            getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key))) {
      if (!Utils.getBooleanFromPref(
          getActivity().getApplicationContext(), getString(AppResources.string.service_key))) {
        binding
            .privacyButton
            .setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(AppResources.drawable.privacy_button_red_icon),
                null,
                null,
                null);

      } else {
        // The tracking method is read from preferences again in each else-if branch, and its value
        // is compared with the TrackingMethod enum names that loadConfiguration stores.
        if ((Utils.getStringFromPref(
                getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key)))
            .equals(Configuration.TrackingMethod.DISABLED.name())) {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_red_icon),
                  null,
                  null,
                  null);
        } else if ((Utils.getStringFromPref(
                getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key)))
            .equals(Configuration.TrackingMethod.COUNTRY.name())) {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_dark_grey_icon),
                  null,
                  null,
                  null);
        } else if ((Utils.getStringFromPref(
                getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key)))
            .equals(Configuration.TrackingMethod.SUBREGION.name())) {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_grey_icon),
                  null,
                  null,
                  null);
        } else if ((Utils.getStringFromPref(
                getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key)))
            .equals(Configuration.TrackingMethod.CITY.name())) {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_light_blue_icon),
                  null,
                  null,
                  null);
        } else if ((Utils.getStringFromPref(
                getActivity().getApplicationContext(), getString(AppResources.string.tracking_method_key)))
            .equals(Configuration.TrackingMethod.PRECISE.name())) {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_blue_icon),
                  null,
                  null,
                  null);
        } else {
          binding
              .privacyButton
              .setCompoundDrawablesWithIntrinsicBounds(
                  context.getResources().getDrawable(AppResources.drawable.privacy_button_grey_icon),
                  null,
                  null,
                  null);
        }
      }
    } else {
      loadConfiguration(context);
    }
  }

  /**
   * Writes the service flag and the tracking method name to preferences, plus an exact-positioning
   * flag that is true only for PRECISE. It then re-runs setTrackLock, which now finds all three
   * keys. A failure is only logged, so the icon keeps its layout default.
   */
  private void loadConfiguration(final Context context) {
    Sytalin.getConfiguration(context)
        .done(
            new DoneCallback<Configuration>() {
              @Override
              public void onDone(Configuration result) {
                Utils.saveBooleanToPref(context, getString(AppResources.string.service_key), result.mServiceEnabled);
                Utils.saveBooleanToPref(
                    context,
                    getString(AppResources.string.exact_positioning_key),
                    result
                        .mTrackingMethod
                        .equals(Configuration.TrackingMethod.PRECISE)
                        ? Boolean.valueOf(true)
                        : Boolean.valueOf(false));
                Utils.saveStringToPref(
                    context, getString(AppResources.string.tracking_method_key), result.mTrackingMethod.name());

                setTrackLock(context);
              }
            })
        .fail(
            new FailCallback<Sytalin.Error>() {
              @Override
              public void onFail(Sytalin.Error error) {
                Log.e(
                    "Sytalin",
                    "getConfiguration: " + error.getMessage(context));
              }
            });
  }

  /**
   * Tracks whether the current welcome page load reported an error and shows the page only after a
   * clean load. Each pair of overloads covers both the newer and the older WebView callback
   * signatures, and both route to the same logic.
   */
  class HomeWebViewClient extends WebViewClient {
    /**
     * Zero means no error reported since the last finished page. onReceivedError stores the
     * reported code, and onPageFinished resets it.
     */
    int errorCode = 0;

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      String url = request.getUrl().toString();
      // handleUrl always returns true, so the WebView never navigates by itself; every link leaves
      // through an Intent or the in-app browser.
      return handleUrl(webView, url);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      return handleUrl(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, final String url) {
      super.onPageFinished(webView, url);
      // After a clean load, the welcome view slides in from the top and becomes visible. After a
      // failed load, the stored code is reset so the next load starts clean, and the view stays
      // hidden.
      if (errorCode == 0) {
        if (webView == binding.webviewWelcomepage) {
          slideInWebView(binding.webviewWelcomepage);
          binding.webviewWelcomepage.setVisibility(View.VISIBLE);
        }
      } else {
        errorCode = 0;
        if (webView == binding.webviewWelcomepage) {
          binding.webviewWelcomepage.setVisibility(View.GONE);
        }
      }
    }

    private void slideInWebView(WebView webView) {
      Animation animation;
      if (webView != null) {
        animation = AnimationUtils.loadAnimation(webView.getContext(), AppResources.anim.anim_slide_in_top);
        webView.startAnimation(animation);
      }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedError(
        WebView view, WebResourceRequest request, WebResourceError error) {
      errorCode = error.getErrorCode();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      this.errorCode = errorCode;
    }
  }

  /**
   * Checks run in a fixed order: ".pdf" anywhere in the URL first, then "shoebox", then WhatsApp,
   * then http or https, then any other scheme. Every branch returns true, so no URL is ever loaded
   * inside the welcome view.
   */
  private boolean handleUrl(WebView webView, String url) {
    if (url.contains(".pdf")) {
      Uri uri = Uri.parse(url);
      // Tries a PDF viewer for the URL as given. If starting it throws, it retries with every
      // "https" replaced by "http". If that throws too, it opens a chooser for a plain view of the
      // original URI.
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      } catch (Exception e) {
        Uri uri2 = Uri.parse(url.replace("https", "http"));
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setDataAndType(uri2, "application/pdf");
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } catch (Exception e2) {
          Intent intent =
              Intent.createChooser(
                  new Intent(Intent.ACTION_VIEW, uri),
                  getString(AppResources.string.subscription_metadata_pdf_button_text));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
      }
      return true;
    }

    if (url.contains("shoebox")) {
      Utils.jumpToWallet(getActivity().getApplicationContext());
      return true;
    }

    if (url.contains("whatsapp") || url.contains("wa.me")) {

      if (url.contains("whatsapp://wa.me/")) {
        url = "https://wa.me/" + url.replace("whatsapp://wa.me/", "");
      }

      if (url.contains("https://wa.me/")) {
        startActivity(
            new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)));
        return true;
      } else {
        Utils.jumpToWhatsApp(getActivity().getApplicationContext());
        return true;
      }
    } else if (URLUtil.isNetworkUrl(url)) {
      // Links from the welcome page open in WebViewActivity with a blank title only when
      // hide_webviewtitle_welcomepages is 1. Otherwise they go to whatever app handles a view
      // Intent.
      if ((webView == binding.webviewWelcomepage)
          && (getResources().getInteger(AppResources.integer.hide_webviewtitle_welcomepages) == 1)) {
        Intent intent = new Intent(getActivity().getApplicationContext(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LAUNCH_URL", url);
        intent.putExtra("TOOLBAR_TITLE", " ");
        startActivity(intent);
        return true;
      } else {
        startActivity(
            new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)));
        return true;
      }
    } else {
      startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return true;
    }
  }

  /**
   * Creates the fragment and records its launch arguments. They are stored in static fields rather
   * than a Bundle, so they apply to the whole class.
   */
  public static HomeFragment newInstance(
      SytalinPro.Design[] designs,
      SytalinPro.Feature[] features,
      boolean showPrivacyPopup,
      String safetyCheckId) {
    HomeFragment frag = new HomeFragment();

    frag.storeLaunchArgs(designs, features, showPrivacyPopup, safetyCheckId);

    return frag;
  }

  /**
   * Clears the incidents and safety checks held through the inherited setters before recording the
   * new statics, so openSafetyCheck and showRecentAlerts do not see data from an earlier launch.
   */
  private void storeLaunchArgs(
      SytalinPro.Design[] designs,
      SytalinPro.Feature[] features,
      boolean showPrivacyPopup,
      String safetyCheckId) {
    setIncidents(null);
    setSafetyChecks(null);
    HomeFragment.designs = designs;
    HomeFragment.features = features;
    HomeFragment.showPrivacyPopup = showPrivacyPopup;
    HomeFragment.pendingSafetyCheckId = safetyCheckId;
  }
}
