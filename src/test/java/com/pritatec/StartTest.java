/*
 * Checks which screen the splash opens after its delay, chosen by the is_first and version_code
 * preferences, and how the guide behaves. Time is moved forward on the main looper with idleFor,
 * so the delay is crossed without waiting. Each test sets the preferences it needs and relies on
 * the clean application state each Robolectric test gets, so the first test sees no saved
 * preferences.
 */
package com.pritatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.common.AboutActivity;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.frame.util.AppVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start of the app: the splash (the launcher's screen), and the guide it opens on a first run or
 * after an upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstRunShowsTheGuideAfterTheSplashDelay() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
		// Nothing is started at 2900 ms, and something is at 3000 ms, so the splash delay falls
		// within the last 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself once it has started the guide.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterRunsOpenTheMainScreenAndAnUpgradeTheGuideAgain() {
		int version = AppVersion.getVersionCode(app);
		PrefUtil.putBoolean(app, "is_first", false);
		// Not a first run, and the saved version equals the installed one, so the splash goes to
		// the main screen.
		PrefUtil.putInt(app, "version_code", version);
		assertEquals(MainActivity.class.getName(), afterSplash());

		// A saved version one lower than the installed one counts as an upgrade and brings the
		// guide back.
		PrefUtil.putInt(app, "version_code", version - 1);
		assertEquals(GuideActivity.class.getName(), afterSplash());
	}

	@Test
	public void splashBroughtBackToFrontClosesAtOnce() {
		// This flag alone makes the splash finish during setup, and the check at 3 s shows it
		// started nothing.
		Intent again = launcher().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
		assertTrue(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void guideDotsTurnThePagesAndItsStartButtonOpensTheMainScreenOnce() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll_bottom);
		View start = guide.findViewById(R.id.btn_start);
		assertEquals(4, pager.getAdapter().getCount());
		// The dot of the current page is disabled and the others are enabled.
		assertFalse(dots.getChildAt(0).isEnabled());

		dots.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());
		// The start button stays invisible until the last page.
		assertEquals(View.INVISIBLE, start.getVisibility());

		// Page 3 is the last of the four pages, so the start button now shows.
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// The start button clears is_first, and the next splash then goes to the main screen.
		assertFalse(PrefUtil.getBoolean(app, "is_first", true));
		assertEquals(MainActivity.class.getName(), afterSplash());
	}

	@Test
	public void guideReplayedFromAboutOnlyCloses() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.btn_about_introduce).performClick();
		// The guide is built from the about screen's own intent, so it sees whatever extras that
		// intent carries.
		Intent replay = shadowOf(about).getNextStartedActivity();

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, replay).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		((ViewGroup) guide.findViewById(R.id.ll_bottom)).getChildAt(3).performClick();
		guide.findViewById(R.id.btn_start).performClick();
		assertTrue(guide.isFinishing());
		// Started this way, the start button only finishes the guide and opens nothing else.
		assertNull(shadowOf(guide).getNextStartedActivity());
	}

	private Intent launcher() {
		// setClass makes the launcher intent explicit, so Robolectric can build SplashActivity
		// from it.
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
	}

	/** The screen the splash opens once its delay has passed. */
	private String afterSplash() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three seconds is past the splash delay. The call throws if nothing was started.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}
}
