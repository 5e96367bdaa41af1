/*
 * The context goes unused; all the work is one static LoadingUtil.dismiss call.
 */
package com.pritatec.frame.net;

import android.content.Context;

import com.pritatec.common.util.LoadingUtil;

/**
 * Runs when a screen is left with Back: the loading dialog of that screen is closed.
 */
public class ExitHelper {

	public static void onBackPressed(Context context) {
		LoadingUtil.dismiss();
	}
}
