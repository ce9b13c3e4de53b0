/*
 * Parses subscription metadata and app-info JSON arrays into SubscriptionMetaData objects, sorts
 * each into a Category by its type string or key, and delivers the result through a jdeferred
 * promise. When PDF resolution is requested, parseMetaData passes the finished array to
 * resolvePdfFiles, which replaces agreement references with cached PDF files, downloading missing
 * ones through ServerApi and updating file and type on the same objects. fetchBitmapAssets is
 * separate: it picks a resolution suffix from the screen's longest side, loads cached JPEGs or
 * downloads them, and resolves a name-to-bitmap map even when a download fails. Callers only get
 * getters; resolvePdfFiles is the one place that changes fields after construction.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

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
 * Object class that contains the app specific information sent by the sytalin server for
 * each subscription.
 */
public class SubscriptionMetaData {
    /**
     * Enum representing the category of a meta data payload.
     */
    public enum Category { URL, INSTRUCTION, APP_FEATURES, APP_DESIGN, MEDICAL_CARD, AGREEMENT, UNKNOWN }

    /**
     * Matched against the single key of each app-info object, not against a metadata type.
     */
    public final static String PAYLOAD_TYPE_APP_FEATURES = "appfeatures";
    public final static String PAYLOAD_TYPE_APP_DESIGN = "appdesign";

    public final static String PAYLOAD_TYPE_PDF = "application/pdf";
    public final static String PAYLOAD_TYPE_HTML = "text/html";
    public final static String PAYLOAD_TYPE_TEXT_PLAIN = "text/plain";

    /**
     * Raw type strings sent by the server; parseMetaData rewrites the medical card type to
     * PAYLOAD_TYPE_HTML, and resolvePdfFiles rewrites the PDF agreement type to PAYLOAD_TYPE_PDF
     * once its file is cached.
     */
    public final static String PAYLOAD_TYPE_TEXT_INSTRUCTION = "text/instruction";
    public final static String PAYLOAD_TYPE_PDF_URI_AGREEMENT = "application/pdfuri,sytalin/agreement";
    public final static String PAYLOAD_TYPE_HTML_URI_AGREEMENT = "application/htmluri,sytalin/agreement";
    public final static String PAYLOAD_TYPE_HTML_MEDICALCARD = "application/html,sytalin/medicalcard";

    private Category category;
    private String type;
    private String title;
    private String description;
    /**
     * For PDF agreement entries this holds the agreement id, which is also the cache file name;
     * for app-info entries it holds the value stored under the key.
     */
    private String data;
    /**
     * Stays null until resolvePdfFiles finds the agreement's cached PDF.
     */
    private File file;

    SubscriptionMetaData(Category category, String type, String title, String description, String data,
                         File file) {
        this.category = category;
        this.type = type;
        this.title = title;
        this.description = description;
        this.data = data;
        this.file = file;
    }

