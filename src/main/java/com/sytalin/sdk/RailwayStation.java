/*
 * Builds RailwayStation values from JSON station records for callers to read. parseStations loads
 * the region list once per call and hands it to parseStation for each element, which turns the
 * text "null" into empty strings, resolves the region id to a description through
 * SytalinUtilities, and builds an Android Location from the longitude and latitude. Any bad
 * element makes parseStations return an empty array.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RailwayStation {
	
	private String city;
	private String code;
	private android.location.Location location;
	private String name;
	private String region;
	
	private RailwayStation(String name, String code, String city, String region, android.location.Location location) {
		this.name = name;
		this.code = code;
		this.city = city;
		this.region = region;
		this.location = location;
	}
	
	/**
	 * The keys name, stationCode, city, regionId, longitude and latitude must all be present,
	 * since getString throws for a missing key.
	 */
	static RailwayStation parseStation(Context context, JSONObject json, JSONArray availableRegions) throws Exception {
		try {
			String name = json.getString("name");
			String code = json.getString("stationCode");
			String city = json.getString("city");
			String regionDescription = "";
			
			name = name.equals("null") ? "" : name;
			code = code.equals("null") ? "" : code;
			city = city.equals("null") ? "" : city;
			
			// The single id is wrapped in a set to fit the helper; when several descriptions come
			// back, the first the iterator gives is used, and when none do, the region stays
			// empty.
			if (!json.getString("regionId").equals("null")) {
				Set<String> regionIds = new HashSet<>();
				
				regionIds.add(json.getString("regionId"));
				
				Set<String> temp = SytalinUtilities.getDescriptionsFromRegionIds(context, regionIds, availableRegions);
				
				if (!temp.isEmpty())
					regionDescription = temp.iterator().next();
			}
			
			// The provider name is empty, and the coordinates stay at the defaults unless both
			// longitude and latitude are present.
			android.location.Location location = new android.location.Location("");
			
			if (!json.getString("longitude").equals("null") && !json.getString("latitude").equals("null")) {
				// Parsed as float, so only about seven significant digits are kept before the
				// values are widened to double by the setters.
				float locLng = Float.parseFloat(json.getString("longitude"));
				float locLat = Float.parseFloat(json.getString("latitude"));
				
				location.setLongitude(locLng);
				location.setLatitude(locLat);
			}
			return new RailwayStation(name, code, city, regionDescription, location);
		} catch (JSONException | IllegalArgumentException e) {
			Log.e("Airport", e.getMessage() + "\n" + Log.getStackTraceString(e));
			throw new Exception(e.getMessage(), e.getCause());
		}
	}
	
	static RailwayStation[] parseStations(Context context, JSONArray json) {
		RailwayStation[] stations;
		// Loaded once and shared by every station in this call, so the lookup is not repeated for
		// each element.
		JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, null);
		
		try {
			ArrayList<RailwayStation> stationList = new ArrayList<>();
			
			for (int i = 0; i < json.length(); i++) {
				JSONObject stationJson = json.getJSONObject(i);
				RailwayStation station = parseStation(context, stationJson, availableRegions);
				
				stationList.add(station);
			}
			stations = stationList.toArray(new RailwayStation[stationList.size()]);
		} catch (Exception e) {
			if (Sytalin.loggingEnabled)
				Log.e("Airport", e.getMessage() + "\n" + Log.getStackTraceString(e));
			stations = new RailwayStation[] {};
		}
		return stations;
	}
	
	public String getCity() {
		return this.city;
	}
	
	public String getCode() {
		return this.code;
	}
	
	public android.location.Location getLocation() {
		return this.location;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getRegion() {
		return region;
	}
	
	@Override
	public String toString() {
		return "Railway Station [Name=" + name + ", Code=" + this.code + ", City=" + this.city + ", Region=" + this.region + ", location=" + this.location + "]";
	}
}
