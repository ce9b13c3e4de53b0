package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booking identified by its locator. Requests need exactly one traveler and at least one segment
 * (see isComplete).
 */
public class Pnr {
	enum Operation {
		CREATE, UPDATE, DELETE
	}
	/*
	 * Required PNR attributes.
	 */
	private String locator;
	private PnrTraveler[] travelers;
	private PnrSegment[] segments;
	
	public Pnr(String locator, PnrTraveler[] travelers, PnrSegment[] segments) {
		this.locator = locator;
		this.travelers = travelers;
		this.segments = segments;
	}
	
	/**
	 * Parses the PNR json into a Pnr object.
	 * 
	 * @param pnrJson The PNR JSON object.
	 * 
	 * @return A Pnr object.
	 * 
	 * @throws Exception If the PNR JSON is malformed.
	 */
	static Pnr parsePnr(JSONObject pnrJson) throws Exception {
		try {
			// The identityKey decides which travelers findByIdentityKey returns from the JSON.
			String identityKey = pnrJson.getString("identityKey");
			String locator = pnrJson.getString("locator");
			JSONArray travelersJson = pnrJson.getJSONArray("travelers");
			PnrTraveler[] travelers = PnrTraveler.findByIdentityKey(identityKey, travelersJson);
			JSONArray segmentsJson = pnrJson.getJSONArray("segments");
			PnrSegment[] segments = PnrSegment.parseSegments(segmentsJson);
			
			return new Pnr(locator, travelers, segments);
		} catch (JSONException e) {
			Log.e("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		} catch (IllegalArgumentException e) {
			Log.e("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}
	
	/**
	 * Converts the pnr to the JSON format needed for a request.
	 * 
	 * @param context The application context.
	 * @param pnr The object representing a complete pnr .
	 * 
	 * @return The JSON to be sent in the request.
	 */
	static JSONObject toRequestJson(Context context, Pnr pnr) {
		try {
			// Checked first, so both the merge and the travelers[0] access below see exactly one
			// traveler.
			if (!isComplete(pnr)) {
				return null;
			}
			if (findStoredPnr(context, pnr.getLocator()) != null){
				return mergeWithStored(context, pnr);
			}
			JSONObject pnrJson = new JSONObject();
			// A null locator is sent as an empty string.
			pnrJson.put("locator", pnr.getLocator() == null ? "" : pnr.getLocator());
			pnrJson.put("source", "");
			JSONArray travelersJson = new JSONArray();
			// Only the single traveler that isComplete allows is written.
			travelersJson.put(0, pnr.getTravelers()[0].toJson());
			pnrJson.put("travelers", travelersJson);
			PnrSegment[] segments = pnr.getSegments();
			JSONArray segmentsJson = new JSONArray();
			for (PnrSegment segment : segments) {
				segmentsJson.put(segment.toJson());
			}
			pnrJson.put("segments", segmentsJson);	
			return pnrJson;
		} catch (Exception e) {
			Log.i("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			return null;
		}
	}
	
	/**
	 * Search a pnr by using its locator to find it in the current stored file, 
	 * "pnrs.json".
	 * 
	 * @param context The application context.
	 * @param locator The locator that is used to search the stored pnr.
	 * 
	 * @return JSON object which represents the pnr in the stored file with the
	 * 		same locator. 
	 */
	static JSONObject findStoredPnr(Context context, String locator) {
		try {
			JSONArray pnrs = SytalinUtilities.readJsonArrayFile(context, "pnrs.json");
			if (locator != null && pnrs != null) {
				for(int i = 0; i < pnrs.length(); i++){
					JSONObject synctPRN = pnrs.getJSONObject(i);
					if (synctPRN.has("locator") && synctPRN.has("identityKey") && synctPRN.has("travelers") && synctPRN.has("segments")) {
						if (synctPRN.getString("locator").equals(locator)){
							return synctPRN;
						} 
					}
				}
			}
			return null;
		} catch (Exception e) {
			Log.i("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			return null;
		} 
	}
	
	/**
	 * Checks whether the Pnr is complete, i.e. whether is has at least one 
	 * segment and exactly one traveler.
	 * 
	 * @param pnr The Pnr to check.
	 * 
	 * @return {@code true} if the Pnr complete, {@code false} otherwise.
	 */
	static boolean isComplete(Pnr pnr){
		PnrTraveler[] t = pnr.getTravelers();
		if (t == null || t.length != 1) {
			return false;
		}
		
		PnrSegment[] s = pnr.getSegments();
		if (s == null || s.length < 1) {
			return false;
		}
		
		return true;
	}

	/**
	 * Converts an array of JSON objects to an array of PNR objects.
	 * 
	 * @param pnrs An array containing pnr JSON objects.
	 * 
	 * @return The PNR objects parsed from the JSON objects.
	 */
	static Pnr[] parsePnrs(JSONArray pnrs) {
		try {
			ArrayList<Pnr> pnrsList = new ArrayList<Pnr>();
			JSONObject synctPnr;
			Pnr pnr;
			for(int i = 0; i < pnrs.length(); i++){
				synctPnr = pnrs.getJSONObject(i);
				pnr = Pnr.parsePnr(synctPnr);
				pnrsList.add(pnr);
			}
			return pnrsList.toArray(new Pnr[pnrsList.size()]);
		} 
		catch(Exception e){
			if (Sytalin.loggingEnabled) {
				Log.e("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			}
			return new Pnr[0];
		}
	}

	/**
	 * Finds the stored pnr with the same locator and empties its segments.
	 * 
	 * @param context The application context.
	 * @param pnr The pnr to extract the locator from.
	 * 
	 * @return A JSON object which represents the stored pnr with an empty
	 * 		"segments" value, or null if there is no stored pnr.
	 */
	static JSONObject storedPnrWithoutSegments(Context context, Pnr pnr){
		try {
			JSONObject deletePnr = findStoredPnr(context, pnr.getLocator());
			if (deletePnr != null) {
				deletePnr.put("segments", new JSONArray());
				return deletePnr;
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.i("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			return null;
		}
	}
	
	/**
	 * Merges a complete pnr with a previously stored pnr that has the same
	 * locator.
	 * 
	 * @param context The application context.
	 * @param pnr The pnr object to send as the merged pnr.
	 * 
	 * @return The merged pnr as a JSON object.
	 */
	static JSONObject mergeWithStored(Context context, Pnr pnr){
		if (!isComplete(pnr)) {
			return null;
		}
		try {
			JSONObject pnrJsonObject = findStoredPnr(context, pnr.getLocator());
			if (pnrJsonObject == null)
				return null;
			JSONArray travelersJSONArray = null;
			JSONArray segmentsJSONArray = null;
			String identityKey = pnrJsonObject.getString("identityKey");
			Iterator<String> i = pnrJsonObject.keys();
			
			// findStoredPnr only returns entries with both "travelers" and "segments", so both
			// arrays below are always built.
			while (i.hasNext()) {
				String key = i.next();
				if (key.equals("travelers")) {
					// Copies the travelers through their string form, so the edits change a new
					// array that is then put back.
					travelersJSONArray = new JSONArray(pnrJsonObject.getString(key));
					// Update traveler
					for (int j = 0; j < travelersJSONArray.length(); j++) {
						JSONObject travelerJSONObject = travelersJSONArray.getJSONObject(j);
						// Key names are case-sensitive: "IdentityKey" here, "identityKey" on the
						// Pnr. A non-string value never equals the String, so that traveler stays
						// unchanged.
						if ( travelerJSONObject.has("IdentityKey") && travelerJSONObject.get("IdentityKey").equals(identityKey)) {
							travelersJSONArray.put(j, pnr.getTravelers()[0].toJson());
						}
					}
				}
				if (key.equals("segments")) {
					// Update segments
					segmentsJSONArray = new JSONArray();
					PnrSegment[] segments = pnr.getSegments();
					for (PnrSegment itm : segments) {
						segmentsJSONArray.put(itm.toJson());
					}
				}
			}
			if (travelersJSONArray != null) {
				pnrJsonObject.put("travelers", travelersJSONArray);
			}
			if (segmentsJSONArray != null) {
				pnrJsonObject.put("segments", segmentsJSONArray);
			}
			return pnrJsonObject;
		} 
		catch (Exception e) {
			Log.i("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			return null;
		}
	}
	
	/**
	 * Converts TravelSegment objects sharing one locator into a Pnr object.
	 * 
	 * @param context The application context.
	 * @param travelSegments The travel segments to convert.
	 * 
	 * @return The stored Pnr with the converted segments, or null if the
	 * 		segments can't be converted.
	 */
	public static Pnr travelSegmentToPnr(Context context, TravelSegment[] travelSegments){
		// Check if all travel segments have the same locator.
		if (travelSegments == null) {
			return null;
		}
		
		String locator = null;
		for(TravelSegment itm : travelSegments){
			// The first segment sets the locator that all the others must match.
			if (locator == null) {
				locator = itm.getLocator();
			}
			if (!locator.equals(itm.getLocator())) {
				return null;
			}
		}
		
		// Check that there is a corresponding stored pnr to merge with
		JSONObject pnrObject = Pnr.findStoredPnr(context, locator);
		if (pnrObject == null) {
			return null;
		}
		
		Pnr pnr;
		try {
			pnr = Pnr.parsePnr(pnrObject);
		} catch (Exception e1) {
			if (Sytalin.loggingEnabled) {
				Log.e("Pnr", e1.getMessage() + '\n' + Log.getStackTraceString(e1));
			}
			return null;
		}
		
		ArrayList<PnrSegment> segmentsList = new ArrayList<PnrSegment>();
		try {
			for (TravelSegment itm : travelSegments) {
				PnrSegment segment;
				// Types not listed here are skipped, so the Pnr can end up with fewer segments
				// than were passed in.
				switch (itm.getTravelSegmentType()) {
				case FLIGHT:
					segment = new PnrFlightSegment(
							itm.getSupplierCode(), 
							itm.getSupplierName(), 
							itm.getRoute(), 
							itm.getDepartureIATA(), 
							PnrSegment.parseDateTime(itm.getDepartDateLocal(), itm.getDepartTimeLocal()),
							itm.getArrivalIATA(),
							PnrSegment.parseDateTime(itm.getArrivalDateLocal(), itm.getArrivalTimeLocal()));
					segmentsList.add(segment);
					break;
				case HOTEL:
					segment = new PnrHotelSegment(itm.getSupplierName(),
							PnrSegment.parseDateTime(itm.getDepartDateLocal(), itm.getDepartTimeLocal()),
							PnrSegment.parseDateTime(itm.getArrivalDateLocal(), itm.getArrivalTimeLocal()),
							itm.getDepartureLocationName(),
							itm.getDepartureLocation());
					segmentsList.add(segment);
					break;
				case CAR:					
					segment = new PnrCarSegment(itm.getSupplierName(),
							PnrSegment.parseDateTime(itm.getDepartDateLocal(), itm.getDepartTimeLocal()),
							PnrSegment.parseDateTime(itm.getArrivalDateLocal(), itm.getArrivalTimeLocal()),
							itm.getDepartureLocationName(),
							itm.getDepartureLocation(),
							itm.getArrivalLocationName(),
							itm.getArrivalLocation());
					segmentsList.add(segment);
					break;
				case TRAIN:
					segment = new PnrTrainSegment(itm.getSupplierName(),
							itm.getRoute(),
							itm.getDepartureLocationName(),
							itm.getDepartureTrainStationCode(),
							itm.getDepartureLocation(),
							PnrSegment.parseDateTime(itm.getDepartDateLocal(), itm.getDepartTimeLocal()),
							itm.getArrivalLocationName(),
							itm.getArrivalTrainStationCode(),
							itm.getArrivalLocation(),
							PnrSegment.parseDateTime(itm.getArrivalDateLocal(), itm.getArrivalTimeLocal()));
					segmentsList.add(segment);
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			Log.e("Pnr", e.getMessage() + '\n' + Log.getStackTraceString(e));
			return null;
		}
		// Replaces the stored segments; it does not add to them.
		pnr.setSegments(segmentsList.toArray(new PnrSegment[segmentsList.size()]));
		return pnr;
	}
	
	/**
	 * Gets the locator of the Pnr.
	 * 
	 * @return The locator of the Pnr.
	 */
	public String getLocator(){
		return this.locator;
	}
	
	/**
	 * Gets an array of {@code PnrSegment}.
	 * @return An array of {@code PnrSegment}.
	 */
	public PnrSegment[] getSegments(){
		return this.segments;
	}
	
	/**
	 * Gets an array of {@code PnrTraveler}.
	 * @return An array of {@code PnrTraveler}.
	 */
	public PnrTraveler[] getTravelers(){
		return this.travelers;
	}
	
	/**
	 * Sets the {@code PnrSegment} of this Pnr. 
	 * 
	 * @param segments An array of {@code PnrSegment} objects.
	 */
	public void setSegments(PnrSegment[] segments) {
		this.segments = segments;
	}
	
	/**
	 * Sets the {@code PnrTraveler} of this Pnr.
	 *  
	 * @param travelers An array of {@code PnrTraveler} objects.
	 */
	public void setTravelers(PnrTraveler[] travelers) {
		this.travelers = travelers;
	}
}
