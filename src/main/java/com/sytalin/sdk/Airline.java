/*
 * Builds Airline name-and-code pairs from server JSON. parseAirlines walks the array and hands
 * each object to parseAirline.
 */
package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Airline {

  private String name;
  private String code;

  private Airline(String name, String code) {
    this.name = name;
    this.code = code;
  }

  /**
   * Both name and code must be present as keys, or a JSONException is thrown. The text "null" in
   * either one becomes an empty string, so the getters never return that text.
   */
  static Airline parseAirline(JSONObject jsonObject) throws Exception {
    try {
      String name = jsonObject.getString("name");
      if (name.equals("null")) {
        name = "";
      }
      String code = jsonObject.getString("code");
      if (code.equals("null")) {
        code = "";
      }
      Airline airline = new Airline(name, code);
      return airline;
    } catch (JSONException | IllegalArgumentException ex) {
      Log.e("Airline", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      throw new Exception(ex.getMessage(), ex.getCause());
    }
  }

  /**
   * All or nothing: if any entry fails, the partial list is dropped and an empty array is
   * returned, never null. For example, three entries with a bad second one give a zero-length
   * array.
   */
  static Airline[] parseAirlines(JSONArray response) {
    Airline[] airlines;
    try {
      ArrayList<Airline> list = new ArrayList<Airline>();
      for (int ii = 0; ii < response.length (); ++ii) {
        JSONObject jsonObject = response.getJSONObject (ii);
        Airline airline = parseAirline(jsonObject);
        list.add(airline);
      }
      airlines = list.toArray(new Airline[list.size()]);
    } catch (Exception ex) {
      if (Sytalin.loggingEnabled) {
        Log.e("Airline", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      }
      airlines = new Airline[0];
    }
    return airlines;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "Airline [Name=" + name + ", Code=" + code + "]";
  }
}
