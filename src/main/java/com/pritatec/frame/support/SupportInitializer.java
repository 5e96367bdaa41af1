/*
 * init is empty and never reads the context it is given.
 */
package com.pritatec.frame.support;

import android.content.Context;

/**
 * Start-up step for support libraries; they need no set-up.
 */
public class SupportInitializer {

	public static void init(Context context) {
	}
}
