/*
 * Static entry point of an Android SDK. Each public method checks the registration or subscription
 * flags kept by PreferenceStore, then answers through a jdeferred Promise; on failure that promise
 * is rejected with an Error carrying a Code. Most content getters share one pattern. If the stored
 * fetch time for that content is recent, a local JSON or HTML file is parsed; otherwise ServerApi
 * is asked, and a null reply falls back to the same file. Server failures map to NO_CONNECTION and
 * parse exceptions to UNKNOWN. Registration must come before subscription, and the home-region
 * value saved by configuration also serves as the request language.
 */
package com.sytalin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Sytalin {

  /**
   * Passed unchanged to ServerApi.getPortalUrl by getPortalUrl; it declares a single constant.
   */
  public enum PortalUrlType {
    ELEARNING
  }

  public enum ThreatType {
    BUSINESS_RISK,
    CIVIL_UNREST,
    CRIME,
    ENVIRONMENT_AND_HEALTH,
    IGCW,
    INFRASTRUCTURE,
    INTERNATIONAL_RELATIONS,
    KREP,
    POLITICAL_RISK,
    TERRORISM,
    UNKNOWN
  }

  /**
   * From highest to lowest. ThreatAssessment.getThreatLevel maps raw levels onto these in bands
   * of 10.
   */
  public enum ThreatLevel {
    ABSOLUTE,
    CRITICAL,
    SEVERE,
    HIGH,
    ELEVATED,
    MEDIUM,
    MODERATE,
    LOW,
    NEGLIGIBLE,
    NO
  }

  /**
   * Bit masks combined with | and passed as the flags argument of getRegionInformationForRegions,
   * which tests IMAGES with & and rewrites the mask before use. Each named value except ALL is a
   * single power of two. 511 sets the nine lowest bits and so covers every named flag from 1 to
   * 128. EMBASSIES is deprecated but still holds the value 8.
   */
  public final static class RegionInformationFlags {
    public static final int ASSISTANCE_INFORMATION = 16;
    public static final int BASIC = 1;
    public static final int CONTENT_NODES = 2;
    @Deprecated public static final int EMBASSIES = 8;
    public static final int RECENT_INCIDENTS = 4;
    public static final int THREAT_ASSESSMENTS = 32;
    public static final int IMAGES = 64;
    public static final int STRUCTURE_NODES = 128;
    public static final int ALL = 511;

    /**
     * Maps exactly one flag value to the name of the matching RegionFlag constant; for example
     * toString(4) gives "RECENT_INCIDENTS" and toString(511) gives "ALL". Combined masks are not
     * split: toString(3), which is BASIC | CONTENT_NODES, matches no branch and returns the empty
     * string, as do 0 and any unnamed value.
     */
    public static String toString(int riFlag) {
      String flags = "";

      if (RegionInformationFlags.BASIC == riFlag) {
        flags = RegionFlag.BASIC.toString();
      } else if (RegionInformationFlags.CONTENT_NODES == riFlag) {
        flags = RegionFlag.CONTENT_NODES.toString();
      } else if (RegionInformationFlags.RECENT_INCIDENTS == riFlag) {
        flags = RegionFlag.RECENT_INCIDENTS.toString();
      } else if (RegionInformationFlags.EMBASSIES == riFlag) {
        flags = RegionFlag.EMBASSIES.toString();
      } else if (RegionInformationFlags.ASSISTANCE_INFORMATION == riFlag) {
        flags = RegionFlag.ASSISTANCE_INFORMATION.toString();
      } else if (RegionInformationFlags.THREAT_ASSESSMENTS == riFlag) {
        flags = RegionFlag.THREAT_ASSESSMENTS.toString();
      } else if (RegionInformationFlags.IMAGES == riFlag ) {
        flags = RegionFlag.IMAGES.toString();
      } else if (RegionInformationFlags.STRUCTURE_NODES == riFlag ) {
        flags = RegionFlag.STRUCTURE_NODES.toString();
      } else if (RegionInformationFlags.ALL == riFlag ) {
        flags = RegionFlag.ALL.toString();
      }

      return flags;
    }

    /**
     * Enum mirror of the int constants above, built with shifts so that each constant's intValue
     * equals the int of the same name (1 << 5 is 32, matching THREAT_ASSESSMENTS); ALL repeats 511
     * as a literal. toString above uses only the constant names, not intValue.
     */
    enum RegionFlag {
      BASIC(1 << 0),
      CONTENT_NODES(1 << 1),
      RECENT_INCIDENTS(1 << 2),
      EMBASSIES(1 << 3),
      ASSISTANCE_INFORMATION(1 << 4),
      THREAT_ASSESSMENTS(1 << 5),
      IMAGES(1 << 6),
      STRUCTURE_NODES(1 << 7),
      ALL(511);

      private int intValue;

      RegionFlag(int i) {
        this.intValue = i;
      }

      public int getIntValue() {
        return this.intValue;
      }
    }
  }

  public final static class Action {
    public static final String REGISTER = "com.sytalin.sdk.REGISTER";
    public static final String SET_PHONE_NUMBER = "com.sytalin.sdk.SET_PHONE_NUMBER";
    public static final String REQUEST_PERMISSIONS = "com.sytalin.sdk.REQUEST_PERMISSIONS";
    public static final String CHECK_LOCATION_SERVICES = "com.sytalin.sdk.CHECK_LOCATION_SERVICES";
    public static final String NEW_REGION = "com.sytalin.sdk.NEW_REGION";
    public static final String TRACKING_METHOD_CHANGED = "com.sytalin.sdk.TRACKING_METHOD_CHANGED";
    public static final String ALLOWED_TRACKING_METHODS_CHANGED = "com.sytalin.sdk.ALLOWED_TRACKING_METHODS_CHANGED";
    public static final String TRACKING_METHOD_UNSUPPORTED = "com.sytalin.sdk.TRACKING_METHOD_UNSUPPORTED";
  }

  /**
   * Package-visible switch shared by every method here. Only the Log calls wrapped in if
   * (loggingEnabled) honour it; the logs inside most catch blocks and a few failure callbacks
   * write unconditionally.
   */
  static boolean loggingEnabled = true;
  /**
   * Shared counter seeded before runSimChangeCheck: forceDetectSimChange sets it to 0 and
   * setPhoneNumberBySMS sets it to 10. This class only writes it.
   */
  static int simCheckAttempts = 0;

  /**
   * Sentinel accepted wherever a language argument is taken. Either this value or null makes the
   * method substitute Configuration.loadHomeRegion, and the method falls back to "en" when that is
   * null or empty.
   */
  public final static String USE_CONFIGURATION_LANGUAGE = "use_configuration_language";

  /**
   * Value carried by every rejected promise in this class: a Code plus an optional prefix. It
   * becomes text only when a Context is supplied, so that the message can come from string
   * resources.
   */
  public static class Error {
    public enum Code {
      UNKNOWN,
      TIMEOUT,
      INSUFFICIENT_PERMISSION,
      INVALID_PARAMETER,
      NO_CONNECTION,
      NOT_REGISTERED,
      NOT_VALIDATED,
      NOT_SUBSCRIBED,
      SUBSCRIPTION_LIMIT_REACHED,
      INVALID_CODE,
      INVALID_EMAIL,
      INVALID_PASSWORD,
      EMAIL_NOT_VERIFIED,
      INVALID_CREDENTIALS,
      NO_CURRENT_LOCATION_AVAILABLE,
      EMAIL_ALREADY_IN_USE,
      NO_CONTENT_AVAILABLE,
      INVALID_SUBSCRITION,
      INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD,
      TRIAL_SUBSCRIPTION_NOT_ALLOWED,
      WEB_ONLY_SUBSCRIPTION_NOT_ALLOWED,
      INVALID_EMAIL_ADRESS_OR_DOMAIN
    }

    /**
     * Empty unless the two-argument constructor is used, which stores the prefix followed by ": ".
     * For example, new Error(Code.TIMEOUT, "sync") yields a message starting with "sync: ".
     */
    private String messagePrefix = "";

    private Code code = Code.UNKNOWN;

    public Error(Code code) {
      this.code = code;
    }

    public Error(Code code, String prefix) {
      this.code = code;
      this.messagePrefix = prefix + ": ";
    }

    public Code getCode() {
      return this.code;
    }

    /**
     * Looks up the localized text for the code through StringResources and prepends messagePrefix;
     * codes without their own case fall to the generic unknown-error string. A null context cannot
     * reach resources, so a fixed English text is returned instead, still with the prefix.
     */
    public String getMessage(Context context) {
      if (context == null) {
        return this.messagePrefix + "Uknown error";
      }

      switch (this.code) {
        case TIMEOUT: return this.messagePrefix + context.getString(StringResources.string.err_message_timout);
        case INSUFFICIENT_PERMISSION: return this.messagePrefix + context.getString(StringResources.string.err_message_permission);
        case INVALID_PARAMETER: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_parameter);
        case NO_CONNECTION: return this.messagePrefix + context.getString(StringResources.string.err_message_connection);
        case NOT_REGISTERED: return this.messagePrefix + context.getString(StringResources.string.err_message_register);
        case NOT_VALIDATED: return this.messagePrefix + context.getString(StringResources.string.err_message_validate);
        case NOT_SUBSCRIBED: return this.messagePrefix + context.getString(StringResources.string.err_message_subscribe);
        case SUBSCRIPTION_LIMIT_REACHED: return this.messagePrefix + context.getString(StringResources.string.err_message_subscribe_limit);
        case INVALID_CODE: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_code);
        case INVALID_EMAIL: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_email);
        case INVALID_PASSWORD: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_password);
        case EMAIL_NOT_VERIFIED: return this.messagePrefix + context.getString(StringResources.string.err_message_email_not_verified);
        case INVALID_CREDENTIALS: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_credentials);
        case NO_CURRENT_LOCATION_AVAILABLE: return this.messagePrefix + context.getString(StringResources.string.err_message_no_current_location);
        case EMAIL_ALREADY_IN_USE: return this.messagePrefix + context.getString(StringResources.string.err_message_email_in_use);
        case NO_CONTENT_AVAILABLE : return this.messagePrefix + context.getString(StringResources.string.err_message_no_content_available);
        case INVALID_SUBSCRITION : return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_subscription);
        case INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD : return this.messagePrefix + context.getString(StringResources.string.err_message_incdent_lower_than_notify);
        case TRIAL_SUBSCRIPTION_NOT_ALLOWED: return this.messagePrefix + context.getString(StringResources.string.err_message_trial_subscription_not_allowed);
        case WEB_ONLY_SUBSCRIPTION_NOT_ALLOWED: return this.messagePrefix + context.getString(StringResources.string.err_message_web_only_subscription_not_allowed);
        case INVALID_EMAIL_ADRESS_OR_DOMAIN: return this.messagePrefix + context.getString(StringResources.string.err_message_invalid_email_or_domain);
        default: return this.messagePrefix + context.getString(StringResources.string.err_message_unknown_error);
      }
    }
  }

  /**
   * Validates a Configuration locally, pushes it to the server in four parallel calls, and saves
   * it on the device only after all four succeed. Checks run in this order: registration, non-null
   * language and translation method, language availability, incident-versus-notification
   * consistency, and existence of every region of interest. The first failing check decides the
   * rejection code. Both public setters route through here.
   */
  private static Promise applyConfiguration(final Context context, final Configuration configuration) {
    final Deferred deferred = new DeferredObject();

    if (!Sytalin.isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    String language = configuration.mPreferredLanguage;
    // A null language or translation method is rejected outright, while an empty language is
    // treated as English in the next step.
    if (language == null || configuration.mTranslationMethod == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }
    if (language.length() == 0) {
      language = "en";
    }
    // A non-English language is looked up in the cached availablelanguages.json with the chosen
    // translation method. An unknown code silently becomes "en" rather than failing. A missing
    // file rejects with NO_CONTENT_AVAILABLE, and any read or lookup exception rejects with
    // UNKNOWN.
    if (!language.equals("en")) {
      try {
        final JSONArray languages = SytalinUtilities.readJsonArrayFile(context, "availablelanguages.json");
        if (languages == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final JSONObject lang = SytalinUtilities.findTranslationByCode(languages, configuration.mTranslationMethod, language);
        if (lang == null) {
          language = "en";
        }
      } catch (Exception ex) {
        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    }

    // Both methods are converted by constant name into the Configuration enums so that they can be
    // compared with ==.
    final Configuration.IncidentMethod incidentMethod = Enum.valueOf(Configuration.IncidentMethod.class, configuration.mIncidentMethod.name());
    final Configuration.NotificationMethod notificationMethod = Enum.valueOf(Configuration.NotificationMethod.class, configuration.mNotificationMethod.name());
    // With REGIONS_AND_NEARBY or CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY notifications, an incident
    // method of CURRENTCOUNTRY_AND_NEARBY is rejected. WORLD notifications accept only a WORLD
    // incident method. Any other notification method passes this check with any incident method.
    if (notificationMethod == Configuration.NotificationMethod.REGIONS_AND_NEARBY) {
      if (incidentMethod == Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY) {
        deferred.reject(new Error(Error.Code.INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD));
        return deferred.promise();
      }
    } else if (notificationMethod == Configuration.NotificationMethod.CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY) {
      if (incidentMethod == Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY) {
        deferred.reject(new Error(Error.Code.INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD));
        return deferred.promise();
      }
    } else if (notificationMethod == Configuration.NotificationMethod.WORLD) {
      if (incidentMethod != Configuration.IncidentMethod.WORLD) {
        deferred.reject(new Error(Error.Code.INCIDENT_METHOD_LOWER_THAN_NOTIFICATION_METHOD));
        return deferred.promise();
      }
    }

    try {
      // Each region of interest must match an entry of the available-regions list, looked up by
      // name through findRegion, and a single miss rejects the whole configuration with
      // INVALID_PARAMETER. If the list is unavailable or no regions are set, the check is skipped.
      final JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, null);
      if (availableRegions != null && configuration.mRegionsOfInterest != null) {
        for(String region : configuration.mRegionsOfInterest) {
          if (SytalinUtilities.findRegion(availableRegions, region, null, null) == null) {
            deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
            return deferred.promise();
          }
        }
      }
    } catch (Exception ex) {
      if (loggingEnabled)
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

      deferred.reject(new Error(Error.Code.UNKNOWN));
      return deferred.promise();
    }

    // language may have been reassigned above, so a final copy is needed for the anonymous
    // callback.
    final String language2 = language;
    // The four server updates are started one after another without waiting, and they are joined
    // below.
    final Promise o1 = ServerApi.setReceiverActive(context, configuration.mServiceEnabled).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void result) {

      }
    });
    final Promise o2 = ServerApi.setCustomerGroupId(context, configuration.mCustomerGroupId).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void result) {

      }
    });
    final Promise o3 = ServerApi.setNotificationConfiguration(context, configuration).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void result) {

      }
    });
    final Promise o4 = ServerApi.setReceiverLanguageId(context, language).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void result) {

      }
    });

    // when() resolves only after all four promises succeed, and fails on the first rejection with
    // a OneReject describing just that one.
    new DefaultDeferredManager().when(o1, o2, o3, o4).then(new DoneCallback<MultipleResults>() {
      @Override
      public void onDone(MultipleResults results) {
        // The home-region value is set to the resolved language before saveAll, so a configuration
        // whose language fell back to "en" is stored with "en".
        Configuration.saveHomeRegion(context, language2);
        configuration.saveAll(context);

        deferred.resolve(null);
      }
    }).fail(new FailCallback<OneReject>() {
      @Override
      public void onFail(OneReject oneReject) {
        // Nothing is saved locally on this path. Calls that already succeeded on the server are
        // not undone, and the caller sees NO_CONNECTION whatever the actual cause was.
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
        Log.e("Sytalin","One set configuration call failed..");
      }
    });
    return deferred.promise();
  }

  /**
   * Cleans up after migrateFromOldRegistry. That flow sets the migration flag before its
   * asynchronous steps and sets it back to false only on its success path, so a flag still set
   * means the flow did not finish, and the partly written preferences are wiped.
   */
  public static void checkAbortedMigration(Context context) {
    if (PreferenceStore.isMigrationInProgress(context)) {
      PreferenceStore.clearPreferences(context);
    }
  }

  /**
   * Converts value between two currencies, identified by ID, using the rates from the English
   * currency list: the result is multiplied by the target rate and divided by the source rate. For
   * example, 10 units from a currency with rate 2.0 to one with rate 4.0 gives 10 * 4.0 / 2.0 =
   * 20. An unknown source or target ID rejects with INVALID_PARAMETER, and duplicate IDs in the
   * list keep the last entry.
   */
  public static Promise<Double, Error, Void> convertCurrencyFrom(final Context context, final String currencyFrom, final String currencyTo, final double value) {
    final Deferred deferred = new DeferredObject();

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    getAvailableCurrencies(context).done(new DoneCallback<Currency[]>() {
      @Override
      public void onDone(Currency[] currencies) {
        final Map<String, Currency> map = new HashMap<String, Currency>();

        if (currencies != null) {
          for (Currency c : currencies) {
            map.put(c.getCurrencyId(), c);
          }
        }

        final Currency from = map.get(currencyFrom);
        if (from == null) {
          deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
          return;
        }

        final Currency to = map.get(currencyTo);
        if (to == null) {
          deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
          return;
        }

        // Converting a currency to itself returns value unchanged because the two rates cancel.
        // Under double arithmetic, a source rate of 0 gives infinity or NaN rather than an
        // exception.
        final double v = value * to.getRate() / from.getRate();
        deferred.resolve(v);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * Starts a fresh SIM-change check against the server status, resetting the shared attempt
   * counter to 0 first. The returned promise is settled by runSimChangeCheck's callbacks, not
   * here.
   */
  public static Promise<Void, Error, Void> forceDetectSimChange(final Context context) {
    final Deferred deferred = new DeferredObject();

    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    simCheckAttempts = 0;
    runSimChangeCheck(context, deferred);
    return deferred.promise();
  }

  /**
   * Hook for a Firebase push message. The background job is queued with wakeup reason "REMOTE"
   * before any check, so even an empty message or an unregistered device triggers it. The
   * data-driven refreshes below run only for a registered and subscribed device, and their
   * promises are not observed.
   */
  public static void forwardRemoteMessage(Context context, RemoteMessage message) {
    PreferenceStore.setWakeupReason(context, "REMOTE");

    BackgroundIntent.enqueueWork(context, new Intent(context, BackgroundIntent.class));

    // An empty data payload ends here, after the job has already been queued, so no feed refresh
    // runs for it.
    if (message.getData().size() < 1) {
      return;
    }

    if (isRegistered(context) == false || isSubscribed(context) == false)
      return;

    // An incidentId that is null, empty or "0" counts as no incident. Only a real ID refreshes
    // both the regional and the world incident feeds, using the home-region value as the language.
    // The travel booking is refreshed for every non-empty message regardless.
    String pnrData = message.getData().get("incidentId");
    if (pnrData != null && pnrData.length() > 0 && !pnrData.equals("0")) {
      ServerApi.getIncidentFeed(context, Configuration.loadHomeRegion(context));
      ServerApi.getIncidentWorldFeed(context, Configuration.loadHomeRegion(context));
    }

    ServerApi.getTravelBooking(context);

    // The same local is reused for chatAccessKey, with the same empty and "0" exclusion, and a
    // real key triggers a chat-session refresh.
    pnrData = message.getData().get("chatAccessKey");
    if (pnrData != null && pnrData.length() > 0 && !pnrData.equals("0")) {
      ServerApi.getChatSessions(context);
    }
  }

  /**
   * Requires both registration and subscription. When the fetch time is less than five minutes
   * (300000 ms) old, the cached availableagreements.json is parsed: a time stored 120000 ms ago is
   * fresh, one stored 400000 ms ago is not. Otherwise the server is asked. Parsing goes through
   * Agreement.fetchAgreements, which itself returns a promise whose outcome is forwarded.
   */
  public static Promise<Agreement[], Error, Void> getAgreements(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    // A stored time of 0 makes this difference equal to the current epoch milliseconds, far above
    // any window, so a zeroed timestamp always forces the server path; the same holds for every
    // freshness check in this class.
    if (new Date().getTime() - PreferenceStore.getAvailableAgreementsTime(context) < 5 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "availableagreements.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        Agreement.fetchAgreements(context, json).done(new DoneCallback<Agreement[]>() {
          @Override
          public void onDone(Agreement[] agreements) {
            deferred.resolve(agreements);
          }
        }).fail(new FailCallback<Error>() {
          @Override
          public void onFail(Error error) {
            deferred.reject(error);
          }
        });
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      // Server failures are logged only when loggingEnabled is set and always surface as
      // NO_CONNECTION. Exceptions thrown while reading or parsing surface as UNKNOWN.
      ServerApi.getAgreements(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              Agreement.fetchAgreements(context, json).done(new DoneCallback<Agreement[]>() {
                @Override
                public void onDone(Agreement[] agreements) {
                  deferred.resolve(agreements);
                }
              }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                  deferred.reject(error);
                }
              });
              return;
            } else {
              // A null server reply is not treated as an error: the last cached file is used
              // instead, and only a missing file yields NO_CONTENT_AVAILABLE.
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "availableagreements.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              }

              Agreement.fetchAgreements(context, cachedJson).done(new DoneCallback<Agreement[]>() {
                @Override
                public void onDone(Agreement[] agreements) {
                  deferred.resolve(agreements);
                }
              }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                  deferred.reject(error);
                }
              });
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Needs registration only, not subscription. The language is resolved as described for
   * USE_CONFIGURATION_LANGUAGE, and both the freshness time and the cache file are keyed by it
   * (for example, "de" uses allnationalities_de.json), so each language has its own one-hour
   * (3600000 ms) window.
   */
  public static Promise<Nationality[], Error, Void> getAllNationalities(final Context context, String language) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (language == null || language.equals(Sytalin.USE_CONFIGURATION_LANGUAGE)) {
      language = Configuration.loadHomeRegion(context);
      if (language == null || language.isEmpty()) {
        language = "en";
      }
    }

    try {
      if (new Date().getTime() - PreferenceStore.getAllNationalitiesTime(context, language) < 60 * 60 * 1000) {
        try {
          final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "allnationalities_" + language + ".json");
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final Nationality[] nationalities = Nationality.parseNationalities(context, json);
          deferred.resolve(nationalities);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        // Copy of the possibly reassigned language for use inside the callback.
        final String language2 = language;
        ServerApi.getAllNationalities(context, language).done(new DoneCallback<JSONArray>() {
          @Override
          public void onDone(JSONArray json) {
            try {
              if (json != null) {
                final Nationality[] nationalities = Nationality.parseNationalities(context, json);
                deferred.resolve(nationalities);
                return;
              } else {
                final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "allnationalities_" + language2 + ".json");
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final Nationality[] nationalities = Nationality.parseNationalities(context, cachedJson);
                  deferred.resolve(nationalities);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      // Any exception that escapes the branches above rejects with UNKNOWN and is not logged.
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }
    return deferred.promise();
  }

  /**
   * Returns the analysis feed as an HTML string rather than as parsed objects. analysisfeed.html
   * is read as plain text when its fetch time is under five minutes old; otherwise the server
   * string is used, with the file as fallback when the server returns null. Only subscription is
   * checked.
   */
  public static Promise<String, Error, Void> getAnalysisFeed(final Context context) {
    final Deferred deferred = new DeferredObject();

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getAnalysisFeedTime(context) < 5 * 60 * 1000) {
      try {
        final String html = SytalinUtilities.readStringFile(context, "analysisfeed.html");
        if (html == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        deferred.resolve(html);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAnalysisFeed(context).done(new DoneCallback<String>() {
        @Override
        public void onDone(String html) {
          try {
            if (html != null) {
              deferred.resolve(html);
              return;
            } else {
              final String cachedHtml = SytalinUtilities.readStringFile(context, "analysisfeed.html");
              if (cachedHtml == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                deferred.resolve(cachedHtml);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Nothing is cached: the token is requested on every call. Server error code 1 maps to
   * INVALID_CREDENTIALS, 0 to NO_CONNECTION and anything else to UNKNOWN, the same mapping
   * getPortalUrl uses.
   */
  public static Promise<ApiToken, Error, Void> getApiToken(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    ServerApi.getApiToken(context).done(new DoneCallback<ApiToken>() {
      @Override
      public void onDone(ApiToken token) {
        deferred.resolve(token);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        switch (error.code) {
          case 1:
            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
            break;
          case 0:
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
            break;
          default:
            deferred.reject(new Error(Error.Code.UNKNOWN));
            break;
        }
      }
    });

    return deferred.promise();
  }

  /**
   * Builds the list from local data only, with no server call. It takes the emergency numbers
   * chosen for the current country from emergencynumbers.json, followed by the emergency buttons
   * stored as a JSON string in preferences. A missing numbers file just leaves that part out. An
   * exception while reading that file, or buttons that fail to parse as JSON, rejects with
   * UNKNOWN.
   */
  public static Promise<AssistanceInformation[], Error, Void> getAssistanceInformation(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    ArrayList<EmergencyNumber> generalEmergency = null;
    try {
      final JSONObject jsonEmergencyNumbers = SytalinUtilities.readJsonObjectFile(context, "emergencynumbers.json");
      if (jsonEmergencyNumbers != null) {
        ArrayList<EmergencyNumber> allEmergencyNumbers = EmergencyNumber.fromJson(jsonEmergencyNumbers);
        if (allEmergencyNumbers != null) {
          generalEmergency = EmergencyNumber.selectForCountry(context, allEmergencyNumbers);
        }
        else {
          Log.e("Sytalin","emergency number list not fetched or not parsable");
        }
      }
    } catch (Exception e) {
      Log.e("Sytalin", e.getMessage() + "\n" + Log.getStackTraceString(e));
      deferred.reject(new Error(Error.Code.UNKNOWN));
      return deferred.promise();
    }

    ArrayList<EmergencyButton> emergencyButtons = null;
    try {
      final String sEmergencyButtons = PreferenceStore.getEmergencyButtons(context);
      final JSONArray json = new JSONArray(sEmergencyButtons);
      emergencyButtons = EmergencyButton.fromJsonArray(json);
    } catch (JSONException e) {
      Log.e("Sytalin", e.getMessage() + "\n" + Log.getStackTraceString(e));
      deferred.reject(new Error(Error.Code.UNKNOWN));
      return deferred.promise();
    }

    // The array is sized to the sum of both lists. For example, 3 numbers and 2 buttons give 5
    // slots, with numbers at indices 0 to 2 and buttons at 3 and 4. If both lists are null, the
    // result is an empty array, not a rejection.
    Integer listLength = generalEmergency != null ? generalEmergency.size() : 0;
    if (emergencyButtons != null) {
      listLength += emergencyButtons.size();
    }

    AssistanceInformation[] list = new AssistanceInformation[listLength];

    Integer listPosition = 0;
    if (generalEmergency != null) {
      for (EmergencyNumber s : generalEmergency) {
        // Plain numbers have no sub type, key or call-only options, so they get NONE, null, false
        // and false; buttons carry their own values for these.
        list[listPosition++] = new AssistanceInformation(s.getEmergencyPhoneNumber(), s.getButtonText(), s.getAssistanceType(), AssistanceInformation.SubType.NONE, null, false, false);
      }
    }

    if (emergencyButtons != null) {
      for (EmergencyButton b : emergencyButtons) {
        list[listPosition++] = new AssistanceInformation(b.getEmergencyPhoneNumber(), b.getButtonText(), b.getType(), b.getSubType(), b.getKey(), b.isIncludeCallOnly(), b.isShowExclusivelyCallOnly());
      }
    }

    deferred.resolve(list);
    return deferred.promise();
  }

  /**
   * Five-minute cache over airlines.json with the usual null-reply fallback. The outer try maps
   * any exception that escapes the branch choice or the setup of the server call to UNKNOWN.
   */
  public static Promise<Airline[], Error, Void> getAvailableAirlines(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      if (new Date().getTime() - PreferenceStore.getAvailableAirlinesTime(context) < 5 * 60 * 1000) {
        try {
          final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "airlines.json");
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final Airline[] airlines = Airline.parseAirlines(json);
          deferred.resolve(airlines);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        ServerApi.getAvailableAirlines(context).done(new DoneCallback<JSONArray>() {
          @Override
          public void onDone(JSONArray json) {
            try {
              if (json != null) {
                final Airline[] airlines = Airline.parseAirlines(json);
                deferred.resolve(airlines);
                return;
              } else {
                final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "airlines.json");
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final Airline[] airlines = Airline.parseAirlines(cachedJson);
                  deferred.resolve(airlines);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }
    return deferred.promise();
  }

  /**
   * Five-minute cache over airports.json; unlike the airline list, parsing here receives the
   * Context.
   */
  public static Promise<Airport[], Error, Void> getAvailableAirports(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      if (new Date().getTime() - PreferenceStore.getAvailableAirportsTime(context) < 5 * 60 * 1000) {
        try {
          final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "airports.json");
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final Airport[] airports = Airport.parseAirports(context, json);
          deferred.resolve(airports);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        ServerApi.getAvailableAirports(context).done(new DoneCallback<JSONArray>() {
          @Override
          public void onDone(JSONArray json) {
            try {
              if (json != null) {
                final Airport[] airports = Airport.parseAirports(context, json);
                deferred.resolve(airports);
                return;
              } else {
                final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "airports.json");
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final Airport[] airports = Airport.parseAirports(context, cachedJson);
                  deferred.resolve(airports);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }
    return deferred.promise();
  }

  /**
   * Five-minute cache over chatsessions.json. forwardRemoteMessage calls ServerApi.getChatSessions
   * directly when a push carries a chat access key, without consulting this window.
   */
  public static Promise<ChatSession[], Error, Void> getAvailableChatSessions(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getChatSessionsTime(context) < 5 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "chatsessions.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final ChatSession[] chatSessions = ChatSession.fromJsonArray(json);
        deferred.resolve(chatSessions);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getChatSessions(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final ChatSession[] chatSessions = ChatSession.fromJsonArray(json);
              deferred.resolve(chatSessions);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "chatsessions.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final ChatSession[] chatSessions = ChatSession.fromJsonArray(cachedJson);
                deferred.resolve(chatSessions);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Content producers come back as a JSONObject rather than an array, both from the server and
   * from contentproducers.json; a null server reply falls back to that file.
   */
  public static Promise<ContentProducer[], Error, Void> getAvailableContentProducers(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getContentProducersTime(context) < 0) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "contentproducers.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final ContentProducer[] airlines = ContentProducer.parseProducers(context, json);
        deferred.resolve(airlines);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableContentProducers(context).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final ContentProducer[] airlines = ContentProducer.parseProducers(context, json);
              deferred.resolve(airlines);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "contentproducers.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final ContentProducer[] airlines = ContentProducer.parseProducers(context, cachedJson);
                deferred.resolve(airlines);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Always asks for the English list, whatever language is configured. convertCurrencyFrom uses
   * this overload, so its IDs and rates come from the English data.
   */
  public static Promise<Currency[], Error, Void> getAvailableCurrencies(final Context context) {
    final Deferred deferred = new DeferredObject();
    loadCurrencies(context, "en").done(new DoneCallback<Currency[]>() {
      @Override
      public void onDone(Currency[] currencies) {
        deferred.resolve(currencies);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * Language-aware variant: null or USE_CONFIGURATION_LANGUAGE becomes the home-region value, or
   * "en" when that is unset. Both overloads only forward the outcome of loadCurrencies.
   */
  public static Promise<Currency[], Error, Void> getAvailableCurrencies(final Context context, String language) {
    final Deferred deferred = new DeferredObject();

    if (language == null || language.equals(Sytalin.USE_CONFIGURATION_LANGUAGE)) {
      language = Configuration.loadHomeRegion(context);
      if (language == null || language.isEmpty()) {
        language = "en";
      }
    }

    loadCurrencies(context, language).done(new DoneCallback<Currency[]>() {
      @Override
      public void onDone(Currency[] currencies) {
        deferred.resolve(currencies);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * The language comes only from the home-region value, and a null or empty value rejects with
   * INVALID_PARAMETER instead of falling back to "en". The cache file is per language
   * (threattypes_<language>.json), but one freshness time serves all languages. After a language
   * switch within five minutes, the new language's file is therefore read directly, and a missing
   * file yields NO_CONTENT_AVAILABLE.
   */
  public static Promise<CustomThreatType[], Error, Void> getAvailableCustomThreatTypes(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getThreatTypesTime(context) < 5 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "threattypes_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final CustomThreatType[] types = CustomThreatType.parseThreatTypes(context, json);
        deferred.resolve(types);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableThreatTypes(context, language).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final CustomThreatType[] types = CustomThreatType.parseThreatTypes(context, json);
              deferred.resolve(types);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "threattypes_" + language + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final CustomThreatType[] types = CustomThreatType.parseThreatTypes(context, cachedJson);
                deferred.resolve(types);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Five-minute cache over availablecustomergroups.json; parsing is done by
   * SytalinUtilities.parseCustomerGroups for both the server and the cached form.
   */
  public static Promise<CustomerGroup[], Error, Void> getAvailableCustomerGroups(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getAvailableCustomerGroupsTime(context) < 5 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "availablecustomergroups.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final CustomerGroup[] groups = SytalinUtilities.parseCustomerGroups(json);
        deferred.resolve(groups);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableCustomerGroups(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final CustomerGroup[] groups = SytalinUtilities.parseCustomerGroups(json);
              deferred.resolve(groups);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "availablecustomergroups.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final CustomerGroup[] groups = SytalinUtilities.parseCustomerGroups(cachedJson);
                deferred.resolve(groups);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * One-hour window over availablelanguages.json, which is the same file applyConfiguration
   * searches when it validates a non-English language.
   */
  public static Promise<Language[], Error, Void> getAvailableLanguages(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getAvailableLanguagesTime(context) < 60 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "availablelanguages.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final Language[] languages = Language.parseLanguages(json);
        deferred.resolve(languages);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableLanguages(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final Language[] languages = Language.parseLanguages(json);
              deferred.resolve(languages);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "availablelanguages.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final Language[] languages = Language.parseLanguages(cachedJson);
                deferred.resolve(languages);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Five-minute cache over railwaystations.json with the same null-reply fallback; parse errors
   * from either source map to UNKNOWN.
   */
  public static Promise<RailwayStation[], Error, Void> getAvailableRailwayStations(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      if (new Date().getTime() - PreferenceStore.getAvailableRailwayStationsTime(context) < 5 * 60 * 1000) {
        try {
          final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "railwaystations.json");
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final RailwayStation[] rs = RailwayStation.parseStations(context, json);
          deferred.resolve(rs);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        ServerApi.getAvailableRailwayStations(context).done(new DoneCallback<JSONArray>() {
          @Override
          public void onDone(JSONArray json) {
            try {
              if (json != null) {
                final RailwayStation[] rs = RailwayStation.parseStations(context, json);
                deferred.resolve(rs);
                return;
              } else {
                final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "railwaystations.json");
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final RailwayStation[] rs = RailwayStation.parseStations(context, cachedJson);
                  deferred.resolve(rs);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }
    return deferred.promise();
  }

  /**
   * Returns only the keys of the English region map, in the map's insertion order; the language
   * overload returns the full map.
   */
  public static Promise<String[], Error, Void> getAvailableRegions(final Context context) {
    final Deferred deferred = new DeferredObject();
    loadRegions(context, "en").done(new DoneCallback<LinkedHashMap>() {
      @Override
      public void onDone(LinkedHashMap regions) {
        // The keys are copied into a new String array, so changes to the returned array do not
        // affect the map.
        deferred.resolve((String[]) regions.keySet().toArray(new String[regions.size()]));
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * Language-aware variant that returns the whole LinkedHashMap built by loadRegions, with the
   * language resolved like every other language parameter here.
   */
  public static Promise<LinkedHashMap<String, String>, Error, Void> getAvailableRegions(final Context context, String language) {
    final Deferred deferred = new DeferredObject();

    if (language == null || language.equals(Sytalin.USE_CONFIGURATION_LANGUAGE)) {
      language = Configuration.loadHomeRegion(context);
      if (language == null || language.isEmpty()) {
        language = "en";
      }
    }

    loadRegions(context, language).done(new DoneCallback<LinkedHashMap>() {
      @Override
      public void onDone(LinkedHashMap regions) {
        deferred.resolve(regions);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * The language is taken only from the home-region value (INVALID_PARAMETER when it is unset),
   * and riskdefinitions_<language>.json is the per-language cache. The five-minute window uses one
   * time value for all languages.
   */
  public static Promise<RiskAssessment.RiskAssessmentDefinition, Error, Void> getAvailableRiskAssessmentDefinitions(Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getRiskDefinitionsTime(context) < 5 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "riskdefinitions_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final RiskAssessment.RiskAssessmentDefinition definitions = RiskAssessment.RiskAssessmentDefinition.fromJson(context, json);
        deferred.resolve(definitions);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableRiskDefinitions(context, language).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final RiskAssessment.RiskAssessmentDefinition definitions = RiskAssessment.RiskAssessmentDefinition.fromJson(context, json);
              deferred.resolve(definitions);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "riskdefinitions_" + language + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final RiskAssessment.RiskAssessmentDefinition definitions = RiskAssessment.RiskAssessmentDefinition.fromJson(context, cachedJson);
                deferred.resolve(definitions);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Same shape as the risk-definitions getter, over riskcategories_<language>.json; the cached
   * form and the server form are both JSONObjects.
   */
  public static Promise<RiskCategory[], Error, Void> getAvailableRiskCategories(Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getRiskCategoriesTime(context) < 5 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "riskcategories_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final RiskCategory[] categories = RiskCategory.fromJsonArray(context, json);
        deferred.resolve(categories);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableRiskCategories(context, language).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final RiskCategory[] categories = RiskCategory.fromJsonArray(context, json);
              deferred.resolve(categories);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "riskcategories_" + language + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final RiskCategory[] categories = RiskCategory.fromJsonArray(context, cachedJson);
                deferred.resolve(categories);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Same shape again, over risklevels_<language>.json with its own single freshness time.
   */
  public static Promise<RiskLevel[], Error, Void> getAvailableRiskLevels(Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getRiskLevelsTime(context) < 5 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "risklevels_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final RiskLevel[] levels = RiskLevel.fromJsonArray(context, json);
        deferred.resolve(levels);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getAvailableRiskLevels(context, language).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final RiskLevel[] levels = RiskLevel.fromJsonArray(context, json);
              deferred.resolve(levels);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "risklevels_" + language + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final RiskLevel[] levels = RiskLevel.fromJsonArray(context, cachedJson);
                deferred.resolve(levels);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Reads the configuration back from the server in two sequential requests: first whether the
   * receiver is active, then its customer group ID. Both values go with the Context to
   * Configuration.create. A failure in either request rejects with NO_CONNECTION, and nothing is
   * cached.
   */
  public static Promise<Configuration, Error, Void> getConfiguration(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    ServerApi.getReceiverActive(context).done(new DoneCallback<Boolean>() {
      @Override
      public void onDone(final Boolean serviceEnabled) {
        ServerApi.getReceiverCustomerGroupId(context).done(new DoneCallback<String>() {
          @Override
          public void onDone(String groupId) {
            final Configuration configuration = Configuration.create(context, serviceEnabled, groupId);
            deferred.resolve(configuration);
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Synchronous lookup wrapped in a promise. A null result from Location.getCurrentLocation
   * rejects with NO_CURRENT_LOCATION_AVAILABLE.
   */
  public static Promise<Location, Error, Void> getCurrentLocation(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    Location location = Location.getCurrentLocation(context);
    if (location == null) {
      deferred.reject(new Error(Error.Code.NO_CURRENT_LOCATION_AVAILABLE));
      return deferred.promise();
    }

    deferred.resolve(location);
    return deferred.promise();
  }

  /**
   * Resolves the English description of the region matching the stored ISO 3166 code, or null when
   * no region matches.
   */
  public static Promise<String, Error, Void> getCurrentRegion(final Context context) {
    final Deferred deferred = new DeferredObject();
    loadCurrentRegion(context, "en").done(new DoneCallback<LinkedHashMap>() {
      @Override
      public void onDone(LinkedHashMap regions) {
        if (regions != null && regions.size() > 0) {
          // loadCurrentRegion builds at most one entry, so the first key is the whole answer. The
          // null it resolves when nothing matches also gives null here.
          final String region = (String)regions.keySet().toArray(new String[regions.size()])[0];
          deferred.resolve(region);
        } else {
          deferred.resolve(null);
        }
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * Returns the one-entry map itself, whose value is the translated description when the matched
   * region has one.
   */
  public  static Promise<LinkedHashMap<String, String>, Error, Void> getCurrentRegion(final Context context, String language) {
    final Deferred deferred = new DeferredObject();

    if (language == null || language.equals(Sytalin.USE_CONFIGURATION_LANGUAGE)) {
      language = Configuration.loadHomeRegion(context);
      if (language == null || language.isEmpty()) {
        language = "en";
      }
    }

    loadCurrentRegion(context, language).done(new DoneCallback<LinkedHashMap>() {
      @Override
      public void onDone(LinkedHashMap regions) {
        deferred.resolve(regions);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * There is no freshness window here: the server is asked every time, and emergencystatus.json
   * serves only as the fallback for a null reply.
   */
  public static Promise<EmergencyStatus[], Error, Void> getEmergencyStatus(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    ServerApi.getEmergencyStatus(context).done(new DoneCallback<JSONArray>() {
      @Override
      public void onDone(JSONArray json) {
        try {
          if (json != null) {
            final EmergencyStatus[] status = EmergencyStatus.parseStatuses(context, json);
            deferred.resolve(status);
            return;
          } else {
            final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "emergencystatus.json");
            if (cachedJson == null) {
              deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
              return;
            } else {
              final EmergencyStatus[] status = EmergencyStatus.parseStatuses(context, cachedJson);
              deferred.resolve(status);
            }
            return;
          }
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
        }
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });
    return deferred.promise();
  }

  public static String[] getFilteredMissingPermissions(Context context, String[] includeOnly) {
    return SytalinUtilities.getMissingPermissionsExcluding(context, includeOnly);
  }

  /**
   * Requires a home-region value to send as the language. The cache file incidents.json is not
   * named per language, so within the five-minute window a feed fetched in one language is
   * returned even after the language changes. forwardRemoteMessage also refreshes this feed when a
   * push carries an incident ID.
   */
  public static Promise<Incident[], Error, Void> getIncidentFeed(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getIncidentFeedTime(context) < 5 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "incidents.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final Incident[] incidents = Incident.parseIncidents(context, json);
        deferred.resolve(incidents);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getIncidentFeed(context, language).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final Incident[] incidents = Incident.parseIncidents(context, json);
              deferred.resolve(incidents);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "incidents.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final Incident[] incidents = Incident.parseIncidents(context, cachedJson);
                deferred.resolve(incidents);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Mirror of getIncidentFeed over worldincidents.json. It has its own freshness time, so the
   * regional and world feeds expire independently.
   */
  public static Promise<Incident[], Error, Void> getIncidentWorldFeed(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getIncidentWorldFeedTime(context) < 5 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "worldincidents.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final Incident[] incidents = Incident.parseIncidents(context, json);
        deferred.resolve(incidents);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getIncidentWorldFeed(context, language).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final Incident[] incidents = Incident.parseIncidents(context, json);
              deferred.resolve(incidents);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "worldincidents.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final Incident[] incidents = Incident.parseIncidents(context, cachedJson);
                deferred.resolve(incidents);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Resolves the region name through findRegion to two fields. Its regionId goes into the server
   * request, and its two-letter isoCode2 keys both the freshness time and the cache file name. An
   * unknown region rejects with INVALID_PARAMETER. A region entry that lacks either field makes
   * getString throw, which the outer catch turns into UNKNOWN.
   */
  public static Promise<LocalNews[], Error, Void> getLocalNews(final Context context, final String region) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (region == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    try {
      final JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, null);
      if (availableRegions == null) {
        deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
        return deferred.promise();
      }

      final JSONObject region_ = SytalinUtilities.findRegion(availableRegions, region, null, null);
      if (region_ == null) {
        deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
        return deferred.promise();
      }
      final String regionId = region_.getString("regionId");
      final String isoCode = region_.getString("isoCode2");

      if (new Date().getTime() - PreferenceStore.getAvailableLocalNewsTime(context, isoCode) < 5 * 60 * 1000) {
        try {
          final JSONArray json = SytalinUtilities.readJsonArrayFile(context, SytalinUtilities.getLocalNewsFileName(isoCode));
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final LocalNews[] news = LocalNews.parseLocalNewsList(json);
          deferred.resolve(news);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        ServerApi.getLocalNews(context, regionId, isoCode).done(new DoneCallback<JSONArray>() {
          @Override
          public void onDone(JSONArray json) {
            try {
              if (json != null) {
                final LocalNews[] news = LocalNews.parseLocalNewsList(json);
                deferred.resolve(news);
                return;
              } else {
                final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, SytalinUtilities.getLocalNewsFileName(isoCode));
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final LocalNews[] news = LocalNews.parseLocalNewsList(cachedJson);
                  deferred.resolve(news);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception e) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
      return deferred.promise();
    }
    return deferred.promise();
  }

  /**
   * Medical conditions and medications are both parsed from generalcontent.json and share one
   * freshness time, so a fetch for either refreshes the one-hour window for both.
   */
  public static Promise<MedicalConditionNode[], Error, Void> getMedicalConditions(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getGeneralContentTime(context) < 60 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "generalcontent.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final MedicalConditionNode[] nodes = MedicalConditionNode.parseNodes(json);
        deferred.resolve(nodes);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getGeneralContent(context, Configuration.loadHomeRegion(context)).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final MedicalConditionNode[] nodes = MedicalConditionNode.parseNodes(json);
              deferred.resolve(nodes);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "generalcontent.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final MedicalConditionNode[] nodes = MedicalConditionNode.parseNodes(cachedJson);
                deferred.resolve(nodes);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Same source and window as getMedicalConditions; only the parser differs.
   */
  public static Promise<MedicationNode[], Error, Void> getMedications(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getGeneralContentTime(context) < 60 * 60 * 1000) {
      try {
        final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "generalcontent.json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final MedicationNode[] nodes = MedicationNode.parseNodes(json);
        deferred.resolve(nodes);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getGeneralContent(context, Configuration.loadHomeRegion(context)).done(new DoneCallback<JSONObject>() {
        @Override
        public void onDone(JSONObject json) {
          try {
            if (json != null) {
              final MedicationNode[] nodes = MedicationNode.parseNodes(json);
              deferred.resolve(nodes);
              return;
            } else {
              final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "generalcontent.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final MedicationNode[] nodes = MedicationNode.parseNodes(cachedJson);
                deferred.resolve(nodes);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  public static String[] getMissingPermissions(Context context) {
    return SytalinUtilities.getMissingPermissions(context);
  }

  /**
   * Always asks the server, with pnrs.json used only when the reply is null. submitPnr calls the
   * same ServerApi.getPnrs before it builds any change.
   */
  public static Promise<Pnr[], Error, Void> getPnrs(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      ServerApi.getPnrs(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final Pnr[] pnrs = Pnr.parsePnrs(json);
              deferred.resolve(pnrs);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "pnrs.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final Pnr[] pnrs = Pnr.parsePnrs(cachedJson);
                deferred.resolve(pnrs);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }

    return deferred.promise();
  }

  /**
   * Needs subscription, a home-region language, a location and at least one type; each missing
   * item rejects with INVALID_PARAMETER. The request sends latitude, longitude and radius, but the
   * cache key depends only on the types.
   */
  public static Promise<PointOfInterest[], Error, Void> getPointsOfInterest(final Context context, PointOfInterest.PointOfInterestType[] types, final android.location.Location location, final int radius) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (location == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (types == null || types.length < 1) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    // The cache seed concatenates the type ordinals in the order given. Types with ordinals 0 and
    // 2 give "02" and the file pois_02.json, while the same types passed as 2 and 0 give "20" and
    // a different file.
    String s = "";
    for (PointOfInterest.PointOfInterestType t : types) {
      s += t.ordinal();
    }
    final String cacheSeed = s;

    if (new Date().getTime() - PreferenceStore.getPoiFeedTime(context, cacheSeed) < 0) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "pois_" + cacheSeed + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final PointOfInterest[] pois = PointOfInterest.parsePointsOfInterest(json);
        deferred.resolve(pois);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getPointsOfInterest(context, types, language, location.getLatitude(), location.getLongitude(), radius).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final PointOfInterest[] pois = PointOfInterest.parsePointsOfInterest(json);
              deferred.resolve(pois);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "pois_" + cacheSeed + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final PointOfInterest[] pois = PointOfInterest.parsePointsOfInterest(cachedJson);
                deferred.resolve(pois);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Requires registration and subscription. The URL is fetched on every call, and server codes are
   * mapped as in getApiToken: 1 to INVALID_CREDENTIALS, 0 to NO_CONNECTION, anything else to
   * UNKNOWN.
   */
  public static Promise<URL, Error, Void> getPortalUrl(final Context context, final PortalUrlType type) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    ServerApi.getPortalUrl(context, type).done(new DoneCallback<URL>() {
      @Override
      public void onDone(URL url) {
        deferred.resolve(url);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        switch (error.code) {
          case 1:
            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
            break;
          case 0:
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
            break;
          default:
            deferred.reject(new Error(Error.Code.UNKNOWN));
            break;
        }
      }
    });

    return deferred.promise();
  }

  /**
   * Returns one RegionInformation per requested region name, in request order. Names are first
   * resolved to regionId and md5 through the available-regions list, and then each region is
   * loaded from local storage. The server is skipped only if every region loads. Otherwise a flags
   * document is built for all regions, fetchRegions is awaited, and all regions are loaded again.
   * Requested images are loaded as the last step on either path.
   */
  public static Promise<RegionInformation[], Error, Void> getRegionInformationForRegions(final Context context, String[] regions, int flags) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (regions == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    try {
      final JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, null);
      if (availableRegions == null) {
        deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
        return deferred.promise();
      }

      // Parallel arrays indexed like regions: regionIds[i] and md5s[i] belong to regions[i]. One
      // unknown name rejects the whole request.
      final String[] regionIds = new String[regions.length];
      final String[] md5s = new String[regions.length];
      int i = 0;
      for (String region : regions) {
        final JSONObject r = SytalinUtilities.findRegion(availableRegions, region, null, null);
        if (r == null) {
          deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
          return deferred.promise();
        }

        regionIds[i] = r.getString("regionId");
        md5s[i] = r.getString("md5");

        i++;
      }

      final String language = Configuration.loadHomeRegion(context);
      if (language == null || language.isEmpty()) {
        deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
        return deferred.promise();
      }

      final Configuration.TranslationMethod tm = Configuration.loadTranslationMethod(context);
      // Example of the rewrite below: flags 96 (IMAGES 64 | THREAT_ASSESSMENTS 32) becomes (96 &
      // ~64) | 128 | 1 = 161. The loads and the server request therefore never carry the IMAGES
      // bit, and loadImages keeps the fact that images were requested.
      final boolean loadImages = (flags & RegionInformationFlags.IMAGES) == RegionInformationFlags.IMAGES;
      if (loadImages) {
        // images are loaded separately and need the structure nodes and the basic data
        flags = (flags & (~RegionInformationFlags.IMAGES)) | RegionInformationFlags.STRUCTURE_NODES | RegionInformationFlags.BASIC;
      }

      // try the locally stored data first, fetch from the server if any region is missing
      final boolean[] quickSolution = new boolean[] { true };
      // flags is reassigned above, so this final copy carries the rewritten mask into the server
      // callback.
      final int flags2 = flags;
      final boolean loadImages2 = loadImages;
      final RegionInformation[] results = new RegionInformation[regions.length];
      // After the first null, later regions are still loaded but no longer stored, and an
      // exception stops the loop at once. Both cases leave quickSolution false and send the
      // request down the server path.
      for(int j = 0; j < regions.length; j++) {
        try {
          RegionInformation r = RegionInformation.load(context, true, flags2, language, md5s[j], tm);
          if (r == null) {
            quickSolution[0] = false;
          } else if (quickSolution[0]) {
            results[j] = r;
          }
        } catch (Exception ex) {
          quickSolution[0] = false;
          break;
        }
      }

      // Every region was found locally. If images were requested, they are fetched for the
      // completed array before resolving, and an image failure rejects with its own Error.
      if (quickSolution[0]) {
        if (loadImages) {
          final RegionInformation[] ri2 = results;
          RegionInformation.loadImages(context, results).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void aVoid) {
              deferred.resolve(ri2);
            }
          }).fail(new FailCallback<Error>() {
            @Override
            public void onFail(Error error) {
              if (loggingEnabled) {
                Log.e("Sytalin",error.getMessage(context));
              }

              deferred.reject(error);
            }
          });
        } else {
          deferred.resolve(results);
        }
      } else {
        // Building the request flags can throw, which rejects with UNKNOWN before any server call
        // is made.
        JSONObject flags3;
        try {
          flags3 = RegionInformation.buildFlagsJson(context, regionIds, md5s, language, flags, tm);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
        final JSONObject finalFlags = flags3;

        final String[] regionIdsCopy = regionIds;
        final String[] md5sCopy = md5s;
        final String languageCopy = language;
        final Configuration.TranslationMethod tm2 = tm;

        // The same language and translation method go to fetchRegions and to the reload below.
        ServerApi.fetchRegions(context, language, finalFlags, tm).done(new DoneCallback<Void>() {
          @Override
          public void onDone(Void aVoid) {
            try {
              RegionInformation[] results = new RegionInformation[regionIdsCopy.length];
              for (int j = 0; j < regionIdsCopy.length; j++) {
                // Second pass after the server fetch, passing false where the first pass passed
                // true. A null for any region nulls the whole result array, and the else-if keeps
                // later regions from writing into it.
                RegionInformation r = RegionInformation.load(context, false, flags2, languageCopy, md5sCopy[j], tm2);
                if (r == null) {
                  results = null;
                } else if (results != null) {
                  results[j] = r;
                }
              }

              // A partial result is never returned: either every region loaded, or the promise is
              // rejected with NO_CONTENT_AVAILABLE.
              if (results == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
              } else if (loadImages2) {
                final RegionInformation[] results2 = results;

                RegionInformation.loadImages(context, results).done(new DoneCallback<Void>() {
                  @Override
                  public void onDone(Void aVoid) {
                    deferred.resolve(results2);
                  }
                }).fail(new FailCallback<Error>() {
                  @Override
                  public void onFail(Error error) {
                    if (loggingEnabled) {
                      Log.e("Sytalin",error.getMessage(context));
                    }
                    deferred.reject(error);
                  }
                });
              } else {
                deferred.resolve(results);
              }
            } catch (Exception ex) {
              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }
    return deferred.promise();
  }

  public static String getRegistrationId(Context context) {
    return PreferenceStore.getRegistrationId(context);
  }

  /**
   * Always asks the server for the user's safety checks and uses safetychecks.json only for a null
   * reply.
   */
  public static Promise<SafetyCheck[], Error, Void> getSafetyChecks(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      ServerApi.getSafetyChecksForUser(context).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final SafetyCheck[] sc = SafetyCheck.fromJsonArray(json);
              deferred.resolve(sc);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "safetychecks.json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final SafetyCheck[] sc = SafetyCheck.fromJsonArray(cachedJson);
                deferred.resolve(sc);
              }
              return;
            }

          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }

    return deferred.promise();
  }

  /**
   * The direct path needs both subscriptionmetadata.json and appinfo.json to exist locally. If
   * either is missing, getAllSettings is requested and both files are read again once it succeeds.
   * Either way the two arrays go to SubscriptionMetaData.parseMetaData together with
   * includeCallOnly. Failures on the refetch path reject with NO_CONTENT_AVAILABLE, while an
   * exception on the direct path rejects with UNKNOWN.
   */
  public static Promise<SubscriptionMetaData[], Error, Void> getSubscriptionMetaData(final Context context, final boolean includeCallOnly) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      final JSONArray subscriptionMetadata = SytalinUtilities.readJsonArrayFile(context, "subscriptionmetadata.json");
      final JSONArray appInfo = SytalinUtilities.readJsonArrayFile(context, "appinfo.json");
      if (subscriptionMetadata == null || appInfo == null) {
        ServerApi.getAllSettings(context).done(new DoneCallback<Void>() {
          @Override
          public void onDone(Void v) {
            try {
              final JSONArray subscriptionMetadata = SytalinUtilities.readJsonArrayFile(context, "subscriptionmetadata.json");
              final JSONArray appInfo = SytalinUtilities.readJsonArrayFile(context, "appinfo.json");
              SubscriptionMetaData.parseMetaData(context, includeCallOnly, subscriptionMetadata, appInfo).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] data) {
                  deferred.resolve(data);
                }
              }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                  deferred.reject(error);
                }
              });

            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          }
        });
      } else {
        SubscriptionMetaData.parseMetaData(context, includeCallOnly, subscriptionMetadata, appInfo).done(new DoneCallback<SubscriptionMetaData[]>() {
          @Override
          public void onDone(SubscriptionMetaData[] data) {
            deferred.resolve(data);
          }
        }).fail(new FailCallback<Error>() {
          @Override
          public void onFail(Error error) {
            deferred.reject(error);
          }
        });
      }

    } catch (Exception ex) {
      Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

      deferred.reject(new Error(Error.Code.UNKNOWN));
    }

    return deferred.promise();
  }

  public static String getSupportEmail(Context context) {
    return PreferenceStore.getSupportEmail(context);
  }

  /**
   * Five-minute cache over travelbooking.json. submitPnr sets this time to 0 before changing a
   * PNR, so the next call here always goes to the server. forwardRemoteMessage also requests the
   * booking for each data message.
   */
  public static Promise<TravelBooking, Error, Void> getTravelBooking(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      if (new Date().getTime() - PreferenceStore.getTravelBookingTime(context) < 5 * 60 * 1000) {
        try {
          final JSONObject json = SytalinUtilities.readJsonObjectFile(context, "travelbooking.json");
          if (json == null) {
            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
            return deferred.promise();
          }

          final TravelBooking tb = TravelBooking.fromJson(context, json);
          deferred.resolve(tb);
        } catch (Exception ex) {
          Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

          deferred.reject(new Error(Error.Code.UNKNOWN));
          return deferred.promise();
        }
      } else {
        ServerApi.getTravelBooking(context).done(new DoneCallback<JSONObject>() {
          @Override
          public void onDone(JSONObject json) {
            try {
              if (json != null) {
                final TravelBooking tb = TravelBooking.fromJson(context, json);
                deferred.resolve(tb);
                return;
              } else {
                final JSONObject cachedJson = SytalinUtilities.readJsonObjectFile(context, "travelbooking.json");
                if (cachedJson == null) {
                  deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                  return;
                } else {
                  final TravelBooking tb = TravelBooking.fromJson(context, cachedJson);
                  deferred.resolve(tb);
                }
                return;
              }
            } catch (Exception ex) {
              Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

              deferred.reject(new Error(Error.Code.UNKNOWN));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }

    return deferred.promise();
  }

  /**
   * Normalizes an international number to E.164 digits without the plus sign, and returns the
   * empty string when isValidPhoneNumber rejects it. For example, "+44 20 7946 0018", if it passes
   * validation, formats to "+442079460018" and is returned as "442079460018". setPhoneNumber sends
   * this form to the server, and getValidatedPhoneNumber puts the plus back.
   */
  public static String getValidPhoneNumber(String phoneNumber) {
    boolean photoNumberValid = isValidPhoneNumber(phoneNumber);
    if (!photoNumberValid) {
      return "";
    }

    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    String validPhoneNumber = "";

    try {
      // Parsing with a null default region works only for numbers in international form, which the
      // leading '+' required by isValidPhoneNumber guarantees. A parse failure leaves the empty
      // string.
      Phonenumber.PhoneNumber parsedPhoneNumber = phoneUtil.parse(phoneNumber.toString(), null);

      if (photoNumberValid) {
        validPhoneNumber = phoneUtil.format(parsedPhoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        validPhoneNumber = validPhoneNumber.replace("+", "");
        validPhoneNumber = validPhoneNumber.replace(" ", "");
      }
    } catch (NumberParseException e) {
    }

    return validPhoneNumber;
  }

  /**
   * Needs registration and a validated SIM. The server holds the number without '+', so a
   * non-empty reply is returned with the plus restored, and an empty reply stays empty.
   */
  public static Promise<String, Error, Void> getValidatedPhoneNumber(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (!isValidated(context)) {
      deferred.reject(new Error(Error.Code.NOT_VALIDATED));
      return deferred.promise();
    }

    ServerApi.getReceiverStatus(context).done(new DoneCallback<ServerApi.ReceiverStatus>() {
      @Override
      public void onDone(ServerApi.ReceiverStatus response) {
        deferred.resolve(response.getPhoneNumber().length() > 0 ? "+" + response.getPhoneNumber() : "");
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Same string-based cache as getAnalysisFeed, over welcomepage.html with its own five-minute
   * freshness time.
   */
  public static Promise<String, Error, Void> getWelcomePage(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getWelcomePageTime(context) < 5 * 60 * 1000) {
      try {
        final String html = SytalinUtilities.readStringFile(context, "welcomepage.html");
        if (html == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        deferred.resolve(html);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      ServerApi.getWelcomePage(context).done(new DoneCallback<String>() {
        @Override
        public void onDone(String html) {
          try {
            if (html != null) {
              deferred.resolve(html);
              return;
            } else {
              final String cachedHtml = SytalinUtilities.readStringFile(context, "welcomepage.html");
              if (cachedHtml == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                deferred.resolve(cachedHtml);
              }
              return;
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Makes a single status request. On success, StatusCheckCallback receives the caller's deferred,
   * so it settles the promise the caller already holds; a failed request rejects that promise with
   * NO_CONNECTION. Callers set simCheckAttempts before calling this.
   */
  static void runSimChangeCheck(final Context context, final Deferred deferred) {
    ServerApi.getReceiverStatus(context).done(new StatusCheckCallback(context, deferred)).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });
  }

  /**
   * Finds the available-regions entry that matches the ISO 3166 code stored in preferences. It
   * returns that entry as a one-entry map from the English description to the translated
   * description, using the English text when no translatedDescription field exists. No match
   * resolves null instead of rejecting, and a missing regions list rejects with
   * NO_CONTENT_AVAILABLE.
   */
  private static Promise loadCurrentRegion(final Context context, String language) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    try {
      final JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, language);
      if (availableRegions == null) {
        deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
        return deferred.promise();
      }

      final JSONObject region = SytalinUtilities.findRegion(availableRegions, null, PreferenceStore.getIso3166Code1(context), null);
      if (region == null) {
        deferred.resolve(null);
      } else {
        final String descEn = region.getString("description");
        final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (!region.has("translatedDescription")) {
          map.put(descEn, region.getString("description"));
        } else {
          map.put(descEn, region.getString("translatedDescription"));
        }

        deferred.resolve(map);
      }
    } catch (Exception ex) {
      deferred.reject(new Error(Error.Code.UNKNOWN));
    }

    return deferred.promise();
  }

  /**
   * Shared loader behind both getAvailableCurrencies overloads. It uses a one-hour (3600000 ms)
   * window keyed by language and the cache file availablecurrencies_<language>.json; otherwise it
   * requests that language from the server, and a null reply falls back to the file.
   */
  private static Promise loadCurrencies(final Context context, String language) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getAvailableCurrenciesTime(context, language) < 60 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "availablecurrencies_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final Currency[] currencies = Currency.parseCurrencies(context, json);
        deferred.resolve(currencies);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      final String lang = language;
      ServerApi.getAvailableCurrencies(context, language).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final Currency[] currencies = Currency.parseCurrencies(context, json);
              deferred.resolve(currencies);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "availablecurrencies_" + lang + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final Currency[] currencies = Currency.parseCurrencies(context, cachedJson);
                deferred.resolve(currencies);
                return;
              }
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  /**
   * Backs both getAvailableRegions overloads, with a one-hour window keyed by language and the
   * cache file availableregions_<language>.json. SytalinUtilities.buildDescriptionMap turns the
   * array into the ordered map that is returned.
   */
  private static Promise loadRegions(final Context context, String language) {
    final Deferred deferred = new DeferredObject();
    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    if (new Date().getTime() - PreferenceStore.getAvailableRegionsTime(context, language) < 60 * 60 * 1000) {
      try {
        final JSONArray json = SytalinUtilities.readJsonArrayFile(context, "availableregions_" + language + ".json");
        if (json == null) {
          deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
          return deferred.promise();
        }

        final LinkedHashMap<String, String> map = SytalinUtilities.buildDescriptionMap(json);
        deferred.resolve(map);
      } catch (Exception ex) {
        Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

        deferred.reject(new Error(Error.Code.UNKNOWN));
        return deferred.promise();
      }
    } else {
      final String lang = language;
      ServerApi.getAvailableRegions(context, language).done(new DoneCallback<JSONArray>() {
        @Override
        public void onDone(JSONArray json) {
          try {
            if (json != null) {
              final LinkedHashMap<String, String> map = SytalinUtilities.buildDescriptionMap(json);
              deferred.resolve(map);
              return;
            } else {
              final JSONArray cachedJson = SytalinUtilities.readJsonArrayFile(context, "availableregions_" + lang + ".json");
              if (cachedJson == null) {
                deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                return;
              } else {
                final LinkedHashMap<String, String> map = SytalinUtilities.buildDescriptionMap(cachedJson);
                deferred.resolve(map);
                return;
              }
            }
          } catch (Exception ex) {
            Log.e("Sytalin", ex.getMessage() + "\n" + Log.getStackTraceString(ex));

            deferred.reject(new Error(Error.Code.UNKNOWN));
          }
        }
      }).fail(new FailCallback<ServerApi.ServerException>() {
        @Override
        public void onFail(ServerApi.ServerException error) {
          if (loggingEnabled) {
            Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
          }
          deferred.reject(new Error(Error.Code.NO_CONNECTION));
        }
      });
    }
    return deferred.promise();
  }

  public static boolean isAdmin(Context context) {
    return PreferenceStore.isAdmin(context);
  }

  /**
   * Registration gate for the account and configuration methods. registerWithKey returns early
   * when it is already true, and migrateFromOldRegistry refuses to run in that case.
   */
  public static boolean isRegistered(Context context) {
    return PreferenceStore.isRegistered(context);
  }

  public static boolean isSubscribed(Context context) {
    return PreferenceStore.isSubscribed(context);
  }

  /**
   * Accepts only strings that start with '+' and that libphonenumber parses and judges valid.
   * Null, empty, a national number such as one starting with 0, and a parse error all give false.
   */
  public static boolean isValidPhoneNumber(String phoneNumber) {
    if (phoneNumber == null || phoneNumber.length() == 0 || phoneNumber.charAt(0) != '+') {
      return false;
    }

    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    try {
      Phonenumber.PhoneNumber parsedPhoneNumber = phoneUtil.parse(phoneNumber.toString(), null);
      return phoneUtil.isValidNumber(parsedPhoneNumber);
    } catch (NumberParseException e) {
      return false;
    }
  }

  /**
   * Both the stored SIM flag and SytalinUtilities.isSimValidated must hold. The preference is checked first,
   * so the second check runs only when the first passes.
   */
  public static boolean isValidated(Context context) {
    if (!PreferenceStore.isValidated(context)) {
      return false;
    }

    return SytalinUtilities.isSimValidated(context);
  }

  public static boolean isWorldIncidentFeedAllowed(Context context) {
    return PreferenceStore.isAllowWorldIncidentFeed(context);
  }

  /**
   * Moves credentials from an older app's SharedPreferences into PreferenceStore and then
   * completes setup against the server. It refuses when the device is already registered, when
   * settings is null, or when any required legacy value is missing. After the local wipe and
   * rewrite, a verified receiver gets five parallel downloads followed by a getConfiguration and
   * setConfiguration round trip. Every failure path calls clearPreferences again before rejecting.
   */
  public static Promise<Void, Error, Void> migrateFromOldRegistry(final Context context, final SharedPreferences settings) {
    final Deferred deferred = new DeferredObject();
    if (Sytalin.isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
      return deferred.promise();
    }

    if (settings == null) {
      deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
      return deferred.promise();
    }

    // Legacy values are read with a null default, so any missing one is caught by the combined
    // check below.
    final String receiverKey = settings.getString("receiverKey", null);
    final String apiPassword = settings.getString("api_password", null);
    final String password = settings.getString("password", null);
    final String passwordHash = settings.getString("passwordHash", null);
    final String smsPassword = settings.getString("sms_password", null);
    final String deviceId = SytalinUtilities.buildDeviceIdPrefix(context);
    final String accuracyS = settings.getString("location_reporting_accuracy", null);
    // Accuracy defaults to 1 when the legacy key is absent. Only a stored value of 2 changes
    // anything, switching the tracking method to COUNTRY.
    int accuracy = 1;
    if (accuracyS != null) {
      accuracy = Integer.parseInt(accuracyS);
    }

    if (receiverKey == null || apiPassword == null || password == null ||
            passwordHash == null || smsPassword == null || deviceId == null) {
      deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
      return deferred.promise();
    }

    // The language is read here, before PreferenceStore.clearPreferences below, and kept in a final local.
    // The nationalities request later therefore does not depend on what the wipe removes.
    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    // setRegistered(true) must come before the getConfiguration and setConfiguration calls below,
    // both of which reject with NOT_REGISTERED otherwise. The migration flag set first lets
    // checkAbortedMigration wipe this state if the flow never completes.
    PreferenceStore.clearPreferences(context);
    PreferenceStore.setMigrationInProgress(context, true);
    PreferenceStore.setRegistered(context, true);
    PreferenceStore.setReceiverKey(context, receiverKey);
    PreferenceStore.setApiPassword(context, apiPassword);
    PreferenceStore.setSmsPassword(context, smsPassword);
    PreferenceStore.setPasswordHashSeed(context, passwordHash);
    PreferenceStore.setPassword(context, password);
    PreferenceStore.setDeviceId(context, deviceId);
    if (accuracy == 2) {
      PreferenceStore.setTrackingMethod(context, Configuration.TrackingMethod.COUNTRY.name());
    }

    // Everything after this point runs in callbacks, and the method returns the pending promise
    // immediately.
    ServerApi.getReceiverStatus(context).done(new DoneCallback<ServerApi.ReceiverStatus>() {
      @Override
      public void onDone(ServerApi.ReceiverStatus response) {
        // Only a server-verified receiver is migrated: the current SIM identifier is recorded as
        // validated and the device is marked subscribed. An unverified receiver is wiped and
        // rejected with NOT_VALIDATED.
        if (response.isVerified()) {
          PreferenceStore.setValidatedSim(context, SytalinUtilities.getSimIdentifier(context));
          PreferenceStore.setSubscribed(context, true);

          final Promise o1 = ServerApi.getAllSettings(context).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void v) {

            }
          });
          final Promise o2 = ServerApi.getAllFlags(context).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject json) {

            }
          });
          final Promise o3 = ServerApi.getAllNationalities(context, language).done(new DoneCallback<JSONArray>() {
            @Override
            public void onDone(JSONArray json) {

            }
          });
          final Promise o4 = ServerApi.getAvailableRegions(context, "en").done(new DoneCallback<JSONArray>() {
            @Override
            public void onDone(JSONArray json) {

            }
          });
          final Promise o5 = ServerApi.getAvailableLanguages(context).done(new DoneCallback<JSONArray>() {
            @Override
            public void onDone(JSONArray json) {

            }
          });

          // After all five downloads succeed, the server configuration is read and applied again
          // through setConfiguration, which validates it and saves it locally. Only then is the
          // incident feed md5 time stamped, background work queued with reason "MIGRATED", and the
          // migration flag cleared.
          new DefaultDeferredManager().when(o1, o2, o3, o4, o5).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults results) {
              Sytalin.getConfiguration(context).done(new DoneCallback<Configuration>() {
                @Override
                public void onDone(Configuration configuration) {
                  Sytalin.setConfiguration(context, configuration).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void v) {
                      PreferenceStore.setIncidentFeedMd5Time(context, new Date().getTime());
                      PreferenceStore.setWakeupReason(context, "MIGRATED");
                      BackgroundIntent.enqueueWork(context, new Intent(context, BackgroundIntent.class));
                      PreferenceStore.setMigrationInProgress(context, false);

                      deferred.resolve(null);
                    }
                  }).fail(new FailCallback<Sytalin.Error>() {
                    @Override
                    public void onFail(Sytalin.Error error) {
                      PreferenceStore.clearPreferences(context);
                      deferred.reject(error);
                      Log.e("Sytalin","setConfiguration: " + error.getMessage(context));
                    }
                  });
                }
              }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                  PreferenceStore.clearPreferences(context);
                  deferred.reject(error);
                  Log.e("Sytalin","getConfiguration: " + error.getMessage(context));
                }
              });
            }
          }).fail(new FailCallback<OneReject>() {
            @Override
            public void onFail(OneReject oneReject) {
              PreferenceStore.clearPreferences(context);
              deferred.reject(new Error(Error.Code.NO_CONNECTION));
              Log.e("Sytalin","One migrateFromOldRegistry to server failed..");
            }
          });
        } else {
          PreferenceStore.clearPreferences(context);
          deferred.reject(new Error(Error.Code.NOT_VALIDATED));
          return;
        }
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        PreferenceStore.clearPreferences(context);
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
        Log.e("Sytalin","getStatus failed..");
      }
    });

    return deferred.promise();
  }

  /**
   * For a registered device, queues the background job with wakeup reason "APP ACTIVE" after
   * setting the stored background intent time to 0. An unregistered device returns without queuing
   * anything.
   */
  public static void onResume(final Context context) {
    if (Sytalin.isRegistered(context) == false) {
      return;
    }

    PreferenceStore.setWakeupReason(context, "APP ACTIVE");
    PreferenceStore.setBackgroundIntentTime(context, 0);
    BackgroundIntent.enqueueWork(context, new Intent(context, BackgroundIntent.class));
  }

  /**
   * Calls a named server function with string arguments and resolves with its JSON reply. A
   * function name that contains "RemoveAccount" anywhere, as a substring match, also clears local
   * data after success.
   */
  public static Promise<JSONObject, Error, Void> postCustom(final Context context, final String function, final Map<String, String> args) {
    final Deferred deferred = new DeferredObject();

    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    ServerApi.callExtendedFunction(context, function, args).done(new DoneCallback<JSONObject>() {
      @Override
      public void onDone(JSONObject json) {
        if (function.contains("RemoveAccount")) {
          ServerApi.clearLocalData(context);
        }

        deferred.resolve(json);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Queues the background job with reason "REFRESH" and skipReportToServer set to 1, then resolves
   * at once. Resolution means only that the work was queued, not that a position was obtained.
   */
  public static Promise<Void, Error, Void> refreshPosition(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    PreferenceStore.setWakeupReason(context, "REFRESH");
    PreferenceStore.setBackgroundIntentTime(context, 0);

    final Intent backgroundIntent = new Intent(context, BackgroundIntent.class);
    backgroundIntent.putExtra("skipReportToServer", 1);
    BackgroundIntent.enqueueWork(context, backgroundIntent);

    deferred.resolve(null);
    return deferred.promise();
  }

  /**
   * An already registered device resolves immediately with its existing registration ID, and the
   * key is ignored. Otherwise preferences and cache files are wiped before the home-region value
   * is read, so a rejection at that check happens after the wipe. Registration then continues in
   * RegisterFlow, which receives the caller's deferred and settles it.
   */
  public static Promise<String, Error, Void> registerWithKey(final Context context, String receiverKey) {
    final Deferred deferred = new DeferredObject();
    if (isRegistered(context)) {
      deferred.resolve(PreferenceStore.getRegistrationId(context));
      return deferred.promise();
    }

    if (receiverKey == null || receiverKey.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    PreferenceStore.clearPreferences(context);
    SytalinUtilities.deleteCacheFiles(context);

    final String language = Configuration.loadHomeRegion(context);
    if (language == null || language.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }
    ServerApi.registerReceiver(context, receiverKey, null).done(new RegisterFlow(context, language, deferred)).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });
    return deferred.promise();
  }

  /**
   * Queues the background job with reason "MANUAL"; when sendPnrs is true, the intent also carries
   * forceSendAllInfo = 1. The promise resolves as soon as the work is queued.
   */
  public static Promise<Void, Error, Void> sendPositionByNetwork(final Context context, final Boolean sendPnrs) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    PreferenceStore.setWakeupReason(context, "MANUAL");
    PreferenceStore.setBackgroundIntentTime(context, 0);

    final Intent backgroundIntent = new Intent(context, BackgroundIntent.class);
    if (sendPnrs) {
      backgroundIntent.putExtra("forceSendAllInfo", 1);
    }
    BackgroundIntent.enqueueWork(context, backgroundIntent);

    deferred.resolve(null);
    return deferred.promise();
  }

  /**
   * Synchronous wrapper: the boolean returned by SytalinUtilities.sendPhoneStatusSms decides
   * between resolving and an UNKNOWN rejection.
   */
  public static Promise<Void, Error, Void> sendPositionBySMS(final Context context, final Boolean sendPnrs, final Activity activity, final int revisionCode) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (SytalinUtilities.sendPhoneStatusSms(context, sendPnrs, activity, revisionCode)) {
      deferred.resolve(null);
      return deferred.promise();
    } else {
      deferred.reject(new Error(Error.Code.UNKNOWN));
      return deferred.promise();
    }
  }

  /**
   * Public entry to applyConfiguration that forwards its outcome unchanged. migrateFromOldRegistry
   * also uses it to store the configuration it has just read from the server.
   */
  public static Promise<Void, Error, Void> setConfiguration(final Context context, final Configuration configuration) {
    final Deferred deferred = new DeferredObject();
    applyConfiguration(context, configuration).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void aVoid) {
        deferred.resolve(null);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * Builds a Configuration from the JSON first; a null result from Configuration.fromJson rejects
   * with INVALID_PARAMETER before applyConfiguration runs.
   */
  public static Promise<Void, Error, Void> setConfigurationFromJSON(final Context context, final JSONObject configuration) {
    final Deferred deferred = new DeferredObject();

    final Configuration c = Configuration.fromJson(context, configuration);
    if (c == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    applyConfiguration(context, c).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void aVoid) {
        deferred.resolve(null);
      }
    }).fail(new FailCallback<Error>() {
      @Override
      public void onFail(Error error) {
        deferred.reject(error);
      }
    });

    return deferred.promise();
  }

  /**
   * An unregistered device resolves without doing anything, so a token that arrives before
   * registration is not sent. A token equal to the stored one also resolves without a request.
   * Otherwise the server is told first and the token is stored only after success, so a failed
   * upload is tried again on the next call with the same token.
   */
  public static Promise<Void, Error, Void> setMessagingToken(final Context context, final String token) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.resolve(null);
      return deferred.promise();
    }

    if (token == null || token.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    final String ct = PreferenceStore.getMessagingToken(context);
    if (ct != null && ct.isEmpty() == false && ct.equals(token)) {
      deferred.resolve(null);
      return deferred.promise();
    }

    ServerApi.setRegistrationId(context, token).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void v) {
        PreferenceStore.setMessagingToken(context, token);
        deferred.resolve(null);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });
    return deferred.promise();
  }

  /**
   * The number must survive getValidPhoneNumber; anything that becomes the empty string rejects
   * with INVALID_PARAMETER. The server receives the E.164 digits without the plus sign.
   */
  public static Promise<Void, Error, Void> setPhoneNumber(final Context context, final String phoneNumber) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (phoneNumber == null || phoneNumber.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    final String realPhoneNumber = getValidPhoneNumber(phoneNumber);
    if (realPhoneNumber.length() == 0) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    ServerApi.setPhoneNumber(context, realPhoneNumber).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void v) {
        deferred.resolve(null);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Three steps run in order: the server's stored number is invalidated, a status SMS is sent,
   * and, with the attempt counter set to 10, a SIM-change check starts on the caller's deferred.
   * If the SMS cannot be sent, the promise rejects with UNKNOWN and no check runs.
   */
  public static Promise<Void, Error, Void> setPhoneNumberBySMS(final Context context, final Activity activity, final int messageRevisionCode) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    ServerApi.invalidatePhoneNumber(context).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void v) {
        if (SytalinUtilities.sendPhoneStatusSms(context, false, activity, messageRevisionCode)) {
          simCheckAttempts = 10;
          Sytalin.runSimChangeCheck(context, deferred);
        } else {
          deferred.reject(new Error(Error.Code.UNKNOWN));
        }
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Assigns the subscription, then runs getAllSettings, the English region list and the language
   * list strictly one after another, and resolves only after the last one succeeds. Failures after
   * the assignment all become NO_CONNECTION, although the subscription has already been assigned
   * on the server by then.
   */
  public static Promise<Void, Error, Void> subscribeWithKey(final Context context, String subscriptionKey) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (subscriptionKey == null || subscriptionKey.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    ServerApi.assignSubscription(context, subscriptionKey).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void v) {
        ServerApi.getAllSettings(context).done(new DoneCallback<Void>() {
          @Override
          public void onDone(Void v) {
            ServerApi.getAvailableRegions(context, "en").done(new DoneCallback<JSONArray>() {
              @Override
              public void onDone(JSONArray json) {
                ServerApi.getAvailableLanguages(context).done(new DoneCallback<JSONArray>() {
                  @Override
                  public void onDone(JSONArray json) {
                    deferred.resolve(null);
                  }
                }).fail(new FailCallback<ServerApi.ServerException>() {
                  @Override
                  public void onFail(ServerApi.ServerException error) {
                    if (loggingEnabled) {
                      Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
                    }
                    deferred.reject(new Error(Error.Code.NO_CONNECTION));
                  }
                });
              }
            }).fail(new FailCallback<ServerApi.ServerException>() {
              @Override
              public void onFail(ServerApi.ServerException error) {
                if (loggingEnabled) {
                  Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
                }
                deferred.reject(new Error(Error.Code.NO_CONNECTION));
              }
            });
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        // Assignment failures map server code 3 to SUBSCRIPTION_LIMIT_REACHED, 4 to
        // INVALID_SUBSCRITION, 5 to TRIAL_SUBSCRIPTION_NOT_ALLOWED, 6 to
        // WEB_ONLY_SUBSCRIPTION_NOT_ALLOWED, 0 to NO_CONNECTION and any other code to UNKNOWN.
        switch (error.code) {
          case 3:
            deferred.reject(new Error(Error.Code.SUBSCRIPTION_LIMIT_REACHED));
            break;
          case 4:
            deferred.reject(new Error(Error.Code.INVALID_SUBSCRITION));
            break;
          case 5:
            deferred.reject(new Error(Error.Code.TRIAL_SUBSCRIPTION_NOT_ALLOWED));
            break;
          case 6:
            deferred.reject(new Error(Error.Code.WEB_ONLY_SUBSCRIPTION_NOT_ALLOWED));
            break;
          case 0:
            deferred.reject(new Error(Error.Code.NO_CONNECTION));
            break;
          default:
            deferred.reject(new Error(Error.Code.UNKNOWN));
            break;
        }
      }
    });

    return deferred.promise();
  }

  /**
   * Calls ServerApi.unsubscribe and forwards its success; this method changes no local preferences
   * itself.
   */
  public static Promise<Void, Error, Void> unregister(final Context context) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    ServerApi.unsubscribe(context).done(new DoneCallback<Void>() {
      @Override
      public void onDone(Void v) {
        deferred.resolve(null);
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

  /**
   * Shared path of addPnr, updatePnr and deletePnr. After the null and subscription checks, the
   * travel booking time is set to 0 so that the next getTravelBooking fetches fresh data. The
   * server's PNR list is then requested, and only after that is the payload built for the
   * operation and posted.
   */
  private static Promise submitPnr(final Context context, final Pnr.Operation operation, final Pnr pnr) {
    final Deferred deferred = new DeferredObject();
    if (pnr == null) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    if (!isSubscribed(context)) {
      deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
      return deferred.promise();
    }

    PreferenceStore.setTravelBookingTime(context, 0);
    ServerApi.getPnrs(context).done(new DoneCallback<JSONArray>() {
      @Override
      public void onDone(JSONArray pnrs) {
        JSONObject payload = null;
        if (operation == Pnr.Operation.CREATE) {
          payload = Pnr.toRequestJson(context, pnr);
        }

        if (operation == Pnr.Operation.UPDATE) {
          payload = Pnr.mergeWithStored(context, pnr);
        }

        if (operation == Pnr.Operation.DELETE) {
          payload = Pnr.storedPnrWithoutSegments(context, pnr);
        }

        // An operation that matches none of the three branches, or a builder that returns null,
        // rejects with INVALID_PARAMETER.
        if (payload == null) {
          deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
          return;
        }

        ServerApi.postPnr(context, payload).done(new DoneCallback<Integer>() {
          @Override
          public void onDone(Integer rv) {
            // Success codes differ by operation: rv 0 for CREATE and UPDATE, rv 1 for DELETE. For
            // example, a DELETE answered with 0 falls to the last branch and rejects with
            // INVALID_PARAMETER, as does any other unexpected value.
            if ((operation == Pnr.Operation.CREATE || operation == Pnr.Operation.UPDATE) && rv == 0) {
              if (loggingEnabled) {
                Log.i("Sytalin","successful PNR add/update");
              }
              deferred.resolve(null);
            } else if (operation == Pnr.Operation.DELETE && rv == 1) {
              if (loggingEnabled) {
                Log.i("Sytalin","successful PNR deletion");
              }
              deferred.resolve(null);
            } else {
              if (loggingEnabled) {
                Log.e("Sytalin", "Server error could not add/update/delete or process the PNR. Operation: " + operation + "rv: " + rv);
              }

              deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
            }
          }
        }).fail(new FailCallback<ServerApi.ServerException>() {
          @Override
          public void onFail(ServerApi.ServerException error) {
            if (loggingEnabled) {
              Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
            }

            deferred.reject(new Error(Error.Code.NO_CONNECTION));
          }
        });
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });
    return deferred.promise();
  }

  public static Promise<Void, Error, Void> updatePnr(final Context context, final Pnr pnr) {
    return submitPnr(context, Pnr.Operation.UPDATE, pnr);
  }

  public static Promise<Void, Error, Void> addPnr(final Context context, final Pnr pnr) {
    return submitPnr(context, Pnr.Operation.CREATE, pnr);
  }

  public static Promise<Void, Error, Void> deletePnr(final Context context, final Pnr pnr) {
    return submitPnr(context, Pnr.Operation.DELETE, pnr);
  }

  /**
   * Forwards the named event and its payload to Analytics.append without any registration or
   * subscription check.
   */
  public static void addAnalytics(Context context, String name, JSONObject data) {
    Analytics.append(context, name, data);
  }

  /**
   * A server answer of true records the current SIM identifier as validated and resolves. false
   * rejects with INVALID_CODE, and a failed request rejects with NO_CONNECTION.
   */
  public static Promise<Void, Error, Void> validatePhoneNumberWithCode(final Context context, final String code) {
    final Deferred deferred = new DeferredObject();
    if (!isRegistered(context)) {
      deferred.reject(new Error(Error.Code.NOT_REGISTERED));
      return deferred.promise();
    }

    if (code == null || code.isEmpty()) {
      deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
      return deferred.promise();
    }

    ServerApi.validateVerificationCode(context, code).done(new DoneCallback<Boolean>() {
      @Override
      public void onDone(Boolean result) {
        if (result) {
          PreferenceStore.setValidatedSim(context, SytalinUtilities.getSimIdentifier(context));
          deferred.resolve(null);
        } else {
          deferred.reject(new Error(Error.Code.INVALID_CODE));
        }
      }
    }).fail(new FailCallback<ServerApi.ServerException>() {
      @Override
      public void onFail(ServerApi.ServerException error) {
        if (loggingEnabled) {
          Log.e("Sytalin", error.getMessage() + "\n" + Log.getStackTraceString(error));
        }
        deferred.reject(new Error(Error.Code.NO_CONNECTION));
      }
    });

    return deferred.promise();
  }

}
