/* Stand-in for the Umeng share SDK's setup: the share panel needs no platform set up. */
package com.umeng.soexample;

import android.app.Activity;

public class ShareSetup {
	public static void setUp(Activity activity) {}
}
