package com.sytalin.sdk;

import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rental car segment. Pick-up is stored under the shared "Departure" date and time keys and
 * drop-off under the "Arrival" keys, so the base-class parsing and formatting handle both.
 */
public class PnrCarSegment extends PnrSegment {
	
	/**
	 * Builds a segment with its own new JSON object. Dates and locations must be non-null or
	 * NullPointerException is thrown, while the strings go through nullToEmpty.
	 */
	public PnrCarSegment(@NonNull String supplierName, @NonNull Date pickUpLocalDateTime, @NonNull Date dropOffLocalDateTime, @NonNull String pickUpLocationName, @NonNull Location pickUpLocation, @NonNull String dropOffLocationName, @NonNull Location dropOffLocation) {
		super(new JSONObject());
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.pickUpLocalDateTime = Objects.requireNonNull(pickUpLocalDateTime);
		this.dropOffLocalDateTime = Objects.requireNonNull(dropOffLocalDateTime);
		this.pickUpLocationName = SytalinUtilities.nullToEmpty(pickUpLocationName);
		this.pickUpLocation = Objects.requireNonNull(pickUpLocation);
		this.dropOffLocationName = SytalinUtilities.nullToEmpty(dropOffLocationName);
		this.dropOffLocation = Objects.requireNonNull(dropOffLocation);
	}
	
	/**
	 * Keeps the parsed segment object as json, so toJson later writes into that same object and
	 * keys it does not set survive the round trip. A null location here comes from a segment
	 * without readable coordinates. It throws NullPointerException, and parseSegments turns that
	 * into an empty result for every segment.
	 */
	private PnrCarSegment(JSONObject json, String supplierName, Date pickUpLocalDateTime, Date dropOffLocalDateTime, String pickUpLocationName, Location pickUpLocation, String dropOffLocationName, Location dropOffLocation) {
		super(json);
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.pickUpLocalDateTime = Objects.requireNonNull(pickUpLocalDateTime);
		this.dropOffLocalDateTime = Objects.requireNonNull(dropOffLocalDateTime);
		this.pickUpLocationName = SytalinUtilities.nullToEmpty(pickUpLocationName);
		this.pickUpLocation = Objects.requireNonNull(pickUpLocation);
		this.dropOffLocationName = SytalinUtilities.nullToEmpty(dropOffLocationName);
		this.dropOffLocation = Objects.requireNonNull(dropOffLocation);
	}
	
	/**
	 * Builds the content field of the JSONObject
	 * @throws JSONException If a required field is missing in this Content JSONObject
	 */
	private void buildContent() throws JSONException {
		// Replaces "Content" as a whole. The top-level "Name", "Latitude" and "Longitude" a parsed
		// segment carried are not written back, and both nested objects are always present. The
		// spellings "pickupLocation" and "dropOffLocation" must stay identical to the keys
		// parseCarSegment reads.
		JSONObject content = new JSONObject();
		
		JSONObject pickUpLocation = new JSONObject();
		pickUpLocation.put("Name", this.pickUpLocationName);
		pickUpLocation.put("Latitude", this.pickUpLocation.getLatitude());
		pickUpLocation.put("Longitude", this.pickUpLocation.getLongitude());
		content.put("pickupLocation", pickUpLocation);
		
		JSONObject dropOffLocation = new JSONObject();
		dropOffLocation.put("Name", this.dropOffLocationName);
		dropOffLocation.put("Latitude", this.dropOffLocation.getLatitude());
		dropOffLocation.put("Longitude", this.dropOffLocation.getLongitude());
		content.put("dropOffLocation", dropOffLocation);
		
		json.put("Content", content);
	}
	
	/**
	 * Parses a car segment. The name and location at the top of "Content" are used
	 * for pick-up when there is no "pickupLocation", and for drop-off when there is no "dropOffLocation".
	 */
	@NonNull
	static PnrSegment parseCarSegment(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
		// The top-level values go into drop-off first, so the pick-up fallback can copy them
		// before a nested "dropOffLocation" overrides drop-off. Reordering these steps would give
		// pick-up the nested drop-off values instead.
		String pickUpLocationName = "", dropOffLocationName = "";
		Location pickUpLocation = null, dropOffLocation = null;
		if (segmentJson.has("Content")) {
			JSONObject content = segmentJson.getJSONObject("Content");
			if (content.has("Name")) {
				dropOffLocationName = SytalinUtilities.nullToEmpty(content.getString("Name"));
			}
			dropOffLocation = parseLocation(content);
			if (content.has("pickupLocation")) {
				JSONObject pickupLocation = content.getJSONObject("pickupLocation");
				if (pickupLocation.has("Name")) {
					pickUpLocationName = SytalinUtilities.nullToEmpty(pickupLocation.getString("Name"));
				}
				pickUpLocation = parseLocation(pickupLocation);
			} else {
				pickUpLocationName = dropOffLocationName;
				// Both variables now refer to one Location instance. Changing its coordinates
				// through either getter changes the other, unless a nested drop-off replaces it
				// below.
				pickUpLocation = dropOffLocation;
			}
			if (content.has("dropOffLocation")) {
				JSONObject dropoffLocation = content.getJSONObject("dropOffLocation");
				if (dropoffLocation.has("Name")) {
					dropOffLocationName = SytalinUtilities.nullToEmpty(dropoffLocation.getString("Name"));
				} else {
					dropOffLocationName = "";
				}
				dropOffLocation = parseLocation(dropoffLocation);
			}
		}
		
		// Java evaluates arguments left to right, so a missing date key or bad format raises
		// JSONException or ParseException before a null location reaches the constructor's checks.
		return new PnrCarSegment(
			segmentJson, 
			(segmentJson.has("SupplierName")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("SupplierName")) : "", 
			parseDepartureDateTime(segmentJson), 
			parseArrivalDateTime(segmentJson), 
			pickUpLocationName, 
			pickUpLocation, 
			dropOffLocationName, 
			dropOffLocation
		);
	}
	
