/*
 * Parses itinerary legs from API JSON into TravelSegment objects. fromJsonArray runs fromJson on
 * each element and turns any failure into an empty array, so one bad element drops every segment.
 * fromJson resolves departure and arrival region ids to descriptions through
 * SytalinUtilities.loadDescriptionsFromRegionIds, which is why it needs a Context. It builds
 * Location objects only when a location name key is present, parses the ISO 8601 timestamps with
 * their offsets and collects optional delay estimates. It then passes everything positionally to
 * the package-private constructor. Fields have no access modifier, so other classes in the package
 * can read them directly as well as through the getters.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a single leg in an itinerary. Includes class methods that parse
 * the JSON of the API response.
 *
 */

public class TravelSegment {
	
	/**
	 * Describes the type of travel segment.
	 *
	 */
	public enum TravelSegmentType {FLIGHT, HOTEL, TRAIN, CAR, UNKNOWN}
	
	String travelSegmentKey;
	TravelSegmentType travelSegmentType;
	String locator;
	String source;
	/**
	 * fromJson sets this to false when the "expired" key is absent.
	 */
	Boolean expired;
	
	String departureRegion;
	String departureCity;
	String departureIATA;
	String departureLocationName;
	/**
	 * Null when the JSON has no departureLocationName key. Otherwise it is a Location with an
	 * empty provider, and its coordinates are set only when both the longitude and latitude texts
	 * are non-empty.
	 */
	Location departureLocation;
	String departureTrainStationCode;
	String departureCountry;
	/**
	 * The parsed instant from departureDateTimeISO8601, or null when that key is absent or holds
	 * JSON null. departDateLocal and departTimeLocal keep the local text separately.
	 */
	Date departDateTimeWithTimeZone;
	String departDateLocal;
	String departTimeLocal;
	
	String arrivalRegion;
	String arrivalCity;
	String arrivalIATA;
	String arrivalLocationName;
	/**
	 * Follows the same rules as departureLocation, keyed on arrivalLocationName.
	 */
	Location arrivalLocation;
	String arrivalTrainStationCode;
	String arrivalCountry;
	/**
	 * Null under the same conditions as departDateTimeWithTimeZone, using arrivalDateTimeISO8601.
	 */
	Date arrivalDateTimeWithTimeZone;
	String arrivalDateLocal;
	String arrivalTimeLocal;
	
	/**
	 * fromJson stores 0 when the JSON value is empty text, so it never leaves this null.
	 */
	Integer transitTime;
	String supplierCode;
	String supplierName;
	String route;
	String departureGate;
	String departureTerminal;
	String arrivalGate;
	String arrivalTerminal;
	
	/**
	 * Each delay estimate is empty text unless the "delay" object supplies it.
	 */
	String delayEstimatedDepartureDateLocal;
	String delayEstimatedDepartureTimeLocal;
	String delayEstimatedArrivalDateLocal;
	String delayEstimatedArrivalTimeLocal;
	
