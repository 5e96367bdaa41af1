/*
 * Every method funnels into Log.d, Log.i or Log.e behind the one debug switch; the forms without a
 * tag use pritatec.
 */
package com.pritatec.frame.util;

import android.util.Log;

/**
 * Log output of the app; prints only while debug is true.
 */
public class LogUtil {

	private static final String TAG = "pritatec";

	/**
	 * Public and mutable, so setting it false at run time silences every method here.
	 */
	public static boolean debug = true;

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String tag, String msg) {
		log(tag, msg);
	}

	public static void i(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void error(String msg) {
		if (debug) {
			Log.e(TAG, msg);
		}
	}
}
