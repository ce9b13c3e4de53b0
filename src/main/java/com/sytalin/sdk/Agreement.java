/*
 * Turns a JSON array of agreement records from the server into Agreement objects, then makes sure
 * each one points at a local HTML document. fetchAgreements parses the entries in order through
 * parseAgreement and hands the array to downloadMetaData. downloadMetaData reuses a cached file
 * when one exists and otherwise starts one download per agreement. Both steps report through
 * jdeferred promises, and fetchAgreements settles only once downloadMetaData does. Each successful
 * lookup changes file and type on the shared Agreement objects in place, so the resolved array
 * carries the updated values.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jdeferred.Deferred;
import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are set by the package-private constructor. Only file and type change afterwards, in
 * downloadMetaData, and public access goes through read-only getters.
 */
public class Agreement {

  public enum Category { AGREEMENT_SYTALIN, AGREEMENT_OTHER, UNKNOWN }

  private Category category;
  private String type;
  private String title;
  private String description;
  private Integer version;
  private Date lastUpdate;
  private String data;
  private File file;
  private Date acceptedAgreementConsentTime;
  private Boolean consentRequired;

  Agreement(Category category, String type, String title, String description, Integer version,
            Date lastUpdate, String data, File file, Date acceptedAgreementConsentTime,
            Boolean consentRequired) {
    this.category = category;
    this.type = type;
    this.title = title;
    this.description = description;
    this.version = version;
    this.lastUpdate = lastUpdate;
    this.data = data;
    this.file = file;
    this.acceptedAgreementConsentTime = acceptedAgreementConsentTime;
    this.consentRequired = consentRequired;
  }

