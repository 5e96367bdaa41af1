/* Stand-in for the iFlytek resource utility: the path of a speech resource. */
package com.iflytek.cloud.util;

import android.content.Context;

public class a_2 {
	/** The URI of an asset. */
	public static String a(Context context, b_2 kind, String path) {
		return "file:///android_asset/" + path;
	}
}
