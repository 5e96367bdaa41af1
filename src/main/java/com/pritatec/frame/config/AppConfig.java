/*
 * Static settings shared by the app; serverUrl is read once, at class load, and isLogin only asks
 * AppSession.
 */
package com.pritatec.frame.config;

import com.baidu.location.BDLocation;
import com.pritatec.frame.app.AppSession;

/**
 * Settings of the app: the backend's address and the screen size the splash measures.
 */
public class AppConfig {

	/**
	 * Base address of the backend API; every request path is appended to it. The system property
	 * pritatec.server points the app at another server.
	 */
	public static String serverUrl = System.getProperty("pritatec.server", "http://127.0.0.1:8080/api/");

	/**
	 * Plain static fields, 0 until some code stores the measured screen size.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static BDLocation currGPS;

	public static boolean isLogin() {
		return AppSession.isLoggedIn();
	}
}
