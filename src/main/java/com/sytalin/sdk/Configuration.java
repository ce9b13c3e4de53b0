package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Configuration class of the SDK.
 * This is the application specific configuration used by the SDK. 
 */
public class Configuration implements Serializable {
	
	/**
	 * All available tracking methods available, use this to define how far the system should track your location.
	 */
	public enum TrackingMethod {
		/** Don't track anything */
		DISABLED,
		/** Track by country */
		COUNTRY,
		/** Track precisely */
		PRECISE,
		/** Track by sub-region */
		SUBREGION,
		/** Track by city */
		CITY
	}
	
	/**
	 * All available translation methods available, use this to define how you want to have your incident texts presented.
	 */	
	public enum TranslationMethod {
		/** Use the language it was originally told in but localize the tag and country */
		NATIVE_ONLY,
		/** Allow machine translation of the output */
		ALLOW_MACHINE
	}
		
	/**
	 * All available incident methods available, use this to define which incidents you want to see. 
	 */	
	public enum IncidentMethod {
		/** Fetch incidents for the current country */
		CURRENTCOUNTRY_AND_NEARBY,
		/** Fetch incidents for the current country and the selected regions of interest */
		CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY,
		/** Fetch incidents for all over the world */
		WORLD
	}

	/**
	 * All available messaging methods available
	 */	
	public enum NotificationMethod {
		/** Send messages only for nearby location */
		NEARBY,
		/** Send messages for nearby location and within current country */
		CURRENTCOUNTRY_AND_NEARBY,
		/** Send messages for nearby location and within selected regions */
		REGIONS_AND_NEARBY,
		/** Send messages for nearby location, within current country and selected regions */
		CURRENTCOUNTRY_AND_REGIONS_AND_NEARBY,
		/** Send messages for all locations */
		WORLD
	}

	/** The preferred language of the user */
	public String mPreferredLanguage;
    /** The home_region from the user */
    private String homeRegion;
    /** The method that should be used to track the user */
	public TrackingMethod mTrackingMethod;
	/** The method that should be used in order to translate incidents */
	public TranslationMethod mTranslationMethod;
	/** The method used when fetching incidents to see */
	public IncidentMethod mIncidentMethod;
	/** The method used when choosing which incidents to send messages about */
	public NotificationMethod mNotificationMethod;
	/** Has the user enabled the SDK service */
	public boolean mServiceEnabled;
	/** The customer group id */
	public String mCustomerGroupId;
	/** The regions of interest added for monitoring */
	public Set <String> mRegionsOfInterest;
	/** Use this to anonymize the tracking, this value is the size of the anonymized area. Small values gives more precision but lacks anonymity */
    public Float mAnonymizeGridSize;
    /** List of allowed tracking methods */
    public TrackingMethod[] mAllowedTrackingMethods;

    /** The location sharing setting value that lets location data be sent */
    static final Boolean LOCATION_SHARING_ENABLED = Boolean.TRUE;

    /**
     * Defaults are kept as names so they can be fed to Enum.valueOf. loadTrackingMethod falls back
     * to defaultTrackingName.
     */
    static final String defaultTrackingName = Configuration.TrackingMethod.PRECISE.name();
    static final String defaultTranslationName = Configuration.TranslationMethod.NATIVE_ONLY.name();
    static final String defaultIncidentName = Configuration.IncidentMethod.CURRENTCOUNTRY_AND_NEARBY.name();
    static final String defaultNotificationName = Configuration.NotificationMethod.NEARBY.name();
    static final Boolean defaultServiceEnabled = true;
    static final Set defaultRegions = null;
    /**
     * Returned when no allowed methods are stored or the stored list cannot be parsed.
     */
    static final Configuration.TrackingMethod[] defaultAllowedTrackingMethods = {
                                                                TrackingMethod.PRECISE,
                                                                TrackingMethod.SUBREGION,
                                                                TrackingMethod.CITY
                                                                };


