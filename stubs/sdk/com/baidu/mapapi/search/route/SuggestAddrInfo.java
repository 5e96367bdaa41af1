/* Stand-in for the Baidu route search's address suggestions: every Geocoder match for each end. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestAddrInfo {
	final List<PoiInfo> start = new ArrayList<PoiInfo>(), end = new ArrayList<PoiInfo>();

	public List<PoiInfo> getSuggestStartNode() {
		return start;
	}

	public List<PoiInfo> getSuggestEndNode() {
		return end;
	}
}
