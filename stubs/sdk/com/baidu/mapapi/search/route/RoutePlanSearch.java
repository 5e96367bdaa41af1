/* Stand-in for the Baidu route search: resolves both ends through Android's Geocoder and answers on the main looper. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public void drivingSearch(final DrivingRoutePlanOption option) {
		handler.post(new Runnable() {
			public void run() { listener.onGetDrivingRouteResult(new DrivingRouteResult(option)); }
		});
	}
}
