package com.sytalin.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A flight segment. Unlike the other types it has no location and writes no "Content", so a
 * "Content" key on a parsed object is left as it came.
 */
public class PnrFlightSegment extends PnrSegment {
	
	/**
	 * Airport codes use requireNonNull, not nullToEmpty. A null code throws NullPointerException,
	 * but an empty code is accepted.
	 */
	public PnrFlightSegment(@NonNull String supplierCode, @NonNull String supplierName, @NonNull String route, @NonNull String departureIATA, @NonNull Date departureLocalDateTime, @NonNull String arrivalIATA, @NonNull Date arrivalLocalDateTime) {
		super(new JSONObject());
		this.supplierCode = SytalinUtilities.nullToEmpty(supplierCode);
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.route = SytalinUtilities.nullToEmpty(route);
		this.departureIATA = Objects.requireNonNull(departureIATA);
		this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime);
		this.arrivalIATA = Objects.requireNonNull(arrivalIATA);
		this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime);
	}
	
	/**
	 * Keeps the parsed object as json, so toJson writes back into it and keys it does not set are
	 * preserved.
	 */
	private PnrFlightSegment(JSONObject json, String supplierCode, String supplierName, String route, String departureIATA, Date departureLocalDateTime, String arrivalIATA, Date arrivalLocalDateTime) {
		super(json);
		this.supplierCode = SytalinUtilities.nullToEmpty(supplierCode);
		this.supplierName = SytalinUtilities.nullToEmpty(supplierName);
		this.route = SytalinUtilities.nullToEmpty(route);
		this.departureIATA = Objects.requireNonNull(departureIATA);
		this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime);
		this.arrivalIATA = Objects.requireNonNull(arrivalIATA);
		this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime);
	}
	
	@NonNull
	static PnrSegment parseFlightSegment(@NonNull JSONObject segmentJson) throws ParseException, JSONException {
		// "DepartureIATA" and "ArrivalIATA" are required, and getString throws JSONException when
		// either is missing. Supplier code, supplier name and route default to "". Both date and
		// time pairs are required too.
		return new PnrFlightSegment(
				segmentJson,
				(segmentJson.has("SupplierCode")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("SupplierCode")) : "",
				(segmentJson.has("SupplierName")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("SupplierName")) : "",
				(segmentJson.has("Route")) ? SytalinUtilities.nullToEmpty(segmentJson.getString("Route")) : "",
				SytalinUtilities.nullToEmpty(segmentJson.getString("DepartureIATA")),
				parseDepartureDateTime(segmentJson),
				SytalinUtilities.nullToEmpty(segmentJson.getString("ArrivalIATA")),
				parseArrivalDateTime(segmentJson)
		);
	}
	
	/* (non-Javadoc)
	 * @see PnrSegment#toJson()
	 */
	@NonNull
	@Override
	JSONObject toJson() throws JSONException {
		try {
			// put returns the same JSONObject, so the chain writes every key into this.json, which
			// for a parsed segment is the input object itself. Times keep only hours and minutes,
			// so 09:30:45 is written as "09:30".
			this.json
				.put("ProductType", "FLIGHT")
				.put("SupplierCode", this.supplierCode)
				.put("SupplierName", this.supplierName)
				.put("Route", this.route)
				.put("DepartureIATA", this.departureIATA)
				.put("DepartureDate", formatDate(this.departureLocalDateTime))
				.put("DepartureTime", formatTime(this.departureLocalDateTime))
				.put("ArrivalIATA", this.arrivalIATA)
				.put("ArrivalDate", formatDate(this.arrivalLocalDateTime))
				.put("ArrivalTime", formatTime(this.arrivalLocalDateTime));
			return this.json;
		} catch (Exception ex) {
			Log.e("PnrFlightSeg", Objects.requireNonNull(ex.getMessage()));
			throw ex;
		}
	}
	
	/**
	 * Gets the arrival airport
	 * @return The arrival airport
	 */
	@NonNull
	public String getArrivalIATA() { return this.arrivalIATA; }
	
	/**
	 * Gets the arrival date/time
	 * @return The arrival date/time
	 */
	@NonNull
	public Date getArrivalLocalDateTime() { return this.arrivalLocalDateTime; }
	
	/**
	 * Gets the departure airport
	 * @return The departure airport
	 */
	@NonNull
	public String getDepartureIATA() { return this.departureIATA; }
	
	/**
	 * Gets the departure date/time
	 * @return The departure date/time
	 */
	@NonNull
	public Date getDepartureLocalDateTime() { return this.departureLocalDateTime; }
	
	/**
	 * Gets the route
	 * @return The route
	 */
	@NonNull
	public String getRoute() { return this.route; }
	
	/**
	 * Gets the supplier code
	 * @return The supplier code
	 */
	@NonNull
	public String getSupplierCode() { return this.supplierCode; }
	
	/**
	 * Gets the supplier name
	 * @return The supplier name
	 */
	@NonNull
	public String getSupplierName() { return this.supplierName; }
	
	/**
	 * Sets the arrival airport
	 * @param arrivalIATA The arrival airport
	 */
	public void setArrivalIATA(@NonNull String arrivalIATA) { this.arrivalIATA = Objects.requireNonNull(arrivalIATA); }
	
	/**
	 * Sets the arrival date/time
	 * @param arrivalLocalDateTime The arrival date/time
	 */
	public void setArrivalLocalDateTime(@NonNull Date arrivalLocalDateTime) { this.arrivalLocalDateTime = Objects.requireNonNull(arrivalLocalDateTime); }
	
	/**
	 * Sets the departure airport
	 * @param departureIATA The departure airport
	 */
	public void setDepartureIATA(@NonNull String departureIATA) { this.departureIATA = Objects.requireNonNull(departureIATA); }
	
	/**
	 * Sets the departure date/time
	 * @param departureLocalDateTime The departure date/time
	 */
	public void setDepartureLocalDateTime(@NonNull Date departureLocalDateTime) { this.departureLocalDateTime = Objects.requireNonNull(departureLocalDateTime); }
	
	/**
	 * Sets the route
	 * @param route The route
	 */
	public void setRoute(@NonNull String route) { this.route = SytalinUtilities.nullToEmpty(route); }
	
	/**
	 * Sets the supplier code
	 * @param supplierCode The supplier code
	 */
	public void setSupplierCode(@NonNull String supplierCode) { this.supplierCode = SytalinUtilities.nullToEmpty(supplierCode); }
	
	/**
	 * Sets the supplier name
	 * @param supplierName The supplier name
	 */
	public void setSupplierName(@NonNull String supplierName) { this.supplierName = SytalinUtilities.nullToEmpty(supplierName); }
	
	private String supplierCode;
	private String supplierName;
	private String route;
	private String departureIATA;
	private Date departureLocalDateTime;
	private String arrivalIATA;
	private Date arrivalLocalDateTime;
}
