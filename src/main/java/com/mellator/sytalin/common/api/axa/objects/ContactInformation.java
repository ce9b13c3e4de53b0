/*
 * Gson model of a provider's contact details, with nested Address and PhoneNumber types. Most
 * getters return fields as parsed. The others derive text through java.util.Locale:
 * getSpokenLanguageNames turns language codes into names, Address.getCountryName turns the country
 * code into a name, and PhoneNumber joins prefix and number.
 */
package com.mellator.sytalin.common.api.axa.objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class ContactInformation {

    @SerializedName("address")
    @Expose
    private Address address;

    @SerializedName("spoken_languages")
    @Expose
    private List<String> spokenLanguages;

    @SerializedName("phone_number")
    @Expose
    private PhoneNumber phoneNumber;

    @SerializedName("website_url")
    @Expose
    private String websiteUrl;

    @Nullable
    public Address getAddress() {
        return address;
    }

    @Nullable
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the parsed list itself, so changes made by a caller affect later calls to
     * getSpokenLanguageNames.
     */
    @Nullable
    public List<String> getSpokenLanguageIsoCodes() {
        return spokenLanguages;
    }

    /**
     * Keeps only codes found exactly, and case-sensitively, in Locale.getISOLanguages(), names
     * them in the default locale's language and sorts the names; e.g. ["fr","en","xx"] gives
     * ["English","French"] under an English default. A repeated code gives a repeated name, and a
     * null list throws NullPointerException.
     */
    @NonNull
    public List<String> getSpokenLanguageNames() {
        List<String> spokenLanguageNames = new ArrayList<>();

        for (String countryIsoCode : Locale.getISOLanguages()) {
            for (String ourCountryIso2 : spokenLanguages) {
                if (ourCountryIso2.equals(countryIsoCode)) {
                    spokenLanguageNames.add(new Locale(countryIsoCode).getDisplayLanguage());
                }
            }
        }
        // Uses natural String order, so the ordering follows character codes, not locale collation
        // rules.
        Collections.sort(spokenLanguageNames);
        return spokenLanguageNames;
    }

    @Nullable
    public String getWebsiteURL() {
        return websiteUrl;
    }

    @SuppressWarnings("unused")
    public class Address {

        @SerializedName("complete_address")
        @Expose
        private String completeAddress;

        @SerializedName("street_address")
        @Expose
        private String streetAddress;

        @SerializedName("postal_code")
        @Expose
        private String postalCode;

        @SerializedName("locality")
        @Expose
        private String locality;

        @SerializedName("subdivision")
        @Expose
        private String subdivision;

        @SerializedName("state")
        @Expose
        private String state;

        @SerializedName("country")
        @Expose
        private String country;

        @Nullable
        public String getCompleteAddress() {
            return completeAddress;
        }

        /**
         * Null when country is null or not an exact entry of Locale.getISOCountries(), so "de"
         * fails while "DE" gives "Germany" under an English default.
         */
        @Nullable
        public String getCountryName() {
            String countryName = null;

            if (Arrays.asList(Locale.getISOCountries()).contains(country)) {
                countryName = new Locale(Locale.getDefault().getLanguage(), country).getDisplayCountry();
            }

            return countryName;
        }

        @Nullable
        public String getLocality() {
            return locality;
        }

        @Nullable
        public String getPostalCode() {
            return postalCode;
        }

        @Nullable
        public String getState() {
            return state;
        }

        @Nullable
        public String getStreet() {
            return streetAddress;
        }

        @Nullable
        public String getSubdivision() {
            return subdivision;
        }
    }

    @SuppressWarnings("unused")
    public class PhoneNumber {

        @SerializedName("international_prefix")
        @Expose
        private String internationalPrefix;

        @SerializedName("number")
        @Expose
        private String number;

        /**
         * Joins with no separator, e.g. prefix "+33" and number "612345678" give "+33612345678";
         * without a prefix it returns number alone, which is null if that field was absent.
         */
        @NonNull
        public String getInternationalNumber() {
            String internationalNumber;

            if (internationalPrefix == null)
                internationalNumber = number;
            else
                internationalNumber = internationalPrefix + number;

            return internationalNumber;
        }

        @Nullable
        public String getInternationalPrefix() {
            return internationalPrefix;
        }

        @NonNull
        public String getNumber() {
            return number;
        }
    }
}
