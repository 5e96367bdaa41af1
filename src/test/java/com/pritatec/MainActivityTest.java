/*
 * Robolectric tests that drive MainActivity against a local ApiServer, whose URL replaces
 * AppConfig.serverUrl before each test. Logged-in tests first add a user on the server and save it
 * locally with LoginStore.save, then start the activity and run the main looper. Work done off the
 * main thread is awaited with pause, which sleeps 20 ms and then runs posted messages. Each wait
 * loops at most 250 rounds, about five seconds, before asserting.
 */
package com.pritatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.common.FeedbackActivity;
import com.pritatec.common.dao.RouteDao;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.TimeUtil;
import com.pritatec.common.view.PointsDialog;
import com.pritatec.common.view.UpdateAppDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.order.DealListActivity;
import com.pritatec.route.RouteSettingActivity;
import com.pritatec.server.ApiServer;
import com.pritatec.user.LoginActivity;
import com.pritatec.user.UserInfoActivity;
import com.pritatec.user.model.UserInfo;
import com.pritatec.user.store.LoginStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen (MainActivity) as the guide or the splash opens it, against the replacement
 * server: its tabs, Back, the overflow menu, the voice toggle, the network bar, and the work it does
 * at start and on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ApiServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		// A fresh server for each test, so users, routes and records do not carry over between
		// tests.
		server = new ApiServer().start();
		AppConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Stopped after each test so the next one can start its own.
		server.stop();
	}

	@Test
	public void tabsFollowTapsAndSwipesAndATapClearsItsBadge() {
		// The saved flag makes the third tab's badge visible with the text "1" when the screen
		// starts.
		PrefUtil.putBoolean(app, "iv_dot_3", true);
		MainActivity main = start();
		TextView badge = (TextView) main.findViewById(R.id.tv_dot_3);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());

		// Indicators count from one and pages from zero: the third indicator selects page 2, and
		// the tap also writes the flag back to false.
		main.findViewById(R.id.id_indicator_three).performClick();
		idle();
		assertEquals(2, main.viewPager.getCurrentItem());
		assertTrue(main.fragments.get(2).isResumed());
		assertEquals(View.GONE, badge.getVisibility());
		assertFalse(PrefUtil.getBoolean(app, "iv_dot_3", true));

		// A direct setCurrentItem is how this test swipes to page 3.
		main.viewPager.setCurrentItem(3);
		idle();
		assertEquals(3, main.viewPager.getCurrentItem());
	}

	@Test
	public void backGoesToTheFirstTabThenAsksThenGoesHomeAndRecordsTheExit() throws Exception {
		JSONObject user = login(0);
		MainActivity main = start();
		main.findViewById(R.id.id_indicator_four).performClick();

		// Back on a later tab only returns to the first tab and starts nothing.
		main.onBackPressed();
		assertEquals(0, main.viewPager.getCurrentItem());
		assertNull(shadowOf(main).getNextStartedActivity());

		main.onBackPressed();
		assertEquals("再按一次退出货运通", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// The third Back starts the home screen while MainActivity keeps running, and the exit
		// adds a second use record, of type 2, after the launch record of type 1.
		main.onBackPressed();
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(main.isFinishing());
		waitFor(user, "useRecords", 2);
		assertEquals(2, user.getJSONArray("useRecords").getJSONObject(1).getInt("type"));
	}

	@Test
	public void menuSendsAGuestToLogin() {
		MainActivity main = start();
		// Feedback needs no login, so it opens directly.
		shadowOf(main).clickMenuItem(R.id.menu_help_feedback);
		assertEquals(FeedbackActivity.class.getName(), nextScreen(main));
		shadowOf(main).clickMenuItem(R.id.menu_my_order);
		// My orders opens login for a result, while adding a route opens it with plain
		// startActivity, so each is read from its own queue.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.menu_add_route_often);
		assertEquals(LoginActivity.class.getName(), nextScreen(main));
	}

	@Test
	public void myDealsOpenForAVerifiedUserAndAskOthersToGetVerified() throws Exception {
		// Status 2 means verified, so both menu items open their screens.
		login(2);
		MainActivity main = start();
		shadowOf(main).clickMenuItem(R.id.menu_my_order);
		assertEquals(DealListActivity.class.getName(), nextScreen(main));
		shadowOf(main).clickMenuItem(R.id.menu_add_route_often);
		assertEquals(RouteSettingActivity.class.getName(), nextScreen(main));

		// Changing the status on AppSession's user object changes what the next menu click checks,
		// with no new login.
		AppSession.currentUser.setIdValidationStatus((short) 1);
		shadowOf(main).clickMenuItem(R.id.menu_my_order);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("认证成功后才可以查看交易记录哦", shadowOf(dialog).getMessage().toString());
		// The positive button sends the user to the profile screen, where validation starts.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(UserInfoActivity.class.getName(), nextScreen(main));
	}

	@Test
	public void voiceButtonTurnsTheSpeakerOffAndOn() {
		MainActivity main = start();
		Button sound = (Button) main.findViewById(R.id.btn_sound);
		// Each click flips the label, AppSession.ttsOn and the is_tts_on preference together.
		sound.performClick();
		assertEquals("播报已关闭", sound.getText().toString());
		assertFalse(AppSession.ttsOn);
		assertFalse(PrefUtil.getBoolean(app, "is_tts_on", true));
		sound.performClick();
		assertEquals("播报已开启", sound.getText().toString());
		assertTrue(AppSession.ttsOn);
	}

	@Test
	public void networkBarShowsOfflineAndOpensTheWirelessSettings() {
		MainActivity main = start();
		View bar = main.findViewById(R.id.net_status_bar_top);
		assertEquals(View.GONE, bar.getVisibility());

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		// No active network plus the connectivity broadcast is what makes the bar show.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(View.VISIBLE, bar.getVisibility());

		bar.performClick();
		// Tapping the bar opens the system wireless settings by action, not by class.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void loggedInStartFetchesTheRoutesRecordsTheLaunchAndOffersTheUpdate() throws Exception {
		JSONObject user = login(0);
		// A route of this user stored on the server; the test passes once the start has copied it
		// into the local RouteDao.
		server.store.routes.add(new JSONObject().put("id", 7).put("userId", user.getInt("userId"))
				.put("cargoSrcCode", 3301).put("cargoSrcPlace", "杭州市").put("cargoDstCode", 4101).put("cargoDstPlace", "郑州市"));
		start();

		waitFor(user, "useRecords", 1);
		assertEquals(1, user.getJSONArray("useRecords").getJSONObject(0).getInt("type"));
		// Polls up to 250 rounds of 20 ms for the route to reach the local database.
		for (int i = 0; i < 250 && new RouteDao().getRoutes(user.getInt("userId")).isEmpty(); i++) {
			pause();
		}
		assertEquals("郑州市", new RouteDao().getRoutes(user.getInt("userId")).get(0).getCargoDstPlace());
		for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog); i++) {
			pause();
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dailyCheckInAfterTheScreenShowsGrantsThePoints() throws Exception {
		JSONObject user = login(0);
		start();
		// Runs main-thread messages due within the next 300 ms, so work the screen posts with a
		// delay can fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof PointsDialog); i++) {
			pause();
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The day's check-in gives 10 points on the server and stores today's date under
		// get_wallet_time.
		assertEquals(10, user.getInt("points"));
		assertEquals(TimeUtil.getCurrentDate(), PrefUtil.getString(app, "get_wallet_time", ""));
	}

	/** A user of the given identity state logged in on an earlier run, as the login screen saves one. */
	private JSONObject login(int authStatus) throws Exception {
		JSONObject user = server.store.addUser("13800000007", "secret", 0);
		user.put("idValidationStatus", authStatus);
		UserInfo info = new UserInfo();
		info.setUserId(user.getInt("userId"));
		info.setUserPhone("13800000007");
		info.setIdValidationStatus((short) authStatus);
		// The token comes from the server's store, so the activity's requests carry a token the
		// server itself issued.
		LoginStore.save(app, info, server.store.issueToken(user.getInt("userId")));
		return user;
	}

	private MainActivity start() {
		// setup() takes the activity through create, start, resume and visible before the looper
		// is run.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		idle();
		return main;
	}

	private static String nextScreen(MainActivity main) {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pause() {
		try {
			// Sleeping lets the server and background threads run; idle then delivers what they
			// posted to the main thread.
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		idle();
	}

	private static void waitFor(JSONObject user, String key, int count) throws Exception {
		// && binds tighter than ||, so the loop runs while fewer than 250 rounds have passed and
		// the array is missing or shorter than count. The assert then needs the exact count, so an
		// extra record also fails, and an array still missing after the last round ends in a
		// JSONException.
		for (int i = 0; i < 250 && user.optJSONArray(key) == null || i < 250 && user.getJSONArray(key).length() < count; i++) {
			pause();
		}
		assertEquals(count, user.getJSONArray(key).length());
	}
}