	/* (non-Javadoc)
	 * @see PnrSegment#toJson()
	 */
	@NonNull
	@Override
	JSONObject toJson() throws JSONException {
		// Writes in place, so repeated calls overwrite the same keys. The catch rethrows the
		// original exception, and precise rethrow keeps the declared type JSONException.
		try {
			this.json.put("ProductType", "CAR");
			this.json.put("SupplierName", this.supplierName);
			this.json.put("DepartureDate", formatDate(this.pickUpLocalDateTime));
			this.json.put("DepartureTime", formatTime(this.pickUpLocalDateTime));
			this.json.put("ArrivalDate", formatDate(this.dropOffLocalDateTime));
			this.json.put("ArrivalTime", formatTime(this.dropOffLocalDateTime));
			this.buildContent();
			return this.json;
		} catch (Exception ex) {
			Log.e("PnrCarSeg", Objects.requireNonNull(ex.getMessage()));
			throw ex;
		}
	}
	
	/**
	 * Gets the drop-off point
	 * @return The drop-off point
	 */
	@NonNull
	public Date getDropOffLocalDateTime() { return this.dropOffLocalDateTime; }
	
	/**
	 * Gets the drop-off loaction
	 * @return The drop-off loaction
	 */
	@NonNull
	public Location getDropOffLocation() { return this.dropOffLocation; }
	
	/**
	 * Gets the drop-off loaction name
	 * @return The drop-off loaction name
	 */
	@NonNull
	public String getDropOffLocationName() { return this.dropOffLocationName; }
	
	/**
	 * Gets the pick-up point
	 * @return The pick-up point
	 */
	@NonNull
	public Date getPickUpLocalDateTime() { return this.pickUpLocalDateTime; }
	
	/**
	 * Gets the pick-up loaction
	 * @return The pick-up loaction
	 */
	@NonNull
	public Location getPickUpLocation() { return this.pickUpLocation; }
	
	/**
	 * Gets the pick-up loaction name
	 * @return The pick-up loaction name
	 */
	@NonNull
	public String getPickUpLocationName() { return this.pickUpLocationName; }
	
	/**
	 * Gets the rental supplier name
	 * @return The rental supplier name
	 */
	@NonNull
	public String getSupplierName() { return this.supplierName; }
	
	/**
	 * Sets the drop-off point
	 * @param dropOffLocalDateTime The drop-off point
	 */
	public void setDropOffLocalDateTime(@NonNull Date dropOffLocalDateTime) { this.dropOffLocalDateTime = Objects.requireNonNull(dropOffLocalDateTime); }
	
	/**
	 * Sets the drop-off loaction
	 * @param dropOffLocation The drop-off loaction
	 */
	public void setDropOffLocation(@NonNull Location dropOffLocation) { this.dropOffLocation = Objects.requireNonNull(dropOffLocation); }
	
	/**
	 * Sets the drop-off loaction name
	 * @param dropOffLocationName The drop-off loaction name
	 */
	public void setDropOffLocationName(@NonNull String dropOffLocationName) { this.dropOffLocationName = SytalinUtilities.nullToEmpty(dropOffLocationName); }
	
	/**
	 * Sets the pick-up point
	 * @param pickUpLocalDateTime The pick-up point
	 */
	public void setPickUpLocalDateTime(@NonNull Date pickUpLocalDateTime) { this.pickUpLocalDateTime = Objects.requireNonNull(pickUpLocalDateTime); }
	
	/**
	 * Sets the pick-up loaction
	 * @param pickUpLocation The pick-up loaction
	 */
	public void setPickUpLocation(@NonNull Location pickUpLocation) { this.pickUpLocation = Objects.requireNonNull(pickUpLocation); }
	
	/**
	 * Sets the pick-up loaction name
	 * @param pickUpLocationName The pick-up loaction name
	 */
	public void setPickUpLocationName(@NonNull String pickUpLocationName) { this.pickUpLocationName = SytalinUtilities.nullToEmpty(pickUpLocationName); }
	
	/**
	 * Sets the rental supplier name
	 * @param supplierName The rental supplier name
	 */
	public void setSupplierName(@NonNull String supplierName) { this.supplierName = SytalinUtilities.nullToEmpty(supplierName); }
	
	private Date pickUpLocalDateTime;
	private Location pickUpLocation;
	private String pickUpLocationName;
	
	private Date dropOffLocalDateTime;
	private Location dropOffLocation;
	private String dropOffLocationName;
	
	private String supplierName;
}
