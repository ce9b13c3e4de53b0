package com.mellator.sytalin.common.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.databinding.ActivityLauncherScreenBinding;
import com.mellator.sytalin.common.services.PushData;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.Sytalin;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.json.JSONArray;
import org.json.JSONObject;

/*
This activity handles routing screens after the splash screen and migration
 */
public class LauncherScreenActivity extends RootActivity {

  /**
   * Static, so it outlives this activity. Only the first launch in a process waits for the splash
   * delay; later launches route at once.
   */
  private static boolean splashShown = false;
  private final int splashDelayMs = 1000;
  private ActivityLauncherScreenBinding binding;

  /**
   * Checks the two legacy stores in turn. Each store that holds any entry is copied over and then
   * cleared, so it is not migrated again.
   */
  private void migrateLegacyPreferences() {
    final SharedPreferences legacyPreferences = getApplicationContext().getSharedPreferences("gws_preferences", Context.MODE_PRIVATE);
    final SharedPreferences travelSmartPreferences = getApplicationContext().getSharedPreferences("TravelSmart", Context.MODE_PRIVATE);

    // There are 2 possible migrations to take place:
    // 1 - From the legacy 'gws_preferences' registry
    // 2 - From the legacy 'TravelSmart' registry

    // Set while the registry migration runs: its callbacks route, so the code below does not.
    boolean migratingRegistry = false;

    // @1:
    if (legacyPreferences != null && legacyPreferences.getAll().size() > 0) {
      Sytalin.checkAbortedMigration(getApplicationContext());
      // Legacy prefs detected, migrate them to the SDK
      if (!Sytalin.isRegistered(getApplicationContext())) {
        // If the SDK is already registered, no need to migrate this way.
        binding.progressBarMigrate.setVisibility(View.VISIBLE);
        migratingRegistry = true;
        // Runs asynchronously. On this path routing happens in the success and the failure
        // callback alike.
        Sytalin.migrateFromOldRegistry(getApplicationContext(), legacyPreferences)
          .done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
              // Clear this preferences object after a successful migration:
              legacyPreferences.edit().clear().commit();
              // These flags let routeNextScreen skip the account info, email and phone steps for a
              // migrated user.
              Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.account_info_key), true);
              Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.skip_email_validation_key), true);
              Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.skip_phone_number_key), true);

              binding.progressBarMigrate.setVisibility(View.INVISIBLE);
              routeNextScreen();
            }
          })
          .fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(Sytalin.Error result) {
              // Ignore the failure and move on
              result.getMessage(getApplicationContext());
              binding.progressBarMigrate.setVisibility(View.INVISIBLE);
              routeNextScreen();
            }
          });
      }
    }

    // @2:
    if (travelSmartPreferences != null && travelSmartPreferences.getAll().size() > 0) {
      // Legacy TravelSmart Prefs detected, migrate them to the app preferences
      binding.progressBarMigrate.setVisibility(View.VISIBLE);

      // default_language_code_key
      // default_language_key
      // default_distance_key
      // regions_of_interest_key
      // default_currency_id_key
      try {
        // Empty defaults mean a missing key is simply not copied, and any value already in the app
        // prefs stays.
        final String lang_code = travelSmartPreferences.getString("preferred_language_code", "");
        if (lang_code.length() > 0)
          Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.default_language_code_key), lang_code);

        final String lang_name = travelSmartPreferences.getString("preferred_language", "");
        if (lang_name.length() > 0)
          Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.default_language_key), lang_name);

        final String distance = travelSmartPreferences.getString("default_distance_unit", "");
        if (distance.length() > 0)
          Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.default_distance_key), distance);

        // Country of Residence ID
        final String currencyId = travelSmartPreferences.getString("country_of_residence_currency_id", "");
        if (currencyId.length() > 0)
          Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.default_currency_id_key), currencyId);

        // Keeps only entries with a title, rewritten as {"roi": title}. For example
        // [{"title":"Paris","id":7},{"id":8}] becomes [{"roi":"Paris"}]. Invalid JSON jumps to the
        // catch: fields saved above are kept and the store is still cleared.
        final String roi_string = travelSmartPreferences.getString("regions_of_interest", "");
        final JSONArray cleanROIArray = new JSONArray();
        if (roi_string.length() > 0) {
          // Filter out un-needed fields
          final JSONArray roiArray = new JSONArray(roi_string);
          for (int i = 0; i < roiArray.length(); i++) {
            if (roiArray.getJSONObject(i).has("title")) {
              final String roi = roiArray.getJSONObject(i).getString("title");
              final JSONObject newObj = new JSONObject();
              newObj.put("roi", roi);
              cleanROIArray.put(newObj);
            }
          }
          // Nothing is saved when no entry has a title.
          if (cleanROIArray.length() > 0)
            Utils.saveStringToPref(getApplicationContext(), getString(AppResources.string.regions_of_interest_key), cleanROIArray.toString());
        }
      } catch (Exception e) {
        // Ignored
      }

      // Account info is marked complete only when the SDK already holds both a registration and a
      // subscription.
      if (Sytalin.isRegistered(getApplicationContext()) && Sytalin.isSubscribed(getApplicationContext())) {
        Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.account_info_key), true);
      }

      // The email step is always skipped for users coming from TravelSmart.
      Utils.saveBooleanToPref(getApplicationContext(), getString(AppResources.string.skip_email_validation_key), true);

      // Clear this preferences object
      travelSmartPreferences.edit().clear().commit();

      if (!migratingRegistry) {
        binding.progressBarMigrate.setVisibility(View.INVISIBLE);
        routeNextScreen();
      }
    }
    else if (!migratingRegistry) {
      // No migration took place, route user to the correct screen.
      binding.progressBarMigrate.setVisibility(View.INVISIBLE);
      routeNextScreen();
    }
  }

  private void startMigration() {
    migrateLegacyPreferences();
  }

  /**
   * Checks run in this order and the first unmet one picks the screen. Every branch finishes this
   * activity, so it never stays on the back stack.
   */
  private void routeNextScreen() {
    // Let's make sure this app comes in a valid state:
    // 1 - Valid EULA
    // 2 - Proper Account Info (Logged in User)
    // 3 - Validated Email
    // 4 - Validated Phone (unless skipped)
    // Once we have verified the app as a valid state, send the app to the home screen

    if (!Sytalin.isRegistered(this)) {
      // If the app is not registered, send to the EULA screen
      Intent loginIntent = new Intent(this.getApplicationContext(), EulaActivity.class);
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(loginIntent);
      finish();
    } else if (!Sytalin.isSubscribed(this)) {
      // If the app is registered, but not subscribed, send to the Log in screen
      Intent loginIntent = new Intent(this.getApplicationContext(), LoginActivity.class);
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(loginIntent);
      finish();
    } else if (!Utils.getBooleanFromPref(this.getApplicationContext(), getString(AppResources.string.account_info_key))) {
      // If the app is registered and subscribed, but there is a false flag for account info, send to the Log in screen
      Intent loginIntent = new Intent(this.getApplicationContext(), LoginActivity.class);
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(loginIntent);
      finish();
    } else if (!Utils.getBooleanFromPref(this.getApplicationContext(), getString(AppResources.string.skip_email_validation_key))) {
      // Validated email required
      Intent regIntent = new Intent(this.getApplicationContext(), RegisterActivity.class);
      regIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // RegistrationAction 1 asks for email validation; 2 asks for phone validation.
      regIntent.putExtra("RegistrationAction", 1);
      startActivity(regIntent);
      finish();
    } else if (!Sytalin.isValidated(this) && !Utils.getBooleanFromPref(this.getApplicationContext(), getString(AppResources.string.skip_phone_number_key))) {
      // Validated phone required unless skipped
      Intent regIntent = new Intent(this.getApplicationContext(), RegisterActivity.class);
      regIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      regIntent.putExtra("RegistrationAction", 2);
      startActivity(regIntent);
      finish();
    } else {
      // Send the app to the signed in activity
      final Intent signed_in_intent = new Intent(this.getApplicationContext(), SignedInActivity.class);
      // setFlags replaces any existing flags; on a fresh intent the result matches addFlags.
      signed_in_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // If this screen was opened via push notification, add its contents to the signed in screen so it can route to it.
      final Bundle intentBundle = getIntent().getExtras();
      if (intentBundle != null)
        // Add the push data to the signed_in_intent; parsed in signed_in_intent
        PushData.putSignedInIntentExtras(getApplicationContext(), signed_in_intent, intentBundle);

      startActivity(signed_in_intent);
      finish();
    }
  }

  private void showSplash() {
    // The layout must be inflated before migration, because migration toggles progressBarMigrate.
    binding = ActivityLauncherScreenBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Show the splash screen for 1 second, then move on
    if (!splashShown) {
      splashShown = true;
      // The Handler is created on the main thread, so startMigration runs on the UI thread after
      // splashDelayMs (1000 ms).
      new Handler().postDelayed(new Runnable() {
        public void run() {
          startMigration();
        }
      }, splashDelayMs);
    }
    else{
      startMigration();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showSplash();
  }
}