	/**
	 * Load the configuration stored in the shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 */	
	Configuration (Context context) {
		// Every field is read from preferences. The incident, notification and translation loaders
		// call Enum.valueOf unguarded, so an unknown stored name throws IllegalArgumentException
		// out of this constructor.
		this.mPreferredLanguage = Configuration.loadPreferredLanguage(context);
        this.homeRegion = Configuration.loadHomeRegion(context);
		this.mTrackingMethod = Configuration.loadTrackingMethod(context);
		this.mTranslationMethod = Configuration.loadTranslationMethod(context);
		this.mIncidentMethod = Configuration.loadIncidentMethod(context);
		this.mNotificationMethod = Configuration.loadNotificationMethod(context);
		this.mServiceEnabled = Configuration.loadServiceEnabled(context);
		this.mCustomerGroupId = Configuration.loadCustomerGroupId(context);
		// Preferences hold region ids but the field holds names. saveAll maps the names back to
		// ids before storing.
		Set regionIds = Configuration.loadRegionsOfInterest(context);
		//Resolve the stored region ids to region names
        Set regionNames;
		regionNames = SytalinUtilities.loadDescriptionsFromRegionIds(context, regionIds);
		this.mRegionsOfInterest = regionNames;
        this.mAnonymizeGridSize = Configuration.loadAnonymizeGridSize(context);
        this.mAllowedTrackingMethods = Configuration.loadAllowedTrackingMethods(context);
	}

	/**
	 * Create a config from context that can be stored and sent to the SDK 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param serviceEnabled boolean to turn on/off the service
	 * @param customerGroupId the customer group id
	 * @return Configuration the config that should be stored and then sent to the SDK 
	 */
	static Configuration create(Context context, Boolean serviceEnabled, String customerGroupId) {
		// Starts from the stored configuration, then overrides and persists only the service flag
		// and customer group id. All other fields stay as loaded and are not saved here.
		Configuration config = new Configuration(context);
		config.mServiceEnabled = serviceEnabled;
		Configuration.saveServiceEnabled(context, serviceEnabled);
		
		config.mCustomerGroupId = customerGroupId;
		Configuration.saveCustomerGroupId(context, customerGroupId);

		return config;
	}

	/**
	 * Provide a JSONObject and get back a valid Configuration object
	 * @param context The context used to load some of the current configuration that is not available in the json string.
	 * @param obj JSONObject to create a Configuration from
	 * @return a Configuration, or null if the json could not be read
	 */	
	static Configuration fromJson(Context context, JSONObject obj){
		try {
			// Starts from the stored values, so keys absent from the JSON keep them. Nothing is
			// persisted until saveAll. Errors thrown by the constructor are caught below as well.
			Configuration result = new Configuration(context);
			if(obj.has("PreferredLanguage")) {
				result.mPreferredLanguage = obj.getString("PreferredLanguage");
			}
			if(obj.has("TrackingMethod")) {
				// valueOf needs the exact, case-sensitive constant name. An unknown name throws
				// IllegalArgumentException, and the whole method returns null.
				result.mTrackingMethod = TrackingMethod.valueOf(obj.getString("TrackingMethod"));
			}
			if(obj.has("TranslationMethod")) {
				result.mTranslationMethod = TranslationMethod.valueOf(obj.getString("TranslationMethod"));
			}
			if(obj.has("IncidentMethod")) {
				result.mIncidentMethod = IncidentMethod.valueOf(obj.getString("IncidentMethod"));
			}
			if(obj.has("NotificationMethod")) {
				result.mNotificationMethod = NotificationMethod.valueOf(obj.getString("NotificationMethod"));
			}
			if(obj.has("ServiceEnabled")) {
				// Only the exact string "true" enables the service; "TRUE", "1" or any other value
				// disables it.
				if(obj.getString("ServiceEnabled").equals("true")) {
					result.mServiceEnabled = true;
				} else {
					result.mServiceEnabled = false;
				}
			}

			if(obj.has("CustomerGroupId")) {
				result.mCustomerGroupId = obj.getString("CustomerGroupId");
			}
			// The set is replaced wholesale: duplicates collapse and order is lost. The entries
			// are region names, matching the field.
			if(obj.has("RegionsOfInterest")) {
				JSONArray regionsOfInterestArray = obj.getJSONArray("RegionsOfInterest");
				List<String> temporaryList = new ArrayList<String>();
				for (int i = 0; i < regionsOfInterestArray.length(); i++) {
					temporaryList.add(regionsOfInterestArray.getString(i));
				}	
				result.mRegionsOfInterest = new HashSet<String>(temporaryList);
			}
			// AnonymizeGridSize and AllowedTrackingMethods are not read from the JSON; they keep
			// the stored values.
			return result;
		} catch (JSONException je) {
            // A null return means unreadable JSON or an unknown enum name. Logging happens only
            // when Sytalin.loggingEnabled is set.
            if (Sytalin.loggingEnabled){
                Log.e("Configuration", je.getMessage() + "\n" + Log.getStackTraceString(je));
            }
			return null;
		} catch (IllegalArgumentException iae) {
            if (Sytalin.loggingEnabled){
                Log.e("Configuration", iae.getMessage() + "\n" + Log.getStackTraceString(iae));
            }
			return null;
		}
	}

