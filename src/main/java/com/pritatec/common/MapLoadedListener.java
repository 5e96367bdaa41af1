/*
 * When the map finishes loading, zooms it to fit the route overlay and the marker overlay. An
 * overlay that has not been created yet is skipped.
 */
package com.pritatec.common;

import com.baidu.mapapi.map.BaiduMap;
import com.pritatec.frame.util.LogUtil;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

	final MapActivity activity;

	MapLoadedListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapLoaded() {
		LogUtil.log("onMapLoaded");
		if (activity.routeOverlay != null) {
			activity.routeOverlay.zoomToSpan();
		}

		if (activity.markerOverlay != null) {
			activity.markerOverlay.zoomToSpan();
		}
	}
}
