/* Stand-in for the Baidu location SDK: hands on to Android's LocationManager and Geocoder. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/** Device fixes arrive here on the main looper. */
	private final LocationListener fixes = new LocationListener() {
		@Override
		public void onLocationChanged(Location fix) {
			BDLocation location = new BDLocation(fix, option.needAddress ? addressOf(fix) : null);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
				listener.onReceiveLocation(location);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	/** Asks the network provider, and GPS when the option opens it, for a fix every scan span. */
	public void start() {
		if (started) return;
		started = true;
		if (option.openGps) request(LocationManager.GPS_PROVIDER);
		request(LocationManager.NETWORK_PROVIDER);
	}

	public void stop() {
		manager.removeUpdates(fixes);
		started = false;
	}

	/** Hands the last known fix (GPS first) to the listeners; 0 = request sent, 1 = not started. */
	public int requestLocation() {
		if (!started) return 1;
		Location last = lastKnown(LocationManager.GPS_PROVIDER);
		final Location fix = last != null ? last : lastKnown(LocationManager.NETWORK_PROVIDER);
		// With no last known fix, nothing is posted and no listener hears of it; Baidu's SDK would
		// still hand back a failed location.
		if (fix != null) handler.post(new Runnable() {
			public void run() { fixes.onLocationChanged(fix); }
		});
		return 0;
	}

	private void request(String provider) {
		try {
			// The scan span is passed on as it is, so a span under 1000 ms still gives repeated
			// updates; Baidu's SDK locates only once for such a span.
			manager.requestLocationUpdates(provider, option.scanSpan, 0, fixes, Looper.getMainLooper());
		} catch (RuntimeException e) {
			// the device lacks this provider or the permission
		}
	}

	private Location lastKnown(String provider) {
		try {
			return manager.getLastKnownLocation(provider);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private Address addressOf(Location fix) {
		try {
			List<Address> found = SDKInitializer.geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			return null;
		}
	}
}
