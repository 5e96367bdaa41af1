/*
 * Runs a Baidu map in one of two modes. onCreate wires the views and listeners and posts
 * MapIntentRunnable to read the extras once layout is done. showPlaces puts markers for places on
 * the map and makes the first place the destination. planRoute starts an asynchronous driving
 * search whose RoutePlanResultListener handles the result. showRoute reads routeLine, so routeLine
 * must be assigned before showRoute runs.
 */
package com.pritatec.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.pritatec.R;
import com.pritatec.base.BaseActivity;
import com.pritatec.common.model.PlaceInfo;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;

import java.util.List;

/**
 * 地图: extra "mode" 1 (the default) shows the places of extra "data" (a List of PlaceInfo),
 * the first one's name and address below the map with a button for the way there; any other mode
 * plans the driving route from the device's location to extra "to" (a PlaceInfo). A route shown
 * turns the mode to 2.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {
	int mode = 1;
	View infoView;
	List<PlaceInfo> places;
	PlaceInfo destination;
	BaiduMap baiduMap;
	DrivingRouteOverlay routeOverlay;
	PlaceOverlay markerOverlay;
	DrivingRouteLine routeLine;
	private TextView nameView;
	private TextView addressView;
	private Button routeButton;
	private RoutePlanSearch routeSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		baiduMap = ((MapView) findViewById(R.id.map_view)).getMap();
		infoView = findViewById(R.id.layout_info);
		nameView = (TextView) findViewById(R.id.tv_place_name);
		addressView = (TextView) findViewById(R.id.tv_place_address);
		routeButton = (Button) findViewById(R.id.btn_route);
		routeButton.setOnClickListener(this);
		mode = getIntent().getIntExtra("mode", 1);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
		// The extras are shown once the screen is up.
		infoView.post(new MapIntentRunnable(this));
	}

	final void showPlaces() {
		markerOverlay = new PlaceOverlay(baiduMap, places);
		markerOverlay.addToMap();
		baiduMap.setOnMarkerClickListener(markerOverlay);
		markerOverlay.zoomToSpan();
		// The first place becomes the route button's target; places must be non-empty, or get(0)
		// throws.
		destination = places.get(0);
		nameView.setText(destination.getName());
		addressView.setText(destination.getAddress());
		infoView.setVisibility(View.VISIBLE);
	}

	/**
	 * The driving route from the last fix to the place; RoutePlanResultListener draws it.
	 */
	final void planRoute(PlaceInfo to) {
		// This uses the last fix LocationHelper holds rather than waiting for a new one; with no
		// fix yet, the user sees a toast and no search starts.
		BDLocation here = LocationHelper.getInstance().getLastLocation();
		if (here == null) {
			ToastUtil.show(context, "无法获取您的位置,请稍后重试");
			return;
		}
		// One RoutePlanSearch is created on first use and reused. Each call replaces its listener
		// with one bound to the new target, so a result is handled with the latest call's target.
		if (routeSearch == null) {
			routeSearch = RoutePlanSearch.newInstance();
		}
		routeSearch.setOnGetRoutePlanResultListener(new RoutePlanResultListener(this, to));
		routeSearch.drivingSearch(new DrivingRoutePlanOption()
				.from(PlanNode.withLocation(new LatLng(here.getLatitude(), here.getLongitude())))
				.to(PlanNode.withLocation(new LatLng(to.getLatitude(), to.getLongitude()))));
	}

	/**
	 * Below the map: the place and how far the route to it is.
	 */
	final void showRoute(PlaceInfo to) {
		long metres = 0;
		// The step distances are summed as metres into a long. For example, steps of 1200 and 3400
		// give 4600, shown as 4.6 公里.
		for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
			metres += step.getDistance();
		}
		nameView.setText(to.getName());
		addressView.setText(String.format("驾车约 %.1f 公里", metres / 1000.0));
		// Hiding the route button once a route is shown means onClick cannot start another plan
		// from this view.
		routeButton.setVisibility(View.GONE);
		infoView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// destination is set by showPlaces to the first place, so this routes there.
		planRoute(destination);
	}
}
