/*
 * Exercises the search (page 0), mine (page 2) and tools (page 3) tabs of MainActivity against a
 * fresh ApiServer per test. A test either stays a guest or calls login() before tab(), so
 * MainActivity is built with that session already saved. Started screens are taken one at a time
 * from MainActivity's shadow, and a picker's result is handed back with receiveResult. Work that
 * waits on server replies is polled with short real sleeps between looper idles, for at most 250
 * rounds.
 */
package com.pritatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.pritatec.cargo.CargoListActivity;
import com.pritatec.common.AboutActivity;
import com.pritatec.common.AreaGridActivity;
import com.pritatec.common.CalDistanceActivity;
import com.pritatec.common.CommonWebViewActivity;
import com.pritatec.common.InvitationActivity;
import com.pritatec.common.SearchNearbyActivity;
import com.pritatec.common.SystemSmsActivity;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.view.CallServiceDialog;
import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.config.AppConfig;
import com.pritatec.server.ApiServer;
import com.pritatec.truck.PublishEmptyTruckActivity;
import com.pritatec.user.CreditsActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Locale;

/**
 * The search, tools and mine tabs of the main screen, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	private ApiServer server;
	private Application app;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new ApiServer().start();
		// Set before MainActivity is built, so the tabs' requests reach this server.
		AppConfig.serverUrl = server.url();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void searchTakesTheStartFromTheLocationPicksTheEndSwapsAndOpensTheCargoList() throws Exception {
		Address address = new Address(Locale.CHINA);
		address.setAdminArea("浙江省");
		address.setLocality("杭州市");
		// The shadowed geocoder returns this one address for any location it is asked about.
		shadowOf(SDKInitializer.geocoder(app)).setFromLocation(Arrays.asList(address));
		View tab = tab(0);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.15);
		// Delivers the fix to location listeners; the idle then runs the callbacks that fill the
		// start field.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle();
		TextView start = (TextView) tab.findViewById(R.id.tv_start);
		assertEquals("浙江省杭州市", start.getText().toString());
		// The saved source code is the four-digit province-and-city code.
		assertEquals("3301", PrefUtil.getString(app, "srcCode", ""));

		tab.findViewById(R.id.layout_end_all).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals("目的地", pick.getStringExtra("title"));
		AreaGridActivity grid = Robolectric.buildActivity(AreaGridActivity.class, pick).setup().get();
		GridView areas = (GridView) grid.findViewById(R.id.gridview);
		// Grid position 2 is the area that the end field then shows.
		areas.performItemClick(null, 2, 0);
		grid.findViewById(R.id.btn_confim).performClick();
		// Feeds the grid's result intent back to the main screen as the reply to the picker intent
		// it started.
		shadowOf(main).receiveResult(pick, 502, shadowOf(grid).getResultIntent());
		TextView end = (TextView) tab.findViewById(R.id.tv_end);
		assertEquals("天津市", end.getText().toString());

		// The switch swaps both the texts and the codes behind them: the start code becomes "12"
		// and the end code "3301".
		tab.findViewById(R.id.btn_switch).performClick();
		assertEquals("天津市", start.getText().toString());
		assertEquals("浙江省杭州市", end.getText().toString());
		tab.findViewById(R.id.btn_search).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(CargoListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("12", search.getStringExtra("startCode"));
		assertEquals("3301", search.getStringExtra("endCode"));
		// destPlace carries the end field's text after the swap.
		assertEquals("浙江省杭州市", search.getStringExtra("destPlace"));
	}

	@Test
	public void searchTabSendsAGuestToLoginAndCallsTheDispatchService() {
		View tab = tab(0);
		tab.findViewById(R.id.layout_publish).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.iv_ad).performClick();
		// Both the publish entry and the ad send a guest to the login screen.
		assertEquals(LoginActivity.class.getName(), nextScreen());

		tab.findViewById(R.id.layout_call).performClick();
		CallServiceDialog dialog = (CallServiceDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_call_phone_sure).performClick();
		// Confirming in the call dialog starts an intent that dials the service number.
		assertEquals("tel:4000000000", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void searchTabOpensPublishingAndThePointsForAUser() throws Exception {
		// With a saved user, the same two entries open their own screens instead of login.
		login(0);
		View tab = tab(0);
		tab.findViewById(R.id.layout_publish).performClick();
		assertEquals(PublishEmptyTruckActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.iv_ad).performClick();
		assertEquals(CreditsActivity.class.getName(), nextScreen());
	}

	@Test
	public void toolsOpenTheirScreensAndRecordTheirUse() throws Exception {
		JSONObject user = login(0);
		View tab = tab(3);
		tab.findViewById(R.id.layout_tool_nearby).performClick();
		assertEquals(SearchNearbyActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.layout_tool_illegal).performClick();
		Intent illegal = shadowOf(main).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), illegal.getComponent().getClassName());
		assertEquals("违章查询", illegal.getStringExtra("title"));
		tab.findViewById(R.id.layout_tool_game).performClick();
		assertEquals("休闲娱乐", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
		tab.findViewById(R.id.layout_tool_service).performClick();
		assertEquals(CalDistanceActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.layout_tool_invitation).performClick();
		assertEquals(InvitationActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.layout_main_wallet).performClick();
		assertEquals(CreditsActivity.class.getName(), nextScreen());

		// Three of the six tools report their use to the server in the background. Polling up to
		// 250 rounds of 20 ms (about 5 s) waits for the third record to arrive.
		for (int i = 0; i < 250 && server.store.records.size() < 3; i++) {
			pause();
		}
		assertEquals(3, server.store.records.size());
		assertEquals(user.getInt("userId"), server.store.records.get(0).getInt("userId"));
		int kinds = 0;
		for (JSONObject record : server.store.records) {
			kinds += record.getInt("operateType");
		}
		// The sum 24 checks that the operateTypes 7, 8 and 9 arrived, whatever their order.
		assertEquals(7 + 8 + 9, kinds);
	}

	@Test
	public void toolsNeedingAnAccountSendAGuestToLogin() {
		View tab = tab(3);
		tab.findViewById(R.id.layout_tool_invitation).performClick();
		// For a guest, the invitation tool starts login for a result, so it is read from the
		// for-result queue, while the wallet starts login plainly.
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		tab.findViewById(R.id.layout_main_wallet).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
	}

	@Test
	public void mineHeaderShowsTheUserAsTheServerHasThem() throws Exception {
		JSONObject user = login(0);
		// The server's copy of the user changes after login saved status 0, so only a refresh from
		// the server can make the status 2.
		user.put("idValidationStatus", 2);
		View tab = tab(2);
		// The name field shows the phone from the saved session before any reply arrives.
		assertEquals("13800000009", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
		// Polls until the refresh has replaced AppSession.currentUser with the server's status.
		for (int i = 0; i < 250 && AppSession.currentUser.getIdValidationStatus() != 2; i++) {
			pause();
		}
		assertEquals(R.drawable.ic_auth_ok, shadowOf(tab.findViewById(R.id.iv_auth_status).getBackground()).getCreatedFromResId());
		// The tv_flag view is invisible for a logged-in user; a guest sees it.
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_flag).getVisibility());

		tab.findViewById(R.id.layout_user).performClick();
		assertEquals(UserInfoActivity.class.getName(), nextScreen());
		app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
				.putExtra("cn.jpush.android.EXTRA", "{\"pritatec_sys_message\":{\"type\":0,\"title\":\"通知\",\"contentObj\":\"{}\"}}"));
		idle();
		TextView badge = (TextView) tab.findViewById(R.id.tv_dot_message);
		assertEquals(View.VISIBLE, badge.getVisibility());
		tab.findViewById(R.id.layout_message).performClick();
		// Opening the messages hides the badge at once.
		assertEquals(View.GONE, badge.getVisibility());
		assertEquals(SystemSmsActivity.class.getName(), nextScreen());
	}

	@Test
	public void mineInvitesAGuestToLogInExceptForShareSettingsAndAbout() {
		View tab = tab(2);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_flag).getVisibility());
		tab.findViewById(R.id.layout_order).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.layout_about).performClick();
		assertEquals(AboutActivity.class.getName(), nextScreen());
		tab.findViewById(R.id.layout_share).performClick();
		// Share opens a popup instead of login, even for a guest.
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	/** A driver logged in on an earlier run, as the login screen saves one. */
	private JSONObject login(int authStatus) throws Exception {
		// Creates the user on the server. The locally saved UserInfo is filled by hand with only
		// the id, the phone and the given validation status.
		JSONObject user = server.store.addUser("13800000009", "secret", 0);
		UserInfo info = new UserInfo();
		info.setUserId(user.getInt("userId"));
		info.setUserPhone("13800000009");
		info.setIdValidationStatus((short) authStatus);
		LoginStore.save(app, info, server.store.issueToken(user.getInt("userId")));
		return user;
	}

	/** The main screen, on the tab of the given page. */
	private View tab(int page) {
		main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
		idle();
		// Switches pages without animation; the idles before and after let the fragment on that
		// page create its view.
		main.viewPager.setCurrentItem(page, false);
		idle();
		return main.fragments.get(page).getView();
	}

	private String nextScreen() {
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pause() throws InterruptedException {
		// Real time passes so background HTTP threads can reply; the idle then runs what they
		// posted to the main looper.
		Thread.sleep(20);
		idle();
	}
}
