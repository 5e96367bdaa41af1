/* Stand-in for the iFlytek ResourceUtil: the path of a speech resource. */
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {
	/* The iFlytek resource location kinds: only the app's assets. */
	public enum RESOURCE_TYPE {
		assets
	}

	/** The URI of an asset. */
	public static String generateResourcePath(Context context, RESOURCE_TYPE kind, String path) {
		return "file:///android_asset/" + path;
	}
}
