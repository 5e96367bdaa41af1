/*
 * Posts one status-bar notice through NotificationManager, first creating the channel on API 26
 * and newer, where a notice needs one.
 */
package com.pritatec.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.pritatec.R;

/**
 * Status-bar notice; each new one replaces the last.
 */
public class NotificationUtil {

	private static final String CHANNEL_ID = "pritatec";
	/**
	 * The fixed id is why each notice replaces the previous one.
	 */
	private static final int NOTIFY_ID = 1;

	@SuppressWarnings("deprecation")
	public static void show(Context context, String title, String text) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel whose id already exists adds no second one, so repeating this on
			// every show keeps a single channel.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "货源通知", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(R.drawable.ic_notify).setContentTitle(title).setContentText(text)
				.setAutoCancel(true).setWhen(System.currentTimeMillis());
		nm.notify(NOTIFY_ID, builder.build());
	}
}
