/*
 * Maps the upper-case event class labels found in threat data to Sytalin.ThreatType values;
 * ThreatAssessment calls parseThreatType for each entry's eventclasstype.
 */
package com.sytalin.sdk;

/**
 * Type of threat
 */
public class ThreatTypeUtil {
    private Sytalin.ThreatType threatType;

    /**
     * Matching is exact and case-sensitive, with a single space between words, so "Crime" or
     * "BUSINESS_RISK" become UNKNOWN. A null argument makes the string switch throw
     * NullPointerException.
     */
    static Sytalin.ThreatType parseThreatType(String str) throws IllegalArgumentException {
        // Every case, including the default, overwrites this starting value.
        Sytalin.ThreatType threatType = Sytalin.ThreatType.BUSINESS_RISK;

        switch (str) {
            case "BUSINESS RISK":
                threatType = Sytalin.ThreatType.BUSINESS_RISK;
                break;

            case "CIVIL UNREST":
                threatType = Sytalin.ThreatType.CIVIL_UNREST;
                break;

            case "CRIME":
                threatType = Sytalin.ThreatType.CRIME;
                break;

            case "ENVIRONMENT AND HEALTH":
                threatType = Sytalin.ThreatType.ENVIRONMENT_AND_HEALTH;
                break;

            case "IGCW":
                threatType = Sytalin.ThreatType.IGCW;
                break;

            case "INFRASTRUCTURE":
                threatType = Sytalin.ThreatType.INFRASTRUCTURE;
                break;

            case "INTERNATIONAL RELATIONS":
                threatType = Sytalin.ThreatType.INTERNATIONAL_RELATIONS;
                break;

            case "KREP":
                threatType = Sytalin.ThreatType.KREP;
                break;

            case "POLITICAL RISK":
                threatType = Sytalin.ThreatType.POLITICAL_RISK;
                break;

            case "TERRORISM":
                threatType = Sytalin.ThreatType.TERRORISM;
                break;

            // Any label not listed above, including an empty string, maps here instead of raising
            // an error.
            default:
                threatType = Sytalin.ThreatType.UNKNOWN;
                break;
        }

        return threatType;
    }

    @Override
    public String toString() {
        return this.threatType.toString();
    }
}
