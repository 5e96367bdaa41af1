/*
 * Serializable holder of a download's url and publish time, read only through getters.
 */
package com.pritatec.common.model;

import java.io.Serializable;

/**
 * A file the app fetches in the background (MainHandler, what 201): its url, and the time it was
 * published, kept under the pref "sync_splash".
 */
public class UpgradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Text as given; no parsing happens here.
	 */
	private String time;
	private String url;

	public String getTime() {
		return time;
	}

	public String getUrl() {
		return url;
	}
}