    /**
     * Each array is optional. A JSONException stops the loop for that array only, keeps the
     * entries already added and deletes that array's cache file. Metadata entries come before
     * app-info entries in the result.
     */
    static Promise parseMetaData(final Context context, boolean isPdfResolvable, JSONArray metaDataArray,
                                 JSONArray appInfoArray) {
        final Deferred<SubscriptionMetaData[], Sytalin.Error, Void> deferred =
                new DeferredObject<SubscriptionMetaData[], Sytalin.Error, Void>();
        ArrayList<SubscriptionMetaData> metaDataList = new ArrayList<SubscriptionMetaData>();
        if (metaDataArray != null) {
            try {
                for (int i = 0; i < metaDataArray.length(); i++) {
                    JSONObject metaDataObject = metaDataArray.getJSONObject(i);
                    // Types not named in the switch keep UNKNOWN, including plain PDF, HTML and
                    // the HTML agreement type.
                    Category category = Category.UNKNOWN;
                    String type = metaDataObject.getString("type");
                    switch (type) {
                        case PAYLOAD_TYPE_TEXT_INSTRUCTION:
                            category = Category.INSTRUCTION;
                            break;
                        case PAYLOAD_TYPE_HTML_MEDICALCARD:
                            category = Category.MEDICAL_CARD;
                            // Medical cards are reported with the ordinary HTML MIME type; their
                            // category still marks them as medical cards.
                            type = PAYLOAD_TYPE_HTML;
                            break;
                        case PAYLOAD_TYPE_PDF_URI_AGREEMENT:
                            category = Category.AGREEMENT;
                            break;
                        case PAYLOAD_TYPE_TEXT_PLAIN:
                            category = Category.URL;
                            break;
                    }
                    SubscriptionMetaData metaData;
                    // Title is optional and defaults to an empty string; description and metadata
                    // are required, and a missing one throws and ends the loop.
                    if (metaDataObject.has("title")) {
                        metaData = new SubscriptionMetaData(category, type, metaDataObject.getString("title"),
                                metaDataObject.getString("description"), metaDataObject.getString("metadata"), null);
                    }
                    else {
                        metaData = new SubscriptionMetaData(category, type, "",
                                metaDataObject.getString("description"), metaDataObject.getString("metadata"), null);
                    }
                    metaDataList.add(metaData);
                }
            } catch (JSONException e) {
                Log.e("SubscriptionMetaData", e.getMessage() + "\n" + Log.getStackTraceString(e));
                // Removes the cached metadata file after a parse failure; entries parsed before
                // the failure are still returned.
                SytalinUtilities.getCacheFile(context, "subscriptionmetadata.json").delete();
            }
        }
        if (appInfoArray != null) {
            try {
                for (int i = 0; i < appInfoArray.length(); i++) {
                    JSONObject appInfoObject = appInfoArray.getJSONObject(i);
                    // Only the first key returned by the object's key iterator is read, so each
                    // app-info object is expected to hold one key.
                    String key = appInfoObject.keys().next();
                    Category category = Category.UNKNOWN;
                    switch (key) {
                        case PAYLOAD_TYPE_APP_FEATURES:
                            category = Category.APP_FEATURES;
                            break;
                        case PAYLOAD_TYPE_APP_DESIGN:
                            category = Category.APP_DESIGN;
                            break;
                    }
                    // The key fills type, title and description alike. For example, {"appdesign":
                    // "x"} gives category APP_DESIGN, type, title and description "appdesign", and
                    // data "x".
                    SubscriptionMetaData appInfo = new SubscriptionMetaData(category, key, key, key,
                            appInfoObject.getString(key), null);
                    metaDataList.add(appInfo);
                }
            } catch (JSONException e) {
                Log.e("SubscriptionMetaData", e.getMessage() + "\n" + Log.getStackTraceString(e));
                SytalinUtilities.getCacheFile(context, "appinfo.json").delete();
            }
        }

        final SubscriptionMetaData[] metaData = metaDataList.toArray(new SubscriptionMetaData[metaDataList.size()]);
        // When false, agreement entries keep the pdfuri type and a null file.
        if (isPdfResolvable) {
            resolvePdfFiles(context, metaData).done(new DoneCallback<SubscriptionMetaData[]>() {
                @Override
                public void onDone(SubscriptionMetaData[] result) {
                    deferred.resolve(result);
                }
            }).fail(new FailCallback<Sytalin.Error>() {
                @Override
                public void onFail(Sytalin.Error error) {
                    Log.e("SubscriptionMetaData", error.getMessage(context));
                    deferred.reject(error);
                }
            });
        }
        else {
            deferred.resolve(metaData);
        }
        return deferred.promise();
    }

