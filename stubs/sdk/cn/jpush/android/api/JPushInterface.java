/* Stand-in for the JPush SDK's lifecycle hooks: push is a plain stand-in, so there is nothing to report. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
}
