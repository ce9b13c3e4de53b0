/*
 * Talks to the backend for the SDK. Each static method turns a request into a form-encoded POST
 * and returns a jdeferred Promise, which its callbacks settle with a parsed result or a
 * ServerException. Most calls go through sendRequest, which retries postRequest up to two extra
 * times. postRequest runs on a DeferredAsyncTask, builds the body with buildRequestBody, posts it
 * to the API endpoint from Settings and parses the JSON reply; encrypted bodies use the receiver
 * key, password and API password that registerReceiver stores in PreferenceStore. Catalogue
 * fetchers send the md5 last stored for their data, cache a fresh payload as an encrypted file
 * with its new md5, and resolve null when offline or when the server answers haveRecentData. Some
 * fetchers first wait, through DeferredManager.when, for other fetchers to refresh their caches,
 * while region data and downloaded files are written straight into the cache folder behind the
 * isInCacheFolder check.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.DeferredAsyncTask;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static request methods and two nested value types. The class is abstract and nothing
 * in it creates an instance, so every call is made through the class name.
 */
abstract class ServerApi {
	/**
	 * Carries a failure to the promise callbacks. category names the layer that failed, code holds
	 * an HTTP status, a server errorNo or a returnValue depending on the caller, and detail keeps
	 * the server or exception text.
	 */
	static class ServerException extends Exception {
		String category = "Network";
		int code = 0;
		String detail = "";
		/**
		 * Builds the message from category, the word Error, the code and the text. For example
		 * ("Network", 606, "deleted") gives the message "Network Error: 606: deleted" with
		 * category "Network", code 606 and detail "deleted".
		 */
		ServerException(String cat, int err, String msg) {
			super(cat + " Error: " + err + ": " + msg);
			category = cat;
			code = err;
			detail = msg;
		}
		/**
		 * Used for connection and protocol set-up failures. Only the message carries cat, while
		 * category keeps its initializer "Network", code stays 0 and detail stays empty; for
		 * example ServerException("Protocol") has the message "Protocol Error" but the category
		 * "Network".
		 */
		ServerException(String cat) {
			super(cat + " Error");
		}
	}

	/**
	 * Snapshot of the receiver's account state built by parseReceiverStatus from a
	 * getReceiverStatus or setPhoneStatus reply. It only holds values; building it has no side
	 * effects, those happen in the parser before construction.
	 */
	static class ReceiverStatus {
		boolean deleted;
		/**
		 * True only when the server reports a valid phone number and a received initial SMS for a
		 * receiver that is not deleted.
		 */
		boolean verified;
		/**
		 * True when the all-settings md5 in the status reply differs from the one getAllSettings
		 * last stored, which signals that getAllSettings should run again.
		 */
		boolean settingsChanged;
		String phoneNumber;
		boolean subscribed;
		ReceiverStatus(boolean del, boolean ver, boolean setch, String pn, boolean subscribed) {
			deleted = del;
			verified = ver;
			settingsChanged = setch;
			phoneNumber = pn;
			this.subscribed = subscribed;
		}
		boolean isDeleted() {
			return deleted;
		}
		String getPhoneNumber() {
			return phoneNumber;
		}
		boolean isSettingsChanged() {
			return settingsChanged;
		}
		boolean isVerified() {
			return verified;
		}
	}

