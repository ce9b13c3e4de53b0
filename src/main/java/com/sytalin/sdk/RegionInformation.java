/*
 * Assembles a region's information from per-section JSON cache files, then attaches its images.
 * load reads one cache file for each bit set in the flags through readCachedJson and parses each
 * file into that section's model types. It returns null as soon as a requested section is missing
 * or stale. loadImages later fills each instance's representative images and its structure nodes'
 * heading images: it decodes cached files at once, downloads the rest through ServerApi, and
 * resolves its promise when the downloads settle. buildFlagsJson reports the selected section
 * names and, for each key, the matching cache file ages in seconds.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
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
 * Holds the parsed sections. A section field is null when its flag was not requested or its JSON
 * key was absent, and images stays empty until loadImages replaces it.
 */
public class RegionInformation {

    private BasicInformation basicInformation = null;
    private RiskAssessment riskAssessment = null;
    private Embassy embassies[] = null;
    private Incident recentIncidents[] = null;
    private AssistanceInformation[] assistanceInformation = null;
    private ContentNode contentNodes[] = null;
    /**
     * Starts as an empty array from the constructor. loadImages swaps in an array sized to the
     * representative image names, and a slot stays null until its file is decoded, which may
     * happen only after a download completes.
     */
    private Bitmap images[] = null;
    private StructureNode structureNodes[] = null;

    /**
     * Package-private, so outside the package instances come from load. The arrays are stored as
     * given, without copying.
     */
    RegionInformation(BasicInformation basicInformation, RiskAssessment riskAssessment, Embassy[] embassies, Incident[] recentIncidents, AssistanceInformation[] assistanceInformation, ContentNode contentNodes[], StructureNode structureNodes[]) {
        super();
        this.basicInformation = basicInformation;
        this.riskAssessment = riskAssessment;
        this.embassies = embassies;
        this.recentIncidents = recentIncidents;
        this.assistanceInformation = assistanceInformation;
        this.contentNodes = contentNodes;
        this.images = new Bitmap[0];
        this.structureNodes = structureNodes;
    }

    /**
     * Gives the cache file's modification time in whole seconds since the epoch, or 0 when the
     * file is absent, so an uncached section reports 0. Example: a lastModified of 5,500 ms yields
     * 5, because the division by 1000 truncates.
     */
    private static int getLastModifiedSeconds(Context context, String languageCode, String regionCode, int flag, Configuration.TranslationMethod requestFromTranslationAgency) {
    	File cacheFile = SytalinUtilities.getCacheFile(context,
                SytalinUtilities.buildTranslationFileName(languageCode, regionCode, flag, requestFromTranslationAgency));

        if (!cacheFile.exists()) {
            return 0;
        }

        final long lastModified = cacheFile.lastModified();
        Date dateModified = new Date(lastModified);
        return (int) (dateModified.getTime() / 1000);
    }

    /**
     * Builds an instance from cache files only; no download happens here. Sections are read in
     * this order: content nodes, basic information, assistance, embassies, risk assessment,
     * incidents, structure nodes. The first requested section whose file is missing, or stale when
     * onlyPayLoadWithInResponseTime is true, makes the whole call return null. Parse errors are
     * logged and rethrown as a plain Exception carrying the original message and the original's
     * cause. Example: flags 9 (1 | 8) reads only the bit 1 and bit 8 files.
     */
    static RegionInformation load(Context context, boolean onlyPayLoadWithInResponseTime, int flags, String languageCode, String regionIsoA3, final Configuration.TranslationMethod requestFromTranslationAgency) throws Exception {
        BasicInformation basicInformation = null;
        RiskAssessment riskAssessment = null;
        JSONObject json = null;
        AssistanceInformation[] assistanceInformation = null;
        Embassy embassies[] = null;
        Incident recentIncidents[] = null;
        ContentNode contentNodes[] = null;
        StructureNode structureNodes[] = null;

        // Each flag bit selects one cached section; a missing section aborts the whole load.
        // Content nodes (bit 2)
        if ((flags & 2) == 2) {
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 2, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    // The one list is passed to ContentNode.fromJson for every element and then
                    // converted whole. Without a regioncard key the result is an empty array, not
                    // null.
                    ArrayList<ContentNode> contentNodesArrayList = new ArrayList<ContentNode>();

                    if (json.has("regioncard")) {
                        JSONArray jsonArray = json.getJSONArray("regioncard");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A non-object element makes this cast throw ClassCastException, which
                            // leaves load unwrapped because the catch below does not cover it.
                            JSONObject nodeJSONObject = (JSONObject) jsonArray.get(i);
                            ContentNode.fromJson(nodeJSONObject, contentNodesArrayList);
                        }
                    }

                    contentNodes = contentNodesArrayList.toArray(new ContentNode[contentNodesArrayList.size()]);
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }

