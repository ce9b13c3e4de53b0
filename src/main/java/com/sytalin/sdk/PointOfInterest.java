/*
 * Turns a JSON array of point-of-interest records into immutable PointOfInterest objects that
 * callers read through getters. parsePointsOfInterest reads each record's short keys, replaces a
 * missing field or the text "null" with an empty string, and maps the type and certificate strings
 * to enums through two lookup helpers. It also reads the location and two lists of diplomatic
 * region descriptions. A malformed record stops the whole parse, so callers get either every
 * record or an exception.
 */
package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointOfInterest {
	/**
	 * UNKNOWN covers a missing or null type and any string the lookup does not recognise.
	 */
	public enum PointOfInterestType {
		UNKNOWN,
		HOSPITAL,
		DOCTOR_CLINIC,
		HOTEL,
		EMBASSY,
		CONSULATE,
		LIAISON
	}
	
	/**
	 * UNKNOWN stands for any certificate string outside the four recognised spellings.
	 */
	public enum CertType {
		UNKNOWN,
		CERTIFICATE,
		PREMIUM,
		EXECUTIVE,
		COVID_CLEAN,
	}
	
	private CertType[] certificateTypes;
	private PointOfInterestType type;
	private String source;
	private String name;
	private Location location;
	private String regionDescription;
	private String addressLine1;
	private String addressLine2;
	private String zipCode;
	private String city;
	private String state;
	private String country;
	private String phoneNumber;
	private String email;
	private String webSite;
	/**
	 * Read with getInt and left at 0 when the record has no pref key.
	 */
	private Integer preferred;
	private String[] diplomaticHostRegionDescriptions;
	private String[] diplomaticTargetRegionDescriptions;
	
	/**
	 * Stores the arguments as given; the arrays are kept by reference and returned as they are by
	 * the getters.
	 */
	PointOfInterest(PointOfInterestType type, String source, String name, Location location, String regionDescription, String addressLine1, String addressLine2,
					String zipCode, String city, String state, String country, String phoneNumber, String email, String webSite, Integer preferred, CertType[] certTypes,
					String[] diplomaticHostRegDescs, String[] diplomaticTargetRegDescs) {
		this.type = type;
		this.source = source;
		this.name = name;
		this.location = location;
		this.regionDescription = regionDescription;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.zipCode = zipCode;
		this.city = city;
		this.state = state;
		this.country = country;
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.webSite = webSite;
		this.preferred = preferred;
		this.certificateTypes = certTypes;
		this.diplomaticHostRegionDescriptions = diplomaticHostRegDescs;
		this.diplomaticTargetRegionDescriptions = diplomaticTargetRegDescs;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "Premium" gives PREMIUM but "PREMIUM" or "premium"
	 * gives UNKNOWN and logs an error.
	 */
	private static CertType parseCertType(String certTypeStr) {
		CertType result = CertType.UNKNOWN;
		
		switch (certTypeStr) {
			case "Certificate":
				result = CertType.CERTIFICATE;
				break;
			case "Premium":
				result = CertType.PREMIUM;
				break;
			case "Executive":
				result = CertType.EXECUTIVE;
				break;
			case "CovidClean":
				result = CertType.COVID_CLEAN;
				break;
			default:
				Log.e("PointOfInterest", "Unknown Point of Intereset Certificate type: " + certTypeStr);
				break;
		}
		
		return result;
	}
	
	/**
	 * Keeps array order and length, one enum per entry, so an unknown entry shows up as UNKNOWN in
	 * its slot instead of being dropped.
	 */
	static CertType[] parseCertTypes(JSONArray json) throws JSONException {
		CertType[] certTypes = new CertType[json.length()];
		
		for (int i = 0; i < json.length(); i++)
			certTypes[i] = parseCertType(json.getString(i));
		return certTypes;
	}
	
	/**
	 * Unlike the certificate names, these tokens are upper case with underscores, such as
	 * "DOCTOR_CLINIC", and any other spelling gives UNKNOWN.
	 */
	private static PointOfInterestType parsePointOfInterestType(String pointOfInterestTypeStr) {
		PointOfInterestType result = PointOfInterestType.UNKNOWN;
		
		switch (pointOfInterestTypeStr) {
			case "HOSPITAL":
				result = PointOfInterestType.HOSPITAL;
				break;
			case "DOCTOR_CLINIC":
				result = PointOfInterestType.DOCTOR_CLINIC;
				break;
			case "HOTEL":
				result = PointOfInterestType.HOTEL;
				break;
			case "EMBASSY":
				result = PointOfInterestType.EMBASSY;
				break;
			case "CONSULATE":
				result = PointOfInterestType.CONSULATE;
				break;
			case "LIAISON":
				result = PointOfInterestType.LIAISON;
				break;
			default:
				Log.e("PointOfInterest", "Unknown Point of Intereset type: " + pointOfInterestTypeStr);
				break;
		}
		return result;
	}
	
	static PointOfInterest[] parsePointsOfInterest(JSONArray json) throws Exception {
		try {
			ArrayList<PointOfInterest> pointsOfInterest = new ArrayList<>();
			
			for (int i = 0; i < json.length(); i++) {
				// The cast throws ClassCastException if an element is not an object, and that
				// exception is not caught below, so it reaches the caller unwrapped.
				JSONObject pointOfInterestJson = (JSONObject) json.get(i);
				// Each text field uses the same rule: the key must exist and its text must not be
				// "null", otherwise the field becomes an empty string.
				String regDesc = pointOfInterestJson.has("regdesc") && !pointOfInterestJson.getString("regdesc").equals("null") ? pointOfInterestJson.getString("regdesc") : "";
				PointOfInterestType pointOfInterestType = pointOfInterestJson.has("type") && !pointOfInterestJson.getString("type").equals("null") ?
					parsePointOfInterestType(pointOfInterestJson.getString("type")) : PointOfInterestType.UNKNOWN;
				String source = pointOfInterestJson.has("source") && !pointOfInterestJson.getString("source").equals("null") ? pointOfInterestJson.getString("source") : "";
				String name = pointOfInterestJson.has("name") && !pointOfInterestJson.getString("name").equals("null") ? pointOfInterestJson.getString("name") : "";
				String addressLine1 = pointOfInterestJson.has("addrs1") && !pointOfInterestJson.getString("addrs1").equals("null") ? pointOfInterestJson.getString("addrs1") : "";
				String addressLine2 = pointOfInterestJson.has("addrs2") && !pointOfInterestJson.getString("addrs2").equals("null") ? pointOfInterestJson.getString("addrs2") : "";
				String zipCode = pointOfInterestJson.has("zipcode") && !pointOfInterestJson.getString("zipcode").equals("null") ? pointOfInterestJson.getString("zipcode") : "";
				String city = pointOfInterestJson.has("city") && !pointOfInterestJson.getString("city").equals("null") ? pointOfInterestJson.getString("city") : "";
				String state = pointOfInterestJson.has("state") && !pointOfInterestJson.getString("state").equals("null") ? pointOfInterestJson.getString("state") : "";
				String country = pointOfInterestJson.has("country") && !pointOfInterestJson.getString("country").equals("null") ? pointOfInterestJson.getString("country") : "";
				String phoneNumber = pointOfInterestJson.has("phonenbr") && !pointOfInterestJson.getString("phonenbr").equals("null") ? pointOfInterestJson.getString("phonenbr") : "";
				String email = pointOfInterestJson.has("email") && !pointOfInterestJson.getString("email").equals("null") ? pointOfInterestJson.getString("email") : "";
				String website = pointOfInterestJson.has("website") && !pointOfInterestJson.getString("website").equals("null") ? pointOfInterestJson.getString("website") : "";
				// A pref key present with a non-numeric value makes getInt throw, which aborts the
				// whole array.
				Integer preferred = pointOfInterestJson.has("pref") ? pointOfInterestJson.getInt("pref") : 0;
				// The already cleaned name is passed along with the raw record, from which the
				// location is read.
				Location location = Location.parseLocationWithAltitude(name, pointOfInterestJson);
				
				CertType[] certTypes = new CertType[0];
				
				// certtypes is read as text and parsed again as a JSON object; for example,
				// {"types":["Premium","Gold"]} gives [PREMIUM, UNKNOWN], and a missing types key
				// leaves the empty array.
				if (pointOfInterestJson.has("certtypes") && !pointOfInterestJson.getString("certtypes").equals("null")) {
					JSONObject certTypesJson = new JSONObject(pointOfInterestJson.getString("certtypes"));
					
					certTypes = certTypesJson.has("types") ? parseCertTypes(certTypesJson.getJSONArray("types")) : certTypes;
				}
				
				String diplomatichostregdescs[] = new String[0];
				
				// There is no "null" check here, unlike the text fields, so a present key must
				// hold an array of objects, each with a desc string, or the parse fails.
				if (pointOfInterestJson.has("diplomatichostregdescs")) {
					JSONArray diplomaticHostRegDescsJson = pointOfInterestJson.getJSONArray("diplomatichostregdescs");
					
					diplomatichostregdescs = new String[diplomaticHostRegDescsJson.length()];
					
					for (int j = 0; j < diplomaticHostRegDescsJson.length(); j++) {
						JSONObject descJson = (JSONObject) diplomaticHostRegDescsJson.get(j);
						
						diplomatichostregdescs[j] = descJson.getString("desc");
					}
				}
				
				String diplomatictargetregdescs[] = new String[0];
				
				// Same shape and rules as the host descriptions above.
				if (pointOfInterestJson.has("diplomatictargetregdescs")) {
					JSONArray diplomaticTargetRegDescsJson = pointOfInterestJson.getJSONArray("diplomatictargetregdescs");
					
					diplomatictargetregdescs = new String[diplomaticTargetRegDescsJson.length()];
					
					for (int j = 0; j < diplomaticTargetRegDescsJson.length(); j++) {
						JSONObject descJson = (JSONObject) diplomaticTargetRegDescsJson.get(j);
						
						diplomatictargetregdescs[j] = descJson.getString("desc");
					}
				}
				
				pointsOfInterest.add(new PointOfInterest(pointOfInterestType, source, name, location, regDesc, addressLine1,
					addressLine2, zipCode, city, state, country, phoneNumber, email, website, preferred, certTypes,
					diplomatichostregdescs, diplomatictargetregdescs));
			}
			return pointsOfInterest.toArray(new PointOfInterest[pointsOfInterest.size()]);
		} catch (JSONException | IllegalArgumentException e) {
			Log.e("PointOfInterest", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}
	
	public String getAddressLine1() {
		return addressLine1;
	}
	
	public String getAddressLine2() {
		return addressLine2;
	}
	
	public CertType[] getCertificateTypes() {
		return certificateTypes;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public String getCountry() {
		return country;
	}
	
	public String[] getDiplomaticHostRegionDescriptions() {
		return diplomaticHostRegionDescriptions;
	}
	
	public String[] getDiplomaticTargetRegionDescriptions() {
		return diplomaticTargetRegionDescriptions;
	}
	
	public String getEmail() {
		return this.email;
	}
	
	public Location getLocation() {
		return this.location;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getPhoneNumber() {
		return this.phoneNumber;
	}
	
	public Integer getPreferred() {
		return preferred;
	}
	
	public String getRegionDescription() {
		return this.regionDescription;
	}
	
	public String getSource() {
		return this.source;
	}
	
	public String getState() {
		return state;
	}
	
	public PointOfInterestType getType() {
		return this.type;
	}
	
	public String getWebSite() {
		return webSite;
	}
	
	public String getZipCode() {
		return zipCode;
	}
	
	@Override
	public String toString() {
		String locationStr = this.location != null ? this.location.toString() : "";
		String certTypesStr = "";
		
		// A null entry is printed as "cert type is null" so that toString still succeeds.
		if (this.certificateTypes != null)
			for (CertType certType : this.certificateTypes)
				if (certType == null)
					certTypesStr += "cert type is null ";
				else
					certTypesStr += certType.toString() + " ";
		
		String diplomaticHostRegionDescriptionsStr = "";
		
		if (this.diplomaticHostRegionDescriptions != null) {
			for (String diplomaticHostRegionDescription : this.diplomaticHostRegionDescriptions)
				diplomaticHostRegionDescriptionsStr += diplomaticHostRegionDescription.toString() + " ";
		}
		
		String diplomaticTargetRegionDescriptionsStr = "";
		
		if (this.diplomaticTargetRegionDescriptions != null) {
			for (String diplomaticTargetRegionDescription : this.diplomaticTargetRegionDescriptions)
				diplomaticTargetRegionDescriptionsStr += diplomaticTargetRegionDescription.toString() + " ";
		}
		
		return "PointOfInterest [Name=" + name + ", Type=" + this.type.toString() + ", Source=" + this.source +
			   ", Location=" + locationStr + ", RegionDescription=" + this.regionDescription +
			   ", AddressLine1=" + addressLine1 + ", AddressLine2=" + addressLine2 + ", ZipCode=" + zipCode + ", City=" + this.city +
			   ", State=" + state + ", Country=" + country + ", PhoneNumber=" + this.phoneNumber +
			   ", Email=" + this.email + ", WebSite=" + webSite + ", Preferred=" + preferred +
			   ", CertType=" + certTypesStr + ", DiplomaticHostRegionDescs=" + diplomaticHostRegionDescriptionsStr +
			   ", DiplomaticTargetRegionDescs=" + diplomaticTargetRegionDescriptionsStr + "]";
	}
}
