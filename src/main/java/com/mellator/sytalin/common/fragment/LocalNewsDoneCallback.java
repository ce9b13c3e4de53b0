/*
 * Receives the local news for the selected region and finishes loading by calling the fragment's
 * populateTabs with the held region information, the news and the earlier results kept by
 * RegionInformationCallback.
 */
package com.mellator.sytalin.common.fragment;

import com.sytalin.sdk.LocalNews;
import com.sytalin.sdk.RegionInformation;

import org.jdeferred.DoneCallback;

class LocalNewsDoneCallback implements DoneCallback<LocalNews[]> {
    final RegionInformationCallback callback;
    final RegionInformation[] informations;

    LocalNewsDoneCallback(RegionInformationCallback callback, RegionInformation[] informations) {
        super();
        this.callback = callback;
        this.informations = informations;
    }

    @Override
    public void onDone(final LocalNews[] results) {
        callback.fragment.populateTabs(informations, results, callback.map, callback.levels, callback.categorys, callback.checks);
    }
}
