package com.sytalin.sdk;

import android.util.Log;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ChatSession class represents a chat session.
 */
public class ChatSession {

	/** The key for the chat session **/
	private String accessKey;
	/** The name of the chat session **/
	private String name;
	/** When was the last chat message received in this chat session **/
	private Date lastUpdate;
	/** The url of the chat session **/
	private java.net.URL url;
	
	
	/**
	 * ChatSession constructor - sets all members
	 */
	ChatSession (String accesskey, String name, Date lastupdate, URL url) {
		this.accessKey = accesskey;
		this.name = name;
		this.lastUpdate = lastupdate;
		this.url = url;
	}
	
	/**
	 * Provide a JSONObject and get back a valid ChatSession object
	 * @param obj JSONObject to create a ChatSession from
	 * @return a ChatSession object
	 */
	private static ChatSession fromJson(JSONObject obj) throws Exception {

		String currentAccesskey, currentName;
		Date currentLastUpdate;
		URL currentUrl;
		
		// "accesskey", "chatname" and "url" are required. A malformed url throws
		// MalformedURLException, and a bad date throws ParseException; neither is caught here, so
		// both propagate unchanged.
		try {
			currentAccesskey = obj.getString("accesskey"); //Mandatory field
			currentName = obj.getString("chatname"); //Mandatory field
			currentUrl = new URL(obj.getString("url")); //Mandatory field
			
			// "lastupdate" is optional. If it is absent or JSON null, the date is null, which
			// toString prints as "null".
			if(obj.has("lastupdate") && !obj.isNull("lastupdate")) {
				String lastUpdateString = obj.getString("lastupdate");
				// The fraction is cut to three digits (milliseconds) and the pattern expects a
				// numeric offset such as +0100. A new formatter is built on every call.
				lastUpdateString = lastUpdateString.replaceFirst("(\\.\\d{3})\\d+", "$1");
				currentLastUpdate = (new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ" )).parse(lastUpdateString);
			} else {
				currentLastUpdate = null;
			}
					
			return new ChatSession(currentAccesskey, currentName, currentLastUpdate, currentUrl);
		} catch (JSONException je) {
			Log.e("ChatSession", je.getMessage() + "\n" + Log.getStackTraceString(je));
			throw new Exception(je.getMessage(), je.getCause());
		} catch (IllegalArgumentException iae) {
			Log.e("ChatSession", iae.getMessage() + "\n" + Log.getStackTraceString(iae));
			throw new Exception(iae.getMessage(), iae.getCause());
		}		
	}
	
	/**
	 * Provide a JSONArray and get back a valid ChatSession array, if everything goes wrong the array is empty.
	 * @param jsonResults JSONArray to create a ChatSession array from
	 * @return a ChatSession array or an empty array if something went wrong
	 */
	static ChatSession[] fromJsonArray(JSONArray jsonResults) {
		// All or nothing: one bad element makes the whole result empty, never partial. Errors are
		// logged, not rethrown.
		try {
			ArrayList<ChatSession> chats = new ArrayList<ChatSession>();
			for (int i = 0; i < jsonResults.length(); i++) {
				// getJSONObject throws when an element is not an object, which also empties the
				// result.
				chats.add(ChatSession.fromJson(jsonResults.getJSONObject(i)));
			}
			return chats.toArray(new ChatSession[chats.size()]);
		} catch (Exception e) {
			Log.e("ChatSession", e.getMessage() + "\n" + Log.getStackTraceString(e));
			ChatSession[] chatArray = new ChatSession[0];
			return chatArray;
		}
	}
	
	/**
	 * Get the access key of the ChatSession 
	 * @return the access key as an string
	 */
	public String getAccesskey() {
		return accessKey;
	}

	/**
	 * Get the timestamp of the last chat message received in this chat session 
	 * @return the timestamp as a Date value
	 */
	public Date getLastUpdate() {
		return lastUpdate;
	}

	/**
	 * Get the name of the ChatSession 
	 * @return name as a string
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get the url of the ChatSession 
	 * @return Url as a URL
	 */
	public java.net.URL getUrl() {
		return url;
	}
	

	/**
	 * Override toString to make a serialized version of ChatSession
	 * @return string
	 */
	@Override
	public String toString() {
		
		String updated = "null";
		if(lastUpdate != null) {
			updated = lastUpdate.toString();
		}
		return "ChatSession [Accesskey=" + accessKey + ", Name=" + name + ", LastUpdate=" + updated + ", Url=" + url + "]";		
	}
	
}
