/*
 * Startup step that looks up the signed-in user's country, stores it with its flag and currency in
 * preferences, then opens SignedInActivity. Chained SDK requests run in order: user details, then
 * the nationality list to find the entry whose region description equals the country, then region
 * information and the currency list for that region. A failure at any stage skips ahead to
 * goToSignedIn, and USD is stored when no match or no currency is found. The activity shows no
 * layout of its own and finishes once navigation starts.
 */
package com.vallenix.intrepid_android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.intrepid_android.R;
import com.vallenix.intrepid_android.utils.Utils;
import com.sytalin.sdk.Currency;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.chubb.SytalinChubb;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class WelcomeActivity extends Activity {
    /**
     * Set when the nationality loop finds a match; decides whether the USD default is written.
     */
    private boolean countryResolved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUserCountry();
    }

    private void loadUserCountry() {
        SytalinChubb.getUserDetails(this)
                .done(new DoneCallback<SytalinChubb.UserDetails>() {
                    @Override
                    public void onDone(final SytalinChubb.UserDetails details) {
                        // The country is saved before matching, so it stays stored even if later
                        // requests fail.
                        Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_key), details.mCountry);
                        resolveNationality(details);
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error) {
                goToSignedIn();
            }
        });
    }

    private void resolveNationality(final SytalinChubb.UserDetails details){
        Sytalin.getAllNationalities(getApplicationContext(), "use_configuration_language").
                done(new DoneCallback<Nationality[]>() {
                    @Override
                    public void onDone(final Nationality[] nationalities) {
                        // The first nationality whose region description equals mCountry wins,
                        // compared exactly and case-sensitively; break stops the search there.
                        for (Nationality nationality : nationalities) {
                            if (nationality.getRegionDescription().equals(details.mCountry)) {

                                countryResolved = true;
                                Utils.convertAndSaveBitmapFlag(getApplicationContext(), nationality.getFlag(), getString(R.string.country_flag_key));
                                // resolveCurrency runs asynchronously; goToSignedIn below does not
                                // wait for it, so its preference writes may land after navigation
                                // starts.
                                resolveCurrency(nationality.getRegionDescription());
                                break;
                            }
                        }

                        // For example, a country with no matching entry, or an empty nationality
                        // array, stores USD as both the currency id and its name.
                        if (countryResolved == false) {
                            Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_id_key), "USD");
                            Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_name_key), "United States Dollar");
                        }
                        goToSignedIn();
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error) {
               goToSignedIn();
            }
        });
    }

    private void resolveCurrency(final String countryCode) {
        final String[] countries = {countryCode};
        Sytalin.getRegionInformationForRegions(getApplicationContext(), countries, 1 )
                .done(new DoneCallback<RegionInformation[]>() {
                    @Override
                    public void onDone(final RegionInformation[] result) {
                        // Only one region was requested, so the first entry belongs to it.
                        final RegionInformation information = result[0];
                        final String[] currency = information.getBasicInformation().getCurrencies();

                        // The first listed currency becomes the stored id; its name and symbol
                        // come from the second lookup below.
                        if (currency != null && currency.length > 0) {
                            Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_id_key), currency[0]);
                            // Fetch full information about the available currencies.
                            Sytalin.getAvailableCurrencies(getApplicationContext(), "use_configuration_language")
                                    .done(new DoneCallback<Currency[]>() {
                                        @Override
                                        public void onDone(final Currency[] result) {
                                            if (result == null) {
                                                return;
                                            }

                                            // The list is indexed by id so the chosen id can be
                                            // looked up directly; a duplicate id keeps the last
                                            // entry.
                                            final Map<String, Currency> currencies = new HashMap<>();
                                            if (result != null) {
                                                for (Currency currencyInfo : result) {
                                                    currencies.put(currencyInfo.getCurrencyId(), currencyInfo);
                                                }
                                            }

                                            Currency currencyInfo = currencies.get(currency[0]);
                                            // When the id is not in the list, only the id is saved
                                            // and the name and symbol preferences keep their
                                            // earlier values.
                                            if (currencyInfo != null) {
                                                Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_name_key), currencyInfo.getDescription());
                                                Utils.convertAndSaveBitmapFlag(getApplicationContext(), currencyInfo.getSymbol(), getString(R.string.country_currency_symbol_key));
                                            }
                                        }
                                    })  .fail(new FailCallback<Sytalin.Error>() {
                                // A failed currency list keeps the id already saved and does
                                // nothing more.
                                @Override
                                public void onFail(final Sytalin.Error error) {
                                }
                            });
                        } else {
                            // The region lists no currency, so the same USD default as in
                            // resolveNationality is used.
                            Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_id_key), "USD");
                            Utils.saveStringToPref(getApplicationContext(), getString(R.string.country_currency_name_key), "United States Dollar");
                        }
                    }
                }).fail(new FailCallback<Sytalin.Error>() {
            @Override
            public void onFail(final Sytalin.Error error) {
                // A failed region lookup still moves on to the signed-in screen.
                goToSignedIn();
            }
        });
    }

    private void goToSignedIn() {
        // The email preference is cleared before leaving.
        Utils.saveStringToPref(getApplicationContext(), getString(R.string.email_key), "");


        Intent signedInIntent = new Intent(getApplicationContext(), SignedInActivity.class);
        // NEW_TASK together with CLEAR_TASK starts SignedInActivity in a fresh task with nothing
        // beneath it, so back cannot return here.
        signedInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        signedInIntent.putExtra(getString(R.string.signedin_action), 2);
        startActivity(signedInIntent);
        finish();
    }
}
