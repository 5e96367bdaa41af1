/* Stand-in for the Baidu map SDK's entry point: keeps the one Android Geocoder the location, route and suggestion stand-ins ask. */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SDKInitializer {
	private static Geocoder geocoder;

	public static void initialize(Context context) {
		// Only creates the Geocoder. Baidu's initialize also checks the app's key, which this stub
		// never does.
		geocoder = new Geocoder(context.getApplicationContext());
	}

	/** The shared Geocoder (a test sets its answers through shadowOf). */
	public static Geocoder geocoder(Context context) {
		if (geocoder == null) initialize(context);
		return geocoder;
	}

	/** Places matching the name, best first; empty when none is found or the lookup fails. */
	public static List<Address> find(String name, int max) {
		final List<Address> found = new ArrayList<Address>();
		try {
			if (Build.VERSION.SDK_INT < 33) {
				List<Address> list = geocoder.getFromLocationName(name, max);
				if (list != null) found.addAll(list);
				return found;
			}
			final CountDownLatch done = new CountDownLatch(1);
			geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
				public void onGeocode(List<Address> list) { found.addAll(list); done.countDown(); }
				public void onError(String message) { done.countDown(); }
			});
			done.await(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			// no geocoder service or no network: nothing found
		}
		return found;
	}
}