	/**
	 * Refreshes the feature-flag set. It sends the stored flags md5 so the server can answer
	 * haveRecentData instead of the full set; on new data it writes allflags.json encrypted,
	 * stores the new md5, clears the flag cache and resolves with the parsed flags object.
	 */
	static Promise getAllFlags(final Context context) {
		final Deferred deferred = new DeferredObject();

		// Offline, the promise resolves null at once without a request. Null is also the value for
		// unchanged data, so a null result never means that fresh flags arrived.
		if (!DeviceInfoCollector.hasDataConnection(context)) {
			deferred.resolve(null);
			return deferred.promise();
		}

		// The md5 is read once before the request and captured by the callback, so the reply is
		// compared with what was stored when the call began.
		final String md5 = PreferenceStore.getAllFlagsMd5(context);
		Map params = new HashMap<String, String>();
		params.put("md5", md5);

		// An encrypted call: buildRequestBody needs a stored receiver key, so this only produces a
		// request once registerReceiver has stored one.
		ServerApi.sendRequest(context, "apiSDKGetAllFlags", params, true).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					// A reply that carries flags always replaces the cache, whether or not its md5
					// matches the stored one.
					if (response.has("flags")) {
						if (response.has("md5")) {
							if (response.getString("md5").equals(md5)) {
								// Data is the same, but save it anyway
							}
						}
						// This local md5 shadows the captured one. A reply with flags but no md5
						// stores an empty string, so the next call sends an empty md5.
						String md5 = (response.has("md5")) ? response.getString("md5") : "";
						PreferenceStore.setAllFlagsMd5(context, md5);
						String json = response.getString("flags");
						// The flags are stored as the raw JSON text of the field; the caller gets
						// the parsed object below instead of the text.
						SytalinUtilities.writeEncryptedString(context, "allflags.json", json);
						// Runs only after the new file is written and its md5 stored.
						SytalinUtilities.clearFlagCache();
						// getJSONObject throws if flags is not a JSON object; the catch below then
						// rejects even though the file and md5 were already updated.
						deferred.resolve(response.getJSONObject("flags"));
					} else {
						// Without flags, only an explicit haveRecentData of true counts as
						// success. A missing or false haveRecentData means the reply lacks what
						// this call needs.
						if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
							// Data is the same
							deferred.resolve(null);
						} else {
							// Code 0 here means a malformed reply, not a server error number.
							deferred.reject(new ServerException("Network", 0, "All flags missing vital info"));
						}
					}
				} catch (Exception ex) {
					// Any JSON access failure above, such as a missing key or a wrong type, lands
					// here and is logged with its stack trace before the promise is rejected.
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network", 0, ex.getMessage()));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				// The check is on the exact class. A ServerException from sendRequest passes
				// through unchanged with its category and code; anything else, even a subclass, is
				// wrapped as "Network (Unknown)" with code 0.
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException) ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					// Non-ServerException failures keep only their message; the stack trace goes
					// to the log above.
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}

	// registerReceiver
	static Promise registerReceiver(final Context context, String clientId, String language) {
		// Registers this device with the server using the client's API key and stores the
		// credentials the reply returns. It is the only call here sent unencrypted through
		// sendRequest, because the receiver key that encryption needs comes from its own reply.
		final Deferred deferred = new DeferredObject();
		Map params = new HashMap<String, String>();
		// The registration time is recorded before the request is sent, so it is set even when
		// registration then fails.
		PreferenceStore.setDeviceIdTime(context, new Date().getTime());
		params.put("deviceId", PreferenceStore.getDeviceId(context));
		params.put("sdkApiKey", clientId);
		// The language is optional; null or empty leaves the languageId field out of the request
		// entirely.
		if (language != null && !language.isEmpty()) {
			params.put("languageId", language);
		}

		// Sent with encryptedData false: for encrypted bodies buildRequestBody returns null when
		// no receiver key is stored, and before registration none has been stored yet.
		ServerApi.sendRequest(context, "apiSDKRegisterReceiver", params, false).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					// All five values are read before anything is stored. If any key is missing,
					// getString throws and nothing from this reply is saved.
					String receiverKey = response.getString("receiverKey");
					String uuid = response.getString("uuid");
					String apiPassword = response.getString("appApiPassword");
					String smsPassword = response.getString("smsPassword");
					String passwordHashSeed = response.getString("passwordHashSeed");
					// Stored in this order, with the password hash computed last, after the seed
					// and every other credential from the reply.
					PreferenceStore.setRegistered(context, true);
					PreferenceStore.setReceiverKey(context, receiverKey);
					PreferenceStore.setRegistrationId(context, uuid);
					PreferenceStore.setApiPassword(context, apiPassword);
					PreferenceStore.setSmsPassword(context, smsPassword);
					PreferenceStore.setPasswordHashSeed(context, passwordHashSeed);
					// The stored password is a hash computed on the device rather than a value
					// from the reply; buildRequestBody sends it inside every encrypted request.
					PreferenceStore.setPassword(context, SytalinUtilities.computeDeviceHash(context));
					// The promise resolves with the uuid, the same value stored as the
					// registration id.
					deferred.resolve(uuid);
				} catch (Exception ex) {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network", 0, ex.getMessage()));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				// Failures reach this handler only after sendRequest has spent its two retries.
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException) ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}


    /**
     * Sets the receiver's customer group on the server. The reply body is ignored and the promise
     * resolves null once the request succeeds.
     */
    static Promise setCustomerGroupId(final Context context, String customerGroupId) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("groupId", customerGroupId);

        // Goes through sendRequest, so a failing request is tried three times in all before this
        // promise is rejected.
        ServerApi.sendRequest(context, "setReceiverCustomerGroupId", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                // Same pass-through rule as the other handlers: an exact ServerException keeps its
                // category and code.
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Reads the receiver's customer group and resolves with the groupId string.
     */
    static Promise getReceiverCustomerGroupId(final Context context) {
        final Deferred deferred = new DeferredObject();

        // null params is accepted: buildRequestBody then adds only the function name and its fixed
        // fields.
        ServerApi.sendRequest(context, "getReceiverCustomerGroupId", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // A reply without groupId makes getString throw, which the catch turns into a
                    // rejection with code 0.
                    String groupId = response.getString("groupId");
                    deferred.resolve(groupId);
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Unsubscribes the receiver on the server and, only after the server confirms, wipes local
     * preferences and cache files. A failed request leaves local data untouched.
     */
    static Promise unsubscribe(final Context context) {
        final Deferred deferred = new DeferredObject();

        ServerApi.sendRequest(context, "unsubscribe", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                // Local data is cleared before resolving, so callbacks on the returned promise
                // already see the cleared store.
                ServerApi.clearLocalData(context);
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                // On failure nothing local is cleared, so the caller can retry with the same
                // stored credentials.
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Wipes stored preferences and cached files. It is reached from unsubscribe, from
     * parseReceiverStatus when the server reports the receiver deleted, and from postRequest on
     * errorNo 606.
     */
    static void clearLocalData(final Context context) {
        // Preferences are cleared before the cache files are deleted.
        PreferenceStore.clearPreferences(context);
        SytalinUtilities.deleteCacheFiles(context);
    }

    /**
     * Asks whether the receiver is active and resolves with a Boolean.
     */
    static Promise getReceiverActive(final Context context) {
        final Deferred deferred = new DeferredObject();

        ServerApi.sendRequest(context, "getReceiverActive", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // The flag arrives as a string and is parsed as an integer. "1" gives true,
                    // "0" or "2" give false, and a non-numeric value such as "yes" throws
                    // NumberFormatException and rejects the promise.
                    String receiverActiveStr = response.getString("receiverActive");
                    // Integer.valueOf unboxes for the comparison with 1, so values are compared
                    // numerically, not by identity.
                    boolean receiverActive = (Integer.valueOf(receiverActiveStr) == 1);
                    deferred.resolve(receiverActive);
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the safety checks addressed to this user with the stored md5. New data is cached
     * in safetychecks.json and the promise resolves with the JSONArray; unlike several fetchers it
     * stores no fetch time.
     */
    static Promise getSafetyChecksForUser(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The md5 key is not split by any parameter; one value covers this user's whole list.
        final String md5 = PreferenceStore.getSafetyChecksMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetSafetyChecksForUser", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // A reply that carries safetyChecks always overwrites the cache.
                    if (response.has("safetyChecks")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        // From here the local md5 shadows the captured one; a missing md5 in the
                        // reply is stored as an empty string.
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setSafetyChecksMd5(context, md5);
                        String json = response.getString("safetyChecks");
                        SytalinUtilities.writeEncryptedString(context, "safetychecks.json", json);
                        // Resolves with the array while the cache holds the same data as text; a
                        // value that is not an array throws after the file and md5 are already
                        // written.
                        deferred.resolve(response.getJSONArray("safetyChecks"));
                    } else {
                        // Without the data key, only haveRecentData true resolves; the result is
                        // null, the same as offline.
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same
                            deferred.resolve(null);
                        } else {
                            // A reply with neither the data nor haveRecentData is treated as
                            // malformed.
                            deferred.reject(new ServerException("Network", 0, "Available safety checks missing vital info"));
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Fetches points of interest of the given types around a position. Each distinct combination
     * of types keeps its own md5, fetch time and cache file, so switching type sets does not
     * discard another set's data.
     */
    static Promise getPointsOfInterest(final Context context, PointOfInterest.PointOfInterestType[] types, String langCode, double latitude, double longitude, int radius) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The type names form the JSON array sent as poiTypes, in the order the caller passed
        // them.
        List<String> tempList= new ArrayList<String>();
        for (PointOfInterest.PointOfInterestType type : types) {
            tempList.add(type.toString());
        }
        // JSONArray.toString below gives compact text such as ["A","B"] for two names A and B.
        JSONArray jsonArray = new JSONArray(tempList);
        String keyStr = "";
        // The cache key concatenates the types' ordinals without separators, so the same types in
        // another order give a different key. For example ordinals 0 and 3 give key "03", the md5
        // and time are stored under "03" and the file is pois_03.json.
        for (PointOfInterest.PointOfInterestType type : types) {
            keyStr += type.ordinal();
        }
        final String key = keyStr;
        // The md5 is looked up under that key, so each type set is compared only with its own last
        // download.
        final String md5 = PreferenceStore.getPoiFeedMd5(context, key);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("lang", langCode);
        // Coordinates and radius are sent as their decimal text, for example latitude 52.5 as
        // "52.5" and radius 1000 as "1000".
        params.put("lat", String.valueOf(latitude));
        params.put("long", String.valueOf(longitude));
        params.put("radius", String.valueOf(radius));
        // The type list travels as one JSON text field rather than repeated form fields.
        params.put("poiTypes", jsonArray.toString());

        ServerApi.sendRequest(context, "apiSDKGetPointsOfInterest", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("pointsOfInterest")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setPoiFeedMd5(context, key, md5);
                        String json = response.getString("pointsOfInterest");
                        // The file name carries the type key, so fetching another type set never
                        // overwrites this one's cache.
                        SytalinUtilities.writeEncryptedString(context, "pois_" + key + ".json", json);
                        deferred.resolve(response.getJSONArray("pointsOfInterest"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Point Of Interests missing vital info"));
                        }
                    }
                    // The fetch time is stamped after each of the three branches above, including
                    // the rejection for a reply with neither data nor haveRecentData; only a
                    // thrown exception skips it.
                    PreferenceStore.setPoiFeedTime(context, key, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Switches the receiver on or off on the server and resolves null on success.
     */
    static Promise setReceiverActive(final Context context, boolean active) {
        final Deferred deferred = new DeferredObject();

        // true is sent as "1" and false as "0", the same encoding getReceiverActive reads back.
        String aString = active ? "1" : "0";
        Map params = new HashMap<String, String>();
        params.put("receiverActive", aString);

        ServerApi.sendRequest(context, "setReceiverActive", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Sends the language id to the server and resolves null once the request succeeds; the reply
     * body is not read.
     */
    static Promise setReceiverLanguageId(final Context context, String language) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("languageId", language);

        // The function name is sent exactly as written here.
        ServerApi.sendRequest(context, "SetReceiverLanguageId", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the stored pnrs with the usual md5 exchange and caches them in pnrs.json; no fetch
     * time is stored.
     */
    static Promise getPnrs(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The md5 sent is the one saved by the last successful download of pnrs.
        final String md5 = PreferenceStore.getPnrsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetPnrs", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("pnrs")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        // A reply without md5 saves an empty md5, so the next request sends an
                        // empty value.
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setPnrsMd5(context, md5);
                        String json = response.getString("pnrs");
                        SytalinUtilities.writeEncryptedString(context, "pnrs.json", json);
                        // The array is returned while the cache holds the same content as text.
                        deferred.resolve(response.getJSONArray("pnrs"));
                    } else {
                        // haveRecentData true resolves null, meaning the cache is still current.
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same
                            deferred.resolve(null);
                        } else {
                            // Neither pnrs nor haveRecentData true rejects with code 0.
                            deferred.reject(new ServerException("Network", 0, "Available pnrs missing vital info"));
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Calls an extended server function; the function name is sent prefixed with "Ex".
     * @param functionName The name of the extended function to call on the server
     * @param jsonParams The parameters sent with the request
     * @return Promise object
     */
    static Promise callExtendedFunction(final Context context, final String functionName, final Map jsonParams) {
        // Passes the server's response object through unchanged, so the caller parses whatever
        // fields the named function returns; failures still arrive as ServerException.
        final Deferred deferred = new DeferredObject();

        // Parameters go through buildRequestBody like any other call and are sent encrypted, so a
        // receiver key must have been stored by registration.
        ServerApi.sendRequest(context, "Ex" + functionName, jsonParams, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                // No field is checked, so any reply without a non-zero errorNo resolves.
                deferred.resolve(response);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Fetches the receiver's current status and resolves with a ReceiverStatus. Parsing also
     * updates the stored validated flag, host name and subscribed state and may clear local data.
     */
    static Promise getReceiverStatus(final Context context) {
        final Deferred deferred = new DeferredObject();

        ServerApi.sendRequest(context, "getReceiverStatus", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {

                // parseReceiverStatus returns null for any missing or mistyped field, which is the
                // only reason for the rejection below.
                ReceiverStatus receiverStatus = parseReceiverStatus(context, response);
                if (receiverStatus != null) {
                    deferred.resolve(receiverStatus);
                } else {
                    // The side effects in the parser are skipped entirely when it returns null,
                    // since it reads all fields before writing anything.
                    deferred.reject(new ServerException("Network", 0, "ReceiverStatus missing vital info"));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Sends a new phone number to the server and resolves null on success; verification state
     * comes back later through parseReceiverStatus.
     */
    static Promise setPhoneNumber(final Context context, String phoneNumber) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);

        // The number is sent as given, with no formatting on this side.
        ServerApi.sendRequest(context, "setPhoneNumber", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Uploads a device status payload built by DeviceInfoCollector, including pending analytics,
     * and resolves with the ReceiverStatus parsed from the reply. Offline it resolves null without
     * building the payload.
     */
    static Promise updatePhoneStatus(final Context context, boolean hasFieldPermission, boolean hasBackgroundPermission) {
        final Deferred deferred = new DeferredObject();

		// The connection check comes first so analytics are not cleared for an upload that never
		// happens.
		if (!DeviceInfoCollector.hasDataConnection(context)) {
			deferred.resolve(null);
			return deferred.promise();
		}

        Map params = new HashMap();
        try {
            JSONObject jsonPhoneStatus = DeviceInfoCollector.buildPayload(context, hasFieldPermission, hasBackgroundPermission);
            // The number of analytics entries in this payload is counted so that exactly that many
            // can be cleared. A payload without an analytics array throws JSONException and
            // rejects before any request.
            int analyticsAmount = jsonPhoneStatus.getJSONArray("analytics").length();
            // Runs before the request is sent, with the count taken from this payload.
            Analytics.clearAmount(context, analyticsAmount);
            params.put("status", jsonPhoneStatus.toString());
        } catch (JSONException ex) {
            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            deferred.reject(new ServerException("Network", 0, ex.getMessage()));
            return deferred.promise();
        }

        // The whole status object travels as one JSON text field named status.
        ServerApi.sendRequest(context, "setPhoneStatus", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {

				// The setPhoneStatus reply has the same shape as a getReceiverStatus reply, so the
				// same parser and side effects apply.
				ReceiverStatus receiverStatus = parseReceiverStatus(context, response);
				if (receiverStatus != null) {
					deferred.resolve(receiverStatus);
				} else {
					deferred.reject(new ServerException("Network", 0, "ReceiverStatus missing vital info"));
				}
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

	/**
	 * Turns a status reply into a ReceiverStatus and applies its side effects to local state in a
	 * fixed order: validated flag, host name, data wipe on deletion, then subscription. Returns
	 * null if any required field is missing or of the wrong type.
	 */
	private static ReceiverStatus parseReceiverStatus(final Context context, JSONObject json) {
		try {
			// All six fields are read before any side effect, so a reply missing one of them
			// changes nothing locally.
			boolean validPhoneNumber = json.getBoolean("validPhoneNumber");
			boolean initialSmsReceived = json.getBoolean("initialSmsReceived");
			boolean deleted = json.getBoolean("deleted");
			boolean subscribed = json.getBoolean("subscribed");
			String allSettingsMd5 = json.getString("allSettingsMD5");
			String phoneNumber = json.getString("phoneNumber");
			// Example: validPhoneNumber true, initialSmsReceived true and deleted false give
			// verified true; flipping any one of the three gives false.
			boolean verified = validPhoneNumber && initialSmsReceived && !deleted;
			// Compared with the md5 that getAllSettings stores, so settingsChanged stays true
			// until getAllSettings succeeds with the current settings.
			boolean settingsChanged = !allSettingsMd5.equals(PreferenceStore.getAllSettingsMd5(context));

			// The stored validated flag is overwritten on every status reply, so it can go from
			// true back to false.
			PreferenceStore.setValidated(context, verified);

			// The host name is optional and only replaced when the reply includes it.
			if (json.has("hostname")) {
				PreferenceStore.setHostName(context, json.getString("hostname"));
			}

			// A deleted receiver wipes preferences and cache files here, after the validated flag
			// and host name above were written and before the subscribed flag below is written.
			if (deleted) {
				ServerApi.clearLocalData(context);
			}

			// Only false is written; a subscribed reply leaves the stored flag as it was, and
			// assignSubscription is where this code stores true.
			if (!subscribed) {
				PreferenceStore.setSubscribed(context, false);
			}

			// The returned status reports the values of this reply, even when local data was just
			// wiped.
			return new ReceiverStatus(deleted, verified, settingsChanged, phoneNumber, subscribed);

        } catch (Exception ex) {
            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
			// Returning null instead of throwing lets each caller reject with its own message.
			return null;
        }
    }

    /**
     * Sends an emergency button event log, given as an already serialized string, and resolves
     * null on success.
     */
    static Promise setEmergency(final Context context, String param) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("emergencyButtonEventLog", param);

        ServerApi.sendRequest(context, "setEmergency", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Asks the server for the public link of one incident, identified by its key, and resolves
     * with it as a java.net.URL.
     */
    static Promise getPermalink(final Context context, Incident incident) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("receiverMessageKey", incident.getKey());

        ServerApi.sendRequest(context, "getReceiverMessagePermalink", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // A reply without permalink rejects at once; the return keeps the code below
                    // from reading the missing key.
                    if (!response.has("permalink")) {
                        deferred.reject(new ServerException("Network", 0, "Permalink for incident missing vital info"));
                        return;
                    }
                    String json = response.getString("permalink");
                    // A string that is not a well-formed URL makes the constructor throw
                    // MalformedURLException, which the catch turns into a rejection.
                    URL url = new URL(json);
                    deferred.resolve(url);
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the incident feed in two stages: it waits for threat types and content producers
     * to refresh, then requests the feed with the stored md5 and writes incidents.json. The
     * promise resolves with the new array, with an empty array when the server reports a new md5
     * without messages, or with null when offline or unchanged.
     */
    static Promise getIncidentFeed(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // DeferredManager.when combines the prerequisite promises; its done callback runs only
        // once all of them resolve, and its fail callback as soon as one rejects.
        DeferredManager dm = new DefaultDeferredManager();
        // The empty done callbacks only attach a handler; the calls matter for their side effect
        // of refreshing the cached threat types before the feed request is sent.
        Promise p1 = ServerApi.getAvailableThreatTypes(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject availableThreatTypesResponse) { }
        });
        // Doesn't do anything but will load ContentProducers to cache
        final Promise p3 = ServerApi.getAvailableContentProducers(context).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject availableThreatTypesResponse) { }
        });

        // A null result from a prerequisite still counts as done, so unchanged threat types or
        // producers do not hold back the feed request.
        dm.when(p1, p3).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults results) {
                // Do stuff with all done - don't really need the results, just need the calls to be finished

                final String md5 = PreferenceStore.getIncidentFeedMd5(context);

                Map params = new HashMap<String, String>();
                params.put("md5", md5);
                // languageId is read inside the callback, which runs later, once the prerequisites
                // complete.
                params.put("lang", languageId);

                ServerApi.sendRequest(context, "getReceiverMessageOverviewAndContentForAllReceiverMessageKeys", params, true).done(new DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject response) {
                        try {
                            if (response.has("md5")) {
                                if (response.getString("md5").equals(md5)) {
                                    // Data is the same, but save it anyway
                                }
                            }
                            // The reply's md5 is stored before looking at the messages, so it is
                            // saved on every branch below, and a reply without md5 stores an empty
                            // string.
                            String newMd5 = (response.has("md5")) ? response.getString("md5") : "";
                            PreferenceStore.setIncidentFeedMd5(context, newMd5);
                            if (response.has("receiverMessages")) {
                                // Written with writeJsonArrayFile, not with writeEncryptedString
                                // as the catalogue caches are.
                                SytalinUtilities.writeJsonArrayFile(context, "incidents.json", response.getJSONArray("receiverMessages"));
                                // The feed time is stamped only when messages arrive; the empty
                                // and unchanged branches below leave it alone.
                                PreferenceStore.setIncidentFeedTime(context, new Date().getTime());
                                deferred.resolve(response.getJSONArray("receiverMessages"));
                            } else {
                                // Without receiverMessages, the md5 decides between an emptied
                                // feed and an unchanged one.
                                if (response.has("md5")) {
                                    // A changed md5 without messages means the feed is now empty:
                                    // stored md5 "a1" and reply md5 "b2" write an empty array and
                                    // resolve [], while "a1" against "a1" resolves null.
                                    if (!response.getString("md5").equals(md5)) {
                                        SytalinUtilities.writeJsonArrayFile(context, "incidents.json", new JSONArray());
                                        deferred.resolve(new JSONArray());
                                    } else {
                                        // Data is the same
                                        deferred.resolve(null);
                                    }
                                } else {
                                    // Neither messages nor md5 means a malformed reply; by this
                                    // point an empty md5 has already been stored above.
                                    deferred.reject(new ServerException("Network", 0, "Incident feed response missing vital info"));
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                        }
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable ex) {
                        if (ex.getClass().equals(ServerException.class)) {
                            deferred.reject((ServerException) ex);
                        } else {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                        }
                    }
                });
            }
        }).fail(new FailCallback<OneReject>() {
            @Override
            public void onFail(OneReject result) {
                // OneReject identifies the failing prerequisite, but only this fixed message is
                // passed on; that prerequisite's own ServerException is not forwarded.
                deferred.reject(new ServerException("Network (Unknown)", 0, "One subcall to getIncidentFeed to server failed"));
                Log.e("Server", "One subcall to getIncidentFeed to server failed..");
            }
        });

        return deferred.promise();
    }

    /**
     * Same two-stage refresh as getIncidentFeed for the world feed, with its own md5, time and
     * worldincidents.json, so the two feeds never overwrite each other's cache.
     */
    static Promise getIncidentWorldFeed(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // A fresh manager per call; nothing is shared between concurrent feed refreshes here.
        DeferredManager dm = new DefaultDeferredManager();
        Promise p1 = ServerApi.getAvailableThreatTypes(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject availableThreatTypesResponse) { }
        });
        // Doesn't do anything but will load ContentProducers to cache
        final Promise p3 = ServerApi.getAvailableContentProducers(context).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject availableThreatTypesResponse) { }
        });

        dm.when(p1, p3).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults results) {
                // Do stuff with all done - don't really need the results, just need the calls to be finished

                final String md5 = PreferenceStore.getIncidentWorldFeedMd5(context);

                Map params = new HashMap<String, String>();
                params.put("md5", md5);
                params.put("lang", languageId);

                ServerApi.sendRequest(context, "getReceiverMessageOverviewAndContentForWorldReceiverMessageKeys", params, true).done(new DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject response) {
                        try {
                            if (response.has("md5")) {
                                if (response.getString("md5").equals(md5)) {
                                    // Data is the same, but save it anyway
                                }
                            }
                            // Stored before branching, as in the regional feed, so every branch
                            // below sees the new md5 already saved.
                            String newMd5 = (response.has("md5")) ? response.getString("md5") : "";
                            PreferenceStore.setIncidentWorldFeedMd5(context, newMd5);
                            if (response.has("receiverMessages")) {
                                // The world feed time is stamped only on this branch;
                                // getAllSettings sets it to 0 when the world-events permission
                                // changes.
                                SytalinUtilities.writeJsonArrayFile(context, "worldincidents.json", response.getJSONArray("receiverMessages"));
                                PreferenceStore.setIncidentWorldFeedTime(context, new Date().getTime());
                                deferred.resolve(response.getJSONArray("receiverMessages"));
                            } else {
                                // Example: stored "a1" and reply "b2" without receiverMessages
                                // empty worldincidents.json and resolve an empty array.
                                if (response.has("md5")) {
                                    if (!response.getString("md5").equals(md5)) {
                                        SytalinUtilities.writeJsonArrayFile(context, "worldincidents.json", new JSONArray());
                                        deferred.resolve(new JSONArray());
                                    } else {
                                        // Data is the same
                                        deferred.resolve(null);
                                    }
                                } else {
                                    deferred.reject(new ServerException("Network", 0, "Incident world feed response missing vital info"));
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                        }
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable ex) {
                        if (ex.getClass().equals(ServerException.class)) {
                            deferred.reject((ServerException) ex);
                        } else {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                        }
                    }
                });
            }
        }).fail(new FailCallback<OneReject>() {
            @Override
            public void onFail(OneReject result) {
                // Any failing prerequisite rejects the whole world refresh without sending the
                // feed request.
                deferred.reject(new ServerException("Network (Unknown)", 0, "One subcall to getIncidentWorldFeed to server failed"));
                Log.e("Server", "One subcall to getIncidentWorldFeed to server failed..");
            }
        });

        return deferred.promise();
    }

    /**
     * Maps the configuration's incident and notification methods onto the server's show and push
     * strings and sends them with the region ids of interest; resolves null on success.
     */
    static Promise setNotificationConfiguration(final Context context, Configuration config) {
        final Deferred deferred = new DeferredObject();

        String showStr = "";
        // Only the two listed incident methods map to a value; any other leaves show as the empty
        // string.
        switch (config.mIncidentMethod) {
            case CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY:
                showStr = "COUNTRIES_OF_INTEREST";
                break;
            case WORLD:
                showStr = "WORLD";
                break;
        }

        String pushStr = "";
        // The combined case sends both values comma-separated as
        // "CURRENT_COUNTRY,COUNTRIES_OF_INTEREST"; a method without a case sends an empty push
        // string.
        switch (config.mNotificationMethod) {
            case CURRENTCOUNTRY_AND_NEARBY:
                pushStr = "CURRENT_COUNTRY";
                break;
            case REGIONS_AND_NEARBY:
                pushStr = "COUNTRIES_OF_INTEREST";
                break;
            case CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY:
                pushStr = "CURRENT_COUNTRY,COUNTRIES_OF_INTEREST";
                break;
            case WORLD:
                pushStr = "WORLD";
                break;
        }

        // Region names are turned into ids before sending, so the server receives ids, not names.
        List tempList = new ArrayList(SytalinUtilities.getRegionIdsFromNames(context, config.mRegionsOfInterest));
        JSONArray jsonArray = new JSONArray(tempList);

        Map params = new HashMap();
        params.put("show", showStr);
        params.put("push", pushStr);
        // The id list travels as one JSON array text field.
        params.put("countriesOfInterest", jsonArray.toString());

        ServerApi.sendRequest(context, "setReceiverMessageConfiguration", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Sends the stored feedback for one incident; all four values come from incident.getFeedback
     * and are sent as text.
     */
    static Promise sendIncidentFeedback(final Context context, Incident incident) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("receiverMessageKey", incident.getKey());
        // Feedback is read from local storage through the context, so it reflects what was saved
        // before this call.
        IncidentFeedback feedback = incident.getFeedback(context);
        // isRead is sent as "1" or "0"; the other three fields are sent in their String.valueOf
        // form.
        params.put("isRead", feedback.getIsRead() ? "1" : "0");
        params.put("feedback", String.valueOf(feedback.getFeedback()));
        params.put("rating", String.valueOf(feedback.getRating()));
        params.put("iAmOK", String.valueOf(feedback.getIAmOk()));

        ServerApi.sendRequest(context, "setReceiverMessageFeedback", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Fetches region data and writes each returned file to the cache.
     * The response is read as repeated lines of file name, file content and modification time (epoch seconds).
     */
    private static Promise getRegionsV2(final Context context, Map params, Map jsonParams) {

        // Runs the whole regions exchange on a background task because it opens a connection and
        // writes files. It does not go through sendRequest, so a failure is not retried.
        class FetchAvailableRegionsTask extends DeferredAsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackgroundSafe(Void... voids) throws Exception {
                // The V2 builder adds jsonParams, here the region info query, as JSON text beside
                // the plain parameters; the body is always encrypted.
                byte[] data = buildRequestBodyV2(context, "apiSDKGetRegionsV2", params, jsonParams, true);
                HttpURLConnection urlConnection;
				// Settings are loaded before the URL is looked up, as postRequest also does.
				Settings.load(context);
				// Regions use their own endpoint, not the API endpoint that the other calls post
				// to.
				URL url = Settings.getUrl(context, Settings.ENDPOINT_REGIONS);

				try {
					urlConnection = (HttpURLConnection) url.openConnection();
				} catch (Exception e) {
					// Any failure to open the connection is reported only as "Connection Error",
					// without the original cause.
					throw new ServerException("Connection");
				}
				urlConnection.setRequestMethod("POST");
				urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				urlConnection.setRequestProperty("Content-Length", "" + Integer.toString(data.length));
				urlConnection.setRequestProperty("Accept", "application/json");
				// Connecting may take up to 7000 ms.
				urlConnection.setConnectTimeout(7000);
				urlConnection.setUseCaches(false);
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				// 420000 ms is seven minutes, the same read limit as the other POSTs, because the
				// reply carries many files.
				urlConnection.setReadTimeout(420000);
				// Fixed-length streaming sends the body with the Content-Length set above instead
				// of in chunks.
				urlConnection.setFixedLengthStreamingMode(data.length);
				urlConnection.setInstanceFollowRedirects(true);

				OutputStream out = urlConnection.getOutputStream();
				out.write(data);
				out.flush();

				InputStream in = urlConnection.getInputStream();
				// The reply is read line by line as UTF-8 text with a 4 KB buffer.
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 4 * 1024);
				String line;
				// Each record spans three lines: file name, file content on a single line, and
				// modification time in epoch seconds.
				while ((line = reader.readLine()) != null) {
					String filename = line;
					// Both later lines are read before the check below, so a skipped record still
					// consumes its three lines and the next pass starts on a file name.
					String data1 = reader.readLine();
					line = reader.readLine();
					// Names that resolve outside the cache folder, or are empty, are skipped; for
					// example "../prefs.xml" is dropped while "regions/x.json" is written.
					if (!isInCacheFolder(context, filename)) continue;
					SytalinUtilities.writeEncryptedString(context, filename, data1);
					// Seconds become milliseconds: a time line of "1000" gives 1000000 ms. A line
					// that is not a number throws NumberFormatException and fails the task, and
					// files written by earlier records stay.
					Date filedate = new Date(Long.parseLong(line) * 1000L);
					File f = SytalinUtilities.getCacheFile(context, filename);
					// The modification time is only set when the write left a file behind.
					if (!f.exists()) continue;
					f.setLastModified(filedate.getTime());
				}
				in.close();
				// Redirects are followed, so this compares the host finally reached with the one
				// requested and fails if they differ.
				if (!url.getHost().equals(urlConnection.getURL().getHost())) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
				// Only status 200 counts as success.
				if (urlConnection.getResponseCode() != 200) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
                return null;
            }
		}
        // The task starts at once; execute runs doInBackgroundSafe off the calling thread.
        FetchAvailableRegionsTask asyncTask = new FetchAvailableRegionsTask();
        asyncTask.execute((Void) null);

        // Resolves with null once all records are handled; callers read the data from the cache
        // files afterwards.
        return asyncTask.promise();
    }

    /**
     * Decides whether a relative name stays inside the cache folder once ".." parts and links are
     * resolved, by comparing canonical paths.
     */
    private static boolean isInCacheFolder(Context context, String filename) throws IOException {
        // Null or empty names are refused outright.
        if (filename == null || filename.isEmpty()) return false;
        // The empty name gives the cache folder itself, the base every other name is compared
        // with.
        File base = SytalinUtilities.getCacheFile(context, "").getCanonicalFile();
        File file = SytalinUtilities.getCacheFile(context, filename).getCanonicalFile();
        // The trailing separator keeps a sibling folder that only shares the prefix from matching:
        // with base /c/cache, /c/cache/a.json passes, while /c/cache2/a.json and /c/cache itself
        // do not.
        return file.getPath().startsWith(base.getPath() + File.separator);
    }

    /**
     * Sends the push registration id to the server and resolves null on success.
     */
    static Promise setRegistrationId(final Context context, String regid) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("registrationId", regid);

        ServerApi.sendRequest(context, "setAndroidRegistrationId", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Asks the server to invalidate the stored phone number and resolves null on success.
     */
    static Promise invalidatePhoneNumber(final Context context) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        // The device id travels inside the encrypted body along with the receiver credentials.
        params.put("deviceId", PreferenceStore.getDeviceId(context));

        ServerApi.sendRequest(context, "invalidatePhoneNumber", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the customer groups the receiver can join, cached in availablecustomergroups.json
     * with an md5 and a fetch time.
     */
    static Promise getAvailableCustomerGroups(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getAvailableCustomerGroupsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableCustomerGroups", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // A reply with customerGroups replaces the cache whatever its md5.
                    if (response.has("customerGroups")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
						PreferenceStore.setAvailableCustomerGroupsMd5(context, md5);
                        String json = response.getString("customerGroups");
                        SytalinUtilities.writeEncryptedString(context, "availablecustomergroups.json", json);
                        deferred.resolve(response.getJSONArray("customerGroups"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available customer groups missing vital info"));
                        }
                    }
                    // Stamped after the data, unchanged and missing-info branches alike; only a
                    // thrown exception skips it.
                    PreferenceStore.setAvailableCustomerGroupsTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the threat types for one language, caching them as threattypes_ plus the language
     * id plus .json and clearing the threat type cache; the incident feeds and fetchRegions wait
     * on it.
     */
    static Promise getAvailableThreatTypes(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getThreatTypesMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        // The language goes along with the md5 so the reply is in that language.
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetAvailableThreatTypes", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("availableThreatTypes")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setThreatTypesMd5(context, md5);
                        String json = response.getString("availableThreatTypes");
                        // The language is part of the file name, so each language keeps a separate
                        // cache file.
                        SytalinUtilities.writeEncryptedString(context, "threattypes_" + languageId + ".json", json);
                        CustomThreatType.clearCache(); // Invalidate threat type cache
                        deferred.resolve(response.getJSONObject("availableThreatTypes"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available threat types missing vital info"));
                        }
                    }
                    PreferenceStore.setThreatTypesTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Will attempt to download a file from a URL and return the relative filename where it ended up in the cache as the result.
     *
     * @param context The context that invoked this.
     * @param baseUrl The base url from which to fetch the file
     * @param url     The file name appended to the base url, also used as the cache file name
     * @return The relative filename to where the file was saved in cache
     */
    private static Promise downloadImage(final Context context, final String baseUrl, final String url) {

        // Downloads baseUrl plus url on a background task into a temporary cache file, then
        // renames it onto the final name and resolves with the relative name url.
        class FetchAvailableCobrandingTask extends DeferredAsyncTask<Void, Void, String> {
            @Override
            protected String doInBackgroundSafe(Void... params) throws Exception {

                HttpURLConnection urlConnection;

                // Both the target and its temporary name must stay inside the cache folder. The
                // prefix goes on the front of the whole relative name, so "logo.png" uses
                // "tmp_logo.png" but "flags/se.png" uses "tmp_flags/se.png".
                if (!isInCacheFolder(context, url) || !isInCacheFolder(context, "tmp_" + url)) {
                    Log.e("Server", "Could not save image");
                    throw new ServerException("Network", 0, "Could not save image");
                }

                // The relative name is appended to the base as is, so it must already be valid URL
                // text.
                URL imageUrl = new URL(baseUrl + url);
                urlConnection = (HttpURLConnection) imageUrl.openConnection();

                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(7000);
                // Unlike the POST calls, this GET allows the HTTP cache.
                urlConnection.setUseCaches(true);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(false);
                // Seven minutes: 7 * 60 * 1000 = 420000 ms.
                urlConnection.setReadTimeout(7 * 60 * 1000);
                urlConnection.setInstanceFollowRedirects(true);

                InputStream in = urlConnection.getInputStream();
                // The download goes to the temporary name first, so the final name is only touched
                // after the whole body is read.
                File tmpCacheFile = SytalinUtilities.getCacheFile(context, "tmp_" + url);

                // Copies in 128 KB chunks; read returns -1 at end of stream.
                byte[] buffer = new byte[128 * 1024];
                int read;

                FileOutputStream tmpCacheFileOutputStream = new FileOutputStream(tmpCacheFile);
                while ((read = in.read(buffer)) != -1) {
                    tmpCacheFileOutputStream.write(buffer, 0, read);
                }

                // Opening and closing a stream on the final name creates it, or truncates it to
                // zero bytes, before the rename.
                File cacheFile = SytalinUtilities.getCacheFile(context, url);

                FileOutputStream cacheFileOutputStream = new FileOutputStream(cacheFile);
                cacheFileOutputStream.close();

                tmpCacheFileOutputStream.close();
                in.close();

                // File objects are fetched again for the rename.
                tmpCacheFile = SytalinUtilities.getCacheFile(context, "tmp_" + url);
                cacheFile = SytalinUtilities.getCacheFile(context, url);
                // Either File being null fails the task with the same message as the path check
                // above.
                if (tmpCacheFile == null || cacheFile == null) {
                    Log.e("Server", "Could not save image");
                    ServerException reason = new ServerException("Network", 0, "Could not save image");
                    throw reason;
                }
                tmpCacheFile.renameTo(cacheFile);
                // The promise resolves with the same relative name the caller passed in, which the
                // caller turns into a cache path.
                return url;
            }
        }
        FetchAvailableCobrandingTask asyncTask = new FetchAvailableCobrandingTask();
        asyncTask.execute((Void) null);

        return asyncTask.promise();
    }


    /**
     * Reports a new status for one safety check by id; the reply is not read and the promise
     * resolves null.
     */
    static Promise updateSafetyCheckStatus(final Context context, String id, String status) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("id", id);
        params.put("status", status);

        ServerApi.sendRequest(context, "apiSDKUpdateSafetyCheckStatus", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes region data after four prerequisites: threat types, risk categories and risk
     * levels for the language, and content producers. Once all resolve it runs getRegionsV2 with
     * the query and translation method, then resolves null because the results are the cache files
     * that call writes.
     */
    static Promise fetchRegions(final Context context, final String languageId, JSONObject regionInfoQuery, Configuration.TranslationMethod translationMethod) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // Final copies so the anonymous callback can read them later.
        final JSONObject regionInfoQueryInner = regionInfoQuery;
        final Configuration.TranslationMethod translationMethodInner = translationMethod;

        // A fresh manager joins the four prerequisite promises for this call only.
        DeferredManager dm = new DefaultDeferredManager();
        Promise p1 = ServerApi.getAvailableThreatTypes(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) { }
        });
        Promise p2 = ServerApi.getAvailableRiskCategories(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) { }
        });
        Promise p3 = ServerApi.getAvailableRiskLevels(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) { }
        });
        // Doesn't do anything but will load ContentProducers to cache
        final Promise p4 = ServerApi.getAvailableContentProducers(context).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) { }
        });


        // Any prerequisite rejecting skips the regions request and rejects with one generic
        // message.
        dm.when(p1, p2, p3, p4).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults results) {
                // Do stuff with all done - don't really need the results, just need the calls to be finished

                // prepare params
                Map params = new HashMap();
                params.put("languageId", languageId);
                // The translation method is sent by its enum name.
                params.put("translationMethod", translationMethodInner.toString());

                Map jsonParams = new HashMap();
                // The query goes in jsonParams so buildRequestBodyV2 serializes it as JSON text.
                jsonParams.put("regionInfoQuery", regionInfoQueryInner);

                // getRegionsV2 is not retried, unlike calls through sendRequest.
                ServerApi.getRegionsV2(context, params, jsonParams).done(new DoneCallback<Void>() {
                    @Override
                    public void onDone(Void response) {
                        // We have to use the cached files at this time.
                        deferred.resolve(null);
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable ex) {
                        if (ex.getClass().equals(ServerException.class)) {
                            deferred.reject((ServerException)ex);
                        } else {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                        }
                    }
                });
            }
        }).fail(new FailCallback<OneReject>() {
            @Override
            public void onFail(OneReject result) {
                // The rejection carries a fixed message; the failing prerequisite's own error is
                // only visible in its own log lines.
                deferred.reject(new ServerException("Network (Unknown)", 0, "One subcall to getRegions to server failed"));
                Log.e("Server", "One subcall to getRegions to server failed..");
            }
        });

        return deferred.promise();
    }

    /**
     * Refreshes general content for the given language, caching it in generalcontent.json and
     * resolving with a JSONObject parsed from the same text.
     */
    static Promise getGeneralContent(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The stored md5 has no language in its key, while the language is sent with the request.
        final String md5 = PreferenceStore.getGeneralContentMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetGeneralContent", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("content")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setGeneralContentMd5(context, md5);
                        String json = response.getString("content");
                        SytalinUtilities.writeEncryptedString(context, "generalcontent.json", json);
                        // Parsed afresh from the string just cached, so the caller receives
                        // exactly what was written; text that is not a JSON object throws after
                        // the write.
                        deferred.resolve(new JSONObject(json));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "General content missing vital info"));
                        }
                    }
                    PreferenceStore.setGeneralContentTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the airline list with the md5 exchange, caching airlines.json, stamping the fetch
     * time and resolving with the JSONArray.
     */
    static Promise getAvailableAirlines(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getAvailableAirlinesMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableAirlines", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("airlines")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAvailableAirlinesMd5(context, md5);
                        String json = response.getString("airlines");
                        SytalinUtilities.writeEncryptedString(context, "airlines.json", json);
                        deferred.resolve(response.getJSONArray("airlines"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available airlines missing vital info"));
                        }
                    }
                    // The time is stamped on the data, unchanged and missing-info branches alike.
                    PreferenceStore.setAvailableAirlinesTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the airport list the same way into airports.json and resolves with the JSONArray,
     * or null when offline or unchanged.
     */
    static Promise getAvailableAirports(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getAvailableAirportsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableAirports", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("airports")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAvailableAirportsMd5(context, md5);
                        String json = response.getString("airports");
                        SytalinUtilities.writeEncryptedString(context, "airports.json", json);
                        deferred.resolve(response.getJSONArray("airports"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available airports missing vital info"));
                        }
                    }
                    PreferenceStore.setAvailableAirportsTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the railway stations into railwaystations.json with the md5 exchange and a fetch
     * time.
     */
    static Promise getAvailableRailwayStations(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getAvailableRailwayStationsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableRailwayStations", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // The reply key is stations, which is also what the promise resolves with.
                    if (response.has("stations")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAvailableRailwayStationsMd5(context, md5);
                        String json = response.getString("stations");
                        SytalinUtilities.writeEncryptedString(context, "railwaystations.json", json);
                        deferred.resolve(response.getJSONArray("stations"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available stations missing vital info"));
                        }
                    }
                    PreferenceStore.setAvailableRailwayStationsTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the chat sessions with the same md5, cache file and fetch-time pattern as the
     * catalogue calls, into chatsessions.json.
     */
    static Promise getChatSessions(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getChatSessionsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        // The function name has no apiSDK prefix; the server name is used exactly as written.
        ServerApi.sendRequest(context, "getChatSessions", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("availableChatSessions")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setChatSessionsMd5(context, md5);
                        String json = response.getString("availableChatSessions");
                        SytalinUtilities.writeEncryptedString(context, "chatsessions.json", json);
                        deferred.resolve(response.getJSONArray("availableChatSessions"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available chat sessions missing vital info"));
                        }
                    }
                    PreferenceStore.setChatSessionsTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Asks for a portal address of the given type, sent by its enum name, and resolves with a URL.
     */
    static Promise getPortalUrl(final Context context, Sytalin.PortalUrlType type) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("urltype", type.toString());

        ServerApi.sendRequest(context, "apiSDKGetPortalUrl", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // The returnValue: 0 = success, 1 = invalid credentials, other = general error
                    int returnValue = response.getInt("returnValue");
                    // Only returnValue 0 reads the url field; a non-zero value never touches it.
                    if (returnValue == 0) {
                        String json = response.getString("url");
                        URL url = new URL(json);
                        deferred.resolve(url);
                    } else if (returnValue == 1) {
                        // returnValue 1 becomes code 1 "Invalid Credentials"; every other non-zero
                        // value becomes code 2, so returnValue 3 or 7 both read as General Error.
                        deferred.reject(new ServerException("Network", 1, "Invalid Credentials"));
                    } else {
                        deferred.reject(new ServerException("Network", 2, "General Error"));
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Fetches an API token and its expiry and resolves with an ApiToken, using the same
     * returnValue codes as getPortalUrl.
     */
    static Promise getApiToken(final Context context) {
        final Deferred deferred = new DeferredObject();

        ServerApi.sendRequest(context, "apiSDKGetApiToken", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    int returnValue = response.getInt("returnValue");
                    if (returnValue == 0) {
                        String token = response.getString("token");
                        // Treat the token as expired one hour before the server's expiration time
                        Date expiration = new Date(response.getLong("utcEpochExpirationTime") * 1000L - 3600000L);
                        // Worked through: utcEpochExpirationTime 7200 is 7200000 ms, minus 3600000
                        // ms gives an expiry of 3600000 ms since the epoch.
                        deferred.resolve(new ApiToken(token, expiration));
                    } else if (returnValue == 1) {
                        deferred.reject(new ServerException("Network", 1, "Invalid Credentials"));
                    } else {
                        deferred.reject(new ServerException("Network", 2, "General Error"));
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Fetches local news for a region from the raw endpoint and caches the items under a file
     * named from newsKey. There is no md5 exchange, so every successful call rewrites the cache.
     */
    static Promise getLocalNews(final Context context, final String regionId, final String newsKey) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // format json asks the raw endpoint for a JSON reply, which postRawRequest then parses.
        Map params = new HashMap();
        params.put("regionId", regionId);
        params.put("format", "json");

        // postRawRequest is unencrypted, carries no functionName, does no errorNo handling and is
        // not retried.
        ServerApi.postRawRequest(context, null, params, false).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    // A reply without items rejects at once and leaves the cached news as it was.
                    if (!response.has("items")) {
                        deferred.reject(new ServerException("Network", 0, "LocalNews for region missing vital info"));
                        return;
                    }
                    String json = response.getString("items");
                    // The file name comes from getLocalNewsFileName, so each news key has its own
                    // cache file.
                    SytalinUtilities.writeEncryptedString(context, SytalinUtilities.getLocalNewsFileName(newsKey), json);
                    deferred.resolve(response.getJSONArray("items"));
                    // The fetch time is stored per newsKey, only after the items are cached.
                    PreferenceStore.setAvailableLocalNewsTime(context, new Date().getTime(), newsKey);
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes risk levels for a language into risklevels_ plus the language id plus .json and
     * resolves with the JSONObject; fetchRegions and getAvailableRiskDefinitions wait on it.
     */
    static Promise getAvailableRiskLevels(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getRiskLevelsMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetAvailableRiskLevels", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("availableRiskLevels")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setRiskLevelsMd5(context, md5);
                        String json = response.getString("availableRiskLevels");
                        // The cache file is per language, while the md5 and time keys are shared.
                        SytalinUtilities.writeEncryptedString(context, "risklevels_" + languageId + ".json", json);
                        deferred.resolve(response.getJSONObject("availableRiskLevels"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available risk levels missing vital info"));
                        }
                    }
                    PreferenceStore.setRiskLevelsTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes content producers into contentproducers.json. Several feeds run it only for this
     * side effect of rewriting the file and clearing the ContentProducer cache before their own
     * request.
     */
    static Promise getAvailableContentProducers(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getContentProducersMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableContentProducers", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("availableContentProducers")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setContentProducersMd5(context, md5);
                        String json = response.getString("availableContentProducers");
                        SytalinUtilities.writeEncryptedString(context, "contentproducers.json", json);
                        ContentProducer.clearCache(); // Invalidate content producer cache
                        deferred.resolve(response.getJSONObject("availableContentProducers"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available content producers missing vital info"));
                        }
                    }
                    PreferenceStore.setContentProducersTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }
    /**
     * Refreshes risk categories for a language into riskcategories_ plus the language id plus
     * .json, clears the risk category cache and resolves with the JSONObject.
     */
    static Promise getAvailableRiskCategories(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getRiskCategoriesMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetAvailableRiskCategories", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("availableRiskCategories")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setRiskCategoriesMd5(context, md5);
                        String json = response.getString("availableRiskCategories");
                        SytalinUtilities.writeEncryptedString(context, "riskcategories_" + languageId + ".json", json);
                        RiskCategory.clearCache(); // Invalidate risk cache
                        deferred.resolve(response.getJSONObject("availableRiskCategories"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available risk categories missing vital info"));
                        }
                    }
                    PreferenceStore.setRiskCategoriesTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the currencies for one language; the md5 and fetch time are stored per language,
     * matching the per-language cache file.
     */
    static Promise getAvailableCurrencies(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The stored md5 is looked up by language, so switching language sends that language's own
        // last md5.
        final String md5 = PreferenceStore.getAvailableCurrenciesMd5(context, languageId);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetAvailableCurrencies", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("currencies")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        // Saved under the language too, so each language's cache is tracked
                        // separately.
                        PreferenceStore.setAvailableCurrenciesMd5(context, languageId, md5);
                        String json = response.getString("currencies");
                        SytalinUtilities.writeEncryptedString(context, "availablecurrencies_" + languageId + ".json", json);
                        deferred.resolve(response.getJSONArray("currencies"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available currencies missing vital info"));
                        }
                    }
                    PreferenceStore.setAvailableCurrenciesTime(context, languageId, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the regions for one language with per-language md5, time and availableregions_
     * file, resolving with the JSONArray.
     */
    static Promise getAvailableRegions(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // Per-language md5, as for currencies.
        final String md5 = PreferenceStore.getAvailableRegionsMd5(context, languageId);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);
        params.put("languageId", languageId);

        ServerApi.sendRequest(context, "apiSDKGetAvailableRegions", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("regions")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAvailableRegionsMd5(context, languageId, md5);
                        String json = response.getString("regions");
                        SytalinUtilities.writeEncryptedString(context, "availableregions_" + languageId + ".json", json);
                        deferred.resolve(response.getJSONArray("regions"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available regions missing vital info"));
                        }
                    }
                    PreferenceStore.setAvailableRegionsTime(context, languageId, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Waits for risk categories, risk levels and content producers, then fetches the risk
     * assessment definitions for the language into riskdefinitions_ plus the language id plus
     * .json.
     */
    static Promise getAvailableRiskDefinitions(final Context context, final String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        DeferredManager dm = new DefaultDeferredManager();
        Promise p1 = ServerApi.getAvailableRiskCategories(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) { }
        });
        Promise p2 = ServerApi.getAvailableRiskLevels(context, languageId).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) { }
        });
        // Doesn't do anything but will load ContentProducers to cache
        final Promise p3 = ServerApi.getAvailableContentProducers(context).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) { }
        });

        // The definitions request is sent only after all three prerequisites have resolved.
        dm.when(p1, p2, p3).then(new DoneCallback<MultipleResults>() {
            @Override
            public void onDone(MultipleResults results) {
                // Do stuff with all done - don't really need the results, just need the calls to be finished

                final String md5 = PreferenceStore.getRiskDefinitionsMd5(context);

                Map params = new HashMap<String, String>();
                params.put("md5", md5);
                params.put("languageId", languageId);

                ServerApi.sendRequest(context, "apiSDKGetAvailableRiskAssessmentDefinitions", params, true).done(new DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject response) {
                        try {
                            if (response.has("availableRiskAssessmentDefinitions")) {
                                if (response.has("md5")) {
                                    if (response.getString("md5").equals(md5)) {
                                        // Data is the same, but save it anyway
                                    }
                                }
                                // A reply without md5 stores an empty string, as in the other
                                // fetchers.
                                String md5 = (response.has("md5")) ? response.getString("md5") : "";
                                PreferenceStore.setRiskDefinitionsMd5(context, md5);
                                String json = response.getString("availableRiskAssessmentDefinitions");
                                SytalinUtilities.writeEncryptedString(context, "riskdefinitions_" + languageId + ".json", json);
                                deferred.resolve(response.getJSONObject("availableRiskAssessmentDefinitions"));
                            } else {
                                if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                                    // Data is the same, just update time!
                                    deferred.resolve(null);
                                } else {
                                    deferred.reject(new ServerException("Network", 0, "Available risk definitions missing vital info"));
                                }
                            }
                            PreferenceStore.setRiskDefinitionsTime(context, new Date().getTime());
                        } catch (Exception ex) {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                        }
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable ex) {
                        if (ex.getClass().equals(ServerException.class)) {
                            deferred.reject((ServerException)ex);
                        } else {
                            Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                            deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                        }
                    }
                });
            }
        }).fail(new FailCallback<OneReject>() {
            @Override
            public void onFail(OneReject result) {
                // One failing prerequisite is enough to reject without requesting the definitions.
                deferred.reject(new ServerException("Network (Unknown)", 0, "One subcall to getAvailableRiskDefinitions to server failed"));
                Log.e("Server", "One subcall to getAvailableRiskDefinitions to server failed..");
            }
        });

        return deferred.promise();
    }

    /**
     * Refreshes the list of available languages into availablelanguages.json with the md5 exchange
     * and a fetch time.
     */
    static Promise getAvailableLanguages(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getAvailableLanguagesMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAvailableLanguages", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("languages")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAvailableLanguagesMd5(context, md5);
                        String json = response.getString("languages");
                        SytalinUtilities.writeEncryptedString(context, "availablelanguages.json", json);
                        deferred.resolve(response.getJSONArray("languages"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available languages missing vital info"));
                        }
                    }
                    PreferenceStore.setAvailableLanguagesTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

	/**
	 * Refreshes the agreement list into availableagreements.json; the documents themselves are
	 * downloaded separately by getAgreementDocument.
	 */
	static Promise getAgreements(final Context context) {
		final Deferred deferred = new DeferredObject();

		if (!DeviceInfoCollector.hasDataConnection(context)) {
			deferred.resolve(null);
			return deferred.promise();
		}

		final String md5 = PreferenceStore.getAvailableAgreementsMd5(context);

		Map params = new HashMap<String, String>();
		params.put("md5", md5);

		ServerApi.sendRequest(context, "apiSDKGetAgreements", params, true).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					if (response.has("agreements")) {
						if (response.has("md5")) {
							if (response.getString("md5").equals(md5)) {
								// Data is the same, but save it anyway
							}
						}
						String md5 = (response.has("md5")) ? response.getString("md5") : "";
						PreferenceStore.setAvailableAgreementsMd5(context, md5);
						String json = response.getString("agreements");
						SytalinUtilities.writeEncryptedString(context, "availableagreements.json", json);
						deferred.resolve(response.getJSONArray("agreements"));
					} else {
						if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
							// Data is the same, just update time!
							deferred.resolve(null);
						} else {
							deferred.reject(new ServerException("Network", 0, "Available agreements missing vital info"));
						}
					}
					PreferenceStore.setAvailableAgreementsTime(context, new Date().getTime());
				} catch (Exception ex) {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network", 0, ex.getMessage()));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException)ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}

    /**
     * Fetches the current travel booking without an md5; when the server sends the string "false"
     * the cached booking is deleted.
     */
    static Promise getTravelBooking(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        ServerApi.sendRequest(context, "getTravelBooking", null, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("booking")) {
                        String json = response.getString("booking");
                        // With no booking, the cache file is deleted, the promise resolves null
                        // and the time is stamped; the early return skips the second stamp below.
                        if (json.equals("false")) {
                            File f = SytalinUtilities.getCacheFile(context, "travelbooking.json");
                            f.delete();
                            deferred.resolve(null);
                            PreferenceStore.setTravelBookingTime(context, new Date().getTime());
                            return;
                        }
                        SytalinUtilities.writeEncryptedString(context, "travelbooking.json", json);
                        // A booking that is neither "false" nor a JSON object makes getJSONObject
                        // throw after the file was written.
                        deferred.resolve(response.getJSONObject("booking"));
                    } else {
                        // A reply without the booking key rejects and, unlike the branches above,
                        // is still stamped with the fetch time below.
                        deferred.reject(new ServerException("Network", 0, "Travel bookings missing vital info"));
                    }
                    PreferenceStore.setTravelBookingTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes nationalities for one language with per-language md5 and time into
     * allnationalities_ plus the language id plus .json.
     */
    static Promise getAllNationalities(final Context context, String languageId) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        // The md5 is keyed by language, so each language is compared with its own last download.
        final String md5 = PreferenceStore.getAllNationalitiesMd5(context, languageId);

        Map params = new HashMap<String, String>();
        params.put("languageId", languageId);
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetAllNationalities", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("nationalities")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setAllNationalitiesMd5(context, languageId, md5);
                        String json = response.getString("nationalities");
                        SytalinUtilities.writeEncryptedString(context, "allnationalities_" + languageId + ".json", json);
                        deferred.resolve(response.getJSONArray("nationalities"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "All nationalities missing vital info"));
                        }
                    }
                    PreferenceStore.setAllNationalitiesTime(context, languageId, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes emergency status with the md5 exchange into emergencystatus.json and resolves with
     * the JSONArray; no fetch time is stored.
     */
    static Promise getEmergencyStatus(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getEmergencyStatusMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "apiSDKGetEmergencyStatus", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("emergencystatus")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
                        PreferenceStore.setEmergencyStatusMd5(context, md5);
                        String json = response.getString("emergencystatus");
                        SytalinUtilities.writeEncryptedString(context, "emergencystatus.json", json);
                        deferred.resolve(response.getJSONArray("emergencystatus"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Available emergencystatus missing vital info"));
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Assigns a subscription by id. On success it stores subscribed true and any host name in the
     * reply; failure return values become ServerException codes.
     */
    static Promise assignSubscription(final Context context, String subscriptionId) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("subscriptionId", subscriptionId);

        ServerApi.sendRequest(context, "apiSDKAssignSubscription", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    int returnValue = response.getInt("returnValue");
                    if (returnValue == 0) {
						// The only place here that stores subscribed as true; parseReceiverStatus
						// only ever writes false.
						PreferenceStore.setSubscribed(context, true);
                        if (response.has("hostname")) {
                            String hostname = response.getString("hostname");
                            PreferenceStore.setHostName(context, hostname);
                        }
                        deferred.resolve(null);
                    } else if (returnValue == 3) {
                        // Return values 3 to 6 keep their number as the exception code so callers
                        // can tell them apart.
                        deferred.reject(new ServerException("Network", 3, "Subscription limit reached"));
                    } else if (returnValue == 4) {
                        deferred.reject(new ServerException("Network", 4, "Invalid subscription"));
                    } else if (returnValue == 5) { //Trial not allowed
                        deferred.reject(new ServerException("Network", 5, "Trial subscription not allowed"));
                    } else if (returnValue == 6) { //Webonly not allowed
                        deferred.reject(new ServerException("Network", 6, "Web only subscription not allowed"));
                    } else {
                        // Any other value, such as 2 or 9, becomes code 1.
                        deferred.reject(new ServerException("Network", 1, "General Error"));
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Refreshes the welcome page, caching it as welcomepage.html and resolving with the same HTML
     * text as a String.
     */
    static Promise getWelcomePage(final Context context) {
        final Deferred deferred = new DeferredObject();

        if (!DeviceInfoCollector.hasDataConnection(context)) {
            deferred.resolve(null);
            return deferred.promise();
        }

        final String md5 = PreferenceStore.getWelcomePageMd5(context);

        Map params = new HashMap<String, String>();
        params.put("md5", md5);

        ServerApi.sendRequest(context, "getWelcomePage", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    if (response.has("welcomePage")) {
                        if (response.has("md5")) {
                            if (response.getString("md5").equals(md5)) {
                                // Data is the same, but save it anyway
                            }
                        }
                        // The page is HTML text, read with getString and stored without parsing.
                        String json = response.getString("welcomePage");
                        String md5 = (response.has("md5")) ? response.getString("md5") : "";
						PreferenceStore.setWelcomePageMd5(context, md5);
						SytalinUtilities.writeEncryptedString(context, "welcomepage.html", json);
                        deferred.resolve(response.getString("welcomePage"));
                    } else {
                        if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
                            // Data is the same, just update time!
                            deferred.resolve(null);
                        } else {
                            deferred.reject(new ServerException("Network", 0, "Welcome Page missing vital info"));
                        }
                    }
                    PreferenceStore.setWelcomePageTime(context, new Date().getTime());
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    static Promise getCobrandingImage(final Context context, final String url) {
        final Deferred deferred = new DeferredObject();

        // Cobranding images come from a fixed base address; the result is the relative cache name,
        // not the file contents.
        ServerApi.downloadImage(context, "https://cdn.provider.example/cobranding/", url).done(new DoneCallback<String>() {
            @Override
            public void onDone(String response) {
                deferred.resolve(response);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    static Promise getRegionImage(final Context context, final String url) {
        final Deferred deferred = new DeferredObject();

        // Region images use their own fixed base address and the same temporary-file download.
        ServerApi.downloadImage(context, "https://cdn.provider.example/regionimages/", url).done(new DoneCallback<String>() {
            @Override
            public void onDone(String response) {
                deferred.resolve(response);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    static Promise getAgreementDocument(final Context context, final String url) {
        final Deferred deferred = new DeferredObject();

        // Agreement documents go through the same image download path; the promise resolves with
        // their relative cache name.
        ServerApi.downloadImage(context, "https://cdn.provider.example/agreements/", url).done(new DoneCallback<String>() {
            @Override
            public void onDone(String response) {
                deferred.resolve(response);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException) ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Builds the form body for postRequest and postRawRequest. Parameters follow the fixed
     * apiVersion and authenticatestring fields as key=value pairs; for encrypted calls the
     * receiver key and password are appended and the whole string is replaced by one data field
     * holding the encrypted payload.
     */
    private static byte[] buildRequestBody(Context context,final String functionName, final Map<String, String> params, boolean encryptedData) throws ServerException {
        Map<String, String> p = new HashMap();
        // postRawRequest passes a null function name, so the field is left out entirely.
        if (functionName != null) p.put("functionName", functionName);
        if (params != null && !params.isEmpty()) {
            // Caller parameters are added after functionName, so a caller key named functionName
            // would replace it.
            p.putAll(params);
        }
        String body = "apiVersion=6&";
        body += "authenticatestring=AUTHENTICATE_STRING_PLACEHOLDER";
        try {
            // HashMap order is unspecified, so the pairs can appear in any order. Values are
            // URL-encoded, for example md5 "a b&c" becomes "md5=a+b%26c"; keys are not encoded.
            for (String key : p.keySet()) {
                body += "&" + key + "=" + URLEncoder.encode(p.get(key), "UTF-8");
            }
            if (encryptedData) {
                String receiverKey = PreferenceStore.getReceiverKey(context);
                String password = PreferenceStore.getPassword(context);
                // With no stored receiver key the method returns null instead of a body.
                if (receiverKey.isEmpty()) return null;
                // The credentials are appended to the plain body, so they end up inside the
                // encrypted payload rather than beside it.
                body += "&receiverKey=" + URLEncoder.encode(receiverKey, "UTF-8");
                body += "&password=" + URLEncoder.encode(password, "UTF-8");
                String apihash = PreferenceStore.getApiPassword(context);
                // The whole plain body is encrypted with the stored API password and the receiver
                // key as an integer; a non-numeric receiver key makes parseInt throw
                // NumberFormatException, which this catch does not handle. The result is
                // URL-encoded again into the single data field.
                body = "data=" + URLEncoder.encode(SytalinUtilities.buildEncryptedPayload(apihash, body, Integer.parseInt(receiverKey)), "UTF-8");
            }

        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is always supported, so this branch only satisfies the checked exception.
            throw new ServerException("Network (Client)", 0, "Failed to build request data.");
        }
        // getBytes uses the platform default charset; every value in the body is URL-encoded.
        return body.getBytes();
    }

    /**
     * Same layout as buildRequestBody plus JSON-valued parameters; getRegionsV2 is its only caller
     * here.
     */
    private static byte[] buildRequestBodyV2(Context context, final String functionName, final Map<String, String> o, final Map<String, JSONObject> jsonParams, boolean encryptedData) throws ServerException {
        Map<String, String> p = new HashMap();
        // Here functionName is always put, with no null check.
        p.put("functionName", functionName);
        if (o != null && !o.isEmpty()) {
            p.putAll(o);
        }

        Map<String, JSONObject> jp = new HashMap();
        if (jsonParams != null && !jsonParams.isEmpty()) {
            jp.putAll(jsonParams);
        }

        String body = "apiVersion=6&";
        body += "authenticatestring=AUTHENTICATE_STRING_PLACEHOLDER";
        try {
            for (String key : p.keySet()) {
                body += "&" + key + "=" + URLEncoder.encode(p.get(key), "UTF-8");
            }
            // JSON parameters follow all string parameters; each object becomes its compact JSON
            // text, URL-encoded.
            for (String key : jp.keySet()) {
                JSONObject json = jp.get(key);
                body += "&" + key + "=" + URLEncoder.encode(json.toString(), "UTF-8");
            }
            if (encryptedData) {
                String receiverKey = PreferenceStore.getReceiverKey(context);
                String password = PreferenceStore.getPassword(context);
                // As in buildRequestBody, no stored receiver key returns null.
                if (receiverKey.isEmpty()) return null;
                body += "&receiverKey=" + URLEncoder.encode(receiverKey, "UTF-8");
                body += "&password=" + URLEncoder.encode(password, "UTF-8");
                String apihash = PreferenceStore.getApiPassword(context);
                body = "data=" + URLEncoder.encode(SytalinUtilities.buildEncryptedPayload(apihash, body, Integer.parseInt(receiverKey)), "UTF-8");
            }

        } catch (UnsupportedEncodingException ex) {
            throw new ServerException("Network (Client)", 0, "Failed to build request data.");
        }
        return body.getBytes();
    }

    /**
     * Posts a request to the server, retrying on failure.
     *
     * @param context        The context from which the request was initiated
     * @param functionName   The name to call on the server
     * @param encryptedData  Whether the request data should be encrypted
     * @return Promise resolved with the JSON response
     */
    private static Promise sendRequest(final Context context, final String functionName, final Map<String, String> params, boolean encryptedData) {
        // Allow up to two retries after the first attempt fails
        final Deferred d = new DeferredObject();

        // One Deferred is shared by every attempt, so the caller sees a single outcome however
        // many attempts run; 2 here means up to three postRequest calls in all.
        return try_request(d, context, functionName, params, encryptedData, 2);
    }

    /**
     * Runs one attempt and, on failure, calls itself with one fewer attempt on the same Deferred.
     * Trace from sendRequest: attempts_left 2 fails, 1 fails, 0 fails and rejects d; success at
     * any step resolves d and stops.
     */
    private static Promise try_request(final Deferred d, final Context context, final String functionName, final Map<String, String> params, final boolean encryptedData, final int attempts_left) {
        final Map<String, String> paramsInner = params;

        ServerApi.postRequest(context, functionName, params, encryptedData).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject result) {
                d.resolve(result);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                // Only the last attempt reports; earlier failures are logged with the remaining
                // count and retried, whatever their cause, including server errorNo replies.
                if (attempts_left == 0) {
                    if (ex.getClass().equals(ServerException.class)) {
                        d.reject((ServerException) ex);
                    } else {
                        Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                        d.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                    }
                } else {
                    Log.e("Server", "try_request attemptsLeft: " + attempts_left);
                    // The promise this returns is d's, which was already handed out, so the value
                    // is not used; the same parameters are reused unchanged.
                    try_request(d, context, functionName, paramsInner, encryptedData, attempts_left - 1);
                }
            }
        });
        return d.promise();
    }

    /**
     * Posts the request data, possibly encrypted, to the API endpoint and parses the JSON response.
     * A non-zero "errorNo" in the response is turned into a ServerException.
     */
    private static Promise postRequest(final Context context, final String functionName, final Map<String, String> params, final boolean encryptedData) {

        // Performs one POST on a background task: builds the body, resolves the API endpoint from
        // Settings, sends the body, reads the whole reply, checks host and status, and turns a
        // non-zero errorNo into a ServerException. The task's promise resolves with the JSONObject
        // or fails with the thrown exception.
        class SendRequestTask extends DeferredAsyncTask<Void, Void, JSONObject> {
            @Override
            protected JSONObject doInBackgroundSafe(Void... params1) throws Exception {
				byte[] data;
                // Built on the background thread because it reads stored credentials and may
                // encrypt.
                data = buildRequestBody(context, functionName, params, encryptedData);
				// Settings.load runs on every request before the endpoint is read.
				Settings.load(context);
				URL url = Settings.getUrl(context, Settings.ENDPOINT_API);

                HttpURLConnection urlConnection;
				try {
					urlConnection = (HttpURLConnection) url.openConnection();
				} catch (Exception e) {
					throw new ServerException("Connection");
				}
				try {
					// A failure setting the method is reported as "Protocol Error".
					urlConnection.setRequestMethod("POST");
				} catch (Exception e) {
					throw new ServerException("Protocol");
				}
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length header matches the fixed-length streaming mode set below.
                urlConnection.setRequestProperty("Content-Length", "" + Integer.toString(data.length));
                urlConnection.setRequestProperty("Accept", "application/json");
                // Connecting may take 7 s.
                urlConnection.setConnectTimeout(7000);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // 7 * 60 * 1000 = 420000 ms, seven minutes to read the reply.
                urlConnection.setReadTimeout(7*60*1000);
                urlConnection.setFixedLengthStreamingMode(data.length);
                urlConnection.setInstanceFollowRedirects(true);

                OutputStream out = urlConnection.getOutputStream();
                out.write(data);
                out.flush();

                InputStream in = urlConnection.getInputStream();

                final byte[] returnedData;

                // getContentLength is -1 when the server sends no length, which selects the
                // buffered loop below.
                int contentLength = urlConnection.getContentLength();
                if (contentLength > 0) {
                    returnedData = new byte[contentLength];
                    int bytesRead = 0;
                    // read can return fewer bytes than asked; for example with a length of 500,
                    // reads of 300 and then 200 fill the array.
                    while (bytesRead <contentLength) {
                        int read = in.read(returnedData, bytesRead, contentLength - bytesRead);
                        if (read == -1) break; // end of stream or error
                        bytesRead += read;
                    }
                } else {
                    int read;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Without a length, the reply is collected in 1 KB reads until end of stream.
                    while ((read = in.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    returnedData = output.toByteArray();
                }
                in.close();
				// The host check runs after the reply is read; a redirect to a different host
				// fails with that response's status code even though the body arrived.
				if (!url.getHost().equals(urlConnection.getURL().getHost())) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
                // Any status other than 200 fails with the status and its message as code and
                // detail.
                if (urlConnection.getResponseCode() != 200) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
                // Decoded as UTF-8 whatever charset the server declares; a body that is not a JSON
                // object throws JSONException and fails the task.
                JSONObject response = new JSONObject(new String(returnedData, StandardCharsets.UTF_8));
                // errorNo is optional; 0 or absent means success.
                if (response.has("errorNo") && (response.getInt("errorNo") != 0)) {
                    Log.e("Server", "request: error: " + response.getInt("errorNo") + ": " + response.getString("errorText"));
                    // On errorNo 606 local data is wiped before the error is raised; the retry in
                    // try_request still runs afterwards.
                    if (response.getInt("errorNo") == 606) {
                        Log.e("Server", "Receiver has been deleted.");
                        ServerApi.clearLocalData(context);
                    }
                    // errorText must be present too, otherwise getString throws JSONException in
                    // place of this ServerException.
                    throw new ServerException("Network", response.getInt("errorNo"), response.getString("errorText"));
                }
                return response;
            }
        }
        // The task starts at once; execute runs doInBackgroundSafe off the calling thread and its
        // promise settles with the result or the thrown exception.
        SendRequestTask asyncTask = new SendRequestTask();
        asyncTask.execute((Void) null);

        return asyncTask.promise();
    }

    /**
     * Posts the request data, possibly encrypted, to the raw endpoint and returns the JSON response as is.
     */
    private static Promise postRawRequest(final Context context, final String functionName, final Map<String, String> params, final boolean encryptedData) {

        // Same transport as postRequest aimed at the raw endpoint, returning the parsed JSON
        // without looking at errorNo; getLocalNews is its only caller here.
        class SendRequestTask extends DeferredAsyncTask<Void, Void, JSONObject> {
            @Override
            protected JSONObject doInBackgroundSafe(Void... params1) throws Exception {
				byte[] data;
                data = buildRequestBody(context, functionName, params, encryptedData);
				URL url;
                Settings.load(context);
                // The raw endpoint is a separate Settings entry from the API endpoint.
                url = Settings.getUrl(context, Settings.ENDPOINT_RAW);

                HttpURLConnection urlConnection;
				try {
					urlConnection = (HttpURLConnection) url.openConnection();
				} catch (Exception e) {
					throw new ServerException("Connection");
				}
				try {
					urlConnection.setRequestMethod("POST");
				} catch (Exception e) {
					throw new ServerException("Protocol");
				}
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", "" + Integer.toString(data.length));
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setConnectTimeout(7000);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                urlConnection.setReadTimeout(7*60*1000);
                urlConnection.setFixedLengthStreamingMode(data.length);
                urlConnection.setInstanceFollowRedirects(true);

                OutputStream out = urlConnection.getOutputStream();
                out.write(data);
                out.flush();

                InputStream in = urlConnection.getInputStream();

                final byte[] returnedData;

                int contentLength = urlConnection.getContentLength();
                if (contentLength > 0) {
                    returnedData = new byte[contentLength];
                    int bytesRead = 0;
                    while (bytesRead <contentLength) {
                        int read = in.read(returnedData, bytesRead, contentLength - bytesRead);
                        if (read == -1) break; // end of stream or error
                        bytesRead += read;
                    }
                } else {
                    int read;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    while ((read = in.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    returnedData = output.toByteArray();
                }
                in.close();
				if (!url.getHost().equals(urlConnection.getURL().getHost())) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
                if (urlConnection.getResponseCode() != 200) {
					throw new ServerException("Network", urlConnection.getResponseCode(), urlConnection.getResponseMessage());
				}
                // The whole reply is returned; checking its content is left to the caller.
                return new JSONObject(new String(returnedData, StandardCharsets.UTF_8));
            }
        }
        SendRequestTask asyncTask = new SendRequestTask();
        asyncTask.execute((Void) null);

        return asyncTask.promise();
    }

    /**
     * Checks a verification code. returnValue 0 stores validated true and resolves true; any other
     * value resolves false instead of rejecting.
     */
    static Promise validateVerificationCode(final Context context, String code) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("verificationCode", code);

        ServerApi.sendRequest(context, "validateVerificationCode", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                try {
                    int returnValue = response.getInt("returnValue");
                    // Only a reply that cannot be read rejects; a wrong code is an ordinary false
                    // result.
                    if (returnValue == 0) {
						PreferenceStore.setValidated(context, true);
                        deferred.resolve(true);
                    } else {
                        deferred.resolve(false);
                    }
                } catch (Exception ex) {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network", 0, ex.getMessage()));
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

    /**
     * Marks a safety check as opened by id; the reply is not read and the promise resolves null.
     */
    static Promise updateSafetyCheckOpened(final Context context, String id) {
        final Deferred deferred = new DeferredObject();

        Map params = new HashMap<String, String>();
        params.put("id", id);

        ServerApi.sendRequest(context, "apiSDKUpdateSafetyCheckOpened", params, true).done(new DoneCallback<JSONObject>() {
            @Override
            public void onDone(JSONObject response) {
                deferred.resolve(null);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable ex) {
                if (ex.getClass().equals(ServerException.class)) {
                    deferred.reject((ServerException)ex);
                } else {
                    Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
                    deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
                }
            }
        });
        return deferred.promise();
    }

	/**
	 * Posts one pnr, serialized with toString, and resolves with the server's integer returnValue
	 * for the caller to interpret.
	 */
	static Promise postPnr(final Context context, JSONObject pnr) {
		final Deferred deferred = new DeferredObject();

		Map params = new HashMap<String, String>();
		JSONObject rpnr = pnr;
		// The pnr travels as one JSON text field.
		params.put("pnr", rpnr.toString());

		ServerApi.sendRequest(context, "apiSDKPostPnr", params, true).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					int returnValue = response.getInt("returnValue");
					// Every returnValue resolves, including non-zero ones; no value is treated as
					// an error here.
					deferred.resolve(returnValue);
				} catch (Exception ex) {
					// A reply without returnValue rejects with a fixed message and, unlike the
					// other handlers, is not logged.
					deferred.reject(new ServerException("Network", 0, "pnr missing vital info"));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException) ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}

	/**
	 * Refreshes the analysis feed HTML into analysisfeed.html with the md5 exchange and a fetch
	 * time, resolving with the same text.
	 */
	static Promise getAnalysisFeed(final Context context) {
		final Deferred deferred = new DeferredObject();

		if (!DeviceInfoCollector.hasDataConnection(context)) {
			deferred.resolve(null);
			return deferred.promise();
		}

		final String md5 = PreferenceStore.getAnalysisFeedMd5(context);

		Map params = new HashMap<String, String>();
		params.put("md5", md5);

		ServerApi.sendRequest(context, "getAnalysisFeed", params, true).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					if (response.has("analysisFeed")) {
						// Present analysisFeed always rewrites the cache, matching md5 or not.
						if (response.has("md5") && response.getString("md5").equals(md5)) {
							// Data is the same, but save it anyway
						}
						String json = response.getString("analysisFeed");
						String md5 = (response.has("md5")) ? response.getString("md5") : "";
						PreferenceStore.setAnalysisFeedMd5(context, md5);
						SytalinUtilities.writeEncryptedString(context, "analysisfeed.html", json);
						deferred.resolve(response.getString("analysisFeed"));
					} else {
						if (response.has("haveRecentData") && response.getBoolean("haveRecentData")) {
							// Data is the same, just update time!
							deferred.resolve(null);
						} else {
							deferred.reject(new ServerException("Network", 0, "Analysis Feed missing vital info"));
						}
					}
					PreferenceStore.setAnalysisFeedTime(context, new Date().getTime());
				} catch (Exception ex) {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network", 0, ex.getMessage()));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException) ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}

	/**
	 * Fetches every receiver setting in one call and spreads them over PreferenceStore and three
	 * encrypted files; the stored md5 is what parseReceiverStatus compares to report
	 * settingsChanged.
	 */
	static Promise getAllSettings(final Context context) {
		final Deferred deferred = new DeferredObject();

		ServerApi.sendRequest(context, "apiSDKGetAllSettings", null, true).done(new DoneCallback<JSONObject>() {
			@Override
			public void onDone(JSONObject response) {
				try {
					// All required fields, from md5 through trackingOnRegionChange, are read
					// before anything is stored, so a reply missing one leaves every setting as it
					// was.
					String md5 = response.getString("md5").toString();
					JSONObject settings = response.getJSONObject("allSettings");
					// The SMS gateways are stored as the JSON text of their object.
					String gateways = settings.getJSONObject("smsGateways").toString();
					boolean sendSmsOnRegionChange = settings.getBoolean("sendSmsOnRegionChange");
					String triggers = settings.getString("emergencyButtons");
					String emergencyPhoneNumbers = settings.getString("emergencyPhoneNumbers");
					String subscription = settings.getString("subscriptionMetadata");
					boolean allowWorldEvents = settings.getBoolean("allowWorldEvents");
					boolean isOrgAdmin = settings.getBoolean("isAdmin");
					String supportEmail = settings.getString("supportEmail");
					String info = settings.getString("appInfo");
					boolean trackingOnRegionChange = settings.getBoolean("trackingOnRegionChange");

					PreferenceStore.setSmsGateways(context, gateways);
					PreferenceStore.setSmsOnRegionChange(context, sendSmsOnRegionChange);
					PreferenceStore.setEmergencyButtons(context, triggers);

					// The md5 is saved with the first settings, before the optional ones below, so
					// a later failure still leaves it marked current.
					PreferenceStore.setAllSettingsMd5(context, md5);

					// Optional: an absent grid size keeps the stored value. The double is narrowed
					// to float, so 0.01 is stored as 0.01f.
					if (settings.has("anonymizationGridSize")) {
						Double anonymizationGridSize = settings.getDouble("anonymizationGridSize");
						PreferenceStore.setAnonymizeGridSize(context, anonymizationGridSize.floatValue());
					}

					// Optional too; the new value is stored first and tracking is only re-applied
					// when a previous value existed and differs. Example: old "" and new "B" only
					// store; old "A" and new "B" store and re-apply.
					if (settings.has("allowedTrackingMethods")) {
						String newAllowedTrackingMethods = settings.getString("allowedTrackingMethods");
						String oldAllowedTrackingMethods = PreferenceStore.getAllowedTrackingMethods(context);
						PreferenceStore.setAllowedTrackingMethods(context, newAllowedTrackingMethods);
						if (!oldAllowedTrackingMethods.isEmpty() && !newAllowedTrackingMethods.equals(oldAllowedTrackingMethods)) {
							Configuration.TrackingMethod[] methods = Configuration.loadAllowedTrackingMethods(context);
							SytalinUtilities.applyTrackingMethods(context, methods);
						}
					}

					// When the world-events flag changes, the stored world-feed time is set to 0
					// before the flag is stored; 0 replaces the time getIncidentWorldFeed stamps
					// on success.
					if (allowWorldEvents != PreferenceStore.isAllowWorldIncidentFeed(context)) {
						PreferenceStore.setIncidentWorldFeedTime(context, 0L);
						PreferenceStore.setAllowWorldIncidentFeed(context, allowWorldEvents);
					}

					// Written only when the value differs from the stored one.
					if (trackingOnRegionChange != PreferenceStore.isTrackingOnRegionChange(context)) {
						PreferenceStore.setTrackingOnRegionChange(context, trackingOnRegionChange);
					}

					// Admin and support email are stored unconditionally on each successful call.
					PreferenceStore.setAdmin(context, isOrgAdmin);
					PreferenceStore.setSupportEmail(context, supportEmail);

					// Three text settings go to encrypted cache files instead of preferences.
					SytalinUtilities.writeEncryptedString(context, "appinfo.json", info);
					SytalinUtilities.writeEncryptedString(context, "subscriptionmetadata.json", subscription);
					SytalinUtilities.writeEncryptedString(context, "emergencynumbers.json", emergencyPhoneNumbers);

					// Resolves null; callers read the values from PreferenceStore and the files.
					deferred.resolve(null);
				} catch (Exception ex) {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network", 0, ex.getMessage()));
				}
			}
		}).fail(new FailCallback<Throwable>() {
			@Override
			public void onFail(Throwable ex) {
				if (ex.getClass().equals(ServerException.class)) {
					deferred.reject((ServerException) ex);
				} else {
					Log.e("Server", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
					deferred.reject(new ServerException("Network (Unknown)", 0, ex.getMessage()));
				}
			}
		});
		return deferred.promise();
	}
}
