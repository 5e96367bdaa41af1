/*
 * init does nothing and never uses its context.
 */
package com.pritatec.frame.plugin;

import android.content.Context;

/**
 * Start-up step for plug-ins; the app has none to set up.
 */
public class PluginInitializer {

	public static void init(Context context) {
	}
}
