/* Stand-in for the Umeng share SDK's setup: the share panel needs no platform set up. */
package com.umeng.soexample.a;

import android.app.Activity;

public class a_2 {
	public static void a(Activity activity) {}
}