  /**
   * Reads one server record. The title comes from agreementtypeid, description is empty, file
   * starts null, and type starts as the agreement marker that downloadMetaData switches on. JSON
   * and argument errors are logged and rethrown as a plain Exception, while a date that fails to
   * parse throws java.text.ParseException, which passes through this catch.
   */
  private static Agreement parseAgreement(JSONObject jsonObject) throws Exception {
    try {
      Boolean boxChecked = false;
      String key = jsonObject.getString("agreementkey");
      String title = jsonObject.getString("agreementtypeid");
      Integer version = jsonObject.getInt("version");
      Date tmpDate;
      // A missing or JSON null updated field leaves lastUpdate null instead of failing. When the
      // field is present it must match the pattern, including a numeric zone offset such as +0100,
      // or parse throws.
      if (jsonObject.has("updated") && !jsonObject.isNull("updated")) {
        String updated = jsonObject.getString("updated");
        tmpDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(updated);
      } else {
        tmpDate = null;
      }
      Date lastUpdate = tmpDate;
      String data = jsonObject.getString("file");
      // Compare acceptedagreementkey with agreementkey to know whether the
      // consent request should be sent to the user
      if (!jsonObject.getString("acceptedagreementkey").equals(key)) {
        // Any mismatch between the two keys, including an empty accepted key, marks consent as
        // required. A missing acceptedagreementkey throws JSONException instead.
        boxChecked = true;
      }
      // If exists, parse acceptedTermsOfUseConsentTime.
      Date tmpTime;
      if (jsonObject.has("acceptedTermsOfUseConsentTime") &&
          !jsonObject.isNull("acceptedTermsOfUseConsentTime")) {
        String timenum = jsonObject.getString("acceptedTermsOfUseConsentTime");
        tmpTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(timenum);
      } else {
        tmpTime = null;
      }
      Date acceptedAgreementConsentTime = tmpTime;
      Agreement agreement = new Agreement(Category.AGREEMENT_SYTALIN,
          "application/htmluri,sytalin/agreement", title, "", version, lastUpdate, data, null,
          acceptedAgreementConsentTime, boxChecked);
      return agreement;
    } catch (JSONException | IllegalArgumentException ex) {
      Log.e("Agreement", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      throw new Exception(ex.getMessage(), ex.getCause());
    }
  }

  /**
   * Parsing stops at the first entry that throws, but the entries parsed before it are kept and
   * still passed on, so a bad record shortens the result instead of failing the promise. The
   * returned promise mirrors downloadMetaData, forwarding its resolved array or its Sytalin.Error.
   */
  static Promise fetchAgreements(final Context context, JSONArray response) {
    final Deferred deferred = new DeferredObject();
    ArrayList<Agreement> list = new ArrayList<Agreement>();
    try {
      for (int ii = 0; ii < response.length (); ++ii) {
        JSONObject jsonObject = response.getJSONObject(ii);
        Agreement agreement = parseAgreement(jsonObject);
        list.add(agreement);
      }
    } catch (Exception ex) {
      // The catch logs only when logging is enabled, although parseAgreement has already logged
      // JSON errors unconditionally.
      if (Sytalin.loggingEnabled) {
        Log.e("Agreement", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
      }
    }
    Agreement[] agreements = list.toArray(new Agreement[list.size()]);
    downloadMetaData(context, agreements)
    .done(new DoneCallback<Agreement[]>() {
      public void onDone(Agreement[] result) {
        deferred.resolve(result);
      }
    }).fail(new FailCallback<Sytalin.Error>() {
      public void onFail(Sytalin.Error result) {
        Log.e("Agreement", result.getMessage(context));
        deferred.reject(result);
      }
    });
    return deferred.promise();
  }

  /**
   * Resolves with the same array object it was given once every pending download has settled. Null
   * input, empty input, or input whose documents are all cached resolves at once. A download that
   * yields a filename updates the agreement only if that file is then found in the cache.
   */
  private static Promise downloadMetaData(final Context context,
                                          final Agreement[] agreements) {
    final Deferred deferred = new DeferredObject();
    DeferredManager deferredManager = new DefaultDeferredManager();
    ArrayList<Promise> promises = new ArrayList<Promise>();
    if (agreements != null && agreements.length > 0) {
      for (final Agreement agreement : agreements) {
        // Only the agreement marker type is handled here. An agreement already switched to
        // text/html, or of any other type, is left as is and adds no promise.
        switch (agreement.getType()) {
          case "application/htmluri,sytalin/agreement":
            String data = agreement.getData();
            File file = SytalinUtilities.getCacheFile(context, data);
            // The data string doubles as the cache file name, so a document stored earlier under
            // that name is reused without a network call.
            if (file.exists()) {
              agreement.file = file;
              agreement.type = "text/html";
            } else {
              promises.add(ServerApi.getAgreementDocument(context, data).done(new DoneCallback<String>() {
                public void onDone(String filename) {
                  if (filename != null) {
                    File file = SytalinUtilities.getCacheFile(context, filename);
                    if (file.exists()) {
                      agreement.file = file;
                      agreement.type = "text/html";
                    }
                  }
                }
              }
              ));
            }
        }
      }
    }
    // when() resolves after all downloads succeed or fails at the first rejection. In the failure
    // case, agreements whose downloads are still running may not have their file set yet when the
    // array is handed back.
    if (promises.size() > 0) {
      deferredManager.when(promises.toArray(new Promise[promises.size()]))
        .then(new DoneCallback<MultipleResults>() {
          public void onDone(MultipleResults result) {
            deferred.resolve(agreements);
          }
        }).fail(new FailCallback<OneReject>() {
          public void onFail(OneReject rejection) {
            // Resolve anyway to give the app some usable results.
            deferred.resolve(agreements);
            Log.e("Agreement", "One meta data file download failed..");
          }
        });
    } else {
      deferred.resolve(agreements);
    }
    return deferred.promise();
  }

  public Date getAcceptedAgreementConsentTime() {
    return acceptedAgreementConsentTime;
  }

  public Boolean getConsentRequired() {
    return consentRequired;
  }

  public String getData() {
    return data;
  }

  public String getDescription() {
    return description;
  }

  public File getFile() {
    return file;
  }

  public Date getLastUpdate() {
    return lastUpdate;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public Integer getVersion() {
    return version;
  }

  @Override
  public String toString() {
    String date, timeString;
    // A null date prints as the text null rather than being dereferenced.
    if (lastUpdate != null) {
      date = lastUpdate.toString();
    } else {
      date = "null";
    }
    if (acceptedAgreementConsentTime != null) {
      timeString = acceptedAgreementConsentTime.toString();
    } else {
      timeString = "null";
    }

    return "Agreement [Category=" + category +
        ", Type=" + type + ", Title=" + title +
        ", Description=" + description +
        ", Version=" + version + ", LastUpdate=" + date +
        ", Data=" + data + ", File=" + file +
        ", AcceptedAgreementConsentTime=" + timeString +
        ", ConsentRequired=" + consentRequired + "]";
  }
}