	/**
	 * Parameters are positional and mostly Strings, and travelSegmentKey comes after route instead
	 * of first as in the field list. A swapped argument still compiles, so callers must follow
	 * this exact order.
	 */
	TravelSegment (TravelSegmentType ptravelSegmentType, String plocator, String psource, Boolean pexpired,
			String pdepartureRegion, String pdepartureCity, String pdepartureIATA, String pdepartureLocationName, Location pdepartureLocation, String pdepartureTrainStationCode, String pdepartureCountry,
			Date pdepartDateTimeWithTimeZone, String pdepartDateLocal, String pdepartTimeLocal,
			String parrivalRegion, String parrivalCity, String parrivalIATA, String parrivalLocationName, Location parrivalLocation,  String parrivalTrainStationCode, String parrivalCountry,
			Date parrivalDateTimeWithTimeZone, String parrivalDateLocal, String parrivalTimeLocal,
			Integer ptransitTime, String psupplierCode,
			String psupplierName, String proute, String ptravelSegmentKey, String pdepartureGate,
			String pdepartureTerminal, String parrivalGate, String parrivalTerminal,
			String pdelayEstimatedDepartureDateLocal, String pdelayEstimatedDepartureTimeLocal, String pdelayEstimatedArrivalDateLocal,
			String pdelayEstimatedArrivalTimeLocal) {

		
		    this.travelSegmentKey = ptravelSegmentKey;
			this.travelSegmentType = ptravelSegmentType;
			this.locator = plocator;
			this.source = psource;
			this.expired = pexpired;
			this.departureRegion = pdepartureRegion;
			this.departureCity = pdepartureCity;
			this.departureIATA = pdepartureIATA;
			this.departureLocationName = pdepartureLocationName;
			this.departureLocation = pdepartureLocation;
			this.departureTrainStationCode = pdepartureTrainStationCode;
			this.departureCountry = pdepartureCountry;
			this.departDateTimeWithTimeZone = pdepartDateTimeWithTimeZone;
			this.departDateLocal = pdepartDateLocal;
			this.departTimeLocal = pdepartTimeLocal;
			
			this.arrivalRegion = parrivalRegion;
			this.arrivalCity = parrivalCity;
			this.arrivalIATA = parrivalIATA;
			this.arrivalLocationName = parrivalLocationName;
			this.arrivalLocation = parrivalLocation;
			this.arrivalTrainStationCode =  parrivalTrainStationCode;
			this.arrivalCountry = parrivalCountry;
			this.arrivalDateTimeWithTimeZone = parrivalDateTimeWithTimeZone;
			this.arrivalDateLocal = parrivalDateLocal;
			this.arrivalTimeLocal  = parrivalTimeLocal;
			
			this.transitTime = ptransitTime;
			this.supplierCode = psupplierCode;
			this.supplierName = psupplierName;
			this.route = proute;
			this.departureGate = pdepartureGate;
			this.departureTerminal = pdepartureTerminal;
			this.arrivalGate = parrivalGate;
			this.arrivalTerminal = parrivalTerminal;
			
			this.delayEstimatedDepartureDateLocal = pdelayEstimatedDepartureDateLocal;
			this.delayEstimatedDepartureTimeLocal = pdelayEstimatedDepartureTimeLocal;
			this.delayEstimatedArrivalDateLocal = pdelayEstimatedArrivalDateLocal;
			this.delayEstimatedArrivalTimeLocal = pdelayEstimatedArrivalTimeLocal;
	}
	
	/**
	 * The match is exact and case-sensitive. Any other text, including lower-case "flight", maps
	 * to UNKNOWN instead of failing.
	 */
	private static TravelSegmentType parseTravelSegmentType(String travelSegmentType) {
		TravelSegmentType result;
		switch (travelSegmentType) {
			case "FLIGHT":
				result = TravelSegmentType.FLIGHT;
				break;
			case "HOTEL":
				result = TravelSegmentType.HOTEL;
				break;
			case "TRAIN":
				result = TravelSegmentType.TRAIN;
				break;
			case "CAR":
				result = TravelSegmentType.CAR;
				break;
			default:
				result = TravelSegmentType.UNKNOWN;
				break;
		}
		return result;
	}
	
