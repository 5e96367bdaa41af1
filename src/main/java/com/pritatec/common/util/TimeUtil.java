/*
 * Every formatter goes through convert, which parses the full pattern and rewrites the time in a
 * shorter one. now and getCurrentDate produce the stored forms from the device clock.
 */
package com.pritatec.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are kept as text "yyyy-MM-dd HH:mm:ss" (it sorts as text); the format methods shorten it
 * for display and give back text they cannot parse as it is.
 */
public class TimeUtil {

	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A new SimpleDateFormat is made per call, since that class keeps parse state and must not be
	 * shared between threads.
	 */
	private static String convert(String time, String pattern) {
		// Null gives "" rather than null.
		if (time == null) return "";
		try {
			// parse reads from the start of the text and ignores anything after a full match; text
			// without the seconds fails and comes back unchanged.
			Date date = new SimpleDateFormat(FULL, Locale.CHINA).parse(time);
			return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
		} catch (Exception e) {
			return time;
		}
	}

	/** List rows: "MM-dd HH:mm". */
	public static String formatTime(String time) {
		// The year and the seconds are dropped.
		return convert(time, "MM-dd HH:mm");
	}

	/** "yyyy-MM-dd". */
	public static String formatDate(String time) {
		return convert(time, "yyyy-MM-dd");
	}

	/** "yyyy-MM-dd HH:mm". */
	public static String format(String time) {
		return convert(time, "yyyy-MM-dd HH:mm");
	}

	public static String now() {
		return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date());
	}

	public static String getCurrentTime() {
		return now();
	}

	/** Today as "yyyy-MM-dd" (the check-in compares it as text). */
	public static String getCurrentDate() {
		// Uses the device's default time zone, as now does.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
