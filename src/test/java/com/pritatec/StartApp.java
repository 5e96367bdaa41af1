/*
 * Follows the app from its launcher intent through each activity it starts, until no further
 * activity is started. For each screen it builds the activity, runs its looper and saves a
 * picture. NATIVE graphics mode makes drawing produce real pixels. The server is shared by the
 * whole class and must be running before the first screen is built.
 */
package com.pritatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README: mvn -B test -Dtest=StartApp): the host's part of starting the app. The
 * replacement server runs on 127.0.0.1 with AppConfig pointed at it; the launcher's intent opens
 * SplashActivity; each screen that opens is followed, drawn (with the dialog it shows) to
 * target/screens/N-Name.png and named.
 * On the guide the last dot and the start button are tapped, as a user leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ApiServer().start();
		// Pointed at the server before the splash is built, so the app's first request already
		// goes to it.
		AppConfig.serverUrl = server.url();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void start() throws Exception {
		Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
		// The loop ends when getNextStartedActivity returns null; n numbers the screens and their
		// files.
		for (int n = 1; next != null; n++) {
			// asSubclass throws ClassCastException if the started component is not an Activity.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(type, next).setup().get();
			// Duration.ZERO runs only tasks that are already due, and then waits briefly for
			// replies.
			pass(Duration.ZERO);
			show(n, screen);
			if (screen instanceof GuideActivity) {
				ViewGroup dots = (ViewGroup) screen.findViewById(R.id.ll_bottom);
				// The last dot turns the guide to its last page, which is where the start button
				// can be used.
				dots.getChildAt(dots.getChildCount() - 1).performClick();
				screen.findViewById(R.id.btn_start).performClick();
			}
			// Three seconds covers the splash's delay before it starts the next screen.
			pass(Duration.ofSeconds(3));
			// Reading starts from the application's shadow catches them whichever activity made
			// them.
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
	}

	/** The main looper runs what is due within the time given; the app's HTTP replies come in. */
	private static void pass(Duration time) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		// 25 waits of 20 ms give background HTTP threads about half a second of real time; each
		// idle runs the callbacks they posted.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void show(int n, Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's size; createBitmap throws if either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			// Dims the screen under the dialog, then centres the dialog's own decor view on it.
			canvas.drawColor(0x99000000);
			canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
		// Creates target/screens on the first run.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + " -> " + file);
	}
}