	/**
	 * Builds one segment from one JSON object. getString throws JSONException for a missing key,
	 * so most keys read here are required. A JSONException or IllegalArgumentException
	 * (NumberFormatException included) is logged and re-thrown as a plain Exception. A
	 * ParseException from the timestamp parsing is not in the catch list and leaves unwrapped.
	 */
	private static TravelSegment fromJson(Context context, JSONObject jsonObject) throws Exception {
			
		TravelSegment result = null;
		
		try {
			
			// Locator and source are required keys; getString throws JSONException if either is
			// missing.
			String travelSegmentLocator = SytalinUtilities.nullToEmpty(jsonObject.getString("locator"));
			String travelSegmentSource = SytalinUtilities.nullToEmpty(jsonObject.getString("source"));
			// Among the flags only "expired" is optional, and an absent key means false.
			Boolean travelSegmentExpired = (jsonObject.has("expired")) ?  jsonObject.getBoolean("expired") : false;
			
			TravelSegmentType travelSegmentType = parseTravelSegmentType(jsonObject.getString("productType"));
			// The region id is replaced by its description. A one-element set goes to
			// loadDescriptionsFromRegionIds, and the first description returned is kept, or empty
			// text if none comes back. An empty id skips the lookup.
			String travelSegmentDepartureRegion = SytalinUtilities.nullToEmpty(jsonObject.getString("departureRegionId"));
			if (travelSegmentDepartureRegion.isEmpty() == false) {
				Set<String> arrRegion = new HashSet<>();
				arrRegion.add(travelSegmentDepartureRegion);
				Set<String> regionNameSet = SytalinUtilities.loadDescriptionsFromRegionIds(context, arrRegion);
				travelSegmentDepartureRegion = (regionNameSet.isEmpty()) ? "" : regionNameSet.iterator().next();
			}
			
			String travelSegmentDepartureCity = SytalinUtilities.nullToEmpty(jsonObject.getString("departureCity"));
			String travelSegmentDepartureIATA = SytalinUtilities.nullToEmpty(jsonObject.getString("departureIATA"));
			// Whether departureLocationName is present decides both the name and whether a
			// Location is created at all. Without it, departureLocation stays null.
			String travelSegmentDepartureLocationName = (jsonObject.has("departureLocationName")) ? SytalinUtilities.nullToEmpty(jsonObject.getString("departureLocationName")) : "";
			Location travelSegmentDepartureLocation = (jsonObject.has("departureLocationName")) ? new Location("") : null;
			if (jsonObject.has("departureLocationName")) {
				// The longitude and latitude keys are read only when a location name exists, and
				// then they are required. They are parsed as float before being stored as double,
				// so "12.3456789" keeps only about seven significant digits. Non-numeric text
				// throws NumberFormatException.
				if (SytalinUtilities.nullToEmpty(jsonObject.getString("departureLongitude")).isEmpty() == false &&
						SytalinUtilities.nullToEmpty(jsonObject.getString("departureLatitude")).isEmpty() == false) {
					float longitude = Float.parseFloat(jsonObject.getString("departureLongitude"));
					float latitude = Float.parseFloat(jsonObject.getString("departureLatitude"));				
					travelSegmentDepartureLocation.setLongitude(longitude);
					travelSegmentDepartureLocation.setLatitude(latitude);
				}
				
			}
			// The station code is optional and becomes empty text when absent.
			String travelSegmentDepartureTrainStationCode = (jsonObject.has("departureStationCode")) ? SytalinUtilities.nullToEmpty(jsonObject.getString("departureStationCode")) : "";
			String travelSegmentDepartureCountry = SytalinUtilities.nullToEmpty(jsonObject.getString("departureCountry"));
			
			Date travelSegmentDepartureDateTimeWithTimeZone = null;
			// Both checks are needed, because has() is also true for a key holding JSON null, and
			// the pattern could not parse that. The pattern requires seconds followed by a numeric
			// zone offset.
			if (jsonObject.has("departureDateTimeISO8601") && (jsonObject.isNull("departureDateTimeISO8601") == false)) {
				String departureLocalDateTime = jsonObject.getString("departureDateTimeISO8601");
				// Z reads the offset from the text, so the resulting Date is an absolute instant,
				// whatever the device time zone.
				SimpleDateFormat formatterIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				travelSegmentDepartureDateTimeWithTimeZone = formatterIn.parse(departureLocalDateTime);				
			}
			
			// Local date and time stay as the received text, separate from the parsed Date above.
			String travelSegmentDepartureDateLocal = SytalinUtilities.nullToEmpty(jsonObject.getString("departureDate"));
			String travelSegmentDepartureTimeLocal = SytalinUtilities.nullToEmpty(jsonObject.getString("departureTime"));
			
			// Performs the same region lookup as for departure, with its own one-element set.
			String travelSegmentArrivalRegion = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalRegionId"));
			if (travelSegmentArrivalRegion.isEmpty() == false) {
				Set<String> arrRegion = new HashSet<>();
				arrRegion.add(travelSegmentArrivalRegion);
				Set<String> regionNameSet = SytalinUtilities.loadDescriptionsFromRegionIds(context, arrRegion);
				travelSegmentArrivalRegion = (regionNameSet.isEmpty()) ? "" : regionNameSet.iterator().next();
			}
			
			String travelSegmentArrivalCity = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalCity"));
			String travelSegmentArrivalIATA = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalIATA"));
			// The arrival location follows the departure rules, keyed on arrivalLocationName.
			String travelSegmentArrivalLocationName = (jsonObject.has("arrivalLocationName")) ? SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalLocationName")) : "";
			Location travelSegmentArrivalLocation = (jsonObject.has("arrivalLocationName")) ? new Location("") : null;
			if (jsonObject.has("arrivalLocationName")) {
				if (SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalLongitude")).isEmpty() == false &&
						SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalLatitude")).isEmpty() == false) {
					float longitude = Float.parseFloat(jsonObject.getString("arrivalLongitude"));
					float latitude = Float.parseFloat(jsonObject.getString("arrivalLatitude"));				
					travelSegmentArrivalLocation.setLongitude(longitude);
					travelSegmentArrivalLocation.setLatitude(latitude);	
				}
				
			}
			String travelSegmentArrivalTrainStationCode = (jsonObject.has("arrivalStationCode")) ? SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalStationCode")) : "";
			String travelSegmentArrivalCountry = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalCountry"));;
			
			Date travelSegmentArrivalDateTimeWithTimeZone = null;
			// Uses the same null checks and offset pattern as the departure timestamp.
			if (jsonObject.has("arrivalDateTimeISO8601") && (jsonObject.isNull("arrivalDateTimeISO8601") == false)) {
				String arrivalLocalDateTime = jsonObject.getString("arrivalDateTimeISO8601");
				SimpleDateFormat formatterIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				travelSegmentArrivalDateTimeWithTimeZone = formatterIn.parse(arrivalLocalDateTime);					
			}
			
			String travelSegmentArrivalDateLocal = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalDate"));
			String travelSegmentArrivalTimeLocal = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalTime"));
			
			// Transit time is read as text and parsed as a whole number. Empty text gives 0 and
			// "90" gives 90, but "1.5" throws NumberFormatException, which the catch below
			// re-throws.
			String travelSegmentTransitTimeStr = SytalinUtilities.nullToEmpty(jsonObject.getString("transitTime"));
			Integer travelSegmentTransitTime = (travelSegmentTransitTimeStr.isEmpty() == false ) ? Integer.parseInt(travelSegmentTransitTimeStr) : 0;
			
			String travelSegmentSupplierCode = SytalinUtilities.nullToEmpty(jsonObject.getString("supplierCode"));;
			String travelSegmentSupplierName = SytalinUtilities.nullToEmpty(jsonObject.getString("supplierName"));;
			String travelSegmentRoute = SytalinUtilities.nullToEmpty(jsonObject.getString("route"));;
			// The segment key is required, like the other plain string fields here.
			String travelSegmentKey = SytalinUtilities.nullToEmpty(jsonObject.getString("travelSegmentKey"));;
			String travelSegmentDepartureGate = SytalinUtilities.nullToEmpty(jsonObject.getString("departureGate"));
			String travelSegmentDepartureTerminal = SytalinUtilities.nullToEmpty(jsonObject.getString("departureTerminal"));
			String travelSegmentArrivalGate = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalGate"));
			String travelSegmentArrivalTerminal = SytalinUtilities.nullToEmpty(jsonObject.getString("arrivalTerminal"));			
			
			
			String delayDepartureDate = "";
			String delayDepartureTime = "";
			String delayArrivalDate = "";
			String delayArrivalTime = "";
			// optJSONObject yields null when "delay" is missing or not an object, which leaves all
			// four estimates empty. Inside the object each estimate key is optional.
			JSONObject jsonObjectDelay = jsonObject.optJSONObject("delay");
			if (jsonObjectDelay != null && (jsonObjectDelay.equals("null") == false)) {

				 delayDepartureDate = (jsonObjectDelay.has("estimatedDepartureDate")) ? SytalinUtilities.nullToEmpty(jsonObjectDelay.getString("estimatedDepartureDate")) : "";
				 delayDepartureTime = (jsonObjectDelay.has("estimatedDepartureTime")) ? SytalinUtilities.nullToEmpty(jsonObjectDelay.getString("estimatedDepartureTime")) : "";
				 delayArrivalDate = (jsonObjectDelay.has("estimatedArrivalDate")) ? SytalinUtilities.nullToEmpty(jsonObjectDelay.getString("estimatedArrivalDate")) : "";
				 delayArrivalTime = (jsonObjectDelay.has("estimatedArrivalTime")) ? SytalinUtilities.nullToEmpty(jsonObjectDelay.getString("estimatedArrivalTime")) : "";
				
				 
			}

			// The argument order must match the constructor's parameter list one for one.
			result = new TravelSegment(travelSegmentType, travelSegmentLocator, travelSegmentSource, travelSegmentExpired,
					travelSegmentDepartureRegion, travelSegmentDepartureCity, travelSegmentDepartureIATA, travelSegmentDepartureLocationName, travelSegmentDepartureLocation, travelSegmentDepartureTrainStationCode, travelSegmentDepartureCountry,
					travelSegmentDepartureDateTimeWithTimeZone, travelSegmentDepartureDateLocal, travelSegmentDepartureTimeLocal,
					travelSegmentArrivalRegion, travelSegmentArrivalCity, travelSegmentArrivalIATA, travelSegmentArrivalLocationName, travelSegmentArrivalLocation, travelSegmentArrivalTrainStationCode, travelSegmentArrivalCountry,
					travelSegmentArrivalDateTimeWithTimeZone, travelSegmentArrivalDateLocal, travelSegmentArrivalTimeLocal,
					travelSegmentTransitTime, travelSegmentSupplierCode, travelSegmentSupplierName, travelSegmentRoute, travelSegmentKey,
					travelSegmentDepartureGate, travelSegmentDepartureTerminal, travelSegmentArrivalGate, travelSegmentArrivalTerminal,
					delayDepartureDate,delayDepartureTime,delayArrivalDate,delayArrivalTime);
			
			
		
			
		} catch (JSONException|IllegalArgumentException e) {
				// This log is not gated by Sytalin.loggingEnabled, unlike the one in
				// fromJsonArray.
				Log.e("TravelSegment", e.getMessage() + "\n" +Log.getStackTraceString(e));
				// Re-throw to inform caller.
				throw new Exception(e.getMessage(), e.getCause());
		}
			
		
		return result;
		
	}
	
