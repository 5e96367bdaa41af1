/* Stand-in for the JPush SDK's init and its broadcast names: pushes arrive only as the broadcasts a test sends with these actions and extras. */
package cn.jpush.android.api;

import android.content.Context;

public class d {
	/** Actions. */
	public static final String b = "cn.jpush.android.intent.REGISTRATION",
			f = "cn.jpush.android.intent.MESSAGE_RECEIVED",
			g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
			h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED",
			F = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK",
			a = "cn.jpush.android.intent.CONNECTION";

	/** Extras: registration id, custom message, notification extras (JSON), title, alert, connected (boolean). */
	public static final String m = "cn.jpush.android.REGISTRATION_ID",
			u = "cn.jpush.android.MESSAGE",
			x = "cn.jpush.android.EXTRA",
			p = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
			t = "cn.jpush.android.ALERT",
			l_2 = "cn.jpush.android.CONNECTION_CHANGE";

	/** Init: no push service to connect to. */
	public static void a(Context context) {}
}
