/* Stand-in for the Baidu route search's end point: a given point, or a place the Geocoder resolves. */
package com.baidu.mapapi.search.route;

import android.location.Address;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PlanNode {
	private final LatLng location;
	private final String name;

	private PlanNode(LatLng location, String name) {
		this.location = location;
		this.name = name;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location, null);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String place) {
		// City and place form one Geocoder query, so matches are not kept to that city as in
		// Baidu's search.
		return new PlanNode(null, (city == null ? "" : city) + place);
	}

	/** The given point, or the Geocoder's first match for "city+place" (all matches go to candidates); null when none. */
	LatLng resolve(List<PoiInfo> candidates) {
		if (location != null) return location;
		for (Address address : SDKInitializer.find(name, 5)) {
			if (!address.hasLatitude() || !address.hasLongitude()) continue;
			PoiInfo poi = new PoiInfo();
			poi.location = new LatLng(address.getLatitude(), address.getLongitude());
			candidates.add(poi);
		}
		return candidates.isEmpty() ? null : candidates.get(0).location;
	}
}
