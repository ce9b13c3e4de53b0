/*
 * Parses the medications section of a JSON content card into a tree of nodes, each holding a key,
 * a title, and either children or text. parseNodes selects the top-level tree entries with
 * headingid medications. parseNode recurses into children and appends each kept node to the
 * caller's list, dropping branches that contain no text, header or surviving child. JSON failures
 * are logged under the MedicationNode tag and rethrown as a plain Exception.
 */
package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicationNode {
    /*
     * Required Medication node attributes.
     */
    private String key;
    private String title;
    private String content;
    /**
     * Non-null only for text/html containers with at least one surviving child; content is then
     * null.
     */
    private MedicationNode[] children;

    MedicationNode(String key, String title, MedicationNode[] children, String content) {
	this.key = key;
	this.title = title;
	this.children = children;
	this.content = content;
    }

    /**
     * Returns the kept node, which is also added to mNodesList, or returns null with the list
     * unchanged so the parent can count it as pruned.
     */
    static MedicationNode parseNode(JSONObject child, ArrayList<MedicationNode> mNodesList) throws Exception {
	try {
	    String key = child.getString("headingid");
	    String title = child.getString("title");
	    // An underscore title stands for no title.
	    if (title.equals("_")) {
		title = "";
	    }
	    MedicationNode medication = null;
	    String payloadType = child.getString("payloadtype");
	    if (payloadType.equals("text/html")) {
		if (child.has("children")) {
		    JSONArray childrenArray = child.getJSONArray("children");
		    ArrayList<MedicationNode> childList = new ArrayList<MedicationNode>();
		    Boolean hasContent = false;
		    // The recursion fills childList with direct children only; grandchildren go into each
		    // child's own list.
		    for (int i = 0; i < childrenArray.length(); i++) {
			JSONObject json = (JSONObject) childrenArray.get(i);
			if (parseNode(json, childList) != null) {
			    hasContent = true;
			}
		    }
		    // Any non-null child result, header included, keeps this container; otherwise it is
		    // dropped.
		    if (!hasContent) {
			return null;
		    }
		    MedicationNode[] childrenArray1 = new MedicationNode[childList.size()];
		    childList.toArray(childrenArray1);
		    medication = new MedicationNode(key, title, childrenArray1, null);
		    mNodesList.add(medication);
		} else if (child.has("data")) {
		    JSONObject data = child.getJSONObject("data");
		    if (!data.has("basictext"))
			return null;

		    String content = data.getString("basictext");
		    // Both an empty string and the literal text null count as no content.
		    if (content.length() > 0 && !content.equals("null")) {

			medication = new MedicationNode(key, title, null, content);
			mNodesList.add(medication);
		    } else {
			return null;
		    }
		} else {
		    return null;
		}
	    } else {
		// Payload types other than text/html and header produce no node.
		if (payloadType.equals("header")) {
		    medication = new MedicationNode(key, title, null, null);
		    mNodesList.add(medication);
		}
	    }
	    return medication;
	} catch (JSONException e) {
	    Log.e("MedicationNode", e.getMessage() + '\n' + Log.getStackTraceString(e));
	    throw new Exception(e.getMessage(), e.getCause());
	} catch (IllegalArgumentException e) {
	    Log.e("MedicationNode", e.getMessage() + '\n' + Log.getStackTraceString(e));
	    throw new Exception(e.getMessage(), e.getCause());
	}
    }

    /**
     * A null argument gives null, while a missing card or tree gives an empty array.
     */
    static MedicationNode[] parseNodes(JSONObject medicationJsonObject) throws Exception {
	ArrayList<MedicationNode> mNodesList = new ArrayList<MedicationNode>();
	if (medicationJsonObject != null) {
	    try {
		JSONObject generalContentCard;
		JSONArray tree;
		if (medicationJsonObject.has("generalcontentcard")) {
		    generalContentCard = medicationJsonObject.getJSONObject("generalcontentcard");
		    if (generalContentCard.has("tree")) {
			tree = generalContentCard.getJSONArray("tree");
			for (int i = 0; i < tree.length(); i++) {
			    JSONObject child = (JSONObject) tree.get(i);
			    String headingId = child.getString("headingid");
			    if (headingId.equals("medications")) {
				// Results are gathered through mNodesList rather than the return value.
				parseNode(child, mNodesList);
			    }
			}
		    }
		}
	    } catch (JSONException e) {
		Log.e("MedicationNode", e.getMessage() + '\n' + Log.getStackTraceString(e));
		throw new Exception(e.getMessage(), e.getCause());
	    } catch (IllegalArgumentException e) {
		Log.e("MedicationNode", e.getMessage() + '\n' + Log.getStackTraceString(e));
		throw new Exception(e.getMessage(), e.getCause());
	    }
	    MedicationNode[] mNodesArray = new MedicationNode[mNodesList.size()];
	    mNodesList.toArray(mNodesArray);
	    return mNodesArray;
	}
	return null;
    }

    /**
     * Get this Medication node's children.
     * 
     * @return The children nodes for this Medication, null if there are none.
     */
    public MedicationNode[] getChildrenMedicationNodes() {
	return children;
    }

    /**
     * Get this Medication node's content.
     * 
     * @return The node's content, or null if there is none.
     */
    public String getContent() {
	return content;
    }

    /**
     * Get this Medication node's key.
     * 
     * @return The key for this Medication node.
     */
    public String getKey() {
	return key;
    }

    /**
     * Get this Medication node's title.
     * 
     * @return The Medication node's title.
     */
    public String getTitle() {
	return title;
    }

    @Override
    public String toString() {
	String s = "";

	// Nested nodes are printed by recursion, separated by spaces; a leaf prints an empty Nodes
	// part.
	if (children != null) {
	    for (MedicationNode n : children) {
		s += n.toString() + " ";
	    }
	}
	return "MedicationNode [Key=" + key + ", Title=" + title + ", Nodes=" + s + ", Content=" + content + "]";
    }
}
