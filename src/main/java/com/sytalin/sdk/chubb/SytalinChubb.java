/*
 * Wraps server actions for account creation, login, email validation, user details, password
 * change, two-factor codes, single sign-on URLs and app designs as static calls that each return a
 * jdeferred promise. Each call checks its arguments and local state through Sytalin: registration
 * for all of them, and subscription for five. On the first failed check it rejects at once with a
 * Sytalin.Error. Otherwise it posts a named custom action with string parameters through
 * Sytalin.postCustom, and getDesign reads subscription metadata instead. The reply's
 * data.returnValue is mapped to a resolved value or an error code, and the nested TwoFactorCode,
 * UserDetails and Design types hold the parsed reply objects.
 */
package com.sytalin.sdk.chubb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.Sytalin.Error;
import com.sytalin.sdk.SubscriptionMetaData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
 * This class provides an interface to Chubb webservices in the SDK. <br>
 * You can call static methods to perform Chubb relevant actions.
 */
public final class SytalinChubb {

    /**
     * Creates a Sytalin subscription account with the provided email and password.<br>
     *     Callback through promise.done() is done if account is created successfully.<br>
     *     Callback through promise.fail() on any failure.<br>
     *     If promise is Rejected, you can inspect the Sytalin.Error for more details on cause.<br>
     * @param context
     * @param email
     * @param tbdEncryptedPassword
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<Void, Error, Void> createSubscriptionAccount(Context context, final String email, final String tbdEncryptedPassword, final String languageId) {
        // One Deferred per call is settled either here, by a failed precondition, or later inside
        // the postCustom callbacks. Callers only get its read-only promise, so they cannot settle
        // it themselves.
        final Deferred<Void, Error, Void> result = new DeferredObject<>();

        // The checks run in order and only the first failure is reported, so an unregistered
        // caller gets NOT_REGISTERED even when the email is also empty.
        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if ((email == null) || (email.isEmpty())) {
            Error error = new Error(Error.Code.INVALID_EMAIL);
            result.reject(error);
        } else if ((tbdEncryptedPassword == null) || (tbdEncryptedPassword.isEmpty()) || (tbdEncryptedPassword.length() < 8)) {
            Error error = new Error(Error.Code.INVALID_PASSWORD);
            result.reject(error);
        } else {
            // These keys are the parameter names of the CHUBBCreateSubscriptionAccount action.
            // languageId is passed unchecked and may be null.
            Map<String, String> parameters = new HashMap<>();
            parameters.put("email", email);
            parameters.put("accountpassword", tbdEncryptedPassword);
            parameters.put("languageId", languageId);

            Sytalin.postCustom(context, "CHUBBCreateSubscriptionAccount", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        // The done value is cast to JSONObject, and the result is expected under
                        // the "data" key. A reply of another shape throws, which the catch below
                        // turns into an UNKNOWN rejection.
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        // returnValue is mapped as follows: 0 resolves with null, 1 gives
                        // INVALID_EMAIL, 2 gives INVALID_PASSWORD and 3 gives
                        // EMAIL_ALREADY_IN_USE. Any other number falls through to UNKNOWN.
                        Integer returnValue = data.getInt("returnValue");
                        if (returnValue == 0) {
                            // OK
                            result.resolve(null);
                        } else if (returnValue == 1) {
                            result.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (returnValue == 2) {
                            result.reject(new Error(Error.Code.INVALID_PASSWORD));
                        } else if (returnValue == 3) {
                            result.reject(new Error(Error.Code.EMAIL_ALREADY_IN_USE));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        // A missing "data" or "returnValue" key, or a failed cast, lands here. The
                        // exception message is carried into the UNKNOWN error so callers can
                        // inspect it.
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    // The cast assumes postCustom fails with a Sytalin.Error. That error is
                    // passed on unchanged.
                    result.reject((Error)o);
                }
            });
        }

        // When a precondition failed, the promise is already rejected at this point. Otherwise it
        // stays pending until the postCustom callback runs.
        return result.promise();
    }

    /**
     * Retrieves the server-side app design.
     * @param context
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<Design[], Error, Void> getDesign(final Context context) {
        // Resolves with the parsed designs, or with an empty array when no "appdesign" metadata
        // entry exists. Unlike the other calls, it issues no postCustom request.
        final Deferred<Design[], Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if (!Sytalin.isSubscribed(context)) {
            Error error = new Error(Error.Code.NOT_SUBSCRIBED);
            result.reject(error);
        } else {
            // Passing false to getSubscriptionMetaData leaves Sytalin to decide whether to query
            // the server for the metadata.
            boolean forceGetServerside = false;
            Sytalin.getSubscriptionMetaData(context, forceGetServerside).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] metaDataArray) {
                    Boolean foundDesignData = false;

                    // Each metadata entry whose type is "appdesign" is handled. Its data string is
                    // expected to be a JSON array with one object per design.
                    for (SubscriptionMetaData metaData : metaDataArray) {
                        if (metaData.getType().equals("appdesign")) {
                            foundDesignData = true;

                            try {
                                // The JSONArray constructor throws JSONException when the data
                                // string is not a JSON array. The catch below handles this.
                                JSONArray designDataArray = new JSONArray(metaData.getData());
                                // parseDesigns resolves its promise before returning, so this done
                                // callback runs as part of this call.
                                Design.parseDesigns(context, designDataArray).done(new DoneCallback<Design[]>() {
                                    @Override
                                    public void onDone(Design[] designs) {

                                        result.resolve(designs);
                                    }
                                }).fail(new FailCallback() {
                                    @Override
                                    public void onFail(Object o) {

                                        result.reject((Error) o);
                                    }
                                });

                            } catch (Exception e) {
                                Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                                result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                                // The return leaves onDone, so the empty-array fallback below
                                // cannot resolve the promise after it was rejected here.
                                return;
                            }
                        }
                    }
                    // foundDesignData stays false only when no entry had type "appdesign". In that
                    // case an empty array is resolved, and the call does not reject.
                    if (!foundDesignData) {
                        // no error, but no design found. Create empty list.
                        Design[] designs = new Design[0];
                        result.resolve(designs);
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {

                    result.reject((Error) o);
                }
            });
        }

        return result.promise();
    }

    /**
     * Retrieves the latest 2 factor authentication code.
     * @param context
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<TwoFactorCode, Error, Void> getLatest2FactorAuthentication(Context context) {
        // Resolves with the latest valid two-factor code that the server returns for the
        // subscribed account.
        final Deferred<TwoFactorCode, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if (!Sytalin.isSubscribed(context)) {
            Error error = new Error(Error.Code.NOT_SUBSCRIBED);
            result.reject(error);
        } else {
            // No parameters are sent. The server identifies the account through the registration
            // and subscription state that Sytalin holds.
            Sytalin.postCustom(context, "CHUBBGetLatestValid2FACode", null).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        // returnValue is mapped as follows: 0 parses "authDetails" into a
                        // TwoFactorCode, 1 and 2 both give INVALID_CREDENTIALS, and 3 gives
                        // NO_CONTENT_AVAILABLE. Any other number gives UNKNOWN.
                        Integer returnValue = data.getInt("returnValue");
                        if (returnValue == 0) {
                            // OK

                            JSONObject authDetails = data.getJSONObject("authDetails");
                            // The TwoFactorCode constructor rethrows JSONException, so malformed
                            // authDetails still reach the catch below and reject with UNKNOWN.
                            TwoFactorCode twoFactorCode = new TwoFactorCode(authDetails);
                            result.resolve(twoFactorCode);

                        } else if ((returnValue == 1) || (returnValue == 2)) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else if (returnValue == 3) {
                            // no content to return
                            result.reject(new Error(Error.Code.NO_CONTENT_AVAILABLE));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }

    /**
     * Retrieves the SingleSignOnURL.
     * @param context
     * @param email
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<String, Error, Void> getSingleSignOnUrl(Context context, String email) {
        // Only registration is required here, not a subscription.
        final Deferred<String, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if ((email != null) && (email.length() == 0)) {
            Error error = new Error(Error.Code.INVALID_EMAIL);
            result.reject(error);
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("email", email);

            Sytalin.postCustom(context, "CHUBBGetSingleSignOnURL", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        Integer returnValue = data.getInt("returnValue");
                        if (returnValue == 0) {
                            // OK

                            String singleSignOnUrl = data.getString("SingleSignOnURL");
                            // A returnValue of 0 resolves with the "SingleSignOnURL" string, and 1
                            // gives INVALID_CREDENTIALS. Any other value, or a missing URL key,
                            // ends in UNKNOWN.
                            result.resolve(singleSignOnUrl);

                        } else if (returnValue == 1) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        }  else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }

    /**
     * Retrieves the detailed user details.
     * @param context
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<UserDetails, Error, Void> getUserDetails(Context context) {
        // Resolves with a UserDetails built from the reply's "userDetails" object.
        final Deferred<UserDetails, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if (!Sytalin.isSubscribed(context)) {
            Error error = new Error(Error.Code.NOT_SUBSCRIBED);
            result.reject(error);
        } else {

            // No parameters are sent, so the reply describes the account that the current
            // subscription belongs to.
            Sytalin.postCustom(context, "CHUBBGetUserDetails", null).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        Integer returnValue = data.getInt("returnValue");
                        if (returnValue == 0) {
                            // OK

                            JSONObject authDetails = data.getJSONObject("userDetails");
                            // The private JSON constructor fills absent keys with empty strings,
                            // so the resolved object has no null string fields.
                            UserDetails userDetails = new UserDetails(authDetails);
                            result.resolve(userDetails);

                        } else if (returnValue == 1) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }


    /**
     * Logs in with provided email and password.
     * @param context
     * @param email
     * @param tbdEncryptedPassword
     * @return Promise that you can use to get a callback on succeeding / failing along with detailed user details
     */
    public static Promise<UserDetails, Error, Void> loginWithEmailAndPassword(Context context, String email, String tbdEncryptedPassword) {
        // Resolves with the account's UserDetails on success, using the same "userDetails" reply
        // object as getUserDetails.
        final Deferred<UserDetails, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if ((email == null) || (email.isEmpty())) {
            Error error = new Error(Error.Code.INVALID_EMAIL);
            result.reject(error);
        } else if ((tbdEncryptedPassword == null) || (tbdEncryptedPassword.isEmpty())) {
            Error error = new Error(Error.Code.INVALID_PASSWORD);
            result.reject(error);
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("email", email);
            parameters.put("accountpassword", tbdEncryptedPassword);

            Sytalin.postCustom(context, "CHUBBLoginWithEmailAndPassword", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        Integer returnValue = data.getInt("returnValue");
                        // returnValue is mapped as follows: 0 resolves with the user details, 1
                        // gives INVALID_CREDENTIALS, 2 gives EMAIL_NOT_VERIFIED and 3 gives
                        // INVALID_EMAIL. Any other number gives UNKNOWN.
                        if (returnValue == 0) {
                            // OK

                            JSONObject authDetails = data.getJSONObject("userDetails");
                            UserDetails userDetails = new UserDetails(authDetails);
                            result.resolve(userDetails);

                        } else if (returnValue == 1) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else if (returnValue == 2) {
                            // email not verified
                            result.reject(new Error(Error.Code.EMAIL_NOT_VERIFIED));
                        } else if (returnValue == 3) {
                            // invalid email
                            result.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }


    /**
     * Resends or checks the validation email for the provided email address.
     * @param context
     * @param email
     * @param resend
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<Void, Error, Void> resendOrCheckValidatedEmail(Context context, final String email, final Boolean resend) {
        // Resolves with null when the server reports success for the given email. The resend flag
        // selects between sending the validation email again and only checking its state.
        final Deferred<Void, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if ((email == null) || (email.isEmpty())) {
            Error error = new Error(Error.Code.INVALID_EMAIL);
            result.reject(error);
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("email", email);
            // The flag is sent as "1" or "0". Because resend is a boxed Boolean, unboxing a null
            // value here throws NullPointerException.
            parameters.put("resend", resend ? "1" : "0");

            Sytalin.postCustom(context, "CHUBBResendOrCheckValidatedEmail", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        // returnValue is mapped as follows: 0 resolves, 1 gives INVALID_EMAIL, 2
                        // gives EMAIL_NOT_VERIFIED and 3 gives INVALID_CREDENTIALS. Any other
                        // number gives UNKNOWN.
                        Integer returnValue = data.getInt("returnValue");
                        if (returnValue == 0) {
                            // OK
                            result.resolve(null);
                        } else if (returnValue == 1) {
                            result.reject(new Error(Error.Code.INVALID_EMAIL));
                        } else if (returnValue == 2) {
                            result.reject(new Error(Error.Code.EMAIL_NOT_VERIFIED));
                        } else if (returnValue == 3) {
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }


    /**
     * Sets user details
     * @param context
     * @param userDetails
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<Void, Error, Void> setUserDetails(Context context, UserDetails userDetails) {
        // Sends every editable field of userDetails. mEmail, mSubscriptionId and mMigrated are not
        // sent.
        final Deferred<Void, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if (!Sytalin.isSubscribed(context)) {
            Error error = new Error(Error.Code.NOT_SUBSCRIBED);
            result.reject(error);
        } else if ((userDetails.mFirstName == null) || (userDetails.mSurName == null) || (userDetails.mPhoneNumberMobile == null) ||
                   (userDetails.mAddressLine1 == null) || (userDetails.mAddressLine2 == null) || (userDetails.mAddressLine3 == null) ||
                   (userDetails.mZipCode == null) || (userDetails.mCity == null) || (userDetails.mState == null) || (userDetails.mCountry == null)) {
            // Every one of the ten sent fields must be non-null, while empty strings are accepted.
            // Objects from the JSON constructor meet this because absent keys become "".
            Error error = new Error(Error.Code.INVALID_PARAMETER);
            result.reject(error);
        } else {

            // An empty phone number skips validation and is sent as "". A non-empty one is
            // replaced by the result of Sytalin.getValidPhoneNumber.
            String phoneNumberMobile = userDetails.mPhoneNumberMobile;
            if (phoneNumberMobile.length() > 0) {
                phoneNumberMobile = Sytalin.getValidPhoneNumber(phoneNumberMobile);
                // An empty result from getValidPhoneNumber means the number was not accepted. The
                // call then rejects with INVALID_PARAMETER before any request is made.
                if (phoneNumberMobile.length() == 0) {
                    Error error = new Error(Error.Code.INVALID_PARAMETER);
                    result.reject(error);
                    return result.promise();
                }
            }
            Map<String, String> parameters = new HashMap<>();
            parameters.put("firstname", userDetails.mFirstName);
            parameters.put("surname", userDetails.mSurName);
            // The normalized phone number is sent, not userDetails.mPhoneNumberMobile, which keeps
            // its original value.
            parameters.put("phonenumbermobile", phoneNumberMobile);
            parameters.put("addressline1", userDetails.mAddressLine1);
            parameters.put("addressline2", userDetails.mAddressLine2);
            parameters.put("addressline3", userDetails.mAddressLine3);
            parameters.put("zipcode", userDetails.mZipCode);
            parameters.put("city", userDetails.mCity);
            parameters.put("state", userDetails.mState);
            parameters.put("country", userDetails.mCountry);

            Sytalin.postCustom(context, "CHUBBSetUserDetails", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        Integer returnValue = data.getInt("returnValue");
                        // Only 0 (success) and 1 (INVALID_CREDENTIALS) have their own outcome. Any
                        // other returnValue gives UNKNOWN.
                        if (returnValue == 0) {
                            // OK
                            result.resolve(null);
                        } else if (returnValue == 1) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }


    /**
     * Changes the password.
     * @param context
     * @param oldTbdEncryptedPassword
     * @param newPassword
     * @return Promise that you can use to get a callback on succeeding / failing
     */
    public static Promise<Void, Error, Void> setUserPassword(Context context, String oldTbdEncryptedPassword, String newPassword) {
        // Changes the account password after checking that the old password is non-empty and the
        // new one has at least 8 characters.
        final Deferred<Void, Error, Void> result = new DeferredObject<>();

        if (!Sytalin.isRegistered(context)) {
            Error error = new Error(Error.Code.NOT_REGISTERED);
            result.reject(error);
        } else if (!Sytalin.isSubscribed(context)) {
            Error error = new Error(Error.Code.NOT_SUBSCRIBED);
            result.reject(error);
        } else if ((oldTbdEncryptedPassword == null) || (oldTbdEncryptedPassword.isEmpty())) {
            Error error = new Error(Error.Code.INVALID_PASSWORD);
            result.reject(error);
        } else if ((newPassword == null) || (newPassword.isEmpty()) || (newPassword.length() < 8)) {
            // The new password must have at least 8 characters, the same rule as in
            // createSubscriptionAccount. A 7-character value is rejected locally with
            // INVALID_PASSWORD.
            Error error = new Error(Error.Code.INVALID_PASSWORD);
            result.reject(error);
        } else {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("oldpassword", oldTbdEncryptedPassword);
            parameters.put("newpassword", newPassword);

            Sytalin.postCustom(context, "CHUBBSetUserPassword", parameters).done(new DoneCallback() {
                @Override
                public void onDone(Object o) {
                    try {
                        JSONObject j = (JSONObject) o;
                        JSONObject data = j.getJSONObject("data");

                        Integer returnValue = data.getInt("returnValue");
                        // Server codes 1 and 3 both give INVALID_PASSWORD, and 2 gives
                        // INVALID_CREDENTIALS. This means a wrong old password is reported
                        // differently from a rejected new one.
                        if (returnValue == 0) {
                            // OK
                            result.resolve(null);
                        } else if ((returnValue == 1) || (returnValue == 3)) {
                            // new password not valid
                            result.reject(new Error(Error.Code.INVALID_PASSWORD));
                        } else if (returnValue == 2) {
                            // invalid credentials
                            result.reject(new Error(Error.Code.INVALID_CREDENTIALS));
                        } else {
                            result.reject(new Error(Error.Code.UNKNOWN));
                        }
                    } catch (Exception e) {
                        Log.e("SytalinChubb", e.getMessage() + "\n" + Log.getStackTraceString(e));
                        result.reject(new Error(Error.Code.UNKNOWN, e.getMessage()));
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Object o) {
                    result.reject((Error)o);
                }
            });
        }

        return result.promise();
    }

    /**
     * Holds a two-factor code and the time window it is valid for. Both times are Date objects at
     * millisecond precision.
     */
    public static class TwoFactorCode {
        public String          mAuthCode;
        public Date            mValidFrom;
        public Date            mValidTo;

        public TwoFactorCode(String authCode, Date validFrom, Date validTo) {
            mAuthCode = authCode;
            mValidFrom = validFrom;
            mValidTo = validTo;
        }

        /**
         * Reads "authCode", "validFrom" and "validTo" from the server object. Absent keys give an
         * empty code and a Date at epoch zero.
         */
        private TwoFactorCode(JSONObject jsonObject) throws JSONException {

            try {
                mAuthCode = (jsonObject.has("authCode")) ? jsonObject.getString("authCode") : "";

                // The server sends the times in seconds, so they are multiplied by 1000 to get the
                // milliseconds that Date expects. For example, 90 becomes 90000.
                Long validFrom = (jsonObject.has("validFrom")) ? jsonObject.getLong("validFrom") : 0;
                mValidFrom = new Date(validFrom * 1000);

                Long validTo = (jsonObject.has("validTo")) ? jsonObject.getLong("validTo") : 0;
                mValidTo = new Date(validTo * 1000);

            } catch (JSONException jse) {
                Log.e("SytalinChubb", jse.getMessage() + "\n" + Log.getStackTraceString(jse));
                // The exception is logged and rethrown, so getLatest2FactorAuthentication still
                // rejects with UNKNOWN.
                throw jse;
            }
        }

        public String toString() {
            return "TwoFactorCode [AuthCode=" + mAuthCode + ", ValidFrom=" + mValidFrom.toString() + ", ValidTo=" + mValidTo.toString() + "]";
        }
    }

    /**
     * Design kinds known to this parser. Any design key other than "chubb_mode" maps to UNKNOWN.
     */
    public enum DesignType {
        CHUBB_MODE,
        UNKNOWN
    }

    /**
     * One parsed design entry. The parser here only fills mDesignType and mDataString.
     */
    public static class Design {
        public DesignType mDesignType;
        /**
         * The parser always passes an empty array here, and mImages is never assigned in this
         * class, so it stays null unless a caller sets it.
         */
        public String[]    mDataStringArray = new String[0];
        public Bitmap[]    mImages = null;
        public String mDataString = "";

        public Design(DesignType designType, String[] dataStringArray, String dataString) {
            mDesignType = designType;
            mDataStringArray = dataStringArray;
            mDataString = dataString;
        }

        /**
         * Maps a design key to its enum value. Unrecognized keys give UNKNOWN and do not throw.
         */
        private static DesignType typeOf(String designType) {
            switch (designType) {
                case "chubb_mode":
                    return DesignType.CHUBB_MODE;
                default:
                    return DesignType.UNKNOWN;
            }
        }

        /**
         * Turns each object of the array into one Design, using the object's first key as its
         * type. The returned promise is already resolved.
         */
        private static Promise<Design[], Error, Void> parseDesigns(final Context context, JSONArray designDataArray) {
            Deferred<Design[], Error, Void> result = new DeferredObject<>();
            List<Design> designs = new ArrayList<>();

            try {
                // Every array element becomes one Design, including those of UNKNOWN type, which
                // keep an empty data string.
                for (int i = 0; i < designDataArray.length(); i++) {

                    JSONObject dataObject = designDataArray.getJSONObject(i);
                    // Only the first key of each object is used. An object such as
                    // {"chubb_mode":"x"} gives the type key "chubb_mode".
                    String designType = dataObject.keys().next();

                    DesignType type = DesignType.UNKNOWN;
                    String[] dataStringArray = new String[0];
                    String dataString = "";

                    type = typeOf(designType);
                    switch(type) {
                        case CHUBB_MODE: {
                            // For CHUBB_MODE, the value under "chubb_mode" is taken as the data
                            // string. For example, {"chubb_mode":"x"} yields a Design with
                            // mDataString "x".
                            dataString = dataObject.getString("chubb_mode");
                        }
                    }

                    designs.add(new Design(type, dataStringArray, dataString));
                }
            } catch (JSONException jse) {
                // A JSONException stops the loop, and it is only logged. The designs parsed before
                // it are still resolved below, and the promise is never rejected.
                Log.e("SytalinChubb", jse.getMessage() + "\n" + Log.getStackTraceString(jse));
            }
            Design[] result2 = designs.toArray(new Design[designs.size()]);
            result.resolve(result2);

            return result.promise();
        }

        /**
         * Returns the Data String
         * @return Data String
         */
        public String getDataString() {
            return mDataString;
        }

        /**
         * Returns the Data String Array
         * @return Data String Array
         */
        public String[] getDataStringArray() {
            return mDataStringArray;
        }

        /**
         * Returns the Bitmap Array
         * @return Bitmap Array
         */
        public Bitmap[] getImages() {
            return mImages;
        }

        /**
         * Returns the Design Type
         * @return Design Type
         */
        public DesignType getType() {
            return mDesignType;
        }

        /**
         * {@inheritDoc}
         */
        public String toString() {
            // Both arrays are checked for null before they are joined, since mImages stays null
            // unless a caller sets it.
            String ds = "";
            if (mDataStringArray != null) {
                for (String string : mDataStringArray) {
                    ds += string.toString() + " ";
                }
            }
            String ims = "";
            if (mImages != null) {
                // A null array slot is printed as "image is null", so the output still shows each
                // position.
                for (Bitmap bitmap : mImages) {
                    if (bitmap == null) {
                        ims += "image is null ";
                    } else {
                        ims += bitmap.toString() + " ";
                    }
                }
            }
            return "Design [Design=" + mDesignType.toString() + ", DataStringArray=" + ds + ", Images=" + ims + ", DataString=" + mDataString + "]";
        }
    }

    /**
     * Account profile fields exchanged with the server. It is Serializable so that instances can
     * be passed in a Bundle or Intent.
     */
    public static class UserDetails implements Serializable {
        public String mFirstName;
        public String mSurName;
        public String mEmail;
        public String mPhoneNumberMobile;
        public String mAddressLine1;
        public String mAddressLine2;
        public String mAddressLine3;
        public String mZipCode;
        public String mCity;
        public String mState;
        public String mCountry;
        public String mSubscriptionId;
        /**
         * This is a boxed Boolean, so it may be null when built through the public constructor.
         * The JSON constructor always sets true or false.
         */
        public Boolean mMigrated;

        public UserDetails(String firstName, String surName, String email, String phoneNumberMobile, String addressLine1, String addressLine2,
                           String addressLine3, String zipCode, String city, String state, String country, String subscriptionId, Boolean migrated) {
            mFirstName = firstName;
            mSurName = surName;
            mEmail = email;

            mPhoneNumberMobile = phoneNumberMobile;
            // A non-empty phone number without a leading '+' gets one prefixed. For example,
            // "4912345" becomes "+4912345", while null and "" stay as they are.
            if ((mPhoneNumberMobile != null) && (mPhoneNumberMobile.length() > 0) && (mPhoneNumberMobile.charAt(0) != '+')) {
                mPhoneNumberMobile = "+" + mPhoneNumberMobile;
            }

            mAddressLine1 = addressLine1;
            mAddressLine2 = addressLine2;
            mAddressLine3 = addressLine3;
            mZipCode = zipCode;
            mCity = city;
            mState = state;
            mCountry = country;
            mSubscriptionId = subscriptionId;
            mMigrated = migrated;
        }

        /**
         * Reads each server key into its field, defaulting to "" when the key is absent.
         * setUserDetails can then send the object back without failing its null checks.
         */
        private UserDetails(JSONObject jsonObject) throws JSONException {

            try {
                mFirstName = (jsonObject.has("FirstName")) ? jsonObject.getString("FirstName") : "";
                mSurName = (jsonObject.has("SurName")) ? jsonObject.getString("SurName") : "";
                mEmail = (jsonObject.has("Email")) ? jsonObject.getString("Email") : "";
                mPhoneNumberMobile = (jsonObject.has("PhoneNumberMobile")) ? jsonObject.getString("PhoneNumberMobile") : "";
                // The same '+' prefixing as in the public constructor. The "" default for an
                // absent key means this check never sees null.
                if ((mPhoneNumberMobile.length() > 0) && (mPhoneNumberMobile.charAt(0) != '+')) {
                    mPhoneNumberMobile = "+" + mPhoneNumberMobile;
                }

                mAddressLine1 = (jsonObject.has("AddressLine1")) ? jsonObject.getString("AddressLine1") : "";
                mAddressLine2 = (jsonObject.has("AddressLine2")) ? jsonObject.getString("AddressLine2") : "";
                mAddressLine3 = (jsonObject.has("AddressLine3")) ? jsonObject.getString("AddressLine3") : "";
                mZipCode = (jsonObject.has("ZipCode")) ? jsonObject.getString("ZipCode") : "";

                mCity = (jsonObject.has("City")) ? jsonObject.getString("City") : "";
                mState = (jsonObject.has("State")) ? jsonObject.getString("State") : "";
                mCountry = (jsonObject.has("Country")) ? jsonObject.getString("Country") : "";
                mSubscriptionId = (jsonObject.has("AppSubscriptionId")) ? jsonObject.getString("AppSubscriptionId") : "";
                // Migrated is true only when the key is present and its integer value is exactly
                // 1. An absent key or any other number gives false.
                mMigrated = (jsonObject.has("Migrated")) && (jsonObject.getInt("Migrated") == 1);

            } catch (JSONException jse) {
                Log.e("SytalinChubb", jse.getMessage() + "\n" + Log.getStackTraceString(jse));
                throw jse;
            }
        }

        /**
         * {@inheritDoc}
         */
        public String toString() {

            // Every field, including the phone number and address, is included in the output, so
            // this string carries the full profile.
            String result = "UserDetails [FirstName=" + mFirstName + ", SurName=" + mSurName + ", Email=" + mEmail + ", PhoneNumberMobile=" + mPhoneNumberMobile;
            result += ", AddressLine1=" + mAddressLine1 + ", AddressLine2=" + mAddressLine2 + ", AddressLine3=" + mAddressLine3 + ", ZipCode=" + mZipCode + ", City=" + mCity;
            result += ", State=" + mState + ", Country=" + mCountry + ", SubscriptionId=" + mSubscriptionId + ", Migrated=" + mMigrated + "]";

            return result;
        }
    }
}
