/*
 * Turns a JSON table of emergency phone numbers keyed by country into EmergencyNumber entries,
 * then picks at most one police, one fire and one medical entry for the device's country. fromJson
 * walks the "mcc" and "isoCode2" objects and creates one entry per country for each type in
 * emergencyTypes. selectForCountry compares every entry's code with the device's ISO country code
 * and mobile country code from DeviceInfoCollector. It prefers ISO matches over MCC matches and
 * returns copies in police, fire, medical order. The constructor derives the display text and
 * assistance Type from the emergency type string.
 */
package com.sytalin.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sytalin.sdk.AssistanceInformation.Type;

class EmergencyNumber {

	private String countryCodeType; // isocode or mcc
	private String countryCode; // e.g. US or 310
	
	private String emergencyType; // police, fire, or medical
	/**
	 * Set only for the three known emergency types, together with buttonText; otherwise both stay
	 * null.
	 */
	private Type assistanceType; 

    private String buttonText;
    private String emergencyPhoneNumber;
    
    /**
     * Fixes which keys fromJson reads for every country and the order in which entries are
     * created. Each country object must contain all three keys.
     */
    public static String[] emergencyTypes = {"police","fire","medical"};
    
    /**
     * Type matching is exact and case-sensitive. "Police" or null leaves buttonText and
     * assistanceType null, while the other fields are still stored.
     */
    EmergencyNumber (String pcountryCodeType, String pcountryCode, String pemergencyType,
			String pemergencyPhoneNumber){
		

		        this.countryCodeType = pcountryCodeType;
		        this.countryCode = pcountryCode;
		        this.emergencyType = pemergencyType;
		        
		        if (this.emergencyType != null && this.emergencyType.equals("police")) {
		        	this.buttonText= "Police";
		        	this.assistanceType = Type.POLICE;	        			        	
		        } else if (this.emergencyType != null && this.emergencyType.equals("fire")) {
		        	this.buttonText= "Fire";
		        	this.assistanceType = Type.FIRE;	        			        	
		        }  else if (this.emergencyType != null && this.emergencyType.equals("medical")) {
		        	this.buttonText= "Medical";
		        	this.assistanceType = Type.MEDICAL;	        			        	
		        }
		        this.emergencyPhoneNumber = pemergencyPhoneNumber;
		        
			

    	}
    
