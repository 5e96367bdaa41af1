/*
 * Everything is static and written from wherever the app needs it; nothing here resets the fields.
 * Login is judged only from currentUser plus a non-blank accessToken, and the other login checks
 * just delegate to that test. init loads only the speech switch, while the speaker itself is made
 * on the first getSpeaker call.
 */
package com.pritatec.frame.app;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.common.util.TtsHelper;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.user.model.UserInfo;

import java.util.List;

/**
 * State of the running app: the logged-in user and token, the place and screen, the speaker.
 */
public class AppSession {

	public static UserInfo currentUser;
	public static int userId;
	/** Sent with every request by BaseRequest. */
	public static String accessToken;
	public static String adminAccessToken;
	public static String ipPlace;

	public static String currentAddress;
	public static AreaInfo currentArea;
	public static String currentCity;
	public static BDLocation currentLocation;
	public static BDLocation locationInfo;

	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Starts true, so the app counts as connected until something stores otherwise.
	 */
	public static boolean networkConnected = true;
	public static boolean loadingEnabled = true;
	public static boolean pendingRefresh;

	/**
	 * Default on; init replaces it with the stored is_tts_on value, which also defaults to true.
	 */
	public static boolean ttsOn = true;
	public static TtsHelper speaker;

	/** The cargo whose owner was called last; the order made after the call is for it. */
	public static CargoInfo calledCargo;
	/** Set when the app calls a cargo owner; cleared once the create-order screen opens. */
	public static boolean isCallingCargo;
	/** When the call going on went off hook (SystemClock.elapsedRealtime), 0 between calls. */
	public static long callStartTime;
	/** Seconds the last finished call lasted; 0 while a call is going on. Set by PhoneStateMonitor. */
	public static int callDuration;

	public static void init(Context context) {
		ttsOn = PrefUtil.getBoolean(context, "is_tts_on", true);
	}

	public static boolean isLoggedIn() {
		// Both parts count: a user with a blank token, or a token with no user, is logged out.
		return currentUser != null && !RegexUtils.isBlank(accessToken);
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	public static boolean isLoggedIn(Context context) {
		return isLoggedIn();
	}

	/**
	 * The check before an action that needs a user: true when logged in, else a "请先登录" toast.
	 */
	public static boolean checkAccess(Context context) {
		if (!isLoggedIn()) {
			ToastUtil.show(context, "请先登录");
		}
		return isLoggedIn();
	}

	/**
	 * True when the user has at least one often-run route in the local store.
	 */
	public static boolean hasCargoRoute(Context context) {
		// Reads the local RouteDao by the static userId, so no network is used; a null list and an
		// empty list both give false.
		List<TruckerRouteInfo> routes = new RouteDao().getRoutes(userId);
		return routes != null && routes.size() > 0;
	}

	/**
	 * 0 not verified, 1 under review, 2 verified, 3 refused.
	 */
	public static int getAuthStatus() {
		// A user whose status is still null counts as 0, the same as having no user.
		if (currentUser == null || currentUser.getIdValidationStatus() == null) {
			return 0;
		}
		return currentUser.getIdValidationStatus();
	}

	/**
	 * Seconds the last finished call lasted (callDuration); 0 before any call and during one.
	 */
	public static int getCallDuration(Context context) {
		return callDuration;
	}

	public static TtsHelper getSpeaker(Context context) {
		if (speaker == null) {
			// Built on the application context, since the speaker lives in a static field and
			// would otherwise keep the first caller's activity alive.
			speaker = new TtsHelper(context.getApplicationContext());
		}
		return speaker;
	}
}
