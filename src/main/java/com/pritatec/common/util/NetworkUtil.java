/*
 * Records a snapshot of connectivity in a shared AppSession field, so the field only matches the
 * network if this is called again after each change.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritatec.frame.app.AppSession;

public class NetworkUtil {

	/** Stores in AppSession.networkConnected whether a network is connected now. */
	public static void update(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which stores false.
		AppSession.networkConnected = info != null && info.isConnected();
	}
}
