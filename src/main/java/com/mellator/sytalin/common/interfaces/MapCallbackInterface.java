/*
 * Callbacks for map readiness, a readiness error, info-window clicks on cluster items and
 * search-button clicks.
 */
package com.mellator.sytalin.common.interfaces;

import com.mellator.sytalin.common.utils.CustomMapClusterItem;

public interface MapCallbackInterface {

	void onMapReady();

	void onMapReadyError(String message);

	void onMapItemInfoWindowClick(CustomMapClusterItem clusterItem);

	void onMapSearchButtonClick();

}