	/**
	 * Store the incident method 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param method method to store in the shared preferences
	 */
	private void saveIncidentMethod(Context context, IncidentMethod method) {
		PreferenceStore.setIncidentMethod(context, method.name());
	}

	/**
	 * Save the notification method 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param method method to store in the shared preferences
	 */	
	private void saveNotificationMethod(Context context, NotificationMethod method) {
		PreferenceStore.setNotificationMethod(context, method.name());
	}

	/**
	 * Save the tracking method 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param method method to store in the shared preferences
	 */
	private void saveTrackingMethod(Context context, TrackingMethod method) {
		PreferenceStore.setTrackingMethod(context, method.name());
	}

	/**
	 * Save the translation method 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param method method to store in the shared preferences
	 */	
	private void saveTranslationMethod(Context context, TranslationMethod method) {
		PreferenceStore.setTranslationMethod(context, method.name());
	}

	/**
	 * Save the customer group id 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param customerGroupId the id to store in the shared preferences
	 */	
	private static void saveCustomerGroupId(Context context, String customerGroupId) {
		PreferenceStore.setCustomerGroupId(context, customerGroupId);
	}

	/**
	 * Save the regions of interest 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param regionsOfInterest the regions of interest to store in the shared preferences
	 */	
	private static void saveRegionsOfInterest(Context context, Set regionsOfInterest) {
		PreferenceStore.setRegionsOfInterest(context, regionsOfInterest);
	}

	/**
	 * Save if the service should be enabled or not.
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param serviceEnabled boolean if the service should be enabled or not.
	 */	
	private static void saveServiceEnabled(Context context, boolean serviceEnabled) {
		PreferenceStore.setServiceEnabled(context, serviceEnabled);
	}

	/**
	 * Get list of allowed tracking methods from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return a list of allowed tracking methods
	 */	
	static Configuration.TrackingMethod[] loadAllowedTrackingMethods(Context context) {
		List<TrackingMethod> allowedTrackingMethods = new ArrayList<TrackingMethod>();
		TrackingMethod[] trackingMethods = TrackingMethod.values();
		String methods = PreferenceStore.getAllowedTrackingMethods(context);
		// The stored value is a JSON array of enum ordinals: "[1,3]" gives COUNTRY and SUBREGION.
		// An empty string gives the defaults, but a stored "[]" gives an empty array.
		if (methods.length()>0){
            try {
                JSONArray array = new JSONArray(methods);
                for(int i = 0; i < array.length(); i++) {
                    int typeIndex = array.getInt(i);
                    for (TrackingMethod trackingMethod : trackingMethods) {
                        // Ordinals that match no constant are skipped. Reordering or inserting
                        // TrackingMethod constants changes what stored lists mean.
                        if (trackingMethod.ordinal() == typeIndex) {
                            allowedTrackingMethods.add(trackingMethod);
                        }
                    }
                }
            }
            catch (Exception e) {
                Log.e("Configuration", e.getMessage() + "\n" + Log.getStackTraceString(e));
                return defaultAllowedTrackingMethods;
            }
			return allowedTrackingMethods.toArray(new TrackingMethod[allowedTrackingMethods.size()]);
		}
		else{
			return defaultAllowedTrackingMethods;
		}
	}

	
	/**
	 * Get anonymize grid size from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return anonymizeGridSize
	 */	
	static Float loadAnonymizeGridSize(Context context) {
		return PreferenceStore.getAnonymizeGridSize(context);
	}

