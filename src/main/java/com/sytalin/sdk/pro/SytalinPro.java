/*
 * Wraps the server's custom account, profile, two-factor, registration and sign-on actions, and
 * reads app designs and features from subscription metadata, all returned as jdeferred promises.
 * Each public static method first checks Sytalin.isRegistered and, for most of them,
 * Sytalin.isSubscribed, then its arguments, and rejects at once when a check fails, with no
 * network call. Most then post an action name and a string map through Sytalin.postCustom, read
 * data.returnValue from the reply, resolve on 0 and map other codes to Error.Code values. Errors
 * from the request itself are passed on unchanged, while exceptions raised while reading a reply
 * are logged under the tag SytalinPro and mostly rejected as UNKNOWN. The nested types are built
 * from those replies and share no static state.
 */
package com.sytalin.sdk.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.Sytalin.Error;
import com.sytalin.sdk.SubscriptionMetaData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class providing access to all SDK Pro functions.
 */
public final class SytalinPro {

    /**
     * Determines which special function should be used.
     */
    public enum FunctionTypes {
        /**
         * SYTALIN selects the GWS-prefixed server actions and CHUBB the CHUBB-prefixed ones in
         * createSubscriptionAccount, loginWithEmailAndPassword and resendOrCheckValidatedEmail.
         * Any other value, including null, rejects with INVALID_PARAMETER.
         */
        SYTALIN,
        CHUBB
    }

    /**
     * Determines the Feature.
     */
    public enum FeatureType {
        PROFILE,
        SETTINGS,
        CURRENCY,
        TRAVELBOOKING,
        MEDICAL,
        SUPPORT,
        METHODOLOGY,
        ALERTS,
        LOGOUT,
        /**
         * parseFeatureType produces this constant from the key "2fac". It is the one feature key
         * that differs from the lowercased constant name.
         */
        TWOFAC,
        ELEARNING,
        POI,
        RESOURCES,
        CHATS,
        TERMS,
        LINK1,
        LINK2,
        LINK3,
        LINK4,
        LINK5,
        PRIVACY_POLICY,
        /**
         * Given to any feature key that parseFeatureType does not match exactly, including a known
         * name in a different case.
         */
        UNKNOWN
    }

    /**
     * Features.
     */
    public static class Feature {

        /**
         * Selected Feature.
         */
        public FeatureType mFeature;

        /**
         * Custom Feature Data.
         */
        public String mData;

        public Feature(FeatureType feature, String data) {
            mFeature = feature;
            mData = data;
        }

        /**
         * Maps a feature key from the metadata to its constant by exact, case-sensitive match. For
         * example "profile" gives PROFILE, while "Profile" or "PROFILE" falls through to UNKNOWN.
         */
        private static FeatureType parseFeatureType(String value) {

            switch (value) {
                case "profile":
                    return FeatureType.PROFILE;
                case "settings":
                    return FeatureType.SETTINGS;
                case "currency":
                    return FeatureType.CURRENCY;
                case "travelbooking":
                    return FeatureType.TRAVELBOOKING;
                case "medical":
                    return FeatureType.MEDICAL;
                case "support":
                    return FeatureType.SUPPORT;
                case "methodology":
                    return FeatureType.METHODOLOGY;
                case "alerts":
                    return FeatureType.ALERTS;
                case "logout":
                    return FeatureType.LOGOUT;
                case "2fac":
                    return FeatureType.TWOFAC;
                case "elearning":
                    return FeatureType.ELEARNING;
                case "poi":
                    return FeatureType.POI;
                case "resources":
                    return FeatureType.RESOURCES;
                case "terms":
                    return FeatureType.TERMS;
                case "chats":
                    return FeatureType.CHATS;
                case "link1":
                    return FeatureType.LINK1;
                case "link2":
                    return FeatureType.LINK2;
                case "link3":
                    return FeatureType.LINK3;
                case "link4":
                    return FeatureType.LINK4;
                case "link5":
                    return FeatureType.LINK5;
                default:
                    return FeatureType.UNKNOWN;
            }
        }

        /**
         * Turns the appfeatures array into Feature objects. Each entry is a one-key object whose
         * key names the feature and whose string value becomes mData, so [{"poi":"x"}] gives one
         * Feature(POI, "x"). A JSONException stops the loop but keeps what was already parsed.
         * With three entries where the second is not an object, only the first Feature is
         * returned.
         */
        private static Feature[] parseFeatures(JSONArray jsonArray) {

            List<Feature> resultFeature = new ArrayList<>();

            try {

                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectFeature = jsonArray.getJSONObject(i);
                    // Only the first key yielded by each object's iterator is read. Any further
                    // keys in the same object are ignored.
                    String featureName = objectFeature.keys().next();
                    resultFeature.add(new Feature(parseFeatureType(featureName), objectFeature.getString(featureName)));
                }
            } catch (JSONException e) {
                // The error is logged and swallowed here, so getFeatures receives a possibly
                // shorter array instead of a failure.
                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
            }

            // Returns an empty array, not null, when no entry could be parsed.
            return resultFeature.toArray(new Feature[resultFeature.size()]);
        }

