/*
 * Holds one emergency-assistance entry and runs the emergency flow for it, reporting outcomes
 * through jdeferred promises. The static parsers build dial-only entries from server JSON.
 * setEmergency picks a route from data connectivity and the caller's flags: a network request
 * through startCustomEmergency and startEmergencyMode, an SMS fallback through the same pair, or a
 * plain call. startEmergencyMode writes emergency state to PreferenceStore and schedules an alarm
 * before sending anything. The static remainingPolls counter is shared by every polling run, and
 * each startPolling call resets it.
 */
package com.sytalin.sdk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistanceInformation {

	/**
	 * Countdown for pollUntilResolved, decremented before each check, so a run from 35 makes at
	 * most 35 checks.
	 */
	private static int remainingPolls = 35;

	private Type type;
	private SubType subType;
	private String description;
	private String phoneNumber;
	private Integer key;
	private boolean includeCallOnly;
	private boolean showExclusivelyCallOnly;
	private AssistanceInformationInterface callbackInterface = null;

	/**
	 * Entries built by the parsers in this class pass a null key, and startCustomEmergency rejects
	 * any entry without a key.
	 */
	AssistanceInformation(final String aPhoneNumber, final String aDescription, final Type aType, final SubType aSubType, final Integer aKey, final boolean aIncludeCallOnly, final boolean aShowExclusivelyCallOnly) {
		type = aType;
		subType = aSubType;
		description = aDescription;
		phoneNumber = aPhoneNumber;
		key = aKey;
		includeCallOnly = aIncludeCallOnly;
		showExclusivelyCallOnly = aShowExclusivelyCallOnly;

	}

	/**
	 * Always builds an EMBASSY entry; any JSONException or IllegalArgumentException is logged and
	 * rethrown as a plain Exception.
	 */
	static AssistanceInformation fromPhoneNumberJson(final String aDescription, final JSONObject aPhoneNumberJson) throws Exception  {
		try {
			String phone = aPhoneNumberJson.getString("phonenumber");

			//noinspection SimplifiableIfStatement
			if(phone.equals("null")) {
				phone = "";
			}

			return new AssistanceInformation(phone, aDescription, Type.EMBASSY, SubType.NONE, null, false, false);

		} catch (JSONException | IllegalArgumentException e) {
			Log.e("AssistanceInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}

	// options: bit 1 sends an SMS, bit 2 sends the emergency over the network
	private static Promise startEmergencyMode(final Context context, final int emergencyButtonKey, final String emergencyButtonEventLogId, final int options, final Activity activity, int requestCode) {
		// Returns a promise that is rejected before any side effect when no option bit is set.
		// Otherwise it records emergency mode and schedules the alarm first, then sends the SMS
		// and the network request in that order.
		final Deferred deferred = new DeferredObject();
		String longitude = "";
		String latitude = "";
		String longitudeLatitudeAccuracy = "";
		Log.w("AssistanceInformation", "startEmergencyMode: Emergency startup initiated");


		Boolean sms = false;
		Boolean network = false;
		// Example: options 1 gives SMS only, 2 network only, 3 both; 0 or any value without these
		// bits is rejected with INVALID_PARAMETER.
		if ((options & 1) == 1)
			sms = true;
		if ((options & 2) == 2)
			network = true;
		if (!sms && !network) {
			Log.e("AssistanceInformation", "startEmergencyMode: Failed to initiate due to incorrect options.");
			deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
			return deferred.promise();
		}


		final Date current = new Date();
		// Example: a fix stored 10 minutes ago gives 600000 ms, under 900000, so it is used; an
		// older fix leaves all three values empty.
		long diff = current.getTime() - PreferenceStore.getLocationTimeStamp(context);
		if (diff < 15 * 60 * 1000) {
			// only use the last location if it is less than 15 minutes old
			latitude = PreferenceStore.getLatitude(context);
			longitude = PreferenceStore.getLongitude(context);
			longitudeLatitudeAccuracy = PreferenceStore.getAccuracy(context);
		}

		final String emergencyButtonEventLogIdFinal = emergencyButtonEventLogId;
        final int emergencyButtonKeyFinal = emergencyButtonKey;

		String password = PreferenceStore.getPassword(context);
		String netIsoCode2 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();


		// This state is written before the SMS receiver-key check, so a later rejection still
		// leaves emergency mode on and the alarm set.
		PreferenceStore.setEmergencyMode(context, true);

		PreferenceStore.setEmergencyModeTime(context, (new Date()).getTime());

        PreferenceStore.setEmergencyStatusCount(context, 60);

		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		// Fires one minute later and can wake the device while idle. The PendingIntent uses the
		// same request code and intent on every call, so a new call replaces the alarm instead of
		// adding one.
		alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60 * 1000, pendingIntent);

		if (sms) {
			// The "RP1E2#" header stays plain text; only the payload built below is encoded, and
			// the checksum covers header plus encoded payload.
			StringBuffer sb = new StringBuffer("");
			sb.append("RP");
			sb.append("1");
			sb.append("E");
			sb.append("2");
			sb.append("#");

			// Payload fields, each ended by '#': password (5 chars), network country ISO (2),
			// longitude (10), latitude (10), accuracy in base 36 (7), key in base 36, event id
			// (8). Empty location fields still get their '#', so field positions never shift.
			StringBuilder messageBuilder = new StringBuilder("");
			messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(password, 5)));
			messageBuilder.append("#");
			messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(netIsoCode2, 2)));
			messageBuilder.append("#");
			if (!(longitude.equals("")))
				messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(SytalinUtilities.encodeCoordinate(longitude), 10)));
			messageBuilder.append("#");
			if (!(latitude.equals("")))
				messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(SytalinUtilities.encodeCoordinate(latitude), 10)));
			messageBuilder.append("#");
			if (!(longitudeLatitudeAccuracy.equals("")))
				messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(SytalinUtilities.toBase36(longitudeLatitudeAccuracy), 7)));
			messageBuilder.append("#");
			messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.toBase36(Long.toString(emergencyButtonKeyFinal))));
			messageBuilder.append("#");
			messageBuilder.append(SytalinUtilities.escapeDelimiters(SytalinUtilities.truncate(emergencyButtonEventLogIdFinal, 8)));
			messageBuilder.append("#");

			String smsPassword = PreferenceStore.getSmsPassword(context);

			// An empty receiver key rejects with INVALID_CREDENTIALS; the value is otherwise
			// parsed as an int for encodeMessage.
			String tIsoCode2 = PreferenceStore.getReceiverKey(context);

			if (tIsoCode2.isEmpty()) {
				Log.e("AssistanceInformation", "Insufficient information to send phone emergency sms.");
				deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_CREDENTIALS));
				return deferred.promise();
			}

			sb.append(SytalinUtilities.encodeMessage(messageBuilder.toString(), smsPassword, Integer.parseInt(tIsoCode2)));
			String checksum = SytalinUtilities.computeChecksum(sb);
			sb.append(checksum);

			SytalinUtilities.sendSms(context, sb.toString(), activity, requestCode);

			// With both option bits the SMS goes first and the promise then settles by the network
			// outcome.
			if (!network) {
				deferred.resolve(null);
				return deferred.promise();
			}
		}

		if (network) {
			try {
				// Unlike the SMS, the network body carries the raw location strings, empty when
				// the stored fix was too old.
				JSONObject object = new JSONObject();
				object.put("emergencyButtonKey", emergencyButtonKey);
				object.put("emergencyButtonEventLogId", emergencyButtonEventLogId);
				object.put("latitude", latitude);
				object.put("longitude", longitude);
				object.put("longitudeLatitudeAccuracy", longitudeLatitudeAccuracy);
				object.put("netIsoCode2", netIsoCode2);

				final Deferred resultDeferred = deferred;

				// On success the wakeup reason is set, the background intent time is zeroed and a
				// forced full send is queued, all before the promise resolves.
				ServerApi.setEmergency(context, object.toString()).done(new DoneCallback<Void>() {

					@Override
					public void onDone(Void result) {
						PreferenceStore.setWakeupReason(context, "EMERGENCY");
						PreferenceStore.setBackgroundIntentTime(context, 0L);
						Intent intent = new Intent(context, BackgroundIntent.class);
						intent.putExtra("forceSendAllInfo", 1);
						BackgroundIntent.enqueueWork(context, intent);

						resultDeferred.resolve(null);
					}

				}).fail(new FailCallback<ServerApi.ServerException>() {
					@Override
					public void onFail(ServerApi.ServerException result) {
						Log.e("AssistanceInformation", "startEmergencyMode: Failed to startup emergency using network data.");
						resultDeferred.reject(new Sytalin.Error(Sytalin.Error.Code.NO_CONNECTION));
					}
				});

			} catch (Exception e) {
				Log.e("AssistanceInformation", e.getMessage());
				deferred.reject(new Sytalin.Error(Sytalin.Error.Code.UNKNOWN));
			}
		}

		return deferred.promise();
	}

	/**
	 * Checks the subscription first (NOT_SUBSCRIBED). Only a CUSTOM entry with both a key and a
	 * phone number can start an emergency; anything else is rejected with INVALID_PARAMETER. The
	 * inner promise's result is relayed unchanged.
	 */
	private Promise startCustomEmergency(final Context context, final String uid, int options, final Activity activity, int requestCode) {
		final Deferred deferred = new DeferredObject();
		if (!Sytalin.isSubscribed(context)) {
			deferred.reject(new Sytalin.Error(Sytalin.Error.Code.NOT_SUBSCRIBED));
			return deferred.promise();
		}

		final Deferred resultDeferred = deferred;

		if (this.type == Type.CUSTOM && this.key != null && this.phoneNumber != null) {
			startEmergencyMode(context, this.key, uid, options, activity, requestCode).done(new DoneCallback<Void>() {

				@Override
				public void onDone(Void result) {
					resultDeferred.resolve(null);
				}
			}).fail(new FailCallback<Sytalin.Error>() {

				@Override
				public void onFail(Sytalin.Error result) {
					Log.e("AssistanceInformation", "startEmergencyMode: failed.");
					resultDeferred.reject(result);
				}
			});

			return deferred.promise();
		}


		deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
		return deferred.promise();
	}

	/**
	 * Resets the shared counter and runs the first check at once, so an already resolved promise
	 * resolves the result right away.
	 */
	private static Promise startPolling(final Context context, final Promise promise) {
		final Deferred deferred = new DeferredObject();
		remainingPolls = 35;

		pollUntilResolved(context, promise, deferred);

		return deferred.promise();
	}

	/**
	 * Adds entries in the order medical, police, fire. A missing key, the text "null" or an empty
	 * value skips that service, so the array can be empty.
	 */
	static AssistanceInformation[] parseAssistanceList(final JSONObject aJson) throws Exception {
		try {
			List<AssistanceInformation> result = new ArrayList<AssistanceInformation>();

			if (aJson.has("medical")) {
				String phone = aJson.getString("medical");

				if (phone != null && !phone.equals("null") && phone.length() > 0) {
					result.add(new AssistanceInformation(phone, "Medical", Type.MEDICAL, SubType.NONE, null, false, false));
				}
			}

			if (aJson.has("police")) {
				String phone = aJson.getString("police");

				if (phone != null && !phone.equals("null") && phone.length() > 0) {
					result.add(new AssistanceInformation(phone, "Police", Type.POLICE, SubType.NONE, null, false, false));
				}
			}

			if (aJson.has("fire")) {
				String phone = aJson.getString("fire");

				if (phone != null && !phone.equals("null") && phone.length() > 0) {
					result.add(new AssistanceInformation(phone, "Fire", Type.FIRE, SubType.NONE, null, false, false));
				}
			}

			return result.toArray(new AssistanceInformation[result.size()]);
		} catch (JSONException | IllegalArgumentException e) {
			Log.e("AssistanceInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Trace from 35: each unresolved check decrements first. Checks 1 to 34 leave 34 down to 1 and
	 * re-post after 200 ms; check 35 reaches 0 and rejects with TIMEOUT, about 6.8 s after the
	 * start. new Handler() uses the calling thread's Looper.
	 */
	private static void pollUntilResolved(final Context context, final Promise promise, final Deferred deferred) {
		if (promise.isResolved()) {
			deferred.resolve(null);
		} else if (--remainingPolls > 0) {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					pollUntilResolved(context, promise, deferred);
				}
			}, 200);
		} else {
			deferred.reject(new Sytalin.Error(Sytalin.Error.Code.TIMEOUT));
		}
	}

	/**
	 * Dials only when a number is present. The promise resolves as soon as that call returns,
	 * including when nothing was dialed.
	 */
	public Promise<Void, Sytalin.Error, Void> call(final Context context) {
		final Deferred deferred = new DeferredObject();

		if (this.phoneNumber != null && this.phoneNumber.length() > 0) {
			SytalinUtilities.dialEmergencyNumber(context, this.phoneNumber);
		}

		deferred.resolve(null);
		return deferred.promise();
	}

	public String getDescription() {
		return this.description;
	}

	public Boolean getIncludeCallOnly() {
		return this.includeCallOnly;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public Boolean getShowExclusivelyCallOnly() {
		return this.showExclusivelyCallOnly;
	}

	public SubType getSubType() {
		return this.subType;
	}

	public Type getType() {
		return this.type;
	}

	/**
	 * Optional; while it is null, setEmergency runs without any dialog notifications.
	 */
	public void setAssistanceInformationInterface(AssistanceInformationInterface callbackInterface) {
		this.callbackInterface = callbackInterface;
	}

	/**
	 * Generate a unique id and set emergency mode with it. If the emergency
	 * promise succeeds, call the emergency number unless skipCall is set.
	 * If it fails, inform the user via callback and either call the emergency
	 * number (networkDataOnly) or fall back to SMS.
	 */
	public Promise<Void, Sytalin.Error, Void> setEmergency(final Context context, final Boolean networkDataOnly, final Activity activity, int requestCode, boolean skipCall) {
		final Deferred deferred = new DeferredObject();

        final boolean skipCallFinal = skipCall;
        final boolean networkDataOnlyFinal = networkDataOnly;

		if (DeviceInfoCollector.hasDataConnection(context)) {
			// A time-based id of eight digits, for example "05140309" for the 5th at 14:03:09. It
			// fits the 8-character event-id field of the SMS.
			String uid = DateFormat.format("ddHHmmss",new Date()).toString();

			final String uidFinal = uid;

			DeferredManager dm = new DefaultDeferredManager();
			// One slot when networkDataOnly is set (network only); two slots otherwise, adding the
			// polling promise.
			Promise[] promiseArray = new Promise[(!networkDataOnly ? 2 : 1)];
			// Option 2 selects the network-only path of startEmergencyMode.
			Promise networkPromise = startCustomEmergency(context, uid, 2, activity, requestCode).done(new DoneCallback() {

				@Override
				public void onDone(Object result) {

				}
			});
			promiseArray[0] = networkPromise;
			if (!networkDataOnly) {
				// Resolves only if the network promise resolves within the polling window;
				// otherwise it rejects with TIMEOUT, which caps how long the combined wait can
				// take.
				Promise smsPromise = startPolling(context, networkPromise).done(new DoneCallback() {

					@Override
					public void onDone(Object result) {

					}
				});
				promiseArray[1] = smsPromise;
			}

			// when() succeeds only after every promise resolves and fails on the first rejection,
			// reported as a OneReject.
			dm.when(promiseArray).then(new DoneCallback<MultipleResults>() {

				@Override
				public void onDone(MultipleResults results) {
					if(!skipCallFinal) {
						call(context).done(new DoneCallback<Void>() {

							@Override
							public void onDone(Void result) {
								deferred.resolve(null);
							}
						}).fail(new FailCallback<Sytalin.Error>() {

							@Override
							public void onFail(Sytalin.Error result) {
								deferred.reject(result);
							}
						});
					}else {
						deferred.resolve(null);
					}
				}
			}).fail(new FailCallback<OneReject>() {

				@Override
				public void onFail(OneReject result) {
					// Network-only mode has no SMS route, so the user is told the network failed
					// and the number is dialed unless skipCall is set.
					if(networkDataOnlyFinal) {
						Log.e("AssistanceInformation", "setEmergency: networkDataOnly failed lets initiate a call");
						if(callbackInterface !=null){
							callbackInterface.NetWorkFailedDialogCallback();
						}
						if(skipCallFinal){
							deferred.resolve(null);
							return;
						}
						call(context).done(new DoneCallback<Void>() {

							@Override
							public void onDone(Void result) {
								deferred.resolve(null);
							}
						}).fail(new FailCallback<Sytalin.Error>() {

							@Override
							public void onFail(Sytalin.Error result) {
								deferred.reject(result);
							}
						});
					}else {
						// The SMS retry reuses uidFinal, so the network attempt and the SMS carry
						// the same event id. This path never dials, whatever skipCall says.
						Log.e("AssistanceInformation", "setEmergency: One set emergency promise failed lets fallback to SMS");
						if(callbackInterface !=null){
							callbackInterface.FallbackToSMSDialogCallback();
						}
						startCustomEmergency(context, uidFinal, 1, activity, requestCode).done(new DoneCallback<Void>() {

							@Override
							public void onDone(Void result) {
								deferred.resolve(null);
							}
						}).fail(new FailCallback<Sytalin.Error>() {

							@Override
							public void onFail(Sytalin.Error result) {
								Log.e("AssistanceInformation", "setEmergency: startEmergencyMode failed: " + result.getMessage(context));
								deferred.reject(result);
							}
						});
					}
				}
			});
		} else {
			// With no data connection, network-only mode skips all sending and goes straight to
			// the notice and the optional call.
			if (networkDataOnly) {
				Log.e("AssistanceInformation", "setEmergency: networkDataOnly Offline");

				if(callbackInterface !=null){
					callbackInterface.NetWorkFailedDialogCallback();
				}
				if(!skipCallFinal){
					call(context).done(new DoneCallback<Void>() {

						@Override
						public void onDone(Void result) {
							deferred.resolve(null);
						}
					}).fail(new FailCallback<Sytalin.Error>() {

						@Override
						public void onFail(Sytalin.Error result) {
							deferred.reject(result);
						}
					});
				}else {
					deferred.resolve(null);
				}
			} else {
				if(callbackInterface !=null){
					callbackInterface.OfflineSMSDialogCallback();
				}
				// A fresh id is taken here because no network attempt was made.
				String uid = DateFormat.format("ddHHmmss",new Date()).toString();
				startCustomEmergency(context, uid, 1, activity, requestCode).done(new DoneCallback<Void>() {

					@Override
					public void onDone(Void result) {

						deferred.resolve(null);
					}
				}).fail(new FailCallback<Sytalin.Error>() {

					@Override
					public void onFail(Sytalin.Error result) {
						Log.e("AssistanceInformation", "setEmergency: startEmergencyMode failed: " + result.getMessage(context));
						deferred.reject(result);
					}
				});
			}
		}

		return deferred.promise();
	}

	@Override
	public String toString() {
		// Lists every field except the callback interface.
		return "AssistanceInformation [Type=" + type + ", SubType=" + subType + ", Description=" + description + ", PhoneNumber=" + phoneNumber + ", Key=" + key + ", IncludeCallOnly=" + includeCallOnly + ", ShowExclusivelyCallOnly=" + showExclusivelyCallOnly + "]";
	}

	/**
	 * The parsers produce EMBASSY, MEDICAL, POLICE and FIRE; only CUSTOM passes the check in
	 * startCustomEmergency.
	 */
	public static enum Type {
		FIRE
		,
		MEDICAL
		,
		POLICE
		,
		CUSTOM
		,
		EMBASSY
	}

	/**
	 * Every constructor call in this class passes NONE.
	 */
	public static enum SubType {
		NONE
		,
		GENERAL
		,
		MEDICAL
		,
		SECURITY
	}

	/**
	 * setEmergency calls NetWorkFailedDialogCallback when network-only mode fails or is offline,
	 * FallbackToSMSDialogCallback before an SMS retry, and OfflineSMSDialogCallback before an
	 * offline SMS.
	 */
	public interface AssistanceInformationInterface {
		public void NetWorkFailedDialogCallback();
		public void FallbackToSMSDialogCallback();
		public void OfflineSMSDialogCallback();
	}
}
