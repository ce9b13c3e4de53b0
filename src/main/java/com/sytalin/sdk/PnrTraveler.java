/*
 * Holds one traveler's first name, surname, email and phone number, and converts it to and from
 * JSON objects keyed FirstName, SurName, EMail and PhoneNumber. findByIdentityKey scans an array
 * of traveler objects and builds an instance for each match through fromJson, which keeps the
 * source object. toJson later writes the current field values back into that same object, so any
 * other keys it holds survive a round trip. Instances made with the public constructor have no
 * source object and get a fresh one on their first toJson call.
 */
package com.sytalin.sdk;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PnrTraveler {
	private String firstName;
	private String surName;
	private String email;
	private String phoneNumber;
	/**
	 * Source object kept by fromJson, or null until toJson creates one; toJson changes and returns
	 * this same instance, so every caller of toJson shares it.
	 */
	private JSONObject json = null;
	
	/**
	 * Each argument is passed through SytalinUtilities.nullToEmpty before it is stored, the same
	 * as in the private constructor.
	 */
	public PnrTraveler(@NonNull String firstName, @NonNull String surName, @NonNull String email, @NonNull String phoneNumber) {
		this.firstName = SytalinUtilities.nullToEmpty(firstName);
		this.surName = SytalinUtilities.nullToEmpty(surName);
		this.email = SytalinUtilities.nullToEmpty(email);
		this.phoneNumber = SytalinUtilities.nullToEmpty(phoneNumber);
	}
	
	private PnrTraveler(JSONObject json, String firstName, String surName, String email, String phoneNumber) {
		this.json = json;
		this.firstName = SytalinUtilities.nullToEmpty(firstName);
		this.surName = SytalinUtilities.nullToEmpty(surName);
		this.email = SytalinUtilities.nullToEmpty(email);
		this.phoneNumber = SytalinUtilities.nullToEmpty(phoneNumber);
	}
	
	/**
	 * All four keys must be present, because getString throws JSONException for a missing key;
	 * that failure is logged without the Sytalin.loggingEnabled check and rethrown as a plain
	 * Exception carrying the message.
	 */
	static PnrTraveler fromJson(JSONObject json) throws Exception {
		try {
			String firstName = SytalinUtilities.nullToEmpty(json.getString("FirstName"));
			String surName = SytalinUtilities.nullToEmpty(json.getString("SurName"));
			String email = SytalinUtilities.nullToEmpty(json.getString("EMail"));
			String phoneNumber = SytalinUtilities.nullToEmpty(json.getString("PhoneNumber"));
			return new PnrTraveler(json, firstName, surName, email, phoneNumber);
		} catch (JSONException | IllegalArgumentException e) {
			Log.e("PnrTraveler", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}
	
	static PnrTraveler[] findByIdentityKey(String identityKey, JSONArray travelerItems) {
		PnrTraveler[] travelers;
		
		try {
			ArrayList<PnrTraveler> travelerList = new ArrayList<>();
			
			for (int i = 0; i < travelerItems.length(); i++) {
				JSONObject travelerItem = travelerItems.getJSONObject(i);
				
				// Items without IdentityKey are skipped, and equals compares the stored value with
				// the given string, so a numeric IdentityKey such as 42 does not match "42".
				if (travelerItem.has("IdentityKey") && travelerItem.get("IdentityKey").equals(identityKey))
					travelerList.add(fromJson(travelerItem));
			}
			
			travelers = travelerList.toArray(new PnrTraveler[travelerList.size()]);
		} catch (Exception e) {
			if (Sytalin.loggingEnabled)
				Log.e("PnrTraveler", e.getMessage() + "\n" + Log.getStackTraceString(e));
			travelers = new PnrTraveler[] {};
		}
		return travelers;
	}
	
	JSONObject toJson() throws JSONException {
		try {
			if (this.json == null)
				json = new JSONObject();
			
			// Overwrites the four keys in place; for example, after fromJson of an object with
			// IdentityKey "A1" and then setFirstName("Bo"), the returned object has FirstName "Bo"
			// and still has IdentityKey "A1".
			json.put("FirstName", firstName);
			json.put("SurName", surName);
			json.put("EMail", email);
			json.put("PhoneNumber", phoneNumber);
		} catch (Exception e) {
			Log.e("PnrTraveler", e.getMessage());
			throw e;
		}
		return json;
	}
	
	@NonNull
	public String getEmail() {
		return this.email;
	}
	
	@NonNull
	public String getFirstName() {
		return this.firstName;
	}
	
	@NonNull
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
	
	@NonNull
	public String getSurName() {
		return this.surName;
	}
	
	/**
	 * The setters store the value as given, without the nullToEmpty step the constructors apply.
	 */
	public void setEmail(@NonNull String email) {
		this.email = email;
	}
	
	public void setFirstName(@NonNull String firstName) {
		this.firstName = firstName;
	}
	
	public void setPhoneNumber(@NonNull String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public void setSurName(@NonNull String surName) {
		this.surName = surName;
	}
	
	@Override
	public String toString() {
		return "PnrTraveler [FirstName=" + firstName + ", SurName=" + surName + ", Email=" + email + ", PhoneNumber=" + phoneNumber + "]";
	}
}
