/* Stand-in for the Baidu driving route overlay: puts a route's line on the BaiduMap stand-in and fits the map to it. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private DrivingRouteLine line;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine line) {
		this.line = line;
	}

	public void addToMap() {
		// One straight line; Baidu's overlay also marks both ends.
		if (line != null) map.addLine(line.start, line.end);
	}

	public void zoomToSpan() {
		if (line != null) map.showSpan(line.start, line.end);
	}
}