    /**
     * Input entries are only read, and each chosen entry is copied, so callers get new objects.
     * The list must hold only EmergencyNumber objects, or iterating it throws ClassCastException.
     */
    static ArrayList selectForCountry(Context context,ArrayList arrEmergencyNumbers) {
    	
		ArrayList resultArr = new ArrayList<EmergencyNumber>();
		
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// An empty ISO code becomes null so it matches no table entry. Only the device value is
		// upper-cased with Locale.US, so a device "us" matches a table key "US", but table keys
		// must already be upper-case.
		String countryIsoCode = (DeviceInfoCollector.getCountryIsoCode(context).equals("")) ? null : DeviceInfoCollector.getCountryIsoCode(context).toUpperCase(Locale.US);
		// Upper-casing leaves a numeric MCC such as "310" unchanged; a null MCC stays null and
		// matches nothing.
		String countryMcc = (DeviceInfoCollector.getMobileCountryCode(telephonyManager) == null) ? null : DeviceInfoCollector.getMobileCountryCode(telephonyManager).toUpperCase(Locale.US);
				

		// Six slots, one for each code kind and emergency type. Each slot keeps the last matching
		// entry the loop sees.
		EmergencyNumber isoCodePolice = null;
		EmergencyNumber mccPolice = null;

		EmergencyNumber isoCodeFire = null;
		EmergencyNumber mccFire = null;

		EmergencyNumber isoCodeMedical = null;
		EmergencyNumber mccMedical = null;
		
		for (Iterator<EmergencyNumber> it = ((ArrayList<EmergencyNumber>)arrEmergencyNumbers).iterator(); it.hasNext(); ) {
			EmergencyNumber currEmergencyNumber = it.next();
			// Entries with an empty phone number are skipped here, so a blank ISO entry cannot
			// hide a usable MCC entry of the same type.
			if (currEmergencyNumber.getCountryCodeType() != null && currEmergencyNumber.getCountryCodeType().equals("isocode") && 
					currEmergencyNumber.getCountryCode() != null && currEmergencyNumber.getCountryCode().equals(countryIsoCode) &&
							currEmergencyNumber.getEmergencyPhoneNumber() != null && currEmergencyNumber.getEmergencyPhoneNumber().length() > 0) {
				if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("police") ) {
					isoCodePolice = currEmergencyNumber;
				} else	if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("fire") ) {
					isoCodeFire = currEmergencyNumber;
				} else	if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("medical") ) {
					isoCodeMedical = currEmergencyNumber;
				}
			}
			
			// This test runs independently of the ISO test. An entry has a single code type, so at
			// most one of the two blocks stores it.
			if (currEmergencyNumber.getCountryCodeType() != null && currEmergencyNumber.getCountryCodeType().equals("mcc") && 
					currEmergencyNumber.getCountryCode() != null && currEmergencyNumber.getCountryCode().equals(countryMcc) &&
						currEmergencyNumber.getEmergencyPhoneNumber() != null && currEmergencyNumber.getEmergencyPhoneNumber().length() > 0) {
					if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("police") ) {
						mccPolice = currEmergencyNumber;
					} else	if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("fire") ) {
						mccFire = currEmergencyNumber;
					} else	if (currEmergencyNumber.getEmergencyType() != null && currEmergencyNumber.getEmergencyType().equals("medical") ) {
						mccMedical = currEmergencyNumber;
					}
					
			}
		}
	
		// An ISO match beats an MCC match for each type separately. With ISO police and fire
		// entries but only an MCC medical entry, the result is ISO police, ISO fire, MCC medical.
		if (isoCodePolice != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(isoCodePolice);
			resultArr.add(currEmergencyNumber);
		} else if (mccPolice != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(mccPolice);
			resultArr.add(currEmergencyNumber);
		} 
		
		if (isoCodeFire != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(isoCodeFire);
			resultArr.add(currEmergencyNumber);
		} else if (mccFire != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(mccFire);
			resultArr.add(currEmergencyNumber);
		} 

		if (isoCodeMedical != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(isoCodeMedical);
			resultArr.add(currEmergencyNumber);
		} else if (mccMedical != null) {
			EmergencyNumber	currEmergencyNumber = new EmergencyNumber(mccMedical);
			resultArr.add(currEmergencyNumber);
		} 
	
		// Holds zero to three entries, always ordered police, fire, medical; a type with no match
		// is left out.
		return resultArr;
		
	}
    
    /**
     * Expects "mcc" and "isoCode2" objects that map each country code to an object with police,
     * fire and medical strings. With two MCC countries and one ISO country the result has nine
     * entries, MCC entries first.
     */
    static ArrayList fromJson(JSONObject emergencyObject) {
    	
    	// Create an array of the emergency mcc first
    	ArrayList<EmergencyNumber> resultArr = new ArrayList<EmergencyNumber>();
    	try {    		    		
			JSONObject mccObject = emergencyObject.getJSONObject("mcc");
			// names() returns null for an empty object, so an empty JSONArray stands in and the
			// loop is skipped.
			JSONArray arrMcc = (mccObject.names() == null) ? new JSONArray() : mccObject.names();
		    for (int i = 0; i < arrMcc.length(); i++) {
		        String countryCode = (String) arrMcc.get(i);
		        JSONObject countryObject = mccObject.getJSONObject(countryCode);
		  
		        for (String emergencyType:emergencyTypes) {
			        String emergencyPhone = countryObject.getString(emergencyType);
		    			EmergencyNumber currEmergencyNumber = new EmergencyNumber("mcc",countryCode,emergencyType,
		    					emergencyPhone);
		    			resultArr.add(currEmergencyNumber);	    			
		        }
      
		    	}
		    
		    JSONObject isoCode2Object = emergencyObject.getJSONObject("isoCode2");
			JSONArray arrIsoCode = (isoCode2Object.names() == null) ? new JSONArray() : isoCode2Object.names();
		    for (int j = 0; j < arrIsoCode.length(); j++) {
		        String countryCode = (String) arrIsoCode.get(j);
		        JSONObject countryObject = isoCode2Object.getJSONObject(countryCode);
		        
		        for (String emergencyType:emergencyTypes) {
			        String emergencyPhone = countryObject.getString(emergencyType);
	    	
		    				EmergencyNumber currEmergencyNumber = new EmergencyNumber("isocode",countryCode,emergencyType,
		    						emergencyPhone);
		    				resultArr.add(currEmergencyNumber);	        			
		        	}
	    	}
		    
		  
    	}
    		
    	catch (JSONException e) {
    		// A missing section, country object or type key throws away everything parsed so far.
    		return null;
    	}
		return resultArr;
    }
    
    public Type getAssistanceType() { return assistanceType; }
    public String getButtonText() { return buttonText; }
    public String getCountryCode() { return countryCode; }
    public String getCountryCodeType() { return countryCodeType; }
    public String getEmergencyPhoneNumber() { return emergencyPhoneNumber; }
    public String getEmergencyType() { return emergencyType; }
    

    @Override
    public String toString() 
	{
		return 
			"EmergencyNumber [" +
			"countryCodeType=" + countryCodeType +
			", countryCode=" + countryCode +
			", emergencyType=" + emergencyType +
			", AssistanceType=" + assistanceType.toString() +
			", buttonText=" + buttonText +
			", emergencyPhoneNumber=" + emergencyPhoneNumber +
			"]";
	}

		/**
		 * Copies the stored values instead of calling the main constructor, so buttonText and
		 * assistanceType carry over without being derived again.
		 */
		EmergencyNumber(EmergencyNumber emergencyNumber) {
			
			countryCodeType = emergencyNumber.getCountryCodeType();
			countryCode = emergencyNumber.getCountryCode();
	        emergencyType = emergencyNumber.getEmergencyType();
	        assistanceType = emergencyNumber.getAssistanceType();
	        buttonText = emergencyNumber.getButtonText();
	        emergencyPhoneNumber = emergencyNumber.getEmergencyPhoneNumber();
			
		}    

}