	/**
	 * Store the language of the device + set language for localization of the app
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param language Language to store in the shared preferences
	 */
	static void saveHomeRegion(Context context, String language) {
		// Writes the value that loadHomeRegion reads back into homeRegion.
		PreferenceStore.setPreferredLanguage(context, language);
	}

	/**
	 * Get the customer group id from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return customerGroupId
	 */	
	static String loadCustomerGroupId(Context context) {
		return PreferenceStore.getCustomerGroupId(context);		
	}

	/**
	 * Store the preferred language 
	 * @param context The context of the application (used for fetching shared preferences)
	 * @param language the language to store in the shared preferences (as ISO code)
	 */
	private void savePreferredLanguage(Context context, String language) {
		// Writes the requested-language key, which loadPreferredLanguage reads. This is separate
		// from the key that saveHomeRegion writes.
		PreferenceStore.setRequestedPreferredLanguage(context, language);
	}

	/**
	 * Get tracking method based on if we are in emergency mode or not
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return trackingMethod
	 */	
	static TrackingMethod resolveTrackingMethod(Context context) {
		// Emergency mode forces PRECISE whatever tracking method is stored.
		if (PreferenceStore.isEmergencyMode(context)) {
			return TrackingMethod.PRECISE;
		} else {
			return loadTrackingMethod(context);
		}
	}

	/**
	 * Get the incident method from the shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return incidentMethod
	 */	
	private static IncidentMethod loadIncidentMethod(Context context) {
		Enum incidentMethod;
		String incidentMethodValue = PreferenceStore.getIncidentMethod(context);
		incidentMethod = Enum.valueOf(IncidentMethod.class, incidentMethodValue);
		return (IncidentMethod) incidentMethod;
	}

	/**
	 * Get the notification method from the shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return notificationMethod
	 */	
	private static NotificationMethod loadNotificationMethod(Context context) {
		Enum notificationMethod;
		String notificationMethodValue = PreferenceStore.getNotificationMethod(context);
		notificationMethod = Enum.valueOf(NotificationMethod.class, notificationMethodValue);
		return (NotificationMethod) notificationMethod;
	}

    static String loadHomeRegion(Context context) {
        // Reads the value written by saveHomeRegion.
        return PreferenceStore.getPreferredLanguage(context);
    }
    /**
	 * Get regions of interest from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return regionsOfInterest
	 */	
	static Set loadRegionsOfInterest(Context context) {
		return PreferenceStore.getRegionsOfInterest(context);
	}

	/**
	 * Get preferred language from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return preferredlanguage
	 */	
	static String loadPreferredLanguage(Context context) {
		return PreferenceStore.getRequestedPreferredLanguage(context);
	}

	/**
	 * Get service enabled (if we should run the service or not)
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return serviceEnabled
	 */	
	static boolean loadServiceEnabled(Context context) {
		return PreferenceStore.isServiceEnabled(context);
	}

	/**
	 * Get the location sharing setting: location is shared while the service is enabled
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return true if location sharing is enabled
	 */
	static boolean getLocationSharingSetting(Context context) {
		return loadServiceEnabled(context);
	}

	/**
	 * Get tracking method from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return trackingMethod
	 */
	static TrackingMethod loadTrackingMethod(Context context){
		Enum trackingMethod;
		try {
			String trackingMethodValue = PreferenceStore.getTrackingMethod(context);
			
			// Migrate old REGION tracking method to COUNTRY transparently
			if (trackingMethodValue.equals("REGION")) {
				trackingMethodValue = TrackingMethod.COUNTRY.name();
			}
			
			trackingMethod = Enum.valueOf(TrackingMethod.class, trackingMethodValue);
		}
		catch (Exception e) {
			// Any failure, including a missing value, falls back to PRECISE, so this method never
			// throws.
			trackingMethod =  Enum.valueOf(TrackingMethod.class, defaultTrackingName);
		}
		return (TrackingMethod) trackingMethod;
	}

	/**
	 * Get translation method from shared preferences
	 * @param context The context of the application (used for fetching shared preferences)
	 * @return translationMethod
	 */	
	static TranslationMethod loadTranslationMethod(Context context) {
		Enum translationMethod;
		String translationMethodValue = PreferenceStore.getTranslationMethod(context);
		translationMethod = Enum.valueOf(TranslationMethod.class, translationMethodValue);
		return (TranslationMethod) translationMethod;
	}
	
