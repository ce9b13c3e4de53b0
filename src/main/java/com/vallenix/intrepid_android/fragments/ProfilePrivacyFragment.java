/*
 * Holds a Configuration handed over by newInstance; it lives only in a field, so a copy the system
 * recreates through the empty constructor has none.
 */
package com.vallenix.intrepid_android.fragments;

import com.sytalin.sdk.Configuration;

/**
 * The privacy tab of the profile screen; it keeps the configuration it is given.
 */
public class ProfilePrivacyFragment extends RootFragment {

    private Configuration configuration;

    public ProfilePrivacyFragment() { }

    /**
     * An instance method, as in the other profile tabs: the returned new fragment carries the
     * configuration.
     */
    public ProfilePrivacyFragment newInstance(Configuration configuration) {
        ProfilePrivacyFragment fm = new ProfilePrivacyFragment();
        fm.configuration = configuration;
        return fm;
    }
}
