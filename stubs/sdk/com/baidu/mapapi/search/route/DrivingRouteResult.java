/* Stand-in for the Baidu route search's driving result: computed from the two ends, the great-circle distance as one step. */
package com.baidu.mapapi.search.route;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
	private final SuggestAddrInfo suggestions = new SuggestAddrInfo();

	/** RESULT_NOT_FOUND when an end cannot be resolved, ST_EN_TOO_NEAR when both are the same point. */
	DrivingRouteResult(DrivingRoutePlanOption option) {
		// Candidates fill the suggestions even on success, and AMBIGUOUS_ROURE_ADDR is never set;
		// Baidu reports an ambiguous end with that code.
		LatLng start = option.from.resolve(suggestions.start), end = option.to.resolve(suggestions.end);
		if (start == null || end == null) {
			error = ERRORNO.RESULT_NOT_FOUND;
			return;
		}
		float[] metres = new float[1];
		Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, metres);
		if (metres[0] < 1) {
			error = ERRORNO.ST_EN_TOO_NEAR;
			return;
		}
		error = ERRORNO.NO_ERROR;
		lines.add(new DrivingRouteLine(start, end, Math.round(metres[0])));
	}

	public List<DrivingRouteLine> getRouteLines() {
		return lines;
	}

	public SuggestAddrInfo getSuggestAddrInfo() {
		return suggestions;
	}
}
