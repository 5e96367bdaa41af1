/* Stand-in for the Baidu map SDK's map: the lines, markers and span a MapView draws, and its listeners. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final View view;
	final List<LatLng[]> lines = new ArrayList<LatLng[]>();
	final List<LatLng> markers = new ArrayList<LatLng>();
	/** The span shown, in degrees. */
	double south = -90, west = -180, north = 90, east = 180;
	OnMapClickListener clickListener;
	OnMapLoadedCallback loadedCallback;

	BaiduMap(View view) {
		this.view = view;
	}

	public void clear() {
		lines.clear();
		markers.clear();
		view.invalidate();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		loadedCallback = callback;
	}

	/** This map draws no markers, so marker listeners are never called. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {}

	public void removeMarkerClickListener(OnMarkerClickListener listener) {}

	/** Draws a straight line between two points. */
	public void addLine(LatLng from, LatLng to) {
		lines.add(new LatLng[] { from, to });
		view.invalidate();
	}

	/** Marks a point (MapActivity's places) with a dot. */
	public void addMarker(LatLng point) {
		markers.add(point);
		view.invalidate();
	}

	/** Shows the span around two points, with a margin. */
	public void showSpan(LatLng a, LatLng b) {
		double lat = Math.max(Math.abs(a.latitude - b.latitude), 0.01) * 0.6, lng = Math.max(Math.abs(a.longitude - b.longitude), 0.01) * 0.6;
		double midLat = (a.latitude + b.latitude) / 2, midLng = (a.longitude + b.longitude) / 2;
		south = midLat - lat;
		north = midLat + lat;
		west = midLng - lng;
		east = midLng + lng;
		view.invalidate();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMarkerClickListener {
	}
}
