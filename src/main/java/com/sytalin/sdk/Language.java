package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a specific supported language.
 */
public class Language {
    /**
     * The language code representing this language.
     */
    private String code;
    /**
     * The English description of this language.
     */
    private String description;
    /**
     * The native description of this language.
     */
    private String nativeDescription;
    /**
     * Whether the description is native or not.
     */
    private Boolean isNative;

    /**
     * Initializes a new instance of the Language class.
     */
    Language(String code, String description, String nativeDescription, Boolean isNative) {
        this.code = code;
        this.description = description;
        this.nativeDescription = nativeDescription;
        this.isNative = isNative;
    }

    /*
     * Parse a single language object from the JSON returned by the server.
     */
    private static Language parseLanguage(JSONObject jsonLanguage) throws Exception {
        try {
            String code = jsonLanguage.getString("code");
            String description = jsonLanguage.getString("description");
            String nativeDescription = jsonLanguage.getString("nativedescription");
            // All four fields are required; if any one is missing, the exception below is thrown.
            Boolean isNative = jsonLanguage.getBoolean("native");

            return new Language(code, description, nativeDescription, isNative);
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e("Language", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            Exception exception = new Exception(ex.getMessage(), ex.getCause());
            // Only the message and ex's cause are kept; ex's own trace is in the log line above.
            throw exception;
        }
    }

    /*
     * Parse a list of language objects from the JSON returned by the server.
     */
    static Language[] parseLanguages(JSONArray jsonLanguages) {
        // Unlike parseLanguage, this never throws. Any bad entry, or a null array, yields an empty
        // list rather than a partial one.
        try {
            List<Language> languages = new ArrayList<Language>();

            for (int i = 0; i < jsonLanguages.length(); i++) {
                languages.add(parseLanguage(jsonLanguages.getJSONObject(i)));
            }

            return languages.toArray(new Language[languages.size()]);
        }
        catch (Exception ex)
        {
            Log.e("Language", ex.getMessage() + "\n" + Log.getStackTraceString(ex));
        }
        // This is reached only after the exception has been logged.
        return new Language[0];
    }

    /**
     * Gets the code for the language
     */
    public String getCode() {
        return code;
    }

    /**
     * Gets the English description of the language
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets whether the language is native or not
     */
    public Boolean getIsNative() {
        return isNative;
    }

    /**
     * Gets the native description of the language
     */
    public String getNativeDescription() {
        return nativeDescription;
    }

    @Override
    public String toString() {
        return "Language [Code=" + code +
                ", Description=" + description +
                ", NativeDescription=" + nativeDescription +
                ", Native=" + isNative +
                "]";
    }
}