	/**
	 * The parse is all-or-nothing. If any element fails, for example the second of three lacks
	 * "route", the result is an empty array rather than the first segment alone. Because Exception
	 * is caught, a null jsonArray or a ParseException also yields an empty array, so this method
	 * never returns null.
	 */
	static TravelSegment[] fromJsonArray(Context context, JSONArray jsonArray) {
		TravelSegment[] travelSegmentArray;
		try {
			ArrayList<TravelSegment> travelSegmentList = new ArrayList<TravelSegment>();
			for (int i = 0; i < jsonArray.length(); i++) {
				travelSegmentList.add(TravelSegment.fromJson(context, jsonArray.getJSONObject(i)));
			}
			travelSegmentArray = travelSegmentList.toArray(new TravelSegment[travelSegmentList.size()]);
		} catch (Exception e) {		
			if (Sytalin.loggingEnabled) {
				Log.e("TravelSegment", e.getMessage() + "\n" +Log.getStackTraceString(e));
			}
			// Create an empty array if there is any problem.
			travelSegmentArray = new TravelSegment[0]; 
		}

		return travelSegmentArray;
	}
	
	public String getArrivalCity() {
		return arrivalCity;
	}
	public String getArrivalCountry() {
		return arrivalCountry;
	}
	public String getArrivalDateLocal() {
		return arrivalDateLocal;
	}
	public Date getArrivalDateTimeWithTimeZone() {
		return arrivalDateTimeWithTimeZone;
	}
	public String getArrivalGate() {
		return arrivalGate;
	}
	public String getArrivalIATA() {
		return arrivalIATA;
	}
	public Location getArrivalLocation() {
		return arrivalLocation;
	}
	public String getArrivalLocationName() {
		return arrivalLocationName;
	}
	public String getArrivalRegion() {
		return arrivalRegion;
	}
	public String getArrivalTerminal() {
		return arrivalTerminal;
	}
	public String getArrivalTimeLocal() {
		return arrivalTimeLocal;
	}
	public String getArrivalTrainStationCode() {
		return arrivalTrainStationCode;
	}
	public String getDelayEstimatedArrivalDateLocal() {
		return delayEstimatedArrivalDateLocal;
	}
	public String getDelayEstimatedArrivalTimeLocal() {
		return delayEstimatedArrivalTimeLocal;
	}
	public String getDelayEstimatedDepartureDateLocal() {
		return delayEstimatedDepartureDateLocal;
	}
	public String getDelayEstimatedDepartureTimeLocal() {
		return delayEstimatedDepartureTimeLocal;
	}
	public String getDepartDateLocal() {
		return departDateLocal;
	}
	public Date getDepartDateTimeWithTimeZone() {
		return departDateTimeWithTimeZone;
	}
	public String getDepartTimeLocal() {
		return departTimeLocal;
	}
	public String getDepartureCity() {
		return departureCity;
	}
	public String getDepartureCountry() {
		return departureCountry;
	}
	public String getDepartureGate() {
		return departureGate;
	}
	public String getDepartureIATA() {
		return departureIATA;
	}
	public Location getDepartureLocation() {
		return departureLocation;
	}
	public String getDepartureLocationName() {
		return departureLocationName;
	}
	public String getDepartureRegion() {
		return departureRegion;
	}
	public String getDepartureTerminal() {
		return departureTerminal;
	}
	public String getDepartureTrainStationCode() {
		return departureTrainStationCode;
	}
	public String getLocator() {
		return locator;
	}
	public String getRoute() {
		return route;
	}
	public String getSource() {
		return source;
	}
	public String getSupplierCode() {
		return supplierCode;
	}
	public String getSupplierName() {
		return supplierName;
	}
	/**
	 * Never null for segments built by fromJson.
	 */
	public Integer getTransitTime() {
		return transitTime;
	}
	public String getTravelSegmentKey() {
		return travelSegmentKey;
	}
	public TravelSegmentType getTravelSegmentType() {
		return travelSegmentType;
	}
	public Boolean isExpired() {
		return expired;
	}
	
