/* Stand-in for the Baidu route search's listener: RoutePlanSearch calls it on the main looper. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
	void onGetWalkingRouteResult(WalkingRouteResult result);
	void onGetTransitRouteResult(TransitRouteResult result);
	void onGetDrivingRouteResult(DrivingRouteResult result);
}
