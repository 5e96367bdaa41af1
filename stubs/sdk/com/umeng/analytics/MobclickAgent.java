/* Stand-in for the Umeng analytics SDK: nothing is reported. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
	public static void onKillProcess(Context context) {}
}
