/* Stand-in for the Baidu search SDK's POI: a place the Geocoder found. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public LatLng location;
}
