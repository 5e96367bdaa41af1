/*
 * Static holder of the login state. saveUserInfo writes the user row, the user_id and token
 * preferences and the AppSession fields, then notifies listeners with STATE_LOGIN. clear resets
 * the preferences and the session and notifies STATE_LOGOUT. save and saveLogin only forward to
 * saveUserInfo, and listeners is a shared public list that callers add to and remove from
 * themselves.
 */
package com.pritatec.user.store;

import android.content.Context;

import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.user.dao.UserDao;
import com.pritatec.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged-in user: prefs user_id and access_token, the local UserInfo row and
 * AppSession, and tells the listeners.
 */
public class LoginStore {

	public static final int STATE_LOGIN = 0;
	public static final int STATE_LOGOUT = 1;

	/**
	 * Never emptied here; a listener stays registered until its owner removes it.
	 */
	public static List<UserStatusListener> listeners = new ArrayList<UserStatusListener>();

	/**
	 * Saves the user; a null token keeps the stored one. A null user is ignored.
	 */
	public static void saveUserInfo(Context context, UserInfo user, String token) {
		if (user == null) {
			return;
		}
		new UserDao().saveUser(user);
		PrefUtil.putInt(context, "user_id", user.getUserId());
		if (token != null) {
			PrefUtil.putString(context, "access_token", token);
			AppSession.accessToken = token;
		}
		AppSession.currentUser = user;
		AppSession.userId = user.getUserId();
		// Iterating over a copy lets a listener add or remove listeners from its own callback
		// without a ConcurrentModificationException.
		for (UserStatusListener listener : new ArrayList<UserStatusListener>(listeners)) {
			listener.onLoginChanged(STATE_LOGIN);
		}
	}

	public static void save(Context context, UserInfo user, String token) {
		saveUserInfo(context, user, token);
	}

	public static void saveLogin(Context context, UserInfo user, String token) {
		saveUserInfo(context, user, token);
	}

	/**
	 * Ends the session here: the prefs user_id and access_token and AppSession's user and token
	 * are cleared, and the listeners told (state 1). The local UserInfo row stays.
	 */
	public static void clear(Context context) {
		PrefUtil.putInt(context, "user_id", -1);
		PrefUtil.putString(context, "access_token", "");
		AppSession.currentUser = null;
		AppSession.userId = 0;
		AppSession.accessToken = null;
		for (UserStatusListener listener : new ArrayList<UserStatusListener>(listeners)) {
			listener.onLoginChanged(STATE_LOGOUT);
		}
	}

	public static void savePhone(Context context, String phone) {
		// This uses AppSession.userId, so after clear it targets id 0.
		new UserDao().updateUserPhone(AppSession.userId, phone);
		if (AppSession.currentUser != null) {
			AppSession.currentUser.setUserPhone(phone);
		}
	}
}
