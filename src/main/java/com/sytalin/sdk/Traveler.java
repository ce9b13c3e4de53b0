/*
 * Holds the traveller's first name, last name, email and phone number as read from a JSON object,
 * and exposes them through getters and a debug string.
 */
package com.sytalin.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data on the traveller that the SDK is working with
 */
public class Traveler {

    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;

    Traveler(final String firstName,
             final String lastName,
             final String email,
             final String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Expects the keys FirstName, SurName, EMail and PhoneNumber spelled exactly that way, and a
     * missing key is logged and rethrown as a plain Exception. A JSON null comes back as the text
     * "null" rather than a Java null, and numbers are converted to their text form.
     */
    static Traveler parseTraveler(final JSONObject jObject) throws Exception {
        try {
            return new Traveler(
                    jObject.getString("FirstName"),
                    jObject.getString("SurName"),
                    jObject.getString("EMail"),
                    jObject.getString("PhoneNumber"));
        }
        catch(JSONException|IllegalArgumentException e) {
            Log.e("Traveler", e.getMessage() + "\n" + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("Traveler [");
        ret.append("FirstName=").append(firstName);
        // Labelled SurName to match the JSON key, although the value comes from lastName.
        ret.append(", SurName=").append(lastName);
        ret.append(", Email=").append(email);
        ret.append(", PhoneNumber=").append(phoneNumber);
        ret.append("]");

        return ret.toString();
    }
}
