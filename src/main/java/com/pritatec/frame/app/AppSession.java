package com.pritatec.frame.app;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.pritatec.common.model.AreaInfo;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.TtsHelper;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.model.UserInfo;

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
	public static boolean networkConnected = true;
	public static boolean loadingEnabled = true;
	public static boolean pendingRefresh;

	public static boolean ttsOn = true;
	public static TtsHelper speaker;

	public static void init(Context context) {
		ttsOn = PrefUtil.getBoolean(context, "is_tts_on", true);
	}

	public static boolean isLoggedIn() {
		return currentUser != null && !RegexUtils.isBlank(accessToken);
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	/**
	 * 0 not verified, 1 under review, 2 verified, 3 refused.
	 */
	public static int getAuthStatus() {
		if (currentUser == null || currentUser.getIdValidationStatus() == null) {
			return 0;
		}
		return currentUser.getIdValidationStatus();
	}

	public static TtsHelper getSpeaker(Context context) {
		if (speaker == null) {
			speaker = new TtsHelper(context.getApplicationContext());
		}
		return speaker;
	}
}
