/*
 * Reads network and device identity through Android and java.net calls; the methods share no
 * state, and the two address methods catch their own errors and return null instead.
 */
package com.pritatec.common.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with the login: its IP address and an id of the device.
 */
public class DeviceUtil {

	/** First IPv4 address of an interface other than loopback, or null. */
	public static String getIpAddress(Context context) {
		try {
			// Interfaces and addresses are walked in the order the system lists them, so the first
			// IPv4 one that is not loopback wins; IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		} catch (Exception e) {
			// Any failure falls through to the null below.
			e.printStackTrace();
		}
		return null;
	}

	/** The Wi-Fi address, or null when there is none. */
	public static String getAlternateIpAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			int ip = wifi.getConnectionInfo().getIpAddress();
			// Zero means Wi-Fi has no address, for example when it is not connected.
			if (ip == 0) return null;
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** ANDROID_ID, or Build.SERIAL when the device gives none. */
	public static String getSerialId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Build.SERIAL is used only when the secure setting returns null.
		return id != null ? id : Build.SERIAL;
	}
}
