/*
 * Shared base for the user-screen Robolectric tests: every test gets a fresh ApiServer whose URL
 * goes into AppConfig.serverUrl, adds users to its store and saves a session through LoginStore
 * before launching a screen. Each click or dialog press idles the main looper afterwards. Server
 * replies come from other threads, so checks wait in waitUntil, which alternates sleeping and
 * idling until the condition holds or 20 seconds pass.
 */
package com.pritatec.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.pritatec.common.util.EncryptUtil;
import com.pritatec.common.util.JsonUtil;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.Callable;

/**
 * The set-up the user screens' tests share: the replacement server, a driver logged in through
 * LoginStore as LoginHandler does it, and waiting for the screen while HTTP runs in the background.
 */
public abstract class UserScreenTest {

	/**
	 * Fresh for every test, so stored users, tokens and records never carry over between tests.
	 */
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A new driver (userType 0) with password "123456", as the server stores it. */
	protected JSONObject driver(String phone) throws Exception {
		return server.store.addUser(phone, EncryptUtil.encrypt("123456"), 0);
	}

	/** The server's user of this phone, or null. */
	protected JSONObject userOf(String phone) {
		// Returns the first user whose userPhone matches; optString turns a user without a phone
		// into an empty string, so that user never matches.
		for (JSONObject user : server.store.users.values()) {
			if (phone.equals(user.optString("userPhone"))) {
				return user;
			}
		}
		return null;
	}

	/** Saves the user's session as a login does. */
	protected JSONObject login(JSONObject user) throws Exception {
		// Converts the server's JSON to the app's UserInfo and pairs it with a token that the
		// server store issued for this userId.
		UserInfo info = JsonUtil.fromJson(user.toString(), UserInfo.class);
		LoginStore.save(RuntimeEnvironment.getApplication(), info, server.store.issueToken(user.getInt("userId")));
		return user;
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() brings the activity to resumed, and idling then runs what its start-up posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	protected <T extends Activity> T launch(Class<T> type) {
		return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Idles the main looper until the condition holds (HTTP replies arrive on other threads). */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Each round fails once 20 s have passed, sleeps 20 ms for the HTTP threads, then advances
		// the paused looper by 20 ms; a reply that lands after 1 s is seen after about 50 rounds.
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Waits for a toast with this text. */
	protected static void waitForToast(final String text) throws Exception {
		waitUntil(() -> ShadowToast.showedToast(text));
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs what the click posted before the test inspects the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for an AlertDialog showing this message. */
	protected static void waitForDialog(final String message) throws Exception {
		// Null is checked first because no AlertDialog may have been shown yet.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	/** Presses a button of the latest AlertDialog (DialogInterface.BUTTON_POSITIVE, ...). */
	protected static void press(int button) {
		// Throws if no AlertDialog has been shown yet.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the view that asks for a picture, chooses the gallery and answers with a small PNG file,
	 * as the device's gallery would.
	 */
	protected static void pickPhoto(Activity activity, int id) throws Exception {
		click(activity, id);
		// Item 1 of the chooser that the click opened; the activity it then starts must be
		// ACTION_PICK.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The embedded image goes to a temp file deleted at JVM exit, and that file's Uri is
		// returned as the OK result.
		File png = File.createTempFile("photo", ".png");
		png.deleteOnExit();
		Files.write(png.toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGN4UKAARAwQCgArTgXBuq5TAQAAAABJRU5ErkJggg=="));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
