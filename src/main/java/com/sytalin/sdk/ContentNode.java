package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ContentNode class represents a content node in an information bulletin.
 * It has 0-n childContentNodes within it and will then only have title + key.
 * If it is the last child (leaf) it will have content to display as well.
 */
public class ContentNode {
	
	/** A Headingid is a key that can be used to reference an original content node, 
	 * it is also what is stored when accepting that you have read the information bulletin 
	 * and what you send in if you ask for a specific bulletin id */
	private String key;
	/** The title of the ContentNode */
	private String title;
	/** The childContentNodes of this ContentNode */
	private ContentNode[] children;
	/** The content of this ContentNode (only applies on leafs)*/
	private String content;
	
	/**
	 * Constructor. Sets all members
	 */
	ContentNode(String k, String t, ContentNode[] childnodes, String c) {
		this.key = k;
		this.title = t;
		this.children = childnodes;
		this.content = c;
	}
		
	/**
	 * Provide a JSONObject and get back a valid ContentNode object
	 * @param obj JSONObject to create n ContentNode from
	 * @param foundNodes all nodes found so far. Important content nodes will be added to this array + be available as children to it's parent 
	 * @return a valid ContentNode object, or null if the node has nothing to show
	 */
	static ContentNode fromJson(JSONObject obj, ArrayList<ContentNode> foundNodes) throws Exception {

		String currentKey, currentTitle;
		
		// A node is returned and appended to foundNodes, which is its parent's children list. Null
		// means nothing to show, and the node is dropped from the tree.
		try {
			currentKey = obj.getString("headingid");
			currentTitle = obj.getString("title");
			
			// A title of exactly "_" is stored as an empty string.
			if(currentTitle.equals("_")) {
				currentTitle = "";
			}
			
			String payloadType = obj.getString("payloadtype");
			// startsWith also accepts types with parameters, such as "text/html; charset=utf-8".
			// Any type other than these and "header" yields null.
			if(payloadType.startsWith("text/html")) {
				// Children take precedence: a node that has both "children" and "data" uses only
				// its children.
				if(obj.has("children")) {
					JSONArray jArr = obj.getJSONArray("children");
					ArrayList<ContentNode> children = new ArrayList<ContentNode>();
					Boolean hasNodes = false;
					for (int i = 0; i < jArr.length(); i++){
						// Each child appends itself to children. An element that is not an object
						// throws ClassCastException, which is not caught here.
						ContentNode node = ContentNode.fromJson((JSONObject) jArr.get(i), children);
						if(node != null) {
							hasNodes = true;
						}
					}
					// A branch whose children all return null is itself dropped, so empty subtrees
					// vanish up the tree.
					if(hasNodes) {
	                    ContentNode cn[] = children.toArray(new ContentNode[children.size()]);
	    	            ContentNode newNode = new ContentNode(currentKey, currentTitle, cn, null);
	                    foundNodes.add(newNode);
	                    return newNode;
					} else {
				    	return null;
					}

				} else if(obj.has("data")) {
					JSONObject bodyObject = obj.getJSONObject("data");
					if(bodyObject.has("basictext")) {
						String content = bodyObject.getString("basictext");
						// A leaf is kept only if basictext is non-empty and not the literal string
						// "null".
						if(content.length() > 0) {
							if(!content.equals("null")) {
								ContentNode newNode = new ContentNode(currentKey, currentTitle, null, content);
								foundNodes.add(newNode);
								return newNode;
							}
						}
					}							
				}
			} else if (payloadType.equals("header")) {
				// Header nodes are kept with neither children nor content.
				ContentNode newNode = new ContentNode(currentKey, currentTitle, null, null);
				foundNodes.add(newNode);
				return newNode;
				
			}
			
		} catch (JSONException je) {
			Log.e("ContentNode", je.getMessage() + "\n" + Log.getStackTraceString(je));
			throw new Exception(je.getMessage(), je.getCause());
		} catch (IllegalArgumentException iae) {
			Log.e("ContentNode", iae.getMessage() + "\n" + Log.getStackTraceString(iae));
			throw new Exception(iae.getMessage(), iae.getCause());
		}
		
		return null;
	}

	/**
	 * Get the child content nodes of this ContentNode
	 * @return array of content nodes
	 */
	public ContentNode[] getChildrenContentNodes() {
		return children;
	}

	/**
	 * Get the content of this ContentNode
	 * @return content as a string
	 */
	public String getContent() {
		return content;
	}

	/**
	 * Get the key of this content node. This key can be used in order to reference a content node in a bulletin
	 * @return key as a string
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Get the title of this ContentNode
	 * @return title as a string
	 */
	public String getTitle() {
		return title;
	}	


	/**
	 * Override toString
	 * @return string
	 */
	@Override
	public String toString() {
		String cn = "";
		// Leaves and headers have null children, so the null check is required.
		if(children != null) {
			for (ContentNode currentContentNode : children) {
				cn += currentContentNode.toString() + " ";
			}
		}
		
		return "ContentNode [Key=" + key + ", Title=" + title + ", Nodes=" + cn + ", Content=" + content + "]";		
	}
}
