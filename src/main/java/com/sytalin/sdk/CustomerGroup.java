package com.sytalin.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides a listing of details for a customer group.
 *
 */
public class CustomerGroup {

    private String groupId;
    private String description;
    private Boolean isDefault;

    CustomerGroup(String groupId, String description, Boolean isDefault) {
        this.groupId = groupId;
        this.description = description;
        this.isDefault = isDefault;
    }

    /**
     * Parses a JSONObject and returns a CustomerGroup object.
     *
     * @param jsonObject
     * @return A CustomerGroup object
     */
    static CustomerGroup parse(JSONObject jsonObject) throws Exception {
        String groupId = null;
        String description = null;
        // These starting values are never returned: either all three fields are read or parse
        // throws.
        Boolean isDefault = false;
        try {
            groupId = jsonObject.getString("groupid");
            description = jsonObject.getString("description");
            isDefault = jsonObject.getBoolean("isdefault");
        } catch (JSONException e) {
            Log.e("CustomerGroup", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        } catch (IllegalArgumentException e) {
            Log.e("CustomerGroup", e.getMessage() +"\n"  + Log.getStackTraceString(e));
            throw new Exception(e.getMessage(), e.getCause());
        }
        return new CustomerGroup(groupId, description, isDefault);
    }

    /**
     * Returns the ID of this customer group.
     *
     * @return
     * The ID of this customer group.
     */
    public String getCustomerGroupId() {
        return this.groupId;
    }

    /**
     * Returns the description of this customer group.
     *
     * @return
     * The description of this customer group.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Indicates whether this customer group is the default group.
     *
     * @return
     * True, if this customer group is the default; otherwise, false.
     */
    public Boolean getIsDefault() {
        return this.isDefault;
    }

    /**
     * Provides a string value representation of the current object.
     *
     * @return Serialized object data.
     */
    @Override
    public String toString() {
        return "CustomerGroup [CustomerGroupId=" + groupId + ", Description=" + description + ", IsDefault=" + isDefault + "]";
    }
}
