package com.mellator.sytalin.common.fragment;

import com.sytalin.sdk.Incident;
import com.sytalin.sdk.SafetyCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A map fragment that can show the alert fragment for an incident.
 */
public class AlertsFragment extends MapFragment {

    /**
     * This field is static, so the checks set through any instance are seen by every
     * AlertsFragment and remain after the fragment is gone.
     */
    private static SafetyCheck[] safetyChecks;
    private Incident[] incidents;

    AlertsFragment() {
    }

    /**
     * Finds all related incidents to the specified {@code Incident}.
     * @param incident the specified {@code Incident}.
     * @return the list of related {@code Incident}.
     */
    private List findRelatedIncidents(Incident incident) {
        // Returns an empty list when no incidents are set or the incident lists no related keys.
        // Results follow the order of incidents, and a key listed twice adds its incident twice.
        List relatedIncidentList = new ArrayList();

        String[] relatedIncidentKeys = incident.getRelatedIncidentKeys();
        if (incidents == null) {
            return relatedIncidentList;
        }

        if (relatedIncidentKeys != null && relatedIncidentKeys.length >= 1) {
            for (Incident i : incidents) {
                for (String relIncidentKey : relatedIncidentKeys) {
                    if(relIncidentKey.equals(i.getKey())) {
                        relatedIncidentList.add(i);
                    }
                }
            }
        }
        return relatedIncidentList;
    }

    /**
     * Finds the associated safety check for the specified {@code Incident}.
     * @param incident the specified {@code Incident}.
     * @return the associated {@code SafetyCheck}, or null if there is none.
     */
    private SafetyCheck findSafetyCheck(Incident incident) {

        if (safetyChecks == null) {
            return null;
        }

        // The first safety check whose incident ids contain this incident wins, so the array order
        // decides between overlapping checks.
        for (SafetyCheck sc : safetyChecks) {
            if (Arrays.asList(sc.getIncidentIds()).contains(incident.getId())) {
                return sc;
            }
        }
        return null;
    }

    /**
     * Shows the alert fragment for the specified incident.
     * @param incident The incident to show.
     * @param gdacsOffset The gdacs offset.
     */
    protected void showAlert(Incident incident, Integer gdacsOffset) {
        // The fragment must be attached to an activity here, or getActivity returns null.
        new AlertFragment().newInstance(this, incident, findRelatedIncidents(incident), findSafetyCheck(incident), gdacsOffset)
                .show(getActivity().getSupportFragmentManager(), "alert");
    }

    /**
     * Sets the incidents.
     *
     * @param incidents the incidents.
     */
    protected void setIncidents(Incident[] incidents) {
        this.incidents = incidents;
    }

    /**
     * Sets the safety checks associated with the incidents.
     * @param safetyChecks the associated safety checks.
     */
    protected void setSafetyChecks(SafetyCheck[] safetyChecks) {
        AlertsFragment.safetyChecks = safetyChecks;
    }

    /**
     * Retrieves the incidents.
     * @return the incidents.
     */
    protected Incident[] getIncidents() {
        return incidents;
    }
}