    /**
     * Only entries whose type is the PDF agreement type are handled. A cached file is attached at
     * once; otherwise the document is downloaded and attached when its promise completes. The
     * returned promise resolves with the same array in every path, so an agreement whose download
     * failed keeps its pdfuri type and null file.
     */
    private static Promise resolvePdfFiles(final Context context, final SubscriptionMetaData[] metaData) {
        final Deferred<SubscriptionMetaData[], Sytalin.Error, Void> deferred =
                new DeferredObject<SubscriptionMetaData[], Sytalin.Error, Void>();
        DeferredManager dm = new DefaultDeferredManager();
        ArrayList<Promise> promiseList = new ArrayList<Promise>();
        if (metaData != null && metaData.length > 0) {
            for (final SubscriptionMetaData data : metaData) {
                switch (data.getType()) {
                    case PAYLOAD_TYPE_PDF_URI_AGREEMENT:
                        final String agreementId = data.getData();
                        // The agreement id doubles as the cache file name, so a previously
                        // downloaded agreement is found without a request.
                        final File file = SytalinUtilities.getCacheFile(context, agreementId);
                        if (file.exists()) {
                            data.file = file;
                            data.type = PAYLOAD_TYPE_PDF;
                        } else {
                            Promise<String, Sytalin.Error, Void> agreementPromise =
                                    ServerApi.getAgreementDocument(context, agreementId);
                            agreementPromise.done(new DoneCallback<String>() {

                                @Override
                                public void onDone(String id) {
                                    // The returned id names the downloaded cache file; a null id
                                    // or a missing file leaves the entry unchanged.
                                    if (id != null) {
                                        File f = SytalinUtilities.getCacheFile(context, id);
                                        if (f.exists()) {
                                            data.file = f;
                                            data.type = PAYLOAD_TYPE_PDF;
                                        }
                                    }
                                }
                            });
                            promiseList.add(agreementPromise);
                        }
                }
            }
        }
        // jdeferred's when resolves after all promises succeed and fails on the first rejection.
        // Both paths resolve with the array, so on failure it can be delivered while other
        // downloads are still running.
        if (promiseList.size() > 0) {
            dm.when(promiseList.toArray(new Promise[promiseList.size()])).then(new DoneCallback<MultipleResults>() {
                @Override
                public void onDone(MultipleResults result) {
                    deferred.resolve(metaData);
                }
            }).fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject result) {
                    deferred.resolve(metaData);
                    Log.e("SubscriptionMetaData", "One meta data file download failed..");
                }
            });
        } else {
            deferred.resolve(metaData);
        }
        return deferred.promise();
    }

    /**
     * Get the corresponding Bitmap obects for the provided asset names.
     * Unavailable assets are mapped to null.
     * @param context The application Context
     * @param assetNames The asset names.
     * @return Promise resolving with LinkedHashMap of Bitmap objects mapped to original asset names.
     */
    public static Promise<LinkedHashMap<String, Bitmap>, Sytalin.Error, Void> fetchBitmapAssets(final Context context,
                                                                                   String[] assetNames) {
        final Deferred<LinkedHashMap<String, Bitmap>, Sytalin.Error, Void> deferred =
                new DeferredObject<LinkedHashMap<String, Bitmap>, Sytalin.Error, Void>();
        final LinkedHashMap<String, Bitmap> images = new LinkedHashMap<String, Bitmap>();
        // Null or empty input is the only case that rejects the promise.
        if (assetNames == null || assetNames.length == 0) {
            deferred.reject(new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER));
            return deferred.promise();
        }

        // Four suffixes for three thresholds, so the loop index can reach 3 when the screen
        // exceeds 1920 pixels. A longest side of 480 stops at index 0 and gives @1x. A side of 800
        // gives index 1 and 1920 gives index 2, both @2x. A side of 2560 runs past all thresholds
        // to index 3, also @2x.
        String[] names = { "@1x", "@2x", "@2x", "@2x" };
        int[] metrics = {640, 1280, 1920};
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int pixels = Math.round(Math.max(dm.heightPixels, dm.widthPixels));
        int i = 0;
        for (; i < metrics.length; i++) {
            if (pixels <= metrics[i]) {
                break;
            }
        }
        int pos = i;
        String imageTypeQuality = names[pos];

        DeferredManager dm2 = new DefaultDeferredManager();
        ArrayList<Promise> promiseList = new ArrayList<Promise>();

        for (final String name : assetNames) {
            // Inserting null first fixes each key's position in input order and marks unavailable
            // assets; later puts replace only the value. Duplicate names share one entry.
            images.put(name, null);
            String imageFileName = name + imageTypeQuality + ".jpg";
            final File imageFile = SytalinUtilities.getCacheFile(context, imageFileName);
            if (imageFile.exists()) {
                // decodeFile returns null for a file it cannot decode, so a cached but unreadable
                // image also maps to null.
                images.put(name, BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
            }
            else {
                Promise<String, Sytalin.Error, Void> promise = ServerApi.getCobrandingImage(context, imageFileName);
                promise.done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String id) {
                        if (id != null) {
                            File f = SytalinUtilities.getCacheFile(context, id);
                            if (f.exists()) {
                                Bitmap image = BitmapFactory.decodeFile(f.getAbsolutePath());
                                // Written from the download callback into the map that the
                                // returned promise resolves with.
                                images.put(name, image);
                            }
                        }
                    }
                });
                promiseList.add(promise);
            }
        }
        // Same join as in resolvePdfFiles: the map is resolved after all downloads succeed, or at
        // the first failure with whatever images have arrived by then.
        if (promiseList.size() > 0) {
            dm2.when(promiseList.toArray(new Promise[promiseList.size()])).then(new DoneCallback<MultipleResults>() {
                @Override
                public void onDone(MultipleResults result) {
                    deferred.resolve(images);
                }
            }).fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject result) {
                    deferred.resolve(images);
                    Log.e("SubscriptionMetaData", "One image download failed..");
                }
            });
        }
        else {
            deferred.resolve(images);
        }
        return deferred.promise();
    }

    /**
     * Get the category type of the meta data payload
     * @return Category type
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Get the data value of the meta data payload
     * @return The attachment data
     */
    public String getData() {
        // Holds the agreement id for PDF agreement entries and the key's value for app-info
        // entries.
        return data;
    }

    /**
     * Get the description of the meta data payload
     * @return Description string value
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get the file of the meta data payload
     * The file would be available only if the meta data payload is of type PDF
     * @return Attachment file
     */
    public File getFile() {
        // Non-null only after resolvePdfFiles has attached a cached agreement PDF.
        return file;
    }

    /**
     * Get the title of the meta data payload
     * @return Title
     */
    public String getTitle() {
        return title;
    }

    /**
     * get the type of the meta data payload
     * (application/pdf, text/html..)
     * @return Attachment type
     */
    public String getType() {
        // Can differ from the server's value: medical cards report text/html, and resolved
        // agreements report application/pdf.
        return type;
    }

    @Override
    public String toString() {
        return "SubscriptionMetaData [Category=" + category + ", MIME Type=" + type + ", Title="
                + title + ", Description=" + description + ", Data=" + data + ", File=" + file + "]";
    }
}