        // Basic information (bit 1 or bit 64, both read from the bit 1 file)
        if ((flags & 1) == 1 || (flags & 64) == 64) {
            // Bit 64 reads no file of its own here. Requesting it loads and parses the bit 1 file,
            // so basicInformation is filled when either bit is set.
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 1, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    if (json.has("regioncard")) {
                        basicInformation = BasicInformation.fromJson(context, json.getJSONObject("regioncard"));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }

        // Assistance information (bit 16)
        if ((flags & 16) == 16) {
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 16, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    if (json.has("emergencynumbers")) {
                        // optJSONObject returns null when the value is not an object, so such a
                        // value leaves assistanceInformation null instead of throwing.
                        JSONObject emergencyNumbers = json.optJSONObject("emergencynumbers");
                        if (emergencyNumbers != null)
                            assistanceInformation = AssistanceInformation.parseAssistanceList(emergencyNumbers);
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }

        // Embassies (bit 8)
        if ((flags & 8) == 8) {
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 8, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    if (json.has("embassies")) {
                        embassies = Embassy.parseEmbassies(context, json.getJSONArray("embassies"));
                    }
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }

        // Risk assessment (bit 32)
        if ((flags & 32) == 32) {
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 32, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    if (json.has("riskassessment")) {
                        riskAssessment = RiskAssessment.fromJsonArray(context, json.getJSONArray("riskassessment"));
                    }
                } catch (Exception e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }

        // Recent incidents (bit 4)
        if ((flags & 4) == 4) {
            json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 4, requestFromTranslationAgency);
            if (json == null) {
                return null;
            } else {
                try {
                    if (json.has("receiverMessages")) {
                        recentIncidents = Incident.parseIncidents(context, json.getJSONArray("receiverMessages"));
                    }
                } catch (Exception e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
            }
        }
        
        // Structure nodes (bit 128)
        if ((flags & 128) == 128) {
        	json = readCachedJson(context, onlyPayLoadWithInResponseTime, languageCode, regionIsoA3, 128, requestFromTranslationAgency);
        	if (json == null) {
        		return null;
        	} else {
        		try {
        			if (json.has("structure")) {
        				structureNodes = StructureNode.fromJsonArray(json.getJSONArray("structure"));
        			}
                } catch (JSONException | IllegalArgumentException e) {
                    Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
                    throw new Exception(e.getMessage(), e.getCause());
                }
        	}
        }

        // Sections whose bit was clear stay null in the result, and images starts empty.
        return new RegionInformation(basicInformation, riskAssessment, embassies, recentIncidents, assistanceInformation, contentNodes, structureNodes);
    }

    /**
     * Fills the images of every given instance in place and resolves the returned promise with
     * null once the downloads settle. A null array instead rejects the promise with an
     * INVALID_PARAMETER error. Images already cached are decoded at once on the calling thread.
     * Others are fetched with ServerApi.getRegionImage, and each done callback decodes the file
     * into the slot captured when the download was scheduled. A failed download also resolves the
     * promise, so null bitmaps can remain afterwards.
     */
    static Promise loadImages(final Context context, final RegionInformation[] rInformations) {
        final Deferred deferred = new DeferredObject();

        if (rInformations == null) {
            Sytalin.Error error = new Sytalin.Error(Sytalin.Error.Code.INVALID_PARAMETER);
            deferred.reject(error);
            return deferred.promise();
        }

        // ASSOCIATE RESOLUTION AND SIZE
        // SIZE <= 640 -> @1x
        // 640 < SIZE <=1280 -> @2x
        // 1280 < SIZE <= 1920 -> @2x
        // SIZE > 1920 -> @2x

        final String suffixes[] = new String[]{"@1x", "@2x", "@2x", "@2x"};
        // Thresholds for the longer screen side. position stops at the first threshold that side
        // does not exceed, or at 3 past all of them, and indexes suffixes. Example: 1080 x 1920
        // gives 1920, which passes 640 and 1280 but not 1920, so position is 2 and the suffix is
        // @2x. 480 x 600 stops at 0 for @1x.
        final int sizes[] = new int[]{640, 1280, 1920};

        final int sizesLength = sizes.length;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        int range = Math.round(Math.max(height, width));
        int position = 0;

        while (position < sizesLength && range > sizes[position]) {
            position++;
        }

        String suffix = suffixes[position];

        DeferredManager deferredManager = new DefaultDeferredManager();
        ArrayList<Promise> promises = new ArrayList<>();

        for (RegionInformation rInfo : rInformations) {
            if (rInfo.getBasicInformation() != null) {
                String[] repImages = rInfo.getBasicInformation().getRepImages();

                // getRepImages is used without a null check, so every instance with basic
                // information has to supply an array, which may be empty.
                int length = repImages.length;

                final Bitmap[] images = new Bitmap[length];

                int index = 0;
                for (String reqImage : repImages) {
                    images[index] = null;

                    String repImage = reqImage + suffix + ".jpg";

                    // Copied into a final local so the asynchronous callback writes the slot this
                    // iteration owns, not the index reached when the callback runs.
                    final int i = index;

                    File cache = SytalinUtilities.getCacheFile(context, repImage);
                    if (cache.exists()) {
                        // decodeFile returns null for a file it cannot decode, which leaves the
                        // slot null.
                        images[i] = BitmapFactory.decodeFile(cache.getAbsolutePath());
                    } else {
                        Promise p = ServerApi.getRegionImage(context, repImage).done(new DoneCallback<String>() {
                            @Override
                            public void onDone(String s) {
                                // The callback decodes the cache file named by the resolved
                                // string, not repImage. A null result leaves the slot null.
                                if (s == null) return;
                                File cache = SytalinUtilities.getCacheFile(context, s);
                                if (cache.exists()) {
                                    images[i] = BitmapFactory.decodeFile(cache.getAbsolutePath());
                                }
                            }
                        });
                        promises.add(p);
                    }
                    index++;
                }

                // The array is attached before the downloads finish, so its slots are filled
                // later, when the done callbacks run.
                rInfo.images = images;
            }
            
            // Heading images take the same cache-then-download path with the same suffix but are
            // stored on each StructureNode. Null or empty URLs are skipped.
            if (rInfo.structureNodes != null) {
            	for (int i = 0; i < rInfo.structureNodes.length; i++) {
            		String headingImageUrl = rInfo.structureNodes[i].getHeadingImageUrl();
            		if (headingImageUrl != null && !headingImageUrl.isEmpty()) {
            			String headingImage = headingImageUrl + suffix + ".jpg";
            			
            			File cache = SytalinUtilities.getCacheFile(context, headingImage);
                        if (cache.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(cache.getAbsolutePath());
                            rInfo.structureNodes[i].setHeadingImage(bitmap);
                        } else {
                        	final int j = i;
                            Promise p = ServerApi.getRegionImage(context, headingImage).done(new DoneCallback<String>() {
                                @Override
                                public void onDone(String path) {
                                    if(path == null)
                                        return;
                                    File cache = SytalinUtilities.getCacheFile(context, path);
                                    if (cache.exists()) {
                                    	rInfo.structureNodes[j].setHeadingImage(BitmapFactory.decodeFile(cache.getAbsolutePath()));
                                    }
                                }
                            });
                            promises.add(p);
                        }
            		}
            	}
            }
        }

        // All pending downloads are joined. Success and failure of the combined promise both
        // resolve deferred with null, so a single failed image never fails the whole call.
        // Following DeferredManager.when, the failure path fires at the first rejection, possibly
        // before the other downloads finish.
        if (promises.size() > 0) {
            Promise[] promisesArray = promises.toArray(new Promise[promises.size()]);

            deferredManager
                    .when(promisesArray)
                    .then(new DoneCallback<MultipleResults>() {
                        @Override
                        public void onDone(MultipleResults multipleResults) {
                            deferred.resolve(null);
                        }
                    }).fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject oneReject) {
                    deferred.resolve(null);

                    Log.e("RegionInformation", "One image download failed..");
                }
            });
        } else {
            /**
             * CASO IN CUI NON C'E NESSUNA PROMISE
             **/
            deferred.resolve(null);
        }

        Promise promise = deferred.promise();
        return promise;
    }

    /**
     * Returns the parsed section file. It returns null when the file does not exist, or, when
     * useTimeResponse is true, when the time recorded for the file is more than 300000 ms old.
     * When useTimeResponse is false, it instead stamps the current time under the same preference
     * key, and later timed reads measure from that stamp. The key joins the region code, the
     * flag's string form, the language code and the translation method with underscores.
     */
    private static JSONObject readCachedJson(Context context, Boolean useTimeResponse, String languageCode, String regionIsoA3, int flag, Configuration.TranslationMethod requestFromTranslationAgency) {
        String filename = SytalinUtilities.buildTranslationFileName(languageCode, regionIsoA3, flag, requestFromTranslationAgency);

        File cacheFile = SytalinUtilities.getCacheFile(context, filename);
        if (!cacheFile.exists()) {
            return null;
        }

        if (useTimeResponse) {
            // Cached content older than five minutes is treated as missing
            long now = new Date().getTime();
            long latestTime = PreferenceStore.getKeyTime(context, regionIsoA3 + "_" + Sytalin.RegionInformationFlags.toString(flag) + "_" + languageCode + "_" + requestFromTranslationAgency.toString());
            // Example: stamped at 1,000,000 ms and read at 1,400,000 ms gives 400000, which
            // exceeds 300000, so the section counts as missing.
            if (now - latestTime > 300000L) {
                return null;
            }
        } else {
            PreferenceStore.setKeyTime(context, regionIsoA3 + "_" + Sytalin.RegionInformationFlags.toString(flag) + "_" + languageCode + "_" + requestFromTranslationAgency.toString(), new Date().getTime());
        }

        try {
        	JSONObject toRet = SytalinUtilities.readJsonObjectFile(context, filename);
            return toRet;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Produces an object with two parts. Its contentFlags array lists, in enum order, the names of
     * the RegionFlag constants other than ALL whose bits overlap contentFlags. For each
     * keys[index] it holds an array of last-modified seconds for regionIsoA3s[index], covering the
     * same flags in the same order so timestamps line up with the names. regionIsoA3s must be at
     * least as long as keys. Example: if constants with values 1 and 8 exist, contentFlags 9 gives
     * two names and, per key, two timestamps, with 0 for an uncached file.
     */
    static JSONObject buildFlagsJson(Context context, String keys[], String regionIsoA3s[], String languageCode, int contentFlags, final Configuration.TranslationMethod requestFromTranslationAgency) throws JSONException {
        JSONObject root = new JSONObject();

        try {
            JSONArray flasgJsonArray = new JSONArray();

            for (Sytalin.RegionInformationFlags.RegionFlag currentRegionFlag : Sytalin.RegionInformationFlags.RegionFlag.values()) {
	            	if (currentRegionFlag == Sytalin.RegionInformationFlags.RegionFlag.ALL)
	                    continue;
	                // The test is an overlap, not an equality, so a constant spanning several bits
	                // is listed when any one of its bits is set.
	                if ((currentRegionFlag.getIntValue() & contentFlags) != 0) {
	                    String flagString = currentRegionFlag.toString();
	                    flasgJsonArray.put(flagString);
	                }
	        }

            root.put("contentFlags", flasgJsonArray);

            for (int index = 0; index < keys.length; ++index) {
                JSONArray ts = new JSONArray();

                for (Sytalin.RegionInformationFlags.RegionFlag currentRegionFlag : Sytalin.RegionInformationFlags.RegionFlag.values()) {

                    if (currentRegionFlag == Sytalin.RegionInformationFlags.RegionFlag.ALL)
                        continue;

                    if ((currentRegionFlag.getIntValue() & contentFlags) != 0) {
                        ts.put(getLastModifiedSeconds(context, languageCode, regionIsoA3s[index], currentRegionFlag.getIntValue(), requestFromTranslationAgency));
                    }
                }

                root.put(keys[index], ts);
            }

        } catch (JSONException | IllegalArgumentException e) {
            Log.e("RegionInformation", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw e;
        }

        return root;
    }

    public AssistanceInformation[] getAssistanceInformation() {
        return assistanceInformation;
    }

    public BasicInformation getBasicInformation() {
        return basicInformation;
    }

    public ContentNode[] getContentNodes() {
        return contentNodes;
    }

    @Deprecated
    public Embassy[] getEmbassies() {
        return embassies;
    }

    public Bitmap[] getImages() {
        return images;
    }

    public Incident[] getRecentIncidents() {
        return recentIncidents;
    }

    public RiskAssessment getRiskAssessment() {
        return riskAssessment;
    }

    public StructureNode[] getStructureNodes() {
		return structureNodes;
	}

	/**
	 * Concatenates each section's own toString, with array elements separated by spaces. Null
	 * sections print as empty text, and image slots not yet filled print as image is null.
	 */
	@Override
    public String toString() {
        String basicInformationString = "";
        String riskAssessmentString = "";
        String embassiesString = "";
        String assistanceInformationStrig = "";
        String contentNodesString = "";
        String IncidentString = "";
        String imagesString = "";
        String structureNodeString = "";

        if (basicInformation != null)
            basicInformationString = basicInformation.toString();

        if (riskAssessment != null)
            riskAssessmentString = riskAssessment.toString();

        if (embassies != null) {
            for (Embassy embassy : embassies) {
                embassiesString += embassy.toString() + " ";
            }
        }

        // COLLECTIN STRINGS FROM ASSISTANCE INFO ARRAY
        if (assistanceInformation != null) {
            // ASSISTANCE NOT NULL HERE
            for (AssistanceInformation assistanceInfo : assistanceInformation) {
                assistanceInformationStrig += assistanceInfo.toString() + " ";
            }
        }

        if (contentNodes != null) {
            for (ContentNode cNode : contentNodes) {
                contentNodesString += cNode.toString() + " ";
            }
        }

        if (recentIncidents != null) {
            for (Incident incident : recentIncidents) {
                IncidentString += incident.toString() + " ";
            }
        }

        if (images != null) {
            for (Bitmap image : images) {
                if (image == null)
                    imagesString += "image is null ";
                else
                    imagesString += image.toString() + " ";
            }
        }
        
        if (structureNodes != null) {
        	for (StructureNode node : structureNodes) {
        		structureNodeString +=  node.toString() + " ";
        	}
        }

        String ret = "RegionInformation ["
                + "BasicInformation="
                + basicInformationString
                + ", "
                + "RiskAssessment="
                + riskAssessmentString
                + ", "
                + "Embassies="
                + embassiesString
                + ", "
                + "AssistanceInformation="
                + assistanceInformationStrig
                + ", "
                + "ContentNodes="
                + contentNodesString
                + ", "
                + "Incidents="
                + IncidentString
                + ", "
                + "Images="
                + imagesString
                + ", "
                + "StructureNodes="
                + structureNodeString + "]";
        return ret;
    }

}