	/**
	 * Returns a JSON object representation of the Configuration
	 * @return A JSON object representing the Configuration.
	 */
	public JSONObject toJson() {
		try {
		
			// Enums are written by constant name so fromJson's valueOf can read them back.
			// ServiceEnabled is written as a boolean.
			JSONObject json = new JSONObject();
			json.put("PreferredLanguage", mPreferredLanguage);
			json.put("TrackingMethod", mTrackingMethod.toString());
			json.put("TranslationMethod", mTranslationMethod.toString());
			json.put("IncidentMethod", mIncidentMethod.toString());
			json.put("NotificationMethod", mNotificationMethod.toString());
			json.put("ServiceEnabled", mServiceEnabled);
			json.put("CustomerGroupId", mCustomerGroupId);
			
			// Convert the set to a list so it can be put as a JSON array.
			List<String> temporaryList = new ArrayList<String>(mRegionsOfInterest);
			// mRegionsOfInterest must not be null here; only JSONException is caught.
			json.put("RegionsOfInterest", new JSONArray(temporaryList));
			// Grid size and allowed methods are written for output only; fromJson does not read
			// them. Allowed methods appear here by name, while preferences store them as ordinals.
			json.put("AnonymizeGridSize", mAnonymizeGridSize);

            List<String> serializedTrackingTypes = new ArrayList<String>();
            if (mAllowedTrackingMethods != null) {
                for (Configuration.TrackingMethod currentTrackingMethodType : mAllowedTrackingMethods) {
                    serializedTrackingTypes.add(currentTrackingMethodType.toString());
                }
            }
            json.put("AllowedTrackingMethods", new JSONArray(serializedTrackingTypes));
			return json;
		} catch(JSONException je) {
		    if (Sytalin.loggingEnabled) {
                Log.e("Configuration", je.getMessage() + "\n" + Log.getStackTraceString(je));
            }
			return null;
		}
	}
	
	/**
	 * Override the toString
	 * @return string
	 */
	@Override
	public String toString() {
		String regions = "";
		if(mRegionsOfInterest != null) {
			Iterator iterator = mRegionsOfInterest.iterator(); 
			while (iterator.hasNext())  {
				regions+=iterator.next()+ " ";
			}
		}

        String types = "";
        if (mAllowedTrackingMethods != null){
            for (Configuration.TrackingMethod allowedTrackingMethod : mAllowedTrackingMethods) {
                types+=allowedTrackingMethod.toString()+" ";
            }
        }

		// All four enum fields must be non-null, because toString is called on each.
		return "Configuration [PreferredLanguage=" + mPreferredLanguage + ", TrackingMethod=" + mTrackingMethod.toString() + ", TranslationMethod=" + mTranslationMethod.toString() + ", IncidentMethod=" + mIncidentMethod.toString() + ", NotificationMethod="+ mNotificationMethod.toString() + ", "
				+ "ServiceEnabled=" + mServiceEnabled+", CustomerGroupId="+ mCustomerGroupId+", RegionsOfInterest="+regions+", AnonymizeGridSize="+mAnonymizeGridSize+", AllowedTrackingMethods="+ types + "]";	
	}
	
	/**
	 * Store all current parameters from this configuration to shared preferences.
	 * @param context The context of the application (used for fetching shared preferences)
	 */
	void saveAll(Context context) {
		// The anonymize grid size, allowed tracking methods and home region are not stored by
		// saveAll.
		this.savePreferredLanguage(context, this.mPreferredLanguage);
		this.saveTranslationMethod(context, this.mTranslationMethod);
		this.saveTrackingMethod(context, this.mTrackingMethod);
		this.saveIncidentMethod(context, this.mIncidentMethod);			
		this.saveNotificationMethod(context, this.mNotificationMethod);
		Configuration.saveServiceEnabled(context, this.mServiceEnabled);
		Configuration.saveCustomerGroupId(context, this.mCustomerGroupId);
		// Names are converted back to ids, mirroring the constructor.
		Set regionIds = SytalinUtilities.getRegionIdsFromNames(context, this.mRegionsOfInterest);
		Configuration.saveRegionsOfInterest(context, regionIds);
	}
}
