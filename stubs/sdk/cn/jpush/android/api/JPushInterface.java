/* Stand-in for the JPush SDK's JPushInterface: its init, lifecycle hooks and broadcast names. Push is a plain stand-in: pushes arrive only as the broadcasts a test sends with these actions and extras, and there is nothing to report. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	/** Actions. */
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION",
			ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED",
			ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
			ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED",
			ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK",
			ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	/** Extras: registration id, custom message, notification extras (JSON), title, alert, connected (boolean). */
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID",
			EXTRA_MESSAGE = "cn.jpush.android.MESSAGE",
			EXTRA_EXTRA = "cn.jpush.android.EXTRA",
			EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
			EXTRA_ALERT = "cn.jpush.android.ALERT",
			EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	/** Init: no push service to connect to. */
	public static void init(Context context) {}

	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
}
