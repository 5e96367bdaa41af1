/*
 * Reads MapActivity's launch extras according to mode. Mode 1 expects a list of PlaceInfo under
 * "data" and shows them; any other mode expects a single PlaceInfo under "to" and plans a route to
 * it.
 */
package com.pritatec.common;

import com.pritatec.common.model.PlaceInfo;

import java.util.List;

class MapIntentRunnable implements Runnable {

	final MapActivity activity;

	MapIntentRunnable(MapActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (activity.mode == 1) {
			activity.places = (List<PlaceInfo>) activity.getIntent().getSerializableExtra("data");
			activity.showPlaces();
		} else {
			activity.destination = (PlaceInfo) activity.getIntent().getSerializableExtra("to");
			activity.planRoute(activity.destination);
		}
	}
}
