/*
 * Shared base of the screen tests. Before each test it starts a fresh ApiServer and points the
 * static AppConfig.serverUrl at it, and it stops the server afterwards. The helpers log a user in
 * by saving what the login screen would save, build and idle activities, click and then idle, and
 * poll until a condition holds. Polling matters because server replies are produced on worker
 * threads and handled only when the main looper is idled.
 */
package com.pritatec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The replacement server and the steps the common screens' tests share. */
public abstract class ScreenTest {

	protected ApiServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start();
		// Every request in the test goes to this server, so the URL is set before any screen is
		// launched.
		AppConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A driver logged in as the login screen saves one, with the server's token. */
	protected JSONObject logIn(String phone) throws Exception {
		// Adds the user on the server, then stores its id, phone and a server-issued token on the
		// device, so screens launched afterwards send requests as this user.
		JSONObject user = server.store.addUser(phone, "secret", 0);
		UserInfo info = new UserInfo();
		info.setUserId(user.getInt("userId"));
		info.setUserPhone(phone);
		LoginStore.save(app, info, server.store.issueToken(user.getInt("userId")));
		return user;
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup runs create, start and resume. idle then runs what the screen posted to the main
		// looper during those steps.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void click(View view) {
		view.performClick();
		idle();
	}

	/** The intent started, after checking it opens that screen. */
	protected static Intent started(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A device's content provider a test stands up: it answers queries only. */
	public abstract static class Provider extends ContentProvider {
		/**
		 * Returning true lets the provider be set up. The write methods below ignore their input
		 * and return null or 0.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Idles the main looper until the background work shows (5 s at most). */
	protected static void waitUntil(Callable<Boolean> shown) throws Exception {
		// Polls at most 250 times, 20 ms apart, idling the main looper after each sleep so replies
		// posted from worker threads are handled. The final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 250 && !shown.call(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(shown.call());
	}
}
