/*
 * Receives Baidu route-planning results for MapActivity and draws the driving route to the given
 * destination; walking and transit results are ignored. On success, it switches the activity to
 * mode 2, clears the map and builds a DrivingRouteOverlay from the first route line. It then
 * passes the destination to showRoute.
 */
package com.pritatec.common;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.pritatec.common.model.PlaceInfo;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.LogUtil;

// 创建OnGetRoutePlanResultListener监听器
class RoutePlanResultListener implements OnGetRoutePlanResultListener {

	final MapActivity activity;

	private final PlaceInfo destination;

	RoutePlanResultListener(MapActivity activity, PlaceInfo destination) {
		this.activity = activity;
		this.destination = destination;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

		// A null result or any error code only shows a retry toast and leaves the map and mode
		// unchanged.
		if (drivingRouteResult == null
				|| drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.show(activity, "查询失败，请重试！");
			return;
		}
		if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			// In mode 2, MapClickListener no longer hides the info panel, because it does that
			// only in mode 1.
			activity.mode = 2;
			// 执行搜索结果
			activity.baiduMap.clear();
			activity.routeOverlay = new DrivingRouteOverlay(activity.baiduMap);
			// Marker taps now go to the route overlay, and the earlier marker overlay stops
			// receiving them.
			activity.baiduMap.setOnMarkerClickListener(activity.routeOverlay);
			activity.baiduMap.removeMarkerClickListener(activity.markerOverlay);
			// Only the first route returned is drawn and kept in routeLine.
			activity.routeLine = drivingRouteResult.getRouteLines().get(0);
			activity.routeOverlay.setData(activity.routeLine);
			activity.routeOverlay.addToMap();
			activity.routeOverlay.zoomToSpan();
			LogUtil.log("onGetDrivingRouteResult");
			activity.showRoute(destination);
		}
	}

}
