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
 * A hotel stay. Check-in is stored under the "Departure" date and time keys and check-out under
 * "Arrival", so the base-class parsing and formatting apply.
 */
public class PnrHotelSegment extends PnrSegment {
	
	public PnrHotelSegment(@NonNull String supplierName, @NonNull Date checkInLocalDateTime, @NonNull Date checkOutLocalDateTime, @NonNull String locationName, @NonNull Location location) {
		super(new JSONObject());
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.checkInLocalDateTime = Objects.requireNonNull(checkInLocalDateTime);
		this.checkOutLocalDateTime = Objects.requireNonNull(checkOutLocalDateTime);
		this.locationName = SytalinUtilities.nullToEmpty(locationName);
		this.location = Objects.requireNonNull(location);
	}
	
	private PnrHotelSegment(JSONObject json, String supplierName, Date checkInLocalDateTime, Date checkOutLocalDateTime, String locationName, Location location) {
		super(json);
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.checkInLocalDateTime = Objects.requireNonNull(checkInLocalDateTime);
		this.checkOutLocalDateTime = Objects.requireNonNull(checkOutLocalDateTime);
		this.locationName = SytalinUtilities.nullToEmpty(locationName);
		this.location = Objects.requireNonNull(location);
	}
	
	@NonNull
	static PnrSegment parseHotelSegment(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
		// Without "Content", or when parseLocation cannot read the coordinates, location stays
		// null. The private constructor then throws NullPointerException, which empties the whole
		// parseSegments result.
		String locationName = "";
		Location location = null;
		if (segmentJson.has("Content")) {
			JSONObject content = segmentJson.getJSONObject("Content");
			if (content.has("Name")) {
				locationName = SytalinUtilities.nullToEmpty(content.getString("Name"));
			}
			// Name and coordinates sit directly in "Content". The capitalised coordinate keys are
			// read first, with the lower-case ones as fallback.
			location = parseLocation(content);
		}
		return new PnrHotelSegment(
				segmentJson, 
				(segmentJson.has("SupplierName")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("SupplierName")) : "", 
				parseDepartureDateTime(segmentJson), 
				parseArrivalDateTime(segmentJson), 
				locationName, 
				location
		);
	}
	
	/* (non-Javadoc)
	 * @see PnrSegment#toJson()
	 */
	@NonNull
	@Override
	JSONObject toJson() throws JSONException {
		try {
			this.json.put("ProductType", "HOTEL");
			this.json.put("SupplierName", this.supplierName);
			this.json.put("DepartureDate", formatDate(this.checkInLocalDateTime));
			this.json.put("DepartureTime", formatTime(this.checkInLocalDateTime));
			this.json.put("ArrivalDate", formatDate(this.checkOutLocalDateTime));
			this.json.put("ArrivalTime", formatTime(this.checkOutLocalDateTime));
			
			// A new "Content" replaces the parsed one, so any other keys the input carried inside
			// it are dropped. Top-level keys not written here survive.
			JSONObject content = new JSONObject();
			content.put("Name", this.locationName);
			content.put("Latitude", this.location.getLatitude());
			content.put("Longitude", this.location.getLongitude());
			this.json.put("Content", content);
			
			return this.json;
		} catch (Exception ex) {
			Log.e("PnrHotelSeg", Objects.requireNonNull(ex.getMessage()));
			throw ex;
		}
	}
	
	/**
	 * Gets the check-in date/time
	 * @return The check-in date/time
	 */
	@NonNull
	public Date getCheckInLocalDateTime() { return this.checkInLocalDateTime; }
	
	/**
	 * Gets the check-out date/time
	 * @return The check-out date/time
	 */
	@NonNull
	public Date getCheckOutLocalDateTime() { return this.checkOutLocalDateTime; }
	
	/**
	 * Gets the hotel loaction
	 * @return The hotel loaction
	 */
	@NonNull
	public Location getLocation() { return this.location; }
	
	/**
	 * Gets the hotel loaction name
	 * @return The hotel loaction name
	 */
	@NonNull
	public String getLocationName() { return this.locationName; }
	
	/**
	 * Gets the supplier name
	 * @return The supplier name
	 */
	@NonNull
	public String getSupplierName() { return this.supplierName; }
	
	/**
	 * Sets the check-in date/time
	 * @param checkInLocalDateTime The check-in date/time
	 */
	public void setCheckInLocalDateTime(@NonNull Date checkInLocalDateTime) { this.checkInLocalDateTime = Objects.requireNonNull(checkInLocalDateTime); }
	
	/**
	 * Sets the check-out date/time
	 * @param checkOutLocalDateTime The check-out date/time
	 */
	public void setCheckOutLocalDateTime(@NonNull Date checkOutLocalDateTime) { this.checkOutLocalDateTime = Objects.requireNonNull(checkOutLocalDateTime); }
	
	/**
	 * Sets the hotel loaction
	 * @param location The hotel loaction
	 */
	public void setLocation(@NonNull Location location) { this.location = Objects.requireNonNull(location); }
	
	/**
	 * Sets the hotel loaction name
	 * @param locationName The hotel loaction name
	 */
	public void setLocationName(@NonNull String locationName) { this.locationName = SytalinUtilities.nullToEmpty(locationName); }
	
	/**
	 * Sets the supplier name
	 * @param supplierName The supplier name
	 */
	public void setSupplierName(@NonNull String supplierName) { this.supplierName = SytalinUtilities.nullToEmpty(supplierName); }
	
	private String supplierName;
	private Date checkInLocalDateTime;
	private Date checkOutLocalDateTime;
	private String locationName;
	private Location location;
}
