/*
 * Forwards the given context to DaoFactory.init and does nothing else at start-up.
 */
package com.pritatec.common.util;

import android.content.Context;

import com.pritatec.frame.db.DaoFactory;

/**
 * Start-up step: gives the database its context.
 */
public class ConfigInitializer {

	public static void init(Context context) {
		DaoFactory.init(context);
	}
}
