/*
 * Converts server airport records into Airport objects that carry a readable region name and a
 * Location. parseAirports loads the region table once and passes it to parseAirport for every
 * entry. parseAirport resolves each entry's regionId against that table through SytalinUtilities.
 * As in the other parsers here, the text "null" is read as an absent value.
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

public class Airport {

  private String name;
  private String iata;
  private String city;
  private String region;
  private android.location.Location location;

  private Airport(String name, String iata, String city, String region, android.location.Location location) {
    this.name = name;
    this.iata = iata;
    this.city = city;
    this.region = region;
    this.location = location;
  }

  /**
   * name, iata, city, regionId, longitude and latitude must all be present as keys, or a
   * JSONException is thrown. An unparsable coordinate raises NumberFormatException, which is a
   * kind of IllegalArgumentException, so it is logged and rewrapped the same way as a JSON error.
   */
  static Airport parseAirport(Context context, JSONObject jsonObject,
                              JSONArray availableRegions) throws Exception {
    try {
      String name = jsonObject.getString("name");
      if (name.equals("null")) {
        name = "";
      }
      String iata = jsonObject.getString("iata");
      if (iata.equals("null")) {
        iata = "";
      }
      String city = jsonObject.getString("city");
      if (city.equals("null")) {
        city = "";
      }
      String id = jsonObject.getString("regionId");
      String region = "";
      // A one-element set is sent to the lookup. When descriptions come back, the first one from
      // the iterator is used; otherwise region stays empty.
      if (!id.equals("null")) {
        Set<String> regionIds = new HashSet<String>();
        regionIds.add(id);
        Set<String> regions = SytalinUtilities.getDescriptionsFromRegionIds(context, regionIds, availableRegions);
        if (!regions.isEmpty()) {
          region = regions.iterator().next();
        }
      }
      // The Location gets an empty provider name. When either coordinate is "null", neither one is
      // set, and the location keeps the values a new Location starts with.
      android.location.Location loc = new android.location.Location("");
      if (!jsonObject.getString("longitude").equals("null")
       && !jsonObject.getString("latitude").equals("null")) {
        float longitude = Float.parseFloat(jsonObject.getString("longitude"));
        float latitude = Float.parseFloat(jsonObject.getString("latitude"));
        loc.setLongitude(longitude);
        loc.setLatitude(latitude);
      }
      Airport airport = new Airport(name,
                                    iata,
                                    city,
                                    region,
                                    loc);
      return airport;
    } catch (JSONException | IllegalArgumentException ex) {
      Log.e("Airport", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      throw new Exception(ex.getMessage(), ex.getCause());
    }
  }

  /**
   * The region table is read once per call and shared by all entries. A failure on any entry
   * discards the airports parsed so far and yields an empty array.
   */
  static Airport[] parseAirports(Context context, JSONArray response) {
    Airport[] airports;
    JSONArray availableRegions = SytalinUtilities.loadAvailableRegions(context, null);
    try {
      ArrayList<Airport> list = new ArrayList<Airport>();
      for (int ii = 0; ii < response.length (); ++ii) {
        JSONObject jsonObject = response.getJSONObject (ii);
        Airport airport = parseAirport(context, jsonObject, availableRegions);
        list.add(airport);
      }
      airports = list.toArray(new Airport[list.size()]);
    } catch (Exception ex) {
      if (Sytalin.loggingEnabled) {
        Log.e("Airport", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      }
      airports = new Airport[0];
    }
    return airports;
  }

  public String getCity() {
    return city;
  }

  public String getIATA() {
    return iata;
  }

  public android.location.Location getLocation() {
    return location;
  }

  public String getName() {
    return name;
  }

  public String getRegion() {
    return region;
  }

  @Override
  public String toString() {
    return "Airport [Name=" + name + ", IATA=" + iata + ", City=" + city +
           ", Region=" + region + ", location=" + location + "]";
  }
}
