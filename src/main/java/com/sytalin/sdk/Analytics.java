/*
 * Keeps a process-wide list of analytics events, loaded lazily from the cached file analytics.json
 * and written back in full after each change. The static methods append, clearAmount and get first
 * create an Analytics instance if the list is still null. That instance is discarded, since only
 * the static list matters. The nested Analytic class converts one event to and from JSON, storing
 * the event time in whole seconds.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

  /**
   * Shared static state. It is null until the first load attempt and stays non-null for the rest
   * of the process after that.
   */
  private static ArrayList<Analytic> analytics;

  /**
   * The list is created before the file is read, so later calls never reload it, even when reading
   * fails. A null read result leaves the list empty. A bad entry stops loading, keeps the entries
   * read before it, and deletes the file so the next save rewrites it from memory.
   */
  Analytics(Context context) {
    if (analytics == null) {
      analytics = new ArrayList<Analytics.Analytic>();
    } else {
      return;
    }
    try {
      JSONArray jsonArray = SytalinUtilities.readJsonArrayFile(context,
                                                                "analytics.json");
      if (jsonArray == null) {
        return;
      }
      for (int ii = 0; ii < jsonArray.length(); ii++) {
        JSONObject jsonObject = jsonArray.getJSONObject(ii);
        analytics.add(Analytic.getAnalytic(jsonObject));
      }
    } catch (Exception ex) {
      SytalinUtilities.getCacheFile(context, "analytics.json").delete();
      Log.e("Analytics", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
    }
  }

  /**
   * Rewrites the whole file from the in-memory list. Errors are only logged, so memory and disk
   * can differ afterwards.
   */
  private static void saveAnalytics(Context context) {
    try {
      JSONArray jsonArray = new JSONArray();
      for (Analytic analytic : analytics) {
        jsonArray.put(Analytic.addAnalytic(analytic));
      }
      SytalinUtilities.writeJsonArrayFile(context, "analytics.json",
              jsonArray);
    } catch (Exception ex) {
      Log.e("Analytics", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
    }
  }

  public static void append(Context context, String event,
                            JSONObject metaData) {
    if (analytics == null) {
      new Analytics(context);
    }
    Analytic a = new Analytic(event, metaData, new Date());
    analytics.add(a);
    saveAnalytics(context);
  }

  /**
   * Drops the oldest amount entries from the front, in the same order get returns them, and then
   * saves. A zero or negative amount, or an empty list, changes nothing and skips the save.
   */
  public static void clearAmount(Context context, Integer amount) {
    if (analytics == null) {
      new Analytics(context);
    }
    if (analytics.size() > 0 && amount > 0) {
      for (int i = 0; i < amount; i++) {
        analytics.remove(0);
      }
      saveAnalytics(context);
    }
  }

  /**
   * Returns a new array built from the list, oldest first, or null if converting any entry fails.
   */
  public static JSONArray get(Context context) {
    if (analytics == null) {
      new Analytics(context);
    }
    try {
      JSONArray jsonArray = new JSONArray();
      for (Analytic analytic : analytics) {
        jsonArray.put(Analytic.addAnalytic(analytic));
      }
      return jsonArray;
    } catch (Exception ex) {
      Log.e("Analytics", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      return null;
    }
  }

  public final static class Analytic {
    private String featureEvent;
    private JSONObject metaData;
    private Date eventTime;

    Analytic(String featureEvent, JSONObject metaData, Date eventTime) {
      this.featureEvent = featureEvent;
      this.metaData = metaData;
      this.eventTime = eventTime;
    }

    public static JSONObject addAnalytic(Analytic analytic) throws Exception {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("featureevent", analytic.getFeatureEvent());
        jsonObject.put("metadata", analytic.getMetaData());
        // Milliseconds are cut down to whole seconds, so an event at 1500 ms is stored as 1 and
        // reloads as 1000 ms.
        jsonObject.put("eventtime", (analytic.getEventTime().getTime() / 1000l));
        return jsonObject;
      } catch (JSONException | IllegalArgumentException ex) {
        Log.e("Analytic", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
        throw new Exception(ex.getMessage(), ex.getCause());
      }
    }

    /**
     * Needs eventtime in seconds and featureevent; metadata may be absent.
     */
    public static Analytic getAnalytic(JSONObject jsonObject) throws Exception {
      // The stored seconds are multiplied back to milliseconds. optJSONObject gives null when
      // metadata is absent or is not an object.
      try {
        Date time = new Date(jsonObject.getLong("eventtime") * 1000l);
        Analytic analytic = new Analytic(jsonObject.getString("featureevent"),
                jsonObject.optJSONObject("metadata"), time);
        return analytic;
      } catch (JSONException | IllegalArgumentException ex) {
        Log.e("Analytic", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
        throw new Exception(ex.getMessage(), ex.getCause());
      }
    }

    public Date getEventTime() {
      return eventTime;
    }

    public String getFeatureEvent() {
      return featureEvent;
    }

    public JSONObject getMetaData() {
      return metaData;
    }

    @Override
    public String toString() {
      return "Analytic [FeatureEvent=" + featureEvent.toString() + ", Metadata="
          + metaData + ", EventTime=" + eventTime.toString() + "]";
    }
  }
}
