/*
 * Builds a lookup from lowercase brand keys to style resource ids in AppResources.style, so a
 * caller can pick a full-screen co-branding theme from a key string. The one static method fills a
 * new HashMap on every call and returns it. No state is kept between calls, so changes a caller
 * makes to the returned map never reach later callers.
 */
package com.mellator.sytalin.common.cobranding;

import com.mellator.sytalin.common.AppResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; its only member is static, so it is used without an instance.
 */
public class Cobranding {
    /**
     * Returns a fresh mutable map of 51 entries on each call, so a caller that looks up many keys
     * can build it once and keep it instead of rebuilding it per lookup. Lookups are exact and
     * case-sensitive: a key with an upper-case letter or a surrounding space finds nothing, and
     * get returns null. Unboxing that null into an int throws NullPointerException, so callers
     * need a null check or getOrDefault.
     */
    public static Map<String, Integer> initCobrandingColorSchemeFactory(){
        // A HashMap keeps no insertion order, so iterating the result does not follow the order of
        // the put calls below; lookups by key are unaffected.
        Map<String, Integer> lookupTable = new HashMap<>();
        // Each key below is put exactly once. A put on a key already present would silently
        // replace its style id, so a new entry must use a key not yet in the list. Several keys
        // map to constants whose suffix is an abbreviation rather than the key itself, so callers
        // match the key, not the constant name.
        lookupTable.put("inkerman", AppResources.style.FullscreenTheme_CoBrandingSupport_Inkerman);
        lookupTable.put("rabobank", AppResources.style.FullscreenTheme_CoBrandingSupport_Rabobank);
        lookupTable.put("seguros", AppResources.style.FullscreenTheme_CoBrandingSupport_Seguros);
        lookupTable.put("adidas", AppResources.style.FullscreenTheme_CoBrandingSupport_Adidas);
        lookupTable.put("cfa", AppResources.style.FullscreenTheme_CoBrandingSupport_CFA);
        lookupTable.put("medsecure", AppResources.style.FullscreenTheme_CoBrandingSupport_MSC);
        lookupTable.put("global24", AppResources.style.FullscreenTheme_CoBrandingSupport_G24);
        lookupTable.put("sphere", AppResources.style.FullscreenTheme_CoBrandingSupport_SPH);
        lookupTable.put("plan4risk", AppResources.style.FullscreenTheme_CoBrandingSupport_P4R);
        lookupTable.put("sweud", AppResources.style.FullscreenTheme_CoBrandingSupport_SWEUD);
        lookupTable.put("sps", AppResources.style.FullscreenTheme_CoBrandingSupport_SPS);
        lookupTable.put("fpl", AppResources.style.FullscreenTheme_CoBrandingSupport_FPL);
        lookupTable.put("incy", AppResources.style.FullscreenTheme_CoBrandingSupport_INCY);
        lookupTable.put("chubb", AppResources.style.FullscreenTheme_CoBrandingSupport_CHUBB);
        lookupTable.put("xsecglobal", AppResources.style.FullscreenTheme_CoBrandingSupport_XSECGLOBAL);
        lookupTable.put("amarante", AppResources.style.FullscreenTheme_CoBrandingSupport_AMARANTE);
        lookupTable.put("exlog", AppResources.style.FullscreenTheme_CoBrandingSupport_EXLOG);
        lookupTable.put("jdmt", AppResources.style.FullscreenTheme_CoBrandingSupport_JDMT);
        lookupTable.put("siemens", AppResources.style.FullscreenTheme_CoBrandingSupport_SIEMENS);
        lookupTable.put("beiersdorf", AppResources.style.FullscreenTheme_CoBrandingSupport_BEIERSDORF);
        lookupTable.put("ema", AppResources.style.FullscreenTheme_CoBrandingSupport_EMA);
        lookupTable.put("medconteam", AppResources.style.FullscreenTheme_CoBrandingSupport_MEDCON);
        lookupTable.put("castorvali", AppResources.style.FullscreenTheme_CoBrandingSupport_CASTOR);
        lookupTable.put("veritasconsultancy", AppResources.style.FullscreenTheme_CoBrandingSupport_VERITAS);
        lookupTable.put("smu", AppResources.style.FullscreenTheme_CoBrandingSupport_SMU);
        lookupTable.put("hillenbrand", AppResources.style.FullscreenTheme_CoBrandingSupport_HILLEN);
        lookupTable.put("europass", AppResources.style.FullscreenTheme_CoBrandingSupport_EUROPASS);
        lookupTable.put("bancoespana", AppResources.style.FullscreenTheme_CoBrandingSupport_BANCOESPANA);
        lookupTable.put("akegroup", AppResources.style.FullscreenTheme_CoBrandingSupport_AKEGROUP);
        lookupTable.put("syneoshealth", AppResources.style.FullscreenTheme_CoBrandingSupport_SYNEOSHEALTH);
        lookupTable.put("hugoboss", AppResources.style.FullscreenTheme_CoBrandingSupport_HUGOBOSS);
        lookupTable.put("squarespace", AppResources.style.FullscreenTheme_CoBrandingSupport_SQUARESPACE);
        lookupTable.put("gbgm", AppResources.style.FullscreenTheme_CoBrandingSupport_GBGM);
        lookupTable.put("airplus", AppResources.style.FullscreenTheme_CoBrandingSupport_AIRPLUS);
        lookupTable.put("separ", AppResources.style.FullscreenTheme_CoBrandingSupport_SEPAR);
        lookupTable.put("taginternational", AppResources.style.FullscreenTheme_CoBrandingSupport_TAGINT);
        lookupTable.put("veltracon", AppResources.style.FullscreenTheme_CoBrandingSupport_VELTRACON);
        lookupTable.put("neptune", AppResources.style.FullscreenTheme_CoBrandingSupport_NEPTUNE);
        lookupTable.put("falck", AppResources.style.FullscreenTheme_CoBrandingSupport_FALCK);
        lookupTable.put("grimnir", AppResources.style.FullscreenTheme_CoBrandingSupport_GRIMNIR);
        lookupTable.put("medresq", AppResources.style.FullscreenTheme_CoBrandingSupport_MEDRESQ);
        lookupTable.put("jtb", AppResources.style.FullscreenTheme_CoBrandingSupport_JTB);
        lookupTable.put("proximities", AppResources.style.FullscreenTheme_CoBrandingSupport_PROXIMITIES);
        lookupTable.put("gsa", AppResources.style.FullscreenTheme_CoBrandingSupport_GSA);
        lookupTable.put("g7int", AppResources.style.FullscreenTheme_CoBrandingSupport_G7INT);
        lookupTable.put("trident", AppResources.style.FullscreenTheme_CoBrandingSupport_TRIDENT);
        lookupTable.put("rmi", AppResources.style.FullscreenTheme_CoBrandingSupport_RMI);
        lookupTable.put("hawk", AppResources.style.FullscreenTheme_CoBrandingSupport_HAWK);
        lookupTable.put("icc", AppResources.style.FullscreenTheme_CoBrandingSupport_ICC);
        lookupTable.put("wilsonjames", AppResources.style.FullscreenTheme_CoBrandingSupport_WILSON_JAMES);
        lookupTable.put("aurubis", AppResources.style.FullscreenTheme_CoBrandingSupport_AURUBIS);
        // The caller receives the map itself, not a read-only view, and owns it from here.
        return lookupTable;
    }
}
