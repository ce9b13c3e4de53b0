/*
 * Reads the app's managed configuration from the system RestrictionsManager into a value object
 * holding an SSO flag and three prefill strings, and keeps the first successful read for the rest
 * of the process. A key that is absent leaves the flag false and the matching string null.
 */
package com.mellator.sytalin.common;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.BaseBundle;

public class AppRestrictions {

    private Boolean automaticSSO;
    private String prefilledEmail;
    private String prefilledPhonenumber;
    private String prefilledSubscriptionId;

    /**
     * Set only by a successful read and never cleared, so later changes to the managed
     * configuration are not seen until the process restarts. A null result is not stored, so every
     * call retries.
     */
    static AppRestrictions cachedInstance = null;

    public AppRestrictions(Boolean automaticSSO, String prefilledEmail, String prefilledPhonenumber, String prefilledSubscriptionId) {
        this.automaticSSO = automaticSSO;
        this.prefilledEmail = prefilledEmail;
        this.prefilledPhonenumber = prefilledPhonenumber;
        this.prefilledSubscriptionId = prefilledSubscriptionId;
    }

    public static AppRestrictions readRestrictions(Context applicationContext) {
        if (cachedInstance != null) {
            return cachedInstance;
        }

        RestrictionsManager restrictionsMgr =
                (RestrictionsManager)applicationContext.getSystemService(Context.RESTRICTIONS_SERVICE);
        if(restrictionsMgr != null && restrictionsMgr.hasRestrictionsProvider()) {
            BaseBundle restrictions = restrictionsMgr.getApplicationRestrictions();

            // An absent key gives false rather than null, so getAutomaticSSO returns null only for
            // an instance built directly with a null flag.
            Boolean automaticSSO = false;
            if(restrictions.containsKey("automaticSSO")) {
                automaticSSO = restrictions.getBoolean("automaticSSO");
            }

            String prefilledEmail = null;
            if(restrictions.containsKey("prefilledEmail")) {
                prefilledEmail = restrictions.getString("prefilledEmail");
            }

            String prefilledPhonenumber = null;
            if(restrictions.containsKey("prefilledPhonenumber")) {
                prefilledPhonenumber = restrictions.getString("prefilledPhonenumber");
            }

            String prefilledSubscriptionId = null;
            // The subscription id comes from a key whose name differs from the field's.
            if(restrictions.containsKey("TravelSmartPolicyNumber")) {
                prefilledSubscriptionId = restrictions.getString("TravelSmartPolicyNumber");
            }

            cachedInstance = new AppRestrictions(automaticSSO, prefilledEmail, prefilledPhonenumber, prefilledSubscriptionId);
            return cachedInstance;
        }
        // Reached when the service is unavailable or no restrictions provider is set, so callers
        // must check for null.
        return null;
    }

    public Boolean getAutomaticSSO() {
        return automaticSSO;
    }

    public String getPrefilledEmail() {
        return prefilledEmail;
    }

    public String getPrefilledPhonenumber() {
        return prefilledPhonenumber;
    }

    public String getPrefilledSubscriptionId() {
        return prefilledSubscriptionId;
    }

    @Override
    public String toString() {
        return "AppRestrictions [automaticSSO=" + automaticSSO + ", prefilledEmail=" + prefilledEmail + ", prefilledPhonenumber=" + prefilledPhonenumber + ", prefilledSubscriptionId=" + prefilledSubscriptionId + "]";
    }



}
