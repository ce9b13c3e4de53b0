/*
 * Keeps one shared in-memory store of SDK data: region, nationality, subscription and assistance
 * arrays, a configuration and user details. Every field starts null and holds whatever its setter
 * last stored, and the getters return those same references, so callers must check for null before
 * the data has been set.
 */
package com.vallenix.intrepid_android.modules;

import com.sytalin.sdk.AssistanceInformation;
import com.sytalin.sdk.Configuration;
import com.sytalin.sdk.Nationality;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.SubscriptionMetaData;
import com.sytalin.sdk.chubb.SytalinChubb;

public class SytalinGlobal {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SytalinGlobal instance = null;
    private RegionInformation[] regionInformationList;
    private Configuration configuration;
    private SytalinChubb.UserDetails userDetails;
    private Nationality[] nationalities;
    private SubscriptionMetaData[] subscriptionInformation;
    private AssistanceInformation[] assistanceInformation;

    /**
     * Initialize Sytalin Global
     */
    public SytalinGlobal() {
        // Fields already default to null; these assignments keep the empty starting state
        // explicit.
        regionInformationList = null;
        configuration = null;
        userDetails = null;
        nationalities = null;
        subscriptionInformation = null;
        assistanceInformation = null;
    }

    /**
     * Constructing directly with new gives a separate store that getInstance never returns, so
     * shared data must go through this method.
     */
    public static SytalinGlobal getInstance() {
        if (instance == null)
            instance = new SytalinGlobal();
        return instance;
    }

    public AssistanceInformation[] getAssistanceInformation() {
        return assistanceInformation;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Nationality[] getNationalities() {
        return nationalities;
    }

    public RegionInformation[] getRegionInformationList() {
        return regionInformationList;
    }

    public SubscriptionMetaData[] getSubscriptionInformation() {
        return subscriptionInformation;
    }

    public SytalinChubb.UserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show here too.
     */
    public void setAssistanceInformation(AssistanceInformation[] assistanceInformation) {
        this.assistanceInformation = assistanceInformation;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public void setNationalities(Nationality[] nationalities) {
        this.nationalities = nationalities;
    }

    public void setRegionInformationList(RegionInformation[] regionInformationList) {
        this.regionInformationList = regionInformationList;
    }

    public void setSubscriptionInformation(SubscriptionMetaData[] subscriptionInformation) {
        this.subscriptionInformation = subscriptionInformation;
    }

    public void setUserDetails(SytalinChubb.UserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
