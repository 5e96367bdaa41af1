/* Stand-in for the Baidu map SDK's map view: a plain View that draws its BaiduMap's lines and markers and turns taps into map clicks. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF3385FF);
		paint.setStrokeWidth(6);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** The map counts as loaded once it is on screen. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() { if (map.loadedCallback != null) map.loadedCallback.onMapLoaded(); }
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (LatLng[] line : map.lines)
			canvas.drawLine(x(line[0]), y(line[0]), x(line[1]), y(line[1]), paint);
		for (LatLng point : map.markers)
			canvas.drawCircle(x(point), y(point), 12, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is consumed, and only a lift becomes a click at that point; Baidu's MapView
		// also pans and zooms.
		if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null)
			map.clickListener.onMapClick(new LatLng(map.north - event.getY() / getHeight() * (map.north - map.south),
					map.west + event.getX() / getWidth() * (map.east - map.west)));
		return true;
	}

	private float x(LatLng point) {
		return (float) ((point.longitude - map.west) / (map.east - map.west) * getWidth());
	}

	private float y(LatLng point) {
		return (float) ((map.north - point.latitude) / (map.north - map.south) * getHeight());
	}
}
