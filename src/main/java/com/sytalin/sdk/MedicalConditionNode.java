/*
 * Builds a tree of condition nodes from a JSON content card. Each node holds a key, a title, and
 * either child nodes or text content. parseNodes picks the top-level tree entries whose headingid
 * is med-conds and passes each to parseNode. parseNode recurses through children and appends every
 * node it keeps to the list its caller supplied. Entries without usable text are pruned, and JSON
 * errors are logged and rethrown as a plain Exception.
 */
package com.sytalin.sdk;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides access to a Medical Condition's node, which can be used to explore
 * that node's own content and children.
 * 
 */
public class MedicalConditionNode {
    /*
     * Required Medical Condition node attributes.
     */
    private String key;
    private String title;
    private String content;
    /**
     * Null for leaf and header nodes; set only on text/html nodes that kept at least one child.
     */
    private MedicalConditionNode[] children;

    MedicalConditionNode(String key, String title, MedicalConditionNode[] children, String content) {
	this.key = key;
	this.title = title;
	this.children = children;
	this.content = content;
    }

    /**
     * Adds the built node to mcNodesList and returns it, or adds nothing and returns null when the
     * entry has no usable content. A null return is how a parent learns that a child was pruned.
     */
    static MedicalConditionNode parseNode(JSONObject child, ArrayList<MedicalConditionNode> mcNodesList)
	    throws Exception {
	try {
	    String key = child.getString("headingid");
	    String title = child.getString("title");
	    // A lone underscore marks an untitled heading and becomes an empty title.
	    if (title.equals("_")) {
		title = "";
	    }
	    MedicalConditionNode medicalCondition = null;
	    String payloadType = child.getString("payloadtype");
	    if (payloadType.equals("text/html")) {
		if (child.has("children")) {
		    JSONArray childrenArray = child.getJSONArray("children");
		    ArrayList<MedicalConditionNode> childList = new ArrayList<MedicalConditionNode>();
		    Boolean hasContent = false;
		    // Each recursive call adds only its own node to childList, so the list ends up holding
		    // the surviving direct children in JSON order.
		    for (int i = 0; i < childrenArray.length(); i++) {
			JSONObject childJSON = (JSONObject) childrenArray.get(i);
			if (parseNode(childJSON, childList) != null) {
			    hasContent = true;
			}
		    }
		    // A container whose children were all pruned is pruned too. With children A (basictext
		    // Asthma) and B (empty basictext), a one-child node is built; if both were empty, this
		    // returns null.
		    if (!hasContent) {
			return null;
		    }
		    MedicalConditionNode[] childrenNodesArray = new MedicalConditionNode[childList.size()];
		    childList.toArray(childrenNodesArray);
		    medicalCondition = new MedicalConditionNode(key, title, childrenNodesArray, null);
		    mcNodesList.add(medicalCondition);
		} else if (child.has("data")) {
		    JSONObject data = child.getJSONObject("data");
		    if (!data.has("basictext"))
			return null;

		    String content = data.getString("basictext");
		    // The literal text null is treated like empty text, so such a leaf is dropped.
		    if (content.length() > 0 && !content.equals("null")) {

			medicalCondition = new MedicalConditionNode(key, title, null, content);
			mcNodesList.add(medicalCondition);
		    } else {
			return null;
		    }
		} else {
		    return null;
		}
	    } else {
		// Header entries become bare nodes with no children or content, and they count as kept for
		// their parent; any other payload type adds nothing and returns null.
		if (payloadType.equals("header")) {
		    medicalCondition = new MedicalConditionNode(key, title, null, null);
		    mcNodesList.add(medicalCondition);
		}
	    }
	    return medicalCondition;
	} catch (JSONException e) {
	    Log.e("MedicalCondition", e.getMessage() + '\n' + Log.getStackTraceString(e));
	    throw new Exception(e.getMessage(), e.getCause());

	} catch (IllegalArgumentException e) {
	    Log.e("MedicalCondition", e.getMessage() + '\n' + Log.getStackTraceString(e));
	    throw new Exception(e.getMessage(), e.getCause());

	}
    }

    /**
     * Returns null only for a null argument; otherwise returns an array, which is empty when the
     * card, the tree or a kept med-conds node is missing.
     */
    static MedicalConditionNode[] parseNodes(JSONObject medicalConditionJsonObject) throws Exception {
	ArrayList<MedicalConditionNode> mcList = new ArrayList<MedicalConditionNode>();
	if (medicalConditionJsonObject != null) {
	    try {
		JSONObject generalContentCard;
		JSONArray tree;
		if (medicalConditionJsonObject.has("generalcontentcard")) {
		    generalContentCard = medicalConditionJsonObject.getJSONObject("generalcontentcard");
		    if (generalContentCard.has("tree")) {
			tree = generalContentCard.getJSONArray("tree");
			for (int i = 0; i < tree.length(); i++) {
			    JSONObject child = (JSONObject) tree.get(i);
			    // Every tree entry needs a headingid, or getString throws and the whole parse
			    // fails.
			    String headingid = child.getString("headingid");

			    if (headingid.equals("med-conds")) {
				// The return value is ignored because parseNode already appends kept nodes to
				// mcList.
				parseNode(child, mcList);
			    }
			}
		    }
		}
	    } catch (JSONException e) {
		Log.e("MedicalCondition", e.getMessage() + '\n' + Log.getStackTraceString(e));
		throw new Exception(e.getMessage(), e.getCause());
	    } catch (IllegalArgumentException e) {
		Log.e("MedicalCondition", e.getMessage() + '\n' + Log.getStackTraceString(e));
		throw new Exception(e.getMessage(), e.getCause());
	    }
	    MedicalConditionNode[] mcArray = new MedicalConditionNode[mcList.size()];
	    mcList.toArray(mcArray);
	    return mcArray;
	}
	return null;
    }

    /**
     * Get this Medical Condition node's children.
     * 
     * @return The children nodes for this Medical Condition, null if there are
     *         none.
     */
    public MedicalConditionNode[] getChildrenMedicalConditionNodes() {
	return children;
    }

    /**
     * Get this Medical Condition node's content.
     * 
     * @return The node's content, or null if there is none.
     */
    public String getContent() {
	return content;
    }

    /**
     * Get this Medical Condition node's key.
     * 
     * @return The key for this Medical Condition node.
     */
    public String getKey() {
	return key;
    }

    /**
     * Get this Medical Condition node's title.
     * 
     * @return The Medical Condition node's title.
     */
    public String getTitle() {
	return title;
    }

    @Override
    public String toString() {
	String s = "";

	// Children are rendered recursively, each followed by a space.
	if (children != null) {
	    for (MedicalConditionNode n : children) {
		s += n.toString() + " ";
	    }
	}
	return "MedicalCondition [Key=" + key + ", Title=" + title + ", Nodes=" + s + ", Content=" + content + "]";
    }
}
