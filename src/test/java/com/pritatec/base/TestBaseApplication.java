/*
 * Clears the app's static singletons, session fields and listener lists, then runs the real
 * start-up, so each Robolectric test begins as a fresh process would. At teardown it drains the
 * main looper, destroys the activities still open and waits for the app's threads, so nothing from
 * one test runs during the next. Clearing must happen before super.onCreate, because statics
 * persist from test to test. onTerminate calls finishAppThreads both before and after destroying
 * activities, since onDestroy can post more work. Private statics of LocationHelper and ToastUtil
 * are reached by reflection; the rest are assigned directly.
 */
package com.pritatec.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.pritatec.common.util.AppManager;
import com.pritatec.common.util.LocationHelper;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.service.PhoneReceiver;
import com.pritatec.frame.service.PushMessageReceiver;
import com.pritatec.frame.util.AppInitializer;
import com.pritatec.payment.PaymentClient;
import com.pritatec.user.store.LoginStore;

import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric starts this instead of BaseApplication for every test. Its static state outlives
 * one test, so it is cleared before the app's own start-up runs as a new process would; and what
 * a test leaves running is ended with the test (onTerminate).
 */
public class TestBaseApplication extends BaseApplication {

	@Override
	public void onCreate() {
		try {
			// Nulling the cached instance makes the next use of LocationHelper build a new one for
			// this test's application.
			Field location = LocationHelper.class.getDeclaredField("instance");
			location.setAccessible(true);
			location.set(null, null);
			// Both cached-location fields are reset by name, so a location from an earlier test is
			// never reused.
			for (String last : new String[] { "lastLocation", "lastLocateTime" }) {
				Field field = LocationHelper.class.getDeclaredField(last);
				field.setAccessible(true);
				// A primitive long field rejects null in Field.set, so the long field gets 0L and
				// the other field gets null.
				field.set(null, field.getType() == long.class ? (Object) 0L : null);
			}
			Field toast = ToastUtil.class.getDeclaredField("toast");
			toast.setAccessible(true);
			toast.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A renamed or missing field stops every test at once rather than letting stale state
			// carry over.
			throw new IllegalStateException(e);
		}
		AppInitializer.initialized = false;
		AppSession.currentUser = null;
		AppSession.userId = 0;
		AppSession.accessToken = null;
		// Lists are cleared in place rather than replaced; otherwise they would still hold
		// listeners registered by the previous test's objects.
		LoginStore.listeners.clear();
		AppSession.speaker = null;
		PushMessageReceiver.cargoListeners.clear();
		PushMessageReceiver.messageListeners.clear();
		PushMessageReceiver.networkListeners.clear();
		PhoneReceiver.phoneHandlers.clear();
		PaymentClient.approveNext = false;
		PhoneReceiver.smsListeners.clear();
		AppSession.calledCargo = null;
		AppSession.isCallingCargo = false;
		// The chained assignment sets both the call start time and the call duration to 0.
		AppSession.callStartTime = AppSession.callDuration = 0;
		// Runs last, so the app's own start-up sees only the cleared statics.
		super.onCreate();
	}

	/**
	 * Robolectric ends each test here, on the main thread. The app's own threads (requests,
	 * payments, tasks) finish and their replies run now, and the screens still open are destroyed
	 * as the system destroys them (onDestroy stops their timers, their windows go), so nothing of
	 * this test reaches the main looper while the next test is set up.
	 */
	@Override
	public void onTerminate() {
		// First pass: background work finishes and its replies run while the activities still
		// exist to receive them.
		finishAppThreads();
		for (Activity activity : AppManager.getInstance().getActivityStack()) {
			if (!activity.isDestroyed()) {
				// Activities that a test already destroyed are skipped, so onDestroy never runs
				// twice on one activity.
				ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(activity);
			}
			// peekDecorView returns null when no decor was ever built, and then nothing is
			// removed; removeViewImmediate detaches the window now instead of posting the removal.
			View decor = activity.getWindow().peekDecorView();
			if (decor != null && decor.isAttachedToWindow()) {
				activity.getWindowManager().removeViewImmediate(decor);
			}
		}
		// Emptying the shared stack keeps the next test from finding these destroyed activities in
		// it.
		AppManager.getInstance().getActivityStack().clear();
		// Second pass: catches work that the onDestroy calls posted.
		finishAppThreads();
		super.onTerminate();
	}

	/** Runs the main looper until no other thread runs the app's code (20 s at most). */
	private static void finishAppThreads() {
		// The deadline only ends the wait; onTerminate continues even if an app thread is still
		// running.
		long deadline = System.currentTimeMillis() + 20000;
		// Idling before the first check lets replies that other threads wait on run.
		shadowOf(Looper.getMainLooper()).idle();
		while (appThreadRunning() && System.currentTimeMillis() < deadline) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static boolean appThreadRunning() {
		// A thread counts when any frame of its stack is in a com.pritatec. class. The calling
		// thread is skipped because it is always running this class's own code.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith("com.pritatec.")) {
					return true;
				}
			}
		}
		return false;
	}
}
