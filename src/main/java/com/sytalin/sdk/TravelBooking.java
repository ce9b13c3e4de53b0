package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object class to represent a travel booking, which is a collection of travel segments.
 */
public class TravelBooking {
	/**
	 * Built only from the "travelBookings" array of the server response.
	 */
	private TravelSegment segments[];
		
	TravelBooking(TravelSegment segments[]) {
		this.segments = segments;
	}

    /**
     * A missing or malformed "travelBookings" array, or an IllegalArgumentException from segment
     * parsing, is logged and rethrown as a plain Exception with the same message.
     */
    static TravelBooking fromJson(Context context, JSONObject jsonObject) throws Exception {
		try {
            TravelSegment segments[] =
                    TravelSegment.fromJsonArray(context, jsonObject.getJSONArray("travelBookings"));
	    	TravelBooking travelBooking = new TravelBooking(segments);
	    	return travelBooking;
		} catch (JSONException | IllegalArgumentException e) {
			Log.e("TravelBooking", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
    }

    /**
     * Get an array of the TravelSegments in a travel booking
     * @return An array of the TravelSegments
     */
    public TravelSegment[] getTravelSegments() {
    	return this.segments;
    }
    
    @Override
    public String toString() {
    	// Segments are joined with a trailing space each. Null segments yield an empty list in the
    	// output.
    	String travelSegmentsString = "";
    	if (this.segments != null) {
    		for (TravelSegment segment : this.segments) {
    			travelSegmentsString += segment.toString() + " ";
    		}
    	}
    	String result = "TravelBooking [TravelSegments=" + travelSegmentsString + "]";
    	return result;
    }
}
