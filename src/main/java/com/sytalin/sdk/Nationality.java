package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nationality class contains the information about the different available 
 * countries, so data can be displayed for the user to select one.
 */
public class Nationality {

	/*
	 * Required country attributes.
	 */
	private String regionDescription;
	private String translatedDescription;
	private String[] phonePrefixes;
	private Bitmap flag;
	private String isoCode;
	
	/**
	 * Constructs a Nationality object.
	 * 
	 * @param regionDescription Country description.
	 * @param translatedDescription Localized country description if available.
	 * @param phonePrefixes Country phone prefixes.
	 * @param flag Country flag.
	 * @param isoCode Country ISO two-letter code.
	 */
	public Nationality(String regionDescription, 
			String translatedDescription, 
			String[] phonePrefixes, 
			Bitmap flag, 
			String isoCode) {
		this.regionDescription = regionDescription;
		this.translatedDescription = translatedDescription;
		this.phonePrefixes = phonePrefixes;
		this.flag = flag;
		this.isoCode = isoCode;
	}
	
	/**
	 * Parses the Nationality JSON data object and returns an array of objects.
	 * 
	 * @param json The Nationality JSON data object.
	 * @return An array of Nationality objects.
	 * @throws Exception If the Nationality JSON is malformed.
	 */
	static Nationality[] parseNationalities(Context context, JSONArray json) throws Exception {
		ArrayList<Nationality> nationalities = new ArrayList<Nationality>();
		
		try {
			for (int i = 0; i < json.length(); i++) {
				JSONObject nationalityKeyValue = json.getJSONObject(i);
				String description = nationalityKeyValue.getString("description");
				String translatedDescription = nationalityKeyValue.getString("translatedDescription");
				JSONArray phonePrefixesJSONArray = nationalityKeyValue.getJSONArray("phonePrefix");
				String[] phonePrefixes = new String[phonePrefixesJSONArray.length()];
				for (int j = 0; j < phonePrefixesJSONArray.length(); j++) {
					// Each prefix must be a JSON string. Another type throws ClassCastException,
					// which neither catch below handles.
					phonePrefixes[j] = (String) phonePrefixesJSONArray.get(j);
				}
				String isoCode = nationalityKeyValue.getString("isoCode2");
				String regionId = nationalityKeyValue.getString("regionId");
				// Looked up by "regionId", not by the ISO code.
				Bitmap flagBitmap = SytalinUtilities.getFlagBitmap(context, regionId);
				// A region without a flag gets a null flag.
				nationalities.add(new Nationality(description, translatedDescription, phonePrefixes, flagBitmap, isoCode));
			}
		} catch (JSONException e) {
			Log.e("Nationality", e.getMessage() + '\n' + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		} catch (IllegalArgumentException e) {
			Log.e("Nationality", e.getMessage() + '\n' + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		};
		// Order follows the input array.
		return nationalities.toArray(new Nationality[nationalities.size()]);
	}
	
	/**
	 * Get the country's flag.
	 * 
	 * @return A bitmap representing the country flag.
	 */
	public Bitmap getFlag() {
		return flag;
	}
	
	/**
	 * The country ISO two-letter code.
	 * 
	 * @return The country ISO two-letter code.
	 */
	public String getIsoCode() {
		return isoCode;
	}
	
	/**
	 * Gets the array of phone prefixes commonly used by the country.
	 * 
	 * @return An array of phone prefixes commonly used by the country.
	 */
	public String[] getPhonePrefixes() {
		return phonePrefixes;
	}
	
	/**
	 * Gets the country description.
	 * 
	 * @return The country description.
	 */
	public String getRegionDescription() {
		return regionDescription;
	}
	
	/**
	 * The localized country description, if available.
	 * 
	 * @return The localized country description.
	 */
	public String getTranslatedDescription() {
		return translatedDescription;
	}
	
	@Override
	public String toString() {
		String s = "";
		if (phonePrefixes != null) {
			for (String itm : phonePrefixes) {
				s += itm.toString() + " ";
			}
		}
		return "Nationality [RegionDescription=" + regionDescription + 
				", TranslatedDescription=" + translatedDescription +
				", PhonePrefixes=" + s +
				", Flag=" + this.flag +
				", IsoCode=" + isoCode +
				"]";
	}
}
