/*
 * Adds one Baidu map marker per PlaceInfo with addToMap, and with zoomToSpan fits the view to the
 * smallest latitude-longitude box around them; both walk the list given at construction.
 */
package com.pritatec.common;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.pritatec.common.model.PlaceInfo;

import java.util.List;

/**
 * MapActivity's places on the map: a marker each, and the span that holds them all.
 */
class PlaceOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap map;
	private final List<PlaceInfo> places;

	PlaceOverlay(BaiduMap map, List<PlaceInfo> places) {
		this.map = map;
		this.places = places;
	}

	void addToMap() {
		for (PlaceInfo place : places) {
			map.addMarker(new LatLng(place.getLatitude(), place.getLongitude()));
		}
	}

	void zoomToSpan() {
		// The start values lie outside every valid point, so the first place sets all four edges;
		// places (30, 120) and (31, 121.5) give south 30, north 31, west 120, east 121.5. With an
		// empty list the start values are passed on unchanged.
		double south = 90, west = 180, north = -90, east = -180;
		for (PlaceInfo place : places) {
			south = Math.min(south, place.getLatitude());
			north = Math.max(north, place.getLatitude());
			west = Math.min(west, place.getLongitude());
			east = Math.max(east, place.getLongitude());
		}
		map.showSpan(new LatLng(south, west), new LatLng(north, east));
	}
}