        @Override
        public String toString() {
            return "Feature [Feature=" + mFeature.toString() + ", Data=" + mData.toString() + "]";
        }
    }

    /**
     * Determines the design type.
     */
    public enum DesignType {
        /**
         * The only design kind whose data is a list of asset ids and whose bitmaps fetchDesigns
         * downloads into mImages.
         */
        TOPLOGO,
        /**
         * Like COBRANDING and CHUBB_MODE, this kind carries a single string in mDataString and an
         * empty mDataStringArray.
         */
        MODE,
        COBRANDING,
        CHUBB_MODE,
        /**
         * Given to any design key that parseDesignType does not match. Such designs keep an empty
         * array and an empty data string.
         */
        UNKNOWN
    }

    /**
     * Design.
     */
    public static class Design {

        /**
         * mImages is not set here. It stays null until fetchDesigns fills it, and fetchDesigns
         * fills it only for TOPLOGO designs.
         */
        public Design(DesignType designType, String[] dataStringArray, String dataString) {

            mDesignType = designType;
            mDataStringArray = dataStringArray;
            mDataString = dataString;
        }

        /**
         * Type of Design.
         */
        public DesignType mDesignType;

        /**
         * Returns the type of the Design for the specified App.
         */
        public DesignType getType() {
            return mDesignType;
        }

        /**
         * Contains raw data of the design.
         */
        public String[] mDataStringArray;

        /**
         * Returns the contains data of the design for the specified App.
         */
        public String[] getDataStringArray() {
            return mDataStringArray;
        }

        /**
         * Images of the Design.
         */
        public Bitmap[] mImages = null;

        /**
         * Returns the images of the design for the specified App.
         */
        public Bitmap[] getImages() {
            return mImages;
        }

        /**
         * Action data for custom design.
         */
        public String mDataString;

        /**
         * action data for custom design.
         */
        public String getDataString() {
            return mDataString;
        }

        /**
         * Uses the same exact-match rule as parseFeatureType. "toplogo", "mode", "cobranding" and
         * "chubb_mode" map to their constants, and any other key, including a different case, maps
         * to UNKNOWN.
         */
        private static DesignType parseDesignType(String value) {

            switch (value) {
                case "toplogo":
                    return DesignType.TOPLOGO;
                case "mode":
                    return DesignType.MODE;
                case "cobranding":
                    return DesignType.COBRANDING;
                case "chubb_mode":
                    return DesignType.CHUBB_MODE;
                default:
                    return DesignType.UNKNOWN;
            }
        }

        /**
         * Builds Design objects from the appdesign array and loads bitmaps for the asset ids named
         * by toplogo entries before resolving. Ids from every toplogo entry go into one list, so a
         * single fetchBitmapAssets call serves them all, and the bitmaps are then handed out per
         * design by id. With no ids, the promise is resolved before it is returned, so done
         * callbacks run as soon as they are attached.
         */
        private static Promise fetchDesigns(final Context context, JSONArray jsonArray) {

            final Deferred<Design[], Error, Void> deferred = new DeferredObject<>();

            // resultDesign keeps one Design per array entry. resultAssetIds gathers ids across all
            // designs in order and may hold the same id more than once.
            List<Design> resultDesign = new ArrayList<>();
            List<String> resultAssetIds = new ArrayList<>();

            try {

                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objectDesign = jsonArray.getJSONObject(i);
                    // As with features, the design kind is the first key of each one-entry object.
                    String designName = objectDesign.keys().next();
                    DesignType designType = DesignType.TOPLOGO;

                    String[] dataStringArray;
                    String dataString = "";

                    DesignType resultDesignType = parseDesignType(designName);

                    // A toplogo entry carries an array of asset id strings. Each id is kept in
                    // dataStringArray for the lookup after download and is also added to the
                    // shared id list.
                    if (resultDesignType == DesignType.TOPLOGO) {

                        if (!(objectDesign.has("toplogo"))) {
                            dataStringArray = new String[0];
                        } else {
                            JSONArray toplogoArray = objectDesign.getJSONArray("toplogo");
                            dataStringArray = new String[toplogoArray.length()];
                            for (int j = 0; j < toplogoArray.length(); j++) {
                                dataStringArray[j] = toplogoArray.getString(j);
                                resultAssetIds.add(toplogoArray.getString(j));
                            }
                        }
                    } else {

                        // The other kinds carry no ids. They get an empty array, so
                        // getDataStringArray never returns null for designs built here.
                        dataStringArray = new String[0];

                        // mode, cobranding and chubb_mode each store one string under the same key
                        // as their name. An UNKNOWN entry reads nothing and keeps the empty
                        // dataString.
                        if (resultDesignType == DesignType.MODE) {
                            dataString = objectDesign.getString("mode");
                        } else if (resultDesignType == DesignType.COBRANDING) {
                            dataString = objectDesign.getString("cobranding");
                        } else if (resultDesignType == DesignType.CHUBB_MODE) {
                            dataString = objectDesign.getString("chubb_mode");
                        }
                    }
                    // The type is parsed again from the same key, which gives the same value as
                    // resultDesignType.
                    resultDesign.add(new Design(parseDesignType(designName), dataStringArray, dataString));
                }
            } catch (JSONException e) {
                // A JSONException ends the loop early. Designs already built are still resolved,
                // so a malformed entry shortens the result instead of failing it.
                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
            }

            final Design[] designs = resultDesign.toArray(new Design[resultDesign.size()]);

            String[] assetIds = resultAssetIds.toArray(new String[resultAssetIds.size()]);

            // No toplogo ids means nothing to download. The designs resolve straight away, with
            // mImages left null on every one.
            if (assetIds == null || assetIds.length == 0) {
                deferred.resolve(designs);
            } else {

                // fetchBitmapAssets yields a map from asset id to bitmap. onDone receives the raw
                // LinkedHashMap type, so each lookup below needs a cast to Bitmap.
                SubscriptionMetaData.fetchBitmapAssets(context, assetIds).done(new DoneCallback<LinkedHashMap<String, Bitmap>>() {
                    @Override
                    public void onDone(LinkedHashMap result) {

                        for(Design design : designs) {

                            switch (design.mDesignType) {
                                case TOPLOGO: {

                                    String[] assetIds = design.getDataStringArray();

                                    // images keeps the order of the design's ids. An id missing
                                    // from the map leaves a null slot. For ids [a, b] with only a
                                    // loaded, the result is [bitmapA, null], which toString prints
                                    // as "image is null".
                                    Bitmap[] images = new Bitmap[assetIds.length];
                                    int k = 0;
                                    for (String assetId : assetIds) {
                                        images[k++] = (Bitmap) result.get(assetId);
                                    }

                                    design.mImages = images;
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                        // Resolves only after every TOPLOGO design has its images array, so
                        // callers can read getImages right away.
                        deferred.resolve(designs);
                    }
                }).fail(new FailCallback<Error>() {
                    @Override
                    public void onFail(Error error) {
                        // A failed download rejects the whole design list, including designs that
                        // needed no images, and logs the error's message for this context.
                        Log.e("SytalinPro", error.getMessage(context));
                        deferred.reject(error);
                    }
                });
            }

            return deferred.promise();
        }

        @Override
        public String toString() {

            // Builds space-separated texts of the ids and image descriptions. A null array prints
            // as empty text, and a null image prints as "image is null".
            String dataStringArrayString = "";
            String imagesString = "";

            if (mDataStringArray != null) {
                for (String temp : mDataStringArray) {
                    dataStringArrayString += temp.toString() + " ";
                }
            }

            if (mImages != null) {
                for (Bitmap temp : mImages) {
                    if (temp == null) {
                        imagesString += "image is null ";
                    } else {
                        imagesString += temp.toString() + " ";
                    }
                }
            }

            return "Design [Design=" + mDesignType.toString() + ", DataStringArray=" + dataStringArrayString + ", Images=" + imagesString + ", DataString=" + mDataString + "]";
        }
    }

    /**
     * Used to decide what value the regestration criteria has.
     */
    public enum RegistrationCriteriaValue {

        /**
         * Is not required.
         */
        OPTIONAL,

        /**
         * Is required.
         */
        MANDATORY
    }

    /**
     * Registration Criteria.
     */
    public static class RegistrationCriteria {

        /**
         * Defines if the user has to enter a Subscription ID or Invitation Email to register.
         */
        public boolean mIsSubscriptionIDRequired;

        /**
         * Defines if a valid invitation in email is required to use when registering users with an e-mail belonging to an allowed Domain.
         */
        public boolean mIsEmailInvitationRequired;

        /**
         * Defines if a valid e-mail address is required.
         */
        public boolean mIsEmailValidationRequired;

        /**
         * Defines if the criterion 'accountinfo' is required.
         */
        public RegistrationCriteriaValue mAccountInfo;

        /**
         * Defines if the criterion 'phoneinfo' is required.
         */
        public RegistrationCriteriaValue mPhoneInfo;

        public RegistrationCriteria(boolean isSubscriptionIDRequired, boolean isEmailInvitationRequired, boolean isEmailValidationRequired, RegistrationCriteriaValue accountInfo, RegistrationCriteriaValue phoneInfo) {

            mIsSubscriptionIDRequired = isSubscriptionIDRequired;
            mIsEmailInvitationRequired = isEmailInvitationRequired;
            mIsEmailValidationRequired = isEmailValidationRequired;
            mAccountInfo = accountInfo;
            mPhoneInfo = phoneInfo;
        }

        /**
         * Only the exact lowercase "mandatory" yields MANDATORY. "Mandatory", "required" or any
         * other text ends up OPTIONAL, just like "optional".
         */
        private static RegistrationCriteriaValue parseRegistrationCriteriaValue(final String registrationCriteriaValue) {

            switch (registrationCriteriaValue) {
                case "mandatory":
                    return RegistrationCriteriaValue.MANDATORY;
                case "optional":
                    return RegistrationCriteriaValue.OPTIONAL;
                default:
                    // Optional is default
                    return RegistrationCriteriaValue.OPTIONAL;
            }
        }

        @Override
        public String toString() {
            return "RegistrationCriteria [IsSubscriptionIDRequired=" + mIsSubscriptionIDRequired +
                    ", IsEmailInvitationRequired=" + mIsEmailInvitationRequired +
                    ", IsEmailValidationRequired=" + mIsEmailValidationRequired +
                    ", AccountInfo=" + mAccountInfo +
                    ", PhoneInfo=" + mPhoneInfo + "]";
        }
    }

    /**
     * User details.
     */
    public static class UserDetails implements Serializable {

        /**
         * The users first name.
         */
        public String mFirstName;

        /**
         * Defines if the firstname is visible for the user.
         */
        public Boolean mFirstNameVisible = true;

        /**
         * The users last name.
         */
        public String mSurName;

        /**
         * Defines if the lastname is visible for the user.
         */
        public Boolean mSurNameVisible = true;

        /**
         * The users email address.
         */
        public String mEmail;

        /**
         * Defines if the email is visible for the user.
         */
        public Boolean mEmailVisible = true;

        /**
         * The users mobile phone number.
         */
        public String mPhoneNumberMobile;

        /**
         * Defines if the the phone number is visible for the user.
         */
        public Boolean mPhoneNumberMobileVisible = true;

        /**
         * The users address line 1.
         */
        public String mAddressLine1;


        /**
         * Defines if the address line 1 is visible for the user.
         */
        public Boolean mAddressLine1Visible = true;

        /**
         * The users address line 2.
         */
        public String mAddressLine2;

        /**
         * Defines if the address line 2 is visible for the user.
         */
        public Boolean mAddressLine2Visible = true;

        /**
         * The users address line 3.
         */
        public String mAddressLine3;

        /**
         * Defines if the address line 3 is visible for the user.
         */
        public Boolean mAddressLine3Visible = true;

        /**
         * The users zip code.
         */
        public String mZipCode;

        /**
         * Defines if the zip code is visible for the user.
         */
        public Boolean mZipCodeVisible = true;

        /**
         * The users city.
         */
        public String mCity;

        /**
         * Defines if the City is visible for the user.
         */
        public Boolean mCityVisible = true;

        /**
         * The users state.
         */
        public String mState;

        /**
         * Defines if the State is visible for the user.
         */
        public Boolean mStateVisible = true;

        /**
         * The users country.
         */
        public String mCountry;

        /**
         * Defines if the Country is visible for the user.
         */
        public Boolean mCountryVisible = true;

        /**
         * The users job title.
         */
        public String mJobTitle;

        /**
         * Defines if the JobTitle is visible for the user.
         */
        public Boolean mJobTitleVisible = true;

        /**
         * The user group.
         */
        public String mGroupName;

        /**
         * Defines if the GroupName is visible for the user.
         */
        public Boolean mGroupNameVisible = true;

        /**
         * The users department.
         */
        public String mDepartment;

        /**
         * Defines if the Department is visible for the user.
         */
        public Boolean mDepartmentVisible = true;

        /**
         * The users line manager.
         */
        public String mLineManager;

        /**
         * Defines if the LineManager is visible for the user.
         */
        public Boolean mLineManagerVisible = true;

        /**
         * The users passport number.
         */
        public String mPassportNumber;

        /**
         * Defines if the PassportNumber is visible for the user.
         */
        public Boolean mPassportNumberVisible = true;

        /**
         * The users nationality.
         */
        public String mNationality;

        /**
         * Defines if the Nationality is visible for the user.
         */
        public Boolean mNationalityVisible = true;

        /**
         * The users gender.
         */
        public String mGender;

        /**
         * Defines if the Gender is visible for the user.
         */
        public Boolean mGenderVisible = true;

        /**
         * The unique id of the subscription the user is subscribed to.
         */
        public String mSubscriptionId;

        /**
         * Defines if the userQuestionnaire was migrated to the new version.
         */
        public Boolean mMigrated;

        /**
         * Custom data for the Users dynamic profile. JSONArray is not Serializable, so
         * writeObject and readObject carry it as its JSON text.
         */
        public transient JSONArray mCustomUserFields = null;

        /**
         * Writes the default fields first and then one extra object: the custom fields as JSON
         * text, or null when there are none. readObject must read the same objects in the same
         * order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(mCustomUserFields == null ? null : mCustomUserFields.toString());
        }

        /**
         * Reads the extra object written by writeObject and rebuilds the array from its text. Text
         * that does not parse is wrapped in an IOException, so deserialization fails.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            // The cast matches writeObject, which writes either a String or null. A null value
            // leaves mCustomUserFields null.
            String customUserFields = (String) in.readObject();
            try {
                mCustomUserFields = customUserFields == null ? null : new JSONArray(customUserFields);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }

        /**
         * The visibility flags print next to their values, and absent custom fields print as empty
         * text.
         */
        @Override
        public String toString() {
            return "UserDetails [FirstName=" + mFirstName +
                    " visible: " + mFirstNameVisible +
                    ", SurName=" + mSurName +
                    " visible: " + mSurNameVisible +
                    ", Email=" + mEmail +
                    " visible: " + mEmailVisible +
                    ", PhoneNumberMobile=" + mPhoneNumberMobile +
                    " visible: " + mPhoneNumberMobileVisible +
                    ", AddressLine1=" + mAddressLine1 +
                    " visible: " + mAddressLine1Visible +
                    ", AddressLine2=" + mAddressLine2 +
                    " visible: " + mAddressLine2Visible +
                    ", AddressLine3=" + mAddressLine3 +
                    " visible: " + mAddressLine3Visible +
                    ", ZipCode=" + mZipCode +
                    " visible: " + mZipCodeVisible +
                    ", City=" + mCity +
                    " visible: " + mCityVisible +
                    ", State=" + mState +
                    " visible: " + mStateVisible +
                    ", Country=" + mCountry +
                    " visible: " + mCountryVisible +
                    ", JobTitle=" + mJobTitle +
                    " visible: " + mJobTitleVisible +
                    ", GroupName=" + mGroupName +
                    " visible: " + mGroupNameVisible +
                    ", Department=" + mDepartment +
                    " visible: " + mDepartmentVisible +
                    ", LineManager=" + mLineManager +
                    " visible: " + mLineManagerVisible +
                    ", PassportNumber=" + mPassportNumber +
                    " visible: " + mPassportNumberVisible +
                    ", Nationality=" + mNationality +
                    " visible: " + mNationalityVisible +
                    ", Gender=" + mGender +
                    " visible: " + mGenderVisible +
                    ", SubscriptionId=" + mSubscriptionId +
                    ", Migrated=" + mMigrated +
                    ", CustomUserFields=" + (mCustomUserFields == null ? "" : mCustomUserFields.toString()) + "]";
        }

        /**
         * Builds the details from a userDetails object plus two optional inputs: an object of
         * per-field display settings and a custom field array. Both are null when
         * loginWithEmailAndPassword calls it. Absent string fields become empty strings rather
         * than null, so details built here pass the null checks in setUserDetails unchanged.
         */
        private UserDetails(JSONObject userDetails, JSONObject legacyUserDetails, JSONArray customUserFields) throws JSONException {

            try {
                // Get all required data out of the fetched JSONObject
                mFirstName = userDetails.has("FirstName") ? userDetails.getString("FirstName") : "";
                mSurName = userDetails.has("SurName") ? userDetails.getString("SurName") : "";
                mEmail = userDetails.has("Email") ? userDetails.getString("Email") : "";
                mPhoneNumberMobile = userDetails.has("PhoneNumberMobile") ? userDetails.getString("PhoneNumberMobile") : "";
                // Adds a plus sign when the number lacks one, so "123" becomes "+123". An empty
                // number stays empty.
                if (mPhoneNumberMobile.length() > 0 && mPhoneNumberMobile.charAt(0) != '+') {
                    mPhoneNumberMobile = "+" + mPhoneNumberMobile;
                }
                mAddressLine1 = userDetails.has("AddressLine1") ? userDetails.getString("AddressLine1") : "";
                mAddressLine2 = userDetails.has("AddressLine2") ? userDetails.getString("AddressLine2") : "";
                mAddressLine3 = userDetails.has("AddressLine3") ? userDetails.getString("AddressLine3") : "";
                mZipCode = userDetails.has("ZipCode") ? userDetails.getString("ZipCode") : "";
                mCity = userDetails.has("City") ? userDetails.getString("City") : "";
                mState = userDetails.has("State") ? userDetails.getString("State") : "";
                mCountry = userDetails.has("Country") ? userDetails.getString("Country") : "";
                mJobTitle = userDetails.has("JobTitle") ? userDetails.getString("JobTitle") : "";
                mGroupName = userDetails.has("GroupName") ? userDetails.getString("GroupName") : "";
                mDepartment = userDetails.has("Department") ? userDetails.getString("Department") : "";
                mLineManager = userDetails.has("LineManager") ? userDetails.getString("LineManager") : "";
                mPassportNumber = userDetails.has("PassportNumber") ? userDetails.getString("PassportNumber") : "";
                mNationality = userDetails.has("Nationality") ? userDetails.getString("Nationality") : "";
                mGender = userDetails.has("Gender") ? userDetails.getString("Gender") : "";
                // The subscription id is read from the AppSubscriptionId key, the same key
                // getSubscriptionWithEmailInvitation resolves.
                mSubscriptionId = userDetails.has("AppSubscriptionId") ? userDetails.getString("AppSubscriptionId") : "";

                // Migrated is true only when the value reads as the integer 1. A missing key, 0 or
                // 2 all give false. A value that cannot be read as a number throws and ends the
                // constructor with a JSONException.
                mMigrated = userDetails.has("Migrated") && (userDetails.getInt("Migrated") == 1);

                // Check if given data is visible or not
                if (legacyUserDetails != null) {

                    // Each field is visible by default. It is hidden only when its entry is an
                    // object with hidden set to true, and a missing entry or hidden false keeps it
                    // visible. The same pattern repeats for every field below. getJSONObject
                    // throws if an entry is not an object, which aborts the whole build.
                    if (legacyUserDetails.has("FirstName")) {
                        JSONObject firstName = legacyUserDetails.getJSONObject("FirstName");
                        if (firstName.has("hidden") && firstName.getBoolean("hidden")) {
                            mFirstNameVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("SurName")) {
                        JSONObject lastName = legacyUserDetails.getJSONObject("SurName");
                        if (lastName.has("hidden") && lastName.getBoolean("hidden")) {
                            mSurNameVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("Email")) {
                        JSONObject email = legacyUserDetails.getJSONObject("Email");
                        if (email.has("hidden") && email.getBoolean("hidden")) {
                            mEmailVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("PhoneNumberMobile")) {
                        JSONObject phoneNumberMobile = legacyUserDetails.getJSONObject("PhoneNumberMobile");
                        if (phoneNumberMobile.has("hidden") && phoneNumberMobile.getBoolean("hidden")) {
                            mPhoneNumberMobileVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("AddressLine1")) {
                        JSONObject addressLine1 = legacyUserDetails.getJSONObject("AddressLine1");
                        if (addressLine1.has("hidden") && addressLine1.getBoolean("hidden")) {
                            mAddressLine1Visible = false;
                        }
                    }

                    if (legacyUserDetails.has("AddressLine2")) {
                        JSONObject addressLine2 = legacyUserDetails.getJSONObject("AddressLine2");
                        if (addressLine2.has("hidden") && addressLine2.getBoolean("hidden")) {
                            mAddressLine2Visible = false;
                        }
                    }

                    if (legacyUserDetails.has("AddressLine3")) {
                        JSONObject addressLine3 = legacyUserDetails.getJSONObject("AddressLine3");
                        if (addressLine3.has("hidden") && addressLine3.getBoolean("hidden")) {
                            mAddressLine3Visible = false;
                        }
                    }

                    if (legacyUserDetails.has("ZipCode")) {
                        JSONObject zipode = legacyUserDetails.getJSONObject("ZipCode");
                        if (zipode.has("hidden") && zipode.getBoolean("hidden")) {
                            mZipCodeVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("City")) {
                        JSONObject city = legacyUserDetails.getJSONObject("City");
                        if (city.has("hidden") && city.getBoolean("hidden")) {
                            mCityVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("State")) {
                        JSONObject state = legacyUserDetails.getJSONObject("State");
                        if (state.has("hidden") && state.getBoolean("hidden")) {
                            mStateVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("Country")) {
                        JSONObject country = legacyUserDetails.getJSONObject("Country");
                        if (country.has("hidden") && country.getBoolean("hidden")) {
                            mCountryVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("JobTitle")) {
                        JSONObject jobTitle = legacyUserDetails.getJSONObject("JobTitle");
                        if (jobTitle.has("hidden") && jobTitle.getBoolean("hidden")) {
                            mJobTitleVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("GroupName")) {
                        JSONObject groupName = legacyUserDetails.getJSONObject("GroupName");
                        if (groupName.has("hidden") && groupName.getBoolean("hidden")) {
                            mGroupNameVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("Department")) {
                        JSONObject department = legacyUserDetails.getJSONObject("Department");
                        if (department.has("hidden") && department.getBoolean("hidden")) {
                            mDepartmentVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("LineManager")) {
                        JSONObject lineManager = legacyUserDetails.getJSONObject("LineManager");
                        if (lineManager.has("hidden") && lineManager.getBoolean("hidden")) {
                            mLineManagerVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("PassportNumber")) {
                        JSONObject passportNumber = legacyUserDetails.getJSONObject("PassportNumber");
                        if (passportNumber.has("hidden") && passportNumber.getBoolean("hidden")) {
                            mPassportNumberVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("Nationality")) {
                        JSONObject nationality = legacyUserDetails.getJSONObject("Nationality");
                        if (nationality.has("hidden") && nationality.getBoolean("hidden")) {
                            mNationalityVisible = false;
                        }
                    }

                    if (legacyUserDetails.has("Gender")) {
                        JSONObject gender = legacyUserDetails.getJSONObject("Gender");
                        if (gender.has("hidden") && gender.getBoolean("hidden")) {
                            mGenderVisible = false;
                        }
                    }
                }

                // Get custom data out of the fetched JSONArray
                if (customUserFields != null) {
                    // The given array is stored as is. A null argument leaves the field at its
                    // null default.
                    mCustomUserFields = customUserFields;
                }
            } catch (JSONException e) {
                // Logs and rethrows, so callers still see the JSONException. The promise-based
                // callers turn it into an UNKNOWN rejection in their own catch blocks.
                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                throw e;
            }
        }
    }

    /**
     * Pendo user.
     */
    public static class PendoUser {

        /**
         * Unique identifier.
         */
        public String mVisitorId;

        /**
         * Optional data associated with the visitor.
         */
        public Map<String, Object> mVisitorDataMap = new HashMap<>();

        /**
         * Unique identifier.
         */
        public String mAccountId;

        /**
         * Optional data associated with the account. This may include properties such as the plan a user has purchased (e.g. free or premium) or the application region (e.g. US or EU).
         */
        public Map<String, Object> mAccountDataMap;

        @Override
        public String toString() {
            return "PendoUser [VisitorId=" + mVisitorId + ", VisitorDataMap=" + mVisitorDataMap.toString() + ", AccountId=" + mAccountId + ", AccountDataMap=" + mAccountDataMap.toString() + "]";
        }

        /**
         * Initialize a PendoUser with the given parameters.
         * @param visitorId Unique identifier.
         * @param accountId Unique identifier.
         * @param visitorDataMap Optional data associated with the visitor.
         * @param accountDataMap Optional data associated with the account. This may include properties such as the plan a user has purchased (e.g. free or premium) or the application region (e.g. US or EU).
         */
        public PendoUser(String visitorId, String accountId, Map<String, Object> visitorDataMap, Map<String, Object> accountDataMap) {

            // Stores the caller's maps as given. This replaces the empty visitor map created by
            // the field initializer.
            mVisitorId = visitorId;
            mAccountId = accountId;
            mVisitorDataMap = visitorDataMap;
            mAccountDataMap = accountDataMap;
        }

        /**
         * Reads the ids and two optional maps from the reply. Missing ids become empty strings,
         * and getPendoUserDetails treats an empty visitor id as missing permission.
         * mAccountDataMap is created here, while mVisitorDataMap comes from its field initializer,
         * so both start empty before filling.
         */
        private PendoUser(JSONObject pendoUserDetails) throws JSONException {

            mAccountDataMap = new HashMap<>();

            try {
                // Get all required data out of the fetched JSONObject
                mVisitorId = pendoUserDetails.has("visitorId") ? pendoUserDetails.getString("visitorId") : "";
                if (pendoUserDetails.has("visitorData")) {
                    JSONObject visitorData = pendoUserDetails.getJSONObject("visitorData");
                    for (final Iterator<String> keyIterator = visitorData.keys(); keyIterator.hasNext(); ) {
                            final String key = keyIterator.next();
                            // Values are stored as JSONObject.get returns them. Nested objects
                            // stay JSONObject instances, and numbers keep their parsed type
                            // instead of becoming strings.
                            mVisitorDataMap.put(key, visitorData.get(key));
                    }
                }

                mAccountId = pendoUserDetails.has("accountId") ? pendoUserDetails.getString("accountId") : "";
                if (pendoUserDetails.has("accountData")) {
                    JSONObject accountData = pendoUserDetails.getJSONObject("accountData");
                    for (final Iterator<String> keyIterator = accountData.keys(); keyIterator.hasNext(); ) {
                        final String key = keyIterator.next();
                        mAccountDataMap.put(key, accountData.get(key));
                    }
                }
            } catch (JSONException e) {
                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                throw e;
            }
        }
    }

    /**
     * Dto containing authentication code details.
     */
    public static class TwoFactorCode {

        /**
         * Numeric code used in the authentication process.
         */
        public String mAuthCode;

        /**
         * Created date (start date and time).
         */
        public Date mValidFrom;

        /**
         * Expiry date (end date and time).
         */
        public Date mValidTo;

        @Override
        public String toString() {
            return "TwoFactorCode [AuthCode=" + mAuthCode + ", ValidFrom=" + mValidFrom.toString() + ", ValidTo=" + mValidTo.toString() + "]";
        }

        public TwoFactorCode(String authCode, Date validFrom, Date validTo) {
            mAuthCode = authCode;
            mValidFrom = validFrom;
            mValidTo = validTo;
        }

        /**
         * validFrom and validTo are treated as seconds and multiplied by 1000 to give the
         * milliseconds Date expects, so 90 becomes 90000 ms. A missing field yields the epoch
         * itself rather than null, so both Date fields are always set when built this way.
         */
        private TwoFactorCode(JSONObject authDetails) throws JSONException {

            try {
                mAuthCode = authDetails.has("authCode") ? authDetails.getString("authCode") : "";
                long validFrom = authDetails.has("validFrom") ? authDetails.getLong("validFrom") : 0;
                mValidFrom = new Date(validFrom*1000);
                long validTo = authDetails.has("validTo") ? authDetails.getLong("validTo") : 0;
                mValidTo = new Date(validTo*1000);
            } catch (JSONException e) {
                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                throw e;
            }
        }
    }

    // API Definition

    /**
     * Creates a new user account without log-in process.
     * @param functionTypes Determines which special function should be used.
     * @param context The context the call is based on.
     * @param email User email.
     * @param password Defines the password used  to authenticate the users access to the account. Must consist of at least 8 characters.
     * @param subscriptionId Defines the value of <c>subscriptionid</c> if the account is created due to a subscription invitation - otherwise this field can keep blank.
     * @param languageId Language ID [en / de / fr / ru / ...].
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> createSubscriptionAccount(FunctionTypes functionTypes, final Context context, String email, String password, String subscriptionId, String languageId) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        // Checks run in a fixed order, and the first failure decides the error. Without
        // registration the result is NOT_REGISTERED even if the email is empty. An unknown
        // FunctionTypes is noticed only after email and password pass.
        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else if(password == null || password.isEmpty() || !(password.length() >= 8)) {
            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
        } else {

            // The action name selects the server-side variant. A null functionTypes also lands in
            // the else branch and returns the rejected promise before any request.
            String action;
            if (functionTypes == FunctionTypes.SYTALIN) {
                action = "GWSCreateSubscriptionAccount";
            } else if (functionTypes == FunctionTypes.CHUBB) {
                action = "CHUBBCreateSubscriptionAccount";
            } else {
                deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
                return deferred.promise();
            }

            Map<String, String> params = new HashMap<>();
            // The subscription id is sent under the groupid key without any check. The javadoc
            // allows it to be blank when no invitation is involved.
            params.put("groupid", subscriptionId);
            params.put("email", email);
            params.put("accountpassword", password);
            params.put("languageId", languageId);

            Sytalin.postCustom(context, action, params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        // The reply's data object carries a numeric returnValue. A missing data or
                        // returnValue throws, and the catch below reports it as UNKNOWN with the
                        // exception message.
                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Server codes 1 to 4 map to email, password, already-in-use and domain
                        // errors. Any other non-zero code, such as 7, becomes UNKNOWN.
                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (responseCode == 2) {
                            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
                        } else if (responseCode == 3) {
                            deferred.reject(new Error(Error.Code.EMAIL_ALREADY_IN_USE));
                        } else if (responseCode == 4) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL_ADRESS_OR_DOMAIN));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    // Errors from the request itself are forwarded unchanged, so callers may see
                    // codes other than the ones mapped above.
                    deferred.reject(error);
                }
            });
        }

        // The promise is returned at once. It may already be rejected by the checks above, in
        // which case fail callbacks run as soon as they are attached.
        return deferred.promise();
    }

    /**
     * Gets custom UI-elements for the specified App.
     * @param context The context the call is based on.
     * @return Design array promise if completed successfully, error otherwise. Contains an array of custom ui data.
     */
    public static Promise<Design[], Error, Void> getDesign(final Context context) {

        final Deferred<Design[], Error, Void> deferred = new DeferredObject<>();

        // Designs need both a registration and an active subscription, checked locally before any
        // metadata is read.
        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else {

            // Reads the subscription metadata and looks for entries of type appdesign. Their data
            // is the JSON text of the design array that fetchDesigns consumes.
            Sytalin.getSubscriptionMetaData(context, false).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] result) {

                    // containsDesign records whether any appdesign entry was seen. When none was,
                    // the empty array is resolved after the loop. When one was, resolution is left
                    // to the fetchDesigns callbacks.
                    Boolean containsDesign = false;

                    for (SubscriptionMetaData subscriptionMetaData : result) {
                        if (subscriptionMetaData.getType().equals("appdesign")) {
                            containsDesign = true;

                            try {
                                // The data text is parsed here. Text that is not a JSON array
                                // throws, which rejects with UNKNOWN and returns without looking
                                // at later entries.
                                JSONArray jsonArray = new JSONArray(subscriptionMetaData.getData());
                                Design.fetchDesigns(context, jsonArray).done(new DoneCallback<Design[]>() {
                                    @Override
                                    public void onDone(Design[] result) {
                                        deferred.resolve(result);
                                    }
                                }).fail(new FailCallback<Error>() {
                                    @Override
                                    public void onFail(Error error) {
                                        // A failed image download inside fetchDesigns reaches the
                                        // caller here with its original error.
                                        deferred.reject(error);
                                    }
                                });
                            } catch (Exception e) {
                                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                                // Returning also skips the containsDesign check after the loop,
                                // which is already true by this point.
                                return;
                            }
                        }
                    }

                    if (!containsDesign) {
                        deferred.resolve(new Design[0]);
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Gets features for the specified App.
     * @param context The context the call is based on.
     * @return Feature array promise if completed successfully, error otherwise. Contains an array of custom features.
     */
    public static Promise<Feature[], Error, Void> getFeatures(final Context context) {

        final Deferred<Feature[], Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else {

            // Reads the same metadata as getDesign but looks for entries of type appfeatures.
            // These need no further download, so the parsed array can be resolved inside this
            // callback.
            Sytalin.getSubscriptionMetaData(context, false).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] result) {

                    // Starts empty, so a subscription without an appfeatures entry resolves with
                    // an empty array rather than an error.
                    Feature[] features = new Feature[0];

                    for (SubscriptionMetaData subscriptionMetaData : result) {
                        if (subscriptionMetaData.getType().equals("appfeatures")) {

                            try {
                                JSONArray jsonArray = new JSONArray(subscriptionMetaData.getData());
                                // If several appfeatures entries exist, each one overwrites
                                // features, so the array from the last matching entry is the one
                                // resolved.
                                features = Feature.parseFeatures(jsonArray);
                            } catch (Exception e) {
                                Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                            }
                        }
                    }
                    deferred.resolve(features);
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Gets the latest authentication code for the specified App.
     * @param context The context the call is based on.
     * @return TwoFactorCode promise if completed successfully, error otherwise. Contains authentication code details.
     */
    public static Promise<TwoFactorCode, Error, Void> getLatest2FactorAuthentication(final Context context) {

        final Deferred<TwoFactorCode, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else {

            // No parameters are sent for this action, and the whole code comes back in the reply.
            Sytalin.postCustom(context, "GWSGetLatestValid2FACode", null).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {

                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Code 0 carries an authDetails object, which TwoFactorCode converts from
                        // seconds to dates. Codes 1 and 2 both map to INVALID_CREDENTIALS, and 3
                        // maps to NO_CONTENT_AVAILABLE.
                        if (responseCode == 0) {
                            JSONObject jsonAuthDetails = jsonDetails.getJSONObject("authDetails");
                            deferred.resolve(new TwoFactorCode(jsonAuthDetails));
                        } else if (responseCode == 1 || responseCode == 2) {
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else if(responseCode == 3) {
                            deferred.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Returns the Pendo user details.
     * @param context The context the call is based on.
     * @return PendoUser promise if completed successfully, error otherwise.
     */
    public static Promise<PendoUser, Error, Void> getPendoUserDetails(final Context context) {

        final Deferred<PendoUser, Error, Void> deferred = new DeferredObject<>();

        // Only registration is checked here. getUserDetails also requires a subscription.
        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else {

            Sytalin.postCustom(context, "GWSGetPendoUserDetails", null).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {

                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {

                            JSONObject jsonPendoUserDetails = jsonDetails.getJSONObject("pendoUserDetails");
                            // Building the PendoUser throws a JSONException when visitorData or
                            // accountData is not an object, and the outer catch reports it as
                            // UNKNOWN.
                            PendoUser pendoUserDetails = new PendoUser(jsonPendoUserDetails);

                            // An empty VisitorId is rejected with INSUFFICIENT_PERMISSION
                            if(pendoUserDetails.mVisitorId.isEmpty()) {
                                deferred.reject(new Error(Error.Code.INSUFFICIENT_PERMISSION));
                            } else {

                                // Remove placeholder values
                                if(pendoUserDetails.mVisitorId.equals("VISITOR-UNIQUE-ID")) pendoUserDetails.mVisitorId = "";
                                if(pendoUserDetails.mAccountId.equals("ACCOUNT-UNIQUE-ID")) pendoUserDetails.mAccountId = "";

                                // The placeholder check runs after the emptiness check. A visitor
                                // id equal to "VISITOR-UNIQUE-ID" is therefore accepted and then
                                // resolved as an empty string. A missing account id and a
                                // placeholder account id both end up empty.
                                deferred.resolve(pendoUserDetails);
                            }
                        } else if (responseCode == 1) {
                            // Code 1 maps to INVALID_CREDENTIALS. Every other non-zero code
                            // becomes UNKNOWN.
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Gets the registration criteria.
     * @param context The context the call is based on.
     * @return RegistrationCriteria promise if completed successfully, error otherwise. Contains registration criteria dto.
     */
    public static Promise<RegistrationCriteria, Error, Void> getRegistrationCriteria(final Context context) {

        final Deferred<RegistrationCriteria, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else {

            Sytalin.postCustom(context, "GWSGetRegistrationCriteria", null).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        // Unlike the other actions, no returnValue is checked here. The flags and
                        // criteria are read straight from data.
                        JSONObject jsonDetails = result.getJSONObject("data");

                        // All three flags default to true when the server omits them. A present
                        // flag is true only for the integer 1, so 0 or 2 give false.
                        boolean isSubscriptionIDRequired = true;
                        boolean isEmailInvitationRequired = true;
                        boolean isEmailValidationRequired = true;

                        // accountInfo and phoneInfo stay OPTIONAL unless a regcriteria entry names
                        // them.
                        RegistrationCriteriaValue accountInfo = RegistrationCriteriaValue.OPTIONAL;
                        RegistrationCriteriaValue phoneInfo = RegistrationCriteriaValue.OPTIONAL;

                        if (jsonDetails.has("isSubscriptionIDRequired")) {
                            isSubscriptionIDRequired = (jsonDetails.getInt("isSubscriptionIDRequired") == 1);
                        }

                        if (jsonDetails.has("isEmailInvitationRequired")) {
                            isEmailInvitationRequired = (jsonDetails.getInt("isEmailInvitationRequired") == 1);
                        }

                        if (jsonDetails.has("isEmailValidationRequired")) {
                            isEmailValidationRequired = (jsonDetails.getInt("isEmailValidationRequired") == 1);
                        }

                        if (jsonDetails.has("additionalRegistrationCriteria")) {

                            JSONObject additionalRegistrationCriteria = jsonDetails.getJSONObject("additionalRegistrationCriteria");
                            if (additionalRegistrationCriteria.has("regcriteria")) {

                                JSONArray regCriteria = additionalRegistrationCriteria.getJSONArray("regcriteria");

                                // Each regcriteria entry is a one-key object such as
                                // {"phoneinfo":"mandatory"}. Names other than accountinfo and
                                // phoneinfo are skipped, and when a name repeats, the later entry
                                // wins.
                                for(int i = 0; i < regCriteria.length(); i++) {
                                    JSONObject objectRegCriteria = regCriteria.getJSONObject(i);
                                    String name = objectRegCriteria.keys().next();
                                    String value = objectRegCriteria.getString(name);

                                    if (name.equals("accountinfo")) {
                                        accountInfo = RegistrationCriteria.parseRegistrationCriteriaValue(value);
                                    } else if (name.equals("phoneinfo")) {
                                        phoneInfo = RegistrationCriteria.parseRegistrationCriteriaValue(value);
                                    }
                                }
                            }
                        }

                        deferred.resolve(new RegistrationCriteria(isSubscriptionIDRequired, isEmailInvitationRequired, isEmailValidationRequired, accountInfo, phoneInfo));

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Returns a Single-Sign-On URL if enabled and setup for the End-User.
     * @param context The context the call is based on.
     * @param email The mail address, that the user is logged-in, in the App.
     * @return Url string if completed successfully, error otherwise. Contains Single-Sign-ON URL.
     */
    public static Promise<String, Error, Void> getSingleSignOnUrl(final Context context, String email) {

        final Deferred<String, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email != null && (email.length() == 0)) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("email", email);

            Sytalin.postCustom(context, "GWSGetSingleSignOnURL", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {

                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {
                            // The URL is resolved as the raw string from SingleSignOnURL. A reply
                            // without that key throws and is reported as UNKNOWN.
                            deferred.resolve(jsonDetails.getString("SingleSignOnURL"));
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Returns an Subscription ID if the given Email exists in an Invitation.
     * @param context The context the call is based on.
     * @param email Email the user used to registered the new account.
     * @return Subscription ID of the Invitation the given Email is attached to if completed successfully, error otherwise.
     */
    public static Promise<String, Error, Void> getSubscriptionWithEmailInvitation(final Context context, String email) {

        final Deferred<String, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("email", email);

            Sytalin.postCustom(context, "GWSGetSubscriptionWithEmailInvitation", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {

                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Code 0 carries the id under AppSubscriptionId. Code 1 maps to
                        // INVALID_EMAIL, and 2 or 3 both map to INVALID_CREDENTIALS.
                        if (responseCode == 0) {
                            deferred.resolve(jsonDetails.getString("AppSubscriptionId"));
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (responseCode == 2 || responseCode == 3) {
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Returns the user details.
     * @param context The context the call is based on.
     * @return UserDetails promise if completed successfully, error otherwise. Contains user data dto.
     */
    public static Promise<UserDetails, Error, Void> getUserDetails(final Context context) {

        final Deferred<UserDetails, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else {

            // Two requests run in sequence. The standard fields come first. Only if that reply
            // returns 0 is the second request sent, for the display settings and custom fields.
            // The promise settles at whichever step ends the chain.
            Sytalin.postCustom(context, "GWSGetUserDetails", null).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(final JSONObject resultUserDetails) {

                    try {

                        JSONObject jsonDetails = resultUserDetails.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {

                            // Kept final so the nested callback can combine it with the second
                            // reply.
                            final JSONObject jsonUserDetails = jsonDetails.getJSONObject("userDetails");

                            Sytalin.postCustom(context, "GWSGetCustomUserDetails", null).done(new DoneCallback<JSONObject>() {
                                @Override
                                public void onDone(JSONObject resultCustomUserDetails) {

                                    try {

                                        JSONObject jsonCustomDetails = resultCustomUserDetails.getJSONObject("data");
                                        int customResponseCode = jsonCustomDetails.getInt("returnValue");

                                        if (customResponseCode == 0) {

                                            // Both updateLegacyUserFields and customUserFields
                                            // must be present in the second reply. A missing one
                                            // throws and rejects with UNKNOWN even though the
                                            // first request returned 0.
                                            JSONObject jsonUpdateLegacyUserFields = jsonCustomDetails.getJSONObject("updateLegacyUserFields");
                                            JSONArray jsonCustomUserFields = jsonCustomDetails.getJSONArray("customUserFields");

                                            // The first reply supplies the values, the legacy
                                            // object decides which fields are marked hidden, and
                                            // the array fills mCustomUserFields.
                                            UserDetails userDetails = new UserDetails(jsonUserDetails, jsonUpdateLegacyUserFields, jsonCustomUserFields);

                                            deferred.resolve(userDetails);
                                        } else if (customResponseCode == 1) {
                                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                                        } else {
                                            deferred.reject(new Error(Error.Code.UNKNOWN));
                                        }
                                    } catch (Exception e) {
                                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                                    }
                                }
                            }).fail(new FailCallback<Error>() {
                                @Override
                                public void onFail(Error error) {
                                    deferred.reject(error);
                                }
                            });
                        } else if (responseCode == 1) {
                            // A code of 1 from the first request maps to INVALID_CREDENTIALS, and
                            // the second request is never sent.
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Login the user into his/her account.
     * @param functionTypes Determines which special function should be used.
     * @param context The context the call is based on.
     * @param email User email.
     * @param password Defines the password used  to authenticate the users access to the account.
     * @return The user details promise if completed successfully, error otherwise.
     */
    public static Promise<UserDetails, Error, Void> loginWithEmailAndPassword(FunctionTypes functionTypes, final Context context, String email, String password) {

        final Deferred<UserDetails, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        }  else if(password == null || password.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
        } else {

            String action;
            if(functionTypes == FunctionTypes.SYTALIN) {
                action = "GWSLoginWithEmailAndPassword";
            } else if(functionTypes == FunctionTypes.CHUBB) {
                action = "CHUBBLoginWithEmailAndPassword";
            } else {
                deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
                return deferred.promise();
            }

            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("accountpassword", password);

            Sytalin.postCustom(context, action, params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {

                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {
                            JSONObject jsonRegistrationDetails = jsonDetails.getJSONObject("userDetails");

                            // Login replies are built without display settings or custom fields.
                            // Every visibility flag stays true and mCustomUserFields stays null.
                            // getUserDetails fills them.
                            UserDetails userDetails = new UserDetails(jsonRegistrationDetails, null, null);

                            deferred.resolve(userDetails);
                        } else if (responseCode == 1) {
                            // Code 1 maps to INVALID_CREDENTIALS, 2 to EMAIL_NOT_VERIFIED and 3 to
                            // INVALID_EMAIL. Any other non-zero code becomes UNKNOWN.
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else if (responseCode == 2) {
                            deferred.reject(new Error(Error.Code.EMAIL_NOT_VERIFIED));
                        } else if (responseCode == 3) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Removes the account of the user.
     * @param context The context the call is based on.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> removeAccount(final Context context) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else {

            // No parameters are sent. The result is judged only by returnValue.
            Sytalin.postCustom(context, "GWSRemoveAccount", null).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Only code 0 counts as success. Every other code becomes UNKNOWN, with no
                        // finer mapping.
                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Triggers an email which sends an email to reset the specified users password.
     * @param context The context the call is based on.
     * @param email User email.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> requestResetPassword(final Context context, String email) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("email", email);

            Sytalin.postCustom(context, "GWSRequestResetPassword", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Code 1 maps to INVALID_EMAIL. Success carries no data beyond the return
                        // code, so the promise resolves with null.
                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Triggers an email to verify specified email in the last call of createSubscriptionAccount or preform a verification check.
     * @param functionTypes Determines which special function should be used.
     * @param context The context the call is based on.
     * @param email User email.
     * @param resend Defines if the verification check should only be checked or a re-send of the verification email should be triggered.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> resendOrCheckValidatedEmail(FunctionTypes functionTypes, final Context context, String email, Boolean resend) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else {

            String action;
            if(functionTypes == FunctionTypes.SYTALIN) {
                action = "GWSResendOrCheckValidatedEmail";
            } else if(functionTypes == FunctionTypes.CHUBB) {
                action = "CHUBBResendOrCheckValidatedEmail";
            } else {
                deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
                return deferred.promise();
            }

            Map<String, String> params = new HashMap<>();
            params.put("email", email);

            // The Boolean travels as the string "1" or "0". Per the javadoc, true triggers a new
            // verification email and false only performs the check.
            if (resend) {
                params.put("resend", "1");
            } else {
                params.put("resend", "0");
            }

            Sytalin.postCustom(context, action, params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Code 2 rejects with EMAIL_NOT_VERIFIED, so a check-only call resolves
                        // only when the server reports 0. Codes 1 and 3 map to INVALID_EMAIL and
                        // INVALID_CREDENTIALS.
                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (responseCode == 2) {
                            deferred.reject(new Error(Error.Code.EMAIL_NOT_VERIFIED));
                        } else if (responseCode == 3) {
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Sets the user details of the account corresponding to subscription.
     * @param context The context the call is based on.
     * @param userDetails UserDetails dto containing user data.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> setUserDetails(final Context context, final UserDetails userDetails) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else if(userDetails.mFirstName == null
                || userDetails.mSurName == null
                || userDetails.mPhoneNumberMobile == null
                || userDetails.mAddressLine1 == null
                || userDetails.mAddressLine2 == null
                || userDetails.mAddressLine3 == null
                || userDetails.mZipCode == null
                || userDetails.mCity == null
                || userDetails.mState == null
                || userDetails.mCountry == null
                || userDetails.mJobTitle == null
                || userDetails.mGroupName == null
                || userDetails.mDepartment == null
                || userDetails.mLineManager == null
                || userDetails.mPassportNumber == null
                || userDetails.mNationality == null
                || userDetails.mGender == null) {
            // Every string field that is sent must be non-null, while empty strings are allowed.
            // Details built by the UserDetails JSON constructor always satisfy this. mEmail is
            // neither checked here nor sent.
            deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
        } else {
            String phoneNumberMobile = userDetails.mPhoneNumberMobile;
            // Only a non-empty number is normalised through Sytalin.getValidPhoneNumber. An empty
            // result from it rejects with INVALID_PARAMETER before any request. An empty input
            // skips normalisation and is sent as the empty string.
            if(phoneNumberMobile.length() > 0) {
                phoneNumberMobile = Sytalin.getValidPhoneNumber(phoneNumberMobile);

                if(phoneNumberMobile.length() == 0)
                {
                    deferred.reject(new Error(Error.Code.INVALID_PARAMETER));
                    return deferred.promise();
                }
            }
            Map<String, String> params = new HashMap<>();

            // The keys are the lowercase names the action expects. The visibility flags and
            // mSubscriptionId are not sent.
            params.put("firstname", userDetails.mFirstName);
            params.put("surname", userDetails.mSurName);
            params.put("phonenumbermobile", phoneNumberMobile);
            params.put("addressline1", userDetails.mAddressLine1);
            params.put("addressline2", userDetails.mAddressLine2);
            params.put("addressline3", userDetails.mAddressLine3);
            params.put("zipcode", userDetails.mZipCode);
            params.put("city", userDetails.mCity);
            params.put("state", userDetails.mState);
            params.put("country", userDetails.mCountry);
            params.put("jobtitle", userDetails.mJobTitle);
            params.put("groupname", userDetails.mGroupName);
            params.put("department", userDetails.mDepartment);
            params.put("linemanager", userDetails.mLineManager);
            params.put("passportnumber", userDetails.mPassportNumber);
            params.put("nationality", userDetails.mNationality);
            params.put("gender", userDetails.mGender);

            // Custom fields go in a second request that is sent only after the standard fields
            // return 0. If that second request fails, the promise rejects even though the first
            // update already returned success.
            Sytalin.postCustom(context, "GWSSetUserDetails", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {
                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {

                            Map<String, String> params = new HashMap<>();
                            // The array is sent as its JSON text under the single customUserFields
                            // key.
                            params.put("customUserFields", userDetails.mCustomUserFields.toString());

                            Sytalin.postCustom(context, "GWSSetCustomUserDetails", params).done(new DoneCallback<JSONObject>() {
                                @Override
                                public void onDone(JSONObject result) {

                                    try {
                                        JSONObject jsonDetails = result.getJSONObject("data");
                                        int responseCode = jsonDetails.getInt("returnValue");

                                        if (responseCode == 0) {
                                            deferred.resolve(null);
                                        } else if (responseCode == 1) {
                                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                                        } else {
                                            deferred.reject(new Error(Error.Code.UNKNOWN));
                                        }
                                    } catch (Exception e) {
                                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                                    }
                                }
                            }).fail(new FailCallback<Error>() {
                                @Override
                                public void onFail(Error error) {
                                    deferred.reject(error);
                                }
                            });
                        } else if (responseCode == 1) {
                            // A code of 1 from the first request maps to INVALID_CREDENTIALS, and
                            // the custom fields are then not sent.
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Sets a new password for the account corresponding to subscription.
     * @param context The context the call is based on.
     * @param oldPassword Old password.
     * @param newPassword New password.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> setUserPassword(final Context context, String oldPassword, String newPassword) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(!Sytalin.isSubscribed(context)) {
            deferred.reject(new Error(Error.Code.NOT_SUBSCRIBED));
        } else if(oldPassword == null || oldPassword.isEmpty() ) {
            // Old and new password failures share INVALID_PASSWORD, so callers cannot tell them
            // apart. Only the new password must reach 8 characters, so "abcdefg" as the new one is
            // rejected here.
            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
        } else if(newPassword == null || newPassword.isEmpty() || !(newPassword.length() >= 8)) {
            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
        } else {
            final Map<String, String> params = new HashMap<>();
            params.put("oldpassword", oldPassword);
            params.put("newpassword", newPassword);

            Sytalin.postCustom(context, "GWSSetUserPassword", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else if (responseCode == 1 || responseCode == 3) {
                            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
                        } else if (responseCode == 2) {
                            deferred.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Preform a validation check for the given parameters that are normally needed for an account creation.
     * @param context The context the call is based on.
     * @param email Defines the e-mail address of the user.
     * @param password Defines the password of at least 8 characters to login to the application.
     * @param subscriptionId Defines the value of <c>subscriptionid</c> if the account is created due to a subscription invitation - otherwise this field can keep blank.
     * @return Void promise if completed successfully, error otherwise.
     */
    public static Promise<Void, Error, Void> validForAccountCreation(final Context context, String email, String password, String subscriptionId) {

        final Deferred<Void, Error, Void> deferred = new DeferredObject<>();

        // Applies the same local checks in the same order as createSubscriptionAccount, minus the
        // FunctionTypes choice. Input that passes here also passes those checks there.
        if(!Sytalin.isRegistered(context)) {
            deferred.reject(new Error(Error.Code.NOT_REGISTERED));
        } else if(email == null || email.isEmpty()) {
            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
        } else if(password == null || password.isEmpty() || !(password.length() >= 8)) {
            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
        } else {
            final Map<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("accountpassword", password);
            // The invitation id is sent under the subscriptionId key here, whereas
            // createSubscriptionAccount sends it as groupid.
            params.put("subscriptionId", subscriptionId);

            Sytalin.postCustom(context, "GWSValidForAccountCreation", params).done(new DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject result) {
                    try {

                        JSONObject jsonDetails = result.getJSONObject("data");
                        int responseCode = jsonDetails.getInt("returnValue");

                        // Codes 1 to 4 map as in createSubscriptionAccount. Code 5 adds a
                        // subscription check that rejects with INVALID_SUBSCRITION.
                        if (responseCode == 0) {
                            deferred.resolve(null);
                        } else if (responseCode == 1) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (responseCode == 2) {
                            deferred.reject(new Error(Error.Code.INVALID_PASSWORD));
                        } else if (responseCode == 3) {
                            deferred.reject(new Error(Error.Code.EMAIL_ALREADY_IN_USE));
                        } else if (responseCode == 4) {
                            deferred.reject(new Error(Error.Code.INVALID_EMAIL_ADRESS_OR_DOMAIN));
                        } else if (responseCode == 5) {
                            deferred.reject(new Error(Error.Code.INVALID_SUBSCRITION));
                        } else {
                            deferred.reject(new Error(Error.Code.UNKNOWN));
                        }

                    } catch (Exception e) {
                        Log.e("SytalinPro", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        deferred.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback<Error>() {
                @Override
                public void onFail(Error error) {
                    deferred.reject(error);
                }
            });
        }

        return deferred.promise();
    }
}
