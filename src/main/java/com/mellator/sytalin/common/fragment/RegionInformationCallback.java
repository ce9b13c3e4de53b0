/*
 * Handles the region information result of the load chain and holds the region map, risk levels,
 * categories and safety checks gathered earlier so the local news callbacks can reach them. With
 * one region entry it caches that entry's images. It then either requests local news for the
 * stored region id, with success going to LocalNewsDoneCallback and failure to
 * LocalNewsFailCallback, or, with no stored id, builds the tabs right away without news.
 */
package com.mellator.sytalin.common.fragment;

import com.mellator.sytalin.common.AppResources;
import com.mellator.sytalin.common.utils.Utils;
import com.sytalin.sdk.RegionInformation;
import com.sytalin.sdk.RiskCategory;
import com.sytalin.sdk.RiskLevel;
import com.sytalin.sdk.Sytalin;
import com.sytalin.sdk.SafetyCheck;

import java.util.LinkedHashMap;

import org.jdeferred.DoneCallback;

class RegionInformationCallback implements DoneCallback<RegionInformation[]> {
    final CountryFragment fragment;
    final LinkedHashMap map;
    final RiskCategory[] categorys;
    final RiskLevel[] levels;
    final SafetyCheck[] checks;

    RegionInformationCallback(CountryFragment fragment, LinkedHashMap map,
                              RiskLevel[] levels, RiskCategory[] categorys,
                              SafetyCheck[] checks) {
        super();
        this.fragment = fragment;
        this.map = map;
        this.levels = levels;
        this.categorys = categorys;
        this.checks = checks;
    }


    @Override
    public void onDone(final RegionInformation[] information) {
        // A null or multi-entry result is ignored, which leaves the progress bar showing and no
        // tabs built.
        if (information != null && information.length == 1) {
            fragment.cacheImages(information);
            String currentRegionId = Utils.getStringFromPref(fragment.getActivity(), fragment.getString(AppResources.string.selectedregion_key));
            if (!(currentRegionId == null || currentRegionId.equals(""))) {
                Sytalin.getLocalNews(fragment.getActivity(), currentRegionId)
                        .done(new LocalNewsDoneCallback(this, information))
                        .fail(new LocalNewsFailCallback(this));

            }
            else {
                fragment.populateTabs(information, null, map, levels, categorys, checks);
            }
        }
    }
}