	/**
	 * True only for a source of exactly "MANUAL" or "MANUALADMIN". It calls equals on source, so
	 * source must be non-null.
	 */
	public Boolean isManualBooking() {
		return source.equals("MANUAL") || source.equals("MANUALADMIN");
	}

	/**
	 * Locations and timestamps are null-checked because fromJson can leave them null.
	 * travelSegmentType and transitTime are dereferenced directly, and fromJson always sets both,
	 * since parseTravelSegmentType falls back to UNKNOWN and transit time defaults to 0.
	 */
	@Override
	public String toString() 
	{
		String departureLocationStr = "";
		if (departureLocation != null) {
			departureLocationStr = departureLocation.toString(); 
		}
		
		String arrivalLocationStr = "";
		if (arrivalLocation != null) {
			arrivalLocationStr = arrivalLocation.toString(); 
		}
		
	    String departDateTimeWithTimeZoneStr = "";
		if (departDateTimeWithTimeZone != null) {
			departDateTimeWithTimeZoneStr = departDateTimeWithTimeZone.toString();
		}
		
		String arrivalDateTimeWithTimeZoneStr = "";
		if (arrivalDateTimeWithTimeZone != null) {
			arrivalDateTimeWithTimeZoneStr = arrivalDateTimeWithTimeZone.toString();
		}

		return 
			"TravelSegment [" +
			"TravelSegmentType=" + travelSegmentType.toString() +			
			", Locator=" + locator +
			", Source=" + source +
			", Expired=" + expired +
			", DepartureRegion=" + departureRegion +
			", DepartureCity=" + departureCity +
			", DepartureIATA=" + departureIATA +
			", DepartureLocationName=" + departureLocationName +
			", DepartureLocation=" + departureLocationStr +
			", DeparturetrainStationCode=" + departureTrainStationCode +
			", DepartureCountry=" + departureCountry +
			", DepartDateTimeWithTimeZone=" + departDateTimeWithTimeZoneStr +
			", DepartDateLocal=" + departDateLocal +
			", DepartTimeLocal=" + departTimeLocal +
			", ArrivalRegion=" + arrivalRegion +
			", ArrivalCity=" + arrivalCity +
			", ArrivalIATA=" + arrivalIATA +
			", ArrivalLocationName=" + arrivalLocationName +
			", ArrivalLocation=" + arrivalLocationStr +
			", ArrivaltrainStationCode=" + arrivalTrainStationCode +
			", ArrivalCountry=" + arrivalCountry +
			", ArrivalDateTimeWithTimeZone=" + arrivalDateTimeWithTimeZoneStr +
			", ArrivalDateLocal=" + arrivalDateLocal +
			", ArrivalTimeLocal=" + arrivalTimeLocal +
			", TransitTime=" + transitTime.toString() +
			", SupplierCode=" + supplierCode +
			", SupplierName=" + supplierName +
			", Route=" + route +
			", TravelSegmentKey=" + travelSegmentKey +
			", DepartureGate=" + departureGate +
			", DepartureTerminal=" + departureTerminal +
			", ArrivalGate=" + arrivalGate +
			", ArrivalTerminal=" + arrivalTerminal +
			", DelayEstimatedDepartureDateLocal=" + delayEstimatedDepartureDateLocal +
			", DelayEstimatedDepartureTimeLocal=" + delayEstimatedDepartureTimeLocal +
			", DelayEstimatedArrivalDateLocal=" + delayEstimatedArrivalDateLocal +
			", DelayEstimatedArrivalTimeLocal=" + delayEstimatedArrivalTimeLocal +
			"]";
	}

}
