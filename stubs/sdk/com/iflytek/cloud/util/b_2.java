/* Stand-in for the iFlytek resource location kinds: only the app's assets. */
package com.iflytek.cloud.util;

public enum b_2 {
	assets
}
