/*
 * Holds one custom assistance button read from JSON. fromJsonArray reads each array element's
 * keys, maps the "type" text through parseSubType and passes the values to the constructor. The
 * constructor prefixes "+" to the phone number and sets the type to CUSTOM. A JSONException makes
 * fromJsonArray return null, while an unknown subtype throws IllegalArgumentException out of it.
 */
package com.sytalin.sdk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EmergencyButton {

	private String emergencyPhoneNumber;
	private int key;
	private AssistanceInformation.Type type;
	
	private AssistanceInformation.SubType subType;
    private String buttonText;
    private boolean includeCallOnly;
    private boolean showExclusivelyCallOnly;
    
    /**
     * Only a non-empty number gets the prefix, so "12345" becomes "+12345" while "" and null are
     * stored unchanged. The Boolean flags are unboxed into primitive fields, so passing null for
     * either throws NullPointerException.
     */
    EmergencyButton(String pemergencyPhoneNumber, String pbuttonText, int pkey, AssistanceInformation.SubType psubType, Boolean pincludeCallOnly, Boolean pshowExclusivelyCallOnly) {
    	if (pemergencyPhoneNumber != null && pemergencyPhoneNumber.length() > 0)
		{
			this.emergencyPhoneNumber = "+" + pemergencyPhoneNumber;
		} else {
			this.emergencyPhoneNumber = pemergencyPhoneNumber;
		}
		this.key = pkey;
		// Every button gets the CUSTOM type; only the subtype varies with input.
		this.type = AssistanceInformation.Type.CUSTOM;
		this.subType = psubType;
		this.buttonText = pbuttonText;
		this.includeCallOnly = pincludeCallOnly;
		this.showExclusivelyCallOnly = pshowExclusivelyCallOnly;
    }
    
    /**
     * Matching is exact and case-sensitive. "MEDICAL" maps, but "medical" or any other text throws
     * IllegalArgumentException, which fromJsonArray does not catch.
     */
    private static AssistanceInformation.SubType parseSubType(String subType) {
    	AssistanceInformation.SubType  result;
    	switch(subType) {
    		case "GENERAL":
    			result = AssistanceInformation.SubType.GENERAL;
    			break;
    		case "MEDICAL":
    			result = AssistanceInformation.SubType.MEDICAL;
    			break;
    		case "SECURITY":
    			result = AssistanceInformation.SubType.SECURITY;
    			break;
    		default:
    			throw new IllegalArgumentException ("Unknown Assistant Information SubType: " + subType);
		}
    	
    	return result;
    }
    
    static ArrayList fromJsonArray(JSONArray  jsonArray) {
    	ArrayList<EmergencyButton> emergencyButtonList = new ArrayList<EmergencyButton>();
    	try {    		    		
    		for (int i = 0; i < jsonArray.length(); i++) {
    			JSONObject jsonObject = jsonArray.getJSONObject(i);
    			emergencyButtonList.add(new EmergencyButton(jsonObject.getString("emergencyPhoneNumber"),jsonObject.getString("buttonText"),
    					jsonObject.getInt("key"),parseSubType(jsonObject.getString("type")),jsonObject.getBoolean("includeCallOnly"),jsonObject.getBoolean("showExclusivelyCallOnly")));
    		}
    	}
    	catch (JSONException e) {
    		// A missing or mistyped key in any element throws away the buttons already parsed and
    		// returns null rather than a partial list.
    		return null;
    	}
		return emergencyButtonList;
    }
        
    public AssistanceInformation.SubType getSubType() { return subType; }
    public AssistanceInformation.Type getType() { return type; }
        
    public String getButtonText() { return buttonText; }
    public String getEmergencyPhoneNumber() { return emergencyPhoneNumber; }
    public Boolean isIncludeCallOnly() { return includeCallOnly; }
    public int getKey() { return key; }
    public Boolean isShowExclusivelyCallOnly() { return showExclusivelyCallOnly; }    

    @Override
    public String toString() 
	{
		return 
			"EmergencyButton [" +
			"key=" + key +
			", assistanceType=" + type.toString() +
			", buttonText=" + buttonText +
			", emergencyPhoneNumber=" + emergencyPhoneNumber +
			"], type=" + subType +
			", includeCallOnly=" + includeCallOnly +
			", showExclusivelyCallOnly=" + showExclusivelyCallOnly;
			
	}  

}
