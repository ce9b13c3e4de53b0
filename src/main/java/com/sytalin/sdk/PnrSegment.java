package com.sytalin.sdk;

import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the segment types. The json field is package-visible and, for parsed segments, is the
 * input object itself, which each subclass's toJson writes into.
 */
public abstract class PnrSegment {
	
	PnrSegment(JSONObject json) {
		this.json = json;
	}
	
	
	/**
	 * Formats a date value into a string
	 * @param date A date object
	 * @return A valid date string
	 */
	@NonNull
	static String formatDate(@NonNull Date date) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date); }
	
	/**
	 * Formats the time of a date value into a string
	 * @param time A date object
	 * @return A valid time string
	 */
	@NonNull
	static String formatTime(@NonNull Date time) { return new SimpleDateFormat("HH:mm", Locale.US).format(time); }
	
	/**
	 * Combine a date and a time string pair into a date object
	 * @param dateStr A valid date string
	 * @param timeStr A valid time string
	 * @return A date object
	 * @throws ParseException If the required formats are not observed
	 */
	@NonNull
	static Date parseDateTime(@NonNull String dateStr, @NonNull String timeStr) throws ParseException {
		// Each call creates a new formatter because SimpleDateFormat is not thread-safe. Locale.US
		// keeps ASCII digits on any device locale. The default time zone applies here and in
		// formatDate and formatTime, so values round-trip only within the same zone. Parsing is
		// lenient and ignores trailing text: "25:00" rolls over to 01:00 the next day, and
		// "09:30:00" parses as 09:30.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).parse(dateStr + "T" + timeStr);
	}
	
	/**
	 * Parses and converts all segements of a PNR into PNR segment objects
	 * @param segmentsJson A JSONArray that contains segments of a PNR
	 * @return An array of PNR segment objects, empty if any segment fails to convert
	 */
	@NonNull
	static PnrSegment[] parseSegments(@NonNull JSONArray segmentsJson) {
		// All or nothing: one failing segment discards those already parsed and returns an empty
		// array. An empty input also gives an empty array. Logging here depends on
		// Sytalin.loggingEnabled.
		PnrSegment[] segments = null;
		try {
			ArrayList<PnrSegment> segmentList = new ArrayList<>();
			for (int i = 0; i < segmentsJson.length(); ++i) {
				segmentList.add(parseSegment(segmentsJson.getJSONObject(i)));
			}
			segments = segmentList.toArray(new PnrSegment[segmentList.size()]);
		} catch (Exception ex) {
			if (Sytalin.loggingEnabled) {
				Log.e("PnrSegment", ex.getMessage() + '\n' + Log.getStackTraceString(ex));
			}
			segments = new PnrSegment[]{};
		}
		return segments;
	}
	
	/**
	 * Gets arrival date/time, given a segment JSON object
	 * <p>
	 * Format: <br>
	 * "ArrivalDate": "yyyy-MM-dd", <br>
	 * "ArrivalTime": "HH:mm"
	 * </p>
	 * @param segmentJson A JSON object that contains a PNR segment info
	 * @return Arrival Date/Time
	 * @throws ParseException If the required formats are not observed
	 * @throws JSONException If "*Date" or "*Time" is missing in this segment
	 */
	@NonNull
	static Date parseArrivalDateTime(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
		return parseDateTime(segmentJson.getString("ArrivalDate"), segmentJson.getString("ArrivalTime"));
	}
	
	/**
	 * Gets departure date/time, given a segment JSON object
	 * <p>
	 * Format: <br>
	 * "DepartureDate": "yyyy-MM-dd", <br>
	 * "DepartureTime": "HH:mm"
	 * </p>
	 * @param segmentJson A JSON object that contains a PNR segment info
	 * @return Departure Date/Time
	 * @throws ParseException If the required formats are not observed
	 * @throws JSONException If "*Date" or "*Time" is missing in this segment
	 */
	@NonNull
	static Date parseDepartureDateTime(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
		return parseDateTime(segmentJson.getString("DepartureDate"), segmentJson.getString("DepartureTime"));
	}
	
	/**
	 * Gets a location, given a JSON object
	 * <p>
	 * Format: <br>
	 * "Latitude": ###.###, <br>
	 * "Longitude": ###.###
	 * (or "latitude" / "longitude")
	 * </p>
	 * @param locationJson A JSONObject that specifies a location
	 * @return A location instance, or null if none could be read
	 */
	static Location parseLocation(@NonNull JSONObject locationJson) {
		Location pos = null;
		try {
			pos = new Location("");
			// The capitalised keys win when both pairs are present. A mix such as "Latitude" with
			// "longitude" matches neither branch and yields null.
			if (locationJson.has("Latitude") && locationJson.has("Longitude")) {
				pos.setLatitude(locationJson.getDouble("Latitude"));
				pos.setLongitude(locationJson.getDouble("Longitude"));
			} else if (locationJson.has("latitude") && locationJson.has("longitude")) {
				pos.setLatitude(locationJson.getDouble("latitude"));
				pos.setLongitude(locationJson.getDouble("longitude"));
			} else {
				pos = null;
			}
		} catch (JSONException | IllegalArgumentException ex) {
			Log.e("PnrSegment", ex.getMessage() + '\n' + Log.getStackTraceString(ex));
			pos = null;
		}
		return pos;
	}
	
			
	/**
	 * Parses and converts the PNR segment into a JSON object
	 * @return A JSON object
	 * @throws JSONException The PNR segment contains invalid data
	 */
	abstract JSONObject toJson() throws JSONException;
	
	/**
	 * Detects and converts a segment to the correct segment type
	 * @param segmentJson The segment in JSON object format
	 * @return A valid PnrSegment
	 * @throws Exception If a conversion error occurs
	 */
	@NonNull
	static PnrSegment parseSegment(@NonNull JSONObject segmentJson) throws Exception {
		try {
			if (segmentJson.has("ProductType")) {
				// Matching is exact and case-sensitive, so "flight" counts as invalid.
				switch (segmentJson.getString("ProductType")) {
					case "FLIGHT": return PnrFlightSegment.parseFlightSegment(segmentJson);
					case "HOTEL": return PnrHotelSegment.parseHotelSegment(segmentJson);
					case "CAR": return PnrCarSegment.parseCarSegment(segmentJson);
					case "TRAIN": return PnrTrainSegment.parseTrainSegment(segmentJson);
					default: break;
				}
				throw new Exception("PNR Segment invalid ProductType");
			}
			throw new Exception("PNR Segment missing ProductType");
		} catch (JSONException | IllegalArgumentException ex) {
			Log.e("PnrSegment", ex.getMessage() + '\n' + Log.getStackTraceString(ex));
			throw new Exception(ex.getMessage(), ex.getCause());
		}
	}
	
	JSONObject json;
}
