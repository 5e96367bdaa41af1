/*
 * Holds one eagerly created instance whose init takes a context and does nothing.
 */
package com.pritatec.common.util;

import android.content.Context;

/**
 * Start-up step with nothing to do.
 */
public class SingletonInitializer {

	private static final SingletonInitializer instance = new SingletonInitializer();

	public static SingletonInitializer getInstance() {
		return instance;
	}

	/**
	 * The body is empty, so calling it any number of times has no effect.
	 */
	public void init(Context context) {
	}
}
