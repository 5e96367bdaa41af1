/* Stand-in for the Baidu route search's driving route: one straight step between its ends. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteLine {
	public final LatLng start, end;
	private final List<DrivingStep> steps = new ArrayList<DrivingStep>();

	DrivingRouteLine(LatLng start, LatLng end, int metres) {
		this.start = start;
		this.end = end;
		steps.add(new DrivingStep(metres));
	}

	public List<DrivingStep> getAllStep() {
		return steps;
	}

	public static class DrivingStep {
		private final int distance;

		DrivingStep(int distance) {
			this.distance = distance;
		}

		/** Metres. */
		public int getDistance() {
			return distance;
		}
	}
}
