/*
 * Map tap listener for MapActivity. In mode 1, a plain map tap hides the info panel. POI taps are
 * left unhandled by returning false.
 */
package com.pritatec.common;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	final MapActivity activity;

	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapClick(LatLng latLng) {
		if (activity.mode == 1) {
			activity.infoView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}
}
